/*
 * Generated ButterKnife binder: bind looks up the required view show_home_page in source and casts
 * it into the target's showHomePage field. unbind sets that field back to null.
 */
package com.talderex.congmingtou.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class HomeDiscoverFragment$$ViewBinder<T extends com.talderex.congmingtou.fragment.HomeDiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_home_page, "field 'showHomePage'");
    target.showHomePage = finder.castView(view, R.id.show_home_page, "field 'showHomePage'");
  }

  @Override public void unbind(T target) {
    target.showHomePage = null;
  }
}
