// Stand-in for the Umeng share SDK (no registry serves it): only what the app calls.
package com.umeng.socialize.bean;

/**
 * 分享平台
 */
public enum SHARE_MEDIA {
    /**
     * The SDK's enum has many more platforms.
     */
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
