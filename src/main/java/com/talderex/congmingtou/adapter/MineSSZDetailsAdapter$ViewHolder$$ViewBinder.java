/*
 * Wires the twelve view fields of MineSSZDetailsAdapter.ViewHolder to the views of an inflated
 * row, and clears them again. ButterKnife.bind(this, view) in the holder's constructor finds this
 * class by its name and calls bind. bind looks up each id in source through the Finder and casts
 * the view to the field's declared type. unbind sets the same twelve fields back to null.
 */
package com.talderex.congmingtou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class MineSSZDetailsAdapter$ViewHolder$$ViewBinder<T extends MineSSZDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with an error quoting the description string when an id is absent from
   * source, so every id here must exist in the row layout. castView fails the same way when the
   * view is not of the field's type.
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
    // topLine is declared as a plain View, so the found view is stored without a castView step.
    view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.tv_yqnhsy, "field 'tvYqnhsy'");
    target.tvYqnhsy = finder.castView(view, R.id.tv_yqnhsy, "field 'tvYqnhsy'");
    view = finder.findRequiredView(source, R.id.yqnhsyl_hint, "field 'yqnhsylHint'");
    target.yqnhsylHint = finder.castView(view, R.id.yqnhsyl_hint, "field 'yqnhsylHint'");
    // The field tvDsbj is bound to the id tv_dsbjs; renaming either one needs this pair and the
    // holder's @Bind annotation kept in step.
    view = finder.findRequiredView(source, R.id.tv_dsbjs, "field 'tvDsbj'");
    target.tvDsbj = finder.castView(view, R.id.tv_dsbjs, "field 'tvDsbj'");
    view = finder.findRequiredView(source, R.id.tv_dhsy, "field 'tvDhsy'");
    target.tvDhsy = finder.castView(view, R.id.tv_dhsy, "field 'tvDhsy'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.tv_stjl, "field 'tvStjl'");
    target.tvStjl = finder.castView(view, R.id.tv_stjl, "field 'tvStjl'");
    view = finder.findRequiredView(source, R.id.stjl_layout, "field 'stjlLayout'");
    target.stjlLayout = finder.castView(view, R.id.stjl_layout, "field 'stjlLayout'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views, so none of them may be
   * used through this holder after this call.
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
    target.tvStjl = null;
    target.stjlLayout = null;
  }
}
