/*
 * Defines the fitness-equipment state capability: a numeric state code, a coarser four-way
 * grouping of it, a start/pause/stop event, and listener registration plus an on-demand read
 * request. Raw codes become FEStateCode through fromCode, and getFEStateCodeSimple then folds them
 * into STOPPED, ACTIVE, PAUSED or UNKNOWN.
 */
package com.ralrevio.connector.capabilities.fitequip;

import android.util.SparseArray;

import com.ralrevio.connector.capabilities.Capability;

/**
 * Provides the current FE state and exposes function for reading and being notified of state changes
 */
public interface FEState extends Capability {

    public enum FEStateCode {
        UNKNOWN(0),
        IDLE(1),
        PAUSED(2),
        INUSE(0x0A),
        INUSE_WARM_UP(0x0B),
        INUSE_LOW_INTENSITY(0x0C),
        INUSE_HIGH_INTENSITY(0x0D),
        INUSE_RECOVERY(0x0E),
        INUSE_CUSTOM_STATE(0x7F),
        FINISHED(0x80);

        private final int mCode;
        /**
         * Filled once by the static block from every constant's code, keyed by the numeric code;
         * for example, 0x0D maps to INUSE_HIGH_INTENSITY.
         */
        private static SparseArray<FEStateCode> CODE_LOOKUP = new SparseArray<>();

        FEStateCode(int code) {
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }

        public FEStateCodeSimple getFEStateCodeSimple() {
            switch (this) {
            case INUSE:
            case INUSE_WARM_UP:
            case INUSE_LOW_INTENSITY:
            case INUSE_HIGH_INTENSITY:
            case INUSE_RECOVERY:
            case INUSE_CUSTOM_STATE:
                return FEStateCodeSimple.ACTIVE;
            case UNKNOWN:
                return FEStateCodeSimple.UNKNOWN;
            case IDLE:
            case FINISHED:
                return FEStateCodeSimple.STOPPED;
            case PAUSED:
                return FEStateCodeSimple.PAUSED;
            }
            // Every constant has a case above, so this line is not reached; the compiler still
            // requires it because it does not treat an enum switch as exhaustive.
            return FEStateCodeSimple.UNKNOWN;
        }

        /**
         * Any code without a constant, such as 0x05 or a negative value, yields UNKNOWN rather
         * than null.
         */
        public static FEStateCode fromCode(int code) {
            FEStateCode feStateCode = CODE_LOOKUP.get(code);
            if (feStateCode != null)
                return feStateCode;
            return UNKNOWN;
        }

        static {
            // Runs after all constants and CODE_LOOKUP are initialized, because the map is
            // declared above this block; a repeated code would overwrite the earlier entry.
            for (FEStateCode feType : FEStateCode.values())
                CODE_LOOKUP.put(feType.getCode(), feType);
        }
    }

    public enum FEStateEvent {
        START,
        PAUSE,
        STOP
    }
    
    public enum FEStateCodeSimple {
        STOPPED,
        ACTIVE,
        PAUSED,
        UNKNOWN;
        
        /**
         * A paused session still counts as live, while STOPPED and UNKNOWN do not.
         */
        public boolean isLive() {
            return (this == ACTIVE || this == PAUSED);
        }
    }
    
    public interface Data extends Capability.Data {

        FEStateCode getFEStateCode();

        FEStateEvent getFEStateEvent();
    }

    public interface Listener {

        void onFEStateData(Data data);
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    Data getFEStateData();

    boolean sendReadFEState();
}
