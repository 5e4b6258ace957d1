/*
 * Lists the user's coupons, either all kinds or one kind, and can also act as a coupon picker
 * during payment. loadViewLayout reads the kind, the investment amount and the picker flag from
 * the intent and picks the title to match. processLogic requests the records for the logged-in
 * user and binds the adapter, and a successful reply replaces the rows through setData. A tap on
 * the empty view sends the request again through onClick.
 */
package com.talderex.congmingtou.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.adapter.MyWelfareAdapter;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.MyWelfareBean;
import com.talderex.congmingtou.network.bean.MyWelfareBean.MyWelfareItemBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTEmptyView;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的福利
 *
 */
public class MyWelfareActivity extends BaseActivity {
    private ListView listview;
    private List<MyWelfareItemBean> list;
    private MyWelfareAdapter adapter;
    private ImageView xlistview_empty;
    /**
     * Passed to the adapter as its pay-select mode; it is false when the intent lacks the extra.
     */
    private boolean isPaySelect = false;
    private String type = "0";// 1加息劵，2本金劵
    private String investMoney = "no";// 产品的投资金额

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_welfare);
        isPaySelect = getIntent().getBooleanExtra("pay_select_coupon", false);
        type = getIntent().getStringExtra("coupon_flag");
        investMoney = getIntent().getStringExtra("investment_amount");
        // Missing extras fall back to "0" for the kind and "no" for the amount, and these values
        // are sent in the request as they are.
        if (TextUtils.isEmpty(type)) {
            type = "0";
        }
        if (TextUtils.isEmpty(investMoney)) {
            investMoney = "no";
        }

        // Kinds "1" and "2" get their own titles; "0" or any other value shows the general welfare
        // title.
        if ("1".equals(type)) {
            setTitleBarView(true, "我的加息劵", false, false);
        } else if ("2".equals(type)) {
            setTitleBarView(true, "我的本金劵", false, false);
        } else {
            setTitleBarView(true, "我的福利", false, false);
        }

    }

    @Override
    protected void findViewById() {
        listview = getView(R.id.my_welfare_listview);
        xlistview_empty = getView(R.id.xlistview_empty);
        // The empty view doubles as a retry button with this activity as its click listener, and
        // onDestroy unregisters it before super.onDestroy runs.
        CMTEmptyView.getInstance(mContext).setEmptyView(xlistview_empty, this);
        listview.setEmptyView(xlistview_empty);
    }

    @Override
    public void onDestroy() {
        CMTEmptyView.getInstance(this).removeEmptyView(xlistview_empty);
        super.onDestroy();
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xlistview_empty: // 重新加载
                // A retry happens only with a logged-in user; otherwise this tap does nothing
                // further here.
                User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
                if (user != null) {
                    getDetailData(user.getUserId());
                }
                break;
        }
    }

    @Override
    protected void processLogic() {
        // Without a logged-in user the screen finishes, though the list and adapter below are
        // still created.
        User user = CMTApplication.getInstance().getLoginUserDoLogin(mContext);
        if (user != null) {
            getDetailData(user.getUserId());
        } else {
            finish();
        }
        list = new ArrayList<MyWelfareItemBean>();
        adapter = new MyWelfareAdapter(this, list, R.layout.item_my_welfare);
        adapter.setPaySelectCoupon(isPaySelect);
        listview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取详情数据
     */
    private void getDetailData(String userId) {
        RequestListener<MyWelfareBean> listener = new RequestListener<MyWelfareBean>() {
            @Override
            public void handlerSuccess(MyWelfareBean obj) {
                if ("1".equals(obj.status)) {
                    setData(obj.recordList);
                } else {
                    ToastManager.showMsgToast(MyWelfareActivity.this, obj.msg);
                }
                hideLoadDataAnim();
            }

            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(MyWelfareActivity.this, errorCode);
                hideLoadDataAnim();
            }
        };
        // The request carries the user id, the coupon kind and the investment amount.
        String urlString = CMTRequestParameters.appendParameters(URLConstants.RED_PACKET_URL, userId, type, investMoney);
        showLoadDataAnim();
        Requester.createRequest(urlString, listener);
    }

    /**
     * Each load replaces all rows, so there is no paging here; an empty result switches the empty
     * view to its no-data state.
     */
    protected void setData(List<MyWelfareItemBean> recordList) {
        list.clear();
        list.addAll(recordList);
        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            CMTEmptyView.showNoDataView(xlistview_empty);
        }
    }

}
