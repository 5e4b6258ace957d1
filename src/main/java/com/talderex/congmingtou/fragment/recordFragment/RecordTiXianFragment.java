/*
 * Trade-record tab for record type 4, whose rows open details in the 提现 style.
 */
package com.talderex.congmingtou.fragment.recordFragment;

/**
 * 交易记录：提现
 */
public class RecordTiXianFragment extends RecordListFragment {

    @Override
    protected int getRecordType() {
        return 4;
    }

    @Override
    protected String getDetailType() {
        return "提现";
    }
}
