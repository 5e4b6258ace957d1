/*
 * Holds one row of the invest list as nine String fields that are stored and returned unchanged.
 * The same class serves both ordinary plan rows and group-title rows, which are told apart by
 * status.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 理财页列表的一行，由 HomeInvestFragment 从 HomeInvestBean2 拼成；status "111"/"222" 是分组标题行。
 */
public class MyInvestBean {

    private String status;
    /**
     * apr, minInvestAmount and period are kept as text, so any arithmetic or sorting on them needs
     * parsing first, and a null or non-numeric value would fail there.
     */
    private String apr;
    private String minInvestAmount;
    private String nextInvestTime;
    private String period;
    private String planTitle;
    private String planId;
    private String planType;
    /**
     * topFlag gets no default here, so it stays null until setTopFlag is called.
     */
    private String topFlag;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApr() {
        return apr;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public String getMinInvestAmount() {
        return minInvestAmount;
    }

    public void setMinInvestAmount(String minInvestAmount) {
        this.minInvestAmount = minInvestAmount;
    }

    public String getNextInvestTime() {
        return nextInvestTime;
    }

    public void setNextInvestTime(String nextInvestTime) {
        this.nextInvestTime = nextInvestTime;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }
}
