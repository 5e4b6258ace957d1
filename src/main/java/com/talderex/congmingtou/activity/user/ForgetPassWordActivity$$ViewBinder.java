/*
 * Connects the view fields of a ForgetPassWordActivity to the widgets in its layout. bind looks
 * each view up by id and casts it to the field's type, and unbind clears the same fields
 * afterwards. The field names don't always match their ids: cb1 is bound to password_121, so the
 * id in each pair is what ties a field to the layout.
 */
package com.talderex.congmingtou.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class ForgetPassWordActivity$$ViewBinder<T extends ForgetPassWordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description when the id is missing from
   * source. castView fails if the found widget doesn't match the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.input_code, "field 'inputCode'");
    target.inputCode = finder.castView(view, R.id.input_code, "field 'inputCode'");
    view = finder.findRequiredView(source, R.id.bt_getcode, "field 'btGetcode'");
    target.btGetcode = finder.castView(view, R.id.bt_getcode, "field 'btGetcode'");
    view = finder.findRequiredView(source, R.id.bt_next_temp, "field 'btNextTemp'");
    target.btNextTemp = finder.castView(view, R.id.bt_next_temp, "field 'btNextTemp'");
    view = finder.findRequiredView(source, R.id.code_layout, "field 'codeLayout'");
    target.codeLayout = finder.castView(view, R.id.code_layout, "field 'codeLayout'");
    view = finder.findRequiredView(source, R.id.img_temp, "field 'imgTemp'");
    target.imgTemp = finder.castView(view, R.id.img_temp, "field 'imgTemp'");
    view = finder.findRequiredView(source, R.id.code_hint, "field 'codeHint'");
    target.codeHint = finder.castView(view, R.id.code_hint, "field 'codeHint'");
    view = finder.findRequiredView(source, R.id.img_temp2, "field 'imgTemp2'");
    target.imgTemp2 = finder.castView(view, R.id.img_temp2, "field 'imgTemp2'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
    target.newPassword = finder.castView(view, R.id.new_password, "field 'newPassword'");
    view = finder.findRequiredView(source, R.id.bt_next_temp2, "field 'btNextTemp2'");
    target.btNextTemp2 = finder.castView(view, R.id.bt_next_temp2, "field 'btNextTemp2'");
    view = finder.findRequiredView(source, R.id.news_passwordlayout, "field 'newsPasswordlayout'");
    target.newsPasswordlayout = finder.castView(view, R.id.news_passwordlayout, "field 'newsPasswordlayout'");
    view = finder.findRequiredView(source, R.id.password_121, "field 'cb1'");
    target.cb1 = finder.castView(view, R.id.password_121, "field 'cb1'");
  }

  /**
   * Nulls each of the twelve fields that bind set, so the target no longer references its views
   * after unbinding.
   */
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
