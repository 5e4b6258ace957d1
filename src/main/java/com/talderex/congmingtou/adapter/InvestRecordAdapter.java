/*
 * Fills each row of item_investment_record with the record's mobile number, investment time and
 * amount. Recycled rows are reused through a ViewHolder stored in the row's tag, and the data and
 * context come from MyBaseAdapter.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.network.bean.InvestRecordBean;

import java.util.List;

/**
 * 计划的投资记录列表（InvestRecordActivity）：手机号、投资时间、投资金额
 */
public class InvestRecordAdapter extends MyBaseAdapter<InvestRecordBean.InvestListBean> {

    public InvestRecordAdapter(Context context, List<InvestRecordBean.InvestListBean> itemList) {
        super(context, itemList);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated, and its three TextViews looked up, only when no recycled row is
        // passed in; otherwise the holder saved in the tag is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_investment_record, viewGroup, false);
            holder = new ViewHolder();
            holder.phone = (TextView) view.findViewById(R.id.phone);
            holder.time = (TextView) view.findViewById(R.id.time);
            holder.money = (TextView) view.findViewById(R.id.money);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        InvestRecordBean.InvestListBean item = itemList.get(position);
        // All three fields are set on every call, so a reused row never keeps the previous
        // record's text.
        holder.phone.setText(item.getMobile());
        holder.time.setText(item.getInvestTime());
        holder.money.setText(item.getInvestAmount());
        return view;
    }

    static class ViewHolder {
        TextView phone;
        TextView time;
        TextView money;
    }
}
