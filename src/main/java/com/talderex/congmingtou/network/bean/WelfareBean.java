/*
 * Holds a status, a msg and two welfare values as private Strings, each with a pass-through getter
 * and setter. Any value never set stays null.
 */
package com.talderex.congmingtou.network.bean;

public class WelfareBean {

    private String status;
    private String msg;
    /**
     * Starts with a capital letter, unlike the other fields. The accessors are still
     * getWelfareAmountTotal and setWelfareAmountTotal.
     */
    private String WelfareAmountTotal;
    private String timeWelfareLimit;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimeWelfareLimit() {
        return timeWelfareLimit;
    }

    public void setTimeWelfareLimit(String timeWelfareLimit) {
        this.timeWelfareLimit = timeWelfareLimit;
    }

    public String getWelfareAmountTotal() {
        return WelfareAmountTotal;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what writes the field.
     * Without it, the assignment would only change the parameter.
     */
    public void setWelfareAmountTotal(String WelfareAmountTotal) {
        this.WelfareAmountTotal = WelfareAmountTotal;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
