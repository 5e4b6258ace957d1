/*
 * Builds the rows of a home-page plan list from HomeInvestBean.PlansBean items, using a type
 * chosen at construction. getView reuses a row's ViewHolder through the view tag. It then fills
 * the button label, plan-type image, title, period, rate and countdown, and wires the buy button
 * to open the plan in InvestDetailsActivity. context and itemList are passed up to MyBaseAdapter
 * and read from there.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.Invest.InvestDetailsActivity;
import com.talderex.congmingtou.network.bean.HomeInvestBean;
import com.talderex.congmingtou.util.CMTDateUtils;
import com.talderex.congmingtou.util.checkBidImgU;

import java.util.List;

/**
 * 首页一般项目
 *
 */
public class HomeInvestAdapter extends MyBaseAdapter<HomeInvestBean.PlansBean> {

    /**
     * The third argument passed to InvestDetailsActivity on a click. Plans whose period is "18"
     * pass 0 instead.
     */
    private int type;
    public HomeInvestAdapter(Context context, List<HomeInvestBean.PlansBean> itemList,int type) {
        super(context, itemList);
        this.type = type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated and its holder is stored as the tag once. A recycled convertView
        // already carries its holder, so only the data below is reset for the new position.
        if (convertView == null) {
            // Inflating with a null parent means the root's layout params are not resolved against
            // viewGroup.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_page_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getStatus() must not be null. "1" gets the selected background and the label 立即投资. Any
        // other value relabels the button "抢光了~". The button stays enabled in both cases, so it can
        // always be tapped.
        if (itemList.get(position).getStatus().equals("1")) {
            holder.btBuy.setText("立即投资");
            holder.btBuy.setEnabled(true);
            holder.btBuy.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.home_page_buy_seleted));
        } else {
            holder.btBuy.setText("抢光了~");
            holder.btBuy.setEnabled(true);
            holder.btBuy.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.home_page_buy_normal));
        }

        checkBidImgU.check(holder.imgType, itemList.get(position).getPlanType());
        holder.itemType.setText(itemList.get(position).getPlanTitle());
        holder.tvDay.setText(itemList.get(position).getPeriod());
        holder.tvNhsy.setText(itemList.get(position).getApr());
        Log.e("aatime",""+itemList.get(position).getNextInvestTime());
        // getNextInvestTime() must not be null. "-1" means no countdown and hides the countdown
        // layout. Any other value shows it and hands the time to CMTDateUtils.
        if(!itemList.get(position).getNextInvestTime().equals("-1")){
            holder.rldjs.setVisibility(View.VISIBLE);
            CMTDateUtils.setFinancialCountDown(holder.tvdjs, itemList.get(position).getNextInvestTime());
        } else {
            // Setting GONE matters for recycled rows. A row that showed an earlier plan's
            // countdown would otherwise keep it visible.
            holder.rldjs.setVisibility(View.GONE);
        }
        // The listener looks the plan up by position when clicked, not when the row is built.
        holder.btBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getPeriod() must not be null here. For example, with type 2, a plan with period
                // "6" calls startInvestDetailsActivity(context, planId, 2, status), while period
                // "18" passes 0 in place of 2.
                if(itemList.get(position).getPeriod().equals("18")){
                    InvestDetailsActivity.startInvestDetailsActivity(context, itemList.get(position).getPlanId(),0,itemList.get(position).getStatus());
                }else{
                    InvestDetailsActivity.startInvestDetailsActivity(context, itemList.get(position).getPlanId(),type,itemList.get(position).getStatus());
                }
            }
        });
        // The listener is replaced on every bind, so a recycled button always opens the plan at
        // its current position.
        return convertView;
    }

    /**
     * Holds the row's child views so recycled rows skip lookups. The fields are package-private so
     * HomeInvestAdapter$ViewHolder$$ViewBinder can assign them.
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

        @Bind(R.id.top_line)
        View topLine;

        @Bind(R.id.tv_nhsy)
        TextView tvNhsy;

        @Bind(R.id.tv_day)
        TextView tvDay;

        @Bind(R.id.bt_buy)
        Button btBuy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
