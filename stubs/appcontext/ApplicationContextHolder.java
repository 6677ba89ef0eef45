// Stand-in for the BLE library's (com.norlenex.kable, not served) internal holder of the application context,
// set by KableInitializer.
package appcontext;

import android.content.Context;

public final class ApplicationContextHolder {
    public static Context context;

    private ApplicationContextHolder() {
    }
}
