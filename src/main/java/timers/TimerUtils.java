package timers;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

/** Timers whose task runs on a screen's UI thread. */
public final class TimerUtils {
    private TimerUtils() {
    }

    /** Runs the task after delayMs, then every periodMs, on the activity's UI thread until cancelled. */
    public static Timer schedule(Activity activity, long delayMs, long periodMs, Runnable task) {
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(task);
            }
        }, delayMs, periodMs);
        return timer;
    }
}
