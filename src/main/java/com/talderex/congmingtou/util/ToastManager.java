/*
 * Shows app messages through one shared Toast, centered on screen and created on first use. Every
 * method reuses that instance, so a new message replaces the text and duration of the current one
 * rather than queuing behind it. showErrorToast turns numeric error types into messages, with more
 * detail in debug builds.
 */
package com.talderex.congmingtou.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast管理者
 */

public class ToastManager {

    /**
     * Read once when this class initializes, so later changes to GlobalParams.isDebug do not
     * affect it.
     */
    private static boolean isDebug = GlobalParams.isDebug;// 是否显示test类型错误信息

    /**
     * Only the first Context passed to getToast is kept inside this Toast; contexts passed to
     * later calls are ignored.
     */
    private static Toast toast;

    public static void showShortToast(Context context, final String msg) {
        toast = getToast(context);
        toast.setText(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showShortToast(Context context, final int msgId) {
        toast = getToast(context);
        toast.setText(msgId);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLongToast(Context context, final String msg) {

        toast = getToast(context);
        toast.setText(msg);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showLongToast(Context context, final int msgId) {

        toast = getToast(context);
        toast.setText(msgId);

        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showMsgToast(Context context, String msg) {
        toast = getToast(context);

        // A null or empty server message is replaced by a generic "server returned bad data" text.
        if (TextUtils.isEmpty(msg))
            msg = "服务器返回数据错误，请稍后再试";
        toast.setText(msg);

        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 请求的错误信息显示
     *
     * @param context
     * @param errorType
     */
    public static void showErrorToast(Context context, int errorType) {
        toast = getToast(context);
        // Default text: in release builds every type except 5 shows this generic network message.
        String msg = "对不起，获取数据错误！请检查网络或稍后再试！";
        // Debug builds name the failure: 2 is an empty request URL, 3 an empty response, 4 a JSON
        // parse error, and unknown types fall back to the number itself; for example, type 9 shows
        // "9错误".
        if (isDebug) {
            switch (errorType) {
                case 1:
                    msg = "对不起，获取数据错误！请检查网络或稍后再试！";
                    break;

                case 2:
                    msg = "请求地址为空";
                    break;

                case 3:
                    msg = "服务器返回内容为空";
                    break;

                case 4:
                    msg = "解析json异常";
                    break;
                case 5://此账号已在其它设备登录，您已退出登录
                    msg = "此账号已在其它设备登录，您已退出登录";
                    break;
                default:
                    msg = errorType + "错误";
                    break;
            }

        } else {
            // In release builds only type 5 (logged in on another device) gets its own message;
            // every other type keeps the default.
            switch (errorType) {
                case 5:
                    msg = "此账号已在其它设备登录，您将退出登录";
                    break;
            }
        }
        toast.setText(msg);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }


    /**
     * Checks for an existing toast, locks on the class, then checks again before creating it, so
     * one Toast is built with CENTER gravity.
     */
    private static Toast getToast(Context context) {
        if (toast == null) {
            synchronized (ToastManager.class) {
                if (toast == null) {
                    toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
            }
        }
        return toast;
    }
}
