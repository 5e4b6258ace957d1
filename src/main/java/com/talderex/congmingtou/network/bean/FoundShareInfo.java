/*
 * Holds the data for a share action: a status, a login flag, and the title, text, link and image
 * to share. All are strings with no defaults.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 活动页分享信息（fenxiang）。forceLogin "1" 表示分享前必须登录。
 */
public class FoundShareInfo {

    private String status;
    /**
     * A text flag compared as a string; when it was never set it is null, which callers must treat
     * as different from any literal value.
     */
    private String forceLogin;
    private String title;
    private String shareInfo;
    /**
     * The link and image addresses are stored unchanged; nothing here checks that they are valid
     * URLs.
     */
    private String linkUrl;
    private String imgUrl;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getForceLogin() {
        return forceLogin;
    }

    public void setForceLogin(String forceLogin) {
        this.forceLogin = forceLogin;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(String shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
