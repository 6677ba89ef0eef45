/*
 * Extends the shot drawer so a shot location can be placed or edited on the map. A nested
 * draggable marker follows taps and drags. Each new position either becomes a new candidate
 * MarkerData appended to mShots or moves the selected existing shot, and in both cases a stroke
 * candidate with a MAP_TAP source is stored in the map context. init picks the mode from the
 * context's selected stroke index and sets the marker's target and line end points from
 * neighbouring shots. Each overridden map, camera and drag callback goes to the superclass first
 * and then to the nested drawer.
 */
package com.pelsatro.golfpad.map.drawers;

import android.graphics.Color;
import android.view.View;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.gameround.GameRoundInterface;
import com.pelsatro.golfpad.map.MapContext;
import com.pelsatro.golfpad.map.MapUtils;
import com.pelsatro.golfpad.map.MapViewStates;
import com.pelsatro.golfpad.map.MarkerData;
import com.pelsatro.golfpad.utils.UtilsGolfPad;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.List;

public class EditableShotsDrawer extends ShotsDrawer {

    private static final String LOG_TAG = "EditableShotsDrawer";
    private static final int COLOR = Color.parseColor("#FF4646");
    /**
     * The shot being added or edited; while set it is also an element of mShots.
     */
    private MarkerData mShotCandidate = null;
    /**
     * Position of mShotCandidate in mShots, or -1 when nothing is selected; getSelectedIndex hands
     * it to the superclass.
     */
    private int mSelectedMarkerIndex = -1;
    /**
     * Last raw player position; the nested drawer reports it as the player position for its pause
     * and resume distance check.
     */
    private LatLng mLastKnownPoint = null;
    /**
     * Whether the marker target should still jump to the next player fix; it turns false once a
     * target is set, and clear sets it back to true.
     */
    private boolean mNeedToRefreshPosition = true;
    private final DraggableMarkerAbstractDrawer mSelectedShotDrawer;

    public EditableShotsDrawer(GoogleMap map, MapContext mapContext, View mapView) {
        super(map, mapContext, mapView);
        // The nested drawer ignores setService because init sets its line end points directly.
        mSelectedShotDrawer = new DraggableMarkerAbstractDrawer(map, mapContext, mapView,
                R.drawable.round_target_red, R.drawable.round_target_red_in_drag, COLOR) {

            @Override
            public LatLng getPlayerPosition() {
                return mLastKnownPoint;
            }

            @Override
            public void setService(GameRoundInterface service, int currentHoleIndex) {
            }
        };
    }

    @Override
    protected int getSelectedIndex() {
        return mSelectedMarkerIndex;
    }

    /**
     * A candidate is added at the last GPS fix only in shot location view, with no candidate, no
     * selected shot and a service that has a fix; the nested marker is refreshed in every case.
     */
    private void update() {
        if (mShotCandidate == null && mMapContext.getMapState() == MapViewStates.SHOT_LOCATION_VIEW &&
                mSelectedMarkerIndex == -1 && mMapContext.getService() != null && mMapContext.getService().getLastGpsPosition() != null) {
            final LatLng geoPoint = MapUtils.getGeoPoint(mMapContext.getService().getLastGpsPosition());
            addCandidateMarker(geoPoint);
        }
        mSelectedShotDrawer.getMarker().update();
    }

