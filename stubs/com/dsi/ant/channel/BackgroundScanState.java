// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls.
package com.dsi.ant.channel;

/** Whether the adapter runs a background scan, and whether one is configured. */
public class BackgroundScanState {

    private final boolean mConfigured;
    private final boolean mInProgress;

    public BackgroundScanState(boolean configured, boolean inProgress) {
        mConfigured = configured;
        mInProgress = inProgress;
    }

    public boolean isConfigured() {
        return mConfigured;
    }

    public boolean isInProgress() {
        return mInProgress;
    }
}
