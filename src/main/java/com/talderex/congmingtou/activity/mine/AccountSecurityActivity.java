/*
 * Account and security hub. Each resume sets the bank card label from the logged-in user's
 * real-name state. Clicks open the account password screen, the bank card screen (only for a
 * logged-in user that passes CheckUtils.checkRealNameState), or one of two web pages through
 * JumpToWebView.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.util.CheckUtils;
import com.talderex.congmingtou.util.JumpToWebView;

/**
 * Description: 账户与安全
 */
public class AccountSecurityActivity extends BaseActivity {

	//账户密码
	private TextView tv_account_security_zhanghu_mima;
	//银行卡
	private RelativeLayout rl_account_security_yinhangka;
	//银行卡状态
	private TextView tv_account_security_yinhangka;
	//安全保障
	private TextView tv_account_security_anquan_baozhang;
	//服务协议
	private TextView tv_account_security_fuwu_xieyi;
	
	/**
	 * Refreshed on every resume and null when no user is logged in.
	 */
	private User user;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_account_security);
		setTitleBarView(true, "账户与安全", false, false);
	}

	@Override
	protected void findViewById() {
		tv_account_security_zhanghu_mima = getView(R.id.tv_account_security_zhanghu_mima);
		rl_account_security_yinhangka = getView(R.id.rl_account_security_yinhangka);
		tv_account_security_yinhangka = getView(R.id.tv_account_security_yinhangka);
		tv_account_security_anquan_baozhang = getView(R.id.tv_account_security_anquan_baozhang);
		tv_account_security_fuwu_xieyi = getView(R.id.tv_account_security_fuwu_xieyi);
	}

	@Override
	protected void setListener() {
		tv_account_security_zhanghu_mima.setOnClickListener(this);
		rl_account_security_yinhangka.setOnClickListener(this);
		tv_account_security_anquan_baozhang.setOnClickListener(this);
		tv_account_security_fuwu_xieyi.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
		// The label follows the real-name state, not any bank data: state "1" shows the set text,
		// and any other state or no user shows the prompt to set one up.
		if(user != null && "1".equals(user.getRealNameState())){
			tv_account_security_yinhangka.setText("已设置");
		}else{
			tv_account_security_yinhangka.setText("去设置");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_account_security_zhanghu_mima:
			// 账户密码
			startActivity(new Intent(mContext, AccountPasswordActivity.class));
			break;
		case R.id.rl_account_security_yinhangka:
			//银行卡
			if(user != null && CheckUtils.checkRealNameState(this,user.getRealNameState())){
				startActivity(new Intent(mContext,BankCardActivity.class));
			}
			break;
		case R.id.tv_account_security_anquan_baozhang:
			//安全保障
			JumpToWebView.getIntance(mContext).jumpToSecurity();
			break;
		case R.id.tv_account_security_fuwu_xieyi:
			//风险提示书
			JumpToWebView.getIntance(mContext).jumpToRiskAgreement();
			break;
		default:
			break;
		}
	}
}
