/*
 * Shows the coupons of one kind, chosen by the "coupon_flag" extra, in a ViewPager with one
 * fragment per coupon, above a pull-to-refresh list of investment products. Each onResume fetches
 * the user's coupons and the first page of products. setAvailableData rebuilds the pager and
 * selects the coupon whose id matches the "coupon_id" extra. Each page change pushes the coupon
 * list, selected position and type into UseCouponAdapter, so the product rows follow the chosen
 * coupon. Product paging is shared through the start offset: setData replaces the list at offset 0
 * and appends otherwise, and refreshLoadFinish ends paging when a page is short.
 */
package com.talderex.congmingtou.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.adapter.TitleFragmentPagerAdapter;
import com.talderex.congmingtou.adapter.UseCouponAdapter;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.fragment.UseCouponFragment;
import com.talderex.congmingtou.network.bean.ReservationInvestmentBean;
import com.talderex.congmingtou.network.bean.ReservationInvestmentBean.ReservationInvestmentItemBean;
import com.talderex.congmingtou.network.bean.UseCouponBean;
import com.talderex.congmingtou.network.bean.UseCouponBean.UseCouponItemBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTEmptyView;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.PixelUtil;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;
import com.talderex.congmingtou.view.xlistview.XListView;
import com.talderex.congmingtou.view.xlistview.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 使用加息劵/本金劵，并显示产品列表
 */
public class UseCouponActivity extends BaseActivity {

