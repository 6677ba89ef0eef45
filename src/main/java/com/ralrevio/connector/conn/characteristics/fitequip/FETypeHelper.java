/*
 * Tracks the fitness-equipment model code read from the GYMCONN_FE_TYPE characteristic and
 * notifies listeners of each new value. Only GCTypePacket passes the filter in processPacket.
 * process_GCTypePacket builds an FETypeData from the packet's time and getFEType(), swaps it in as
 * the latest value under ML, posts it to listeners and registers the FEType capability.
 * sendReadFEType triggers a read and returns only whether issuing it succeeded.
 */
package com.ralrevio.connector.conn.characteristics.fitequip;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.CapabilityData;
import com.ralrevio.connector.capabilities.fitequip.FEType;
import com.ralrevio.connector.conn.characteristics.ControlPointHelper;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.gymconn.GCTypePacket;

import java.util.concurrent.CopyOnWriteArraySet;

public class FETypeHelper extends ControlPointHelper implements FEType {
    private static final Logger L = new Logger("FETypeHelper");

    private static final BTLECharacteristic.Type CHAR_TYPE = BTLECharacteristic.Type.GYMCONN_FE_TYPE;

    public static class FETypeData extends CapabilityData implements FEType.Data {
        private final FEType.FETypeModelCode feModelCode;

        public FETypeData(long timeMs, FETypeModelCode feModelCode) {
            super(timeMs);
            // Unlike the state-name data, the model code is kept exactly as passed, null included.
            this.feModelCode = feModelCode;
        }

        // Object
        @Override
        public String toString() {
            return "FETypeData [feModelCode=" + feModelCode + "]";
        }

        // FEType.Data
        @Override
        public FETypeModelCode getFEModelCode() {
            return feModelCode;
        }
    }

    /**
     * Lock for dataFEType; both the getter and the packet handler synchronize on it before
     * touching the field.
     */
    private final MustLock ML = new MustLock();

    public static class MustLock {
        public FEType.Data dataFEType;

        private MustLock() {}
    }

    /**
     * Iteration in the posted task runs over a snapshot, so listener changes made from inside a
     * callback are safe for the loop and affect only later notifications.
     */
    private final CopyOnWriteArraySet<FEType.Listener> mListeners = new CopyOnWriteArraySet<>();

    public FETypeHelper(Observer observer) {
        super(observer, CHAR_TYPE);
    }

    private void notifyFETypeData(final FEType.Data data) {
        L.v("notifyFETypeData", data);
        // With no listeners no task is posted; otherwise the listener set is read when the task
        // runs, not when it is posted.
        if (mListeners.isEmpty())
            return;
        mCallbackHandler.post(new Runnable() {
            @Override public void run() {
                for (FEType.Listener listener : mListeners) {
                    listener.onFETypeData(data);
                }
            }
        });
    }

    private void process_GCTypePacket(GCTypePacket packet) {
        synchronized (ML) {
            final long timeMs = packet.getTimeMs();
            // The newest packet overwrites the old data, and getFETypeData returns null before any
            // GCTypePacket has been handled.
            ML.dataFEType = new FETypeData(timeMs, packet.getFEType());
            notifyFETypeData(ML.dataFEType);
            registerCapability(Capability.CapabilityType.FEType);
        }
    }

    // FEType
    @Override
    public FEType.Data getFETypeData() {
        synchronized (ML) {
            return ML.dataFEType;
        }
    }

    @Override
    public void processPacket(Packet packet) {
        if (packet.isType(Packet.Type.GCTypePacket)) {
            process_GCTypePacket((GCTypePacket) packet);
        }
    }

    // FEType
    @Override
    public boolean sendReadFEType() {
        L.i("sendReadFEType");
        // Success here means the read command was issued; the model code appears later through
        // processPacket.
        return executeReadCommand(CHAR_TYPE).success();
    }

    // Listener Stuff

    // FEType
    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    // FEType
    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    // FEType
    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

}
