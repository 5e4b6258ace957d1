/*
 * Shows FLJRecordBean entries as RecyclerView rows of operation, time and amount, and colours each
 * amount by its sign.
 */
package com.talderex.congmingtou.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.network.bean.FLJRecordBean;

import java.util.List;

public class FLJRecordRecordAdapter extends RecyclerView.Adapter<FLJRecordRecordAdapter.ViewHolder> {

    /**
     * Kept by reference, so rows reflect the caller's list at the time each row is bound.
     */
    private final List<FLJRecordBean.RecordListBean> itemList;


    public FLJRecordRecordAdapter(List<FLJRecordBean.RecordListBean> items) {
        itemList = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fljrecord_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, final int position) {
        vh.name.setText(itemList.get(position).getOperation());
        vh.time.setText(itemList.get(position).getTime());
        vh.amount.setText(itemList.get(position).getAmount());
        // An amount containing a minus sign is shown in gray and any other amount in pink, so
        // "-20.00" is gray and "20.00" is pink. A null amount skips this and keeps the colour the
        // view already had.
        if (itemList.get(position).getAmount()!=null){
            if (itemList.get(position).getAmount().indexOf("-") != -1) {
                vh.amount.setTextColor(CMTApplication.getInstance().getResources().getColor(R.color.app_tv_gray));
            } else {
                vh.amount.setTextColor(CMTApplication.getInstance().getResources().getColor(R.color.app_pink));
            }
        }

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        TextView name, time, amount;


        /**
         * Finds the three text views once per row; the amount is read from the id tv_stjl.
         */
        ViewHolder(View view) {
            super(view);
            mView = view;
            name = (TextView) mView.findViewById(R.id.name);
            time = (TextView) mView.findViewById(R.id.time);
            amount = (TextView) mView.findViewById(R.id.tv_stjl);
        }

    }
}
