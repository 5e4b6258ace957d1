/*
 * Shows a discover page in a WebView and sends each link the page tries to open out to another
 * activity instead of following it in the view. onCreate registers the fragment with EventBus and
 * onDestroy unregisters it, so login events reach it for the whole life of the fragment.
 * onCreateView inflates the layout and binds showHomePage, which init then loads and configures. A
 * login event rewinds the WebView history, and onDestroyView unbinds the view field.
 */
package com.talderex.congmingtou.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.WebViewActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.event.EventLogin;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class HomeDiscoverFragment extends BaseFragment{

    @Bind(R.id.show_home_page)
    WebView showHomePage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the subscription alive while the
        // view itself is destroyed and recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_discover, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {

        showHomePage.loadUrl(CMTConstant.findHomePage);
        final WebSettings webSettings = showHomePage.getSettings();
        // Enables JavaScript, fits wide pages to the screen width through the wide viewport and
        // overview mode, and turns zoom off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        // Every URL returns true, so after the first page no link ever loads in this WebView.
        showHomePage.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", url);
                    // strUrl is everything after the last '/', query included: a URL ending in
                    // /pages/platformList.htm?type=1 gives "platformList.htm?type=1", which is why
                    // that check below includes the query.
                    String strUrl=url.substring(url.lastIndexOf("/")+1);
                    Log.e("webFragment", strUrl);
                    // mailto, geo and tel links open through the system ACTION_VIEW intent, and
                    // the WebViewActivity intent built above is not started for them.
                    if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(viewIntent);
                    } else {
                        // The page name sets the title extra for six known pages only; any other
                        // page opens WebViewActivity with just the url extra.
                        if(strUrl.equals("hotActivityList.htm")){
                            intent.putExtra("title","热门活动");
                        }
                        if(strUrl.equals("platformList.htm?type=1")){
                            intent.putExtra("title","平台公告");
                        }
                        if(strUrl.equals("questionType.htm")){
                            intent.putExtra("title","常见问题");
                        }
                        if(strUrl.equals("security.htm")){
                            intent.putExtra("title","安全保证");
                        }
                        if(strUrl.equals("feedBack.htm")){
                            intent.putExtra("title","意见反馈");
                        }
                        if(strUrl.equals("aboutWe.htm")){
                            intent.putExtra("title","关于我们");
                        }
                        getActivity().startActivity(intent);
                    }
                return true;
            }
        });
    }

    @Subscribe
    public void onEventMainThread(EventLogin event) {
        // After onDestroyView the binding has been cleared, so the event is ignored while no view
        // exists.
        if (getView() == null) return;
        goback();
    }

    /**
     * Calls goBack and then calls itself again while canGoBack still reports true.
     */
    private void goback(){
        if (showHomePage.canGoBack()) {
            showHomePage.goBack(); //返回
            goback();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the destroyed view is no longer referenced.
        ButterKnife.unbind(this);
    }
}
