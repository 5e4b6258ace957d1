/*
 * Copies six views from the activity's inflated layout into its fields, and later clears them. For
 * each id, bind calls findRequiredView, which fails with the quoted field name when the id is
 * absent, then calls castView to convert the view to the field's declared type. ButterKnife finds
 * this class by its name when BackMoneyActivity calls ButterKnife.bind(this).
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class BackMoneyActivity$$ViewBinder<T extends BackMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.tv_dhsy, "field 'tvDhsy'");
    target.tvDhsy = finder.castView(view, R.id.tv_dhsy, "field 'tvDhsy'");
    view = finder.findRequiredView(source, R.id.tv_yhsy, "field 'tvYhsy'");
    target.tvYhsy = finder.castView(view, R.id.tv_yhsy, "field 'tvYhsy'");
    view = finder.findRequiredView(source, R.id.show_hkjh, "field 'showHkjh'");
    target.showHkjh = finder.castView(view, R.id.show_hkjh, "field 'showHkjh'");
  }

  /**
   * Sets each field that bind assigned back to null, so the activity stops holding views; a field
   * added to bind needs a matching line here.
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
