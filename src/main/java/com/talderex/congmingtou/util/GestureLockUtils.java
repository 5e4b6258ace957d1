/*
 * Each public entry starts GestureLockActivity with a LockMode under the "lock_mode" extra, which
 * picks setting, verifying, editing or clearing the gesture. getPassword reads the saved gesture
 * under the "password" key through ConfigUtil.
 */
package com.talderex.congmingtou.util;

import android.content.Context;
import android.content.Intent;

import com.talderex.congmingtou.activity.mine.GestureLockActivity;
import com.talderex.congmingtou.view.gesturelibrary.enums.LockMode;
import com.talderex.congmingtou.view.gesturelibrary.util.ConfigUtil;

/**
 * 手势锁密码工具类
 *
 */
public class GestureLockUtils {

    /**
     * 跳到设置密码页面
     */
    public static void setPassword(Context context) {
        startGestureLockActivity(context, LockMode.SETTING_PASSWORD);
    }

    /**
     * 跳到验证密码页面
     */
    public static void verifyPassword(Context context) {
        startGestureLockActivity(context, LockMode.VERIFY_PASSWORD);
    }


    /**
     * 跳到修改密码页面
     */
    public static void editPassword(Context context) {
        startGestureLockActivity(context, LockMode.EDIT_PASSWORD);
    }


    /**
     * 跳到清除密码页面
     */
    public static void clearPassword(Context context) {
        startGestureLockActivity(context, LockMode.CLEAR_PASSWORD);
    }

    /**
     * 获取保存密码
     */
    public static String getPassword(Context context) {
        return ConfigUtil.getInstance(context).getString("password");
    }


    private static void startGestureLockActivity(Context context, LockMode mode) {
        Intent intent = new Intent(context, GestureLockActivity.class);
        // LockMode is an enum, so it travels as a Serializable extra.
        intent.putExtra("lock_mode", mode);
        // NEW_TASK lets any Context start the page, including one that is not an Activity;
        // setFlags replaces any earlier flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
