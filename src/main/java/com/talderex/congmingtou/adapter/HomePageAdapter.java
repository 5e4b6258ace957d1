/*
 * Builds home-page plan rows from HomePageBean.PlansBean items, using the same row layout as
 * HomeInvestAdapter. getView reuses holders through the view tag and fills the plan-type image,
 * welfare text, newcomer label, description, period, rate and countdown. It then makes the whole
 * row, not the buy button, open InvestDetailsActivity. No type is stored; the details type comes
 * from each plan's own planType.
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
import com.talderex.congmingtou.activity.Invest.InvestDetailsActivity;
import com.talderex.congmingtou.network.bean.HomePageBean;
import com.talderex.congmingtou.util.CMTDateUtils;
import com.talderex.congmingtou.util.checkBidImgU;

import java.util.List;

/**
 * 首页一般项目
 *
 */
public class HomePageAdapter extends MyBaseAdapter<HomePageBean.PlansBean> {
    public HomePageAdapter(Context context, List<HomePageBean.PlansBean> itemList) {
        super(context, itemList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // New rows get a holder stored in the tag, and recycled rows read it back. Every field
        // below must therefore be reset on each call, or the previous plan's values would remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_page_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (itemList.get(position).getStatus() != null) {
            if (itemList.get(position).getStatus().equals("0")) {

            }
        }
        checkBidImgU.check(holder.imgType, itemList.get(position).getPlanType());
        // Only the first row shows tvZxflj, with the first plan's welfare text; other rows empty it.
        if (position == 0) {
            holder.tvZxflj.setText(itemList.get(0).getEnjoyWelfare());
        } else {
            holder.tvZxflj.setText("");
        }

        // Titles containing "新手福利" show "新手专享". For any other title itemType is emptied.
        if(itemList.get(position).getPlanTitle().contains("新手福利")){
            holder.itemType.setText("新手专享");
        } else {
            holder.itemType.setText("");
        }
        // getPlanTypeDes(), getPeriod() and getApr() are shown as they are, with no formatting
        // here.
        holder.tvDes.setText(itemList.get(position).getPlanTypeDes());
        holder.tvDay.setText(itemList.get(position).getPeriod());
        holder.tvNhsy.setText(itemList.get(position).getApr());
        // Same rule as the status check: the value must not be null, and "-1" hides the countdown
        // layout.
        if(!itemList.get(position).getNextInvestTime().equals("-1")){
            holder.rldjs.setVisibility(View.VISIBLE);
            CMTDateUtils.setFinancialCountDown(holder.tvdjs, itemList.get(position).getNextInvestTime());
        } else {
            // Hiding the layout is required for recycled rows that last showed a countdown.
            holder.rldjs.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind and reads the plan by position only when clicked.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getPlanType() must hold a decimal integer, or Integer.valueOf throws
                // NumberFormatException. For example, "3" opens the details with type 3.
                InvestDetailsActivity.startInvestDetailsActivity(context, itemList.get(position).getPlanId(),Integer.valueOf(itemList.get(position).getPlanType()),itemList.get(position).getStatus());
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views for reuse across recycled rows. Its fields are package-private
     * so HomePageAdapter$ViewHolder$$ViewBinder can assign them.
     */
    static class ViewHolder {

        @Bind(R.id.tv_djs)
        TextView tvdjs;
        @Bind(R.id.djs_layout)
        RelativeLayout rldjs;

        @Bind(R.id.img_type)
        ImageView imgType;

        @Bind(R.id.item_type)
        TextView itemType;

        @Bind(R.id.item_des)
        TextView tvDes;

        @Bind(R.id.top_line)
        View topLine;

        @Bind(R.id.ll_item)
        LinearLayout llItem;

        @Bind(R.id.tv_zxflj)
        TextView tvZxflj;

        @Bind(R.id.tv_nhsy)
        TextView tvNhsy;

        @Bind(R.id.tv_day)
        TextView tvDay;

        /**
         * Typed as TextView, so a Button or any other TextView at bt_buy passes the binder's cast.
         */
        @Bind(R.id.bt_buy)
        TextView btBuy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
