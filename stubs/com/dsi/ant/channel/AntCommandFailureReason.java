// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls.
package com.dsi.ant.channel;

public enum AntCommandFailureReason {
    BACKGROUND_SCAN_IN_USE,
    CANCELLED,
    CHANNEL_RELEASING,
    CHANNEL_RESPONSE,
    INVALID_REQUEST,
    IO_ERROR,
    TRANSFER_FAILED,
    TRANSFER_IN_PROGRESS,
    UNKNOWN
}
