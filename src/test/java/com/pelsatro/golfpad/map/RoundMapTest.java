package com.pelsatro.golfpad.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.gameround.RoundManager;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.map.round.RoundMapActivity;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.TeeBox;
import com.pelsatro.golfpad.score.ScoreCardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import base.ContextHelper2;
import geometry.PositionEncoder;

/**
 * The round map: opened from the scorecard on a started round; a stroke moved on it is saved in
 * the round, and the map's cancel takes the move back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoundMapTest {
    private static ContextHelper2 helper() {
        return ContextHelper2.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A started round on 18 par-4 holes, each running 333.6 m north from its tee to its green. */
    private static LiveRoundService startRound() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        Course.Builder course = Course.newBuilder().setName("Map Links").setNewCourseId("c-map");
        for (int i = 0; i < 18; i++) {
            double lat = 47.0 + i * 0.003;
            course.addHole(Hole.newBuilder().setPar(4)
                    .addTee(TeeBox.newBuilder().setPos(GeoUtils.makePos(lat, 8.0)))
                    .setGreen(Green.newBuilder().setMiddle(GeoUtils.makePos(lat + 0.003, 8.0))));
        }
        RoundManager rm = helper().getRoundManager();
        LiveRoundService s = rm.createNewRoundService(true);
        s.setCourse(CourseContainer.regular(course.build()));
        rm.startNewRound();
        return s;
    }

    @After
    public void clearRound() {
        helper().getRoundManager().clearCurrentRound();
    }

    @Test
    public void strokeMovedOnTheMapIsSavedInTheRound() {
        LiveRoundService round = startRound();
        round.addStroke(Stroke.newBuilder().setType(Stroke.StrokeType.REGULAR)
                .setGpsState(GeoUtils.toGpsEvent(GeoUtils.makePos(47.0, 8.0))).build(), 0, RoundEventSource.APP);

        ScoreCardActivity card = Robolectric.buildActivity(ScoreCardActivity.class).setup().get();
        shadowOf(card).clickMenuItem(R.id.action_map);
        Intent open = shadowOf(card).getNextStartedActivity();
        assertEquals(RoundMapActivity.class.getName(), open.getComponent().getClassName());
        RoundMapActivity map = Robolectric.buildActivity(RoundMapActivity.class, open).setup().get();
        assertFalse(map.isFinishing());
        // No Google map becomes ready here: the buttons wait for it.
        assertFalse(map.mapReady);

        // What the stroke markers' drop handler does with the first stroke of the hole, dropped twice.
        map.viewModel.moveStroke(map.roundService, 0, 0, new LatLng(47.0006, 8.0001));
        map.viewModel.moveStroke(map.roundService, 0, 0, new LatLng(47.0012, 8.0003));

        Position moved = round.getRoundOwnerHoleCursor(0).getStroke(0).getGpsState().getPos();
        assertEquals(47.0012, moved.getLat(), 1e-5);
        assertEquals(8.0003, moved.getLon(), 1e-5);
        assertEquals(1, round.getRoundOwnerHoleCursor(0).getStrokeCount());
        // The round service writes its file a second after the last change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Round.Builder saved = Round.newBuilder();
        round.getProtoFile().load(saved);
        assertEquals(47.0012, saved.getOwnerHole(0).getStroke(0).getGpsState().getPos().getLat(), 1e-5);

        // Cancel takes back all that changed on the map, not the stroke entered before it opened.
        map.findViewById(R.id.cancel_button).performClick();
        assertTrue(map.isFinishing());
        assertEquals(1, round.getRoundOwnerHoleCursor(0).getStrokeCount());
        assertEquals(47.0, round.getRoundOwnerHoleCursor(0).getStroke(0).getGpsState().getPos().getLat(), 1e-5);
    }

    @Test
    public void lookAheadPointFollowsTheCentreLineFromTheTee() {
        Position tee = GeoUtils.makePos(47.0, 8.0);
        // A dogleg: 222 m north, then east.
        Position corner = GeoUtils.makePos(47.002, 8.0);
        Position green = GeoUtils.makePos(47.002, 8.004);
        double first = GeoUtils.distance(tee, corner);
        Position p = PositionEncoder.pointAlong(Arrays.asList(corner, green), tee, first + 100);
        assertEquals(100, GeoUtils.distance(corner, p), 0.5);
        assertEquals(47.002, p.getLat(), 1e-4);
        // Past the end of the line: its last point.
        assertEquals(green, PositionEncoder.pointAlong(Arrays.asList(corner, green), tee, 5000));
    }
}
