/*
 * Generated ButterKnife binder: bind looks up the required views show_invest and refresh_layout in
 * source and casts them into the target's showInvest list and refreshLayout fields. unbind sets
 * both fields back to null.
 */
package com.talderex.congmingtou.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.view.VpSwipRefreshLayout;

public class HomeInvestFragment$$ViewBinder<T extends com.talderex.congmingtou.fragment.HomeInvestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_invest, "field 'showInvest'");
    target.showInvest = finder.castView(view, R.id.show_invest, "field 'showInvest'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    target.showInvest = null;
    target.refreshLayout = null;
  }
}
