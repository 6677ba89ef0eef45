package support;

import com.pelsatro.golfpad.location.Units;

import elevationui.ElevationShowHelper;

/** The elevation graph's settings. */
public final class RsopHelper {
    private RsopHelper() {
    }

    /** Metric units: the graph's lines are 30 apart (100 otherwise), as on the map settings screen. */
    public static boolean isFastMode(ElevationShowHelper helper) {
        return helper.getUnits() == Units.METERS;
    }
}
