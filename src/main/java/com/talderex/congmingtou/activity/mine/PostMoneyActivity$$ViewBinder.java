/*
 * Connects the withdrawal screen's fields to the views in its layout. bind looks up each view by
 * id in source, casts it to the field's declared type and stores it on the target. unbind sets the
 * same thirteen fields back to null, so the activity keeps no view references after it is
 * released. Any field added to one method has to be added to the other as well.
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.view.CircleImageView;
import com.talderex.congmingtou.view.ClearEditText;

/**
 * Because of the bound T extends PostMoneyActivity, this binder can also fill in the inherited
 * fields of a subclass of the activity.
 */
public class PostMoneyActivity$$ViewBinder<T extends PostMoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local variable is reused for every lookup: each find result is cast and assigned before
   * the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field, so a failed lookup or cast can report which field it
    // affects. findRequiredView treats a missing id as an error instead of returning null.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.im_jinb_imgs, "field 'imJinbImgs'");
    target.imJinbImgs = finder.castView(view, R.id.im_jinb_imgs, "field 'imJinbImgs'");
    view = finder.findRequiredView(source, R.id.tv_bank_yue, "field 'tvBankYue'");
    target.tvBankYue = finder.castView(view, R.id.tv_bank_yue, "field 'tvBankYue'");
    view = finder.findRequiredView(source, R.id.tv_czed, "field 'tvCzed'");
    target.tvCzed = finder.castView(view, R.id.tv_czed, "field 'tvCzed'");
    view = finder.findRequiredView(source, R.id.im_bank_img, "field 'imBankImg'");
    target.imBankImg = finder.castView(view, R.id.im_bank_img, "field 'imBankImg'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType'");
    target.tvCardType = finder.castView(view, R.id.tv_card_type, "field 'tvCardType'");
    view = finder.findRequiredView(source, R.id.input_money, "field 'inputMoney'");
    target.inputMoney = finder.castView(view, R.id.input_money, "field 'inputMoney'");
    view = finder.findRequiredView(source, R.id.money_layout, "field 'moneyLayout'");
    target.moneyLayout = finder.castView(view, R.id.money_layout, "field 'moneyLayout'");
    view = finder.findRequiredView(source, R.id.recharge_hint, "field 'rechargeHint'");
    target.rechargeHint = finder.castView(view, R.id.recharge_hint, "field 'rechargeHint'");
    view = finder.findRequiredView(source, R.id.next_temp, "field 'nextTemp'");
    target.nextTemp = finder.castView(view, R.id.next_temp, "field 'nextTemp'");
    // The id zhye_hint is bound to the field tvzhye, so the id and the field name do not match
    // here.
    view = finder.findRequiredView(source, R.id.zhye_hint, "field 'tvzhye'");
    target.tvzhye = finder.castView(view, R.id.zhye_hint, "field 'tvzhye'");
  }

  /**
   * This clears the fields in the same order they are bound above.
   */
  @Override public void unbind(T target) {
    target.goBack = null;
    target.tvTitle = null;
    target.imJinbImgs = null;
    target.tvBankYue = null;
    target.tvCzed = null;
    target.imBankImg = null;
    target.tvBankName = null;
    target.tvCardType = null;
    target.inputMoney = null;
    target.moneyLayout = null;
    target.rechargeHint = null;
    target.nextTemp = null;
    target.tvzhye = null;
  }
}
