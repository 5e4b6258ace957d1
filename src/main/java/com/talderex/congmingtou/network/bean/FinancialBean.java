/*
 * Holds a status, a message and a list of FinancialItemBean bids. The list starts empty, and
 * setBids puts in the caller's own list reference rather than a copy.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;

public class FinancialBean {

    private String msg;
    private String status;
    private ArrayList<FinancialItemBean> bids = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<FinancialItemBean> getBids() {
        return bids;
    }

    public void setBids(ArrayList<FinancialItemBean> bids) {
        this.bids = bids;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


}
