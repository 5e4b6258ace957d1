/*
 * Starts a 60-second countdown on the verification-code button and requests an SMS code for the
 * phone number and type, reporting the result in a toast. The timer starts before the request is
 * sent and nothing cancels it. As a result, the button stays disabled for the full minute even if
 * the request fails.
 */
package com.talderex.congmingtou.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.VerificationCodeBean;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;

public class VerCodeUtils {
	
	/**
	 * 获取短信验证码
	 * 
	 * @param context 上下文
	 * @param photoNumber 手机号
	 * @param type 验证码类型
	 * @param verCodeBtn 验证码按钮
	 */
	public static void getVerificationCode(final Context context,String photoNumber,String type, final TextView verCodeBtn) {
		//--定义一个60秒的倒计时:

		CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Disabling again on every tick keeps the button locked even if something else
				// re-enabled it during the countdown.
				verCodeBtn.setEnabled(false);
				// Integer division truncates, so 59400 ms remaining shows as 59.
				verCodeBtn.setText(millisUntilFinished / 1000 + "秒后重发");
			}
			
			@Override
			public void onFinish() {
				verCodeBtn.setEnabled(true);
				verCodeBtn.setText("获取验证码");
			}
		};
		countDownTimer.start();
		
		RequestListener<VerificationCodeBean> requesterListener = new RequestListener<VerificationCodeBean>() {
			@Override
			public void handlerError(int errorCode) {
				ToastManager.showErrorToast(context, errorCode);
			}
			
			@Override
			public void handlerSuccess(VerificationCodeBean obj) {
				// Status "1" means the code was sent; any other status shows the server's own
				// message instead.
				if (obj.getStatus().equals("1")) {
					ToastManager.showShortToast(context, "验证码已发送，请注意查收");
				} else {
					ToastManager.showMsgToast(context, obj.getMsg());
				}
			}
		};
		// Builds the request URL by appending the phone number and type to the code endpoint.
		String url = CMTRequestParameters.appendParameters(CMTConstant.getCode,photoNumber, type);
		Requester.createRequest(url, requesterListener);
	}
	
	
}
