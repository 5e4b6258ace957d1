/*
 * Trade-record tab for record type 5. Rows with a url open their details the same way as the 理财
 * tab.
 */
package com.talderex.congmingtou.fragment.recordFragment;

/**
 * 交易记录：红包
 */
public class RecordRedBagFragment extends RecordListFragment {

    @Override
    protected int getRecordType() {
        return 5;
    }

    /**
     * 详情页只有充值/理财/提现三种样式，本页没有状态标记，用"理财"样式显示
     */
    @Override
    protected String getDetailType() {
        return "理财";
    }
}
