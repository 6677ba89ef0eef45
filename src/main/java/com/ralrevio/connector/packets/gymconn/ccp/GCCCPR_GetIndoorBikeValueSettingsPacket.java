/*
 * Decodes the indoor-bike simulation limits: ten values in a fixed wire order. These are wind
 * speed (three 16-bit values, divided by 1000), grade (three 16-bit values, divided by 100),
 * rolling-resistance coefficient (two bytes, divided by 10000) and wind coefficient (two bytes,
 * divided by 100). That makes 16 payload bytes. The constructor's read order must match the wire
 * layout, because each read consumes the next bytes from the decoder. The class does not implement
 * FEControl.FEControlValueSettings and offers its own getters for each bound instead.
 */
package com.ralrevio.connector.packets.gymconn.ccp;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

public class GCCCPR_GetIndoorBikeValueSettingsPacket extends GCCCPR_Packet {

    /**
     * Opcode 125 requests this response.
     */
    public static byte encode() {
        return 125;
    }

    private final double mMinimumWindSpeedSetting;
    private final double mMaximumWindSpeedSetting;
    private final double mMinimumWindSpeedIncrement;
    private final double mMinimumGradeSetting;
    private final double mMaximumGradeSetting;
    private final double mMinimumGradeIncrement;
    private final double mMinimumCRRSetting;
    private final double mMaximumCRRSetting;
    private final double mMinimumCWSetting;
    private final double mMaximumCWSetting;

    public GCCCPR_GetIndoorBikeValueSettingsPacket(int sequence, Decoder decoder) {
        super(Packet.Type.GCCCPR_GetIndoorBikeValueSettingsPacket, sequence);

        // Packet value is 0.001 wind speed step size
        mMinimumWindSpeedSetting = decoder.sint16() / 1000.0;
        // Wind speed bounds are signed, so negative values decode. Raw -5000 becomes -5.0.
        mMaximumWindSpeedSetting = decoder.sint16() / 1000.0;
        // The increment is unsigned, giving a range of 0 to 65.535. Raw 100 becomes 0.1.
        mMinimumWindSpeedIncrement = decoder.uint16() / 1000.0;

        // Packet value is 0.01 grade step size
        mMinimumGradeSetting = decoder.sint16() / 100.0;
        // Grade uses the same scaling as GCCCPR_GetInclineSettingsPacket, so raw 1200 becomes
        // 12.0.
        mMaximumGradeSetting = decoder.sint16() / 100.0;
        mMinimumGradeIncrement = decoder.uint16() / 100.0;

        // Packet value is 0.0001 CRR step size
        mMinimumCRRSetting = decoder.uint8() / 10000.0;
        // A single unsigned byte limits this coefficient to 0 through 0.0255. Raw 40 becomes
        // 0.004.
        mMaximumCRRSetting = decoder.uint8() / 10000.0;

        // Packet value is 0.01 CW step size
        mMinimumCWSetting = decoder.uint8() / 100.0;
        // A single unsigned byte limits the wind coefficient to 0 through 2.55. Raw 51 becomes
        // 0.51.
        mMaximumCWSetting = decoder.uint8() / 100.0;
    }

    @Override
    public String toString() {
        // Prints all ten decoded values in wire order under short keys.
        StringBuilder sb = new StringBuilder(GCCCPR_GetIndoorBikeValueSettingsPacket.class.getSimpleName());
        sb.append(" [");
        sb.append("minWind=" + mMinimumWindSpeedSetting);
        sb.append(" ");
        sb.append("maxWind=" + mMaximumWindSpeedSetting);
        sb.append(" ");
        sb.append("incremWind=" + mMinimumWindSpeedIncrement);
        sb.append(" ");
        sb.append("minGrd=" + mMinimumGradeSetting);
        sb.append(" ");
        sb.append("maxGrd=" + mMaximumGradeSetting);
        sb.append(" ");
        sb.append("incremGrd=" + mMinimumGradeIncrement);
        sb.append(" ");
        sb.append("minCrr=" + mMinimumCRRSetting);
        sb.append(" ");
        sb.append("maxCrr=" + mMaximumCRRSetting);
        sb.append(" ");
        sb.append("minCw=" + mMinimumCWSetting);
        sb.append(" ");
        sb.append("maxCw=" + mMaximumCWSetting);
        sb.append(']');
        return sb.toString();
    }

    /*
     * Wind Speed
     */

    public double getMinimumWindSpeedSetting() {
        // The getters return the already-scaled values and do no conversion of their own.
        return mMinimumWindSpeedSetting;
    }

    public double getMaximumWindSpeedSetting() {
        return mMaximumWindSpeedSetting;
    }

    public double getMinimumWindSpeedIncrement() {
        return mMinimumWindSpeedIncrement;
    }

    /*
     * Grade
     */

    public double getMinimumGradeSetting() {
        return mMinimumGradeSetting;
    }

    public double getMaximumGradeSetting() {
        return mMaximumGradeSetting;
    }

    public double getMinimumGradeIncrement() {
        return mMinimumGradeIncrement;
    }

    /*
     * Coefficient Of Rolling Resistance
     */

    public double getMinimumCoeffRollResSetting() {
        return mMinimumCRRSetting;
    }

    public double getMaximumCoeffRollResSetting() {
        return mMaximumCRRSetting;
    }

    /*
     * Coefficient Of Wind
     */

    public double getMinimumCoeffWindSetting() {
        return mMinimumCWSetting;
    }

    public double getMaximumCoeffWindSetting() {
        return mMaximumCWSetting;
    }
}
