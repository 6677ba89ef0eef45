// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls. Codes as the public ANT message protocol gives them.
package com.dsi.ant.message;

/** The RSSI part of a data message's extended data: measurement type, value and threshold. */
public class Rssi {

    public enum RssiMeasurementType {
        DBM,
        UNKNOWN
    }

    private final RssiMeasurementType mMeasurementType;
    private final int mRssiValue;

    /** @param bytes measurement type (0x20 = dBm), signed value, threshold */
    public Rssi(byte[] bytes, int offset) {
        mMeasurementType = (bytes[offset] & 0xFF) == 0x20 ? RssiMeasurementType.DBM : RssiMeasurementType.UNKNOWN;
        mRssiValue = bytes[offset + 1];
    }

    public RssiMeasurementType getMeasurementType() {
        return mMeasurementType;
    }

    public int getRssiValue() {
        return mRssiValue;
    }

    @Override
    public String toString() {
        return "Rssi [" + mRssiValue + " " + mMeasurementType + "]";
    }
}
