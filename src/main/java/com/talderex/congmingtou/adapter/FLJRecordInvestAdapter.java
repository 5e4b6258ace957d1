/*
 * Binds FLJInvestBean records to RecyclerView rows and opens InvestRecordDetailsActivity when a
 * row is tapped. The type given to the constructor picks the captions of the two amount columns.
 * Each row's plan type decides the type extra sent to the detail screen.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.mine.InvestRecordDetailsActivity;
import com.talderex.congmingtou.network.bean.FLJInvestBean;
import com.talderex.congmingtou.util.checkBidImgU;

import java.util.List;

public class FLJRecordInvestAdapter extends RecyclerView.Adapter<FLJRecordInvestAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so the adapter shows whatever the caller's list holds when a
     * row is bound.
     */
    private final List<FLJInvestBean.RecordListBean> itemList;
    Context context;
    /**
     * A value of 0 or 1 selects a caption set in onBindViewHolder. Any other value leaves the
     * captions as the layout or an earlier binding set them.
     */
    private int type;

    public FLJRecordInvestAdapter(List<FLJInvestBean.RecordListBean> items, Context context, int type) {
        itemList = items;
        this.context = context;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the row keeps its layout params and
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sszdetails_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, final int position) {
        if (itemList.get(position).getFinancialPlanName() != null){
            checkBidImgU.check(vh.itemIcon, itemList.get(position).getPlanType());
        }
        // Type 0 labels the first column as principal still to collect, and type 1 labels it as
        // welfare fund; the second caption is the same for both.
        if (type == 0) {
            vh.firstHint.setText("待收本金(元)");
            vh.secondHint.setText("待获收益(元)");
        } else if (type == 1) {
            vh.firstHint.setText("福利金(元)");
            vh.secondHint.setText("待获收益(元)");
        }
        vh.tvYqnhsy.setText(itemList.get(position).getTotalApr());
        vh.tvDsbj.setText(itemList.get(position).getWelfareAmount());
        vh.tvDhsy.setText(itemList.get(position).getPlanIncome());
        vh.itemType.setText(itemList.get(position).getFinancialPlanName());
        vh.tvDqsj.setText("到期时间 " + itemList.get(position).getReceiveTime());
        // Each bind sets a new listener, replacing the one left from the row's previous item.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, InvestRecordDetailsActivity.class);
                // The invest id goes under "investId". The detail screen gets type 1 when the plan
                // type is "1" and 0 otherwise; for example, plan type "2" opens it with type 0.
                intent.putExtra("investId", Integer.valueOf(itemList.get(position).getInvestId()));
                if (itemList.get(position).getPlanType().equals("1")) {
                    intent.putExtra("type", 1);
                } else {
                    intent.putExtra("type", 0);
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        TextView firstHint, secondHint;
        TextView itemType;
        ImageView itemIcon;
        TextView tvYqnhsy, tvDsbj, tvDhsy, tvDqsj;

        /**
         * All eight views are found once when the row is created, so binding only sets text.
         */
        ViewHolder(View view) {
            super(view);
            mView = view;
            firstHint = (TextView) mView.findViewById(R.id.first_hint);
            secondHint = (TextView) mView.findViewById(R.id.second_hint);
            itemType = (TextView) mView.findViewById(R.id.item_type);
            itemIcon = (ImageView) mView.findViewById(R.id.item_icon);
            tvYqnhsy = (TextView) mView.findViewById(R.id.tv_yqnhsy);
            tvDsbj = (TextView) mView.findViewById(R.id.tv_dsbjs);
            tvDhsy = (TextView) mView.findViewById(R.id.tv_dhsy);
            tvDqsj = (TextView) mView.findViewById(R.id.tv_dqsj);
        }

    }
}
