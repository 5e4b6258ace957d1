/*
 * Wraps one private SharedPreferences file for string and boolean values. This file is separate
 * from the one PreferencesSaver uses, so the same key can hold different values in the two.
 */
package com.talderex.congmingtou.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 键值存储(一个 SharedPreferences 文件),UserUtils 和 webview.BaseActivity 使用
 */
public class MyPreference {

    private static final String FILE_NAME = "congmingtou_preference";

    private final SharedPreferences preferences;

    public MyPreference(Context context) {
        // Uses the application context, so keeping this object does not hold on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String get(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
