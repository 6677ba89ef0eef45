// Stand-in for Play services' LifecycleActivity (renamed ia.g): wraps the activity whose lifecycle manages a client.
package ia;

import android.app.Activity;

public class g {
    public final Activity a;

    public g(Activity activity) {
        a = activity;
    }
}
