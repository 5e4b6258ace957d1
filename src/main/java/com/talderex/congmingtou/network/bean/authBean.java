/*
 * Holds the authentication reply as a single message string with a getter and setter.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 新版实名绑卡（authenticate）的返回，提示文字在 message 中。
 */
public class authBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
