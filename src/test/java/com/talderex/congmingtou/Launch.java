/*
 * Runs the app as a command-line session: one screen starts from system properties, then a script
 * of user steps plays against whichever screen is on top. The class keeps its own back stack of
 * ActivityControllers and a queue of intents the app has started. settle() drains that queue to
 * push new screens and pops finished screens, handing their results to the screen below. After
 * each pause it prints the top screen, the windows above it and any new toast. find() locates
 * views by id name or shown text across those windows, and the tap, item, type and draw steps all
 * depend on it.
 */
package com.talderex.congmingtou;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start command (README): starts the stand-in server, then the manifest's launcher or the screen named by
 * -Dscreen=<class under com.talderex.congmingtou>, as `am start` would; follows the activities that get started
 * and prints the screen reached; -Dextra.<name>=<text> gives the started intent a string extra.
 * With -Dinput=<file> it then plays a person's steps, one a line:
 * `tap <id or shown text>`, `item <list id> <row>`, `type <id> <text>`, `back`, `wait <seconds>`, `draw <points>`, `start`;
 * in a typed text, $code(<mobile>) stands for the last SMS code sent to that mobile.
 * Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * Screens in starting order. The last entry is the top, and the only one left resumed.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Intents the app has started that have not been opened yet, oldest first.
     */
    private final List<Intent> started = new ArrayList<>();
    /**
     * The toast printed last. It is compared by identity, so the same toast is not printed again
     * after every step.
     */
    private CharSequence lastToast;

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen");
        Intent intent = new Intent();
        // When -Dscreen is given, the intent starts empty and controller() sets its component.
        if (screen == null || screen.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(AppRunner.PACKAGE);
            // Cuts the class name to one relative to the package, for example
            // "com.talderex.congmingtou.x.Y" becomes "x.Y", because screenClass() adds the package
            // back.
            screen = intent.getComponent().getClassName().substring(AppRunner.PACKAGE.length() + 1);
        }
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("extra.")) {
                // substring(6) drops the "extra." prefix, so -Dextra.planId=5 puts the extra
                // planId = "5".
                intent.putExtra(name.substring(6), System.getProperty(name));
            }
        }
        stack.add(AppRunner.controller(AppRunner.screenClass(screen), intent));
        // Eight quiet seconds let timers that start other screens, and the first requests, run
        // before the script begins.
        settle(8);
        String input = System.getProperty("input");
        if (input != null && !input.isEmpty()) {
            for (String line : Files.readAllLines(Paths.get(input), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) {
                    System.out.println("> " + line.trim());
                    // The split keeps at most three parts so the rest of a line stays whole: "type
                    // input_tzje 1 000" gives [type, input_tzje, "1 000"].
                    step(line.trim().split(" ", 3));
                    // One quiet second after each step, then the screen is printed.
                    settle(1);
                }
            }
        }
    }

    private Activity top() {
        // Fails on an empty stack; start() always pushes a screen first.
        return stack.get(stack.size() - 1).get();
    }

    private void step(String[] words) throws Exception {
        switch (words[0]) {
            case "tap":
                // Climbs to the nearest clickable ancestor, because a view matched by its text is
                // often a label inside a clickable row. If nothing is clickable, the climb stops
                // at the window's root view.
                View view = find(line(words, 1));
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                // A view with zero size was never laid out, so a person could not touch it. Such a
                // view is reported instead of clicked, and so is a disabled one.
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    System.out.println("no size to touch: " + line(words, 1));
                } else if (view.isEnabled()) {
                    view.performClick();
                } else {
                    System.out.println("not enabled: " + line(words, 1));
                }
                break;
            case "item":
                AdapterView<?> list = (AdapterView<?>) find(words[1]);
                int row = Integer.parseInt(words[2]);
                // getView(row, null, list) builds a fresh row view for the click. A row beyond the
                // adapter's count fails there.
                list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getItemIdAtPosition(row));
                break;
            case "type":
                ((TextView) find(words[1])).setText(codes(words.length > 2 ? words[2] : ""));
                break;
            case "back":
                top().onBackPressed();
                break;
            case "wait":
                AppRunner.advance(Integer.parseInt(words[1]));
                break;
            case "draw":
                // The point list was split across words[1] and words[2]. line() joins it back
                // before it is split into ints, as in "draw 0 4 8".
                AppRunner.draw(find("lv_lock"), Arrays.stream(line(words, 1).split(" ")).mapToInt(Integer::parseInt).toArray());
                break;
            case "start": // the app's icon tapped again
                Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(AppRunner.PACKAGE);
                // The old top is only paused. A fresh launcher instance goes on top of the stack.
                stack.get(stack.size() - 1).pause();
                stack.add(AppRunner.controller(AppRunner.screenClass(
                        launch.getComponent().getClassName().substring(AppRunner.PACKAGE.length() + 1)), launch));
                break;
            default:
                System.out.println("unknown step: " + words[0]);
        }
    }

    private static String line(String[] words, int from) {
        // Rejoins the words from index from with single spaces. For example, [tap, Buy, now] from
        // 1 gives "Buy now".
        StringBuilder text = new StringBuilder(words[from]);
        for (int i = from + 1; i < words.length; i++) {
            text.append(' ').append(words[i]);
        }
        return text.toString();
    }

    private static String codes(String text) {
        // The group captures the mobile's digits. Each match is replaced by the last code the
        // server recorded for that mobile, and a mobile with no code stops the run.
        Matcher m = Pattern.compile("\\$code\\(([0-9]+)\\)").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String code = AppRunner.server().lastCode(m.group(1));
            if (code == null) {
                throw new IllegalStateException("no SMS code was sent to " + m.group(1));
            }
            m.appendReplacement(out, code);
        }
        return m.appendTail(out).toString();
    }

    /** Lets the app run, follows started and finished activities, then prints the screen. */
    private void settle(int seconds) throws Exception {
        // Each pass handles one event: it opens one queued screen, pops one finished screen, or
        // lets one second pass. quiet is never reset, so a screen opened after the last idle
        // second is still handled but gets no further waiting.
        for (int quiet = 0; ; ) {
            int at = started.size(); // getNextStartedActivity gives the newest first: keep the order of starting
            for (Intent i = AppRunner.nextStarted(); i != null; i = AppRunner.nextStarted()) {
                // Inserting every pop at the same index reverses the newest-first order: pops C,
                // B, A give [..., A, B, C].
                started.add(at, i);
            }
            // An intent without a component (an implicit one) is removed and dropped.
            Intent next = started.isEmpty() ? null : started.remove(0);
            if (next != null && next.getComponent() != null) {
                // The caller is paused before the new screen is built, and the new screen's
                // controller settles by itself.
                stack.get(stack.size() - 1).pause();
                stack.add(AppRunner.controller(AppRunner.screenClass(
                        next.getComponent().getClassName().substring(AppRunner.PACKAGE.length() + 1)), next));
            } else if (stack.size() > 1 && top().isFinishing()) {
                // The finished screen is paused, stopped and destroyed. Its result code and data
                // then go to the new top, keyed by the intent that started it.
                Activity done = stack.remove(stack.size() - 1).pause().stop().destroy().get();
                try {
                    shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
                            shadowOf(done).getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                    // the caller waits for no result
                }
                // The screen below is resumed only after it has received the result, the same
                // order as on a device.
                stack.get(stack.size() - 1).resume();
                AppRunner.settle();
            } else if (quiet == seconds) {
                break;
            } else {
                AppRunner.advance(1);
                quiet++;
            }
        }
        // The top is printed even while it is finishing, marked as finished, for example the last
        // screen after back.
        System.out.println("Screen: " + top().getClass().getName() + (top().isFinishing() ? " (finished)" : ""));
        List<View> windows = windows();
        // indexOf gives -1 when the top's decor view is not registered; max(0, ...) then prints
        // every window.
        int first = Math.max(0, windows.indexOf(top().getWindow().getDecorView()));
        for (View window : windows.subList(first, windows.size())) {
            print(window);
        }
        // ShadowToast reports the latest toast of the whole run. The identity check prints it only
        // once.
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            System.out.println("  Toast: " + toast);
        }
        lastToast = toast;
    }

    /** The root views of every window, oldest first (activities, dialogs, popups). */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        // WindowManagerGlobal keeps each added window's root view in mViews, which is reached by
        // reflection. The list is copied so that window changes do not alter it during a walk.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)));
    }

    /** A shown view of the top windows by id name, or else by the text it shows. */
    private View find(String name) throws Exception {
        // A name made only of digits and dots, such as "100" or "0.5", is always matched as text,
        // never as an id. Any other name that is not an id resource gets 0 and falls back to text
        // as well.
        int id = name.matches("[0-9.]+") ? 0 : top().getResources().getIdentifier(name, "id", AppRunner.PACKAGE);
        List<View> windows = windows();
        int first = Math.max(0, windows.indexOf(top().getWindow().getDecorView()));
        for (int i = windows.size() - 1; i >= first; i--) { // not the screens behind the top one
            // The newest window is searched first, so a dialog or popup over the screen wins over
            // the screen itself.
            View view = find(windows.get(i), id, name);
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view shown: " + name);
    }

    private static View find(View view, int id, String text) throws Exception {
        // A hidden view hides its whole subtree, so the walk stops here.
        if (!view.isShown()) {
            return null;
        }
        if (id != 0 ? view.getId() == id
                : view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (offPage(view, child)) {
                    continue;
                }
                View found = find(child, id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True for a pager's page other than the current one (by the pager's own record: a WebView is never laid out here). */
    private static boolean offPage(View parent, View child) throws Exception {
        if (!(parent instanceof ViewPager)) {
            return false;
        }
        // infoForChild is private and reached by reflection. It returns null for children the
        // pager does not host as pages.
        Method info = ViewPager.class.getDeclaredMethod("infoForChild", View.class);
        info.setAccessible(true);
        Object item = info.invoke(parent, child);
        if (item == null) {
            return false; // a decor view
        }
        Field position = item.getClass().getDeclaredField("position");
        position.setAccessible(true);
        return position.getInt(item) != ((ViewPager) parent).getCurrentItem();
    }

    private static void print(View view) throws Exception {
        // Only the view's own visibility is checked. An invisible or gone view skips its whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            // Robolectric's WebView shadow records the last URL loaded, and that URL is printed in
            // place of the page.
            System.out.println("  page: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Multi-line text is printed on one line, with newlines turned into spaces.
                // Buttons and edit fields are TextViews too, so their text is printed as well.
                System.out.println("  " + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!offPage(group, group.getChildAt(i))) {
                    print(group.getChildAt(i));
                }
            }
        }
    }
}
