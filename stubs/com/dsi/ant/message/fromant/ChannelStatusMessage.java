// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls. Codes as the public ANT message protocol gives them.
package com.dsi.ant.message.fromant;

import com.dsi.ant.message.ChannelState;
import com.dsi.ant.message.ipc.AntMessageParcel;

/** A channel status: channel number, then a byte whose two low bits are the channel state. */
public class ChannelStatusMessage extends AntMessageFromAnt {

    public ChannelStatusMessage(AntMessageParcel parcel) {
        super(parcel);
    }

    public ChannelState getChannelState() {
        return ChannelState.create(mMessageContent[1] & 0x03);
    }

    @Override
    public MessageFromAntType getMessageType() {
        return MessageFromAntType.CHANNEL_STATUS;
    }
}
