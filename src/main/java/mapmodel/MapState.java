package mapmodel;

/** What the round map is open for: the GPS view of the hole, setting a shot's place, setting the flag. */
public enum MapState {
    DEFAULT_GPS_VIEW,
    SHOT_LOCATION_VIEW,
    FLAG_LOCATION_VIEW
}
