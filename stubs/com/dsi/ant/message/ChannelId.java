// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls.
package com.dsi.ant.message;

/** The id a channel searches for: device number, device type and transmission type (0 = any). */
public final class ChannelId {

    private final int mDeviceNumber;
    private final int mDeviceType;
    private final int mTransmissionType;

    public ChannelId(int deviceNumber, int deviceType, int transmissionType) {
        mDeviceNumber = deviceNumber;
        mDeviceType = deviceType;
        mTransmissionType = transmissionType;
    }

    public int getDeviceNumber() {
        return mDeviceNumber;
    }

    public int getDeviceType() {
        return mDeviceType;
    }

    public int getTransmissionType() {
        return mTransmissionType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChannelId)) return false;
        ChannelId other = (ChannelId) o;
        return mDeviceNumber == other.mDeviceNumber && mDeviceType == other.mDeviceType
                && mTransmissionType == other.mTransmissionType;
    }

    @Override
    public int hashCode() {
        return (mDeviceNumber * 31 + mDeviceType) * 31 + mTransmissionType;
    }

    @Override
    public String toString() {
        return "ChannelId [" + mDeviceNumber + "/" + mDeviceType + "/" + mTransmissionType + "]";
    }
}
