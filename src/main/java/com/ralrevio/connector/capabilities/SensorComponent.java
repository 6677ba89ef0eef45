package com.ralrevio.connector.capabilities;

/**
 * One part of a sensor system (a pedal, a shifter, the system itself) with its index, e.g. the
 * battery it reports on. Two components are equal when type and index are.
 */
public class SensorComponent {

    public enum ComponentType {
        EXTENSION_SHIFTER_ONE,
        EXTENSION_SHIFTER_TWO,
        FRONT_DERAILLEUR,
        LEFT_EXTENSION_SHIFTER_ONE,
        LEFT_EXTENSION_SHIFTER_TWO,
        LEFT_PEDAL,
        LEFT_SHIFTER,
        REAR_DERAILLEUR,
        RIGHT_EXTENSION_SHIFTER_ONE,
        RIGHT_EXTENSION_SHIFTER_TWO,
        RIGHT_PEDAL,
        RIGHT_SHIFTER,
        SYSTEM,
        UNKNOWN
    }

    /** The only component of a sensor that is one piece. */
    public static final SensorComponent SINGLE_COMPONENT_SYSTEM = new SensorComponent(ComponentType.SYSTEM, 1);

    private final ComponentType mType;

    private final int mIndex;

    public SensorComponent(ComponentType type, int index) {
        mType = type;
        mIndex = index;
    }

    public ComponentType getType() {
        return mType;
    }

    public int getIndex() {
        return mIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SensorComponent)) return false;
        SensorComponent other = (SensorComponent) o;
        return mType == other.mType && mIndex == other.mIndex;
    }

    @Override
    public int hashCode() {
        return mType.hashCode() * 31 + mIndex;
    }

    @Override
    public String toString() {
        return mType + "#" + mIndex;
    }
}
