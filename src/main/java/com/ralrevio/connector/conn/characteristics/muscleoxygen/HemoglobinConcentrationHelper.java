/*
 * Turns muscle oxygen packets into total hemoglobin concentration readings and delivers them to
 * listeners. processPacket selects MuscleOxygenPacket instances and reads the concentration and
 * its OpticalMeasurementState. It passes a HemoglobinConcentrationData to onNewData, which
 * registers the HemoglobinConcentration capability, stores the reading as the latest value under
 * mMustLock and posts it to listeners through mCallbackHandler. SaturatedHemoglobinHelper reads
 * other fields from the same packet type in the same way.
 */
package com.ralrevio.connector.conn.characteristics.muscleoxygen;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.CapabilityData;
import com.ralrevio.connector.capabilities.HemoglobinConcentration;
import com.ralrevio.connector.capabilities.OpticalMeasurementState;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.muscleoxygen.MuscleOxygenPacket;

import java.util.concurrent.CopyOnWriteArraySet;

public class HemoglobinConcentrationHelper extends CharacteristicHelper implements HemoglobinConcentration {
    private static final Logger L = new Logger("HemoglobinConcentrationHelper");

    /**
     * Immutable reading that pairs the concentration with the optical measurement state reported
     * alongside it, so consumers get both from one object.
     */
    public static class HemoglobinConcentrationData extends CapabilityData implements Data {
        private final OpticalMeasurementState opticalMeasurementState;

        private final double totalHemoglobinConcentration;

        public HemoglobinConcentrationData(long timeMs, OpticalMeasurementState opticalMeasurementState, double totalHemoglobinConcentration) {
            super(timeMs);
            this.opticalMeasurementState = opticalMeasurementState;
            this.totalHemoglobinConcentration = totalHemoglobinConcentration;
        }

        @Override
        public String toString() {
            return "HemoglobinConcentration.Data [" + totalHemoglobinConcentration + ']';
        }

        // HemoglobinConcentration.Data
        @Override
        public OpticalMeasurementState getOpticalMeasurementState() {
            return opticalMeasurementState;
        }

        @Override
        public double getTotalHemoglobinConcentration() {
            return totalHemoglobinConcentration;
        }
    }

    /**
     * Holds the most recent reading; every access synchronizes on mMustLock.
     */
    public static class MustLock {
        public HemoglobinConcentration.Data HemoglobinConcentrationData;

        private MustLock() {}
    }

    /**
     * Copy-on-write set, so callbacks iterate over a snapshot and may change registrations without
     * breaking the loop; duplicate listeners are ignored.
     */
    private final CopyOnWriteArraySet<HemoglobinConcentration.Listener> mListeners = new CopyOnWriteArraySet<>();

    private final MustLock mMustLock = new MustLock();

    public HemoglobinConcentrationHelper(Observer observer) {
        super(observer);
    }

    private void notifyHemoglobinConcentrationData(final HemoglobinConcentration.Data data) {
        L.v("notifyHemoglobinConcentrationData", data);
        // Nothing is posted when there are no listeners; a listener registered after this check
        // only sees later readings.
        if (mListeners.isEmpty())
            return;
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (HemoglobinConcentration.Listener listener : mListeners) {
                    listener.onHemoglobinConcentrationData(data);
                }
            }
        });
    }

    private void onNewData(HemoglobinConcentration.Data data) {
        // Capability registration runs for every reading and before the lock is taken.
        registerCapability(Capability.CapabilityType.HemoglobinConcentration);
        synchronized (mMustLock) {
            mMustLock.HemoglobinConcentrationData = data;
            // The post happens while the lock is still held, so across threads notifications are
            // queued in the same order the values were stored.
            notifyHemoglobinConcentrationData(data);
        }
    }

    // HemoglobinConcentration
    @Override
    public HemoglobinConcentration.Data getHemoglobinConcentrationData() {
        synchronized (mMustLock) {
            return mMustLock.HemoglobinConcentrationData;
        }
    }

    // CharacteristicHelper
    @Override
    public void processPacket(Packet packet) {
        if (packet.isType(Packet.Type.MuscleOxygenPacket)) {
            // onNewData synchronizes on mMustLock again; Java monitors are reentrant, so the
            // nested acquisition from this block does not deadlock.
            synchronized (mMustLock) {
                final MuscleOxygenPacket moxyPacket = (MuscleOxygenPacket) packet;
                final OpticalMeasurementState thcState = moxyPacket.getTotalHemoglobinConcentrationReadingState();
                final double thc = moxyPacket.getTotalHemoglobinConcentration();
                // The reading carries the packet's own timestamp, not the time it was processed.
                onNewData(new HemoglobinConcentrationData(packet.getTimeMs(), thcState, thc));
            }
        }
    }

    // HemoglobinConcentration
    @Override
    public void addListener(HemoglobinConcentration.Listener listener) {
        mListeners.add(listener);
    }

    // HemoglobinConcentration
    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    // HemoglobinConcentration
    @Override
    public void removeListener(HemoglobinConcentration.Listener listener) {
        mListeners.remove(listener);
    }
}
