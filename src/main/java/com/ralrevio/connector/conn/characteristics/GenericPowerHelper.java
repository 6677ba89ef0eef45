/*
 * Turns GCMeasurementPacket input into generic power readings. processPacket sends each such
 * packet to processGCMeasurementPacket, which reads power, energy and elapsed workout time. Under
 * the ML lock it folds the energy and time into running totals and stores a new GenericPowerData
 * snapshot there. It then registers the capability and notifies listeners. The totals never
 * decrease: the first packet only sets a baseline, and a later drop becomes the new baseline
 * rather than being subtracted.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.datatypes.Energy;
import com.ralrevio.common.datatypes.Power;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.datatypes.Work;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.CapabilityData;
import com.ralrevio.connector.capabilities.GenericPower;
import com.ralrevio.connector.capabilities.fitequip.FEMeasurement;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.gymconn.GCMeasurementPacket;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Helper class for GenericPower.
 */
public class GenericPowerHelper extends CharacteristicHelper implements GenericPower {
    
    private static final Logger L = new Logger("GenericPowerHelper");

    /**
     * Holds all mutable accumulation state. Every read or write of its fields happens inside
     * synchronized (ML), so a snapshot and the totals it was built from stay consistent.
     */
    private final MustLock                              ML                      = new MustLock();
    /**
     * Copy-on-write set, so listeners can be added or removed while notifyPowerData is iterating,
     * and adding the same listener twice has no effect.
     */
    private final CopyOnWriteArraySet<Listener>         mListeners              = new CopyOnWriteArraySet<>();
    
    public GenericPowerHelper(Observer observer) {
        super(observer);
    }

    // **********************************************************************
    // GenericPower.Data helpers
    // **********************************************************************

    public static class GenericPowerData extends CapabilityData implements GenericPower.Data {

        public final double powerWatts;     // instantaneous
        public final double workJoules;     // accumulated
        public final long periodMs;         // accumulation time
        
        /**
         * workJoules and periodMs receive the running totals from MustLock, not the packet's own
         * energy and elapsed values; timeMs is the packet time.
         */
        public GenericPowerData(long timeMs, double powerWatts, double workJoules, long periodMs) {
            super(timeMs);
            this.powerWatts = powerWatts;
            this.workJoules = workJoules;
            this.periodMs = periodMs;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("PowerGenericData [");
            sb.append(getTimeMs());
            sb.append(" ");
            sb.append(powerWatts);
            sb.append("W ");
            sb.append(workJoules);
            sb.append("J ");
            sb.append(periodMs);
            sb.append(']');
            return sb.toString();
        }

        // **********************************************************************
        // GenericPower.Data Implementation
        // **********************************************************************

        @Override
        public Work getAccumulatedWork() {
            return Work.fromJoules(workJoules);
        }

        @Override
        public double getAccumulatedWorkJoules() {
            return workJoules;
        }

        @Override
        public TimePeriod getAccumulationPeriod() {
            return TimePeriod.fromMs(periodMs);
        }

        @Override
        public long getAccumulationPeriodMs() {
            return periodMs;
        }

        @Override
        public Power getPower() {
            return Power.fromWatts(powerWatts);
        }

        @Override
        public double getPowerWatts() {
            return powerWatts;
        }

    }
    
    // **********************************************************************
    // State
    // **********************************************************************
    
    public static class MustLock {
        
        /**
         * Latest snapshot returned by getPowerData; null until a packet arrives with power, energy
         * and elapsed time all present.
         */
        public GenericPower.Data data;
        
        // State enabling computation of accumWorkJoules
        public double lastWorkJoules = -1;
        /**
         * A lastWorkJoules of -1 means no baseline exists yet; accumWorkJoules starts at 0 and is
         * only ever increased.
         */
        public double accumWorkJoules = 0;
        
        // State enabling computation of accumTimeMs
        public long lastTimeMs = -1;
        public long accumTimeMs = 0;
        
