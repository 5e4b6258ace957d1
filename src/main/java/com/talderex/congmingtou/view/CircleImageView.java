/*
 * Subclass that adds no behavior. Its three constructors pass straight through to the library
 * CircleImageView, so the view works from code, from XML, and with a style attribute.
 */
package com.talderex.congmingtou.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片（头像、银行图标），绘制交给 hdodenhof 的 CircleImageView。
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
