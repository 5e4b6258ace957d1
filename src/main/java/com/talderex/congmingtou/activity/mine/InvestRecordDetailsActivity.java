/*
 * Shows one investment record as three swipeable pages: a details fragment, a ZhaiQuankFragment
 * and a web page, switched by a fixed indicator bar above a ViewPager. onCreate reads the
 * "investId" and "type" extras and builds the three fragments into fs in tab order. It then wires
 * the indicator, the pager and MyAdapter, which maps each position to a label in tab and a page in
 * fs. The activity registers with EventBus in onCreate and unregisters in onDestroy, so EventYBQ
 * posts reach it only in between.
 */
package com.talderex.congmingtou.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.fragment.InvestRecordDetailsFragment;
import com.talderex.congmingtou.fragment.WebViewFragment;
import com.talderex.congmingtou.fragment.ZhaiQuankFragment;
import com.talderex.congmingtou.network.event.EventYBQ;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class InvestRecordDetailsActivity extends FragmentActivity implements View.OnClickListener{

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
    /**
     * Labels are indexed by the same position as fs, so the two must stay the same length and
     * order; getCount uses tab.length, so a label without a fragment makes fs.get throw.
     */
    private String[] tab = {"投资详情", "资产组合", "投资协议"};
    private IndicatorViewPager indicatorViewPager;
    private List<Fragment> fs = new ArrayList<>();
    String priod;
    int investId;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_record_details);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; between the two calls EventYBQ posts are delivered
        // to onEventMainThread.
        EventBus.getDefault().register(this);
        // A missing extra defaults to 0, for "type" here and for "investId" below.
        type=getIntent().getIntExtra("type", 0);
        fs.add(new InvestRecordDetailsFragment(getIntent().getIntExtra("investId", 0), type));
        fs.add(new ZhaiQuankFragment());
        // investId is turned into a string by appending it to "", so investId 42 passes "42" and
        // "0" to h5investYBQ.
        fs.add(new WebViewFragment(CMTConstant.h5investYBQ(getIntent().getIntExtra("investId", 0)+"","0")));

        vpIndicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.app_bule), 5));
        float unSelectSize = 14;
        int selectColor = getResources().getColor(R.color.app_bule);
        int unSelectColor = getResources().getColor(R.color.app_tv_gray);
        // The selected and unselected sizes are both 14, so a tab change alters only the text
        // color.
        vpIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(unSelectSize, unSelectSize));
        indicatorViewPager = new IndicatorViewPager(vpIndicator, vpCysh);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // A limit of 5 is more than the three pages, so once created, no page is dropped while the
        // user swipes.
        vpCysh.setOffscreenPageLimit(5);
        indicatorViewPager.setPageOffscreenLimit(5);
        goBack.setOnClickListener(this);
    }

    /**
     * Serves the fragments already built in onCreate instead of creating new ones, so each page
     * keeps the state of its single fragment instance.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tab.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A reused tab view skips inflation; only its label text is reset below.
            if (convertView == null) {
                convertView = LayoutInflater.from(InvestRecordDetailsActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView view = (TextView) convertView.findViewById(R.id.tv_tab);
            view.setText(tab[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fs.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        // Only go_back is handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
        }
    }
    @Subscribe
    public void onEventMainThread(EventYBQ event){
        Log.e("jieshoudaodz",event.getPeriod());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
