/*
 * Fills the eight view fields of MyBankCardActivity from its layout and clears them on unbind. For
 * each id, bind asks the finder for a required view, which fails with the quoted field description
 * when the id is missing, and casts the view to the field's type. The user_head id feeds the field
 * bankIcon, so renaming either one means updating both the annotation in the activity and this
 * pairing.
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class MyBankCardActivity$$ViewBinder<T extends com.talderex.congmingtou.activity.mine.MyBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.tv_card_number, "field 'tvCardNumber'");
    target.tvCardNumber = finder.castView(view, R.id.tv_card_number, "field 'tvCardNumber'");
    view = finder.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType'");
    target.tvCardType = finder.castView(view, R.id.tv_card_type, "field 'tvCardType'");
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tvCardName'");
    target.tvCardName = finder.castView(view, R.id.tv_card_name, "field 'tvCardName'");
    view = finder.findRequiredView(source, R.id.tv_gzr, "field 'tvGzr'");
    target.tvGzr = finder.castView(view, R.id.tv_gzr, "field 'tvGzr'");
    view = finder.findRequiredView(source, R.id.user_head, "field 'bankIcon'");
    target.bankIcon = finder.castView(view, R.id.user_head, "field 'bankIcon'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, so the activity no longer references
    // its views after unbind.
    target.goBack = null;
    target.title = null;
    target.titleLayout = null;
    target.tvCardNumber = null;
    target.tvCardType = null;
    target.tvCardName = null;
    target.tvGzr = null;
    target.bankIcon = null;
  }
}
