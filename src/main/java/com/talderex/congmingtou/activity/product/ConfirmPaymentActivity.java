/*
 * Shows the confirmation screen for investing one amount in one bid, using bid and amount extras
 * from the starting intent and details fetched from the server for the logged-in user. The user
 * may pick an interest-rate coupon or a principal coupon in another activity; each pick returns
 * through onActivityResult, and refreshData recomputes expected earnings and the amount due.
 * Pressing pay opens a payment-password dialog; one request verifies the password, and only on
 * success a second request places the investment and opens the result screen. confirmInfo,
 * selectRate, selectCash, jxId and cashId are the state every step reads, and analytics events are
 * sent on submit, on each coupon pick and on completion.
 */
package com.talderex.congmingtou.activity.product;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.activity.MyWelfareActivity;
import com.talderex.congmingtou.activity.ResultSuccessActivity;
import com.talderex.congmingtou.activity.mine.ForgotPasswordActivity;
import com.talderex.congmingtou.activity.mine.ModifyPaymentPasswordActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.dialog.BaseDialog;
import com.talderex.congmingtou.dialog.CashPwdDialog;
import com.talderex.congmingtou.dialog.callback.OnDialogClickListener;
import com.talderex.congmingtou.network.bean.ConfirmPaymentBean;
import com.talderex.congmingtou.network.bean.ImmediatelyInvestBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.bean.VerifyPasswordBean;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.DateUtil;
import com.talderex.congmingtou.util.FontsUtils;
import com.talderex.congmingtou.util.GlobalContainer;
import com.talderex.congmingtou.util.InputMethodUtils;
import com.talderex.congmingtou.util.StringUtil;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmPaymentActivity extends BaseActivity implements
		CashPwdDialog.OnDialogInputFinishListener {
	/**
	 * Request codes that tell onActivityResult which coupon picker is returning, so the reply
	 * updates the right coupon's value, id and label.
	 */
	private final int REQUEST_CODE_SELECK_COUPON = 1;
	private final int REQUEST_CODE_SELECK_CASH = 2;
	private TextView tv_investment_amount, tv_expected_year_rate,
			tv_expected_rate, tv_investment_period, tv_investment_time,
			tv_profit_repaymethod, principal_coupon_count, add_coupon_count,
			tv_pay_moeny;
	private TextView confirm_pay;

	private RelativeLayout add_coupon_layout, principal_coupon_layout;

	private String bidTitle, bidId, investAmount, amout;

	/**
	 * Percentage of the chosen rate coupon as text; null until one is picked, and refreshData adds
	 * it to the base rate only when non-empty.
	 */
	private String selectRate;
	/**
	 * Face value of the chosen principal coupon as text; null until picked, and refreshData
	 * subtracts it from the investment amount.
	 */
	private String selectCash;
	/**
	 * Coupon ids sent in the investment URL; "-1" is sent while no coupon of that kind has been
	 * picked.
	 */
	private String jxId = "-1";
	private String cashId = "-1";
	/**
	 * Base rate plus any rate-coupon percentage, written only by refreshData and passed to the
	 * result screen.
	 */
	private double yearApr;

	/**
	 * Stays null until the details request succeeds with a non-null map; the pay click, the
	 * principal-coupon click and refreshData all check it first.
	 */
	private ConfirmPaymentBean.ConfimPaymentDetail confirmInfo;
	private CashPwdDialog cashPwdDialog;

	private double minimumAmount;
	private double balanceMoney;
	private String userId;
	private String ketou;

	/**
	 * Amount still to pay after the principal coupon, never below zero once refreshData has run.
	 */
	private double payMoney = 0;

	/**
	 * Reads the intent extras; the two double extras fall back to 0.00 when absent.
	 */
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_confirm_payment);
		setTitleBarView(true, "确认支付", false, false);

		bidId = getIntent().getStringExtra("bid_id");
		investAmount = getIntent().getStringExtra("investment_amount");
		bidTitle = getIntent().getStringExtra("bid_title");
		amout = getIntent().getStringExtra("amout");
		balanceMoney = getIntent().getDoubleExtra("available_amount", 0.00);
		ketou = getIntent().getStringExtra("ke_tou_amount");
		minimumAmount = getIntent().getDoubleExtra("minimumAmount", 0.00);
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
		principal_coupon_count = getView(R.id.principal_coupon_count);
		principal_coupon_layout = getView(R.id.principal_coupon_layout);
		add_coupon_layout = getView(R.id.add_coupon_layout);
		tv_pay_moeny = getView(R.id.tv_pay_moeny);
		confirm_pay = getView(R.id.confirm_pay);
	}

	@Override
	protected void setListener() {
		add_coupon_layout.setOnClickListener(this);
		confirm_pay.setOnClickListener(this);
		principal_coupon_layout.setOnClickListener(this);
	}

	/**
	 * Details are only requested for a logged-in user; when getLoginUserDoLogin returns null the
	 * screen closes without any request.
	 */
	@Override
	protected void processLogic() {
		User user = CMTApplication.getInstance()
				.getLoginUserDoLogin(mContext);
		if (user != null) {
			userId = user.getUserId();
			getDetailData();
		} else {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 强制隐藏键盘
		InputMethodUtils.hideInputMethod(this);
	}

	/**
	 * Requests the confirmation details for this bid, amount and user; the loading animation is
	 * shown first and hidden on every reply path, and only status "1" fills the screen, any other
	 * status shows the server's message.
	 */
	private void getDetailData() {
		RequestListener<ConfirmPaymentBean> listener = new RequestListener<ConfirmPaymentBean>() {

			public void handlerSuccess(ConfirmPaymentBean obj) {
				if ("1".equals(obj.status)) {
					setData(obj.confirmMap);
				} else {
					ToastManager.showMsgToast(mContext, obj.msg);
				}
				hideLoadDataAnim();
			}

			public void handlerError(int error) {
				ToastManager.showErrorToast(mContext, error);
				hideLoadDataAnim();
			}
		};
		String urlString = CMTRequestParameters.appendParameters(
				URLConstants.INVESTCONFIRM_URL, bidId, investAmount, userId);
		showLoadDataAnim();
		Requester.createRequest(urlString, listener);
	}

	/**
	 * 回填产品投资信息
	 */
	protected void setData(ConfirmPaymentBean.ConfimPaymentDetail confirmMap) {

		// A null map leaves the labels at their layout defaults and confirmInfo null, so paying
		// and picking a principal coupon stay disabled.
		if (confirmMap != null) {
			confirmInfo = confirmMap;
			tv_investment_amount.setText(StringUtil.getContent(confirmMap.investMoney
					+ "元"));
			tv_expected_year_rate.setText(StringUtil.getContent(confirmMap.apr
					+ "%"));
			tv_expected_rate.setText(StringUtil.getContent(confirmMap.earnMoney
					+ "元"));
			tv_investment_period.setText(StringUtil.getContent(confirmMap.period
					+ "天"));
			tv_investment_time.setText(StringUtil.getContent(confirmMap.investTime));
			tv_profit_repaymethod.setText(StringUtil
					.getContent(confirmMap.repaymentType));
			add_coupon_count.setText(StringUtil
					.getContent(confirmMap.myInterestCount + "张可用"));
			principal_coupon_count.setText(StringUtil
					.getContent(confirmMap.myCashTicketsCount + "张可用"));

			FontsUtils.setCMTFonts(mContext, tv_investment_amount);
			FontsUtils.setCMTFonts(mContext, tv_expected_year_rate);
			FontsUtils.setCMTFonts(mContext, tv_expected_rate);
			FontsUtils.setCMTFonts(mContext, tv_investment_period);
			FontsUtils.setCMTFonts(mContext, tv_investment_time);

			// Overwrites the server's expected-earnings and rate labels with values computed
			// locally and fills the amount-due label, which nothing above sets.
			refreshData();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.confirm_pay:
			// Without the loaded details there is nothing to confirm, and no result to show after.
			if (confirmInfo == null) {
				break;
			}
			// 支付密码

			cashPwdDialog = new CashPwdDialog(this);
			// Listeners must be attached to each newly built dialog, since a fresh instance is
			// created on every pay click.
			setDialogListener();
			cashPwdDialog.showPwdView();
			cashPwdDialog.getInputView().clearPwd();
			cashPwdDialog.getInputView().requestView();
			cashPwdDialog.setScaleWidth(1.0F);
			cashPwdDialog.show(BaseDialog.AnimType.bottom2top);
			cashPwdDialog.openKeybordDelay();
			//神策统计
			sendToSensorsData();

			break;

		// Unlike the principal picker, the rate picker opens even before details load, and it is
		// sent no investment amount.
		case R.id.add_coupon_layout:{
			Intent intent = new Intent(this, MyWelfareActivity.class);
			intent.putExtra("pay_select_coupon", true);
			intent.putExtra("coupon_flag", "1");
			startActivityForResult(intent, REQUEST_CODE_SELECK_COUPON);
		}
			break;

		case R.id.principal_coupon_layout: {
			if (confirmInfo == null) {
				break;
			}
			Intent intent = new Intent(this, MyWelfareActivity.class);
			intent.putExtra("pay_select_coupon", true);
			// Needs the loaded investment amount, which is why this branch is skipped while
			// confirmInfo is null.
			intent.putExtra("investment_amount", confirmInfo.investMoney);
			intent.putExtra("coupon_flag", "2");
			startActivityForResult(intent, REQUEST_CODE_SELECK_CASH);
		}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled picker leaves the previous selection untouched; a new pick replaces both the
		// shown value and the id sent with the investment.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_SELECK_COUPON) {
				selectRate = data.getStringExtra("select_coupon_rate");
				jxId = data.getStringExtra("select_coupon_id");
				String describe = data.getStringExtra("describe");
				String due_time = data.getStringExtra("due_time");
				add_coupon_count.setText(selectRate + "%加息劵");
				refreshData();
				//神策统计
				sendToSensorsDataRate(describe, due_time);
				
			} else if (requestCode == REQUEST_CODE_SELECK_CASH) {
				selectCash = data.getStringExtra("select_coupon_rate");
				cashId = data.getStringExtra("select_coupon_id");
				String describe = data.getStringExtra("describe");
				String due_time = data.getStringExtra("due_time");
				principal_coupon_count.setText(selectCash + "元本金劵");
				refreshData();
				
				//神策统计
				sendToSensorsDataCash(describe, due_time);
			}
		}
	}

	/**
	 * 刷新数据
	 */
	private void refreshData() {
		// Before details load there is no base rate or amount, so a coupon picked early is only
		// applied by the call from setData.
		if (confirmInfo == null) {
			return;
		}

		// apr and investMoney must parse as doubles and period as an int, or these parses throw.
		double originalRate = Double.parseDouble(confirmInfo.apr);

		int originalPeriod = Integer.parseInt(confirmInfo.period);

		// 加息券
		if (!TextUtils.isEmpty(selectRate)) {
			yearApr = Double.parseDouble(selectRate) + originalRate;
		} else {
			yearApr = originalRate;
		}

		// Simple interest over a 360-day year: amount 10000, base rate 8 and a 1.5 coupon give
		// yearApr 9.5, and over 30 days 10000 * 9.5 / 100 / 360 * 30 = 79.1666..., shown as
		// "79.17元".
		double expectedRate = Double.parseDouble(confirmInfo.investMoney) * yearApr
				/ 100 / 360 * originalPeriod;

		tv_expected_rate.setText(StringUtil.getContent(String.format("%.2f元",
				expectedRate)));
		tv_expected_year_rate.setText(StringUtil.getContent(yearApr + "%"));

		// 本金券
		if (!TextUtils.isEmpty(selectCash)) {
            // With amount 10000 and a principal coupon of 50 the amount due is 9950, shown as
            // "9950.00元"; a coupon at or above the amount clamps the result to 0 below.
            payMoney = Double.parseDouble(confirmInfo.investMoney) - Double.parseDouble(selectCash);
		} else {
			payMoney = Double.parseDouble(confirmInfo.investMoney);
		}
		if(payMoney <= 0){
			payMoney = 0;
		}

		// The inner format fixes two decimals before the value is placed in the HTML, which
		// renders it bold in the given colour.
		tv_pay_moeny.setText(Html.fromHtml(String.format(
				"待支付<b><font color='#ff603e'>%s元</font></b>",
				String.format("%.2f", payMoney))));

	}

	/**
	 * Places the investment; it shows no loading animation of its own and hides the one
	 * verifyPassword left showing when it replies.
	 */
	private void getPayData() {
		RequestListener<ImmediatelyInvestBean> listener = new RequestListener<ImmediatelyInvestBean>() {

			public void handlerSuccess(ImmediatelyInvestBean obj) {
				if ("1".equals(obj.getStatus())) {
					setInvestData(obj);
				} else {
					ToastManager.showMsgToast(mContext, obj.getMsg());
				}
				hideLoadDataAnim();
			}

			public void handlerError(int error) {
				ToastManager.showErrorToast(mContext, error);
				hideLoadDataAnim();
			}
		};
		// Parameters are joined by hand: bid "B1", user "U9", amount "1000" and no coupons give
		// the base URL followed by "B1-U9-1000&-1&-1".
		String urlString = URLConstants.IMMEDIATE_INVESTMENT_URL + bidId + "-"
				+ userId + "-" + investAmount + "&" + jxId + "&" + cashId;
		Requester.createRequest(urlString, listener);
	}

	/**
	 * 跳转投资结果页
	 */
	protected void setInvestData(ImmediatelyInvestBean obj) {
		// Opens the result screen with values from the loaded details; use_coupon_rate is null
		// when no rate coupon was picked, and the rate is passed as text.
		Intent intent = new Intent(this, ResultSuccessActivity.class);
		intent.putExtra("from_where",
				ConfirmPaymentActivity.class.getSimpleName());
		intent.putExtra("bid_title", bidTitle);

		intent.putExtra("use_coupon_rate", selectRate);
		intent.putExtra("select_coupon_rate", yearApr + "");
        
		intent.putExtra("investment_amount", confirmInfo.investMoney);
		intent.putExtra("inverst_deadline", confirmInfo.period);
		intent.putExtra("bid_id", confirmInfo.bidId);
		intent.putExtra("invest_id", obj.getInvestId());
		intent.putExtra("cashInvestAmount", confirmInfo.cashInvestAmount);

		startActivity(intent);
		
		//神策统计
		sendToSensorsDataFinish();
	}

	@Override
	public void onDialogInputFinish(Dialog dialog, String result) {
		// The keyboard is closed before the dialog is dismissed; result is the entered password,
		// which goes straight to verification.
		cashPwdDialog.closeKeybord();
		dialog.dismiss();
		verifyPassword(result);
	}

	/**
	 * Verification needs both status and right to be "1"; with no logged-in user no request is
	 * made and no animation is shown.
	 */
	private void verifyPassword(final String pwd) {
		RequestListener<VerifyPasswordBean> listener = new RequestListener<VerifyPasswordBean>() {

			public void handlerSuccess(VerifyPasswordBean obj) {
				if ("1".equals(obj.getStatus()) && "1".equals(obj.getRight())) {
					// The loading dialog stays up until the investment request's own reply.
					verifyPasswordSuccess();
					return;
				} else {
					ToastManager.showMsgToast(mContext, obj.getMsg());
				}
				hideLoadDataAnim();
			}

			public void handlerError(int error) {
				ToastManager.showErrorToast(getApplicationContext(), error);
				hideLoadDataAnim();
			}
		};

		User user = CMTApplication.getInstance()
				.getLoginUserDoLogin(mContext);
		if (user != null) {

			String urlString = CMTRequestParameters.appendParameters(
					URLConstants.VERIFY_PASSWORD_URL, user.getMobileNo(), pwd);
			showLoadDataAnim();
			Requester.createRequest(urlString, listener);
		}
	}

	/**
	 * 验证密码成功
	 */
	protected void verifyPasswordSuccess() {
		getPayData();
	}

	/**
	 * Left button cancels payment, right does nothing, and the forget link opens password
	 * recovery.
	 */
	public void setDialogListener() {

		cashPwdDialog.setOnDialogInputFinishListener(this);
		cashPwdDialog.setOnDialogClickListener(new OnDialogClickListener() {
			@Override
			public void onDialogLeftClick(Dialog dialog) {
				cashPwdDialog.closeKeybord();
				cashPwdDialog.dismiss();
			}

			@Override
			public void onDialogRightClick(Dialog dialog) {

			}

			@Override
			public void onDialogForgetClick(Dialog dialog) {
				cashPwdDialog.closeKeybord();
				cashPwdDialog.dismiss();
				Intent intent = new Intent(ConfirmPaymentActivity.this,
						ForgotPasswordActivity.class);
				intent.putExtra("from_where",
						ModifyPaymentPasswordActivity.class.getSimpleName());
				// Stores this class under the given key in the shared container so the
				// password-reset flow can read which screen it was started from.
				GlobalContainer.getInstance().putParam(
						"MODIFY_PAYMENT_PASSWORD_SUCCESS_FINISH_TO_ACTIVITY_CLASS",
						ConfirmPaymentActivity.class);
				ConfirmPaymentActivity.this.startActivity(intent);

			}
		});
	}
	
	//神策统计，投资提交
		public void sendToSensorsData(){
			try {
				if (confirmInfo != null) {
					JSONObject properties = new JSONObject();
					properties.put("productID", confirmInfo.bidId);
					properties.put("productName",  bidTitle);
					properties.put("investDayLine", Double.parseDouble(confirmInfo.period));
					properties.put("yearOfReturn", confirmInfo.apr);
					properties.put("productOfAmount", Double.parseDouble(amout));
					properties.put("minimumAmount", minimumAmount);
					properties.put("returnType", confirmInfo.repaymentType);
					properties.put("useCoupon", selectRate);
					properties.put("Amount", Double.parseDouble(confirmInfo.investMoney));

					SensorsDataAPI.sharedInstance(this).track("submitInvest",
							properties);

				}

			} catch (InvalidDataException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
					
		}
		//神策统计，投资成功
		public void sendToSensorsDataFinish(){
			try {

				JSONObject properties = new JSONObject();
				properties.put("productID", confirmInfo.bidId);
				properties.put("productName",  bidTitle);
				properties.put("investDayLine", Double.parseDouble(confirmInfo.period));
				properties.put("yearOfReturn", confirmInfo.apr);
				properties.put("productOfAmount", Double.parseDouble(amout));
				properties.put("minimumAmount", minimumAmount);
				properties.put("returnType", confirmInfo.repaymentType);
				properties.put("useCoupon", selectRate);
				properties.put("Amount", Double.parseDouble(confirmInfo.investMoney));
				properties.put("cashAmount", TextUtils.isEmpty(selectCash) ? 0.00 : Double.parseDouble(selectCash));

				SensorsDataAPI.sharedInstance(this).track("completeInvest",
						properties);

			} catch (InvalidDataException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
		//神策统计，加息券
		public void sendToSensorsDataRate(String describe, String endDate){
			try {

				JSONObject properties = new JSONObject();
		
				properties.put("limitTime", DateUtil.stringToLong(endDate));
				properties.put("CouponAmount", selectRate);
				properties.put("useDemand", describe);
			
				SensorsDataAPI.sharedInstance(mContext).track("useCoupon",
						properties);

			} catch (InvalidDataException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			
		}
		
		//神策统计，本金券
		public void sendToSensorsDataCash(String describe, String endDate){
			try {

				JSONObject properties = new JSONObject();
		
				properties.put("limitTime", DateUtil.stringToLong(endDate));
				properties.put("cashCouponAmount", TextUtils.isEmpty(selectCash) ? 0.00 : Double.parseDouble(selectCash));
				properties.put("useDemand", describe);
			
				SensorsDataAPI.sharedInstance(mContext).track("useCashCoupon",
						properties);

			} catch (InvalidDataException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			
		}

}
