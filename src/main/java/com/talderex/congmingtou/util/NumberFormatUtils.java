/*
 * Parses numbers leniently: commas are dropped first, and null or unparsable input yields 0.
 */
package com.talderex.congmingtou.util;

/**
 * 字符串转数字,格式不对时为 0
 */
public class NumberFormatUtils {

    public static double toDouble(String s) {
        if (s == null) {
            return 0;
        }
        try {
            // Example: " 1,234.5 " becomes 1234.5, while "" or "abc" becomes 0.
            return Double.parseDouble(s.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(String s) {
        if (s == null) {
            return 0;
        }
        try {
            // Integer.parseInt rejects decimals, so "12.0" gives 0.
            return Integer.parseInt(s.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
