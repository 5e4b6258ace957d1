/*
 * Renders take-plan rows, one PlanListBean each, reusing the row view passed in when there is one.
 * Each row shows the item's index, amount and a combined time-and-description string. The time
 * text turns gray when the state is "1" and blue for any other state.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.network.bean.TakePlanBean;

import java.util.List;

public class TakePlanAdapter extends MyBaseAdapter<TakePlanBean.PlanListBean> {

    public TakePlanAdapter(Context context, List<TakePlanBean.PlanListBean> itemList) {
        super(context, itemList);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_takeplan_layout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Joining with an empty string turns each value into text, so a number is never read as a
        // resource id. A null shows as the word null.
        viewHolder.idNumber.setText(""+itemList.get(position).getIndex());
        viewHolder.tvAmount.setText(""+itemList.get(position).getAmount());
        viewHolder.tvTime.setText(""+itemList.get(position).getTimeAndDes());

        // getState must not be null. Only the exact string "1" gives gray, and both branches set a
        // colour, so a recycled row drops its old colour.
        if (itemList.get(position).getState().equals("1")) {
            viewHolder.tvTime.setTextColor(context.getResources().getColor(R.color.app_tv_gray));
        } else {
            viewHolder.tvTime.setTextColor(context.getResources().getColor(R.color.app_bule));
        }

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.id_number)
        TextView idNumber;
        @Bind(R.id.tv_amount)
        TextView tvAmount;
        @Bind(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
