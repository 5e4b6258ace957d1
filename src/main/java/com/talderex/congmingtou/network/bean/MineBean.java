/*
 * Holds one account summary as separate String fields: status and msg, income figures, assets,
 * balance, userId, newsCount and a totalAssetsUrl. Each field has a plain getter and setter.
 * Nothing is parsed, checked or computed: each setter stores its argument unchanged, including
 * null, and each getter returns the stored reference. Fields never set stay null, so callers that
 * use these figures as numbers must parse them and handle null or non-numeric text themselves.
 */
package com.talderex.congmingtou.network.bean;

public class MineBean {
    private String status;
    private String msg;
    private String alreadyincome;

    /**
     * Reads waitincome, which is declared further down. Java resolves fields anywhere in the class
     * body, so the declaration order here has no effect on behaviour.
     */
    public String getWaitincome() {
        return waitincome;
    }

    public String getAlreadyincome() {
        return alreadyincome;
    }

    public void setAlreadyincome(String alreadyincome) {
        this.alreadyincome = alreadyincome;
    }

    public String getTotalincome() {
        return totalincome;
    }

    public void setTotalincome(String totalincome) {
        this.totalincome = totalincome;
    }

    public void setWaitincome(String waitincome) {
        this.waitincome = waitincome;
    }

    private String totalincome;
    private String waitincome;
    private String yesterday;
    private String addUp;
    private String totalAssets;
    private String userId;
    private String balance;
    /**
     * Kept as a String like every other field here, so a count comes back as text and must be
     * parsed before any arithmetic.
     */
    private String newsCount;

    public String getTotalAssetsUrl() {
        return totalAssetsUrl;
    }

    public void setTotalAssetsUrl(String totalAssetsUrl) {
        this.totalAssetsUrl = totalAssetsUrl;
    }

    /**
     * Declared after its accessors, which compiles and behaves the same as declaring it first.
     */
    private String totalAssetsUrl;

    public String getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(String newsCount) {
        this.newsCount = newsCount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddUp() {
        return addUp;
    }

    public void setAddUp(String addUp) {
        this.addUp = addUp;
    }

    public String getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(String totalAssets) {
        this.totalAssets = totalAssets;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getYesterday() {
        return yesterday;
    }

    public void setYesterday(String yesterday) {
        this.yesterday = yesterday;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
