/*
 * Forwards info and error messages to android.util.Log, but only while GlobalParams.isDebug is
 * true.
 */
package com.talderex.congmingtou.util;

import android.util.Log;

/**
 * 日志,GlobalParams.isDebug 为 true 时才输出
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        if (GlobalParams.isDebug) {
            // String.valueOf turns a null message into the text "null" rather than passing null to
            // Log.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (GlobalParams.isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
