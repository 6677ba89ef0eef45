package com.ralrevio.connector.conn.connections.params;

import com.ralrevio.connector.HardwareConnectorTypes.SensorType;

/**
 * The products the connector tells apart, each with the sensor type it is. The constants carry no
 * product code and no advertised name: the only reader of codes is the Bolt sensor-status packet,
 * and no caller shows a product's advertised name, so {@link #fromName} knows none.
 */
public enum ProductType {
    GENERIC_HEARTRATE(SensorType.HEARTRATE),
    GENERIC_FOOTPOD(SensorType.FOOTPOD),
    GENERIC_BIKE_SPEED(SensorType.BIKE_SPEED),
    GENERIC_BIKE_CADENCE(SensorType.BIKE_CADENCE),
    GENERIC_BIKE_SPEED_CADENCE(SensorType.BIKE_SPEED_CADENCE),
    GENERIC_BIKE_POWER(SensorType.BIKE_POWER),
    GENERIC_FITNESS_EQUIPMENT(SensorType.FITNESS_EQUIP),
    GENERIC_MUSCLE_OXYGEN(SensorType.MUSCLE_OXYGEN),
    GENERIC_TYRE_PRESSURE(SensorType.TYRE_PRESSURE),
    GENERIC_GEAR_SELECTION(SensorType.GEAR_SELECTION),
    INTERNAL_GPS(SensorType.GPS),
    INTERNAL_ACCELEROMETER(SensorType.ACCEL),
    INTERNAL_BAROMETER(SensorType.BAROM),
    INTERNAL_TEMPERATURE(SensorType.TEMP),
    WAHOO_TICKR_X(SensorType.HEARTRATE),
    WAHOO_TICKR_FIT(SensorType.HEARTRATE),
    WAHOO_TICKR_RUN(SensorType.HEARTRATE),
    WAHOO_RPM(SensorType.BIKE_SPEED_CADENCE),
    WAHOO_BLUESC(SensorType.BIKE_SPEED_CADENCE),
    WAHOO_KICKR(SensorType.BIKE_POWER),
    WAHOO_KICKR_SNAP(SensorType.BIKE_POWER),
    WAHOO_KICKR_CORE(SensorType.BIKE_POWER),
    KINETIC_IN_RIDE(SensorType.BIKE_POWER),
    STAGES_POWER(SensorType.BIKE_POWER),
    SHIMANO_DI2(SensorType.GEAR_SELECTION),
    // the ride computers the connector talks to over the BOLT characteristics
    WAHOO_ELEMNT(SensorType.BOLT),
    WAHOO_ELEMNT_BOLT(SensorType.BOLT),
    WAHOO_ELEMNT_RIVAL(SensorType.BOLT),
    WAHOO_RFLKT(SensorType.DISPLAY),
    WAHOO_RFLKT_PLUS(SensorType.DISPLAY),
    MAGELLAN_ECHO(SensorType.DISPLAY),
    MAGELLAN_BOISE(SensorType.DISPLAY),
    TIMEX_M054(SensorType.DISPLAY);

    private final SensorType mSensorType;

    ProductType(SensorType sensorType) {
        mSensorType = sensorType;
    }

    public SensorType getSensorType() {
        return mSensorType;
    }

    /**
     * @return the product an advertised name belongs to; null, as no product's advertised name is
     * known
     */
    public static ProductType fromName(String name) {
        return null;
    }

    public boolean isGeneric() {
        return name().startsWith("GENERIC_");
    }

    public boolean isKickr() {
        return this == WAHOO_KICKR || this == WAHOO_KICKR_SNAP || this == WAHOO_KICKR_CORE;
    }

    public boolean isRflkt() {
        return this == WAHOO_RFLKT || this == WAHOO_RFLKT_PLUS;
    }

    /** Trainers run from the mains; they have no battery to report. */
    public boolean isWallPowered() {
        return isKickr();
    }
}
