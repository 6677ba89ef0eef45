/*
 * Drives the club recommendation settings screens through their views, the way a user reaches them
 * from the settings list. It then checks what was stored in props and prefs and what the
 * recommendation controller's grid holds. Every read goes through the ContextHelper2 instance for
 * the application, the same stores the activities write. Reopening a screen builds a fresh
 * activity from stored state, and that is how persistence is checked.
 */
package com.pelsatro.golfpad.clubr12n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.proto.Bootstrap;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.ClubDistance;

import base.ContextHelper2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The club recommendation settings: a switch flipped there changes what the recommendation uses. */
@RunWith(RobolectricTestRunner.class)
public class ClubRecommendationSettingsTest {

    /**
     * Returns the helper for the Robolectric application, so reads here see what the activities
     * wrote.
     */
    private static ContextHelper2 context() {
        return ContextHelper2.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Each call opens a new activity, so calling it again after a change shows what was persisted.
     */
    private static ClubRecommendationSettingsActivity open() {
        // The settings list's "plays like" row opens it.
        ClubRecommendationSettingsActivity activity = (ClubRecommendationSettingsActivity)
                com.pelsatro.golfpad.settings.SettingsScreensTest.fromSettings(R.string.plays_like_title_prefs).get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Reads the controller's current grid; get() throws if the grid has no entry for the type.
     */
    private static double gridDistance(Club.ClubType type) {
        return context().getClubR12NController().getGrid().stream()
                .filter(d -> d.getType() == type).findFirst().get().getDistance();
    }

    @Test
    public void clubLengthsEnteredByHandAreRecommendedOnceComputingIsSwitchedOff() {
        // A hand-entered 7-iron length of 171 m, in the bag, with an update time so that a "last
        // updated" value exists.
        Club seven = Club.newBuilder().setType(Club.ClubType.IRON_7).setUid(71).setInBag(true)
                .setClubDistance(ClubDistance.newBuilder().setDistanceM(171f).setLastUpdateTs(1000L)).build();
        // Saved before the screen opens, so the screen and the controller both see this club.
        context().getClubManager().saveClub(seven);
        ClubRecommendationSettingsActivity activity = open();
        CompoundButton compute = activity.findViewById(R.id.computeClubLengthSwitch);
        assertTrue(compute.isChecked());
        // While computing is on, the grid's 7-iron stays below 160, so the hand-entered 171 is not
        // used.
        assertTrue(gridDistance(Club.ClubType.IRON_7) < 160.0);

        compute.performClick();
        ShadowLooper.idleMainLooper();

        // The switch is stored in the bootstrap proto. The 4.6 tolerance in the next check is just
        // over one 5-yard step of 4.572 m.
        assertFalse(context().getProps().getBootstrap().getComputeClubLength());
        // The grid keeps lengths in whole steps of the shown unit (5 yards here).
        assertEquals(171.0, gridDistance(Club.ClubType.IRON_7), 4.6);
        // With lengths entered by hand, "last updated" is the newest club length's time.
        assertEquals(View.VISIBLE, activity.binding.lastUpdatedText.getVisibility());
        // A freshly opened screen shows the stored off state.
        assertFalse(open().binding.computeClubLengthSwitch.isChecked());
    }

    @Test
    public void windAndRecommendationSwitchesAreStoredButRecommendationsStayPremium() {
        ClubRecommendationSettingsActivity activity = open();
        activity.binding.windSwitch.performClick();
        activity.binding.clubRecommendationsSwitch.performClick();

        // The read defaults to true, so false proves the wind switch was written.
        assertFalse(context().getPrefs().getBoolean("clubRecommendationsWind", true));
        assertFalse(open().binding.windSwitch.isChecked());
        // The stored switch is on, yet without premium (the licence refuses) nothing is recommended.
        assertTrue(context().getPrefs().getBoolean("clubRecommendations", false));
        // The enabled check combines the stored switch with the premium licence, so it stays false
        // here.
        assertFalse(context().getPrefs().isClubRecommendationsEnabled());
        assertEquals(View.VISIBLE, activity.binding.premiumLink.getVisibility());
    }

    @Test
    public void accuracyFollowsTheNumberOfTrackedShots() {
        ClubRecommendationSettingsActivity activity = open();
        // Before any tracked shot count is set, accuracy reads N/A.
        assertEquals("N/A", ((TextView) activity.findViewById(R.id.accuracyText)).getText().toString());
        // Setting the count directly and refreshing shows that 45 tracked shots give "Good" and a
        // progress of 75.
        activity.shotsTracked = 45;
        activity.refreshPlaysLikeInfo(false);
        assertEquals("Good", activity.binding.accuracyText.getText().toString());
        assertEquals(75, activity.binding.accuracyProgress.getProgress());
        assertTrue(activity.binding.accuracyGood);
    }

    /** The club length screen while lengths are computed from shots (the three typical clubs), as its button opens it. */
    private static ClubRecommendationBootstrapActivity openLengths() {
        // Yards make each slider step 5 yards. The bootstrap is set with only computeClubLength
        // on, so no driver length is stored at the start.
        context().getPrefs().setUnits(Units.YARDS);
        context().getProps().setProto("bootstrap", Bootstrap.newBuilder().setComputeClubLength(true).build());
        ClubRecommendationSettingsActivity settings = open();
        // Finds the button by its shown text, and opens() clicks it and returns the screen it
        // starts.
        java.util.ArrayList<View> button = new java.util.ArrayList<>();
        settings.getWindow().getDecorView().findViewsWithText(button,
                settings.getString(R.string.enter_typical_club_lengths_button), View.FIND_VIEWS_WITH_TEXT);
        return (ClubRecommendationBootstrapActivity) com.pelsatro.golfpad.settings.SettingsScreensTest.opens(button.get(0)).get();
    }

    @Test
    public void typicalLengthsSetOnTheSlidersAreStoredInMetres() {
        ClubRecommendationBootstrapActivity activity = openLengths();
        ShadowLooper.idleMainLooper();
        ViewGroup sliders = activity.findViewById(R.id.sliderContainer);
        // One slider for each of the three typical clubs.
        assertEquals(3, sliders.getChildCount());
        // Driver, 6 iron, pitching wedge: the driver goes to 250 yards (step (250 - 30) / 5).
        ((SeekBar) sliders.getChildAt(0).findViewById(R.id.seekbar)).setProgress(44);
        // Back stores the lengths in metres: 250 yards is 228.6 m, which is stored as 229.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(229, context().getProps().getBootstrap().getDriverLength());
        // Storing the lengths leaves the compute flag on.
        assertTrue(context().getProps().getBootstrap().getComputeClubLength());
    }

    @Test
    public void aDriverShorterThanTheSixIronKeepsTheLengthScreenOpen() {
        ClubRecommendationBootstrapActivity activity = openLengths();
        ShadowLooper.idleMainLooper();
        ViewGroup sliders = activity.findViewById(R.id.sliderContainer);
        ((SeekBar) sliders.getChildAt(0).findViewById(R.id.seekbar)).setProgress(10);
        // Progress 10 puts the driver at 30 + 10 × 5 = 80 yards. That is shorter than the six
        // iron, and once the change is processed the slider shows an error.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, sliders.getChildAt(0).findViewById(R.id.errorText).getVisibility());
        activity.onBackPressed();

        // Back is refused while the error stands, and no driver length is stored.
        assertFalse(activity.isFinishing());
        assertFalse(context().getProps().getBootstrap().hasDriverLength());
    }
}
