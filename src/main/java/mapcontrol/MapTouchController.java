package mapcontrol;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.proto.Position;

import java.util.ArrayList;
import java.util.List;

/**
 * An editor's map: tagged markers the user drags (onMarkerMoved hears where each one ends up) and
 * the camera framing a set of places. touchView lies over the map and takes no touches while the
 * markers are dragged.
 */
public class MapTouchController {
    /** Hears a dragged marker's tag and new place. */
    public interface MarkerMoved {
        void onMarkerMoved(int tag, LatLng place);
    }

    private final GoogleMap mMap;
    private final View mMapView;
    private final View mTouchView;
    private final List<Marker> mMarkers = new ArrayList<>();
    public MarkerMoved onMarkerMoved;

    public MapTouchController(GoogleMap map, View mapView, View touchView) {
        mMap = map;
        mMapView = mapView;
        mTouchView = touchView;
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {
            }

            @Override
            public void onMarkerDrag(Marker marker) {
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                if (onMarkerMoved != null) onMarkerMoved.onMarkerMoved((Integer) marker.getTag(), marker.getPosition());
            }
        });
    }

    public void addMarker(int tag, LatLng place) {
        Marker marker = mMap.addMarker(new MarkerOptions().position(place));
        if (marker == null) return;
        marker.setTag(tag);
        mMarkers.add(marker);
    }

    public void setDraggable(boolean draggable) {
        for (Marker marker : mMarkers) marker.setDraggable(draggable);
        if (mTouchView != null) mTouchView.setVisibility(draggable ? View.GONE : View.VISIBLE);
    }

    /** Centres the map on the position. */
    public void showPosition(Position position) {
        mMap.moveCamera(CameraUpdateFactory.newLatLng(LatLngUtils.toLatLng(position)));
    }

    /** Moves the camera so all the places show, a tenth of the map's width kept free around them. */
    public void frame(List<LatLng> places) {
        if (places.isEmpty()) return;
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng place : places) bounds.include(place);
        int padding = mMapView != null ? mMapView.getWidth() / 10 : 0;
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding));
    }
}
