/*
 * Shows the shot count from the stat's result whatever allRecords is, and truncates chart values
 * to whole numbers.
 */
package com.pelsatro.golfpad.stats.common.decorators;

import com.pelsatro.golfpad.stats.club.ShotCountStat;
import com.pelsatro.golfpad.stats.common.ChartValue;

public class ShotCountStatDecorator extends Decorator<ShotCountStat> {
    @Override
    public String getValue(ShotCountStat stat, boolean allRecords) {
        return Integer.toString(stat.getValue().getCount());
    }

    @Override
    public String getValue(float value) {
        return ChartValue.getIntValue(value);
    }
}
