/*
 * Butter Knife binder that fills SplashActivity's splashLayout and ggImg from their view ids. bind
 * runs when the activity calls ButterKnife.bind, and unbind clears both references.
 */
package com.talderex.congmingtou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

// Generated code from Butter Knife. Do not modify!
public class SplashActivity$$ViewBinder<T extends com.talderex.congmingtou.activity.SplashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and cast to the field's type; the quoted field name is the
   * one given in the error if a view is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_layout, "field 'splashLayout'");
    target.splashLayout = finder.castView(view, R.id.splash_layout, "field 'splashLayout'");
    view = finder.findRequiredView(source, R.id.gg_img, "field 'ggImg'");
    target.ggImg = finder.castView(view, R.id.gg_img, "field 'ggImg'");
  }

  /**
   * Nulls both fields so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.splashLayout = null;
    target.ggImg = null;
  }
}
