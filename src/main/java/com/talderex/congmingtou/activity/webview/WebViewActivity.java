/*
 * Hosts a WebViewFragment that loads the address passed in the "web_url" intent extra, with a
 * title bar set up from the "title_name" and "show_title" extras. findViewById hands the URL to
 * the fragment through an argument bundle and adds the fragment to the ll_webview container. Both
 * the title-bar back button and the system back key call the fragment's goBackUntilFinishActivity,
 * so the fragment decides what going back does.
 */
package com.talderex.congmingtou.activity.webview;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.BaseActivity;
import com.talderex.congmingtou.fragment.WebViewFragment;

public class WebViewActivity extends BaseActivity {

    private WebViewFragment webViewFragment;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void findViewById() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        webViewFragment = new WebViewFragment();

        // A missing extra gives null, and that null goes into the bundle unchanged.
        String webUrl = getIntent().getStringExtra("web_url");
        Bundle bundle = new Bundle();
        bundle.putString("web_url", webUrl);
        webViewFragment.setArguments(bundle);

        fragmentTransaction.add(R.id.ll_webview, webViewFragment);

        // This commit still goes ahead if the activity's state was already saved, but the add can
        // then be lost when the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    protected void processLogic() {
        String titleName = getIntent().getStringExtra("title_name");
        // A null or empty title falls back to the fixed app name "聪明投".
        if (!TextUtils.isEmpty(titleName)) {
            setTitleBarView(true, "" + titleName, false, false);
        } else {
            setTitleBarView(true, "聪明投", false, false);
        }

        // Defaults to true, so the bar is hidden only when a caller explicitly passes false.
        boolean showTitle = getIntent().getBooleanExtra("show_title", true);
        if (showTitle) {
            titleBarView.setVisibility(View.VISIBLE);
        } else {
            titleBarView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_btn:
                webViewFragment.goBackUntilFinishActivity();
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so this key never finishes the activity by itself.
        webViewFragment.goBackUntilFinishActivity();

    }
}
