/*
 * Formats strokes gained with two decimals, and N/A for a missing or unavailable stat or a NaN
 * value.
 */
package com.pelsatro.golfpad.stats.common.decorators;

import com.pelsatro.golfpad.stats.club.strokesgained.StrokesGainedStat;

public class StrokesGainedDecorator extends Decorator<StrokesGainedStat> {

    @Override
    public String getValue(StrokesGainedStat stat, boolean allRecords) {
        if (stat == null || !stat.isAvailable()) {
            return " N/A ";
        }

        float strokesGained = stat.getValue().getValue();
        return getValue(strokesGained);
    }

    @Override
    public String getValue(float strokesGained) {
        if (Float.isNaN(strokesGained)) {
            return "N/A";
        }

        // A value that rounds to zero at two decimals prints as "0", so -0.004 shows "0" and not
        // "-0.00".
        if (Math.round(strokesGained * 100.0f) / 100.0f == 0) {
            return "0";
        }

        return String.format("%.2f", strokesGained);
    }
}
