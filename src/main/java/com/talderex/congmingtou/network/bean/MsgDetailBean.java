/*
 * Carries one message-detail reply as six String fields with plain getters and setters: status, an
 * error text, the message body, its title and two renderings of its date.
 */
package com.talderex.congmingtou.network.bean;

/**
 * 消息详情（MSG_DETAILS_URL）。出错时提示在 message 中，msg 是消息正文。
 */
public class MsgDetailBean {

    private String status;
    private String message;
    private String msg;
    private String msgTitle;
    /**
     * msgDate and msgDateChinese are stored separately, and neither is derived from the other in
     * this class, so each must be set on its own.
     */
    private String msgDate;
    private String msgDateChinese;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgDate() {
        return msgDate;
    }

    public void setMsgDate(String msgDate) {
        this.msgDate = msgDate;
    }

    public String getMsgDateChinese() {
        return msgDateChinese;
    }

    public void setMsgDateChinese(String msgDateChinese) {
        this.msgDateChinese = msgDateChinese;
    }
}
