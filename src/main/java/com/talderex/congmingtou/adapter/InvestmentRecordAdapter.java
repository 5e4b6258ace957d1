/*
 * Fills an investment record row with the investor's mobile number, investment time and amount,
 * all three in the custom font. Values are shown exactly as the bean holds them, so any masking or
 * formatting of the number or amount must already be in iMobile and iAmount.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.network.bean.InvestmentRecordBean;
import com.talderex.congmingtou.util.FontsUtils;

import java.util.List;

/**
 * 说明：标投资记录
 */

public class InvestmentRecordAdapter extends BaseCommonAdapter<InvestmentRecordBean.InvestmentRecordItem> {


    public InvestmentRecordAdapter(Context context, List<InvestmentRecordBean.InvestmentRecordItem> datas, int layoutid) {
        super(context, datas, layoutid);
    }

    @Override
    public void convert(BaseCommonViewHolder helper, InvestmentRecordBean.InvestmentRecordItem investmentRecordItem, int position) {

        TextView tv_phone = helper.getView(R.id.phone);
        TextView tv_time = helper.getView(R.id.time);
        TextView tv_money = helper.getView(R.id.money);

        FontsUtils.setCMTFonts(mContext, tv_phone);
        FontsUtils.setCMTFonts(mContext, tv_time);
        FontsUtils.setCMTFonts(mContext, tv_money);
        // Unlike the product and notice rows, these fields skip StringUtil.getContent, so null
        // values reach setText unchanged.
        tv_phone.setText(investmentRecordItem.iMobile);
        tv_time.setText(investmentRecordItem.iTime);
        tv_money.setText(investmentRecordItem.iAmount);
    }

}
