// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls.
package com.dsi.ant.channel;

public class ChannelNotAvailableException extends Exception {

    public final ChannelNotAvailableReason reasonCode;

    public ChannelNotAvailableException(ChannelNotAvailableReason reasonCode) {
        super(String.valueOf(reasonCode));
        this.reasonCode = reasonCode;
    }
}
