// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls.
package com.dsi.ant.message;

/** Channel state as the channel status message carries it (its two low bits). */
public enum ChannelState {
    UNASSIGNED,
    ASSIGNED,
    SEARCHING,
    TRACKING,
    INVALID;

    public static ChannelState create(int rawValue) {
        switch (rawValue) {
            case 0: return UNASSIGNED;
            case 1: return ASSIGNED;
            case 2: return SEARCHING;
            case 3: return TRACKING;
            default: return INVALID;
        }
    }
}
