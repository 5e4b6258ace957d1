/*
 * Binds the three views of an opening-bank list row into an OpeningBankAdapter.ViewHolder, and
 * releases them again. bind looks up each id under source through the Finder, casts the view to
 * the field's type and stores it on target. unbind sets the same three fields back to null, so the
 * holder stops referring to the row's views.
 */
package com.talderex.congmingtou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OpeningBankAdapter$ViewHolder$$ViewBinder<T extends OpeningBankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in ButterKnife's error if the id is missing from
    // source or the view has another type.
    view = finder.findRequiredView(source, R.id.iv_item_opening_bank_icon, "field 'ivItemOpeningBankIcon'");
    target.ivItemOpeningBankIcon = finder.<CircleImageView>castView(view, R.id.iv_item_opening_bank_icon, "field 'ivItemOpeningBankIcon'");
    view = finder.findRequiredView(source, R.id.tv_item_opening_bank_name, "field 'tvItemOpeningBankName'");
    target.tvItemOpeningBankName = finder.<TextView>castView(view, R.id.tv_item_opening_bank_name, "field 'tvItemOpeningBankName'");
    view = finder.findRequiredView(source, R.id.tv_item_opening_bank_des, "field 'tvItemOpeningBankDes'");
    target.tvItemOpeningBankDes = finder.<TextView>castView(view, R.id.tv_item_opening_bank_des, "field 'tvItemOpeningBankDes'");
  }

  @Override public void unbind(T target) {
    target.ivItemOpeningBankIcon = null;
    target.tvItemOpeningBankName = null;
    target.tvItemOpeningBankDes = null;
  }
}
