// Stand-in for Play services' LifecycleFragment (renamed ia.h_2): the activity's named lifecycle callbacks.
package ia;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class h_2 {
    private static final Map<Activity, h_2> FRAGMENTS = new WeakHashMap<>();

    public final Activity a;
    final Map<String, Object> b = new HashMap<>();

    h_2(Activity activity) {
        a = activity;
    }

    /** LifecycleCallback.getFragment: one per activity. */
    public static h_2 getFragment(g activity) {
        return FRAGMENTS.computeIfAbsent(activity.a, h_2::new);
    }

    /** getCallbackOrNull. */
    public <T> T c(String tag, Class<T> type) {
        return type.cast(b.get(tag));
    }
}
