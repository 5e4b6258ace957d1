/*
 * Shows a paged list of investment records for the plan whose id comes in the launch intent.
 * onCreate wires the list, the pull-to-refresh control and the adapter, then makes the first
 * request. Each reply is appended to itemlist, which the adapter shares, so notifyDataSetChanged
 * shows it. The page field works as a running offset: pull-to-refresh resets it to 0, which also
 * makes the next reply replace the list. The scroll callbacks load the next page once the user
 * stops at the bottom.
 */
package com.talderex.congmingtou.activity.Invest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.adapter.InvestRecordAdapter;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.InvestRecordBean;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.view.VpSwipRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class InvestRecordActivity extends BaseActivity implements AbsListView.OnScrollListener {
    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.refresh_layout)
    VpSwipRefreshLayout refreshLayout;
    @Bind(R.id.lv_show)
    ListView lv;
    /**
     * Comes from the "planId" intent extra and forms the first segment of every request URL.
     */
    String planId;
    private int visibleItemCount;
    private int visibleLastIndex = 0;
    InvestRecordAdapter iradapter;
    boolean isLastRow = false;
    /**
     * Holds the offset sent in the URL rather than a page number. After each reply it becomes the
     * number of items held. For example, a first reply of 10 items sets it to 10, and the next
     * request asks for planId-10-10.
     */
    int page = 0;
    /**
     * Fixed page length sent as the last URL segment. Pull-to-refresh sets it back to 10.
     */
    int size = 10;
    InvestRecordBean irb;
    /**
     * This same list instance is handed to the adapter, so it is changed in place and never
     * replaced.
     */
    List<InvestRecordBean.InvestListBean>itemlist=new ArrayList<>();
    /**
     * Starts the screen with the plan id in the "planId" extra, which onCreate reads back.
     */
    public static void startInvestRecordActivity(Context context,String planId) {
        Intent intent=new Intent();
        intent.setClass(context, InvestRecordActivity.class);
        intent.putExtra("planId",planId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_record);
        ButterKnife.bind(this);
        lv.setOnScrollListener(this);
        goBack.setOnClickListener(this);
        CMTApplication.getInstance().initRefreshLayout(refreshLayout);
        // Pull-to-refresh restarts from offset 0, so the reply clears the list instead of
        // appending to it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                size = 10;
                getData();
            }
        });
        // Must be read before the first getData call, because the URL is built from it.
        planId=getIntent().getStringExtra("planId");
        iradapter=new InvestRecordAdapter(this,itemlist);
        lv.setAdapter(iradapter);
        getData();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.go_back:
               finish();

                break;
        }
    }

    private void getData() {

        // The URL is the plan id, offset and size joined by '-', appended to the record endpoint.
        OkHttpUtils .get()
                .url(CMTConstant.investRecord+planId+"-"+page+"-"+size)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("call",String.valueOf(e.getMessage()));
                        // Stops the refresh spinner on failure too, so a failed pull does not
                        // leave it spinning.
                        refreshLayout.setRefreshing(false);
                        showToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        irb=gs.fromJson(response,InvestRecordBean.class);
                        // Offset 0 means a fresh load, so old rows are dropped before the reply is
                        // added.
                        if (page==0) {
                            itemlist.clear();
                        }
                        itemlist.addAll(irb.getInvestList());
                        // Moves the offset past everything now held, so the next scroll-triggered
                        // load continues from there.
                        page=itemlist.size();
                        iradapter.notifyDataSetChanged();

                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Loads the next page only once scrolling has come to rest with the last row visible. The
        // flag is then cleared so a single stop triggers a single request.
        if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            getData();
            isLastRow = false;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the visible range reaches the end. For example, first 5 plus 5 visible equals
        // 10 in total. The total-greater-than-0 check keeps an empty list from counting as the
        // bottom. This method only ever sets the flag; the flag is cleared in
        // onScrollStateChanged.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            isLastRow = true;
        }
    }

}
