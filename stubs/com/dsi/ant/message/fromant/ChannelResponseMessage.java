// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls. Codes as the public ANT message protocol gives them.
package com.dsi.ant.message.fromant;

import com.dsi.ant.message.ResponseCode;
import com.dsi.ant.message.ipc.AntMessageParcel;

/** A channel response: channel number, id of the message answered, response code. */
public class ChannelResponseMessage extends AntMessageFromAnt {

    public ChannelResponseMessage(AntMessageParcel parcel) {
        super(parcel);
    }

    public ResponseCode getResponseCode() {
        return ResponseCode.create(mMessageContent[2] & 0xFF);
    }

    @Override
    public MessageFromAntType getMessageType() {
        return MessageFromAntType.CHANNEL_RESPONSE;
    }
}
