/*
 * Keeps a draggable target marker on the map with up to two measured segments, one from a second
 * point to the target and one from the target to a first point, each in the given color with a
 * distance label. Two markers share the target position: the draggable icon, and a dragged icon
 * hidden until a drag starts. The drag callbacks swap their visibility and shift both up on
 * screen. Every change goes through update, which trims each segment so it stops at the edge of
 * whichever icon is showing. setTarget must be called before the drag callbacks or getPosition.
 */
package com.pelsatro.golfpad.map.drawers.elements;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.pelsatro.golfpad.map.MapContext;
import com.pelsatro.golfpad.map.MapUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class DraggableMarker {
    private static final int OFFSET = 5;
    final private static float TEXT_SIZE = 40f;
    private static final int LINES_COUNT = 2;
    private final BitmapDrawable mTargetIcon;
    private final BitmapDrawable mTargetDraggedIcon;
    private final GoogleMap mMap;
    private final View mMapView;
    private MapContext mMapContext;
    private final int mColor;
    /**
     * Either point may stay null; a null endpoint yields no segment and a hidden label on that
     * side.
     */
    private LatLng mFirstPoint = null;
    private LatLng mSecondPoint = null;
    /**
     * Index 0 holds the segment from mSecondPoint to the target, index 1 the one from the target
     * to mFirstPoint.
     */
    private Polyline[] mLines = new Polyline[LINES_COUNT];
    private Label[] mLabels = new Label[LINES_COUNT];
    private Marker mMarker;
    private Marker mDraggedMarker;

    public DraggableMarker(GoogleMap map, MapContext mapContext, View mapView, int id, int draggedId, int lineColor) {
        mMap = map;
        mMapContext = mapContext;
        mMapView = mapView;
        mColor = lineColor;

        final Resources res = mapContext.getContext().getResources();
        mTargetIcon = (BitmapDrawable) res.getDrawable(id);
        mTargetDraggedIcon = (BitmapDrawable) res.getDrawable(draggedId);
    }

    /**
     * The first call creates both markers at latLng; later calls move only the draggable marker,
     * and correctDraggedMarkerPosition positions the other one during drags.
     */
    public void setTarget(LatLng latLng) {
        if (mMarker == null) {
            // For both icons, the point a quarter of the way down the icon sits on the position.
            mMarker = mMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(mTargetIcon.getBitmap()))
                    .draggable(true)
                    .anchor(0.5f, 0.25f)
            );

            mDraggedMarker = mMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .anchor(0.5f, 0.25f)
                    .icon(BitmapDescriptorFactory.fromBitmap(mTargetDraggedIcon.getBitmap()))
            );
            mDraggedMarker.setVisible(false);
        }
        else {
            mMarker.setPosition(latLng);
        }

        update();
    }

    public void setSecondPoint(LatLng latLng) {
        mSecondPoint = latLng;
        update();
    }

    public void setFirstPoint(LatLng latLng) {
        mFirstPoint = latLng;
        update();
    }

    /**
     * Does nothing until setTarget has created the marker.
     */
    public void update() {
        if (mMarker != null) {
            updateLines(mMap.getProjection(), mMarker.getPosition());
        }
    }

    private void updateLines(Projection projection, LatLng targetPoint) {
        int padding;
        // While dragging, the normal marker is hidden, so the dragged icon's width sets the gap.
        // The gap is half the icon width less 3 pixels: a 40-pixel icon leaves 17 pixels between
        // line end and target.
        if (mMarker.isVisible()) {
            padding = mTargetIcon.getIntrinsicWidth()/2 - 3;
        } else {
            padding = mTargetDraggedIcon.getIntrinsicWidth()/2 - 3;
        }

        LatLng first = mSecondPoint;
        // Segment 0 is padded only at the target end and segment 1 only at the target start, so
        // the lines stop at the icon but reach the other points.
        List<LatLng> linePoints = getLinePoints(first, targetPoint, 0, padding);
        updateLine(0, linePoints);
        // The distance and the label side use the real endpoints, while the label position uses
        // the trimmed points.
        updateLabel(projection, 0, first, targetPoint, linePoints.toArray(new LatLng[linePoints.size()]));

        first = targetPoint;
        linePoints = getLinePoints(first, mFirstPoint, padding, 0);
        updateLine(1, linePoints);
        updateLabel(projection, 1, first, mFirstPoint, linePoints.toArray(new LatLng[linePoints.size()]));
    }

    /**
     * Fewer than two points hides an existing line instead of removing it, so it can be shown
     * again with new points.
     */
    private void updateLine(int lineNumber, List<LatLng> linePoints) {
        if (linePoints.size() < 2) {
            if (mLines[lineNumber] != null) {
                mLines[lineNumber].setVisible(false);
            }
        } else if (mLines[lineNumber] == null) {
            mLines[lineNumber] = mMap.addPolyline(new PolylineOptions().addAll(linePoints).color(mColor).width(3));
        } else {
            mLines[lineNumber].setVisible(true);
            mLines[lineNumber].setPoints(linePoints);
        }
    }

    /**
     * Returns two points or none: none when an endpoint is null, when the points are no farther
     * apart on screen than the padding allows, or when the projection cannot map a shifted point
     * back.
     */
    private List<LatLng> getLinePoints(LatLng one, LatLng two, int padStart, int padEnd) {
        final ArrayList<LatLng> points = new ArrayList<LatLng>();
        if (one != null && two != null) {
            final Projection projection = mMap.getProjection();
            Point p1 = projection.toScreenLocation(one);
            Point p2 = projection.toScreenLocation(two);
            // length gives squared pixels, compared with the sum of the squared paddings; with
            // padStart 0 and padEnd 17 the points must be more than 17 pixels apart.
            if (length(p1, p2) > padStart * padStart + padEnd * padEnd) {
                // ps1 is p1 moved toward p2 by padStart pixels; ps2 is p2 moved toward p1 by
                // padEnd pixels.
                int[] ps1 = getMarkerOffsetPoint(p2, p1, padStart);
                int[] ps2 = getMarkerOffsetPoint(p1, p2, padEnd);
                LatLng lp1 = projection.fromScreenLocation(new Point(ps1[0], ps1[1]));
                LatLng lp2 = projection.fromScreenLocation(new Point(ps2[0], ps2[1]));
                if (lp1 != null && lp2 != null) {
                    points.add(lp1);
                    points.add(lp2);
                }
            }
        }
        return points;
    }

    private void updateLabel(Projection projection, int labelNumber, LatLng one, LatLng two, LatLng[] points) {
        final double distance = MapUtils.distanceMeters(one, two);
        // Segments of 5 meters or less, or with an undefined distance, get no label.
        if (Double.isNaN(distance) || distance <= 5d) {
            hideLabel(labelNumber);
        } else if (points.length == 2) {
            String text = MapUtils.distanceStr(mMapContext, one, two);
            final LatLng pos = MapUtils.getLabelPosition(points[0], points[1], mMapView, projection);
            if (pos == null) {
                hideLabel(labelNumber);
            } else if (mLabels[labelNumber] == null) {
                mLabels[labelNumber] = new Label(mMap).setPosition(pos)
                        .setText(text)
                        .setTextSize(TEXT_SIZE)
                        .setXOffset(OFFSET)
                        .setYOffset(OFFSET)
                        .setColor(mColor)
                        .setLine(projection, one, two)
                        .show();
            } else {
                // hideLabel cleared the label's visible flag and show() builds the marker with
                // that flag, so visibility is set back on before showing.
                mLabels[labelNumber].setText(text)
                        .setPosition(pos)
                        .setVisible(true)
                        .setLine(projection, one, two)
                        .show();
            }
        } else {
            hideLabel(labelNumber);
        }
    }

    private void hideLabel(int labelNumber) {
        if (mLabels[labelNumber] != null) {
            mLabels[labelNumber].setVisible(false);
        }
    }

    /**
     * Returns the squared distance without a square root: (0,0) and (3,4) give 25.
     */
    private int length(Point p1, Point p2) {
        return (p1.x - p2.x)*(p1.x - p2.x) + (p1.y - p2.y)*(p1.y - p2.y);
    }

    /**
     * Runs on every drag event. Each call moves both markers up from the draggable marker's
     * current position by a quarter of the dragged icon's height in screen pixels, keeps the old
     * position when the projection returns null, then redraws the segments.
     */
    private void correctDraggedMarkerPosition() {
        final Projection projection = mMap.getProjection();

        final LatLng oldPos = mMarker.getPosition();

        Point p = projection.toScreenLocation(oldPos);
        p.y -= mTargetDraggedIcon.getIntrinsicHeight()/4;
        LatLng newPos = projection.fromScreenLocation(p);
        if (newPos == null) {
            newPos = oldPos;
        }
        mMarker.setPosition(newPos);
        mDraggedMarker.setPosition(newPos);

        update();
    }

    /**
     * mMarker and mDraggedMarker are used without null checks here, so the drag callbacks need an
     * active marker.
     */
    public void onDragStart() {
        mMarker.setVisible(false);
        mDraggedMarker.setVisible(true);

        correctDraggedMarkerPosition();
    }

    public void onDrag() {
        correctDraggedMarkerPosition();
    }

    public void onDragEnd() {
        mMarker.setVisible(true);
        mDraggedMarker.setVisible(false);

        correctDraggedMarkerPosition();
    }

    /**
     * The two endpoints are kept, so a later setTarget draws both segments against them again.
     */
    public void clear() {
        if (mMarker != null) {
            mMarker.remove();
            mMarker = null;
        }
        if (mDraggedMarker != null) {
            mDraggedMarker.remove();
            mDraggedMarker = null;
        }

        for (int i = 0; i < LINES_COUNT; ++i) {
            if (mLines[i] != null) {
                mLines[i].remove();
                mLines[i] = null;
            }
            if (mLabels[i] != null) {
                mLabels[i].remove();
                mLabels[i] = null;
            }
        }
    }

    /**
     * Only the draggable marker matches; the dragged-icon marker does not.
     */
    public boolean isMarker(Marker marker) {
        return marker.equals(mMarker);
    }

    public boolean isActive() {
        return mMarker != null;
    }

    public LatLng getPosition() {
        return mMarker.getPosition();
    }

    /**
     * Returns the point padding pixels from `to`, along the line toward `from`. alfa gives the
     * direction, the absolute cosine and sine give the x and y steps, and the coordinate
     * comparisons choose their signs. For example, from (0,0), to (30,40) and padding 10 give
     * steps 6 and 8 and the result (24,32). On a vertical line the division by zero makes atan
     * return ±π/2, so only y changes; the int casts truncate toward zero.
     */
    public static int[] getMarkerOffsetPoint(Point from,  Point to, int padding) {
        final double alfa = Math.atan((double) (from.y - to.y)/(from.x - to.x));
        int sizes[] = new int[] {
                (int) Math.abs(padding * Math.cos(alfa)),
                (int) Math.abs(padding * Math.sin(alfa))
        };

        if (from.x < to.x) {
            sizes[0] = to.x - sizes[0];
        } else {
            sizes[0] = to.x + sizes[0];
        }

        if (from.y < to.y) {
            sizes[1] = to.y - sizes[1];
        } else {
            sizes[1] = to.y + sizes[1];
        }

        return sizes;
    }
}
