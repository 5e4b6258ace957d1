/*
 * Shows a user's transaction records in a paged pull-to-refresh list, with mPosition selecting
 * which kind of record the server returns. The first time the fragment is visible it reads the
 * logged-in user, resets start to 0 and requests data. Pull-to-refresh resets start, load-more
 * sets it to the number of rows held, and tapping the empty view requests again. Each response
 * replaces or extends the list behind the adapter, then refreshLoadFinish ends the loading states
 * and decides whether more can be loaded.
 */
package com.talderex.congmingtou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.adapter.TransacionRecordAdapter;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.TransactionRecordBean;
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

public class TransactionRecordFragment extends BaseFragment {
	/**
	 * Zero-based page index; the request sends it plus one, so position 0 goes out as 1.
	 */
	public int mPosition;
	private TransacionRecordAdapter adapter;
	private XListView xListView;
	private ImageView xlistview_empty;
	private List<TransactionRecordBean.TransactionRecordItemBean> list;
	private String userId;
	/**
	 * The last page received, kept only so refreshLoadFinish can compare its size with 10.
	 */
	private List<TransactionRecordBean.TransactionRecordItemBean> recordList;
	private boolean mHasLoadedOnce = false;

	public static Fragment newInstance(int position) {
		TransactionRecordFragment pageFragment = new TransactionRecordFragment();
		pageFragment.mPosition = position;
		// 同时存入参数，Fragment被系统重建时仍能取到
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		pageFragment.setArguments(bundle);
		return pageFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the position from the arguments, so a fragment rebuilt without newInstance
		// keeps it.
		if (getArguments() != null) {
			mPosition = getArguments().getInt("position");
		}
	}

	@Override
	public View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_transaction_record, null);
	}

	@Override
	protected void findViewById() {
		xListView = getView(R.id.xlv_transaction_listview);
		xlistview_empty = getView(R.id.xlistview_empty);
		CMTEmptyView.getInstance(mActivity).setEmptyView(xlistview_empty, this);
		// 给listview设置空view
		xListView.setEmptyView(xlistview_empty);
		// 支持上拉刷新
		xListView.setPullLoadEnable(true);

	}

	@Override
	public void onDestroy() {
		// Paired with setEmptyView in findViewById.
		CMTEmptyView.getInstance(mActivity).removeEmptyView(xlistview_empty);
		super.onDestroy();
	}

	@Override
	public void setListener() {
		xListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() { // 刷新
				start = 0;
				getDetailData();
			}

			@Override
			public void onLoadMore() { // 加载更多
				// The number of rows already shown becomes the offset, so holding 20 rows requests
				// from 20.
				start = list.size();
				getDetailData();
			}
		});

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.xlistview_empty:
			// Reuses the current start, so a retry repeats the offset of the last request.
			getDetailData();
			break;
		default:
			break;
		}
	}

	@Override
	public void processLogic() {
		// setData clears and appends to this same list, then notifies the adapter.
		list = new ArrayList<TransactionRecordBean.TransactionRecordItemBean>();
		adapter = new TransacionRecordAdapter(mActivity, list, R.layout.item_transaction_record);
		adapter.setCurrentPosition(mPosition);
		xListView.setAdapter(adapter);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// With no logged-in user nothing is requested, yet the flag is still set, so becoming
		// visible again does not retry.
		if (isVisibleToUser && !mHasLoadedOnce) {
			User user = CMTApplication.getInstance().getLoginUserDoLogin(mActivity);
			if (user != null) {
				userId = user.getUserId();
				start = 0;
				getDetailData();
			}
			mHasLoadedOnce = true;
		}
	}

	// 获取这个页面的数据
	private void getDetailData() {
		RequestListener<TransactionRecordBean> listener = new RequestListener<TransactionRecordBean>() {

			@Override
			public void handlerSuccess(TransactionRecordBean obj) {
				// Only a status of "1" counts as success; anything else shows the server's
				// message. This branch and the error path both finish the list and hide the
				// loading animation.
				if ("1".equals(obj.status)) {

					setData(obj.recordList);
				} else {
					ToastManager.showMsgToast(mActivity, obj.msg);
				}

				refreshLoadFinish();
				((BaseActivity) mActivity).hideLoadDataAnim();
			}

			@Override
			public void handlerError(int errorCode) {
				ToastManager.showErrorToast(mActivity, errorCode);
				refreshLoadFinish();
				((BaseActivity) mActivity).hideLoadDataAnim();
			}
		};

		// Parameters go in this order: user id, offset, page length, then the one-based record
		// kind.
		String urlString = CMTRequestParameters.appendParameters(URLConstants.TRANSACTION_RECORD_URL, userId, start + "", length + "", (mPosition + 1) + "");
		// 显示进度条
		((BaseActivity) mActivity).showLoadDataAnim();
		Requester.createRequest(urlString, listener);
	}

	/**
	 * 设置接收的数据
	 */
	protected void setData(List<TransactionRecordBean.TransactionRecordItemBean> recordList) {
		this.recordList = recordList;
		// A start of 0 means a fresh load, so old rows are dropped before adding; any other start
		// appends.
		if (start == 0) {
			list.clear();
		}
		list.addAll(recordList);
		adapter.notifyDataSetChanged();
		// 显示的没有数据
		if (list.size() == 0) {
			// Reached only when the combined list is empty, such as a refresh that returns no
			// rows.
			CMTEmptyView.showNoDataView(xlistview_empty);
		}
	}

	/**
	 * 刷新完成
	 */
	protected void refreshLoadFinish() {
		xListView.stopRefresh();
		// 如果返回的数据小于每页的数据则下次不再加载更多
		if (recordList != null && recordList.size() < 10) {
			// A page shorter than 10 rows, for example 7, is taken as the last and ends load-more.
			// If an error comes before any success, recordList is still null and load-more stays
			// enabled.
			xListView.setPullLoadFinish();
		} else { // 否则当前控件可以加载更多
			xListView.stopLoadMore();
		}
	}
}
