/*
 * Drives the app end to end under Robolectric. It starts at the launcher, picks a round on a
 * nine-hole course built here, and turns on shot tracking from the scorecard. It then records hole
 * 1 as four strokes from simulated GPS fixes: driver, 7 iron and two putts. Each screen the app
 * starts is rebuilt from the Intent it queued, found with next, so control passes from one
 * activity to the next in the order a user would tap. The test checks the full scorecard, round,
 * strokes-gained and club statistics, saves the round against a local backend, and reads the
 * course and hole statistics. Cells are checked for contrast with assertReadable and for a
 * non-zero width after layOut. A separate test formats string resources and checks that each
 * argument shows in the result.
 */
package com.pelsatro.golfpad.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.TeeBox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import base.ContextHelper2;

/**
 * A round played from the launcher with GPS fixes: a club picked on "+ Shot" for each shot, two putts
 * on the par 4, then the full scorecard and the statistics the app opens from it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayedRoundStatisticsTest {
    /**
     * Shared by the location manager, package manager and preferences set up below. The same
     * instance is passed to ContextHelper2.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    // Hole 1 runs north: tee, fairway 260 yd on, the green's middle 420 yd from the tee.
    private static final double TEE_LAT = 47.0;
    /**
     * Degrees of latitude per yard: 0.9144 m per yard divided by 111,195 m per degree, which is
     * the 6,371 km mean Earth radius times π/180. For example, 420 yd is 384.05 m, about
     * 0.003454°, so the green's middle sits near latitude 47.003454.
     */
    private static final double YD_LAT = 0.9144 / 111_195.0;

    private static Position north(double yards) {
        // Longitude stays 8.0, so every point lies due north of hole 1's tee at the given number
        // of yards along the meridian.
        return GeoUtils.makePos(TEE_LAT + yards * YD_LAT, 8.0);
    }

    private static Course course() {
        Course.Builder c = Course.newBuilder().setName("Gps Links").setNewCourseId("c-gps");
        for (int i = 0; i < 9; i++) {
            // Each later hole moves 0.005° north, about 556 m. Hole 2's tee at 47.005 therefore
            // lies beyond hole 1's back edge at about 47.00354. Hole 1 (i = 0) is unshifted, so
            // all fixes made with north() fall on it.
            double shift = i * 0.005;
            c.addHole(Hole.newBuilder().setPar(4)
                    .addTee(TeeBox.newBuilder().setPos(GeoUtils.makePos(TEE_LAT + shift, 8.0)))
                    .setGreen(Green.newBuilder().setFront(GeoUtils.makePos(north(410).getLat() + shift, 8.0))
                            .setMiddle(GeoUtils.makePos(north(420).getLat() + shift, 8.0))
                            .setBack(GeoUtils.makePos(north(430).getLat() + shift, 8.0))));
        }
        return c.build();
    }

    private static void idle() {
        // Runs every task queued on the main looper whose time has come. This lets clicks, dialogs
        // and started activities settle before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next(Activity from) {
        // Idling first lets a pending startActivity reach the shadow's queue. A null intent fails
        // here instead of later.
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private void fix(Position at) {
        // Both the looper's clock and the wall clock (which setTime reads) move on by at least two
        // seconds. Consecutive fixes are therefore that far apart on each clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        try { Thread.sleep(2100); } catch (InterruptedException e) { throw new AssertionError(e); }
        android.location.Location l = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        l.setLatitude(at.getLat());
        l.setLongitude(at.getLon());
        // 4 m accuracy and the current wall and elapsed-realtime times make the fix look fresh and
        // precise.
        l.setAccuracy(4f);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        android.location.LocationManager platform = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Hands the fix to the shadow location manager, which passes it to its registered
        // listeners. The idle below then runs whatever they posted.
        shadowOf(platform).simulateLocation(l);
        idle();
    }

    /** The next screen the app starts of the given class (those of other classes before it skipped). */
    private Intent next(Activity from, Class<? extends Activity> cls) {
        Intent intent;
        // Each pass goes through next, so if no screen of the class is started its assertNotNull
        // fails rather than looping forever.
        do {
            intent = next(from);
        } while (!intent.getComponent().getClassName().equals(cls.getName()));
        return intent;
    }

    private static void pickInDialog(String item) {
        idle();
        // Takes the most recently shown dialog. The club choice is expected to be an AlertDialog
        // with a list.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches on each item's toString, so "D" and "7i" must be the exact texts the list
            // shows.
            if (item.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        StringBuilder names = new StringBuilder();
        // On a miss, the failure message lists every item, separated by '|', plus hole 1's stroke
        // count so far.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) names.append(list.getAdapter().getItem(i)).append('|');
        throw new AssertionError("no " + item + " in the dialog: " + names + " strokes " + ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getRoundManager().getLiveRoundService().getRoundOwnerHoleCursor(0).getStrokeCount());
    }

    @After
    public void clearRound() {
        // Clears the round kept by the round manager so the next test starts without one in play.
        ContextHelper2.getInstance(app).getRoundManager().clearCurrentRound();
    }

    /** Each string the code formats with arguments shows them, of the types its callers pass. */
    @Test
    public void formattedStringsShowTheirValues() {
        // Each row is a string id followed by its format arguments. For example,
        // {score_with_value, 84} formats to a text that must contain "84".
        Object[][] cases = {
                {R.string.score_with_value, 84}, {R.string.hole_handicap, 3, "White"}, {R.string.tees, "White"},
                {R.string.tee_length_range_error, "600yd", "10000yd"}, {R.string.yards_abrev_format, 150},
                {R.string.save_total, 5}, {R.string.club_details, "Driver"}, {R.string.plays_like_altitude, "300m"},
                {R.string.plays_like_last_updated, "Mar 10"}, {R.string.plays_like_shots_tracked, 42},
                {R.string.offline_map_download_finished_notification_title, "Area"},
                {R.string.offline_map_download_progress_notification_title, "Area"},
                {R.string.tag_scan_toast_success, "A1B2"}, {R.string.tag_scan_toast_problem, "timeout"},
                {R.string.golfer_already_exists, "Ann"}, {R.string.club_lengths_error_message, "7i", "6i"},
                {R.string.apply_to_other_clubs, "7i"}, {R.string.individual_template, "Stableford"},
                {R.string.shotgun_start_template, "8:00", "SHOTGUN", "10B"}, {R.string.ll_name_template, "Ann"},
                {R.string.joined_leaderboard_temp, "Club Cup"}, {R.string.some_one_invited_you_to_play_in_the_event, "Bob", "Ann", "Club Cup"},
                {R.string.confirm_that_you_are, "Ann", "Bob"}, {R.string.password_reset_desc, "ann@example.com"},
                {R.string.ll_are_not_compatible_with_social_login, "ann@example.com"},
                {R.string.install_golfpad_on_smartwatch_help, "https://help.example"},
        };
        for (Object[] c : cases) {
            // Drops the id and keeps only the arguments, which are passed as varargs to getString.
            Object[] args = java.util.Arrays.copyOfRange(c, 1, c.length);
            String text = app.getString((Integer) c[0], args);
            for (Object arg : args) {
                // The message names the resource entry and the formatted text, so a failing string
                // is easy to identify.
                assertTrue(app.getResources().getResourceEntryName((Integer) c[0]) + ": " + text, text.contains(arg.toString()));
            }
        }
    }

    /** A readable text: its colour and the colour it is drawn over differ in lightness by at least 40%. */
    private static void assertReadable(TextView text, int background) {
        int fg = text.getCurrentTextColor();
        // For example, black on white is 0 against 1, a difference of 1.0. Grey #999999 on white
        // is 0.6 against 1, exactly 0.4, which still passes.
        double diff = Math.abs(lightness(fg) - lightness(background));
        assertTrue(text.getText() + String.format(": #%08x on #%08x", fg, background), diff >= 0.4);
    }

    private static double lightness(int color) {
        // Weights red, green and blue by 0.299, 0.587 and 0.114, then scales to 0..1. Alpha is not
        // used.
        return (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
    }

    /** The colour a view is drawn over: its own background or its nearest parent's, white at the window. */
    private static int backgroundOf(View view) {
        // Walks from the view up through each parent that is itself a View. The walk stops at the
        // window root, whose parent is not a View.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            Drawable d = v.getBackground();
            // Only a plain colour drawable with non-zero alpha counts. Other drawables and fully
            // transparent colours are passed over in favour of the parent's.
            if (d instanceof ColorDrawable && Color.alpha(((ColorDrawable) d).getColor()) > 0) {
                return ((ColorDrawable) d).getColor();
            }
        }
        return Color.WHITE;
    }

    private static void layOut(View view) {
        // Measures at exactly 1080×1920 and lays out at the measured height. This gives views real
        // sizes, so the width checks below can tell a shown cell from one of zero width.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The first shown TextView whose text is the given one. */
    private static View withText(View view, String text) {
        // Depth-first in child order. Returns null when no TextView in the tree has the text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list of menu items a window shows (a popup menu's), if any. */
    private static ListView menuList(View view) {
        // A ListView counts only if its first adapter item is a MenuItem. This tells a popup
        // menu's list apart from the other lists in the window.
        if (view instanceof ListView && ((ListView) view).getAdapter() != null && ((ListView) view).getAdapter().getCount() > 0
                && ((ListView) view).getAdapter().getItem(0) instanceof android.view.MenuItem) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = menuList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View rowLabelled(ViewGroup list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Looks only at the direct children of the list and reads each child's rowLabel view.
            // A missing label throws.
            TextView labelView = list.getChildAt(i).findViewById(R.id.rowLabel);
            if (labelView != null && label.contentEquals(labelView.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void aRoundPlayedWithGpsShowsItsScorecardAndStatistics() throws Exception {
        // Stores isFirstRun as false before the launcher is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isFirstRun", false).commit();
        // The fine, coarse and background location permissions are granted up front, so no
        // permission request is started.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        android.location.LocationManager platform = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Enables the GPS provider and reports the GPS hardware feature, so the app can request
        // fixes that fix() then delivers.
        shadowOf(platform).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_LOCATION_GPS, true);
        // Sets versionName on the package info the shadow package manager holds for this app.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";

        // The main menu's start-a-round button, the round settings' start on the course picked.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity menu = Robolectric.buildActivity(com.pelsatro.golfpad.launcher.MainActivity.class, launch).setup().get();
        idle();
        // Drains the screens started on launch, so the next one taken is the round settings opened
        // by the click below.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        menu.findViewById(R.id.buttonStartNewRound).performClick();
        Activity settings = Robolectric.buildActivity(com.pelsatro.golfpad.round.settings.RoundSettingsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        settings.findViewById(R.id.startButton).performClick();
        Intent picker = shadowOf(settings).getNextStartedActivity();
        // Answers the course picker as if a course were chosen. The result holds a CourseList with
        // the nine-hole course, serialized to bytes under "courses".
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("courses", CourseList.newBuilder().addCourse(course()).build().toByteArray()));
        idle();
        // Back on the main menu, the round in play opens the scorecard.
        Intent back;
        do {
            // Reads from the application's queue, not an activity's, skipping every screen started
            // before the launcher returns.
            back = shadowOf(app).getNextStartedActivity();
        } while (!back.getComponent().getClassName().equals(com.pelsatro.golfpad.launcher.MainActivity.class.getName()));
        Activity menuAgain = Robolectric.buildActivity(com.pelsatro.golfpad.launcher.MainActivity.class, back).setup().get();
        Intent cardIntent;
        do {
            // The rebuilt launcher starts the scorecard for the round in play. Any screens started
            // before it are skipped.
            cardIntent = next(menuAgain);
        } while (!cardIntent.getComponent().getClassName().equals(com.pelsatro.golfpad.score.ScoreCardActivity.class.getName()));
        org.robolectric.android.controller.ActivityController<com.pelsatro.golfpad.score.ScoreCardActivity> cardController =
                Robolectric.buildActivity(com.pelsatro.golfpad.score.ScoreCardActivity.class, cardIntent).setup();
        com.pelsatro.golfpad.score.ScoreCardActivity card = cardController.get();
        idle();
        card.onBackPressed(); // the intro tip

        // Shot tracking turned on in its settings: the scorecard's More popup, its settings item.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        card.findViewById(R.id.moreButton).performClick();
        idle();
        ListView popup = null;
        // Reads the window manager's list of root views by reflection, because the popup has its
        // own window. It scans from the newest window back to find the menu list.
        java.util.List<View> windows = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        for (int w = windows.size() - 1; popup == null && w >= 0; w--) popup = menuList(windows.get(w));
        assertNotNull("the More popup's list", popup);
        // Remains -1 if no item has settingsItem as its id. Otherwise it ends as the last such
        // position.
        int settingsAt = -1;
        for (int i = 0; i < popup.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) popup.getAdapter().getItem(i)).getItemId() == R.id.settingsItem) settingsAt = i;
        }
        popup.performItemClick(null, settingsAt, settingsAt);
        // Pauses and stops the scorecard as if the settings screen covered it. restart and resume
        // below bring it back.
        cardController.pause().stop();
        com.pelsatro.golfpad.settings.ShotTrackingPrefsActivity tracking = Robolectric.buildActivity(
                com.pelsatro.golfpad.settings.ShotTrackingPrefsActivity.class,
                next(card, com.pelsatro.golfpad.settings.ShotTrackingPrefsActivity.class)).setup().get();
        // Clicks the shot tracking switch, then finishes the settings screen.
        tracking.findViewById(R.id.shotTrackingSwitch).performClick();
        tracking.finish();
        cardController.restart().resume(); // back on the scorecard
        idle();

        // Tee shot with the driver, approach with the 7 iron, two putts on the green.
        fix(north(0));
        card.findViewById(R.id.shotButton).performClick();
        pickInDialog("D");
        fix(north(260));
        card.findViewById(R.id.shotButton).performClick();
        pickInDialog("7i");
        fix(north(412));
        card.findViewById(R.id.puttButton).performClick();
        fix(north(419));
        card.findViewById(R.id.puttButton).performClick();
        idle();
        // Reads hole 1 (index 0) of the round owner straight from the live round service, not from
        // the screen.
        com.pelsatro.golfpad.model.HoleCursor hole = ContextHelper2.getInstance(app).getRoundManager()
                .getLiveRoundService().getRoundOwnerHoleCursor(0);
        assertEquals(4, hole.getStrokeCount());
        assertEquals(2, hole.getPutts());
        assertEquals(com.pelsatro.golfpad.proto.Club.ClubType.DRIVER, hole.getStroke(0).getClub().getType());
        assertEquals(com.pelsatro.golfpad.proto.Club.ClubType.IRON_7, hole.getStroke(1).getClub().getType());
        // The fourth stroke, the second putt, must carry a GPS position.
        assertTrue(hole.getStroke(3).getGpsState().hasPos());

        // The full scorecard: the round's strokes and total, readable on their rows.
        // The drawer's "Full Scorecard" (swiped open).
        androidx.recyclerview.widget.RecyclerView drawer = card.findViewById(R.id.drawerList);
        ((androidx.drawerlayout.widget.DrawerLayout) card.findViewById(R.id.drawerLayout)).openDrawer(drawer, false);
        // Lays out the decor view so the drawer's rows exist and can be searched.
        layOut(card.getWindow().getDecorView());
        View entry = withText(drawer, "Full Scorecard");
        while (entry.getParent() != drawer) entry = (View) entry.getParent();
        entry.performClick();
        Intent fullIntent = next(card);
        com.pelsatro.golfpad.score.ExtendedScorecardActivity full = Robolectric.buildActivity(
                com.pelsatro.golfpad.score.ExtendedScorecardActivity.class, fullIntent).setup().get();
        idle();
        // The grid is the first child of the scorecard frame. Each of its ViewGroup children is
        // read as one row of cells.
        ViewGroup grid = (ViewGroup) ((ViewGroup) full.findViewById(R.id.scorecardFrame)).getChildAt(0);
        String totalTitle = full.getString(R.string.scorecard_title_total);
        boolean ownerRow = false;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (!(grid.getChildAt(i) instanceof ViewGroup)) continue; // a separator
            ViewGroup row = (ViewGroup) grid.getChildAt(i);
            java.util.List<String> texts = new java.util.ArrayList<>();
            for (int j = 0; j < row.getChildCount(); j++) {
                if (row.getChildAt(j) instanceof TextView) {
                    TextView cell = (TextView) row.getChildAt(j);
                    texts.add(cell.getText().toString());
                    // Only non-empty cells are checked for contrast, each against its nearest
                    // coloured background.
                    if (cell.length() > 0) assertReadable(cell, backgroundOf(cell));
                }
            }
            // Only the first row titled with the total string is checked. Its second cell is hole
            // 1's score.
            if (!ownerRow && texts.size() > 1 && texts.get(0).equals(totalTitle)) {
                ownerRow = true;
                assertEquals("4", texts.get(1)); // hole 1 in 4
            }
        }
        assertTrue(ownerRow);

        // Its statistics action opens the statistics menu.
        shadowOf(full).clickMenuItem(1);
        StatisticsActivity stats = Robolectric.buildActivity(StatisticsActivity.class, next(full)).setup().get();
        ListView sections = stats.findViewById(R.id.listSummaryActions);

        // Round statistics: this round's score has its column, readable on its row.
        sections.performItemClick(null, 0, 0);
        com.pelsatro.golfpad.statistics.round.RoundStatisticsActivity round = Robolectric.buildActivity(
                com.pelsatro.golfpad.statistics.round.RoundStatisticsActivity.class, next(stats)).setup().get();
        layOut(round.getWindow().getDecorView());
        View gross = rowLabelled(round.findViewById(R.id.linearLayoutStatistics),
                com.pelsatro.golfpad.stats.round.computer.RoundStats.TOTAL_SCORE_GROSS.getName());
        TextView grossNow = gross.findViewById(R.id.currentValue);
        // The current value starts with "4 " for the four strokes, followed by more text.
        assertTrue(grossNow.getText().toString(), grossNow.getText().toString().startsWith("4 "));
        assertTrue(grossNow.getWidth() > 0);
        assertReadable(grossNow, backgroundOf(grossNow));

        // Strokes gained: the par 4's is the app's table from the tee (420 yd to the green) less the 4 strokes.
        sections.performItemClick(null, 1, 1);
        StrokesGainedStatsActivity sg = Robolectric.buildActivity(StrokesGainedStatsActivity.class, next(stats)).setup().get();
        ListView sgList = sg.findViewById(R.id.listViewStats);
        // Builds the adapter's row at position 4 directly and lays it out on its own, since it is
        // not attached to the list.
        View total = sgList.getAdapter().getView(4, null, sgList);
        layOut(total);
        TextView totalValue = total.findViewById(R.id.currentValue);
        double table = com.pelsatro.golfpad.stats.club.strokesgained.StrokesGainedStatHelper.expectedStrokes(
                com.pelsatro.golfpad.proto.Stroke.LieType.TEESHOT, GeoUtils.distance(north(0), north(420))) - 4;
        assertEquals(String.format("%.2f", table), totalValue.getText().toString());
        assertTrue(totalValue.getWidth() > 0);

        // Club statistics: the driver's page counts its shot.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        sections.performItemClick(null, 2, 2);
        com.pelsatro.golfpad.statistics.club.activities.ClubListActivity clubs = Robolectric.buildActivity(
                com.pelsatro.golfpad.statistics.club.activities.ClubListActivity.class, next(stats)).setup().get();
        idle();
        ListView clubList = clubs.findViewById(R.id.listViewClubs);
        // Taps the list's second row. The club page is started for a result, so it is read from
        // that queue.
        clubList.performItemClick(null, 1, 1);
        Intent clubIntent = shadowOf(clubs).getNextStartedActivityForResult().intent;
        com.pelsatro.golfpad.statistics.club.activities.ClubStatisticsActivity club = Robolectric.buildActivity(
                com.pelsatro.golfpad.statistics.club.activities.ClubStatisticsActivity.class, clubIntent).setup().get();
        idle();
        layOut(club.getWindow().getDecorView());
        ViewGroup summary = club.findViewById(R.id.clubStatsList);
        // The shots-count row must show 1, the driver's single tee shot. The current and average
        // cells must both be laid out wider than zero.
        View shots = rowLabelled(summary, com.pelsatro.golfpad.stats.club.computer.ShotStats.SHOTS_COUNT.getName());
        TextView shotsNow = shots.findViewById(R.id.currentValue);
        TextView shotsAvg = shots.findViewById(R.id.avgValue);
        assertEquals("1", shotsNow.getText().toString());
        assertTrue(shotsNow.getWidth() > 0 && shotsAvg.getWidth() > 0);
        assertReadable(shotsNow, backgroundOf(shotsNow));

        // Finish Round from the drawer, Save on the summary, Done once saved: the main menu is back.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        ((androidx.drawerlayout.widget.DrawerLayout) card.findViewById(R.id.drawerLayout)).openDrawer(drawer, false);
        layOut(card.getWindow().getDecorView());
        View finish = withText(drawer, "Finish Round");
        while (finish.getParent() != drawer) finish = (View) finish.getParent();
        finish.performClick();
        Activity summaryScreen = Robolectric.buildActivity(com.pelsatro.golfpad.round.RoundSummaryActivity.class,
                next(card, com.pelsatro.golfpad.round.RoundSummaryActivity.class)).setup().get();
        idle();
        com.pelsatro.golfpad.server.BackendServer server =
                new com.pelsatro.golfpad.server.BackendServer(com.pelsatro.golfpad.server.LocalBackend.port()).start();
        Activity save;
        try {
            summaryScreen.findViewById(R.id.buttonBottomBarSave).performClick();
            save = Robolectric.buildActivity(com.pelsatro.golfpad.share.SaveAndShareActivity.class,
                    next(summaryScreen, com.pelsatro.golfpad.share.SaveAndShareActivity.class)).setup().get();
            View done = save.findViewById(R.id.doneButton);
            // Polls for up to 20 s of wall-clock time. Each pass sleeps 20 ms and advances the
            // looper 500 ms, until the Done button becomes visible.
            long until = System.currentTimeMillis() + 20_000;
            while (done.getVisibility() != View.VISIBLE) {
                assertTrue("round saved in time", System.currentTimeMillis() < until);
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            done.performClick();
        } finally {
            server.stop();
        }
        Activity home = Robolectric.buildActivity(com.pelsatro.golfpad.launcher.MainActivity.class,
                next(save, com.pelsatro.golfpad.launcher.MainActivity.class)).setup().get();
        idle();
        // Drains the screens the rebuilt menu starts, so the next one taken comes from the
        // Statistics click.
        while (shadowOf(app).getNextStartedActivity() != null) { }

        // The main menu's Statistics, Courses: the course of the saved round, its holes, hole 1's statistics.
        home.findViewById(R.id.buttonStatistics).performClick();
        StatisticsActivity homeStats = Robolectric.buildActivity(StatisticsActivity.class, next(home, StatisticsActivity.class)).setup().get();
        ListView homeSections = homeStats.findViewById(R.id.listSummaryActions);
        // The fourth entry of the statistics menu opens the list of played courses.
        homeSections.performItemClick(null, 3, 3);
        com.pelsatro.golfpad.statistics.course.CourseListActivity courses = Robolectric.buildActivity(
                com.pelsatro.golfpad.statistics.course.CourseListActivity.class,
                next(homeStats, com.pelsatro.golfpad.statistics.course.CourseListActivity.class)).setup().get();
        idle();
        ListView courseList = courses.findViewById(R.id.listViewPlayedCourses);
        // Exactly one course has been played, and its title contains the course name.
        assertEquals(1, courseList.getAdapter().getCount());
        assertTrue(((com.pelsatro.golfpad.stats.course.CourseListStatRow) courseList.getAdapter().getItem(0)).getTitle().contains("Gps Links"));
        courseList.performItemClick(null, 0, 0);
        com.pelsatro.golfpad.statistics.course.HoleListActivity holes = Robolectric.buildActivity(
                com.pelsatro.golfpad.statistics.course.HoleListActivity.class,
                next(courses, com.pelsatro.golfpad.statistics.course.HoleListActivity.class)).setup().get();
        idle();
        ListView holeList = holes.findViewById(R.id.listViewCourseHoles);
        String holeOne = ((actionlist.ActionItem) holeList.getAdapter().getItem(0)).subtitle;
        // Hole 1's subtitle shows a score of par +0.00 (4 on a par 4) and 2.0 putts.
        assertTrue(holeOne, holeOne.contains("Score: par +0.00") && holeOne.contains("Putts: 2.0"));
        holeList.performItemClick(null, 0, 0);
        com.pelsatro.golfpad.statistics.course.HoleStatisticsActivity holeStats = Robolectric.buildActivity(
                com.pelsatro.golfpad.statistics.course.HoleStatisticsActivity.class,
                next(holes, com.pelsatro.golfpad.statistics.course.HoleStatisticsActivity.class)).setup().get();
        idle();
        layOut(holeStats.getWindow().getDecorView());
        View score = rowLabelled(holeStats.findViewById(R.id.container),
                com.pelsatro.golfpad.stats.round.computer.RoundStats.AVERAGE_SCORE.getName());
        TextView scoreValue = score.findViewById(R.id.avgValue);
        // The hole's average score cell must read "par +0.00". It and the current value cell must
        // both have a width, and the average must pass the contrast check.
        assertEquals("par +0.00", scoreValue.getText().toString());
        assertTrue(scoreValue.getWidth() > 0 && score.findViewById(R.id.currentValue).getWidth() > 0);
        assertReadable(scoreValue, backgroundOf(scoreValue));
    }
}
