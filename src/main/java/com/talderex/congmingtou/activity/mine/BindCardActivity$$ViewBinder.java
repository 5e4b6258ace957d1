package com.talderex.congmingtou.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.view.ClearEditText;

public class BindCardActivity$$ViewBinder<T extends BindCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = (TextView) finder.castView(view, R.id.go_back, "field 'goBack'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = (RelativeLayout) finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_card_name, "field 'tv_cardname'");
    target.tv_cardname = (TextView) finder.castView(view, R.id.tv_card_name, "field 'tv_cardname'");
    view = (View) finder.findRequiredView(source, R.id.chose_type_layout, "field 'choseTypeLayout'");
    target.choseTypeLayout = (RelativeLayout) finder.castView(view, R.id.chose_type_layout, "field 'choseTypeLayout'");
    view = (View) finder.findRequiredView(source, R.id.input_card_number, "field 'inputCardNumber'");
    target.inputCardNumber = (ClearEditText) finder.castView(view, R.id.input_card_number, "field 'inputCardNumber'");
    view = (View) finder.findRequiredView(source, R.id.input_carduser_name, "field 'inputCarduserName'");
    target.inputCarduserName = (ClearEditText) finder.castView(view, R.id.input_carduser_name, "field 'inputCarduserName'");
    view = (View) finder.findRequiredView(source, R.id.input_name_layout, "field 'inputNameLayout'");
    target.inputNameLayout = (RelativeLayout) finder.castView(view, R.id.input_name_layout, "field 'inputNameLayout'");
    view = (View) finder.findRequiredView(source, R.id.input_idcardnumber, "field 'inputIdcardnumber'");
    target.inputIdcardnumber = (ClearEditText) finder.castView(view, R.id.input_idcardnumber, "field 'inputIdcardnumber'");
    view = (View) finder.findRequiredView(source, R.id.input_idcardnumber_layout, "field 'inputIdcardnumberLayout'");
    target.inputIdcardnumberLayout = (RelativeLayout) finder.castView(view, R.id.input_idcardnumber_layout, "field 'inputIdcardnumberLayout'");
    view = (View) finder.findRequiredView(source, R.id.input_phonenumber, "field 'inputPhonenumber'");
    target.inputPhonenumber = (ClearEditText) finder.castView(view, R.id.input_phonenumber, "field 'inputPhonenumber'");
    view = (View) finder.findRequiredView(source, R.id.input_phonenumber_layout, "field 'inputPhonenumberLayout'");
    target.inputPhonenumberLayout = (RelativeLayout) finder.castView(view, R.id.input_phonenumber_layout, "field 'inputPhonenumberLayout'");
    view = (View) finder.findRequiredView(source, R.id.input_code, "field 'inputCode'");
    target.inputCode = (ClearEditText) finder.castView(view, R.id.input_code, "field 'inputCode'");
    view = (View) finder.findRequiredView(source, R.id.bt_getcode, "field 'btGetcode'");
    target.btGetcode = (Button) finder.castView(view, R.id.bt_getcode, "field 'btGetcode'");
    view = (View) finder.findRequiredView(source, R.id.code_layout, "field 'codeLayout'");
    target.codeLayout = (RelativeLayout) finder.castView(view, R.id.code_layout, "field 'codeLayout'");
    view = (View) finder.findRequiredView(source, R.id.bt_ok, "field 'btOk'");
    target.btOk = (Button) finder.castView(view, R.id.bt_ok, "field 'btOk'");
  }

  /**
   * Must null exactly the fields that bind assigns. Any field added to bind needs a matching line
   * here, or the activity keeps a reference to that view after unbinding.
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
