/*
 * Keeps one dashed yellow polyline from a start point to the hole's pin, rebuilt from scratch on
 * every refresh and position change. The start is MapDisplay's current position; when that is
 * unknown, it falls back to the hole's strokes. With no start or no pin, or while the line is not
 * drawn, nothing shows.
 */
package markers;

import android.graphics.Color;

import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;

import java.util.Arrays;
import java.util.List;

import mapmodel.MapParams;
import mapview.MapDisplay;
import mapview.MapLayer;

/** The line of the next shot: from the player (else the last stroke) to the pin, dashed. */
public final class ShotLine implements MapLayer {
    public final MapParams params;
    private MapDisplay mDisplay;
    private Polyline mLine;

    public ShotLine(MapParams params) {
        this.params = params;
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
        Position from = mDisplay.currentPosition;
        // The loop keeps overwriting from, so the last stroke in the list that has a GPS position
        // wins; strokes without one are passed over.
        if (from == null) {
            List<Stroke> strokes = params.roundService.getHoleData().getStrokes();
            for (Stroke stroke : strokes) {
                if (stroke.getGpsState().hasPos()) {
                    from = stroke.getGpsState().getPos();
                }
            }
        }
        Position pin = params.roundService.getHoleData().getPinPosition();
        if (from == null || pin == null) {
            return;
        }
        // Draws 20-pixel dashes with 10-pixel gaps, at a width of 3 pixels.
        mLine = mDisplay.map.addPolyline(new PolylineOptions().add(LatLngUtils.toLatLng(from), LatLngUtils.toLatLng(pin))
                .color(Color.YELLOW).width(3f).pattern(Arrays.asList(new Dash(20f), new Gap(10f))));
    }

    @Override
    public void onPositionChanged(Position position) {
        refresh();
    }

    /**
     * Dropping mDisplay makes later refresh calls draw nothing.
     */
    @Override
    public void remove() {
        if (mLine != null) {
            mLine.remove();
            mLine = null;
        }
        mDisplay = null;
    }
}
