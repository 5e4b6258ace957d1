/*
 * Tracks live activities in a stack that BaseActivity pushes and pops, so other code can get the
 * top activity or unwind back to a given activity class.
 */
package com.talderex.congmingtou.manager;

import android.app.Activity;
import android.content.Intent;

import java.util.Stack;

/**
 * 页面栈管理:activity.BaseActivity 创建时入栈,销毁时出栈
 */
public class AppManager {

    private static AppManager instance;

    /**
     * Holds each activity only once; addActivity skips duplicates, so adding an activity again
     * does not change its position.
     */
    private final Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 栈顶的页面,栈空时为 null
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 关闭 cls 之上的所有页面,回到 cls;cls 不在栈中时从当前页面打开它(CLEAR_TOP)并关闭当前页面
     */
    public void finishToActivity(Class<?> cls) {
        int target = -1;
        // The search runs from the top, so if cls appears twice the upper instance is kept.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(cls)) {
                target = i;
                break;
            }
        }
        if (target >= 0) {
            // Example: with stack A B C D and cls B, target is 1; D and C are popped and finished,
            // leaving A B.
            while (activityStack.size() > target + 1) {
                Activity activity = activityStack.pop();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            return;
        }
        // When cls is not in the stack, only the current activity is finished and the lower ones
        // stay.
        Activity current = currentActivity();
        if (current != null) {
            Intent intent = new Intent(current, cls);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            current.startActivity(intent);
            current.finish();
        }
    }
}
