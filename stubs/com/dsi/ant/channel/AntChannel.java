// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls.
package com.dsi.ant.channel;

import android.os.RemoteException;

import com.dsi.ant.message.ChannelId;
import com.dsi.ant.message.ChannelType;
import com.dsi.ant.message.LowPrioritySearchTimeout;
import com.dsi.ant.message.fromant.AntVersionMessage;
import com.dsi.ant.message.fromant.ChannelStatusMessage;

/**
 * One channel of the ANT adapter. No ANT radio service runs on this host (the channel provider
 * never hands one out), so every command reports the service as gone.
 */
public class AntChannel {

    AntChannel() {
    }

    private static RemoteException noService() {
        return new RemoteException("no ANT radio service");
    }

    public void setChannelId(ChannelId channelId) throws RemoteException, AntCommandFailedException {
        throw noService();
    }

    public void open() throws RemoteException, AntCommandFailedException {
        throw noService();
    }

    public void release() {
    }

    public ChannelStatusMessage requestChannelStatus() throws RemoteException, AntCommandFailedException {
        throw noService();
    }

    public AntVersionMessage requestAntVersion() throws RemoteException, AntCommandFailedException {
        throw noService();
    }

    public BurstState getBurstState() throws RemoteException {
        throw noService();
    }

    public void setBroadcastData(byte[] data) throws RemoteException {
        throw noService();
    }

    public void startSendAcknowledgedData(byte[] data) throws RemoteException, AntCommandFailedException {
        throw noService();
    }

    public void setChannelEventHandler(IAntChannelEventHandler handler) throws RemoteException {
        throw noService();
    }

    public void setAdapterEventHandler(IAntAdapterEventHandler handler) throws RemoteException {
        throw noService();
    }

    public void assign(ChannelType channelType) throws RemoteException, AntCommandFailedException {
        throw noService();
    }

    public void setPeriod(int period) throws RemoteException, AntCommandFailedException {
        throw noService();
    }

    public void setRfFrequency(int frequency) throws RemoteException, AntCommandFailedException {
        throw noService();
    }

    public void setSearchTimeout(LowPrioritySearchTimeout timeout) throws RemoteException, AntCommandFailedException {
        throw noService();
    }

    public void setProximityThreshold(int threshold) throws RemoteException, AntCommandFailedException {
        throw noService();
    }
}
