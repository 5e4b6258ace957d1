/*
 * Drives the app under Robolectric for the tests and the start command. server() starts one
 * StandInServer per process and publishes its base URL as the cmt.server property, so every entry
 * point calls it before a screen starts. Screens are built through controller(), which then calls
 * settle(). settle() alternates between running the main looper and polling OkHttp's dispatcher
 * and Requester's executor, so a screen's requests and their callbacks are done before control
 * returns. advance() moves the scheduler's clock one second at a time for timers, and follow(),
 * reply() and draw() build on these.
 */
package com.talderex.congmingtou;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talderex.congmingtou.activity.webview.MainActivity;
import com.talderex.congmingtou.fragment.FactoryFragment;
import com.talderex.congmingtou.network.oknetwork.OkHttpUtils;
import com.talderex.congmingtou.network.oknetwork.callback.StringCallback;
import com.talderex.congmingtou.network.request.Requester;
import com.talderex.congmingtou.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import okhttp3.Call;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the stand-in server once, points the app at it (system property cmt.server), starts
 * screens and runs the main looper and the network until the screen settles.
 */
public final class AppRunner {
    public static final String PACKAGE = "com.talderex.congmingtou";
    /**
     * Shared by every test in the process and guarded by the lock of server().
     */
    private static StandInServer server;

    private AppRunner() {
    }

    /**
     * Starts the server on the first call and is synchronized so two callers cannot start two. If
     * start() throws, server stays null and the next call tries again. The property is set only
     * here, once, so a server restarted later must come back on the same base URL.
     */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = new StandInServer().start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("cmt.server", server.baseUrl());
        }
        return server;
    }

    /**
     * Resolves a name relative to the app package, for example "activity.webview.MainActivity". A
     * class that is not an Activity fails in asSubclass with ClassCastException.
     */
    public static Class<? extends Activity> screenClass(String name) throws ClassNotFoundException {
        return Class.forName(PACKAGE + "." + name).asSubclass(Activity.class);
    }

    public static Activity startLauncher() throws ClassNotFoundException {
        server();
        // The package manager's launch intent already names the launcher component. Its class name
        // picks the screen, and the same intent is delivered to that screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
        return start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return controller(screen, intent).get();
    }

    /** Starts a screen (create, start, resume) as the system would, and settles. */
    public static <T extends Activity> ActivityController<T> controller(Class<T> screen, Intent intent) {
        // Called again here so that a screen started directly still finds cmt.server set.
        server();
        if (screen == MainActivity.class) {
            // FactoryFragment is a process-wide singleton: drop the fragments of an earlier MainActivity.
            FactoryFragment.getInstacne().cleanFrament();
        }
        // Gives the intent an explicit component. Launch's bare -Dscreen intent has none until
        // this line.
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), screen));
        // setup() runs create, start, postCreate and resume and makes the window visible, so the
        // views are attached before settle() runs.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        settle();
        return controller;
    }

    /** Runs the main looper until no request is in flight and nothing more is posted for a while. */
    public static void settle() {
        // A hard cap of 15 seconds of wall time. When it passes, the method returns without error
        // even if work is still running.
        long end = System.currentTimeMillis() + 15000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            // Sampled before idle(), so work that was pending and runs now still counts as busy
            // and restarts the quiet window. Three sources count: the main looper's queue, OkHttp
            // calls in flight and requests on Requester's pool.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle()
                    || OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0
                    || requesterBusy();
            shadowOf(Looper.getMainLooper()).idle();
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 400) {
                return;
            }
            sleep(20);
        }
    }

    /** True while the older generation's Requester (its private thread pool) is running a request. */
    public static boolean requesterBusy() {
        try {
            // Reads the private static EXECUTOR by reflection. If the field cannot be read, every
            // settle() fails with IllegalStateException instead of ignoring that pool.
            java.lang.reflect.Field f = Requester.class.getDeclaredField("EXECUTOR");
            f.setAccessible(true);
            return ((java.util.concurrent.ThreadPoolExecutor) f.get(null)).getActiveCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the clock run by the given time, settling after each second. */
    public static void advance(int seconds) {
        for (int i = 0; i < seconds; i++) {
            // idleFor moves the scheduler's clock one second and runs whatever falls due. settle()
            // then lets any request that a timer started reply before the next second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
        }
    }

    /** The next activity that the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity named by an intent the app sent, as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component. An implicit one has none and fails here with
        // NullPointerException.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The stand-in server's reply to a request sent through the app's network layer (null on failure). */
    public static String reply(String url) {
        // A one-slot array lets the anonymous callback write the reply. The slot stays null if
        // onError runs or if no reply arrives before settle() returns.
        final String[] out = new String[1];
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                out[0] = response;
            }
        });
        settle();
        return out[0];
    }

    /** Follows the activities that get started (letting timers run) and returns the last one. */
    public static Activity follow(Activity activity, int seconds) throws ClassNotFoundException {
        // waited counts only the seconds advanced; opening a started screen costs no time. With
        // seconds = 2 the clock moves three times (waited 0, 1, 2), plus any screens opened along
        // the way. An intent without a component is taken and ignored.
        for (int waited = 0; waited <= seconds; ) {
            Intent next = nextStarted();
            if (next != null && next.getComponent() != null) {
                activity = open(next);
                continue;
            }
            advance(1);
            waited++;
        }
        return activity;
    }

    /** A finger drawn over the gesture lock's points (0-8, row by row). */
    public static void draw(View lock, int... cells) {
        // The points lie on a 3×3 grid inside the largest centred square. For example, a 300×400
        // view gives side 300, left 0 and top 50, which puts cell 4 at (150, 200) and cell 2 at
        // (250, 100).
        float side = Math.min(lock.getWidth(), lock.getHeight());
        float left = (lock.getWidth() - side) / 2, top = (lock.getHeight() - side) / 2;
        long t = SystemClock.uptimeMillis();
        // Runs one step past the last cell. Step 0 is DOWN and the middle steps are MOVE; the
        // extra step lifts the finger (UP) over the last cell, whose index min() clamps. At least
        // one cell is required, and event times rise by 1 ms per step.
        for (int k = 0; k <= cells.length; k++) {
            int cell = cells[Math.min(k, cells.length - 1)];
            float x = left + (cell % 3 + 0.5f) * side / 3, y = top + (cell / 3 + 0.5f) * side / 3;
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + k, action, x, y, 0);
            lock.dispatchTouchEvent(e);
            // obtain() takes events from a pool, so each one is handed back after dispatch.
            e.recycle();
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set. Every later sleep then returns at once, so settle()
            // goes on polling without pauses until it ends.
            Thread.currentThread().interrupt();
        }
    }
}
