/*
 * Carries a status, a msg and one bid's details as public String fields, with no accessors or
 * logic.
 */
package com.talderex.congmingtou.network.bean;

public class ProductDetailBean {


    public String status;
    public String msg;

    /**
     * A single nested object, not a list. It is created eagerly, so fields such as bids.apr read
     * as null on a fresh instance instead of throwing.
     */
    public ProductDetailItemBean bids = new ProductDetailItemBean();

    public static class ProductDetailItemBean {
        public String bidTitle;
        public String minInvestAmount;
        public String apr;
        public String period;
        public String repayType;
        public String bidId;
        public String bidType;
        public String leftAmount;
        public String maxNewInvestAmount;
        public String minNewInvestAmount;
        public String amount;
        public String endDate;
        public String bidNumber;
        public String myInterestCount;
        public String loanSchedule;
        public String cashInvestAmount;
    }
}
