/*
 * Carries a status, a msg and a list of reservable bids. Each bid is a set of public String fields
 * with no accessors or logic.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

public class ReservationInvestmentBean {

    public String status;
    public String msg;
    /**
     * Starts as an empty list, so iterating a new instance yields nothing instead of throwing,
     * unless the public field is reassigned to null.
     */
    public List<ReservationInvestmentItemBean> bids = new ArrayList<>();

    public static class ReservationInvestmentItemBean {
        public String bidTitle;
        public String bidNumber;
        public String bidId;
        public String apr;
        public String period;
        public String repayType;
        public String bidType;
        public String minInvestAmount;
        public String leftAmount;
        public String status;
        public String addRate;
    }
}
