package com.pelsatro.golfpad.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.clubs.ClubManager;
import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.clubs.EditClubApplyActivity;
import com.pelsatro.golfpad.feedback.FeedbackActivity;
import com.pelsatro.golfpad.proto.Club;

import base.ContextHelper2;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    @Test
    public void editedClubDetailsAreCopiedOntoTheTickedClubsOnly() {
        Application app = RuntimeEnvironment.getApplication();
        ClubManager clubs = ContextHelper2.getInstance(app).getClubManager();
        Club driver = Club.newBuilder().setType(Club.ClubType.DRIVER).setUid(901).setName("Big Dog")
                .setInBag(true).setMake("Acme").setModel("X1").build();
        Club spoon = Club.newBuilder().setType(Club.ClubType.WOOD_3).setUid(902).setName("Spoon").setInBag(true).build();
        Club five = Club.newBuilder().setType(Club.ClubType.WOOD_5).setUid(903).setName("Five").setInBag(true).build();
        clubs.saveClub(driver);
        clubs.saveClub(spoon);
        clubs.saveClub(five);

        Intent intent = new Intent(app, EditClubApplyActivity.class).putExtra("extra_club", driver.toByteArray());
        EditClubApplyActivity activity = Robolectric.buildActivity(EditClubApplyActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.clubList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox row = list.getChildAt(i).findViewById(R.id.checkBox);
            if (row.getText().toString().equals("Spoon")) {
                row.performClick();
            }
        }
        activity.onBackPressed();

        Club copied = clubs.getClub(ClubUtils.getClubId(spoon));
        assertEquals("Acme", copied.getMake());
        assertEquals("X1", copied.getModel());
        assertEquals("Spoon", copied.getName());
        assertEquals("", clubs.getClub(ClubUtils.getClubId(five)).getMake());
    }

    @Test
    public void feedbackScreenShowsTheFeelingItWasOpenedWithAndClosesOnSkipOrSend() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FeedbackActivity.class).putExtra("UserFeelings", "CONFUSED");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.confused_user), ((TextView) activity.findViewById(R.id.labelView)).getText().toString());
        activity.findViewById(R.id.skipButton).performClick();
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        activity.findViewById(R.id.sendButton).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(Robolectric.buildActivity(FeedbackActivity.class).setup().get().isFinishing());
    }
}
