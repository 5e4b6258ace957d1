/*
 * Hosts a child WebViewFragment that loads the risk-control page, deferred until this fragment is
 * first shown to the user. On that first visible call it puts the web fragment into its rl_layout
 * container, replacing whatever is there, with a fade transition. The page address is passed under
 * the web_url argument key, and later visibility changes do nothing.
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

public class RiskManagementFragment extends BaseFragment {

	private boolean mHasLoadedOnce = false;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && !mHasLoadedOnce) {
			// 开始一个webview加载数据
			FragmentManager fragmentManager = getChildFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			WebViewFragment fragment = new WebViewFragment();
			Bundle bundle = new Bundle();
			bundle.putString("web_url", URLConstants.RISKCONTRL_URL);
			fragment.setArguments(bundle);
			ft.replace(R.id.rl_layout, fragment);
			// Allowing state loss lets the commit run even after the host has saved its state,
			// though the change may then be lost on restore.
			ft.commitAllowingStateLoss();
			// Set even though the transaction runs later, so repeated visible calls never add a
			// second web fragment.
			mHasLoadedOnce = true;
		}
	}

	@Override
	public View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_risk_management, null);
	}

	@Override
	protected void findViewById() {

	}

	@Override
	public void setListener() {

	}

	@Override
	public void processLogic() {

	}

}
