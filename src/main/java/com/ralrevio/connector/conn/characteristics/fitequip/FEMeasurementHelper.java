/*
 * Builds fitness-equipment measurements from GCMeasurementPacket notifications that may arrive
 * split over several packets. A start packet replaces the accumulated measurement, and each later
 * packet is merged into it through the GCMeasurementPacket constructor. When an end packet
 * arrives, the completed measurement is posted to listeners on the callback handler and the
 * FEMeasurement capability is registered.
 */
package com.ralrevio.connector.conn.characteristics.fitequip;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.fitequip.FEMeasurement;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.gymconn.GCMeasurementPacket;

import java.util.concurrent.CopyOnWriteArraySet;

public class FEMeasurementHelper extends CharacteristicHelper implements FEMeasurement {

    private static final Logger L = new Logger("FEMeasurementHelper");

    public static class MustLock {
        public GCMeasurementPacket dataFitnessEquip;

        private MustLock() {}
    }

    private final MustLock ML = new MustLock();

    /**
     * A copy-on-write set, so the posted loop can iterate while listeners are being added or
     * removed.
     */
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<Listener>();

    public FEMeasurementHelper(CharacteristicHelper.Observer observer) {
        super(observer);
    }

    /**
     * Null before the first packet. Between a start packet and its end packet, it returns the
     * partly merged measurement.
     */
    public Data getFEMeasurementData() {
        synchronized (ML) {
            return ML.dataFitnessEquip;
        }
    }

    @Override
    public void processPacket(Packet packet) {
        if (packet.isType(Packet.Type.GCMeasurementPacket)) {
            process_GCMeasurementPacket((GCMeasurementPacket) packet);
        }
    }

    private void process_GCMeasurementPacket(GCMeasurementPacket dataFitnessEquip) {
        synchronized (ML) {
            // A measurement may span several packets; continuation packets are merged into the accumulated one
            if (dataFitnessEquip.isPacketStart()) {
                ML.dataFitnessEquip = dataFitnessEquip;
            } else {
                ML.dataFitnessEquip = new GCMeasurementPacket(ML.dataFitnessEquip, dataFitnessEquip);
            }

            // A single packet can be both start and end, in which case it is reported on its own
            // without merging.
            if (dataFitnessEquip.isPacketEnd()) {
                notifyFEMeasurementData(ML.dataFitnessEquip);
                // Registered on every completed measurement, not just the first, and only after
                // the listeners' callback has been queued.
                registerCapability(Capability.CapabilityType.FEMeasurement);
            }
        }
    }

    @Override
    public void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void clearListeners() {
        this.listeners.clear();
    }

    @Override
    public void removeListener(Listener listener) {
        this.listeners.remove(listener);
    }

    private void notifyFEMeasurementData(final Data data) {
        L.v("notifyFEMeasurementData", data);
        // With no listeners nothing is posted, and the log line above still runs.
        if (listeners.isEmpty()) return;

        // The listener set is read when the runnable runs on the handler, so a listener added in
        // between still receives this measurement.
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onFEMeasurementData(data);
                }
            }
        });
    }

}
