/*
 * Enum of two distance units: meters and yards.
 */
package com.pelsatro.golfpad;

public enum Units { METERS, YARDS }
