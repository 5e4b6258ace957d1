/*
 * Holds only a status and a message as strings with no defaults, so both read null until set and
 * callers compare status as text.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 只带 status 和 msg 的通用返回，status "1" 为成功。
 */
public class CMTBean {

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
