/*
 * Binds the index, amount and time TextViews of a take-plan row into TakePlanAdapter.ViewHolder
 * through the ButterKnife Finder. If any id is missing from source, the bind fails. unbind nulls
 * the three fields, so the holder lets go of the row's views.
 */
package com.talderex.congmingtou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class TakePlanAdapter$ViewHolder$$ViewBinder<T extends TakePlanAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_number, "field 'idNumber'");
    target.idNumber = finder.<TextView>castView(view, R.id.id_number, "field 'idNumber'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.<TextView>castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.idNumber = null;
    target.tvAmount = null;
    target.tvTime = null;
  }
}
