/*
 * Tests of the connector's shared ANT+ multi-device search, its ANT channel-count broadcast
 * listener, and the rate limit on RSSI readings in ANTReceiverRssi, all run under Robolectric.
 * Devices are put in range through MultiDeviceSearch.inRange. Every listener started on the one
 * search from ANTMultiDeviceSearch.get() collects each report it receives as a string. The tests
 * then compare the whole sequence, so both the order and the absence of reports are checked.
 */
package com.ralrevio.connector.conn.stacks.ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dsi.ant.plugins.antplus.pcc.MultiDeviceSearch;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusLegacyCommonPcc;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.conn.devices.ant.ANTReceiverRssi;
import com.ralrevio.connector.conn.connections.params.ANTSensorType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/**
 * The connector's shared ANT+ search over stand-in ANT devices, a device's RSSI readings, and the ANT
 * channel count broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class ANTSearchTest {

    /**
     * Keeps every report as "type/deviceNumber/rssi" in arrival order, so one list equality checks
     * both content and sequence.
     */
    private static class Seen implements ANTMultiDeviceSearch.Listener {
        final List<String> found = new ArrayList<>();

        @Override
        public void onDeviceFound(ANTMultiDeviceSearch.ANTMultiDeviceSearchResult result, int pidRssi) {
            found.add(result.antSensorType + "/" + result.antDeviceNumber + "/" + pidRssi);
        }
    }

    @Test
    public void searchReportsSensorsOfTheSearchedTypesToEveryListenerUntilTheLastStops() {
        Application app = RuntimeEnvironment.getApplication();
        // The heart-rate device is in range before the search starts, and the first start still
        // reports it.
        MultiDeviceSearch.inRange(DeviceType.HEARTRATE, 4711, -60);
        // The exact list compared below leaves no room for a weight-scale entry, so this device
        // must be filtered out.
        MultiDeviceSearch.inRange(DeviceType.WEIGHT_SCALE, 12, -50); // not a type the connector searches for

        Seen first = new Seen();
        Seen second = new Seen();
        ANTMultiDeviceSearch search = ANTMultiDeviceSearch.get();
        // Reports arrive during start itself, because the assertion follows with no looper idling.
        search.start(app, first);
        // found first without an RSSI, then its RSSI update
        assertEquals(List.of("ANTPLUS_HEART_RATE/4711/0", "ANTPLUS_HEART_RATE/4711/-60"), first.found);

        // The second listener receives nothing about the heart-rate device found earlier; its list
        // below holds only the bike-power entries.
        search.start(app, second); // joins the running search
        MultiDeviceSearch.inRange(DeviceType.BIKE_POWER, 300, -70);
        // The first listener also gets the new device, and its latest entry is the RSSI update.
        assertEquals("ANTPLUS_BIKE_POWER/300/-70", first.found.get(first.found.size() - 1));
        assertEquals(List.of("ANTPLUS_BIKE_POWER/300/0", "ANTPLUS_BIKE_POWER/300/-70"), second.found);

        search.stop(first);
        MultiDeviceSearch.inRange(DeviceType.STRIDE_SDM, 5, -65);
        // The first listener is held at 2 heart-rate plus 2 bike-power entries, so it got nothing
        // after stop.
        assertEquals(4, first.found.size());
        // Entries 0 and 1 are bike power and entry 2 is the stride sensor found with RSSI 0, so
        // index 3 is its RSSI update; STRIDE_SDM is reported as ANTPLUS_STRIDE.
        assertEquals("ANTPLUS_STRIDE/5/-65", second.found.get(3));

        search.stop(second); // the last listener closes the search
        MultiDeviceSearch.inRange(DeviceType.BIKE_CADENCE, 6, -65);
        assertEquals(4, second.found.size());
        // No listener is left to report the cadence sensor, so its type mapping is checked
        // directly.
        assertEquals(ANTSensorType.ANTPLUS_BIKE_CADENCE, ANTSensorType.fromAntPlusDeviceType(DeviceType.BIKE_CADENCE));
    }

    @Test
    public void channelCountBroadcastReachesTheStartedListener() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> calls = new ArrayList<>();
        // Records each callback as text so the order of the state and new-channel calls can be
        // compared.
        ANTChannelIntentListener listener = new ANTChannelIntentListener() {
            @Override public void onStateChange(boolean newChannels, int count) { calls.add("state " + newChannels + " " + count); }
            @Override public void onNewChannelsAvailable(int count) { calls.add("new " + count); }
        };
        listener.start(app);
        // Robolectric delivers the broadcast on the main looper, so the looper is idled before
        // asserting.
        ANTChannelIntentListener.notifyChannelCount(app, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, listener.getNumChannelsAvailable());
        assertEquals(List.of("state false 3"), calls); // the count alone says no new channels

        // This broadcast carries the new-channels flag as true with a count of 5, so the listener
        // calls onStateChange first and then onNewChannelsAvailable.
        Intent more = new Intent("com.dsi.ant.intent.action.CHANNEL_PROVIDER_STATE_CHANGED")
                .putExtra("com.dsi.ant.intent.extra.CHANNEL_PROVIDER_NEW_CHANNELS_AVAILABLE", true)
                .putExtra("com.dsi.ant.intent.extra.CHANNEL_PROVIDER_NUM_CHANNELS_AVAILABLE", 5);
        app.sendBroadcast(more);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("state false 3", "state true 5", "new 5"), calls);

        // After stop, a count of 1 no longer reaches the listener: the count stays 5 and no
        // further calls are recorded.
        listener.stop();
        ANTChannelIntentListener.notifyChannelCount(app, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, listener.getNumChannelsAvailable());
        assertTrue(calls.size() == 3);
    }

    /** RSSI readings of a connected ANT+ device reach the device at most once per five seconds. */
    @Test
    public void rssiReadingsArePassedOnAtMostOncePerFiveSeconds() {
        final List<Integer> readings = new ArrayList<>();
        // The receiver supplies its own logger and collects every reading that passes the rate
        // limit.
        ANTReceiverRssi receiver = new ANTReceiverRssi() {
            final Logger logger = new Logger("ANTSearchTest");
            @Override public Logger L() { return logger; }
            @Override public void onRssi(int rssi) { readings.add(rssi); }
        };
        AntPlusCommonPcc pcc = new AntPlusCommonPcc() { };
        receiver.registerForRssiUpdates(pcc);
        // The first reading passes because no earlier reading has been passed on.
        pcc.rssi(0, -60);
        pcc.rssi(0, -61); // too soon: dropped
        ShadowSystemClock.advanceBy(Duration.ofMillis(4999));
        pcc.rssi(0, -62); // still too soon
        // The clock now stands at exactly 5000 ms after the accepted -60, and -63 passes, so a gap
        // of exactly five seconds is enough.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        pcc.rssi(0, -63);
        assertEquals(List.of(-60, -63), readings);

        // an older plugin's device is subscribed the same way
        AntPlusLegacyCommonPcc legacy = new AntPlusLegacyCommonPcc() { };
        receiver.registerForRssiUpdates(legacy);
        // Five more seconds pass after the accepted -63 before the legacy device reports, so -70
        // is past the limit.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        legacy.rssi(0, -70);
        assertEquals(List.of(-60, -63, -70), readings);
    }
}
