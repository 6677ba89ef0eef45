/*
 * Shows a flag marker at the current hole's green middle with a label giving the distance from the
 * player's averaged position. setService places or moves the flag and decides whether the label
 * may show: it may when the hole has no GPS shots or no putts. setPlayerPosition then rewrites or
 * creates the label, and tapping the flag zooms the camera onto it.
 */
package com.pelsatro.golfpad.map.drawers;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.gameround.GameRoundInterface;
import com.pelsatro.golfpad.map.MapContext;
import com.pelsatro.golfpad.map.MapUtils;
import com.pelsatro.golfpad.map.drawers.elements.Label;
import com.pelsatro.golfpad.utils.ProtoUtils;
import com.pelsatro.golfpad.utils.UtilsGolfPad;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class GreenDrawer extends AbstractDrawer {

    private static final String LOG_TAG = "GreenDrawer";
    private static final int OFFSET = 32;
    private final MapContext mMapContext;
    private Marker mMarker;
    private Label mLabel;
    /**
     * Starts true and is recomputed on each setService call that has a service.
     */
    private boolean mShowLabel = true;
    private final GoogleMap mMap;

    public GreenDrawer(GoogleMap map, MapContext mMapContext) {
        this.mMapContext = mMapContext;
        mMap = map;
        Log.d(LOG_TAG, "GreenDrawer()");
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        boolean result = false;
        // Only the flag's click is consumed; any other marker returns false.
        if (marker.equals(mMarker)) {
            Log.d(LOG_TAG, "onMarkerClick() Zooming.");
            // Zooms to one level below the map's maximum, centered on the flag.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), mMap.getMaxZoomLevel() - 1));
            result = true;
        }
        return result;
    }

    @Override
    public void setPlayerPosition(LatLng averagePoint, LatLng lastPoint) {
        // Without a flag, player positions are ignored until setService has placed one.
        if (mMarker != null) {
            String distance = MapUtils.distanceStr(mMapContext, averagePoint, mMarker.getPosition());
            if (mLabel != null) {
                if (mShowLabel) {
                    mLabel.setText(distance).show();
                } else {
                    mLabel.setVisible(false);
                }
            } else {
                // The label is created on the first position that arrives while showing is
                // allowed; if showing is not allowed and no label exists, nothing is drawn.
                if (mShowLabel) {
                    mLabel = new Label(mMap)
                            .setPosition(mMarker.getPosition())
                            .setText(distance)
                            .setXOffset(OFFSET)
                            .show();
                }
            }
        }
    }

    @Override
    public void setService(GameRoundInterface service, int currentHoleIndex) {
        if (service != null) {
            final CourseData.Hole hole = service.getHole(currentHoleIndex);
            if (hole != null) {
                if (mMarker != null) {
                    mMarker.setPosition(ProtoUtils.positionToGeoPoint(hole.getGreen().getMiddle()));
                } else {
                    // The anchor puts the point of the icon that is horizontally centered and 85%
                    // down the image on the green middle.
                    mMarker = mMap.addMarker(MapUtils.makeMarker(R.drawable.green_flag, ProtoUtils.positionToGeoPoint(hole.getGreen().getMiddle())).anchor(.5f, .85f));
                }
                // On a hole change the label is moved and hidden until the next player position
                // rewrites its text.
                if (mLabel != null) {
                    mLabel.setPosition(mMarker.getPosition());
                    mLabel.setVisible(false);
                }
            } else {
                // An unknown hole removes both flag and label, but the label rule below is still
                // recomputed.
                clear();
            }
            // Example: a hole with GPS shots and 2 putts gives false and hides the label; no GPS
            // shots, or 0 putts, gives true.
            mShowLabel = !UtilsGolfPad.hasGPSShots(service.getStrokes(currentHoleIndex)) ||
                    service.getPuttsForHole(currentHoleIndex) == 0;
        }
    }

    @Override
    public void clear() {
        if (mMarker != null) {
            mMarker.remove();
            mMarker = null;
        }
        if (mLabel != null) {
            mLabel.remove();
            mLabel = null;
        }
    }
}
