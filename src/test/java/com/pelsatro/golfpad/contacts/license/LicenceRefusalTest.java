package com.pelsatro.golfpad.contacts.license;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.pelsatro.golfpad.server.BackendServer;
import com.pelsatro.golfpad.server.LocalBackend;

import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelsatro.golfpad.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A licence code typed on the licence screen goes to the licence server, which refuses it (the
 * first run's code dialog, which the launcher reaches, is driven in AccountAndSharePathsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceRefusalTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(LocalBackend.port()).start();
        // A device has an ANDROID_ID (Robolectric's has none); the licence reply must name the device that asked.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d15ea5e000");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aCodeTypedOnTheLicenceScreenIsRefusedAndTheScreenSaysWhy() throws Exception {
        LicenseActivity screen = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        // No licence: the free version, with the code section shown.
        assertEquals(screen.getString(R.string.license_preview_free), ((TextView) screen.findViewById(R.id.licenseStatusText)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.licenseSection2).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.licenseSection1).getVisibility());

        screen.findViewById(R.id.enterCodeButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.licenseCodeInput)).setText("NOT-A-LICENCE");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("licence server: no licence here", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isLicenseActive());
    }
}
