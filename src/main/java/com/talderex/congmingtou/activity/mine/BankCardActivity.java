/*
 * Shows the logged-in user's bank card. processLogic makes part of the hotline text clickable to
 * dial the hotline, then requests the bank info by user id. A successful response fills the card
 * number, bank icon, bank name and account holder. If no user is logged in, the screen closes
 * without a request.
 */
package com.talderex.congmingtou.activity.mine;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.BankInfoBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.CallPhoneUtils;
import com.talderex.congmingtou.util.PicassoUtils;
import com.talderex.congmingtou.util.StringUtil;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;

/**
 * Description: 银行卡
 */
public class BankCardActivity extends BaseActivity {

	private TextView tv_bank_card;
	private ImageView iv_bank_icon;
	private TextView tv_bank_name;
	private TextView tv_name;
	private TextView tv_hotline;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_bank_card);
		setTitleBarView(true, "银行卡", false, false);
	}

	@Override
	protected void findViewById() {
		tv_bank_card = getView(R.id.tv_bank_card);
		iv_bank_icon = getView(R.id.iv_bank_icon);
		tv_bank_name = getView(R.id.tv_bank_name);
		tv_name = getView(R.id.tv_name);
		tv_hotline = getView(R.id.tv_hotline);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {
		// The span only gets clicks because LinkMovementMethod is set on the same view next.
		tv_hotline.setText(getClickableSpan(tv_hotline.getText().toString()));
		tv_hotline.setMovementMethod(LinkMovementMethod.getInstance());
		// Runs after the span setup, so the hotline link works whether or not the request
		// succeeds.
		getData();
	}
	/**
	 * 获取数据
	 */
	private void getData()
	{
		RequestListener<BankInfoBean> listener = new RequestListener<BankInfoBean>() {

			@Override
			public void handlerError(int errorCode) {
				ToastManager.showErrorToast(getApplicationContext(), errorCode);
				hideLoadDataAnim();
			}

			@Override
			public void handlerSuccess(BankInfoBean obj) {
				// All three checks must pass, code 1 with non-null data and user bank; any other
				// reply shows the server message instead.
				if ((obj.getCode() == 1) && obj.getData() != null
						&& obj.getData().getUserBank() != null) {
					setData(obj.getData().getUserBank());
				} else {
					ToastManager.showMsgToast(mContext, obj.getMessage());
				}
				hideLoadDataAnim();
			}
		};

		User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
		if (user != null) {
			String urlString = CMTRequestParameters.appendParameters(URLConstants.BANKINFO_URL, user.getUserId());
			showLoadDataAnim();
			Requester.createRequest(urlString, listener);
		} else {
			// No user means no request and no data, so the screen is closed.
			finish();
		}

	}

	protected void setData(BankInfoBean.BankInfoUserBankBean bean) {
		// The full account number goes through StringUtil.editIdNumber with 4 and 4 before
		// display.
		tv_bank_card.setText(StringUtil.getContent(StringUtil.editIdNumber(bean.getAccountFull(), 4, 4)));
		PicassoUtils.setImgage(mContext,bean.getBankIconAdress(),iv_bank_icon);
		tv_bank_name.setText(StringUtil.getContent(bean.getBankStr()));
		tv_name.setText(StringUtil.getContent(bean.getAccountName()));
	}

	/**
	 * 动态修改文字，使热线号码可点击
	 * 
	 * @param text
	 * @return
	 */
	private SpannableString getClickableSpan(String text) {
		SpannableString spanableInfo = new SpannableString(text);
		// The clickable part starts right after the bank_tip string's length and runs 12
		// characters, e.g. a length of 20 gives [20, 32). The hotline view's text must be at least
		// that long, or setSpan throws IndexOutOfBoundsException.
		int start = getString(R.string.bank_tip).length();
		int end = start + 12;
		spanableInfo.setSpan(new Clickable(), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanableInfo;
	}

	/**
	 * Styles the span in orange without an underline, on the cmt_bg background. A click dials the
	 * number in R.string.hotline rather than the clicked text.
	 */
	class Clickable extends ClickableSpan {

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(getResources().getColor(R.color.orange_ff603e));
			ds.setUnderlineText(false);
			ds.bgColor = getResources().getColor(R.color.cmt_bg);
		}

		@Override
		public void onClick(View v) {
			// 拨打客服热线
			CallPhoneUtils.callPhone(mContext, getString(R.string.hotline));
		}
	}
}
