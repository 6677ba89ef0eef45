// Stand-in for Firebase Remote Config's continuation after setting defaults (renamed z6.b_2.r): ends with no value.
package z6;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

public final class b_2 {
    public static final SuccessContinuation<pf.d_2, Void> r = result -> Tasks.forResult(null);
}
