package com.pelsatro.golfpad.contacts.license;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.Settings;

import com.pelsatro.golfpad.server.BackendServer;
import com.pelsatro.golfpad.server.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A licence code typed on the licence screen goes to the licence server, which refuses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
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
    public void anInvalidLicenceCodeIsRefused() throws Exception {
        EnterCodeViewModel model = new EnterCodeViewModel(RuntimeEnvironment.getApplication());
        model.getLicenseCode().setValue("NOT-A-LICENCE");
        model.useLicenseKey();
        for (int i = 0; i < 100 && model.getLicenseKeyValidationSuccess().getValue() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Boolean.FALSE, model.getLicenseKeyValidationSuccess().getValue());
        assertEquals("licence server: no licence here", model.getLicenseKeyError().getValue());
    }
}
