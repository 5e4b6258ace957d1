/*
 * Shows the signed-in user's message notices in a paged pull-to-refresh list, ten per request, and
 * lets the user mark them read. getData builds the request from the user id and the start offset.
 * Its callback passes the page to setData and then to refreshLoadFinish, which decides whether
 * more pages may be pulled. Tapping a row opens MsgDetailsActivity for a result, and when that
 * screen reports the message as read, the row and the unread counter are updated locally. The
 * title-bar button sends a mark-all-read request that unReadCounts gates.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.adapter.MessageNoticeAdapter;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.CMTBean;
import com.talderex.congmingtou.network.bean.MessageNoticeBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTEmptyView;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;
import com.talderex.congmingtou.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class MessageNoticeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private XListView xlv_message_notice_listview;
	private MessageNoticeAdapter messageNoticeAdapter;
	/**
	 * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
	 * keeps the same reference.
	 */
	private List<MessageNoticeBean.NewsListBean> list;
	/**
	 * Last page received, kept only so refreshLoadFinish can compare its size with the page size.
	 */
	private List<MessageNoticeBean.NewsListBean> msgs;
	/**
	 * Offset of the next request: 0 for a refresh, or the current list size for a load-more.
	 */
	private int start;
	/**
	 * Unread count from the server; -1 means not yet loaded or not parsable, which blocks the
	 * mark-all-read button.
	 */
	private int unReadCounts = -1;
	private ImageView xlistview_empty;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_message_notice);
		setTitleBarView(true, "消息通知", true, false);
		title_bar_other_btn.setText("全部已读");
	}

	@Override
	protected void findViewById() {
		xlv_message_notice_listview = getView(R.id.xlv_message_notice_listview);
		xlistview_empty = getView(R.id.xlistview_empty);
		CMTEmptyView.getInstance(mContext).setEmptyView(xlistview_empty, this);
		xlv_message_notice_listview.setEmptyView(xlistview_empty);
	}
	@Override
	public void onDestroy() {
		CMTEmptyView.getInstance(this).removeEmptyView(xlistview_empty);
		super.onDestroy();
	}
	

	@Override
	protected void setListener() {
		xlv_message_notice_listview.setOnItemClickListener(this);
		xlv_message_notice_listview.setPullLoadEnable(true);
		xlv_message_notice_listview.setXListViewListener(new XListView.IXListViewListener() {// 设置监听
					@Override
					public void onRefresh() {// 下拉刷新
						start = 0;
						getData();
					}

					@Override
					public void onLoadMore() {// 上拉加载更多
						// Paging by the count loaded so far: with 20 items shown, the next request
						// asks from offset 20.
						start = list.size();
						getData();
					}
				});
	}

	@Override
	protected void processLogic() {
		list = new ArrayList<>();
		messageNoticeAdapter = new MessageNoticeAdapter(mContext, list, R.layout.item_message_notice);
		xlv_message_notice_listview.setAdapter(messageNoticeAdapter);
		getData();
	}

	/**
	 * 获取消息通知数据
	 */
	private void getData() {
		RequestListener<MessageNoticeBean> listener = new RequestListener<MessageNoticeBean>() {

			@Override
			public void handlerError(int errorCode) {
				ToastManager.showErrorToast(mContext, errorCode);
				refreshLoadFinish();
				hideLoadDataAnim();
			}

			@Override
			public void handlerSuccess(MessageNoticeBean obj) {
				if ("1".equals(obj.getStatus())) {
					try {
						// A missing or non-numeric count falls back to -1, so the all-read button
						// reports a data error instead of acting on a wrong count.
						unReadCounts = Integer.parseInt(obj.getUnReadCounts());
					} catch (Exception e) {
						unReadCounts = -1;
					}
					setData(obj.getNewsList());
				} else {
					ToastManager.showMsgToast(mContext, obj.getMsg());
				}
				refreshLoadFinish();
				hideLoadDataAnim();
			}
		};
		User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
		if (user != null) {
			String urlString = CMTRequestParameters.appendParameters(URLConstants.MSG_NOTICE_URL, user.getUserId(), "" + start,
					"10");
			showLoadDataAnim();
			Requester.createRequest(urlString, listener);
		} else {
			finish();
		}
	}

	/**
	 * 界面刷新结束
	 */
	protected void refreshLoadFinish() {
		xlv_message_notice_listview.stopRefresh();
		// A page shorter than the requested 10 means the server has no more, so pull-to-load is
		// switched off; for example, 7 items ends paging while 10 keeps it on.
		if (msgs != null && msgs.size() < 10) {
			xlv_message_notice_listview.setPullLoadFinish();
		} else {
			xlv_message_notice_listview.stopLoadMore();
		}
	}

	/**
	 * 填充数据
	 * 
	 * @param msgs
	 */
	protected void setData(List<MessageNoticeBean.NewsListBean> msgs) {
		// Only a refresh (offset 0) replaces the contents; load-more pages are appended.
		if (start == 0) {
			list.clear();
		}
		this.msgs = msgs;
		list.addAll(msgs);
		messageNoticeAdapter.notifyDataSetChanged();
	}

	/**
	 * Adapter position of the last tapped row, read back when the details screen returns.
	 */
	private int position;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object itemBean = parent.getItemAtPosition(position);
		if (itemBean instanceof MessageNoticeBean.NewsListBean) {
			this.position = position;
			Intent intent = new Intent(mContext, MsgDetailsActivity.class);
			intent.putExtra("msgId", ((MessageNoticeBean.NewsListBean) itemBean).getId());
			startActivityForResult(intent, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case MsgDetailsActivity.ALREADY_READ_RESULT_CODE:
			notifyAlreadyRead();
			break;

		default:
			break;
		}
	}

	private void notifyAlreadyRead() {
		// The adapter position counts one row ahead of the data list, so position 1 maps to
		// list.get(0).
		list.get(position - 1).setRead("1");
		messageNoticeAdapter.notifyDataSetChanged();
		unReadCounts--;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_bar_other_btn:
			// A negative count means the last load gave no usable count, and zero means nothing is
			// unread; only a positive count sends the request.
			if (unReadCounts < 0) {
				ToastManager.showShortToast(mContext, "对不起，获取网络数据错误！请检测网络或稍后再试！");
				break;
			} else if (unReadCounts == 0) {
				ToastManager.showShortToast(mContext, "您已全部已读");
				break;
			}
			notifyAllAlreadyRead();
			break;
		// Tapping the empty view retries the load with the current offset.
		case R.id.xlistview_empty:
			getData();
			break;
		default:
			break;
		}
	}

	/**
	 * 通知后台已读全部消息
	 */
	private void notifyAllAlreadyRead() {
		RequestListener<CMTBean> listener = new RequestListener<CMTBean>() {

			@Override
			public void handlerError(int errorCode) {
				ToastManager.showErrorToast(mContext, errorCode);
				refreshLoadFinish();
			}

			@Override
			public void handlerSuccess(CMTBean obj) {
				if ("1".equals(obj.getStatus())) {
					notifyAllAlreadyReadSuccess();
				} else {
					ToastManager.showMsgToast(mContext, obj.getMsg());
				}
				refreshLoadFinish();
			}
		};
		User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
		if (user != null) {
			String urlString = CMTRequestParameters.appendParameters(URLConstants.MSG_ALL_ALREADY_READ_URL, user.getUserId());
			Requester.createRequest(urlString, listener);
		}
	}

	protected void notifyAllAlreadyReadSuccess() {
		// Once the server confirms, every loaded row is marked read locally without reloading the
		// list.
		for (MessageNoticeBean.NewsListBean bean : list) {
			bean.setRead("1");
		}
		messageNoticeAdapter.notifyDataSetChanged();
		unReadCounts = 0;
	}

}
