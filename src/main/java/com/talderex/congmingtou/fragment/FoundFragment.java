/*
 * Hosts a WebViewFragment that loads the discovery URL inside ll_found_content, and mirrors the
 * page state in the title bar. processLogic builds the child fragment, passes the URL through the
 * "web_url" argument and registers this fragment as its listener. onPageFinished then updates the
 * title and back button, and a tap on the back button steps back through the web history.
 */
package com.talderex.congmingtou.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.util.URLConstants;

/**
 * 发现
 */
public class FoundFragment extends BaseFragment implements WebViewFragment.OnWebViewListener {

    private WebViewFragment webViewFragment;

    @Override
    public View loadViewLayout(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.fragment_found, container, false);
    }

    @Override
    protected void findViewById()
    {

    }

    @Override
    public void setListener()
    {
        setTitleBarView(false, "发现", false, false);
    }

    @Override
    public void processLogic()
    {

        // The child fragment manager ties the web fragment to this fragment's lifecycle.
        FragmentManager fm = getChildFragmentManager();

        // 开启事务
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        webViewFragment = new WebViewFragment();

        webViewFragment.setOnWebViewListener(this);
        Bundle bundle = new Bundle();
        bundle.putString("web_url", URLConstants.FOUND_URL);
        webViewFragment.setArguments(bundle);

        // 把webViewFragment放入ll_found_content布局
        fragmentTransaction.replace(R.id.ll_found_content, webViewFragment);

        // commitAllowingStateLoss commits even after state has been saved, at the cost that the
        // transaction may not survive a state restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onPageFinished(boolean canGoBack, String web_title)
    {
        // Shows the back button only when the web view has history to go back to, and uses the
        // page title as the bar title.
        setTitleBarView(canGoBack, web_title, false, false);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.title_bar_back_btn:
                // The title-bar back button goes back in the web page history rather than leaving
                // the screen.
                webViewFragment.goBack();
                break;

            default:
                break;
        }
    }

    public WebViewFragment getWebViewFragment()
    {
        return webViewFragment;
    }
}
