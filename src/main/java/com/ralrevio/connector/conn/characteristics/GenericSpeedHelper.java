/*
 * Derives generic speed readings from two packet kinds, GCMeasurementPacket and
 * FECGeneralDataPacket, both dispatched by processPacket. Both paths update one MustLock object
 * under its monitor. It holds a running distance total and a distance baseline, flagged as either
 * full metres or the FE-C raw field that wraps at 256 m, so each path can step from the other's
 * last value. GC packets add non-negative steps of their elapsed time to accumTimeMs. FE-C packets
 * take time from a lazily created CodedTimeAccumulator, so the reported period depends on which
 * kind of packet arrived last. Each path stores a SpeedCapabilityData snapshot, then registers the
 * capability and notifies listeners outside the lock.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.datatypes.Distance;
import com.ralrevio.common.datatypes.Speed;
import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.GenericSpeed;
import com.ralrevio.connector.capabilities.fitequip.FEMeasurement;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.fec.FECGeneralDataPacket;
import com.ralrevio.connector.packets.gymconn.GCMeasurementPacket;
import com.ralrevio.connector.util.CodedTimeAccumulator;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Helper class for GenericSpeed.
 */
public class GenericSpeedHelper extends CharacteristicHelper implements GenericSpeed {
    
    private static final Logger L = new Logger("GenericSpeedHelper");

    /**
     * Shared accumulation state for both packet paths; its fields are only touched inside
     * synchronized (ML).
     */
    private final MustLock                          ML                      = new MustLock();
    /**
     * Copy-on-write set: iteration in notifySpeedData is unaffected by concurrent add or remove,
     * and duplicates are ignored.
     */
    private final CopyOnWriteArraySet<Listener>     mListeners              = new CopyOnWriteArraySet<>();
    
    public GenericSpeedHelper(Observer observer) {
        super(observer);
    }

    // **********************************************************************
    // GenericSpeed.Data helpers
    // **********************************************************************

    public static class SpeedCapabilityData implements GenericSpeed.Data {
        
        public final long                timeMs;
        public final Speed               speed;         // instantaneous
        public final Distance            distance;      // accumulated
        public final TimePeriod          period;        // accumulation time

        /**
         * Cache for getTime, filled from timeMs on the first call rather than in the constructor.
         */
        public TimeInstant                      time;
        
        @Deprecated
        @Override
        public TimeInstant getTime() {
            // Built once, then the same TimeInstant is returned on later calls.
            if (time == null)
                time = TimeInstant.fromMs(timeMs);
            return time;
        }
        
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("SpeedCapabilityData [");
            sb.append(timeMs);
            sb.append(" ");
            sb.append(speed);
            sb.append(" ");
            sb.append(distance);
            sb.append(" ");
            // Both callers pass a non-null period, so asMs is always called on a value.
            sb.append(period.asMs());
            sb.append(']');
            return sb.toString();
        }
        
        /**
         * Only the two packet handlers in the enclosing helper create instances. distance and
         * period are running totals; speed is the latest instantaneous value.
         */
        private SpeedCapabilityData(long timeMs, Speed speed, Distance distance, TimePeriod period) {
            this.timeMs = timeMs;
            this.speed = speed;
            this.distance = distance;
            this.period = period;
        }

        // **********************************************************************
        // GenericSpeed.Data Implementation
        // **********************************************************************

        @Override
        public Distance getAccumulatedDistance() {
            return distance;
        }

        @Override
        public TimePeriod getAccumulationPeriod() {
            return period;
        }

        @Override
        public Speed getSpeed() {
            return speed;
        }

