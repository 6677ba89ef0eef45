/*
 * Measures the distance from one position to the front, the flag-or-middle point and the back of
 * the current hole's green. It formats each distance on request in the units given at construction
 * and the format chosen by the caller.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.utils.DistanceFormat;
import com.pelsatro.golfpad.utils.Utils;

/**
 * <p>Holds the distances to the green, computed once at construction.</p>
 */
public class GreenDistancesHolder {

    /**
     * Applied only when formatting, so the stored distances stay in the units that
     * GeoUtils.distance returns.
     */
    private final Units mUnits;
    /**
     * The zero start values are always overwritten by the constructor.
     */
    private double mFront = 0d;
    private double mMiddle = 0d;
    private double mBack = 0d;

    public GreenDistancesHolder(HoleCursor cursor, Units units, Position pos) {
        mUnits = units;
        mFront = GeoUtils.distance(pos, cursor.getFront());
        mMiddle = GeoUtils.distance(pos, cursor.getFlagOrMiddle());
        mBack = GeoUtils.distance(pos, cursor.getBack());
    }

    public String getFront(DistanceFormat format) {
        return Utils.getRoundedDistance(mFront, mUnits, format, false);
    }

    public String getMiddle(DistanceFormat format) {
        return Utils.getRoundedDistance(mMiddle, mUnits, format, false);
    }

    public String getBack(DistanceFormat format) {
        return Utils.getRoundedDistance(mBack, mUnits, format, false);
    }
}
