/*
 * Each capability helper is fed packets, built from encoded bytes or from constructors, the way a
 * connection feeds them. The tests check what the helper stores, what its listeners receive, and
 * which capability types it announces to its Device observer. Several tests idle the main looper
 * before counting listener calls, while getters read the helper's latest data directly. The
 * spin-down tests stub sendAcknowledgedData to accept or capture outgoing pages, and run the
 * helper's poller by advancing the main looper's clock and idling the looper thread named after
 * the helper. The last test checks RunPoller timing when a poll restarts its own poller.
 */
package com.ralrevio.connector.conn.characteristics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.datatypes.Power;
import com.ralrevio.common.datatypes.Rate;
import com.ralrevio.common.threading.RunPoller;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.GenericPower;
import com.ralrevio.connector.capabilities.GearSelection;
import com.ralrevio.connector.capabilities.GenericSpeed;
import com.ralrevio.connector.capabilities.SpinDown;
import com.ralrevio.connector.capabilities.Heartrate;
import com.ralrevio.connector.capabilities.Kickr;
import com.ralrevio.connector.capabilities.OpticalMeasurementState;
import com.ralrevio.connector.capabilities.SaturatedHemoglobin;
import com.ralrevio.connector.capabilities.WheelRevs;
import com.ralrevio.connector.capabilities.fitequip.FEMeasurement;
import com.ralrevio.connector.capabilities.fitequip.FEMeasurement.FEMeasurementDataType;
import com.ralrevio.connector.conn.characteristics.fitequip.FEMeasurementHelper;
import com.ralrevio.connector.conn.characteristics.muscleoxygen.HemoglobinConcentrationHelper;
import com.ralrevio.connector.conn.characteristics.muscleoxygen.SaturatedHemoglobinHelper;
import com.ralrevio.connector.conn.characteristics.fec.FECKickrHelper;
import com.ralrevio.connector.conn.characteristics.fec.FECSpinDownHelper;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.fec.FECPacket;
import com.ralrevio.connector.packets.CSCM_Packet;
import com.ralrevio.connector.packets.cpm_csc.cpmm.CPMM_Packet;
import com.ralrevio.connector.packets.gymconn.GCMeasurementPacket;
import com.ralrevio.connector.packets.hrm.HRM_Packet;
import com.ralrevio.connector.packets.muscleoxygen.MuscleOxygenPacket;
import com.ralrevio.connector.packets.rscm.RSCM_Packet;
import com.ralrevio.connector.packets.shifting.GearSelectionPacket;
import com.ralrevio.connector.pages.antplus.muscleoxygen.ANTMoxyMeasurementPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Capability helpers fed with packets, as a connected device feeds them. */
@RunWith(RobolectricTestRunner.class)
public class CapabilityHelpersTest {

    /** Stands for the device owning the helper: records the capabilities it is told of. */
    private static class Device implements CharacteristicHelper.Observer {
        /**
         * The capability types are kept in the order they were announced. Tests compare whole
         * lists, so an extra or repeated announcement makes them fail.
         */
        final List<Capability.CapabilityType> detected = new ArrayList<>();

        /**
         * Only onNewCapabilityDetected records anything. No current capability is ever returned,
         * and the device always reports itself connected.
         */
        @Override public ProductType getProductType() { return ProductType.GENERIC_FITNESS_EQUIPMENT; }
        @Override public Capability getCurrentCapability(Capability.CapabilityType type) { return null; }
        @Override public boolean isConnected() { return true; }
        @Override public void onNewCapabilityDetected(Capability.CapabilityType type) { detected.add(type); }
    }

