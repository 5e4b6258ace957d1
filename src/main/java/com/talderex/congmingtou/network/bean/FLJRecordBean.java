/*
 * Holds a list of records, each with an operation, a time and a signed amount, all as text.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利金收支记录。
 */
public class FLJRecordBean {

    /**
     * Starts empty rather than null, so iterating a fresh bean does nothing; setRecordList can
     * still replace the list with null.
     */
    private List<RecordListBean> recordList = new ArrayList<>();

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    public static class RecordListBean {
        private String operation;
        private String time;
        /**
         * 支出以 "-" 开头
         */
        private String amount;

        public String getOperation() {
            return operation;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Returns the text with its sign intact, so a caller can test startsWith("-") before
         * parsing.
         */
        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
