// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls. Codes as the public ANT message protocol gives them.
package com.dsi.ant.message.fromant;

import com.dsi.ant.message.AntMessage;
import com.dsi.ant.message.ipc.AntMessageParcel;

/** A message the adapter sent, read from its parcel. Content byte 0 is the channel number. */
public abstract class AntMessageFromAnt extends AntMessage {

    protected final byte[] mMessageContent;

    protected AntMessageFromAnt(AntMessageParcel parcel) {
        mMessageContent = parcel.getMessageContent();
    }

    public abstract MessageFromAntType getMessageType();

    @Override
    public int getMessageId() {
        return getMessageType().getMessageId();
    }

    @Override
    public byte[] getMessageContent() {
        return mMessageContent;
    }
}
