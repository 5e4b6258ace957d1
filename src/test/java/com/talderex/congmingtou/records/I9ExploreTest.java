package com.talderex.congmingtou.records;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talderex.congmingtou.AppRunner;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.MainActivity;
import com.talderex.congmingtou.app.CMTConstant;
import com.talderex.congmingtou.network.bean.LoginBean;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.server.StandInServer;
import com.talderex.congmingtou.util.InfoShouji;
import com.talderex.congmingtou.util.UserUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class I9ExploreTest {
    static void print(View view, String ind) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) System.out.println(ind + t.toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), ind);
        }
    }

    static JSONObject api(String url) throws Exception {
        final Object[] out = new Object[1];
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            public void onError(Call call, Exception e, int id) { out[0] = e; }
            public void onResponse(String response, int id) { out[0] = response; }
        });
        AppRunner.settle();
        System.out.println("API " + url + " => " + out[0]);
        return new JSONObject((String) out[0]);
    }

    static void invest(String uid, String mobile, String bid, String amount, String flj, String dq) throws Exception {
        api(CMTConstant.confirmPassword + mobile + "-123456");
        String token = api(CMTConstant.makesureBuy + bid + "-" + uid).getJSONObject("confirmMap").getString("investToken");
        api(CMTConstant.investBid + bid + "-" + uid + "-" + amount + "-" + flj + "&-1-" + dq + "-" + token);
    }

    static android.support.v7.widget.RecyclerView firstRecycler(View v) {
        if (v instanceof android.support.v7.widget.RecyclerView && v.isShown() && ((ViewGroup) v).getChildCount() > 0) return (android.support.v7.widget.RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { android.support.v7.widget.RecyclerView r = firstRecycler(((ViewGroup) v).getChildAt(i)); if (r != null) return r; }
        return null;
    }

    void details(MainActivity main) throws Exception {
        for (String name : new String[]{"ssz_layout", "yyx_layout"}) {
            main.findViewById(main.getResources().getIdentifier(name, "id", AppRunner.PACKAGE)).performClick();
            AppRunner.settle();
            Activity a = AppRunner.open(AppRunner.nextStarted());
            firstRecycler(a.getWindow().getDecorView()).getChildAt(0).performClick();
            Intent next = AppRunner.nextStarted();
            System.out.println("NEXT " + next + " " + next.getExtras());
            Activity d = AppRunner.open(next);
            print(d.getWindow().getDecorView(), name + "D| ");
            View skjh = d.findViewById(R.id.layout_skjh);
            View dq = d.findViewById(R.id.layout_dqhcz);
            System.out.println("skjh " + skjh.isShown() + " dq " + dq.isShown());
            if (skjh.isShown()) {
                skjh.performClick();
                Activity t = AppRunner.open(AppRunner.nextStarted());
                print(t.getWindow().getDecorView(), "TAKE| ");
            }
            if (dq.isShown()) {
                dq.performClick();
                AppRunner.settle();
                android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                print(pop.getContentView(), "POP| ");
                pop.getContentView().findViewById(R.id.layout_s2).performClick();
                AppRunner.settle();
                print(d.getWindow().getDecorView(), name + "D2| ");
            }
        }
    }

    @Test
    public void explore() throws Exception {
        StandInServer server = AppRunner.server();
        String mobile = "137" + (10000000 + (int) (Math.random() * 89999999));
        String id = server.createUser(mobile, "abc12345", "123456");
        server.bindCard(id, "李四", "110101199003071234", "6222021234567890999", 1);
        LoginBean b = new LoginBean(); b.setUserId(id); b.setMobileNo(mobile); UserUtils.serLogin(b);
        server.bindDevice(id, InfoShouji.getUId());
        JSONObject sq = api(CMTConstant.rechargeSQ + id + "-20000").getJSONObject("payInfo");
        api(CMTConstant.rechargeAuth + id + "&20000&" + sq.getString("orderNoThird") + "&" + sq.getString("payToken") + "&" + sq.getString("orderNo") + "&" + server.lastCode(mobile));
        invest(id, mobile, "2", "1000", "100", "1");
        invest(id, mobile, "4", "5000", "0", "1");
        api(CMTConstant.drawalMoneySQ + id + "-300-1-123456-1");
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        main.findViewById(R.id.home_mine).performClick();
        AppRunner.settle();
        if (System.getProperty("details") != null) { details(main); return; }
        for (String name : System.getProperty("clickName", "redbag_layout").split(",")) {
            int target = main.getResources().getIdentifier(name, "id", AppRunner.PACKAGE);
            main.findViewById(target).performClick();
            AppRunner.settle();
            Intent next = AppRunner.nextStarted();
            System.out.println("NEXT " + next + " " + (next == null ? "" : next.getExtras()));
            Activity a = AppRunner.open(next);
            AppRunner.settle();
            print(a.getWindow().getDecorView(), name + "| ");
        }
    }
}
