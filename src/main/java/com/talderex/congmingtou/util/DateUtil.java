/*
 * Parses a "yyyy-MM-dd" string into epoch milliseconds for midnight in the default time zone; -1
 * is returned if parsing fails.
 */
package com.talderex.congmingtou.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间帮助类
 *
 */
public class DateUtil {

    /**
     * 将String型格式化,比如想要将2010-01-28格式,
     * 返回一个long
     *
     * @return mTime 解析失败时为-1
     */
    public static long stringToLong(String strDate) {
        long mTime = -1;
        try {
            // The formatter is lenient by default, so an out-of-range month or day rolls over
            // instead of failing.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date date = formatter.parse(strDate);
            mTime = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mTime;
    }

}