    /** A measurement packet with heart rate, cadence and power; start/end mark a multi-packet measurement. */
    private static GCMeasurementPacket measurement(boolean start, boolean end, Integer bpm, Integer powerW) {
        // The three flag bytes act as one bit field in which bit n of byte k is flag 8k + n. Flag
        // 8 is byte 1 bit 0, and flag 20 is byte 2 bit 4. In byte 0, 0x10 and 0x20 mark the first
        // and last packet of a measurement, so passing true, true gives a single-packet
        // measurement.
        int flags0 = 0x01 | 0x02 | (start ? 0x10 : 0) | (end ? 0x20 : 0);
        int flags1 = bpm != null ? 0x01 : 0;      // flag 8: heart rate
        int flags2 = powerW != null ? 0x10 : 0;   // flag 20: power
        Encoder e = new Encoder();
        e.uint8(flags0);
        e.uint8(flags1);
        e.uint8(flags2);
        // Fields follow the flag bytes in flag order: heart rate as one byte, then power as a
        // uint16. A field is written only when its flag is set.
        if (bpm != null) e.uint8(bpm);
        if (powerW != null) e.uint16(powerW);
        return new GCMeasurementPacket(new Decoder(e.toByteArray()));
    }

    @Test
    public void fitnessMachineMeasurementReachesListeners() {
        Device device = new Device();
        FEMeasurementHelper helper = new FEMeasurementHelper(device);
        List<FEMeasurement.Data> received = new ArrayList<>();
        helper.addListener(received::add);

        helper.processPacket(measurement(true, true, 130, 250));
        shadowOf(Looper.getMainLooper()).idle();

        // One complete measurement gives exactly one listener call. No cadence field was written,
        // so hasValue reports it absent.
        assertEquals(1, received.size());
        assertEquals(130, received.get(0).getValue(FEMeasurementDataType.HEARTRATE_BPM));
        assertEquals(250.0, ((Power) received.get(0).getValue(FEMeasurementDataType.POWER)).asWatts(), 0);
        assertFalse(received.get(0).hasValue(FEMeasurementDataType.CADENCE));
        // The capability is announced with the first complete measurement, and the helper itself
        // serves as that capability.
        assertEquals(List.of(Capability.CapabilityType.FEMeasurement), device.detected);
        assertSame(helper, helper.getCapability(Capability.CapabilityType.FEMeasurement));
    }

