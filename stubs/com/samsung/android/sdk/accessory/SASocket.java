// Stand-in for com.samsung.android.sdk.accessory.SASocket of the Samsung Accessory SDK (no Maven coordinates).
package com.samsung.android.sdk.accessory;

import java.io.IOException;

/** One service connection to a peer agent. Sent data reaches the peer's stand-in watch when one is in range, else nowhere. */
public abstract class SASocket {
    private final String mName;
    private SAPeerAgent mPeerAgent;
    private boolean mConnected;

    protected SASocket(String name) {
        mName = name;
    }

    void connect(SAPeerAgent peerAgent) {
        mPeerAgent = peerAgent;
        mConnected = true;
        StandInWatch watch = StandInWatch.find(peerAgent);
        if (watch != null) watch.attach(this);
    }

    public SAPeerAgent getConnectedPeerAgent() {
        return mPeerAgent;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void send(int channelId, byte[] data) throws IOException {
        if (!mConnected) throw new IOException(mName + ": not connected");
        StandInWatch watch = StandInWatch.find(mPeerAgent);
        if (watch != null) watch.receive(channelId, data);
    }

    public void close() {
        mConnected = false;
    }

    public abstract void onError(int channelId, String errorMessage, int errorCode);

    public abstract void onReceive(int channelId, byte[] data);

    protected abstract void onServiceConnectionLost(int reason);
}
