/*
 * Connects the view fields of an AuthCodeActivity to the widgets in its layout. bind runs one
 * find-and-cast step per field, using the field's id. unbind later clears the same fields. The two
 * methods must cover the same set of fields, so any @Bind field added to the activity needs a line
 * in each.
 */
package com.talderex.congmingtou.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class AuthCodeActivity$$ViewBinder<T extends AuthCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView looks the view up in source and fails with the quoted field
   * description if the id is missing. castView then converts it to the field's declared type, so a
   * layout widget of the wrong class also fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.user_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.input_code, "field 'inputCode'");
    target.inputCode = finder.castView(view, R.id.input_code, "field 'inputCode'");
    view = finder.findRequiredView(source, R.id.get_code, "field 'getCode'");
    target.getCode = finder.castView(view, R.id.get_code, "field 'getCode'");
    view = finder.findRequiredView(source, R.id.code_login_layout, "field 'codeLoginLayout'");
    target.codeLoginLayout = finder.castView(view, R.id.code_login_layout, "field 'codeLoginLayout'");
    view = finder.findRequiredView(source, R.id.bt_register, "field 'btRegister'");
    target.btRegister = finder.castView(view, R.id.bt_register, "field 'btRegister'");
  }

  /**
   * Sets every bound field back to null so the target no longer holds references to its views
   * after unbinding.
   */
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
