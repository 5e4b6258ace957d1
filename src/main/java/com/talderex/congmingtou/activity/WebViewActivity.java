/*
 * Shows the page named by the "url" intent extra in a SimpleWebView with JavaScript on and zoom
 * off. Every navigation passes through the WebViewClient, which writes login cookies. When a page
 * finishes, its title fills the title bar, and an activityId query parameter turns on a share
 * button that fetches share data. Pages can ask for login through the cmtJsInterface bridge, which
 * sets GlobalParams.isRefresh so that onResume reloads once on return. Back handling may also
 * start the guide or main screen and, through MyHandler, later set
 * SplashActivity.adTimerNavigates.
 */
package com.talderex.congmingtou.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.user.LoginActivity;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.activity.webview.MainActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.FoundShareInfo;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.CMTRequestParameters;
import com.talderex.congmingtou.util.ChannelNumberUtils;
import com.talderex.congmingtou.util.GlobalParams;
import com.talderex.congmingtou.util.InfoShouji;
import com.talderex.congmingtou.util.PreferencesSaver;
import com.talderex.congmingtou.util.URLConstants;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.view.SimpleWebView;

import java.lang.ref.SoftReference;

import okhttp3.Call;

public class WebViewActivity extends BaseActivity {
    private SimpleWebView webView;
    private TextView tvTitle;
    private TextView rightBt;
    /**
     * Share id parsed from the URL of the last finished page. onPageFinished writes it and
     * getShareInfo reads it, so it is null when that URL had no usable activityId.
     */
    private String activityIdValue;
    @Bind(R.id.go_back)
    TextView titleBarBackBtn;
    private String url, title;
    WebViewActivity mActivity;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mActivity = this;
        // Binding must happen before initView, because initView uses titleBarBackBtn, which is
        // null until bound.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        titleBarBackBtn.setVisibility(View.VISIBLE);
        titleBarBackBtn.setOnClickListener(this);
        url = getIntent().getStringExtra("url");
        tvTitle = (TextView) findViewById(R.id.title_bar_middle_tv);
        rightBt = (TextView) findViewById(R.id.right_bt);

