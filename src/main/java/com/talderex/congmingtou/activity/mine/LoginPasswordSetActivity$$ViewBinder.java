package com.talderex.congmingtou.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.view.ClearEditText;

public class LoginPasswordSetActivity$$ViewBinder<T extends LoginPasswordSetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
        target.goBack = (TextView) finder.castView(view, R.id.go_back, "field 'goBack'");
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = (RelativeLayout) finder.castView(view, R.id.title_layout, "field 'titleLayout'");
        view = (View) finder.findRequiredView(source, R.id.img_temp, "field 'imgTemp'");
        target.imgTemp = (ImageView) finder.castView(view, R.id.img_temp, "field 'imgTemp'");
        view = (View) finder.findRequiredView(source, R.id.input_code, "field 'inputCode'");
        target.inputCode = (EditText) finder.castView(view, R.id.input_code, "field 'inputCode'");
        view = (View) finder.findRequiredView(source, R.id.bt_getcode, "field 'btGetcode'");
        target.btGetcode = (Button) finder.castView(view, R.id.bt_getcode, "field 'btGetcode'");
        view = (View) finder.findRequiredView(source, R.id.bt_next_temp, "field 'btNextTemp'");
        target.btNextTemp = (Button) finder.castView(view, R.id.bt_next_temp, "field 'btNextTemp'");
        view = (View) finder.findRequiredView(source, R.id.code_layout, "field 'codeLayout'");
        target.codeLayout = (LinearLayout) finder.castView(view, R.id.code_layout, "field 'codeLayout'");
        view = (View) finder.findRequiredView(source, R.id.input_password, "field 'inputPassword'");
        target.inputPassword = (ClearEditText) finder.castView(view, R.id.input_password, "field 'inputPassword'");
        view = (View) finder.findRequiredView(source, R.id.bt_ok, "field 'btOk'");
        target.btOk = (Button) finder.castView(view, R.id.bt_ok, "field 'btOk'");
        view = (View) finder.findRequiredView(source, R.id.password_layout, "field 'passwordLayout'");
        target.passwordLayout = (LinearLayout) finder.castView(view, R.id.password_layout, "field 'passwordLayout'");
        view = (View) finder.findRequiredView(source, R.id.number_hint, "field 'tvnumber'");
        target.tvnumber = (TextView) finder.castView(view, R.id.number_hint, "field 'tvnumber'");
        view = (View) finder.findRequiredView(source, R.id.password_121, "field 'cb1'");
        target.cb1 = (CheckBox) finder.castView(view, R.id.password_121, "field 'cb1'");
        view = (View) finder.findRequiredView(source, R.id.setpass_word_title, "field 'tvHintTitle'");
        target.tvHintTitle = (TextView) finder.castView(view, R.id.setpass_word_title, "field 'tvHintTitle'");
    }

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
