/*
 * Holds a list of investment records, each holding a phone, an amount and a time as text.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 计划的投资记录（investRecord）。
 */
public class InvestRecordBean {

    /**
     * Starts as an empty list, so a fresh bean iterates as empty; the setter stores its argument
     * as is.
     */
    private List<InvestListBean> investList = new ArrayList<>();

    public List<InvestListBean> getInvestList() {
        return investList;
    }

    public void setInvestList(List<InvestListBean> investList) {
        this.investList = investList;
    }

    public static class InvestListBean {
        /**
         * 投资人手机号（已打码）
         */
        private String mobile;
        /**
         * Amount and time stay as text and are returned exactly as stored, so any formatting is up
         * to the caller.
         */
        private String investAmount;
        private String investTime;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getInvestAmount() {
            return investAmount;
        }

        public void setInvestAmount(String investAmount) {
            this.investAmount = investAmount;
        }

        public String getInvestTime() {
            return investTime;
        }

        public void setInvestTime(String investTime) {
            this.investTime = investTime;
        }
    }
}
