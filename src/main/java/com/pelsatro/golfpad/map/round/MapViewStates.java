/*
 * Map view modes; marker building groups and places strokes differently in each.
 */
package com.pelsatro.golfpad.map.round;

public enum MapViewStates {
    DEFAULT_GPS_VIEW,
    SHOT_LOCATION_VIEW
}
