/*
 * A lazily created shared object whose getNetFlag asks ConnectivityManager on every call. It
 * returns true only when an active network exists and is available. The fields keep the results of
 * the last call.
 */
package com.talderex.congmingtou.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 监测网络状态
 */
public class NetWorkState {

    private static NetWorkState netWorkState;//单例
    private ConnectivityManager mConnectivityManager;//连接管理器
    private NetworkInfo netInfo;//网络连接信息

    public static NetWorkState getInstance() {
        if (netWorkState == null) {
            netWorkState = new NetWorkState();
        }
        return netWorkState;
    }

    public boolean getNetFlag(Context context) {
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        netInfo = mConnectivityManager.getActiveNetworkInfo();
        // A null active network, as with no connection, gives false.
        return netInfo != null && netInfo.isAvailable();
    }
}
