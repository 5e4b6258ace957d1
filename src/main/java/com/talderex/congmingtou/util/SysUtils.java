/*
 * Converts density-independent pixels to pixels for the context's display.
 */
package com.talderex.congmingtou.util;

import android.content.Context;

/**
 * 系统相关工具
 */
public class SysUtils {

    /**
     * dp 转 px(四舍五入)
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds halves up: 3 dp at density 1.5 is 4.5, which becomes
        // 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
