/*
 * Decodes a fitness equipment measurement. A variable set of flag bytes says which fields follow,
 * and each field is read in a fixed order and stored, already scaled into its unit type, in an
 * enum-keyed map. A measurement can span several packets: the start and end flags mark its first
 * and last parts, and the merging constructor lets a caller join a new part into the values
 * gathered so far. Callers read values through the FEMeasurement.Data interface, which returns
 * null for fields that are absent.
 */
package com.ralrevio.connector.packets.gymconn;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.datatypes.Angle;
import com.ralrevio.common.datatypes.Distance;
import com.ralrevio.common.datatypes.Energy;
import com.ralrevio.common.datatypes.EnergyConverter;
import com.ralrevio.common.datatypes.Power;
import com.ralrevio.common.datatypes.Rate;
import com.ralrevio.common.datatypes.Speed;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.datatypes.Torque;
import com.ralrevio.connector.capabilities.fitequip.FEMeasurement;
import com.ralrevio.connector.capabilities.fitequip.FEMeasurement.FEMeasurementDataType;
import com.ralrevio.connector.packets.Packet;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * GCMeasurementPacket packet.
 */
public class GCMeasurementPacket extends Packet implements FEMeasurement.Data {

    /**
     * Bits 0 to 3 of the first flag byte each mean one more flag byte follows.
     */
    private static final int GC_FLAGS_1_BIT = 1 << 0;
    private static final int GC_FLAGS_2_BIT = 1 << 1;
    private static final int GC_FLAGS_3_BIT = 1 << 2;
    private static final int GC_FLAGS_4_BIT = 1 << 3;
    /**
     * Bits 4 and 5 mark the first and last packet of a measurement that spans several packets.
     */
    private static final int GC_FLAGS_FIRST_PKT_BIT = 1 << 4;
    private static final int GC_FLAGS_LAST_PKT_BIT = 1 << 5;

    private final boolean packetStart;
    private final boolean packetEnd;

    /**
     * Unmodifiable after construction and keyed only by fields that were actually present.
     */
    private final Map<FEMeasurementDataType, Object> mValues;

    /**
     * Copies current's values first and cached's second, so on any shared key cached wins; current
     * may be null, but cached is dereferenced and must not be. Start and end flags come from
     * cached alone.
     */
    public GCMeasurementPacket(GCMeasurementPacket current, GCMeasurementPacket cached) {
        super(Type.GCMeasurementPacket);

        Map<FEMeasurementDataType, Object> values = new EnumMap<>(FEMeasurementDataType.class);
        if (current != null) {
            values.putAll(current.mValues);
        }
        values.putAll(cached.mValues);

        mValues = Collections.unmodifiableMap(values);

        packetStart = cached.isPacketStart();
        packetEnd = cached.isPacketEnd();
    }

