package com.ralrevio.connector.packets.fec;

import com.ralrevio.common.codecs.Encoder;

/**
 * Encodes the FE-C control pages sent to a trainer as acknowledged data (ANT+ FE-C device
 * profile): basic resistance (48), target power (49), wind resistance (50) and track resistance
 * (51). Unused bytes are 0xFF; a null optional field is sent as its "use default" value.
 */
public class FECEncoder {

    /**
     * @param percent total resistance, 0..100 %, sent in 0.5 % steps
     */
    public static byte[] encodeBasicResistance48(float percent) {
        Encoder encoder = page(FECPacket.PAGE_BASIC_RESISTANCE, 6);
        encoder.uint8(clamp(Math.round(percent * 2), 0, 200));
        return encoder.toByteArray();
    }

    /**
     * @param watts target power, 0..4000 W, sent in 0.25 W steps
     */
    public static byte[] encodeTargetPower49(int watts) {
        Encoder encoder = page(FECPacket.PAGE_TARGET_POWER, 5);
        encoder.uint16(clamp(watts * 4, 0, 16000));
        return encoder.toByteArray();
    }

    /**
     * @param windResistanceCoef kg/m, sent in 0.01 steps; null for the default (0.51)
     * @param windSpeedKph km/h, -127..127, sent with an offset of 127; null for the default (0)
     * @param draftingFactor 0..1, sent in 0.01 steps; null for the default (1.0)
     */
    public static byte[] encodeWindResistance50(Double windResistanceCoef, Double windSpeedKph, Double draftingFactor) {
        Encoder encoder = page(FECPacket.PAGE_WIND_RESISTANCE, 4);
        encoder.uint8(windResistanceCoef == null ? 0xFF : clamp((int) Math.round(windResistanceCoef * 100), 0, 186));
        encoder.uint8(windSpeedKph == null ? 0xFF : clamp((int) Math.round(windSpeedKph) + 127, 0, 254));
        encoder.uint8(draftingFactor == null ? 0xFF : clamp((int) Math.round(draftingFactor * 100), 0, 100));
        return encoder.toByteArray();
    }

    /**
     * @param grade slope as a fraction (0.05 is 5 %), sent in 0.01 % steps with an offset of
     *              -200 %; null for the default (0 %)
     * @param rollingResistanceCoef sent in steps of 5e-5; null for the default (0.004)
     */
    public static byte[] encodeTrackResistance51(Double grade, Double rollingResistanceCoef) {
        Encoder encoder = page(FECPacket.PAGE_TRACK_RESISTANCE, 4);
        encoder.uint16(grade == null ? 0xFFFF : clamp((int) Math.round((grade * 100 + 200) * 100), 0, 40000));
        encoder.uint8(rollingResistanceCoef == null ? 0xFF : clamp((int) Math.round(rollingResistanceCoef / 5e-5), 0, 254));
        return encoder.toByteArray();
    }

    private static Encoder page(int pageNumber, int reservedBytes) {
        Encoder encoder = new Encoder();
        encoder.uint8(pageNumber);
        for (int i = 0; i < reservedBytes; i++) {
            encoder.uint8(0xFF);
        }
        return encoder;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
