package com.pelsatro.golfpad.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.UpgradeActivity;
import com.pelsatro.golfpad.course.selection.CourseSelectionActivity;
import com.pelsatro.golfpad.gameround.RoundManager;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.TeeBox;
import base.ContextHelper2;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The phone app's start: the manifest's launcher, the first-run screen and the main menu. The
 * screens are looked up by name, so a case is skipped (not failed) while its screen is still on
 * the left-out list. A plain Application stands in for ApplicationGolfPad until that class is in
 * the build (it needs notification.InteractiveNotificationService, which sits on the context base
 * classes); Robolectric cannot start without the manifest's Application class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LauncherTest {
    static final String LAUNCHER = "com.pelsatro.golfpad.launcher.MainActivity";
    static final String FIRST_RUN = "com.pelsatro.golfpad.FirstRunActivity";
    static final String ROUND_SETTINGS = "com.pelsatro.golfpad.round.settings.RoundSettingsActivity";

    final Application app = RuntimeEnvironment.getApplication();

    static Class<? extends Activity> inBuild(String name) {
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            Assume.assumeTrue(name + " is not in the build yet", false);
            return null;
        }
    }

    Intent launchIntent() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest has a MAIN/LAUNCHER activity", intent);
        return intent;
    }

    /** Class names of the activities started since the last call. */
    List<String> started() {
        List<String> names = new ArrayList<>();
        Intent next;
        while ((next = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
            names.add(next.getComponent() != null ? next.getComponent().getClassName() : next.toString());
        }
        return names;
    }

    RoundManager roundManager() {
        return ContextHelper2.getInstance(app).getRoundManager();
    }

    @After
    public void clearRound() {
        roundManager().clearCurrentRound();
    }

    @Test
    public void manifestLaunchesTheMainMenu() {
        assertEquals(LAUNCHER, launchIntent().getComponent().getClassName());
    }

    @Test
    public void firstStartReachesFirstRunActivity() {
        Class<? extends Activity> launcher = inBuild(LAUNCHER);
        Robolectric.buildActivity(launcher, launchIntent()).setup();
        ShadowLooper.idleMainLooper();
        List<String> started = started();
        assertTrue("started: " + started, started.contains(FIRST_RUN));
    }

    @Test
    public void afterFirstRunTheMenuShowsAndStartRoundOpensRoundSettings() {
        Class<? extends Activity> launcher = inBuild(LAUNCHER);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isFirstRun", false).commit();
        Activity menu = Robolectric.buildActivity(launcher, launchIntent()).setup().get();
        ShadowLooper.idleMainLooper();
        List<String> started = started();
        assertTrue("started: " + started, !started.contains(FIRST_RUN));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.buttonsHolder).getVisibility());

        menu.findViewById(R.id.buttonStartNewRound).performClick();
        assertEquals(List.of(ROUND_SETTINGS), started());
    }

    /** Billing answers unpaid (no store on this device) and the licence refuses: the offer shows, not premium. */
    @Test
    public void upgradeScreenUnderUnpaidBillingShowsTheOffer() {
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.purchaseButton).getVisibility());
        assertEquals(View.GONE, upgrade.findViewById(R.id.statusText).getVisibility());
        assertEquals(View.GONE, upgrade.findViewById(R.id.trialText).getVisibility());
        assertTrue(started().isEmpty());
        assertTrue(!upgrade.isFinishing());

        upgrade.showUpgrade();
        assertEquals(List.of(UpgradeActivity.class.getName()), started());

        upgrade.findViewById(R.id.navigationButton).performClick();
        assertTrue(upgrade.isFinishing());
    }

    /**
     * Start on the round settings without a course opens the course picker; the course it hands
     * back is put on the round, which starts and stays with the round engine, and the menu follows.
     */
    @Test
    public void roundSettingsStartsTheRoundOnThePickedCourse() {
        Class<? extends Activity> screen = inBuild(ROUND_SETTINGS);
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        Activity settings = Robolectric.buildActivity(screen).setup().get();
        ShadowLooper.idleMainLooper();
        started();

        settings.findViewById(R.id.startButton).performClick();
        Intent picker = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(CourseSelectionActivity.class.getName(), picker.getComponent().getClassName());

        Course.Builder course = Course.newBuilder().setName("Settings Links").setNewCourseId("c-rs");
        for (int i = 0; i < 9; i++) {
            course.addHole(Hole.newBuilder().setPar(4)
                    .addTee(TeeBox.newBuilder().setPos(GeoUtils.makePos(47.0 + i * 0.003, 8.0)))
                    .setGreen(Green.newBuilder().setMiddle(GeoUtils.makePos(47.002 + i * 0.003, 8.0))));
        }
        Intent result = new Intent().putExtra("courses", CourseList.newBuilder().addCourse(course).build().toByteArray());
        Shadows.shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();

        assertTrue(roundManager().hasActiveRound());
        assertEquals("Settings Links", roundManager().getLiveRoundService().getCourseContainer().getCourse().getName());
        assertTrue(started().contains(LAUNCHER));
    }
}
