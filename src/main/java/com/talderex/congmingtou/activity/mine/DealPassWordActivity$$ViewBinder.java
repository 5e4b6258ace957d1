/*
 * Wires DealPassWordActivity's views to its fields and later releases them. bind looks up each
 * required view in the given source by its resource id, casts it to the field's declared type and
 * assigns it, and unbind clears the same fields again. Both methods must stay in step with the
 * @Bind fields of the activity, which are package-private and live in the same package so this
 * class can assign them directly.
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

/**
 * Generic over T so the same binder serves DealPassWordActivity and any subclass; it runs when the
 * activity calls ButterKnife.bind(this).
 */
public class DealPassWordActivity$$ViewBinder<T extends DealPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the current layout, so binding must happen
    // after setContentView; the quoted text only names the field in that failure message.
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.img_temp, "field 'imgTemp'");
    target.imgTemp = finder.castView(view, R.id.img_temp, "field 'imgTemp'");
    view = finder.findRequiredView(source, R.id.code_hint, "field 'codeHint'");
    target.codeHint = finder.castView(view, R.id.code_hint, "field 'codeHint'");
    view = finder.findRequiredView(source, R.id.input_code, "field 'inputCode'");
    target.inputCode = finder.castView(view, R.id.input_code, "field 'inputCode'");
    view = finder.findRequiredView(source, R.id.bt_getcode, "field 'btGetcode'");
    target.btGetcode = finder.castView(view, R.id.bt_getcode, "field 'btGetcode'");
    view = finder.findRequiredView(source, R.id.bt_next_temp, "field 'btNextTemp'");
    target.btNextTemp = finder.castView(view, R.id.bt_next_temp, "field 'btNextTemp'");
    view = finder.findRequiredView(source, R.id.code_layout, "field 'codeLayout'");
    target.codeLayout = finder.castView(view, R.id.code_layout, "field 'codeLayout'");
    view = finder.findRequiredView(source, R.id.input_code_numbers_layout1, "field 'inputCodeNumbersLayout1'");
    target.inputCodeNumbersLayout1 = finder.castView(view, R.id.input_code_numbers_layout1, "field 'inputCodeNumbersLayout1'");
    view = finder.findRequiredView(source, R.id.deal_password_layout1, "field 'dealPasswordLayout1'");
    target.dealPasswordLayout1 = finder.castView(view, R.id.deal_password_layout1, "field 'dealPasswordLayout1'");
    view = finder.findRequiredView(source, R.id.input_code_numbers_layout2, "field 'inputCodeNumbersLayout2'");
    target.inputCodeNumbersLayout2 = finder.castView(view, R.id.input_code_numbers_layout2, "field 'inputCodeNumbersLayout2'");
    view = finder.findRequiredView(source, R.id.deal_password_layout2, "field 'dealPasswordLayout2'");
    target.dealPasswordLayout2 = finder.castView(view, R.id.deal_password_layout2, "field 'dealPasswordLayout2'");
    view = finder.findRequiredView(source, R.id.deal_title, "field 'dealTitle'");
    target.dealTitle = finder.castView(view, R.id.deal_title, "field 'dealTitle'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // Here the layout id input_idnumber feeds the field inputIdCard, so the names differ; changing
    // either side means editing the id and both description strings together.
    view = finder.findRequiredView(source, R.id.input_idnumber, "field 'inputIdCard'");
    target.inputIdCard = finder.castView(view, R.id.input_idnumber, "field 'inputIdCard'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the activity's references to its views; any use of these fields
    // after unbind sees null.
    target.goBack = null;
    target.imgTemp = null;
    target.codeHint = null;
    target.inputCode = null;
    target.btGetcode = null;
    target.btNextTemp = null;
    target.codeLayout = null;
    target.inputCodeNumbersLayout1 = null;
    target.dealPasswordLayout1 = null;
    target.inputCodeNumbersLayout2 = null;
    target.dealPasswordLayout2 = null;
    target.dealTitle = null;
    target.title = null;
    target.inputIdCard = null;
  }
}
