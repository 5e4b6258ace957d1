/*
 * Holds a withdrawal result: an amount and a card ending as text, plus a list of detail entries
 * that each carry one long timestamp.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现结果。detailList 第一项的 startDate 为毫秒时间戳。
 */
public class DrawalResultBean {

    private String amount;
    private String bankCardEndNo;
    /**
     * Starts as an empty list, so calling get(0) on a fresh bean throws IndexOutOfBoundsException
     * and callers must check the size first. setDetailList stores the given list itself, null
     * included.
     */
    private List<DetailListBean> detailList = new ArrayList<>();

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBankCardEndNo() {
        return bankCardEndNo;
    }

    public void setBankCardEndNo(String bankCardEndNo) {
        this.bankCardEndNo = bankCardEndNo;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public static class DetailListBean {
        /**
         * A primitive long, so an entry whose value was never set reads 0.
         */
        private long startDate;

        public long getStartDate() {
            return startDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }
    }
}
