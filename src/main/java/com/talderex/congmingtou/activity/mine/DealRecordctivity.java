/*
 * Hosts a tabbed list of transaction records. Five tab labels and five fragments are paired by
 * position and handed to an IndicatorViewPager, which links a FixedIndicatorView to a ViewPager.
 * init builds the fragment list before setting the adapter, because the adapter reads from that
 * list by index. Selected and unselected tabs share one text size and differ only in colour, and
 * the back arrow closes the activity.
 */
package com.talderex.congmingtou.activity.mine;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.fragment.recordFragment.RecordLiCaiFragment;
import com.talderex.congmingtou.fragment.recordFragment.RecordRechargeFragment;
import com.talderex.congmingtou.fragment.recordFragment.RecordRedBagFragment;
import com.talderex.congmingtou.fragment.recordFragment.RecordShuHuiFragment;
import com.talderex.congmingtou.fragment.recordFragment.RecordTiXianFragment;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DealRecordctivity extends FragmentActivity implements View.OnClickListener {

    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.vp_indicator)
    FixedIndicatorView vpIndicator;
    @Bind(R.id.vp_cysh)
    ViewPager vpCysh;
    FragmentManager fm;
    FragmentTransaction ft;
    RecordRechargeFragment rechargeFragment;
    RecordLiCaiFragment liCaiFragment;
    RecordShuHuiFragment shuHuiFragment;
    RecordTiXianFragment tiXianFragment;
    RecordRedBagFragment redBagFragment;
    private List<Fragment> fragments = new ArrayList<>();
    private IndicatorViewPager indicatorViewPager;
    /**
     * Position i of this array labels fragments.get(i), so the order here must match the add order
     * in init. For example, position 2 labels RecordShuHuiFragment.
     */
    private String[] tab = {"充值", "理财", "回款", "提现", "红包"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_recordctivity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        // Each fragment is created once and kept in this list; the adapter returns these same
        // instances rather than building new ones.
        fragments.add(rechargeFragment = new RecordRechargeFragment());
        fragments.add(liCaiFragment = new RecordLiCaiFragment());
        fragments.add(shuHuiFragment = new RecordShuHuiFragment());
        fragments.add(tiXianFragment = new RecordTiXianFragment());
        fragments.add(redBagFragment = new RecordRedBagFragment());
        fm = getFragmentManager();
        ft = fm.beginTransaction();
        goBack.setOnClickListener(this);
        //设置滚动图
        vpIndicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.app_bule), 5));
        //设置字体颜色大小
        float unSelectSize = 14;
        int selectColor = getResources().getColor(R.color.app_bule);
        int unSelectColor = getResources().getColor(R.color.app_tv_gray);
        // Both sizes are 14, so a tab's label keeps its size when selected and only changes
        // colour, from gray to blue.
        vpIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(unSelectSize, unSelectSize));
        indicatorViewPager = new IndicatorViewPager(vpIndicator, vpCysh);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // A limit of 5 with five pages keeps every page attached, so swiping between tabs does not
        // tear down and rebuild a fragment's view. The pager and the indicator wrapper both
        // receive the same limit.
        vpCysh.setOffscreenPageLimit(5);
        indicatorViewPager.setPageOffscreenLimit(5);
        vpCysh.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View view) {

        // Only the back arrow is registered with this listener, and a click on it finishes the
        // activity.
        switch (view.getId()) {
            case R.id.go_back:

                finish();
                break;

        }

    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(android.support.v4.app.FragmentManager fragmentManager) {
            super(fragmentManager);

        }

        @Override
        public int getCount() {
            // The hard-coded 5 must equal both tab.length and fragments.size(); a larger count
            // would index past the end of either list.
            return 5;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // The indicator may hand back an earlier tab view, and only a null one is inflated.
            // The label is set on every call, so a reused view always shows the right text.
            if (convertView == null) {
                convertView = LayoutInflater.from(DealRecordctivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tv_tab);
            textView.setText(tab[position]);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Both handlers are empty, so a request given this callback has no visible effect on the
     * screen.
     */
    private final class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(String response, int id) {

        }
    }
}
