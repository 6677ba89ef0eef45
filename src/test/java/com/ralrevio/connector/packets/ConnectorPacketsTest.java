/*
 * Decoding and encoding checks for several connector packet codecs and ANT+ data pages. The
 * packets covered are cycling power features, headwind control-point requests and responses,
 * muscle oxygen and shifting pages, battery state, running speed measurement, DFU product info and
 * the ANT+ common battery page. Each test builds raw bytes with bytes() and decodes them through a
 * Decoder, a factory or a page constructor. It then checks the decoded fields, and for input that
 * cannot be parsed it checks for null.
 */
package com.ralrevio.connector.packets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.util.ReadOnlyHashMap;
import com.ralrevio.connector.capabilities.Battery;
import com.ralrevio.connector.capabilities.SensorComponent;
import com.ralrevio.connector.packets.batt.BatteryLevelPacket;
import com.ralrevio.connector.packets.batt.BatteryStatePacket;
import com.ralrevio.connector.packets.cpm_csc.cpmf.CPMCPF_Packet;
import com.ralrevio.connector.packets.dfu4.DFU4CP_Packet;
import com.ralrevio.connector.packets.dfu4.DFU4CP_RequestProductInfoPacket;
import com.ralrevio.connector.packets.hcp.HCPR_ResetConfigPacket;
import com.ralrevio.connector.packets.hcp.HCPR_SetConfigPacket;
import com.ralrevio.connector.packets.hcp.HCP_Packet;
import com.ralrevio.connector.packets.rscm.RSCM_Packet;
import com.ralrevio.connector.pages.antplus.ANTDataPageCommonBattStatus;
import com.ralrevio.connector.pages.antplus.muscleoxygen.ANTDataPageMoxy;
import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;
import com.ralrevio.connector.capabilities.GearSelection;
import com.ralrevio.connector.pages.antplus.muscleoxygen.ANTMoxyMeasurementPage;
import com.ralrevio.connector.pages.antplus.shifting.ANTDataPageShiftingSystemStatus;
import com.ralrevio.connector.pages.antplus.shifting.ANTPlusShiftingDataPageFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import java.util.HashMap;
import java.util.Map;

/** Control point packets and ANT+ pages encoded and decoded by their codecs (they log through android.util.Log). */
@RunWith(RobolectricTestRunner.class)
public class ConnectorPacketsTest {

