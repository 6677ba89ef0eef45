package com.pelsatro.golfpad.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.main.core.ui.chart.pager.ChartPagerAdapter;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.statistics.chart.ChartActivity;
import com.pelsatro.golfpad.stats.chart.ChartData;
import com.pelsatro.golfpad.stats.common.HoleFilter;
import com.pelsatro.golfpad.stats.round.computer.RoundStats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import base.ContextHelper2;

/** The statistics screens over the rounds saved in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsScreensTest {

    /** An 18-hole round of the user: par 4s then par 3s (nine each), every hole in 2 shots plus the given putts. */
    private static Round.Builder round(String id, long finishedMs, int putts) {
        Course.Builder course = Course.newBuilder().setNewCourseId("stats-1").setName("Chart Links");
        Round.Builder round = Round.newBuilder().setRoundId(id).setCourse(course).setFinishTimestampMs(finishedMs)
                .setStartTimestampMs(finishedMs - 600_000L)
                .setOwnerContact(Contact.newBuilder().setContactId("self"));
        for (int i = 0; i < 18; i++) {
            course.addHole(Hole.newBuilder().setPar(i < 9 ? 4 : 3));
            HolePlay.Builder hole = HolePlay.newBuilder();
            hole.addStroke(Stroke.newBuilder().setType(Stroke.StrokeType.REGULAR));
            hole.addStroke(Stroke.newBuilder().setType(Stroke.StrokeType.REGULAR));
            for (int p = 0; p < putts + (i < 9 ? 0 : 1); p++) {
                hole.addStroke(Stroke.newBuilder().setType(Stroke.StrokeType.PUTT));
            }
            round.addOwnerHole(hole);
        }
        return round.setCourse(course);
    }

    @Before
    public void saveRounds() {
        HistoryManager history = ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getHistoryManager();
        // Older round: 1 putt on the par 4s, 2 on the par 3s; newer: 2 and 3.
        history.insertRound(round("chart-old", 1_000_000L, 1)).insertRound(round("chart-new", 2_000_000L, 2));
    }

    private static ChartActivity chart(int creatorOrdinal, String parFilter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class)
                .putExtra("round_stats_creators", new int[]{creatorOrdinal})
                .putExtra("round_stat_index", 0);
        if (parFilter != null) {
            intent.putExtra("par_filter", parFilter);
        }
        ChartActivity activity = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ChartPagerAdapter.ChartView chartView(ChartActivity activity) {
        ViewPager pager = activity.findViewById(R.id.chartPager);
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        return (ChartPagerAdapter.ChartView) page.getChildAt(page.getChildCount() - 1);
    }

    @Test
    public void chartScreenDrawsTheSavedRoundsSeries() {
        ChartActivity activity = chart(RoundStats.AVERAGE_PUTTS.ordinal(), null);
        ChartPagerAdapter.ChartView view = chartView(activity);
        ChartData data = view.drawer.getChartData();

        // One point per saved round, newest first: 2.5 then 1.5 putts a hole over the 18 holes.
        assertEquals(2, data.getPointsCount());
        assertEquals(2.5f, data.getValues().get(0)[0].getValue(), 1e-6);
        assertEquals(1.5f, data.getValues().get(1)[0].getValue(), 1e-6);
        // The points are laid out on the view and drawn.
        view.layout(0, 0, 400, 300);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        assertTrue(data.getValues().get(0)[0].getY() < data.getValues().get(1)[0].getY());
    }

    @Test
    public void parFilterChartsOnlyThoseHoles() {
        ChartActivity activity = chart(RoundStats.AVERAGE_PUTTS.ordinal(), HoleFilter.ParFilter.PAR3.name());
        ChartData data = chartView(activity).drawer.getChartData();
        assertEquals(3f, data.getValues().get(0)[0].getValue(), 1e-6);
        assertEquals(2f, data.getValues().get(1)[0].getValue(), 1e-6);
    }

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

    @Test
    public void noStatInTheIntentShowsNothing() {
        ChartActivity activity = Robolectric.buildActivity(ChartActivity.class,
                new Intent().putExtra("other", 1)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
