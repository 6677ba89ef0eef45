// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls. Codes as the public ANT message protocol gives them.
package com.dsi.ant.message.fromhost;

/** Commands the host sends to the adapter that can fail. */
public enum MessageFromHostType {
    CHANNEL_ID,
    OPEN_CHANNEL,
    REQUEST_MESSAGE,
    ACKNOWLEDGED_DATA
}
