/*
 * Draws the shots of one hole on a Google map: a centered icon per shot, a text label for shots
 * whose label names a putt, penalty or stroke, and a white line between consecutive shots
 * captioned with the club and distance. setService rebuilds the shot list from the game-round
 * service and calls init, which sizes the per-shot arrays and draws markers and lines. A camera
 * change redraws only the lines, since their captions are placed in screen space. clear removes
 * every map object but keeps the arrays at their old length.
 */
package com.pelsatro.golfpad.map.drawers;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.gameround.GameRoundInterface;
import com.pelsatro.golfpad.map.MapContext;
import com.pelsatro.golfpad.map.MapUtils;
import com.pelsatro.golfpad.map.MarkerData;
import com.pelsatro.golfpad.map.MarkerListWrapper;
import com.pelsatro.golfpad.map.drawers.elements.Label;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public class ShotsDrawer extends AbstractDrawer {
    private static final int OFFSET = 10;
    private final float FONT_SIZE = 40f;
    protected MarkerListWrapper mShots = new MarkerListWrapper();
    protected MapContext mMapContext;
    protected Drawable mShotMarkerIcon;
    /**
     * mMarkers, mLines and both label arrays are parallel to mShots and get its size in init;
     * index i of mLines and mLinesLabels holds the segment ending at shot i, so index 0 of those
     * two stays empty.
     */
    private Marker[] mMarkers;
    private Polyline[] mLines;
    private Label[] mMarkerLabels;
    private Label[] mLinesLabels;
    private final GoogleMap mMap;
    private Drawable mPenaltyMarkerIcon;
    private Drawable mPuttMarkerIcon;
    private View mMapView;

    public ShotsDrawer(GoogleMap map, MapContext mapContext, View mapView) {
        mShotMarkerIcon = mapContext.getContext().getResources().getDrawable(R.drawable.shot_icon_gray);
        mPuttMarkerIcon = mapContext.getContext().getResources().getDrawable(R.drawable.shot_icon_green);
        mPenaltyMarkerIcon = mapContext.getContext().getResources().getDrawable(R.drawable.shot_icon_red);

        mMap = map;
        mMapContext = mapContext;
        mMapView = mapView;
    }

    /**
     * Must run after mShots is filled, because the array lengths are fixed here and the drawing
     * loops iterate over these lengths, not over mShots.
     */
    protected void init() {
        mMarkers = new Marker[mShots.size()];
        mMarkerLabels = new Label[mShots.size()];
        mLines = new Polyline[mShots.size()];
        mLinesLabels = new Label[mShots.size()];

        updateMarkers();
        updateLines();
    }

    /**
     * The shot icon is cast to BitmapDrawable to get its bitmap, so it must be one.
     */
    public void updateMarkers() {
        for (int i = 0; i < mMarkers.length; ++i) {
            final MarkerData data = mShots.get(i);
            if (data != null && i != getSelectedIndex()) {
                mMarkers[i] = mMap.addMarker(new MarkerOptions()
                        .position(data.getGeoPoint())
                        .icon(BitmapDescriptorFactory.fromBitmap(((BitmapDrawable)data.getMarkerIcon()).getBitmap()))
                        .anchor(0.5f, 0.5f));

                final String label = data.getTextLabel();
                // Only labels containing one of these substrings get a text label, and the match
                // is case-sensitive, so a label reading "Putt" would not get one.
                if (label != null && (label.contains("putt") || label.contains("penalt") || label.contains("stroke"))) {
                    mMarkerLabels[i] = new Label(mMap).setPosition(data.getGeoPoint())
                            .setTextSize(FONT_SIZE)
                            .setXOffset(OFFSET)
                            .setText(label)
                            .show();
                }
            }
        }
    }

    /**
     * On each call the old polyline at index i is removed and a new one is added, while an
     * existing caption is reused and moved. Segments exist only when there are at least two shots.
     */
    public void updateLines() {
        if (mShots.size() > 1) {
            final Projection projection = mMap.getProjection();
            // prevMarker is reassigned to the current shot in every branch, so at iteration i it
            // always holds the point of shot i-1.
            LatLng prevMarker = mShots.get(0).getGeoPoint();

            for (int i = 1; i < mLines.length; ++i) {
                final LatLng marker = mShots.get(i).getGeoPoint();

                if (mLines[i] != null) {
                    mLines[i].remove();
                    mLines[i] = null;
                }

                // The flag on the starting shot decides whether the segment is drawn; when it is
                // false, only the caption is hidden.
                if (!mShots.get(i-1).isShowLineFromHere()) {
                    prevMarker = marker;
                    hideLineLabel(i);
                } else if (i-1 != getSelectedIndex() && i != getSelectedIndex()) {
                    mLines[i] = mMap.addPolyline(new PolylineOptions().add(prevMarker, marker).width(3).color(Color.WHITE));

                    final LatLng pos = MapUtils.getLabelPosition(prevMarker, marker, mMapView, projection);
                    final double distance = MapUtils.distanceMeters(prevMarker, marker);
                    // Segments of 5 meters or less, an undefined distance, or no label position
                    // from MapUtils get no caption.
                    if (!Double.isNaN(distance)
                            && pos != null
                            && distance > 5d) {
                        String text = MapUtils.distanceStr(mMapContext, prevMarker, marker);
                        // The caption belongs to the shot the segment starts from: its club label,
                        // a space, then the formatted distance.
                        text = mShots.get(i - 1).getClubLabel() + " " + text;

                        // A reused label keeps its size, offsets and side; only its position, text
                        // and above/below choice from setLine change.
                        if (mLinesLabels[i] != null) {
                            mLinesLabels[i].setPosition(pos)
                                    .setText(text)
                                    .setLine(projection, prevMarker, marker)
                                    .show();
                        } else {
                            mLinesLabels[i] = new Label(mMap).setPosition(pos)
                                    .setTextSize(FONT_SIZE)
                                    .setText(text)
                                    .setXOffset(OFFSET)
                                    .setYOffset(OFFSET)
                                    .setPreferRight()
                                    .setLine(projection, prevMarker, marker)
                                    .show();
                        }
                    } else {
                        hideLineLabel(i);
                    }
                    prevMarker = marker;
                } else {
                    prevMarker = marker;
                    hideLineLabel(i);
                }
            }
        }
    }

    private void hideLineLabel(int i) {
        if (mLinesLabels[i] != null) {
            mLinesLabels[i].setVisible(false);
        }
    }

    /**
     * Caption placement and the above/below choice both depend on the projection, so a pan or zoom
     * needs the lines recomputed.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        updateLines();
    }

    /**
     * -1 matches no shot index, so updateMarkers and updateLines skip nothing.
     */
    protected int getSelectedIndex() {
        return -1;
    }

    @Override
    public void setService(GameRoundInterface service, int currentHoleIndex) {
        // Removes the previous hole's objects and empties mShots before deciding whether to
        // rebuild.
        clear();

        // A null service leaves the map empty after clear.
        if (service!= null && mShots.size() <= 0) {
            mShots = new MarkerListWrapper(service.getStrokes(currentHoleIndex), service.getHole(currentHoleIndex), mShotMarkerIcon, mPuttMarkerIcon, mPenaltyMarkerIcon, mMapContext);
            init(service, currentHoleIndex);
        }
    }

    /**
     * Receives the service and hole index but ignores both here; it only sizes the arrays and
     * draws.
     */
    protected void init(GameRoundInterface service, int currentHoleIndex) {
        init();
    }

    @Override
    public void clear() {
        mShots.clear();
        // mMarkers is null until init first runs; the other three arrays are created with it, so
        // this one check covers all four.
        if (mMarkers != null) {
            for (int i = 0; i < mMarkers.length; ++i) {
                if (mMarkers[i] != null) {
                    mMarkers[i].remove();
                    mMarkers[i] = null;
                }
                if (mMarkerLabels[i] != null) {
                    mMarkerLabels[i].remove();
                    mMarkerLabels[i] = null;
                }
                if (mLinesLabels[i] != null) {
                    mLinesLabels[i].remove();
                    mLinesLabels[i] = null;
                }
                if (mLines[i] != null) {
                    mLines[i].remove();
                    mLines[i] = null;
                }
            }
        }
    }
}
