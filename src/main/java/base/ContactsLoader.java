package base;

import android.app.Activity;

import com.pelsatro.golfpad.context.ContextMixinCommonGen;

/**
 * Finishes a screen's load: a screen's step that must wait for the app's queued background loads
 * (club lists, contacts, rounds) runs after them, back on the screen's main thread.
 */
public final class ContactsLoader {
    private ContactsLoader() {
    }

    /** A screen or step that takes part in a load. */
    public interface Callback {
    }

    public interface Callbacks {
    }

    /** A screen hosting loads of the given kind. */
    public interface Host<T> {
    }

    /**
     * Runs done on the activity's main thread once the background work queued before it has run.
     */
    public static void runAsync(Activity activity, Runnable done) {
        ((ContextMixinCommonGen) activity).getThreadHelper().runOnBgThread(() -> activity.runOnUiThread(done));
    }

    public static void load(Activity activity, Runnable done) {
        runAsync(activity, done);
    }
}
