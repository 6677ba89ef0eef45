/*
 * The two map modes that decide how MarkerListWrapper turns strokes into markers.
 */
package com.pelsatro.golfpad.map;

public enum MapViewStates {
    DEFAULT_GPS_VIEW,
    SHOT_LOCATION_VIEW
}
