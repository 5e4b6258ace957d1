/*
 * Holds the account-safety page texts for phone, login password, real name, bank card and pay
 * password as five Strings that are stored and returned unchanged.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 账户安全页（userInfo）的显示文字。realName 为 "去实名" 表示未实名。
 */
public class UserSafeBean {

    private String phone;
    /**
     * loginpwd and paypwd hold whatever text the reply gives; this class neither builds nor checks
     * them.
     */
    private String loginpwd;
    private String realName;
    private String bankInfo;
    private String paypwd;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLoginpwd() {
        return loginpwd;
    }

    public void setLoginpwd(String loginpwd) {
        this.loginpwd = loginpwd;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(String bankInfo) {
        this.bankInfo = bankInfo;
    }

    public String getPaypwd() {
        return paypwd;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }
}
