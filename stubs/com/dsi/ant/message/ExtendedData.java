// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls. Codes as the public ANT message protocol gives them.
package com.dsi.ant.message;

/**
 * The extended data after a data message's payload: a flag byte, then the channel id (flag 0x80:
 * uint16 device number, device type, transmission type) and the RSSI (flag 0x40: 3 bytes).
 */
public class ExtendedData {

    private ChannelId mChannelId;
    private Rssi mRssi;

    public ExtendedData(byte[] bytes, int offset) {
        int flags = bytes[offset] & 0xFF;
        int i = offset + 1;
        if ((flags & 0x80) != 0) {
            mChannelId = new ChannelId((int) MessageUtils.numberFromBytes(bytes, i, 2),
                    bytes[i + 2] & 0xFF, bytes[i + 3] & 0xFF);
            i += 4;
        }
        if ((flags & 0x40) != 0) {
            mRssi = new Rssi(bytes, i);
        }
    }

    /** @return the channel id, or null when the message has none */
    public ChannelId getChannelId() {
        return mChannelId;
    }

    /** @return the RSSI, or null when the message has none */
    public Rssi getRssi() {
        return mRssi;
    }
}
