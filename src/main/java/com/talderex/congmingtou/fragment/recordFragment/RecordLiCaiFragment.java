/*
 * Trade-record tab for record type 2; its rows open details in the 理财 style.
 */
package com.talderex.congmingtou.fragment.recordFragment;

/**
 * 交易记录：理财
 */
public class RecordLiCaiFragment extends RecordListFragment {

    @Override
    protected int getRecordType() {
        return 2;
    }

    @Override
    protected String getDetailType() {
        return "理财";
    }
}
