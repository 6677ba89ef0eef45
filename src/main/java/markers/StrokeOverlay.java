/*
 * Draws one white polyline through the GPS positions of the current hole's strokes, in list order,
 * ending at lastStrokeIndex, or at the last stroke when that is negative. draw stores the display
 * and calls refresh. refresh removes the previous line before adding a new one, so this layer
 * keeps at most one line on the map. remove clears the line and forgets the display, and after
 * that refresh draws nothing until draw is called again.
 */
package markers;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.proto.Stroke;

import java.util.ArrayList;
import java.util.List;

import mapmodel.MapParams;
import mapview.MapDisplay;
import mapview.MapLayer;

/** The path of the owner's strokes on the current hole: all of them (-1), or up to one stroke. */
public final class StrokeOverlay implements MapLayer {
    public final MapParams params;
    /**
     * A negative value means all strokes; otherwise it is capped to the strokes that exist.
     */
    public final int lastStrokeIndex;
    private MapDisplay mDisplay;
    private Polyline mLine;

    public StrokeOverlay(MapParams params, int lastStrokeIndex) {
        this.params = params;
        this.lastStrokeIndex = lastStrokeIndex;
    }

    @Override
    public void draw(MapDisplay display) {
        mDisplay = display;
        refresh();
    }

    @Override
    public void refresh() {
        if (mLine != null) {
            mLine.remove();
            mLine = null;
        }
        if (mDisplay == null) {
            return;
        }
        List<Stroke> strokes = params.roundService.getHoleData().getStrokes();
        // With 5 strokes, 7 gives 4 and 2 gives 2. With no strokes last is -1 and the loop does
        // not run.
        int last = lastStrokeIndex < 0 ? strokes.size() - 1 : Math.min(lastStrokeIndex, strokes.size() - 1);
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i <= last; i++) {
            // Strokes without a position are left out, so the line joins their neighbours
            // directly.
            if (strokes.get(i).getGpsState().hasPos()) {
                points.add(LatLngUtils.toLatLng(strokes.get(i).getGpsState().getPos()));
            }
        }
        // A line needs two points. With fewer, nothing is drawn and mLine stays null.
        if (points.size() >= 2) {
            mLine = mDisplay.map.addPolyline(new PolylineOptions().addAll(points).color(Color.WHITE).width(4f));
        }
    }

    @Override
    public void remove() {
        if (mLine != null) {
            mLine.remove();
            mLine = null;
        }
        mDisplay = null;
    }
}
