/*
 * Base for custom dialogs that sizes and places the window just before it is shown. Subclasses
 * call initBaseDialogTheme, then build rootView in initDialog and set it as content. Either show
 * overload first runs applyWindow, which applies the AnimType gravity and animation, a width from
 * scaleWidth, and a height clamped to maxHeight by measuring rootView. The delayed overload posts
 * the same steps to the main thread.
 */
package com.talderex.congmingtou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talderex.congmingtou.R;

/**
 * 自定义对话框的基类：子类在 {@link #initDialog()} 里填充 rootView 并 setContentView，
 * 显示时按 {@link AnimType} 决定位置和进出动画，宽度按屏幕宽度的比例设置，高度不超过 maxHeight。
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;
    protected View rootView;
    protected DisplayMetrics dm;
    /** 对话框最大高度（px），0 表示不限制 */
    protected int maxHeight;
    /** 宽度占屏幕宽度的比例，0 表示使用主题默认宽度 */
    private float scaleWidth;
    /**
     * The handler is bound to the main looper, so the delayed show runs on the UI thread even when
     * it is scheduled from another thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        this.dm = context.getResources().getDisplayMetrics();
    }

    /**
     * 无标题、透明窗口背景；必须在 setContentView 之前调用
     */
    protected void initBaseDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * 子类在这里加载布局、找控件、设置监听
     */
    public abstract void initDialog();

    /**
     * @param scale 宽度占屏幕宽度的比例 (0-1]
     */
    public void setScaleWidth(float scale) {
        this.scaleWidth = scale;
    }

    public void show(AnimType animType) {
        applyWindow(animType);
        super.show();
    }

    /**
     * 延迟 delaySecond 秒后显示
     */
    public void show(final AnimType animType, int delaySecond) {
        // A zero or negative delay shows the dialog at once. The 1000L factor makes the
        // millisecond product a long, so large second counts do not overflow int.
        if (delaySecond <= 0) {
            show(animType);
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseDialog.this.applyWindow(animType);
                // This calls Dialog's show directly, because the window was just prepared and
                // show(AnimType) would only repeat that step.
                BaseDialog.super.show();
            }
        }, delaySecond * 1000L);
    }

    private void applyWindow(AnimType animType) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (animType == AnimType.bottom2top) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.alex_dialog_anim_bottom2top);
        }
        // With scaleWidth 0.8 on a screen 1080 px wide, the width is 864 px; when scaleWidth is 0,
        // the window wraps its content.
        int width = scaleWidth > 0 ? (int) (dm.widthPixels * scaleWidth) : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (rootView != null && maxHeight > 0) {
            int widthSpec = scaleWidth > 0
                    ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST);
            // Measuring with an unspecified height gives the content's natural height. If that is
            // 1500 px and maxHeight is 1200, the window is fixed at 1200 and the rest is clipped
            // unless rootView scrolls. Otherwise the height stays WRAP_CONTENT.
            rootView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (rootView.getMeasuredHeight() > maxHeight) {
                height = maxHeight;
            }
        }
        window.setLayout(width, height);
    }

    /**
     * 显示位置与进出动画
     */
    public enum AnimType {
        /** 贴底显示，从底部滑入 */
        bottom2top
    }
}