    public GCMeasurementPacket(Decoder decoder) {
        super(Type.GCMeasurementPacket);

        final Map<FEMeasurementDataType, Object> values = new EnumMap<>(FEMeasurementDataType.class);
        // Room for the first flag byte plus up to four extension bytes; any byte not read stays
        // zero, so every field it covers counts as absent.
        final byte[] flags = new byte[5];

        // Cast to byte keeps the 8 bits of the unsigned value, which is all the bit tests below
        // need.
        flags[0] = (byte) decoder.uint8();
        if ((flags[0] & GC_FLAGS_1_BIT) > 0) flags[1] = (byte) decoder.uint8();
        if ((flags[0] & GC_FLAGS_2_BIT) > 0) flags[2] = (byte) decoder.uint8();
        if ((flags[0] & GC_FLAGS_3_BIT) > 0) flags[3] = (byte) decoder.uint8();
        if ((flags[0] & GC_FLAGS_4_BIT) > 0) flags[4] = (byte) decoder.uint8();

        packetStart = (flags[0] & GC_FLAGS_FIRST_PKT_BIT) == GC_FLAGS_FIRST_PKT_BIT;
        packetEnd = (flags[0] & GC_FLAGS_LAST_PKT_BIT) == GC_FLAGS_LAST_PKT_BIT;

        // Presence flags start at index 6, after the six control bits declared above, and run to
        // index 26.
        boolean[] unpackedFlags = Decoder.flags(flags);
        boolean hasTm_elapsed = unpackedFlags[6];
        boolean hasTm_remaining = unpackedFlags[7];
        boolean hasHrm = unpackedFlags[8];
        boolean hasLevel = unpackedFlags[9];
        boolean hasResistance = unpackedFlags[10];
        boolean hasSpeed = unpackedFlags[11];
        boolean hasCadence = unpackedFlags[12];
        boolean hasMovements = unpackedFlags[13];
        boolean hasDistance_horizontal = unpackedFlags[14];
        boolean hasDistance_up = unpackedFlags[15];
        boolean hasDistance_down = unpackedFlags[16];
        boolean hasEnergy = unpackedFlags[17];
        boolean hasEnergyRate = unpackedFlags[18];
        boolean hasMetabolicEquivalent = unpackedFlags[19];
        boolean hasPower = unpackedFlags[20];
        boolean hasTorque = unpackedFlags[21];
        boolean hasGear = unpackedFlags[22];
        boolean hasGrade = unpackedFlags[23];
        boolean hasAngle = unpackedFlags[24];
        boolean hasFloorRate = unpackedFlags[25];
        boolean hasFloors = unpackedFlags[26];

        // Fields must be read in exactly this order, because each one is consumed only when its
        // flag is set; reordering or skipping a read shifts every later value.
        if (hasTm_elapsed) {
            int seconds = decoder.uint16();
            values.put(FEMeasurementDataType.ELAPSED_WORKOUT_TIME, TimePeriod.fromSeconds(seconds));
        }
        if (hasTm_remaining) {
            int seconds = decoder.uint16();
            values.put(FEMeasurementDataType.REMAINING_WORKOUT_TIME, TimePeriod.fromSeconds(seconds));
        }
        if (hasHrm) {
            int hrm = decoder.uint8();
            values.put(FEMeasurementDataType.HEARTRATE_BPM, hrm);
        }
        if (hasLevel) {
            int level = decoder.uint8();
            values.put(FEMeasurementDataType.LEVEL_INTENSITY, level);
        }
        if (hasResistance) {
            double resistance = decoder.uint16();
            // Scaled by tenths: a raw value of 125 becomes 12.5.
            values.put(FEMeasurementDataType.RESISTANCE, resistance / 10);
        }
        if (hasSpeed) {
            double speed = decoder.uint16();
            // Raw hundredths of km/h: a raw value of 1050 becomes 10.5 km/h.
            values.put(FEMeasurementDataType.SPEED, Speed.fromKilometersPerHour(speed / 100));
        }
        if (hasCadence) {
            double cadence = decoder.uint16();
            // Raw tenths of events per minute: a raw value of 855 becomes 85.5.
            values.put(FEMeasurementDataType.CADENCE, Rate.fromEventsPerMinute(cadence / 10));
        }
        if (hasMovements) {
            int movements = decoder.uint16();
            values.put(FEMeasurementDataType.MOVEMENTS, movements);
        }
        if (hasDistance_horizontal) {
            // Horizontal distance is the only three-byte field, in whole meters, giving a range of
            // up to 16777215 m.
            int distance = decoder.uint24();
            values.put(FEMeasurementDataType.HORIZONTAL_DISTANCE, Distance.fromMeters(distance));
        }
        if (hasDistance_up) {
            double distance = decoder.uint16();
            // Raw tenths of a meter: a raw value of 37 becomes 3.7 m.
            values.put(FEMeasurementDataType.VERTICAL_DISTANCE, Distance.fromMeters(distance / 10));
        }
        if (hasDistance_down) {
            double distance = decoder.uint16();
            values.put(FEMeasurementDataType.VERTICAL_DISTANCE_NEGATIVE, Distance.fromMeters(distance / 10));
        }
        if (hasEnergy) {
            // The raw value is passed through EnergyConverter.Cal_to_metabolicJoules, and the
            // result becomes a Joule-based Energy.
            Energy energy = Energy.fromJoules(EnergyConverter.Cal_to_metabolicJoules(decoder.uint16()));
            values.put(FEMeasurementDataType.ENERGY, energy);
        }
        if (hasEnergyRate) {
            // The raw value is used unscaled as a rate per hour.
            Rate rate = Rate.fromEventsPerHour(decoder.uint16());
            values.put(FEMeasurementDataType.ENERGY_RATE, rate);
        }
        if (hasMetabolicEquivalent) {
            double mets = decoder.uint8();
            // Raw tenths: a raw value of 45 becomes 4.5 METs.
            values.put(FEMeasurementDataType.METS, mets / 10);
        }
        if (hasPower) {
            Power power = Power.fromWatts(decoder.uint16());
            values.put(FEMeasurementDataType.POWER, power);
        }
        if (hasTorque) {
            double nm = decoder.uint16();
            // Raw tenths of a newton meter: a raw value of 152 becomes 15.2 Nm.
            values.put(FEMeasurementDataType.TORQUE, Torque.fromNewtonMeters(nm / 10));
        }
        if (hasGear) {
            int gear = decoder.uint8();
            values.put(FEMeasurementDataType.GEAR, gear);
        }
        if (hasGrade) {
            double percent = decoder.uint16();
            // Raw tenths of a percent: a raw value of 55 becomes a 5.5 percent grade.
            values.put(FEMeasurementDataType.GRADE, Angle.fromPercent(percent / 10));
        }
        if (hasAngle) {
            double degrees = decoder.uint16();
            // Raw hundredths of a degree: a raw value of 1250 becomes 12.5 degrees.
            values.put(FEMeasurementDataType.ANGLE, Angle.fromDegrees(degrees / 100));
        }
        if (hasFloorRate) {
            double floorRate = decoder.uint16();
            // Raw hundredths of floors per minute: a raw value of 250 becomes 2.5.
            values.put(FEMeasurementDataType.FLOOR_RATE, Rate.fromEventsPerMinute(floorRate / 100));
        }
        if (hasFloors) {
            double floors = decoder.uint16();
            values.put(FEMeasurementDataType.FLOORS, floors / 100);
        }

        // Wrapping the map lets the merging constructor copy it while no caller can change a
        // decoded packet.
        mValues = Collections.unmodifiableMap(values);
    }

    @Override
    public Object getValue(FEMeasurementDataType dataType) {
        // Returns null for any field whose flag was clear.
        return mValues.get(dataType);
    }

    @Override
    public boolean hasValue(FEMeasurementDataType dataType) {
        // Presence is tested by a null check, which works because null values are never stored.
        return getValue(dataType) != null;
    }

    @Override
    public String toString() {
        // Shows no field values; use getValue to inspect the contents.
        return "GCMeasurementPacket []";
    }

    public boolean isPacketEnd() {
        return this.packetEnd;
    }

    public boolean isPacketStart() {
        return this.packetStart;
    }

}
