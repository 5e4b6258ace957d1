/*
 * Exercises MainTabActivity, the four-tab home, under Robolectric against the server from
 * AppRunner.server(). Tests start the activity through AppRunner.start or AppRunner.controller,
 * tap tabs by index in the TabWidget, and take started intents from AppRunner's queue. Server data
 * a test changes, such as the latest version or added plans, is reset in finally blocks so other
 * tests see the default state. Robolectric's WebViews load nothing, so the web tabs are checked by
 * their last loaded URL and driven through shadow history and client callbacks.
 */
package com.talderex.congmingtou.oldhome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.talderex.congmingtou.AppRunner;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.MainTabActivity;
import com.talderex.congmingtou.activity.SplashActivity;
import com.talderex.congmingtou.activity.mine.UserLoginActivity;
import com.talderex.congmingtou.activity.product.ProductDetailsActivity;
import com.talderex.congmingtou.activity.webview.WebViewActivity;
import com.talderex.congmingtou.fragment.FoundFragment;
import com.talderex.congmingtou.network.bean.FinancialItemBean;
import com.talderex.congmingtou.network.bean.LoginBean;
import com.talderex.congmingtou.network.bean.VersionUpdateBean;
import com.talderex.congmingtou.server.StandInServer;
import com.talderex.congmingtou.util.InfoShouji;
import com.talderex.congmingtou.util.URLConstants;
import com.talderex.congmingtou.util.UserUtils;
import com.talderex.congmingtou.view.xlistview.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older home, MainTabActivity, started by its intent: its four tabs and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppRunner.server();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View tab(MainTabActivity home, int index) {
        // Indices 0 to 3 follow the tab order asserted in the first test.
        return ((TabWidget) home.findViewById(android.R.id.tabs)).getChildTabViewAt(index);
    }

    private static void tap(View view) {
        view.performClick();
        AppRunner.settle();
    }

    private static List<FinancialItemBean> rows(ListView list) {
        List<FinancialItemBean> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // The list's header and footer rows hold other objects, so only plan items are
            // collected.
            if (list.getItemAtPosition(i) instanceof FinancialItemBean) {
                rows.add((FinancialItemBean) list.getItemAtPosition(i));
            }
        }
        return rows;
    }

    private static int position(ListView list, String bidId) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof FinancialItemBean && bidId.equals(((FinancialItemBean) item).getBidId())) {
                return i;
            }
        }
        // A missing plan fails the test with the plan's id instead of returning -1.
        throw new AssertionError("no row for plan " + bidId);
    }

    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body.
            return scanner.useDelimiter("\\A").next();
        }
    }

    private static WebView web(View root) {
        // Takes the container's first child as the WebView the page fragment put there.
        return (WebView) ((android.view.ViewGroup) root).getChildAt(0);
    }

    @Test
    public void startsWithFourTabsAndShowsTheUpdateThatTheSplashFound() {
        // A much higher version that is not forced, with the text the update dialog must show.
        server.setLatestVersion("99.0.0", false, "新增理财日历");
        try {
            // The splash is the screen that checks for updates; the update it finds reaches the
            // home as a sticky VersionUpdateBean, which the finally block removes.
            AppRunner.start(SplashActivity.class, new Intent());
            MainTabActivity home = AppRunner.start(MainTabActivity.class, new Intent());
            TabWidget tabs = (TabWidget) home.findViewById(android.R.id.tabs);
            assertEquals(4, tabs.getTabCount());
            String[] names = {"理财", "保障", "发现", "我的"};
            for (int i = 0; i < names.length; i++) {
                assertEquals(names[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.textview)).getText());
            }
            assertEquals("理财", text(home, R.id.title_bar_middle_tv));
            Dialog update = null;
            // Keeps the last showing dialog that has a version text; if there is none, update
            // stays null and the lookup below fails the test.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.version_update_desc) != null) {
                    update = dialog;
                }
            }
            assertEquals("新增理财日历", ((TextView) update.findViewById(R.id.version_update_desc)).getText().toString());
            // The later button shows because the update is not forced.
            assertEquals(View.VISIBLE, update.findViewById(R.id.version_update_later).getVisibility());
        } finally {
            // Clearing the sticky event and the server's version keeps later tests free of an
            // update dialog.
            EventBus.getDefault().removeStickyEvent(VersionUpdateBean.class);
            server.setLatestVersion(null, false, null);
        }
    }

    @Test
    public void productListPagesByTenAndAnOpenRowOpensItsDetails() throws Exception {
        List<String> added = new ArrayList<>();
        try {
            for (int i = 1; i <= 6; i++) {
                // Six more plans, with terms of 10 to 60 days, push the list past one page of ten.
                added.add(server.addPlan("速速赚" + (i * 10) + "天", "7.00", i * 10));
            }
            ActivityController<MainTabActivity> tabs = AppRunner.controller(MainTabActivity.class, new Intent());
            MainTabActivity home = tabs.get();
            XListView list = (XListView) home.findViewById(R.id.xlv_financial_listview);
            assertEquals(10, rows(list).size());
            for (FinancialItemBean row : rows(list)) { // each product's exposure is tracked
                // Every shown plan must have a viewProduct track log under the SensorsDataAPI tag
                // that carries its productID.
                assertTrue(row.getBidId(), ShadowLog.getLogsForTag("SensorsDataAPI").stream().anyMatch(log ->
                        log.msg.startsWith("track viewProduct") && log.msg.contains("\"productID\":\"" + row.getBidId() + "\"")));
            }
            assertEquals("新手福利标", rows(list).get(0).getBidTitle());
            assertEquals("查看更多", list.mFooterView.mHintView.getText().toString());
            // Tapping the footer loads the rest, until every server plan is listed with the last
            // one added at the bottom and the footer says there are no more.
            tap(list.mFooterView.mHintView);
            assertEquals(server.planIds().size(), rows(list).size());
            assertEquals(added.get(added.size() - 1), rows(list).get(rows(list).size() - 1).getBidId());
            assertEquals("没有更多标的了", list.mFooterView.mHintView.getText().toString());

            int soldOut = position(list, "6");
            // Plan 6 is sold out: tapping it starts nothing and only shows a toast.
            list.performItemClick(list.getChildAt(0), soldOut, soldOut);
            assertNull(AppRunner.nextStarted());
            assertEquals("标的已售罄", ShadowToast.getTextOfLatestToast());

            int open = position(list, "2");
            list.performItemClick(list.getChildAt(0), open, open);
            Intent details = AppRunner.nextStarted();
            assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals("2", details.getStringExtra("bid_id"));
            ActivityController<ProductDetailsActivity> product = AppRunner.controller(ProductDetailsActivity.class, details);
            assertEquals("速速赚30天", text(product.get(), R.id.tv_product_item_name));
            product.recreate(); // rebuilt by the system, as after a rotation: the shown page gets the plan
            AppRunner.settle();
            // The amount must still be filled, ending in 元, on the rebuilt details page.
            assertTrue(text(product.get(), R.id.product_amount).endsWith("元"));
            // Coming back to the home reloads the list from its first page, so it shrinks to ten
            // rows again.
            tabs.pause().resume();
            AppRunner.settle();
            assertEquals(10, rows(list).size());
        } finally {
            // Removes the added plans even when an assertion failed, so other tests see the
            // default list.
            for (String id : added) {
                server.removePlan(id);
            }
        }
    }

    @Test
    public void securityAndFoundShowTheirPagesAndTheBannerOpensATitledPage() throws Exception {
        ActivityController<MainTabActivity> tabs = AppRunner.controller(MainTabActivity.class, new Intent());
        MainTabActivity home = tabs.get();
        tap(tab(home, 1));
        assertEquals("保障", text(home, R.id.title_bar_middle_tv));
        assertEquals(URLConstants.SECURITY_URL, shadowOf(web(home.findViewById(R.id.ll_security_content))).getLastLoadedUrl());
        // Fetching the page directly confirms that the server really serves the security content
        // behind that URL.
        assertTrue(page(URLConstants.SECURITY_URL).contains("安全保障"));

        tap(tab(home, 2));
        WebView found = web(home.findViewById(R.id.ll_found_content));
        assertEquals(URLConstants.FOUND_URL, shadowOf(found).getLastLoadedUrl());
        // Robolectric's WebView loads nothing: the test plays the engine (history, page-finished callbacks).
        String link = server.baseUrl() + "/h5/homeGGList/";
        shadowOf(found).pushEntryToHistory(URLConstants.FOUND_URL);
        shadowOf(found).performSuccessfulPageLoadClientCallbacks();
        // A link tapped inside the found page must be let through by the client; the pushed
        // history entry then gives the page something to go back to.
        shadowOf(found).getWebViewClient().shouldOverrideUrlLoading(found, link);
        shadowOf(found).pushEntryToHistory(link);
        AppRunner.settle();
        assertEquals(link, shadowOf(found).getLastLoadedUrl());
        // With history behind the page, the title bar shows a back button.
        assertEquals(View.VISIBLE, home.findViewById(R.id.title_bar_back_btn).getVisibility());
        // Back goes back in the WebView and leaves the activity running.
        home.onBackPressed();
        assertFalse(found.canGoBack());
        assertFalse(home.isFinishing());

        tap(tab(home, 0));
        // the page goes with the tab that holds it
        assertNull(((FoundFragment) home.getSupportFragmentManager().findFragmentByTag("发现")).getWebViewFragment().getView());
        // The banner header opens a WebViewActivity with its own title and URL.
        tap(home.findViewById(R.id.iv_fragment_financial_header));
        Intent intent = AppRunner.nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity banner = AppRunner.open(intent);
        assertEquals("安盈3000万A轮", text(banner, R.id.title_bar_middle_tv));
        assertEquals(URLConstants.BANNER_WEBVIEW_URL, shadowOf(web(banner.findViewById(R.id.ll_webview))).getLastLoadedUrl());
        tap(banner.findViewById(R.id.title_bar_back_btn));
        // The title bar's back button finishes the banner screen.
        assertTrue(banner.isFinishing());

        tabs.recreate(); // rebuilt by the system, as after a rotation: 发现 gets its page when it shows again
        AppRunner.settle();
        tap(tab(tabs.get(), 2));
        // After recreate, the found tab loads FOUND_URL again once it is shown.
        assertEquals(URLConstants.FOUND_URL, shadowOf(web(tabs.get().findViewById(R.id.ll_found_content))).getLastLoadedUrl());
    }

    @Test
    public void mineTabAsksForALoginThenShowsTheUsersFigures() {
        MainTabActivity home = AppRunner.start(MainTabActivity.class, new Intent());
        tap(tab(home, 3));
        // Without a login, the Mine tab starts the login screen and the home stays on its first
        // tab.
        assertEquals(UserLoginActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
        assertEquals("理财", text(home, R.id.title_bar_middle_tv));

        String mobile = "136" + (10000000 + (int) (Math.random() * 89999999));
        String userId = server.createUser(mobile, "abc12345", "123456");
        // A card, an 8000 balance and a 3000 investment in plan 2 give the Mine tab figures to
        // show.
        server.bindCard(userId, "王小明", "110101199001011234", "6222020200112233445", 1);
        server.setBalance(userId, "8000");
        server.invest(userId, "2", "3000");
        LoginBean login = new LoginBean();
        login.setUserId(userId);
        login.setMobileNo(mobile);
        UserUtils.serLogin(login);
        server.bindDevice(userId, InfoShouji.getUId());
        tap(tab(home, 3));
        // Now logged in, the tab opens in place and starts nothing.
        assertNull(AppRunner.nextStarted());
        assertEquals("我的", text(home, R.id.title_bar_middle_tv));
        // The expected balance is read from the server, so the assertion holds whether or not
        // investing took the 3000 from it.
        String balance = server.balance(userId).setScale(2).toPlainString();
        assertEquals(balance + " 元", text(home, R.id.tv_mine_available_balance));
        // Total assets are the available balance plus the 3000 invested; for example, a balance of
        // 5000.00 gives 8000.00 元.
        assertEquals(server.balance(userId).add(new java.math.BigDecimal("3000")).setScale(2).toPlainString() + " 元",
                text(home, R.id.tv_mine_total_assets));
        for (int row : new int[] {R.id.rl_mine_returns_detailed, R.id.ll_mine_money, R.id.rl_mine_my_welfare,
                R.id.rl_mine_my_investment, R.id.rl_mine_transaction_records}) {
            // A height above zero means each row was laid out and can be tapped.
            assertTrue("a row a finger can touch", home.findViewById(row).getHeight() > 0);
        }
        // ssz_layout must stay hidden while the tab shows these figures.
        assertFalse("the live Mine tab's rows", home.findViewById(R.id.ssz_layout).isShown());
    }
}
