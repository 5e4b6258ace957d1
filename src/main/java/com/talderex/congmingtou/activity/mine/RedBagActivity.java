/*
 * Shows the user's red bags in three swipeable tabs (not activated, activated, expired), each a
 * ListView with its own adapter and backing list. init links the tab indicator to the ViewPager
 * and creates the three adapters. When the pager builds a page, getViewForPage attaches the
 * matching adapter and calls getData with the page position plus one. getData fetches that type
 * from the server, appends the parsed records to the matching list and notifies its adapter, so
 * rows arrive after the empty page is already shown.
 */
package com.talderex.congmingtou.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.WebViewActivity;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.adapter.RedBagAdapter;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.RedBagBean;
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

import org.json.JSONException;
import org.json.JSONObject;

//红包
public class RedBagActivity extends BaseActivity {
    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_userRule)
    TextView tvUserRule;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.vp_indicator)
    FixedIndicatorView vpIndicator;
    @Bind(R.id.vp_cysh)
    ViewPager vpCysh;
    private IndicatorViewPager indicatorViewPager;
    private List<RedBagBean> itemList = new ArrayList<>();
    /**
     * Tab labels indexed by page position 0 to 2; their order must match the position-to-type
     * mapping in getViewForPage and getData.
     */
    private String[] tab = {"未激活", "已激活", "已过期"};
    /**
     * Backing lists for rb1 to rb3; nothing here clears them, so fetched records are only ever
     * added.
     */
    private List<RedBagBean.RecordListBean> itemList1 = new ArrayList<>();
    private List<RedBagBean.RecordListBean> itemList2 = new ArrayList<>();
    private List<RedBagBean.RecordListBean> itemList3 = new ArrayList<>();

    private RedBagAdapter rb1, rb2, rb3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_bag);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        goBack.setOnClickListener(this);
        tvUserRule.setOnClickListener(this);
        //设置滑块
        vpIndicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.app_bule), 5));

        // The same size is passed as both the selected and the unselected size, so switching tabs
        // changes only the text color.
        float unSelectSize = 14;
        int selectColor = getResources().getColor(R.color.app_bule);
        int unSelectColor = getResources().getColor(R.color.app_tv_gray);
        vpIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(unSelectSize, unSelectSize));
        indicatorViewPager = new IndicatorViewPager(vpIndicator, vpCysh);
        indicatorViewPager.setAdapter(new MyAdapter());
        // With a limit of 4 and only 3 pages, every page lies within the offscreen range of the
        // current one.
        vpCysh.setOffscreenPageLimit(4);
        indicatorViewPager.setPageOffscreenLimit(4);
        // The adapters wrap the lists themselves, so adding to itemList1 to itemList3 and then
        // calling notifyDataSetChanged is how fetched records reach the screen.
        rb1 = new RedBagAdapter(context, itemList1, 0);
        rb2 = new RedBagAdapter(context, itemList2, 1);
        rb3 = new RedBagAdapter(context, itemList3, 2);
    }

    /**
     * type is 1, 2 or 3 and is appended after the user id and a dash to form the request URL. For
     * example, the expired tab at position 2 calls getData(3), the URL ends in -3, and the records
     * go to itemList3 and rb3. Any other type is fetched but dropped by the switch.
     */
    private void getData(final int type) {
        Log.e("redBagActivity",CMTConstant.getRedBag + UserUtils.getUserId() + "-" + type);
        OkHttpUtils.get().
                url(CMTConstant.getRedBag + UserUtils.getUserId() + "-" + type).build().
                execute(new StringCallback() {
                    // Network failures are ignored, so the list stays as it was and an empty list
                    // keeps showing its empty view.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jb = new JSONObject(response);
                            // Only a status of "1" counts as success; any other status leaves the
                            // lists unchanged. A missing status throws JSONException, which is
                            // caught below.
                            if (jb.getString("status").equals("1")) {
                                // The same response text is parsed a second time, now into a
                                // RedBagBean, to get its record list.
                                RedBagBean redBagBean = gs.fromJson(response, RedBagBean.class);
                                switch (type) {
                                    case 1:
                                        itemList1.addAll(redBagBean.getRecordList());
                                        rb1.notifyDataSetChanged();
                                        break;
                                    case 2:
                                        itemList2.addAll(redBagBean.getRecordList());
                                        rb2.notifyDataSetChanged();
                                        break;
                                    case 3:
                                        itemList3.addAll(redBagBean.getRecordList());
                                        rb3.notifyDataSetChanged();
                                        break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    @Override
    public void onClickEvent(View view) {
        // Handles the two views given this activity as click listener in init. Back closes the
        // screen, and the rule link opens the red bag rules page in WebViewActivity.
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.tv_userRule:
                Intent returnRule = new Intent(RedBagActivity.this, WebViewActivity.class);
                returnRule.putExtra("title", "红包使用规则");
                returnRule.putExtra("url", CMTConstant.redBagRule);
                startActivity(returnRule);
                break;
        }
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(RedBagActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tv_tab);
            textView.setText(tab[position]);
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // Each page is inflated fresh regardless of convertView and bound to the adapter for
            // its position. The TextView with id empty is shown by the ListView while its adapter
            // has no rows.
            switch (position) {
                case 0:
                    convertView = LayoutInflater.from(RedBagActivity.this).inflate(R.layout.redbag_layout, null);
                    ListView lv1 = (ListView) convertView.findViewById(R.id.show_redBag);
                    TextView tv1 = (TextView) convertView.findViewById(R.id.empty);
                    lv1.setEmptyView(tv1);
                    lv1.setAdapter(rb1);
                    break;
                case 1:
                    convertView = LayoutInflater.from(RedBagActivity.this).inflate(R.layout.redbag_layout, null);
                    ListView lv2 = (ListView) convertView.findViewById(R.id.show_redBag);
                    TextView tv2 = (TextView) convertView.findViewById(R.id.empty);
                    lv2.setEmptyView(tv2);
                    lv2.setAdapter(rb2);
                    break;
                case 2:
                    convertView = LayoutInflater.from(RedBagActivity.this).inflate(R.layout.redbag_layout, null);
                    ListView lv3 = (ListView) convertView.findViewById(R.id.show_redBag);
                    TextView tv3 = (TextView) convertView.findViewById(R.id.empty);
                    lv3.setEmptyView(tv3);
                    lv3.setAdapter(rb3);
                    break;
            }
            // Fetching is tied to page creation. Each build of a page sends one request for type
            // position + 1, and its records are appended to that page's list.
            getData(position + 1);
            return convertView;
        }
    }
}