	private ImageView xlistview_empty;
	private String userId;
	private UseCouponAdapter adapter;
	private List<ReservationInvestmentItemBean> bids;
	private XListView xlistview;
	private List<ReservationInvestmentItemBean> list;
	private ViewPager viewPager;
	private int mScreen;
	private TitleFragmentPagerAdapter titleAdapter;
	private List<Fragment> fragments;
	private List<UseCouponItemBean> useCouponList = new ArrayList<UseCouponBean.UseCouponItemBean>();
	/**
	 * Coupon kind sent with the coupon request; "1" and "2" also pick the title, and any other
	 * value leaves the title unset.
	 */
	private String type = "0";
	private int couponLength;
	private String couponId;
	/**
	 * Pager index of the coupon named by couponId; it keeps its old value when no coupon matches.
	 */
	private int pos = 0;
	/**
	 * Sent unchanged as the last parameter of the coupon request; nothing here assigns it again.
	 */
	private String investMoney = "no";
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_use_coupon);
		// A missing or empty extra falls back to "0", which sets no title text.
		type = getIntent().getStringExtra("coupon_flag");
		if (TextUtils.isEmpty(type)) {
			type = "0";
		}
		if ("1".equals(type)) {
			setTitleBarView(true, "使用加息劵", false, false);
		} else if ("2".equals(type)) {
			setTitleBarView(true, "使用本金劵", false, false);
		}
		// The pager is 93% of the screen width, e.g. 1080 px * 9.3 / 10 = 1004.4, truncated to
		// 1004 px; findViewById applies it, so this must run first.
		mScreen = (int) (PixelUtil.getScreenWidth(this) * 9.3 / 10);
		couponId = getIntent().getStringExtra("coupon_id");
	}

	@Override
	protected void findViewById() {
		viewPager = getView(R.id.id_viewpager);
		ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
		lp.width = mScreen;
		viewPager.setLayoutParams(lp);
		// Keeps two pages on each side of the current one alive, so nearby coupon fragments are
		// not rebuilt while swiping.
		viewPager.setOffscreenPageLimit(2);
		fragments = new ArrayList<Fragment>();
		
		xlistview = getView(R.id.xlv_usecoupon_listview);
		xlistview_empty = getView(R.id.xlistview_empty);

		// Registers the image with the shared CMTEmptyView instance; onDestroy removes it again,
		// and a tap on it reaches onClick and retries the product request.
		CMTEmptyView.getInstance(mContext).setEmptyView(xlistview_empty, this);
		xlistview.setEmptyView(xlistview_empty);
		xlistview.setPullLoadEnable(true);
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Relies on adapter, which processLogic creates, existing before the first page
				// change.
				adapter.setCouponList(useCouponList);
				adapter.setCurrentPosition(position);
				adapter.setCouponType(type);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void onDestroy() {
		CMTEmptyView.getInstance(this).removeEmptyView(xlistview_empty);
		super.onDestroy();
	}

	@Override
	protected void setListener() {
		xlistview.setXListViewListener(new IXListViewListener() {

			@Override
			public void onRefresh() {
				start = 0;
				getDetailData();
			}

			@Override
			public void onLoadMore() {
				// Next page starts after the rows already shown, e.g. 20 loaded rows give offset
				// 20.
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
			getDetailData();
			break;
		default:
			break;
		}
	}

	@Override
	protected void processLogic() {
		list = new ArrayList<ReservationInvestmentItemBean>();
		adapter = new UseCouponAdapter(this, list, R.layout.item_use_coupon);
		xlistview.setAdapter(adapter);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Both requests run on every resume, so returning to this screen reloads the coupons and
		// resets the list to the first page; without a logged-in user the screen closes.
		User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
		if (user != null) {
			userId = user.getUserId();
			getUserCouponData();
			start = 0;
			getDetailData();
		} else {
			finish();
		}
	}
	
	/**
	 * 获取可用优惠劵
	 */
	private void getUserCouponData() {
		RequestListener<UseCouponBean> listener = new RequestListener<UseCouponBean>() {

			@Override
			public void handlerSuccess(UseCouponBean obj) {
				if ("1".equals(obj.status)) {
					setAvailableData(obj.recordList);
				} else {
					ToastManager.showMsgToast(mContext, obj.msg);
				}
				hideLoadDataAnim();
			}

			@Override
			public void handlerError(int errorCode) {
				ToastManager.showErrorToast(mContext, errorCode);
				hideLoadDataAnim();
			}
		};
		String urlString = CMTRequestParameters.appendParameters(URLConstants.RED_PACKET_URL, userId, type, investMoney);
		showLoadDataAnim();
		Requester.createRequest(urlString, listener);
	}

	protected void setAvailableData(List<UseCouponItemBean> recordList) {
		// Cleared first so a reload on resume replaces the coupons instead of appending to them.
		useCouponList.clear();
		// 定位到传入的优惠劵
		for (int i = 0; i < recordList.size(); i++) {
			UseCouponItemBean itemBean = recordList.get(i);
			// A null couponId never matches, so pos stays 0 on a first load.
			if (itemBean.id.equals(couponId)) {
				pos = i;
				break;
			}
		}
		useCouponList.addAll(recordList);
		couponLength = useCouponList.size();
		adapter.setCouponList(useCouponList);
		adapter.setCurrentPosition(pos);
		adapter.setCouponType(type);
		// All fragments and a new pager adapter are rebuilt on every coupon response, so no pages
		// from an earlier load remain.
		fragments.clear();
		for (int i = 0; i < couponLength; i++) {
			fragments.add(UseCouponFragment.newInstance(i, useCouponList, type));
		}
		titleAdapter = new TitleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(titleAdapter);
		viewPager.setCurrentItem(pos, true);
	}
	
	

	/**
	 * 获取数据
	 */
	private void getDetailData() {
		RequestListener<ReservationInvestmentBean> listener = new RequestListener<ReservationInvestmentBean>() {

			@Override
			public void handlerSuccess(ReservationInvestmentBean obj) {
				if ("1".equals(obj.status)) {
					setData(obj.bids);
				} else {
					ToastManager.showMsgToast(mContext, obj.msg);
				}
				refreshLoadFinish();
				hideLoadDataAnim();
			}

			@Override
			public void handlerError(int errorCode) {
				ToastManager.showErrorToast(mContext, errorCode);
				refreshLoadFinish();
				hideLoadDataAnim();
			}
		};
		showLoadDataAnim();
		// Requests length products from offset start; the last parameter is always "2".
		String urlString = CMTRequestParameters.appendParameters(URLConstants.RESERVATION_INVESTMENT_URL, "" + start, "" + length, "2");
		Requester.createRequest(urlString, listener);
	}

	protected void setData(List<ReservationInvestmentItemBean> bids) {
		// Kept so refreshLoadFinish can tell from the last page's size whether more pages exist.
		this.bids = bids;
		// Offset 0 means refresh or first load, so old rows are dropped; any other offset appends.
		if (start == 0) {
			list.clear();
		}
		list.addAll(bids);
		adapter.notifyDataSetChanged();
	}

	protected void refreshLoadFinish() {
		xlistview.stopRefresh();
		// A page under 10 rows ends paging, e.g. 7 rows; exactly 10 rows allow another pull-up
		// load. Before any successful response bids is null, and loading stays open.
		if (bids != null && bids.size() < 10) {
			xlistview.setPullLoadFinish();
		} else {
			xlistview.stopLoadMore();
		}
	}

}
