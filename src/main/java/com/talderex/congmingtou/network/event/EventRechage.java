package com.talderex.congmingtou.network.event;

/**
 * Description:充值后刷新返回页面
 */
public class EventRechage {
}
