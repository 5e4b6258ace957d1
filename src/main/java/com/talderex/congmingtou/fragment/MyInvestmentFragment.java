/*
 * Shows one tab of the user's investment list in a pull-to-refresh XListView; the tab index comes
 * from newInstance's arguments and is sent with each request. Data loads the first time the tab
 * becomes visible, and again from onResume when GlobalParams.mRefreshInverstList is set. It also
 * reloads on pull-down, load-more, empty-view taps and adapter refresh callbacks, and all of these
 * go through getDetailData, which pages by start and length. setData replaces or appends to the
 * list the adapter shows, and refreshLoadFinish uses the last page's size to set the load-more
 * footer. The adapter can also ask for an item's contract, which is fetched and opened in a web
 * view.
 */
package com.talderex.congmingtou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.adapter.MyInvestmentAdapter;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.ContractBean;
import com.talderex.congmingtou.network.bean.MyInvestmentBean;
import com.talderex.congmingtou.network.bean.User;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.util.CMTEmptyView;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.FontsUtils;
import com.talderex.congmingtou.util.GlobalParams;
import com.talderex.congmingtou.util.JumpToWebView;
import com.talderex.congmingtou.util.SpannableStringUtils;
import com.talderex.congmingtou.util.StringUtil;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.URLConstants;
import com.talderex.congmingtou.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的投资
 */

public class MyInvestmentFragment extends BaseFragment implements MyInvestmentAdapter.RefreshDataListener, MyInvestmentAdapter.ReqContractInfoListener {

    /**
     * Tab index set by newInstance and kept in the arguments; 0 shows the welfare-rate header, and
     * the value is also sent with every list request.
     */
    public int mPosition; //位置
    private XListView xListView;
    private ImageView xlistview_empty; //空显示界面
    /**
     * Rows shown by the adapter, created in processLogic; every page is added here, so its size is
     * the offset for the next load-more.
     */
    private List<MyInvestmentBean.MyInvestmentItemBean> list;
    /**
     * Only the most recent page from the server; refreshLoadFinish reads its size, and it stays
     * null until the first successful response.
     */
    private List<MyInvestmentBean.MyInvestmentItemBean> datas;
    private MyInvestmentAdapter adapter;
    /**
     * Set from the logged-in user before the visibility and resume loads; the empty-view tap and
     * adapter refresh reuse the last value.
     */
    private String userId;

    /**
     * Welfare rate from the latest successful response, shown in the header by setRate.
     */
    private String addRate;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only the first time the tab becomes visible; mHasLoadedOnce is set even when no
        // user is returned, so later visibility changes do not retry.
        if (isVisibleToUser && !mHasLoadedOnce) {
            //加载数据
            User user = CMTApplication.getInstance().getLoginUserDoLogin(mActivity);
            if (null != user) {
                userId = user.getUserId();
                start = 0;
                getDetailData();
            }
            mHasLoadedOnce = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This shared flag asks for a reload; it is cleared after the check, so the next resume
        // does not reload again.
        if (GlobalParams.mRefreshInverstList) {
            //加载数据
            User user = CMTApplication.getInstance().getLoginUser();
            if (null != user) {
                userId = user.getUserId();
                start = 0;
                getDetailData();
            }
            GlobalParams.mRefreshInverstList = false;
        }
    }

