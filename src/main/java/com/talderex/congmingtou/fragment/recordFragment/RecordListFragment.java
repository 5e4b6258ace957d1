/*
 * Keeps each record as a raw JSONObject instead of a bean. parseList copies the recordList array
 * into a new list for PagedListFragment, and the adapter built here reads operation, time and
 * amount from those objects. A row click goes through openDetails, which uses the subclass's
 * getDetailType and the row's url.
 */
package com.talderex.congmingtou.fragment.recordFragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.mine.DealRecordDetailsActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.fragment.PagedListFragment;
import com.talderex.congmingtou.util.UserUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录（DealRecordctivity）五个标签页的公共部分：
 * 按类型分页请求 CMTConstant.dealRecord + userId-类型-起始-条数，列表显示 operation/time/amount，
 * 点击一行打开 DealRecordDetailsActivity。分页和下拉刷新见 PagedListFragment。
 */
public abstract class RecordListFragment extends PagedListFragment<JSONObject> {

    /**
     * 服务端的记录类型：1充值 2理财 3赎回 4提现 5红包
     */
    protected abstract int getRecordType();

    /**
     * 打开详情时传给 DealRecordDetailsActivity 的类型（"充值"、"理财"或"提现"），null 表示本页的行不打开详情
     */
    protected abstract String getDetailType();

    @Override
    protected String getUrl(int start, int size) {
        // Example: record type 4 on the third page ends the URL in -4-20-10.
        return CMTConstant.dealRecord + UserUtils.getUserId() + "-" + getRecordType() + "-" + start + "-" + size;
    }

    @Override
    protected List<JSONObject> parseList(String response) {
        List<JSONObject> page = new ArrayList<>();
        try {
            // A missing recordList gives an empty page, which the base class reads as the last
            // one. A bad element stops the loop and returns the rows read so far.
            JSONArray list = new JSONObject(response).optJSONArray("recordList");
            for (int i = 0; list != null && i < list.length(); i++) {
                page.add(list.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return page;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(final List<JSONObject> items) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_list, parent, false);
                // An empty anonymous subclass, because ViewHolder is abstract. Its views are
                // looked up again on every bind.
                final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
                };
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not at bind time, so it stays
                        // correct after the list changes. It can be NO_POSITION (-1), which
                        // openDetails rejects.
                        openDetails(items, holder.getAdapterPosition());
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                JSONObject item = items.get(position);
                ((TextView) holder.itemView.findViewById(R.id.record_operation)).setText(item.optString("operation"));
                ((TextView) holder.itemView.findViewById(R.id.record_time)).setText(item.optString("time"));
                TextView amount = (TextView) holder.itemView.findViewById(R.id.record_amount);
                String money = item.optString("amount");
                // The colour depends only on the leading sign: "-12.00" shows grey and "12.00"
                // shows red.
                amount.setText(money);
                // 支出灰色，收入红色
                amount.setTextColor(money.startsWith("-") ? 0xff999999 : 0xfff25a5a);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
    }

    private void openDetails(List<JSONObject> items, int position) {
        String detailType = getDetailType();
        // A null detail type turns clicks off for the whole tab. The range check also catches a
        // row removed by a refresh before the click arrived.
        if (detailType == null || position < 0 || position >= items.size()) {
            return;
        }
        String url = items.get(position).optString("url");
        // Rows with no url open nothing.
        if (!TextUtils.isEmpty(url)) {
            DealRecordDetailsActivity.startDealRecordDetailsActivity(getActivity(), url, detailType);
        }
    }
}
