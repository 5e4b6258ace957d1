package com.talderex.congmingtou.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class MineYYXDetailsActivity$$ViewBinder<T extends com.talderex.congmingtou.activity.mine.MineYYXDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the layout.
    // castView fails when the view has a different type.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = (TextView) finder.castView(view, R.id.go_back, "field 'goBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_ssz_zc, "field 'tvSszZc'");
    target.tvSszZc = (TextView) finder.castView(view, R.id.tv_ssz_zc, "field 'tvSszZc'");
    view = (View) finder.findRequiredView(source, R.id.zz_hint, "field 'zzHint'");
    target.zzHint = (TextView) finder.castView(view, R.id.zz_hint, "field 'zzHint'");
    view = (View) finder.findRequiredView(source, R.id.tv_dhsy, "field 'tvDhsy'");
    target.tvDhsy = (TextView) finder.castView(view, R.id.tv_dhsy, "field 'tvDhsy'");
    view = (View) finder.findRequiredView(source, R.id.tv_ljsy, "field 'tvLjsy'");
    target.tvLjsy = (TextView) finder.castView(view, R.id.tv_ljsy, "field 'tvLjsy'");
    view = (View) finder.findRequiredView(source, R.id.vp_indicator, "field 'vpIndicator'");
    target.vpIndicator = (FixedIndicatorView) finder.castView(view, R.id.vp_indicator, "field 'vpIndicator'");
    view = (View) finder.findRequiredView(source, R.id.vp_cysh, "field 'vpCysh'");
    target.vpCysh = (ViewPager) finder.castView(view, R.id.vp_cysh, "field 'vpCysh'");
  }

  /**
   * Clears every bound field so the activity no longer holds its views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.goBack = null;
    target.tvSszZc = null;
    target.zzHint = null;
    target.tvDhsy = null;
    target.tvLjsy = null;
    target.vpIndicator = null;
    target.vpCysh = null;
  }
}