    public static Fragment newInstance(int position) {
        MyInvestmentFragment pageFragment = new MyInvestmentFragment();
        pageFragment.mPosition = position;
        // 同时存入参数，Fragment被系统重建时仍能取到
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are missing only when the fragment was built without newInstance; mPosition
        // then keeps whatever the field already held.
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
        }
    }


    @Override
    public View loadViewLayout(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.fragment_my_investment, null);
    }

    /**
     * Guards the one-time first load in setUserVisibleHint.
     */
    private boolean mHasLoadedOnce = false;

    @Override
    protected void findViewById() {

        xListView = getView(R.id.xlv_listview);
        xlistview_empty = getView(R.id.xlistview_empty);
        // Passing this lets taps on the empty-state image reach onClick below, where they retry
        // the request.
        CMTEmptyView.getInstance(mActivity).setEmptyView(xlistview_empty, this);

        xListView.setEmptyView(xlistview_empty);
        // Load-more starts enabled; refreshLoadFinish later sets the footer state from each page's
        // size.
        xListView.setPullLoadEnable(true);
    }

    @Override
    public void setListener() {
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts from offset 0 so setData clears the list; load-more uses the
                // current row count, e.g. 20 rows held requests from offset 20.
                start = 0;
                getDetailData();
            }

            @Override
            public void onLoadMore() {
                start = list.size();
                getDetailData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xlistview_empty:
                // The retry reuses whatever start currently holds.
                getDetailData();
                break;
        }
    }

    TextView my_welfare_rate;

    @Override
    public void processLogic() {
        // setRate runs before any data arrives, so the header shows whatever addRate holds; it
        // runs again after each successful load.
        View headView = View.inflate(getActivity(), R.layout.header_my_investment, null);
        my_welfare_rate = (TextView) headView.findViewById(R.id.my_welfare_rate);
        setRate();
        // Only tab 0 gets the header.
        if (mPosition == 0) {
            xListView.addHeaderView(headView);
        } else if (mPosition == 1) {
            xListView.removeHeaderView(headView);
        } else if (mPosition == 2) {
            xListView.removeHeaderView(headView);
        }


        // The list must exist before any response or load-more, since setData and onLoadMore read
        // it.
        list = new ArrayList<>();
        adapter = new MyInvestmentAdapter(mActivity, list, R.layout.item_my_investment, mPosition);
        adapter.setRefreshDataListener(this);
        adapter.setContractInfoListener(this);

        xListView.setAdapter(adapter);
    }

    private void setRate() {
        ArrayList<SpannableStringUtils.TextSetting> textSettingList = new ArrayList<>();
        // The rate number and the percent sign get sizes 36 and 15, with color 0 passed for both.
        textSettingList.add(new SpannableStringUtils.TextSetting(StringUtil.getContent(addRate), 36, 0));
        textSettingList.add(new SpannableStringUtils.TextSetting("%", 15, 0));
        FontsUtils.setCMTFonts(mActivity, my_welfare_rate);
        my_welfare_rate.setText(SpannableStringUtils.getSpannableStr(textSettingList));
    }

    /**
     * 请求数据
     */
    private void getDetailData() {
        RequestListener<MyInvestmentBean> listener = new RequestListener<MyInvestmentBean>() {
            @Override
            public void handlerSuccess(MyInvestmentBean obj) {
                // On status "1" the page goes to setData and the header rate is refreshed.
                // Otherwise the server message is shown and the list is left as it was. Every
                // outcome, errors included, ends the refresh or load-more state and hides the
                // activity's loading animation.
                if ("1".equals(obj.status)) {
                    setData(obj.datas);
                    addRate = obj.addRate;
                    setRate();
                } else {
                    ToastManager.showMsgToast(mActivity, obj.msg);
                }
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
        // Parameters in order: user id, start offset, page length and tab position.
        String urlString = CMTRequestParameters.appendParameters(
                URLConstants.MY_INVESTMENT_URL,
                userId, start + "", length + "", mPosition + ""
        );
        ((BaseActivity) mActivity).showLoadDataAnim();
        Requester.createRequest(urlString, listener);
    }

    /**
     * 给投资列表适配器赋值
     *
     * @param datas
     */
    protected void setData(List<MyInvestmentBean.MyInvestmentItemBean> datas) {
        this.datas = datas;
        // A request from offset 0 replaces the rows and any other offset appends; e.g. 10 rows
        // plus a page of 5 gives 15.
        if (start == 0) {
            list.clear();
        }
        list.addAll(datas);
        adapter.notifyDataSetChanged();
        // If the merged list is empty, the empty view switches to its no-data state.
        if (list.size() == 0) {
            CMTEmptyView.showNoDataView(xlistview_empty);
        }
    }

    /**
     * 刷新加载完成
     */
    protected void refreshLoadFinish() {
        xListView.stopRefresh();
        // A page of 10 or more rows, or no page yet, calls stopLoadMore; a shorter page, such as 7
        // rows, calls setPullLoadFinish instead.
        if (datas == null || datas.size() >= 10) {
            xListView.stopLoadMore();
        } else {
            xListView.setPullLoadFinish();
        }
    }

    @Override
    public void refreshDataListener() {
        // Reloads from the first row, as a pull-down refresh does.
        start = 0;
        getDetailData();
    }

    @Override
    public void success(MyInvestmentBean.MyInvestmentItemBean itemBean) {
        // Adapter callback asking for one item's contract.
        getDetailData(itemBean);
    }

    private void getDetailData(MyInvestmentBean.MyInvestmentItemBean itemBean) {
        RequestListener<ContractBean> listener = new RequestListener<ContractBean>() {
            @Override
            public void handlerSuccess(ContractBean obj) {
                // A non-empty msg is opened as the contract page in the web view; an empty one
                // shows a busy message instead.
                if (!TextUtils.isEmpty(obj.msg)) {
                    JumpToWebView.getIntance(getContext()).jumpToReqSeeContract(obj.msg);
                } else {
                    ToastManager.showMsgToast(getActivity(),"系统忙，请稍后再试!");
                }

                hideLoadDataAnim();
            }

            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(getActivity(), errorCode);
                hideLoadDataAnim();
            }

        };
        // The URL is built from the item's invest id and its period with ".htm" appended; e.g.
        // period 3 gives "3.htm" as the last parameter.
        String urlString = CMTRequestParameters.appendParameters(
                URLConstants.CONTRACT_URL,
                itemBean.investId, itemBean.period + ".htm"
        );
        // Unlike the list request, this uses the fragment's own loading animation rather than the
        // activity's.
        showLoadDataAnim();
        Requester.createRequest(urlString, listener);
    }
}