    /**
     * Each int is cut to its low 8 bits, so unsigned values such as 0xE8 or 240 can be written
     * directly.
     */
    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
        return b;
    }

    /** Cycling power feature field (32 bits, little endian): crank length adjustment is bit 12. */
    @Test
    public void powerFeatureFlagsSayWhetherCrankLengthCanBeSet() {
        // Little endian, 0x08, 0x10 is 0x1008: bit 3 and bit 12 are set.
        CPMCPF_Packet crankRevsAndLength = new CPMCPF_Packet(new Decoder(bytes(0x08, 0x10, 0x00, 0x00)));
        assertEquals(Packet.Type.CPMCPF_Packet, crankRevsAndLength.getType());
        assertTrue(crankRevsAndLength.isSetCrankLengthSupported());
        // Bit 12 is clear, so the result is false even though bit 3 stays set.
        assertFalse(new CPMCPF_Packet(new Decoder(bytes(0x08, 0x00, 0x00, 0x00))).isSetCrankLengthSupported());
        assertFalse(new CPMCPF_Packet(new Decoder(bytes(0x00, 0x20, 0x00, 0x00))).isSetCrankLengthSupported()); // bit 13: chain length
        // With the top bit of the 32-bit field also set, bit 12 still decides the result.
        assertTrue(new CPMCPF_Packet(new Decoder(bytes(0x00, 0x10, 0x00, 0x80))).isSetCrankLengthSupported()); // top bit set too
    }

    @Test
    public void headwindConfigRequestAndResponseRoundTrip() {
        byte[] request = HCPR_SetConfigPacket.encode(100, 120, 140, 160, 30, 1000);
        // Op code 6, four single-byte values, then 30 and 1000 as 16-bit little-endian pairs: 30,
        // 0 and 0xE8, 0x03.
        assertArrayEquals(bytes(6, 100, 120, 140, 160, 30, 0, 0xE8, 0x03), request);

        // the device answers with the response type code, the op code, the response code and the
        // fields of the request
        Encoder response = new Encoder();
        response.uint8(HCP_Packet.HCP_TypeCode.RESPONSE);
        response.uint8(request[0]);
        response.uint8(1);
        // Masking with 0xFF turns bytes such as 0xE8 back into unsigned values; without it they
        // would be passed on as negative ints.
        for (int i = 1; i < request.length; i++) response.uint8(request[i] & 0xFF);

        // create chooses the subclass from the type code and the op code, so the cast holds for op
        // code 6.
        HCPR_SetConfigPacket packet = (HCPR_SetConfigPacket) HCP_Packet.create(new Decoder(response.toByteArray()));
        assertEquals(Packet.Type.HCPR_SetConfigPacket, packet.getType());
        // Response code 1 is written above, which counts as success.
        assertTrue(packet.success());
        assertEquals(140, packet.getHrCeiling3());
        assertEquals(30, packet.getFanSpeedMin());
        assertEquals(1000, packet.getFanSpeedMax());
    }

    @Test
    public void headwindResetIsTheBareOpCode() {
        // The reset request is the single op code byte 240, with no fields.
        assertArrayEquals(bytes(240), HCPR_ResetConfigPacket.encode());
        // 0xFE as the response type, op code 240 and response code 1 give a successful reset
        // response.
        HCP_Packet packet = HCP_Packet.create(new Decoder(bytes(0xFE, 240, 1)));
        assertTrue(packet instanceof HCPR_ResetConfigPacket);
        assertTrue(((HCPR_ResetConfigPacket) packet).success());
    }

    @Test
    public void muscleOxygenMeasurementPageDecodes() {
        // 12 bits total concentration 1234, 10 bits previous 600, 10 bits current 657
        long field = 1234L | (600L << 12) | (657L << 22);
        // The packed field fills bytes 4-7 low byte first; bytes() keeps only the low 8 bits of
        // each shifted value.
        byte[] payload = bytes(0x01, 7, 0, 0,
                (int) field, (int) (field >> 8), (int) (field >> 16), (int) (field >> 24));

        ANTMoxyMeasurementPage page = (ANTMoxyMeasurementPage) ANTDataPageMoxy.create(payload);
        assertEquals(12.34, page.getTotalHemoglobinConcentration(), 1e-9);
        assertEquals(60.0, page.getPreviousSaturatedHemoglobinPercent(), 1e-9);
        assertEquals(65.7, page.getCurrentSaturatedHemoglobinPercent(), 1e-9);
    }

    @Test
    public void packetsThatCannotBeParsedGiveNull() {
        // neither event (0xFD) nor response (0xFE)
        assertNull(HCP_Packet.create(new Decoder(bytes(0x10, 1, 1))));
        // a response to an op code the headwind does not have
        assertNull(HCP_Packet.create(new Decoder(bytes(0xFE, 0x7F, 1))));
        // a muscle oxygen page this library does not read
        assertNull(ANTDataPageMoxy.create(bytes(0x10, 0, 0, 0, 0, 0, 0, 0)));
    }

    @Test
    public void onlyResponseCodeOneIsSuccess() {
        // Response codes 2 through 5 all count as failure, and each code is still returned by
        // getRspCode.
        for (int rsp = 2; rsp <= 5; rsp++) {
            HCP_Packet packet = HCP_Packet.create(new Decoder(bytes(0xFE, 240, rsp)));
            assertFalse(((HCPR_ResetConfigPacket) packet).success());
            assertEquals(rsp, ((HCPR_ResetConfigPacket) packet).getRspCode());
        }
    }

    @Test
    public void shiftingSystemStatusPageGivesTheGears() {
        // byte 3: front gear 3 (high 3 bits), rear gear 11; byte 4: 3 front and 12 rear gears
        ANTDataPageShiftingSystemStatus page = (ANTDataPageShiftingSystemStatus)
                ANTPlusShiftingDataPageFactory.create(bytes(0x01, 0, 0, 0x6B, 0x6C, 0, 0, 0));
        assertEquals(3, page.getCurrentGear(GearSelection.GearType.FRONT));
        assertEquals(11, page.getCurrentGear(GearSelection.GearType.REAR));
        assertEquals(12, page.getTotalNumberOfGears(GearSelection.GearType.REAR));
        // all ones marks an unknown gear
        ANTDataPageShiftingSystemStatus unknown = (ANTDataPageShiftingSystemStatus)
                ANTPlusShiftingDataPageFactory.create(bytes(0x01, 0, 0, 0xFF, 0x6C, 0, 0, 0));
        // 0xFF sets the low five rear-gear bits to 31, which the page returns as
        // CURRENT_GEAR_ERROR.
        assertEquals(ANTDataPageShiftingSystemStatus.CURRENT_GEAR_ERROR, unknown.getCurrentGear(GearSelection.GearType.REAR));
        // Page number 0x42 is not one the factory builds, so it returns null.
        assertNull(ANTPlusShiftingDataPageFactory.create(bytes(0x42, 0, 0, 0, 0, 0, 0, 0)));
    }

    @Test
    public void batteryLevelsDecodedAndLowestComponentReported() {
        // the standard battery level characteristic is one unsigned byte of percent
        assertEquals(85, new BatteryLevelPacket(new Decoder(bytes(85))).getBatteryLevel());

        // a two-battery system reports the weaker of its components
        Map<SensorComponent, Battery.BatteryLevel> levels = new HashMap<>();
        Map<SensorComponent, Float> voltages = new HashMap<>();
        SensorComponent left = new SensorComponent(SensorComponent.ComponentType.LEFT_PEDAL, 1);
        SensorComponent right = new SensorComponent(SensorComponent.ComponentType.RIGHT_PEDAL, 2);
        levels.put(left, Battery.BatteryLevel.GOOD);
        levels.put(right, Battery.BatteryLevel.LOW);
        voltages.put(left, 3.0f);
        voltages.put(right, 2.6f);
        // The component maps are each wrapped in a ReadOnlyHashMap for the packet.
        BatteryStatePacket state = new BatteryStatePacket(0, new ReadOnlyHashMap<>(levels), new ReadOnlyHashMap<>(voltages));
        assertEquals(2, state.getBatteryCount());
        // LOW is reported over GOOD and 2.6 V over 3.0 V. Both lowest values come from the right
        // pedal, so this test does not show whether the two are found separately.
        assertEquals(Battery.BatteryLevel.LOW, state.getLowestBatteryLevel());
        assertEquals(2.6f, state.getLowestBatteryVoltage(), 0.001f);
        // The lookup uses a new but equal SensorComponent, so it relies on SensorComponent's
        // equality for the map key.
        assertEquals(Battery.BatteryLevel.GOOD, state.getBatteryLevel(new SensorComponent(SensorComponent.ComponentType.LEFT_PEDAL, 1)));
    }

    /** RSC measurement: flags (stride length and total distance present, running), speed 1/256 m/s, cadence, stride 1/100 m, distance 1/10 m. */
    @Test
    public void runningMeasurementDecodesSpeed() {
        // Flags 0x07; speed 0x0380 = 896 / 256 = 3.5 m/s; cadence 170; stride 0x007D = 125, which
        // is 1.25 m; distance 0x2710 = 10000, which is 1000 m.
        RSCM_Packet packet = RSCM_Packet.decode(new Decoder(
                bytes(0x07, 0x80, 0x03, 170, 0x7D, 0x00, 0x10, 0x27, 0x00, 0x00)));
        assertTrue(packet.isType(Packet.Type.RSCM_Packet));
        assertTrue(packet.hasSpeed());
        assertEquals(3.5, packet.getSpeedMps(), 1e-9);   // 0x0380 / 256
        // A packet built with this constructor carries no speed.
        assertFalse(new RSCM_Packet(1_000).hasSpeed());
    }

    /** DFU product info reply (op code 0x31): product id 0x1234 and hardware version 2, then firmware 1.5 only. */
    @Test
    public void shortProductInfoReplyGivesIdAndHardwareVersion() {
        DFU4CP_RequestProductInfoPacket info = (DFU4CP_RequestProductInfoPacket)
                DFU4CP_Packet.create(new Decoder(bytes(0x31, 0x34, 0x12, 2, 1, 5)));
        assertEquals(0x1234, info.getProductId());
        assertEquals(2, info.getHardwareVersion());
    }

    /** ANT+ common page 82: battery 2 of 1, 16 ticks of 2 s, 3 + 128/256 V, status low (4). */
    @Test
    public void batteryPageGivesVoltageStatusAndOperatingTime() {
        ANTDataPageCommonBattStatus page = new ANTDataPageCommonBattStatus(
                bytes(0x52, 0xFF, 0x21, 0x10, 0x00, 0x00, 0x80, 0xC3));
        assertEquals(3.5, page.getBatteryVoltage(), 1e-9);
        assertEquals(BatteryStatus.LOW, page.getBatteryStatus());
        assertEquals(32, page.getCumulativeOperatingTimeSeconds());
        assertEquals(1, page.getNumberOfBatteries());
        assertEquals(2, page.getIdentifier());

        ANTDataPageCommonBattStatus noVoltage = new ANTDataPageCommonBattStatus(
                bytes(0x52, 0xFF, 0xFF, 0x00, 0x00, 0x00, 0x00, 0x7F));
        assertFalse(noVoltage.hasValidBatteryVoltage());
        assertEquals(BatteryStatus.INVALID, noVoltage.getBatteryStatus());
        assertFalse(noVoltage.hasBatteryIdentifier());
    }
}
