/*
 * Shows one red flag marker through an inner marker group whose build uses mPlace once a place has
 * been tapped, and otherwise the hole's stored flag position. Map taps are claimed only in the
 * flag-location state. moveTo then records the place, updates the shared selection in MapParams
 * and rebuilds the marker. draw, remove and refresh pass straight to the group.
 */
package markers;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;

import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.proto.Position;

import java.util.ArrayList;
import java.util.List;

import mapitems.Marker;
import mapitems.MarkerGroup;
import mapmodel.MapParams;
import mapmodel.MapState;
import mapview.MapDisplay;
import mapview.MapLayer;

/**
 * The flag being set: in the flag view a tap puts it there (the screen's OK then saves it); in
 * the other views it shows the hole's flag.
 */
public final class FlagOverlay implements MapLayer {
    public final MapParams params;
    public final MarkerGroup markers;
    private LatLng mPlace;

    public FlagOverlay(MapParams params, int displayStyle) {
        this.params = params;
        this.markers = new MarkerGroup(params, displayStyle) {
            @Override
            protected List<Marker> build() {
                List<Marker> list = new ArrayList<>();
                // A tapped place wins over the stored flag and is not cleared here, so the marker
                // does not jump back when the round refreshes.
                LatLng place = mPlace;
                if (place == null) {
                    Position flag = params.roundService.getHoleData().getFlagPosition();
                    place = flag == null ? null : LatLngUtils.toLatLng(flag);
                }
                if (place != null) {
                    Marker marker = new Marker(params, 5, Color.RED, this.displayStyle);
                    marker.position = place;
                    list.add(marker);
                }
                return list;
            }
        };
    }

    @Override
    public void draw(MapDisplay display) {
        markers.draw(display);
    }

    @Override
    public void remove() {
        markers.remove();
    }

    @Override
    public void refresh() {
        markers.refresh();
    }

    /** Puts the flag at this place. */
    public void moveTo(LatLng place) {
        mPlace = place;
        // The place also goes through selectPosition, so the selected stroke's GPS position moves
        // there too.
        params.selectPosition(place);
        markers.refresh();
    }

    @Override
    public boolean onMapClick(LatLng place) {
        // Returning false in the other states lets MapDisplay offer the tap to the next layer.
        if (params.mapState != MapState.FLAG_LOCATION_VIEW) {
            return false;
        }
        moveTo(place);
        return true;
    }
}
