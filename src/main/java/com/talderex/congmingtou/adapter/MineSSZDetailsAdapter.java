/*
 * Fills list rows with SSZDetailsBean.DatasBean items. getView inflates R.layout.sszdetails_layout
 * only when no row view is handed in and keeps a ViewHolder in the view's tag for later reuse. It
 * then colours five text views by the adapter-wide type and copies the item's values into them.
 * The context and itemList it reads come from MyBaseAdapter.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.network.bean.SSZDetailsBean;
import com.talderex.congmingtou.util.checkBidImgU;

import java.util.List;

public class MineSSZDetailsAdapter extends MyBaseAdapter<SSZDetailsBean.DatasBean> {
    /**
     * Set once in the constructor and read on every getView call. 0 selects app_pink and 1 selects
     * app_tv_gray. Any other value sets no colour, so the texts keep the layout's own colours.
     */
    int type;

    public MineSSZDetailsAdapter(Context context, List<SSZDetailsBean.DatasBean> itemList,int type) {
        super(context, itemList);
        this.type=type;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is nothing to recycle, so a new row is inflated and its holder
        // stored as the tag. The else branch reads that tag back when the same row view is reused
        // for another position.
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.sszdetails_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // Colours are applied on every call rather than only at inflation. Since type never
        // changes after construction, every row ends up with the same colour.
        switch (type) {
            case 0:
                holder.tvDqsj.setTextColor(context.getResources().getColor(R.color.app_pink));
                holder.tvYqnhsy.setTextColor(context.getResources().getColor(R.color.app_pink));
                holder.tvDsbj.setTextColor(context.getResources().getColor(R.color.app_pink));
                holder.tvDhsy.setTextColor(context.getResources().getColor(R.color.app_pink));
                holder.yqnhsylHint.setTextColor(context.getResources().getColor(R.color.app_pink));
                break;
            case 1:
                holder.tvDqsj.setTextColor(context.getResources().getColor(R.color.app_tv_gray));
                holder.tvYqnhsy.setTextColor(context.getResources().getColor(R.color.app_tv_gray));
                holder.tvDsbj.setTextColor(context.getResources().getColor(R.color.app_tv_gray));
                holder.tvDhsy.setTextColor(context.getResources().getColor(R.color.app_tv_gray));
                holder.yqnhsylHint.setTextColor(context.getResources().getColor(R.color.app_tv_gray));
                break;
        }
        // These views are rewritten on each call so a recycled row keeps nothing from its previous
        // position. tvStjl and stjlLayout are bound but never touched here.
        holder.tvDqsj.setText(itemList.get(position).getStateDescriptionOrEndDate());
        // The icon view and the item's plan type are handed to checkBidImgU.check; this adapter
        // sets nothing else on itemIcon.
        checkBidImgU.check(holder.itemIcon,itemList.get(position).getPlanType());
        holder.itemType.setText(itemList.get(position).getFinancialPlanName());
        holder.tvYqnhsy.setText(itemList.get(position).getTotalApr());
        holder.tvDsbj.setText(itemList.get(position).getInvestAmountBalance());
        holder.tvDhsy.setText(itemList.get(position).getPlanIncomeOrAlreadyIncome());
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.item_icon)
        ImageView itemIcon;
        @Bind(R.id.item_type)
        TextView itemType;
        @Bind(R.id.tv_dqsj)
        TextView tvDqsj;
        @Bind(R.id.djs_layout)
        RelativeLayout djsLayout;
        @Bind(R.id.top_line)
        View topLine;
        @Bind(R.id.tv_yqnhsy)
        TextView tvYqnhsy;
        @Bind(R.id.yqnhsyl_hint)
        TextView yqnhsylHint;
        @Bind(R.id.tv_dsbjs)
        TextView tvDsbj;
        @Bind(R.id.tv_dhsy)
        TextView tvDhsy;
        @Bind(R.id.top_layout)
        LinearLayout topLayout;
        @Bind(R.id.tv_stjl)
        TextView tvStjl;
        @Bind(R.id.stjl_layout)
        RelativeLayout stjlLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
