// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls. Codes as the public ANT message protocol gives them.
package com.dsi.ant.message.fromant;

import com.dsi.ant.message.EventCode;
import com.dsi.ant.message.ipc.AntMessageParcel;

/** A channel event: channel number, 0x01, event code. */
public class ChannelEventMessage extends AntMessageFromAnt {

    public ChannelEventMessage(AntMessageParcel parcel) {
        super(parcel);
    }

    public EventCode getEventCode() {
        return EventCode.create(mMessageContent[2] & 0xFF);
    }

    @Override
    public MessageFromAntType getMessageType() {
        return MessageFromAntType.CHANNEL_EVENT;
    }
}
