/*
 * Account and password screen. Each resume reads the logged-in user and shows either the real name
 * or a prompt to verify, plus the invite code, or dashes when no user is found. It also shows the
 * gesture password switch, read from a preference that defaults to on. Clicks copy the invite
 * code, open the real-name or payment-password screens, or edit the gesture password. Each change
 * of the switch is written back to the same preference key.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.util.CheckUtils;
import com.talderex.congmingtou.util.GestureLockUtils;
import com.talderex.congmingtou.util.PreferencesSaver;
import com.talderex.congmingtou.util.StringUtil;
import com.talderex.congmingtou.util.ToastManager;

/**
 * Description: 账户与密码
 */
public class AccountPasswordActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	// 实名认证
	private RelativeLayout rl_account_password_shiming_renzheng;
	// 实名认证状态
	private TextView tv_account_password_shiming_renzheng_state;
	// 我的邀请码
	private TextView tv_account_password_wode_yaoqingma;
	// 修改支付密码
	private TextView tv_account_password_xiugai_zhifu_mima;
	// 手势密码开关
	private ToggleButton tb_account_password_shoushi_mima;
	// 修改手势密码
	private TextView tv_account_password_xiugai_shoushi_mima;

	/**
	 * Refreshed on every resume and null when no user is logged in; onClick checks it before
	 * opening screens that need one.
	 */
	private User user;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_account_password);
		setTitleBarView(true, "账户与密码", false, false);
	}

	@Override
	protected void findViewById() {
		rl_account_password_shiming_renzheng = getView(R.id.rl_account_password_shiming_renzheng);
		tv_account_password_shiming_renzheng_state = getView(R.id.tv_account_password_shiming_renzheng_state);
		tv_account_password_wode_yaoqingma = getView(R.id.tv_account_password_wode_yaoqingma);
		tv_account_password_xiugai_zhifu_mima = getView(R.id.tv_account_password_xiugai_zhifu_mima);
		tb_account_password_shoushi_mima = getView(R.id.tb_account_password_shoushi_mima);
		tv_account_password_xiugai_shoushi_mima = getView(R.id.tv_account_password_xiugai_shoushi_mima);
	}

	@Override
	protected void setListener() {
		rl_account_password_shiming_renzheng.setOnClickListener(this);
		tv_account_password_wode_yaoqingma.setOnClickListener(this);
		tv_account_password_xiugai_zhifu_mima.setOnClickListener(this);
		tv_account_password_xiugai_shoushi_mima.setOnClickListener(this);
		tb_account_password_shoushi_mima.setOnCheckedChangeListener(this);
	}

	@Override
	protected void processLogic() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		String realName;
		String yaoqingCode;
		user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
		if (user != null) {
			// Only state "1" shows the stored real name; any other state shows the verify prompt.
			if ("1".equals(user.getRealNameState())) {
				realName = StringUtil.getContent(user.getRealName());
			} else {
				realName = "去认证";
			}
			yaoqingCode = StringUtil.getContent(user.getInviteCode());
		} else {
			realName = "——";
			yaoqingCode = "——";
		}
		tv_account_password_shiming_renzheng_state.setText(realName);
		tv_account_password_wode_yaoqingma.setText(yaoqingCode);

		// 手势密码是否开启
		boolean isOpenGesturesPassword = PreferencesSaver.getBooleanAttrDefaultTrue(this, "is_open_gestures_password");
		// If this changes the switch, onCheckedChanged fires and stores the value just read, which
		// leaves the preference unchanged.
		tb_account_password_shoushi_mima.setChecked(isOpenGesturesPassword);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rl_account_password_shiming_renzheng:
			// 实名认证
			if (user != null && CheckUtils.checkRealNameState(this, user.getRealNameState())) {
				startActivity(new Intent(mContext, RealNameAuthActivity.class));
			}
			break;
		case R.id.tv_account_password_wode_yaoqingma:
			// 复制
			ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies the text as displayed, so with no user the dashes are copied.
			ClipData mClipData = ClipData.newPlainText("wo_de_yaoqing_code",
					tv_account_password_wode_yaoqingma.getText().toString());
			clipboardManager.setPrimaryClip(mClipData);
			ToastManager.showShortToast(mContext, "复制邀请码成功");
			break;
		case R.id.tv_account_password_xiugai_zhifu_mima:
			// 修改支付密码
			if (user != null && CheckUtils.checkRealNameState(this, user.getRealNameState())) {
				startActivity(new Intent(mContext, ModifyPaymentPasswordActivity.class));
			}
			break;
		case R.id.tv_account_password_xiugai_shoushi_mima:
			// 修改手势密码
			GestureLockUtils.editPassword(mContext);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Saved as soon as the switch changes, under the key onResume reads.
		PreferencesSaver.setBooleanAttr(this, "is_open_gestures_password", isChecked);
	}
}
