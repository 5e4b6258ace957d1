/*
 * Reads the platform status_bar_height dimension in pixels. If it is not found, it falls back to
 * 25 dp rounded to pixels: density 1.5 gives 37.5 + 0.5, which truncates to 38.
 */
package com.talderex.congmingtou.dialog;

import android.content.Context;

/**
 * 状态栏高度
 */
public class StatusBarUtils {

    public static int getHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
