/*
 * Event type with no data; posting an instance is the whole signal.
 */
package com.talderex.congmingtou.network.event;

/**
 * Description:绑卡状态
 */
public class EventBindCard {

    public EventBindCard() {
    }
}
