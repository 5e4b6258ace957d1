package com.talderex.congmingtou.oldhome;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.talderex.congmingtou.AppRunner;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.MainTabActivity;
import com.talderex.congmingtou.activity.SplashActivity;
import com.talderex.congmingtou.network.bean.VersionUpdateBean;
import com.talderex.congmingtou.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = AppRunner.server();
    }

    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        if (v instanceof WebView) t = " url=" + shadowOf((WebView) v).getLastLoadedUrl();
        System.out.println(ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility() + t);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void explore2() throws Exception {
        com.talderex.congmingtou.network.bean.LoginBean b = new com.talderex.congmingtou.network.bean.LoginBean(); b.setUserId("10001"); b.setMobileNo("13800000001");
        com.talderex.congmingtou.util.UserUtils.serLogin(b);
        server.bindDevice("10001", com.talderex.congmingtou.util.InfoShouji.getUId());
        MainTabActivity home = AppRunner.start(MainTabActivity.class, new Intent());
        dump(home.findViewById(R.id.realtabcontent), "");
        ListView lv = (ListView) home.findViewById(R.id.xlv_financial_listview);
        System.out.println("count " + lv.getAdapter().getCount() + " headers " + lv.getHeaderViewsCount());
        for (int i = 0; i < lv.getAdapter().getCount(); i++) System.out.println(i + " " + lv.getAdapter().getItem(i));
        lv.performItemClick(null, 2, 0);
        Intent in = AppRunner.nextStarted();
        System.out.println("started " + in + " " + (in == null ? "" : in.getExtras()));
        Activity det = AppRunner.open(in);
        dump(det.getWindow().getDecorView(), "");
        TabWidget tabs = (TabWidget) home.findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(3).performClick();
        AppRunner.settle();
        System.out.println("started " + AppRunner.nextStarted());
        dump(home.findViewById(R.id.realtabcontent), "");
    }

    @Test
    public void explore() throws Exception {
        server.setLatestVersion("99.0.0", false, "新版本说明");
        AppRunner.start(SplashActivity.class, new Intent());
        System.out.println("sticky " + EventBus.getDefault().getStickyEvent(VersionUpdateBean.class));
        MainTabActivity home = AppRunner.start(MainTabActivity.class, new Intent());
        for (Dialog x : ShadowDialog.getShownDialogs()) System.out.println("shown " + x + " " + x.isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("dialog " + d + " " + (d != null && d.isShowing()));
        TabWidget tabs = (TabWidget) home.findViewById(android.R.id.tabs);
        System.out.println("tabs " + tabs.getTabCount());
        for (int i = 1; i < 4; i++) {
            tabs.getChildTabViewAt(i).performClick();
            AppRunner.settle();
            System.out.println("after tab " + i + " started " + AppRunner.nextStarted());
            dump(home.findViewById(R.id.realtabcontent), "");
        }
    }
}
