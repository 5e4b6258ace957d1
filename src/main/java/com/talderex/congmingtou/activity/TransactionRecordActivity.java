/*
 * Shows transaction records on two swipeable pages, recharge at index 0 and withdrawal at index 1,
 * each built by TransactionRecordFragment.newInstance. A page can be chosen by tapping its header
 * tab or by swiping. Both routes reset both tab labels to the default color and then highlight the
 * chosen one. An indicator bar half the screen wide slides under the tabs by changing its left
 * margin during scrolling, based on mCurrentPageIndex, which onPageSelected keeps up to date.
 */
package com.talderex.congmingtou.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.adapter.TitleFragmentPagerAdapter;
import com.talderex.congmingtou.fragment.TransactionRecordFragment;
import com.talderex.congmingtou.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordActivity extends BaseActivity {

	// 充值
	private LinearLayout id_ll_recharge; // 充值按钮

	private LinearLayout id_ll_withdrawals; // 提现按钮

	private ViewPager viewPager; // 标签页

	private TextView tv_recharge; // 标签页的充值

	private TextView tv_withdrawals; // 标签页的提现

	// tab滚动条
	private ImageView iv_tabline;
	// 当前页卡
	private int mCurrentPageIndex;
	// 屏幕宽度的一半
	private int mScreen1_2;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_transaction_record);

		setTitleBarView(true, "交易记录", false, false);
	}

	@Override
	protected void findViewById() {
		id_ll_recharge = getView(R.id.id_ll_recharge); // 充值按钮
		id_ll_withdrawals = getView(R.id.id_ll_withdrawals); // 提现按钮
		viewPager = getView(R.id.id_viewpager); // 标签页
		tv_recharge = getView(R.id.id_tv_recharge); // 标签页的充值
		tv_withdrawals = getView(R.id.id_tv_withdrawals); // 标签页的提现
		iv_tabline = getView(R.id.id_iv_tabline); // 滚动条

		// Each tab takes half the screen width, so on a 1080 px screen the bar is 540 px wide and
		// moves between margins 0 and 540.
		mScreen1_2 = PixelUtil.getScreenWidth(this) / 2;
		ViewGroup.LayoutParams lp = iv_tabline.getLayoutParams();
		lp.width = mScreen1_2;
		iv_tabline.setLayoutParams(lp);

		List<Fragment> fragments = new ArrayList<Fragment>();
		// The loop index becomes the fragment's type: 0 is shown under the recharge tab and 1
		// under the withdrawal tab, matching the setCurrentItem calls in onClick.
		for (int i = 0; i < 2; i++) {
			fragments.add(TransactionRecordFragment.newInstance(i));
		}

		TitleFragmentPagerAdapter adapter = new TitleFragmentPagerAdapter(
				getSupportFragmentManager(), fragments);
		// A limit of 1 with two pages keeps the page that is not shown alive, so switching does
		// not rebuild it.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(adapter);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				resetTextView();
				switch (position) {

				case 0:
					tv_recharge.setTextColor(getResources().getColor(
							R.color.title_bar));
					break;
				case 1:
					tv_withdrawals.setTextColor(getResources().getColor(
							R.color.title_bar));
					break;
				}
				mCurrentPageIndex = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				// The cast requires the bar's parent in the layout to be a LinearLayout.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_tabline.getLayoutParams();
				// Moving from page 0 with offset 0.5 gives a margin of 0.5 × 540 + 0 = 270 on a
				// 1080 px screen.
				if (mCurrentPageIndex == 0 && position == 0) { // 0 -> 1
					lp.leftMargin = (int) (positionOffset * mScreen1_2 + mCurrentPageIndex
							* mScreen1_2);
				} else if (mCurrentPageIndex == 1 && position == 0) { // 1 -> 0
					// On page 1 while dragging back, ViewPager reports position 0. An offset of
					// 0.5 gives 540 + (0.5 − 1) × 540 = 270.
					lp.leftMargin = (int) (mCurrentPageIndex * mScreen1_2 + (positionOffset - 1)
							* mScreen1_2);

				} else if (mCurrentPageIndex == 1 && position == 1) { // 1 -> 2
					lp.leftMargin = (int) (mCurrentPageIndex * mScreen1_2 + mScreen1_2
							* positionOffset);
				} else if (mCurrentPageIndex == 2 && position == 1) { // 2 -> 1
					lp.leftMargin = (int) (mCurrentPageIndex * mScreen1_2 + (positionOffset - 1)
							* mScreen1_2);
				}
				iv_tabline.setLayoutParams(lp);

			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	protected void setListener() {
		id_ll_recharge.setOnClickListener(this);
		id_ll_withdrawals.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
	}

	/**
	 * 重置textView
	 */
	protected void resetTextView() {
		tv_recharge.setTextColor(getResources().getColor(R.color.black_34495e));
		tv_withdrawals.setTextColor(getResources()
				.getColor(R.color.black_34495e));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Clears both highlights first, so only the tapped tab keeps the title_bar color.
		resetTextView();
		switch (v.getId()) {
		case R.id.id_ll_recharge: // 充值按钮
			tv_recharge.setTextColor(getResources().getColor(R.color.title_bar));
			// A smooth switch also fires onPageSelected, which sets the same highlight again and
			// updates mCurrentPageIndex for the bar.
			viewPager.setCurrentItem(0, true);
			break;
		case R.id.id_ll_withdrawals: // 提现按钮
			tv_withdrawals.setTextColor(getResources().getColor(
					R.color.title_bar));
			viewPager.setCurrentItem(1, true);
			break;
		}
	}

}
