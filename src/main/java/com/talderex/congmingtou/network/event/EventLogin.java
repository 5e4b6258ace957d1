/*
 * Event type with no data; posting an instance is the whole signal.
 */
package com.talderex.congmingtou.network.event;

/**
 * Description:登录成功之后更新数据
 */
public class EventLogin {

    public EventLogin() {
    }
}
