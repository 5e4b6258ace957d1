/*
 * Wires the six view fields of a RedBagActivity to views in its layout and releases them again.
 * bind looks up each id in the given source and assigns the cast view to the matching
 * package-visible field. unbind nulls the same six fields so the activity no longer holds the
 * views.
 */
package com.talderex.congmingtou.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.talderex.congmingtou.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class RedBagActivity$$ViewBinder<T extends RedBagActivity> implements ViewBinder<T> {
  /**
   * Each id is fetched as a required view and then cast to the field's declared type. The quoted
   * text names the field in the error ButterKnife raises if that id is absent.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_userRule, "field 'tvUserRule'");
    target.tvUserRule = finder.castView(view, R.id.tv_userRule, "field 'tvUserRule'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.vp_indicator, "field 'vpIndicator'");
    target.vpIndicator = finder.castView(view, R.id.vp_indicator, "field 'vpIndicator'");
    view = finder.findRequiredView(source, R.id.vp_cysh, "field 'vpCysh'");
    target.vpCysh = finder.castView(view, R.id.vp_cysh, "field 'vpCysh'");
  }

  @Override public void unbind(T target) {
    target.goBack = null;
    target.title = null;
    target.tvUserRule = null;
    target.titleLayout = null;
    target.vpIndicator = null;
    target.vpCysh = null;
  }
}
