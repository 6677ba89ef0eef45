package com.ralrevio.common.intents;

import android.bluetooth.BluetoothAdapter;

/**
 * Bluetooth adapter state as the library reports it.
 */
public class BluetoothIntentListener {

    /**
     * Codes follow BluetoothAdapter's STATE_* values; UNKNOWN has none.
     */
    public enum BtleState {
        OFF(BluetoothAdapter.STATE_OFF),
        TURNING_ON(BluetoothAdapter.STATE_TURNING_ON),
        ON(BluetoothAdapter.STATE_ON),
        TURNING_OFF(BluetoothAdapter.STATE_TURNING_OFF),
        UNKNOWN(-1);

        public static final BtleState[] VALUES = BtleState.values();

        private final int code;

        BtleState(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Returns null for a code not listed.
         */
        public static BtleState fromCode(int code) {
            for (BtleState state : VALUES) {
                if (state.code == code)
                    return state;
            }
            return null;
        }
    }
}
