/*
 * Pairs two stats built by the same creator, one for the current value and one for the average,
 * formats each through the creator's decorator for a given unit, and compares current against
 * average.
 */
package com.pelsatro.golfpad.stats.club;

import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.computer.ShotStats;
import com.pelsatro.golfpad.stats.common.CompareResult;

public class ClubSimpleStatRow {

    private IShotStat mCurrent;
    private IShotStat mAverage;
    private ShotStats.Creator mCreator;

    public ClubSimpleStatRow(ShotStats.Creator creator, StrokeFilter filter, Units units) {
        mCreator = creator;
        // Made by two separate create calls with the same filter and units; the caller decides
        // which shots each one receives.
        mCurrent = creator.create(filter, units);
        mAverage = mCreator.create(filter, units);
    }

    public ShotStats.Creator getCreator() {
        return mCreator;
    }

    public String getCurrentValue(Units units) {
        // The flag passed to the decorator is false here and true for the average; the decorator
        // decides how it changes the text.
        return getCreator().getDecorator(units).getValue(getCurrent(), false);
    }

    public String getAverageValue(Units units) {
        return getCreator().getDecorator(units).getValue(getAverage(), true);
    }

    public IShotStat getCurrent() {
        return mCurrent;
    }

    public IShotStat getAverage() {
        return mAverage;
    }

    public CompareResult compare() {
        // The result is from the current stat's side: it is asked whether it beats the average.
        return getCurrent().isBetterThan(getAverage());
    }
}
