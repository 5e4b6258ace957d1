/*
 * Holds one bid's details, its list of progress events (state, event and time), and a status and
 * message, all in public fields.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

public class BidDetailProgressBean {
    /**
     * This is a single BidDetail object despite the plural name, and it stays null until assigned.
     */
    public BidDetail bids;
    public String msg;
    public String status;

    /**
     * Starts as an empty list, so it is non-null until something replaces it.
     */
    public List<BidProgressBean> investDetails = new ArrayList<>();

    public static class BidDetail {
        public String bidType;
        public String repayType;
        public String holdState;
        public String status;
        public String bidTitle;
        public String period;
        public String amount;
        public String apr;
        public String totalAddApr;

        public String bidId;
        public String bidNo;
        public String bidNumber;
    }

    public static class BidProgressBean {
        public String state;
        public String event;
        public String time;
    }
}
