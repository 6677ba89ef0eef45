// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls. Codes as the public ANT message protocol gives them.
package com.dsi.ant.message.fromant;

import com.dsi.ant.message.ipc.AntMessageParcel;

import java.nio.charset.StandardCharsets;

/** The adapter's version: a zero-terminated string. */
public class AntVersionMessage extends AntMessageFromAnt {

    public AntVersionMessage(AntMessageParcel parcel) {
        super(parcel);
    }

    public String getVersionString() {
        int end = 0;
        while (end < mMessageContent.length && mMessageContent[end] != 0) end++;
        return new String(mMessageContent, 0, end, StandardCharsets.US_ASCII);
    }

    @Override
    public MessageFromAntType getMessageType() {
        return MessageFromAntType.ANT_VERSION;
    }
}
