// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls. Codes as the public ANT message protocol gives them.
package com.dsi.ant.message.fromant;

/** Message ids of what the adapter sends. */
public enum MessageFromAntType {
    BROADCAST_DATA(0x4E),
    ACKNOWLEDGED_DATA(0x4F),
    BURST_TRANSFER_DATA(0x50),
    CHANNEL_EVENT(0x40),
    CHANNEL_RESPONSE(0x40),
    CHANNEL_STATUS(0x52),
    ANT_VERSION(0x3E);

    private final int mMessageId;

    MessageFromAntType(int messageId) {
        mMessageId = messageId;
    }

    public int getMessageId() {
        return mMessageId;
    }
}
