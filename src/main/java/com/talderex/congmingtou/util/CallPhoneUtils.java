/*
 * Opens the system dialer with the number filled in. A null context or empty number does nothing,
 * and a failed launch shows a short toast instead of throwing.
 */
package com.talderex.congmingtou.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 拨打电话:打开拨号界面并填好号码(不需要 CALL_PHONE 权限)
 */
public class CallPhoneUtils {

    public static void callPhone(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        // A start from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastManager.showShortToast(context, "无法拨打电话:" + phone);
        }
    }
}
