/*
 * Binds an income item to a row with its title, receive time and received interest. The bean's
 * strings go straight to the views without StringUtil.getContent, and only the time and income
 * views get the custom font.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.network.bean.IncomeBean;
import com.talderex.congmingtou.util.FontsUtils;

import java.util.List;

public class IncomelAdapter extends BaseCommonAdapter<IncomeBean.IncomeData.IncomeItemBean> {


    public IncomelAdapter(Context context, List<IncomeBean.IncomeData.IncomeItemBean> datas, int layoutid) {
        super(context, datas, layoutid);
    }

    @Override
    public void convert(BaseCommonViewHolder helper, IncomeBean.IncomeData.IncomeItemBean incomeItemData, int position) {

        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_income = helper.getView(R.id.tv_income);

        // The title keeps whatever font the layout gives it.
        FontsUtils.setCMTFonts(mContext, tv_time);
        FontsUtils.setCMTFonts(mContext, tv_income);
        // Raw fields are used, so a null value reaches setText unchanged instead of being replaced
        // by a placeholder.
        tv_title.setText(incomeItemData.title);
        tv_time.setText(incomeItemData.receive_timeString);
        tv_income.setText(incomeItemData.receive_interestString);
    }
}
