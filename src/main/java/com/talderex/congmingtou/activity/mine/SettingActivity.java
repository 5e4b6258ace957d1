/*
 * Settings screen that routes taps on its rows to other screens, the clipboard, the phone dialer,
 * web pages or logout. findViewById stores the views, setListener registers this activity as the
 * click listener for each one, and onClick dispatches on the view ID. processLogic fills the
 * version row with the installed version. The logout button clears the stored login user and then
 * returns to the home activity.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.util.ActivityUtils;
import com.talderex.congmingtou.util.CMTDrawableUtils;
import com.talderex.congmingtou.util.CallPhoneUtils;
import com.talderex.congmingtou.util.InfoShouji;
import com.talderex.congmingtou.util.JumpToWebView;
import com.talderex.congmingtou.util.ToastManager;

/**
 * @Title: SettingActivity
 * @Package com.talderex.congmingtou.activity.mine
 * @Description: 设置界面
 */
public class SettingActivity extends BaseActivity {

	private TextView tv_setting_zhanghu_anquan;           //账户安全
	private TextView tv_setting_fenxiang_haoyou;          //分享给好友
	private TextView tv_setting_weixin_kefu;              //微信客服
	private RelativeLayout rl_setting_kefu_rexian;        //客服热线
	private TextView tv_setting_guanyu_women;             //关于我们
	private TextView tv_setting_changjian_wenti;          //常见问题
	private TextView tv_setting_dangqian_banben;          //当前版本
	private TextView tv_setting_btn;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_setting);
		setTitleBarView(true, "设置", false, false);
	}

	@Override
	protected void findViewById() {
		tv_setting_zhanghu_anquan = getView(R.id.tv_setting_zhanghu_anquan);
		tv_setting_fenxiang_haoyou = getView(R.id.tv_setting_fenxiang_haoyou);
		tv_setting_weixin_kefu = getView(R.id.tv_setting_weixin_kefu);
		rl_setting_kefu_rexian = getView(R.id.rl_setting_kefu_rexian);
		tv_setting_guanyu_women = getView(R.id.tv_setting_guanyu_women);
		tv_setting_changjian_wenti = getView(R.id.tv_setting_changjian_wenti);
		tv_setting_dangqian_banben = getView(R.id.tv_setting_dangqian_banben);
		tv_setting_btn = getView(R.id.tv_setting_btn);
		// Applies the shared large-button selector to the logout button as soon as it is found,
		// before any listener is attached.
		CMTDrawableUtils.setCMTBigButtonSelector(mContext, tv_setting_btn);
	}

	@Override
	protected void setListener() {
		// Every field must already be assigned by findViewById, since each one is dereferenced
		// here.
		tv_setting_zhanghu_anquan.setOnClickListener(this);
		tv_setting_fenxiang_haoyou.setOnClickListener(this);
		tv_setting_weixin_kefu.setOnClickListener(this);
		rl_setting_kefu_rexian.setOnClickListener(this);
		tv_setting_guanyu_women.setOnClickListener(this);
		tv_setting_changjian_wenti.setOnClickListener(this);
		// The version row gets this listener too, but onClick has no case for its ID, so a tap on
		// it reaches default and does nothing.
		tv_setting_dangqian_banben.setOnClickListener(this);
		tv_setting_btn.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		// Prefixes the version string with V; for example, a version of 2.1.0 is shown as V2.1.0.
		tv_setting_dangqian_banben.setText("V" + InfoShouji.getVersion(mContext));
    }

    @Override
    public void onClick(View v) {
        // The base class's click handling runs first, before the switch on the view ID.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_setting_zhanghu_anquan:                //账户安全
                startActivity(new Intent(mContext,AccountSecurityActivity.class));
                break;
            case R.id.tv_setting_fenxiang_haoyou:               //分享给好友
                Intent intent = new Intent(mContext, InviteFriendsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_setting_weixin_kefu:                   //微信客服
                // Puts a fixed plain-text clip on the system clipboard and confirms with a short
                // toast; no other screen is opened.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("congmingtou", "congmingtou");
                clipboardManager.setPrimaryClip(mClipData);
                ToastManager.showShortToast(mContext, "复制微信客服ID成功");
                break;
            case R.id.rl_setting_kefu_rexian:                   //客服热线
                // Hands the fixed hotline number to CallPhoneUtils.
                CallPhoneUtils.callPhone(mContext, "400-000-0000");
                break;
            case R.id.tv_setting_guanyu_women:                  //关于我们
                JumpToWebView.getIntance(mContext).jumpToAboutWe();
                break;
            case R.id.tv_setting_changjian_wenti:               //常见问题
                JumpToWebView.getIntance(mContext).jumpToCommonProblems();
                break;
            case R.id.tv_setting_btn:                           //退出当前账户
                // Clears the login user first and only then finishes back to the home activity, so
                // the session is gone before navigation starts.
                CMTApplication.getInstance().setExitLoginUser();
                ActivityUtils.finishToHomeActivity(this);
                break;
            default:
                break;
        }
    }
}
