/*
 * Holds a status and msg, the user balance, bank card details and a limit text as private Strings.
 * Each value has a pass-through getter and setter. No value is validated or converted, and any
 * field not set stays null.
 */
package com.talderex.congmingtou.network.bean;

public class RechargeInfoBean {
    private String userBalance;

    public String getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Declared after its accessors, which the language allows with no change in behaviour.
     */
    private String status;
    /**
     * The field and both of its accessors share this spelling, so code calling getBankIconAdress
     * depends on it exactly as written.
     */
    private String bankIconAdress;
    private String bankName;
    private String endNumber;
    private String limitStr;

    public String getLimitStr() {
        return limitStr;
    }

    public void setLimitStr(String limitStr) {
        this.limitStr = limitStr;
    }

    public String getBankIconAdress() {
        return bankIconAdress;
    }

    public void setBankIconAdress(String bankIconAdress) {
        this.bankIconAdress = bankIconAdress;
    }

    public String getBankName() {

        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getEndNumber() {
        return endNumber;
    }

    public void setEndNumber(String endNumber) {
        this.endNumber = endNumber;
    }

    /**
     * Like every field here, msg stays null until setMsg is called.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
