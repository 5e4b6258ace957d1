/*
 * Gathers identifiers for the current user and the device, plus the app version name. The device
 * id prefers ANDROID_ID; otherwise a random id is generated once, kept in PreferencesSaver under
 * device_uid, and reused across launches. getImei falls back to that same device id when no IMEI
 * can be read.
 */
package com.talderex.congmingtou.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.talderex.congmingtou.BuildConfig;
import com.talderex.congmingtou.app.CMTApplication;

import java.util.UUID;

/**
 * 手机信息:用户 id、设备 id、版本号、IMEI
 */
public class InfoShouji {

    private static final String KEY_DEVICE_UID = "device_uid";

    /**
     * 当前登录用户的 id,未登录为 "000000"
     */
    public static String getUserId() {
        String userId = UserUtils.getUserId();
        // A null or empty id from UserUtils maps to the fixed placeholder.
        return TextUtils.isEmpty(userId) ? "000000" : userId;
    }

    /**
     * 设备 id:ANDROID_ID,取不到时用保存在本地的随机 UUID
     */
    public static String getUId() {
        Context context = CMTApplication.getInstance();
        if (context == null) {
            // With no application instance there is nothing to read from or store into, so the
            // result is the empty string.
            return "";
        }
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            id = null;
        }
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = PreferencesSaver.getStringAttr(context, KEY_DEVICE_UID);
        if (TextUtils.isEmpty(id)) {
            // A UUID with its dashes removed is 32 hex characters. It is saved at once so later
            // calls return the same value.
            id = UUID.randomUUID().toString().replace("-", "");
            PreferencesSaver.setStringAttr(context, KEY_DEVICE_UID, id);
        }
        return id;
    }

    /**
     * 应用的版本名,例如 "2.0.0"
     */
    public static String getVersion(Context context) {
        // A null context also lands in the catch, because the resulting NullPointerException is an
        // Exception.
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        } catch (Exception e) {
            // 取不到时用打包时的版本名
        }
        return BuildConfig.VERSION_NAME;
    }

    /**
     * IMEI;没有权限或取不到时返回设备 id
     */
    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // A SecurityException thrown without the phone permission is caught below and
                // treated as no IMEI.
                imei = tm.getDeviceId();
            }
        } catch (Exception e) {
            imei = null;
        }
        return TextUtils.isEmpty(imei) ? getUId() : imei;
    }
}
