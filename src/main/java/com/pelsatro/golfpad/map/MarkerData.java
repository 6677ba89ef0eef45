/*
 * Mutable holder for one map marker: its icon, position, text and club labels, whether a line is
 * drawn from it, and whether it stands for putts. MarkerListWrapper builds one per marker and
 * fills every field through the setters; a field left unset keeps Java's default of null or false.
 */
package com.pelsatro.golfpad.map;

import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.LatLng;

public class MarkerData {
    private Drawable mMarkerIcon;
    private LatLng mGeoPoint;
    private String mTextLabel;
    private String mClubLabel;
    /**
     * Copied from the marker details; false when a non-penalty stroke without a position followed
     * this marker.
     */
    private boolean mShowLineFromHere;
    private boolean isPutt;

    public MarkerData(Drawable mMarkerIcon) {
        this.mMarkerIcon = mMarkerIcon;
    }

    public void setGeoPoint(LatLng mGeoPoint) {
        this.mGeoPoint = mGeoPoint;
    }

    public LatLng getGeoPoint() {
        return this.mGeoPoint;
    }

    public void setMarkerIcon(Drawable mMarkerIcon) {
        this.mMarkerIcon = mMarkerIcon;
    }

    public Drawable getMarkerIcon() {
        return this.mMarkerIcon;
    }

    public void setTextLabel(String mTextLabel) {
        this.mTextLabel = mTextLabel;
    }

    public String getTextLabel() {
        return this.mTextLabel;
    }

    public String getClubLabel() {
        return this.mClubLabel;
    }

    public void setClubLabel(String mClubLabel) {
        this.mClubLabel = mClubLabel;
    }

    public boolean isShowLineFromHere() {
        return mShowLineFromHere;
    }

    public void setShowLineFromHere(boolean showLineFromHere) {
        this.mShowLineFromHere = showLineFromHere;
    }

    public boolean isPutt() {
        return isPutt;
    }

    public void setPutt(boolean putt) {
        isPutt = putt;
    }
}
