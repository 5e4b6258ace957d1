/*
 * Drives the app's start under Robolectric against AppRunner's server: SplashActivity's ad timer
 * and the sticky VersionUpdateBean it posts, the GuideViewActivity of a version's first run, the
 * added GestureLockActivity for a bound, logged-in user, and the update dialog on MainActivity.
 * Each test sets the ad or the latest version on the server, starts screens through AppRunner,
 * moves the clock with AppRunner.advance and reads each started intent from AppRunner.nextStarted.
 * setUp and tearDown reset what outlives a single test.
 */
package com.talderex.congmingtou.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talderex.congmingtou.AppRunner;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.GuideViewActivity;
import com.talderex.congmingtou.activity.SplashActivity;
import com.talderex.congmingtou.activity.WebViewActivity;
import com.talderex.congmingtou.activity.mine.GestureLockActivity;
import com.talderex.congmingtou.activity.webview.MainActivity;
import com.talderex.congmingtou.network.bean.LoginBean;
import com.talderex.congmingtou.network.bean.VersionUpdateBean;
import com.talderex.congmingtou.server.StandInServer;
import com.talderex.congmingtou.util.InfoShouji;
import com.talderex.congmingtou.util.PreferencesSaver;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.view.gesturelibrary.util.ConfigUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start path: splash ad and version check, the guide on a version's first run, the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class SplashGuideTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppRunner.server();
        // adTimerNavigates is static and outlives every SplashActivity, so it is forced back to
        // true before each test rather than left as an earlier test's splash set it.
        SplashActivity.adTimerNavigates = true;
        // Sticky events stay in the default EventBus from one test to the next; removing this one
        // first makes getStickyEvent see only what this test's splash posts.
        EventBus.getDefault().removeStickyEvent(VersionUpdateBean.class);
    }

    @After
    public void tearDown() {
        // Tests that set no ad of their own wait 4 seconds, one past this 3-second ad; since
        // @After runs even when a test fails midway, they still get it.
        server.setSplashAd(3, server.baseUrl() + "/h5/findHomePage/");
        server.setLatestVersion(null, false, null);
    }

    /**
     * Explicit intents only: one without a component, like the update test's ACTION_VIEW download,
     * would throw NullPointerException here, which is why that test reads its intent directly.
     */
    private static String started(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * With a 5-second ad, status "1" is posted at once. After 4 seconds nothing has opened and the
     * splash is not finishing. The 5th second (4 + 1 = 5) opens GuideViewActivity, as on a
     * version's first run, and finishes the splash.
     */
    @Test
    public void splashShowsTheAdForItsTimeAndPostsTheVersionCheck() {
        server.setSplashAd(5, server.baseUrl() + "/h5/findHomePage/");
        SplashActivity splash = AppRunner.start(SplashActivity.class, new Intent());
        VersionUpdateBean version = EventBus.getDefault().getStickyEvent(VersionUpdateBean.class);
        assertEquals("1", version.status);
        AppRunner.advance(4);
        assertNull(AppRunner.nextStarted());
        assertFalse(splash.isFinishing());
        AppRunner.advance(1);
        assertEquals(GuideViewActivity.class.getName(), started(AppRunner.nextStarted()));
        assertTrue(splash.isFinishing());
    }

    /**
     * Tapping the ad opens its link in WebViewActivity and finishes the splash at once. The ad's
     * 5-second timer must then open nothing, which advancing 6 seconds checks with one to spare,
     * and back on that page opens GuideViewActivity instead.
     */
    @Test
    public void tappingTheAdOpensItsLinkAndBackGoesOn() throws Exception {
        String link = server.baseUrl() + "/h5/homeGGList/";
        server.setSplashAd(5, link);
        SplashActivity splash = AppRunner.start(SplashActivity.class, new Intent());
        splash.findViewById(R.id.gg_img).performClick();
        Intent web = AppRunner.nextStarted();
        assertEquals(WebViewActivity.class.getName(), started(web));
        assertEquals(link, web.getStringExtra("url"));
        assertTrue(splash.isFinishing());
        Activity page = AppRunner.open(web);
        AppRunner.advance(6);
        assertNull(AppRunner.nextStarted());
        page.onBackPressed();
        assertEquals(GuideViewActivity.class.getName(), started(AppRunner.nextStarted()));
        AppRunner.advance(3);
        assertTrue(SplashActivity.adTimerNavigates);
    }

    /**
     * Both splashes' 5-second timers end within the same advance(5), yet exactly one
     * GuideViewActivity start follows: the tapped splash's timer adds none, and the earlier tap
     * does not hold back the new splash.
     */
    @Test
    public void anAdTappedOnceHoldsNoLaterSplash() {
        server.setSplashAd(5, server.baseUrl() + "/h5/homeGGList/");
        SplashActivity splash = AppRunner.start(SplashActivity.class, new Intent());
        splash.findViewById(R.id.gg_img).performClick();
        assertEquals(WebViewActivity.class.getName(), started(AppRunner.nextStarted()));
        AppRunner.start(SplashActivity.class, new Intent());
        AppRunner.advance(5);
        assertEquals(GuideViewActivity.class.getName(), started(AppRunner.nextStarted()));
        assertNull(AppRunner.nextStarted());
    }

    /**
     * A splash left with back opens nothing when its ad would have ended.
     */
    @Test
    public void aSplashThatIsGoneOpensNothingLater() {
        SplashActivity splash = AppRunner.start(SplashActivity.class, new Intent());
        splash.onBackPressed();
        AppRunner.advance(4);
        assertNull(AppRunner.nextStarted());

        // the ad reply comes after the 3-second fallback has opened the next screen
        server.setSplashAd(2, server.baseUrl() + "/h5/findHomePage/");
        // The splash is built and the main looper idled for exactly 3 seconds while this thread
        // holds the server's lock, so the fallback has opened its screen before anything waiting
        // on that lock can run.
        synchronized (server) {
            Robolectric.buildActivity(SplashActivity.class, new Intent()
                    .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class))).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        // The fallback's guide is the only start: the late reply's 2-second ad runs out within the
        // next 3 seconds and opens no second screen.
        assertEquals(GuideViewActivity.class.getName(), started(AppRunner.nextStarted()));
        AppRunner.advance(3);
        assertNull(AppRunner.nextStarted());
    }

    /**
     * Skipping the guide stores the running version under "version_name", and with it stored the
     * next splash goes straight to MainActivity with no guide. User 10001, logged in, bound to
     * this device and with a "password" kept in ConfigUtil, then gets GestureLockActivity as well.
     * The two starts are compared as a set because their order is not asserted.
     */
    @Test
    public void guideRunsOncePerVersionThenTheGestureLockGuardsTheNextStart() throws Exception {
        Activity guide = AppRunner.follow(AppRunner.startLauncher(), 4);
        assertTrue(guide instanceof GuideViewActivity);
        guide.findViewById(R.id.guide_skip).performClick();
        assertEquals(MainActivity.class.getName(), started(AppRunner.nextStarted()));
        assertEquals(InfoShouji.getVersion(guide), PreferencesSaver.getStringAttr(guide, "version_name"));

        AppRunner.start(SplashActivity.class, new Intent());
        AppRunner.advance(4);
        assertEquals(MainActivity.class.getName(), started(AppRunner.nextStarted()));
        assertNull(AppRunner.nextStarted());

        LoginBean login = new LoginBean();
        login.setUserId("10001");
        login.setMobileNo("13800000001");
        UserUtils.serLogin(login);
        server.bindDevice("10001", InfoShouji.getUId());
        ConfigUtil.getInstance(RuntimeEnvironment.getApplication()).putString("password", "01258");
        AppRunner.start(SplashActivity.class, new Intent());
        AppRunner.advance(4);
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.class.getName(), GestureLockActivity.class.getName())),
                new HashSet<>(Arrays.asList(started(AppRunner.nextStarted()), started(AppRunner.nextStarted()))));
    }

    /**
     * The optional update's dialog shows the server's text and closes on "later". The forced one
     * hides "later", stays up on back, and on "now" starts an ACTION_VIEW download of
     * congmingtou-99.0.0.apk from the server while the dialog keeps showing.
     */
    @Test
    public void anOptionalUpdateCanWaitAForcedOneCannot() {
        server.setLatestVersion("99.0.0", false, "修复了若干问题");
        AppRunner.start(MainActivity.class, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("修复了若干问题", ((TextView) dialog.findViewById(R.id.version_update_desc)).getText().toString());
        dialog.findViewById(R.id.version_update_later).performClick();
        assertFalse(dialog.isShowing());

        server.setLatestVersion("99.0.0", true, "必须更新才能继续使用");
        AppRunner.start(MainActivity.class, new Intent());
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("必须更新才能继续使用", ((TextView) dialog.findViewById(R.id.version_update_desc)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.version_update_later).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.version_update_now).performClick();
        Intent download = AppRunner.nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.baseUrl() + "/h5/download/congmingtou-99.0.0.apk", download.getDataString());
        assertTrue(dialog.isShowing());
    }
}
