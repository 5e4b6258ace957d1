/*
 * Binds the go_back view into the activity's titleBarBackBtn field when ButterKnife binds it,
 * failing if that view is missing, and clears the field again on unbind.
 */
package com.talderex.congmingtou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class WebViewActivity$$ViewBinder<T extends com.talderex.congmingtou.activity.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'titleBarBackBtn'");
    target.titleBarBackBtn = finder.castView(view, R.id.go_back, "field 'titleBarBackBtn'");
  }

  public void unbind(T target) {
    target.titleBarBackBtn = null;
  }
}
