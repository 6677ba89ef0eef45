/*
 * Formats shot distances as the value rounded by Utils with the four-digit format, followed by a
 * unit suffix for the given Units.
 */
package com.pelsatro.golfpad.stats.common.decorators;

import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.utils.DistanceFormat;
import com.pelsatro.golfpad.utils.Utils;

public class DistanceStatDecorator<T extends IShotStat> extends Decorator<T> {
    private Units mUnits;
    /**
     * When true, the elevation unit suffix from Utils is appended instead of the distance unit
     * suffix.
     */
    private boolean mInFt;

    public DistanceStatDecorator(Units units, boolean inFt) {
        mUnits = units;
        mInFt = inFt;
    }

    public DistanceStatDecorator(Units units) {
        this(units , false);
    }

    @Override
    public String getValue(T stat, boolean allRecords) {
        if (stat == null || !stat.isAvailable()) {
            // A missing or unavailable stat renders as an empty string here, not N/A.
            return "";
        }

        return getValue(stat.getValue().getValue());
    }

    @Override
    public String getValue(float value) {
        if (mInFt) {
            return Utils.getRoundedValue(value, DistanceFormat.FOUR_DIGITS) +
                    Utils.getElevationUnits(mUnits);
        } else {
            return Utils.getRoundedValue(value, DistanceFormat.FOUR_DIGITS) +
                    Utils.getDistanceUnits(mUnits);
        }
    }

}
