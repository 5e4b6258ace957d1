/*
 * Connects each view field of InvestRecordDetailsFragment to the view with the matching resource
 * id inside the inflated layout, and clears those fields again. The fragment calls bind through
 * ButterKnife.bind(this, view) in onCreateView and unbind through ButterKnife.unbind(this) in
 * onDestroyView, so the fields are non-null only between those two calls. Each id and field here
 * pairs with an @Bind annotation on the fragment, so a renamed id or field must change in both
 * places.
 */
package com.talderex.congmingtou.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class InvestRecordDetailsFragment$$ViewBinder<T extends InvestRecordDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up one view by id under source and stores it cast to the type of the
   * field it is assigned to. The quoted text names the field in the exception Butter Knife throws
   * when the id is missing from the layout or the view has another type, so a layout lacking any
   * of these twenty ids fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.one_des, "field 'oneDes'");
    target.oneDes = finder.castView(view, R.id.one_des, "field 'oneDes'");
    view = finder.findRequiredView(source, R.id.time1, "field 'time1'");
    target.time1 = finder.castView(view, R.id.time1, "field 'time1'");
    view = finder.findRequiredView(source, R.id.oneTotalAmount, "field 'oneTotalAmount'");
    target.oneTotalAmount = finder.castView(view, R.id.oneTotalAmount, "field 'oneTotalAmount'");
    view = finder.findRequiredView(source, R.id.oneWelfareAmount, "field 'oneWelfareAmount'");
    target.oneWelfareAmount = finder.castView(view, R.id.oneWelfareAmount, "field 'oneWelfareAmount'");
    view = finder.findRequiredView(source, R.id.two_des, "field 'twoDes'");
    target.twoDes = finder.castView(view, R.id.two_des, "field 'twoDes'");
    view = finder.findRequiredView(source, R.id.time2, "field 'time2'");
    target.time2 = finder.castView(view, R.id.time2, "field 'time2'");
    view = finder.findRequiredView(source, R.id.twoTotalApr, "field 'twoTotalApr'");
    target.twoTotalApr = finder.castView(view, R.id.twoTotalApr, "field 'twoTotalApr'");
    view = finder.findRequiredView(source, R.id.twoAprDetail, "field 'twoAprDetail'");
    target.twoAprDetail = finder.castView(view, R.id.twoAprDetail, "field 'twoAprDetail'");
    view = finder.findRequiredView(source, R.id.three_des, "field 'threeDes'");
    target.threeDes = finder.castView(view, R.id.three_des, "field 'threeDes'");
    view = finder.findRequiredView(source, R.id.time3, "field 'time3'");
    target.time3 = finder.castView(view, R.id.time3, "field 'time3'");
    view = finder.findRequiredView(source, R.id.four_des, "field 'fourDes'");
    target.fourDes = finder.castView(view, R.id.four_des, "field 'fourDes'");
    view = finder.findRequiredView(source, R.id.time4, "field 'time4'");
    target.time4 = finder.castView(view, R.id.time4, "field 'time4'");
    view = finder.findRequiredView(source, R.id.fourBalanceAndInterest, "field 'fourBalanceAndInterest'");
    target.fourBalanceAndInterest = finder.castView(view, R.id.fourBalanceAndInterest, "field 'fourBalanceAndInterest'");
    view = finder.findRequiredView(source, R.id.jybh_hint, "field 'jybhHint'");
    target.jybhHint = finder.castView(view, R.id.jybh_hint, "field 'jybhHint'");
    view = finder.findRequiredView(source, R.id.businessOrder, "field 'businessOrder'");
    target.businessOrder = finder.castView(view, R.id.businessOrder, "field 'businessOrder'");
    view = finder.findRequiredView(source, R.id.dqhcc_hint, "field 'dqhccHint'");
    target.dqhccHint = finder.castView(view, R.id.dqhcc_hint, "field 'dqhccHint'");
    view = finder.findRequiredView(source, R.id.dqhcaz_tv, "field 'dqhcazTv'");
    target.dqhcazTv = finder.castView(view, R.id.dqhcaz_tv, "field 'dqhcazTv'");
    // The two layout rows are assigned to RelativeLayout fields rather than TextView, so a layout
    // that declares these ids on some other view class fails at this cast.
    view = finder.findRequiredView(source, R.id.layout_dqhcz, "field 'layoutDqhcz'");
    target.layoutDqhcz = finder.castView(view, R.id.layout_dqhcz, "field 'layoutDqhcz'");
    view = finder.findRequiredView(source, R.id.skjh_tv, "field 'skjhTv'");
    target.skjhTv = finder.castView(view, R.id.skjh_tv, "field 'skjhTv'");
    view = finder.findRequiredView(source, R.id.layout_skjh, "field 'layoutSkjh'");
    target.layoutSkjh = finder.castView(view, R.id.layout_skjh, "field 'layoutSkjh'");
  }

  /**
   * Sets every bound field back to null so the fragment no longer refers to views of a destroyed
   * hierarchy; the fragment's network callbacks check getView() before writing to these fields,
   * because after this call they would be null.
   */
  @Override public void unbind(T target) {
    target.oneDes = null;
    target.time1 = null;
    target.oneTotalAmount = null;
    target.oneWelfareAmount = null;
    target.twoDes = null;
    target.time2 = null;
    target.twoTotalApr = null;
    target.twoAprDetail = null;
    target.threeDes = null;
    target.time3 = null;
    target.fourDes = null;
    target.time4 = null;
    target.fourBalanceAndInterest = null;
    target.jybhHint = null;
    target.businessOrder = null;
    target.dqhccHint = null;
    target.dqhcazTv = null;
    target.layoutDqhcz = null;
    target.skjhTv = null;
    target.layoutSkjh = null;
  }
}
