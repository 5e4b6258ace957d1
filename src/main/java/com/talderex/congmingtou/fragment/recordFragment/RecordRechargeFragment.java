/*
 * Trade-record tab for record type 1, whose rows open details in the 充值 style.
 */
package com.talderex.congmingtou.fragment.recordFragment;

/**
 * 交易记录：充值
 */
public class RecordRechargeFragment extends RecordListFragment {

    @Override
    protected int getRecordType() {
        return 1;
    }

    @Override
    protected String getDetailType() {
        return "充值";
    }
}
