package com.talderex.congmingtou.util;

import android.content.Context;

/**
 * 项目控制参数
 */
public class GlobalParams {

    /**
     * 项目运行环境上下文
     */
    public static Context context;

    /**
     * 是否输入昵称
     */
    public static boolean isNickName = false;

    /**
     * 是否输入签名
     */
    public static boolean isQianMing = false;

    /**
     * 是否开启日志
     */
    public static boolean isDebug = false;

    /**
     * 是否第一次网络请求
     */
    public static boolean isFirstNetRun = true;

    /**
     * 是否第一次执行ViewTreeObserver.OnPreDrawListener
     */
    public static boolean isFirstOnPreDraw = true;

    /**
     * 是否第一次执行版本更新
     */
    public static boolean isFirstUpdate = true;

    /**
     * 是否开启了手势锁
     */
    public static boolean isOpenLock = false;

    /**
     * 是否开启登陆页面
     */
    public static boolean isKaiQiLock = false;

    /**
     * 是否开仓了
     */
    public static boolean isAppointment = false;

    /**
     * 是否正在运行闪屏页
     */
    public static boolean isSplashRunning = true;

    /**
     * 是否需要刷新页面
     */
    public static boolean isRefresh = false;

    /**
     * 是否需要刷新我的投资列表(预约成功后置为 true)
     */
    public static boolean mRefreshInverstList = false;

}
