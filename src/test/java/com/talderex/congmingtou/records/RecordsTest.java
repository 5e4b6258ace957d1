/*
 * Drives the app's records, welfare and holdings screens under Robolectric against a
 * StandInServer, with one new user per test. logIn creates and binds that user and marks the app
 * as logged in. api, recharge and invest then change the user's money on the server through the
 * same URLs the app itself calls, and each step must answer status "1". Each test opens screens by
 * tapping real views from the Mine or Home tab through tap. It reads them back as flat lists of
 * visible texts (texts, rows) or as fetched web pages (page, webPage). Server changes made after a
 * screen has loaded show only on screens opened later, which is why the holdings test taps the tab
 * again after mature.
 */
package com.talderex.congmingtou.records;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talderex.congmingtou.AppRunner;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.ShareActivity;
import com.talderex.congmingtou.activity.WebViewActivity;
import com.talderex.congmingtou.activity.mine.DealRecordDetailsActivity;
import com.talderex.congmingtou.activity.mine.DealRecordctivity;
import com.talderex.congmingtou.activity.mine.FLJDetailsActivity;
import com.talderex.congmingtou.activity.mine.InvestRecordDetailsActivity;
import com.talderex.congmingtou.activity.mine.MineSSZDetailsActivity;
import com.talderex.congmingtou.activity.mine.MineYYXDetailsActivity;
import com.talderex.congmingtou.activity.mine.RedBagActivity;
import com.talderex.congmingtou.activity.mine.TakePlanActivity;
import com.talderex.congmingtou.activity.webview.MainActivity;
import com.talderex.congmingtou.adapter.SSZcyzAdapter;
import com.talderex.congmingtou.adapter.YYXcyzAdapter;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.fragment.FLJListInVestFragment;
import com.talderex.congmingtou.fragment.FLJListRecordtFragment;
import com.talderex.congmingtou.fragment.HomeDiscoverFragment;
import com.talderex.congmingtou.fragment.WebViewFragment;
import com.talderex.congmingtou.fragment.ZhaiQuankFragment;
import com.talderex.congmingtou.fragment.recordFragment.RecordLiCaiFragment;
import com.talderex.congmingtou.fragment.recordFragment.RecordRechargeFragment;
import com.talderex.congmingtou.fragment.recordFragment.RecordShuHuiFragment;
import com.talderex.congmingtou.fragment.recordFragment.RecordTiXianFragment;
import com.talderex.congmingtou.network.bean.LoginBean;
import com.talderex.congmingtou.network.bean.SSZDetailsBean;
import com.talderex.congmingtou.network.bean.YYXDetailsBean;
import com.talderex.congmingtou.server.StandInServer;
import com.talderex.congmingtou.util.InfoShouji;
import com.talderex.congmingtou.util.UserUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Records, welfare and holdings of the live app, reached from the Mine and Home tabs. The user's state is
 * made through the stand-in server's own endpoints (recharge, invest, withdraw), sent by the app's network layer.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * Set again by logIn before every test, so each test works on its own server user.
     */
    private StandInServer server;
    /**
     * The id createUser returned; it goes into every endpoint URL and into server queries such as
     * balance and welfare.
     */
    private String userId;
    /**
     * The random mobile the user was created with; invest sends it to confirm the pay password,
     * and recharge reads the last code sent to it.
     */
    private String mobile;

    @Before
    public void logIn() {
        // Runs before each test, so every test starts with a fresh user, a bound card and a
        // logged-in app.
        server = AppRunner.server();
        // Builds an 11-digit number: 10000000 plus up to 89999998 stays within 8 digits, for
        // example a random 0.5 gives "13654999999"; the randomness keeps users from different
        // tests from sharing a mobile.
        mobile = "136" + (10000000 + (int) (Math.random() * 89999999));
        // The third argument is the pay password that invest later sends with confirmPassword
        // ("-123456") and that the withdrawal URL carries.
        userId = server.createUser(mobile, "abc12345", "123456");
        // The card ends in 7777, which is the tail the withdrawal row shows in the deal records
        // test.
        server.bindCard(userId, "王五", "110101199001017777", "6222020000000007777", 1);
        LoginBean b = new LoginBean();
        b.setUserId(userId);
        b.setMobileNo(mobile);
        // The app reads the login from UserUtils, so the screens opened later request this user's
        // data.
        UserUtils.serLogin(b);
        // Binds the id this device reports, so the server accepts requests from it for this user.
        server.bindDevice(userId, InfoShouji.getUId());
    }

    // ------------------------------------------------------------------ the user's state, by the server's endpoints

    private static JSONObject api(String url) throws Exception {
        // AppRunner.reply returns the raw body for the URL; it must parse as a JSON object, or the
        // test fails here.
        JSONObject reply = new JSONObject(AppRunner.reply(url));
        // The whole reply is the failure message, so a refused step shows the server's own reason.
        assertEquals(reply.toString(), "1", reply.getString("status"));
        return reply;
    }

    /**
     * Two calls in a fixed order: the first opens an order, and its payInfo fields plus the code
     * last sent to the mobile complete it in the second.
     */
    private void recharge(String amount) throws Exception {
        // The first call's URL has the form userId-amount, for example "...42-20000".
        JSONObject order = api(CMTConstant.rechargeSQ + userId + "-" + amount).getJSONObject("payInfo");
        api(CMTConstant.rechargeAuth + userId + "&" + amount + "&" + order.getString("orderNoThird") + "&"
                + order.getString("payToken") + "&" + order.getString("orderNo") + "&" + server.lastCode(mobile));
    }

    /**
     * Three calls in order: confirm the pay password, ask makesureBuy for an investToken, then bid
     * with that token; the bid fails without a token from the second step.
     */
    private void invest(String planId, String amount, String welfare) throws Exception {
        api(CMTConstant.confirmPassword + mobile + "-123456");
        // The token comes from confirmMap and is valid for this plan and user.
        String token = api(CMTConstant.makesureBuy + planId + "-" + userId).getJSONObject("confirmMap").getString("investToken");
        // The welfare amount is the part of the stake taken from welfare money; "0" uses none, and
        // the welfare test passes "100".
        api(CMTConstant.investBid + planId + "-" + userId + "-" + amount + "-" + welfare + "&-1-1-" + token);
    }

    // ------------------------------------------------------------------ screens

    private static Activity mineTab() {
        // Starts MainActivity afresh on every call, so each tap on a tab sees the server's current
        // state.
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        main.findViewById(R.id.home_mine).performClick();
        // Lets pending work, such as the tab's data requests, finish before anyone reads the
        // screen.
        AppRunner.settle();
        return main;
    }

    /** Taps a view, which a finger can reach (laid out with a height), and opens the screen that the tap started. */
    private static Activity tap(View view, Class<? extends Activity> expected) throws Exception {
        // A performClick on an unlaid view would still work, so this check stops a test from
        // tapping something a user could not see.
        assertTrue("no height to touch: " + view, view.getHeight() > 0);
        view.performClick();
        AppRunner.settle();
        // The tap has to start exactly one screen of the expected class; a click that starts
        // nothing fails the assertNotNull.
        Intent next = AppRunner.nextStarted();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Returns the started screen, created from the intent, so tests can chain taps.
        return AppRunner.open(next);
    }

    private static String text(Activity a, int id) {
        // Fails with a ClassCastException when the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first, in layout order, so a row's texts stay next to each other.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Skips a hidden view and all its children, so INVISIBLE or GONE text never counts as
        // shown.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons and other TextView subclasses count too; a ViewGroup is searched further
            // below.
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * An argType of 0 takes the first fragment of the class; any other value also needs the
     * fragment's "type" argument to match, which tells apart pages of one class, such as held (1)
     * and redeemed (2).
     */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type, int argType) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && (argType == 0 || f.getArguments().getInt("type") == argType)) {
                return type.cast(f);
            }
        }
        // Throws when no fragment matches, so a missing tab fails the test.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> rows(Fragment f) {
        // Reads the fragment's whole view, so headers and empty-list texts are included along with
        // the rows.
        return texts(f.getView());
    }

    /** The page a WebView loaded, fetched as the WebView would. */
    private static String page(WebView webView) throws Exception {
        // Reads the URL the WebView was last asked to load; the page is then fetched again with
        // java.net.URL rather than rendered.
        String url = shadowOf(webView).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The "\A" delimiter makes the first token run to the end of the input, so this
            // returns the whole body; an empty body throws NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    private static String webPage(Activity webViewActivity) throws Exception {
        // Screens opened as WebViewActivity hold their page in the view with id wv.
        return page((WebView) webViewActivity.findViewById(R.id.wv));
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void redBagsShowTheUsersBagsByStateAndTheRules() throws Exception {
        // The bag list is what the new user gets at creation; nothing in this test invests or
        // changes it.
        RedBagActivity bags = (RedBagActivity) tap(mineTab().findViewById(R.id.redbag_layout), RedBagActivity.class);
        List<String> shown = texts(bags.getWindow().getDecorView());
        // The three tab labels, plus one bag's type, value and condition.
        assertTrue(shown.containsAll(java.util.Arrays.asList("未激活", "已激活", "已过期", "新手红包", "10", "单笔投资满1000.00元可用")));
        // The message is the whole list, so a wrong day count shows what was on screen.
        assertTrue(shown.toString(), shown.contains("还有29天过期"));
        // only the tab labels: nothing activated or expired yet
        assertEquals(1, java.util.Collections.frequency(shown, "已激活"));
        // A second copy of either label would mean a bag listed in that state.
        assertEquals(1, java.util.Collections.frequency(shown, "已过期"));
        // The rules link opens a WebViewActivity, and its fetched page must contain the rules
        // title.
        Activity rules = tap(bags.findViewById(R.id.tv_userRule), WebViewActivity.class);
        assertTrue(webPage(rules).contains("红包使用规则"));
    }

    @Test
    public void welfareDetailsShowWhatTheInvestmentUsed() throws Exception {
        // 2000 covers the 1000 stake; 100 of it comes from welfare money.
        server.setBalance(userId, "2000");
        invest("2", "1000", "100");
        FLJDetailsActivity flj = (FLJDetailsActivity) tap(mineTab().findViewById(R.id.flj_layout), FLJDetailsActivity.class);
        // After 100 of welfare is spent, tv_flj shows 0.00 left, tv_ztje shows the 100.00 in use,
        // and tv_dhsy shows 0.60 still to be earned on it.
        assertEquals("0.00", text(flj, R.id.tv_flj));
        assertEquals("100.00", text(flj, R.id.tv_ztje));
        assertEquals("0.60", text(flj, R.id.tv_dhsy));
        // The earning page lists the plan, the welfare amount and its earning; the log page lists
        // the spend (-100.00) and the grant (+100.00).
        List<String> earning = rows(fragment(flj, FLJListInVestFragment.class, 0));
        assertTrue(earning.toString(), earning.containsAll(java.util.Arrays.asList("速速赚30天", "100.00", "0.60")));
        List<String> log = rows(fragment(flj, FLJListRecordtFragment.class, 0));
        assertTrue(log.toString(), log.containsAll(java.util.Arrays.asList("投资速速赚30天", "-100.00", "新手福利金", "+100.00")));
        // The server must hold no welfare money for the user after the spend, which matches the
        // 0.00 on screen.
        assertEquals(0, server.welfare(userId).signum());
        Activity rules = tap(flj.findViewById(R.id.tv_userRule), WebViewActivity.class);
        assertTrue(webPage(rules).contains("福利金规则"));
    }

    @Test
    public void holdingsMoveFromHeldToRedeemedWhenTheyMature() throws Exception {
        // 10000 covers both stakes: 1000 in plan 2 (shown as 速速赚30天) and 5000 in plan 4 (shown as
        // 月月息6个月), leaving 4000.
        server.setBalance(userId, "10000");
        invest("2", "1000", "0");
        invest("4", "5000", "0");
        MineSSZDetailsActivity ssz = (MineSSZDetailsActivity) tap(mineTab().findViewById(R.id.ssz_layout), MineSSZDetailsActivity.class);
        // tv_ssz_zc sums only the 速速赚 holdings, so the 5000 月月息 stake must not appear here.
        assertEquals("1000.00", text(ssz, R.id.tv_ssz_zc));
        // Page type 1 lists held investments and type 2 redeemed ones.
        List<String> held = rows(fragment(ssz, com.talderex.congmingtou.fragment.SSZYYXFragment.SSZcyzFragment.class, 1));
        assertTrue(held.toString(), held.contains("速速赚30天") && !held.contains("月月息6个月"));
        assertFalse(rows(fragment(ssz, com.talderex.congmingtou.fragment.SSZYYXFragment.SSZcyzFragment.class, 2)).contains("速速赚30天"));
        // The 月月息 holding lists under its own screen, on its held page.
        MineYYXDetailsActivity yyx = (MineYYXDetailsActivity) tap(mineTab().findViewById(R.id.yyx_layout), MineYYXDetailsActivity.class);
        assertTrue(rows(fragment(yyx, com.talderex.congmingtou.fragment.SSZYYXFragment.YYXCYZFragment.class, 1)).contains("月月息6个月"));

        // Brings every holding of the user to maturity, so both should pay back.
        server.mature(userId);
        // Taps the tab again, because the screen opened before mature still shows the old state.
        ssz = (MineSSZDetailsActivity) tap(mineTab().findViewById(R.id.ssz_layout), MineSSZDetailsActivity.class);
        assertEquals("0.00", text(ssz, R.id.tv_ssz_zc));
        assertFalse(rows(fragment(ssz, com.talderex.congmingtou.fragment.SSZYYXFragment.SSZcyzFragment.class, 1)).contains("速速赚30天"));
        List<String> redeemed = rows(fragment(ssz, com.talderex.congmingtou.fragment.SSZYYXFragment.SSZcyzFragment.class, 2));
        // A redeemed row shows the repaid text instead of an end date.
        assertTrue(redeemed.toString(), redeemed.contains("速速赚30天") && redeemed.contains("本息已归还"));
        // Expects 4000 left over, plus 1006.00 (1000 and 6.00 earned), plus 5240.00 (5000 and 240
        // interest) once both mature: 10246 in all.
        assertEquals(0, new BigDecimal("4000").add(new BigDecimal("1006.00")).add(new BigDecimal("5240.00"))
                .compareTo(server.balance(userId)));
    }

    private static int colour(RecyclerView.ViewHolder row, int id) {
        // Reads the colour actually in use, which a repaid binding may have changed.
        return ((TextView) row.itemView.findViewById(id)).getCurrentTextColor();
    }

    /** A holdings row bound to a repaid investment, then (as the list recycles it) to a held one, shows it as a fresh row does. */
    @Test
    @SuppressWarnings("unchecked")
    public void recycledHoldingRowsDropTheRepaidColours() throws Exception {
        // The screen is only the parent for new rows and the context for the adapters; its own
        // server list is not read.
        Activity ssz = tap(mineTab().findViewById(R.id.ssz_layout), MineSSZDetailsActivity.class);
        RecyclerView list = (RecyclerView) ssz.findViewById(R.id.paged_list);
        // The two items differ only in the state text: "本息已归还" marks a repaid row, and a date
        // marks a held one.
        SSZDetailsBean.DatasBean sszRepaid = new SSZDetailsBean.DatasBean(), sszHeld = new SSZDetailsBean.DatasBean();
        YYXDetailsBean.DatasBean yyxRepaid = new YYXDetailsBean.DatasBean(), yyxHeld = new YYXDetailsBean.DatasBean();
        sszRepaid.setStateDescriptionOrEndDate("本息已归还");
        yyxRepaid.setStateDescriptionOrEndDate("本息已归还");
        sszHeld.setStateDescriptionOrEndDate("2030-01-01");
        yyxHeld.setStateDescriptionOrEndDate("2030-01-01");
        // Both adapters get the same check, each with page type 2.
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{
                new SSZcyzAdapter(java.util.Arrays.asList(sszRepaid, sszHeld), ssz, 2),
                new YYXcyzAdapter(java.util.Arrays.asList(yyxRepaid, yyxHeld), ssz, 2)}) {
            // View type 0 is the only one used; the list is the parent the row inflates into.
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(row, 0);
            // Binding the same holder again, this time to the held item, does what RecyclerView
            // does when it reuses a row.
            adapter.onBindViewHolder(row, 1);
            RecyclerView.ViewHolder fresh = adapter.onCreateViewHolder(list, 0);
            // A holder bound only to the held item gives the colours each field should have.
            adapter.onBindViewHolder(fresh, 1);
            // Each of these fields has to show the same colour in the reused row as in the fresh
            // one; any colour left over from the repaid binding fails the check.
            for (int id : new int[]{R.id.tv_dqsj, R.id.tv_yqnhsy, R.id.tv_dsbjs, R.id.yqnhsyl_hint, R.id.tv_dhsy}) {
                assertEquals(colour(fresh, id), colour(row, id));
            }
        }
    }

    /** Mine → 月月息 → a holding → its details → 收款计划. */
    @Test
    public void repaymentPlanListsTheMonthlyPayments() throws Exception {
        // Exactly 5000 goes into plan 4, which pays interest each month over six months.
        server.setBalance(userId, "5000");
        invest("4", "5000", "0");
        Activity yyx = tap(mineTab().findViewById(R.id.yyx_layout), MineYYXDetailsActivity.class);
        // The first child of the held page's list is the single holding.
        View row = ((ViewGroup) fragment((FragmentActivity) yyx, com.talderex.congmingtou.fragment.SSZYYXFragment.YYXCYZFragment.class, 1)
                .getView().findViewById(R.id.paged_list)).getChildAt(0);
        InvestRecordDetailsActivity details = (InvestRecordDetailsActivity) tap(row, InvestRecordDetailsActivity.class);
        // A monthly plan shows the 收款计划 row and hides the end-of-term choice; the 30-day details
        // test shows the opposite.
        assertTrue(details.findViewById(R.id.layout_skjh).isShown());
        assertFalse(details.findViewById(R.id.layout_dqhcz).isShown());
        assertEquals("按月付息", text(details, R.id.skjh_tv));
        WebView agreement = (WebView) fragment(details, WebViewFragment.class, 0).getView();
        // The agreement URL has to end in the holding's investId from the opening intent, followed
        // by "-180"; if the intent has no investId, the default 0 makes the check fail.
        assertTrue(shadowOf(agreement).getLastLoadedUrl().endsWith("h5investYBQ/" + details.getIntent().getIntExtra("investId", 0) + "-180"));
        TakePlanActivity plan = (TakePlanActivity) tap(details.findViewById(R.id.layout_skjh), TakePlanActivity.class);
        // 5240.00 due in total and 0.00 paid so far, since nothing has matured.
        assertEquals("5240.00", text(plan, R.id.tv_dhsy));
        assertEquals("0.00", text(plan, R.id.tv_yhsy));
        ListView months = (ListView) plan.findViewById(R.id.show_item);
        // One row for each month.
        assertEquals(6, months.getAdapter().getCount());
        // Builds the sixth row straight from the adapter, with no view to reuse.
        List<String> last = texts(months.getAdapter().getView(5, null, months));
        // The last month pays back 5000 of principal with 40 of interest: 5040.00; the six months
        // together make up the 240.
        assertTrue(last.toString(), last.contains("5040.00"));
    }

    /** Mine → 速速赚 → a holding: its details, the choice at the end (changeFTFS), the assets and the agreement. */
    @Test
    public void investmentDetailsShowItAndChangeTheChoiceAtTheEnd() throws Exception {
        // 3000 covers the 1000 stake in plan 2, the 30-day plan.
        server.setBalance(userId, "3000");
        invest("2", "1000", "0");
        Activity ssz = tap(mineTab().findViewById(R.id.ssz_layout), MineSSZDetailsActivity.class);
        View row = ((ViewGroup) fragment((FragmentActivity) ssz, com.talderex.congmingtou.fragment.SSZYYXFragment.SSZcyzFragment.class, 1)
                .getView().findViewById(R.id.paged_list)).getChildAt(0);
        InvestRecordDetailsActivity details = (InvestRecordDetailsActivity) tap(row, InvestRecordDetailsActivity.class);
        assertEquals("投资1000.00元", text(details, R.id.one_des));
        // 1000 of principal plus 6.00 of earnings due at the end.
        assertEquals("1006.00", text(details, R.id.fourBalanceAndInterest));
        // The starting choice at the end is to pay the principal and earnings into the balance.
        assertEquals("本金收益转入余额", text(details, R.id.dqhcaz_tv));
        assertFalse(details.findViewById(R.id.layout_skjh).isShown());

        details.findViewById(R.id.layout_dqhcz).performClick();
        // The tap opens a popup, which is found through the application's shadow, not the screen's
        // views.
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Option s2 switches the choice to reinvesting the principal.
        choice.getContentView().findViewById(R.id.layout_s2).performClick();
        AppRunner.settle();
        assertEquals("本金复投", text(details, R.id.dqhcaz_tv));

        // Assets page and agreement belong to the same 30-day holding, so the agreement text
        // quotes the 1000.00 stake.
        List<String> assets = rows(fragment(details, ZhaiQuankFragment.class, 0));
        assertTrue(assets.toString(), assets.contains("30天"));
        WebView agreement = (WebView) fragment(details, WebViewFragment.class, 0).getView();
        assertTrue(page(agreement).contains("投资金额：1000.00元"));

        // the server kept the new choice: the details opened again show it
        details = (InvestRecordDetailsActivity) AppRunner.open(details.getIntent());
        // Opens a new screen from the same intent, so the label comes from the server, not from
        // the view updated earlier.
        assertEquals("本金复投", text(details, R.id.dqhcaz_tv));
    }

    /** The details rebuilt by the system (a rotation) show the investment again; replies after the screen is gone change nothing. */
    @Test
    public void investmentDetailsOutliveARotationAndLateReplies() throws Exception {
        server.setBalance(userId, "3000");
        invest("2", "1000", "0");
        Activity ssz = tap(mineTab().findViewById(R.id.ssz_layout), MineSSZDetailsActivity.class);
        View row = ((ViewGroup) fragment((FragmentActivity) ssz, com.talderex.congmingtou.fragment.SSZYYXFragment.SSZcyzFragment.class, 1)
                .getView().findViewById(R.id.paged_list)).getChildAt(0);
        // Keeps only the intent, which the controller and the second screen below reuse.
        Intent intent = tap(row, InvestRecordDetailsActivity.class).getIntent();
        ActivityController<InvestRecordDetailsActivity> details = AppRunner.controller(InvestRecordDetailsActivity.class, intent);
        // Recreating destroys the screen and rebuilds it the way the system does on a rotation;
        // its views must show the holding again.
        details.recreate();
        AppRunner.settle();
        assertEquals("投资1000.00元", text(details.get(), R.id.one_des));

        details.get().findViewById(R.id.layout_dqhcz).performClick();
        View choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_s2);
        // Holding the lock on server keeps the click's request from being answered until both
        // screens are destroyed.
        synchronized (server) { // the server answers once the screens are gone
            choice.performClick();
            // The rotated screen and a second one built from the same intent are both destroyed
            // while the lock is held.
            details.pause().stop().destroy();
            Robolectric.buildActivity(InvestRecordDetailsActivity.class, intent).setup().pause().stop().destroy();
        }
        // The test has no assertion after this; it passes if handling the late replies throws
        // nothing.
        AppRunner.settle();
    }

    @Test
    public void aMaturedInvestmentRefusesANewChoice() throws Exception {
        server.setBalance(userId, "3000");
        invest("2", "1000", "0");
        Activity ssz = tap(mineTab().findViewById(R.id.ssz_layout), MineSSZDetailsActivity.class);
        View row = ((ViewGroup) fragment((FragmentActivity) ssz, com.talderex.congmingtou.fragment.SSZYYXFragment.SSZcyzFragment.class, 1)
                .getView().findViewById(R.id.paged_list)).getChildAt(0);
        InvestRecordDetailsActivity details = (InvestRecordDetailsActivity) tap(row, InvestRecordDetailsActivity.class);
        // Matures the holding after the details loaded, so the screen still offers the choice that
        // the server must now refuse.
        server.mature(userId);
        details.findViewById(R.id.layout_dqhcz).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_s3).performClick();
        AppRunner.settle();
        // The refusal comes as a toast, and the label keeps its old value.
        assertEquals("该投资已到期，不能修改", ShadowToast.getTextOfLatestToast());
        assertEquals("本金收益转入余额", text(details, R.id.dqhcaz_tv));
    }

    @Test
    public void dealRecordsListRechargeInvestRedemptionAndWithdrawal() throws Exception {
        // Goes through the full recharge, so the recharge page has a real entry rather than a
        // balance set directly.
        recharge("20000");
        invest("2", "1000", "0");
        // Asks to withdraw 300 with the pay password; the server accepts the request, and the
        // withdrawal stays pending in the detail checked below.
        api(CMTConstant.drawalMoneySQ + userId + "-300-1-123456-1");
        // Mature comes after the withdrawal, so the 30-day stake pays 1006.00 back.
        server.mature(userId);
        DealRecordctivity records = (DealRecordctivity) tap(mineTab().findViewById(R.id.dealrecord_layout), DealRecordctivity.class);
        // Each of the four pages, chosen by fragment class, lists its own kind of entry.
        assertTrue(rows(fragment(records, RecordRechargeFragment.class, 0)).containsAll(java.util.Arrays.asList("充值成功", "+20000.00")));
        assertTrue(rows(fragment(records, RecordLiCaiFragment.class, 0)).containsAll(java.util.Arrays.asList("投资速速赚30天", "-1000.00")));
        assertTrue(rows(fragment(records, RecordShuHuiFragment.class, 0)).contains("+1006.00"));
        List<String> withdrawals = rows(fragment(records, RecordTiXianFragment.class, 0));
        assertTrue(withdrawals.toString(), withdrawals.containsAll(java.util.Arrays.asList("提现至中国工商银行尾号7777", "-300.00")));

        ((ViewGroup) fragment(records, RecordTiXianFragment.class, 0).getView().findViewById(R.id.paged_list)).getChildAt(0).performClick();
        // The first withdrawal row opens its detail screen.
        AppRunner.settle();
        Activity detail = AppRunner.open(AppRunner.nextStarted());
        assertTrue(detail instanceof DealRecordDetailsActivity);
        assertEquals("300.00", text(detail, R.id.tv_jyje));
        assertEquals("提现", text(detail, R.id.tv_jyjlsss));
        assertEquals("处理中", text(detail, R.id.tv_type));
        // A pending withdrawal hides the end-time row.
        assertFalse(detail.findViewById(R.id.jssj_layout).isShown());
        // 20000 - 1000 - 300 + 1006 = 19706, written as 19700 plus the 6.00 earned.
        assertEquals(0, new BigDecimal("19700").add(new BigDecimal("6.00")).compareTo(server.balance(userId)));
    }

    /** 资金统计 (wdzc, ljsy) and 消息 (h5Notice) from the Mine tab; 公告 (homeGGList, homeGG) from the Home tab. */
    @Test
    public void statisticsAndNoticePagesShowTheUsersFigures() throws Exception {
        // 2000 in balance, then 1000 invested: total assets stay 2000.00, of which 1000.00 is in
        // 速速赚, and 6.00 in earnings is due.
        server.setBalance(userId, "2000");
        invest("2", "1000", "0");
        Activity main = mineTab();
        String assets = webPage(tap(main.findViewById(R.id.user_money), WebViewActivity.class));
        assertTrue(assets, assets.contains("总资产：2000.00元") && assets.contains("速速赚：1000.00元"));
        String income = webPage(tap(main.findViewById(R.id.zczh_layout), WebViewActivity.class));
        assertTrue(income, income.contains("待收收益：6.00元"));
        String messages = webPage(tap(main.findViewById(R.id.message_icon), WebViewActivity.class));
        // The messages page has to name the invest event and contain the h5Notice URL built for
        // this user.
        assertTrue(messages, messages.contains("投资成功") && messages.contains(CMTConstant.h5Notice(userId)));

        // Switches MainActivity to the Home tab; the notice views are read from the same screen.
        main.findViewById(R.id.home_main).performClick();
        AppRunner.settle();
        String notices = webPage(tap(main.findViewById(R.id.iv_toutiao), WebViewActivity.class));
        assertTrue(notices, notices.contains("银行存管正式上线"));
        String notice = webPage(tap(main.findViewById(R.id.flippers), WebViewActivity.class));
        // A notice page that has a title but no not-found text counts as a real notice.
        assertTrue(notice, notice.contains("<title>"));
        assertFalse(notice, notice.contains("公告不存在"));
    }

    /** Discover → an activity page → its share button (fenxiang) → the share screen with the user's invite link. */
    @Test
    public void aFoundPageIsSharedWithTheUsersInviteLink() throws Exception {
        FragmentActivity main = (FragmentActivity) mineTab();
        main.findViewById(R.id.home_discover).performClick();
        AppRunner.settle();
        // The Discover tab shows its page in a WebView; the first link to activityId=1 is taken
        // from the fetched HTML.
        WebView found = (WebView) fragment(main, HomeDiscoverFragment.class, 0).getView().findViewById(R.id.show_home_page);
        // (?s) lets the dots match across lines; if no link matches, replaceAll returns the whole
        // page, and the URL check below fails.
        String link = page(found).replaceAll("(?s).*?href=\"([^\"]*activityId=1)\".*", "$1");
        // Calls the client directly, as a tap on that link would.
        shadowOf(found).getWebViewClient().shouldOverrideUrlLoading(found, link);
        Activity activityPage = AppRunner.open(AppRunner.nextStarted());
        WebView web = (WebView) activityPage.findViewById(R.id.wv);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // The share button stays hidden until the page finishes loading, which onPageFinished
        // below reports.
        assertFalse(activityPage.findViewById(R.id.right_bt).isShown());
        shadowOf(web).getWebViewClient().onPageFinished(web, link);
        ShareActivity share = (ShareActivity) tap(activityPage.findViewById(R.id.right_bt), ShareActivity.class);
        assertEquals("邀请好友赢红包", share.getIntent().getStringExtra("share_title"));
        // The invite link ends in "CMT" followed by the user's id, so a share from another user
        // would not match.
        assertTrue(share.getIntent().getStringExtra("share_url").endsWith("inviteCode=CMT" + userId));
    }
}
