/*
 * Single-line TextView with marquee ellipsizing that always reports itself as focused, so its text
 * scrolls without real focus.
 */
package com.talderex.congmingtou.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AutoScrollTextView extends TextView {
	
    private int currentScrollPos = 0;
    private int circleSpeed = 20;
    private int textWidth = 0;

    public AutoScrollTextView(Context context, AttributeSet attrs) {

        super(context, attrs);

        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setSingleLine(true);
    }

    /**
     * A marquee only runs on a focused or selected view, so returning true keeps it scrolling
     * regardless of actual focus.
     */
    @Override

    public boolean isFocused() {

        return true;
    }
}