        @Override
        public long getTimeMs() {
            return timeMs;
        }
        
    }
    
    // **********************************************************************
    // State
    // **********************************************************************
    
    public static class MustLock {
        
        /**
         * Latest snapshot for getSpeedData; null until a complete GC packet or any FE-C general
         * data packet has arrived.
         */
        public GenericSpeed.Data data;
        
        // State enabling computation of accumDistM
        public double lastDistanceM = -1;
        // True when lastDistanceM holds the raw FE-C field rather than full metres
        public boolean lastDistanceIsRaw = false;
        /**
         * Only ever increased, by forward distance steps from either packet kind.
         */
        public double accumDistM = 0;
        
        // State enabling computation of accumTimeMs
        public long lastElapsedMs = -1;
        /**
         * Used only by the GC path; FE-C snapshots report the accumulator's time instead.
         */
        public long accumTimeMs = 0;
        
        // Accumulates the coded device time of FE-C general data packets
        public CodedTimeAccumulator codedTimeAccumulator;

        private MustLock() {}
    }
    
    // **********************************************************************
    // Notification helpers
    // **********************************************************************

    private void notifySpeedData(final GenericSpeed.Data data) {
        L.v("notifySpeedData", data);
        // Runs on the caller's thread, after the lock has been released.
        for (Listener listener : mListeners) {
            listener.onSpeedData(data);
        }
    }
    
    // **********************************************************************
    // Packet processing helpers
    // **********************************************************************
    
    private void processGCMeasurementPacket(GCMeasurementPacket packet) {

        final Speed speed = (Speed) packet.getValue(FEMeasurement.FEMeasurementDataType.SPEED);
        final Distance distance = (Distance) packet.getValue(FEMeasurement.FEMeasurementDataType.HORIZONTAL_DISTANCE);
        final TimePeriod period = (TimePeriod) packet.getValue(FEMeasurement.FEMeasurementDataType.ELAPSED_WORKOUT_TIME);

        // All three values are required; a partial packet is logged and leaves every baseline and
        // total unchanged.
        if (speed != null && distance != null && period != null) {

            final long timeMs = packet.getTimeMs();
            final double distM = distance.asM();
            final long elapsedMs = period.asMs();
            
            final GenericSpeed.Data data;
            
            synchronized (ML) {
                {
                    // Decreasing values are not accumulated
                    if (ML.lastDistanceM >= 0) {
                        // Example: FE-C left a raw baseline of 240 and a GC packet reports 1010 m.
                        // 1010 % 256 = 242, so 242 - 240 = 2 m is added.
                        if (ML.lastDistanceIsRaw) {
                            // The FE-C baseline wraps at 256 m, so compare against the same range
                            double rawDeltaDistM = (distM % 256) - ML.lastDistanceM;
                            // A negative difference is taken as one rollover: with baseline 250
                            // and GC 1030 m, 1030 % 256 = 6, and 6 - 250 = -244, plus 256 gives 12
                            // m.
                            if (rawDeltaDistM < 0)
                                rawDeltaDistM += 256;
                            ML.accumDistM += rawDeltaDistM;
                        } else if (distM >= ML.lastDistanceM) {
                            // Between two GC readings in full metres, a drop adds nothing and only
                            // becomes the new baseline.
                            final double deltaDistM = distM - ML.lastDistanceM;
                            ML.accumDistM += deltaDistM;
                        }
                    }
                    ML.lastDistanceM = distM;
                    // The baseline is now in full metres, so a following FE-C packet reduces it
                    // modulo 256 before comparing.
                    ML.lastDistanceIsRaw = false;
                }
                
                {
                    // Elapsed time is accumulated the same way: a decrease is not added and only
                    // resets the baseline.
                    if (ML.lastElapsedMs >= 0) {
                        if (elapsedMs >= ML.lastElapsedMs) {
                            final long deltaElapsedMs = elapsedMs - ML.lastElapsedMs;
                            ML.accumTimeMs += deltaElapsedMs;
                        }
                    }
                    ML.lastElapsedMs = elapsedMs;
                }
                
                // Built under the lock so the snapshot matches the totals after this packet.
                ML.data = data = new SpeedCapabilityData(timeMs, speed, Distance.fromM(ML.accumDistM), 
                                                         TimePeriod.fromMs(ML.accumTimeMs));
            }
            // Both this call and the notification happen outside the lock, on the caller's thread.
            registerCapability(Capability.CapabilityType.GenericSpeed);
            notifySpeedData(data);
        } else
            L.e("processGCMeasurementPacket insufficient data", speed, distance, period);
    }

    
    /**
     * Unlike the GC path, has no required-field check, so every FE-C general data packet produces
     * a snapshot.
     */
    private void processFECGeneralDataPacket(FECGeneralDataPacket packet) {
        
        final GenericSpeed.Data data;
        
        final long timeMs = packet.getTimeMs();
        // Raw distance field that rolls over at 256 m; only its steps are summed, never its
        // absolute value.
        final int distanceM_Raw = packet.getDistanceM();
        // May be null; when present it is used as the speed instead of deriving one from distance
        // and time.
        final Double overrideSpeedMps = packet.getSpeedMps();

        synchronized (ML) {
            
            { // TIME_FIELD
                // Created on the first FE-C packet and kept afterwards; GC packets never touch it.
                if (ML.codedTimeAccumulator == null) {
                    ML.codedTimeAccumulator = new CodedTimeAccumulator(64000, 4, "GenericSpeedHelper");
                }
                // Feeds this packet's coded elapsed time together with its receipt time before any
                // totals are read.
                ML.codedTimeAccumulator.add(packet.getElapsedTime1_4Sec(), timeMs);
            }
            
            // This total, not accumTimeMs, becomes the period of FE-C snapshots.
            final long accumElapsedTimeMs = ML.codedTimeAccumulator.getAccumDeviceTimeMs();
            
            final double deltaDistM; {
                
                // With no baseline yet, the first packet adds 0 m and only sets the baseline.
                if (ML.lastDistanceM < 0) {
                    deltaDistM = 0;
                } else {
                    // A GC baseline holds full metres, so it is compared in the same 256 m range
                    final double rawDeltaDistM = distanceM_Raw - (ML.lastDistanceIsRaw ? ML.lastDistanceM : ML.lastDistanceM % 256);
                    
                    // Example: baseline raw 10 and new raw 25 give a step of 15 m.
                    if (rawDeltaDistM >= 0) {
                        deltaDistM = rawDeltaDistM;
                    } else {
                        // The raw distance field rolls over at 256 m
                        double wrappedDeltaDistM = rawDeltaDistM + 256;
                        // With both values in the range 0 to 255 this cannot happen.
                        if (wrappedDeltaDistM < 0) {
                            // Still negative after a single rollover
                            L.e("processFECGeneralDataPacket expected deltaDistM after rollover", wrappedDeltaDistM);
                            wrappedDeltaDistM = 0;
                        }
                        // Example of a rollover: baseline raw 250 and new raw 4 give 4 - 250 =
                        // -246, plus 256 gives 10 m.
                        deltaDistM = wrappedDeltaDistM;
                    }
                    ML.accumDistM += deltaDistM;
                }
                ML.lastDistanceM = distanceM_Raw;
                // The raw value is stored with the flag set, so a following GC packet compares its
                // distance modulo 256.
                ML.lastDistanceIsRaw = true;
            }
            
            final double speedMps; {
                
                if (overrideSpeedMps != null) {
                    speedMps = overrideSpeedMps;
                } else {
                    // Read from the accumulator after this packet was added.
                    final long deltaTimeMs = ML.codedTimeAccumulator.getDeltaDeviceTimeMs();
                    
                    // Example: 10 m over 2500 ms gives 10 * 1000 / 2500 = 4 m/s. A zero or
                    // negative step gives 0 instead of dividing. On the first packet deltaDistM is
                    // 0, so the speed is 0 unless the packet supplies one.
                    if (deltaTimeMs > 0) {
                        speedMps = (deltaDistM * 1000) / deltaTimeMs;
                    } else {
                        speedMps = 0;
                    }
                }
            }
            
            final Speed speed = Speed.fromMps(speedMps);
            final Distance distance = Distance.fromM(ML.accumDistM);
            final TimePeriod period = TimePeriod.fromMs(accumElapsedTimeMs);
            
            // Stored under the lock; the distance is the running total shared with the GC path.
            ML.data = data = new SpeedCapabilityData(timeMs, speed, distance, period);
        }
        
        // Called for every FE-C packet, outside the lock, before listeners are told.
        registerCapability(Capability.CapabilityType.GenericSpeed);
        notifySpeedData(data);
    }
    
    // **********************************************************************
    // GenericSpeed Implementation
    // **********************************************************************

    @Override
    public GenericSpeed.Data getSpeedData() {
        // Returns the shared snapshot object, or null before any snapshot exists.
        synchronized (ML) {
            return ML.data;
        }
    }
    
    // **********************************************************************
    // Packet Processing
    // **********************************************************************
    
    @Override
    public void processPacket(Packet packet) {
        
        // Other packet types match no case and are ignored.
        switch (packet.getType()) {
        case GCMeasurementPacket:
            processGCMeasurementPacket((GCMeasurementPacket)packet);
            break;
        case FECGeneralDataPacket:
            processFECGeneralDataPacket((FECGeneralDataPacket)packet);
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
