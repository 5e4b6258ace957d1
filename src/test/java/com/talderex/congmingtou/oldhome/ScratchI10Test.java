package com.talderex.congmingtou.oldhome;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import com.talderex.congmingtou.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.support.v4.app.FragmentActivity;

@RunWith(RobolectricTestRunner.class)
public class ScratchI10Test {
    @Test
    public void t() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).create().get();
        a.setContentView(R.layout.main_tab_layout);
        View h = a.findViewById(android.R.id.tabhost);
        com.talderex.congmingtou.fragment.TabFragmentHost th = (com.talderex.congmingtou.fragment.TabFragmentHost) h;
        th.setup(a, a.getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < 2; i++) {
            View iv = LayoutInflater.from(a).inflate(R.layout.tab_item_view, null);
            th.addTab(th.newTabSpec("t" + i).setIndicator(iv), android.support.v4.app.Fragment.class, null);
            System.out.println("tw " + th.getTabWidget() + " count " + th.getTabWidget().getChildCount() + " tabcount " + th.getTabWidget().getTabCount());
        }
        System.out.println("host " + h + " tabs " + a.findViewById(android.R.id.tabs) + " ids " + android.R.id.tabs + " real " + R.id.realtabcontent);
        print(h, "");
    }
    void print(View v, String ind) {
        System.out.println(ind + v.getClass().getName() + " id=" + Integer.toHexString(v.getId()));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) print(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
