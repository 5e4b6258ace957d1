/*
 * Copies views from the activity's content into LoginActivity's four bound fields when
 * ButterKnife.bind(this) runs in onCreate, and clears them again in unbind. Each findRequiredView
 * fails when its id is absent and names the field in the message, and castView then converts the
 * View to the field's declared type.
 */
package com.talderex.congmingtou.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_indicator, "field 'vpIndicator'");
    target.vpIndicator = finder.castView(view, R.id.vp_indicator, "field 'vpIndicator'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.vp_cysh, "field 'vpCysh'");
    target.vpCysh = finder.castView(view, R.id.vp_cysh, "field 'vpCysh'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
  }

  @Override public void unbind(T target) {
    target.vpIndicator = null;
    target.topLayout = null;
    target.vpCysh = null;
    target.goBack = null;
  }
}
