/*
 * Tests the LINK reader path under Robolectric: LinkReader objects put in range through its static
 * range are discovered, connected to and reconnected to by the app's LinkController, while
 * listeners, the NFC processor, the live round and the LINK screens react. The tests share the
 * objects helper() returns, so bluetoothOn prepares Bluetooth before each test and noReader
 * deactivates the controller, resets the processor and empties the range after it. Scans stored by
 * readerWithTwoScans become strokes of a round from startRound, or wait in the import prompt and
 * list. Main-looper work is awaited by loops that idle the looper and sleep 20 ms, at most 500
 * times, about 10 seconds.
 */
package com.pelsatro.golfpad.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelsatro.golfpad.R;

import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundManager;
import com.pelsatro.golfpad.link.ui.LinkGuideActivity;
import com.pelsatro.golfpad.link.ui.LinkImportActivity;
import com.pelsatro.golfpad.link.ui.LinkImportDialogActivity;
import com.pelsatro.golfpad.link.ui.LinkNotificationService;
import com.pelsatro.golfpad.link.ui.LinkStatusDialogActivity;
import com.pelsatro.golfpad.link.ui.LinkUpdateActivity;
import com.pelsatro.golfpad.settings.GolfTagsAssignmentActivity;
import com.pelsatro.golfpad.settings.GolfTagsSettingsActivity;
import com.pelsatro.golfpad.settings.SettingsScreensTest;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.nfc.NfcProcessorCommon;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.TeeBox;
import com.pelsatro.golfpad.settings.tags.LinkButtonSettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import base.ContextHelper2;
import link.LinkController;
import link.LinkListener;
import link.UpdateState;
import linkdevice.LinkReader;

/** The LINK reader through the phone's LINK controller, with the stand-in reader. */
@RunWith(RobolectricTestRunner.class)
public class LinkDeviceTest {
    /**
     * The Bluetooth address of every LinkReader built here; the tests compare it with the address
     * the NFC helper saves after a connection.
     */
    static final String ADDRESS = "00:11:22:33:44:55";
    /**
     * The NFC id that readerWithTwoScans stores on the 7 Iron club and scans on the reader, so
     * each scan maps to that club.
     */
    static final String TAG = "04a1b2c3d4e5f6";

