/*
 * Shows the bonds in the plan behind one investment, using two chained requests. init reads
 * investId from the host activity's intent and fetches the investment details; on success,
 * getBonds fetches the bond list for its bidNo. The period from the first response is set on the
 * adapter before the second request, so rows bind with it. Bonds are copied into list, which the
 * adapter shares, and the ListView's empty view shows while the list is empty.
 */
package com.talderex.congmingtou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.adapter.BondsListAdapter;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.BondsListBean;
import com.talderex.congmingtou.network.bean.InvestRcordDetailsBean;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.URLConstants;
import com.talderex.congmingtou.util.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 投资记录详情的"资产组合"页：这笔投资所投计划的债权列表。
 * 没有参数，investId取自宿主InvestRecordDetailsActivity的intent；
 * 先用投资记录详情取到计划编号bidNo和期限，再请求债权列表。
 */
public class ZhaiQuankFragment extends BaseFragment {

    private ListView listView;
    private TextView emptyView;
    /**
     * Shared with the adapter, so it is updated in place and the adapter is then notified.
     */
    private final List<BondsListBean.BondsListItem> list = new ArrayList<>();
    private BondsListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhai_quank, container, false);
        listView = (ListView) view.findViewById(R.id.zhaiquan_list);
        emptyView = (TextView) view.findViewById(R.id.zhaiquan_empty);
        adapter = new BondsListAdapter(getActivity(), list, R.layout.item_bonds_list);
        listView.setAdapter(adapter);
        // The ListView shows this view by itself whenever the adapter is empty, including before
        // the bonds arrive.
        listView.setEmptyView(emptyView);
        return view;
    }

    @Override
    public void init() {
        // A missing extra gives 0, which is still sent to the server.
        int investId = getActivity().getIntent().getIntExtra("investId", 0);
        OkHttpUtils.get()
                .url(CMTConstant.investRecordDetails + UserUtils.getUserId() + "-" + investId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jb = new JSONObject(response);
                            // A status other than "1" shows the server message and ends the chain,
                            // so no bond request is made.
                            if (!"1".equals(jb.optString("status"))) {
                                showToast(jb.optString("msg"));
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        InvestRcordDetailsBean bean = gs.fromJson(response, InvestRcordDetailsBean.class);
                        // The adapter is null once the view is destroyed, and then the bond
                        // request is skipped. A missing bidNo also ends the chain and leaves the
                        // list empty.
                        if (bean.getBidNo() != null && adapter != null) {
                            adapter.setCreditPeriod(bean.getPeriod());
                            getBonds(bean.getBidNo());
                        }
                    }
                });
    }

    /**
     * 计划bidNo的债权列表
     */
    private void getBonds(String bidNo) {
        OkHttpUtils.get()
                .url(CMTRequestParameters.appendParameters(URLConstants.CERDITOR_URL, bidNo))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BondsListBean bean;
                        try {
                            // Unlike the details call, this response is parsed straight into the
                            // bean, and status and msg are read from its fields. Any parse failure
                            // is logged and the old rows stay.
                            bean = gs.fromJson(response, BondsListBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        if (bean == null || !"1".equals(bean.status)) {
                            showToast(bean == null ? null : bean.msg);
                            return;
                        }
                        // Replaces rather than appends, since the whole bond list arrives in one
                        // response.
                        list.clear();
                        if (bean.data != null) {
                            list.addAll(bean.data);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
        emptyView = null;
        adapter = null;
    }
}
