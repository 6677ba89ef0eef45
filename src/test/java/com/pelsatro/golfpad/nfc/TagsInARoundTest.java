/*
 * Drives the app through Robolectric as a user would: each test builds the next screen from the
 * intent the previous one started, clicks its views, and waits on the main looper for results the
 * tag processor posts back from its background thread. All state sits behind the ContextHelper2
 * instance of the application. So bluetoothOn grants Bluetooth permissions and turns the adapter
 * on before each test, and noRoundNoReader turns the link controller off, resets the tag
 * processor, empties the readers in range and ends the round afterwards. The tests check that a
 * phone scan, and the scans stored on a LINK reader, reach the round as shots once, and that older
 * reader firmware is offered an update.
 */
package com.pelsatro.golfpad.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.launcher.MainActivity;
import com.pelsatro.golfpad.link.ui.LinkImportActivity;
import com.pelsatro.golfpad.link.ui.LinkImportDialogActivity;
import com.pelsatro.golfpad.link.ui.LinkUpdateActivity;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.TeeBox;
import com.pelsatro.golfpad.round.settings.RoundSettingsActivity;
import com.pelsatro.golfpad.score.ScoreCardActivity;
import com.pelsatro.golfpad.server.BackendServer;
import com.pelsatro.golfpad.server.LocalBackend;
import com.pelsatro.golfpad.settings.GolfTagsSettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import base.ContextHelper2;
import link.LinkController;
import link.UpdateState;
import linkdevice.LinkReader;

/**
 * Tags in a round started from the launcher: a phone scan of one of the app's tags (the NFC intent the
 * manifest sends to the launcher), the LINK reader's stored scans and its firmware update.
 */
@RunWith(RobolectricTestRunner.class)
public class TagsInARoundTest {
    /**
     * The same value is given to the simulated reader and saved as the LINK address, so the two
     * must stay equal for the saved reader to be the one put in range.
     */
    static final String ADDRESS = "00:11:22:33:44:55";
    /**
     * Used both as the 7 iron's NFC id and as the id the reader scans, so the stored scans count
     * as shots with that club.
     */
    static final String LINK_TAG = "04a1b2c3d4e5f6";

    /**
     * Fetched again on each call, always for the application context, so every helper reads the
     * same managers.
     */
    static ContextHelper2 helper() {
        return ContextHelper2.getInstance(RuntimeEnvironment.getApplication());
    }

