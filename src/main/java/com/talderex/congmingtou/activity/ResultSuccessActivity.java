/*
 * Shows a success summary after an investment, a recharge or a withdrawal, picking the case by
 * comparing the "from_where" extra with the simple class name of the calling screen.
 * loadViewLayout copies that case's extras into fields, and processLogic later fills the same
 * title and result rows from those fields, so it relies on loadViewLayout having run first. For an
 * investment the button fetches share info, opens ShareActivity for a result, and on RESULT_OK
 * reports the share with the bid id, invest id and amount. The other two cases just close the
 * page, while closing after an investment also returns to the home screen.
 */
package com.talderex.congmingtou.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.mine.RechargeActivity;
import com.talderex.congmingtou.activity.mine.WithdrawalActivity;
import com.talderex.congmingtou.activity.product.ConfirmPaymentActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.ShareInfoBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.ActivityUtils;
import com.talderex.congmingtou.util.CMTDrawableUtils;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.NumberFormatUtils;
import com.talderex.congmingtou.util.StringUtil;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;

/**
 * 
 * @ClassName: ResultSuccessActivity
 * @Description: 各项/操作成功页
 */
public class ResultSuccessActivity extends BaseActivity {

	// 来源页面
	private String fromWhere;

	// 标题
	private TextView tv_result_title;

	// 一级栏目说明
	private TextView tv_result_title_desc;

	// 二级栏目
	private TextView tv_result_one;

	private TextView tv_result_two_left;

	private TextView tv_result_two_right;

	private TextView tv_result_three_left;

	private TextView tv_result_three_right;

	private TextView tv_submit;

	// 投资金额
	private String investMoney;
	// 投资金额(含现金活动)
	private double investMoneyNew;
	// 产品标题
	private String bidTitle;
	// 选择的加息利率
	private String rate;
	// 使用加息券
	private String useCouponRate;
	// 期限(投资)
	private String period;
	
