/*
 * Places one layup marker on the round map for the current hole and keeps its near/far state in
 * step with the player's position. computeLayupPosition decides whether a layup applies; when it
 * does, it stores the green middle and the chosen distance in fields. onPlayerPositionChanged
 * reads those fields, so it depends on an earlier computeLayupPosition having reached that point.
 * The LayupDrawer$Type picks which marker this is and supplies the drawable passed to the base
 * drawer.
 */
package com.pelsatro.golfpad.map.drawers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelsatro.golfpad.CourseData$Hole;
import com.pelsatro.golfpad.CourseData$Position;
import com.pelsatro.golfpad.CourseData$Stroke;
import com.pelsatro.golfpad.map.LayupMath;
import com.pelsatro.golfpad.map.drawers.base.MapDrawer;
import com.pelsatro.golfpad.map.drawers.markers.MarkerSet;
import com.pelsatro.golfpad.map.drawers.state.RoundState;
import com.pelsatro.golfpad.map.round.RoundMapState;
import com.pelsatro.golfpad.utils.GeoUtils;
import com.pelsatro.golfpad.utils.LatLngUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class LayupDrawer extends MapDrawer {
    private final LayupDrawer$Type type;
    private LatLng currentPosition;
    private LatLng layupTarget; //middle of the current hole's green
    /**
     * Read from preferences in computeLayupPosition, then reused as the base of the far threshold.
     */
    private int layupDistance;

    public LayupDrawer(RoundMapState state, LayupDrawer$Type type) {
        super(state, type.mResId);
        this.type = type;
    }

    @Override
    public void applyStyle(MarkerSet markerSet) {
        markerSet.getMarkerOptions(5).enabled = true;
    }

    @Override
    public LatLng computeLayupPosition(RoundState roundState) {
        if (roundState.isEmpty()) {
            return null;
        }

        List<CourseData$Stroke> strokes = roundState.getStrokes();

        CourseData$Position tmpPosition = roundState.getGreen().middle_;
        // Starts at 500, so when no stroke is located the 100 cutoff below is not met and a layup
        // can still be shown.
        double closeDist = 500.0D;

        //closest distance of a located stroke
        for (CourseData$Stroke tempStroke : strokes) {
            if (tempStroke.hasGpsState()) {
                double newClosestDist = GeoUtils.distanceBetween(tempStroke.gpsState_.pos_, tmpPosition);
                if (newClosestDist < closeDist)
                    closeDist = newClosestDist;
            }
        }

        CourseData$Hole hole = roundState.getHole();

        if (hole == null) {
            return null;
        } else if ((closeDist < 100.0D) || (hole.par_ < 4)) {
            return null;
        } else {

            layupTarget = LatLngUtils.toLatLng(hole.green_.middle_);

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(roundMapState.context);

            //if checkbox of this particular layup point isn't checked, then we shouldn't return a layup
            if (!prefs.getBoolean("is" + type.mPrefName + "LayupChecked", true)) {
                return null;
            } else {

                // The key is the lower-cased prefix plus "Layup", for example "firstLayup". It
                // falls back to the type's default, such as 100 for FIRST.
                layupDistance = prefs.getInt(type.mPrefName.toLowerCase() + "Layup", type.mDefaultDist);

                LatLng layupPosition = LayupMath.layupPosition(hole, layupDistance, roundMapState.units);

                return layupPosition;
            }
        }
    }

    @Override
    public void onPlayerPositionChanged(LatLng newPosition) {
        currentPosition = newPosition;

        if (!isActive()) {
            return;
        }

        double distance = LatLngUtils.distanceBetween(layupTarget, currentPosition);

        //no valid distance, or farther than the layup distance plus 50
        boolean isFar = false;
        // With a layup distance of 150, anything beyond 200 counts as far.
        if (Double.isNaN(distance) || (distance > (double)(layupDistance + 50))) {
            isFar = true;
        }

        if (primaryLayupView != null) {
            primaryLayupView.setFar(isFar);
        }

        if (secondaryLayupView != null) {
            secondaryLayupView.setFar(isFar);
        }

        if (isFar) {
            // The marker is moved only when far, using the primary view's distance from the
            // current position.
            setPosition(LayupMath.idealLayupPosition((RoundMapState) roundMapState, currentPosition, primaryLayupView.getDistance()));
        }
    }
}
