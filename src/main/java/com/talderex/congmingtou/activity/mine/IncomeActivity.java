/*
 * Shows a user's income summary and a paged list of income records. The three summary amounts
 * arrive as intent extras and are drawn once, each as a large amount followed by a smaller "元".
 * Records come from the income endpoint one page at a time. start is reset to 0 on resume and on
 * pull-to-refresh, and set to the number of rows already held on load-more. setData then either
 * replaces or extends the single list the adapter reads, and refreshLoadFinish uses the newest
 * page's size to decide whether more pages are offered.
 */
package com.talderex.congmingtou.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.adapter.IncomelAdapter;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.IncomeBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTEmptyView;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.SpannableStringUtils;
import com.talderex.congmingtou.util.StringUtil;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;
import com.talderex.congmingtou.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的--收益明细页
 */

public class IncomeActivity extends BaseActivity {

    private XListView xlv_income_listview;
    private ImageView xlistview_empty;
    private String userId;
    /**
     * Latest page returned by the server, kept so refreshLoadFinish can judge its size; after an
     * error it still holds the last successful page.
     */
    private List<IncomeBean.IncomeData.IncomeItemBean> profitRecordList;
    private String alreadyIncome;
    private String waitIncome;
    private String totalIncome;
    private IncomelAdapter adapter;

    /**
     * Every row loaded so far; the adapter holds this same instance, so changes show after
     * notifyDataSetChanged.
     */
    private List<IncomeBean.IncomeData.IncomeItemBean> list;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_income);
        setTitleBarView(true, "收益明细", false, false);
        alreadyIncome = getIntent().getStringExtra("already_income");
        waitIncome = getIntent().getStringExtra("wait_income");
        totalIncome = getIntent().getStringExtra("total_income");
    }

    @Override
    protected void findViewById() {
        xlv_income_listview = getView(R.id.xlv_income_listview);
        xlistview_empty = getView(R.id.xlistview_empty);
        //设置XListView的空值View
        CMTEmptyView.getInstance(mContext).setEmptyView(xlistview_empty, this);
        xlv_income_listview.setEmptyView(xlistview_empty);//设为空view

        TextView tv_income_received_money = getView(R.id.tv_income_received_money);
        TextView tv_income_wait_money = getView(R.id.tv_income_wait_money);
        TextView tv_income_total_money = getView(R.id.tv_income_total_money);

        xlv_income_listview.setPullLoadEnable(true);

        // Each amount is given size 24 in plain white and its "元" unit size 12 in the
        // semi-transparent white, so an "already_income" of "12.50" shows as a large 12.50
        // followed by a small 元.
        int white_ff = mContext.getResources().getColor(R.color.white);
        int white_99 = mContext.getResources().getColor(R.color.white_99ffffff);
        ArrayList<SpannableStringUtils.TextSetting> recList = new ArrayList<>();
        recList.add(new SpannableStringUtils.TextSetting(StringUtil.getContent(alreadyIncome), 24, white_ff));
        recList.add(new SpannableStringUtils.TextSetting("元", 12, white_99));
        tv_income_received_money.setText(SpannableStringUtils.getSpannableStr(recList));

        ArrayList<SpannableStringUtils.TextSetting> waitList = new ArrayList<>();
        waitList.add(new SpannableStringUtils.TextSetting(StringUtil.getContent(waitIncome), 24, white_ff));
        waitList.add(new SpannableStringUtils.TextSetting("元", 12, white_99));
        tv_income_wait_money.setText(SpannableStringUtils.getSpannableStr(waitList));

        ArrayList<SpannableStringUtils.TextSetting> totalList = new ArrayList<>();
        totalList.add(new SpannableStringUtils.TextSetting(StringUtil.getContent(totalIncome), 24, white_ff));
        totalList.add(new SpannableStringUtils.TextSetting("元", 12, white_99));
        tv_income_total_money.setText(SpannableStringUtils.getSpannableStr(totalList));
    }

    /**
     * 移除空值View
     */
    @Override
    public void onDestroy() {
        // Releases the empty view from the shared CMTEmptyView instance before the activity is
        // torn down, undoing the setup in findViewById.
        CMTEmptyView.getInstance(this).removeEmptyView(xlistview_empty);
        super.onDestroy();
    }


    @Override
    protected void setListener() {
        xlv_income_listview.setPullLoadEnable(true);
        xlv_income_listview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh asks for the first page again, and setData will then clear the old
                // rows.
                start = 0;
                getDetailData();
            }

            @Override
            public void onLoadMore() {
                // Load-more continues after the rows already shown: once 20 rows are loaded, start
                // becomes 20.
                start = list.size();
                getDetailData();
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        //EmptyView的点击事件监听
        switch (v.getId()) {
            case R.id.xlistview_empty:
                // A retry from the empty view keeps the current start rather than resetting it.
                getDetailData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void processLogic() {
        // list must exist before onLoadMore or setData run, since both read it without a null
        // check.
        list = new ArrayList<>();
        adapter = new IncomelAdapter(mContext, list, R.layout.item_income);
        xlv_income_listview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is reloaded from the first page every time the page returns to the foreground.
        // Without a logged-in user the page closes.
        User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
        if (user != null) {
            // userId is refreshed on each resume and is the id sent with every page request.
            userId = user.getUserId();
            start = 0;
            getDetailData();
        } else {
            finish();
        }
    }

    /**
     * 改变刷新、载入状态
     */
    protected void refreshLoadFinish() {
        xlv_income_listview.stopRefresh();
        // A page of 7 records shows the no-more-data footer, a page of 10 or more only stops the
        // load-more indicator, and a null page (none received yet) also just stops it.
        if (profitRecordList != null && profitRecordList.size() < 10) {
            xlv_income_listview.setPullLoadFinish();//显示无数据
        } else {
            xlv_income_listview.stopLoadMore();
        }
    }

    /**
     * 从服务器获取数据
     */
    private void getDetailData() {
        showLoadDataAnim();
        RequestListener<IncomeBean> requestListener = new RequestListener<IncomeBean>() {
            @Override
            public void handlerSuccess(IncomeBean obj) {
                // Only code "1" adds rows; any other code shows the server message and leaves the
                // list as it was.
                if ("1".equals(obj.code)) {
                    setData(obj.data);//设置数据
                } else {
                    ToastManager.showMsgToast(mContext, obj.message);
                }
                // Refresh and load-more indicators stop on every response, including one whose
                // code is not "1", after setData so that the end check reads this page.
                refreshLoadFinish();
                hideLoadDataAnim();
            }

            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(mContext, errorCode);
                refreshLoadFinish();
                hideLoadDataAnim();
            }
        };
        String url = URLConstants.INCOME_URL;
        // Parameters go in the order userId, start, length, each as a string, so a load-more after
        // 20 rows sends start "20".
        String urlString = CMTRequestParameters.appendParameters(url, userId, start + "", length + "");
        Requester.createRequest(urlString, requestListener);
    }

    /**
     * 设置数据
     */
    protected void setData(IncomeBean.IncomeData data) {
        // A start of 0 marks a first page, so previous rows are dropped and a refresh or resume
        // replaces the list instead of duplicating it.
        if (start == 0) {
            list.clear();
        }
        profitRecordList = data.profitRecordList;
        list.addAll(data.profitRecordList);
        adapter.notifyDataSetChanged();
        // The no-data view appears only when the whole list is empty, not when just this page is;
        // a short later page keeps the rows already shown.
        if (list.size() == 0) {
            CMTEmptyView.showNoDataView(xlistview_empty);
        }
    }

}
