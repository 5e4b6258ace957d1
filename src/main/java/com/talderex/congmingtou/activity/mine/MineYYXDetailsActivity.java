/*
 * Shows the user's monthly-interest asset totals above a two-tab pager of list fragments. onCreate
 * inflates the layout, lets ButterKnife fill the annotated views and calls init. init builds both
 * fragments, styles the tab indicator, attaches the pager adapter and then calls getData. getData
 * sends one GET request and parses the string response with Gson into YYXDetailsBean, whose values
 * fill three text views.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.fragment.SSZYYXFragment.YYXCYZFragment;
import com.talderex.congmingtou.network.bean.YYXDetailsBean;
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

public class MineYYXDetailsActivity extends FragmentActivity implements View.OnClickListener {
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
    @Bind(R.id.tv_ljsy)
    TextView tvLjsy;
    @Bind(R.id.vp_indicator)
    FixedIndicatorView vpIndicator;
    @Bind(R.id.vp_cysh)
    ViewPager vpCysh;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Tab labels indexed by pager position; getViewForTab reads tab[position], so the array needs
     * as many entries as getCount returns.
     */
    private String[] tab = new String[]{"持有中", "已赎回"};
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private Gson gson;
    private int page = 0;

    /**
     * Launch helper that stores the int under the "type" extra and starts the activity from the
     * given context; this class never reads that extra back.
     */
    public static void startMineYYXDetailsActivity(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, MineYYXDetailsActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_yyxdetails);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("我的月月息");
        zzHint.setText("月月息资产(元)");
        gson = new Gson();
        // The arguments 1 and 2 go to the fragment unchanged; their order here decides which
        // fragment sits at pager position 0 and which at position 1.
        fragments.add(new YYXCYZFragment(1));
        fragments.add(new YYXCYZFragment(2));
        vpIndicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.app_bule), 5));
        float unSelectSize = 14;
        float selectSize = unSelectSize;

        int selectColor = getResources().getColor(R.color.app_bule);
        int unSelectColor = getResources().getColor(R.color.app_tv_gray);
        vpIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));

        indicatorViewPager = new IndicatorViewPager(vpIndicator, vpCysh);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        goBack.setOnClickListener(this);
        getData();
    }

    private void getData() {
        // The URL is sszYyx, then the user id, a dash, page and the literal "-10-2-2"; with page 0
        // and a user id of 42 it ends in "42-0-10-2-2".
        Log.e("mineSSZDETAILS", CMTConstant.sszYyx + UserUtils.getUserId() + "-" + page + "-10-2-2");
        OkHttpUtils
                .get()
                .url(CMTConstant.sszYyx + UserUtils.getUserId() + "-" + page + "-10-2-2")
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, and the three amount views keep whatever text
                        // the layout gave them.
                        Log.e("tab", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Parses the whole body as one YYXDetailsBean and copies three of its
                        // getters, as strings, into the header text views.
                        YYXDetailsBean ydb = gson.fromJson(response, YYXDetailsBean.class);
                        tvSszZc.setText(ydb.getMonthAssetsAmount());
                        tvDhsy.setText(ydb.getMonthPlanIncome());
                        tvLjsy.setText(ydb.getMonthAlreadyIncome());
                    }
                });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
        }
    }

    /**
     * Serves tab headers and pages from the activity's own tab array and fragments list, so both
     * must be filled before init sets this adapter.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Fixed at two to match the two fragments added in init and the two tab titles; adding
            // a tab means changing all three.
            return 2;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled header view is reused as it is; only when none is passed is tab_top
            // inflated, without attaching it to the container.
            if (convertView == null) {
                convertView = LayoutInflater.from(MineYYXDetailsActivity.this).inflate(R.layout.tab_top, container, false);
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
}
