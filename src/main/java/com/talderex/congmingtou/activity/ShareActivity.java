/*
 * Lets the user share a title, text, link and image to WeChat, WeChat Moments, QQ, QQ Zone or Sina
 * Weibo through the Umeng share SDK. The content arrives as intent extras read in onCreate.
 * Tapping a channel runs share, which notifies the static click listener, builds a ShareAction
 * with the static umShareListener as its callback, starts it and records a "share" analytics
 * event. The SDK reports the outcome to umShareListener, which shows a toast and forwards to the
 * listener given to setUmShareListener. On success it also reports to the server, posts
 * EventShareSuccess and calls the success listener, and every outcome then finishes the instance
 * held in the static activity field. Because the listeners are static, one set by a caller stays
 * in place for later shares until it is replaced.
 */
package com.talderex.congmingtou.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talderex.congmingtou.R;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.ShareInfoBean;
import com.talderex.congmingtou.network.event.EventShareSuccess;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.network.request.RequestListener;
import com.talderex.congmingtou.util.ToastManager;
import com.talderex.congmingtou.util.ToastUtils;
import com.talderex.congmingtou.util.UserUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享的Activity
 */
public class ShareActivity extends Activity implements View.OnClickListener {
    /**
     * Optional extra listener from setUmShareListener; in each outcome it is called after the
     * toast and before the activity finishes.
     */
    private static UMShareListener myUMShareListener;
    /**
     * Called with the chosen channel before the ShareAction is built, so it runs even if the share
     * later fails or is cancelled.
     */
    private static OnShareClickListener onShareClickListener;
    private String shareTitle;
    private String shareText;
    private String shareUrl;
    private String shareImageUrl;
    /**
     * Zero means no drawable; a nonzero id replaces any image given by shareImageUrl.
     */
    private int shareImageDrawableId;

