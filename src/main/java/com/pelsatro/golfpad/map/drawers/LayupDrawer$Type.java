/*
 * Three layup marker kinds. Each carries the preference-name prefix used to build its settings
 * keys, a default distance used when none is saved, and its marker drawable.
 */
package com.pelsatro.golfpad.map.drawers;

import com.pelsatro.golfpad.R;

public enum LayupDrawer$Type {
    FIRST("First", 100, R.drawable.marker_red),
    SECOND("Second", 150, R.drawable.marker_white),
    THIRD("Third", 200, R.drawable.marker_blue);

    public final String mPrefName;
    public final int mDefaultDist;
    public final int mResId;

    LayupDrawer$Type(String prefName, int defaultDist, int resID) {
        this.mPrefName = prefName;
        this.mDefaultDist = defaultDist;
        this.mResId = resID;
    }
}
