/*
 * Holds a list of ticket records, each with an id, name, rate, details, expiry count, end date and
 * status, all as text.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 加息券列表（getMyTickets）。
 */
public class JXQBean {

    /**
     * An empty ArrayList by default, so a fresh bean lists no tickets instead of returning null;
     * the setter stores its argument unchanged.
     */
    private List<RecordListBean> recordList = new ArrayList<>();

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    public static class RecordListBean {
        private String id;
        private String ticketName;
        /**
         * Rate as text; callers parse it before using it as a number.
         */
        private String rate;
        private String details;
        /**
         * Days left as text, kept apart from endDate; nothing here keeps the two consistent.
         */
        private String expireDays;
        private String endDate;
        /**
         * "0" 未使用, "1" 已使用, 其他为已过期
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTicketName() {
            return ticketName;
        }

        public void setTicketName(String ticketName) {
            this.ticketName = ticketName;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getExpireDays() {
            return expireDays;
        }

        public void setExpireDays(String expireDays) {
            this.expireDays = expireDays;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        /**
         * Returns the raw text, so a caller that tests "0".equals and then "1".equals sends null
         * and any unknown value to its final branch.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
