/*
 * Carries a status, a msg and a list of transaction records. Each record is a set of public String
 * fields with no accessors or logic.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordBean {

    public String status;
    public String msg;
    /**
     * Initialised empty, so a new instance iterates zero records. Assigning null to this public
     * field removes that guarantee.
     */
    public List<TransactionRecordItemBean> recordList = new ArrayList<>();

    public static class TransactionRecordItemBean {
        public String operation;
        public String time;
        public String balance;
        public String amount;
        public String withdrawFlag;
    }
}
