/*
 * Formats pace of play as the quotient by 60 and a zero-padded remainder, so 4530 becomes "75:30".
 */
package com.pelsatro.golfpad.stats.common.decorators;

import com.pelsatro.golfpad.stats.round.OtherStats;

public class PaceOfPlayDecorator extends Decorator<OtherStats.PaceOfPlayStat> {

    @Override
    public String getValue(OtherStats.PaceOfPlayStat stat, boolean allRecords) {
        if (stat == null || !stat.isAvailable()) {
            return "N/A";
        }
        else {
            return getValue(stat.getValue().getValue());
        }
    }

    @Override
    public String getValue(float value) {
        // The cast truncates toward zero before the division and remainder.
        long millis = (long) value;
        return String.format("%d:%02d", millis / 60, millis % 60);
    }
}
