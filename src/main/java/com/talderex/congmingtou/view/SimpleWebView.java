/*
 * WebView with a teardown helper. The caller passes its activity so the keyboard can be dismissed
 * before the view leaves the layout and is destroyed.
 */
package com.talderex.congmingtou.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

/**
 * H5 页面用的 WebView，页面关闭时用 {@link #destroy(Activity)} 释放。
 */
public class SimpleWebView extends WebView {

    public SimpleWebView(Context context) {
        super(context);
    }

    public SimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 收起页面里输入框弹出的软键盘，把自己从布局中移除后停止加载并销毁，
     * 这样宿主 Activity 的窗口不再持有这个 WebView。
     */
    public void destroy(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token exists only while the view is attached, which is why the keyboard is
        // hidden before the view is removed.
        if (imm != null && getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        // The view is taken out of its parent first, so destroy runs on a view no longer in the
        // hierarchy.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        stopLoading();
        setWebChromeClient(null);
        clearHistory();
        removeAllViews();
        // Calls the inherited no-argument WebView destroy; the view must not be used afterwards.
        destroy();
    }
}
