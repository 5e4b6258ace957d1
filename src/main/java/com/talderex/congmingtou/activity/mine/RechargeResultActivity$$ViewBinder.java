/*
 * Attaches the seven text views of RechargeResultActivity to its fields and clears them again.
 * bind finds each required view by id in the source, casts it and stores it on the target. unbind
 * sets the same seven fields to null. Because every lookup is required, the layout must contain
 * all seven ids before bind runs.
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class RechargeResultActivity$$ViewBinder<T extends RechargeResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field description goes with both the lookup and the cast, so a missing or wrongly typed
   * view is reported against that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_finsh, "field 'tvFinsh'");
    target.tvFinsh = finder.castView(view, R.id.tv_finsh, "field 'tvFinsh'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.first_date, "field 'firstDate'");
    target.firstDate = finder.castView(view, R.id.first_date, "field 'firstDate'");
    view = finder.findRequiredView(source, R.id.second_date, "field 'secondDate'");
    target.secondDate = finder.castView(view, R.id.second_date, "field 'secondDate'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_hint, "field 'titleHint'");
    target.titleHint = finder.castView(view, R.id.title_hint, "field 'titleHint'");
  }

  /**
   * Only the fields set in bind are cleared, which drops the view references held by the target.
   */
  @Override public void unbind(T target) {
    target.tvFinsh = null;
    target.tvHint = null;
    target.tvTime = null;
    target.firstDate = null;
    target.secondDate = null;
    target.title = null;
    target.titleHint = null;
  }
}
