/*
 * Lists the user's add-interest coupons in three tabs: available, used and expired. When MyAdapter
 * builds a page it inflates a list, attaches that page's adapter and requests its data with
 * getData(position + 1). The response then replaces the matching itemList and refreshes its
 * adapter. On the first tab a tap returns result 1001 with the chosen coupon's id and rate, unless
 * jiaXi is "my". The back button returns 1002 with no extras.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.WebViewActivity;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.adapter.JXQAdapter;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.JXQBean;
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

public class JXQ_Activity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.tv_userRule)
    TextView tvUserRule;
    @Bind(R.id.vp_indicator)
    FixedIndicatorView vpIndicator;
    @Bind(R.id.vp_cysh)
    ViewPager vpCysh;
    private String[] tab = {"可用", "已用", "过期"};
    private IndicatorViewPager indicatorViewPager;
    /**
     * Adapter N always shows itemListN; the lists are only changed in place (clear then addAll)
     * before notifyDataSetChanged on the matching adapter.
     */
    private JXQAdapter jxqadapter0, jxqadapter1, jxqadapter2;
    private List<JXQBean.RecordListBean> itemList0 = new ArrayList<>();
    private List<JXQBean.RecordListBean> itemList1 = new ArrayList<>();
    private List<JXQBean.RecordListBean> itemList2 = new ArrayList<>();
    /**
     * 投资金额
     */
    private String investAmount;
    /**
     * Taken from the intent and passed unchanged as the last URL segment in getData.
     */
    private String bidPre;
    /**
     * 为my时点击列表项不选择加息券
     */
    private String jiaXi;
    /**
     * Records the position of the page built most recently; with preloading, this need not be the
     * tab on screen.
     */
    int positionint = 0;
    /**
     * 已选加息券的id
     */
    private String jxqId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxq_);
        ButterKnife.bind(this);
        jiaXi = getIntent().getStringExtra("jiaXi");
        bidPre = getIntent().getStringExtra("bidPre");
        // The tap handler on the first tab calls equals on this value, so callers that do not pass
        // jiaXi "my" must supply the "jxqId" extra.
        jxqId = getIntent().getStringExtra("jxqId");
        investAmount = getIntent().getStringExtra("investAmount");
        init();
    }

    private void init() {
        tvUserRule.setOnClickListener(this);
        goBack.setOnClickListener(this);

        vpIndicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.app_bule), 5));
        float unSelectSize = 14;
        int selectColor = getResources().getColor(R.color.app_bule);
        int unSelectColor = getResources().getColor(R.color.app_tv_gray);
        vpIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(unSelectSize, unSelectSize));
        indicatorViewPager = new IndicatorViewPager(vpIndicator, vpCysh);
        indicatorViewPager.setAdapter(new MyAdapter());
        // A limit of 4 covers all three pages, so pages are kept, not destroyed, as the user
        // swipes.
        vpCysh.setOffscreenPageLimit(4);
        indicatorViewPager.setPageOffscreenLimit(4);
        // The adapters are assigned after setAdapter, and getViewForPage reads them, so no page
        // may be built before these lines run.
        jxqadapter0 = new JXQAdapter(context, itemList0);
        jxqadapter1 = new JXQAdapter(context, itemList1);
        jxqadapter2 = new JXQAdapter(context, itemList2);
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

        @Override
        public int getCount() {
            return tab.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(JXQ_Activity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView view = (TextView) convertView.findViewById(R.id.tv_tab);
            view.setText(tab[position]);
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            positionint = position;
            switch (position) {
                case 0:
                    // Each page inflates a fresh view and ignores convertView; a rebuilt page also
                    // fetches its data again.
                    convertView = LayoutInflater.from(JXQ_Activity.this).inflate(R.layout.redbag_layout, null);
                    ListView lv = (ListView) convertView.findViewById(R.id.show_redBag);
                    TextView tv = (TextView) convertView.findViewById(R.id.empty);
                    Drawable drawable0 = getResources().getDrawable(R.drawable.no_jxq_icon);
                    // 这一步必须要做,否则不会显示
                    drawable0.setBounds(0, 0, drawable0.getMinimumWidth(), drawable0.getMinimumHeight());
                    tv.setCompoundDrawables(null, drawable0, null, null);
                    tv.setText("暂时没有加息券哦");
                    // The icon and text show whenever the list has no rows, including before the
                    // first response arrives.
                    lv.setEmptyView(tv);
                    lv.setAdapter(jxqadapter0);
                    // Page position maps to request status: 0 gives 1 (available), 1 gives 2
                    // (used), 2 gives 3 (expired).
                    getData(position + 1);
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // With jiaXi "my" the list is for viewing only: taps set no result and
                            // do not close the screen.
                            if (!"my".equals(jiaXi)) {
                                // Tapping the coupon that is already selected deselects it,
                                // returning id "-1" and rate "0".
                                if (jxqId.equals(itemList0.get(position).getId())) {
                                    Intent intent = new Intent();
                                    intent.putExtra("jxqid", "-1");
                                    intent.putExtra("jxqje", "0");
                                    // Result code 1001 tells the caller a choice was made; the
                                    // back button uses 1002.
                                    setResult(1001, intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("jxqid", "" + itemList0.get(position).getId());
                                    // The rate is appended to "", so the caller always gets the
                                    // rate back as a string extra.
                                    intent.putExtra("jxqje", itemList0.get(position).getRate() + "");
                                    setResult(1001, intent);
                                    finish();
                                }
                            }
                        }
                    });
                    break;
                // The used and expired pages set no item listener, so their rows cannot be picked.
                case 1:
                    convertView = LayoutInflater.from(JXQ_Activity.this).inflate(R.layout.redbag_layout, null);
                    ListView lv1 = (ListView) convertView.findViewById(R.id.show_redBag);
                    TextView tv1 = (TextView) convertView.findViewById(R.id.empty);
                    Drawable drawable1 = getResources().getDrawable(R.drawable.no_jxq_icon);
                    // 这一步必须要做,否则不会显示
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    tv1.setCompoundDrawables(null, drawable1, null, null);
                    tv1.setText("暂时没有加息券哦");
                    lv1.setEmptyView(tv1);
                    lv1.setAdapter(jxqadapter1);
                    getData(position + 1);
                    break;
                case 2:
                    convertView = LayoutInflater.from(JXQ_Activity.this).inflate(R.layout.redbag_layout, null);
                    ListView lv2 = (ListView) convertView.findViewById(R.id.show_redBag);
                    TextView tv2 = (TextView) convertView.findViewById(R.id.empty);
                    Drawable drawable2 = getResources().getDrawable(R.drawable.no_jxq_icon);
                    // 这一步必须要做,否则不会显示
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    tv2.setCompoundDrawables(null, drawable2, null, null);
                    tv2.setText("暂时没有加息券哦");
                    lv2.setEmptyView(tv2);
                    lv2.setAdapter(jxqadapter2);
                    getData(position + 1);
                    break;
            }
            // A position outside 0–2 matches no case and returns the convertView that was passed
            // in.
            return convertView;
        }
    }

    /**
     * URL segments are joined with "-": user id, status, investAmount, bidPre. For example, user
     * 7, status 1, amount 1000 and bidPre 30 give "7-1-1000-30". A null extra is written as
     * "null".
     */
    private void getData(final int status) {
        OkHttpUtils.get().url(CMTConstant.getMyTickets + UserUtils.getUserId() + "-" + status + "-" + investAmount + "-" + bidPre)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // addAll below needs getRecordList to be non-null; a response without a record
                // list would throw there.
                JXQBean jxqBean = gs.fromJson(response, JXQBean.class);
                // status selects which list is replaced; values outside 1–3 change nothing. Clearing
                // before addAll keeps repeated loads from duplicating rows.
                switch (status) {
                    case 1:
                        itemList0.clear();
                        itemList0.addAll(jxqBean.getRecordList());
                        jxqadapter0.notifyDataSetChanged();
                        break;
                    case 2:
                        itemList1.clear();
                        itemList1.addAll(jxqBean.getRecordList());
                        jxqadapter1.notifyDataSetChanged();
                        break;
                    case 3:
                        itemList2.clear();
                        itemList2.addAll(jxqBean.getRecordList());
                        jxqadapter2.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                Intent intent = new Intent();
                setResult(1002, intent);
                finish();
                break;
            case R.id.tv_userRule:
                // Opens the coupon rules page in WebViewActivity, passing the page title and
                // CMTConstant.jiaXiQuan as extras.
                Intent intentjxq = new Intent(this, WebViewActivity.class);
                intentjxq.putExtra("title", "加息券使用规则");
                intentjxq.putExtra("url", CMTConstant.jiaXiQuan);
                startActivity(intentjxq);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (positionint == 0) {

        }
    }
}
