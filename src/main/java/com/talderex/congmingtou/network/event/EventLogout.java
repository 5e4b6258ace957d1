/*
 * Carries the msg passed to its constructor; there is no setter, so the msg cannot change
 * afterwards.
 */
package com.talderex.congmingtou.network.event;

/**
 * Description:账号在别处登录（status "-999"）时通知退出登录，msg 是服务器给出的提示
 */
public class EventLogout {

    private String msg;

    public EventLogout(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
