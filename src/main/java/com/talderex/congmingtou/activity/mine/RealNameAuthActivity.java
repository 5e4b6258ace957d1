/*
 * Shows the logged-in user's verified account name and edited ID number, fetched from the
 * bank-info endpoint. processLogic looks up the login user, shows the loading animation and sends
 * a request keyed by the user ID. The listener then either fills the two TextViews through setData
 * or shows the server message, and it hides the animation in every outcome. With no login user the
 * screen closes itself and sends no request.
 */
package com.talderex.congmingtou.activity.mine;

import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.BankInfoBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.StringUtil;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;

/**
 * @Title: RealNameAuthActivity
 * @Package com.talderex.congmingtou.activity.mine
 * @Description: 实名认证
 */
public class RealNameAuthActivity extends BaseActivity {

	private TextView tv_real_name_auth_name;
	private TextView tv_real_name_auth_id;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_real_name_auth);
		setTitleBarView(true, "实名认证", false, false);
	}

	@Override
	protected void findViewById() {
		tv_real_name_auth_name = getView(R.id.tv_real_name_auth_name);
		tv_real_name_auth_id = getView(R.id.tv_real_name_auth_id);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		// Both callbacks hide the loading animation, so it does not stay up after the request
		// completes or fails.
		RequestListener<BankInfoBean> listener = new RequestListener<BankInfoBean>() {
			@Override
			public void handlerError(int errorCode) {
				ToastManager.showErrorToast(getApplicationContext(), errorCode);
				hideLoadDataAnim();
			}

			@Override
			public void handlerSuccess(BankInfoBean obj) {
				// Data is shown only when code is 1 and both the data object and its userBank are
				// non-null; any other reply shows a message toast instead.
				if (obj.getCode() == 1 && obj.getData() != null
						&& obj.getData().getUserBank() != null) {
					setData(obj.getData().getUserBank());
				} else {
					ToastManager.showMsgToast(mContext, obj.getMessage());
				}
				hideLoadDataAnim();
			}
		};
		// A null user ends the activity, so setData is never reached without a user ID to request
		// with.
		User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
		if (user != null) {
			String urlString = CMTRequestParameters.appendParameters(URLConstants.BANKINFO_URL, user.getUserId());
			showLoadDataAnim();
			Requester.createRequest(urlString, listener);
		} else {
			finish();
		}
	}

	/**
	 * 填充控件
	 *
	 * @param userBank
	 */
	protected void setData(BankInfoBean.BankInfoUserBankBean userBank) {
		tv_real_name_auth_name.setText(StringUtil.getContent(userBank.getAccountName()));
		// The ID number goes through editIdNumber with 3 and 4 before getContent, so only the
		// edited form reaches the view.
		tv_real_name_auth_id.setText(StringUtil.getContent(StringUtil.editIdNumber(userBank.getIdNumber(), 3, 4)));
	}

}
