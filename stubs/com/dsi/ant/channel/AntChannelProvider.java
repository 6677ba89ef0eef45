// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls.
package com.dsi.ant.channel;

import android.content.Context;
import android.os.RemoteException;

/** Hands out ANT channels. Without a radio there is never a channel to give. */
public class AntChannelProvider {

    public AntChannel acquireChannel(Context context, PredefinedNetwork network)
            throws RemoteException, ChannelNotAvailableException {
        throw new ChannelNotAvailableException(ChannelNotAvailableReason.NO_ADAPTERS_EXIST);
    }

    /** The ANT adapters the service reports: none without a radio. */
    public java.util.List<AdapterInfo> getAdaptersInfo() throws RemoteException {
        return new java.util.ArrayList<>();
    }
}