    @Test
    public void measurementSplitOverPacketsIsMergedBeforeItIsReported() {
        Device device = new Device();
        FEMeasurementHelper helper = new FEMeasurementHelper(device);
        List<FEMeasurement.Data> received = new ArrayList<>();
        helper.addListener(received::add);

        // A packet with the start flag but no end flag is held back. Nothing reaches the listeners
        // or the device yet.
        helper.processPacket(measurement(true, false, 140, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.isEmpty());
        assertTrue(device.detected.isEmpty());

        helper.processPacket(measurement(false, true, null, 180));
        shadowOf(Looper.getMainLooper()).idle();
        // The end packet completes the measurement. The single report merges the heart rate from
        // the first packet with the power from the second.
        assertEquals(1, received.size());
        assertEquals(140, received.get(0).getValue(FEMeasurementDataType.HEARTRATE_BPM));
        assertEquals(180.0, ((Power) received.get(0).getValue(FEMeasurementDataType.POWER)).asWatts(), 0);
    }

    @Test
    public void heartRateReadingsIntegrateToBeats() {
        Device device = new Device();
        HRM_Helper helper = new HRM_Helper(device);
        List<Heartrate.Data> received = new ArrayList<>();
        helper.addListener(new Heartrate.Listener() {
            @Override public void onHeartrateData(Heartrate.Data data) { received.add(data); }
            @Override public void onHeartrateDataReset() { }
        });

        // The second argument is a timestamp in ms. Each later reading adds beats at the previous
        // rate over the time since that reading.
        helper.processPacket(new HRM_Packet(120, 1_000));
        helper.processPacket(new HRM_Packet(60, 61_000));   // 120 bpm held for one minute
        helper.processPacket(new HRM_Packet(60, 121_000));  // 60 bpm held for one minute
        shadowOf(Looper.getMainLooper()).idle();

        Heartrate.Data last = helper.getHeartrateData();
        assertEquals(3, received.size());
        // 120 beats plus 60 beats give 180 over the 120 s from the first reading to the last, an
        // average of 90 bpm. The current rate is the latest reading.
        assertEquals(180.0, last.getAccumulatedBeats(), 1e-9);
        assertEquals(90.0, last.getAvgHeartrate().asEventsPerMinute(), 1e-9);
        assertEquals(60, last.getHeartrateBpm());
        assertEquals(List.of(Capability.CapabilityType.Heartrate), device.detected);
    }

    @Test
    public void heartRatesOutsideOneTo229AreIgnored() {
        Device device = new Device();
        HRM_Helper helper = new HRM_Helper(device);
        // 0 and 230 both fall outside the accepted range. Neither is stored, and neither makes the
        // helper announce or offer a capability.
        helper.processPacket(new HRM_Packet(0, 1_000));
        helper.processPacket(new HRM_Packet(230, 2_000));
        assertNull(helper.getHeartrateData());
        assertTrue(device.detected.isEmpty());
        assertTrue(helper.getCapabilities().isEmpty());
    }

    @Test
    public void aDisabledHelperOffersNoCapability() {
        Device device = new Device();
        HRM_Helper helper = new HRM_Helper(device);
        helper.processPacket(new HRM_Packet(100, 1_000));
        // One valid reading is enough for the helper to offer its single capability.
        assertEquals(1, helper.getCapabilities().size());
        helper.disable();
        // disable hides the capability from both getters. enable makes the same helper available
        // again without needing a new reading.
        assertTrue(helper.getCapabilities().isEmpty());
        assertNull(helper.getCapability(Capability.CapabilityType.Heartrate));
        helper.enable();
        assertSame(helper, helper.getCapability(Capability.CapabilityType.Heartrate));
    }

    /** A notified CSC measurement value (flags, uint32 wheel revs, uint16 wheel event time in 1/1024 s). */
    private static CSCM_Packet wheelMeasurement(long revs, int time1024) {
        Encoder e = new Encoder();
        // Flag 0x01 marks wheel data. No crank flag is set, which hasCrankData confirms below.
        e.uint8(0x01);
        e.uint32(revs);
        e.uint16(time1024);
        return CSCM_Packet.decode(new Decoder(e.toByteArray()));
    }

    @Test
    public void speedMeasurementsGiveWheelSpeedAcrossRollOver() {
        Device device = new Device();
        CSCM_Helper helper = new CSCM_Helper(device);

        // both counters wrap between the two events: 2 revolutions to the 32-bit wrap and 2 after it,
        // 512/1024 s to the 16-bit time wrap and 512/1024 s after it
        CSCM_Packet first = wheelMeasurement(0xFFFFFFFEL, 65024);
        // Time goes from 65024 across the 16-bit wrap to 512: (65536 - 65024) + 512 = 1024 ticks
        // of 1/1024 s, one second.
        CSCM_Packet second = wheelMeasurement(2, 512);
        assertFalse(first.hasCrankData());
        helper.processPacket(first);
        helper.processPacket(second);   // 4 revolutions in 1 s: 240 rpm

        WheelRevs.Data data = helper.getWheelRevsData();
        assertEquals(240.0, data.getWheelSpeed().asRevolutionsPerMinute(), 1e-9);
        assertEquals(4, data.getAccumulatedWheelRevs());
        // The 1024 ticks between the two events give an accumulation period of 1000 ms. The first
        // packet only sets the starting counts.
        assertEquals(1000, data.getAccumulationPeriodMs());
        assertEquals(List.of(Capability.CapabilityType.WheelRevs), device.detected);

        // Repeating the last counts adds no revolutions and no time. The speed drops to 0 while
        // the total stays at 4.
        helper.processPacket(wheelMeasurement(2, 512));
        assertEquals(0.0, helper.getWheelRevsData().getWheelSpeed().asRevolutionsPerMinute(), 0);
        assertEquals(4, helper.getWheelRevsData().getAccumulatedWheelRevs());
    }

    @Test
    public void powerMeasurementsIntegrateToWork() {
        Device device = new Device();
        CPMM_Helper helper = new CPMM_Helper(device);
        List<GenericPower.Data> received = new ArrayList<>();
        helper.addListener(received::add);

        // A power of -1 stores and reports nothing, and the 500 ms timestamp does not start the
        // integration.
        helper.processPacket(new CPMM_Packet(500).setPower(-1));   // no power reported yet
        assertNull(helper.getPowerData());
        helper.processPacket(new CPMM_Packet(1_000).setPower(200));
        helper.processPacket(new CPMM_Packet(2_000).setPower(300));   // 200 W held for 1 s
        helper.processPacket(new CPMM_Packet(4_000).setPower(250));   // 300 W held for 2 s

        // Each reading adds the previous power times the time since that reading. 200 W × 1 s +
        // 300 W × 2 s = 800 J, over the 3000 ms that began with the first real reading. The
        // current power is the latest, 250 W.
        GenericPower.Data last = helper.getPowerData();
        assertEquals(3, received.size());
        assertEquals(250.0, last.getPowerWatts(), 0);
        assertEquals(800.0, last.getAccumulatedWorkJoules(), 1e-9);
        assertEquals(3_000, last.getAccumulationPeriodMs());
        // A single helper announces two capability types, BikePower before GenericPower.
        assertEquals(List.of(Capability.CapabilityType.BikePower, Capability.CapabilityType.GenericPower), device.detected);
    }

    /** An ANT+ FE-C page as the FE-C channel receives it (byte 0 is the page number). */
    private static Packet fecPage(int... values) {
        // Each int is cut to its low byte, so values from 128 to 255 can be written as the bytes
        // they name.
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
        return FECPacket.create(new Decoder(b));
    }

    @Test
    public void fitnessEquipmentPagesGiveSpeedAndDistanceAcrossRollOver() {
        Device device = new Device();
        GenericSpeedHelper helper = new GenericSpeedHelper(device);
        List<GenericSpeed.Data> received = new ArrayList<>();
        helper.addListener(received::add);

        // general FE data: trainer, elapsed 0 s, 250 m, 8.000 m/s, no heart rate, distance enabled
        helper.processPacket(fecPage(0x10, 25, 0, 250, 0x40, 0x1F, 0xFF, 0x34));
        // The speed bytes 0x40, 0x1F read low byte first as 0x1F40 = 8000, that is 8.000 m/s. The
        // byte before them is the distance, 250 m.
        assertEquals(8.0, helper.getSpeedData().getSpeed().asMps(), 1e-9);
        // 4 s later the distance has wrapped to 10 m (16 m ridden); no speed, so it is derived
        helper.processPacket(fecPage(0x10, 25, 16, 10, 0xFF, 0xFF, 0xFF, 0x34));

        // The distance goes from 250 to 10 and wraps at 256: 10 + 256 - 250 = 16 m. The elapsed
        // count 16 covers 4 s, so it counts quarter seconds. With no speed given, the speed is 16
        // m / 4 s = 4 m/s.
        GenericSpeed.Data last = helper.getSpeedData();
        assertEquals(2, received.size());
        assertEquals(16.0, last.getAccumulatedDistance().asM(), 1e-9);
        assertEquals(4.0, last.getSpeed().asMps(), 1e-9);
        assertEquals(4000, last.getAccumulationPeriod().asMs());
        assertEquals(Capability.CapabilityType.GenericSpeed, device.detected.get(0));
        // FECPacket.create returns null for a page it does not treat as FE-C data, such as page
        // 0x50 here.
        assertNull(fecPage(0x50, 0, 0, 0, 0, 0, 0, 0));   // common page 80: not an FE-C data page
    }

    /** A foot pod's speed, read on its connection's thread, reaches the listener on the main thread. */
    @Test
    public void runningSpeedReachesListenersOnTheMainThread() throws InterruptedException {
        RSCM_Helper helper = new RSCM_Helper(new Device());
        List<Thread> listenerThreads = new ArrayList<>();
        // The listener records only the thread it was called on.
        helper.addListener(data -> listenerThreads.add(Thread.currentThread()));

        // processPacket runs to completion on another thread. Only the later idle of the main
        // looper delivers the data to the listener.
        Thread connection = new Thread(() -> helper.processPacket(new RSCM_Packet(170, 1_000, 3.5f, 1.2f, true)));
        connection.start();
        connection.join();
        shadowOf(Looper.getMainLooper()).idle();

        // There is exactly one call, and it is made on the main looper's thread, not the
        // connection thread.
        assertEquals(List.of(Looper.getMainLooper().getThread()), listenerThreads);
        assertEquals(3.5, helper.getSpeedData().getSpeed().asMps(), 1e-6);
    }

    /** A fitness machine measurement: elapsed time in s, speed in 0.01 km/h, total distance in m. */
    private static GCMeasurementPacket travelled(int elapsedSec, int speed100Kph, int distanceM) {
        Encoder e = new Encoder();
        // The fields follow the two flag bytes in the order elapsed time, speed, then distance,
        // with distance as a uint24.
        e.uint8(0x01 | 0x10 | 0x20 | 0x40);   // flags byte 1 follows, single packet, elapsed time
        e.uint8(0x08 | 0x40);                 // speed, horizontal distance
        e.uint16(elapsedSec);
        // 2880 in 0.01 km/h is 28.8 km/h, which is 8 m/s.
        e.uint16(speed100Kph);
        e.uint24(distanceM);
        return new GCMeasurementPacket(new Decoder(e.toByteArray()));
    }

    @Test
    public void distanceCarriesOnAcrossFitnessEquipmentPagesAndMeasurements() {
        GenericSpeedHelper helper = new GenericSpeedHelper(new Device());

        // general FE data at 1034 m, which the page gives as 10 m (1034 mod 256)
        helper.processPacket(fecPage(0x10, 25, 0, 10, 0x40, 0x1F, 0xFF, 0x34));
        // The FE page placed the trainer at 1034 m through its modulo-256 reading of 10. The
        // measurement's full 1040 m adds only 6 m, so the helper continues from the page's
        // distance rather than counting 1040 m anew.
        helper.processPacket(travelled(4, 2880, 1040));   // the same trainer's measurement, 6 m on
        assertEquals(6.0, helper.getSpeedData().getAccumulatedDistance().asM(), 1e-9);
        helper.processPacket(fecPage(0x10, 25, 8, 18, 0x40, 0x1F, 0xFF, 0x34));   // 1042 m
        // 1042 mod 256 is 18, which is 2 m on from the measurement's 1040, bringing the total to 8
        // m.
        assertEquals(8.0, helper.getSpeedData().getAccumulatedDistance().asM(), 1e-9);
    }

    /** Lets a spin-down helper's poller tick once a second for the given seconds. */
    private static void spinDownPollsFor(int seconds) {
        // Each step advances the main looper's clock by one second, then runs whatever is queued
        // on the looper whose thread is named FECSpinDownHelper.
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if ("FECSpinDownHelper".equals(looper.getThread().getName())) shadowOf(looper).idle();
            }
        }
    }

    private static FECSpinDownHelper spinDownHelper(List<Object> outcomes) {
        FECSpinDownHelper helper = new FECSpinDownHelper(new Device()) {
            // Every page sent is reported as acknowledged, without any channel behind it.
            @Override public boolean sendAcknowledgedData(Object caller, byte[] data) { return true; }
        };
        helper.addListener(new SpinDown.Listener() {
            @Override public void onSpindownStarted() { }
            @Override public void onSpindownStateChanged() { }
            // Successes and failures go into one list, so a test can check that exactly one
            // outcome of either kind arrived.
            @Override public void onSpindownComplete(SpinDown.SpinDownResult result) { outcomes.add(result); }
            @Override public void onSpindownFailed(SpinDown.ErrorCode errorCode) { outcomes.add(errorCode); }
        });
        return helper;
    }

    @Test
    public void trainerSpinDownWithoutATargetSpeedTimesOutAfterAMinute() {
        List<Object> outcomes = new ArrayList<>();
        FECSpinDownHelper helper = spinDownHelper(outcomes);

        // No target-speed page ever arrives. After 60 one-second polls the spin-down is still in
        // progress; two more polls bring the timeout failure, reported exactly once.
        assertTrue(helper.sendStartSpinDown());
        spinDownPollsFor(60);
        assertTrue(helper.isSpindownInProgress());
        spinDownPollsFor(2);
        assertEquals(List.of(SpinDown.ErrorCode.WAIT_TARGET_SPEED_TIMEOUT), outcomes);
        assertFalse(helper.isSpindownInProgress());
    }

    @Test
    public void trainerSpinDownRunReportsItsResultOnce() {
        List<Object> outcomes = new ArrayList<>();
        FECSpinDownHelper helper = spinDownHelper(outcomes);

        assertTrue(helper.sendStartSpinDown());
        // The bytes 0x40, 0x1F give 0x1F40 = 8000, the 8.000 m/s target speed.
        helper.processPacket(fecPage(0x02, 0x80, 0x00, 110, 0x40, 0x1F, 0xFF, 0xFF));   // target 8.000 m/s
        // The bytes 0x68, 0x21 give 0x2168 = 8552, which is 8.552 m/s and above the 8 m/s target.
        helper.processPacket(fecPage(0x10, 25, 0, 0, 0x68, 0x21, 0xFF, 0x34));   // riding at 8.552 m/s
        spinDownPollsFor(1);   // target reached: the trainer spins down
        // 0x94, 0x11 give 0x1194 = 4500 ms, read below as 4.5 s.
        helper.processPacket(fecPage(0x01, 0x80, 0xFF, 110, 0x2C, 0x01, 0x94, 0x11));

        assertEquals(1, outcomes.size());
        assertEquals(4.5f, ((SpinDown.SpinDownResult) outcomes.get(0)).getResultTime(), 1e-6f);
        // Reporting the result also ends the spin-down.
        assertFalse(helper.isSpindownInProgress());
    }

    @Test
    public void trainerSpinDownCalibrationReportsItsResult() {
        Device device = new Device();
        List<byte[]> sent = new ArrayList<>();
        FECSpinDownHelper helper = new FECSpinDownHelper(device) {
            @Override public boolean sendAcknowledgedData(Object caller, byte[] data) { sent.add(data); return true; }
        };
        List<SpinDown.SpinDownResult> results = new ArrayList<>();
        helper.addListener(new SpinDown.Listener() {
            @Override public void onSpindownStarted() { }
            @Override public void onSpindownStateChanged() { }
            @Override public void onSpindownComplete(SpinDown.SpinDownResult result) { results.add(result); }
            @Override public void onSpindownFailed(SpinDown.ErrorCode errorCode) { }
        });

        // specific trainer data: 250 W, status "resistance calibration required"
        helper.processPacket(fecPage(0x19, 1, 90, 0, 0, 0xFA, 0x20, 0x30));
        // The specific trainer data page alone makes the helper announce SpinDown.
        assertEquals(List.of(Capability.CapabilityType.SpinDown), device.detected);
        assertTrue(helper.sendStartSpinDown());
        // Starting sends page 1 with 0x80 in its second byte and zeros after it. 0x80 is also the
        // value in the calibration response below.
        assertArrayEquals(new byte[]{0x01, (byte) 0x80, 0, 0, 0, 0, 0, 0}, sent.get(0));
        assertTrue(helper.isSpindownInProgress());
        // calibration in progress: spin-down pending, target speed 8.000 m/s
        helper.processPacket(fecPage(0x02, 0x80, 0x00, 110, 0x40, 0x1F, 0xFF, 0xFF));
        assertEquals(8.0, helper.getSpindownTargetSpeed().asMps(), 1e-9);
        // Aborting clears the in-progress state, yet the response that arrives afterwards still
        // reaches the listener.
        helper.abortSpindown();
        assertFalse(helper.isSpindownInProgress());

        // calibration response: spin-down, 30 degC (110 * 0.5 - 25), offset 300, 4500 ms
        helper.processPacket(fecPage(0x01, 0x80, 0xFF, 110, 0x2C, 0x01, 0x94, 0x11));
        assertEquals(1, results.size());
        // The offset and time are little-endian pairs: 0x2C, 0x01 make 0x012C, and 0x94, 0x11 make
        // 0x1194.
        assertEquals(30.0f, results.get(0).getResultTemp(), 1e-6f);
        assertEquals(300, results.get(0).getResultOffset());
        assertEquals(4.5f, results.get(0).getResultTime(), 1e-6f);
    }

    @Test
    public void trainerWindSettingsKeepEachOther() {
        List<byte[]> sent = new ArrayList<>();
        FECKickrHelper helper = new FECKickrHelper(new Device()) {
            @Override public boolean sendAcknowledgedData(Object caller, byte[] data) { sent.add(data); return true; }
        };
        // wind resistance page 50: coefficient 0.01 kg/m, wind speed +127 km/h, drafting factor 0.01
        assertTrue(helper.sendSetSimModeWindResistance(0.6f));
        // 0.6 kg/m in steps of 0.01 gives 60 in byte 5. The bytes that are not being set hold
        // 0xFF.
        assertArrayEquals(new byte[]{0x32, -1, -1, -1, -1, 60, -1, -1}, sent.get(0));
        assertTrue(helper.sendSetSimModeWindSpeed(5f));   // 18 km/h, sent with the coefficient set before
        // 5 m/s × 3.6 = 18 km/h, and adding the 127 offset gives 145 in byte 6, sent alongside the
        // earlier 60.
        assertArrayEquals(new byte[]{0x32, -1, -1, -1, -1, 60, (byte) 145, -1}, sent.get(1));
        assertTrue(helper.sendSetSimModeWindResistance(0.4f));   // keeps the wind speed
        // Only byte 5 changes, to 40; the stored wind speed is sent again.
        assertArrayEquals(new byte[]{0x32, -1, -1, -1, -1, 40, (byte) 145, -1}, sent.get(2));
        assertTrue(helper.sendSetSimModeGrade(0.05f));   // track resistance page 51: 5 % is (5 + 200) / 0.01
        // (5 + 200) / 0.01 = 20500 = 0x5014, sent low byte first in bytes 5 and 6.
        assertArrayEquals(new byte[]{0x33, -1, -1, -1, -1, 0x14, 0x50, -1}, sent.get(3));
        // Setting these simulation parameters leaves the trainer in SIM mode.
        assertEquals(Kickr.BikeTrainerMode.SIM, helper.getBikeTrainerMode());
    }

    /** ANT+ muscle oxygen page 1: 12 bits total hemoglobin (0.01 g/dl), 10 bits previous and 10 bits current SmO2 (0.1 %). */
    private static MuscleOxygenPacket moxy(int totalHemoglobin, int currentSaturated) {
        // Previous SmO2, in bits 12 to 21, stays zero. Shifting 657 left by 22 exceeds the int
        // range, so the shift is done on a long. Bytes 4 to 7 of the payload then carry the field
        // low byte first.
        long field = totalHemoglobin | ((long) currentSaturated << 22);
        byte[] payload = {0x01, 7, 0, 0, (byte) field, (byte) (field >> 8), (byte) (field >> 16), (byte) (field >> 24)};
        return new MuscleOxygenPacket(new ANTMoxyMeasurementPage(payload));
    }

    @Test
    public void muscleOxygenMeasurementsReachBothHelpers() {
        Device device = new Device();
        SaturatedHemoglobinHelper saturated = new SaturatedHemoglobinHelper(device);
        HemoglobinConcentrationHelper concentration = new HemoglobinConcentrationHelper(device);
        List<SaturatedHemoglobin.Data> received = new ArrayList<>();
        saturated.addListener(received::add);

        MuscleOxygenPacket packet = moxy(1234, 657);
        saturated.processPacket(packet);
        concentration.processPacket(packet);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        // 657 tenths of a percent is 65.7 percent, and 1234 hundredths of g/dl is 12.34.
        assertEquals(65.7, received.get(0).getSaturatedHemoglobinPercent(), 1e-9);
        assertEquals(OpticalMeasurementState.VALID, received.get(0).getOpticalMeasurementState());
        assertEquals(12.34, concentration.getHemoglobinConcentrationData().getTotalHemoglobinConcentration(), 1e-9);
        // Each helper announces its own type from the same packet, in the order the two processed
        // it.
        assertEquals(List.of(Capability.CapabilityType.SaturatedHemoglobin, Capability.CapabilityType.HemoglobinConcentration),
                device.detected);

        // 0x3FE / 0xFFE: the ambient light is too high for a reading
        MuscleOxygenPacket tooBright = moxy(0xFFE, 0x3FE);
        // Instead of a number, the sentinel values set a measurement state, and both helpers store
        // that state.
        saturated.processPacket(tooBright);
        concentration.processPacket(tooBright);
        assertEquals(OpticalMeasurementState.AMBIENT_LIGHT_TOO_HIGH, saturated.getSaturatedHemoglobinData().getOpticalMeasurementState());
        assertEquals(OpticalMeasurementState.AMBIENT_LIGHT_TOO_HIGH, concentration.getHemoglobinConcentrationData().getOpticalMeasurementState());
    }

    @Test
    public void gearSelectionKeepsWhatTheShifterReported() {
        Device device = new Device();
        GearSelectionHelper helper = new GearSelectionHelper(device);
        GearSelection.GearStatus rear = new GearSelection.GearStatus(GearSelection.GearType.REAR, 4, 11);
        // The front status is null, so only the rear status is kept.
        helper.processPacket(new GearSelectionPacket(null, rear));   // no front derailleur reported

        GearSelection.Data data = helper.getGearSelectionData();
        assertFalse(data.hasGearStatus(GearSelection.GearType.FRONT));
        assertTrue(data.hasGearStatus(GearSelection.GearType.REAR));
        assertEquals(4, data.getStatus(GearSelection.GearType.REAR).getCurrentGearIndex());
        assertEquals(List.of(Capability.CapabilityType.GearSelection), device.detected);
    }

    @Test
    public void aPollerRestartedFromItsOwnPollStillPollsOncePerPeriod() {
        // helpers restart their poller from a poll when the poll changes their state
        final int[] polls = {0};
        final RunPoller[] poller = new RunPoller[1];
        poller[0] = RunPoller.main(1000, "restarted", new Runnable() {
            @Override public void run() {
                // Only the first poll restarts the poller, from inside its own run.
                if (++polls[0] == 1) poller[0].restart();
            }
        });
        poller[0].start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        poller[0].stop();
        // With a 1000 ms period, ten polls fall due within 10.5 s. The restart during the first
        // poll neither adds a poll nor loses one.
        assertEquals(10, polls[0]);
    }
}