        webView = (SimpleWebView) findViewById(R.id.wv);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // The clients are installed before loading starts, so the first page also goes through
        // setCookie and the title and share logic.
        webView.loadUrl(url);
        // Page scripts reach WebAppInterface under this name, for example
        // cmtJsInterface.jumpToLogin().
        webView.addJavascriptInterface(new WebAppInterface(), "cmtJsInterface");
        initData();
        // Both back handlers post the delayed message 1 through this handler.
        handler = new MyHandler(this);
    }

    private void initData() {
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                // Only while SplashActivity.adTimerNavigates is false does back also open another
                // screen. The saved version_name decides which: if it is empty or differs from the
                // installed version (say saved 1.9.0, installed 2.0.0), GuideViewActivity opens;
                // if they are equal, MainActivity opens and the gesture lock is checked.
                if (!SplashActivity.adTimerNavigates) {
                    String savedVersion = PreferencesSaver.getStringAttr(mActivity, "version_name");
                    if (TextUtils.isEmpty(savedVersion) || !InfoShouji.getVersion(mActivity).equals(savedVersion)) {
                        mActivity.startActivity(new Intent(mActivity, GuideViewActivity.class));
                        SplashActivity.isStart = "是";

                        SplashActivity.sendToSensorsDataChannel(ChannelNumberUtils.getChannelName(CMTApplication.getInstance()));
                        SplashActivity.getBaiduChannel();
                    } else {
                        mActivity.startActivity(new Intent(mActivity, MainActivity.class));
                        CMTApplication.getInstance().verifyGestureLock();
                        GlobalParams.isSplashRunning = false;
                        SplashActivity.isStart = "否";

                    }
                    // Three seconds later message 1 reaches MyHandler, which sets adTimerNavigates
                    // to true, so later back presses skip this branch.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(1);
                        }
                    }, 3000);
                    finish();
                }
                // Reached in both branches: the page history steps back one entry if there is one;
                // otherwise the activity finishes.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    WebViewClient webViewClient = new WebViewClient() {
        // Cookies are rewritten at the start of every page, so a login or logout between pages
        // shows up on the next one.
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            setCookie(view, url);
            super.onPageStarted(view, url, favicon);
        }

        // 重写此方法表明点击网页里面的链接,还是在当前的webView里跳转,不跳到系统自带的浏览器中
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // mailto:, geo: and tel: links go to whatever app handles ACTION_VIEW. Every other
            // link is loaded here after its cookies are written, and onPageStarted then writes
            // them once more. Returning true stops the WebView from loading the link itself as
            // well.
            if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                Intent intentTel = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intentTel);
            } else {
                setCookie(view, url);
                webView.loadUrl(url);
            }
            return true;
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Empty titles are skipped, so a title already set by onReceivedTitle stays.
            if (!TextUtils.isEmpty(view.getTitle())) {
                tvTitle.setText(view.getTitle());
            }

            // For ...?activityId=42&from=app this gives 42, shows the share button and routes its
            // clicks to onClick. With no such parameter the button is hidden but still takes up
            // its space, as INVISIBLE does.
            activityIdValue = getActivityIdValue(url);
            if (!TextUtils.isEmpty(activityIdValue)) {
                rightBt.setVisibility(View.VISIBLE);
                rightBt.setOnClickListener(WebViewActivity.this);
            } else {
                rightBt.setVisibility(View.INVISIBLE);

            }
        }
    };
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.d("ANDROID_LAB", "TITLE=" + title);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only reachable once onPageFinished has shown the button and attached this listener.
            case R.id.right_bt:
                getShareInfo();
                break;
            default:
                break;
        }
    }

    private String getActivityIdValue(String url) {
        String paramsStr = null;
        if (url != null) {
            //url为含有参数的路径字符串
            String[] parts = url.split("\\?|&");
            for (String part : parts) {
                // The test is contains, not an exact key match, so a piece such as myactivityId=5
                // also matches.
                if (part.contains("activityId")) {
                    String[] keyValue = part.split("=");
                    if (keyValue.length >= 2) {
                        paramsStr = keyValue[1];
                        break;
                    }
                }
            }
        }
        // null when url is null or no piece matched.
        return paramsStr;
    }

    private void getShareInfo() {
        String user_id = UserUtils.getUserId();
        // Uses the activityIdValue from the last finished page together with the current user id.
        String url = CMTRequestParameters.appendParameters(CMTConstant.fenxiang, activityIdValue, user_id);

        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {

                FoundShareInfo foundShareInfo = gs.fromJson(response, FoundShareInfo.class);
                // Nothing happens unless status is "1". Then, if forceLogin is "1" and no user is
                // logged in, the user goes to LoginActivity instead of sharing; otherwise
                // ShareActivity gets the title, text, link and image from the response.
                if (foundShareInfo.getStatus().equals("1")) {
                    Log.e("homeMain", response);
                    if (foundShareInfo.getForceLogin().equals("1") && !UserUtils.isLogin()) {
                        context.startActivity(new Intent(WebViewActivity.this, LoginActivity.class));
                        return;
                    } else {
                        Intent intent = new Intent(context, ShareActivity.class);
                        intent.putExtra("share_title", foundShareInfo.getTitle());
                        intent.putExtra("share_text", foundShareInfo.getShareInfo());
                        intent.putExtra("share_url", foundShareInfo.getLinkUrl());
                        intent.putExtra("share_image_url", foundShareInfo.getImgUrl());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is assigned in initView, so this guards against a create that stopped before
        // that point.
        if (webView != null) {
            webView.destroy(this);
        }
    }

    /**
     * 设置cookies
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void setCookie(WebView webview, String url) {
        // createInstance has to come before the CookieSyncManager.getInstance() call below, which
        // throws if no instance was created.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        CMTApplication.getInstance().getLoginUser();
        if (UserUtils.isLogin()) {
            // The user's cookies go to the app's own H5 host only, whatever host the page is on.
            // Setting them again replaces their old values, so no cookie is wiped first here.
            cookieManager.setCookie(URLConstants.CMT_WEBVIEW_URL, String.format("userId=%s", UserUtils.getUserId()));
            cookieManager.setCookie(URLConstants.CMT_WEBVIEW_URL, String.format("mobile=%s", UserUtils.getNumber()));
            // The version cookie is the fixed string 2.0.0, not the installed app version.
            cookieManager.setCookie(URLConstants.CMT_WEBVIEW_URL, String.format("version=%s", "2.0.0"));
        } else {
            // When logged out, session cookies are dropped and the three cookies are set empty on
            // the current page URL rather than on the H5 host.
            cookieManager.removeSessionCookie();
            cookieManager.setCookie(url, String.format("userId=%s", ""));
            cookieManager.setCookie(url, String.format("mobile=%s", ""));
            cookieManager.setCookie(url, String.format("version=%s", ""));
        }
        CookieSyncManager.getInstance().sync();
        // flush and third-party cookie control exist only from Lollipop (API 21); below that, the
        // sync call above is what persists the cookies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
            cookieManager.setAcceptThirdPartyCookies(webview, true);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // jumpToLogin sets isRefresh, so the page reloads once on return from login; clearing the
        // flag stops later resumes from reloading again.
        if (GlobalParams.isRefresh) {
            webView.reload();
            Log.d("数据", "GlobalParams.isRefresh=" + GlobalParams.isRefresh);
            GlobalParams.isRefresh = false;
        }
    }

    public class WebAppInterface {
        /**
         * The annotation is what makes this method callable from page scripts on API 17 and later.
         * Exceptions from starting the login screen are caught and printed, so they do not travel
         * back into the script call.
         */
        @JavascriptInterface
        public void jumpToLogin() {
            try {
                GlobalParams.isRefresh = true;
                startActivity(new Intent(WebViewActivity.this, LoginActivity.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same flow as the go_back case in onClickEvent; changes to one should be made to both.
        if (!SplashActivity.adTimerNavigates) {
            String savedVersion = PreferencesSaver.getStringAttr(mActivity, "version_name");
            if (TextUtils.isEmpty(savedVersion) || !InfoShouji.getVersion(mActivity).equals(savedVersion)) {
                mActivity.startActivity(new Intent(mActivity, GuideViewActivity.class));
                SplashActivity.isStart = "是";

                SplashActivity.sendToSensorsDataChannel(ChannelNumberUtils.getChannelName(CMTApplication.getInstance()));
                SplashActivity.getBaiduChannel();
            } else {
                mActivity.startActivity(new Intent(mActivity, MainActivity.class));
                CMTApplication.getInstance().verifyGestureLock();
                GlobalParams.isSplashRunning = false;
                SplashActivity.isStart = "否";

            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            }, 3000);
            finish();
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else
            finish();

    }

    /**
     * Static, so it holds no implicit reference to the activity. It handles only message 1, which
     * sets SplashActivity.adTimerNavigates to true, and ignores every other code.
     */
    static class MyHandler extends Handler {
        private SoftReference<WebViewActivity> webViewActivitySoftReference;

        public MyHandler(WebViewActivity webViewActivity) {
            webViewActivitySoftReference = new SoftReference<WebViewActivity>(webViewActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    SplashActivity.adTimerNavigates = true;
                    break;
                default:
                    break;
            }
        }
    }
}
