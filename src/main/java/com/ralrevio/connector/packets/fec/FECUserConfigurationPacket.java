package com.ralrevio.connector.packets.fec;

import com.ralrevio.common.codecs.Encoder;

/**
 * FE-C page 55, user configuration, sent to a trainer: user weight (0.01 kg), bicycle wheel
 * diameter offset (1 mm, 4 bits), bicycle weight (0.05 kg, 12 bits), bicycle wheel diameter
 * (0.01 m) and gear ratio (0.03). A null field is sent as its invalid value.
 */
public class FECUserConfigurationPacket {

    public static byte[] encode(Double userWeightKg, Double bicycleWeightKg, Double wheelDiameterOffsetMm,
                                Double wheelDiameterM, Double gearRatio) {
        final int userWeight = userWeightKg == null ? 0xFFFF : clamp((int) Math.round(userWeightKg * 100), 0, 65534);
        final int offset = wheelDiameterOffsetMm == null ? 0xF : clamp((int) Math.round(wheelDiameterOffsetMm), 0, 10);
        final int bikeWeight = bicycleWeightKg == null ? 0xFFF : clamp((int) Math.round(bicycleWeightKg * 20), 0, 1000);
        final int diameter = wheelDiameterM == null ? 0xFF : clamp((int) Math.round(wheelDiameterM * 100), 0, 254);
        final int ratio = gearRatio == null ? 0x00 : clamp((int) Math.round(gearRatio / 0.03), 1, 255);

        Encoder encoder = new Encoder();
        encoder.uint8(FECPacket.PAGE_USER_CONFIGURATION);
        encoder.uint16(userWeight);
        encoder.uint8(0xFF); // reserved
        encoder.uint8(offset | ((bikeWeight & 0x0F) << 4));
        encoder.uint8(bikeWeight >> 4);
        encoder.uint8(diameter);
        encoder.uint8(ratio);
        return encoder.toByteArray();
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
