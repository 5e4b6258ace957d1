/*
 * Supplies the app's version name and its distribution channel. The channel is read from the
 * manifest meta-data key CHANNEL on every call and falls back to the build flavor. The two baidu
 * helpers build on that result, so one call to getChannelNameForBaidu reads the metadata twice.
 */
package com.talderex.congmingtou.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.talderex.congmingtou.BuildConfig;
import com.talderex.congmingtou.app.CMTApplication;

/**
 * 版本号和渠道号
 * 渠道号取清单 meta-data "CHANNEL" 的值,没有时取打包的 flavor(BuildConfig.FLAVOR,例如 "yybao_105")
 */
public class ChannelNumberUtils {

    private static final String META_CHANNEL = "CHANNEL";
    /** 百度渠道的渠道名以此开头 */
    private static final String BAIDU_PREFIX = "baidu";

    /**
     * 当前应用的版本名(请求头 version 用)
     */
    public static String getVersionName() {
        Context context = CMTApplication.getInstance();
        // With no application instance, the build-time version name is used instead of asking the
        // package manager.
        return context == null ? BuildConfig.VERSION_NAME : getVersionName(context);
    }

    public static String getVersionName(Context context) {
        return InfoShouji.getVersion(context);
    }

    public static String getChannelName(Context context) {
        String channel = null;
        if (context != null) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                if (meta != null && meta.get(META_CHANNEL) != null) {
                    // String.valueOf also handles meta-data stored as a number rather than a
                    // string.
                    channel = String.valueOf(meta.get(META_CHANNEL));
                }
            } catch (Exception e) {
                channel = null;
            }
        }
        // A lookup failure, a missing key or an empty value all end here with the build flavor.
        return TextUtils.isEmpty(channel) ? BuildConfig.FLAVOR : channel;
    }

    /**
     * 百度统计用的渠道名:百度渠道原样返回,其他渠道加上 "baidu_" 前缀
     */
    public static String getChannelNameForBaidu(Context context) {
        String channel = getChannelName(context);
        // Example: channel "abc_7" has no prefix, so the result is BAIDU_PREFIX + "_abc_7". A
        // channel that already starts with the prefix is returned unchanged.
        return isBaiduChannelName(context) ? channel : BAIDU_PREFIX + "_" + channel;
    }

    public static boolean isBaiduChannelName(Context context) {
        // The channel is compared in lower case, so the prefix matches in any letter case.
        return getChannelName(context).toLowerCase().startsWith(BAIDU_PREFIX);
    }
}
