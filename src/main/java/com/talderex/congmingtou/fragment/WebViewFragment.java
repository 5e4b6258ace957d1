/*
 * Hosts a WebView built in onCreateView and loads the page named in the arguments. Links stay
 * inside the view, except tel:, mailto: and geo:, which go to other apps. After each page
 * finishes, the optional listener learns whether back is possible and gets the page title. While
 * the fragment is resumed, a "webview" broadcast swaps in a new URL, and the public back, scroll
 * and goTopUrl methods do nothing once the view is destroyed.
 */
package com.talderex.congmingtou.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 显示一个网页的Fragment。
 * 地址来自参数"web_url"（new WebViewFragment() + setArguments），或构造方法WebViewFragment(String url)。
 * 显示期间收到"webview"广播时，加载广播带来的"url"。
 */
public class WebViewFragment extends Fragment {

    public static final String WEB_URL = "web_url";

    /**
     * 网页加载完成的回调
     */
    public interface OnWebViewListener {
        void onPageFinished(boolean canGoBack, String web_title);
    }

    private WebView webView;
    private String webUrl;
    private OnWebViewListener onWebViewListener;
    /** goTopUrl重新加载首页后，在加载完成时清空历史 */
    private boolean clearHistoryOnFinish;
    /**
     * Registered only between onResume and onPause, while the view exists. The new url also
     * replaces webUrl, so a later goTopUrl returns to it rather than to the first page.
     */
    private final BroadcastReceiver urlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            webUrl = intent.getStringExtra("url");
            webView.loadUrl(webUrl);
        }
    };

    public WebViewFragment() {
    }

    public WebViewFragment(String url) {
        // 同时存入参数，Fragment被系统重建时仍能取到地址
        Bundle bundle = new Bundle();
        bundle.putString(WEB_URL, url);
        setArguments(bundle);
    }

    public void setOnWebViewListener(OnWebViewListener listener) {
        this.onWebViewListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            webUrl = getArguments().getString(WEB_URL);
        }
        // Built in code and destroyed in onDestroyView, so a fresh WebView is made each time the
        // view is recreated.
        webView = new WebView(getActivity());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A WebView can't show these schemes, so they go to an ACTION_VIEW intent. If no
                // app takes them, the exception is only logged and the page stays put.
                if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("geo:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Returning true after loading the URL here keeps every other link inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // History is cleared only after the reloaded first page has finished, so that page
                // becomes the bottom of the stack and canGoBack then reports false.
                if (clearHistoryOnFinish) {
                    clearHistoryOnFinish = false;
                    view.clearHistory();
                }
                if (onWebViewListener != null) {
                    onWebViewListener.onPageFinished(view.canGoBack(), view.getTitle());
                }
            }
        });
        // A null or empty address leaves the view blank until a broadcast arrives.
        if (webUrl != null && webUrl.length() > 0) {
            webView.loadUrl(webUrl);
        }
        return webView;
    }

    /**
     * 网页是否可以后退
     */
    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    /**
     * 网页后退一步
     */
    public void goBack() {
        if (canGoBack()) {
            webView.goBack();
        }
    }

    /**
     * 网页能后退就后退，否则关闭所在的Activity
     */
    public void goBackUntilFinishActivity() {
        if (canGoBack()) {
            webView.goBack();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 滚动到网页顶部
     */
    public void setScrollTop() {
        if (webView != null) {
            webView.scrollTo(0, 0);
        }
    }

    /**
     * 回到最初打开的网页
     */
    public void goTopUrl() {
        if (webView == null) {
            return;
        }
        // Reload only when there is history; otherwise the view is already on its first page and
        // only scrolls to the top.
        if (webView.canGoBack() && webUrl != null && webUrl.length() > 0) {
            clearHistoryOnFinish = true;
            webView.loadUrl(webUrl);
        }
        webView.scrollTo(0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().registerReceiver(urlReceiver, new IntentFilter("webview"));
    }

    @Override
    public void onPause() {
        // Paired with the registration in onResume, so each resume/pause cycle registers the
        // receiver exactly once.
        getActivity().unregisterReceiver(urlReceiver);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Setting the field to null makes canGoBack and the other public methods do nothing
            // afterwards.
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
