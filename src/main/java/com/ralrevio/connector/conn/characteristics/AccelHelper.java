/*
 * Receives accelerometer readings pushed in through onAccelerometerChanged, wraps each in an
 * AccelerometerData snapshot stamped with the current time, and passes it to every registered
 * listener. The latest snapshot sits in a MustLock holder guarded by synchronizing on that holder,
 * so the writer and getAccelerometerData never interleave. Each reading also registers the
 * Accelerometer capability type with the base helper. Packets play no part in this data.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Accelerometer;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.CapabilityData;
import com.ralrevio.connector.packets.Packet;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class AccelHelper extends CharacteristicHelper implements Accelerometer {
    
    private static final Logger L = new Logger("AccelHelper");
    
    private final AccelHelper.MustLock ML = new AccelHelper.MustLock();
    
    public AccelHelper(CharacteristicHelper.Observer observer) {
        super(observer);
    }
    
    /** Listeners to notify every time an AccelerometerData is set. */
    public final Set<Accelerometer.Listener> mListeners = new CopyOnWriteArraySet<>();

    /**
     * This method is invoked while the ML lock is held, so listener callbacks run under that lock
     * and other threads calling getAccelerometerData wait until they return.
     */
    private void notifyAccelerometerData(Accelerometer.Data data) {
        for (Accelerometer.Listener listener : mListeners) {
            listener.onAccelerometerData(data);
        }
    }

    public static class AccelerometerData extends CapabilityData implements Accelerometer.Data {
        
        private final float[] accel;
        private final float[] accel_nogravity;
        private final long timeNs;
        
        /**
         * The passed arrays are kept as given, without copying; indexes 0, 1 and 2 are read as x,
         * y and z, so each array needs at least three elements.
         */
        public AccelerometerData(long timestampMs, float[] accel, float[] accel_nogravity, long timeNs) {
            super(timestampMs);
            this.accel = accel;
            this.accel_nogravity = accel_nogravity;
            this.timeNs = timeNs;
        }

        @Override
        public float getAccelerationX(boolean gravity) {
            return (gravity) ? accel[0] : accel_nogravity[0];
        }

        @Override
        public float getAccelerationY(boolean gravity) {
            return (gravity) ? accel[1] : accel_nogravity[1];
        }

        @Override
        public float getAccelerationZ(boolean gravity) {
            return (gravity) ? accel[2] : accel_nogravity[2];
        }

        @Override
        public long getTimeNs() {
            return timeNs;
        }
        
        @Override
        public String toString() {
            // Prints only the values that include gravity.
            return "AccelerometerData [" + Arrays.toString(accel) + ", timeNs=" + timeNs + "]";
        }
        
    }
    
    @Override
    public Accelerometer.Data getAccelerometerData() {
        synchronized (ML) {
            // Returns null until the first onAccelerometerChanged call.
            return ML.data;
        }
    }
    
    public void onAccelerometerChanged(float[] accel, float[] accel_nogravity, long timeNs) {
        synchronized (ML) {
            ML.data = new AccelerometerData(TimeInstant.nowMs(), accel, accel_nogravity, timeNs);
        
            notifyAccelerometerData(ML.data);
            
            // Called on every reading, after listeners have already been notified.
            registerCapability(Capability.CapabilityType.Accelerometer);
        }
    }

    @Override
    public void processPacket(Packet packet) {
    }

    @Override
    public void addListener(Accelerometer.Listener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeListener(Accelerometer.Listener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    /**
     * Holds the latest reading, whose data field is only to be touched inside synchronized (ML);
     * the private constructor still lets the enclosing AccelHelper create it.
     */
    public static class MustLock {
        public Accelerometer.Data data;

        private MustLock() {
        }
    }

}
