/*
 * Shows a paged, pull-to-refresh list of reservation investments. start is the offset for the next
 * request: refresh and each resume set it to 0, and load-more sets it to the number of rows
 * already shown. getDetailData sends start together with length. setData clears the rows only when
 * start is 0 and otherwise appends. refreshLoadFinish then ends the refresh and either stops or
 * closes paging, based on the size of the batch just received.
 */
package com.talderex.congmingtou.activity;

import android.view.View;
import android.widget.ImageView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.adapter.ReservationInvestmentAdapter;
import com.talderex.congmingtou.network.bean.ReservationInvestmentBean;
import com.talderex.congmingtou.network.bean.ReservationInvestmentBean.ReservationInvestmentItemBean;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTEmptyView;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;
import com.talderex.congmingtou.view.xlistview.XListView;
import com.talderex.congmingtou.view.xlistview.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约投资
 *
 */
public class ReservationInvestmentActivity extends BaseActivity {
    private XListView xListView;
    private ReservationInvestmentAdapter adapter;
    /**
     * Read from the intent and handed to the adapter; it is not part of the list request.
     */
    private String investId;
    private List<ReservationInvestmentItemBean> list;

    private ImageView xlistview_empty;
    /**
     * Holds the last batch the server returned, not the full list; refreshLoadFinish uses its size
     * to decide whether more pages exist.
     */
    private List<ReservationInvestmentItemBean> bids;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_reservation_investment);
        setTitleBarView(true, "预约投资", false, false);
        investId = getIntent().getStringExtra("invest_id");
    }

    @Override
    protected void findViewById() {
        xListView = getView(R.id.xlv_listview);
        xlistview_empty = getView(R.id.xlistview_empty);
        // Tapping the empty view reloads with whatever start currently holds.
        CMTEmptyView.getInstance(mContext).setEmptyView(xlistview_empty, this);
        xListView.setEmptyView(xlistview_empty);
        xListView.setPullLoadEnable(true);
    }

    @Override
    public void onDestroy() {
        CMTEmptyView.getInstance(this).removeEmptyView(xlistview_empty);
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        xListView.setXListViewListener(new IXListViewListener() {
            @Override
            public void onRefresh() {
                start = 0;
                getDetailData();
            }

            @Override
            public void onLoadMore() {
                // The offset is the count of rows already shown; for example, after two batches of
                // 10, start is 20.
                start = list.size();
                getDetailData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xlistview_empty:// 重新加载
                getDetailData();
                break;
        }
    }

    @Override
    protected void processLogic() {
        list = new ArrayList<ReservationInvestmentItemBean>();
        adapter = new ReservationInvestmentAdapter(this, list, R.layout.item_reservation_investment);
        adapter.setInverstId(investId);
        xListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start 0 reloads from the first page, as a refresh does, so rows loaded before are not
        // appended again.
        start = 0;
        getDetailData();
    }

    protected void refreshLoadFinish() {
        xListView.stopRefresh();
        // A batch smaller than 10 marks the end, so 7 rows close pull-load while 10 rows only stop
        // the load-more spinner. If no batch has arrived yet and bids is null, loading stays open.
        if (bids != null && bids.size() < 10) {
            xListView.setPullLoadFinish();
        } else {
            xListView.stopLoadMore();
        }
    }

    /**
     * 获取详情数据
     */
    private void getDetailData() {
        RequestListener<ReservationInvestmentBean> listener = new RequestListener<ReservationInvestmentBean>() {
            @Override
            public void handlerSuccess(ReservationInvestmentBean obj) {
                if ("1".equals(obj.status)) {
                    setData(obj.bids);
                } else {
                    ToastManager.showMsgToast(ReservationInvestmentActivity.this, obj.msg);
                }
                // A failed status or a network error still reaches refreshLoadFinish, so the pull
                // header and footer stop spinning; bids then keeps the previous batch.
                refreshLoadFinish();
                hideLoadDataAnim();
            }

            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(ReservationInvestmentActivity.this, errorCode);
                refreshLoadFinish();
                hideLoadDataAnim();
            }
        };
        // start and length are sent as strings for the offset and page size.
        String urlString = CMTRequestParameters.appendParameters(URLConstants.RESERVATION_INVESTMENT_URL, start + "", length + "", "1");
        showLoadDataAnim();
        Requester.createRequest(urlString, listener);
    }

    protected void setData(List<ReservationInvestmentItemBean> bids) {
        this.bids = bids;
        // Only a load from offset 0 drops the old rows, so refresh and resume replace the list,
        // while load-more appends to it.
        if (start == 0) {
            list.clear();
        }
        list.addAll(bids);
        adapter.notifyDataSetChanged();
    }
}
