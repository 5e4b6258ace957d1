/*
 * Fills the view fields of an MSInvestActivity from its layout and clears them again, following
 * ButterKnife's ViewBinder contract. bind walks sixteen resource ids in a fixed order, looking
 * each one up in the source and casting it to the field's declared type; unbind sets the same
 * sixteen fields back to null so the activity stops holding the views.
 */
package com.talderex.congmingtou.activity.Invest;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.view.ClearEditText;

/**
 * The bound T lets this binder serve MSInvestActivity and its subclasses, since every assignment
 * goes through the target's package-visible fields.
 */
public class MSInvestActivity$$ViewBinder<T extends MSInvestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view only until it is cast and stored.
    View view;
    // findRequiredView fails if the id is absent from the source, and the quoted text names the
    // field in that error, so a renamed layout id breaks binding at bind time rather than later as
    // a null field.
    view = finder.findRequiredView(source, R.id.tv_myfxje, "field 'tvMyfxje'");
    target.tvMyfxje = finder.castView(view, R.id.tv_myfxje, "field 'tvMyfxje'");
    view = finder.findRequiredView(source, R.id.tv_tzqx, "field 'tvTzqx'");
    target.tvTzqx = finder.castView(view, R.id.tv_tzqx, "field 'tvTzqx'");
    view = finder.findRequiredView(source, R.id.yyx_layout, "field 'yyxLayout'");
    target.yyxLayout = finder.castView(view, R.id.yyx_layout, "field 'yyxLayout'");
    // choseJXQ and choseJxq are two separate fields differing only in case: this one takes the
    // RelativeLayout chose_jxqlayout, while the pair below gives choseJxq the TextView chose_jxq.
    view = finder.findRequiredView(source, R.id.chose_jxqlayout, "field 'choseJXQ'");
    target.choseJXQ = finder.castView(view, R.id.chose_jxqlayout, "field 'choseJXQ'");
    view = finder.findRequiredView(source, R.id.tv_syje, "field 'tvSyje'");
    target.tvSyje = finder.castView(view, R.id.tv_syje, "field 'tvSyje'");
    view = finder.findRequiredView(source, R.id.cz_btn, "field 'czBtn'");
    target.czBtn = finder.castView(view, R.id.cz_btn, "field 'czBtn'");
    view = finder.findRequiredView(source, R.id.input_tzje, "field 'inputTzje'");
    target.inputTzje = finder.castView(view, R.id.input_tzje, "field 'inputTzje'");
    view = finder.findRequiredView(source, R.id.flj_btn, "field 'fljBtn'");
    target.fljBtn = finder.castView(view, R.id.flj_btn, "field 'fljBtn'");
    view = finder.findRequiredView(source, R.id.chose_jxq, "field 'choseJxq'");
    target.choseJxq = finder.castView(view, R.id.chose_jxq, "field 'choseJxq'");
    view = finder.findRequiredView(source, R.id.tv_yqsy, "field 'tvYqsy'");
    target.tvYqsy = finder.castView(view, R.id.tv_yqsy, "field 'tvYqsy'");
    view = finder.findRequiredView(source, R.id.dqhcaz_tv, "field 'dqhcazTv'");
    target.dqhcazTv = finder.castView(view, R.id.dqhcaz_tv, "field 'dqhcazTv'");
    view = finder.findRequiredView(source, R.id.bt_buy_now, "field 'btBuyNow'");
    target.btBuyNow = finder.castView(view, R.id.bt_buy_now, "field 'btBuyNow'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.tv_kyye, "field 'tvKyye'");
    target.tvKyye = finder.castView(view, R.id.tv_kyye, "field 'tvKyye'");
    view = finder.findRequiredView(source, R.id.flj_layout, "field 'rlflj'");
    target.rlflj = finder.castView(view, R.id.flj_layout, "field 'rlflj'");
    view = finder.findRequiredView(source, R.id.layout_dqhcz, "field 'rldqhcz'");
    target.rldqhcz = finder.castView(view, R.id.layout_dqhcz, "field 'rldqhcz'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here in the same order; a field added to bind needs a
    // matching line here.
    target.tvMyfxje = null;
    target.tvTzqx = null;
    target.yyxLayout = null;
    target.choseJXQ = null;
    target.tvSyje = null;
    target.czBtn = null;
    target.inputTzje = null;
    target.fljBtn = null;
    target.choseJxq = null;
    target.tvYqsy = null;
    target.dqhcazTv = null;
    target.btBuyNow = null;
    target.goBack = null;
    target.tvKyye = null;
    target.rlflj = null;
    target.rldqhcz = null;
  }
}
