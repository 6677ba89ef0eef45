package com.ralrevio.connector.packets;

import com.ralrevio.common.codecs.Decoder;

/**
 * One cycling speed and cadence measurement: the cumulative wheel and crank revolution counts, each
 * with the time of its last event in 1/1024 s. Either pair may be absent (null).
 */
public class CSCM_Packet extends Packet {

    private final Integer mCrankRevs;
    private final Integer mCrankTime1024;
    private final Long mWheelRevs;
    private final Integer mWheelTime1024;

    public CSCM_Packet(long timeMs, Integer crankRevs, Integer crankTime1024, Long wheelRevs,
                       Integer wheelTime1024) {
        super(Type.CSCM_Packet, timeMs);
        mCrankRevs = crankRevs;
        mCrankTime1024 = crankTime1024;
        mWheelRevs = wheelRevs;
        mWheelTime1024 = wheelTime1024;
    }

    /**
     * Decodes the standard CSC Measurement characteristic: a flags byte (bit 0 wheel data present,
     * bit 1 crank data present), then uint32 wheel revolutions and uint16 last wheel event time,
     * then uint16 crank revolutions and uint16 last crank event time.
     */
    public static CSCM_Packet decode(Decoder decoder) {
        int flags = decoder.uint8();
        Long wheelRevs = null;
        Integer wheelTime1024 = null;
        Integer crankRevs = null;
        Integer crankTime1024 = null;
        if ((flags & 0x01) != 0) {
            wheelRevs = decoder.uint32();
            wheelTime1024 = decoder.uint16();
        }
        if ((flags & 0x02) != 0) {
            crankRevs = decoder.uint16();
            crankTime1024 = decoder.uint16();
        }
        return new CSCM_Packet(System.currentTimeMillis(), crankRevs, crankTime1024, wheelRevs,
                wheelTime1024);
    }

    public boolean hasWheelData() {
        return mWheelRevs != null && mWheelTime1024 != null;
    }

    public boolean hasCrankData() {
        return mCrankRevs != null && mCrankTime1024 != null;
    }

    public Long getWheelRevs() {
        return mWheelRevs;
    }

    public Integer getWheelTime1024() {
        return mWheelTime1024;
    }

    public Integer getCrankRevs() {
        return mCrankRevs;
    }

    public Integer getCrankTime1024() {
        return mCrankTime1024;
    }

    @Override
    public String toString() {
        return "CSCM_Packet [wheel=" + mWheelRevs + "@" + mWheelTime1024 + " crank=" + mCrankRevs
                + "@" + mCrankTime1024 + "]";
    }
}
