package com.pelsatro.golfpad.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.gameround.RoundManager;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.map.round.RoundMapActivity;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.TeeBox;
import com.google.android.gms.maps.MapFragment;
import com.pelsatro.golfpad.course.edit.EditCourseHolesActivity;
import com.pelsatro.golfpad.course.edit.EditHoleActivity;
import com.pelsatro.golfpad.course.selection.CourseSelectionActivity;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.statistics.course.HoleStatisticsActivity;
import com.pelsatro.golfpad.statistics.course.map.ShotsMapActivity;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.pelsatro.golfpad.launcher.MainActivity;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.round.settings.RoundSettingsActivity;
import com.pelsatro.golfpad.score.ScoreCardActivity;
import com.pelsatro.golfpad.settings.ShotTrackingPrefsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import base.ContextHelper2;
import geometry.PositionEncoder;

/**
 * The map screens on the stand-in of the device's maps module, driven by touches on the map view:
 * the round map (from the scorecard of a round started from the launcher; strokes dragged on it
 * are saved, its cancel takes them back), the hole editor and the drives map of a played course.
 */
@RunWith(RobolectricTestRunner.class)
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The 9-hole course the course picker hands back: each hole 333.6 m north from tee to green. */
    private static Course pickedCourse() {
        Course.Builder course = Course.newBuilder().setName("Map Links").setNewCourseId("c-map");
        for (int i = 0; i < 9; i++) {
            double lat = 47.0 + i * 0.004;
            course.addHole(Hole.newBuilder().setPar(4)
                    .addTee(TeeBox.newBuilder().setPos(GeoUtils.makePos(lat, 8.0)))
                    .setGreen(Green.newBuilder().setMiddle(GeoUtils.makePos(lat + 0.003, 8.0))));
        }
        return course.build();
    }

    /** From the launcher: start a round, take the picked course; the launcher then shows the scorecard. */
    private static ActivityController<ScoreCardActivity> scorecardOfARoundStartedFromTheLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isFirstRun", false).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        while (shadowOf(menu).getNextStartedActivity() != null) {
        }
        menu.findViewById(R.id.buttonStartNewRound).performClick();
        Activity settings = Robolectric.buildActivity(RoundSettingsActivity.class, next(menu, RoundSettingsActivity.class)).setup().get();
        idle();
        settings.findViewById(R.id.startButton).performClick();
        Intent picker = next(settings, CourseSelectionActivity.class);
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("courses", CourseList.newBuilder().addCourse(pickedCourse()).build().toByteArray()));
        idle();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next(settings, MainActivity.class)).setup().get();
        idle();
        ActivityController<ScoreCardActivity> card = Robolectric.buildActivity(ScoreCardActivity.class, next(again, ScoreCardActivity.class)).setup();
        idle();
        return card;
    }

    /** The map screen the intent opens, once its map is ready. */
    private static RoundMapActivity openMap(Intent open) {
        RoundMapActivity map = Robolectric.buildActivity(RoundMapActivity.class, open).setup().get();
        idle();
        assertTrue(map.mapReady);
        return map;
    }

    /** The map a screen's map fragment hands over, as the screen got it. */
    private static GoogleMap mapOf(Activity screen) {
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) screen.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    private static View mapView(Activity map) {
        return map.getFragmentManager().findFragmentById(R.id.map).getView();
    }

    private static void touch(View view, int action, long down, Point p) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, p.x, p.y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger's tap on the map view at this point. */
    static void tap(View view, Point p) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, p);
        touch(view, MotionEvent.ACTION_UP, down, p);
        idle();
    }

    /** A long press at from, then the finger moves to to and lifts: a marker there is dragged. */
    static void drag(View view, Point from, Point to) {
        long down = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, down, from);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(view, MotionEvent.ACTION_MOVE, down, new Point((from.x + to.x) / 2, (from.y + to.y) / 2));
        touch(view, MotionEvent.ACTION_MOVE, down, to);
        touch(view, MotionEvent.ACTION_UP, down, to);
        idle();
    }

    /**
     * A round started from the launcher: the scorecard's map button opens the round map on the
     * hole, its flag marker at the green (a drag of it sets the hole's flag where it is dropped);
     * "+ Shot" with the GPS on and no fix offers the map ("Use map"), a tap puts the shot there,
     * OK saves it, and the scorecard shows the shot's distance from those coordinates.
     */
    @Test
    public void roundMapFromTheScorecardShowsTheHoleAndPlacesTheShotTapped() {
        // The GPS is on, with no fix yet.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        ActivityController<ScoreCardActivity> cardScreen = scorecardOfARoundStartedFromTheLauncher();
        ScoreCardActivity card = cardScreen.get();
        LiveRoundService round = helper().getRoundManager().getLiveRoundService();
        assertEquals("Map Links", round.getCourseContainer().getCourse().getName());

        shadowOf(card).clickMenuItem(R.id.action_map);
        RoundMapActivity map = openMap(next(card, RoundMapActivity.class));
        GoogleMap google = map.mapDisplay.map;
        View view = mapView(map);
        // The hole fills the map: tee and green inside it, the tee below the green.
        Point tee = google.getProjection().toScreenLocation(new LatLng(47.0, 8.0));
        Point flag = google.getProjection().toScreenLocation(new LatLng(47.003, 8.0));
        assertTrue(flag.y >= 0 && tee.y < view.getHeight() && tee.y > flag.y);
        assertEquals(view.getWidth() / 2, flag.x);

        // The flag marker is where the green is: dragged from there, the hole's flag is where it is dropped.
        Point drop = new Point(flag.x + 40, flag.y + 60);
        LatLng dropped = google.getProjection().fromScreenLocation(drop);
        drag(view, flag, drop);
        Position pin = round.getHoleData().getFlagPosition();
        assertEquals(dropped.latitude, pin.getLat(), 1e-5);
        assertEquals(dropped.longitude, pin.getLon(), 1e-5);
        assertEquals(GeoUtils.distance(GeoUtils.makePos(47.003, 8.0), pin),
                LatLngUtils.distance(new LatLng(47.003, 8.0), dropped), 0.5);
        map.findViewById(R.id.ok_button).performClick();
        assertTrue(map.isFinishing());

        // Back on the scorecard, shot tracking on (its settings): "+ Shot" while the GPS has no fix
        // asks to use the map, and "Use map" opens it for the shot; a tap puts the shot there, OK adds it.
        ShotTrackingPrefsActivity tracking = Robolectric.buildActivity(ShotTrackingPrefsActivity.class).setup().get();
        tracking.findViewById(R.id.shotTrackingSwitch).performClick();
        tracking.finish();
        cardScreen.pause().resume();
        idle();
        assertTrue(helper().getLocationManager().isProviderAvailable());
        assertFalse(round.isLocationAvailable());
        card.findViewById(R.id.shotButton).performClick();
        idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        Button useMap = ask.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Use map", useMap.getText().toString());
        useMap.performClick();
        idle();
        map = openMap(next(card, RoundMapActivity.class));
        google = map.mapDisplay.map;
        Point spot = google.getProjection().toScreenLocation(new LatLng(47.00135, 8.0003));
        LatLng tapped = google.getProjection().fromScreenLocation(spot);
        tap(mapView(map), spot);
        map.findViewById(R.id.ok_button).performClick();
        assertTrue(map.isFinishing());
        assertEquals(1, round.getRoundOwnerHoleCursor(0).getStrokeCount());
        Position shot = round.getRoundOwnerHoleCursor(0).getStroke(0).getGpsState().getPos();
        assertEquals(tapped.latitude, shot.getLat(), 1e-5);
        assertEquals(tapped.longitude, shot.getLon(), 1e-5);

        // Back on the scorecard: the shot's distance to the flag, in yards.
        cardScreen.pause().resume();
        idle();
        assertEquals(Math.round(GeoUtils.distance(shot, pin) / 0.9144) + "yd",
                ((TextView) card.findViewById(R.id.distanceText)).getText().toString());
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
        idle();
        assertTrue(map.mapReady);

        // The first stroke of the hole, its marker dragged twice.
        GoogleMap google = map.mapDisplay.map;
        LatLng first = new LatLng(47.0006, 8.0001);
        LatLng second = new LatLng(47.0012, 8.0003);
        drag(mapView(map), google.getProjection().toScreenLocation(new LatLng(47.0, 8.0)), google.getProjection().toScreenLocation(first));
        first = google.getProjection().fromScreenLocation(google.getProjection().toScreenLocation(first));
        assertEquals(first.latitude, round.getRoundOwnerHoleCursor(0).getStroke(0).getGpsState().getPos().getLat(), 1e-5);
        Point from = google.getProjection().toScreenLocation(first);
        Point to = google.getProjection().toScreenLocation(second);
        second = google.getProjection().fromScreenLocation(to);
        drag(mapView(map), from, to);

        Position moved = round.getRoundOwnerHoleCursor(0).getStroke(0).getGpsState().getPos();
        assertEquals(second.latitude, moved.getLat(), 1e-5);
        assertEquals(second.longitude, moved.getLon(), 1e-5);
        assertEquals(1, round.getRoundOwnerHoleCursor(0).getStrokeCount());
        // The round service writes its file a second after the last change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Round.Builder saved = Round.newBuilder();
        round.getProtoFile().load(saved);
        assertEquals(second.latitude, saved.getOwnerHole(0).getStroke(0).getGpsState().getPos().getLat(), 1e-5);

        // Cancel takes back all that changed on the map, not the stroke entered before it opened.
        map.findViewById(R.id.cancel_button).performClick();
        assertTrue(map.isFinishing());
        assertEquals(1, round.getRoundOwnerHoleCursor(0).getStrokeCount());
        assertEquals(47.0, round.getRoundOwnerHoleCursor(0).getStroke(0).getGpsState().getPos().getLat(), 1e-5);
    }

    /** The flag view of a live round before any fix: "Current location" leaves the map open, its OK off. */
    @Test
    public void currentLocationInTheFlagViewWithoutAFixLeavesTheMapOpen() {
        startRound();
        RoundMapActivity map = openMap(new Intent(RuntimeEnvironment.getApplication(), RoundMapActivity.class)
                .putExtra("mapState", "FLAG_LOCATION_VIEW"));
        map.findViewById(R.id.secondary_button).performClick();
        assertFalse(map.isFinishing());
        assertFalse(map.findViewById(R.id.ok_button).isEnabled());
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

    /**
     * The hole editor opened from a course's hole list: the green's marker dragged to a new place
     * and the editor left, the course is saved with the green there and the list reloads it.
     */
    @Test
    public void holeEditorMovesTheGreenByADragAndSavesIt() {
        Course course = pickedCourse();
        ActivityController<EditCourseHolesActivity> holesScreen = Robolectric.buildActivity(EditCourseHolesActivity.class,
                new Intent().putExtra("course", course.toByteArray())).setup();
        idle();
        EditCourseHolesActivity holes = holesScreen.get();
        RecyclerView list = holes.findViewById(R.id.holeList);
        list.getChildAt(1).performClick();
        Intent edit = shadowOf(holes).getNextStartedActivityForResult().intent;
        assertEquals(EditHoleActivity.class.getName(), edit.getComponent().getClassName());

        EditHoleActivity editor = Robolectric.buildActivity(EditHoleActivity.class, edit).setup().get();
        idle();
        GoogleMap google = mapOf(editor);
        View view = mapView(editor);
        LatLng green = new LatLng(47.007, 8.0);
        Point pin = google.getProjection().toScreenLocation(green);
        // Both markers are in the map the editor framed: the tee below the green.
        Point tee = google.getProjection().toScreenLocation(new LatLng(47.004, 8.0));
        assertTrue(pin + " " + tee + " in " + view.getWidth() + "x" + view.getHeight() + " " + google.getCameraPosition(),
                pin.y > 0 && tee.y < view.getHeight() && tee.y > pin.y);

        // The default marker is a pin standing on its place: the finger takes it a little above.
        Point to = new Point(pin.x + 50, pin.y + 30);
        LatLng dropped = google.getProjection().fromScreenLocation(to);
        drag(view, new Point(pin.x, pin.y - 10), new Point(to.x, to.y - 10));
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        shadowOf(holes).receiveResult(edit, Activity.RESULT_OK, null);
        Position saved = holes.course.getHole(1).getGreen().getMiddle();
        assertEquals(dropped.latitude, saved.getLat(), 1e-5);
        assertEquals(dropped.longitude, saved.getLon(), 1e-5);
        assertEquals(47.004, holes.course.getHole(1).getTee(0).getPos().getLat(), 1e-5);
    }

    /** A played round of the course: on hole 1 the driver from the tee to 47.0 + lat, then to the green. */
    private static Round.Builder playedRound(String id, long finishedMs, double driveLat, double driveLon) {
        Round.Builder round = Round.newBuilder().setRoundId(id).setCourse(pickedCourse())
                .setStartTimestampMs(finishedMs - 600_000L).setFinishTimestampMs(finishedMs)
                .setOwnerContact(Contact.newBuilder().setContactId("self"));
        HolePlay.Builder hole = HolePlay.newBuilder()
                .addStroke(Stroke.newBuilder().setType(Stroke.StrokeType.REGULAR)
                        .setClub(Club.newBuilder().setType(Club.ClubType.DRIVER))
                        .setGpsState(GpsEvent.newBuilder().setPos(GeoUtils.makePos(47.0, 8.0))))
                .addStroke(Stroke.newBuilder().setType(Stroke.StrokeType.REGULAR)
                        .setGpsState(GpsEvent.newBuilder().setPos(GeoUtils.makePos(driveLat, driveLon))))
                .addStroke(Stroke.newBuilder().setType(Stroke.StrokeType.PUTT));
        for (int i = 0; i < 9; i++) {
            round.addOwnerHole(i == 0 ? hole : HolePlay.newBuilder().addStroke(Stroke.newBuilder().setType(Stroke.StrokeType.REGULAR)));
        }
        return round;
    }

    /**
     * The drives map of a played course's hole, opened from the hole's statistics (its driving
     * section's map row): each round's
     * drive is a marker where the drive ended (a tap on one centres the map on it).
     */
    @Test
    public void shotsMapOfAPlayedCourseShowsItsDrives() {
        helper().getHistoryManager().insertRound(playedRound("map-old", 1_000_000L, 47.0020, 7.9995))
                .insertRound(playedRound("map-new", 2_000_000L, 47.0021, 8.0006));
        HoleStatisticsActivity hole = Robolectric.buildActivity(HoleStatisticsActivity.class,
                new Intent().putExtra("course_id", "c-map").putExtra("hole_number", 0)).setup().get();
        ViewGroup container = hole.findViewById(R.id.container);
        View mapRow = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View row = container.getChildAt(i);
            TextView label = row.findViewById(R.id.rowLabel);
            if (mapRow == null && label != null && "Map view".contentEquals(label.getText())) {
                mapRow = row;
            }
        }
        mapRow.performClick();
        Intent open = shadowOf(hole).getNextStartedActivityForResult().intent;
        assertEquals(ShotsMapActivity.class.getName(), open.getComponent().getClassName());

        ShotsMapActivity shots = Robolectric.buildActivity(ShotsMapActivity.class, open).setup().get();
        idle();
        assertFalse(shots.isFinishing());
        GoogleMap google = mapOf(shots);
        View view = mapView(shots);
        for (LatLng drive : Arrays.asList(new LatLng(47.0020, 7.9995), new LatLng(47.0021, 8.0006))) {
            Point p = google.getProjection().toScreenLocation(drive);
            assertTrue(p + " in " + view.getWidth() + "x" + view.getHeight() + " " + google.getCameraPosition(),
                    p.x > 0 && p.x < view.getWidth() && p.y > 0 && p.y < view.getHeight());
            tap(view, p);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(drive.latitude, google.getCameraPosition().target.latitude, 1e-5);
            assertEquals(drive.longitude, google.getCameraPosition().target.longitude, 1e-5);
        }
        // Where no drive ended there is no marker: a tap there leaves the camera.
        LatLng before = google.getCameraPosition().target;
        tap(view, google.getProjection().toScreenLocation(new LatLng(47.0020, 8.0012)));
        assertEquals(before, google.getCameraPosition().target);
    }
}
