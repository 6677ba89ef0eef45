// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls. Codes as the public ANT message protocol gives them.
package com.dsi.ant.message.fromant;

import com.dsi.ant.message.ExtendedData;
import com.dsi.ant.message.ipc.AntMessageParcel;

import java.util.Arrays;

/** A data message: channel number, 8 payload bytes, then extended data if any. */
public abstract class DataMessage extends AntMessageFromAnt {

    protected DataMessage(AntMessageParcel parcel) {
        super(parcel);
    }

    public byte[] getPayload() {
        return Arrays.copyOfRange(mMessageContent, 1, 9);
    }

    public boolean hasExtendedData() {
        return mMessageContent.length > 9;
    }

    /** @return the extended data, or null when the message has none */
    public ExtendedData getExtendedData() {
        return hasExtendedData() ? new ExtendedData(mMessageContent, 9) : null;
    }
}
