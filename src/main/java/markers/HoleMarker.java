package markers;

import mapitems.Marker;
import mapmodel.MapParams;

/** A marker of the course (a tee, a point of the centre line): on overlap it only loses its label. */
public class HoleMarker extends Marker {
    public HoleMarker(MapParams params, int priority, int color, int displayStyle) {
        super(params, priority, color, displayStyle);
    }
}
