/*
 * Draws the plain draggable target between the current hole's green middle and a second point. The
 * second point is the player's averaged position when known, otherwise the hole's first tee.
 * setService clears the marker and reloads the green and tee for the hole, while setPlayerPosition
 * only switches the second point.
 */
package com.pelsatro.golfpad.map.drawers;

import android.view.View;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.gameround.GameRoundInterface;
import com.pelsatro.golfpad.map.MapContext;
import com.pelsatro.golfpad.utils.ProtoUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public class DraggableMarkerDrawer extends DraggableMarkerAbstractDrawer {

    private LatLng mPlayerPosition;
    private LatLng mGreenPosition = null;
    private LatLng mTeePosition = null;

    public DraggableMarkerDrawer(GoogleMap map, MapContext mapContext, View mapView) {
        super(map, mapContext, mapView, R.drawable.round_target_white,
                R.drawable.round_target_white_in_drag,
                -1);
    }

    @Override
    public void setService(GameRoundInterface service, int currentHoleIndex) {
        // Clearing first drops any target left from the previous hole.
        clear();
        if (service != null) {
            final CourseData.Hole hole = service.getHole(currentHoleIndex);
            if (hole != null) {
                mGreenPosition = ProtoUtils.positionToGeoPoint(hole.getGreen().getMiddle());
                // A hole with no tees leaves the second point null until a player position
                // arrives.
                if (hole.getTeeCount() > 0) {
                    mTeePosition = ProtoUtils.positionToGeoPoint(hole.getTee(0).getPos());
                } else {
                    mTeePosition = null;
                }
            }
        }
        // When service or hole is null, the green and tee kept from the previous call are applied
        // again here.
        mDraggableMarker.setFirstPoint(mGreenPosition);
        mDraggableMarker.setSecondPoint(mTeePosition);
    }

    @Override
    public void setPlayerPosition(LatLng averagePoint, LatLng lastPosition) {
        mPlayerPosition = averagePoint;
        if (averagePoint != null) {
            mDraggableMarker.setSecondPoint(averagePoint);
        } else {
            mDraggableMarker.setSecondPoint(mTeePosition);
        }
    }

    @Override
    public LatLng getPlayerPosition() {
        return mPlayerPosition;
    }
}