    /**
     * Moves the selected existing shot. The stroke at the context's selected stroke index is
     * copied with the new GPS position and a MAP_TAP source, and the marker label becomes that
     * stroke's club name. Marker index and stroke index are separate values that init links
     * through getIndexesMap.
     */
    private void updateCandidateMarker(LatLng geoPoint) {
        mShotCandidate = mShots.get(mSelectedMarkerIndex);
        mShotCandidate.setGeoPoint(geoPoint);

        CourseData.GpsEvent gpsEvent = UtilsGolfPad.makeGpsEvent(MapUtils.makePos(geoPoint), 0);
        GameRoundInterface service = mMapContext.getService();
        int currentHoleIndex = mMapContext.getCurrentHoleIndex();
        int selectedStrokeIndex = mMapContext.getSelectedStrokeIndex();

        Log.d(LOG_TAG, "updateCandidateMarker() currentHoleIndex=" + currentHoleIndex);
        Log.d(LOG_TAG, "updateCandidateMarker() selectedStrokeIndex=" + selectedStrokeIndex);

        List<CourseData.Stroke> existingStrokes = service.getStrokes(currentHoleIndex);
        // An empty stroke list only logs an error; the context's stroke candidate keeps its
        // previous value.
        if (existingStrokes.isEmpty()) {
            Log.e(LOG_TAG, "UpdateCandidate with a wrong holeIndex", new IndexOutOfBoundsException());
        } else {
            CourseData.Stroke existingStroke = existingStrokes.get(selectedStrokeIndex);
            mMapContext.setStrokeCandidate(CourseData.Stroke.newBuilder(existingStroke).setGpsState(gpsEvent).setSource(CourseData.Stroke.StrokeSource.MAP_TAP).build());
            mShotCandidate.setTextLabel(Utils.getClubName(mMapContext.getStrokeCandidate().getClub()));
        }
    }

    /**
     * Removing the old candidate before adding the new one keeps at most one candidate in mShots.
     * The new stroke candidate carries only the position and the MAP_TAP source.
     */
    private void addCandidateMarker(LatLng geoPoint) {
        mShots.remove(mShotCandidate);
        mShotCandidate = new MarkerData(mShotMarkerIcon);
        mShotCandidate.setGeoPoint(geoPoint);
        mShots.add(mShotCandidate);
        mSelectedMarkerIndex = mShots.indexOf(mShotCandidate);
        CourseData.GpsEvent gpsEvent = UtilsGolfPad.makeGpsEvent(MapUtils.makePos(mShotCandidate.getGeoPoint()), 0);
        CourseData.Stroke.Builder strokeBuilder = CourseData.Stroke.newBuilder().setGpsState(gpsEvent).setSource(CourseData.Stroke.StrokeSource.MAP_TAP);
        mMapContext.setStrokeCandidate(strokeBuilder.build());
    }

    @Override
    public void onMapClick(LatLng latLng) {
        super.onMapClick(latLng);
        updateCandidate(latLng);
        mSelectedShotDrawer.onMapClick(latLng);
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        super.onMarkerDragStart(marker);
        mSelectedShotDrawer.onMarkerDragStart(marker);
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        super.onMarkerDrag(marker);
        mSelectedShotDrawer.onMarkerDrag(marker);
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        super.onMarkerDragEnd(marker);
        mSelectedShotDrawer.onMarkerDragEnd(marker);
        // Only a drop of the nested marker moves the candidate; other markers' drags are left to
        // the superclass.
        if (mSelectedShotDrawer.getMarker().isMarker(marker)) {
            updateCandidate(marker.getPosition());
        }
    }

    private void updateCandidate(LatLng latLng) {
        // With no selected marker or no selected stroke in the context, the position starts a new
        // candidate instead of editing a shot.
        if (mSelectedMarkerIndex == -1 || mMapContext.getSelectedStrokeIndex() == -1) {
            //not an edit anymore
            addCandidateMarker(latLng);
        } else {
            updateCandidateMarker(latLng);
        }
    }

