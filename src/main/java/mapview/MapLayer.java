package mapview;

import com.google.android.gms.maps.model.LatLng;

import com.pelsatro.golfpad.proto.Position;

/** Something drawn on the round map: put on the map, taken off, redrawn from the round. */
public interface MapLayer {
    void draw(MapDisplay display);

    void remove();

    /** Redraws from the round as it is now. */
    default void refresh() {
    }

    /** A tap on the map; true when this layer took it. */
    default boolean onMapClick(LatLng place) {
        return false;
    }

    /** A marker dropped after a drag; true when it is one of this layer's. */
    default boolean onMarkerMoved(com.google.android.gms.maps.model.Marker marker) {
        return false;
    }

    /** The player's position changed (null when unknown). */
    default void onPositionChanged(Position position) {
    }
}
