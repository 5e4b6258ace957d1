package com.talderex.congmingtou.network.event;

/**
 * Description:发现页跳转到注册、登录
 */
public class EventToDiscover {
}
