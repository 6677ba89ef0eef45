package com.ralrevio.connector;

/**
 * The network and sensor kinds the connector names. The constants carry no wire code: none of the
 * callers reads one.
 */
public final class HardwareConnectorTypes {

    private HardwareConnectorTypes() {
    }

    /** The radio or source a sensor is reached through; each has one Stack. */
    public enum NetworkType {
        UNSPECIFIED,
        BTLE,
        ANT,
        ANT_SHIMANO,
        GPS,
        INTERNAL,
        SIM;

        /** Every network a discovery for "all" covers (UNSPECIFIED is no network). */
        public static final NetworkType[] VALUES = {BTLE, ANT, ANT_SHIMANO, GPS, INTERNAL, SIM};

        public boolean isBtle() { return this == BTLE; }
        public boolean isAnt() { return this == ANT; }
        public boolean isAntShimano() { return this == ANT_SHIMANO; }
        public boolean isGps() { return this == GPS; }
        public boolean isInternal() { return this == INTERNAL; }
        public boolean isSim() { return this == SIM; }

        /** The name used in connection ids. */
        public String getKey() { return name(); }
    }

    /** What a sensor measures or does. */
    public enum SensorType {
        ACCEL,
        BAROM,
        TEMP,
        GPS,
        HEARTRATE,
        FOOTPOD,
        BIKE_SPEED,
        BIKE_CADENCE,
        BIKE_SPEED_CADENCE,
        BIKE_POWER,
        FITNESS_EQUIP,
        MUSCLE_OXYGEN,
        TYRE_PRESSURE,
        GEAR_SELECTION,
        DISPLAY,
        BOLT,
        ANCS,
        DFU,
        HEADWIND;

        public static final SensorType[] VALUES = values();
    }
}
