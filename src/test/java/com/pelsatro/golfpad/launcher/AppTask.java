package com.pelsatro.golfpad.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The task a test runs the app in, from its launcher: the screens on its stack, opened as the app starts them,
 * closed as they finish (handing back their results), and taps on the top one.
 */
public abstract class AppTask {
    protected final Application app = RuntimeEnvironment.getApplication();

    /** A screen on the stack: its controller and the request code it was started with (-1: none). */
    protected static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /** The task's screens, the top first. */
    protected final Deque<Screen> stack = new ArrayDeque<>();

    protected Activity top() {
        return stack.peek().controller.get();
    }

    protected void open(Intent intent, int requestCode) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // CLEAR_TOP: the screens above a running instance of the class close; with SINGLE_TOP it takes the intent.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                && stack.stream().anyMatch(s -> s.controller.get().getClass() == cls)) {
            while (top().getClass() != cls) {
                Screen gone = stack.pop();
                gone.controller.get().finish();
                gone.controller.pause().stop().destroy();
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                stack.peek().controller.newIntent(intent).restart().resume();
                return;
            }
            stack.pop().controller.pause().stop().destroy();
        }
        Screen below = stack.peek();
        if (below != null && !below.controller.get().isFinishing()) below.controller.pause();
        stack.push(new Screen(Robolectric.buildActivity(cls, intent).setup(), intent, requestCode));
        if (below != null && !below.controller.get().isFinishing()) below.controller.stop();
    }

    /**
     * Runs the app as Android would: the screens it starts itself (its own explicit intents) open
     * on top, a finished screen closes, handing its result back, and the one below comes back.
     */
    protected void settle() throws ClassNotFoundException {
        for (boolean moved = true; moved; ) {
            ShadowLooper.idleMainLooper();
            moved = false;
            ShadowActivity.IntentForResult next = Shadows.shadowOf(top()).getNextStartedActivityForResult();
            if (next != null) {
                Shadows.shadowOf(app).getNextStartedActivity(); // the same start, in the application's record
                // Outside screens (the system's permission request) are left unanswered.
                if (next.intent.getComponent() != null && next.intent.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(next.intent, next.requestCode);
                }
                moved = true;
                continue;
            }
            for (Iterator<Screen> it = stack.iterator(); it.hasNext(); ) {
                Screen screen = it.next();
                if (!screen.controller.get().isFinishing()) continue;
                boolean wasTop = screen == stack.peek();
                it.remove();
                screen.controller.pause().stop().destroy();
                if (wasTop && !stack.isEmpty()) {
                    stack.peek().controller.restart();
                    if (screen.requestCode >= 0) {
                        ShadowActivity child = Shadows.shadowOf(screen.controller.get());
                        Shadows.shadowOf(top()).receiveResult(screen.intent, child.getResultCode(), child.getResultIntent());
                    }
                    stack.peek().controller.resume();
                }
                moved = true;
                break;
            }
        }
    }

    /** Waits (the looper's clock moving on, the backend answering on its threads) until the condition holds. */
    protected void waitFor(String what, BooleanSupplier condition) throws Exception {
        long until = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("no " + what + " in time; screens: " + screens(), System.currentTimeMillis() < until);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            settle();
        }
    }

    protected String screens() {
        return stack.stream().map(s -> s.controller.get().getClass().getSimpleName()).collect(java.util.stream.Collectors.toList()).toString();
    }

    protected void tap(int id) throws Exception {
        View view = top().findViewById(id);
        assertNotNull(top().getClass().getSimpleName() + " shows the view", view);
        assertTrue(view.performClick());
        settle();
    }

    protected void onScreen(Class<? extends Activity> cls) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("screens: " + screens()
                        + ", shown: " + shown() + (dialog != null && dialog.isShowing()
                        ? ", dialog: " + texts(dialog.getWindow().getDecorView(), new ArrayList<>()) : ""),
                cls.getName(), top().getClass().getName());
    }

    /** The texts the screen shows, depth first. */
    protected static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    protected List<String> shown() {
        return texts(top().getWindow().getDecorView(), new ArrayList<>());
    }
}
