/*
 * Sets text on a TextView and shows a fallback, by default "——", when the text is null or empty.
 */
package com.talderex.congmingtou.util;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * TextView扩展方法
 */

public class TextViewUtils {

    public static void setText(final TextView tv, final CharSequence text) {
        setText(tv, text, "——");
    }

    public static void setText(final TextView tv, final CharSequence text, final CharSequence nullShowText) {
        // TextUtils.isEmpty treats both null and "" as empty; a blank string such as " " is still
        // shown as is.
        tv.setText(!TextUtils.isEmpty(text) ? text : nullShowText);
    }

}
