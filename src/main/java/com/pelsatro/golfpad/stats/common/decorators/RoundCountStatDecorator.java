/*
 * Shows the number of played rounds only when allRecords is true, and empty text otherwise. Chart
 * values are truncated to whole numbers.
 */
package com.pelsatro.golfpad.stats.common.decorators;

import com.pelsatro.golfpad.stats.common.ChartValue;
import com.pelsatro.golfpad.stats.round.OtherStats;

public class RoundCountStatDecorator extends Decorator<OtherStats.PlayedRoundStat> {
    @Override
    public String getValue(OtherStats.PlayedRoundStat stat, boolean allRecords) {
        return allRecords ? Integer.toString(stat.getValue().getCount()) : "";
    }

    @Override
    public String getValue(float value) {
        return ChartValue.getIntValue(value);
    }
}
