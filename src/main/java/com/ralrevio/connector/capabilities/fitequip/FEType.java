/*
 * Defines the fitness-equipment type capability, mapping a numeric model code to a machine kind
 * and letting callers read it or be notified when it arrives.
 */
package com.ralrevio.connector.capabilities.fitequip;

import android.util.SparseArray;

import com.ralrevio.connector.capabilities.Capability;

public interface FEType extends Capability {

    public enum FETypeModelCode {
        UNKNOWN(0),
        TREADMILL(0x01),
        BIKE(0x02),
        STEPPER(0x03),
        STEP_MILL(0x04),
        CROSS_TRAINER_ELLIPTICAL(0x05),
        TOTAL_BODY_TRAINER(0x06),
        TREAD_CLIMBER(0x07),
        ROWER(0x08),
        BIKE_RECUMBENT(0x90);

        private final int mCode;

        private static final FETypeModelCode[] VALUES = values();
        /**
         * Built from VALUES in the static block below; both are declared before that block, so
         * they are set before it runs.
         */
        private static SparseArray<FETypeModelCode> CODE_LOOKUP = new SparseArray<>();

        static {
            for (FETypeModelCode feTypeModelCode : VALUES)
                CODE_LOOKUP.put(feTypeModelCode.getCode(), feTypeModelCode);
        }

        FETypeModelCode(int code) {
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }

        /**
         * Unmatched codes fall back to UNKNOWN, so fromCode(0x90) gives BIKE_RECUMBENT while
         * fromCode(0x09) gives UNKNOWN.
         */
        public static FETypeModelCode fromCode(int code) {
            FETypeModelCode feType = CODE_LOOKUP.get(code);
            if (feType != null)
                return feType;
            return UNKNOWN;
        }
    }

    public interface Data extends Capability.Data {
        
        FETypeModelCode getFEModelCode();

        @Override
        String toString();
    }

    public interface Listener {

        void onFETypeData(Data data);
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    Data getFETypeData();

    boolean sendReadFEType();
}
