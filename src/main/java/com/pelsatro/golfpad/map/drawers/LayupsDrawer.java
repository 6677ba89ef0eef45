/*
 * Places up to three layup markers along the hole's center line at distances read from shared
 * preferences, each with a label giving the player's distance to it. setService hides them all
 * when the hole is missing, its par is below 4, or some GPS shot lies less than 100 from the green
 * middle; otherwise it places each layup again. update runs on every player position and shows a
 * layup only while the player is farther from the green than that layup's distance plus MARGIN.
 */
package com.pelsatro.golfpad.map.drawers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.gameround.GameRoundInterface;
import com.pelsatro.golfpad.map.MapContext;
import com.pelsatro.golfpad.map.MapUtils;
import com.pelsatro.golfpad.map.drawers.elements.Label;
import com.pelsatro.golfpad.utils.ProtoUtils;
import com.pelsatro.golfpad.utils.UtilsGolfPad;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

public class LayupsDrawer extends AbstractDrawer {

    private final GoogleMap mMap;
    private final MapContext mMapContext;
    private static final int LAYUP_COUNT = 3;
    private Marker[] mLayups = new Marker[LAYUP_COUNT];
    private Label[] mLabels = new Label[LAYUP_COUNT];
    private LatLng mPlayerPosition;
    private LatLng mGreenPosition;
    /**
     * Per-layup distance read from preferences; it places the marker and sets the threshold update
     * uses to hide it.
     */
    private int[] mLayupsDist = new int[LAYUP_COUNT];
    /**
     * Whether preferences, premium status and placement allow each layup; a layup marked false
     * stays hidden whatever the player's position.
     */
    private boolean[] mLayupsShown = new boolean[LAYUP_COUNT];
    /**
     * False after hide(), which keeps update from showing markers again until setHole passes its
     * checks.
     */
    private boolean mVisible = true;
    /**
     * Example: a layup at 150 shows only while the player is more than 200 from the green.
     */
    private static final int MARGIN = 50;
    private static final int OFFSET = 15;
    private static final float FONT_SIZE = 35;

    public LayupsDrawer(GoogleMap map, MapContext mapContext) {
        this.mMap = map;
        this.mMapContext = mapContext;
    }

    @Override
    public void setPlayerPosition(LatLng averagePoint, LatLng lastPosition) {
        this.mPlayerPosition = averagePoint;
        update();
    }

    private void update() {
        for (int i = 0; i < mLayups.length; i++) {
            if (mLayups[i] != null && mVisible && mLayupsShown[i]) {
                double dist = MapUtils.distanceMeters(mGreenPosition, mPlayerPosition);
                // A NaN distance from distanceMeters counts as far, so the layup stays visible.
                boolean far = Double.isNaN(dist) || dist > mLayupsDist[i] + MARGIN;
                mLayups[i].setVisible(far);
                // mLabels[i] is set whenever mLayups[i] is, because initLayup creates the label
                // right after the marker and clear nulls both together.
                mLabels[i].setVisible(far);
                if (far) {
                    String distance = MapUtils.distanceStr(mMapContext, mPlayerPosition, mLayups[i].getPosition());
                    mLabels[i].setText(distance).show();
                }
            }
        }
    }

    @Override
    public void setService(GameRoundInterface service, int currentHoleIndex) {
        if (service != null) {
            CourseData.Hole hole = service.getHole(currentHoleIndex);
            // A missing hole passes 0, and setHole hides the layups for a null hole anyway.
            double minDistance = hole != null
                    ? getMinDistanceFromShotToGreen(service.getStrokes(currentHoleIndex), hole.getGreen().getMiddle())
                    : 0;
            setHole(hole, minDistance);
        }
    }

