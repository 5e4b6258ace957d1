/*
 * Keeps one shared instance that switches placeholder ImageViews to a no-network icon when there
 * is no connection. Creating the instance registers a connectivity receiver on the first caller's
 * context. setEmptyView adds an image and its retry listener to a static map and runs the check at
 * once. Later broadcasts run the same check. unregisterNetStateReceiver removes the receiver and
 * clears the instance so the next getInstance registers again. showNoDataView works on a single
 * image, apart from the map.
 */
package com.talderex.congmingtou.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import com.talderex.congmingtou.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 无网络 | 无数据 占位图
 */
public class CMTEmptyView {

    private static CMTEmptyView cmtListViewEmptyView;
    private final Context context;
    /**
     * The map is static, so its entries stay after unregisterNetStateReceiver and a new instance
     * starts with the same images.
     */
    private static HashMap<ImageView, View.OnClickListener> imageViews = new HashMap<ImageView, View.OnClickListener>();
    private NetStateReceiver receiver = new NetStateReceiver();

    private CMTEmptyView(Context context) {
        this.context = context;
        //1.注册网络变化广播接受者
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(receiver, filter);
    }

    public void unregisterNetStateReceiver() {
        try {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                // Clearing the instance makes the next getInstance build a fresh object with a new
                // receiver.
                cmtListViewEmptyView = null;
                receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Only the first caller's context is kept; contexts passed to later calls are ignored while
     * the instance exists.
     */
    public static CMTEmptyView getInstance(Context context) {
        if (cmtListViewEmptyView == null) {
            cmtListViewEmptyView = new CMTEmptyView(context);
        }
        return cmtListViewEmptyView;
    }

    /**
     * 注册监听
     */
    public void setEmptyView(ImageView emptyImageView, View.OnClickListener onClickListener) {
        // Registering an image a second time keeps its first listener.
        if (!imageViews.containsKey(emptyImageView)) {
            imageViews.put(emptyImageView, onClickListener);
        }
        //手动调用广播接受者
        receiver.onReceive(context, null);
    }

    public void removeEmptyView(ImageView emptyImageView) {
        if (imageViews.containsKey(emptyImageView)) {
            imageViews.remove(emptyImageView);
        }
    }

    /**
     * 展示无网络
     */
    private void showNoNetView() {
        // Every registered image gets the icon, together with its own listener as the retry
        // action.
        for (Map.Entry<ImageView, View.OnClickListener> entry : imageViews.entrySet()) {
            ImageView imageView = entry.getKey();
            View.OnClickListener onClickListener = entry.getValue();
            imageView.setImageResource(R.drawable.icon_no_net);
            imageView.setOnClickListener(onClickListener);
        }
    }

    /**
     * 展示无数据
     */
    public static void showNoDataView(ImageView imageView) {
        imageView.setImageResource(R.drawable.icon_no_data);
        // Clearing the listener means a tap on the no-data image does nothing.
        imageView.setOnClickListener(null);
    }

    class NetStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 获取连接服务管理者
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 获取网络状态信息
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // With a working network nothing is changed, so the images keep whatever they last
            // showed.
            if (mNetworkInfo == null || !mNetworkInfo.isAvailable()) {
                showNoNetView();
            }
        }
    }


}
