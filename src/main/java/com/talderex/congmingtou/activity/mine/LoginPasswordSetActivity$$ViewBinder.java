/*
 * Binds the login-password screen's views into the fields of a LoginPasswordSetActivity (or
 * subclass) and clears them again. bind looks up each view by its resource id in source and casts
 * it to the type of the matching field. unbind nulls the same fourteen fields, so the activity
 * holds no view references afterwards. bind must run before the activity touches any of these
 * fields, and both methods must list the same fields.
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class LoginPasswordSetActivity$$ViewBinder<T extends LoginPasswordSetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: ButterKnife throws if an id is missing from the layout, and the
        // quoted field name is used in that error message. So a layout change that drops one of
        // these ids fails here rather than later.
        View view;
        view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
        target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
        view = finder.findRequiredView(source, R.id.img_temp, "field 'imgTemp'");
        target.imgTemp = finder.castView(view, R.id.img_temp, "field 'imgTemp'");
        view = finder.findRequiredView(source, R.id.input_code, "field 'inputCode'");
        target.inputCode = finder.castView(view, R.id.input_code, "field 'inputCode'");
        view = finder.findRequiredView(source, R.id.bt_getcode, "field 'btGetcode'");
        target.btGetcode = finder.castView(view, R.id.bt_getcode, "field 'btGetcode'");
        view = finder.findRequiredView(source, R.id.bt_next_temp, "field 'btNextTemp'");
        target.btNextTemp = finder.castView(view, R.id.bt_next_temp, "field 'btNextTemp'");
        view = finder.findRequiredView(source, R.id.code_layout, "field 'codeLayout'");
        target.codeLayout = finder.castView(view, R.id.code_layout, "field 'codeLayout'");
        view = finder.findRequiredView(source, R.id.input_password, "field 'inputPassword'");
        target.inputPassword = finder.castView(view, R.id.input_password, "field 'inputPassword'");
        view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk'");
        target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
        view = finder.findRequiredView(source, R.id.password_layout, "field 'passwordLayout'");
        target.passwordLayout = finder.castView(view, R.id.password_layout, "field 'passwordLayout'");
        // The resource id and the field name differ here: number_hint is stored in tvnumber.
        view = finder.findRequiredView(source, R.id.number_hint, "field 'tvnumber'");
        target.tvnumber = finder.castView(view, R.id.number_hint, "field 'tvnumber'");
        // The password_121 view is stored in cb1, which the activity uses as the show-password
        // checkbox.
        view = finder.findRequiredView(source, R.id.password_121, "field 'cb1'");
        target.cb1 = finder.castView(view, R.id.password_121, "field 'cb1'");
        view = finder.findRequiredView(source, R.id.setpass_word_title, "field 'tvHintTitle'");
        target.tvHintTitle = finder.castView(view, R.id.setpass_word_title, "field 'tvHintTitle'");
    }

    /**
     * Nulls exactly the fields set in bind. A field added to bind must also be cleared here.
     */
    @Override
    public void unbind(T target) {
        target.goBack = null;
        target.title = null;
        target.titleLayout = null;
        target.imgTemp = null;
        target.inputCode = null;
        target.btGetcode = null;
        target.btNextTemp = null;
        target.codeLayout = null;
        target.inputPassword = null;
        target.btOk = null;
        target.passwordLayout = null;
        target.tvnumber = null;
        target.cb1 = null;
        target.tvHintTitle = null;
    }
}
