/*
 * Takes a LINK import that starts with no round running through the lite round settings, the
 * course pick and the import status screen into a saved round, and checks the ways back out of
 * those screens; a last test checks that the course editor keeps its hole across recreation.
 * readerWithScansWaiting puts two scans of the 7 iron's tag on a reader, connects to it and waits
 * until the tag processor reports them pending; the three import tests build on it. Screens are
 * followed through their started intents: lastStarted takes the newest one and clears the queue,
 * so the next call sees only later ones. setUp and tearDown reset Bluetooth, the processor, the
 * readers in range and any current round around each test.
 */
package com.pelsatro.golfpad.round;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.course.edit.map.EditCourseActivity;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.link.ui.LinkImportActivity;
import com.pelsatro.golfpad.link.ui.LinkImportStatusActivity;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.TeeBox;
import com.pelsatro.golfpad.round.settings.RoundSettingsLiteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import base.ContextHelper2;
import holeedit.EditHolePresenter;
import linkdevice.LinkReader;

/** The lite new round of a LINK import, its import status screen, and the course editor. */
@RunWith(RobolectricTestRunner.class)
public class RoundLiteTest {
    static final String ADDRESS = "00:11:22:33:44:66";
    static final String TAG = "04a1b2c3d4e5f7";

    final Application app = RuntimeEnvironment.getApplication();

