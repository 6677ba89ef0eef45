package com.pelsatro.golfpad.statistics.course.map;

import android.graphics.Color;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.proto.Position;

import java.util.ArrayList;
import java.util.List;

/**
 * The shots map's camera and markers: frames a hole from its start to its target (or zooms onto the
 * target), keeps the shot markers put on the map and draws the hole shown.
 * touchLayer lies over the map and takes its touches, so the map itself only shows.
 */
public class MapOverlayController {
    private final GoogleMap map;
    private final View mapView;
    private final List<Marker> markers = new ArrayList<>();
    private final List<ShotMarker> shotMarkers = new ArrayList<>();
    private Polyline holeLine;

    public MapOverlayController(GoogleMap map, View mapView, View touchLayer) {
        this.map = map;
        this.mapView = mapView;
        map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        if (touchLayer != null) {
            touchLayer.setVisibility(View.VISIBLE);
        }
    }

    public static LatLng latLng(Position position) {
        return new LatLng(position.getLat(), position.getLon());
    }

    /** Frames start and target, a tenth of the map's width kept free around them. */
    public void showHole(Position start, Position target, boolean animate) {
        LatLngBounds bounds = LatLngBounds.builder().include(latLng(start)).include(latLng(target)).build();
        int padding = mapView != null ? mapView.getWidth() / 10 : 0;
        move(CameraUpdateFactory.newLatLngBounds(bounds, padding), animate);
    }

    /** Centres on the target at the given zoom level. */
    public void showHoleZoomed(Position start, Position target, Position from, boolean animate, float zoom) {
        move(CameraUpdateFactory.newLatLngZoom(latLng(target), zoom), animate);
    }

    private void move(com.google.android.gms.maps.CameraUpdate update, boolean animate) {
        if (animate) {
            map.animateCamera(update);
        } else {
            map.moveCamera(update);
        }
    }

    public void clearMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        shotMarkers.clear();
    }

    public void addMarker(ShotMarker marker) {
        shotMarkers.add(marker);
        Marker added = map.addMarker(marker.toOptions());
        if (added != null) {
            markers.add(added);
        }
    }

    public List<ShotMarker> getShotMarkers() {
        return shotMarkers;
    }

    /** Draws the hole shown: the line from its tee to the green middle. */
    public void showHoleDetails(HoleCursor hole) {
        if (holeLine != null) {
            holeLine.remove();
        }
        holeLine = map.addPolyline(new PolylineOptions().color(Color.WHITE)
                .add(latLng(hole.getTeeBox().getPos()), latLng(hole.getMiddle())));
    }
}
