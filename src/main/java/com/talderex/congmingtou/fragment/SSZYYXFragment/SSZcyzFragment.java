/*
 * Lists the user's 随时赚 holdings, either held or redeemed, depending on a type stored in the
 * arguments. The type feeds both the request URL and the adapter, and paging comes from
 * PagedListFragment.
 */
package com.talderex.congmingtou.fragment.SSZYYXFragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.talderex.congmingtou.adapter.SSZcyzAdapter;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.fragment.PagedListFragment;
import com.talderex.congmingtou.network.bean.SSZDetailsBean;
import com.talderex.congmingtou.util.UserUtils;

import java.util.List;

/**
 * 我的随时赚：type 1 持有中，2 已赎回
 */
public class SSZcyzFragment extends PagedListFragment<SSZDetailsBean.DatasBean> {

    private static final String TYPE = "type";

    public SSZcyzFragment() {
    }

    public SSZcyzFragment(int type) {
        // 存入参数，Fragment被系统重建时仍能取到
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        setArguments(bundle);
    }

    private int getType() {
        // With no arguments or no key, the type falls back to 1 (held), so the no-argument
        // constructor gives the held list.
        return getArguments() != null ? getArguments().getInt(TYPE, 1) : 1;
    }

    /**
     * userId-起始-条数-产品(1 随时赚)-状态(1持有中 2已赎回)
     */
    @Override
    protected String getUrl(int start, int size) {
        // Example: type 2 on the second page ends the URL in -10-10-1-2.
        return CMTConstant.sszYyx + UserUtils.getUserId() + "-" + start + "-" + size + "-1-" + getType();
    }

    @Override
    protected List<SSZDetailsBean.DatasBean> parseList(String response) {
        return gs.fromJson(response, SSZDetailsBean.class).getDatas();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<SSZDetailsBean.DatasBean> items) {
        return new SSZcyzAdapter(items, getActivity(), getType());
    }
}
