/*
 * Launch screen that, after a delay, opens either the main screen or the guide pages, and
 * meanwhile fetches an optional ad, requests version-update info and sends startup analytics.
 * onCreate resets adTimerNavigates, creates a SplashHandler, then calls loadViewLayout and
 * processLogic. Two delayed tasks can send message 1: a fixed 3-second fallback that acts only
 * while wangLuo is still true, and an ad timer started when the ad request answers with status
 * "1", which clears wangLuo. SplashHandler acts on message 1 by starting the next screen and
 * finishing the splash, so a second message finds it finishing and is ignored.
 */
package com.talderex.congmingtou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.BaseActivity;
import com.talderex.congmingtou.activity.webview.MainActivity;
import com.talderex.congmingtou.app.CMTApplication;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.VersionUpdateBean;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.util.ChannelNumberUtils;
import com.talderex.congmingtou.util.GlobalParams;
import com.talderex.congmingtou.util.InfoShouji;
import com.talderex.congmingtou.util.PreferencesSaver;
import com.talderex.congmingtou.util.ToastManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.exceptions.InvalidDataException;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    @Bind(R.id.splash_layout)
    RelativeLayout splashLayout;
    private Handler handler;
    @Bind(R.id.gg_img)
    ImageView ggImg;
    /**
     * Stays true unless the ad request succeeds with status "1"; while true, the 3-second fallback
     * navigates.
     */
    private boolean wangLuo = true;
    /**
     * Static, so WebViewActivity reads it too; set false only by an ad tap that opens a link, and
     * true again by that page's back and by each new splash.
     */
    public static boolean adTimerNavigates = true;
    /**
     * Set by the handler to "否" when the stored version matches the current one and to "是"
     * otherwise; sent as isFirstStart.
     */
    public static String isStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // An ad page opened by an earlier splash no longer holds this splash's ad timer.
        adTimerNavigates = true;
        // Created before loadViewLayout, because both delayed tasks post through this handler.
        handler = new SplashHandler(this);
        loadViewLayout();
        processLogic();
    }

    protected void loadViewLayout() {

        // A failed request is ignored, leaving wangLuo true, so the 3-second fallback navigates.
        OkHttpUtils.get().url(CMTConstant.qdy).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("tag", response);
                try {
                    final JSONObject jb = new JSONObject(response);
                    // Only status "1" shows the ad and hands navigation to the ad timer; any other
                    // status leaves the fallback in charge.
                    if (jb.getString("status").equals("1")) {
                    	wangLuo = false;
                    Picasso.with(SplashActivity.this).load(jb.getString("startAdvertImg4")).into(ggImg);
                    ggImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // With an empty linkUrl the tap does nothing and the timers still
                                // navigate.
                                if(!"".equals(jb.getString("linkUrl")) &&jb.getString("linkUrl")!=null){
                                    Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                                    intent.putExtra("title", "活动详情");
                                    intent.putExtra("url", jb.getString("linkUrl"));
                                    // Cleared before starting the page, so the pending ad timer
                                    // will not send message 1.
                                    adTimerNavigates=false;
                                    startActivity(intent);
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                        //计时器执行定时事件
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(adTimerNavigates){
                                System.out.println("走网络时间");
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }, Integer.parseInt(jb.getString("time")) * 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        ImageView iv_splash_channel = (ImageView) findViewById(R.id.iv_splash_channel);
        // The channel image shows only on the Baidu channel; INVISIBLE still keeps its space in
        // the layout.
        if (ChannelNumberUtils.isBaiduChannelName(this)) {
            iv_splash_channel.setVisibility(View.VISIBLE);
        } else {
            iv_splash_channel.setVisibility(View.INVISIBLE);
        }
        // Set true here and reset to false only on the main-screen branch of the handler.
        GlobalParams.isSplashRunning = true;
        // Fires at 3 s whatever the ad request is doing: if the ad response arrives at 4 s,
        // wangLuo is still true at 3 s, so this navigates and the later ad timer finds the splash
        // finishing.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (wangLuo) {
                    System.out.println("走自己时间");
                    handler.sendEmptyMessage(1);
                }
            }
        }, 3000L);
    }

    /**
     * Runs after the timers are scheduled; the update check and analytics proceed while the splash
     * waits.
     */
    protected void processLogic() {
        reqVersionInfo();
        sendToSensorsData(ChannelNumberUtils.getChannelName(this));
        if (ChannelNumberUtils.isBaiduChannelName(this)) {
            baiduStartAppCount();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClickEvent(View view) {

    }

    static class SplashHandler extends Handler {
        /**
         * Held softly, so the pending message does not keep the activity alive; get() may return
         * null, which handleMessage checks.
         */
        private SoftReference<SplashActivity> splashActivitySoftReference;

        public SplashHandler(SplashActivity splashActivity) {
            splashActivitySoftReference = new SoftReference<SplashActivity>(splashActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity splashActivity = splashActivitySoftReference.get();
            // A splash that is gone (back pressed, or already navigated) navigates no more.
            if (splashActivity == null || splashActivity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                case 1:
                    String preVersionCode = PreferencesSaver.getStringAttr(splashActivity, "version_name");
                    // For example, a stored "2.0.0" matching the current "2.0.0" opens
                    // MainActivity; an empty or different stored value opens the guide pages.
                    if (!TextUtils.isEmpty(preVersionCode) && InfoShouji.getVersion(splashActivity).equals(preVersionCode)) {
                        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
//                       验证手势密码
                        CMTApplication.getInstance().verifyGestureLock();
                        GlobalParams.isSplashRunning = false;
                        isStart = "否";
                    } else {
                        // Install tracking and the Baidu channel setting run only on this guide
                        // branch.
                        splashActivity.startActivity(new Intent(splashActivity, GuideViewActivity.class));
                        isStart = "是";
                        sendToSensorsDataChannel(ChannelNumberUtils.getChannelName(CMTApplication.getInstance()));
                        getBaiduChannel();

                    }
                    //销毁结束当前页面
                    splashActivity.finish();
                    break;
            }
        }
    }

    /**
     * 版本更新部分
     */
    public void reqVersionInfo() {
        // For example, with version name "2.0.0" the request goes to genxin followed by "2.0.0&1".
        String urlString = CMTConstant.genxin + ChannelNumberUtils.getVersionName(this) + "&1";
        OkHttpUtils.get().url(urlString).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a toast; navigation does not depend on this request.
                ToastManager.showMsgToast(SplashActivity.this, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("更新" + response);
                VersionUpdateBean obj = gs.fromJson(response, VersionUpdateBean.class);
                if ("1".equals(obj.status)) {
                    // Posted sticky so subscribers that register later, after the splash has gone,
                    // still receive the newest update info.
                    EventBus.getDefault().postSticky(obj);
                }
            }
        });
    }
    /**
     * Records a "startApp" event with the channel name and isStart; an exception is printed and
     * the event dropped.
     */
    public void sendToSensorsData(String channelName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("isFirstStart", isStart);
            properties.put("applicationMarket", channelName);
            SensorsDataAPI.sharedInstance(this).track("startApp", properties);

        } catch (InvalidDataException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so the handler can call it without the activity; reports the channel as $utm_source
     * in an "AppInstall" installation event.
     */
    public static void sendToSensorsDataChannel(String channelName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("$utm_source", channelName);
            SensorsDataAPI.sharedInstance(CMTApplication.getInstance()).trackInstallation("AppInstall", properties);

        } catch (InvalidDataException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Static for the same reason; sets the Baidu statistics channel from the Baidu-specific
     * channel name.
     */
    public static void getBaiduChannel() {

        StatService.setAppChannel(CMTApplication.getInstance(),
                ChannelNumberUtils.getChannelNameForBaidu(CMTApplication.getInstance()), true);
    }
    /**
     * Counts one "startApp" Baidu event labelled with the Baidu channel name; called only on the
     * Baidu channel.
     */
    public void baiduStartAppCount() {
        StatService.onEvent(this,
                "startApp",
                ChannelNumberUtils.getChannelNameForBaidu(CMTApplication.getInstance()), 1);
    }
}
