// Not a class of the Samsung Accessory SDK: the stand-in for a Gear watch on the other side of the
// accessory framework (no watch and no framework here). A watch is in range once put there (a test or
// the start command does so); with none in range a peer search finds nobody and connecting to a peer
// fails. A connected watch keeps what the phone sends it, by channel, and can send data back or leave.
package com.samsung.android.sdk.accessory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInWatch {
    private static final int CONNECTION_LOST_DEVICE_DETACHED = 521;
    private static final List<StandInWatch> IN_RANGE = new CopyOnWriteArrayList<>();

    public final SAPeerAgent peerAgent;
    private final Map<Integer, List<byte[]>> mReceived = new ConcurrentHashMap<>();
    private final List<SASocket> mSockets = new CopyOnWriteArrayList<>();

    public StandInWatch(String peerId) {
        peerAgent = new SAPeerAgent(peerId);
    }

    public static void putInRange(StandInWatch watch) {
        IN_RANGE.add(watch);
    }

    /** Every watch leaves (its connections are lost). */
    public static void clearRange() {
        for (StandInWatch watch : IN_RANGE) watch.leave();
    }

    static SAPeerAgent[] peersInRange() {
        List<SAPeerAgent> peers = new ArrayList<>();
        for (StandInWatch watch : IN_RANGE) peers.add(watch.peerAgent);
        return peers.toArray(new SAPeerAgent[0]);
    }

    static StandInWatch find(SAPeerAgent peerAgent) {
        for (StandInWatch watch : IN_RANGE) {
            if (watch.peerAgent.getPeerId().equals(peerAgent.getPeerId())) return watch;
        }
        return null;
    }

    void attach(SASocket socket) {
        mSockets.add(socket);
    }

    void receive(int channelId, byte[] data) {
        mReceived.computeIfAbsent(channelId, c -> new CopyOnWriteArrayList<>()).add(data.clone());
    }

    /** What the phone sent on the channel, oldest first. */
    public List<byte[]> received(int channelId) {
        return new ArrayList<>(mReceived.getOrDefault(channelId, new ArrayList<>()));
    }

    /**
     * The watch sends data to every phone agent connected to it. As in the SDK, the agent hears it on
     * an accessory thread whose uncaught exceptions are rethrown on the main thread; this returns once
     * the data is handed over.
     */
    public void send(int channelId, byte[] data) {
        Thread receiver = new Thread(() -> {
            for (SASocket socket : mSockets) {
                if (socket.isConnected()) socket.onReceive(channelId, data);
            }
        }, "SA receiver " + peerAgent.getPeerId());
        receiver.setUncaughtExceptionHandler(new BackgroundExceptionHandler());
        receiver.start();
        try {
            receiver.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The watch goes out of range: each connection to it is lost. */
    public void leave() {
        IN_RANGE.remove(this);
        for (SASocket socket : mSockets) {
            if (socket.isConnected()) {
                socket.close();
                socket.onServiceConnectionLost(CONNECTION_LOST_DEVICE_DETACHED);
            }
        }
        mSockets.clear();
    }
}
