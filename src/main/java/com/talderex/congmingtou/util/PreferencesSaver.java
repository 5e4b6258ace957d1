/*
 * Static helpers that read and write strings, booleans and longs in one private SharedPreferences
 * file. Each call fetches the file by name through the application context. Keys that were never
 * written get the fixed default noted at each getter.
 */
package com.talderex.congmingtou.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置的读写(一个 SharedPreferences 文件)
 */
public class PreferencesSaver {

    private static final String FILE_NAME = "cmt_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有保存过时返回 ""
     */
    public static String getStringAttr(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void setStringAttr(Context context, String key, String value) {
        // Written with apply: memory is updated immediately and the disk write happens in the
        // background.
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * A key never written reads as true, so a flag kept through this pair starts on until
     * setBooleanAttr stores false.
     */
    public static boolean getBooleanAttrDefaultTrue(Context context, String key) {
        return getPreferences(context).getBoolean(key, true);
    }

    public static void setBooleanAttr(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 没有保存过时返回 -1
     */
    public static long getLongAttr(Context context, String key) {
        return getPreferences(context).getLong(key, -1L);
    }

    public static void setLongAttr(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }
}