	// 充值金额
	private String rechargeAmount;
	// 可投金额
	private String availableAmount;
	// 提现金额
	private String widthdrawAmount;
	// 申请时间
	private String applyTime;
	// bidId
	private String bidId;
	// investId
	private String investId;
	/**
	 * Starts as "no", meaning no cash-activity amount. The investment case overwrites it with the
	 * extra, which is null when the caller did not send one.
	 */
	private String cashInvestAmount="no";

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_result_success);
		Intent intent = getIntent();
		// Only three values are handled: the simple names of ConfirmPaymentActivity,
		// RechargeActivity and WithdrawalActivity.
		fromWhere = intent.getStringExtra("from_where");
		if (ConfirmPaymentActivity.class.getSimpleName().equals(fromWhere)) {
			setTitleBarView(true, "投资结果", false, false);
			// 投资金额
			investMoney = intent.getStringExtra("investment_amount");
			// 产品标题
			bidTitle = intent.getStringExtra("bid_title");
			// 选择的加息利率
			rate = intent.getStringExtra("select_coupon_rate");
			// 期限(投资)
			period = intent.getStringExtra("inverst_deadline");
			// 使用加息券
			useCouponRate = intent.getStringExtra("use_coupon_rate");
			
			// bidId
			bidId = intent.getStringExtra("bid_id");
			// investId
			investId = intent.getStringExtra("invest_id");
			
			cashInvestAmount=intent.getStringExtra("cashInvestAmount");
		} else if (RechargeActivity.class.getSimpleName().equals(fromWhere)) {
			setTitleBarView(true, "充值结果", false, false);
			// 充值金额
			rechargeAmount = intent.getStringExtra("recharge_amount");
			// 可投金额
			availableAmount = intent.getStringExtra("available_amount");
		} else if (WithdrawalActivity.class.getSimpleName().equals(fromWhere)) {
			setTitleBarView(true, "提现结果", false, false);
			//申请时间
			applyTime = intent.getStringExtra("apply_time");
			//提现金额
			widthdrawAmount = intent.getStringExtra("widthdraw_amount");
		} else {
			// Because fromWhere matches no case here, processLogic sets no text and the finish()
			// override does not jump to the home screen.
			ToastManager.showShortToast(mContext, "跳转此成功页面错误");
			finish();
		}
	}

	@Override
	protected void findViewById() {
		tv_result_title = getView(R.id.tv_result_title);
		tv_result_title_desc = getView(R.id.tv_result_title_desc);

		tv_result_one = getView(R.id.tv_result_one);

		tv_result_two_left = getView(R.id.tv_result_two_left);
		tv_result_two_right = getView(R.id.tv_result_two_right);

		tv_result_three_left = getView(R.id.tv_result_three_left);
		tv_result_three_right = getView(R.id.tv_result_three_right);

		tv_submit = getView(R.id.tv_submit);
		// Applies the app's large-button background selector to the action button.
		CMTDrawableUtils.setCMTBigButtonSelector(mContext, tv_submit);
	}

	@Override
	protected void setListener() {
		tv_submit.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		if (ConfirmPaymentActivity.class.getSimpleName().equals(fromWhere)) {
			// If the value is not "no", a non-empty amount is parsed and added, so "1000" plus
			// "50" gives 1050.00. Double.parseDouble throws NumberFormatException on non-numeric
			// text.
			if(!"no".equals(cashInvestAmount)){
               if(!TextUtils.isEmpty(cashInvestAmount)){
                 double cashAmount=Double.parseDouble(cashInvestAmount);
                 investMoneyNew = Double.parseDouble(investMoney);
                 investMoneyNew = investMoneyNew + cashAmount;
               }
			}else{
				investMoneyNew = Double.parseDouble(investMoney);
			}
			if (!TextUtils.isEmpty(rate)) {
				NumberFormatUtils.toDouble(rate);
			}
			// The period is read as a whole number of days. The bonus is amount × 0.2% / 360 ×
			// days, so 10000 over 90 days gives 10000 × 0.002 / 360 × 90 = 5.00 yuan.
			double periodValue = NumberFormatUtils.toInt(period);
			// 分享后再加息0.2%的年化收益，按360天计
			double shareBonus = investMoneyNew * 0.2 / 100 / 360 * periodValue;

			// 一级标题
			tv_result_title.setText("您已投资成功");
			tv_result_title_desc.setText("分享给好友再加息0.2%,您可多收入"
					+ String.format("%.2f元", shareBonus));
			// 二级标题
			tv_result_one.setText(StringUtil.getContent(bidTitle));
			tv_result_two_left.setText("投资金额");
			// Shows the combined amount with two decimals. This is the same investMoneyNew that is
			// later sent to the share screen and the server.
			tv_result_two_right.setText(String.format("%.2f元", investMoneyNew));
			// 三级标题
			tv_result_three_left.setText("使用加息劵");
			if (!TextUtils.isEmpty(useCouponRate)) {
				tv_result_three_right.setText(StringUtil
						.getContent(useCouponRate) + "%");
			} else {
				// Without a coupon the row still shows a rate, a fixed "0.0%".
				tv_result_three_right.setText("0.0%");
			}

			tv_submit.setText("分享好友");
		} else if (RechargeActivity.class.getSimpleName().equals(fromWhere)) {
			// 一级标题
			tv_result_title.setText("您已充值成功");
			// INVISIBLE keeps the description row's space in the layout, unlike the GONE used for
			// tv_result_one.
			tv_result_title_desc.setVisibility(View.INVISIBLE);
			// 二级标题
			tv_result_one.setVisibility(View.GONE);
			
			tv_result_two_left.setText("充值金额");
			tv_result_two_right.setText(StringUtil.getContent(rechargeAmount) + "元");
			// 三级标题
			tv_result_three_left.setText("可投金额");
			tv_result_three_right.setText(StringUtil.getContent(availableAmount) + "元");

			tv_submit.setText("完成");
		} else if (WithdrawalActivity.class.getSimpleName().equals(fromWhere)) {
			// 一级标题
			tv_result_title.setText("您已申请提现成功");
			tv_result_title_desc.setText("预计最快1-3工作日到账");
			// 二级标题
			tv_result_one.setVisibility(View.GONE);
			
			tv_result_two_left.setText("申请时间");
			// Only the application time is drawn in this gray. The other value rows keep the
			// layout's color.
			tv_result_two_right.setTextColor(getResources().getColor(R.color.gray_8ea1b4));
			tv_result_two_right.setText(StringUtil.getContent(applyTime));
			// 三级标题
			tv_result_three_left.setText("提现金额");
			tv_result_three_right.setText(StringUtil.getContent(widthdrawAmount) + "元");

			tv_submit.setText("完成");
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_submit:
			if (ConfirmPaymentActivity.class.getSimpleName().equals(fromWhere)) {
				// If no logged-in user comes back, the click does nothing.
				User user = CMTApplication.getInstance().getLoginUserDoLogin(
						mContext);
				if (user != null) {
					// 获取分享信息
					getShareInfo(user.getUserId());
				}
			} else if (RechargeActivity.class.getSimpleName()
					.equals(fromWhere)) {
				finish();
			} else if (WithdrawalActivity.class.getSimpleName().equals(
					fromWhere)) {
				finish(); // 提现
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish(), so in the investment case both the back path and the button
		// path end on the home screen.
		if (ConfirmPaymentActivity.class.getSimpleName().equals(fromWhere)) {
			  ActivityUtils.finishToHomeActivity(this);
		}
	}

	private void getShareInfo(String userId) {
		RequestListener<ShareInfoBean> requestListener = new RequestListener<ShareInfoBean>() {

			@Override
			public void handlerSuccess(ShareInfoBean obj) {
				// Only status "1" opens the share screen. Any other status shows the server's msg
				// instead.
				if ("1".equals(obj.status)) {
					setData(obj);
				} else {
					ToastManager.showMsgToast(ResultSuccessActivity.this,
							obj.msg);
				}
				// Hides the loading animation on both the success and the error path, pairing with
				// showLoadDataAnim before the request.
				hideLoadDataAnim();
			}

			@Override
			public void handlerError(int errorCode) {
				ToastManager.showErrorToast(ResultSuccessActivity.this,
						errorCode);
				hideLoadDataAnim();
			}
		};

		// Appends the user id as a parameter to SHARE_INFO_URL.
		String url = CMTRequestParameters.appendParameters(
				URLConstants.SHARE_INFO_URL, userId);
		showLoadDataAnim();
		Requester.createRequest(url, requestListener);
	}

	protected void setData(ShareInfoBean obj) {
		Intent intent = new Intent(ResultSuccessActivity.this,
				ShareActivity.class);
		// 分享的标题
		intent.putExtra("share_title", obj.title);
		// 分享的文本
		intent.putExtra("share_text", obj.desc);
		// 分享的url
		intent.putExtra("share_url", obj.link);
		// 分享图片的url
		intent.putExtra("share_image_url", obj.imgUrl);
		// 来源页面
		intent.putExtra("from_where",
				ConfirmPaymentActivity.class.getSimpleName());
		// The bid id, invest id and amount are passed on so the share screen keeps the investment
		// context.
		intent.putExtra("bid_id", bidId);
		intent.putExtra("invest_id", investId);
		// Concatenating a double gives text such as "1050.0", not the two-decimal form shown on
		// screen.
		intent.putExtra("investment_amount", investMoneyNew + "");
		// 这种打开方式，知道需要将结果返回该Activity
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK disables the share button so sharing cannot be repeated from this page,
		// and reports the share (INVEST_SHAREAMT_URL, +0.2%). The request code is not checked.
		if (resultCode == RESULT_OK) {
			tv_submit.setEnabled(false);
			getShareSuccessInfo();
		}
	}

	/**
	 * Reports a completed share for this investment. It sends the user's mobile number, bidId,
	 * investId and the amount to INVEST_SHAREAMT_URL.
	 */
	private void getShareSuccessInfo() {
		RequestListener<ShareInfoBean> requestListener = new RequestListener<ShareInfoBean>() {

			@Override
			public void handlerSuccess(ShareInfoBean obj) {
				// Both statuses show the server message. The button was already disabled in
				// onActivityResult, so it stays disabled either way.
				if ("1".equals(obj.status)) {
					tv_submit.setEnabled(false);
					ToastManager.showMsgToast(ResultSuccessActivity.this,
							obj.msg);
				} else {
					ToastManager.showMsgToast(ResultSuccessActivity.this,
							obj.msg);
				}
				hideLoadDataAnim();
			}

			@Override
			public void handlerError(int errorCode) {
				ToastManager.showErrorToast(ResultSuccessActivity.this,
						errorCode);
				hideLoadDataAnim();
			}
		};

		User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
		// Without a logged-in user no request is sent and no animation is shown.
		if (user != null) {
			String url = CMTRequestParameters.appendParameters(
					URLConstants.INVEST_SHAREAMT_URL, user.getMobileNo(),
					bidId, investId, investMoneyNew + "");
			showLoadDataAnim();
			Requester.createRequest(url, requestListener);
		}
	}

}
