/*
 * First step of changing the payment password: the user types the current password, and the server
 * checks it together with the user's mobile number. A correct answer opens
 * ModifyPaymentPasswordActivity2 tagged with this class's simple name, and that screen uses the
 * tag to pick its change-password submit path. The forgot-password link instead opens
 * ForgotPasswordActivity and leaves AccountPasswordActivity in the shared GlobalContainer as the
 * screen to return to after a reset.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.bean.VerifyPasswordBean;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.GlobalContainer;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;
import com.talderex.congmingtou.view.CMTInputPassWordView;

public class ModifyPaymentPasswordActivity extends BaseActivity {

	private CMTInputPassWordView pwv_modify_payment_password;
	private View tv_forgot_password;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_modify_payment_password);
		setTitleBarView(true, "修改支付密码", false, false);
	}

	@Override
	protected void findViewById() {
		pwv_modify_payment_password = getView(R.id.pwv_modify_payment_password);
		tv_forgot_password = getView(R.id.tv_forgot_password);
	}

	@Override
	protected void setListener() {
		tv_forgot_password.setOnClickListener(this);
		// The check fires as soon as the input view reports a finished entry, so no separate
		// confirm button is involved.
		pwv_modify_payment_password.setOnInputPassWordListener(new CMTInputPassWordView.OnInputPassWordListener() {
			@Override
			public void onInputPassWordFinish(EditText pwdView, String pwd) {
				verifyPassword(pwd);
			}
		});
	}

	@Override
	protected void processLogic() {
	}

	/**
	 * 校验所输入的密码是否正确
	 * @param pwd
	 */
	private void verifyPassword(String pwd) {
		RequestListener<VerifyPasswordBean> listener = new RequestListener<VerifyPasswordBean>() {

			@Override
			public void handlerError(int errorCode) {
				ToastManager.showErrorToast(getApplicationContext(), errorCode);
				hideLoadDataAnim();
			}

			@Override
			public void handlerSuccess(VerifyPasswordBean obj) {
				// Both the status and the right flag must be "1"; a call that succeeds but reports
				// a wrong password shows the server message and stays on this screen.
				if ("1".equals(obj.getStatus()) && "1".equals(obj.getRight())){
					verifyPasswordSuccess();
				}else{
					ToastManager.showMsgToast(mContext, obj.getMsg());
				}
				hideLoadDataAnim();
			}

		};
		User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
		// With no logged-in user, nothing is sent and no loading animation is shown.
		if (user != null) {
			String urlString = CMTRequestParameters.appendParameters(URLConstants.VERIFY_PASSWORD_URL, user.getMobileNo(),
					pwd);
			showLoadDataAnim();
			Requester.createRequest(urlString, listener);
		}
	}

	/**
	 * 验证密码成功后
	 */
	protected void verifyPasswordSuccess() {
		Intent intent = new Intent(mContext, ModifyPaymentPasswordActivity2.class);
		intent.putExtra("from_where", "ModifyPaymentPasswordActivity");
		startActivityForResult(intent, 0);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_forgot_password:
			Intent intent = new Intent(mContext, ForgotPasswordActivity.class);
			intent.putExtra("from_where", ModifyPaymentPasswordActivity.class.getSimpleName());
			// Stored before the next screen starts so that ModifyPaymentPasswordActivity2 can read
			// it after a successful reset and finish back to AccountPasswordActivity instead of
			// its MainTabActivity default.
			GlobalContainer.getInstance().putParam("MODIFY_PAYMENT_PASSWORD_SUCCESS_FINISH_TO_ACTIVITY_CLASS", AccountPasswordActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
}
