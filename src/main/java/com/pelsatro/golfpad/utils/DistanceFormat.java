/*
 * Enumerates three distance-format choices: all, four or three digits.
 */
package com.pelsatro.golfpad.utils;

public enum DistanceFormat {
	ALL_DIGITS, FOUR_DIGITS, THREE_DIGITS
}