        /**
         * Private, so only code in the enclosing helper can create the lock object.
         */
        private MustLock() {}
    }
    
    // **********************************************************************
    // Notification helpers
    // **********************************************************************

    private void notifyPowerData(final GenericPower.Data data) {
        L.v("notifyPowerData", data);
        // Runs on the caller's thread, outside the ML lock; iteration sees a snapshot of the set,
        // so listener changes made during the loop apply from the next notification.
        for (Listener listener : mListeners) {
            listener.onPowerData(data);
        }
    }
    
    // **********************************************************************
    // Packet processing helpers
    // **********************************************************************

    private void processGCMeasurementPacket(GCMeasurementPacket packet) {

        // getValue can return null for a field the packet lacks, which the check below handles.
        final Power      power   = (Power)      packet.getValue(FEMeasurement.FEMeasurementDataType.POWER);
        final Energy     energy  = (Energy)     packet.getValue(FEMeasurement.FEMeasurementDataType.ENERGY);
        final TimePeriod elapsed = (TimePeriod) packet.getValue(FEMeasurement.FEMeasurementDataType.ELAPSED_WORKOUT_TIME);

        // All three values must be present; otherwise nothing is updated and the previous snapshot
        // stays current.
        if (power != null && energy != null && elapsed != null) {
            
            final GenericPower.Data data;
            
            synchronized (ML) {
                
                final double workJoules = energy.asJoules();
                {
                    // Decreasing values are not accumulated
                    if (ML.lastWorkJoules >= 0) {
                        // Example: baseline 100 J, then 150 J adds 50. A later 120 J adds nothing
                        // but becomes the baseline, so 130 J then adds 10, for a total of 60 J.
                        if (workJoules >= ML.lastWorkJoules) {
                            final double deltaWorkJoules = workJoules - ML.lastWorkJoules;
                            ML.accumWorkJoules += deltaWorkJoules;
                        }
                    }
                    // The baseline is replaced even when the value dropped, so counting resumes
                    // from the lower value.
                    ML.lastWorkJoules = workJoules;
                }
                
                final long timeMs = elapsed.asMs();
                {
                    if (ML.lastTimeMs >= 0) {
                        // Elapsed time follows the same rule: only non-negative steps from the
                        // previous reading are added to accumTimeMs.
                        if (timeMs >= ML.lastTimeMs) {
                            final long deltaTimeMs = timeMs - ML.lastTimeMs;
                            ML.accumTimeMs += deltaTimeMs;
                        }
                    }
                    ML.lastTimeMs = timeMs;
                }
                
                // Built while still holding the lock, so the snapshot's totals match this packet;
                // the power value is passed through unchanged.
                ML.data = data = new GenericPowerData(packet.getTimeMs(), power.asWatts(), ML.accumWorkJoules, ML.accumTimeMs);
            }
            
            // Called for every accepted packet, not only the first. Both this call and the
            // notification run outside the lock.
            registerCapability(Capability.CapabilityType.GenericPower);
            notifyPowerData(data);
        } else {
            // Partial packets are logged and dropped without touching the baselines or totals.
            L.e("processGCMeasurementPacket insufficient data", power, energy, elapsed);
        }
    }
    
    // **********************************************************************
    // GenericPower Implementation
    // **********************************************************************
    
    @Override
    public GenericPower.Data getPowerData() {
        // Returns the shared snapshot object itself, or null before the first complete packet.
        synchronized (ML) {
            return ML.data;
        }
    }

    // **********************************************************************
    // Packet Processing
    // **********************************************************************
    
    @Override
    public void processPacket(Packet packet) {
        
        // Packet types other than GCMeasurementPacket match no case and are ignored.
        switch (packet.getType()) {
        case GCMeasurementPacket:
            processGCMeasurementPacket((GCMeasurementPacket)packet);
            break;
        }
    }

    // **********************************************************************
    // Listener Management
    // **********************************************************************
    
    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }
    
}
