/*
 * Event type with no data; posting an instance is the whole signal.
 */
package com.talderex.congmingtou.network.event;

/**
 * 类描述:签到之后更新个人中心接口数据
 */
public class EventSign {

    public EventSign() {

    }
}
