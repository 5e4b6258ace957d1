/*
 * Second step of setting a payment password: the new password is entered twice in the same input
 * view, and the submit button is made visible once both entries match. pwdCount tracks which entry
 * is expected, and back steps from the second entry to the first instead of leaving.
 * fromWhereState comes from the launching intent's from_where extra and chooses the submit call.
 * An in-app change sends only the confirmed entry. The forgot-password path sends both entries and
 * then finishes back to a screen taken from GlobalContainer.
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.activity.MainTabActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.manager.AppManager;
import com.talderex.congmingtou.network.bean.CMTBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.ActivityUtils;
import com.talderex.congmingtou.util.CMTDrawableUtils;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.GlobalContainer;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;
import com.talderex.congmingtou.view.CMTInputPassWordView;

public class ModifyPaymentPasswordActivity2 extends BaseActivity {

	private CMTInputPassWordView pwv_modify_payment_password;
	/**
	 * 1 for a change started from ModifyPaymentPasswordActivity, 2 for the forgot-password flow;
	 * any other extra closes the screen in processLogic.
	 */
	private int fromWhereState;
	private TextView tv_modify_payment_password_submit;
	private TextView tv_tip;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_modify_payment_password2);
		setTitleBarView(true, "修改支付密码", false, false);
	}

	@Override
	protected void findViewById() {
		tv_tip = getView(R.id.tv_tip);
		pwv_modify_payment_password = getView(R.id.pwv_modify_payment_password);
		tv_modify_payment_password_submit = getView(R.id.tv_modify_payment_password_submit);
		CMTDrawableUtils.setCMTBigButtonSelector(mContext, tv_modify_payment_password_submit);
	}

	@Override
	protected void setListener() {
		tv_modify_payment_password_submit.setOnClickListener(this);
		pwv_modify_payment_password.setOnInputPassWordListener(new CMTInputPassWordView.OnInputPassWordListener() {
			@Override
			public void onInputPassWordFinish(EditText pwdView, String pwd) {
				// The first entry is kept and the view cleared for the confirmation; a mismatched
				// second entry only shows a toast and leaves the button hidden, so the user can
				// enter the confirmation again.
				if (pwdCount == 1) {
					firstPassword = pwd;
					pwdCount++;
					pwv_modify_payment_password.clearPwd();
					tv_tip.setText("请再次输入以确认");
				} else {
					secondPassword = pwd;
					if (firstPassword.equals(secondPassword)) {
						tv_modify_payment_password_submit.setVisibility(View.VISIBLE);
						tv_modify_payment_password_submit.setEnabled(true);
					} else {
						ToastManager.showShortToast(mContext,"两次密码不同，请重新设置");
					}
				}
			}
		});
	}

	@Override
	protected void processLogic() {
		String fromWhere = getIntent().getStringExtra("from_where");
		// Matched against the simple class names that the launching screens put in from_where.
		if (ModifyPaymentPasswordActivity.class.getSimpleName().equals(fromWhere)) {
			fromWhereState = 1;
		} else if (ForgotPasswordActivity.class.getSimpleName().equals(fromWhere)) {
			fromWhereState = 2;
		} else {
			ToastManager.showShortToast(mContext, "开启确认密码页面错误");
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back_btn:
			clickBack();
			break;
		case R.id.tv_modify_payment_password_submit:// 提交新密码
			if (fromWhereState == 1) {
				modifyPasswordSubmit();
			} else if (fromWhereState == 2) {
				forgotPasswordSubmit();
			}
			break;
		default:
			break;
		}
	}

	protected String secondPassword;
	/**
	 * 1 while the first entry is expected, 2 after it has been taken.
	 */
	private int pwdCount = 1;
	protected String firstPassword = "";


	@Override
	public void onBackPressed() {
		clickBack();
	}

	/**
	 * 点击返回
	 */
	private void clickBack() {
		// On the confirmation step, back returns to the first entry and hides the submit button
		// rather than closing the screen.
		if (pwdCount == 1) {
			finish();
		} else {
			pwdCount = 1;
			pwv_modify_payment_password.clearPwd();
			tv_tip.setText("设置新密码");
			tv_modify_payment_password_submit.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 找回支付密码提交
	 */
	private void forgotPasswordSubmit() {
		RequestListener<CMTBean> listener = new RequestListener<CMTBean>() {

			@Override
			public void handlerError(int errorCode) {
				ToastManager.showErrorToast(getApplicationContext(), errorCode);
				hideLoadDataAnim();
			}

			@Override
			public void handlerSuccess(CMTBean obj) {
				if ("1".equals(obj.getStatus())) {
					ToastManager.showShortToast(mContext,"修改支付密码成功");
					// Uses the class stored by ModifyPaymentPasswordActivity's forgot-password
					// link; when none is stored, the flow ends on MainTabActivity.
					Class modifyPaymentPasswordSuccessFinishToActivityClass = (Class) GlobalContainer.getInstance().getParam("MODIFY_PAYMENT_PASSWORD_SUCCESS_FINISH_TO_ACTIVITY_CLASS", Object.class);
					if (modifyPaymentPasswordSuccessFinishToActivityClass == null) {
						modifyPaymentPasswordSuccessFinishToActivityClass = MainTabActivity.class;
					}
					AppManager.getAppManager().finishToActivity(modifyPaymentPasswordSuccessFinishToActivityClass);
				} else {
					ToastManager.showMsgToast(mContext, obj.getMsg());
				}
				hideLoadDataAnim();
			}

		};
		User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
		if (user != null) {
			String urlString = CMTRequestParameters.appendParameters(URLConstants.FORGOT_PASSWORD_URL, user.getMobileNo(),
					firstPassword, secondPassword);
			showLoadDataAnim();
			Requester.createRequest(urlString, listener);
		}
	}

	/**
	 * 在账户密码进入的修改支付密码
	 */
	private void modifyPasswordSubmit() {
		RequestListener<CMTBean> listener = new RequestListener<CMTBean>() {

			@Override
			public void handlerError(int errorCode) {
				ToastManager.showErrorToast(getApplicationContext(), errorCode);
			}

			@Override
			public void handlerSuccess(CMTBean obj) {
				if ("1".equals(obj.getStatus())) {
					ToastManager.showShortToast(mContext,"修改支付密码成功");
					// A successful change unwinds to AccountPasswordActivity, closing this screen
					// and the verification step.
					ActivityUtils.finishToActivity(ModifyPaymentPasswordActivity2.this, AccountPasswordActivity.class);
				} else {
					ToastManager.showMsgToast(mContext, obj.getMsg());
				}
			}

		};
		User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
		if (user != null) {
			// Sends the confirmation entry; this path shows no loading animation.
			String urlString = CMTRequestParameters.appendParameters(URLConstants.RESET_PAY_PWD_URL, user.getMobileNo(), secondPassword);
			Requester.createRequest(urlString, listener);
		}
	}
}
