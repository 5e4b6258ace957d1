/*
 * Returns the current display width in pixels, read from the context's resources.
 */
package com.talderex.congmingtou.util;

import android.content.Context;

/**
 * 像素相关
 */
public class PixelUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
