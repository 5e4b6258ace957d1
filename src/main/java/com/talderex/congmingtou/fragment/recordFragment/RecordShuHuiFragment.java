/*
 * Trade-record tab for record type 3. It uses the 理财 detail style for rows that carry a url.
 */
package com.talderex.congmingtou.fragment.recordFragment;

/**
 * 交易记录：回款（赎回）
 */
public class RecordShuHuiFragment extends RecordListFragment {

    @Override
    protected int getRecordType() {
        return 3;
    }

    /**
     * 详情页只有充值/理财/提现三种样式，本页没有状态标记，用"理财"样式显示
     */
    @Override
    protected String getDetailType() {
        return "理财";
    }
}
