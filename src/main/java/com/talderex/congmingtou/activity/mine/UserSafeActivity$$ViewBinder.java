/*
 * Connects the twenty view fields of UserSafeActivity to the views in its inflated layout. bind
 * looks each id up in source through the finder, casts the found view to the field's declared type
 * and stores it on the target. unbind sets the same twenty fields back to null. bind must run
 * after the layout exists and before any code touches these fields. The two methods list the same
 * fields, so a field added to one needs a matching line in the other.
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

/**
 * The bound on T lets the binder write the activity's package-private fields directly, which
 * compiles only while it stays in the same package as UserSafeActivity.
 */
public class UserSafeActivity$$ViewBinder<T extends com.talderex.congmingtou.activity.mine.UserSafeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each castView call consumes it before the next
        // findRequiredView replaces it.
        View view;
        view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
        target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
        view = finder.findRequiredView(source, R.id.userName_layout, "field 'userNameLayout'");
        target.userNameLayout = finder.castView(view, R.id.userName_layout, "field 'userNameLayout'");
        view = finder.findRequiredView(source, R.id.tv_bankcard, "field 'tvBankcard'");
        target.tvBankcard = finder.castView(view, R.id.tv_bankcard, "field 'tvBankcard'");
        view = finder.findRequiredView(source, R.id.bankcard_Layout, "field 'bankcardLayout'");
        target.bankcardLayout = finder.castView(view, R.id.bankcard_Layout, "field 'bankcardLayout'");
        view = finder.findRequiredView(source, R.id.password_Layout, "field 'passwordLayout'");
        target.passwordLayout = finder.castView(view, R.id.password_Layout, "field 'passwordLayout'");
        view = finder.findRequiredView(source, R.id.dealpassword_Layout, "field 'dealpasswordLayout'");
        target.dealpasswordLayout = finder.castView(view, R.id.dealpassword_Layout, "field 'dealpasswordLayout'");
        view = finder.findRequiredView(source, R.id.sssbpassword_Layout, "field 'sssbpasswordLayout'");
        target.sssbpasswordLayout = finder.castView(view, R.id.sssbpassword_Layout, "field 'sssbpasswordLayout'");
        view = finder.findRequiredView(source, R.id.fingerpassword_Layout, "field 'fingerpasswordLayout'");
        target.fingerpasswordLayout = finder.castView(view, R.id.fingerpassword_Layout, "field 'fingerpasswordLayout'");
        view = finder.findRequiredView(source, R.id.tv_bb, "field 'tvBb'");
        target.tvBb = finder.castView(view, R.id.tv_bb, "field 'tvBb'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.bb_Layout, "field 'bbLayout'");
        target.bbLayout = finder.castView(view, R.id.bb_Layout, "field 'bbLayout'");
        // Here the id user_number feeds the field tvUserNumber, so the id and field names differ;
        // the description string follows the field.
        view = finder.findRequiredView(source, R.id.user_number, "field 'tvUserNumber'");
        target.tvUserNumber = finder.castView(view, R.id.user_number, "field 'tvUserNumber'");
        view = finder.findRequiredView(source, R.id.setting_loginpassword, "field 'settingLoginpassword'");
        target.settingLoginpassword = finder.castView(view, R.id.setting_loginpassword, "field 'settingLoginpassword'");
        view = finder.findRequiredView(source, R.id.setting_dealpassword, "field 'settingDealpassword'");
        target.settingDealpassword = finder.castView(view, R.id.setting_dealpassword, "field 'settingDealpassword'");
        view = finder.findRequiredView(source, R.id.bt_logout, "field 'btLogout'");
        target.btLogout = finder.castView(view, R.id.bt_logout, "field 'btLogout'");
        view = finder.findRequiredView(source, R.id.ssmm_hint, "field 'ssmm_hint'");
        target.ssmm_hint = finder.castView(view, R.id.ssmm_hint, "field 'ssmm_hint'");
        // Likewise sm_hint goes to smhint, while ssmm_hint above keeps its underscore, matching
        // the field names declared in the activity.
        view = finder.findRequiredView(source, R.id.sm_hint, "field 'smhint'");
        target.smhint = finder.castView(view, R.id.sm_hint, "field 'smhint'");
    }

    @Override
    public void unbind(T target) {
        // Clears every reference set by bind so the target no longer holds views after unbinding;
        // the views themselves and source are not touched.
        target.goBack = null;
        target.title = null;
        target.titleLayout = null;
        target.tvUsername = null;
        target.userNameLayout = null;
        target.tvBankcard = null;
        target.bankcardLayout = null;
        target.passwordLayout = null;
        target.dealpasswordLayout = null;
        target.sssbpasswordLayout = null;
        target.fingerpasswordLayout = null;
        target.tvBb = null;
        target.tvName = null;
        target.bbLayout = null;
        target.tvUserNumber = null;
        target.settingLoginpassword = null;
        target.settingDealpassword = null;
        target.btLogout = null;
        target.ssmm_hint = null;
        target.smhint = null;
    }
}
