package com.talderex.congmingtou.network.event;

/**
 * Description:结束手势密码验证页面
 */
public class EventFinishGes {
}