    /**
     * Asks ContextHelper2.getInstance for the running application on every call; the controller,
     * NFC helper, processor, round manager, club manager and prefs are all reached through it, so
     * whatever state they keep is shared by all tests.
     */
    static ContextHelper2 helper() {
        return ContextHelper2.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs before each test, so each controller call starts with BLUETOOTH_SCAN and
     * BLUETOOTH_CONNECT granted and the default adapter reported as enabled.
     */
    @Before
    public void bluetoothOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * Runs after each test, so a connection, waiting shots or readers left in range by one test do
     * not carry into the next.
     */
    @After
    public void noReader() {
        helper().getLinkController().setActive(false);
        helper().getNfcProcessor().reset();
        LinkReader.clearRange();
    }

    @Test
    public void withoutAReaderLinkIsNotConnected() {
        LinkController link = helper().getLinkController();
        // With the range empty, discovery must end in STATE_SEARCH_FINISHED with an empty device
        // list.
        link.startDiscovery();
        assertEquals(LinkController.STATE_SEARCH_FINISHED, link.state);
        assertTrue(link.devices.isEmpty());

        // Connecting to an address that no reader in range answers leaves the controller in
        // STATE_DISCONNECTED, and no LINK location is offered.
        link.connectTo(ADDRESS);
        assertEquals(LinkController.STATE_DISCONNECTED, link.state);
        assertFalse(helper().getLinkLocationProvider().isAvailable());
    }

    @Test
    public void aFoundReaderConnectsAndIsSavedForNextTime() {
        LinkReader.putInRange(new LinkReader(ADDRESS, "LINK", 8));
        LinkController link = helper().getLinkController();
        List<Integer> seen = new ArrayList<>();
        // Records the controller state on each status change, so the states a reconnection passes
        // through can be checked in order.
        LinkListener listener = new LinkListener() {
            @Override
            public void onLinkStatusChanged() {
                seen.add(link.state);
            }

            @Override
            public void onLinkDataChanged() {
            }
        };
        link.addListener(listener);
        link.startDiscovery();
        assertEquals(1, link.devices.size());
        // Connects by the address that discovery reported, not by the ADDRESS constant.
        link.connectTo(link.devices.get(0).address);
        assertEquals(LinkController.STATE_CONNECTED, link.state);
        assertTrue(helper().getLinkLocationProvider().isAvailable());

        // Deactivating drops the connection; reactivating with no connectTo call must reconnect to
        // the reader remembered from the first connection.
        link.setActive(false);
        assertEquals(LinkController.STATE_DISCONNECTED, link.state);
        link.setActive(true);
        link.removeListener(listener);
        assertEquals(LinkController.STATE_CONNECTED, link.state);
        // The last recorded state is CONNECTED, so the one before it shows the reconnection went
        // through CONNECTING. The cast unboxes the Integer, so the call resolves to
        // assertEquals(long, long) and is not ambiguous.
        assertEquals(LinkController.STATE_CONNECTING, (int) seen.get(seen.size() - 2));
    }

    @Test
    public void scansKeptOnTheReaderBecomeShotsOfTheLiveRound() throws InterruptedException {
        LiveRoundService round = startRound();
        try {
            LinkReader reader = readerWithTwoScans();
            // Activating LINK and saving the reader's address lets setActive(true) connect with no
            // discovery step.
            helper().getNfcHelper().activateLink();
            helper().getNfcHelper().saveLinkAddress(reader.address);

            helper().getLinkController().setActive(true);
            // Each pass runs the tasks posted to the main looper, then sleeps 20 ms so work on
            // other threads can post more; the loop stops at two strokes or after 500 passes.
            for (int i = 0; i < 500 && strokes(round) < 2; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(2, strokes(round));
            // Once the import is finished, the reader must hold none of its scans.
            helper().getLinkController().finishImport();
            assertEquals(0, reader.storedCount());
        } finally {
            // Clears the round even when an assertion fails, so the next test does not find a live
            // round.
            helper().getRoundManager().clearCurrentRound();
        }
    }

    /**
     * Adds up the strokes of holes 0 to 17, the 18 holes startRound builds. Each must use the "7
     * Iron" club saved with TAG, so every counted stroke comes from a LINK scan.
     */
    static int strokes(LiveRoundService round) {
        int n = 0;
        for (int hole = 0; hole < 18; hole++) {
            for (Stroke stroke : round.getStrokeList(hole)) {
                assertEquals("7 Iron", stroke.getClub().getName());
                n++;
            }
        }
        return n;
    }

    @Test
    public void scansWithoutARoundWaitInTheImportPromptAndCanBeDiscarded() throws InterruptedException {
        LinkReader reader = readerWithTwoScans();
        // With no round live, the two scans must wait in the NFC processor until the user decides.
        helper().getLinkController().connectTo(reader.address);
        for (int i = 0; i < 500 && !helper().getNfcProcessor().isShotsToImportAvailable(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(helper().getNfcProcessor().isShotsToImportAvailable());
        Activity dialog = importPrompt();
        // The prompt shows how many scans wait: "2" for the two made by readerWithTwoScans.
        assertEquals("2", ((TextView) dialog.findViewById(R.id.shotCountText)).getText().toString());

        // Discarding finishes the prompt, drops the waiting shots and empties the reader.
        dialog.findViewById(R.id.discardButton).performClick();
        assertTrue(dialog.isFinishing());
        assertFalse(helper().getNfcProcessor().isShotsToImportAvailable());
        assertEquals(0, reader.storedCount());
    }

    @Test
    public void scansWaitingOnTheImportListGoIntoTheRoundStartedSince() throws InterruptedException {
        LinkReader reader = readerWithTwoScans();
        helper().getLinkController().connectTo(reader.address);
        for (int i = 0; i < 500 && !helper().getNfcProcessor().isShotsToImportAvailable(); i++) {
            idle();
            Thread.sleep(20);
        }
        // The round starts only after the scans already wait, so they reach it through the import
        // list, not by direct import.
        LiveRoundService round = startRound();
        try {
            LinkImportActivity list = importList();
            LinearLayout rows = list.findViewById(R.id.shotGroupList);
            // Both scans form a single group, so the list holds one row; clicking it must tick its
            // CheckBox.
            assertEquals(1, rows.getChildCount());
            rows.getChildAt(0).performClick();
            assertTrue(((CheckBox) rows.getChildAt(0)).isChecked());

            // Importing asks for confirmation in an AlertDialog; its positive button starts the
            // import.
            list.findViewById(R.id.importButton).performClick();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                    .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Waits both for the two strokes and for the list screen to finish, since the two can
            // happen in either order.
            for (int i = 0; i < 500 && (strokes(round) < 2 || !list.isFinishing()); i++) {
                idle();
                Thread.sleep(20);
            }
            assertEquals(2, strokes(round));
            assertTrue(list.isFinishing());
            assertFalse(helper().getNfcProcessor().isShotsToImportAvailable());
            assertEquals(0, reader.storedCount());
        } finally {
            helper().getRoundManager().clearCurrentRound();
        }
    }

    @Test
    public void theButtonActionChosenIsStoredAndSentToTheReader() {
        LinkReader reader = new LinkReader(ADDRESS, "LINK", 8);
        LinkReader.putInRange(reader);
        Application app = RuntimeEnvironment.getApplication();
        // Reports Bluetooth LE as present on the device before the button settings screen is
        // opened.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        helper().getNfcHelper().activateLink();
        helper().getLinkController().connectTo(reader.address);
        // The screen is opened the way a user reaches it, from the main menu through the Golf Tags
        // settings.
        Activity screen = linkButtonSettings();
        ((RadioButton) screen.findViewById(R.id.actionMarkFlag)).setChecked(true);

        // Choosing mark flag must be saved by the NFC helper, sent to the connected reader, and
        // shown again on a freshly opened screen.
        assertEquals(NfcProcessorCommon.ACTION_MARK_FLAG, helper().getNfcHelper().getLinkButtonAction());
        assertEquals(NfcProcessorCommon.ACTION_MARK_FLAG, reader.buttonAction);
        assertTrue(((RadioButton) linkButtonSettings().findViewById(R.id.actionMarkFlag)).isChecked());
    }

    /** The LINK button settings, from the main menu's Tags button and the Golf Tags settings' LINK button row. */
    static Activity linkButtonSettings() {
        Activity tags = SettingsScreensTest.opens(SettingsScreensTest.mainMenu().findViewById(R.id.buttonTags)).get();
        View row = tags.findViewById(R.id.linkButtonSettingsText);
        // isShown is true only when the row and all its ancestors are visible, so the LINK row
        // must be on screen before it is clicked.
        assertTrue(row.isShown());
        Activity screen = SettingsScreensTest.opens(row).get();
        assertEquals(LinkButtonSettingsActivity.class, screen.getClass());
        return screen;
    }

    /** The import prompt the tag processor opened once the reader's scans waited with no round. */
    public static Activity importPrompt() throws InterruptedException {
        Intent prompt = null;
        // The processor posts the prompt to the main thread once the scans wait: it may come a moment later.
        for (int i = 0; i < 500 && prompt == null; i++) {
            // The first pass does not sleep; later passes wait 20 ms for the processor to post the
            // prompt.
            if (i > 0) Thread.sleep(20);
            idle();
            // Drains every started activity, keeping the last one aimed at
            // LinkImportDialogActivity; intents with no component or for other screens are
            // skipped.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(LinkImportDialogActivity.class.getName())) {
                    prompt = next;
                }
            }
        }
        assertTrue("no import prompt", prompt != null);
        // Builds the dialog from the captured intent, so it gets the same extras the processor
        // sent.
        return Robolectric.buildActivity(LinkImportDialogActivity.class, prompt).setup().get();
    }

    /** The list of the waiting scan groups, as the import prompt's show button opens it. */
    public static LinkImportActivity importList() throws InterruptedException {
        Activity prompt = importPrompt();
        // The show button must finish the prompt and start the list as the next activity; any
        // other activity started first fails the class check.
        prompt.findViewById(R.id.showTagsButton).performClick();
        assertTrue(prompt.isFinishing());
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LinkImportActivity.class.getName(), list.getComponent().getClassName());
        return Robolectric.buildActivity(LinkImportActivity.class, list).setup().get();
    }

    /**
     * Runs every task posted to the main looper so far, without moving the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theStatusDialogSetsUpANewReaderWhoseTagsAreAssignedBeforeTheGuide() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine location is granted and location mode set to high accuracy, so the dialog reads
        // location as on.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // No reader was ever paired.
        helper().getPrefs().remove("link_device_address");
        // With both prefs gone, the dialog must offer setup with the no-devices-paired message.
        helper().getPrefs().remove("is_link_device_was_connected");
        LinkReader reader = new LinkReader(ADDRESS, "LINK", 8);
        LinkReader.putInRange(reader);
        Activity dialog = Robolectric.buildActivity(LinkStatusDialogActivity.class).setup().get();
        assertEquals(app.getString(R.string.link_status_no_devices_paired), text(dialog, R.id.messageText));

        // Set up: the search finds the one reader in range and connects to it at once.
        dialog.findViewById(R.id.positiveButton).performClick();
        // Idling lets the search and connection triggered by the positive button finish; the
        // connected reader's address must then be saved.
        idle();
        assertEquals(LinkController.STATE_CONNECTED, helper().getLinkController().state);
        assertEquals(ADDRESS, helper().getNfcHelper().getLinkAddress());
        assertEquals(app.getString(R.string.link_status_connected), text(dialog, R.id.messageText));

        // The negative button opens tag assignment, not the guide, for a reader just set up.
        dialog.findViewById(R.id.negativeButton).performClick();
        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals(GolfTagsAssignmentActivity.class.getName(), next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<GolfTagsAssignmentActivity> assignment =
                Robolectric.buildActivity(GolfTagsAssignmentActivity.class, next).setup();
        // Assignment mode is on while the assignment screen is resumed.
        assertTrue(helper().getNfcProcessor().tagAssignmentMode);
        // Done moves on to the guide.
        assignment.get().findViewById(R.id.doneButton).performClick();
        assertEquals(LinkGuideActivity.class.getName(),
                shadowOf(assignment.get()).getNextStartedActivity().getComponent().getClassName());
        // Pausing the screen must turn assignment mode off.
        assignment.pause();
        assertFalse(helper().getNfcProcessor().tagAssignmentMode);
    }

    @Test
    public void theAssignmentScreenGivesWayToTheStatusDialogWhenTheReaderGoes() {
        LinkReader reader = new LinkReader(ADDRESS, "LINK", 8);
        LinkReader.putInRange(reader);
        helper().getLinkController().connectTo(ADDRESS);
        idle();
        GolfTagsAssignmentActivity assignment = Robolectric.buildActivity(GolfTagsAssignmentActivity.class).setup().get();
        // Losing the reader while assignment is open must finish the screen and open the status
        // dialog.
        reader.disconnect();
        idle();
        assertTrue(assignment.isFinishing());
        // (the screen's own permission request comes first)
        while (shadowOf(assignment).peekNextStartedActivity().getComponent() == null) {
            shadowOf(assignment).getNextStartedActivity();
        }
        assertEquals(LinkStatusDialogActivity.class.getName(),
                shadowOf(assignment).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Creates the service with the given intent and runs onStartCommand with flags 0 and start id
     * 1, then idles so posted work runs; returns the last foreground notification the service
     * showed.
     */
    static Notification runService(Intent start) {
        LinkNotificationService service = Robolectric.buildService(LinkNotificationService.class, start).create().startCommand(0, 1).get();
        idle();
        return shadowOf(service).getLastForegroundNotification();
    }

    @Test
    public void theNotificationServiceTellsTheReaderStateAndAnUpdateThatFailedIsOfferedAgain() {
        LinkReader.putInRange(new LinkReader(ADDRESS, "LINK", 8));
        helper().getLinkController().connectTo(ADDRESS);
        idle();
        Application app = RuntimeEnvironment.getApplication();
        Notification connected = runService(new Intent(app, LinkNotificationService.class));
        // While connected, the notification title reads "LINK connected" and tapping it opens the
        // Golf Tags settings.
        assertEquals("LINK connected", shadowOf(connected).getContentTitle().toString());
        assertEquals(GolfTagsSettingsActivity.class.getName(),
                shadowOf(connected.contentIntent).getSavedIntent().getComponent().getClassName());

        // An update said to run while the reader is not updating has failed: the update screen offers it again.
        shadowOf(app).clearStartedServices();
        // Reports PROGRESS with 40 while the reader is not updating, so the update screen shows
        // FAILED and offers Retry.
        LinkNotificationService.startWithUpdateState(app, UpdateState.PROGRESS, 40);
        runService(shadowOf(app).getNextStartedService());
        LinkUpdateActivity update = Robolectric.buildActivity(LinkUpdateActivity.class).setup().get();
        assertEquals(UpdateState.FAILED, update.binding.state);
        assertEquals("Retry", update.binding.actionButton.getText().toString());

        // Retry while connected starts the update; the reader takes it and the screen tells it ended well.
        update.binding.actionButton.performClick();
        idle();
        // Runs each service start the retry queued, in order, until none is left.
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            runService(start);
        }
        assertEquals(UpdateState.SUCCESS, update.binding.state);
        update.findViewById(R.id.doneButton).performClick();
        assertTrue(update.isFinishing());
        // After done, the stored update state is removed from prefs.
        assertEquals(null, helper().getPrefs().getString("link_update_state", null));
    }

