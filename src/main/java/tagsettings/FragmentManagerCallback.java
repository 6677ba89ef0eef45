/*
 * Logs every fragment attached to the fragment manager it is registered with, under the
 * GolfTagsSettingsActivity tag, with the fragment's simple class name and its tag.
 */
package tagsettings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import com.pelsatro.golfpad.setup.Log;

/** Logs each fragment (dialog) attached to the Golf Tags settings screen. */
public final class FragmentManagerCallback implements FragmentOnAttachListener {
    /**
     * It holds no state, so this one shared instance can be registered anywhere.
     */
    public static final FragmentManagerCallback INSTANCE = new FragmentManagerCallback();

    private FragmentManagerCallback() {
    }

    @Override
    public void onAttachFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
        Log.d("GolfTagsSettingsActivity", "attached " + fragment.getClass().getSimpleName() + " tag=" + fragment.getTag());
    }
}
