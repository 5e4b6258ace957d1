package com.talderex.congmingtou.safety;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talderex.congmingtou.AppRunner;
import com.talderex.congmingtou.R;
import com.talderex.congmingtou.activity.webview.MainActivity;
import com.talderex.congmingtou.network.bean.LoginBean;
import com.talderex.congmingtou.server.StandInServer;
import com.talderex.congmingtou.util.InfoShouji;
import com.talderex.congmingtou.util.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    static void print(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            System.out.println("  " + view.getClass().getSimpleName() + " " + (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "") + " vis=" + view.getVisibility() + " [" + text + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    @Test
    public void explore() throws Exception {
        StandInServer server = AppRunner.server();
        String mobile = "13900000011";
        String id = server.createUser(mobile, "abc12345", "123456");
        server.bindCard(id, "李四", "110101199003071234", "6222021234567891111", 1);
        LoginBean b = new LoginBean(); b.setUserId(id); b.setMobileNo(mobile); UserUtils.serLogin(b);
        server.bindDevice(id, InfoShouji.getUId());
        MainActivity main = AppRunner.start(MainActivity.class, new Intent());
        Intent i;
        while ((i = AppRunner.nextStarted()) != null) System.out.println("started " + i);
        main.findViewById(R.id.home_mine).performClick();
        AppRunner.settle();
        while ((i = AppRunner.nextStarted()) != null) System.out.println("started " + i);
        main.findViewById(R.id.bt_settings).performClick();
        AppRunner.settle();
        i = AppRunner.nextStarted();
        System.out.println("started " + i);
        Activity safe = AppRunner.open(i);
        print(safe.getWindow().getDecorView());
    }
}
