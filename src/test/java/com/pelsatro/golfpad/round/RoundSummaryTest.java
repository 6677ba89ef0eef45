/*
 * Plays the end of a round: a nine-hole course is set on a new round, the scorecard the launcher
 * opens is left with back, the finish is confirmed, and then the summary's discard is confirmed.
 * The test checks that the summary shows the course name and that discarding leaves no current
 * round, marks the round finished, starts the launcher and closes the summary. clearRound ends any
 * round after the test, so the shared RoundManager starts empty for the next test.
 */
package com.pelsatro.golfpad.round;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.gameround.RoundManager;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.share.EmailRecipientsActivity;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.SharingConfig;
import com.pelsatro.golfpad.proto.TeeBox;
import com.pelsatro.golfpad.score.ScoringSettingsScreensTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import base.ContextHelper2;

/** The round summary of a round finished from the scorecard: what it shows, and leaving the round from it. */
@RunWith(RobolectricTestRunner.class)
public class RoundSummaryTest {
    static RoundManager roundManager() {
        return ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getRoundManager();
    }

    static void startRound() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        Course.Builder c = Course.newBuilder().setName("Summary Links").setNewCourseId("c-2");
        // Nine par-4 holes: tee i at latitude 47.0 + 0.003·i and its green 0.003 further north.
        for (int i = 0; i < 9; i++) {
            double lat = 47.0 + i * 0.003;
            c.addHole(Hole.newBuilder().setPar(4)
                    .addTee(TeeBox.newBuilder().setPos(GeoUtils.makePos(lat, 8.0)))
                    .setGreen(Green.newBuilder().setMiddle(GeoUtils.makePos(lat + 0.003, 8.0))));
        }
        // The round service gets its course before startNewRound, so the round starts on Summary
        // Links.
        roundManager().createNewRoundService(true).setCourse(CourseContainer.regular(c.build()));
        roundManager().startNewRound();
    }

    @After
    public void clearRound() {
        roundManager().clearCurrentRound();
    }

    @Test
    public void deletingTheRoundFromTheSummaryEndsItAndReturnsToTheMenu() {
        startRound();
        // Finished from the scorecard the launcher opens: its first opening shows the intro tip, which back dismisses.
        Activity card = ScoringSettingsScreensTest.scorecard();
        card.onBackPressed();
        // The second back asks whether to finish the round, and its positive button confirms.
        card.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent opened = ScoringSettingsScreensTest.started(RoundSummaryActivity.class);
        assertNotNull(opened);
        Activity summary = Robolectric.buildActivity(RoundSummaryActivity.class, opened).setup().get();
        assertEquals("Summary Links", ((TextView) summary.findViewById(R.id.textViewCourseName)).getText().toString());

        summary.findViewById(R.id.buttonBottomBarDiscard).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the discard posted, so the round state and the started launcher can be
        // checked.
        ShadowLooper.idleMainLooper();

        assertFalse(roundManager().hasCurrentRound());
        assertTrue(roundManager().isRoundFinished());
        assertEquals("com.pelsatro.golfpad.launcher.MainActivity",
                shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
        assertTrue(summary.isFinishing());
    }
}
