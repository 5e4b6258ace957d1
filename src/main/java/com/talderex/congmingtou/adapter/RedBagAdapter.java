/*
 * Builds the rows of a red-bag list in which every item shares one state, chosen by the type given
 * at construction. getView reuses or inflates a row, then styles it for that state: not activated,
 * activated, or, for any other value, expired. Each state has its own background drawable and text
 * colours. After styling, it fills the amount, details, ticket name and end date from the item at
 * position.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.network.bean.RedBagBean;

import java.util.List;

public class RedBagAdapter extends MyBaseAdapter<RedBagBean.RecordListBean> {

    /**
     * 0 styles rows as not activated, 1 as activated, and every other value as expired. The value
     * is set once in the constructor, so every row of one adapter has the same look.
     */
    private int mType;

    public RedBagAdapter(Context context, List<RedBagBean.RecordListBean> itemList, int type) {
        super(context, itemList);
        this.mType = type;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_redbag_layout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Each branch sets the background, the state label and the colours of the hint, amount and
        // state texts. A row therefore never keeps the look given by an earlier bind.
        if (mType == 0) {
            //未激活
            viewHolder.tvRedbatState.setText("未激活");
            viewHolder.tvy.setTextColor(context.getResources().getColor(R.color.app_pink));
            viewHolder.redbagBg.setBackgroundResource(R.drawable.redbag_unregister);
            viewHolder.tvRedbagJe.setTextColor(context.getResources().getColor(R.color.app_pink));
            viewHolder.tvRedbatState.setTextColor(context.getResources().getColor(R.color.app_pink));
            // This replaces the label set just above, so an unactivated row shows the days until
            // expiry. For example, getExpireDays of 3 gives 还有3天过期.
            viewHolder.tvRedbatState.setText("还有"+itemList.get(position).getExpireDays()+"天过期");
        } else if (mType == 1) {
            //已激活
            viewHolder.tvy.setTextColor(context.getResources().getColor(R.color.app_b3));
            viewHolder.tvRedbatState.setText("已激活");
            viewHolder.redbagBg.setBackgroundResource(R.drawable.jxq_register);
            viewHolder.tvRedbagJe.setTextColor(context.getResources().getColor(R.color.app_b3));
            viewHolder.tvRedbatState.setTextColor(context.getResources().getColor(R.color.app_b3));
        } else {
            //已过期
            viewHolder.tvy.setTextColor(context.getResources().getColor(R.color.app_b3));
            viewHolder.tvRedbatState.setText("已过期");
            viewHolder.redbagBg.setBackgroundResource(R.drawable.gray_bag_bg);
            viewHolder.tvRedbagJe.setTextColor(context.getResources().getColor(R.color.app_b3));
            viewHolder.tvRedbatState.setTextColor(context.getResources().getColor(R.color.app_b3));
        }

        //设置金额
        viewHolder.tvRedbagJe.setText(itemList.get(position).getRate());

        //设置notice
        viewHolder.tvRedbagNotice.setText(itemList.get(position).getDetails());

        //设置type
        viewHolder.tvRedbagType.setText(itemList.get(position).getTicketName());

        //设置日期
        viewHolder.redBagDate.setText("有效期至"+itemList.get(position).getEndDate());

        return view;
    }

    static class ViewHolder {

        @Bind(R.id.tv_redbag_date)
        TextView redBagDate;
        @Bind(R.id.tv_money_hint)
        TextView tvy;
        @Bind(R.id.tv_redbag_je)
        TextView tvRedbagJe;
        @Bind(R.id.tv_redbag_type)
        TextView tvRedbagType;
        @Bind(R.id.tv_redbag_notice)
        TextView tvRedbagNotice;
        @Bind(R.id.redbag_bg)
        LinearLayout redbagBg;
        @Bind(R.id.tv_redbat_state)
        TextView tvRedbatState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
