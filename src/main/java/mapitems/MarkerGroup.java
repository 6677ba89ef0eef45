package mapitems;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import mapmodel.MapParams;
import mapview.MapDisplay;
import mapview.MapLayer;

/** A set of markers built from the round's current hole; a refresh builds them again. */
public abstract class MarkerGroup implements MapLayer {
    public final MapParams params;
    public final List<Marker> markers = new ArrayList<>();
    public int displayStyle;
    /** Told when a marker of the group was moved on the map. */
    public Runnable listener;
    protected MapDisplay display;

    protected MarkerGroup(MapParams params, int displayStyle) {
        this.params = params;
        this.displayStyle = displayStyle;
    }

    /** The group's markers for the round as it is now. */
    protected abstract List<Marker> build();

    /** A marker of the group was dropped at a new place. */
    protected void onMoved(int index, LatLng place) {
    }

    @Override
    public void draw(MapDisplay display) {
        this.display = display;
        refresh();
    }

    @Override
    public void refresh() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        markers.addAll(build());
        for (Marker marker : markers) {
            marker.displayStyle = displayStyle;
            if (display != null) {
                marker.draw(display.map);
            }
        }
    }

    public void setVisible(boolean visible) {
        for (Marker marker : markers) {
            marker.setVisible(visible);
        }
    }

    @Override
    public boolean onMarkerMoved(com.google.android.gms.maps.model.Marker marker) {
        for (int i = 0; i < markers.size(); i++) {
            if (markers.get(i).owns(marker)) {
                markers.get(i).position = marker.getPosition();
                onMoved(i, marker.getPosition());
                if (listener != null) {
                    listener.run();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void remove() {
        for (Marker marker : markers) {
            marker.remove();
        }
        display = null;
    }
}
