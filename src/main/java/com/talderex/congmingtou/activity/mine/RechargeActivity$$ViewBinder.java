/*
 * Attaches a RechargeActivity's view fields to the views in its layout and clears them again. bind
 * asks the Finder for each required view by its resource id in the source, casts it to the field's
 * type and stores it on the target. unbind sets the same fifteen fields back to null. bind has to
 * run after the layout is in place, because every lookup is required and a missing id fails at
 * once instead of leaving a null field.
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
 * The type bound T extends RechargeActivity, so subclasses reuse this binder and the
 * package-visible fields it writes to.
 */
public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses the same pattern: find the view, then cast it. The quoted field description
   * goes with both calls so that a failed lookup or cast names the field it was meant for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Only the field assignment keeps the result.
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.im_bank_img, "field 'imBankImg'");
    target.imBankImg = finder.castView(view, R.id.im_bank_img, "field 'imBankImg'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType'");
    target.tvCardType = finder.castView(view, R.id.tv_card_type, "field 'tvCardType'");
    view = finder.findRequiredView(source, R.id.tv_czed, "field 'tvCzed'");
    target.tvCzed = finder.castView(view, R.id.tv_czed, "field 'tvCzed'");
    view = finder.findRequiredView(source, R.id.im_jinb_imgs, "field 'imJinbImgs'");
    target.imJinbImgs = finder.castView(view, R.id.im_jinb_imgs, "field 'imJinbImgs'");
    view = finder.findRequiredView(source, R.id.tv_bank_yue, "field 'tvBankYue'");
    target.tvBankYue = finder.castView(view, R.id.tv_bank_yue, "field 'tvBankYue'");
    view = finder.findRequiredView(source, R.id.input_money, "field 'inputMoney'");
    target.inputMoney = finder.castView(view, R.id.input_money, "field 'inputMoney'");
    view = finder.findRequiredView(source, R.id.recharge_hint, "field 'rechargeHint'");
    target.rechargeHint = finder.castView(view, R.id.recharge_hint, "field 'rechargeHint'");
    view = finder.findRequiredView(source, R.id.next_temp, "field 'nextTemp'");
    target.nextTemp = finder.castView(view, R.id.next_temp, "field 'nextTemp'");
    view = finder.findRequiredView(source, R.id.input_code, "field 'inputCode'");
    target.inputCode = finder.castView(view, R.id.input_code, "field 'inputCode'");
    view = finder.findRequiredView(source, R.id.bt_getcode, "field 'btGetcode'");
    target.btGetcode = finder.castView(view, R.id.bt_getcode, "field 'btGetcode'");
    view = finder.findRequiredView(source, R.id.money_layout, "field 'moneyLayout'");
    target.moneyLayout = finder.castView(view, R.id.money_layout, "field 'moneyLayout'");
    view = finder.findRequiredView(source, R.id.code_layout, "field 'codeLayout'");
    target.codeLayout = finder.castView(view, R.id.code_layout, "field 'codeLayout'");
    // The field name does not follow the id here. tvJe is bound to R.id.zhanghuyue, so a search
    // for a tv_je id in the layout finds nothing.
    view = finder.findRequiredView(source, R.id.zhanghuyue, "field 'tvJe'");
    target.tvJe = finder.castView(view, R.id.zhanghuyue, "field 'tvJe'");
  }

  /**
   * unbind clears exactly the fields that bind set, so a target that has been unbound holds no
   * references to the views.
   */
  @Override public void unbind(T target) {
    target.goBack = null;
    target.imBankImg = null;
    target.tvBankName = null;
    target.tvCardType = null;
    target.tvCzed = null;
    target.imJinbImgs = null;
    target.tvBankYue = null;
    target.inputMoney = null;
    target.rechargeHint = null;
    target.nextTemp = null;
    target.inputCode = null;
    target.btGetcode = null;
    target.moneyLayout = null;
    target.codeLayout = null;
    target.tvJe = null;
  }
}
