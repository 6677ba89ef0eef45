/*
 * Formats percent stats as the count followed by the rounded percentage, so count 7 with value
 * 0.5833 gives "7 (58%)". Chart values show only the percentage.
 */
package com.pelsatro.golfpad.stats.common.decorators;

import com.pelsatro.golfpad.stats.common.ChartValue;
import com.pelsatro.golfpad.stats.round.PercentStats;
import com.pelsatro.golfpad.stats.round.computer.StatResult;

public class PercentStatDecorator<T extends PercentStats> extends Decorator<T> {
    @Override
    public String getValue(T stats, boolean allRecords) {
        if (stats == null || !stats.isAvailable()) {
            return "N/A";
        }
        else {
            StatResult result = stats.getValue();
            int percent = Math.round(result.getValue() * 100.0f);
            return String.format("%d (%d%%)", result.getCount(), percent);
        }
    }

    @Override
    public String getValue(float value) {
        return ChartValue.getPercentValue(value);
    }
}
