/*
 * Robolectric tests start MainActivity against a StandInServer and check each of its four tabs.
 * These are home with plans, banner and notices; invest with both plan kinds; discover with its
 * find page; and mine with the user's figures. Tab views are reached through FactoryFragment's
 * single instance, which keeps one fragment per FRAG_TYPE. Screens opened by taps are read back
 * from AppRunner's queue of started intents, and H5 pages are fetched straight from the server to
 * compare with what the app shows. Some tests log in midway, so the same fragments must pick up
 * the new state on refresh or on the next tab switch.
 */
package com.talderex.congmingtou.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talderex.congmingtou.AppRunner;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.WebViewActivity;
import com.talderex.congmingtou.activity.Invest.InvestDetailsActivity;
import com.talderex.congmingtou.activity.user.LoginActivity;
import com.talderex.congmingtou.activity.webview.MainActivity;
import com.talderex.congmingtou.adapter.HomeInvestAdapter;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.fragment.FactoryFragment;
import com.talderex.congmingtou.fragment.HomePageFragment;
import com.talderex.congmingtou.network.bean.HomeInvestBean;
import com.talderex.congmingtou.network.bean.HomePageBean;
import com.talderex.congmingtou.network.bean.LoginBean;
import com.talderex.congmingtou.network.bean.UserBean;
import com.talderex.congmingtou.server.StandInServer;
import com.talderex.congmingtou.util.InfoShouji;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.view.ImageCycleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four tabs of MainActivity against the stand-in server, and the logout on an expired session. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private StandInServer server;
    private String userId;
    private String mobile;

    @Before
    public void setUp() {
        server = AppRunner.server();
        mobile = "137" + (10000000 + (int) (Math.random() * 89999999));
        // Every test gets a server user with a fresh 11-digit mobile. logIn() writes the local
        // login only in the tests that want to be logged in.
        userId = server.createUser(mobile, "abc12345", "123456");
    }

    /**
     * Stores the login and user beans as the app keeps them after logging in, and binds this
     * device's id on the server. The last test binds another id to end the session.
     */
    private void logIn() {
        LoginBean login = new LoginBean();
        login.setUserId(userId);
        login.setMobileNo(mobile);
        UserUtils.serLogin(login);
        UserBean user = new UserBean();
        user.setUserId(userId);
        UserUtils.serUser(user);
        server.bindDevice(userId, InfoShouji.getUId());
    }

    private static View tab(FactoryFragment.FRAG_TYPE type) {
        return FactoryFragment.getInstacne().getFragmentByType(type).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the next queued start after the click without settling, so only screens started
     * during the click itself are seen.
     */
    private static Intent tapped(View view) {
        view.performClick();
        return AppRunner.nextStarted();
    }

    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes the whole body one token; an empty body would make next()
            // throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void homeShowsTheServersPageOpensItsH5PagesAndRefreshReloads() throws Exception {
        AppRunner.start(MainActivity.class, new Intent());
        View home = tab(FactoryFragment.FRAG_TYPE.FRAG_HOME_PAGE);
        // Before login, the sign-in text shows zero days of seven.
        assertEquals("连续签到0天(0/7)", text(home, R.id.tv_sign));
        ListView list = (ListView) home.findViewById(R.id.show_home_page);
        ListAdapter rows = list.getAdapter();
        // There are three plan rows at positions 1 to 3, as the recycling test casts them, plus
        // two other rows.
        assertEquals(3 + 2, rows.getCount());
        assertTrue(text(rows.getView(1, null, list), R.id.item_des).endsWith("元起投"));
        ViewPager banner = (ViewPager) ((ImageCycleView) home.findViewById(R.id.top_banner)).getChildAt(0);
        assertTrue(banner.getAdapter().getCount() > 0);
        // The first banner page starts a screen whose url extra points at the server's H5 activity
        // page.
        String bannerLink = tapped(banner.getChildAt(0)).getStringExtra("url");
        assertTrue(bannerLink, bannerLink.startsWith(server.baseUrl() + "/h5/activity/?activityId="));

        ViewFlipper news = (ViewFlipper) home.findViewById(R.id.flippers);
        String title = ((TextView) news.getCurrentView()).getText().toString();
        Intent newsPage = tapped(news);
        assertEquals(WebViewActivity.class.getName(), newsPage.getComponent().getClassName());
        // The page opened from the flipper and the notice list opened from iv_toutiao must both
        // contain the title on the current flipper view.
        assertTrue(page(newsPage.getStringExtra("url")).contains(title));
        assertEquals(CMTConstant.homeGGList(), tapped(home.findViewById(R.id.iv_toutiao)).getStringExtra("url"));
        assertTrue(page(CMTConstant.homeGGList()).contains(title));

        logIn();
        // After login, with three sign-in days on the server, a manual refresh must update the
        // sign-in text and rebuild the flipper without adding notices twice.
        server.setSignDays(userId, 3);
        ((HomePageFragment) FactoryFragment.getInstacne().getFragmentByType(FactoryFragment.FRAG_TYPE.FRAG_HOME_PAGE))
                .onRefresh();
        AppRunner.settle();
        assertEquals("连续签到3天(3/7)", text(home, R.id.tv_sign));
        Set<CharSequence> titles = new HashSet<>();
        for (int i = 0; i < news.getChildCount(); i++) {
            titles.add(((TextView) news.getChildAt(i)).getText());
        }
        // Every child has its own title, so the refresh did not append duplicates.
        assertEquals("each notice once", titles.size(), news.getChildCount());
    }

    /** Replies that come after the screen is gone (left while the tabs load) change nothing. */
    @Test
    public void repliesAfterTheScreenIsGoneAreDropped() {
        logIn();
        FactoryFragment.getInstacne().cleanFrament();
        synchronized (server) { // the server answers once the screen is gone
            // Switching to invest and mine starts their loads, and destroying the activity inside
            // the block means every reply arrives for a screen that is gone.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
            main.get().findViewById(R.id.home_invest).performClick();
            main.get().findViewById(R.id.home_mine).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            main.pause().stop().destroy();
        }
        // No assertion follows: the test fails only if handling the late replies throws during
        // this settle.
        AppRunner.settle();
    }

    /** The seconds that a row's countdown shows ("01天 12时 30分 00秒", or " 11时 30分 00秒" under a day). */
    private static long countdown(View row) {
        long seconds = 0;
        for (String part : text(row, R.id.tv_djs).trim().split(" ")) {
            // The two leading digits of each part are folded in, multiplying by 24 after a 时 part
            // and by 60 otherwise. For 01天 12时 30分 00秒: 1, then 1*24+12 = 36 hours, 36*60+30 =
            // 2190 minutes, 2190*60 = 131400 seconds.
            seconds = seconds * (part.endsWith("时") ? 24 : 60) + Long.parseLong(part.substring(0, 2));
        }
        return seconds;
    }

    /** A plan row bound again to another plan, as the home lists recycle their rows, shows that plan alone. */
    @Test
    public void recycledPlanRowsShowTheirOwnPlan() throws Exception {
        Activity main = AppRunner.start(MainActivity.class, new Intent());
        ListView list = (ListView) tab(FactoryFragment.FRAG_TYPE.FRAG_HOME_PAGE).findViewById(R.id.show_home_page);
        ListAdapter rows = list.getAdapter();
        // the new-user plan opens tomorrow at 12:30, the third plan three hours later
        Calendar noon = Calendar.getInstance();
        noon.add(Calendar.DATE, 1);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 30);
        noon.set(Calendar.SECOND, 0);
        // Three hours after 12:30 in milliseconds: 3*3600000 = 10800000.
        long later = noon.getTimeInMillis() + 3 * 3600000L;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ((HomePageBean.PlansBean) rows.getItem(1)).setNextInvestTime(format.format(noon.getTime()));
        ((HomePageBean.PlansBean) rows.getItem(3)).setNextInvestTime(format.format(new Date(later)));
        View row = rows.getView(1, null, list);
        AppRunner.settle();
        assertEquals("新手专享", text(row, R.id.item_type));
        assertEquals("可使用福利金", text(row, R.id.tv_zxflj));
        // The shown countdown may differ from the clock by up to 60 seconds.
        assertEquals((noon.getTimeInMillis() - System.currentTimeMillis()) / 1000, countdown(row), 60);
        // half a second later the row is bound to the third plan: only its countdown runs there
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After rebinding, plan 1's countdown must no longer write into this view. After another
        // 700 ms it must show plan 3's remaining time.
        rows.getView(3, row, list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals((later - System.currentTimeMillis()) / 1000, countdown(row), 60);
        // then to an ordinary plan without a countdown
        rows.getView(2, row, list);
        // An ordinary plan clears the type and tv_zxflj labels and hides the countdown left over
        // from the earlier binding.
        assertEquals("", text(row, R.id.item_type));
        assertEquals("", text(row, R.id.tv_zxflj));
        assertEquals(View.GONE, row.findViewById(R.id.djs_layout).getVisibility());

        HomeInvestBean.PlansBean soldOut = new HomeInvestBean.PlansBean();
        soldOut.setStatus("0");
        soldOut.setNextInvestTime(format.format(noon.getTime()));
        HomeInvestBean.PlansBean open = new HomeInvestBean.PlansBean();
        open.setStatus("1");
        open.setNextInvestTime("-1");
        // The invest adapter is checked on a recycled view. A status 0 plan shows the sold-out
        // label; the same view rebound to an open plan whose next time is -1 shows the invest
        // label and no countdown.
        HomeInvestAdapter plans = new HomeInvestAdapter(main, Arrays.asList(soldOut, open), 1);
        row = plans.getView(0, null, list);
        assertEquals("抢光了~", text(row, R.id.bt_buy));
        plans.getView(1, row, list);
        assertEquals("立即投资", text(row, R.id.bt_buy));
        assertEquals(View.GONE, row.findViewById(R.id.djs_layout).getVisibility());
    }

    @Test
    public void theUsersCookiesStayWithTheAppsOwnPages() throws Exception {
        logIn();
        AppRunner.start(MainActivity.class, new Intent());
        // Opens the notices page from the home tab and drives its WebViewClient by hand.
        Activity notices = AppRunner.open(tapped(tab(FactoryFragment.FRAG_TYPE.FRAG_HOME_PAGE).findViewById(R.id.iv_toutiao)));
        WebView web = (WebView) notices.findViewById(R.id.wv);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String own = CMTConstant.homeGGList(), other = "http://other.example/news";
        client.onPageStarted(web, own, null);
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie(own, "session=h5"); // as the page's own server sets it
        // Moving to a page on another host must not carry cookies there. The app's own page keeps
        // the user's id and mobile along with the session its server set.
        client.shouldOverrideUrlLoading(web, other);
        client.onPageStarted(web, other, null);
        assertNull(cookies.getCookie(other));
        String kept = cookies.getCookie(own);
        assertTrue(kept, kept.contains("userId=" + userId) && kept.contains("mobile=" + mobile) && kept.contains("session=h5"));
    }

    @Test
    public void investListsBothPlanKindsAndAPlanOpensItsDetails() {
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        main.findViewById(R.id.home_invest).performClick();
        AppRunner.settle();
        ListView list = (ListView) tab(FactoryFragment.FRAG_TYPE.FRAG_HOME_INVEST).findViewById(R.id.show_invest);
        ListAdapter rows = list.getAdapter();
        // There is one row per server plan plus two more, and row 0 has view type 0.
        assertEquals(server.planIds().size() + 2, rows.getCount());
        assertEquals(0, rows.getItemViewType(0));
        View planRow = rows.getView(1, null, list);
        Intent details = tapped(planRow.findViewById(R.id.ll_item));
        assertEquals(InvestDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tapped plan's details screen gets its id as bid and type 2.
        assertTrue(server.planIds().contains(details.getStringExtra("bid")));
        assertEquals("2", String.valueOf(details.getIntExtra("type", -1)));
    }

    @Test
    public void discoverLoadsTheFindPage() throws Exception {
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        main.findViewById(R.id.home_discover).performClick();
        AppRunner.settle();
        WebView web = (WebView) tab(FactoryFragment.FRAG_TYPE.FRAG_HOME_DISCOVER).findViewById(R.id.show_home_page);
        // Discover loads findHomePage, which is served by the test server.
        assertEquals(CMTConstant.findHomePage, shadowOf(web).getLastLoadedUrl());
        assertTrue(CMTConstant.findHomePage.startsWith(server.baseUrl()));

        // a page that needs no login, shared by a user who never logged in
        String link = page(CMTConstant.findHomePage).replaceAll("(?s).*?href=\"([^\"]*activityId=2)\".*", "$1");
        // The link goes through the client's URL override and starts a web screen. onPageFinished
        // is called by hand before the right button opens sharing, and the share screen must
        // finish once a share target is tapped.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        Activity found = AppRunner.open(AppRunner.nextStarted());
        WebView page = (WebView) found.findViewById(R.id.wv);
        shadowOf(page).getWebViewClient().onPageFinished(page, link);
        found.findViewById(R.id.right_bt).performClick();
        AppRunner.settle();
        Activity share = AppRunner.open(AppRunner.nextStarted());
        share.findViewById(R.id.tv_share_weixin).performClick();
        AppRunner.settle();
        assertTrue(share.isFinishing());
    }

    @Test
    public void mineNeedsALoginThenShowsTheUsersFigures() {
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        // Logged out, Mine starts LoginActivity and the home tab stays checked.
        assertEquals(LoginActivity.class.getName(),
                tapped(main.findViewById(R.id.home_mine)).getComponent().getClassName());
        assertTrue(((RadioButton) main.findViewById(R.id.home_main)).isChecked());

        logIn();
        server.setBalance(userId, "1234.5");
        main.findViewById(R.id.home_mine).performClick();
        AppRunner.settle();
        View mine = tab(FactoryFragment.FRAG_TYPE.FRAG_HOME_MINE);
        assertEquals(mobile, text(mine, R.id.user_number));
        // A balance of 1234.5 is shown with two decimals, as 1234.50.
        assertEquals("1234.50", text(mine, R.id.tv_c_money));
        assertEquals("1张可用", text(mine, R.id.tv_jxq));
    }

    @Test
    public void anExpiredSessionLogsOutAndShowsTheServersMessage() throws Exception {
        logIn();
        // Binding another device id ends this device's session. Starting MainActivity must log
        // out, start LoginActivity and keep the home tab checked.
        server.bindDevice(userId, "another-device");
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        assertFalse(UserUtils.isLogin());
        Intent login = AppRunner.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        AppRunner.open(login);
        // The server's message appears as a toast once the login screen is open.
        assertEquals("此账号已在其它设备登录，您将退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(((RadioButton) main.findViewById(R.id.home_main)).isChecked());
    }
}
