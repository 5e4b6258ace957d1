/*
 * Assigns the go_back, title, title_layout and showbanklist views of OpeningBankActivity from its
 * layout and casts each one to its field type. bind fails with the quoted field description if any
 * id is missing, and unbind nulls the four fields again.
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class OpeningBankActivity$$ViewBinder<T extends com.talderex.congmingtou.activity.mine.OpeningBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.showbanklist, "field 'showbanklist'");
    target.showbanklist = finder.castView(view, R.id.showbanklist, "field 'showbanklist'");
  }

  @Override
  public void unbind(T target) {
    // Must stay in step with bind, so that each field set there is cleared here.
    target.goBack = null;
    target.title = null;
    target.titleLayout = null;
    target.showbanklist = null;
  }
}
