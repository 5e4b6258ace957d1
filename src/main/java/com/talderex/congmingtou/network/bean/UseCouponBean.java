/*
 * Carries a status, a msg and a list of coupon records with public String fields and no logic.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

public class UseCouponBean {


    public String status;
    public String msg;
    /**
     * Starts as an empty ArrayList, so looping over a new instance does nothing instead of
     * throwing.
     */
    public List<UseCouponItemBean> recordList = new ArrayList<>();

    public static class UseCouponItemBean {
        public String expireDays;
        public String rate;
        public String details;
        public String status;
        public String endDate;
        /**
         * Defaults to "" rather than null, so reading or comparing id on a new item does not
         * throw.
         */
        public String id = "";
    }
}
