/*
 * Tests of BLE parts of the connector using Robolectric's Bluetooth shadows. In the scan test,
 * BTLEStackScanner registers a ScanCallback on the shadow LE scanner, and the test drives it with
 * hand-built advertisements. After the scanner reports the heart-rate device, a BTLEGattCallback
 * subclass is connected, and it passes Heart Rate Measurement notifications to HRM_Helper. Other
 * tests cover a CmdQueue command whose every send fails and the raw scan-record parser
 * BTLEScanRecord.
 */
package com.ralrevio.connector.conn.stacks.btle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Looper;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.HardwareConnectorTypes.SensorType;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.conn.characteristics.HRM_Helper;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.devices.btle.BTLEGattCallback;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult.DiscoveryResultCode;
import com.ralrevio.connector.packets.hrm.HRM_Packet;
import com.ralrevio.connector.util.CmdQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A heart-rate sensor found by the connector's BLE scanner through Robolectric's Bluetooth shadows,
 * connected over GATT, and its measurement notifications read into heart rate data.
 */
@RunWith(RobolectricTestRunner.class)
public class BTLEDiscoveryTest {

    /** Advertisement: flags, complete 16-bit service list, complete local name. */
    private static byte[] advertisement(String name, int... serviceCodes) {
        // Uses the platform default charset, which gives one byte per character for the ASCII
        // names used here.
        byte[] nameBytes = name.getBytes();
        // Size: 3 bytes for the flags structure, 2 header bytes plus 2 per service code, and 2
        // header bytes plus the name; for "HRM 1234" with two codes this is 3 + 2 + 4 + 2 + 8 =
        // 19.
        byte[] out = new byte[3 + 2 + 2 * serviceCodes.length + 2 + nameBytes.length];
        int i = 0;
        // Each structure's length byte counts its type byte plus its data, so the flags structure
        // has length 2.
        out[i++] = 2; out[i++] = 0x01; out[i++] = 0x06;
        // The length covers the type byte and two bytes per code; for two codes it is 5.
        out[i++] = (byte) (1 + 2 * serviceCodes.length); out[i++] = 0x03;
        for (int code : serviceCodes) {
            // Codes are written low byte first, so 0x180D becomes 0x0D, 0x18.
            out[i++] = (byte) code;
            out[i++] = (byte) (code >> 8);
        }
        // The name is not terminated; its length byte alone marks where it ends.
        out[i++] = (byte) (1 + nameBytes.length); out[i++] = 0x09;
        System.arraycopy(nameBytes, 0, out, i, nameBytes.length);
        return out;
    }

    /**
     * Holds the arguments of one onDiscoveryResult call.
     */
    private static class Found {
        String name;
        BluetoothDevice device;
        int rssi;
        SensorType type;
    }

