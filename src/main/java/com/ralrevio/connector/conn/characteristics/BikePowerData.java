/*
 * Immutable power sample that exposes the same instantaneous watts through both the bike-power and
 * the generic-power interfaces, along with accumulated work and the period it covers. Values are
 * kept as primitives and wrapped in a new Power, Work or TimePeriod on each getter call.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.datatypes.Power;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.datatypes.Work;
import com.ralrevio.connector.capabilities.BikePower;
import com.ralrevio.connector.capabilities.CapabilityData;
import com.ralrevio.connector.capabilities.GenericPower;

public class BikePowerData extends CapabilityData implements BikePower.Data, GenericPower.Data {

    private final double powerWatts;

    /**
     * Accumulated totals are stored as given; the constructor does no range or consistency check
     * between work and period.
     */
    private final double accumWorkJoules;

    /**
     * Period in milliseconds over which accumWorkJoules was accumulated, kept separate from the
     * sample time passed to the superclass.
     */
    private final long accumPeriodMs;

    public BikePowerData(long _timeMs, double _powerWatts, double _accumWorkJoules, long _accumPeriodMs) {
        super(_timeMs);
        powerWatts = _powerWatts;
        accumWorkJoules = _accumWorkJoules;
        accumPeriodMs = _accumPeriodMs;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BikePowerData [");
        sb.append(powerWatts).append("W ");
        sb.append(accumWorkJoules).append("J ");
        sb.append(accumPeriodMs).append(" ").append(getTimeMs()).append("]");
        return sb.toString();
    }

    //
    //  BikePower.Data
    //

    @Override
    public Work getAccumulatedWork() {
        return Work.fromJoules(accumWorkJoules);
    }

    @Override
    public double getAccumulatedWorkJoules() {
        return accumWorkJoules;
    }

    @Override
    public TimePeriod getAccumulationPeriod() {
        return TimePeriod.fromMs(accumPeriodMs);
    }

    @Override
    public long getAccumulationPeriodMs() {
        return accumPeriodMs;
    }

    @Override
    public Power getInstantaneousPower() {
        // Returns the same value as getPower; both build a new Power from powerWatts on every
        // call.
        return Power.fromWatts(powerWatts);
    }

    //
    //  GenericPower.Data
    //

    @Override
    public Power getPower() {
        return Power.fromWatts(powerWatts);
    }

    @Override
    public double getPowerWatts() {
        return powerWatts;
    }
}
