/*
 * Fills list rows from FLJInvestBean.RecordListBean items, reusing one ViewHolder per inflated row
 * across recycled views.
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
import com.talderex.congmingtou.network.bean.FLJInvestBean;
import com.talderex.congmingtou.util.checkBidImgU;

import java.util.List;

public class FLJInvestAdapter extends MyBaseAdapter<FLJInvestBean.RecordListBean> {
    public FLJInvestAdapter(Context context, List<FLJInvestBean.RecordListBean> itemList) {
        super(context, itemList);
    }
    /**
     * Holds the row's views, bound by ButterKnife in its constructor, so each inflated row looks
     * them up only once.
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
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder vh;
        // A row is inflated only when there is no view to reuse. The holder is stored in the
        // view's tag and read back on reuse, so every view passed in must carry a ViewHolder tag
        // set here.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.sszdetails_layout, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        if (itemList.get(position).getFinancialPlanName() != null){
            // The icon is chosen by plan type, but only when the item has a plan name.
            checkBidImgU.check(vh.itemIcon, itemList.get(position).getPlanType());
        }
        vh.itemType.setText(itemList.get(position).getFinancialPlanName());
        vh.tvYqnhsy.setText(itemList.get(position).getTotalApr());
        vh.tvDsbj.setText(itemList.get(position).getWelfareAmount());
        vh.tvDhsy.setText(itemList.get(position).getPlanIncome());
        // The receive time is shown after the fixed prefix 到期时间-, so a receive time X reads as
        // 到期时间-X.
        vh.tvDqsj.setText("到期时间-"+itemList.get(position).getReceiveTime());
        return view;
    }
}
