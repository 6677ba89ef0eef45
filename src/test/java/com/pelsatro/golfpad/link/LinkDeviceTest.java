package com.pelsatro.golfpad.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import base.ContextHelper2;
import link.LinkController;
import link.LinkListener;
import linkdevice.LinkReader;

/** The LINK reader through the phone's LINK controller, with the stand-in reader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LinkDeviceTest {
    static ContextHelper2 helper() {
        return ContextHelper2.getInstance(RuntimeEnvironment.getApplication());
    }

    @Before
    public void bluetoothOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void noReader() {
        helper().getLinkController().setActive(false);
        LinkReader.clearRange();
    }

    @Test
    public void withoutAReaderLinkIsNotConnected() {
        LinkController link = helper().getLinkController();
        link.startDiscovery();
        assertEquals(LinkController.STATE_SEARCH_FINISHED, link.state);
        assertTrue(link.devices.isEmpty());

        link.connectTo("00:11:22:33:44:55");
        assertEquals(LinkController.STATE_DISCONNECTED, link.state);
        assertFalse(helper().getLinkLocationProvider().isAvailable());
    }

    @Test
    public void aFoundReaderConnectsAndIsSavedForNextTime() {
        LinkReader.putInRange(new LinkReader("00:11:22:33:44:55", "LINK", 8));
        LinkController link = helper().getLinkController();
        List<Integer> seen = new ArrayList<>();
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
        link.connectTo(link.devices.get(0).address);
        assertEquals(LinkController.STATE_CONNECTED, link.state);
        assertTrue(helper().getLinkLocationProvider().isAvailable());

        link.setActive(false);
        assertEquals(LinkController.STATE_DISCONNECTED, link.state);
        link.setActive(true);
        link.removeListener(listener);
        assertEquals(LinkController.STATE_CONNECTED, link.state);
        assertEquals(LinkController.STATE_CONNECTING, (int) seen.get(seen.size() - 2));
    }
}
