/*
 * Declares a device-motion capability. Callers register a Listener, poll the latest Data snapshot
 * or reset it, and listeners are told of new snapshots and of resets. Data reports orientation,
 * the last motion time, accumulated correct, incorrect and moving periods, and a motion count.
 */
package com.ralrevio.connector.capabilities;

import android.util.SparseArray;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.datatypes.TimePeriod;

/**
 * XMotion - device motion capability
 *
 */
public interface XMotion extends Capability {

    /**
     * Add an XMotion listener.
     */
    void addListener(Listener listener);

    /**
     * Remove an XMotion listener.
     */
    void removeListener(Listener listener);

    /**
     * Get latest motion data.
     */
    Data getXMotionData();

    /**
     * Reset the motion data.
     */
    void resetXMotionData();

    enum DeviceOrientation {
        /**
         * Codes run from 0 to 6, with NotAvailable as 0. Declaration order differs from code
         * order, so use getCode rather than ordinal().
         */
        FaceDown(6), FaceUp(5), NotAvailable(0), RightDown(4), RightUp(3), TopDown(2), TopUp(1),;

        DeviceOrientation(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        private final int code;

        private static final SparseArray<DeviceOrientation> CODE_LOOKUP = new SparseArray<>();

        /**
         * SparseArray.get returns null for any code outside 0 to 6, so callers must handle null.
         */
        public static DeviceOrientation fromCode(int code) {
            return CODE_LOOKUP.get(code);
        }

        static {
            // Fills the lookup once during class initialization, after every constant exists. A
            // repeated code would silently replace the earlier entry.
            for (DeviceOrientation x : values()) {
                CODE_LOOKUP.put(x.getCode(), x);
            }
        }
    }

    /**
     * XMotion data.
     */
    interface Data extends Capability.Data {

        DeviceOrientation getDeviceOrientation();

        TimeInstant getLastMotionDeviceTime();

        TimePeriod getAccumIncorrectPosTime();

        TimePeriod getAccumCorrectPosTime();

        TimePeriod getAccumMovingTime();

        long getAccumMotionCount();
    }

    /**
     * Listener for XMotion data updates
     */
    interface Listener {

        void onXMotionData(Data data);

        void onXMotionDataReset();
    }

}
