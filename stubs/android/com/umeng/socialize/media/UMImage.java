// Stand-in for the Umeng share SDK (no registry serves it): only what the app calls.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * 分享的图片: 网络地址或本地资源id
 */
public class UMImage {

    private final String imageUrl;
    private final int resId;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.imageUrl = null;
        this.resId = resId;
    }

    @Override
    public String toString() {
        return imageUrl != null ? imageUrl : "res:" + resId;
    }
}
