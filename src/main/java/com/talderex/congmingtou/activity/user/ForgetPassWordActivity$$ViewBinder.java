package com.talderex.congmingtou.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.view.ClearEditText;

public class ForgetPassWordActivity$$ViewBinder<T extends ForgetPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = (TextView) finder.castView(view, R.id.go_back, "field 'goBack'");
    view = (View) finder.findRequiredView(source, R.id.input_code, "field 'inputCode'");
    target.inputCode = (EditText) finder.castView(view, R.id.input_code, "field 'inputCode'");
    view = (View) finder.findRequiredView(source, R.id.bt_getcode, "field 'btGetcode'");
    target.btGetcode = (Button) finder.castView(view, R.id.bt_getcode, "field 'btGetcode'");
    view = (View) finder.findRequiredView(source, R.id.bt_next_temp, "field 'btNextTemp'");
    target.btNextTemp = (Button) finder.castView(view, R.id.bt_next_temp, "field 'btNextTemp'");
    view = (View) finder.findRequiredView(source, R.id.code_layout, "field 'codeLayout'");
    target.codeLayout = (LinearLayout) finder.castView(view, R.id.code_layout, "field 'codeLayout'");
    view = (View) finder.findRequiredView(source, R.id.img_temp, "field 'imgTemp'");
    target.imgTemp = (ImageView) finder.castView(view, R.id.img_temp, "field 'imgTemp'");
    view = (View) finder.findRequiredView(source, R.id.code_hint, "field 'codeHint'");
    target.codeHint = (TextView) finder.castView(view, R.id.code_hint, "field 'codeHint'");
    view = (View) finder.findRequiredView(source, R.id.img_temp2, "field 'imgTemp2'");
    target.imgTemp2 = (ImageView) finder.castView(view, R.id.img_temp2, "field 'imgTemp2'");
    view = (View) finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
    target.newPassword = (ClearEditText) finder.castView(view, R.id.new_password, "field 'newPassword'");
    view = (View) finder.findRequiredView(source, R.id.bt_next_temp2, "field 'btNextTemp2'");
    target.btNextTemp2 = (Button) finder.castView(view, R.id.bt_next_temp2, "field 'btNextTemp2'");
    view = (View) finder.findRequiredView(source, R.id.news_passwordlayout, "field 'newsPasswordlayout'");
    target.newsPasswordlayout = (LinearLayout) finder.castView(view, R.id.news_passwordlayout, "field 'newsPasswordlayout'");
    view = (View) finder.findRequiredView(source, R.id.password_121, "field 'cb1'");
    target.cb1 = (CheckBox) finder.castView(view, R.id.password_121, "field 'cb1'");
  }

  @Override public void unbind(T target) {
    target.goBack = null;
    target.inputCode = null;
    target.btGetcode = null;
    target.btNextTemp = null;
    target.codeLayout = null;
    target.imgTemp = null;
    target.codeHint = null;
    target.imgTemp2 = null;
    target.newPassword = null;
    target.btNextTemp2 = null;
    target.newsPasswordlayout = null;
    target.cb1 = null;
  }
}
