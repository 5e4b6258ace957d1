/*
 * Wraps one private SharedPreferences file used for gesture-lock settings. Every getInstance call
 * builds a new wrapper around the application context's preferences. Writes go through apply(), so
 * they return before the data is persisted.
 */
package com.talderex.congmingtou.view.gesturelibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 手势锁的配置存储(SharedPreferences)
 */
public class ConfigUtil {

    private static final String PREFS_NAME = "gesture_lock_config";

    private final SharedPreferences preferences;

    private ConfigUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static ConfigUtil getInstance(Context context) {
        return new ConfigUtil(context);
    }

    /**
     * 没有保存过时返回null
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        // Because of apply(), a getString in the same process sees the new value at once, while
        // the disk write finishes later.
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
