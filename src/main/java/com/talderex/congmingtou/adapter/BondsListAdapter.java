/*
 * Binds each bond item to a row showing the borrower name, the amount with a 元 suffix and a period
 * in 天. The period does not come from the item: every row shows the one creditPeriod value last
 * given to setCreditPeriod.
 */
package com.talderex.congmingtou.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.network.bean.BondsListBean;
import com.talderex.congmingtou.util.StringUtil;

import java.util.List;

public class BondsListAdapter extends BaseCommonAdapter<BondsListBean.BondsListItem> {


    /**
     * Shared by all rows and null until set, in which case each row reads "null天".
     */
    private String creditPeriod;
    public BondsListAdapter(Context context, List<BondsListBean.BondsListItem> datas, int layoutid) {
        super(context, datas, layoutid);

    }


    /**
     * Does not refresh the list, so rows already on screen keep the old period until they are
     * bound again.
     */
    public void setCreditPeriod(String creditPeriod) {
        this.creditPeriod = creditPeriod;
    }

    @Override
    public void convert(BaseCommonViewHolder helper, BondsListBean.BondsListItem bondsListItem, int position) {

        TextView tv_debtor = helper.getView(R.id.tv_debtor);
        TextView tv_loan_amount = helper.getView(R.id.tv_loan_amount);
        TextView tv_loan_period = helper.getView(R.id.tv_loan_period);

        tv_debtor.setText(StringUtil.getContent(StringUtil.editName(bondsListItem.loanName, 1)));
        tv_loan_amount.setText(StringUtil.getContent(bondsListItem.amount + "元"));
        tv_loan_period.setText(StringUtil.getContent(creditPeriod + "天"));
    }
}
