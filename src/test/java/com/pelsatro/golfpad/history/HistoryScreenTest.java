/*
 * Drives the data export screen with Robolectric, first opening it from the history screen's menu.
 * The first test runs a BackendServer on LocalBackend.port() around the export, goes through the
 * premium choice, sends the export and waits for the confirming dialog, then checks that a second
 * export screen is blocked. The second test sends with no server started and checks that the
 * screen stays open with the address still entered. Each send polls the main looper until an
 * answer shows or ten seconds pass.
 */
package com.pelsatro.golfpad.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.UpgradeActivity;
import com.pelsatro.golfpad.dataexport.DataExportActivity;
import com.pelsatro.golfpad.server.BackendServer;
import com.pelsatro.golfpad.server.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The history screen's data export (its list is driven from the main menu in LauncherTest). */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreenTest {
    @Test
    public void dataExportGoesOutRoundsOnlyThroughTheServer() throws Exception {
        // setup() takes the activity through create, start and resume, so its menu and views exist
        // before an item is selected.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Selecting the item with id 3 must start DataExportActivity. Robolectric only records the
        // intent and does not launch it, so the export screen is built directly below.
        history.onOptionsItemSelected(new RoboMenuItem(3));
        assertEquals(DataExportActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());

        // The server runs only inside the try block, and the finally block stops it whether or not
        // an assertion fails.
        BackendServer server = new BackendServer(LocalBackend.port()).start();
        try {
            DataExportActivity export = Robolectric.buildActivity(DataExportActivity.class).setup().get();
            // The licence stand-in refuses: the full export is premium, so choosing it goes back to rounds only
            // and shows the upgrade screen.
            assertEquals(View.VISIBLE, export.findViewById(R.id.premiumRequired).getVisibility());
            // Both choices are read back after the click to see which one the screen left checked.
            CompoundButton roundsOnly = export.findViewById(R.id.roundsOnly);
            CompoundButton full = export.findViewById(R.id.fullExport);
            full.performClick();
            assertTrue(roundsOnly.isChecked());
            assertEquals(UpgradeActivity.class.getName(), shadowOf(export).getNextStartedActivity().getComponent().getClassName());

            ((EditText) export.findViewById(R.id.email)).setText("golfer@example.com");
            export.findViewById(R.id.startExport).performClick();
            // Sending completes off the main thread. Each pass runs the work posted to the main
            // looper, sleeps 10 ms, and fails the test once 10,000 ms pass without a showing
            // AlertDialog.
            long until = System.currentTimeMillis() + 10_000;
            while (!(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing())) {
                assertTrue("no answer in time", System.currentTimeMillis() < until);
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            // The server took the export: the screen closes on OK, and a new export waits for this one.
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling again lets the work from the OK click run before isFinishing is checked.
            ShadowLooper.idleMainLooper();
            assertTrue(export.isFinishing());
            // A screen built after the export was accepted must show that state through the
            // exportDisabled notice and a disabled rounds-only button.
            DataExportActivity again = Robolectric.buildActivity(DataExportActivity.class).setup().get();
            assertEquals(View.VISIBLE, again.findViewById(R.id.exportDisabled).getVisibility());
            assertFalse(((CompoundButton) again.findViewById(R.id.roundsOnly)).isEnabled());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aDataExportTheServerDoesNotTakeKeepsTheScreenOpenToTryAgain() throws Exception {
        // This test starts no BackendServer, so the export is sent with no server running.
        DataExportActivity export = Robolectric.buildActivity(DataExportActivity.class).setup().get();
        ((EditText) export.findViewById(R.id.email)).setText("golfer@example.com");
        export.findViewById(R.id.startExport).performClick();
        long until = System.currentTimeMillis() + 10_000;
        // The wait ends on either a toast or the screen finishing, so if the screen closes the
        // wait ends at once and the assertion below fails instead of timing out.
        while (ShadowToast.getLatestToast() == null && !export.isFinishing()) {
            assertTrue("no answer in time", System.currentTimeMillis() < until);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertFalse(export.isFinishing());
        // The entered address must still be in the field, ready for another try.
        assertEquals("golfer@example.com", ((EditText) export.findViewById(R.id.email)).getText().toString());
    }
}
