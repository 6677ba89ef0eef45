/*
 * Robolectric tests that drive the statistics screens over rounds saved in the history and check
 * the numbers, rows and navigation they show. Before each test, saveRounds stores two fixed
 * 18-hole rounds built by round(), so every expected average can be worked out from the stroke
 * counts alone. Each test builds an activity with Robolectric, idles the main looper where the
 * screen posts work, reads its views, and follows the intents it starts into the next screen. The
 * history, prefs and round manager come from the ContextHelper2 instance, so tests that change
 * prefs or start a round in play undo it in a finally block. The strokes-gained test builds its
 * own round in play with playRound, using at() and shot() to place strokes at measured distances
 * from the flag.
 */
package com.pelsatro.golfpad.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.main.core.ui.chart.pager.ChartPagerAdapter;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Interval;
import com.pelsatro.golfpad.setup.Prefs;
import com.pelsatro.golfpad.statistics.options.StatisticsOptionsActivity;
import com.pelsatro.golfpad.UpgradeActivity;
import com.pelsatro.golfpad.statistics.round.RoundStatisticsActivity;
import com.pelsatro.golfpad.stats.round.RoundStatSection;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.statistics.chart.ChartActivity;
import com.pelsatro.golfpad.statistics.chart.views.LabelsView;
import com.pelsatro.golfpad.stats.common.decorators.Decorator;
import com.pelsatro.golfpad.statistics.club.activities.ClubListActivity;
import com.pelsatro.golfpad.statistics.club.activities.ClubStatisticsActivity;
import com.pelsatro.golfpad.statistics.course.ClubsUsageActivity;
import com.pelsatro.golfpad.statistics.course.CourseListActivity;
import com.pelsatro.golfpad.statistics.course.HoleListActivity;
import com.pelsatro.golfpad.statistics.course.HoleStatisticsActivity;
import com.pelsatro.golfpad.statistics.course.map.MapMode;
import com.pelsatro.golfpad.statistics.course.map.ShotsMapActivity;
import com.pelsatro.golfpad.stats.chart.ChartData;
import com.pelsatro.golfpad.stats.common.HoleFilter;
import com.pelsatro.golfpad.stats.round.computer.RoundStats;
import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.gameround.RoundManager;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.round.StrokesGainedDetailActivity;
import com.pelsatro.golfpad.stats.club.computer.ShotStats;

import android.widget.ListAdapter;
import android.widget.ListView;

import org.apmem.tools.layouts.FlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import base.ContextHelper2;