    @Override
    public void setPlayerPosition(LatLng averagePoint, LatLng lastPosition) {
        super.setPlayerPosition(averagePoint, lastPosition);
        mLastKnownPoint = lastPosition;
        Log.d(LOG_TAG, "setPlayerPosition() mNeedToRefreshPosition=" + mNeedToRefreshPosition);
        // Only the first fix after a clear moves the target to the player, so later fixes do not
        // override a tap or a drag.
        if (mMapContext.getMapState().equals(MapViewStates.SHOT_LOCATION_VIEW) &&
                 mNeedToRefreshPosition && lastPosition != null) {
            mSelectedShotDrawer.getMarker().setTarget(lastPosition);
            mNeedToRefreshPosition = false;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        super.onCameraChange(cameraPosition);
        mSelectedShotDrawer.onCameraChange(cameraPosition);
    }

    @Override
    protected void init(GameRoundInterface service, int currentHoleIndex) {
        // In shot location view with GPS enabled and a fix available, the target starts at the
        // last known player position.
        if (mMapContext.getMapState().equals(MapViewStates.SHOT_LOCATION_VIEW) &&
                service.isGpsEnabled() && service.isGpsFixAvailable() && mLastKnownPoint != null) {
            mSelectedShotDrawer.getMarker().setTarget(mLastKnownPoint);
            mNeedToRefreshPosition = false;
        }
        if (mShots.size() > 0) {
            HashMap<Integer, Integer> map = mShots.getIndexesMap();
            if (mMapContext.getSelectedStrokeIndex() != -1) {
                // The indexes map turns the context's stroke index into the marker's index in
                // mShots.
                mSelectedMarkerIndex = map.get(mMapContext.getSelectedStrokeIndex());
                mShotCandidate = mShots.get(mSelectedMarkerIndex);
                mMapContext.setStrokeCandidate(service.getStrokes(currentHoleIndex).get(mMapContext.getSelectedStrokeIndex()));
                // For a shot after the first, the line's second point is the previous marker, but
                // only when the nearest earlier non-penalty stroke has a GPS position. Example:
                // strokes [drive with GPS, penalty, selected] start the search at 1, skip the
                // penalty to reach 0, and find GPS there, so the previous marker's point is used.
                if (mSelectedMarkerIndex > 0) {
                    MarkerData prevMarker = mShots.get(mSelectedMarkerIndex - 1);
                    LatLng point = null;
                    final List<CourseData.Stroke> strokes = service.getStrokes(currentHoleIndex);
                    //finding end marker for selectable line
                    int index = mMapContext.getSelectedStrokeIndex() - 1;
                    while (index >= 0 && strokes.get(index).getType().equals(CourseData.Stroke.StrokeType.PENALTY)) {
                        index--;
                    }
                    if (index >= 0 && strokes.get(index).hasGpsState()) {
                        point = prevMarker.getGeoPoint();
                    }
                    mSelectedShotDrawer.getMarker().setSecondPoint(point);
                } else {
                    mSelectedShotDrawer.getMarker().setSecondPoint(null);
                }
                // The target starts on the selected shot itself, so dragging moves that shot.
                mSelectedShotDrawer.getMarker().setTarget(mShots.get(mSelectedMarkerIndex).getGeoPoint());
                mNeedToRefreshPosition = false;
                // When a later shot exists, the line's first point is the next marker, unless the
                // selected marker draws no line from itself or is a putt.
                if (mSelectedMarkerIndex < mShots.size() - 1) {
                    MarkerData marker = mShots.get(mSelectedMarkerIndex);
                    if (!marker.isShowLineFromHere() || marker.isPutt()) {
                        mSelectedShotDrawer.getMarker().setFirstPoint(null);
                    } else {
                        mSelectedShotDrawer.getMarker().setFirstPoint(mShots.get(mSelectedMarkerIndex + 1).getGeoPoint());
                    }
                }
            } else {
                // No stroke is selected, so a new shot is being added; its line starts at the last
                // shot only if that shot draws a line from itself.
                MarkerData prevMarker = mShots.get(mShots.size() - 1);
                LatLng point = null;
                Log.d(LOG_TAG, "setService prevMarker.isShowLineFromHere()=" + prevMarker.isShowLineFromHere());
                if (prevMarker.isShowLineFromHere()) {
                    point = prevMarker.getGeoPoint();
                }
                mSelectedShotDrawer.getMarker().setSecondPoint(point);
            }
        }
        // update runs after super.init, so the candidate check sees the selection chosen above and
        // may add a GPS candidate only when nothing is selected.
        super.init(service, currentHoleIndex);
        update();
    }

    @Override
    public void clear() {
        // Also clears the context's stroke candidate, which drops any edit in progress.
        super.clear();
        mSelectedShotDrawer.clear();
        mSelectedMarkerIndex = -1;
        mShotCandidate = null;
        mNeedToRefreshPosition = true;
        mMapContext.setStrokeCandidate(null);
    }
}
