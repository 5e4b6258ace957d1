package com.talderex.congmingtou.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.view.ClearEditText;

public class AuthCodeActivity$$ViewBinder<T extends AuthCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.user_number, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.user_number, "field 'tvNumber'");
    view = (View) finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = (TextView) finder.castView(view, R.id.go_back, "field 'goBack'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = (RelativeLayout) finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = (View) finder.findRequiredView(source, R.id.input_code, "field 'inputCode'");
    target.inputCode = (ClearEditText) finder.castView(view, R.id.input_code, "field 'inputCode'");
    view = (View) finder.findRequiredView(source, R.id.get_code, "field 'getCode'");
    target.getCode = (Button) finder.castView(view, R.id.get_code, "field 'getCode'");
    view = (View) finder.findRequiredView(source, R.id.code_login_layout, "field 'codeLoginLayout'");
    target.codeLoginLayout = (RelativeLayout) finder.castView(view, R.id.code_login_layout, "field 'codeLoginLayout'");
    view = (View) finder.findRequiredView(source, R.id.bt_register, "field 'btRegister'");
    target.btRegister = (Button) finder.castView(view, R.id.bt_register, "field 'btRegister'");
  }

  @Override public void unbind(T target) {
    target.tvNumber = null;
    target.goBack = null;
    target.title = null;
    target.titleLayout = null;
    target.inputCode = null;
    target.getCode = null;
    target.codeLoginLayout = null;
    target.btRegister = null;
  }
}
