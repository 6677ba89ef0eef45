/*
 * Plays two roles. Static encoders build set-value command frames: one opcode byte followed by the
 * setting's value, scaled to an integer and written with the latch encoders. Instances represent a
 * set-value response for a given setting type. The constructor maps GCControl.GCSettingControlType
 * to FEControl.FEControlValueType and rejects any type without a mapping. Each encoder's scaling
 * matches the divisor used by the corresponding Get*Settings decoder, so a limit read from the
 * device can be sent back on the same scale.
 */
package com.ralrevio.connector.packets.gymconn.ccp;

import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.datatypes.Speed;
import com.ralrevio.connector.capabilities.fitequip.FEControl;
import com.ralrevio.connector.packets.Packet;

public class GCCCPR_SetValuePacket extends GCCCPR_Packet {

    /**
     * Takes m/s and sends hundredths of a kph. If mps_to_kph returns 18.0 for 5 m/s, the value
     * written is 1800.
     */
    public static byte[] encodeSetSpeed(double mps) {
        Encoder encoder = new Encoder();
        encoder.uint8(21);
        // The int cast truncates toward zero, so a product of 123.9 is sent as 123.
        encoder.uint16_latch((int) (Speed.mps_to_kph(mps) * 100));
        return encoder.toByteArray();
    }

    public static byte[] encodeSetIncline(double grade) {
        Encoder encoder = new Encoder();
        encoder.uint8(23);
        // Grade is sent in hundredths, so 5.5 becomes 550. This matches the divisor in
        // GCCCPR_GetInclineSettingsPacket.
        encoder.uint16_latch((int) (grade * 100));
        return encoder.toByteArray();
    }

    public static byte[] encodeSetResistance(int resistance) {
        Encoder encoder = new Encoder();
        encoder.uint8(25);
        // Resistance arrives as an int, so only whole levels can be sent. For example, 12 becomes
        // 1200.
        encoder.uint16_latch(resistance * 100);
        return encoder.toByteArray();
    }

    public static byte[] encodeSetTargetPower(int watts) {
        Encoder encoder = new Encoder();
        encoder.uint8(27);
        // Watts are written unscaled as a signed 16-bit value, with opcode 27 in front.
        encoder.sint16_latch(watts);
        return encoder.toByteArray();
    }

    public static byte[] encodeSetTargetHR(int bpm) {
        Encoder encoder = new Encoder();
        encoder.uint8(29);
        // Heart rate is written unscaled as one byte after opcode 29.
        encoder.uint8_latch(bpm);
        return encoder.toByteArray();
    }

    public static byte[] encodeSetIndoorBikeSimulationSettings(double mWindSpeed, double mGrade,
                                                               double mCoeffRollRes, double mCoeffWind) {
        Encoder encoder = new Encoder();
        // The four fields follow the same order and scales that
        // GCCCPR_GetIndoorBikeValueSettingsPacket decodes. For example, wind 2.5 becomes 2500,
        // grade 3.0 becomes 300, rolling coefficient 0.004 becomes 40 and wind coefficient 0.51
        // becomes 51.
        encoder.uint8(73);
        encoder.sint16_latch((int) (mWindSpeed * 1000));
        encoder.sint16_latch((int) (mGrade * 100));
        encoder.uint8_latch((int) (mCoeffRollRes * 10000));
        encoder.uint8_latch((int) (mCoeffWind * 100));
        return encoder.toByteArray();
    }

    public static byte[] encodeSetIndoorBikeSimulationConstants(double mWeight, double mBikeWeight) {
        Encoder encoder = new Encoder();
        encoder.uint8(71);
        // The two weights use different scales: the first is sent in tenths and the second in
        // hundredths. So 75.5 becomes 755 and 9.25 becomes 925.
        encoder.uint16_latch((int) (mWeight * 10));
        encoder.uint16_latch((int) (mBikeWeight * 100));
        return encoder.toByteArray();
    }

    private final FEControl.FEControlValueType mFEValueType;

    /**
     * Construction fails rather than leaving the value type null, so getFEValueType always returns
     * a mapped type on any instance.
     */
    public GCCCPR_SetValuePacket(int sequence, GCControl.GCSettingControlType settingControlType) throws Packet.PacketDecodingError {
        super(Packet.Type.GCCCPR_SetValuePacket, sequence);

        FEControl.FEControlValueType feControlValueType = getFEValueType(settingControlType);
        if (feControlValueType == null) {
            throw new Packet.PacketDecodingError("Invalid settingControlType " + settingControlType);
        }
        mFEValueType = feControlValueType;
    }

    public FEControl.FEControlValueType getFEValueType() {
        return mFEValueType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(GCCCPR_SetValuePacket.class.getSimpleName());
        sb.append(" [");
        sb.append(mFEValueType);
        sb.append(']');
        return sb.toString();
    }

    /**
     * Seven setting types map one-to-one to FEControl types of the same name, and any other
     * constant yields null for the constructor to reject. Because this is a switch on an enum, a
     * null argument throws NullPointerException before any case is checked.
     */
    private static FEControl.FEControlValueType getFEValueType(GCControl.GCSettingControlType value) {
        switch (value) {
            case SPEED:
                return FEControl.FEControlValueType.SPEED;
            case INCLINATION:
                return FEControl.FEControlValueType.INCLINATION;
            case RESISTANCE:
                return FEControl.FEControlValueType.RESISTANCE;
            case TARGET_POWER:
                return FEControl.FEControlValueType.TARGET_POWER;
            case TARGET_HR:
                return FEControl.FEControlValueType.TARGET_HR;
            case INDOOR_BIKE_SIM_SETTINGS:
                return FEControl.FEControlValueType.INDOOR_BIKE_SIM_SETTINGS;
            case INDOOR_BIKE_SIM_CONSTANTS:
                return FEControl.FEControlValueType.INDOOR_BIKE_SIM_CONSTANTS;
            default:
                return null;
        }
    }
}
