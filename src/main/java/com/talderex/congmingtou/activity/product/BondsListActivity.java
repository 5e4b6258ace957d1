/*
 * Shows the creditor list for one bid. The bid number and period arrive as intent extras.
 * processLogic requests CERDITOR_URL with the bid number, and a status "1" response replaces the
 * adapter's list. The period is handed to the adapter, and an empty-state image stands in when the
 * list is empty and retries the request when tapped.
 */
package com.talderex.congmingtou.activity.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.adapter.BondsListAdapter;
import com.talderex.congmingtou.network.bean.BondsListBean;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTEmptyView;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 债权列表
 */
public class BondsListActivity extends BaseActivity {

    /**
     * Both fields are read from the launching intent in loadViewLayout: bid_no keys the request
     * and bid_period is passed to the adapter.
     */
    private String bid_period; //标的期限
    private String bid_no;


    private ListView bonds_listview;
    private BondsListAdapter adapter;

    private List<BondsListBean.BondsListItem> list;
    private ImageView xlistview_empty;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_bonds_list);
        setTitleBarView(true, "债权列表", false, false);

        bid_period = getIntent().getStringExtra("bid_period");
        bid_no = getIntent().getStringExtra("bid_no");
    }

    @Override
    protected void findViewById() {
        bonds_listview = getView(R.id.bonds_listview);
        xlistview_empty = getView(R.id.xlistview_empty);
        // The empty image is registered with the shared CMTEmptyView, with this activity as its
        // click handler, and set as the list's empty view; onDestroy removes it again from that
        // shared instance.
        CMTEmptyView.getInstance(mContext).setEmptyView(xlistview_empty, this);
        bonds_listview.setEmptyView(xlistview_empty);

    }

    @Override
    protected void setListener() {
        xlistview_empty.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        CMTEmptyView.getInstance(this).removeEmptyView(xlistview_empty);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xlistview_empty:
                // Tapping the empty image reissues the same request.
                getDetailData();
                break;
        }

    }

    @Override
    protected void processLogic() {
        // setData uses list and adapter, which are created right after the request is sent here.
        getDetailData();

        list = new ArrayList<>();
        adapter = new BondsListAdapter(this, list, R.layout.item_bonds_list);
        adapter.setCreditPeriod(bid_period);

        bonds_listview.setAdapter(adapter);
    }

    /**
     * 获取数据
     */
    private void getDetailData() {
        RequestListener<BondsListBean> listener = new RequestListener<BondsListBean>() {

            @Override
            public void handlerSuccess(BondsListBean obj) {
                // Status is compared as a string, with "1" meaning success; any other status shows
                // the server message. The loading animation is hidden on every outcome.
                if ("1".equals(obj.status)) {
                    setData(obj.data);
                } else {
                    ToastManager.showMsgToast(BondsListActivity.this, obj.msg);
                }
                hideLoadDataAnim();
            }

            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(BondsListActivity.this, errorCode);
                hideLoadDataAnim();
            }
        };
        String urlString = CMTRequestParameters.appendParameters(URLConstants.CERDITOR_URL, bid_no);
        showLoadDataAnim();
        Requester.createRequest(urlString, listener);
    }

    /**
     * Replaces rather than appends: a retry clears the old rows before adding the new ones, and
     * then the adapter is notified to redraw.
     */
    private void setData(ArrayList<BondsListBean.BondsListItem> data) {
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    private void getDetailDataList(String credit_no) {
        RequestListener<BondsListBean> listener = new RequestListener<BondsListBean>() {

            @Override
            public void handlerSuccess(BondsListBean obj) {
                if ("1".equals(obj.status)) {
                    setCreditData(obj.data);
                } else {
                    ToastManager.showMsgToast(BondsListActivity.this, obj.msg);
                }
                hideLoadDataAnim();
            }

            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(BondsListActivity.this, errorCode);
                hideLoadDataAnim();
            }
        };
        String urlString = CMTRequestParameters.appendParameters(URLConstants.CERDITOR_URL, credit_no);
        showLoadDataAnim();
        Requester.createRequest(urlString, listener);
    }

    private void setCreditData(ArrayList<BondsListBean.BondsListItem> data) {
    }
}
