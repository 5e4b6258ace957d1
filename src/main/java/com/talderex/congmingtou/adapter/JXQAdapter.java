/*
 * Builds a list row for each JXQBean.RecordListBean, styling it by the record's status and then
 * filling its rate, details, ticket name and end date. getView reuses the row's ViewHolder through
 * the view tag. Status "0" is drawn as unused, with blue text and a days-left notice. "1" is drawn
 * as used, and any other value as expired; both of those use gray text.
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
import com.talderex.congmingtou.network.bean.JXQBean;

import java.util.List;

/**
 * 加息券
 *
 */
public class JXQAdapter extends MyBaseAdapter<JXQBean.RecordListBean> {
    public JXQAdapter(Context context, List<JXQBean.RecordListBean> itemList) {
        super(context, itemList);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // The row is inflated once when new. Recycled views return their holder from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_jxq_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // getStatus() must not be null, since equals is called on it.
        String state = itemList.get(position).getStatus();
        if (state.equals("0")) {
            holder.TV_jh.setTextColor(context.getResources().getColor(R.color.app_bule));
            holder.tvjxqState.setText(itemList.get(position).getExpireDays() + "天");
            holder.redbagBg.setBackgroundResource(R.drawable.jxq_not_use);

            holder.tvjxqJe.setTextColor(context.getResources().getColor(R.color.app_bule));
            holder.tvjxqState.setTextColor(context.getResources().getColor(R.color.app_pink));
            // For example, a getExpireDays() of 5 shows 还有5天过期 in the pink state color.
            holder.tvjxqState.setText("还有" + itemList.get(position).getExpireDays() + "天过期");

            holder.TV_HINT.setTextColor(context.getResources().getColor(R.color.app_bule));
        } else if (state.equals("1")) {
            // Used and expired rows share the same gray colors. They differ only in label and
            // background drawable.
            holder.TV_HINT.setTextColor(context.getResources().getColor(R.color.app_b3));
            holder.tvjxqState.setText("已使用");
            holder.redbagBg.setBackgroundResource(R.drawable.redbag_ysy);

            holder.tvjxqJe.setTextColor(context.getResources().getColor(R.color.app_b3));
            holder.tvjxqState.setTextColor(context.getResources().getColor(R.color.app_b3));
        } else {
            holder.TV_HINT.setTextColor(context.getResources().getColor(R.color.app_b3));
            holder.tvjxqState.setText("已过期");
            holder.redbagBg.setBackgroundResource(R.drawable.gray_bag_bg);

            holder.tvjxqJe.setTextColor(context.getResources().getColor(R.color.app_b3));
            holder.tvjxqState.setTextColor(context.getResources().getColor(R.color.app_b3));
        }
        // These four texts are set for every status, after the status styling.
        holder.tvjxqJe.setText(itemList.get(position).getRate());
        holder.tvjxqNotice.setText(itemList.get(position).getDetails());
        holder.tvjxqType.setText(itemList.get(position).getTicketName());
        // The end date is shown as getEndDate() returns it, with no formatting here.
        holder.tvjxqDate.setText("有效期至" + itemList.get(position).getEndDate());


        return view;
    }

    /**
     * The fields are package-private so JXQAdapter$ViewHolder$$ViewBinder can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.tv_jxq_je)
        TextView tvjxqJe;
        @Bind(R.id.tv_jxq_type)
        TextView tvjxqType;
        @Bind(R.id.tv_jxq_notice)
        TextView tvjxqNotice;
        @Bind(R.id.tv_jxq_date)
        TextView tvjxqDate;
        @Bind(R.id.tv_jxq_state)
        TextView tvjxqState;
        @Bind(R.id.redbag_bg)
        LinearLayout redbagBg;
        @Bind(R.id.jh_tv)
        TextView TV_jh;
        @Bind(R.id.tv_money_hint)
        TextView TV_HINT;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
