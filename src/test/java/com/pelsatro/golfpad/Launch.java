package com.pelsatro.golfpad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import com.pelsatro.golfpad.server.BackendServer;
import com.pelsatro.golfpad.server.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test: starts the phone app so a person can look at it.
 *   mvn -q test -Dtest=Launch [-Dactivity=FQCN] [-Dextras=key=value,...] [-Dtap=idName|text;...] [-Dpng=FILE]
 * Boots the Application of the manifest and the activity (default: the manifest's MAIN/LAUNCHER
 * activity), follows the activities it starts itself, then taps the views named in -Dtap (view id
 * name or shown text, ';' between taps) and follows the activity each tap starts (or, when a tap
 * finishes the screen, goes back to the one below). Writes a PNG of
 * the last screen and prints the texts of its TextViews. Surefire's default includes skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new BackendServer(LocalBackend.port()).start();
        String name = prop("activity");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity; pass -Dactivity=");
        } else {
            intent = new Intent().setClassName(app, name);
        }
        for (String extra : prop("extras").split(",")) {
            int eq = extra.indexOf('=');
            if (eq > 0) intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
        }
        Activity activity = follow(start(intent));
        for (String tap : prop("tap").split(";")) {
            if (tap.isEmpty()) continue;
            View view = find(activity.getWindow().getDecorView(), activity, tap);
            if (view == null) throw new IllegalStateException("no view '" + tap + "' on " + activity.getClass().getName());
            System.out.println("Launch: tap " + tap);
            view.performClick();
            ShadowLooper.idleMainLooper();
            activity = follow(activity);
            while (activity.isFinishing() && SHOWN.size() > 1) {   // back to the screen below, as the system does
                SHOWN.pop().pause().stop().destroy();
                SHOWN.peek().restart().resume();
                ShadowLooper.idleMainLooper();
                System.out.println("Launch: back to " + SHOWN.peek().get().getClass().getName());
                activity = follow(SHOWN.peek().get());
            }
        }
        String png = prop("png").isEmpty() ? "target/screenshots/screen.png" : prop("png");
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(png).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launch: " + app.getClass().getName() + " + " + activity.getClass().getName() + " -> " + file
                + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
        for (String text : texts(decor, new ArrayList<>())) System.out.println("  text: " + text);
    }

    /** The value of -Dname, empty when unset (Surefire passes an unset property as "${name}"). */
    static String prop(String name) {
        String value = System.getProperty(name, "");
        return value.startsWith("${") ? "" : value;
    }

    /** The screens shown, the top one first. */
    static final java.util.Deque<ActivityController<? extends Activity>> SHOWN = new java.util.ArrayDeque<>();

    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!SHOWN.isEmpty() && !SHOWN.peek().get().isFinishing()) SHOWN.peek().pause().stop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        SHOWN.push(controller);
        ShadowLooper.idleMainLooper();
        System.out.println("Launch: started " + cls.getName());
        return controller.get();
    }

    /** Starts the activities that the app started itself (an explicit intent of this app), the last one shown. */
    static Activity follow(Activity activity) throws ClassNotFoundException {
        Intent next;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("Launch: not followed (no component): " + next);
                continue;
            }
            activity = start(next);
        }
        return activity;
    }

    /** The first view whose id name or shown text is the given one. */
    static View find(View view, Context context, String key) {
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                if (key.equals(context.getResources().getResourceEntryName(view.getId()))) return view;
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (view instanceof TextView && key.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), context, key);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
        return out;
    }
}
