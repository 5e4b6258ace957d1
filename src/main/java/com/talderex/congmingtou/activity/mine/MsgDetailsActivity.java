/*
 * Loads one message's details using the msgId extra and fills four text views with its title,
 * time, body and Chinese-format date. A successful load sets ALREADY_READ_RESULT_CODE as the
 * result. MessageNoticeActivity matches that code in onActivityResult to mark the tapped row read
 * and lower its unread count.
 */
package com.talderex.congmingtou.activity.mine;

import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.network.bean.MsgDetailBean;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.StringUtil;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;

public class MsgDetailsActivity extends BaseActivity {

	private TextView tv_msg_title;
	private TextView tv_msg_time;
	private TextView tv_msg_details;
	private String msgId;
	private TextView tv_msg_date;
	/**
	 * Result code shared with MessageNoticeActivity; it is set only after a successful detail
	 * load, so a failed load leaves the caller's row unread.
	 */
	protected static final int ALREADY_READ_RESULT_CODE = 200;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_msg_details);
		setTitleBarView(true, "消息详情", false, false);
	}

	@Override
	protected void findViewById() {
		tv_msg_title = getView(R.id.tv_msg_title);
		tv_msg_time = getView(R.id.tv_msg_time);
		tv_msg_details = getView(R.id.tv_msg_details);
		tv_msg_date = getView(R.id.tv_msg_date);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {
		// Read before getData because the request URL is built from this id alone, with no user
		// id.
		msgId = getIntent().getStringExtra("msgId");
		getData();
	}

	/**
	 * 获取消息详情数据
	 */
	private void getData() {
		RequestListener<MsgDetailBean> listener = new RequestListener<MsgDetailBean>() {

			@Override
			public void handlerError(int errorCode) {
				ToastManager.showErrorToast(mContext, errorCode);
				hideLoadDataAnim();
			}

			@Override
			public void handlerSuccess(MsgDetailBean obj) {
				if ("1".equals(obj.getStatus())) {
					setData(obj);
					// Viewing the detail is what counts as reading it here; this code makes no
					// separate read request.
					setResult(ALREADY_READ_RESULT_CODE);
				} else {
					ToastManager.showMsgToast(mContext, obj.getMessage());
				}
				hideLoadDataAnim();
			}
		};
		String urlString = CMTRequestParameters.appendParameters(URLConstants.MSG_DETAILS_URL, msgId);
		showLoadDataAnim();
		Requester.createRequest(urlString, listener);
	}

	/**
	 * 填充数据
	 * 
	 * @param obj
	 */
	protected void setData(MsgDetailBean obj) {
		tv_msg_title.setText(StringUtil.getContent(obj.getMsgTitle()));
		tv_msg_time.setText(StringUtil.getContent(obj.getMsgDate()));
		tv_msg_details.setText(StringUtil.getContent(obj.getMsg()));
		tv_msg_date.setText(StringUtil.getContent(obj.getMsgDateChinese()));
	}

}
