/*
 * Null-safe string helpers: defaults for null or empty text, masking of id numbers and names with
 * '*', and int parsing with a fallback value.
 */
package com.talderex.congmingtou.util;

import android.text.TextUtils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null 时返回 ""
     */
    public static String getContent(String s) {
        return s == null ? "" : s;
    }

    /**
     * null 或空串时返回默认值
     */
    public static String getContent(String s, String defaultValue) {
        return TextUtils.isEmpty(s) ? defaultValue : s;
    }

    /**
     * 保留前 keepStart 位和后 keepEnd 位,中间用 '*' 遮住,例如 (6222021234567890, 4, 4) -> 6222********7890
     */
    public static String editIdNumber(String s, int keepStart, int keepEnd) {
        // Input no longer than the kept parts comes back unchanged, e.g. an 8-character string
        // with 4 and 4 gets no stars; null comes back as null.
        if (s == null || s.length() <= keepStart + keepEnd) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, keepStart));
        // Adds one star per hidden character, s.length() - keepStart - keepEnd in total; 16 digits
        // with 4 and 4 give 8 stars.
        for (int i = keepStart; i < s.length() - keepEnd; i++) {
            sb.append('*');
        }
        sb.append(s.substring(s.length() - keepEnd));
        return sb.toString();
    }

    /**
     * 保留前 keepStart 个字,其余用 '*' 遮住,例如 ("张三丰", 1) -> 张**
     */
    public static String editName(String s, int keepStart) {
        // The same rule applies to names: a one-character name with keepStart 1 is returned as is.
        if (s == null || s.length() <= keepStart) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, keepStart));
        for (int i = keepStart; i < s.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /**
     * 转成 int,格式不对时返回默认值
     */
    public static int string2Int(CharSequence s, int defaultValue) {
        if (s == null) {
            return defaultValue;
        }
        try {
            // Commas are not removed here, so "1,000" gives the default value, unlike
            // NumberFormatUtils.
            return Integer.parseInt(s.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
