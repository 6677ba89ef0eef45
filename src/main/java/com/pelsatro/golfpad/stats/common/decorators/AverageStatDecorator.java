/*
 * Shows a holes stat's value with one decimal, or N/A when the stat is missing or unavailable.
 * allRecords does not change the output, and chart values use the same one-decimal format.
 */
package com.pelsatro.golfpad.stats.common.decorators;

import com.pelsatro.golfpad.stats.common.ChartValue;
import com.pelsatro.golfpad.stats.round.HolesStats;

public class AverageStatDecorator<T extends HolesStats.BaseHolesStats> extends Decorator<T> {

    @Override
    public String getValue(T stat, boolean allRecords) {
        if (stat == null || !stat.isAvailable()) {
            return "N/A";
        }

        return String.format("%.1f", stat.getValue().getValue());
    }

    @Override
    public String getValue(float value) {
        return ChartValue.getFloatValue(value);
    }
}