    @Test
    public void scanFindsHeartRateSensorAndReadsItsMeasurement() {
        Application app = RuntimeEnvironment.getApplication();
        // Location permission is granted and the adapter is enabled before startDiscovery, which
        // is expected to return SUCCESS.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);

        final List<Found> found = new ArrayList<>();
        BTLEStackScanner scanner = BTLEStackScanner.create(new BTLEStackScanner.Parent() {
            @Override public Context getContext() { return app; }
            @Override public void onDiscoveryResult(String name, BluetoothDevice btd, int rssi, SensorType type,
                                                    BTLEAdvData advData) {
                Found f = new Found();
                f.name = name; f.device = btd; f.rssi = rssi; f.type = type;
                found.add(f);
            }
        });
        assertEquals(DiscoveryResultCode.SUCCESS, scanner.startDiscovery());

        BluetoothLeScanner leScanner = adapter.getBluetoothLeScanner();
        // Takes the callback that startDiscovery registered and feeds it results directly, as the
        // platform would.
        ScanCallback callback = shadowOf(leScanner).getScanCallbacks().iterator().next();
        BluetoothDevice hrm = adapter.getRemoteDevice("00:11:22:33:44:55");
        BluetoothDevice other = adapter.getRemoteDevice("00:11:22:33:44:66");
        // a heart-rate sensor (service 0x180D, beside battery 0x180F) and a device of no known sensor service
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(hrm,
                ScanRecord.parseFromBytes(advertisement("HRM 1234", 0x180F, 0x180D)), -61, 0));
        // This device advertises only the battery service, so it must not be reported; found stays
        // at one entry.
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(other,
                ScanRecord.parseFromBytes(advertisement("Lamp", 0x180F)), -70, 0));

        assertEquals(1, found.size());
        assertEquals("HRM 1234", found.get(0).name);
        assertSame(hrm, found.get(0).device);
        assertEquals(-61, found.get(0).rssi);
        assertEquals(SensorType.HEARTRATE, found.get(0).type);

        scanner.stopDiscovery();
        // stopDiscovery unregisters the scan callback from the LE scanner.
        assertEquals(0, shadowOf(leScanner).getScanCallbacks().size());

        // connected over GATT, its Heart Rate Measurement notifications reach the connector's GATT
        // callback: 8-bit 72 bpm, then 16-bit 300 (out of range) and 75 bpm
        final HRM_Helper helper = new HRM_Helper(new CharacteristicHelper.Observer() {
            @Override public ProductType getProductType() { return ProductType.GENERIC_HEARTRATE; }
            @Override public Capability getCurrentCapability(Capability.CapabilityType type) { return null; }
            @Override public boolean isConnected() { return true; }
            @Override public void onNewCapabilityDetected(Capability.CapabilityType type) { }
        });
        final List<Integer> states = new ArrayList<>();
        // Only the high 64 bits are set, and their upper 32 bits hold 0x2A37; the low half is
        // zero. The same value is used for the characteristic and for the check in GattToHelper.
        final UUID hrmCode = new UUID(0x00002A3700000000L, 0L); // 16-bit code 0x2A37, as the connector matches it
        BTLEGattCallback gattCallback = new GattToHelper(states, hrmCode, helper);
        BluetoothGatt gatt = found.get(0).device.connectGatt(app, false, gattCallback);
        // The shadow reports a connection, which the callback records as STATE_CONNECTED through
        // onConnectionStateChanged.
        shadowOf(gatt).notifyConnection(hrm.getAddress());
        assertEquals(Arrays.asList(BluetoothProfile.STATE_CONNECTED), states);
        // The callback reports a maximum packet size of 20 before any change is reported.
        assertEquals(20, gattCallback.getMaxPacketSize());

        BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(hrmCode,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // The helper has no heart-rate data until a measurement has been processed.
        assertNull(helper.getHeartrateData());
        // Flags 0x00 leave bit 0 clear, so the rate is the single byte that follows: 72.
        notifyChange(gattCallback, gatt, measurement, new byte[]{0x00, 72});
        assertEquals(72, helper.getHeartrateData().getHeartrate().asEventsPerMinute(), 0.01);
        // Flags 0x01 select a 16-bit rate, 0x012C = 300 read low byte first; the helper keeps 72,
        // so this value is not taken.
        notifyChange(gattCallback, gatt, measurement, new byte[]{0x01, 0x2C, 0x01});
        assertEquals(72, helper.getHeartrateData().getHeartrate().asEventsPerMinute(), 0.01);
        // A 16-bit 0x004B gives 75, which is taken.
        notifyChange(gattCallback, gatt, measurement, new byte[]{0x01, 75, 0x00});
        assertEquals(75, helper.getHeartrateData().getHeartrate().asEventsPerMinute(), 0.01);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GATT command whose sends all fail is reported failed to its client once its attempts are used up. */
    @Test
    public void gattCommandThatCannotBeSentIsReportedFailed() throws InterruptedException {
        // The latch counts down when onCmdFail runs. The test waits on it for up to five seconds,
        // so the failure may come from the queue's own processing.
        final CountDownLatch failed = new CountDownLatch(1);
        CmdQueue queue = new CmdQueue("test");
        queue.start();
        queue.add(true, new CmdQueue.Cmd("device", "readCharacteristic", null, null, 1000, 2) {
            // Every send reports SEND_FAIL, so the command can never succeed and must end in
            // onCmdFail.
            @Override public CmdQueue.CmdSendResult sendReq() { return CmdQueue.CmdSendResult.SEND_FAIL; }
            @Override public void onCmdFail() { failed.countDown(); }
        });
        assertTrue(failed.await(5, TimeUnit.SECONDS));
        queue.stop();
    }

    /**
     * Suppresses warnings for the characteristic's setValue and the two-argument
     * onCharacteristicChanged, which are deprecated on newer API levels.
     */
    @SuppressWarnings("deprecation")
    private static void notifyChange(BTLEGattCallback callback, BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] value) {
        // The two-argument callback carries no value of its own, so the bytes are stored on the
        // characteristic before the callback is invoked.
        c.setValue(value);
        callback.onCharacteristicChanged(gatt, c); // as the platform delivers a notification
    }

    /** The GATT callback a device's state machine gives the platform, handing measurements to the helper. */
    private static class GattToHelper extends BTLEGattCallback {
        final List<Integer> states;
        final UUID hrmCode;
        final HRM_Helper helper;

        GattToHelper(List<Integer> states, UUID hrmCode, HRM_Helper helper) {
            this.states = states;
            this.hrmCode = hrmCode;
            this.helper = helper;
        }

        @Override public void onConnectionStateChanged(int status, int newState) { states.add(newState); }
        @Override public void onServDiscovered(int status) { }
        @Override public void onCharWrite(UUID uuid, int status) { }
        @Override public void onCharRead(UUID uuid, int status, byte[] value) { }
        /**
         * Decodes only the measurement code into an HRM_Packet for the helper; notifications for
         * any other UUID are ignored.
         */
        @Override public void onCharChanged(UUID uuid, byte[] value) {
            if (uuid.equals(hrmCode)) {
                helper.processPacket(new HRM_Packet(new Decoder(value)));
            }
        }
        @Override public void onDescripWrite(UUID charUuid, UUID descUuid, int status) { }
        @Override public void onMaxPacketSizeChanged(int newMaxPacketSize, int status) { }
        @Override public void onRssiRead(int rssi, int status) { }
        /**
         * Reports no delay between connection events.
         */
        @Override public int getBtleConnectionEventDelayMs() { return 0; }
    }

    /** Raw records (pre-21 scan path): 16-bit and 128-bit service lists; records without a known service. */
    @Test
    public void rawScanRecordNamesTheSensorService() {
        // A 16-bit list holding 0x1818 is recognized as a power sensor.
        assertEquals(SensorType.BIKE_POWER, BTLEScanRecord.getSensorTypeFromScanRecord(advertisement("PWR", 0x1818)));
        // The battery service alone names no sensor, so the result is null.
        assertNull(BTLEScanRecord.getSensorTypeFromScanRecord(advertisement("Lamp", 0x180F)));
        // a 128-bit list holding the running speed and cadence service on the Bluetooth base UUID (little endian)
        byte[] uuid128 = new byte[18];
        // Length 17 counts the type byte and 16 UUID bytes under type 0x07. Only bytes 12 and 13
        // are set, 0x14 and 0x18, giving 0x1814 read low byte first, which is recognized as
        // FOOTPOD.
        uuid128[0] = 17; uuid128[1] = 0x07;
        uuid128[2 + 12] = 0x14; uuid128[2 + 13] = 0x18;
        assertEquals(SensorType.FOOTPOD, BTLEScanRecord.getSensorTypeFromScanRecord(uuid128));
        // a length running past the end is not read
        assertNull(BTLEScanRecord.getSensorTypeFromScanRecord(new byte[]{9, 0x03, 0x0D, 0x18}));
        // A null record gives null.
        assertNull(BTLEScanRecord.getSensorTypeFromScanRecord(null));
    }
}
