/*
 * Holds one bid entry as eight text fields, each null until set and returned exactly as stored.
 * Rate, period and status are all strings, so callers parse them or compare them as text. A status
 * check against a literal must use equals rather than ==.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 旧版标的列表（BID_LIST_URL）中的一个标。
 */
public class FinancialItemBean {

    private String bidId;
    private String bidNumber;
    private String bidTitle;
    private String bidType;
    /**
     * Rate as text; no unit or format is enforced here.
     */
    private String apr;
    private String period;
    /**
     * "2" 表示可投
     */
    private String status;
    /**
     * Repayment type code as text, passed through unchanged.
     */
    private String repayType;

    public String getBidId() {
        return bidId;
    }

    public void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public String getBidNumber() {
        return bidNumber;
    }

    public void setBidNumber(String bidNumber) {
        this.bidNumber = bidNumber;
    }

    public String getBidTitle() {
        return bidTitle;
    }

    public void setBidTitle(String bidTitle) {
        this.bidTitle = bidTitle;
    }

    public String getBidType() {
        return bidType;
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
    }

    public String getApr() {
        return apr;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRepayType() {
        return repayType;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }
}
