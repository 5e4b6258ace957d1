/*
 * Holds the registration reply as six String fields: status and msg for the outcome, then the new
 * user's id, invite code, phone number and real-name state.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 旧版注册（REGISTER_URL）的返回。
 */
public class RegisterBean {

    /**
     * Every field starts null, so any value not set through its setter reads back as null.
     */
    private String status;
    private String msg;
    private String userId;
    private String inviteCode;
    private String mobileNo;
    /**
     * realNameState is text, so a check against it must compare strings with equals, not with ==.
     */
    private String realNameState;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getRealNameState() {
        return realNameState;
    }

    public void setRealNameState(String realNameState) {
        this.realNameState = realNameState;
    }
}