    /**
     * Static, so it needs no instance and reaches the screen only through the static activity
     * field; success, error and cancel all set RESULT_OK, so a caller cannot tell them apart by
     * the result code.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Reports a logged-in user's share with user id and number joined by "-". The reply and
            // any error are ignored, so the toast, event and listeners below run whatever the
            // request does.
            if (UserUtils.isLogin()) OkHttpUtils.get().url(CMTConstant.smrzfxqr + UserUtils.getUserId() + "-" + UserUtils.getNumber()).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                }
            });
            ToastUtils.show(CMTApplication.getInstance().getApplicationContext(), " 分享成功啦", true);
            // Posted only on success, so subscribers count completed shares and not attempts.
            EventBus.getDefault().post(new EventShareSuccess());
            if (myUMShareListener != null) {
                myUMShareListener.onResult(platform);
            }
            if (onShareSuccessListener != null) {
                onShareSuccessListener.onShareSuccess();
            }
            // The null check covers a callback that arrives before any ShareActivity has run
            // onCreate.
            if (activity != null) {
                activity.setResult(RESULT_OK);
                activity.finish();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show(CMTApplication.getInstance().getApplicationContext(), " 分享失败啦", true);
            if (myUMShareListener != null) {
                myUMShareListener.onError(platform, t);
            }
            if (activity != null) {
                activity.setResult(RESULT_OK);
                activity.finish();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show(CMTApplication.getInstance().getApplicationContext(), " 分享取消了", true);
            if (myUMShareListener != null) {
                myUMShareListener.onCancel(platform);
            }
            if (activity != null) {
                activity.setResult(RESULT_OK);
                activity.finish();
            }
        }
    };
    private String fromWhere;
    private String bidId;
    private String investId;
    private String investMoneyNew;
    private boolean isFromInvitationFriend;
    /**
     * Set in onCreate to the most recently created instance; the static share callback finishes
     * whichever instance this holds.
     */
    private static Activity activity;
    private static OnShareSuccessListener onShareSuccessListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before any share starts, or the callback would have no screen to close.
        activity = this;
        setContentView(R.layout.activity_share);
        findViewById(R.id.rl_share_root).setOnClickListener(this);
        findViewById(R.id.tv_share_xinlang).setOnClickListener(this);
        findViewById(R.id.tv_share_weixin).setOnClickListener(this);
        findViewById(R.id.tv_share_weixin_pengyouquan).setOnClickListener(this);
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
        findViewById(R.id.tv_share_qq_kongjian).setOnClickListener(this);
        Intent intent = getIntent();
        shareTitle = intent.getStringExtra("share_title");
        shareText = intent.getStringExtra("share_text");
        shareUrl = intent.getStringExtra("share_url");
        shareImageUrl = intent.getStringExtra("share_image_url");
        // Defaults to 0 when the extra is absent, which share treats as no drawable.
        shareImageDrawableId = intent.getIntExtra("share_image_drawable_id", 0);
        fromWhere = intent.getStringExtra("from_where");
        bidId = intent.getStringExtra("bid_id");
        investMoneyNew = intent.getStringExtra("investment_amount");
        investId = intent.getStringExtra("invest_id");
        isFromInvitationFriend = intent.getBooleanExtra("is_from_invitation_friend", false);
    }

    @Override
    public void onClick(View v) {
        // rl_share_root is the layout root; a tap that reaches it instead of a channel button
        // closes the screen without sharing.
        switch (v.getId()) {
            case R.id.rl_share_root:
                finish();
                break;
            case R.id.tv_share_weixin:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_weixin_pengyouquan:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_share_qq_kongjian:
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.tv_share_xinlang:
                share(SHARE_MEDIA.SINA);
                break;
        }
    }

    protected void share(SHARE_MEDIA share_media) {
        if (onShareClickListener != null) {
            onShareClickListener.onShareClickListener(share_media);
        }
        // Every share goes to the same static callback, whichever instance starts it.
        ShareAction shareAction = new ShareAction(this).setPlatform(share_media).setCallback(umShareListener);

        // A missing or empty extra is left off, so the SDK receives only the fields the caller
        // supplied.
        if (!TextUtils.isEmpty(shareTitle)) {
            shareAction.withTitle(shareTitle);
        }
        if (!TextUtils.isEmpty(shareText)) {
            shareAction.withText(shareText);
        }
        if (!TextUtils.isEmpty(shareUrl)) {
            shareAction.withTargetUrl(shareUrl);
        }
        UMImage shareImage = null;
        if (!TextUtils.isEmpty(shareImageUrl)) {
            shareImage = new UMImage(this, shareImageUrl);
        }
        // Checked after the URL, so the drawable wins: with both "share_image_url" and a nonzero
        // drawable id, only the drawable image is attached.
        if (shareImageDrawableId != 0) {
            shareImage = new UMImage(this, shareImageDrawableId);
        }
        if (shareImage != null) {
            shareAction.withMedia(shareImage);
        }
        shareAction.share();
        // Tracked right after the share starts, before any outcome is known, so the event counts
        // attempts.
        sendToSensorsData(share_media);
    }

    /**
     * Replaces the static forwarding listener; it stays in effect for every later share until set
     * again.
     */
    public static void setUmShareListener(UMShareListener umShareListener) {
        myUMShareListener = umShareListener;
    }

    /**
     * 设置字体大小不随系统设置改变
     */
    @Override
    public Resources getResources() {
        // Resetting a fresh default Configuration on each call keeps the font scale at its default
        // whatever the system font size is.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the ones from the share callback, so the screen always
        // leaves with the same animation.
        overridePendingTransition(R.anim.translate_down2myself, R.anim.translate_myself2down);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the share SDK, which needs them to complete shares made
        // through platform clients and call umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void sendShareSuccess() {

        new RequestListener<ShareInfoBean>() {

            @Override
            public void handlerSuccess(ShareInfoBean obj) {
                if ("1".equals(obj.status)) {
                    setResult(RESULT_OK);
                } else {
                    ToastManager.showMsgToast(CMTApplication.getInstance().getApplicationContext(), obj.msg);
                    setResult(RESULT_OK);
                }
            }

            @Override
            public void handlerError(int errorCode) {
                ToastManager.showErrorToast(CMTApplication.getInstance().getApplicationContext(), errorCode);
                setResult(RESULT_OK);
            }
        };

        CMTApplication.getInstance().getLoginUser();
    }

    /**
     * Only WEIXIN, WEIXIN_CIRCLE, QQ and QZONE get a shareType label; any other channel sends
     * shareContent alone. Either exception is printed and the event is dropped.
     */
    public void sendToSensorsData(SHARE_MEDIA channelName) {
        try {
            JSONObject properties = new JSONObject();
            switch (channelName) {
                case WEIXIN:
                    properties.put("shareType", "微信");
                    break;
                case WEIXIN_CIRCLE:
                    properties.put("shareType", "微信朋友圈");
                    break;
                case QQ:
                    properties.put("shareType", "QQ");
                    break;
                case QZONE:
                    properties.put("shareType", "QQ空间");
                    break;
            }
            properties.put("shareContent", shareText);
            SensorsDataAPI.sharedInstance(CMTApplication.getInstance().getApplicationContext()).track("share", properties);

        } catch (InvalidDataException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so the listener stays set for every later ShareActivity until it is replaced.
     */
    public static void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        ShareActivity.onShareClickListener = onShareClickListener;
    }

    /**
     * Called only from onResult, after the forwarding listener and before the activity finishes.
     */
    public static void setOnShareSuccessListener(OnShareSuccessListener onShareSuccessListener) {
        ShareActivity.onShareSuccessListener = onShareSuccessListener;
    }

    /**
     * Receives the channel the user tapped, before sharing begins.
     */
    public interface OnShareClickListener {
        void onShareClickListener(SHARE_MEDIA channel);
    }

    /**
     * Notified once for each successful share.
     */
    public interface OnShareSuccessListener {
        void onShareSuccess();
    }
}
