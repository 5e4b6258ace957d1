/*
 * Shows one product's detail item in six text views. The item is handed in through
 * setProductDetailData, which fills the views at once, and the first time the fragment becomes
 * visible to the user setData runs again. That second pass fills the views when the item arrived
 * before they existed. Nothing is requested here; the fragment only formats what the caller gives
 * it.
 */
package com.talderex.congmingtou.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.network.bean.ProductDetailBean;
import com.talderex.congmingtou.util.FontsUtils;

public class ProductDetailsFragment extends BaseFragment {

	private TextView product_amount;
	private TextView product_period;
	private TextView product_repay_type;
	private TextView product_end_date;
	private TextView product_explain;
	private TextView product_start_amount;

	/**
	 * Set after the first visible pass so that later visibility changes do not refill the views.
	 */
	private boolean mHasLoadedOnce = false;

	private ProductDetailBean.ProductDetailItemBean details;

	/**
	 * Stores the item and fills the views immediately; a null item leaves the views as they were.
	 */
	public void setProductDetailData(ProductDetailBean.ProductDetailItemBean detail) {
		this.details = detail;
		setData();
	}

	@Override
	public View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_product_detail, null);
	}

	@Override
	protected void findViewById() {
		product_amount = getView(R.id.product_amount);
		product_start_amount = getView(R.id.product_start_amount);
		product_period = getView(R.id.product_period);
		product_repay_type = getView(R.id.product_repay_type);
		product_end_date = getView(R.id.product_end_date);
		product_explain = getView(R.id.product_explain);

		// Only the amount, start amount, period and end date fields get this font; repay type and
		// explanation keep the layout's own.
		FontsUtils.setCMTFonts(mActivity, product_amount);
		FontsUtils.setCMTFonts(mActivity, product_start_amount);
		FontsUtils.setCMTFonts(mActivity, product_period);
		FontsUtils.setCMTFonts(mActivity, product_end_date);

	}

	@Override
	public void setListener() {

	}

	@Override
	public void processLogic() {

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && !mHasLoadedOnce) {
			setData();
			mHasLoadedOnce = true;
		}
	}

	/**
	 * 设置数据
	 */
	public void setData() {
		// Amounts get a 元 suffix and the period a 天 suffix, so a period of 30 shows as 30天; the
		// explanation text is fixed and ignores the item.
		if (details != null) {
			product_amount.setText(details.amount + "元");
			product_start_amount.setText(details.minInvestAmount + "元");
			product_period.setText(details.period + "天");
			product_repay_type.setText(details.repayType);
			product_end_date.setText(details.endDate);
			product_explain.setText("聪明投理财计划是示例企业提供的，由第三方支付资金托管，灵活期限、稳健收益的投资服务计划。聪明投平台通过多层风控把关、严格项目优选，通过小额分散投标，降低投资风险，最大化用户的资金使用率，保障用户达成预期收益率。");
		}
	}
}
