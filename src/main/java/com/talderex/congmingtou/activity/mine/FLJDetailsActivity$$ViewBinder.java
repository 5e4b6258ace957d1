/*
 * Copies the welfare-fund detail screen's views from a view source into the fields of an
 * FLJDetailsActivity and clears them again. bind finds each id with findRequiredView, which fails
 * with the given description when the id is missing. It then converts each view with castView to
 * the field's type, including the indicator and the custom pager. unbind sets all eleven fields
 * back to null.
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.view.CustomViewPager;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class FLJDetailsActivity$$ViewBinder<T extends com.talderex.congmingtou.activity.mine.FLJDetailsActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * Each field gets one lookup followed by one cast. The description string names the field so
   * that a failed lookup or cast points to it.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_userRule, "field 'tvUserRule'");
    target.tvUserRule = finder.castView(view, R.id.tv_userRule, "field 'tvUserRule'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.tv_flj, "field 'tvFlj'");
    target.tvFlj = finder.castView(view, R.id.tv_flj, "field 'tvFlj'");
    view = finder.findRequiredView(source, R.id.tv_ztje, "field 'tvZtje'");
    target.tvZtje = finder.castView(view, R.id.tv_ztje, "field 'tvZtje'");
    view = finder.findRequiredView(source, R.id.tv_dhsy, "field 'tvDhsy'");
    target.tvDhsy = finder.castView(view, R.id.tv_dhsy, "field 'tvDhsy'");
    view = finder.findRequiredView(source, R.id.tv_ljsy, "field 'tvLjsy'");
    target.tvLjsy = finder.castView(view, R.id.tv_ljsy, "field 'tvLjsy'");
    view = finder.findRequiredView(source, R.id.vp_indicator, "field 'vpIndicator'");
    // vpIndicator is cast to the indicator library's FixedIndicatorView, so the layout element
    // with this id must be of that type.
    target.vpIndicator = finder.castView(view, R.id.vp_indicator, "field 'vpIndicator'");
    view = finder.findRequiredView(source, R.id.vp_cysh, "field 'vpCysh'");
    // The view with id vp_cysh must be a CustomViewPager, because IndicatorViewPager uses it as
    // the pager.
    target.vpCysh = finder.castView(view, R.id.vp_cysh, "field 'vpCysh'");
    view = finder.findRequiredView(source, R.id.newsmisson, "field 'tvNewsMisson'");
    // The id newsmisson is bound to the field tvNewsMisson, whose name differs from the id.
    target.tvNewsMisson = finder.castView(view, R.id.newsmisson, "field 'tvNewsMisson'");
  }

  /**
   * This method clears every field that bind assigns, so both methods must list the same fields.
   */
  @Override public void unbind(T target) {
    target.goBack = null;
    target.title = null;
    target.tvUserRule = null;
    target.titleLayout = null;
    target.tvFlj = null;
    target.tvZtje = null;
    target.tvDhsy = null;
    target.tvLjsy = null;
    target.vpIndicator = null;
    target.vpCysh = null;
    target.tvNewsMisson = null;
  }
}
