/*
 * Shows the security page in a child WebViewFragment below a title bar labelled 保障. setListener
 * sets the title, and processLogic swaps a new web fragment carrying the security address into
 * ll_security_content. The reference is kept so the host can reach the web view through
 * getWebViewFragment.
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

public class SecurityFragment extends BaseFragment {

	private WebViewFragment webViewFragment;

	@Override
	public View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_security, container, false);
	}

	@Override
	protected void findViewById() {

	}

	@Override
	public void setListener() {
		setTitleBarView(false, "保障", false, false);
	}

	@Override
	public void processLogic() {
		// 开始一个webview加载数据
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		webViewFragment = new WebViewFragment();
		Bundle bundle = new Bundle();
		bundle.putString("web_url", URLConstants.SECURITY_URL);
		webViewFragment.setArguments(bundle);
		ft.replace(R.id.ll_security_content, webViewFragment);
		ft.commitAllowingStateLoss();
	}

	/**
	 * Returns null until processLogic has run, and afterwards the most recently created instance.
	 */
	public WebViewFragment getWebViewFragment() {
		return webViewFragment;
	}
}
