/*
 * Binds InvestResultActivity's eight views, seven text views and one layout, by required id.
 * unbind() nulls them again.
 */
package com.talderex.congmingtou.activity.Invest;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class InvestResultActivity$$ViewBinder<T extends InvestResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call needs the id to exist in the source layout, and castView puts the
   * found view into the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first_hint, "field 'firstHint'");
    target.firstHint = finder.castView(view, R.id.first_hint, "field 'firstHint'");
    view = finder.findRequiredView(source, R.id.tv_finsh, "field 'tvFinsh'");
    target.tvFinsh = finder.castView(view, R.id.tv_finsh, "field 'tvFinsh'");
    view = finder.findRequiredView(source, R.id.rechage_hint, "field 'rechageHint'");
    target.rechageHint = finder.castView(view, R.id.rechage_hint, "field 'rechageHint'");
    view = finder.findRequiredView(source, R.id.first_date, "field 'firstDate'");
    target.firstDate = finder.castView(view, R.id.first_date, "field 'firstDate'");
    view = finder.findRequiredView(source, R.id.second_date, "field 'secondDate'");
    target.secondDate = finder.castView(view, R.id.second_date, "field 'secondDate'");
    view = finder.findRequiredView(source, R.id.three_date, "field 'threeDate'");
    target.threeDate = finder.castView(view, R.id.three_date, "field 'threeDate'");
    view = finder.findRequiredView(source, R.id.four_date, "field 'fourDate'");
    target.fourDate = finder.castView(view, R.id.four_date, "field 'fourDate'");
    view = finder.findRequiredView(source, R.id.share_result, "field 'shareResult'");
    target.shareResult = finder.castView(view, R.id.share_result, "field 'shareResult'");
  }

  /**
   * Releases every view reference that bind() assigned.
   */
  @Override public void unbind(T target) {
    target.firstHint = null;
    target.tvFinsh = null;
    target.rechageHint = null;
    target.firstDate = null;
    target.secondDate = null;
    target.threeDate = null;
    target.fourDate = null;
    target.shareResult = null;
  }
}
