/*
 * Turns running speed packets into GenericSpeed snapshots and passes them to listeners.
 * processPacket drops packets that are not RSCM packets or carry no speed. It then updates the
 * timing and distance fields under the ML lock and builds a SpeedData with final fields. After
 * that it registers the GenericSpeed capability and posts the snapshot to each listener on the
 * callback handler. getSpeedData reads the latest snapshot under the same lock, so a reader never
 * sees the fields half updated.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.datatypes.Distance;
import com.ralrevio.common.datatypes.Speed;
import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.GenericSpeed;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.rscm.RSCM_Packet;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The running speed of an RSC Measurement (a BLE foot pod, an ANT stride sensor or the simulator),
 * as GenericSpeed. The accumulated distance follows the sensor's total distance where it sends one
 * (decreases are not counted), else speed over the time between measurements; the period runs from
 * the first measurement.
 */
public class RSCM_Helper extends CharacteristicHelper implements GenericSpeed {

    private static final Logger L = new Logger("RSCM_Helper");

    /**
     * Copy-on-write lets a posted run() iterate while listeners are added or removed, with no
     * ConcurrentModificationException; adding the same listener twice keeps one entry.
     */
    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    /**
     * Guards every accumulation field below and mData; processPacket writes them and getSpeedData
     * reads them under this lock.
     */
    private final Object ML = new Object();
    /**
     * -1 means no speed packet yet; the first one's time becomes the start of the accumulation
     * period.
     */
    private long mFirstTimeMs = -1;
    private long mLastTimeMs = -1;
    private double mLastSpeedMps;
    /**
     * -1 until a packet with a total distance arrives, so the first total only sets the baseline
     * and adds nothing.
     */
    private double mLastTotalM = -1;
    private double mAccumDistM;
    private GenericSpeed.Data mData;

    public RSCM_Helper(Observer observer) {
        super(observer);
    }

    @Override
    public void processPacket(Packet packet) {
        if (packet.getType() != Packet.Type.RSCM_Packet) {
            return;
        }
        RSCM_Packet rscm = (RSCM_Packet) packet;
        // Packets without speed return before the lock, so they neither start the period nor move
        // the last time.
        if (!rscm.hasSpeed()) {
            return;
        }
        final long timeMs = rscm.getTimeMs();
        final double speedMps = rscm.getSpeedMps();
        final GenericSpeed.Data data;
        synchronized (ML) {
            if (mFirstTimeMs < 0) {
                mFirstTimeMs = timeMs;
            }
            if (rscm.hasTotalDistance()) {
                double totalM = rscm.getTotalDistanceM();
                // Example: totals 100, 130, then 20 after a sensor reset add 30 and then nothing,
                // but 20 becomes the new baseline, so a later 25 adds 5.
                if (mLastTotalM >= 0 && totalM >= mLastTotalM) {
                    mAccumDistM += totalM - mLastTotalM;
                }
                mLastTotalM = totalM;
            } else if (mLastTimeMs >= 0 && timeMs > mLastTimeMs) {
                mAccumDistM += mLastSpeedMps * (timeMs - mLastTimeMs) / 1000.0;
            }
            mLastTimeMs = timeMs;
            mLastSpeedMps = speedMps;
            // Built inside the lock so speed, distance and period match; first packet at 1000 ms
            // and this one at 61000 ms gives a 60 s period.
            mData = data = new SpeedData(timeMs, Speed.fromMps(speedMps), Distance.fromM(mAccumDistM),
                    TimePeriod.fromMs(timeMs - mFirstTimeMs));
        }
        L.v("processPacket", data.getSpeed(), data.getAccumulatedDistance());
        registerCapability(Capability.CapabilityType.GenericSpeed);
        // The final local data is captured, so each post delivers its own snapshot even if later
        // packets have replaced mData.
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onSpeedData(data);
                }
            }
        });
    }

    @Override
    public GenericSpeed.Data getSpeedData() {
        synchronized (ML) {
            // Null until the first packet with speed.
            return mData;
        }
    }

    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    private static class SpeedData implements GenericSpeed.Data {

        private final long mTimeMs;
        private final Speed mSpeed;
        private final Distance mDistance;
        private final TimePeriod mPeriod;

        SpeedData(long timeMs, Speed speed, Distance distance, TimePeriod period) {
            mTimeMs = timeMs;
            mSpeed = speed;
            mDistance = distance;
            mPeriod = period;
        }

        @Override
        public Speed getSpeed() {
            return mSpeed;
        }

        @Override
        public TimeInstant getTime() {
            // Builds a new TimeInstant from the stored milliseconds on each call.
            return TimeInstant.fromMs(mTimeMs);
        }

        @Override
        public long getTimeMs() {
            return mTimeMs;
        }

        @Override
        public Distance getAccumulatedDistance() {
            return mDistance;
        }

        @Override
        public TimePeriod getAccumulationPeriod() {
            return mPeriod;
        }

        @Override
        public String toString() {
            return "SpeedData [" + mTimeMs + " " + mSpeed + " " + mDistance + "]";
        }
    }
}
