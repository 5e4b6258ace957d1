/*
 * Confirms a reservation for an investment product. The product id, term, rate and repayment
 * method come from the launching Intent, and the booking details for the logged-in user are
 * fetched and shown. The user may pick an interest coupon in MyWelfareActivity, which changes the
 * shown rate and recomputes the expected income locally. Tapping confirm opens the
 * payment-password dialog. The entered password is checked on the server, and only when it is
 * accepted is the booking request sent; the screen then opens MyInvestmentActivity and closes.
 * Analytics events go out on submit and on success.
 */
package com.talderex.congmingtou.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.mine.ForgotPasswordActivity;
import com.talderex.congmingtou.activity.mine.ModifyPaymentPasswordActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.dialog.BaseDialog;
import com.talderex.congmingtou.dialog.CashPwdDialog;
import com.talderex.congmingtou.dialog.callback.OnDialogClickListener;
import com.talderex.congmingtou.network.bean.CMTBean;
import com.talderex.congmingtou.network.bean.ConfirmAppointmentBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.bean.VerifyPasswordBean;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.FontsUtils;
import com.talderex.congmingtou.util.GlobalContainer;
import com.talderex.congmingtou.util.GlobalParams;
import com.talderex.congmingtou.util.StringUtil;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmAppointmentActivity extends BaseActivity implements	CashPwdDialog.OnDialogInputFinishListener {

	private TextView tv_investment_amount, tv_expected_year_rate,
			tv_expected_rate, tv_investment_period, tv_investment_time;
	private TextView add_coupon_count, tv_profit_repaymethod;
	private RelativeLayout add_coupon_layout;
	private TextView tv_pay_moeny,confirm_pay;
	/**
	 * Request code for the coupon picker, checked in onActivityResult.
	 */
	private final int REQUEST_CODE_SELECK_COUPON = 1;
	/**
	 * period, apr, repayType and investid come from the launching Intent, and userId from the
	 * logged-in user. selectRate comes from the coupon picker and stays null until a coupon is
	 * chosen.
	 */
	private String period, apr, repayType, investid, userId, selectRate;
	private CashPwdDialog cashPwdDialog;

	/**
	 * Server booking details. They stay null until getAppointData succeeds, and while null both
	 * refreshData and the submit analytics event do nothing.
	 */
	ConfirmAppointmentBean.ConfirmAppointmentItemBean confirmInfo;
	/**
	 * jxId is the chosen coupon id and is sent as -1 when no coupon has been picked; preAmount is
	 * the booking amount taken from the server reply.
	 */
	private String jxId = "-1", preAmount;
	private double yearApr;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_confirm_appointment);
		setTitleBarView(true, "确认预约", false, false);
		Intent intent = getIntent();
		// The extra keys must match what the launching screen puts, including the spelling
		// inverst_deadline.
		investid = intent.getStringExtra("invest_id");
		period = intent.getStringExtra("inverst_deadline");
		apr = intent.getStringExtra("apr");
		repayType = intent.getStringExtra("paymethod");
	}

	@Override
	protected void findViewById() {
		tv_investment_amount = getView(R.id.tv_investment_amount);
		tv_expected_year_rate = getView(R.id.tv_expected_year_rate);
		tv_expected_rate = getView(R.id.tv_expected_rate);
		tv_investment_period = getView(R.id.tv_investment_period);
		tv_investment_time = getView(R.id.tv_investment_time);
		tv_profit_repaymethod = getView(R.id.tv_profit_repaymethod);

		add_coupon_count = getView(R.id.add_coupon_count);
		add_coupon_layout = getView(R.id.add_coupon_layout);
		tv_pay_moeny = getView(R.id.tv_pay_moeny);
		confirm_pay = getView(R.id.confirm_pay);
	}

	@Override
	protected void setListener() {
		add_coupon_layout.setOnClickListener(this);
		confirm_pay.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		// If no user is logged in, the screen closes at once and no request is made.
		User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
		if (null == user) {
			finish();
			return;
		}
		userId = user.getUserId();
		getAppointData();
	}

	private void getAppointData() {
		RequestListener<ConfirmAppointmentBean> requestListener = new RequestListener<ConfirmAppointmentBean>() {

			@Override
			public void handlerSuccess(ConfirmAppointmentBean obj) {
				// Status 1 means success; any other status shows the server message. The loading
				// dialog is hidden in both cases and also on a network error.
				if ("1".equals(obj.status)) {
					setData(obj.data);
				} else {
					ToastManager.showMsgToast(mContext,obj.msg);
				}
				hideLoadDataAnim();
			}

			@Override
			public void handlerError(int errorCode) {
				ToastManager.showErrorToast(mContext, errorCode);
				hideLoadDataAnim();
			}
		};
		String urlString = URLConstants.CONFIRM_APPOINTMENT_URL;
		// Parameters are appended in the order investid, period, apr, userId.
		urlString = CMTRequestParameters.appendParameters(urlString, investid,
				period, apr, userId);
		// 显示数据加载
		showLoadDataAnim();
		Requester.createRequest(urlString, requestListener);
	}

	/**
	 * Fills the views from the server reply; a null reply leaves them unchanged and confirmInfo
	 * stays null. The term label uses the Intent value, while amount, rate, income and date come
	 * from the server.
	 */
	protected void setData(ConfirmAppointmentBean.ConfirmAppointmentItemBean confirmMap) {
		if (confirmMap != null) {
			confirmInfo = confirmMap;
			preAmount = confirmMap.preAmount;
			tv_investment_amount.setText(StringUtil
					.getContent(confirmMap.preAmount + "元"));
			tv_expected_year_rate.setText(StringUtil.getContent(confirmMap.apr
					+ "%"));
			tv_expected_rate.setText(StringUtil.getContent(confirmMap.preIncome
					+ "元"));
			tv_investment_period.setText(StringUtil.getContent(period + "天"));
			tv_investment_time.setText(StringUtil.getContent(confirmMap.preDate));
			tv_profit_repaymethod.setText(StringUtil
					.getContent(repayType));
			add_coupon_count.setText(StringUtil
					.getContent(confirmMap.myInterestCount + "张可用"));
			FontsUtils.setCMTFonts(mContext, tv_investment_amount);
			FontsUtils.setCMTFonts(mContext, tv_expected_year_rate);
			FontsUtils.setCMTFonts(mContext, tv_expected_rate);
			FontsUtils.setCMTFonts(mContext, tv_investment_period);
			FontsUtils.setCMTFonts(mContext, tv_investment_time);
			// The amount is shown bold in a highlight color through an HTML snippet.
			tv_pay_moeny.setText(Html.fromHtml(String.format("预约金额<b><font color='#ff603e'>%s元</font></b>", confirmMap.preAmount)));
		}
	}

	@Override
	public void onClick(View v) {
		// The base class handles the title bar back button.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.confirm_pay:
			// A new password dialog is built on every tap, with the field cleared, full width,
			// sliding up from the bottom and the keyboard opened after a delay.
			cashPwdDialog = new CashPwdDialog(this);
			setDialogListener();
			cashPwdDialog.showPwdView();
			cashPwdDialog.getInputView().clearPwd();
			cashPwdDialog.getInputView().requestView();
			cashPwdDialog.setScaleWidth(1.0f);
			cashPwdDialog.show(BaseDialog.AnimType.bottom2top);
			cashPwdDialog.openKeybordDelay();

			// Calls this class's public submit event, not the private page-view report in
			// BaseActivity.
			sendToSensorsData();
			break;

		case R.id.add_coupon_layout:
			Intent intent = new Intent(this, MyWelfareActivity.class);
			// These extras ask MyWelfareActivity to act as a coupon picker; the choice comes back
			// under REQUEST_CODE_SELECK_COUPON.
			intent.putExtra("pay_select_coupon", true);
			intent.putExtra("coupon_flag", "1");
			startActivityForResult(intent, REQUEST_CODE_SELECK_COUPON);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves the earlier coupon choice and shown values untouched. On
		// success the picker must return both the rate and the id extras.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_SELECK_COUPON) {
				selectRate = data.getStringExtra("select_coupon_rate");
				jxId = data.getStringExtra("select_coupon_id");
				add_coupon_count.setText(selectRate + "%加息劵");
				refreshData();
			}
		}
	}

	/**
	 * Recomputes the expected income from the base rate plus the coupon rate, using a 360-day
	 * year. For preAmount 10000, base apr 8, coupon 1 and period 30, yearApr is 9 and profit is
	 * 10000 * 9 / 100 / 360 * 30 = 75.00. Nothing happens until the booking details have arrived.
	 */
	private void refreshData() {
		if (confirmInfo != null) {
			double baseApr = Double.parseDouble(confirmInfo.apr);
			int day = Integer.parseInt(period);
			if(!TextUtils.isEmpty(selectRate)){
				this.yearApr = baseApr + Double.parseDouble(selectRate);
			}else{
				this.yearApr = baseApr ;
			}
			double profit = Double.parseDouble(confirmInfo.preAmount)
					* this.yearApr / 100 / 360 * day;
			tv_expected_rate.setText(StringUtil
					.getContent(String.format("%.2f元", profit)));
			tv_expected_year_rate.setText(StringUtil.getContent(this.yearApr
					+ "%"));
		}
	}

	private void confirmAppointData() {
		RequestListener<CMTBean> requestListener = new RequestListener<CMTBean>() {

			@Override
			public void handlerSuccess(CMTBean obj) {
				// On success it opens MyInvestmentActivity, closes this screen, sends the
				// completion event and sets the flag GlobalParams.mRefreshInverstList.
				if ("1".equals(obj.getStatus())) {
					ToastManager.showShortToast(mContext, "您已预约成功");

					startActivity(new Intent(ConfirmAppointmentActivity.this,
							MyInvestmentActivity.class));
					finish();

					sendToSensorsDataFinish();

					GlobalParams.mRefreshInverstList = true;
				} else {
					ToastManager.showMsgToast(mContext, obj.getMsg());
				}
				hideLoadDataAnim();
			}

			@Override
			public void handlerError(int errorCode) {
				ToastManager.showErrorToast(mContext, errorCode);
				hideLoadDataAnim();
			}
		};
		// Built by hand, not with appendParameters. For user 12, amount 5000, period 30, product 7
		// and no coupon, the URL ends in 12-5000-30-7&-1.
		String urlString = URLConstants.CONFIRM_APPOINTMENT_BTN_URL + userId
				+ "-" + preAmount + "-" + period + "-" + investid + "&" + jxId;
		// 显示数据加载
		showLoadDataAnim();
		Requester.createRequest(urlString, requestListener);
	}

	/**
	 * Checks the payment password on the server together with the user's mobile number. Only
	 * status 1 with right 1 goes on to the booking request; every other outcome shows the server
	 * message and hides the loading dialog.
	 */
	private void verifyPassword(String accountPass) {
		RequestListener<VerifyPasswordBean> requestListener = new RequestListener<VerifyPasswordBean>() {
			@Override
			public void handlerError(int errorCode) {
				ToastManager.showErrorToast(getApplicationContext(), errorCode);
				hideLoadDataAnim();
			}

			@Override
			public void handlerSuccess(VerifyPasswordBean obj) {
				if ("1".equals(obj.getStatus())) {
					if ("1".equals(obj.getRight())) {
						// The loading dialog stays up until the booking request's own reply.
						verifyPasswordSuccess();
						return;
					} else {
						ToastManager.showMsgToast(mContext, obj.getMsg());
					}
				} else {
					ToastManager.showMsgToast(mContext, obj.getMsg());
				}
				hideLoadDataAnim();
			}
		};
		User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
		// Without a logged-in user nothing is sent and no loading dialog appears.
		if (null == user) {
			return;
		}
		String userMobile = user.getMobileNo();
		String urlString = URLConstants.VERIFY_PASSWORD_URL;
		urlString = CMTRequestParameters.appendParameters(urlString,
				userMobile, accountPass);
		// 显示数据加载
		showLoadDataAnim();
		Requester.createRequest(urlString, requestListener);
	}


	/**
	 * Runs after the password is accepted; here it sends the booking.
	 */
	protected void verifyPasswordSuccess() {
		confirmAppointData();
	}

	/**
	 * Must run after cashPwdDialog is created, as onClick does. The right button does nothing, the
	 * left one closes the keyboard and the dialog, and the forgot link opens
	 * ForgotPasswordActivity.
	 */
	public void setDialogListener() {
		cashPwdDialog.setOnDialogInputFinishListener(this);
		cashPwdDialog.setOnDialogClickListener(new OnDialogClickListener() {

			@Override
			public void onDialogRightClick(Dialog dialog) {

			}

			@Override
			public void onDialogLeftClick(Dialog dialog) {
				cashPwdDialog.closeKeybord();
				cashPwdDialog.dismiss();

			}

			@Override
			public void onDialogForgetClick(Dialog dialog) {
				cashPwdDialog.closeKeybord();
				cashPwdDialog.dismiss();
				Intent intent = new Intent(ConfirmAppointmentActivity.this,
						ForgotPasswordActivity.class);
				intent.putExtra("from_where",
						ModifyPaymentPasswordActivity.class.getSimpleName());
				// Records this activity's class in GlobalContainer under this key before the
				// password reset screen opens.
				GlobalContainer.getInstance().putParam(
						"MODIFY_PAYMENT_PASSWORD_SUCCESS_FINISH_TO_ACTIVITY_CLASS",
						ConfirmAppointmentActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onDialogInputFinish(Dialog dialog, String accountPay) {
		cashPwdDialog.closeKeybord();
		dialog.dismiss();
		verifyPassword(accountPay);
	}

	/**
	 * Sends the submit event with amount and term as numbers (0 when empty), plus the rate, the
	 * repayment text and the coupon rate, which is null if none was chosen. It is skipped while
	 * confirmInfo is null, and errors are only printed.
	 */
	public void sendToSensorsData(){
		try {
			if(confirmInfo!=null){
				JSONObject properties = new JSONObject();
				properties.put("Amount",TextUtils.isEmpty(confirmInfo.preAmount)?0d:Double.parseDouble(confirmInfo.preAmount));
				properties.put("investDayLine",TextUtils.isEmpty(period)?0d:Double.parseDouble(period));
				properties.put("yearOfReturn",confirmInfo.apr);
				properties.put("returnType",tv_profit_repaymethod.getText().toString());
				properties.put("useCoupon",selectRate);
				SensorsDataAPI.sharedInstance(mContext).track("reservationInvest_submit", properties);
			}
		} catch (InvalidDataException | JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same fields as the submit event, sent as the completion event after a successful booking.
	 */
	public void sendToSensorsDataFinish(){
		try {
			JSONObject properties = new JSONObject();
			properties.put("Amount",TextUtils.isEmpty(confirmInfo.preAmount)?0d:Double.parseDouble(confirmInfo.preAmount));
			properties.put("investDayLine",TextUtils.isEmpty(period)?0d:Double.parseDouble(period));
			properties.put("yearOfReturn",confirmInfo.apr);
			properties.put("returnType",tv_profit_repaymethod.getText().toString());
			properties.put("useCoupon",selectRate);
			SensorsDataAPI.sharedInstance(mContext).track("reservationInvest_complete", properties);
		} catch (InvalidDataException | JSONException e) {
			e.printStackTrace();
		}
	}

}
