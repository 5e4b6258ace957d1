package com.talderex.congmingtou.fragment.recordFragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.mine.DealRecordDetailsActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.fragment.BaseFragment;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.UserUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 交易记录（DealRecordctivity）五个标签页的公共部分：
 * 按类型分页请求 CMTConstant.dealRecord + userId-类型-起始-条数，列表显示 operation/time/amount，
 * 下拉刷新、滑到底部加载下一页，点击一行打开 DealRecordDetailsActivity。
 */
public abstract class RecordListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private static final int SIZE = 10;

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private TextView emptyView;

    private final List<JSONObject> records = new ArrayList<>();
    private RecordAdapter adapter;
    private boolean loading;
    private boolean hasMore = true;

    /**
     * 服务端的记录类型：1充值 2理财 3赎回 4提现 5红包
     */
    protected abstract int getRecordType();

    /**
     * 打开详情时传给 DealRecordDetailsActivity 的类型（"充值"、"理财"或"提现"），null 表示本页的行不打开详情
     */
    protected abstract String getDetailType();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_record_list, container, false);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.record_refresh_layout);
        listView = (ListView) v.findViewById(R.id.record_list);
        emptyView = (TextView) v.findViewById(R.id.record_empty);
        adapter = new RecordAdapter();
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        return v;
    }

    @Override
    public void init() {
        loadData(true);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    /**
     * @param refresh true从第一条重新加载，false接着已有的条数加载下一页
     */
    private void loadData(final boolean refresh) {
        if (loading) {
            if (refresh && refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }
        loading = true;
        int start = refresh ? 0 : records.size();
        OkHttpUtils.get()
                .url(CMTConstant.dealRecord + UserUtils.getUserId() + "-" + getRecordType() + "-" + start + "-" + SIZE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loading = false;
                        stopRefresh();
                        showToast("网络异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loading = false;
                        stopRefresh();
                        try {
                            JSONObject jb = new JSONObject(response);
                            if (!"1".equals(jb.optString("status"))) {
                                showToast(jb.optString("msg"));
                                return;
                            }
                            if (refresh) {
                                records.clear();
                            }
                            JSONArray list = jb.optJSONArray("recordList");
                            int count = list == null ? 0 : list.length();
                            for (int i = 0; i < count; i++) {
                                records.add(list.getJSONObject(i));
                            }
                            hasMore = count >= SIZE;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 最后一行露出且上一页是满页时加载下一页
        if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadData(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String detailType = getDetailType();
        if (detailType == null || position >= records.size()) {
            return;
        }
        String url = records.get(position).optString("url");
        if (!TextUtils.isEmpty(url)) {
            DealRecordDetailsActivity.startDealRecordDetailsActivity(getActivity(), url, detailType);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        refreshLayout = null;
        listView = null;
        emptyView = null;
        adapter = null;
    }

    private class RecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_list, parent, false);
            }
            JSONObject item = records.get(position);
            TextView operation = (TextView) convertView.findViewById(R.id.record_operation);
            TextView time = (TextView) convertView.findViewById(R.id.record_time);
            TextView amount = (TextView) convertView.findViewById(R.id.record_amount);
            operation.setText(item.optString("operation"));
            time.setText(item.optString("time"));
            String money = item.optString("amount");
            amount.setText(money);
            // 支出灰色，收入红色
            amount.setTextColor(money.startsWith("-") ? 0xff999999 : 0xfff25a5a);
            return convertView;
        }
    }
}
