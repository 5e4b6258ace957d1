/*
 * Holds the withdrawal reply with code as an int, unlike the String status of the other beans, so
 * an unset code reads as 0.
 */
package com.talderex.congmingtou.network.bean;

/**
 * WIDTHDRAW_URL 的返回：int code（1 为成功）和 message。
 */
public class WithdrawalBean {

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
