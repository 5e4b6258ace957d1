/*
 * Holds the logged-in user as eight String fields with plain getters and setters. These are the
 * reply's status and msg, then the user id, phone number, real name, real-name state, ID card
 * number and invite code.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 旧版登录用户（LOGIN_URL 的返回），CMTApplication 保存并由 getLoginUser 读出。
 */
public class User {

    /**
     * status and msg describe the login reply itself but are stored with the user, so a kept User
     * still carries them.
     */
    private String status;
    private String msg;
    /**
     * userId is a String, and like every field here it starts null until its setter runs.
     */
    private String userId;
    private String mobileNo;
    private String realName;
    /**
     * "1" 已实名
     */
    private String realNameState;
    private String idCardNumber;
    private String inviteCode;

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

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRealNameState() {
        return realNameState;
    }

    public void setRealNameState(String realNameState) {
        this.realNameState = realNameState;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
