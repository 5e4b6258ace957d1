/*
 * Looks up each view of the login-password change screen by resource id in the given source and
 * stores it, cast to the field's type, in the matching field of the target activity. The quoted
 * field names are passed to the Finder so that a missing view can be reported by the field name.
 * unbind clears every field that bind filled.
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

/**
 * T can be the activity or any subclass of it; fields are written directly on target, so they must
 * be visible to this class.
 */
public class ChangeLoginPasswordActivity$$ViewBinder<T extends ChangeLoginPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each lookup's result is used only by
        // the cast on the next line.
        View view;
        view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
        target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");

        view = finder.findRequiredView(source, R.id.yl_password, "field 'ylPassword'");
        target.ylPassword = finder.castView(view, R.id.yl_password, "field 'ylPassword'");

        view = finder.findRequiredView(source, R.id.bt_next_temp1, "field 'btNextTemp1'");
        target.btNextTemp1 = finder.castView(view, R.id.bt_next_temp1, "field 'btNextTemp1'");

        view = finder.findRequiredView(source, R.id.yl_password_layout, "field 'ylPasswordLayout'");
        target.ylPasswordLayout = finder.castView(view, R.id.yl_password_layout, "field 'ylPasswordLayout'");

        view = finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
        target.newPassword = finder.castView(view, R.id.new_password, "field 'newPassword'");

        view = finder.findRequiredView(source, R.id.bt_next_temp2, "field 'btNextTemp2'");
        target.btNextTemp2 = finder.castView(view, R.id.bt_next_temp2, "field 'btNextTemp2'");

        view = finder.findRequiredView(source, R.id.news_passwordlayout, "field 'newsPasswordlayout'");
        target.newsPasswordlayout = finder.castView(view, R.id.news_passwordlayout, "field 'newsPasswordlayout'");

        // The two checkboxes have ids password_121 and password_122 but are stored as cb1 and cb2,
        // so the description names the field and not the id.
        view = finder.findRequiredView(source, R.id.password_121, "field 'cb1'");
        target.cb1 = finder.castView(view, R.id.password_121, "field 'cb1'");

        view = finder.findRequiredView(source, R.id.password_122, "field 'cb2'");
        target.cb2 = finder.castView(view, R.id.password_122, "field 'cb2'");
    }

    @Override
    public void unbind(T target) {
        target.goBack = null;
        target.ylPassword = null;
        target.btNextTemp1 = null;
        target.ylPasswordLayout = null;
        target.newPassword = null;
        target.btNextTemp2 = null;
        target.newsPasswordlayout = null;
        target.cb1 = null;
        target.cb2 = null;
    }
}
