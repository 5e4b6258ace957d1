/*
 * Holds one message-list reply: a status and msg pair for the whole reply, the unread count as
 * text, and the rows in newsList. Each row is a NewsListBean with an id, title, body, date and
 * read flag. Every field is a String, and the class only stores and returns values, with no
 * parsing or checks.
 */
package com.talderex.congmingtou.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表（MSG_NOTICE_URL）。
 */
public class MessageNoticeBean {

    private String status;
    private String msg;
    /**
     * 未读条数，文本形式
     */
    private String unReadCounts;
    /**
     * Starts as an empty list, so getNewsList returns a non-null list unless setNewsList is given
     * null.
     */
    private List<NewsListBean> newsList = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUnReadCounts() {
        return unReadCounts;
    }

    public void setUnReadCounts(String unReadCounts) {
        this.unReadCounts = unReadCounts;
    }

    public List<NewsListBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsListBean> newsList) {
        this.newsList = newsList;
    }

    public static class NewsListBean {
        private String id;
        private String msg;
        private String msgTitle;
        /**
         * msgdate is kept as the text it arrives in; nothing here parses or formats it.
         */
        private String msgdate;
        /**
         * "0" 未读, "1" 已读
         */
        private String read;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getMsgdate() {
            return msgdate;
        }

        public void setMsgdate(String msgdate) {
            this.msgdate = msgdate;
        }

        public String getRead() {
            return read;
        }

        public void setRead(String read) {
            this.read = read;
        }
    }
}
