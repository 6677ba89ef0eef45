/*
 * Keeps one marker on the map at MapDisplay's current position, centred on that point. Each
 * refresh removes the old marker and adds a new one, so a new image or position shows on the next
 * refresh or position change. With no known position, before draw or after remove, nothing is
 * shown.
 */
package markers;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.proto.Position;

import mapmodel.MapParams;
import mapview.MapDisplay;
import mapview.MapLayer;

/** The player's position: the image when one is set, else a blue marker. */
public final class LiveLocationOverlay implements MapLayer {
    public final MapParams params;
    public BitmapDescriptor image;
    private MapDisplay mDisplay;
    private com.google.android.gms.maps.model.Marker mMarker;

    public LiveLocationOverlay(MapParams params) {
        this.params = params;
    }

    @Override
    public void draw(MapDisplay display) {
        mDisplay = display;
        refresh();
    }

    @Override
    public void refresh() {
        if (mMarker != null) {
            mMarker.remove();
            mMarker = null;
        }
        Position position = mDisplay == null ? null : mDisplay.currentPosition;
        if (position == null) {
            return;
        }
        // Anchor 0.5, 0.5 centres the icon on the position instead of putting its bottom tip
        // there.
        mMarker = mDisplay.map.addMarker(new MarkerOptions().position(LatLngUtils.toLatLng(position)).anchor(0.5f, 0.5f)
                .icon(image != null ? image : BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
    }

    @Override
    public void onPositionChanged(Position position) {
        refresh();
    }

    @Override
    public void remove() {
        if (mMarker != null) {
            mMarker.remove();
            mMarker = null;
        }
        mDisplay = null;
    }
}
