/*
 * Wires the four view fields of a TakePlanActivity to their layout views by id, failing on any
 * absent id, and unbind nulls the same four fields.
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.talderex.congmingtou.R;

public class TakePlanActivity$$ViewBinder<T extends TakePlanActivity> implements ViewBinder<T> {
  /**
   * Each lookup is followed by a cast to the field's declared type, so a view of the wrong kind
   * under an id fails here rather than later.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.tv_dhsy, "field 'tvDhsy'");
    target.tvDhsy = finder.castView(view, R.id.tv_dhsy, "field 'tvDhsy'");
    view = finder.findRequiredView(source, R.id.tv_yhsy, "field 'tvYhsy'");
    target.tvYhsy = finder.castView(view, R.id.tv_yhsy, "field 'tvYhsy'");
    view = finder.findRequiredView(source, R.id.show_item, "field 'showItem'");
    target.showItem = finder.castView(view, R.id.show_item, "field 'showItem'");
  }

  @Override public void unbind(T target) {
    target.goBack = null;
    target.tvDhsy = null;
    target.tvYhsy = null;
    target.showItem = null;
  }
}
