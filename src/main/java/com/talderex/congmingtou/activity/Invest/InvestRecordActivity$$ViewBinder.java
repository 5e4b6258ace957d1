/*
 * Binds InvestRecordActivity's three views from the layout. bind() looks up each required id and
 * casts it into the matching field, and unbind() sets the same fields back to null.
 */
package com.talderex.congmingtou.activity.Invest;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.view.VpSwipRefreshLayout;

public class InvestRecordActivity$$ViewBinder<T extends InvestRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_show, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv_show, "field 'lv'");
  }

  /**
   * Clears every field that bind() set, so the activity no longer holds its views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.goBack = null;
    target.refreshLayout = null;
    target.lv = null;
  }
}
