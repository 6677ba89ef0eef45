/*
 * Shows the stat's value with one decimal only when allRecords is false; over all records the text
 * is empty. A missing or unavailable stat shows N/A, and chart values also use one decimal.
 */
package com.pelsatro.golfpad.stats.common.decorators;

import com.pelsatro.golfpad.stats.common.ChartValue;
import com.pelsatro.golfpad.stats.round.CountAverageStat;
import com.pelsatro.golfpad.stats.round.computer.StatResult;

public class HandicapDecorator<T extends CountAverageStat> extends Decorator<T> {
    @Override
    public String getValue(CountAverageStat stat, boolean allRecords) {
        if (stat == null || !stat.isAvailable()) {
            return "N/A";
        }
        else {
            StatResult result = stat.getValue();
            return allRecords ? "" : String.format("%.1f", result.getValue());
        }
    }

    @Override
    public String getValue(float value) {
        return ChartValue.getFloatValue(value);
    }
}
