/*
 * Holds the values read before a recharge: a balance, a status and message, reminder and limit
 * text, bank name, icon address and end number, and the onePen, name and dealAccount values. Each
 * field is a private String behind a plain getter and setter that store and return it unchanged,
 * so a value stays null until its setter runs or the object is filled in.
 */
package com.talderex.congmingtou.network.bean;

public class BeforRechargeBean {

    /**
     * The balance arrives as text, so any arithmetic needs the caller to parse it first, and null
     * here only means it was never set.
     */
    private String userBalance;
    private String status;
    private String reminder;
    private String limitStr;
    private String msg;
    /**
     * The name is spelled bankIconAdress, and the getter and setter keep that spelling, so
     * anything that maps values by field name must use it too.
     */
    private String bankIconAdress;
    private String bankName;
    private String endNumber;
    private String onePen;
    private String name;
    private String dealAccount;

    public String getReminder() {
        return reminder;
    }

    /**
     * Setters store the reference as given, with no trimming or null check, so an empty or null
     * reminder reaches getReminder unchanged.
     */
    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDealAccount() {
        return dealAccount;
    }

    public void setDealAccount(String dealAccount) {
        this.dealAccount = dealAccount;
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOnePen() {
        return onePen;
    }

    public void setOnePen(String onePen) {
        this.onePen = onePen;
    }
}
