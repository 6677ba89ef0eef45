// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (renamed of.b_2); Firebase is not served here.
// Nothing is fetched: the values are the defaults set from R.xml.remote_config_defaults through f, and a
// fetch (a) activates nothing.
package of;

import android.app.ActivityThread;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class b_2 {
    private static b_2 instance;

    public final Context a;
    public final Executor c = Executors.newSingleThreadExecutor();
    /** The defaults. */
    public final pf.c_2 f = new pf.c_2();
    /** The settings last set. */
    public volatile c_2 d;

    b_2(Context context) {
        a = context;
    }

    /** getInstance: one per app, on the application context (which Firebase's default app holds). */
    public static synchronized b_2 c() {
        if (instance == null) {
            instance = new b_2(ActivityThread.currentApplication());
        }
        return instance;
    }

    /** fetchAndActivate: nothing is fetched, nothing newly activated. */
    public Task<Boolean> a() {
        return Tasks.forResult(false);
    }

    /** getBoolean: false unless the value is "true" (as Remote Config reads "1", "true", "yes", "on"). */
    public boolean b(String key) {
        String value = e(key);
        return value.equals("1") || value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("on");
    }

    /** getString: "" for a key without a value. */
    public String e(String key) {
        String value = f.a(key);
        return value != null ? value : "";
    }
}
