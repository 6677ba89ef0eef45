package com.ralrevio.connector.packets.rscm;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

/**
 * One running speed and cadence measurement. Each value is optional (null when the sensor did not
 * send it); an ANT stride sensor fills the packet through the setters.
 */
public class RSCM_Packet extends Packet {

    private Double mSpeedMps;
    private Integer mCadenceRpm;
    private Double mStrideLengthM;
    private Long mTotalDistance_1_10m;
    private Boolean mRunning;
    private Long mAccumulatedSteps;

    public RSCM_Packet(long timeMs) {
        super(Type.RSCM_Packet, timeMs);
    }

    public RSCM_Packet(int cadenceRpm, int totalDistanceMeters, float speedMps,
                       float strideLengthMeters, boolean isRunning) {
        super(Type.RSCM_Packet);
        mCadenceRpm = cadenceRpm;
        mTotalDistance_1_10m = totalDistanceMeters * 10L;
        mSpeedMps = (double) speedMps;
        mStrideLengthM = (double) strideLengthMeters;
        mRunning = isRunning;
    }

    /**
     * Decodes the standard RSC Measurement characteristic: a flags byte (bit 0 stride length
     * present, bit 1 total distance present, bit 2 running rather than walking), uint16 speed in
     * 1/256 m/s, uint8 cadence per minute, then uint16 stride length in 1/100 m and uint32 total
     * distance in 1/10 m when present.
     */
    public static RSCM_Packet decode(Decoder decoder) {
        RSCM_Packet packet = new RSCM_Packet(System.currentTimeMillis());
        int flags = decoder.uint8();
        packet.mSpeedMps = decoder.uint16() / 256.0;
        packet.mCadenceRpm = decoder.uint8();
        if ((flags & 0x01) != 0) {
            packet.mStrideLengthM = decoder.uint16() / 100.0;
        }
        if ((flags & 0x02) != 0) {
            packet.mTotalDistance_1_10m = decoder.uint32();
        }
        packet.mRunning = (flags & 0x04) != 0;
        return packet;
    }

    public void setAccumulatedSteps(long steps) {
        mAccumulatedSteps = steps;
    }

    public void setCadenceRpm(int cadenceRpm) {
        mCadenceRpm = cadenceRpm;
    }

    public void setSpeedMps(double speedMps) {
        mSpeedMps = speedMps;
    }

    public void setTotalDistance_1_10m(long totalDistance_1_10m) {
        mTotalDistance_1_10m = totalDistance_1_10m;
    }

    public boolean hasSpeed() {
        return mSpeedMps != null;
    }

    public double getSpeedMps() {
        return mSpeedMps;
    }

    public boolean hasTotalDistance() {
        return mTotalDistance_1_10m != null;
    }

    public double getTotalDistanceM() {
        return mTotalDistance_1_10m / 10.0;
    }

    @Override
    public String toString() {
        return "RSCM_Packet [speedMps=" + mSpeedMps + " cadence=" + mCadenceRpm + " strideM="
                + mStrideLengthM + " dist_1_10m=" + mTotalDistance_1_10m + " running=" + mRunning
                + " steps=" + mAccumulatedSteps + "]";
    }
}
