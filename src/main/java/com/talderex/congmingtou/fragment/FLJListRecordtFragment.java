/*
 * Pages the user's welfare-fund income and expense records: the base class builds each request
 * from the URL given here, receives the parsed record list and binds it through
 * FLJRecordRecordAdapter.
 */
package com.talderex.congmingtou.fragment;

import android.support.v7.widget.RecyclerView;

import com.talderex.congmingtou.adapter.FLJRecordRecordAdapter;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.FLJRecordBean;
import com.talderex.congmingtou.util.UserUtils;

import java.util.List;

/**
 * 福利金：收支记录
 */
public class FLJListRecordtFragment extends PagedListFragment<FLJRecordBean.RecordListBean> {

    /**
     * userId-起始-条数
     */
    @Override
    protected String getUrl(int start, int size) {
        return CMTConstant.fljRecord + UserUtils.getUserId() + "-" + start + "-" + size;
    }

    @Override
    protected List<FLJRecordBean.RecordListBean> parseList(String response) {
        // A null record list is allowed; the base class then adds nothing and stops paging until
        // the next refresh.
        return gs.fromJson(response, FLJRecordBean.class).getRecordList();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<FLJRecordBean.RecordListBean> items) {
        return new FLJRecordRecordAdapter(items);
    }
}
