package com.ralrevio.connector.conn.characteristics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.datatypes.Power;
import com.ralrevio.common.datatypes.Rate;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.GenericPower;
import com.ralrevio.connector.capabilities.Heartrate;
import com.ralrevio.connector.capabilities.WheelRevs;
import com.ralrevio.connector.capabilities.fitequip.FEMeasurement;
import com.ralrevio.connector.capabilities.fitequip.FEMeasurement.FEMeasurementDataType;
import com.ralrevio.connector.conn.characteristics.fitequip.FEMeasurementHelper;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.packets.CSCM_Packet;
import com.ralrevio.connector.packets.cpm_csc.cpmm.CPMM_Packet;
import com.ralrevio.connector.packets.gymconn.GCMeasurementPacket;
import com.ralrevio.connector.packets.hrm.HRM_Packet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Capability helpers fed with packets, as a connected device feeds them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CapabilityHelpersTest {

    /** Stands for the device owning the helper: records the capabilities it is told of. */
    private static class Device implements CharacteristicHelper.Observer {
        final List<Capability.CapabilityType> detected = new ArrayList<>();

        @Override public ProductType getProductType() { return ProductType.GENERIC_FITNESS_EQUIPMENT; }
        @Override public Capability getCurrentCapability(Capability.CapabilityType type) { return null; }
        @Override public boolean isConnected() { return true; }
        @Override public void onNewCapabilityDetected(Capability.CapabilityType type) { detected.add(type); }
    }

    /** A measurement packet with heart rate, cadence and power; start/end mark a multi-packet measurement. */
    private static GCMeasurementPacket measurement(boolean start, boolean end, Integer bpm, Integer powerW) {
        int flags0 = 0x01 | 0x02 | (start ? 0x10 : 0) | (end ? 0x20 : 0);
        int flags1 = bpm != null ? 0x01 : 0;      // flag 8: heart rate
        int flags2 = powerW != null ? 0x10 : 0;   // flag 20: power
        Encoder e = new Encoder();
        e.uint8(flags0);
        e.uint8(flags1);
        e.uint8(flags2);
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

        assertEquals(1, received.size());
        assertEquals(130, received.get(0).getValue(FEMeasurementDataType.HEARTRATE_BPM));
        assertEquals(250.0, ((Power) received.get(0).getValue(FEMeasurementDataType.POWER)).asWatts(), 0);
        assertFalse(received.get(0).hasValue(FEMeasurementDataType.CADENCE));
        assertEquals(List.of(Capability.CapabilityType.FEMeasurement), device.detected);
        assertSame(helper, helper.getCapability(Capability.CapabilityType.FEMeasurement));
    }

    @Test
    public void measurementSplitOverPacketsIsMergedBeforeItIsReported() {
        Device device = new Device();
        FEMeasurementHelper helper = new FEMeasurementHelper(device);
        List<FEMeasurement.Data> received = new ArrayList<>();
        helper.addListener(received::add);

        helper.processPacket(measurement(true, false, 140, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.isEmpty());
        assertTrue(device.detected.isEmpty());

        helper.processPacket(measurement(false, true, null, 180));
        shadowOf(Looper.getMainLooper()).idle();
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

        helper.processPacket(new HRM_Packet(120, 1_000));
        helper.processPacket(new HRM_Packet(60, 61_000));   // 120 bpm held for one minute
        helper.processPacket(new HRM_Packet(60, 121_000));  // 60 bpm held for one minute
        shadowOf(Looper.getMainLooper()).idle();

        Heartrate.Data last = helper.getHeartrateData();
        assertEquals(3, received.size());
        assertEquals(180.0, last.getAccumulatedBeats(), 1e-9);
        assertEquals(90.0, last.getAvgHeartrate().asEventsPerMinute(), 1e-9);
        assertEquals(60, last.getHeartrateBpm());
        assertEquals(List.of(Capability.CapabilityType.Heartrate), device.detected);
    }

    @Test
    public void heartRatesOutsideOneTo229AreIgnored() {
        Device device = new Device();
        HRM_Helper helper = new HRM_Helper(device);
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
        assertEquals(1, helper.getCapabilities().size());
        helper.disable();
        assertTrue(helper.getCapabilities().isEmpty());
        assertNull(helper.getCapability(Capability.CapabilityType.Heartrate));
        helper.enable();
        assertSame(helper, helper.getCapability(Capability.CapabilityType.Heartrate));
    }

    /** A notified CSC measurement value (flags, uint32 wheel revs, uint16 wheel event time in 1/1024 s). */
    private static CSCM_Packet wheelMeasurement(long revs, int time1024) {
        Encoder e = new Encoder();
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
        CSCM_Packet second = wheelMeasurement(2, 512);
        assertFalse(first.hasCrankData());
        helper.processPacket(first);
        helper.processPacket(second);   // 4 revolutions in 1 s: 240 rpm

        WheelRevs.Data data = helper.getWheelRevsData();
        assertEquals(240.0, data.getWheelSpeed().asRevolutionsPerMinute(), 1e-9);
        assertEquals(4, data.getAccumulatedWheelRevs());
        assertEquals(1000, data.getAccumulationPeriodMs());
        assertEquals(List.of(Capability.CapabilityType.WheelRevs), device.detected);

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

        helper.processPacket(new CPMM_Packet(500).setPower(-1));   // no power reported yet
        assertNull(helper.getPowerData());
        helper.processPacket(new CPMM_Packet(1_000).setPower(200));
        helper.processPacket(new CPMM_Packet(2_000).setPower(300));   // 200 W held for 1 s
        helper.processPacket(new CPMM_Packet(4_000).setPower(250));   // 300 W held for 2 s

        GenericPower.Data last = helper.getPowerData();
        assertEquals(3, received.size());
        assertEquals(250.0, last.getPowerWatts(), 0);
        assertEquals(800.0, last.getAccumulatedWorkJoules(), 1e-9);
        assertEquals(3_000, last.getAccumulationPeriodMs());
        assertEquals(List.of(Capability.CapabilityType.BikePower, Capability.CapabilityType.GenericPower), device.detected);
    }
}
