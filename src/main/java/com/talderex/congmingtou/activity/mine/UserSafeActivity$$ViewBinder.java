package com.talderex.congmingtou.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talderex.congmingtou.R;

public class UserSafeActivity$$ViewBinder<T extends com.talderex.congmingtou.activity.mine.UserSafeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup. Each pair of lines finds a view by id,
        // then casts it into the matching field.
        View view;
        // findRequiredView fails, quoting the field description, if the layout lacks the id. So
        // every id listed here must exist in activity_user_safe.
        view = (View) finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
        // castView likewise fails, naming the field, if the view found under that id is not the
        // field's type, here a TextView.
        target.goBack = (TextView) finder.castView(view, R.id.go_back, "field 'goBack'");
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = (RelativeLayout) finder.castView(view, R.id.title_layout, "field 'titleLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.tvUsername = (TextView) finder.castView(view, R.id.tv_username, "field 'tvUsername'");
        view = (View) finder.findRequiredView(source, R.id.userName_layout, "field 'userNameLayout'");
        target.userNameLayout = (RelativeLayout) finder.castView(view, R.id.userName_layout, "field 'userNameLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_bankcard, "field 'tvBankcard'");
        target.tvBankcard = (TextView) finder.castView(view, R.id.tv_bankcard, "field 'tvBankcard'");
        view = (View) finder.findRequiredView(source, R.id.bankcard_Layout, "field 'bankcardLayout'");
        target.bankcardLayout = (RelativeLayout) finder.castView(view, R.id.bankcard_Layout, "field 'bankcardLayout'");
        view = (View) finder.findRequiredView(source, R.id.password_Layout, "field 'passwordLayout'");
        target.passwordLayout = (RelativeLayout) finder.castView(view, R.id.password_Layout, "field 'passwordLayout'");
        view = (View) finder.findRequiredView(source, R.id.dealpassword_Layout, "field 'dealpasswordLayout'");
        target.dealpasswordLayout = (RelativeLayout) finder.castView(view, R.id.dealpassword_Layout, "field 'dealpasswordLayout'");
        view = (View) finder.findRequiredView(source, R.id.sssbpassword_Layout, "field 'sssbpasswordLayout'");
        target.sssbpasswordLayout = (RelativeLayout) finder.castView(view, R.id.sssbpassword_Layout, "field 'sssbpasswordLayout'");
        view = (View) finder.findRequiredView(source, R.id.fingerpassword_Layout, "field 'fingerpasswordLayout'");
        target.fingerpasswordLayout = (RelativeLayout) finder.castView(view, R.id.fingerpassword_Layout, "field 'fingerpasswordLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_bb, "field 'tvBb'");
        target.tvBb = (TextView) finder.castView(view, R.id.tv_bb, "field 'tvBb'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.bb_Layout, "field 'bbLayout'");
        target.bbLayout = (RelativeLayout) finder.castView(view, R.id.bb_Layout, "field 'bbLayout'");
        view = (View) finder.findRequiredView(source, R.id.user_number, "field 'tvUserNumber'");
        target.tvUserNumber = (TextView) finder.castView(view, R.id.user_number, "field 'tvUserNumber'");
        view = (View) finder.findRequiredView(source, R.id.setting_loginpassword, "field 'settingLoginpassword'");
        target.settingLoginpassword = (TextView) finder.castView(view, R.id.setting_loginpassword, "field 'settingLoginpassword'");
        view = (View) finder.findRequiredView(source, R.id.setting_dealpassword, "field 'settingDealpassword'");
        target.settingDealpassword = (TextView) finder.castView(view, R.id.setting_dealpassword, "field 'settingDealpassword'");
        view = (View) finder.findRequiredView(source, R.id.bt_logout, "field 'btLogout'");
        target.btLogout = (Button) finder.castView(view, R.id.bt_logout, "field 'btLogout'");
        view = (View) finder.findRequiredView(source, R.id.ssmm_hint, "field 'ssmm_hint'");
        target.ssmm_hint = (TextView) finder.castView(view, R.id.ssmm_hint, "field 'ssmm_hint'");
        // The id sm_hint fills the field smhint. The assignment follows the Java field name, not
        // the id spelling.
        view = (View) finder.findRequiredView(source, R.id.sm_hint, "field 'smhint'");
        target.smhint = (TextView) finder.castView(view, R.id.sm_hint, "field 'smhint'");
    }

    /**
     * Drops every view reference so the activity no longer holds the layout. After this call each
     * listed field is null.
     */
    @Override
    public void unbind(T target) {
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
