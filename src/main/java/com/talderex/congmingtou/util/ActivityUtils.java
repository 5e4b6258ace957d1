/*
 * Both methods start an activity with FLAG_ACTIVITY_CLEAR_TOP, so if the target already runs in
 * the task, the activities above it are closed; finishToHomeActivity always targets MainActivity.
 * A null activity is ignored.
 */
package com.talderex.congmingtou.util;

import android.app.Activity;
import android.content.Intent;

import com.talderex.congmingtou.activity.webview.MainActivity;

public class ActivityUtils {

    public static void finishToHomeActivity(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, MainActivity.class);
            // setFlags replaces any earlier flags; without SINGLE_TOP, a standard-mode target that
            // is already running is itself finished and created again.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    public static void finishToActivity(Activity activity, Class targetActivity) {
        if (activity != null) {
            Intent intent = new Intent(activity, targetActivity);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

}
