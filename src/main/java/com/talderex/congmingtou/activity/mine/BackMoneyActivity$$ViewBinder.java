package com.talderex.congmingtou.activity.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class BackMoneyActivity$$ViewBinder<T extends BackMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = (TextView) finder.castView(view, R.id.go_back, "field 'goBack'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = (RelativeLayout) finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_dhsy, "field 'tvDhsy'");
    target.tvDhsy = (TextView) finder.castView(view, R.id.tv_dhsy, "field 'tvDhsy'");
    view = (View) finder.findRequiredView(source, R.id.tv_yhsy, "field 'tvYhsy'");
    target.tvYhsy = (TextView) finder.castView(view, R.id.tv_yhsy, "field 'tvYhsy'");
    view = (View) finder.findRequiredView(source, R.id.show_hkjh, "field 'showHkjh'");
    target.showHkjh = (ListView) finder.castView(view, R.id.show_hkjh, "field 'showHkjh'");
  }

  /**
   * Clears every field that bind sets, so the activity no longer holds the views once unbound.
   */
  @Override public void unbind(T target) {
    target.goBack = null;
    target.title = null;
    target.titleLayout = null;
    target.tvDhsy = null;
    target.tvYhsy = null;
    target.showHkjh = null;
  }
}
