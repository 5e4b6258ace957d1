/*
 * Holds the signed-in user's profile as text fields. userId and mobileNo start as empty strings,
 * while every other field starts as null, so a fresh or partly filled bean gives "" for those two
 * and null for the rest. The state fields are text flags compared by value, not booleans.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 新版登录用户，UserUtils 以 JSON 存在 "congmingtoulogin" 中；退出登录时只存 userId "000000"。
 */
public class LoginBean {

    /**
     * Starts empty, so UserUtils.getUserId reads "000000" when the stored JSON has no userId.
     */
    private String userId = "";
    /**
     * Starts empty rather than null, so a logged-out bean still answers getMobileNo().equals("").
     */
    private String mobileNo = "";
    /**
     * Null when no card is bound; RechargeActivity then falls back to mobileNo.
     */
    private String bankMobile;
    /**
     * "1" 已实名, "0" 未实名
     */
    private String realNameState;
    /**
     * "1" 已设置交易密码, "0" 未设置
     */
    private String payPasswordState;
    /**
     * Real name and ID card number are null until set and are returned unchanged.
     */
    private String realName;
    private String idCardNumber;
    private String inviteCode;

    public String getUserId() {
        return userId;
    }

    /**
     * Stores the argument as given, null included, which replaces the empty-string default.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * The same applies here: setting null removes the empty-string default, so a later equals call
     * on the result would throw.
     */
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getBankMobile() {
        return bankMobile;
    }

    public void setBankMobile(String bankMobile) {
        this.bankMobile = bankMobile;
    }

    public String getRealNameState() {
        return realNameState;
    }

    public void setRealNameState(String realNameState) {
        this.realNameState = realNameState;
    }

    public String getPayPasswordState() {
        return payPasswordState;
    }

    public void setPayPasswordState(String payPasswordState) {
        this.payPasswordState = payPasswordState;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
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
