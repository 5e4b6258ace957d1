/*
 * Carries a status, a msg, an addRate and a list of investment records. Every field is a public
 * String or list, read and written directly with no accessors.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

public class MyInvestmentBean {

    public String status;
    public String msg;
    public String addRate;
    /**
     * Starts as an empty ArrayList, so a fresh instance iterates zero items instead of throwing.
     * Code that assigns this public field can still replace it with null.
     */
    public List<MyInvestmentItemBean> datas = new ArrayList<>();

    public static class MyInvestmentItemBean {
        public String bidTitle;
        public String bidType;
        public String bidNumber;
        public String investId;
        public String amount;
        public String period;
        public String bidId;
        public String expireDays;
        public String repaymentType;
        public String receiveInterest;
        public String preInvestFlag;
        public String preInvestId;
        public String cancelPreInvestFlag;
        public String daysLeftPreInvest;
    }
}
