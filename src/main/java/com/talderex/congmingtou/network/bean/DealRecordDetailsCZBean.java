/*
 * Holds the details of one transaction as eight text fields, with no parsing, defaults or
 * validation. DealRecordDetailsTXBean extends this class without adding anything, so a field
 * added, removed or renamed here changes both types at once. DealRecordDetailsLCBean has the same
 * fields except stateFlag but does not inherit from this class, so edits here do not reach it.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 充值交易详情。
 */
public class DealRecordDetailsCZBean {

    private String startTime;
    private String endTime;
    private String orderNo;
    /**
     * Amount kept as text; callers parse it themselves and get null if it was never set.
     */
    private String amount;
    private String tradeType;
    private String myDescription;
    private String fee;
    private String stateFlag;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getMyDescription() {
        return myDescription;
    }

    public void setMyDescription(String myDescription) {
        this.myDescription = myDescription;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getStateFlag() {
        return stateFlag;
    }

    public void setStateFlag(String stateFlag) {
        this.stateFlag = stateFlag;
    }
}
