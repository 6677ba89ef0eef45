/*
 * Three-way outcome of comparing one stat with another; StatUtils maps a positive difference to
 * BETTER.
 */
package com.pelsatro.golfpad.stats.common;

public enum CompareResult {
    BETTER, SAME, WORSE
}
