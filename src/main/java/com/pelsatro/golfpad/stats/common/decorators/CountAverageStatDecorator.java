/*
 * Formats count/average stats: over all records the average with one decimal, otherwise the whole
 * count. A missing or unavailable stat shows N/A.
 */
package com.pelsatro.golfpad.stats.common.decorators;

import com.pelsatro.golfpad.stats.common.ChartValue;
import com.pelsatro.golfpad.stats.round.CountAverageStat;
import com.pelsatro.golfpad.stats.round.computer.StatResult;

public class CountAverageStatDecorator<T extends CountAverageStat> extends Decorator<T> {
    @Override
    public String getValue(CountAverageStat stat, boolean allRecords) {
        if (stat == null || !stat.isAvailable()) {
            return "N/A";
        }
        else {
            StatResult result = stat.getValue();
            // For example, value 3.24 and count 4 give "3.2" with allRecords and "4" without.
            return allRecords ? String.format("%.1f", result.getValue()) :
                    String.format("%d", result.getCount());
        }
    }

    @Override
    public String getValue(float value) {
        return ChartValue.getFloatValue(value);
    }
}
