/*
 * Fills the eighteen fields of LoginActivity.ViewHolder from one inflated page view, so both the
 * login form and the register form are reached through a single holder, and nulls them all again
 * in unbind. ButterKnife runs bind from the ViewHolder constructor, with source being the view
 * passed there. Every lookup goes through findRequiredView, so the page layout must contain every
 * id even though each page only shows part of it.
 */
package com.talderex.congmingtou.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class LoginActivity$ViewHolder$$ViewBinder<T extends LoginActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds one view by id under source and casts it to the field's type. The quoted text
   * only names the field in the error raised when an id is missing or the cast fails, so the first
   * missing id stops binding and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_code, "field 'inputCode'");
    target.inputCode = finder.castView(view, R.id.input_code, "field 'inputCode'");
    view = finder.findRequiredView(source, R.id.login_input_tel, "field 'loginInputNumber'");
    target.loginInputNumber = finder.castView(view, R.id.login_input_tel, "field 'loginInputNumber'");
    view = finder.findRequiredView(source, R.id.get_code, "field 'getCode'");
    target.getCode = finder.castView(view, R.id.get_code, "field 'getCode'");
    view = finder.findRequiredView(source, R.id.code_login_layout, "field 'codeLoginLayout'");
    target.codeLoginLayout = finder.castView(view, R.id.code_login_layout, "field 'codeLoginLayout'");
    view = finder.findRequiredView(source, R.id.password_login_layout, "field 'passwordLoginLayout'");
    target.passwordLoginLayout = finder.castView(view, R.id.password_login_layout, "field 'passwordLoginLayout'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    view = finder.findRequiredView(source, R.id.chose_login_type, "field 'choseLoginType'");
    target.choseLoginType = finder.castView(view, R.id.chose_login_type, "field 'choseLoginType'");
    view = finder.findRequiredView(source, R.id.login_layout, "field 'loginLayout'");
    target.loginLayout = finder.castView(view, R.id.login_layout, "field 'loginLayout'");
    // The register form's lookups start here. The fields before this line, together with
    // loginInputPassword, forgetPassword and cbloginpassword further down, are the ones the login
    // page uses.
    view = finder.findRequiredView(source, R.id.register_input_phonenumber, "field 'registerInputPhonenumber'");
    target.registerInputPhonenumber = finder.castView(view, R.id.register_input_phonenumber, "field 'registerInputPhonenumber'");
    view = finder.findRequiredView(source, R.id.register_input_password, "field 'registerInputPassword'");
    target.registerInputPassword = finder.castView(view, R.id.register_input_password, "field 'registerInputPassword'");
    view = finder.findRequiredView(source, R.id.password_12, "field 'password12'");
    target.password12 = finder.castView(view, R.id.password_12, "field 'password12'");
    view = finder.findRequiredView(source, R.id.set_password_layout, "field 'setPasswordLayout'");
    target.setPasswordLayout = finder.castView(view, R.id.set_password_layout, "field 'setPasswordLayout'");
    view = finder.findRequiredView(source, R.id.bt_register, "field 'btRegister'");
    target.btRegister = finder.castView(view, R.id.bt_register, "field 'btRegister'");
    view = finder.findRequiredView(source, R.id.register_layout, "field 'registerLayout'");
    target.registerLayout = finder.castView(view, R.id.register_layout, "field 'registerLayout'");
    view = finder.findRequiredView(source, R.id.login_input_password, "field 'loginInputPassword'");
    target.loginInputPassword = finder.castView(view, R.id.login_input_password, "field 'loginInputPassword'");
    view = finder.findRequiredView(source, R.id.cmt_tzxy, "field 'tzxy'");
    target.tzxy = finder.castView(view, R.id.cmt_tzxy, "field 'tzxy'");
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    // The id password_logincb goes to the field cbloginpassword. Because the id and the field name
    // differ, a rename of either must update both the lookup and the cast.
    view = finder.findRequiredView(source, R.id.password_logincb, "field 'cbloginpassword'");
    target.cbloginpassword = finder.castView(view, R.id.password_logincb, "field 'cbloginpassword'");
  }

  /**
   * Drops every reference taken in bind so the holder no longer points into the view hierarchy. A
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.inputCode = null;
    target.loginInputNumber = null;
    target.getCode = null;
    target.codeLoginLayout = null;
    target.passwordLoginLayout = null;
    target.btLogin = null;
    target.choseLoginType = null;
    target.loginLayout = null;
    target.registerInputPhonenumber = null;
    target.registerInputPassword = null;
    target.password12 = null;
    target.setPasswordLayout = null;
    target.btRegister = null;
    target.registerLayout = null;
    target.loginInputPassword = null;
    target.tzxy = null;
    target.forgetPassword = null;
    target.cbloginpassword = null;
  }
}
