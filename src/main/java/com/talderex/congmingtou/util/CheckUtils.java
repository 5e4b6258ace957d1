/*
 * Validates login and registration input and checks the real-name state. The checks chain: the
 * three-argument checkInput calls the two-argument one, which calls checkPhotoNumber. Each later
 * check runs only if the earlier one passed. Every failing check except the phone check shows a
 * long toast through the application context.
 */
package com.talderex.congmingtou.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talderex.congmingtou.activity.mine.InvestmentPre1Activity;
import com.talderex.congmingtou.app.CMTApplication;

import java.util.regex.Pattern;

/**
 * 验证输入
 */
public class CheckUtils {
    private static Context getContext() {
        return CMTApplication.getInstance().getApplicationContext();
    }

    /**
     * Matches exactly 11 digits starting with 1, because Pattern.matches needs the whole string to
     * match.
     */
    public static final String REGEX_MOBILE = "1\\d{10}";
    /**
     * Matches 18 characters in total: 17 digits, then a digit or an x or X.
     */
    public static final String REGEX_ID_CARD = "\\d{17}(\\d|x|X)";

    public static boolean checkPhotoNumber(String photoNumber) {
        // isEmpty also covers null, so the regex never receives null; a bad number returns false
        // without a toast.
        if (TextUtils.isEmpty(photoNumber) || !Pattern.matches(REGEX_MOBILE, photoNumber)) {
            return false;
        }
        return true;
    }

    public static boolean checkIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            ToastManager.showLongToast(getContext(), "请输入正确身份证号");
            return false;
        }
        //身份证号非空，校验位数和格式
        if (!Pattern.matches(REGEX_ID_CARD, idCard)) {
            ToastManager.showLongToast(getContext(), "请输入正确身份证号");
            return false;
        }
        return true;
    }

    /**
     * 是否登录检查
     */
    public static boolean checkInput(String photoNumber, String verCode) {
        // When the phone check fails, this returns false with no message at all.
        if (checkPhotoNumber(photoNumber)) {
            //手机号非空，位数正确
            if (TextUtils.isEmpty(verCode)) {
                //验证码为空，输入错误
                ToastManager.showLongToast(getContext(), "验证码输入错误");
                return false;
            } else {
                //验证码非空
                return true;
            }
        }
        return false;
    }

    /**
     * 是否注册检查
     */
    public static boolean checkInput(String photoNumber, String verificationCode, String inviteCode) {
        // The invite code is checked only after the phone number and code pass.
        if (checkInput(photoNumber, verificationCode)) {
            //邀请码非空检查
            if (TextUtils.isEmpty(inviteCode)) {
                //邀请码为空，输入错误
                ToastManager.showLongToast(getContext(), "邀请码输入错误");
                return false;
            } else {
                //邀请码非空
                return true;
            }
        }
        return false;
    }

    /**
     * 实名认证检查:状态为 "1" 时返回 true;未认证时提示并打开实名认证页(投资前准备),返回 false
     */
    public static boolean checkRealNameState(Context context, String realNameState) {
        // Comparing on the literal means a null state counts as not verified.
        if ("1".equals(realNameState)) {
            return true;
        }
        ToastManager.showShortToast(context, "请先进行实名认证");
        Intent intent = new Intent(context, InvestmentPre1Activity.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }
}
