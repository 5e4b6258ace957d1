package com.talderex.congmingtou.network.event;

/**
 * Description:分享成功后跳转页面
 */
public class EventShareSuccess {
}
