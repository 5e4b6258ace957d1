/*
 * Shows transaction records, each row with its operation, time and amount. When the value stored
 * by setCurrentPosition is 1, the operation text is coloured by withdrawFlag. setCurrentPosition
 * triggers no refresh, so it takes effect only on rows bound afterwards.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.network.bean.TransactionRecordBean;
import com.talderex.congmingtou.util.FontsUtils;

import java.util.List;

public class TransacionRecordAdapter extends BaseCommonAdapter<TransactionRecordBean
        .TransactionRecordItemBean> {
    /**
     * Defaults to 0; only the value 1 changes how rows are drawn.
     */
    private int mPosition;

    public TransacionRecordAdapter(Context context, List<TransactionRecordBean
            .TransactionRecordItemBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    public void setCurrentPosition(int position) {
        this.mPosition = position;
    }

    @Override
    public void convert(BaseCommonViewHolder holder, TransactionRecordBean
            .TransactionRecordItemBean item, int position) {
        TextView tv_recharge = holder.getView(R.id.tv_recharge);
        TextView tv_time = holder.getView(R.id.time);
        TextView tv_money = holder.getView(R.id.money);

        FontsUtils.setCMTFonts(mContext, tv_time);
        FontsUtils.setCMTFonts(mContext, tv_money);

        tv_recharge.setText(item.operation);
        tv_time.setText(item.time);
        tv_money.setText(item.amount);

        // In other positions, or with a withdrawFlag other than "0" or "1", this code never sets
        // the text colour.
        if (mPosition == 1) {
            if ("0".equals(item.withdrawFlag)) {
                tv_recharge.setTextColor(mContext.getResources().getColor(R.color.black_34495e));
            } else if ("1".equals(item.withdrawFlag)) {
                tv_recharge.setTextColor(mContext.getResources().getColor(R.color.red));
            }
        }
    }
}
