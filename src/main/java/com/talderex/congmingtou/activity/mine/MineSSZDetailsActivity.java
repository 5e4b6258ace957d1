/*
 * Shows a header with three amounts from one GET request, above a two-tab pager. init builds two
 * SSZcyzFragment pages (arguments 1 and 2), styles the indicator and joins it to the ViewPager
 * through IndicatorViewPager and MyAdapter. It then calls getData, which parses the response with
 * the shared Gson and fills the header TextViews. The tab titles in tab, the pages in fs and the
 * fixed count in MyAdapter all hold two entries and must stay in step.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.fragment.SSZYYXFragment.SSZcyzFragment;
import com.talderex.congmingtou.network.bean.SSZDetailsBean;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.UserUtils;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MineSSZDetailsActivity extends FragmentActivity implements View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.tv_ssz_zc)
    TextView tvSszZc;
    @Bind(R.id.zz_hint)
    TextView zzHint;
    @Bind(R.id.tv_dhsy)
    TextView tvDhsy;
    @Bind(R.id.tv_dhsy_hint)
    TextView tvDhsyHint;
    @Bind(R.id.tv_ljsy)
    TextView tvLjsy;
    @Bind(R.id.tv_ljsy_hint)
    TextView tvLjsyHint;
    @Bind(R.id.vp_indicator)
    FixedIndicatorView vpIndicator;
    @Bind(R.id.vp_cysh)
    ViewPager vpCysh;
    private IndicatorViewPager indicatorViewPager;
    /**
     * The shown code never reads it; the starter's "type" extra is not read back here either.
     */
    private int type = 1;
    private String[] tab = {"持有中", "已赎回"};
    /**
     * Filled once in init, with index 0 for the first tab and 1 for the second. MyAdapter returns
     * these same instances instead of creating new ones.
     */
    private List<Fragment> fs = new ArrayList<>();
    private Gson gs;

    /**
     * Starts the screen with type stored under the key "type" in the intent.
     */
    public static void startMineSSZDetailsActivity(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, MineSSZDetailsActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_sszdetails);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        gs = new Gson();
        fs.add(new SSZcyzFragment(1));
        fs.add(new SSZcyzFragment(2));
        tvTitle.setText("我的速速赚");
        zzHint.setText("速速赚资产(元)");
        vpIndicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.app_bule), 5));
        // The selected and unselected sizes are both 14, so switching tabs changes only the text
        // color, between app_bule and app_tv_gray.
        float unSelectSize = 14;
        int selectColor = getResources().getColor(R.color.app_bule);
        int unSelectColor = getResources().getColor(R.color.app_tv_gray);
        vpIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(unSelectSize, unSelectSize));
        // The adapter is set after fs is filled, because getFragmentForPage reads from fs by
        // position.
        indicatorViewPager = new IndicatorViewPager(vpIndicator, vpCysh);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        goBack.setOnClickListener(this);
        getData();
    }

    /**
     * Loads the asset amount, planned income and earned income shown in the header.
     */
    private void getData() {
        OkHttpUtils.get().url(CMTConstant.sszYyx + UserUtils.getUserId() + "-1-10-1-1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The whole response is parsed with the Gson created in init, and the three
                // amounts come straight from its getters.
                SSZDetailsBean sdb = gs.fromJson(response, SSZDetailsBean.class);
                tvSszZc.setText(sdb.getFastAssetsAmount());
                tvDhsy.setText(sdb.getFastPlanIncome());
                tvLjsy.setText(sdb.getFastAlreadyIncome());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
        }
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Fixed at 2, matching the two titles in tab and the two fragments in fs. A third tab
            // needs all three changed.
            return 2;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Inflates tab_top only when no view is passed in for reuse; in both cases the tv_tab
            // label is set from tab.
            if (convertView == null) {
                convertView = LayoutInflater.from(MineSSZDetailsActivity.this).inflate(R.layout.tab_top, container, false);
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
}
