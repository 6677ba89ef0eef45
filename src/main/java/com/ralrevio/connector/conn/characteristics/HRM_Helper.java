/*
 * Tracks heart rate from HRM_Packet input and from GCMeasurementPackets that carry a heartrate
 * value; the latter are rewrapped as HRM_Packet so both go through process_HRM_Packet. Under the
 * ML monitor, readings outside 1 to 229 bpm are dropped. The first valid reading creates an
 * Integrator and registers the Heartrate capability, and later readings go to registerRate. Each
 * accepted reading yields a HeartrateData snapshot of the latest rate, average rate, accumulated
 * beats and accumulation time. Callbacks for new data and for resets are not run inline but posted
 * to mCallbackHandler as a Runnable.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.datatypes.Rate;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.CapabilityData;
import com.ralrevio.connector.capabilities.Heartrate;
import com.ralrevio.connector.capabilities.fitequip.FEMeasurement;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.gymconn.GCMeasurementPacket;
import com.ralrevio.connector.packets.hrm.HRM_Packet;

import java.util.concurrent.CopyOnWriteArraySet;

public class HRM_Helper extends CharacteristicHelper implements Heartrate {
    
    private static final Logger L = new Logger("HRM_Helper");

    /**
     * Copy-on-write set, so the posted loops can iterate while listeners are added or removed.
     */
    private final CopyOnWriteArraySet<Listener>      mListeners = new CopyOnWriteArraySet<>();
    private final MustLock                           ML         = new MustLock();
    
    public HRM_Helper(Observer observer) {
        super(observer);
    }
    
    // **********************************************************************
    // Notification Helpers
    // **********************************************************************
    
    private void notifyHeartrateData(final Heartrate.Data data) {
        L.v("notifyHeartrateData", data);
        
        // Skips posting when no one is listening. The set is read again when run executes, so a
        // listener added after this check but before run still gets the call.
        if (mListeners.isEmpty())
            return;

        // The Runnable captures the final data reference; listener calls go through
        // mCallbackHandler.post rather than being made here.
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onHeartrateData(data);
                }
            }
        });
    }

    // **********************************************************************
    // Packet Handling
    // **********************************************************************
    
    private void process_HRM_Packet(HRM_Packet packet) {
        synchronized (ML) {
            final int bpm = packet.getHeartrate();
            // The accepted range is 1 to 229 bpm; 0, negatives and 230 or more are logged at debug
            // level and change no state.
            if (bpm <= 0 || bpm >= 230) {
                L.d("process_HRM_Packet ignoring heartrate", bpm);
            } else {
                final long timeMs = packet.getTimeMs();
                
                // The first valid reading starts integration and is the only place the capability
                // is registered. A reset keeps the Integrator, so readings after it register
                // nothing.
                if (ML.heartrateBpm == null) {
                    ML.heartrateBpm = new Integrator(Integrator.RateType.PER_MINUTE, bpm, timeMs);
                    registerCapability(Capability.CapabilityType.Heartrate);
                } else {
                    ML.heartrateBpm.registerRate(bpm, timeMs);
                }
                
                // Read after this reading was registered, so all four values include it.
                final Rate rate = Rate.fromEventsPerMinute(ML.heartrateBpm.getLastRate());
                final Rate avgRate = Rate.fromEventsPerMinute(ML.heartrateBpm.getAvgRate());
                final double accumBeats = ML.heartrateBpm.getAccumulatedEvents();
                final TimePeriod period = TimePeriod.fromMilliseconds(ML.heartrateBpm.getAccumulationTimeMs());

                // Replaced only by accepted readings; rejected ones leave the previous snapshot in
                // place.
                ML.data = new HeartrateData(timeMs, rate, avgRate, accumBeats, period);
                
                // Called while holding ML, but it only posts callbacks rather than calling
                // listeners directly.
                notifyHeartrateData(ML.data);
            }
        }        
    }

    // **********************************************************************
    // Heartrate Implementation
    // **********************************************************************

    @Override
    public Heartrate.Data getHeartrateData() {
        // Returns the shared snapshot, or null until a valid reading has been accepted.
        synchronized (ML) {
            return ML.data;
        }
    }

    @Override
    public void processPacket(Packet packet) {
        if (packet.isType(Packet.Type.HRM_Packet)) {
            process_HRM_Packet((HRM_Packet)packet);
        }
        else if (packet.isType(Packet.Type.GCMeasurementPacket)) {
            final GCMeasurementPacket packetGC = (GCMeasurementPacket)packet;
            
            // A GC packet without a heartrate value is ignored. With one, it becomes an HRM_Packet
            // stamped with the GC packet's time, so it passes the same range check.
            final Integer heartrate = (Integer) packetGC.getValue(FEMeasurement.FEMeasurementDataType.HEARTRATE_BPM);
            if (heartrate != null) {
                process_HRM_Packet(new HRM_Packet(heartrate, packetGC.getTimeMs()));
            }
        }
    }
    
    @Override
    public void resetHeartrateData() {
        // Resets the Integrator in place but leaves ML.data, so getHeartrateData keeps returning
        // the last snapshot until the next valid reading. Does nothing before the first reading.
        synchronized (ML) {
            if (ML.heartrateBpm != null)
                ML.heartrateBpm.reset();
        }
        
        // The reset callback is posted even when no Integrator existed, provided some listener is
        // registered.
        if (mListeners.isEmpty())
            return;
        
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onHeartrateDataReset();
                }
            }
        });
        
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
    
    // **********************************************************************
    // State
    // **********************************************************************

    public static class MustLock {
        
        /**
         * Null means no reading has been accepted yet; once created it is kept, across resets
         * included.
         */
        public Integrator heartrateBpm;
        public Heartrate.Data data;
        
        private MustLock() {}
    }
    
    /**
     * Snapshot handed to listeners and returned by getHeartrateData; all of its fields are final.
     */
    public static class HeartrateData extends CapabilityData implements Heartrate.Data {
        private final Rate heartrate;
        private final Rate avgHeartrate;
        private final double accumulatedBeats;
        private final TimePeriod accumulationPeriod;
        
        public HeartrateData(long timeMs, Rate heartrate, Rate avgHeartrate, double accumulatedBeats, TimePeriod accumulationPeriod) {
            super(timeMs);
            this.heartrate = heartrate;
            this.avgHeartrate = avgHeartrate;
            this.accumulatedBeats = accumulatedBeats;
            this.accumulationPeriod = accumulationPeriod;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Heartrate.Data [");
            sb.append("bpm=");
            sb.append(heartrate.asEventsPerMinute());
            sb.append(" avg=");
            sb.append(avgHeartrate.asEventsPerMinute());
            sb.append(" accumBeats=");
            sb.append(accumulatedBeats);
            sb.append(" accumPeriodMs=");
            sb.append(accumulationPeriod.asMs());
            sb.append(" ");
            sb.append(getTimeMs());
            sb.append("]");
            return sb.toString();
        }

        // **********************************************************************
        // Heartrate.Data Implementation
        // **********************************************************************

        @Override
        public float getAccumBeatCount() {
            // Same value as getAccumulatedBeats, narrowed to float.
            return (float) accumulatedBeats;
        }

        @Override
        public TimePeriod getAccumBeatCountPeriod() {
            // Same period as getAccumulationPeriod.
            return accumulationPeriod;
        }

        @Override
        public double getAccumulatedBeats() {
            return accumulatedBeats;
        }

        @Override
        public TimePeriod getAccumulationPeriod() {
            return accumulationPeriod;
        }

        @Override
        public Rate getAvgHeartrate() {
            return avgHeartrate;
        }

        @Override
        public Rate getHeartrate() {
            return heartrate;
        }

        @Override
        public int getHeartrateBpm() {
            // Rounds to the nearest whole bpm, so 72.5 becomes 73 and 72.4 becomes 72.
            return (int) Math.round(heartrate.asEventsPerMinute());
        }

    }

}