    /**
     * mVisible is reset first, so a hole that passes the checks shows its layups again after an
     * earlier hide. The checks run in order: missing hole, a shot less than 100 from the green,
     * par below 4.
     */
    public void setHole(CourseData.Hole hole, double mMinDistance) {
        mVisible = true;
        if (hole == null) {
            hide();
        } else if (mMinDistance < 100) {
            hide();
        } else if (hole.getPar() < 4) {
            hide();
        } else {
            this.mGreenPosition = ProtoUtils.positionToGeoPoint(hole.getGreen().getMiddle());
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mMapContext.getContext());
            // Defaults 100, 150 and 200 apply when the preference keys are absent; the keys come
            // from the prefix, such as "firstLayup" and "isFirstLayupChecked".
            initLayup(0, prefs, "First", 100, hole, R.drawable.first_layup);
            initLayup(1, prefs, "Second", 150, hole, R.drawable.second_layup);
            initLayup(2, prefs, "Third", 200, hole, R.drawable.third_layup);
            update();
        }
    }

    private void hide() {
        for (int i = 0; i < LAYUP_COUNT; i++) {
            if (mLayups[i] != null) {
                mLayups[i].setVisible(false);
            }
            if (mLabels[i] != null) {
                mLabels[i].setVisible(false);
            }
        }
        mVisible = false;
    }

    private void initLayup(int i, SharedPreferences prefs, String prefix, int dist, CourseData.Hole hole, int resId) {
        mLayupsDist[i] = prefs.getInt(prefix.toLowerCase() + "Layup", dist);
        // Without premium every layup is off, whatever the preference says.
        boolean show = UtilsGolfPad.isPremium(mMapContext.getContext()) ?
                prefs.getBoolean("is" + prefix + "LayupChecked", true) : false;

        //don't show markers for equal distances
        for (int j = 0; j < i; j++) {
            // Example: distances 100, 150 and 150 hide the third, which equals the second; the
            // earlier layup keeps the position.
            show = show && mLayupsDist[i] != mLayupsDist[j];
        }
        final LatLng p = MapUtils.findCenterLinePoint(hole, mLayupsDist[i], mMapContext.getUnits());
        // A layup is not shown when findCenterLinePoint returns null.
        show = show && p != null;
        mLayupsShown[i] = show;

        if (show) {
            if (mLayups[i] != null) {
                mLayups[i].setPosition(p);
                mLayups[i].setVisible(true);
            } else {
                // Markers are created once and then moved, so repeated setHole calls reuse them.
                mLayups[i] = mMap.addMarker(MapUtils.makeMarker(resId, p));
            }
            if (mLabels[i] != null) {
                mLabels[i].setPosition(mLayups[i].getPosition());
            } else {
                // The label gets its text later, in update.
                mLabels[i] = new Label(mMap)
                        .setPosition(mLayups[i].getPosition())
                        .setTextSize(FONT_SIZE)
                        .setXOffset(OFFSET);
            }
        } else {
            if (mLayups[i] != null) {
                mLayups[i].setVisible(false);
            }
            if (mLabels[i] != null) {
                mLabels[i].setVisible(false);
            }
        }
    }

    private double getMinDistanceFromShotToGreen(List<CourseData.Stroke> strokes, CourseData.Position greenMiddle) {
        // Starting at 500 means a hole with no GPS strokes returns 500, which passes setHole's
        // under-100 check.
        double minDistance = 500;
        for (CourseData.Stroke stroke : strokes) {
            if (stroke.hasGpsState()) {
                final double dist = Utils.distance(stroke.getGpsState().getPos(), greenMiddle);
                if (dist < minDistance) {
                    minDistance = dist;
                }
            }
        }
        return minDistance;
    }

    @Override
    public void clear() {
        // Removes markers and labels from the map and nulls their slots, so the next setHole
        // creates them again.
        for (int i = 0; i < LAYUP_COUNT; i++) {
            if (mLayups[i] != null) {
                mLayups[i].remove();
                mLayups[i] = null;
            }
            if (mLabels[i] != null) {
                mLabels[i].remove();
                mLabels[i] = null;
            }
        }
    }
}
