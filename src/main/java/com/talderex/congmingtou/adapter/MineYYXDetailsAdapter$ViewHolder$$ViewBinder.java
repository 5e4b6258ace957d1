/*
 * Wires the ten view fields of MineYYXDetailsAdapter.ViewHolder to views found in a row, and
 * clears them on unbind. bind looks up each id in source through the Finder and casts it to the
 * field's declared type; unbind sets the same ten fields back to null. The ids are the first ten
 * that MineSSZDetailsAdapter's holder binds; tv_stjl and stjl_layout are not looked up.
 */
package com.talderex.congmingtou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class MineYYXDetailsAdapter$ViewHolder$$ViewBinder<T extends MineYYXDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * A required id missing from source, or a view of the wrong type for its field, stops binding
   * with an error that quotes the description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.item_icon, "field 'itemIcon'");
    target.itemIcon = finder.castView(view, R.id.item_icon, "field 'itemIcon'");
    view = finder.findRequiredView(source, R.id.item_type, "field 'itemType'");
    target.itemType = finder.castView(view, R.id.item_type, "field 'itemType'");
    view = finder.findRequiredView(source, R.id.tv_dqsj, "field 'tvDqsj'");
    target.tvDqsj = finder.castView(view, R.id.tv_dqsj, "field 'tvDqsj'");
    view = finder.findRequiredView(source, R.id.djs_layout, "field 'djsLayout'");
    target.djsLayout = finder.castView(view, R.id.djs_layout, "field 'djsLayout'");
    // topLine needs no castView because its field type is View.
    view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.tv_yqnhsy, "field 'tvYqnhsy'");
    target.tvYqnhsy = finder.castView(view, R.id.tv_yqnhsy, "field 'tvYqnhsy'");
    view = finder.findRequiredView(source, R.id.yqnhsyl_hint, "field 'yqnhsylHint'");
    target.yqnhsylHint = finder.castView(view, R.id.yqnhsyl_hint, "field 'yqnhsylHint'");
    view = finder.findRequiredView(source, R.id.tv_dsbjs, "field 'tvDsbj'");
    target.tvDsbj = finder.castView(view, R.id.tv_dsbjs, "field 'tvDsbj'");
    view = finder.findRequiredView(source, R.id.tv_dhsy, "field 'tvDhsy'");
    target.tvDhsy = finder.castView(view, R.id.tv_dhsy, "field 'tvDhsy'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
  }

  /**
   * Once this runs, the holder no longer keeps the row's views reachable, and its fields must not
   * be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.itemIcon = null;
    target.itemType = null;
    target.tvDqsj = null;
    target.djsLayout = null;
    target.topLine = null;
    target.tvYqnhsy = null;
    target.yqnhsylHint = null;
    target.tvDsbj = null;
    target.tvDhsy = null;
    target.topLayout = null;
  }
}
