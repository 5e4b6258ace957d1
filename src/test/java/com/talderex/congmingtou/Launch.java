package com.talderex.congmingtou;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the stand-in server, then the manifest's launcher or the screen named by
 * -Dscreen=<class under com.talderex.congmingtou>, as `am start` would; follows the activities that get started
 * and prints the screen reached. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen");
        Activity activity = screen == null || screen.isEmpty()
                ? AppRunner.startLauncher()
                : AppRunner.start(AppRunner.screenClass(screen), new Intent());
        activity = AppRunner.follow(activity, 20);
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  " + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
