/*
 * Copies the withdrawal result screen's views from a view source into the fields of a
 * DrawalResultActivity and clears them again. bind looks each id up with findRequiredView, which
 * fails with the given description when the id is absent, then uses castView to convert the found
 * view to the field's declared type. unbind sets the same twelve fields back to null, so the views
 * are no longer reachable through the activity.
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class DrawalResultActivity$$ViewBinder<T extends com.talderex.congmingtou.activity.mine.DrawalResultActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * Each lookup passes the same id and description to findRequiredView and castView, so an error
   * names the field that could not be bound. The order of the pairs does not matter, because each
   * field is set on its own.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and is only read right after it is assigned.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_finsh, "field 'tvFinsh'");
    target.tvFinsh = finder.castView(view, R.id.tv_finsh, "field 'tvFinsh'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.cb_gmcg, "field 'cbGmcg'");
    target.cbGmcg = finder.castView(view, R.id.cb_gmcg, "field 'cbGmcg'");
    view = finder.findRequiredView(source, R.id.first_blue_line, "field 'firstBlueLine'");
    // No cast is needed here because firstBlueLine and firstGrayLine are declared as plain View.
    target.firstBlueLine = view;
    view = finder.findRequiredView(source, R.id.first_gray_line, "field 'firstGrayLine'");
    target.firstGrayLine = view;
    view = finder.findRequiredView(source, R.id.first_date, "field 'firstDate'");
    target.firstDate = finder.castView(view, R.id.first_date, "field 'firstDate'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.layout_des, "field 'layoutDes'");
    target.layoutDes = finder.castView(view, R.id.layout_des, "field 'layoutDes'");
    view = finder.findRequiredView(source, R.id.cb_mongy, "field 'cbMongy'");
    target.cbMongy = finder.castView(view, R.id.cb_mongy, "field 'cbMongy'");
    view = finder.findRequiredView(source, R.id.second_date, "field 'secondDate'");
    target.secondDate = finder.castView(view, R.id.second_date, "field 'secondDate'");
  }

  /**
   * Every field that bind sets is cleared here, so a field added to bind needs a matching line in
   * this method.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvFinsh = null;
    target.titleLayout = null;
    target.tvHint = null;
    target.cbGmcg = null;
    target.firstBlueLine = null;
    target.firstGrayLine = null;
    target.firstDate = null;
    target.tvTime = null;
    target.layoutDes = null;
    target.cbMongy = null;
    target.secondDate = null;
  }
}
