/*
 * Wraps one DraggableMarker and routes map callbacks to it. Camera moves refresh it, taps set its
 * target, and drag callbacks reach it only when the dragged marker is its own. Across a pause and
 * resume, onPause records the player's position and distance to the marker, and onResume clears
 * the marker if the player has since moved more than half that distance. Subclasses supply the
 * player position.
 */
package com.pelsatro.golfpad.map.drawers;

import android.view.View;

import com.pelsatro.golfpad.map.MapContext;
import com.pelsatro.golfpad.map.MapUtils;
import com.pelsatro.golfpad.map.drawers.elements.DraggableMarker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public abstract class DraggableMarkerAbstractDrawer extends AbstractDrawer {
    protected final DraggableMarker mDraggableMarker;

    /**
     * Player-to-marker distance recorded at the last pause with an active marker; onResume uses
     * half of it as the threshold.
     */
    private float mLastDistance;
    private LatLng mLastPlayerPoint;

    public DraggableMarkerAbstractDrawer(GoogleMap map, MapContext mapContext, View mapView, int leftDrawableID, int centerDrawableID, int lineColor) {
        mDraggableMarker =
                new DraggableMarker(map, mapContext, mapView, leftDrawableID, centerDrawableID, lineColor);
    }

    @Override
    public void onResume() {
        LatLng playerPos = getPlayerPosition();
        // Nothing in this class resets the recorded point, so resume compares against the last
        // pause at which the marker was active.
        if (mLastPlayerPoint != null && playerPos != null && mDraggableMarker.isActive()) {
            double dist = MapUtils.distance(playerPos, mLastPlayerPoint);
            // Example: if the marker was 200 away at pause, the resumed player must be more than
            // 100 from the paused point before the marker is cleared.
            if (dist > mLastDistance / 2) {
                clear();
            }
        }
    }

    @Override
    public void onPause() {
        LatLng playerPos = getPlayerPosition();
        if (playerPos != null && mDraggableMarker.isActive()) {
            mLastDistance = (float) MapUtils.distance(playerPos, mDraggableMarker.getPosition());
            mLastPlayerPoint = playerPos;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        mDraggableMarker.update();
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        if (mDraggableMarker.isMarker(marker)) {
            mDraggableMarker.onDragStart();
        }
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        if (mDraggableMarker.isMarker(marker)) {
            mDraggableMarker.onDrag();
        }
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        if (mDraggableMarker.isMarker(marker)) {
            mDraggableMarker.onDragEnd();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        mDraggableMarker.setTarget(latLng);
    }

    @Override
    public void clear() {
        mDraggableMarker.clear();
    }

    public DraggableMarker getMarker() {
        return mDraggableMarker;
    }

    public abstract LatLng getPlayerPosition();
}
