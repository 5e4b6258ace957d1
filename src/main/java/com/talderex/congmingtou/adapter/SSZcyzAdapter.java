/*
 * Shows investment records in a RecyclerView, one sszdetails_layout row per DatasBean.
 * onBindViewHolder picks the plan icon and fills the rate, amount, income, plan name and due-date
 * texts. It colours the row by whether the record's state reads as repaid. The type passed at
 * construction chooses the column labels and feeds the type extra sent on click. Tapping a row
 * opens InvestRecordDetailsActivity with the record's investId. The list is kept by reference, so
 * the caller's later changes reach the view only after the adapter is notified.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.mine.InvestRecordDetailsActivity;
import com.talderex.congmingtou.network.bean.SSZDetailsBean;
import com.talderex.congmingtou.util.checkBidImgU;

import java.util.List;

public class SSZcyzAdapter extends RecyclerView.Adapter<SSZcyzAdapter.ViewHolder> {

    private final List<SSZDetailsBean.DatasBean> itemList;

    private Context context;
    /**
     * 1 labels the columns as principal and income still to be received, and 2 as amount invested
     * and income earned. Other values leave the labels unset. In onClick, 2 sends type 0 for every
     * plan, and any other value sends 1 for plans other than the novice plan.
     */
    private int type;

    public SSZcyzAdapter(List<SSZDetailsBean.DatasBean> items, Context context, int type) {
        this.type = type;
        itemList = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sszdetails_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh, final int position) {

        // The icon changes only when a plan type is present. Without one, a recycled row keeps the
        // icon it showed last.
        if (itemList.get(position).getPlanType() != null) {
            checkBidImgU.check(vh.itemIcon, itemList.get(position).getPlanType());
        }
        vh.tvYqnhsy.setText(itemList.get(position).getTotalApr());
        vh.tvDsbj.setText(itemList.get(position).getInvestAmountBalance());
        vh.tvDhsy.setText(itemList.get(position).getPlanIncomeOrAlreadyIncome());
        vh.tvDqsj.setText("到期时间:" + itemList.get(position).getStateDescriptionOrEndDate());

        // getStateDescriptionOrEndDate must not be null, since equals is called on it. A repaid
        // row shows the state alone in pink with the figures grayed, and any other row shows the
        // value as the due date, in the layout's colours.
        if (itemList.get(position).getStateDescriptionOrEndDate().equals("本息已归还")) {
            vh.tvDqsj.setText(itemList.get(position).getStateDescriptionOrEndDate());
            vh.tvDqsj.setTextColor(context.getResources().getColor(R.color.app_pink));
            vh.tvYqnhsy.setTextColor(context.getResources().getColor(R.color.app_tv_gray));
            vh.tvDsbj.setTextColor(context.getResources().getColor(R.color.app_tv_gray));
            vh.tvYqnhsy.setTextColor(context.getResources().getColor(R.color.app_tv_gray));
            vh.yqnhsylHint.setTextColor(context.getResources().getColor(R.color.app_tv_gray));
            vh.tvDhsy.setTextColor(context.getResources().getColor(R.color.app_tv_gray));
        } else {
            vh.tvDqsj.setText("到期时间" + itemList.get(position).getStateDescriptionOrEndDate());
            vh.tvDqsj.setTextColor(context.getResources().getColor(R.color.black_34495e));
            vh.tvYqnhsy.setTextColor(context.getResources().getColor(R.color.black_34495e));
            vh.tvDsbj.setTextColor(context.getResources().getColor(R.color.black_34495e));
            vh.yqnhsylHint.setTextColor(context.getResources().getColor(R.color.black_34495e));
            vh.tvDhsy.setTextColor(context.getResources().getColor(R.color.black_34495e));
        }


        // With a type other than 1 or 2, neither label is written, so the layout's text or a
        // recycled row's text stays.
        if (type == 1) {
            vh.firstHint.setText("待收本金(元)");
            vh.secondHint.setText("待获收益(元)");
        } else if (type == 2) {
            vh.firstHint.setText("投资金额(元)");
            vh.secondHint.setText("获得收益(元)");
        }

        vh.itemType.setText(itemList.get(position).getFinancialPlanName());

        // The listener is replaced on each bind. It reads itemList at the position captured at
        // bind time, not at click time.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InvestRecordDetailsActivity.class);

                String planName = itemList.get(position).getFinancialPlanName();
                // planName must not be null. The novice plan 新手福利计划 always opens with type 0. For
                // example, another plan in an adapter built with type 1 sends type 1, and with
                // type 2 it sends 0.
                if (planName.equals("新手福利计划")) {
                    intent.putExtra("type", 0);
                } else {
                    if (type == 2) {
                        intent.putExtra("type", 0);
                    } else {
                        intent.putExtra("type", 1);
                    }
                }

                intent.putExtra("investId", Integer.valueOf(itemList.get(position).getInvestId()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Finds each child view once, when the holder is created, so onBindViewHolder only sets text,
     * colours and the listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        TextView firstHint;
        TextView secondHint;
        TextView itemType;
        ImageView itemIcon;

        TextView tvYqnhsy;
        TextView tvDsbj;
        TextView tvDhsy;
        TextView tvDqsj;
        View topLine;
        LinearLayout topLayout;
        RelativeLayout djsLayout;
        TextView yqnhsylHint;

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
            // yqnhsylHint is grayed or darkened together with the figures, so its id must exist in
            // sszdetails_layout.
            yqnhsylHint = (TextView) mView.findViewById(R.id.yqnhsyl_hint);
        }
    }
}
