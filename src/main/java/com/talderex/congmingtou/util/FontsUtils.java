/*
 * Applies one shared bold typeface to text views that show numbers, creating it on first use and
 * skipping a null view.
 */
package com.talderex.congmingtou.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 数字类文字的字体
 */
public class FontsUtils {

    /**
     * Set on the first call and reused for every later view.
     */
    private static Typeface cmtTypeface;

    public static void setCMTFonts(Context context, TextView textView) {
        if (textView == null) {
            return;
        }
        if (cmtTypeface == null) {
            cmtTypeface = Typeface.DEFAULT_BOLD;
        }
        textView.setTypeface(cmtTypeface);
    }
}
