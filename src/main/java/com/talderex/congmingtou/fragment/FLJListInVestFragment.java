/*
 * Pages the user's welfare-fund investment records into a list: PagedListFragment asks this class
 * for a URL with a start offset, hands the response text back to be parsed with Gson, and shows
 * the rows through FLJRecordInvestAdapter in mode 1.
 */
package com.talderex.congmingtou.fragment;

import android.support.v7.widget.RecyclerView;

import com.talderex.congmingtou.adapter.FLJRecordInvestAdapter;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.FLJInvestBean;
import com.talderex.congmingtou.util.UserUtils;

import java.util.List;

/**
 * 福利金：收益中（用了福利金的投资）
 */
public class FLJListInVestFragment extends PagedListFragment<FLJInvestBean.RecordListBean> {

    /**
     * userId-起始-条数
     */
    @Override
    protected String getUrl(int start, int size) {
        // Offsets count items, not pages: start 10 with size 10 fetches the second page.
        return CMTConstant.welfareRecord + UserUtils.getUserId() + "-" + start + "-" + size;
    }

    @Override
    protected List<FLJInvestBean.RecordListBean> parseList(String response) {
        return gs.fromJson(response, FLJInvestBean.class).getRecordList();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<FLJInvestBean.RecordListBean> items) {
        // type 1：福利金(元) / 待获收益(元)
        return new FLJRecordInvestAdapter(items, getActivity(), 1);
    }
}
