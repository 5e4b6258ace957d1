/*
 * Shows a three-page swipeable guide that is built entirely in code, then hands over to
 * MainActivity. GuideAdapter builds each page from the same index into TITLES, DESCS and COLORS.
 * The page-change listener shows the start button only on the last page. Both the start button and
 * the skip text lead to enterMain, which records the current version, clears
 * GlobalParams.isSplashRunning, opens MainActivity and finishes this screen.
 */
package com.talderex.congmingtou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.activity.webview.MainActivity;
import com.talderex.congmingtou.util.GlobalParams;
import com.talderex.congmingtou.util.InfoShouji;
import com.talderex.congmingtou.util.PreferencesSaver;
import com.talderex.congmingtou.util.StringConstants;

/**
 * 引导页：本版本第一次启动时由SplashActivity打开。
 * 几页引导翻完后点"立即体验"（或"跳过"），记下当前版本号（version_name），进入MainActivity。
 */
public class GuideViewActivity extends BaseActivity {

    /**
     * TITLES, DESCS and COLORS are parallel arrays read with the same page index. getCount uses
     * TITLES.length, so all three must keep the same length or instantiateItem throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] TITLES = {"聪明投", "银行存管", "新手专享"};
    private static final String[] DESCS = {"稳健理财 收益看得见", "资金安全 放心投资", "注册即送福利 快来体验"};
    private static final int[] COLORS = {0xff3c8cf0, 0xff2fb0a0, 0xfff5a623};

    private ViewPager viewPager;
    private Button btStart;
    private TextView tvSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_view);
        viewPager = (ViewPager) findViewById(R.id.guide_view_pager);
        btStart = (Button) findViewById(R.id.guide_start);
        tvSkip = (TextView) findViewById(R.id.guide_skip);
        btStart.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        viewPager.setAdapter(new GuideAdapter());
        // ViewPager does not call onPageSelected for the first page it shows, so the start
        // button's visibility before any swipe comes from the layout.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 最后一页才显示"立即体验"
                btStart.setVisibility(position == TITLES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        if (v == btStart || v == tvSkip) {
            enterMain();
        }
    }

    /**
     * 记下当前版本，下次启动不再显示引导页，然后进入主页
     */
    private void enterMain() {
        // The version must be saved before leaving, since it is the only record that the guide was
        // shown. Calling finish afterwards keeps Back from returning to the guide.
        PreferencesSaver.setStringAttr(this, StringConstants.VERSION_NAME, InfoShouji.getVersion(this));
        GlobalParams.isSplashRunning = false;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a vertical LinearLayout made in code: a 32sp title above a 16sp
            // description, centred on the page colour. The 30 in setPadding is in pixels, so the
            // gap changes with screen density.
            LinearLayout page = new LinearLayout(GuideViewActivity.this);
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER);
            page.setBackgroundColor(COLORS[position]);
            TextView title = new TextView(GuideViewActivity.this);
            title.setText(TITLES[position]);
            title.setTextColor(0xffffffff);
            title.setTextSize(32);
            TextView desc = new TextView(GuideViewActivity.this);
            desc.setText(DESCS[position]);
            desc.setTextColor(0xffffffff);
            desc.setTextSize(16);
            desc.setPadding(0, 30, 0, 0);
            page.addView(title);
            page.addView(desc);
            container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The page view itself is returned as the key. That is why isViewFromObject can
            // compare by identity and destroyItem can cast the key back to a View.
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
