/*
 * Keeps the latest fitness-equipment state name reported over the GYMCONN_FE_STATE_NAME
 * characteristic and passes it on to listeners. processPacket accepts only GCStateNamePacket.
 * process_GCStateNamePacket wraps the packet's time and name in an FEStateNameData, stores it
 * under the ML lock, queues a listener notification and registers the FEStateName capability.
 * sendReadFEStateName issues a read of the same characteristic, but it reports only whether the
 * command succeeded; the name itself arrives through processPacket.
 */
package com.ralrevio.connector.conn.characteristics.fitequip;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.CapabilityData;
import com.ralrevio.connector.capabilities.fitequip.FEStateName;
import com.ralrevio.connector.conn.characteristics.ControlPointHelper;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.gymconn.GCStateNamePacket;

import java.util.concurrent.CopyOnWriteArraySet;

public class FEStateNameHelper extends ControlPointHelper implements FEStateName {
    private static final Logger L = new Logger("FEStateNameHelper");

    private static final BTLECharacteristic.Type CHAR_TYPE = BTLECharacteristic.Type.GYMCONN_FE_STATE_NAME;

    public static class FEStateNameData extends CapabilityData implements FEStateName.Data {
        private final String feStateName;

        public FEStateNameData(long timeMs, String feStateName) {
            super(timeMs);
            // A null name is stored as an empty string, so getFEStateName never returns null.
            this.feStateName = feStateName != null ? feStateName : "";
        }

        @Override
        public String toString() {
            return "FEStateNameData [" + feStateName + "]";
        }

        // FEStateName.Data
        @Override
        public String getFEStateName() {
            return feStateName;
        }
    }

    /**
     * Serves as the lock and holds the latest data; dataFEStateName is read and written only while
     * synchronized on ML.
     */
    private final MustLock ML = new MustLock();

    public static class MustLock {
        public Data dataFEStateName;

        private MustLock() {}
    }

    /**
     * Copy-on-write set: the posted task iterates over a snapshot, so a callback can add or remove
     * listeners without ConcurrentModificationException. Adding an equal listener twice has no
     * effect.
     */
    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    public FEStateNameHelper(Observer observer) {
        super(observer, CHAR_TYPE);
    }

    private void notifyFEStateNameData(final Data data) {
        L.v("notifyFEStateNameData", data);
        // No task is posted when nobody listens, so a listener added after this check misses this
        // update. The set is read again when the task runs, so the listeners registered at that
        // moment get the call.
        if (mListeners.isEmpty())
            return;
        mCallbackHandler.post(new Runnable() {
            @Override public void run() {
                for (Listener listener : mListeners) {
                    listener.onFEStateNameData(data);
                }
            }
        });
    }

    private void process_GCStateNamePacket(GCStateNamePacket packet) {
        synchronized (ML) {
            final long timeMs = packet.getTimeMs();
            // Each packet replaces the previous value outright; getFEStateNameData returns null
            // until the first packet has been processed.
            ML.dataFEStateName = new FEStateNameData(timeMs, packet.getFEStateName());
            notifyFEStateNameData(ML.dataFEStateName);
            registerCapability(Capability.CapabilityType.FEStateName);
        }
    }

    // FEStateName
    @Override
    public Data getFEStateNameData() {
        synchronized (ML) {
            return ML.dataFEStateName;
        }
    }

    @Override
    public void processPacket(Packet packet) {
        if (packet.isType(Packet.Type.GCStateNamePacket)) {
            process_GCStateNamePacket((GCStateNamePacket) packet);
        }
    }

    // FEStateName
    @Override
    public boolean sendReadFEStateName() {
        L.i("sendReadFEStateName");
        // The boolean only reflects whether the read command went out successfully; the name is
        // later available from getFEStateNameData or a listener once a GCStateNamePacket is
        // processed.
        return executeReadCommand(CHAR_TYPE).success();
    }

    // Listener Stuff

    // FEStateName
    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    // FEStateName
    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    // FEStateName
    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

}
