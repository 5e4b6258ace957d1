/*
 * Shows a paged list of bids from the bid-list endpoint, with a banner header, a full-height
 * empty-state header, pull-to-refresh and load-more. onResume, pull-to-refresh, load-more and a
 * tap on the empty image all go through getData, which requests 10 items starting at the shared
 * `start` offset. A successful response (status "1") goes to setData, which replaces or extends
 * `list`, toggles the empty header, refreshes the adapter and sends one tracking event per
 * returned item. Both request outcomes end in refreshLoadFinish, which uses the last page size to
 * decide whether more pages exist. Scrolling fades the title bar and switches the status bar tint
 * as the banner scrolls away.
 */
package com.talderex.congmingtou.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.activity.MainTabActivity;
import com.talderex.congmingtou.activity.product.ProductDetailsActivity;
import com.talderex.congmingtou.adapter.FinancialAdapter;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.FinancialBean;
import com.talderex.congmingtou.network.bean.FinancialItemBean;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTEmptyView;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.JumpToWebView;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;
import com.talderex.congmingtou.view.xlistview.XListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 理财
 */
public class FinancialFragment extends BaseFragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * Adapter bound to `list`, so every change to `list` must be followed by notifyDataSetChanged.
     */
    private FinancialAdapter financialAdapter;
    private XListView xlv_financial_listview;
    /**
     * Offset of the next page request: 0 reloads from the top, and list.size() appends the next
     * page.
     */
    private int start;

    private ImageView iv_fragment_financial_header;
    /**
     * All items loaded so far, shared with the adapter.
     */
    private List<FinancialItemBean> list;
    private View headerView;
    /**
     * Height of the first visible row, captured in onScroll and used as the fade distance.
     */
    private int headerHeight;
    private View bg_home_title;
    private ImageView xlistview_empty;
    /**
     * Empty-state row added to or removed from the list as a header, rather than set through
     * setEmptyView.
     */
    private View emptyView;
    /**
     * Last page returned by the server; refreshLoadFinish reads its size to detect the end of the
     * data.
     */
    private ArrayList<FinancialItemBean> bids;


    @Override
    public View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_financial, container, false);
    }

    @Override
    protected void findViewById() {

        bg_home_title = getView(R.id.title_bar);
        xlv_financial_listview = getView(R.id.xlv_financial_listview);

        headerView = View.inflate(mActivity, R.layout.header_fragment_financial_new, null);
        iv_fragment_financial_header = (ImageView) headerView.findViewById(R.id.iv_fragment_financial_header);
        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) iv_fragment_financial_header.getLayoutParams();
        bannerParams.width = CMTApplication.getInstance().screenWidth;
        // Keeps the banner at a 1125:540 aspect ratio; for example, a 1080 px screen gives
        // 1080*540/1125 = 518 px, since integer division drops the .4.
        bannerParams.height = bannerParams.width*540/1125;
        xlv_financial_listview.addHeaderView(headerView);
        emptyView = View.inflate(mActivity, R.layout.financial_empty_view, null);

        /***
         * 判断listview是否有数据,无数据 加一个空白的headerview到listview
         */
        xlistview_empty = (ImageView) emptyView.findViewById(R.id.xlistview_empty);
        // Registers this fragment as the click handler for the empty image; it is unregistered in
        // onDestroy.
        CMTEmptyView.getInstance(mActivity).setEmptyView(xlistview_empty, this);
        ViewTreeObserver viewTreeObserver = headerView.getViewTreeObserver();
        // The header's height is only known once it is measured, so the empty view is sized just
        // before the first draw.
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onPreDraw() {
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.MATCH_PARENT);
                // The empty view fills the screen below the header; for example, a 1920 px screen
                // with a 600 px header gives 1320 px.
                params.height = CMTApplication.getInstance().screenHeigth - headerView.getMeasuredHeight();
                emptyView.setLayoutParams(params);
                // Removes the listener so the sizing runs once and does not repeat on every frame.
                headerView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CMTEmptyView.getInstance(mActivity).removeEmptyView(xlistview_empty);
    }

    /**
     * 判断listview是否显示空视图,默认显示
     */
    private void showListViewEmptyView(boolean isShowEmptyView) {
        // When the list is empty, load-more is turned off, because there is no page to continue
        // from.
        if (isShowEmptyView) {
            emptyView.setVisibility(View.VISIBLE);
            xlistview_empty.setVisibility(View.VISIBLE);
            // Removing the header before adding it keeps repeated calls from stacking duplicate
            // empty headers.
            xlv_financial_listview.removeHeaderView(emptyView);
            xlv_financial_listview.addHeaderView(emptyView);
            xlv_financial_listview.setPullLoadEnable(false);
        } else {
            xlv_financial_listview.setPullLoadEnable(true);
            xlv_financial_listview.removeHeaderView(emptyView);
        }

    }

    @Override
    public void setListener() {
        iv_fragment_financial_header.setOnClickListener(this);
        xlv_financial_listview.setOnItemClickListener(this);
        xlv_financial_listview.setOnScrollListener(this);
        // Load-more starts disabled; showListViewEmptyView(false) turns it on once data arrives.
        xlv_financial_listview.setPullLoadEnable(false);
        xlv_financial_listview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                start = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                // The next page starts after what is already shown; for example, 20 loaded items
                // give start = 20.
                start = list.size();
                getData();
            }
        });
    }

    @Override
    public void processLogic() {
        setTitleBarView(false, "理财", false, false);

        list = new ArrayList<FinancialItemBean>();
        financialAdapter = new FinancialAdapter(mActivity, list, R.layout.item_fragment_financial);
        xlv_financial_listview.setAdapter(financialAdapter);

        // The empty header shows until the first response fills the list.
        showListViewEmptyView(true);
    }

    /**
     * 重写点击事件回调
     */
    @Override
    public void onClick(View v) {

        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_fragment_financial_header:
                JumpToWebView.getIntance(mActivity).jumpToReqBanner();
                break;
            case R.id.xlistview_empty:
                // Retrying from the empty image reuses the current `start` without resetting it.
                getData();
                break;
        }
    }

    protected void refreshLoadFinish() {

        xlv_financial_listview.stopRefresh();
        // A page with fewer than 10 items is treated as the last one, matching the page size of 10
        // sent in getData. While `bids` is still null, only the load-more spinner is stopped.
        if (bids != null && bids.size() < 10) {
            xlv_financial_listview.setPullLoadFinish();
            xlv_financial_listview.mFooterView.mHintView.setText("没有更多标的了");
        } else {
            xlv_financial_listview.stopLoadMore();
        }

    }

    /**
     * 每次回到界面时重新请求数据
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads from the top on every return.
        start = 0;
        // Resetting `start` makes setData clear the list, so the screen shows fresh data instead
        // of appending to stale rows.
        getData();
    }

    /**
     * 请求标的列表数据
     */
    private void getData() {
        ((MainTabActivity) mActivity).showLoadDataAnim();
        // Both callbacks finish the refresh/load state and hide the loading animation started
        // above, so the spinner ends on success and on error.
        RequestListener<FinancialBean> listener = new RequestListener<FinancialBean>() {
            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(mActivity, errorCode);
                refreshLoadFinish();
                ((MainTabActivity) mActivity).hideLoadDataAnim();
            }

            @Override
            public void handlerSuccess(FinancialBean obj) {
                // Any status other than "1" shows the server message and leaves the list
                // unchanged.
                if ("1".equals(obj.getStatus())) {
                    setData(obj.getBids());
                } else {
                    ToastManager.showMsgToast(mActivity, obj.getMsg());
                }
                refreshLoadFinish();
                ((MainTabActivity) mActivity).hideLoadDataAnim();
            }
        };
        // Query arguments: the start offset, a page size of 10 and a fixed "0".
        String urlString = CMTRequestParameters.appendParameters(URLConstants.BID_LIST_URL, "" + start, "10", "0");
        Requester.createRequest(urlString, listener);
    }

    /**
     * 对数据进行处理并填充
     *
     * @param bids 集合
     */
    protected void setData(ArrayList<FinancialItemBean> bids) {
        this.bids = bids;
        // Offset 0 means a refresh, so the old rows are replaced rather than extended.
        if (start == 0) {
            list.clear();
        }
        list.addAll(bids);
        // The empty header and load-more state follow the total list size, not the size of this
        // page.
        if (list.size() > 0) {
            showListViewEmptyView(false);
        } else {
            showListViewEmptyView(true);
        }

        if (list.size() == 0) {
            CMTEmptyView.showNoDataView(xlistview_empty);
        }

        financialAdapter.notifyDataSetChanged();
        // Only the newly received page is reported, so productSort restarts at 0 for each page.
        sendToSensorsData(bids);
    }

    /**
     * 进入详情页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition counts header rows, and the banner and empty headers are not
        // FinancialItemBean, so taps on them are ignored.
        if (parent.getItemAtPosition(position) instanceof FinancialItemBean) {
            FinancialItemBean itemBean = (FinancialItemBean) parent.getItemAtPosition(position);

            // Only status "2" opens the detail screen; any other status shows the sold-out toast.
            if ("2".equals(itemBean.getStatus())) {
                Intent intent = new Intent(mActivity, ProductDetailsActivity.class);
                intent.putExtra("bid_id", itemBean.getBidId());
                intent.putExtra("bid_status", itemBean.getStatus());
                intent.putExtra("bid_type", itemBean.getBidType());
                startActivity(intent);
            } else {
                ToastManager.showShortToast(mActivity, "标的已售罄");
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Item 0 leaves the title fully transparent, item 1 fades it in proportionally, and
        // anything further makes it opaque.
        if (firstVisibleItem == 0) {
            bg_home_title.setAlpha(0);
            setTitleAlpha(0);
        } else if (firstVisibleItem == 1) {
            View firstView = xlv_financial_listview.getChildAt(0);
            if (firstView != null) {
                // Example: first visible position 1, child top -200, height 600 gives 200 + 600 =
                // 800, minus 600 = 200, so alpha = 200/600 ≈ 0.33.
                int top = getScrollY();
                headerHeight = firstView.getHeight();
                top -= headerHeight;
                // Offsets outside 0 to headerHeight leave the alpha as it was.
                if (top <= headerHeight && top >= 0) {
                    float scale = (float) top / headerHeight;
                    setTitleAlpha(scale);
                }
            }

        } else if (firstVisibleItem > 1) {
            setTitleAlpha(1);
        }
    }

    /**
     * Below 0.5 the status bar uses the financial colour with the inverse alpha (0.2 gives 0.8);
     * from 0.5 up it uses the title-bar colour with the same alpha (0.7 gives 0.7).
     */
    private void setTitleAlpha(float alpha) {
        bg_home_title.setAlpha(alpha);
        if (alpha < 0.5f) {
            ((BaseActivity)mActivity).setStatusBarTintResource(R.color.financial_state_bar);
            ((BaseActivity)mActivity).setStatusBarAlpha(1 - alpha);
        } else {
            ((BaseActivity)mActivity).setStatusBarTintResource(R.color.title_bar);
            ((BaseActivity)mActivity).setStatusBarAlpha(alpha);
        }
    }

    /**
     * Estimates the scroll offset by assuming every row above has the first visible child's
     * height.
     */
    public int getScrollY() {
        int top = 0;
        View firstChild = xlv_financial_listview.getChildAt(0);
        if (firstChild != null) {
            int firstVisiblePosition = xlv_financial_listview.getFirstVisiblePosition();
            top = -firstChild.getTop() + firstVisiblePosition * firstChild.getHeight();
        }
        return top;
    }

    /***
     * 做统计用的，发送到神策数据标的曝光信息
     * @param bids 标的集合
     */
    public void sendToSensorsData(ArrayList<FinancialItemBean> bids) {

        // One "viewProduct" event is sent per item, in page order; an exception caught here stops
        // the loop, so the remaining items are not sent.
        try {
            for (int i = 0; i < bids.size(); i++) {
                JSONObject properties = new JSONObject();

                properties.put("productSort", "" + i);
                properties.put("productID", bids.get(i).getBidId());
                properties.put("productName", bids.get(i).getBidTitle());
                // The period string is parsed into a number before it is sent.
                properties.put("investDayLine", Double.parseDouble(bids.get(i).getPeriod()));
                properties.put("yearOfReturn", bids.get(i).getApr());
                properties.put("return", bids.get(i).getRepayType());
                SensorsDataAPI.sharedInstance(mActivity).track("viewProduct", properties);
            }
        } catch (InvalidDataException | JSONException e) {
            e.printStackTrace();
        }
    }
}
