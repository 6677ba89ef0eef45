/*
 * Reads cadence, a movement count and elapsed workout time from fitness-equipment measurement
 * packets. The two raw counters become running totals that survive counter resets. Each packet
 * adds the increase since the previous packet to accumMovements and accumTimeMs, which ML keeps
 * together with the previous raw values. A decrease is treated as a rollover and adds nothing for
 * that step. The resulting CadenceCapabilityData becomes the latest value and is posted to
 * listeners through mCallbackHandler.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.datatypes.Rate;
import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.GenericCadence;
import com.ralrevio.connector.capabilities.fitequip.FEMeasurement;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.gymconn.GCMeasurementPacket;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Implementation of GenericCadence.
 */
public class GenericCadenceHelper extends CharacteristicHelper implements GenericCadence {

    @SuppressWarnings("hiding")
    private static final Logger L = new Logger("GenericCadenceHelper");

    /**
     * State guarded by the ML lock; the last* fields hold the previous raw readings and the accum*
     * fields the running totals built from them.
     */
    public static class MustLock {
        public Data data;

        /**
         * -1 marks that no movement count has been seen yet.
         */
        public double lastMovements = -1.0;
        public double accumMovements = 0.0;

        /**
         * -1 marks that no elapsed time has been seen yet.
         */
        public long lastTimeMs = -1;
        public long accumTimeMs = 0;

        private MustLock() {}
    }

    private final MustLock ML = new MustLock();

    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    public GenericCadenceHelper(Observer observer) {
        super(observer);
    }

    private void notifyCadenceData(final Data data) {
        L.v("notifyCadenceData", data);
        if (mListeners.isEmpty()) return;

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (GenericCadence.Listener listener : mListeners) {
                    listener.onCadenceData(data);
                }
            }
        });
    }

    // PACKET PROCESSING

    private void process_GCMeasurementPacket(GCMeasurementPacket packet) {
        final Rate cadence = (Rate) packet.getValue(FEMeasurement.FEMeasurementDataType.CADENCE);
        final Integer movementsObj = (Integer) packet.getValue(FEMeasurement.FEMeasurementDataType.MOVEMENTS);
        final TimePeriod timeObj = (TimePeriod) packet.getValue(FEMeasurement.FEMeasurementDataType
                .ELAPSED_WORKOUT_TIME);

        // All three values are required; a packet missing any of them changes no totals and
        // produces no data.
        if (cadence == null || movementsObj == null || timeObj == null) {
            L.e("process_GCMeasurementPacket insufficient data", cadence, movementsObj, timeObj);
            return;
        }

        synchronized (ML) {
            final int m = movementsObj.intValue();
            // Raw counts 10, 15, 3, 7 give totals 0, 5, 5, 9: the first sample and the drop from
            // 15 to 3 add nothing, and later increases build on the new base.
            if (ML.lastMovements < 0 || m < ML.lastMovements) {
                // First sample or roll over: nothing to accumulate
            } else {
                ML.accumMovements += ((double) m - ML.lastMovements);
            }
            ML.lastMovements = m;

            final long t = timeObj.asMs();
            // Elapsed times 60000 ms then 61000 ms add 1000 ms; a drop to a smaller time adds
            // nothing and becomes the new base.
            if (ML.lastTimeMs < 0 || t < ML.lastTimeMs) {
                // First sample or roll over: nothing to accumulate
            } else {
                ML.accumTimeMs += t - ML.lastTimeMs;
            }
            ML.lastTimeMs = t;

            registerCapability(Capability.CapabilityType.GenericCadence);
            // The cast drops no fraction because only whole-number differences are ever added; a
            // total beyond the int range is clamped to Integer.MAX_VALUE by Java's double-to-int
            // conversion.
            final CadenceCapabilityData data = new CadenceCapabilityData(packet.getTimeMs(),
                    cadence,
                    (int) ML.accumMovements,
                    TimePeriod.fromMs(ML.accumTimeMs));
            ML.data = data;
            // Posting happens while ML is held, but listeners run later on the handler with the
            // captured object.
            notifyCadenceData(ML.data);
        }
    }

    /*
     * @see com.ralrevio.connector.capabilities.GenericCadence
     * #getCadenceData()
     */
    @Override
    public Data getCadenceData() {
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
        switch (packet.getType()) {
            case GCMeasurementPacket:
                process_GCMeasurementPacket((GCMeasurementPacket) packet);
                break;
        }
    }

    // LISTENERS

    /*
     * @see
     * com.ralrevio.connector.capabilities.GenericCadence#addListener
     * (com.ralrevio.connector.capabilities.GenericCadence.Listener)
     */
    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    /*
     * @see com.ralrevio.connector.capabilities.GenericCadence#clearListeners()
     */
    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    /*
     * @see
     * com.ralrevio.connector.capabilities.GenericCadence#removeListener
     * (com.ralrevio.connector.capabilities.GenericCadence.Listener)
     */
    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    //
    // DATA
    //

    public static class CadenceCapabilityData implements Data {
        public final long timeMs;

        public final Rate cadence;

        public final int movements;

        public final TimePeriod period;

        /**
         * Cache filled on the first getTime call; public and mutable, unlike the other fields.
         */
        public TimeInstant time;

        private CadenceCapabilityData(long timeMs,
                                      Rate cadence,
                                      int movements,
                                      TimePeriod period) {
            this.timeMs = timeMs;
            this.cadence = cadence;
            this.movements = movements;
            this.period = period;
        }

        @Deprecated
        @Override
        public TimeInstant getTime() {
            // Built from timeMs on first use and reused afterwards.
            if (time == null) {
                time = TimeInstant.fromMs(timeMs);
            }
            return time;
        }

        @Override
        public long getTimeMs() {
            return timeMs;
        }

        @Override
        public Rate getCadence() {
            return cadence;
        }

        @Override
        public int getAccumulatedMovements() {
            return movements;
        }

        @Override
        public TimePeriod getAccumulationPeriod() {
            return period;
        }

        @Override
        public String toString() {
            return "CadenceGenericData [" + timeMs + " " + cadence + " " + movements + " " + period
                    .asMs() + "]";
        }
    }
}
