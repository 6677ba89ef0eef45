/*
 * Builds one white marker for each tee box of the current hole that has a position, labelled with
 * its distance to the pin in the activity's units. When the hole is null it returns an empty list.
 * When the pin position is null the tees are still shown, but without labels.
 */
package markers;

import android.graphics.Color;

import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.TeeBox;

import java.util.ArrayList;
import java.util.List;

import mapitems.Marker;
import mapitems.MarkerGroup;
import mapmodel.MapParams;

/** The tees of the current hole, each labelled with its distance to the pin. */
public final class TeeMarkers extends MarkerGroup {
    public TeeMarkers(MapParams params, int displayStyle) {
        super(params, displayStyle);
    }

    @Override
    protected List<Marker> build() {
        List<Marker> list = new ArrayList<>();
        Hole hole = params.roundService.getHoleData().getHole();
        // The pin is read before the hole is checked. It is only used once a hole exists.
        Position pin = params.roundService.getHoleData().getPinPosition();
        if (hole == null) {
            return list;
        }
        for (TeeBox tee : hole.getTeeList()) {
            if (!tee.hasPos()) {
                continue;
            }
            HoleMarker marker = new HoleMarker(params, 1, Color.WHITE, displayStyle);
            marker.position = LatLngUtils.toLatLng(tee.getPos());
            // Without a pin there is nothing to measure to, so the marker keeps no label.
            if (pin != null) {
                marker.updateLabel(LatLngUtils.getDistance(marker.position, LatLngUtils.toLatLng(pin), params.activity.getUnits(), true), true);
            }
            list.add(marker);
        }
        return list;
    }
}
