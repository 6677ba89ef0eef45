/*
 * Extracts the grade angle from fitness-equipment measurement packets, keeps the latest one in ML
 * and posts it to listeners through mCallbackHandler. Packets without a grade value are ignored.
 * The capability is therefore registered only once a packet carrying a grade has arrived. The
 * stored data keeps its last value across packets that lack one.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.datatypes.Angle;
import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.GenericGrade;
import com.ralrevio.connector.capabilities.fitequip.FEMeasurement;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.gymconn.GCMeasurementPacket;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Implementation of GenericGrade.
 */
public class GenericGradeHelper extends CharacteristicHelper implements GenericGrade {

    @SuppressWarnings("hiding")
    private static final Logger L = new Logger("GenericGradeHelper");

    /**
     * Guarded by the ML lock; null until a packet with a grade arrives.
     */
    public static class MustLock {
        public Data data;

        private MustLock() {}
    }

    private final MustLock ML = new MustLock();

    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    public GenericGradeHelper(Observer observer) {
        super(observer);
    }

    private void notifyGradeData(final Data data) {
        L.v("notifyGradeData", data);
        // With no listeners nothing is posted to the handler.
        if (mListeners.isEmpty()) return;

        // Listeners receive the captured data object, even if ML.data has been replaced before the
        // Runnable runs.
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (GenericGrade.Listener listener : mListeners) {
                    listener.onGradeData(data);
                }
            }
        });
    }

    // PACKET PROCESSING

    private void process_GCMeasurementPacket(GCMeasurementPacket packet) {
        final Angle grade = (Angle) packet.getValue(FEMeasurement.FEMeasurementDataType.GRADE);

        // A missing grade leaves ML.data as it was rather than clearing it.
        if (grade != null) {
            synchronized (ML) {
                // Registered on every packet that carries a grade, inside the lock.
                registerCapability(Capability.CapabilityType.GenericGrade);
                ML.data = new GradeCapabilityData(packet.getTimeMs(), grade);
                notifyGradeData(ML.data);
            }
        }
    }

    /*
     * @see com.ralrevio.connector.capabilities.GenericGrade
     * #getGradeData()
     */
    @Override
    public Data getGradeData() {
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
     * com.ralrevio.connector.capabilities.GenericGrade#addListener
     * (com.ralrevio.connector.capabilities.GenericGrade.Listener)
     */
    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    /*
     * @see com.ralrevio.connector.capabilities.GenericGrade#clearListeners()
     */
    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    /*
     * @see
     * com.ralrevio.connector.capabilities.GenericGrade#removeListener
     * (com.ralrevio.connector.capabilities.GenericGrade.Listener)
     */
    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    //
    // DATA
    //

    public static class GradeCapabilityData implements Data {
        public final long timeMs;

        public final Angle grade;

        /**
         * Cache filled on the first getTime call from timeMs.
         */
        public TimeInstant time;

        private GradeCapabilityData(long timeMs, Angle grade) {
            this.timeMs = timeMs;
            this.grade = grade;
        }

        @Deprecated
        @Override
        public TimeInstant getTime() {
            // Created once from timeMs and then returned on every later call.
            if (time == null) {
                time = TimeInstant.fromMs(timeMs);
            }
            return time;
        }

        @Override
        public Angle getGrade() {
            return grade;
        }

        @Override
        public long getTimeMs() {
            return timeMs;
        }

        @Override
        public String toString() {
            return "GradeGenericData [" + getTimeMs() + " " + grade + "]";
        }
    }
}
