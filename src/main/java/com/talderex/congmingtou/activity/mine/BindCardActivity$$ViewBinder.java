/*
 * Fills the sixteen annotated fields of BindCardActivity from its inflated layout, and clears them
 * on unbind. Each pair of lines looks up one id with findRequiredView, which fails with the quoted
 * field name if the layout lacks that id. castView then converts the view to the field's declared
 * type, so a layout view of another class also fails here rather than later. The activity's click
 * wiring and validation in init and onClickEvent use these fields, so bind must finish before they
 * run.
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class BindCardActivity$$ViewBinder<T extends BindCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    // The field is named tv_cardname while the id is tv_card_name; the quoted description uses the
    // field name, which is what an error message would show.
    view = finder.findRequiredView(source, R.id.tv_card_name, "field 'tv_cardname'");
    target.tv_cardname = finder.castView(view, R.id.tv_card_name, "field 'tv_cardname'");
    view = finder.findRequiredView(source, R.id.chose_type_layout, "field 'choseTypeLayout'");
    target.choseTypeLayout = finder.castView(view, R.id.chose_type_layout, "field 'choseTypeLayout'");
    // The four input fields are ClearEditText in the activity, so castView returns that type here,
    // not a plain EditText.
    view = finder.findRequiredView(source, R.id.input_card_number, "field 'inputCardNumber'");
    target.inputCardNumber = finder.castView(view, R.id.input_card_number, "field 'inputCardNumber'");
    view = finder.findRequiredView(source, R.id.input_carduser_name, "field 'inputCarduserName'");
    target.inputCarduserName = finder.castView(view, R.id.input_carduser_name, "field 'inputCarduserName'");
    view = finder.findRequiredView(source, R.id.input_name_layout, "field 'inputNameLayout'");
    target.inputNameLayout = finder.castView(view, R.id.input_name_layout, "field 'inputNameLayout'");
    view = finder.findRequiredView(source, R.id.input_idcardnumber, "field 'inputIdcardnumber'");
    target.inputIdcardnumber = finder.castView(view, R.id.input_idcardnumber, "field 'inputIdcardnumber'");
    view = finder.findRequiredView(source, R.id.input_idcardnumber_layout, "field 'inputIdcardnumberLayout'");
    target.inputIdcardnumberLayout = finder.castView(view, R.id.input_idcardnumber_layout, "field 'inputIdcardnumberLayout'");
    view = finder.findRequiredView(source, R.id.input_phonenumber, "field 'inputPhonenumber'");
    target.inputPhonenumber = finder.castView(view, R.id.input_phonenumber, "field 'inputPhonenumber'");
    view = finder.findRequiredView(source, R.id.input_phonenumber_layout, "field 'inputPhonenumberLayout'");
    target.inputPhonenumberLayout = finder.castView(view, R.id.input_phonenumber_layout, "field 'inputPhonenumberLayout'");
    view = finder.findRequiredView(source, R.id.input_code, "field 'inputCode'");
    target.inputCode = finder.castView(view, R.id.input_code, "field 'inputCode'");
    // btGetcode is cast to Button, and the countdown object started in the activity later takes
    // this same view.
    view = finder.findRequiredView(source, R.id.bt_getcode, "field 'btGetcode'");
    target.btGetcode = finder.castView(view, R.id.bt_getcode, "field 'btGetcode'");
    view = finder.findRequiredView(source, R.id.code_layout, "field 'codeLayout'");
    target.codeLayout = finder.castView(view, R.id.code_layout, "field 'codeLayout'");
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk'");
    target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
  }

  /**
   * Sets all sixteen fields back to null in the same order as bind; any field added above needs a
   * line here too.
   */
  @Override public void unbind(T target) {
    target.goBack = null;
    target.title = null;
    target.titleLayout = null;
    target.tv_cardname = null;
    target.choseTypeLayout = null;
    target.inputCardNumber = null;
    target.inputCarduserName = null;
    target.inputNameLayout = null;
    target.inputIdcardnumber = null;
    target.inputIdcardnumberLayout = null;
    target.inputPhonenumber = null;
    target.inputPhonenumberLayout = null;
    target.inputCode = null;
    target.btGetcode = null;
    target.codeLayout = null;
    target.btOk = null;
  }
}
