/*
 * Keeps a status bar color and alpha for one activity and pushes both to its window whenever a
 * setting changes. Nothing is applied until tinting is enabled and the device runs API 21 or
 * later. Values set while disabled are kept and take effect once tinting is turned on.
 */
package com.talderex.congmingtou.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色:API 21 起用 Window.setStatusBarColor 给状态栏上色
 */
public class SystemBarTintManager {

    private final Activity activity;
    private boolean enabled;
    private int color = Color.BLACK;
    private float alpha = 1f;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
        apply();
    }

    public void setStatusBarTintResource(int resId) {
        color = activity.getResources().getColor(resId);
        apply();
    }

    public void setStatusBarAlpha(float alpha) {
        // Clamped to 0..1, so 1.5 becomes 1 and -0.2 becomes 0.
        this.alpha = Math.max(0f, Math.min(1f, alpha));
        apply();
    }

    private void apply() {
        if (!enabled || Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent status has to be cleared and the system-bar-background flag set, or
        // setStatusBarColor shows no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Scales the color's own alpha: a fully opaque color at alpha 0.5 gives round(127.5) =
        // 128.
        int a = Math.round(Color.alpha(color) * alpha);
        window.setStatusBarColor(Color.argb(a, Color.red(color), Color.green(color), Color.blue(color)));
    }
}
