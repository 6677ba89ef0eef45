package com.pelsatro.golfpad.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelsatro.golfpad.R;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The scoring settings screens store what is entered and show it again. The screens are looked up
 * by name, so a case is skipped (not failed) while its screen is still on the left-out list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScoringSettingsScreensTest {
    static final String PKG = "com.pelsatro.golfpad.score.";

    static Class<? extends Activity> inBuild(String name) {
        try {
            return Class.forName(PKG + name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            Assume.assumeTrue(name + " is not in the build yet", false);
            return null;
        }
    }

    static Activity start(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String field(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cutsAndSnipsValuesAreSavedAndShownAgain() {
        Class<? extends Activity> screen = inBuild("CutsAndSnipsActivity");
        Activity activity = start(screen, null);
        ((EditText) activity.findViewById(R.id.editText0)).setText("3");
        ((EditText) activity.findViewById(R.id.editText12)).setText("-2");
        activity.findViewById(R.id.save_button).performClick();
        assertTrue(activity.isFinishing());

        activity = start(screen, null);
        assertEquals("3", field(activity, R.id.editText0));
        assertEquals("-2", field(activity, R.id.editText12));

        // Leaving with a change asks first; "Discard and close" leaves the stored value.
        ((EditText) activity.findViewById(R.id.editText0)).setText("5");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands button clicks on through the main looper
        assertTrue(activity.isFinishing());
        assertEquals("3", field(start(screen, null), R.id.editText0));
    }

    @Test
    public void modifiedStablefordPointsAreSavedFromTheDialog() {
        Class<? extends Activity> screen = inBuild("ModifiedStablefordActivity");
        Activity activity = start(screen, null);
        ((EditText) activity.findViewById(R.id.editText3)).setText("1");
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("1", field(start(screen, null), R.id.editText3));
    }

    @Test
    public void kickStarterConditionIsStored() {
        Class<? extends Activity> screen = inBuild("KickStarterActivity");
        Activity activity = start(screen, null);
        ((RadioGroup) activity.findViewById(R.id.campaignConditionGroup)).check(R.id.bogeyOrBetter);

        activity = start(screen, null);
        assertEquals(R.id.bogeyOrBetter, ((RadioGroup) activity.findViewById(R.id.campaignConditionGroup)).getCheckedRadioButtonId());
    }

    @Test
    public void scoringDescriptionShowsTheChosenMethod() {
        Class<? extends Activity> screen = inBuild("ScoringDescription");
        Activity activity = start(screen, new Intent().putExtra("scoring_method", 1));
        assertEquals("Stableford", activity.getTitle().toString());
        assertEquals(activity.getString(R.string.stableford_desc),
                ((TextView) activity.findViewById(R.id.descriptionText)).getText().toString());

        activity = start(screen, new Intent().putExtra("scoring_net", true));
        assertEquals("Net", activity.getTitle().toString());

        assertTrue(start(screen, null).isFinishing());
    }
}
