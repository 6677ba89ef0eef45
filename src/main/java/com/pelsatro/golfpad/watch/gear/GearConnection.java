/*
 * Wraps an accessory SDK socket so that received bytes and a lost connection are passed to one
 * optional listener, while errors are dropped.
 */
package com.pelsatro.golfpad.watch.gear;

import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;

class GearConnection extends SASocket {

    /**
     * While null, received data and connection loss are discarded.
     */
    private GearConnectionListener mListener;

    public GearConnection() {
        super(GearConnection.class.getName());
    }

    @Override
    public void onError(int channelId, String errorString, int error) {
        // Errors are ignored
    }

    @Override
    public void onReceive(int channelId, byte[] data) {
        // Reading the field once into a local means a listener cleared between the null check and
        // the call cannot cause a NullPointerException.
        GearConnectionListener listener = mListener;
        if(listener != null) {
            listener.onReceive(data);
        }
    }

    @Override
    public void onServiceConnectionLost(int reason) {
        GearConnectionListener listener = mListener;
        if (listener != null) {
            listener.onConnectionLost(getConnectedPeerAgent());
        }
    }

    public void setGearConnectionListener(GearConnectionListener mListener) {
        this.mListener = mListener;
    }

    public interface GearConnectionListener {
        void onReceive(byte[] data);
        void onConnectionLost(SAPeerAgent sap);
    }
}
