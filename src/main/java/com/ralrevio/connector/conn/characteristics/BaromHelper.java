/*
 * Turns barometric pressure readings into elevation data. Readings come in as DWE packets carrying
 * pressure in newtons per square metre, which are converted to millibar. onPressureChanged
 * range-checks each reading and computes a standard elevation, plus a calibrated elevation once a
 * reference pressure has been set. It stores the latest snapshot under the ML lock, registers the
 * pressure capability and notifies listeners. Either calibrateElevation overload sets the
 * reference pressure, from the latest reading or from a given pressure.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.datatypes.Distance;
import com.ralrevio.common.datatypes.ElevationHelper;
import com.ralrevio.common.datatypes.Pressure;
import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.CapabilityData;
import com.ralrevio.connector.capabilities.PressureCapability;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.dwe.DWE_Packet;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class BaromHelper extends CharacteristicHelper implements PressureCapability {

    private final static Logger L = new Logger("BaromHelper");

    /**
     * Immutable snapshot of one reading; onPressureChanged builds a new one for each valid
     * reading.
     */
    public static class PressureCapabilityData extends CapabilityData implements Data {

        private final Pressure pressure;

        /**
         * Elevation computed from the pressure alone, without any calibration.
         */
        private final Distance stdElev;

        /**
         * Null when no calibration pressure had been set at the time of the reading.
         */
        private final Distance calibElev;

        /**
         * Supplied by the caller; processPacket passes System.nanoTime(), which is only useful for
         * intervals between readings.
         */
        private final long timeNs;

        /**
         * timestamp goes to CapabilityData; onPressureChanged passes TimeInstant.nowMs().
         */
        public PressureCapabilityData(long timestamp, Pressure pressure, Distance stdElev, Distance calibElev, long timeNs) {
            super(timestamp);
            this.pressure = pressure;
            this.stdElev = stdElev;
            this.calibElev = calibElev;
            this.timeNs = timeNs;
        }

        @Override
        public String toString() {
            return "PressureCapabilityData [pressure=" + pressure + ", stdElev=" + stdElev + ", calibElev=" + calibElev + "]";
        }

        @Override
        public Distance getCalibratedElevation() {
            return calibElev;
        }

        @Override
        public Pressure getPressure() {
            return pressure;
        }

        @Override
        public Distance getStandardElevation() {
            return stdElev;
        }

        @Override
        public long getTimeNs() {
            return timeNs;
        }
    }

    // Must be locked access
    public static class MustLock {
        /**
         * Reference pressure used for calibrated elevation; null until a calibrateElevation
         * overload sets it.
         */
        public Pressure calibPressure;

        /**
         * Latest snapshot, or null before the first valid reading.
         */
        public Data data;

        private MustLock() {}
    }

    private final MustLock ML = new MustLock();

    public final Set<Listener> mListeners = new CopyOnWriteArraySet<Listener>();

    public BaromHelper(Observer observer) {
        super(observer);
    }

    /**
     * Listeners run on the caller's thread, while onPressureChanged still holds ML.
     */
    private void notifyPressureData(Data data) {
        L.v("notifyPressureData", data);
        for (Listener listener : mListeners)
            listener.onPressureData(data);
    }

    @Override
    public boolean calibrateElevation(Distance currentElevation) {
        L.i("calibrateElevation currentElevation=", currentElevation);

        Data data = getPressureData();

        if (data != null) {
            synchronized (ML) {
                ML.calibPressure = ElevationHelper.calcStandardPressure(data.getPressure(), currentElevation);
                L.i("calibrateElevation new calibPressure=", ML.calibPressure);
                return true;
            }
        } else {
            L.w("calibrateElevation cannot calibrate at this time");
            return false;
        }
    }

    @Override
    public Data getPressureData() {
        synchronized (ML) {
            return ML.data;
        }
    }

    /**
     * Readings outside 466 to 1128 millibar inclusive are logged and dropped, leaving the previous
     * snapshot in place; for example, 1013.25 is accepted and 1200 is rejected.
     */
    public void onPressureChanged(double pressureMillibar, long timeNs) {
        if (pressureMillibar > 1128 || pressureMillibar < 466) {
            L.e("onPressureChanged invalid pressureMillibar", pressureMillibar);
            return;
        }

        Pressure newPressure = Pressure.fromMillibar(pressureMillibar);

        synchronized (ML) {
            Distance stdElev = ElevationHelper.calcElevationFromPressure(newPressure);
            Distance calibElev = ML.calibPressure != null ? ElevationHelper.calcElevationFromPressure(newPressure, ML.calibPressure) : null;
            ML.data = new PressureCapabilityData(TimeInstant.nowMs(), newPressure, stdElev, calibElev, timeNs);

            // Registration happens on every valid reading, so the capability appears only once
            // real data exists.
            registerCapability(Capability.CapabilityType.PressureCapability);
            notifyPressureData(ML.data);
        }
    }

    @Override
    public void processPacket(Packet packet) {
        switch (packet.getType()) {
        case DWE_Packet:
            DWE_Packet dwePacket = (DWE_Packet) packet;

            // Null when the packet carries no pressure, in which case nothing changes.
            Double pressure = dwePacket.getPressure();
            if (pressure != null) {
                onPressureChanged(Pressure.NpM2_to_millibar(pressure), System.nanoTime());
            }
            break;
        default:
            break;
        }

    }

    @Override
    public boolean calibrateElevation(Distance elev, Pressure pressure) {
        L.i("calibrateElevation elevation=", elev, "pressure=", pressure);

        synchronized (ML) {
            ML.calibPressure = ElevationHelper.calcStandardPressure(pressure, elev);
            L.i("calibrateElevation new calibPressure=", ML.calibPressure);
            return true;
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // Listeners
    //////////////////////////////////////////////////////////////////////////////////////////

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

}
