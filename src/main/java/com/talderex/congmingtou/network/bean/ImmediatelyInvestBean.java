/*
 * Holds an invest reply: status and msg as in CMTBean, plus an investId, all as text. It does not
 * extend CMTBean, so the shared fields are declared in both classes.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 旧版立即投资的返回。
 */
public class ImmediatelyInvestBean {

    private String status;
    private String msg;
    private String investId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getInvestId() {
        return investId;
    }

    public void setInvestId(String investId) {
        this.investId = investId;
    }
}
