/*
 * Holds one system's battery state: an identifier plus a per-component level map and a
 * per-component voltage map, exposed through Battery.Data. The level map drives component listing,
 * counting and per-component lookup, while the voltage map feeds only the lowest-voltage query.
 */
package com.ralrevio.connector.packets.batt;

import com.ralrevio.common.util.ReadOnlyArray;
import com.ralrevio.common.util.ReadOnlyMap;
import com.ralrevio.connector.capabilities.Battery;
import com.ralrevio.connector.capabilities.SensorComponent;
import com.ralrevio.connector.packets.Packet;

/**
 * Battery levels and voltages of every component of a system (ANT+ common battery status),
 * handed on as the battery data itself.
 */
public class BatteryStatePacket extends Packet implements Battery.Data {

    private final int mBatteryIdentifier;

    private final ReadOnlyMap<SensorComponent, Battery.BatteryLevel> mLevels;

    private final ReadOnlyMap<SensorComponent, Float> mVoltages;

    public BatteryStatePacket(int batteryIdentifier,
                              ReadOnlyMap<SensorComponent, Battery.BatteryLevel> levels,
                              ReadOnlyMap<SensorComponent, Float> voltages) {
        super(Type.BatteryStatePacket);
        mBatteryIdentifier = batteryIdentifier;
        mLevels = levels;
        mVoltages = voltages;
    }

    public int getBatteryIdentifier() {
        return mBatteryIdentifier;
    }

    @Override
    public ReadOnlyArray<SensorComponent> getSensorComponents() {
        // Components come from the level map alone, so a component that has only a voltage entry
        // is neither listed here nor counted by getBatteryCount.
        return mLevels.keys();
    }

    @Override
    public Float getLowestBatteryVoltage() {
        Float lowest = null;
        // Null voltages are skipped, so the result stays null when there are no voltages or all
        // are null; for example, {A: 3.1, B: 2.9} gives 2.9.
        for (SensorComponent component : mVoltages.keys()) {
            Float voltage = mVoltages.get(component);
            if (voltage != null && (lowest == null || voltage < lowest)) lowest = voltage;
        }
        return lowest;
    }

    @Override
    public int getBatteryCount() {
        return mLevels.size();
    }

    @Override
    public ReadOnlyMap<SensorComponent, Battery.BatteryLevel> getBatteryLevels() {
        return mLevels;
    }

    @Override
    public Battery.BatteryLevel getBatteryLevel(SensorComponent sensorComponent) {
        return mLevels.get(sensorComponent);
    }

    /** CRITICAL is lowest, then LOW, then GOOD; UNKNOWN when no component has a level. */
    @Override
    public Battery.BatteryLevel getLowestBatteryLevel() {
        Battery.BatteryLevel lowest = Battery.BatteryLevel.UNKNOWN;
        for (SensorComponent component : mLevels.keys()) {
            Battery.BatteryLevel level = mLevels.get(component);
            if (level == null || level == Battery.BatteryLevel.UNKNOWN) continue;
            // A larger ordinal counts as a lower level, so this relies on the declaration order of
            // BatteryLevel; the first known level replaces UNKNOWN whatever its ordinal.
            if (lowest == Battery.BatteryLevel.UNKNOWN || level.ordinal() > lowest.ordinal()) lowest = level;
        }
        return lowest;
    }

    @Override
    public Battery.BatteryLevel getBatteryLevel() {
        // The single overall level is the worst known component level.
        return getLowestBatteryLevel();
    }

    @Override
    public String toString() {
        return "BatteryStatePacket [" + mBatteryIdentifier + " " + mLevels + " " + mVoltages + "]";
    }
}
