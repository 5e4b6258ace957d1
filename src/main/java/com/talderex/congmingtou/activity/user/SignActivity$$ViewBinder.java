/*
 * Connects each view field of SignActivity to its view in the inflated layout and clears those
 * fields again later. bind looks up each view by its resource id in the source, casts it to the
 * field's declared type, and stores it on the target. unbind sets the same 25 fields back to null.
 * bind must run before the activity touches any of these fields, and unbind must run only after
 * the activity stops using them.
 */
package com.talderex.congmingtou.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

/**
 * The type parameter lets the same binder serve SignActivity or any subclass, since it only
 * touches fields that SignActivity declares.
 */
public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first requires the view to exist, then casts it to the field's type. The
   * quoted field name is only used to describe the failure, so a layout without one of these ids
   * fails here instead of leaving a null field. Later pairs do not depend on earlier ones, so the
   * order is only the order in which the fields are declared.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.tv_qdts, "field 'tvQdts'");
    target.tvQdts = finder.castView(view, R.id.tv_qdts, "field 'tvQdts'");
    view = finder.findRequiredView(source, R.id.sign_layout, "field 'signLayout'");
    target.signLayout = finder.castView(view, R.id.sign_layout, "field 'signLayout'");
    view = finder.findRequiredView(source, R.id.cb_day1, "field 'cbDay1'");
    target.cbDay1 = finder.castView(view, R.id.cb_day1, "field 'cbDay1'");
    view = finder.findRequiredView(source, R.id.cb_day2, "field 'cbDay2'");
    target.cbDay2 = finder.castView(view, R.id.cb_day2, "field 'cbDay2'");
    view = finder.findRequiredView(source, R.id.cb_day3, "field 'cbDay3'");
    target.cbDay3 = finder.castView(view, R.id.cb_day3, "field 'cbDay3'");
    view = finder.findRequiredView(source, R.id.cb_day4, "field 'cbDay4'");
    target.cbDay4 = finder.castView(view, R.id.cb_day4, "field 'cbDay4'");
    view = finder.findRequiredView(source, R.id.cb_day5, "field 'cbDay5'");
    target.cbDay5 = finder.castView(view, R.id.cb_day5, "field 'cbDay5'");
    view = finder.findRequiredView(source, R.id.cb_day6, "field 'cbDay6'");
    target.cbDay6 = finder.castView(view, R.id.cb_day6, "field 'cbDay6'");
    view = finder.findRequiredView(source, R.id.cb_day7, "field 'cbDay7'");
    target.cbDay7 = finder.castView(view, R.id.cb_day7, "field 'cbDay7'");
    view = finder.findRequiredView(source, R.id.tv_day1, "field 'tvDay1'");
    target.tvDay1 = finder.castView(view, R.id.tv_day1, "field 'tvDay1'");
    view = finder.findRequiredView(source, R.id.tv_day2, "field 'tvDay2'");
    target.tvDay2 = finder.castView(view, R.id.tv_day2, "field 'tvDay2'");
    view = finder.findRequiredView(source, R.id.tv_day3, "field 'tvDay3'");
    target.tvDay3 = finder.castView(view, R.id.tv_day3, "field 'tvDay3'");
    view = finder.findRequiredView(source, R.id.tv_day4, "field 'tvDay4'");
    target.tvDay4 = finder.castView(view, R.id.tv_day4, "field 'tvDay4'");
    view = finder.findRequiredView(source, R.id.tv_day5, "field 'tvDay5'");
    target.tvDay5 = finder.castView(view, R.id.tv_day5, "field 'tvDay5'");
    view = finder.findRequiredView(source, R.id.tv_day6, "field 'tvDay6'");
    target.tvDay6 = finder.castView(view, R.id.tv_day6, "field 'tvDay6'");
    view = finder.findRequiredView(source, R.id.tv_day7, "field 'tvDay7'");
    target.tvDay7 = finder.castView(view, R.id.tv_day7, "field 'tvDay7'");
    // The layout id bt_sign feeds the field named qd, so a search by id will not turn up this
    // field by name.
    view = finder.findRequiredView(source, R.id.bt_sign, "field 'qd'");
    target.qd = finder.castView(view, R.id.bt_sign, "field 'qd'");
    view = finder.findRequiredView(source, R.id.tvh1, "field 'tvh1'");
    target.tvh1 = finder.castView(view, R.id.tvh1, "field 'tvh1'");
    view = finder.findRequiredView(source, R.id.tvh2, "field 'tvh2'");
    target.tvh2 = finder.castView(view, R.id.tvh2, "field 'tvh2'");
    view = finder.findRequiredView(source, R.id.tvh3, "field 'tvh3'");
    target.tvh3 = finder.castView(view, R.id.tvh3, "field 'tvh3'");
    view = finder.findRequiredView(source, R.id.tvh4, "field 'tvh4'");
    target.tvh4 = finder.castView(view, R.id.tvh4, "field 'tvh4'");
    view = finder.findRequiredView(source, R.id.tvh5, "field 'tvh5'");
    target.tvh5 = finder.castView(view, R.id.tvh5, "field 'tvh5'");
    view = finder.findRequiredView(source, R.id.tvh6, "field 'tvh6'");
    target.tvh6 = finder.castView(view, R.id.tvh6, "field 'tvh6'");
    view = finder.findRequiredView(source, R.id.tvh7, "field 'tvh7'");
    target.tvh7 = finder.castView(view, R.id.tvh7, "field 'tvh7'");
  }

  /**
   * Nulling every bound field drops the activity's references to the view tree. Any access to
   * these fields after unbind therefore throws NullPointerException instead of reaching a stale
   * view.
   */
  @Override public void unbind(T target) {
    target.goBack = null;
    target.tvQdts = null;
    target.signLayout = null;
    target.cbDay1 = null;
    target.cbDay2 = null;
    target.cbDay3 = null;
    target.cbDay4 = null;
    target.cbDay5 = null;
    target.cbDay6 = null;
    target.cbDay7 = null;
    target.tvDay1 = null;
    target.tvDay2 = null;
    target.tvDay3 = null;
    target.tvDay4 = null;
    target.tvDay5 = null;
    target.tvDay6 = null;
    target.tvDay7 = null;
    target.qd = null;
    target.tvh1 = null;
    target.tvh2 = null;
    target.tvh3 = null;
    target.tvh4 = null;
    target.tvh5 = null;
    target.tvh6 = null;
    target.tvh7 = null;
  }
}
