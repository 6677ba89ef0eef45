// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls.
package com.dsi.ant.channel;

/** Whether the adapter is busy sending a burst. */
public class BurstState {

    private final boolean mTransmitInProgress;

    public BurstState(boolean transmitInProgress) {
        mTransmitInProgress = transmitInProgress;
    }

    public boolean isTransmitInProgress() {
        return mTransmitInProgress;
    }
}
