/*
 * Holds the pay-password check reply as three Strings; status and right are separate, so a request
 * that succeeded can still report a wrong password.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 校验交易密码的返回：status "1" 表示请求成功，right "1" 表示密码正确。
 */
public class VerifyPasswordBean {

    private String status;
    private String right;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
