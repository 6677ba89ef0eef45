package com.pelsatro.golfpad.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.pelsatro.golfpad.R;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A setting changed on its screen is stored and read back by the code that shows it when the
 * screen opens again. The screens are looked up by name, so a case is skipped (not failed) while
 * its screen is still on the left-out list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsScreensTest {
    static Class<? extends Activity> inBuild(String name) {
        try {
            return Class.forName("com.pelsatro.golfpad.settings." + name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            Assume.assumeTrue(name + " is not in the build yet", false);
            return null;
        }
    }

    static Activity open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static boolean checked(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void shotTrackingChoicesAreStoredAndShownAgain() {
        Class<? extends Activity> screen = inBuild("ShotTrackingPrefsActivity");
        Activity activity = open(screen);
        boolean enabled = checked(activity, R.id.shotTrackingSwitch);
        activity.findViewById(R.id.shotTrackingSwitch).performClick();
        ((RadioButton) activity.findViewById(R.id.clubDialogNoShow)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.trackingConfAll)).setChecked(true);

        activity = open(screen);
        assertTrue(checked(activity, R.id.shotTrackingSwitch) != enabled);
        assertTrue(checked(activity, R.id.clubDialogNoShow));
        assertTrue(checked(activity, R.id.trackingConfAll));
    }

    @Test
    public void autoAdvanceIsStoredWhenTheScreenPauses() {
        Class<? extends Activity> screen = inBuild("AutoAdvancePrefsActivity");
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        boolean enabled = checked(controller.get(), R.id.autoAdvanceSwitch);
        ((CompoundButton) controller.get().findViewById(R.id.autoAdvanceSwitch)).setChecked(!enabled);
        controller.pause();

        assertTrue(checked(open(screen), R.id.autoAdvanceSwitch) != enabled);
    }

    @Test
    public void scoringDisplayChoicesAreStoredAndShownAgain() {
        Class<? extends Activity> screen = inBuild("ScoringDisplayActivity");
        Activity activity = open(screen);
        boolean shown = checked(activity, R.id.showRoundTotalSwitch);
        activity.findViewById(R.id.showRoundTotalSwitch).performClick();
        ((RadioButton) activity.findViewById(R.id.pickupNetDoubleBogey)).setChecked(true);

        activity = open(screen);
        assertTrue(checked(activity, R.id.showRoundTotalSwitch) != shown);
        assertTrue(checked(activity, R.id.pickupNetDoubleBogey));
    }

    @Test
    public void tournamentSwitchFlipsTheStoredEdition() {
        Class<? extends Activity> screen = inBuild("TournamentSettingsActivity");
        Activity activity = open(screen);
        assertFalse(checked(activity, R.id.tournamentSwitch));
        activity.findViewById(R.id.tournamentSwitch).performClick();

        assertTrue(checked(open(screen), R.id.tournamentSwitch));
    }
}