/** The statistics screens over the rounds saved in the history. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsScreensTest {

    /** An 18-hole round of the user: par 4s then par 3s (nine each), every hole in 2 shots plus the given putts; the holes run north. */
    private static Round.Builder round(String id, long finishedMs, int putts) {
        // The course builder is filled with holes inside the loop and attached to the round again
        // at the end.
        Course.Builder course = Course.newBuilder().setNewCourseId("stats-1").setName("Chart Links");
        // The start timestamp is 600,000 ms before the finish, so a round finishing at 1,000,000
        // ms starts at 400,000 ms; the custom-range test relies on that value.
        Round.Builder round = Round.newBuilder().setRoundId(id).setCourse(course).setFinishTimestampMs(finishedMs)
                .setStartTimestampMs(finishedMs - 600_000L)
                .setOwnerContact(Contact.newBuilder().setContactId("self"));
        // Holes 0 to 8 are par 4s and holes 9 to 17 are par 3s, so par for the round is 9×4 + 9×3
        // = 63.
        for (int i = 0; i < 18; i++) {
            // Each hole's tee and green lie on the map (the hole's drives map frames them).
            course.addHole(Hole.newBuilder().setPar(i < 9 ? 4 : 3)
                    .addTee(com.pelsatro.golfpad.proto.TeeBox.newBuilder().setPos(at(i * 1000.0)))
                    .setGreen(Green.newBuilder().setMiddle(at(i * 1000.0 + 300))));
            HolePlay.Builder hole = HolePlay.newBuilder();
            // The par 4s are driven with the driver.
            hole.addStroke(Stroke.newBuilder().setType(Stroke.StrokeType.REGULAR)
                    .setClub(Club.newBuilder().setType(i < 9 ? Club.ClubType.DRIVER : Club.ClubType.UNKNOWN)));
            // The second shot carries no club, so only the drives on the par 4s count toward club
            // statistics.
            hole.addStroke(Stroke.newBuilder().setType(Stroke.StrokeType.REGULAR));
            // The par 3s get one extra putt: with putts = 1 a par 4 takes 2+1 = 3 strokes and a
            // par 3 takes 2+2 = 4, giving 9×3 + 9×4 = 63; with putts = 2 they take 4 and 5, giving
            // 81.
            for (int p = 0; p < putts + (i < 9 ? 0 : 1); p++) {
                hole.addStroke(Stroke.newBuilder().setType(Stroke.StrokeType.PUTT));
            }
            round.addOwnerHole(hole);
        }
        // Setting the course again after the loop puts the added holes into the round, because a
        // protobuf setter given a builder takes the message as built at that moment.
        return round.setCourse(course);
    }

    /**
     * Number of rounds the history held before this test's two rounds were inserted; the options
     * screen counts those rounds as well.
     */
    private int roundsBefore;

    /**
     * Runs before every test, so each test sees at least the two rounds below on top of whatever
     * the history already held.
     */
    @Before
    public void saveRounds() {
        HistoryManager history = ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getHistoryManager();
        roundsBefore = history.getRounds().size();
        // Older round: 1 putt on the par 4s, 2 on the par 3s; newer: 2 and 3.
        history.insertRound(round("chart-old", 1_000_000L, 1)).insertRound(round("chart-new", 2_000_000L, 2));
    }

    /**
     * Opens the chart screen for one round statistic, given by its RoundStats ordinal, at index 0
     * of the creators array; a null par filter leaves the extra out so all holes count.
     */
    private static ChartActivity chart(int creatorOrdinal, String parFilter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class)
                .putExtra("round_stats_creators", new int[]{creatorOrdinal})
                .putExtra("round_stat_index", 0);
        if (parFilter != null) {
            intent.putExtra("par_filter", parFilter);
        }
        // setup() takes the activity through create, start and resume; idling the main looper then
        // runs the work the screen posts, so the chart data is ready when this returns.
        ChartActivity activity = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Takes the first page of the chart pager and returns that page's last child, where the page
     * holds its chart view.
     */
    private static ChartPagerAdapter.ChartView chartView(ChartActivity activity) {
        ViewPager pager = activity.findViewById(R.id.chartPager);
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        return (ChartPagerAdapter.ChartView) page.getChildAt(page.getChildCount() - 1);
    }

    /**
     * Average putts per hole over both saved rounds, one point per round.
     */
    @Test
    public void chartScreenDrawsTheSavedRoundsSeries() {
        ChartActivity activity = chart(RoundStats.AVERAGE_PUTTS.ordinal(), null);
        ChartPagerAdapter.ChartView view = chartView(activity);
        ChartData data = view.drawer.getChartData();

        // The header names the statistics choices: the user's last 50 rounds on all courses.
        assertEquals("Last 50 rounds", ((TextView) activity.findViewById(R.id.timeInterval)).getText().toString());
        assertEquals("All Courses", ((TextView) activity.findViewById(R.id.textViewCourseName)).getText().toString());
        // One point per saved round, newest first: 2.5 then 1.5 putts a hole over the 18 holes.
        assertEquals(2, data.getPointsCount());
        // The newer round: (9×2 + 9×3) putts over 18 holes = 45/18 = 2.5; the older one: (9×1 +
        // 9×2)/18 = 27/18 = 1.5.
        assertEquals(2.5f, data.getValues().get(0)[0].getValue(), 1e-6);
        assertEquals(1.5f, data.getValues().get(1)[0].getValue(), 1e-6);
        // The points are laid out on the view and drawn.
        view.layout(0, 0, 400, 300);
        // Drawing into a 400×300 bitmap makes the drawer assign screen positions to the points.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Screen y grows downward, so the larger value (2.5) must be placed above the smaller one
        // (1.5).
        assertTrue(data.getValues().get(0)[0].getY() < data.getValues().get(1)[0].getY());
    }

    /**
     * A labels view added with wrap-content width stays 0 wide until it has data, then measures to
     * fit its labels after the next layout pass.
     */
    @Test
    public void axisLabelsWidenForDataSetAfterLayout() {
        ChartActivity activity = chart(RoundStats.AVERAGE_PUTTS.ordinal(), null);
        LabelsView labels = new LabelsView(activity);
        activity.addContentView(labels, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 200));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, labels.getWidth());
        // Range 0 to 100 with 4 labels; the decorator turns each value into text with
        // String.valueOf.
        labels.setData(0f, 100f, 4, new Decorator() {
            public String getValue(float value) { return String.valueOf(value); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(labels.getWidth() > 0);
    }

    @Test
    public void parFilterChartsOnlyThoseHoles() {
        ChartActivity activity = chart(RoundStats.AVERAGE_PUTTS.ordinal(), HoleFilter.ParFilter.PAR3.name());
        ChartData data = chartView(activity).drawer.getChartData();
        // Only the par 3s count: the newer round has 3 putts on each par 3 and the older one has
        // 2.
        assertEquals(3f, data.getValues().get(0)[0].getValue(), 1e-6);
        assertEquals(2f, data.getValues().get(1)[0].getValue(), 1e-6);
    }

    /**
     * The help icon shows the intro tips, and back first hides them, so it takes two presses to
     * finish the screen.
     */
    @Test
    public void backClosesTheHelpPageBeforeLeaving() {
        ChartActivity activity = chart(RoundStats.AVERAGE_PUTTS.ordinal(), null);
        activity.findViewById(R.id.imageViewHelpIcon).performClick();
        assertTrue(activity.getIntroTipsManager().isShowing());

        activity.onBackPressed();
        assertFalse(activity.getIntroTipsManager().isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // No club was chosen, so the result names none.
        assertNull(shadowOf(activity).getResultIntent().getByteArrayExtra("club"));
    }

    /**
     * An intent without the round_stats_creators extra gives the chart screen no statistic, and it
     * finishes during setup.
     */
    @Test
    public void noStatInTheIntentShowsNothing() {
        ChartActivity activity = Robolectric.buildActivity(ChartActivity.class,
                new Intent().putExtra("other", 1)).setup().get();
        assertTrue(activity.isFinishing());
    }
    /**
     * Returns the direct child of the list whose rowLabel text equals the label, failing the test
     * with the missing label's name when none matches.
     */
    private static View rowLabelled(ViewGroup list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView labelView = list.getChildAt(i).findViewById(R.id.rowLabel);
            // contentEquals compares against any CharSequence, so styled text in the label still
            // matches by its characters.
            if (labelView != null && label.contentEquals(labelView.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + label);
    }

    /**
     * The overview section of the round statistics lists the saved rounds' averages, each with its
     * difference from par in brackets.
     */
    @Test
    public void roundStatisticsShowTheSavedRoundsAverages() {
        RoundStatisticsActivity activity = Robolectric.buildActivity(RoundStatisticsActivity.class,
                new Intent().putExtra("extra_section", RoundStatSection.OVERVIEW.ordinal())).setup().get();
        ViewGroup list = activity.findViewById(R.id.linearLayoutStatistics);

        // 63 and 81 strokes on a par 63; 27 and 36 on the front nine (par 36).
        View gross = rowLabelled(list, RoundStats.TOTAL_SCORE_GROSS.getName());
        assertEquals("72.0 (+9.0)", ((TextView) gross.findViewById(R.id.avgValue)).getText().toString());
        View front = rowLabelled(list, RoundStats.FRONT_SCORE.getName());
        assertEquals("31.5 (-4.5)", ((TextView) front.findViewById(R.id.avgValue)).getText().toString());
    }

    /**
     * A chartable row opens the chart screen for its statistic, while a premium row opens the
     * upgrade screen when premium access is missing.
     */
    @Test
    public void aChartableRowOpensItsChartAndAPremiumRowTheUpgrade() {
        RoundStatisticsActivity activity = Robolectric.buildActivity(RoundStatisticsActivity.class,
                new Intent().putExtra("extra_section", RoundStatSection.OVERVIEW.ordinal())).setup().get();
        ViewGroup list = activity.findViewById(R.id.linearLayoutStatistics);

        rowLabelled(list, RoundStats.TOTAL_SCORE_GROSS.getName()).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call below sees only
        // the intent started by the putts row.
        Intent chart = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        int[] stats = chart.getIntArrayExtra("round_stats_creators");
        // The creators array can hold more than one statistic, so the check only requires that the
        // gross score is among them.
        assertTrue(java.util.Arrays.stream(stats).anyMatch(id -> id == RoundStats.TOTAL_SCORE_GROSS.ordinal()));

        // The licence stand-in refuses, so premium rows are locked and lead to the upgrade screen.
        View putts = rowLabelled(list, RoundStats.PUTTS.getName());
        // Without premium access the putts row shows its premium bar, and clicking it starts
        // UpgradeActivity instead of a chart.
        assertEquals(View.VISIBLE, putts.findViewById(R.id.premiumBar).getVisibility());
        putts.performClick();
        assertEquals(UpgradeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }


    @Test
    public void optionsCountTheSavedRoundsAndKeepPremiumIntervalsLocked() {
        StatisticsOptionsActivity activity = Robolectric.buildActivity(StatisticsOptionsActivity.class).setup().get();
        TextView count = activity.findViewById(R.id.textViewRoundCount);
        // Rounds stored before this test count too.
        assertTrue(count.getText().toString(),
                count.getText().toString().endsWith((roundsBefore + 2) + " TOTAL ROUNDS MATCHING THE OPTIONS"));
        // The options screen keeps the chosen interval as a proto under the "interval" key;
        // reading it with an empty builder gives the default when nothing is stored.
        Prefs prefs = ContextHelper2.getInstance(activity).getPrefs();

        // No interval chosen yet: all time, which is free. The licence stand-in refuses, so another preset
        // opens the premium prompt and is not stored.
        assertEquals(Interval.Preset.ALL_TIME, ((Interval) prefs.getProto("interval", Interval.newBuilder())).getPreset());
        // The view argument is not needed to open the dialog, so null is passed.
        activity.showIntervalsDialog(null);
        Dialog intervals = ShadowDialog.getLatestDialog();
        // The position is one past the preset's index in Interval.Preset.values(), which takes the
        // dialog list to hold one row ahead of the presets in their declared order.
        pickDialogItem(intervals().indexOf(Interval.Preset.LAST_10_ROUNDS) + 1);
        // The stored preset is still ALL_TIME, so the locked choice was not saved.
        assertEquals(Interval.Preset.ALL_TIME, ((Interval) prefs.getProto("interval", Interval.newBuilder())).getPreset());
        // The newest dialog is a different, showing one: the premium prompt opened by the locked
        // choice.
        assertTrue(ShadowDialog.getLatestDialog() != intervals && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void customRangeIsStoredAsWholeDaysAndAnInvalidOneIsNotSaved() {
        Prefs prefs = ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getPrefs();
        // A start at 15:30:00 on some day, so the saved value shows whether the time of day was
        // cut off.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(2026, java.util.Calendar.MARCH, 10, 15, 30, 0);
        // Only a start timestamp is stored and no end, which the custom range screen shows as an
        // open range ending now.
        prefs.putProto("interval", Interval.newBuilder().setStartTs(day.getTimeInMillis()).build());

        // Opened by the options' custom interval (premium); "Now" keeps the range open, back saves whole days.
        org.robolectric.android.controller.ActivityController<com.pelsatro.golfpad.statistics.options.CustomDateActivity> c =
                Robolectric.buildActivity(com.pelsatro.golfpad.statistics.options.CustomDateActivity.class).setup();
        com.pelsatro.golfpad.statistics.options.CustomDateActivity activity = c.get();
        assertTrue(((android.widget.CheckBox) activity.findViewById(R.id.checkBoxNow)).isChecked());
        // Back saves the range shown and leaves the screen.
        activity.onBackPressed();
        // The expected start is the same day at local midnight, with hours, minutes, seconds and
        // milliseconds all zero.
        day.set(java.util.Calendar.HOUR_OF_DAY, 0); day.set(java.util.Calendar.MINUTE, 0); day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        Interval saved = (Interval) prefs.getProto("interval", Interval.newBuilder());
        assertEquals(day.getTimeInMillis(), saved.getStartTs());
        // An end of 0 stands for a range still open, as the checked "Now" box showed.
        assertEquals(0L, saved.getEndTs());

        // An end picked before the start shows the error, and back leaves the stored range as it was.
        activity = Robolectric.buildActivity(com.pelsatro.golfpad.statistics.options.CustomDateActivity.class).setup().get();
        // Unchecking "Now" lets an end date be picked.
        activity.findViewById(R.id.checkBoxNow).performClick();
        activity.findViewById(R.id.textViewToDate).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picked end is nine days before the stored start, so the range is invalid.
        picker.updateDate(2026, java.util.Calendar.MARCH, 1);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the date picker's positive button, which checks the range
        // and shows the error text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewErrorMessage).getVisibility());
        activity.onBackPressed();
        // With the error showing, back keeps the screen open instead of saving.
        assertFalse(activity.isFinishing());
        // The stored interval is unchanged from the one saved by the first screen.
        assertEquals(saved, prefs.getProto("interval", Interval.newBuilder()));
    }

    /**
     * Switching from a preset to a custom range fills the start date from the rounds in the
     * history.
     */
    @Test
    public void customRangeFromAPresetStartsAtTheOldestRound() {
        // A third round thirty days after the other two.
        ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getHistoryManager()
                .insertRound(round("chart-later", 30L * 86_400_000L, 1));
        // An ALL_TIME preset rather than start and end timestamps, so the screen has no stored
        // custom dates to show.
        ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getPrefs()
                .putProto("interval", Interval.newBuilder().setPreset(Interval.Preset.ALL_TIME).build());

        // The expected start is 400,000 ms, the start of chart-old (its 1,000,000 ms finish minus
        // 600,000 ms), formatted with the device's date format as the screen shows it.
        com.pelsatro.golfpad.statistics.options.CustomDateActivity activity =
                Robolectric.buildActivity(com.pelsatro.golfpad.statistics.options.CustomDateActivity.class).setup().get();
        // The new range starts on the day of the oldest round (chart-old), not of the newest.
        assertEquals(android.text.format.DateFormat.getDateFormat(activity).format(new java.util.Date(400_000L)),
                ((TextView) activity.findViewById(R.id.textViewFromDate)).getText().toString());
    }

    /**
     * The hole extra is zero-based, so hole_number 1 is the course's second hole.
     */
    @Test
    public void clubUsageKeepsItsHoleWhenRecreated() {
        HistoryManager history = ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getHistoryManager();
        // The screen is given the course id of the course the newer saved round was played on.
        String courseId = history.getRounds().stream().filter(r -> "chart-new".equals(r.getRoundId())).findFirst().get()
                .getOwnerCourseContainer().getFullId();
        Intent usageIntent = new Intent(RuntimeEnvironment.getApplication(), ClubsUsageActivity.class)
                .putExtra("course_id", courseId).putExtra("hole_number", 1);
        org.robolectric.android.controller.ActivityController<ClubsUsageActivity> usage =
                Robolectric.buildActivity(ClubsUsageActivity.class, usageIntent).setup();
        // A rotation recreates the screen: it stays on hole 2.
        usage.recreate();
        // After recreate() the title still ends with " - Hole 2", so the hole number was kept
        // through the new instance.
        TextView title = usage.get().findViewById(R.id.textViewTitle);
        assertTrue(title.getText().toString(), title.getText().toString().endsWith(" - Hole 2"));
    }

    /**
     * Metres in one degree of latitude on a sphere of radius 6,371,000 m: 6,371,000 × π / 180 ≈
     * 111,195 m, so 300 m is about 0.0027 degrees.
     */
    private static final double METRES_PER_DEGREE = 6371000 * Math.PI / 180;

    /** A point metres north of the flag at (0, 1). */
    private static Position at(double metres) {
        // Only the latitude changes with the distance; the longitude stays at 1, so all points lie
        // on one north-south line.
        return Position.newBuilder().setLat((float) (metres / METRES_PER_DEGREE)).setLon(1f).build();
    }

    /**
     * A stroke placed on the map at the given distance north of the flag, with a GPS reading at
     * that point and the given lie.
     */
    private static Stroke.Builder shot(Stroke.StrokeType type, double metres, Stroke.LieType lie) {
        return Stroke.newBuilder().setType(type).setLieType(lie).setSource(Stroke.StrokeSource.MAP_TAP)
                .setGpsState(GpsEvent.newBuilder().setType(GpsEvent.EventType.READING).setPos(at(metres)));
    }

    /**
     * Round in play on a par 4 and a par 3 (green around the flag at (0, 1)); on the par 4 the round of the
     * strokes-gained rule: driver from 400 yd, 140 yd from the fairway, putts from 20 ft and 3 ft: -0.01.
     */
    private static RoundManager playRound() {
        // The green's front, middle and back lie 10 m south of, at, and 10 m north of the flag at
        // (0, 1).
        Green green = Green.newBuilder().setFront(at(-10)).setMiddle(at(0)).setBack(at(10)).build();
        Course course = Course.newBuilder().setName("Gained Links").setNewCourseId("sg-1")
                .addHole(Hole.newBuilder().setPar(4).setGreen(green))
                .addHole(Hole.newBuilder().setPar(3).setGreen(green)).build();
        // The round manager is the ContextHelper2 one, so the round in play is seen by the screens
        // the test opens and must be cleared afterwards.
        RoundManager rm = ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getRoundManager();
        // The course is set on the new round service before the round is started.
        rm.createNewRoundService(true).setCourse(CourseContainer.regular(course));
        rm.startNewRound();
        RoundService rs = rm.getCurrentRoundService();
        // Both holes get their flag at (0, 1), the point all stroke distances are measured from.
        rs.setFlagPosition(at(0), RoundEventSource.APP, 0);
        rs.setFlagPosition(at(0), RoundEventSource.APP, 1);
        // Distances in metres: 400 yd × 0.9144 = 365.76, 140 yd = 128.016, 20 ft × 0.3048 = 6.096
        // and 3 ft = 0.9144; only hole 0 is played, for a score of 4.
        rs.saveHolePlay(HolePlay.newBuilder()
                .addStroke(shot(Stroke.StrokeType.REGULAR, 400 * 0.9144, Stroke.LieType.TEESHOT)
                        .setClub(Club.newBuilder().setType(Club.ClubType.DRIVER)))
                .addStroke(shot(Stroke.StrokeType.REGULAR, 140 * 0.9144, Stroke.LieType.FAIRWAY))
                .addStroke(shot(Stroke.StrokeType.PUTT, 20 * 0.3048, Stroke.LieType.GREEN))
                .addStroke(shot(Stroke.StrokeType.PUTT, 3 * 0.3048, Stroke.LieType.GREEN)), RoundContainer.SELF_INDEX, 0);
        return rm;
    }

    /**
     * Strokes gained for the round in play, and the per-hole detail screen opened from it.
     */
    @Test
    public void strokesGainedOfTheRoundInPlayAndItsHoleDetails() {
        RoundManager rm = playRound();
        // The finally block clears the round in play so it does not carry into other tests through
        // the shared round manager.
        try {
            StrokesGainedStatsActivity activity = Robolectric.buildActivity(StrokesGainedStatsActivity.class).setup().get();
            ListView list = activity.findViewById(R.id.listViewStats);
            ListAdapter adapter = list.getAdapter();
            // Tee, approach, short game, putting, total, then the link to the round's details.
            assertEquals(6, adapter.getCount());
            // Row 0 is tee shots, the first of the four categories before the total at row 4.
            View tee = adapter.getView(0, null, list);
            assertEquals(ShotStats.GAINED_TEE_SHOTS.getName(), ((TextView) tee.findViewById(R.id.rowLabel)).getText().toString());
            // The licence stand-in refuses: only the total is shown, the categories are locked.
            assertEquals(View.VISIBLE, tee.findViewById(R.id.premiumBar).getVisibility());
            // The total row shows the round's value, -0.01, in its current-value field.
            View total = adapter.getView(4, null, list);
            assertEquals("-0.01", ((TextView) total.findViewById(R.id.currentValue)).getText().toString());

            // The last row starts the detail screen, whose intent is reused to build that screen
            // below.
            adapter.getView(5, null, list).performClick();
            Intent details = shadowOf(activity).getNextStartedActivity();
            assertEquals(StrokesGainedDetailActivity.class.getName(), details.getComponent().getClassName());

            // One row per hole played: hole 1 in 4, -0.01, one label per stroke.
            StrokesGainedDetailActivity detail = Robolectric.buildActivity(StrokesGainedDetailActivity.class, details)
                    .setup().get();
            ViewGroup rows = detail.findViewById(R.id.strokesGainedDetailRows);
            assertEquals(2, rows.getChildCount());
            View row = rows.getChildAt(0);
            assertEquals("#1", ((TextView) row.findViewById(R.id.strokesGainedRowHole)).getText().toString());
            assertEquals("4", ((TextView) row.findViewById(R.id.strokesGainedRowScore)).getText().toString());
            assertEquals("-0.01", ((TextView) row.findViewById(R.id.strokesGainedRowValue)).getText().toString());
            FlowLayout clubs = row.findViewById(R.id.strokesGainedRowClubs);
            // The clubs row holds one label for each of the hole's four strokes, the driver's name
            // first.
            assertEquals(4, clubs.getChildCount());
            assertEquals(ClubUtils.getTypeName(Club.newBuilder().setType(Club.ClubType.DRIVER).build()),
                    ((TextView) clubs.getChildAt(0)).getText().toString());
        } finally {
            rm.clearCurrentRound();
        }
    }

    /**
     * Same lookup as rowLabelled, cast to ViewGroup so callers can search inside the row.
     */
    private static ViewGroup rowNamed(ViewGroup container, String label) {
        return (ViewGroup) rowLabelled(container, label);
    }

    /**
     * Walks from the list of played courses to the hole list, one hole's statistics, the club
     * usage of that hole, and the map of its drives.
     */
    @Test
    public void courseStatisticsFromTheCourseListDownToAHole() {
        CourseListActivity courses = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        ListView list = courses.findViewById(R.id.listViewPlayedCourses);
        // Index of the "Chart Links" row in the course list, found by its title text.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list);
            // Average of the two rounds: (63 + 81) / 2 = 72.0.
            if ("Chart Links".contentEquals(((TextView) view.findViewById(R.id.textViewTitle)).getText())) {
                row = i;
                // 63 and 81 strokes: two rounds, the average, the best round and the hardest hole.
                assertEquals("Rounds: 2", ((TextView) view.findViewById(R.id.textViewVal1)).getText().toString());
                assertEquals("Average: 72.0", ((TextView) view.findViewById(R.id.textViewVal2)).getText().toString());
            }
        }
        // Clicking the course's row starts the hole list for that course.
        list.performItemClick(null, row, row);
        Intent holesIntent = shadowOf(courses).getNextStartedActivity();
        assertEquals(HoleListActivity.class.getName(), holesIntent.getComponent().getClassName());

        // One item per hole: hole 1 (par 4) in 3 and 4 strokes with 1 and 2 putts.
        HoleListActivity holes = Robolectric.buildActivity(HoleListActivity.class, holesIntent).setup().get();
        ListView holeList = holes.findViewById(R.id.listViewCourseHoles);
        // One item for each of the course's 18 holes.
        assertEquals(18, holeList.getAdapter().getCount());
        actionlist.ActionItem first = (actionlist.ActionItem) holeList.getAdapter().getItem(0);
        assertEquals("Hole 1 Par 4", first.title);
        // Hole 1 was played in 3 and 4 strokes, average 3.5, which is 0.50 under its par 4; its
        // putts were 1 and 2, average 1.5.
        assertTrue(first.subtitle, first.subtitle.startsWith("Score: par -0.50   Putts: 1.5"));
        holeList.performItemClick(null, 0, 0);
        Intent holeIntent = shadowOf(holes).getNextStartedActivity();
        // The hole list passes the zero-based hole index, 0 for hole 1.
        assertEquals(0, holeIntent.getIntExtra("hole_number", -1));

        HoleStatisticsActivity hole = Robolectric.buildActivity(HoleStatisticsActivity.class, holeIntent).setup().get();
        ViewGroup container = hole.findViewById(R.id.container);
        assertEquals("1", ((TextView) hole.findViewById(R.id.textViewHole)).getText().toString());
        assertEquals("4", ((TextView) hole.findViewById(R.id.textViewPar)).getText().toString());
        // The hole screen shows the same average score as the hole list: 3.5 − 4 = −0.50.
        assertEquals("par -0.50", ((TextView) rowNamed(container, RoundStats.AVERAGE_SCORE.getName()).findViewById(R.id.avgValue)).getText().toString());
        // The driver was the only tee club: the club choice leads to the club usage of the hole.
        rowNamed(container, "Club choice").performClick();
        // The driver was the only club recorded on this hole's tee shots, so the usage list has
        // one row.
        Intent usageIntent = shadowOf(hole).getNextStartedActivity();
        assertEquals(ClubsUsageActivity.class.getName(), usageIntent.getComponent().getClassName());
        ClubsUsageActivity usage = Robolectric.buildActivity(ClubsUsageActivity.class, usageIntent).setup().get();
        ListView clubs = usage.findViewById(R.id.listViewClubs);
        assertEquals(1, clubs.getAdapter().getCount());
        View driver = clubs.getAdapter().getView(0, null, clubs);
        // Two drives, one in each saved round, and both with the driver, so it has 100% of the tee
        // shots.
        assertEquals("2", ((TextView) driver.findViewById(R.id.currentValue)).getText().toString());
        assertEquals("100%", ((TextView) driver.findViewById(R.id.avgValue)).getText().toString());

        // The licence stand-in refuses: putts are locked and lead to the upgrade.
        View putts = rowNamed(container, RoundStats.PUTTS.getName());
        assertEquals(View.VISIBLE, putts.findViewById(R.id.premiumBar).getVisibility());
        putts.performClick();
        assertEquals(UpgradeActivity.class.getName(), shadowOf(hole).getNextStartedActivity().getComponent().getClassName());

        // The map of the drives opens on the hole shown and hands back the hole it ends on.
        rowNamed(container, "Map view").performClick();
        // The map is started for a result so it can hand back the hole it ends on.
        Intent mapIntent = shadowOf(hole).getNextStartedActivityForResult().intent;
        assertEquals(MapMode.DRIVING.ordinal(), mapIntent.getIntExtra("map_mode", -1));
        ShotsMapActivity map = Robolectric.buildActivity(ShotsMapActivity.class, mapIntent).setup().get();
        assertFalse(map.isFinishing());
        map.onBackPressed();
        // Back ends the map on the hole it opened with and returns its zero-based index, 0.
        assertEquals(0, shadowOf(map).getResultIntent().getIntExtra("selected_hole", -1));
    }

    /**
     * Next and previous buttons move between holes without going past the last hole.
     */
    @Test
    public void holeStatisticsStepThroughTheHolesWithinTheCourse() {
        CourseListActivity courses = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        // The course id is read from the statistics helper's rounds, the newer saved round's
        // course, and the screen opens on hole_number 17, the last hole.
        Intent holeIntent = new Intent(RuntimeEnvironment.getApplication(), HoleStatisticsActivity.class)
                .putExtra("course_id", courses.getStatsHelper().getRounds(null).stream()
                        .filter(r -> "chart-new".equals(r.getRoundId())).findFirst().get()
                        .getOwnerCourseContainer().getFullId())
                .putExtra("hole_number", 17);
        HoleStatisticsActivity hole = Robolectric.buildActivity(HoleStatisticsActivity.class, holeIntent).setup().get();
        TextView number = hole.findViewById(R.id.textViewHole);
        assertEquals("18", number.getText().toString());
        // On the last hole "next" leaves the screen on hole 18.
        hole.onButtonNextClick(null);
        assertEquals("18", number.getText().toString());
        // "Previous" goes back one hole to 17, which is index 16 and so a par 3.
        hole.onButtonPrevClick(null);
        assertEquals("17", number.getText().toString());
        // Hole 17, a par 3 played in 4 and 5: no tee club, so no driving section.
        ViewGroup container = hole.findViewById(R.id.container);
        // Hole 17 was played in 4 and 5 strokes, average 4.5 against par 3: +1.50.
        assertEquals("par +1.50", ((TextView) rowNamed(container, RoundStats.AVERAGE_SCORE.getName()).findViewById(R.id.avgValue)).getText().toString());
        // The tee shots on this hole have no club, so no "driving" heading appears among the
        // container's children.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            assertFalse(child instanceof TextView && "driving".contentEquals(((TextView) child).getText()));
        }

        // A course without rounds closes the screen.
        HoleStatisticsActivity none = Robolectric.buildActivity(HoleStatisticsActivity.class,
                new Intent().putExtra("course_id", "no-such-course")).setup().get();
        // A course id with no saved rounds leaves the hole screen nothing to show, so it finishes
        // during setup.
        assertTrue(none.isFinishing());
    }

    /**
     * Each menu item starts a statistics screen; the list's items depend on whose statistics the
     * prefs select.
     */
    @Test
    public void statisticsMenuOpensEachSection() {
        StatisticsActivity menu = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        ListView list = menu.findViewById(R.id.listSummaryActions);
        // The user's statistics: all nine sections.
        assertEquals(9, list.getAdapter().getCount());
        // Each entry records the started screen's class name relative to the app package and its
        // extra_section, or -1 when the intent has no section.
        String[] opened = new String[9];
        for (int i = 0; i < 9; i++) {
            list.performItemClick(null, i, i);
            // Each click's intent is taken off the started-activity queue straight away, so entry
            // i belongs to item i.
            Intent next = shadowOf(menu).getNextStartedActivity();
            opened[i] = next.getComponent().getShortClassName() + ":" + next.getIntExtra("extra_section", -1);
        }
        assertEquals(".statistics.round.RoundStatisticsActivity:" + RoundStatSection.OVERVIEW.ordinal(), opened[0]);
        assertEquals(".statistics.StrokesGainedStatsActivity:-1", opened[1]);
        assertEquals(".statistics.club.activities.ClubListActivity:-1", opened[2]);
        assertEquals(".statistics.course.CourseListActivity:-1", opened[3]);
        assertEquals(".statistics.round.RoundStatisticsActivity:" + RoundStatSection.PAR_5_SCORING.ordinal(), opened[8]);

        // Another player's statistics leave out strokes gained, clubs and courses.
        Prefs prefs = ContextHelper2.getInstance(menu).getPrefs();
        // Selecting another contact's statistics; the finally block puts back "self" so later
        // tests see the user's own statistics.
        prefs.putString("contactId", "buddy");
        try {
            StatisticsActivity other = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
            ListView otherList = other.findViewById(R.id.listSummaryActions);
            // The other player's menu has three fewer items than the user's nine.
            assertEquals(6, otherList.getAdapter().getCount());
            otherList.performItemClick(null, 1, 1);
            // In this shorter menu the second item opens the fairways section.
            assertEquals(RoundStatSection.FAIRWAYS.ordinal(),
                    shadowOf(other).getNextStartedActivity().getIntExtra("extra_section", -1));
        } finally {
            prefs.putString("contactId", "self");
        }
    }

    /**
     * Clubs in the bag open a paged club statistics screen, and the screen hands back the page it
     * was on.
     */
    @Test
    public void clubListOpensTheClubsStatisticsPages() {
        // AsyncTask work then runs straight away on the calling thread, so the club list is filled
        // once the looper is idled.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // open_setting_tab makes a picked club open its statistics on the settings page.
        ClubListActivity clubs = Robolectric.buildActivity(ClubListActivity.class,
                new Intent().putExtra("open_setting_tab", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = clubs.findViewById(R.id.listViewClubs);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The bag's clubs but the putter, under their header.
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("IN YOUR BAG", ((TextView) header.findViewById(R.id.rowLabel)).getText().toString());
        View driver = list.getAdapter().getView(1, null, list);
        assertEquals(ClubUtils.getTypeName(Club.newBuilder().setType(Club.ClubType.DRIVER).build()),
                ((TextView) driver.findViewById(R.id.rowLabel)).getText().toString());
        // Item 1 is the driver, the first club below the header at item 0.
        list.performItemClick(null, 1, 1);
        // The club statistics are started for a result and get page index 3, the settings page,
        // from the open_setting_tab extra.
        Intent open = shadowOf(clubs).getNextStartedActivityForResult().intent;
        // Opened from the club selection: on the settings page.
        assertEquals(3, open.getIntExtra("stat_page_index", -1));

        // The same intent is reused with the page index changed to 0, so the screen opens on the
        // summary page.
        ClubStatisticsActivity stats = Robolectric.buildActivity(ClubStatisticsActivity.class,
                open.putExtra("stat_page_index", 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = stats.findViewById(R.id.pager);
        // Four pages, the first titled "Summary".
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Summary", pager.getAdapter().getPageTitle(0));
        // The summary page: 18 drives over the two saved rounds.
        ViewGroup summary = stats.findViewById(R.id.clubStatsList);
        View shots = rowLabelled(summary, ShotStats.SHOTS_COUNT.getName());
        // Nine drives with the driver in each of the two saved rounds: 9 × 2 = 18.
        assertEquals("18", ((TextView) shots.findViewById(R.id.avgValue)).getText().toString());

        // Moving to page 3 before changing club; the result then carries 3, the page shown when
        // the change was asked for.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        stats.onClubChangeClick(null);
        assertEquals(3, shadowOf(stats).getResultIntent().getIntExtra("stat_page_index", -1));
    }

    /**
     * A second course is played so the course dialog has two names to sort.
     */
    @Test
    public void courseChoiceListsThePlayedCoursesInAscendingNameOrder() {
        // round() has already put its 18 holes into the course, so the copy made with toBuilder
        // keeps them and changes only the id and name.
        Round.Builder alpha = round("chart-alpha", 3_000_000L, 1);
        alpha.setCourse(alpha.getCourse().toBuilder().setNewCourseId("stats-2").setName("Alpha Links"));
        ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getHistoryManager().insertRound(alpha);

        StatisticsOptionsActivity activity = Robolectric.buildActivity(StatisticsOptionsActivity.class).setup().get();
        activity.showCoursesDialog(null);
        // The course choices are read from the list adapter of the newest dialog, in display
        // order.
        ListAdapter adapter = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i).toString());
        }
        // "All courses" first, then the played courses A to Z.
        assertEquals("All courses", names.get(0));
        // The names are in the failure message; "Alpha Links" must come after the first entry and
        // before "Chart Links".
        assertTrue(names.toString(), names.indexOf("Alpha Links") > 0
                && names.indexOf("Alpha Links") < names.indexOf("Chart Links"));
    }

    /**
     * The presets in their declared order, so indexOf gives each preset's place in the interval
     * dialog's preset rows.
     */
    private static java.util.List<Interval.Preset> intervals() {
        return java.util.Arrays.asList(Interval.Preset.values());
    }

    /**
     * Clicks the row at the given position in the newest AlertDialog's list.
     */
    private static void pickDialogItem(int position) {
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, position, position);
        // Idling runs the work the click posts, such as opening another dialog, before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
