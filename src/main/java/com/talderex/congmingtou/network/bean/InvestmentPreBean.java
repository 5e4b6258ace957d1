/*
 * Holds a result code and a message; the int code reads 0 when it was never set, because nothing
 * here gives it a default.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 实名认证并设置交易密码（INVESTMENT_PRE_URL）的返回：int code（1 为成功）和 message。
 */
public class InvestmentPreBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
