/*
 * Carries a status, a msg and a list of welfare records. Each record is a set of public String
 * fields accessed directly, with no logic.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

public class MyWelfareBean {

    public String status;
    public String msg;
    /**
     * Initialised empty, so looping over a new instance runs zero times. Reassigning the public
     * field can still leave it null.
     */
    public List<MyWelfareItemBean> recordList = new ArrayList<>();

    public static class MyWelfareItemBean {
        public String ticketName;
        public String experienceGoldId;
        public String experienceGoldStatus;
        public String type;
        public String bidType;
        public String rate;
        public String expireDays;
        public String details;
        public String endDate;
        public String disable;
        public String status;
        public String id;
    }
}
