/*
 * Checks that the licence-code guide dialog calls back the activity hosting it when it is
 * dismissed. The Host activity counts callbacks. The test shows the dialog, lets the main looper
 * run the fragment transaction, then dismisses it and expects exactly one callback.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import dialogs.GuideContract;

/**
 * The phone layer shared by the phone screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLayerTest {

    /**
     * Implementing GuideCloseListener is what gives the guide a listener to report to. The closed
     * counter starts at zero for each built activity.
     */
    public static class Host extends FragmentActivity implements GuideContract.GuideCloseListener {
        int closed;

        @Override
        public void onGuideClosed() {
            closed++;
        }
    }

    /** The licence-code guide tells its screen when it closes, so the screen rechecks the licence. */
    @Test
    public void closingTheGuideTellsTheScreen() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        GuideContract guide = new GuideContract();
        guide.show(host.getSupportFragmentManager(), "");
        // Showing a DialogFragment commits a transaction asynchronously, so the looper must run
        // before getDialog() returns a showing dialog.
        ShadowLooper.idleMainLooper();
        assertTrue(guide.getDialog().isShowing());
        // Showing the guide must not count as closing it.
        assertEquals(0, host.closed);

        guide.dismiss();
        ShadowLooper.idleMainLooper();
        // One dismiss gives exactly one callback.
        assertEquals(1, host.closed);
    }
}
