/*
 * Turns muscle oxygen packets into saturated hemoglobin percentage readings and pushes them to
 * listeners. For each MuscleOxygenPacket, processPacket takes the percentage and its
 * OpticalMeasurementState and wraps them in a SaturatedHemoglobinData. onNewData then registers
 * the SaturatedHemoglobin capability, saves the reading as the latest value under mMustLock and
 * queues a notification on mCallbackHandler. HemoglobinConcentrationHelper mirrors this flow for
 * the concentration fields of the same packet type.
 */
package com.ralrevio.connector.conn.characteristics.muscleoxygen;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.CapabilityData;
import com.ralrevio.connector.capabilities.OpticalMeasurementState;
import com.ralrevio.connector.capabilities.SaturatedHemoglobin;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.muscleoxygen.MuscleOxygenPacket;

import java.util.concurrent.CopyOnWriteArraySet;

public class SaturatedHemoglobinHelper extends CharacteristicHelper implements SaturatedHemoglobin {
    private static final Logger L = new Logger("SaturatedHemoglobinHelper");

    /**
     * Immutable reading that keeps the percentage together with the measurement state the packet
     * reported for it.
     */
    public static class SaturatedHemoglobinData extends CapabilityData implements Data {
        private final OpticalMeasurementState opticalMeasurementState;

        private final double saturatedHemoglobinPercent;

        public SaturatedHemoglobinData(long timeMs, OpticalMeasurementState opticalMeasurementState, double saturatedHemoglobinPercent) {
            super(timeMs);
            this.opticalMeasurementState = opticalMeasurementState;
            this.saturatedHemoglobinPercent = saturatedHemoglobinPercent;
        }

        @Override
        public String toString() {
            return "SaturatedHemoglobin.Data [" + saturatedHemoglobinPercent + ']';
        }

        // SaturatedHemoglobin.Data
        @Override
        public OpticalMeasurementState getOpticalMeasurementState() {
            return opticalMeasurementState;
        }

        @Override
        public double getSaturatedHemoglobinPercent() {
            return saturatedHemoglobinPercent;
        }
    }

    /**
     * Latest reading; it is null until the first MuscleOxygenPacket and is accessed only under
     * mMustLock.
     */
    public static class MustLock {
        public SaturatedHemoglobin.Data SaturatedHemoglobinData;

        private MustLock() {}
    }

    /**
     * The notification loop walks a snapshot of this set, so adding or removing a listener inside
     * a callback does not disturb the current delivery.
     */
    private final CopyOnWriteArraySet<SaturatedHemoglobin.Listener> mListeners = new CopyOnWriteArraySet<>();

    private final MustLock mMustLock = new MustLock();

    public SaturatedHemoglobinHelper(Observer observer) {
        super(observer);
    }

    private void notifySaturatedHemoglobinData(final SaturatedHemoglobin.Data data) {
        L.v("notifySaturatedHemoglobinData", data);
        // When the set is empty no task is queued; when the task runs, it delivers to whoever is
        // registered at that time.
        if (mListeners.isEmpty())
            return;
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SaturatedHemoglobin.Listener listener : mListeners) {
                    listener.onSaturatedHemoglobinData(data);
                }
            }
        });
    }

    private void onNewData(SaturatedHemoglobin.Data data) {
        // Registration is repeated for each reading and done outside the lock.
        registerCapability(Capability.CapabilityType.SaturatedHemoglobin);
        synchronized (mMustLock) {
            mMustLock.SaturatedHemoglobinData = data;
            // Storing and posting share one critical section, so the order in which notifications
            // are queued matches the order in which readings were stored.
            notifySaturatedHemoglobinData(data);
        }
    }

    // SaturatedHemoglobin
    @Override
    public SaturatedHemoglobin.Data getSaturatedHemoglobinData() {
        synchronized (mMustLock) {
            return mMustLock.SaturatedHemoglobinData;
        }
    }

    // CharacteristicHelper
    @Override
    public void processPacket(Packet packet) {
        if (packet.isType(Packet.Type.MuscleOxygenPacket)) {
            // Reentrant locking lets onNewData take mMustLock again while this block already holds
            // it.
            synchronized (mMustLock) {
                final MuscleOxygenPacket moxyPacket = (MuscleOxygenPacket) packet;
                final OpticalMeasurementState shhState = moxyPacket.getSaturatedHemoglobinPercentReadingState();
                final double shh = moxyPacket.getSaturatedHemoglobinPercent();
                // The percentage is passed through as reported by the packet, with no scaling or
                // range check here.
                onNewData(new SaturatedHemoglobinData(packet.getTimeMs(), shhState, shh));
            }
        }
    }

    // SaturatedHemoglobin
    @Override
    public void addListener(SaturatedHemoglobin.Listener listener) {
        mListeners.add(listener);
    }

    // SaturatedHemoglobin
    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    // SaturatedHemoglobin
    @Override
    public void removeListener(SaturatedHemoglobin.Listener listener) {
        mListeners.remove(listener);
    }
}
