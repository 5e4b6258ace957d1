/*
 * Holds one user's profile and account figures: status, msg, userId, mobile, unread counts,
 * income, asset and balance values, and counters such as countJX. Every field is a private String
 * with a pass-through getter and setter. Every field except userId starts as null. No value is
 * parsed, checked or derived from another, so callers must convert numeric text themselves.
 */
package com.talderex.congmingtou.network.bean;

public class UserBean {

    private String status;
    private String alreadyincome;
    private String planincomeOnce;
    private String msg;
    private String totalincome;
    private String balance;

    private String planincomeMonth;
    private String fringeBenefit;
    /**
     * Starts as an empty string rather than null, so getUserId on a new instance returns "" and
     * string methods on the result do not throw. An explicit setUserId(null) still stores null.
     */
    private String userId = "";

    /**
     * Reads totalAssets, which is declared below. Java allows this anywhere in the class body, so
     * placement does not affect the result.
     */
    public String getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(String totalAssets) {
        this.totalAssets = totalAssets;
    }

    private String totalAssets;
    private String userMobile;
    /**
     * Stored as text, so a count must be parsed before any numeric use, and it is null until set.
     */
    private String unReadCounts;

    public String getFringeBenefitPlanincome() {
        return fringeBenefitPlanincome;
    }

    public void setFringeBenefitPlanincome(String fringeBenefitPlanincome) {
        this.fringeBenefitPlanincome = fringeBenefitPlanincome;
    }

    /**
     * Declared after the accessors that use it, with no effect on behaviour.
     */
    private String fringeBenefitPlanincome;

    public String getFinancialAssetsMonth() {
        return financialAssetsMonth;
    }

    public void setFinancialAssetsMonth(String financialAssetsMonth) {
        this.financialAssetsMonth = financialAssetsMonth;
    }

    private String financialAssetsMonth;
    /**
     * Like the other fields, it is held as an unvalidated String that is null until setCountJX
     * runs.
     */
    private String countJX;

    public String getCountJX() {
        return countJX;
    }

    public void setCountJX(String countJX) {
        this.countJX = countJX;
    }

    public String getFinancialAssetsOnce() {
        return financialAssetsOnce;
    }

    public void setFinancialAssetsOnce(String financialAssetsOnce) {
        this.financialAssetsOnce = financialAssetsOnce;
    }

    private String financialAssetsOnce;


    public String getFringeBenefit() {
        return fringeBenefit;
    }

    public void setFringeBenefit(String fringeBenefit) {
        this.fringeBenefit = fringeBenefit;
    }

    public String getPlanincomeMonth() {
        return planincomeMonth;
    }

    public void setPlanincomeMonth(String planincomeMonth) {
        this.planincomeMonth = planincomeMonth;
    }

    /**
     * Returns "" for an instance whose userId was never set, because of the field's initialiser.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUnReadCounts() {
        return unReadCounts;
    }

    public void setUnReadCounts(String unReadCounts) {
        this.unReadCounts = unReadCounts;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAlreadyincome() {

        return alreadyincome;
    }

    public void setAlreadyincome(String alreadyincome) {
        this.alreadyincome = alreadyincome;
    }

    public String getPlanincomeOnce() {
        return planincomeOnce;
    }

    public void setPlanincomeOnce(String planincomeOnce) {
        this.planincomeOnce = planincomeOnce;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTotalincome() {
        return totalincome;
    }

    public void setTotalincome(String totalincome) {
        this.totalincome = totalincome;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
