/*
 * Decides whether one stroke's measured distance may count toward club statistics. An explicit
 * include or exclude setting on the stroke decides first, and a following penalty stroke rules it
 * out. Otherwise an accepted distance range is chosen by club type.
 */
package com.pelsatro.golfpad.clubr12n;

import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.utils.Utils;

import java.util.List;

public class ShotDistanceFilter {
	// Accepted shot distance range for clubs other than drivers and woods.
	private static final int MIN_SHOT_DISTANCE = 35;
	private static final int MAX_SHOT_DISTANCE = 300;
	// Accepted shot distance range for drivers and woods.
	private static final int MAX_D_W_SHOT_DISTANCE = 400;
	private static final int MIN_D_W_SHOT_DISTANCE = 50;
	// Upper limit for shots explicitly included in stats.
	public static final double MAX_SHOT_LENGTH = 600.0;

    public static boolean includeShotInStats(List<Stroke> strokes, int index, double distance) {
        // An index past the end of the list never counts.
        if (strokes.size() <= index) {
            return false;
        }
        Stroke stroke = strokes.get(index);
        Stroke.StatsState included = stroke.getInStats();
        if (included == Stroke.StatsState.INCLUDE || included == Stroke.StatsState.AUTO_INCLUDE) {
            // Even included strokes need a distance between 0 and 600 m.
            return Utils.inRange(distance, 0.0, MAX_SHOT_LENGTH);
        }
        if (included == Stroke.StatsState.EXCLUDE || included == Stroke.StatsState.AUTO_EXCLUDE) {
            return false;
        }

        if (Utils.isNextShotTypeOf(Stroke.StrokeType.PENALTY, strokes, index)) {
            return false;
        }

        Club.ClubType ctype = stroke.getClub().getType();
        if (ctype == Club.ClubType.PUTTER) {
            // Putters accept any distance that is not NaN.
            return !Double.isNaN(distance);
        }
        // Relies on enum declaration order: every type declared from DRIVER through WOOD_9 gets
        // the 50 to 400 m range.
        if (ctype.ordinal() >= Club.ClubType.DRIVER.ordinal() &&
                ctype.ordinal() <= Club.ClubType.WOOD_9.ordinal()) {
            return Utils.inRange(distance, MIN_D_W_SHOT_DISTANCE, MAX_D_W_SHOT_DISTANCE);
        }

        return Utils.inRange(distance, MIN_SHOT_DISTANCE, MAX_SHOT_DISTANCE);
    }
}
