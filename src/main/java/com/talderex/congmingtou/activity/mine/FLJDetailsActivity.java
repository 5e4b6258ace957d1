/*
 * Shows welfare-fund totals and two tabbed pages. The four summary amounts are fetched from the
 * server each time the screen resumes. initView builds the two fragments in fs in the same order
 * as the tab titles, and MyAdapter serves both lists by position to the IndicatorViewPager that
 * links the tab strip to the pager. getData sends a GET request for the user's welfare record and
 * fills the total texts when the reply's status is "1". Click handling covers going back, opening
 * the usage rules in a web view and opening the new-user mission screen.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.WebViewActivity;
import com.talderex.congmingtou.activity.user.NewUserMissonActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.fragment.FLJListInVestFragment;
import com.talderex.congmingtou.fragment.FLJListRecordtFragment;
import com.talderex.congmingtou.network.bean.FLJInvestBean;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.view.CustomViewPager;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FLJDetailsActivity extends FragmentActivity implements View.OnClickListener {

    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;

    @Bind(R.id.tv_flj)
    TextView tvFlj;
    @Bind(R.id.tv_ztje)
    TextView tvZtje;
    @Bind(R.id.tv_dhsy)
    TextView tvDhsy;
    @Bind(R.id.tv_ljsy)
    TextView tvLjsy;
    @Bind(R.id.vp_indicator)
    FixedIndicatorView vpIndicator;
    @Bind(R.id.vp_cysh)
    CustomViewPager vpCysh;


    /**
     * Titles are indexed by position alongside fs. getCount returns tab.length, so adding a title
     * without a matching fragment makes getFragmentForPage fail.
     */
    private String[] tab = {"收益中", "收支记录"};
    private IndicatorViewPager indicatorViewPager;
    /**
     * page is never changed in this class, so the request always asks for the first page of size
     * entries.
     */
    private int page = 0;
    /**
     * Sent as the page-size part of the request path.
     */
    private int size = 10;

    /**
     * Filled once in initView and never cleared.
     */
    private List<Fragment> fs = new ArrayList<>();
    /**
     * Created in initView and used inside the response callback. This works because onResume, and
     * so getData, runs only after onCreate.
     */
    private Gson gs;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_userRule)
    TextView tvUserRule;
    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.newsmisson)
    TextView tvNewsMisson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fljdetails);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        gs = new Gson();

        // The insertion order must match tab, so index 0 is the first tab and index 1 is the
        // second tab.
        fs.add(new FLJListInVestFragment());
        fs.add(new FLJListRecordtFragment());
        tvNewsMisson.setOnClickListener(this);
        goBack.setOnClickListener(this);
        // Adds a bar in the app's blue color under the selected tab.
        vpIndicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.app_bule), 5));
        float unSelectSize = 14;
        int selectColor = getResources().getColor(R.color.app_bule);
        int unSelectColor = getResources().getColor(R.color.app_tv_gray);
        // The selected and unselected sizes are both 14, so switching tabs only changes the text
        // color.
        vpIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(unSelectSize, unSelectSize));
        // The adapter is attached after the indicator has been styled. Pages come from the
        // fragment manager together with fs.
        indicatorViewPager = new IndicatorViewPager(vpIndicator, vpCysh);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        tvUserRule.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the totals after the user returns from any screen
        // this one opens.
        getData();
    }

    private void getData() {
        OkHttpUtils
                .get()
                .url(CMTConstant.welfareRecord + UserUtils.getUserId() + "-" + page + "-" + size)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject js = new JSONObject(response);
                            // Only the string "1" matches here, because equals compares against a
                            // String. A numeric status therefore does not update the screen.
                            if (js.get("status").equals("1")) {
                                // The whole response is parsed a second time into the bean that
                                // holds the four totals.
                                FLJInvestBean frb = gs.fromJson(response, FLJInvestBean.class);
                                tvZtje.setText(frb.getWelfareInvest());
                                tvDhsy.setText(frb.getWelfareInvestPlanIncome());
                                tvLjsy.setText(frb.getWelfareInvestAlreadyIncome());
                                tvFlj.setText(frb.getWelfareAmount());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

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
            // Inflates a tab view only when none is recycled. A reused view just has its title
            // replaced.
            if (convertView == null) {
                convertView = LayoutInflater.from(FLJDetailsActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tv_tab);
            textView.setText(tab[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the same fragment instance for the position every time. It is not created on
            // demand.
            return fs.get(position);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.tv_userRule:
                Intent intentflj = new Intent(this, WebViewActivity.class);
                // The title and the URL CMTConstant.fuliq are passed to WebViewActivity as extras.
                intentflj.putExtra("title", "福利金使用规则");
                intentflj.putExtra("url", CMTConstant.fuliq);
                startActivity(intentflj);
                break;
            case R.id.newsmisson:
                Intent intent = new Intent();
                intent.setClass(FLJDetailsActivity.this, NewUserMissonActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
