// Stand-in for the coroutine helper library's (com.norlenex.tuulbox, not served) internal holder of the context,
// set by TuulboxCoroutinesInitializer.
package contextstore;

import android.content.Context;

public final class ContextStore {
    public static Context context;

    private ContextStore() {
    }
}
