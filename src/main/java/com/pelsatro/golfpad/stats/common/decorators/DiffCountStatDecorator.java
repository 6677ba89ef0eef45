/*
 * Formats score stats as a value together with its difference to par.
 */
package com.pelsatro.golfpad.stats.common.decorators;

import com.pelsatro.golfpad.stats.common.ChartValue;
import com.pelsatro.golfpad.stats.round.TotalStats;

public class DiffCountStatDecorator<T extends TotalStats.BaseScoreStat> extends Decorator<T> {
    @Override
    public String getValue(T stat, boolean allRecords) {
        if (stat == null || !stat.isAvailable()) {
            return "N/A";
        }

        TotalStats.Result result = stat.getValue();

        if (result == null) {
            return "N/A";
        }

        if (allRecords) {
            // Over all records, shows the average and the signed difference, such as "72.5
            // (+0.5)".
            return String.format("%.1f (%+.1f)", result.avg, result.diff);
        }

        // With a par of 0 only the score is shown. Otherwise the difference is truncated to int,
        // so a score of 74 with diff 2.0 gives "74 (+2)".
        if (result.par == 0) {
            return String.format("%d", result.score);
        } else {
            return String.format("%d (%+d)", result.score, ((int) result.diff));
        }
    }

    @Override
    public String getValue(float value) {
        return ChartValue.getFloatValue(value);
    }
}
