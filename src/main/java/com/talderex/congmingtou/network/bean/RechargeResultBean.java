/*
 * Carries a recharge or withdrawal outcome: the amount as text, and detailList, a list of
 * DetailListBean steps that each hold a start date and a start and an end description.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值（rechargeAuth）或提现（drawalMoneySQ）结果，detailList 第一项是开始，第二项是到账。
 */
public class RechargeResultBean {

    private String amount;
    /**
     * Empty by default; a reader that takes the second item must check the size first, since
     * get(1) on a shorter list throws IndexOutOfBoundsException.
     */
    private List<DetailListBean> detailList = new ArrayList<>();

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public static class DetailListBean {
        /**
         * Each step keeps its date and texts exactly as given, with no formatting here.
         */
        private String startDate;
        private String startDescription;
        private String endDescription;

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStartDescription() {
            return startDescription;
        }

        public void setStartDescription(String startDescription) {
            this.startDescription = startDescription;
        }

        public String getEndDescription() {
            return endDescription;
        }

        public void setEndDescription(String endDescription) {
            this.endDescription = endDescription;
        }
    }
}
