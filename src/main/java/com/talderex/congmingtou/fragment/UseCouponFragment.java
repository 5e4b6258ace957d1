/*
 * Shows one coupon from a list on a pager page: its rate, days until it expires and its end date,
 * with a % or 元 unit chosen by type. newInstance keeps the list directly and also stores it as
 * JSON in the arguments. onCreate reads the arguments back only when the list field is empty, as
 * it is after the system recreates the fragment. processLogic then fills the views from the item
 * at mPosition.
 */
package com.talderex.congmingtou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.network.bean.UseCouponBean;
import com.talderex.congmingtou.util.StringUtil;

import java.util.Arrays;
import java.util.List;

public class UseCouponFragment extends BaseFragment {

	public int mPosition;
	private TextView tv_my_welfare_rate;
	private TextView my_welfare_overdue;
	private TextView my_welfare_validity_period;
	private TextView tv_coupon_flag;
	private List<UseCouponBean.UseCouponItemBean> couponList;
	private String type;
	private boolean mHasLoadedOnce = false;

	/**
	 * Keeps the caller's list, and a copy in the arguments for a fragment rebuilt by the system.
	 * position indexes it, so it must lie within the list's bounds.
	 */
	public static Fragment newInstance(int position, List<UseCouponBean.UseCouponItemBean> list, String type) {
		UseCouponFragment pageFragment = new UseCouponFragment();
		pageFragment.mPosition = position;
		pageFragment.couponList = list;
		pageFragment.type = type;
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putString("list", new Gson().toJson(list));
		bundle.putString("type", type);
		pageFragment.setArguments(bundle);
		
		return pageFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipped when newInstance already set the list, so the JSON copy is parsed only for a
		// rebuilt fragment.
		if (couponList == null && getArguments() != null) {
			mPosition = getArguments().getInt("position");
			// Gson yields an array, which Arrays.asList wraps as a fixed-size list.
			couponList = Arrays.asList(gs.fromJson(getArguments().getString("list"), UseCouponBean.UseCouponItemBean[].class));
			type = getArguments().getString("type");
		}
	}

	@Override
	public View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_use_coupon, null);
	}

	@Override
	protected void findViewById() {
		tv_my_welfare_rate = getView(R.id.my_welfare_rate);
		my_welfare_overdue = getView(R.id.my_welfare_overdue);
		my_welfare_validity_period = getView(R.id.my_welfare_validity_period);
		tv_coupon_flag = getView(R.id.tv_coupon_flag);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void processLogic() {
		setCouponType();
	}

	public void setCouponType() {
		// Type "1" shows a % unit and "2" shows 元; any other type leaves the flag text as the
		// layout set it.
		if ("1".equals(type)) {
			tv_coupon_flag.setText("%");
		} else if ("2".equals(type)) {
			tv_coupon_flag.setText("元");
		}
		// A null item at the position leaves the three text views untouched; an index outside the
		// list throws.
		if (couponList.get(mPosition) != null) {
			tv_my_welfare_rate.setText(StringUtil.getContent(couponList.get(mPosition).rate));
			// An expireDays of 5 gives 还有5天过期.
			my_welfare_overdue.setText(StringUtil.getContent("还有" + couponList.get(mPosition).expireDays + "天过期"));
			my_welfare_validity_period.setText(StringUtil.getContent(couponList.get(mPosition).endDate));
		}
	}
}
