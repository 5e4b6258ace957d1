/*
 * Holds a status, a message and one confirmMap detail object whose investment values, including
 * amounts, rates, ids and a token, are all public Strings.
 */
package com.talderex.congmingtou.network.bean;

public class ConfirmPaymentBean {
    public String status;
    public String msg;

    /**
     * Null until assigned, so readers must check it before reaching the nested fields.
     */
    public ConfimPaymentDetail confirmMap;

    public static class ConfimPaymentDetail {
        public String myInterestCount;
        public String investTime;
        public String bidId;
        public String apr;
        public String investId;
        public String investMoney;
        public String repaymentType;
        public String period;
        public String investToken;
        public String cashInvestAmount;
        public String myCashTicketsCount;
        public String earnMoney;
    }
}
