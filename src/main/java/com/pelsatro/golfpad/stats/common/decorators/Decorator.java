/*
 * Base class that turns a stat into display text. The per-stat overload defaults to N/A, and each
 * subclass must format raw float values itself.
 */
package com.pelsatro.golfpad.stats.common.decorators;

import com.pelsatro.golfpad.stats.common.IStat;

public abstract class Decorator<T extends IStat> {
    public String getValue(T stat, boolean allRecords) {
        return "N/A";
    }

    public abstract String getValue(float value);
}