    static ContextHelper2 helper() {
        return ContextHelper2.getInstance(RuntimeEnvironment.getApplication());
    }

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // A version name is set in the package info before any screen is built.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
    }

    @After
    public void tearDown() {
        helper().getNfcProcessor().reset();
        LinkReader.clearRange();
        // Only cleared when a round exists, since the finish and reset tests leave none.
        if (helper().getRoundManager().hasCurrentRound()) {
            helper().getRoundManager().clearCurrentRound();
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 passes of 20 ms, about ten seconds, draining the main looper each time so
        // results from the processor's background work are delivered.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Two scans of a club's tag kept on a reader, on the first hole of course(). */
    static LinkReader readerWithScansWaiting() throws InterruptedException {
        helper().getClubManager().saveClub(Club.newBuilder().setType(Club.ClubType.IRON_7).setName("7 Iron").setUid(7)
                .setInBag(true).setNfcId(TAG).build());
        LinkReader reader = new LinkReader(ADDRESS, "LINK", 8);
        long now = System.currentTimeMillis();
        reader.scan(TAG, 47.0, 8.0, now - 120_000);
        reader.scan(TAG, 47.0015, 8.0, now - 60_000);
        LinkReader.putInRange(reader);
        // Connects through the controller directly, without Golf Tags; with no round running, the
        // two scans become the pending import waited for below.
        helper().getLinkController().connectTo(reader.address);
        waitFor(() -> helper().getNfcProcessor().isShotsToImportAvailable());
        return reader;
    }

    /** The import list's "Import" with no round: the lite round settings it opens. */
    Intent importAsNewRound() throws InterruptedException {
        LinkImportActivity list = com.pelsatro.golfpad.link.LinkDeviceTest.importList();
        ((LinearLayout) list.findViewById(R.id.shotGroupList)).getChildAt(0).performClick();
        list.findViewById(R.id.importButton).performClick();
        return lastStarted();
    }

    /** The screen started last (the list holds the latest first). */
    Intent lastStarted() {
        Intent last = shadowOf(app).getNextStartedActivity();
        // The queue is cleared after the read, so intents started before this call are never
        // mistaken for later ones.
        shadowOf(app).clearNextStartedActivities();
        return last;
    }

    static int strokes(RoundService round) {
        int n = 0;
        // Loops over the course's own hole count rather than a fixed 18, so it also works for a
        // round whose course differs.
        for (int hole = 0; hole < round.getCourseContainer().getHoleCount(); hole++) {
            n += round.getStrokeList(hole).size();
        }
        return n;
    }

    /** 18 holes of par 4 straight north from the scans, each 333.6 m, the next tee at the last green. */
    static CourseList course() {
        Course.Builder c = Course.newBuilder().setName("Tag Links").setNewCourseId("c-lite");
        for (int i = 0; i < 18; i++) {
            // Hole i tees at latitude 47.0 + 0.003·i with its green 0.003 north; hole 1 runs from
            // 47.0, where the first scan lies, to 47.003, with the second scan at 47.0015 halfway.
            double lat = 47.0 + i * 0.003;
            c.addHole(Hole.newBuilder().setPar(4)
                    .addTee(TeeBox.newBuilder().setPos(GeoUtils.makePos(lat, 8.0)))
                    .setGreen(Green.newBuilder().setMiddle(GeoUtils.makePos(lat + 0.003, 8.0))));
        }
        return CourseList.newBuilder().addCourse(c).build();
    }

    @Test
    public void linkScansImportedAsANewRoundThroughTheLiteSettingsAndTheStatusScreen() throws Exception {
        LinkReader reader = readerWithScansWaiting();
        Intent lite = importAsNewRound();
        // With no round running, Import opens the lite settings labelled for a round rather than
        // importing at once.
        assertEquals(RoundSettingsLiteActivity.class.getName(), lite.getComponent().getClassName());
        RoundSettingsLiteActivity settings = Robolectric.buildActivity(RoundSettingsLiteActivity.class, lite).setup().get();
        assertEquals("Round", settings.binding.roundCard.label.getText().toString());
        assertEquals("Start round", ((android.widget.TextView) settings.binding.startButton).getText().toString());
        // no server here: the course lookup around the first scan finds none, so start asks for the course
        waitFor(() -> settings.hasCourse);
        assertFalse(settings.isFinishing());
        settings.binding.startButton.performClick();
        Intent picker = lastStarted();
        // The course comes back as the picker's result; starting the round on it is what opens the
        // status screen taken next.
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("courses", course().toByteArray()));

        Intent status = lastStarted();
        assertEquals(LinkImportStatusActivity.class.getName(), status.getComponent().getClassName());
        LinkImportStatusActivity screen = Robolectric.buildActivity(LinkImportStatusActivity.class, status).setup().get();
        RoundService round = helper().getRoundManager().getCurrentRoundService();
        // Both pending scans become strokes in the new round.
        waitFor(() -> strokes(round) == 2);
        String roundId = round.getOwnerRound().getRoundId();

        // Finish saves the round to history under its id and ends it. The import then counts as
        // done: nothing is pending and the reader keeps no scans.
        screen.findViewById(R.id.finishButton).performClick();
        assertTrue(screen.isFinishing());
        Round saved = helper().getHistoryManager().getRound(roundId);
        assertEquals("Tag Links", saved.getCourse().getName());
        int savedStrokes = 0;
        for (HolePlay hole : saved.getOwnerHoleList()) {
            savedStrokes += hole.getStrokeCount();
        }
        assertEquals(2, savedStrokes);
        assertFalse(helper().getRoundManager().hasCurrentRound());
        assertFalse(helper().getNfcProcessor().isShotsToImportAvailable());
        assertEquals(0, reader.storedCount());
    }

    /** Back on the status screen empties the round, keeping its course; back on the lite settings then hands the import back. */
    @Test
    public void backOnTheStatusScreenEmptiesTheRoundAndBackOnTheLiteSettingsReturnsToLinkImport() throws Exception {
        readerWithScansWaiting();
        ActivityController<RoundSettingsLiteActivity> settings = Robolectric.buildActivity(RoundSettingsLiteActivity.class, importAsNewRound()).setup();
        waitFor(() -> settings.get().hasCourse);
        settings.get().binding.startButton.performClick();
        shadowOf(settings.get()).receiveResult(lastStarted(), Activity.RESULT_OK, new Intent().putExtra("courses", course().toByteArray()));
        ActivityController<LinkImportStatusActivity> screen = Robolectric.buildActivity(LinkImportStatusActivity.class, lastStarted()).setup();
        // The settings are paused and stopped as if the status screen covered them, so that
        // restart below can bring them back to the front.
        settings.pause().stop();
        RoundService round = helper().getRoundManager().getCurrentRoundService();
        waitFor(() -> strokes(round) == 2);

        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
        assertEquals(0, strokes(round));
        // Back clears the strokes but not the course; the container's toString is compared with
        // the course name.
        assertEquals("Tag Links", round.getCourseContainer().toString());

        // Back on the restored settings reopens the import list, with the settings' identity in
        // identity_extra, and finishes without keeping a round.
        settings.restart().resume().get().onBackPressed();
        Intent linkImport = lastStarted();
        assertEquals(LinkImportActivity.class.getName(), linkImport.getComponent().getClassName());
        assertEquals(settings.get().identity, linkImport.getIntExtra("identity_extra", 0));
        assertTrue(settings.get().isFinishing());
        assertFalse(helper().getRoundManager().hasCurrentRound());
    }

    @Test
    public void theLiteSettingsDropTheirRoundWhenTheImportWasResetMeanwhile() throws Exception {
        readerWithScansWaiting();
        Intent lite = importAsNewRound();
        // a new connection drops the pending import before the settings show
        helper().getNfcProcessor().reset();
        Activity settings = Robolectric.buildActivity(RoundSettingsLiteActivity.class, lite).setup().get();
        // The settings finish at once and start no round, because the import they were opened for
        // is gone.
        assertTrue(settings.isFinishing());
        assertFalse(helper().getRoundManager().hasCurrentRound());
    }

    @Test
    public void theCourseEditorKeepsItsHoleAcrossRecreationAndSavesTheMovedGreen() {
        Course course = course().getCourse(0);
        Intent start = new Intent(app, EditCourseActivity.class)
                .putExtra("extra_course", course.toByteArray())
                .putExtra("extra_hole", 2);
        ActivityController<EditCourseActivity> controller = Robolectric.buildActivity(EditCourseActivity.class, start).setup();
        // extra_hole 2 opens the third hole.
        assertEquals(2, controller.get().state.holeIndex());
        // where the map reports the green marker dragged to
        controller.get().state.onMarkerMoved(EditHolePresenter.GREEN, new LatLng(47.0095, 8.0005));

        // recreate destroys and rebuilds the activity; the same hole index afterwards shows the
        // editor state survived.
        EditCourseActivity editor = controller.recreate().get();
        assertEquals(2, editor.state.holeIndex());
        // The action button saves the course and closes the editor.
        editor.getBinding().actionButton.performClick();
        assertTrue(editor.isFinishing());
        // getCourseOrReplacement returns the stored copy, which must hold the moved green to
        // within 1e-5 degrees.
        Position green = helper().getCourseManager().getCourseOrReplacement(course).getHole(2).getGreen().getMiddle();
        assertEquals(47.0095, green.getLat(), 1e-5);
        assertEquals(8.0005, green.getLon(), 1e-5);
    }
}

