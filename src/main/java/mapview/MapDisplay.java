package mapview;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.proto.Position;

import java.util.ArrayList;
import java.util.List;

import roundwrap.RoundServiceWrapper;

/**
 * The round map on the screen: the Google map, the layers drawn on it (taps and dropped markers
 * go to them), the player's position and the camera.
 */
public final class MapDisplay {
    public final GoogleMap map;
    public final View mapView;
    public final ViewGroup overlayContainer;
    /** True while a fly-over animates the camera. */
    public boolean flying;
    public Position currentPosition;
    private final List<MapLayer> mLayers = new ArrayList<>();

    public MapDisplay(GoogleMap map, View mapView, ViewGroup overlayContainer) {
        this.map = map;
        this.mapView = mapView;
        this.overlayContainer = overlayContainer;
        map.setOnMapClickListener(this::onMapClick);
        map.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(com.google.android.gms.maps.model.Marker marker) {
            }

            @Override
            public void onMarkerDrag(com.google.android.gms.maps.model.Marker marker) {
            }

            @Override
            public void onMarkerDragEnd(com.google.android.gms.maps.model.Marker marker) {
                for (MapLayer layer : new ArrayList<>(mLayers)) {
                    if (layer.onMarkerMoved(marker)) {
                        return;
                    }
                }
            }
        });
    }

    public void onMapClick(LatLng place) {
        for (MapLayer layer : new ArrayList<>(mLayers)) {
            if (layer.onMapClick(place)) {
                return;
            }
        }
    }

    /** Puts a layer on the map; null (a layer the view does not have) adds nothing. */
    public void addOverlay(MapLayer layer) {
        if (layer == null) {
            return;
        }
        mLayers.add(layer);
        layer.draw(this);
    }

    public void clearOverlays() {
        for (MapLayer layer : mLayers) {
            layer.remove();
        }
        mLayers.clear();
    }

    /** Redraws every layer from the round. */
    public void showRound(RoundServiceWrapper wrapper) {
        for (MapLayer layer : new ArrayList<>(mLayers)) {
            layer.refresh();
        }
    }

    public void setCurrentPosition(Position position) {
        currentPosition = position;
        for (MapLayer layer : new ArrayList<>(mLayers)) {
            layer.onPositionChanged(position);
        }
    }

    /** The zoom that shows this many metres across the height of the map. */
    public float zoomFor(double metres, double latitude) {
        View view = mapView != null ? mapView : overlayContainer;
        float density = view.getResources().getDisplayMetrics().density;
        int heightDp = (int) ((view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels) / density);
        double metresPerDp = Math.max(metres, 1.0) / Math.max(heightDp, 1);
        double zoom = Math.log(156543.03392 * Math.cos(Math.toRadians(latitude)) / metresPerDp) / Math.log(2);
        return (float) Math.max(2.0, Math.min(21.0, zoom));
    }

    /** A camera looking from the tee down to the green, both in view. */
    public CameraPosition.Builder cameraBuilder(LatLng green, LatLng tee) {
        double length = LatLngUtils.distance(green, tee);
        return CameraPosition.builder()
                .target(LatLngUtils.getMiddle(green, tee))
                .bearing((float) GeoUtils.bearing(tee.latitude, tee.longitude, green.latitude, green.longitude))
                .zoom(zoomFor(length * 1.2, green.latitude));
    }

    /** Frames two places, the second at the bottom of the map. */
    public void fitBounds(Position top, Position bottom, boolean animate) {
        if (top == null || bottom == null) {
            centerOn(top != null ? top : bottom, animate);
            return;
        }
        move(CameraUpdateFactory.newCameraPosition(cameraBuilder(LatLngUtils.toLatLng(top), LatLngUtils.toLatLng(bottom)).build()), animate);
    }

    /** The green close up, centred on center, looking from the tee; padding metres around the green. */
    public void showGreen(Position green, Position tee, Position center, boolean animate, float padding) {
        LatLng target = LatLngUtils.toLatLng(center);
        CameraPosition camera = CameraPosition.builder().target(target)
                .bearing((float) GeoUtils.bearing(tee, green))
                .zoom(zoomFor(padding * 2.0, target.latitude)).build();
        move(CameraUpdateFactory.newCameraPosition(camera), animate);
    }

    public void centerOn(Position position, boolean animate) {
        if (position != null) {
            move(CameraUpdateFactory.newLatLng(LatLngUtils.toLatLng(position)), animate);
        }
    }

    public void showPosition(Position position, int zoom, boolean animate) {
        move(CameraUpdateFactory.newLatLngZoom(LatLngUtils.toLatLng(position), zoom), animate);
    }

    private void move(CameraUpdate update, boolean animate) {
        if (animate) {
            map.animateCamera(update);
        } else {
            map.moveCamera(update);
        }
    }
}
