/*
 * Lists the investment records for one bid, fetched page by page from the investment-record
 * endpoint using the bidId set through setBidId. Loading is lazy: the first time the fragment
 * becomes visible it requests from offset 0, and later visibility changes do not reload.
 * Pull-to-refresh resets `start` to 0, and load-more uses the current list size. Responses with
 * status "1" go to setData, which replaces or extends the list and shows the no-data image when it
 * is empty. refreshLoadFinish then stops the indicators and ends paging on a short page. setBidId
 * has to run before the first load, because the request URL is built from bidId.
 */
package com.talderex.congmingtou.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.adapter.InvestmentRecordAdapter;
import com.talderex.congmingtou.network.bean.InvestmentRecordBean;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTEmptyView;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;
import com.talderex.congmingtou.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资记录
 */
public class InvestmentRecordFragment extends BaseFragment {

    private XListView xListview;
    private InvestmentRecordAdapter adapter;
    /**
     * The last page returned; refreshLoadFinish reads its size.
     */
    private List<InvestmentRecordBean.InvestmentRecordItem> investList;
    private String bidId;
    private ImageView iv_empty;
    /**
     * Guards against loading again each time the fragment becomes visible.
     */
    private boolean mHasLoadedOnce = false;
    /**
     * Accumulated items from all pages, shared with the adapter.
     */
    private List<InvestmentRecordBean.InvestmentRecordItem> list;

    @Override
    public View loadViewLayout(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.fragment_investment_record, null);
    }

    @Override
    protected void findViewById() {
        xListview = getView(R.id.xlv_investment_record_listview);
        xListview.setPullLoadEnable(true);
        iv_empty = getView(R.id.iv_empty);
        // This fragment handles taps on the empty image so it can retry; the image is unregistered
        // in onDestroy.
        CMTEmptyView.getInstance(mActivity).setEmptyView(iv_empty, this);
        // The ListView shows iv_empty by itself whenever the adapter has no rows.
        xListview.setEmptyView(iv_empty);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_empty:
                // Retry reuses the current `start` offset.
                getDetailData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        CMTEmptyView.getInstance(mActivity).removeEmptyView(iv_empty);
        super.onDestroy();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first time the fragment becomes visible triggers a request.
        if (isVisibleToUser && !mHasLoadedOnce) {
            start = 0;
            getDetailData();
            mHasLoadedOnce = true;
        }
    }

    @Override
    public void setListener() {
        xListview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                start = 0;
                getDetailData();

            }

            @Override
            public void onLoadMore() {
                // The next page begins after the loaded items; for example, 10 loaded items give
                // start = 10.
                start = list.size();
                getDetailData();
            }
        });
    }

    protected void refreshLoadFinish() {

        xListview.stopRefresh();
        // A page with fewer than 10 items is treated as the last one. While nothing has been
        // received, only the load-more spinner is stopped.
        if (investList != null && investList.size() < 10) {
            xListview.setPullLoadFinish();
        } else {
            xListview.stopLoadMore();
        }
    }

    @Override
    public void processLogic() {

        list = new ArrayList<InvestmentRecordBean.InvestmentRecordItem>();
        adapter = new InvestmentRecordAdapter(mActivity, list, R.layout.item_investment_record);
        xListview.setAdapter(adapter);

    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    private void getDetailData() {
        RequestListener<InvestmentRecordBean> listener = new RequestListener<InvestmentRecordBean>() {
            @Override
            public void handlerSuccess(InvestmentRecordBean obj) {
                // Any status other than "1" shows the server message and keeps the current rows.
                if ("1".equals(obj.status)) {
                    setData(obj.investList);
                } else {
                    ToastManager.showMsgToast(mActivity, obj.msg);
                }
                // Both callbacks stop the indicators and hide the loading animation shown before
                // the request.
                refreshLoadFinish();
                ((BaseActivity) mActivity).hideLoadDataAnim();
            }

            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(mActivity, errorCode);
                refreshLoadFinish();
                ((BaseActivity) mActivity).hideLoadDataAnim();
            }

        };
        // The URL carries the bid id, the start offset and the page length.
        String urlString = CMTRequestParameters
                .appendParameters(URLConstants.INVESTMENT_RECORD_URL, bidId,
                        "" + start, "" + length);
        ((BaseActivity) mActivity).showLoadDataAnim();
        Requester.createRequest(urlString, listener);
    }

    /**
     * 对数据进行处理并填充
     *
     * @param investList 集合
     */
    protected void setData(List<InvestmentRecordBean.InvestmentRecordItem> investList) {
        this.investList = investList;
        // Offset 0 means a refresh, so old rows are dropped before the new page is added.
        if (start == 0) {
            list.clear();
        }
        list.addAll(investList);
        adapter.notifyDataSetChanged();

        // When no records exist at all, the empty image switches to its no-data state.
        if (list.size() == 0) {
            CMTEmptyView.showNoDataView(iv_empty);
        }
    }

}
