package markers;

import android.graphics.Color;

import com.google.android.gms.maps.model.LatLng;

import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.proto.Stroke;

import mapitems.Marker;
import mapmodel.MapParams;
import mapmodel.MapState;
import mapview.MapDisplay;
import mapview.MapLayer;

/**
 * The place of the shot being set: in the shot view a tap, or dragging the marker, puts it there
 * (the screen's OK then saves it).
 */
public final class ShotMarker extends Marker implements MapLayer {
    /** Told when the shot's place changed. */
    public Runnable listener;

    public ShotMarker(MapParams params, int displayStyle) {
        super(params, 4, Color.GREEN, displayStyle);
        draggable = true;
    }

    @Override
    public void draw(MapDisplay display) {
        refreshPosition();
        draw(display.map);
    }

    private void refreshPosition() {
        Stroke stroke = params.selectedStroke;
        if (stroke == null && params.selectedStrokeIndex >= 0
                && params.selectedStrokeIndex < params.roundService.getHoleData().getStrokeCount()) {
            stroke = params.roundService.getHoleData().getStroke(params.selectedStrokeIndex);
        }
        position = stroke != null && stroke.getGpsState().hasPos() ? LatLngUtils.toLatLng(stroke.getGpsState().getPos()) : null;
        label.text = params.selectedStrokeIndex >= 0 ? Integer.toString(params.selectedStrokeIndex + 1) : null;
        label.setVisible(true);
    }

    /** Redraws with the current display style. */
    public void refresh() {
        if (map != null) {
            refreshPosition();
            draw(map);
        }
    }

    /** Puts the shot at this place. */
    public void moveTo(LatLng place) {
        params.selectPosition(place);
        setPosition(place);
        if (listener != null) {
            listener.run();
        }
    }

    @Override
    public boolean onMapClick(LatLng place) {
        if (params.mapState != MapState.SHOT_LOCATION_VIEW) {
            return false;
        }
        moveTo(place);
        return true;
    }

    @Override
    public boolean onMarkerMoved(com.google.android.gms.maps.model.Marker marker) {
        if (!owns(marker)) {
            return false;
        }
        moveTo(marker.getPosition());
        return true;
    }
}
