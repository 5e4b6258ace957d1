/*
 * Holds an investment result: its id, amount and plan name as text, plus a list of progress
 * entries that each pair an event text with a time text.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资结果（investBid 的返回），detailList 依次为四个进度节点。
 */
public class InvestResultBean {

    private String investId;
    private String investAmount;
    private String planName;
    /**
     * Starts empty, so code that reads fixed positions such as get(3) must check the size first;
     * setDetailList can also replace the list with null.
     */
    private List<DetailListBean> detailList = new ArrayList<>();

    public String getInvestId() {
        return investId;
    }

    public void setInvestId(String investId) {
        this.investId = investId;
    }

    public String getInvestAmount() {
        return investAmount;
    }

    public void setInvestAmount(String investAmount) {
        this.investAmount = investAmount;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public static class DetailListBean {
        /**
         * 节点说明，两行，以换行分隔
         */
        private String event;
        /**
         * Time as text, paired with the event of the same entry.
         */
        private String time;

        /**
         * Returns the text with any line break included; splitting it is up to the caller.
         */
        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
