/*
 * Holds a status and message plus shareNum, shareAmt, amtStatus and twoCodePath values, all
 * private Strings behind plain getters and setters with no validation.
 */
package com.talderex.congmingtou.network.bean;

public class InviteFriendsBean {

    /**
     * shareNum and shareAmt are text, so a count such as "3" must be parsed before any arithmetic,
     * and null means the value was never set.
     */
    private String shareNum;
    private String amtStatus;
    private String status;
    private String shareAmt;
    private String twoCodePath;
    private String msg;

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getAmtStatus() {
        return amtStatus;
    }

    public void setAmtStatus(String amtStatus) {
        this.amtStatus = amtStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShareAmt() {
        return shareAmt;
    }

    public void setShareAmt(String shareAmt) {
        this.shareAmt = shareAmt;
    }

    public String getTwoCodePath() {
        return twoCodePath;
    }

    public void setTwoCodePath(String twoCodePath) {
        this.twoCodePath = twoCodePath;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
