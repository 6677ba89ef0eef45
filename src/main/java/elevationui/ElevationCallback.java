package elevationui;

import com.pelsatro.golfpad.elevation.ElevationCurve;

/** Takes the elevations read for the hole to the map's graph, on the UI thread. */
public final class ElevationCallback {
    private final ElevationShowHelper mHelper;

    public ElevationCallback(ElevationShowHelper helper) {
        mHelper = helper;
    }

    public void onLoaded(ElevationCurve hole, ElevationCurve profile) {
        mHelper.getThreadMixinDelegate().runOnUiThread(() -> mHelper.onElevations(hole, profile));
    }
}
