/*
 * Holds a balance, account and bank card details, phone and id number fields, and a status with
 * message text. Each field is private behind a plain getter and setter that store and return the
 * value unchanged. Every field is a String except bankId, which is an int.
 */
package com.talderex.congmingtou.network.bean;

public class DrawalMoneyBean {

    private String bankIconAdress;
    private String balance;
    private String accountName;
    /**
     * The status is text, so checks against it must compare strings.
     */
    private String status;
    /**
     * A primitive int reads 0 when never set, so a caller cannot tell an unset id from a real id
     * of 0.
     */
    private int bankId;
    /**
     * The field is named message, not msg, so the response text is read through getMessage in this
     * class.
     */
    private String message;
    private String payname;
    private String paytype;
    private String endNumber;
    private String phone;
    /**
     * dayE and danE are kept exactly as given, with no parsing, so any numeric use needs the
     * caller to convert them.
     */
    private String dayE;
    private String bankStr;
    private String idNumber;
    private String danE;
    private String accountFull;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPayname() {
        return payname;
    }

    public void setPayname(String payname) {
        this.payname = payname;
    }

    public String getDanE() {
        return danE;
    }

    public void setDanE(String danE) {
        this.danE = danE;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEndNumber() {
        return endNumber;
    }

    public void setEndNumber(String endNumber) {
        this.endNumber = endNumber;
    }

    public String getBankStr() {
        return bankStr;
    }

    public void setBankStr(String bankStr) {
        this.bankStr = bankStr;
    }

    public String getDayE() {
        return dayE;
    }

    public void setDayE(String dayE) {
        this.dayE = dayE;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBankIconAdress() {
        return bankIconAdress;
    }

    public void setBankIconAdress(String bankIconAdress) {
        this.bankIconAdress = bankIconAdress;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getAccountFull() {
        return accountFull;
    }

    public void setAccountFull(String accountFull) {
        this.accountFull = accountFull;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }
}
