/*
 * Shows a custom toast: a full-width bar at the top of the screen with white 16sp text on a colour
 * filled background. Each show call cancels the previous toast and builds a new Toast and view, so
 * only the latest message is visible. A null context falls back to CMTApplication's application
 * context.
 */
package com.talderex.congmingtou.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.app.CMTApplication;

/**
 * Toast统一管理类
 */

public class ToastUtils {

    /**
     * Holds the most recent toast so the next show call or cancel() can dismiss it.
     */
    private static Toast mToast = null;

    public static synchronized void show(String info) {
        show(null, info, false);
    }

    public static synchronized void show(String info, boolean isLong) {
        show(null, info, isLong);
    }

    public static synchronized void show(Context context, String info,
                                         boolean isLong) {

        if (context == null) {
            context = CMTApplication.getInstance().getApplicationContext();
        }
        // Cancelling before building a new toast stops repeated calls from lining up toasts one
        // after another.
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }

        mToast = new Toast(context);

        // FILL_HORIZONTAL stretches the toast across the width; the y offset of -2 moves it
        // slightly above the top edge.
        mToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL,
                0, -2);

        RelativeLayout layout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        layout.setBackgroundColor(Color.parseColor("#46cbfe"));

        TextView tv = new TextView(context);
        // The text height comes from R.dimen.common_title_default_height, so the toast matches
        // that height while the layout wraps around it.
        RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) context
                .getResources().getDimension(
                        R.dimen.common_title_default_height));
        tvParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tv.setLayoutParams(tvParams);
        tv.setText(info);
        tv.setTextColor(Color.parseColor("#ffffff"));
        tv.setTextSize(16.0f);
        tv.setPadding(10, 10, 10, 10);

        // Text is centered vertically and aligned left inside the fixed-height TextView.
        tv.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
        layout.addView(tv, 0);

        mToast.setView(layout);

        if (isLong) {
            mToast.setDuration(Toast.LENGTH_LONG);
        } else {
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * 取消当前的toast（为了避免重复点击toast无限刷新的问题）
     */
    public static void cancel() {
        // Cancels any visible toast and clears the reference, so the next show builds a fresh one.
        if (mToast != null)
            mToast.cancel();
        mToast = null;
    }
}
