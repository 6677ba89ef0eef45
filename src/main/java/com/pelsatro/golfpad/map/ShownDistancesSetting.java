/*
 * Three choices for shown distances: GPS, PLAYS_LIKE or BOTH.
 */
package com.pelsatro.golfpad.map;

public enum ShownDistancesSetting {
    GPS, PLAYS_LIKE, BOTH
}
