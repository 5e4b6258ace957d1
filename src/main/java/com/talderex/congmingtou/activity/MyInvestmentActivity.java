/*
 * Shows the user's investments as three swipeable pages, one MyInvestmentFragment for each index 0
 * to 2, under three clickable labels and a sliding underline one third of the screen wide. Label
 * taps and swipes both end by resetting all three labels and coloring one with title_bar.
 * mCurrentPageIndex is updated when a page is selected, and onPageScrolled uses it to tell which
 * way the user is dragging so it can compute the underline's left margin.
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
import com.talderex.congmingtou.fragment.MyInvestmentFragment;
import com.talderex.congmingtou.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

public class MyInvestmentActivity extends BaseActivity{

	private TextView tv_possession;
	private TextView tv_appointment;
	private TextView tv_already_redeemed;
	
	private ImageView iv_tabline;
	
	private LinearLayout id_ll_possession;
	private LinearLayout id_ll_appointment;
	private LinearLayout id_ll_already_redeemed;
	
	private ViewPager viewPager;
	
	/**
	 * Width of one label slot, set in findViewById and used for both the underline width and its
	 * offset.
	 */
	private int mScreen1_3;
	/**
	 * Starts at 0, matching the pager's first page.
	 */
	private int mCurrentPageIndex;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_my_investment);
		setTitleBarView(true, "我的投资", false, false);
	}

	@Override
	protected void findViewById() {
		id_ll_possession = getView(R.id.id_ll_possession);
		id_ll_appointment = getView(R.id.id_ll_appointment);
		id_ll_already_redeemed = getView(R.id.id_ll_already_redeemed);
		tv_possession = getView(R.id.id_tv_possession);
		tv_appointment = getView(R.id.id_tv_appointment);
		tv_already_redeemed = getView(R.id.id_tv_already_redeemed);
		iv_tabline= getView(R.id.id_iv_tabline);
		viewPager = getView(R.id.id_viewpager);
		
		id_ll_possession.setOnClickListener(this);
		id_ll_appointment.setOnClickListener(this);
		id_ll_already_redeemed.setOnClickListener(this);
	
		// Integer division, so a 1080 px screen gives 360 and a 1081 px screen also gives 360.
		mScreen1_3 = PixelUtil.getScreenWidth(this) / 3;
	    
	    ViewGroup.LayoutParams lp = iv_tabline.getLayoutParams();
	    lp.width = mScreen1_3;
	    iv_tabline.setLayoutParams(lp);
	    
	    List<Fragment> fragments = new ArrayList<Fragment>();
		for (int i =0;i < 3; i ++){
			fragments.add(MyInvestmentFragment.newInstance(i));
		}
		TitleFragmentPagerAdapter adapter = new TitleFragmentPagerAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		// With three pages, a limit of 2 keeps every page created while any one is shown.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int position) {
				resetTextView();
				switch (position) {
				case 0:
					tv_possession.setTextColor(getResources().getColor(R.color.title_bar));
					break;
				case 1:
					tv_appointment.setTextColor(getResources().getColor(R.color.title_bar));
					break;
				case 2:
					tv_already_redeemed.setTextColor(getResources().getColor(R.color.title_bar));
					break;
				default:
					break;
				}
				mCurrentPageIndex = position;
			}

			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// The cast requires the underline's parent to be a LinearLayout.
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv_tabline
						.getLayoutParams();

				// position is the left page of the pair being shown. Dragging halfway from page 0
				// gives offset 0.5, so with 360 px slots the margin is 180.
				if (mCurrentPageIndex == 0 && position == 0) {// 0->1
					lp.leftMargin = (int) (positionOffset * mScreen1_3 + mCurrentPageIndex
							* mScreen1_3);

				} else if (mCurrentPageIndex == 1 && position == 0) {// 1->0
					// Going back from 1 to 0, position is 0 and the offset falls from 1. At offset
					// 0.7 the margin is 360 + (0.7 - 1) * 360 = 252.
					lp.leftMargin = (int) (mCurrentPageIndex * mScreen1_3 + (positionOffset - 1)
							* mScreen1_3);

				} else if (mCurrentPageIndex == 1 && position == 1) {// 1->2
					// At offset 0.25 the margin is 360 + 90 = 450.
					lp.leftMargin = (int) (mCurrentPageIndex * mScreen1_3 + positionOffset
							* mScreen1_3);
				} else if (mCurrentPageIndex == 2 && position == 1) {// 2->1
					// Same form as the 1 to 0 case, starting from 720: at offset 0.5 it gives 720
					// - 180 = 540.
					lp.leftMargin = (int) (mCurrentPageIndex * mScreen1_3 + (positionOffset - 1)
							* mScreen1_3);
				}
				// Any other pair of current page and position leaves leftMargin as it was before
				// it is applied again.
				iv_tabline.setLayoutParams(lp);
			}

			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	protected void setListener() {
		
	}

	@Override
	protected void processLogic() {
		
	}
	
    @Override
    protected void onResume() {
    	super.onResume();
    }
    
    /**
     * Clears all three labels so that exactly one is highlighted afterwards.
     */
    protected void resetTextView() {// 恢复文本颜色
    	tv_possession.setTextColor(getResources().getColor(R.color.black_34495e));
    	tv_appointment.setTextColor(getResources().getColor(R.color.black_34495e));
    	tv_already_redeemed.setTextColor(getResources().getColor(R.color.black_34495e));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The label is colored here as well, because setCurrentItem on the page already shown
		// fires no onPageSelected.
		resetTextView();
		switch (v.getId()) {
			case R.id.id_ll_possession:{
				tv_possession.setTextColor(getResources().getColor(R.color.title_bar));
	    		viewPager.setCurrentItem(0, true);
				break;
			}
			case R.id.id_ll_appointment:{
				tv_appointment.setTextColor(getResources().getColor(R.color.title_bar));
				viewPager.setCurrentItem(1, true);
				break;
			}
			case R.id.id_ll_already_redeemed:{
				tv_already_redeemed.setTextColor(getResources().getColor(R.color.title_bar));
				viewPager.setCurrentItem(2, true);
				break;
			}
			
			default:
				break;
		}
	}
}
