// Stand-in for Firebase Remote Config's ConfigCacheClient of defaults (renamed pf.c_2): holds the container put (d).
package pf;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class c_2 {
    private volatile d_2 container;

    /** put */
    public Task<d_2> d(d_2 configs) {
        container = configs;
        return Tasks.forResult(configs);
    }

    /** The value of a key, or null. */
    public String a(String key) {
        d_2 current = container;
        return current != null ? current.a.optString(key, null) : null;
    }
}
