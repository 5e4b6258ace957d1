/*
 * Builds rounded-rectangle backgrounds in code and applies them, with a text colour, to a
 * TextView. Each public method returns early when the view is null, then calls shape() for one or
 * more GradientDrawables. The big-button variant combines three of them in a StateListDrawable.
 */
package com.talderex.congmingtou.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

/**
 * 按钮背景:圆角色块(代码生成,不依赖资源文件)
 */
public class CMTDrawableUtils {

    private static final int BLUE = Color.parseColor("#46cbfe");
    private static final int BLUE_PRESSED = Color.parseColor("#2fb3e6");
    private static final int DISABLED = Color.parseColor("#c8c8c8");

    /**
     * 大按钮:可用时蓝底,按下时深蓝,不可用时灰底,文字白色
     */
    public static void setCMTBigButtonSelector(Context context, TextView textView) {
        if (textView == null) {
            return;
        }
        float radius = SysUtils.dip2px(context, 4);
        StateListDrawable selector = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, so order matters: a disabled
        // view that is pressed still shows gray, and the empty set placed last catches every other
        // state; placed first, it would hide the other two.
        selector.addState(new int[]{-android.R.attr.state_enabled}, shape(DISABLED, 0, radius));
        selector.addState(new int[]{android.R.attr.state_pressed}, shape(BLUE_PRESSED, 0, radius));
        selector.addState(new int[]{}, shape(BLUE, 0, radius));
        textView.setBackgroundDrawable(selector);
        textView.setTextColor(Color.WHITE);
    }

    /**
     * 蓝底白字的圆角按钮
     */
    public static void setCMTButtonShapeBlue(Context context, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setBackgroundDrawable(shape(BLUE, 0, SysUtils.dip2px(context, 4)));
        textView.setTextColor(Color.WHITE);
    }

    /**
     * 白底蓝边蓝字的圆角按钮
     */
    public static void setCMTButtonShapeWhite(Context context, TextView textView) {
        if (textView == null) {
            return;
        }
        // Same corner radius as the other buttons, plus a border whose width is
        // SysUtils.dip2px(context, 1).
        GradientDrawable d = shape(Color.WHITE, SysUtils.dip2px(context, 1), SysUtils.dip2px(context, 4));
        textView.setBackgroundDrawable(d);
        textView.setTextColor(BLUE);
    }

    private static GradientDrawable shape(int color, int strokeWidth, float radius) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setColor(color);
        d.setCornerRadius(radius);
        // A width of 0 means no border, and every border drawn here is BLUE.
        if (strokeWidth > 0) {
            d.setStroke(strokeWidth, BLUE);
        }
        return d;
    }
}
