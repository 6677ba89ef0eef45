/*
 * Shows the average score relative to par with a sign and two decimals: 0.35 gives "par +0.35" and
 * -1.2 gives "par -1.20". A missing or unavailable stat shows N/A.
 */
package com.pelsatro.golfpad.stats.common.decorators;

import com.pelsatro.golfpad.stats.common.ChartValue;
import com.pelsatro.golfpad.stats.round.HolesStats;

public class AverageScoreStatDecorator extends Decorator<HolesStats.AverageScoreStat> {
    @Override
    public String getValue(HolesStats.AverageScoreStat stat, boolean allRecords) {
        if (stat == null || !stat.isAvailable()) {
            return "N/A";
        }
        else {
            return String.format("par %+.2f", stat.getValue().getValue());
        }
    }

    @Override
    public String getValue(float value) {
        return ChartValue.getFloatValue(value);
    }
}