    @Before
    public void bluetoothOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before every test so the link controller is allowed to scan for and connect to
        // the reader.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void noRoundNoReader() {
        // The controller is switched off before the processor and the range are cleared, so
        // nothing is left connected when the next test starts.
        helper().getLinkController().setActive(false);
        helper().getNfcProcessor().reset();
        // The range is static on LinkReader, so without this a later test would still find this
        // test's reader.
        LinkReader.clearRange();
        helper().getRoundManager().clearCurrentRound();
    }

    static void idle() {
        // Runs the tasks already due on the paused main looper; tasks posted for later stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done (the tag processor works on a background thread). */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // At most 500 passes of 20 ms each, about ten seconds. Each pass drains the looper so
        // callbacks posted from the background thread are delivered; if done is still false the
        // assert fails with the given label.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The next screen the app started of the given class (the others started meanwhile are passed over). */
    static Intent started(Class<? extends Activity> screen) {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes each intent it returns, so the screens skipped here are
        // used up and a later call cannot find them.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + screen.getName());
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup takes the activity through create, start, resume and visible, so the returned
        // screen is laid out and its views can be clicked.
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** The main menu, as the launcher shows it to a returning user with no round running. */
    static Activity menu() {
        Application app = RuntimeEnvironment.getApplication();
        // Both the version name and the commit happen before buildActivity, so the launcher's
        // setup already sees a returning user; commit rather than apply writes the flag
        // synchronously.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isFirstRun", false).commit();
        // Built from the package's launch intent, so MainActivity receives the same action and
        // category a home-screen start would send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        return menu;
    }

    /**
     * Start round on the menu, start on the round settings, a course picked; the launcher, opened again,
     * shows the running round's scorecard.
     */
    public static ScoreCardActivity startRoundFromLauncher() {
        menu().findViewById(R.id.buttonStartNewRound).performClick();
        RoundSettingsActivity settings = open(RoundSettingsActivity.class);
        idle();
        // Start without a course asks for one: the next started intent is taken as the picker and
        // answered directly with receiveResult, so the picker screen itself is never built.
        settings.findViewById(R.id.startButton).performClick();
        Intent picker = shadowOf(settings).getNextStartedActivity();
        Course.Builder course = Course.newBuilder().setName("Tag Links").setNewCourseId("c-tags");
        // 18 par-4 holes running north: tee i sits at latitude 47.0 + 0.003·i and its green 0.003
        // further on, which is the next tee; for i = 2 the tee is at 47.006 and the green at
        // 47.009.
        for (int i = 0; i < 18; i++) {
            double lat = 47.0 + i * 0.003;
            course.addHole(Hole.newBuilder().setPar(4).addTee(TeeBox.newBuilder().setPos(GeoUtils.makePos(lat, 8.0)))
                    .setGreen(Green.newBuilder().setMiddle(GeoUtils.makePos(lat + 0.003, 8.0))));
        }
        // The chosen course is returned as a serialized CourseList under the "courses" extra.
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("courses", CourseList.newBuilder().addCourse(course).build().toByteArray()));
        idle();
        assertTrue(helper().getRoundManager().hasActiveRound());
        // Intents left over from starting the round are dropped, so the started(ScoreCardActivity)
        // in open finds the one sent by this second opening of the launcher.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        menu();
        return open(ScoreCardActivity.class);
    }

    static int strokesWith(LiveRoundService round, String clubName) {
        int n = 0;
        for (int hole = 0; hole < 18; hole++) {
            // Every stroke on every hole must use clubName, so a shot with another club fails the
            // assert rather than just being left out of the count.
            for (Stroke stroke : round.getStrokeList(hole)) {
                assertEquals(clubName, stroke.getClub().getName());
                n++;
            }
        }
        return n;
    }

    static View rowWithTitle(ViewGroup list, String title) {
        // The list is measured and laid out 1080 px wide and up to 20000 px tall because a
        // RecyclerView only creates its row views during layout; the large height lets every row
        // of a short list be created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.title);
            if (text != null && text.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
            // Titles of the rows passed over are collected for the failure message; a row without
            // a title view shows as "-".
            titles.append(text == null ? "-" : text.getText()).append(", ");
        }
        throw new AssertionError("no row " + title + " in " + titles);
    }

    @Test
    public void aPhoneScanOfANewTagInARoundIsCheckedByTheServerAndGivesAShotWithTheClubPickedForIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a phone with NFC, switched on
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        helper().getNfcHelper().setTagsEnabled(true);
        // the first scan's "tags are on" prompt was seen before
        helper().getPrefs().putBoolean("is_prompt_shown", true);
        // This club is saved with no NFC id, so the scanned tag belongs to no club yet.
        helper().getClubManager().saveClub(Club.newBuilder().setType(Club.ClubType.IRON_6).setName("Six").setUid(66)
                .setInBag(true).build());
        // The local backend checks the tag. It is stopped in finally so it does not keep running
        // after a failed assertion.
        BackendServer server = new BackendServer(LocalBackend.port()).start();
        try {
            // on the first tee, with GPS
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            android.location.LocationManager gps = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
            shadowOf(gps).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
            shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_LOCATION_GPS, true);
            startRoundFromLauncher();
            LiveRoundService round = helper().getRoundManager().getLiveRoundService();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            // A 5 m fix exactly on the first tee (47.0, 8.0), timestamped now on both the wall
            // clock and the elapsed-time clock.
            android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
            fix.setLatitude(47.0);
            fix.setLongitude(8.0);
            fix.setAccuracy(5f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(gps).simulateLocation(fix);
            idle();
            assertTrue(round.isLocationAvailable());

            // The phone reads the link the Golf Tags screen wrote on the tag; the system hands it to the app.
            Intent scan = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse("scoreapp://scoreapp.example/tags?uid=04A1B2C3D4E5F7"))
                    .addCategory(Intent.CATEGORY_DEFAULT).setPackage(app.getPackageName());
            // resolveActivity returns null unless the manifest declares an NDEF_DISCOVERED filter
            // for this URI. The activity it names is then set as the intent's component, as the
            // system would do.
            ResolveInfo handler = app.getPackageManager().resolveActivity(scan, 0);
            assertNotNull("the manifest takes the app's tags", handler);
            Activity launcher = Robolectric.buildActivity(MainActivity.class,
                    scan.setClassName(app, handler.activityInfo.name)).setup().get();
            // the round's screen stays in front
            assertTrue(launcher.isFinishing());

            // The server finds the tag one of the app's; a tag with no club yet asks for its club.
            Intent[] picker = new Intent[1];
            await("club picker", () -> {
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && next.getComponent() != null
                        && next.getComponent().getClassName().equals(ClubTagAssignmentActivity.class.getName())) {
                    picker[0] = next;
                }
                return picker[0] != null;
            });
            // add_shot tells the picker that this scan also records a shot, and the stroke count
            // below checks that it does.
            assertTrue(picker[0].getBooleanExtra("add_shot", false));
            ClubTagAssignmentActivity assignment = Robolectric.buildActivity(ClubTagAssignmentActivity.class, picker[0]).setup().get();
            // The row is matched by its shown title, which differs from the club name "Six" that
            // the stroke check uses.
            rowWithTitle(assignment.findViewById(R.id.clubList), "Six iron").performClick();

            // Exactly one shot with the Six; the scanned tag is then bound to that club.
            await("the shot", () -> strokesWith(round, "Six") == 1);
            assertEquals("Six", helper().getClubManager().getClubByNfcTag("04A1B2C3D4E5F7").getName());
        } finally {
            server.stop();
        }
    }

    /** A reader holding two scans of the 7 iron's tag. */
    static LinkReader readerWithTwoScans() {
        // The club already carries LINK_TAG, so both stored scans are shots with the 7 iron.
        helper().getClubManager().saveClub(Club.newBuilder().setType(Club.ClubType.IRON_7).setName("7 Iron").setUid(7)
                .setInBag(true).setNfcId(LINK_TAG).build());
        // The third argument is the reader's firmware version; the update test sets it below
        // LinkUpdater.FIRMWARE_VERSION.
        LinkReader reader = new LinkReader(ADDRESS, "LINK", 8);
        long now = System.currentTimeMillis();
        // Scans from two minutes and one minute ago, on the first tee and 0.0015° further north,
        // which is halfway along hole 1 since each hole is 0.003° long.
        reader.scan(LINK_TAG, 47.0, 8.0, now - 120_000);
        reader.scan(LINK_TAG, 47.0015, 8.0, now - 60_000);
        LinkReader.putInRange(reader);
        // LINK is turned on and the reader's address saved, so opening Golf Tags connects to this
        // reader.
        helper().getNfcHelper().activateLink();
        helper().getNfcHelper().saveLinkAddress(ADDRESS);
        return reader;
    }

    @Test
    public void linkShotsFoundBeforeTheRoundAreImportedIntoItOnce() throws Exception {
        LinkReader reader = readerWithTwoScans();
        // Golf Tags from the menu connects the reader; its scans wait, no round running.
        menu().findViewById(R.id.buttonTags).performClick();
        ActivityController<GolfTagsSettingsActivity> tags =
                Robolectric.buildActivity(GolfTagsSettingsActivity.class, started(GolfTagsSettingsActivity.class)).setup();
        // The reader connects while Golf Tags is shown; with no round running, its scans wait as a
        // pending import.
        await("import prompt", () -> helper().getNfcProcessor().isShotsToImportAvailable());
        Intent prompt = started(LinkImportDialogActivity.class);
        // the prompt covers the screen: LINK lets go
        tags.pause();
        // Pausing Golf Tags has to release the reader; the later import works from the pending
        // shots, not from a live connection.
        assertEquals(LinkController.STATE_DISCONNECTED, helper().getLinkController().state);

        startRoundFromLauncher();
        LiveRoundService round = helper().getRoundManager().getLiveRoundService();
        // The prompt intent was captured before the round started, so showing it now imports into
        // the running round.
        Activity dialog = Robolectric.buildActivity(LinkImportDialogActivity.class, prompt).setup().get();
        dialog.findViewById(R.id.showTagsButton).performClick();
        LinkImportActivity list = open(LinkImportActivity.class);
        LinearLayout rows = list.findViewById(R.id.shotGroupList);
        rows.getChildAt(0).performClick();
        list.findViewById(R.id.importButton).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both shots are in the round and the list has closed; afterwards the reader holds no
        // stored scans.
        await("imported", () -> strokesWith(round, "7 Iron") == 2 && list.isFinishing());
        assertEquals(0, reader.storedCount());

        // Golf Tags again: the reader connects and has nothing more to send.
        Robolectric.buildActivity(GolfTagsSettingsActivity.class).setup();
        assertEquals(LinkController.STATE_CONNECTED, helper().getLinkController().state);
        // About 400 ms of looper work (20 × 20 ms), so anything the new connection would send can
        // arrive before the count is checked.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(2, strokesWith(round, "7 Iron"));
    }

    @Test
    public void linkShotsFoundDuringARunningRoundGoIntoItOnceThoughTheReaderConnectsAgain() throws Exception {
        LinkReader reader = readerWithTwoScans();
        ScoreCardActivity card = startRoundFromLauncher();
        LiveRoundService round = helper().getRoundManager().getLiveRoundService();
        // The scorecard's LINK button opens Golf Tags, which connects the reader: its scans go into the round at once.
        assertTrue(card.linkMenuItem.isVisible());
        shadowOf(card).clickMenuItem(R.id.link_status);
        ActivityController<GolfTagsSettingsActivity> tags =
                Robolectric.buildActivity(GolfTagsSettingsActivity.class, started(GolfTagsSettingsActivity.class)).setup();
        // With a round running, the scans go straight into it as shots, so no import is left
        // pending.
        await("applied", () -> strokesWith(round, "7 Iron") == 2);
        assertFalse(helper().getNfcProcessor().isShotsToImportAvailable());
        // Back to the scorecard: Golf Tags lets LINK go.
        tags.get().onBackPressed();
        // After back, the rest of the lifecycle is driven by hand so Golf Tags actually pauses and
        // is torn down, which is what releases the reader.
        tags.pause().stop().destroy();
        assertEquals(LinkController.STATE_DISCONNECTED, helper().getLinkController().state);

        // The LINK button again: the reader connects again and sends nothing already in the round.
        shadowOf(card).clickMenuItem(R.id.link_status);
        Robolectric.buildActivity(GolfTagsSettingsActivity.class, started(GolfTagsSettingsActivity.class)).setup();
        assertEquals(LinkController.STATE_CONNECTED, helper().getLinkController().state);
        // 400 ms of looper work, so a second delivery of the same scans would show up in the count
        // below.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(2, strokesWith(round, "7 Iron"));
        assertFalse(helper().getNfcProcessor().isShotsToImportAvailable());
        assertEquals(0, reader.storedCount());
    }

    @Test
    public void aReaderWithOlderFirmwareIsOfferedTheUpdateOnTheScreenOpenedFromGolfTags() {
        // a reader whose firmware is older than the one the app carries
        LinkReader.putInRange(new LinkReader(ADDRESS, "LINK", link.LinkUpdater.FIRMWARE_VERSION - 2));
        helper().getNfcHelper().activateLink();
        helper().getNfcHelper().saveLinkAddress(ADDRESS);
        menu().findViewById(R.id.buttonTags).performClick();
        ActivityController<GolfTagsSettingsActivity> tags =
                Robolectric.buildActivity(GolfTagsSettingsActivity.class, started(GolfTagsSettingsActivity.class)).setup();
        idle();
        // The connection has to come up before the button is clicked, so the firmware version is
        // known by then.
        assertEquals(LinkController.STATE_CONNECTED, helper().getLinkController().state);

        tags.get().findViewById(R.id.updateLinkButton).performClick();
        // the update screen covers Golf Tags, which lets LINK go
        tags.pause();
        LinkUpdateActivity update = open(LinkUpdateActivity.class);
        assertFalse(update.isFinishing());
        // The update is AVAILABLE, but the action button asks to connect LINK, because Golf Tags
        // released the reader when it paused.
        assertEquals(UpdateState.AVAILABLE, update.binding.state);
        assertEquals("Connect LINK", update.binding.actionButton.getText().toString());
        assertEquals(View.VISIBLE, update.binding.actionButton.getVisibility());
    }
}
