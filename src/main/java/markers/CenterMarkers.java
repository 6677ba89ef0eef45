package markers;

import android.graphics.Color;

import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.proto.Hole;

import java.util.ArrayList;
import java.util.List;

import mapitems.Marker;
import mapitems.MarkerGroup;
import mapmodel.MapParams;

/**
 * The look-ahead point on the hole's centre line (where the next shot lands); the screen moves it
 * along the line as the player walks. It starts at the middle point of the line.
 */
public final class CenterMarkers extends MarkerGroup {
    public CenterMarkers(MapParams params, int displayStyle) {
        super(params, displayStyle);
    }

    @Override
    protected List<Marker> build() {
        List<Marker> list = new ArrayList<>();
        Hole hole = params.roundService.getHoleData().getHole();
        if (hole == null || hole.getCenterLine().getPointCount() == 0) {
            return list;
        }
        HoleMarker marker = new HoleMarker(params, 2, Color.YELLOW, displayStyle);
        marker.position = LatLngUtils.toLatLng(hole.getCenterLine().getPoint(hole.getCenterLine().getPointCount() / 2));
        list.add(marker);
        return list;
    }
}
