/*
 * Renders a trimmed text into a bitmap and places it on a Google map as a marker at a given
 * position. The setters only store values and return this for chaining. show() applies them by
 * removing any earlier marker and adding a new one, reusing the bitmap when it is large enough.
 * setPreferRight and setLine choose where the label sits: which edge is on the point, and whether
 * the label is above, below or centered on it.
 */
package com.pelsatro.golfpad.map.drawers.elements;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.text.TextPaint;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class Label {
    private static final float DEFAULT_TEXT_SIZE = 48;
    private static final int PADDING = 3;
    private final GoogleMap mMap;
    private LatLng mPosition;
    private String mText;
    private float mSize = DEFAULT_TEXT_SIZE;
    private int mYOffset = 0;
    private int mXOffset;
    private Marker mMarker;
    private boolean mVisible = true;
    private int mColor = Color.WHITE;
    private boolean mPreferRight = false;
    private Bitmap mBmp = null;
    /**
     * Null until setLine runs, or when a point could not be projected; the label is then centered
     * vertically.
     */
    private Boolean mTop;

    public Label(GoogleMap mapFragment) {
        mMap = mapFragment;
    }

    /**
     * Draws the text into a bitmap and places it on the map as a marker.
     * @return this
     */
    public Label show() {
        // Both setText and setPosition must have been called before show.
        if (mText == null || mPosition == null) {
            throw new IllegalArgumentException("Cannot show label without text or position");
        }

        if (mMarker != null) {
            mMarker.remove();
            mMarker = null;
        }
        // Text made only of whitespace trims to empty, so no marker is left after this call.
        if (mText.length() != 0) {
            TextPaint paintText = new TextPaint();
            paintText.setAntiAlias(true);
            paintText.setShadowLayer(2, 2, 2, Color.BLACK);
            paintText.setColor(mColor);
            paintText.setTextSize(mSize);

            Rect rectLabel = new Rect();
            paintText.getTextBounds(mText, 0, mText.length(), rectLabel);

            // Example: text bounds of 100 by 30 with both offsets at 10 give w 116 and h 46, and a
            // new bitmap of 126 by 56.
            int w = rectLabel.width() + 6 + mXOffset;
            int h = rectLabel.height() + 6 + mYOffset;
            // The bitmap is only replaced when it is too small, never shrunk, so after a longer
            // text it can be larger than needed.
            if (mBmp == null || mBmp.getWidth() < w || mBmp.getHeight() < h) {
                mBmp = Bitmap.createBitmap(w + 10, h + 10, Bitmap.Config.ARGB_4444);
            }
            Canvas canvas = new Canvas(mBmp);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // With preferRight the x offset becomes blank space on the left; the baseline sits at
            // the bounds height plus padding.
            canvas.drawText(mText, PADDING + (mPreferRight ? mXOffset : 0), rectLabel.height() + PADDING, paintText);

            // Anchors are fractions of the whole bitmap, which may be larger than this text needs.
            float usedW = Math.min(w + 10, mBmp.getWidth()) / (float) mBmp.getWidth();
            float usedH = Math.min(h + 10, mBmp.getHeight()) / (float) mBmp.getHeight();
            final float hAnchor;
            if (mPreferRight) {
                hAnchor = 0f;
            } else {
                // With a fresh bitmap usedW is 1, so the right edge is on the point; with a reused
                // 200-pixel-wide bitmap and w+10 of 126, usedW is 0.63, the right edge of the used
                // area.
                hAnchor = usedW;
            }
            // true puts the bottom of the used area on the point, raising the label above it;
            // false hangs the label below it.
            float anchorY = mTop == null ? 0.5f * usedH : mTop ? usedH : 0.0f;

            MarkerOptions markerOptions = new MarkerOptions()
                    .position(mPosition)
                    .icon(BitmapDescriptorFactory.fromBitmap(mBmp))
                    .visible(mVisible)
                    .anchor(hAnchor, anchorY);
            mMarker = mMap.addMarker(markerOptions);
        }
        return this;
    }

    public Label setLine(Projection projection, LatLng fromGeoPoint, LatLng toGeoPoint) {
        Point from = projection.toScreenLocation(fromGeoPoint);
        Point to = projection.toScreenLocation(toGeoPoint);

        // After the swap, from is the upper point on screen. The label goes above when the line
        // descends toward the preferred side, for example down-right with preferRight; equal x
        // always gives below. setPreferRight must come before setLine to count.
        if (from != null && to != null) {
            if (from.y > to.y) {
                Point p = from;
                from = to;
                to = p;
            }
            mTop = (from.x < to.x && mPreferRight) || (from.x > to.x && !mPreferRight);
        } else {
            mTop = null;
        }

        return this;
    }

    /**
     * set label text
     */
    public Label setText(String text) {
        // text must not be null, since it is trimmed.
        mText = text.trim();
        return this;
    }

    /**
     * set label position
     */
    public Label setPosition(LatLng position) {
        mPosition = position;
        return this;
    }

    public Label setTextSize(float size) {
        mSize = size;
        return this;
    }

    public Label setXOffset(int xOffset) {
        mXOffset = xOffset;
        return this;
    }

    public Label setYOffset(int yOffset) {
        mYOffset = yOffset;
        return this;
    }

    /**
     * Dropping the bitmap makes the next show() allocate a fresh one.
     */
    public void remove() {
        if (mMarker != null) {
            mMarker.remove();
            mMarker = null;
        }
        mBmp = null;
    }

    /**
     * The flag is also used for markers that later show() calls create.
     */
    public Label setVisible(boolean visible) {
        mVisible = visible;
        if (mMarker != null) {
            mMarker.setVisible(visible);
        }
        return this;
    }

    public Label setColor(int color) {
        mColor = color;
        return this;
    }

    public Label setPreferRight() {
        mPreferRight = true;
        return this;
    }
}
