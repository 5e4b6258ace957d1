/*
 * Shows YYXDetailsBean.DatasBean items in rows built from R.layout.sszdetails_layout, the same
 * layout the SSZ details adapter inflates. getView reuses a row view through the ViewHolder kept
 * in its tag. It colours five text views by the type fixed at construction, then copies five
 * getter values from the item at position into the row.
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
import com.talderex.congmingtou.network.bean.YYXDetailsBean;
import com.talderex.congmingtou.util.checkBidImgU;

import java.util.List;

public class MineYYXDetailsAdapter extends MyBaseAdapter<YYXDetailsBean.DatasBean> {
    /**
     * Type 0 colours the five value texts app_pink and type 1 app_tv_gray. Other values leave the
     * layout colours unchanged.
     */
    int type;
    public MineYYXDetailsAdapter(Context context, List<YYXDetailsBean.DatasBean> itemList,int type) {
        super(context, itemList);
        this.type=type;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and given a holder. A recycled row returns the holder from
        // the tag set here, so every view handed back must have come from this adapter.
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.sszdetails_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // Colour is set on each bind rather than at inflation; because type is fixed, recycled
        // rows stay consistent.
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
        // itemList.get(position) is read again for each field, so position must be within the
        // list's bounds. Every text is rewritten so recycled rows show only this item.
        holder.tvDqsj.setText(itemList.get(position).getStateDescriptionOrEndDate());
        checkBidImgU.check(holder.itemIcon,itemList.get(position).getPlanType());
        holder.itemType.setText(itemList.get(position).getFinancialPlanName());
        holder.tvYqnhsy.setText(itemList.get(position).getTotalApr());
        holder.tvDsbj.setText(itemList.get(position).getInvestAmountBalance());
        holder.tvDhsy.setText(itemList.get(position).getPlanIncomeOrAlreadyIncome());
        return view;
    }

    /**
     * Binds ten views. The layout also contains tv_stjl and stjl_layout, which this holder leaves
     * unbound.
     */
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
