package com.ralrevio.connector.conn.stacks.ant;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.dsi.ant.AntService;
import com.dsi.ant.channel.AdapterInfo;
import com.dsi.ant.channel.AntChannel;
import com.dsi.ant.channel.AntCommandFailedException;
import com.dsi.ant.channel.ChannelNotAvailableException;
import com.dsi.ant.channel.IAntAdapterEventHandler;
import com.dsi.ant.channel.IAntChannelEventHandler;
import com.dsi.ant.channel.PredefinedNetwork;
import com.ralrevio.common.log.Logger;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The connection to the ANT radio service behind {@link ANTService}: bind starts it, the bound
 * service's channel provider hands out channels configured as an {@link ANTChannelCfg} says, and
 * the adapters it reports decide whether ANT hardware is ready.
 */
class ANTServiceBinder {

    private static final Logger L = new Logger("ANTServiceBinder");

    private final Context mContext;

    /** Set while the service is connected. */
    private volatile AntService mAntService;

    private boolean mBound;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            L.i("onServiceConnected", name);
            mAntService = new AntService(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            L.w("onServiceDisconnected", name);
            ANTService.handleEventUnbound();
        }
    };

    ANTServiceBinder(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * An ANT RSSI is a signed byte in dBm; read unsigned it comes as 128..255.
     */
    static int fixRssi(int rssi) {
        return rssi > 0 ? rssi - 256 : rssi;
    }

    synchronized void bind() {
        if (!mBound) {
            mBound = AntService.bindService(mContext, mServiceConnection);
            L.i("bind", mBound ? "binding" : "ANT radio service not available");
        }
    }

    synchronized void unbind() {
        if (mBound) {
            mContext.unbindService(mServiceConnection);
            mBound = false;
        }
        mAntService = null;
    }

    /**
     * The service went away: its channels and adapters are gone with it. The connection stays
     * bound, so it is connected again when the service comes back, and unbind() releases it.
     */
    synchronized void handleEventUnbound() {
        mAntService = null;
    }

    AntService getAntService() {
        return mAntService;
    }

    Collection<AdapterInfo> getAdaptersInfo() {
        AntService antService = mAntService;
        if (antService != null) {
            try {
                return antService.getChannelProvider().getAdaptersInfo();
            } catch (RemoteException e) {
                L.e("getAdaptersInfo RemoteException", e);
            }
        }
        return new ArrayList<>();
    }

    /**
     * A channel of the config's network with the config's type, period, frequency, search timeout
     * and proximity, its events going to the two handlers; null when the service gives none.
     */
    ANTChannel acquireChannel(Context context, ANTChannelCfg channelCfg,
                              IAntAdapterEventHandler stateCallback, IAntChannelEventHandler channelCallback) {
        AntService antService = mAntService;
        if (antService == null) {
            L.w("acquireChannel not connected");
            return null;
        }
        if (!channelCfg.getANTNetworkType().isAntPlus()) {
            // only the ANT+ network is predefined by the service; no other network key is known here
            L.w("acquireChannel no network for", channelCfg.getANTNetworkType());
            return null;
        }
        AntChannel antChannel = null;
        try {
            antChannel = antService.getChannelProvider().acquireChannel(context, PredefinedNetwork.ANT_PLUS_1);
            antChannel.setChannelEventHandler(channelCallback);
            antChannel.setAdapterEventHandler(stateCallback);
            antChannel.assign(channelCfg.getChannelType());
            antChannel.setPeriod(channelCfg.getMessagePeriod());
            antChannel.setRfFrequency(channelCfg.getFrequency());
            antChannel.setSearchTimeout(channelCfg.getLowPrioritySearchTimeout());
            antChannel.setProximityThreshold(channelCfg.getProximity());
            return new ANTChannel(antChannel);
        } catch (RemoteException | AntCommandFailedException | ChannelNotAvailableException e) {
            L.e("acquireChannel", e);
            if (antChannel != null) {
                antChannel.release();
            }
            return null;
        }
    }
}
