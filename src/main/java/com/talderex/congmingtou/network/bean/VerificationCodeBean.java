/*
 * Holds the SMS-code reply as a status string and a msg string, each with a plain getter and
 * setter.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 获取短信验证码的返回，status "1" 为已发送。
 */
public class VerificationCodeBean {

    private String status;
    private String msg;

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
}