    static LinkReader readerWithTwoScans() {
        // Saves a 7 Iron in the bag with TAG as its NFC id, so the reader's scans resolve to that
        // club.
        helper().getClubManager().saveClub(Club.newBuilder().setType(Club.ClubType.IRON_7).setName("7 Iron").setUid(7)
                .setInBag(true).setNfcId(TAG).build());
        LinkReader reader = new LinkReader(ADDRESS, "LINK", 8);
        long now = System.currentTimeMillis();
        // Two scans two minutes and one minute ago; 0.0015° of latitude is about 166.8 m, both
        // within hole 1 of startRound.
        reader.scan(TAG, 47.0, 8.0, now - 120_000);
        reader.scan(TAG, 47.0015, 8.0, now - 60_000);
        // The reader is put in range only after its scans are stored.
        LinkReader.putInRange(reader);
        return reader;
    }

    // 18 holes of par 4 straight north, each 333.6 m, the next tee at the last green.
    static LiveRoundService startRound() {
        Course.Builder c = Course.newBuilder().setName("Test Links").setNewCourseId("c-1");
        for (int i = 0; i < 18; i++) {
            // Hole i tees off at 47.0 + 0.003·i and has its green at 0.003° further north, so its
            // green is the next hole's tee; hole 17 ends at 47.054.
            double lat = 47.0 + i * 0.003;
            c.addHole(Hole.newBuilder().setPar(4)
                    .addTee(TeeBox.newBuilder().setPos(GeoUtils.makePos(lat, 8.0)))
                    .setGreen(Green.newBuilder().setMiddle(GeoUtils.makePos(lat + 0.003, 8.0))));
        }
        Application app = RuntimeEnvironment.getApplication();
        // Gives the package a version name of "1.0" before the round service is created.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        RoundManager rm = helper().getRoundManager();
        LiveRoundService s = rm.createNewRoundService(true);
        // The course is set on the service before startNewRound is called.
        s.setCourse(CourseContainer.regular(c.build()));
        rm.startNewRound();
        return s;
    }
}
