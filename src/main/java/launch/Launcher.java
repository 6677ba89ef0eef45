/*
 * Impl holds one static helper that forwards the intent, request code and options to
 * Activity.startActivityForResult, so the result arrives in that activity's onActivityResult.
 */
package launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Starts screens for a result. */
public interface Launcher {
    final class Impl {
        private Impl() {
        }

        public static void startForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
            activity.startActivityForResult(intent, requestCode, options);
        }
    }
}
