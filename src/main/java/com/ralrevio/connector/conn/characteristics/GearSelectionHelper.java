/*
 * Converts gear selection packets into a data object carrying front and rear gear status. That
 * object is stored as the latest value and handed straight to listeners. The capability is
 * registered on each incoming packet, so it exists only once a packet has arrived, not at
 * connection time. Listeners are called synchronously on the thread that processed the packet,
 * while the ML lock is held. GearSelectionData reports a side as present only when its status is
 * non-null.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.CapabilityData;
import com.ralrevio.connector.capabilities.GearSelection;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.shifting.GearSelectionPacket;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Implementation of GearSelection.
 */
public class GearSelectionHelper extends CharacteristicHelper implements GearSelection {

    @SuppressWarnings("hiding")
    private static final Logger L = new Logger("GearSelectionHelper");

    /**
     * State read and written only under the ML lock; data stays null until the first
     * GearSelectionPacket.
     */
    public static class MustLock {
        public Data data;

        private MustLock() {}
    }

    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    private final MustLock ML = new MustLock();

    public GearSelectionHelper(Observer observer) {
        super(observer);
    }

    private void notifyGearSelectionData(Data data) {
        // The level check skips the verbose log call entirely when that level is off.
        if (L.isv()) L.v("notifyGearSelectionData", data);

        // No emptiness check is needed, since iterating an empty set simply calls nobody.
        for (Listener listener : mListeners) {
            listener.onGearSelectionData(data);
        }
    }

    private void onNewData(Data data) {
        // Called for every packet, outside the lock; repeated registration of the same type
        // happens on each update.
        registerCapability(Capability.CapabilityType.GearSelection);
        synchronized (ML) {
            ML.data = data;
            // Listeners run inside synchronized(ML): another thread calling getGearSelectionData
            // waits until every listener has returned.
            notifyGearSelectionData(ML.data);
        }
    }

    // GEAR_SELECTION IMPLEMENTATION

    /*
     * @see com.ralrevio.connector.capabilities.GearSelection
     * #getGearSelectionData()
     */
    @Override
    public Data getGearSelectionData() {
        synchronized (ML) {
            return ML.data;
        }
    }

    // BTLE CHARACTERISTIC PACKET PROCESSING

    /*
     * (non-Javadoc)
     * @see CharacteristicHelper#processPacket(com.ralrevio.connector.packets.Packet)
     */
    @Override
    public void processPacket(Packet packet) {
        if (packet.isType(Packet.Type.GearSelectionPacket)) {
            final GearSelectionPacket gsPacket = (GearSelectionPacket) packet;
            // Either status may be null; GearSelectionData then reports that side as absent.
            final GearStatus gearStatusF = gsPacket.getStatus(GearType.FRONT);
            final GearStatus gearStatusR = gsPacket.getStatus(GearType.REAR);

            // The packet's own timestamp becomes the data time.
            final Data data = new GearSelectionData(packet.getTimeMs(), gearStatusF, gearStatusR);
            onNewData(data);
        }
    }

    // LISTENERS

    /*
     * @see
     * com.ralrevio.connector.capabilities.GearSelection#
     * addListener(com.ralrevio.connector.capabilities.GearSelection.Listener)
     */
    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    /*
     * @see
     * com.ralrevio.connector.capabilities.GearSelection#
     * clearListeners()
     */
    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    /*
     * @see
     * com.ralrevio.connector.capabilities.GearSelection#
     * removeListener(com.ralrevio.connector.capabilities.GearSelection.Listener)
     */
    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    //
    // DATA
    //

    public static class GearSelectionData extends CapabilityData implements Data {
        private final GearStatus mGearStatusFront;
        private final GearStatus mGearStatusRear;

        public GearSelectionData(long timeMs,
                                 GearStatus gearStatusF,
                                 GearStatus gearStatusR) {
            super(timeMs);
            mGearStatusFront = gearStatusF;
            mGearStatusRear = gearStatusR;
        }

        /*
         * (non-Javadoc)
         * @see com.ralrevio.connector.capabilities.GearSelection.Data
         * #getStatus(com.ralrevio.connector.capabilities.GearSelection.GearType)
         */
        @Override
        public GearStatus getStatus(GearType gp) {
            // FRONT and REAR return the stored status, or null when it is absent; any other
            // GearType throws AssertionError, whereas hasGearStatus answers false for it.
            switch (gp) {
                case FRONT:
                    if (hasGearStatus(gp)) return mGearStatusFront;
                    return null;
                case REAR:
                    if (hasGearStatus(gp)) return mGearStatusRear;
                    return null;
                default:
                    throw new AssertionError(gp.name());
            }
        }

        /*
         * (non-Javadoc)
         * @see com.ralrevio.connector.capabilities.GearSelection.Data
         * #hasGearStatus(com.ralrevio.connector.capabilities.GearSelection.GearType)
         */
        @Override
        public boolean hasGearStatus(GearType gp) {
            // Presence is just a null test on the stored status for that side.
            switch (gp) {
                case FRONT:
                    return mGearStatusFront != null;
                case REAR:
                    return mGearStatusRear != null;
                default:
                    return false;
            }
        }

        @Override
        public String toString() {
            return "GearSelectionData [front=" + mGearStatusFront + ", rear=" + mGearStatusRear +
                    "]";
        }
    }
}
