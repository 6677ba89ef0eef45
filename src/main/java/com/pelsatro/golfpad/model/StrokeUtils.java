/*
 * Static helpers that interpret a hole's stroke list. They decide whether a shot counts in
 * statistics, measure a shot's distance to where it ended, resolve lie types and club types, and
 * edit lie types inside a HolePlay builder. Most helpers read flag, green, fairway and stroke data
 * through a HoleCursor. Distance helpers find a shot's end point by scanning forward past penalty
 * strokes, with the flag as the fallback. Lie-type helpers fall back from a stored type to a
 * computed one, and getLieTypes builds the list of lie types a stroke may be given.
 */
package com.pelsatro.golfpad.model;

import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.StrokeOrBuilder;
import com.pelsatro.golfpad.utils.DistanceFormat;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class StrokeUtils {
    // Defines maximum possible stroke distance
    public static final double MAX_SHOT_LENGTH = 600;

    /**
     * Distance windows for stats inclusion: the 35–300 pair applies to clubs outside the
     * DRIVER..WOOD_9 ordinal span, and the 50–400 pair applies to clubs inside it.
     */
    private static final int MIN_SHOT_DISTANCE = 35, MAX_SHOT_DISTANCE = 300,
            MIN_D_W_SHOT_DISTANCE = 50, MAX_D_W_SHOT_DISTANCE = 400;
    /**
     * Multiplier on the larger of the front-to-middle and back-to-middle green distances; the
     * product is the on-green radius used by isOnGreen.
     */
    private static final float GREEN_PADDING_COEFF = 1.5f;

    /**
     * Radius around the green middle, in the units GeoUtils.distance returns, within which
     * isCloseToGreen reports true.
     */
    private static final float CLOSE_TO_GREEN_THRESHOLD = 150;

    /**
     * Decides whether the shot at index counts in statistics. An explicit or auto include/exclude
     * state on the stroke wins. Otherwise a directly following penalty stroke excludes the shot,
     * putters only need a non-NaN distance, and other clubs must fall in a club-dependent window.
     * An index past the end of the list gives false.
     */
    public static boolean includeShotInStats(List<Stroke> strokeList, int index, double distance) {
        if (strokeList.size() <= index)
            return false;
        Stroke stroke = strokeList.get(index);
        Stroke.StatsState inStats = stroke.getInStats();
        // An included stroke must still lie within 0..MAX_SHOT_LENGTH, so a distance of 650 is
        // rejected even when the stroke is marked INCLUDE.
        if (inStats == Stroke.StatsState.INCLUDE || inStats == Stroke.StatsState.AUTO_INCLUDE)
            return Utils.inRange(distance, 0, MAX_SHOT_LENGTH);
        else if (inStats == Stroke.StatsState.EXCLUDE || inStats == Stroke.StatsState.AUTO_EXCLUDE)
            return false;

        // Reached only when the stroke has no include or exclude state set.
        if (isNextShotTypeOf(Stroke.StrokeType.PENALTY, strokeList, index))
            return false;

        Club.ClubType type = stroke.getClub().getType();
        if (type == Club.ClubType.PUTTER)
            return !Double.isNaN(distance);
        // Relies on enum declaration order: DRIVER through WOOD_9 get the long window, and
        // anything ordered before or after gets the shorter one. At 320, a club outside that span
        // is rejected while one inside it passes.
        if (type.ordinal() < Club.ClubType.DRIVER.ordinal() || type.ordinal() > Club.ClubType.WOOD_9.ordinal())
            return Utils.inRange(distance, MIN_SHOT_DISTANCE, MAX_SHOT_DISTANCE);

        return Utils.inRange(distance, MIN_D_W_SHOT_DISTANCE, MAX_D_W_SHOT_DISTANCE);
    }

    /**
     * Formats the distance from the stroke's GPS position to the next shot position. It returns an
     * empty string for index -1, an index past the last stroke, a stroke without GPS state, or no
     * next position. Putts use the rounding overload with 1; other shots use four-digit format
     * with false as the last flag.
     */
    public static String getStrokeDistanceNoFeets(RoundContainer rc, int holeIndex, int strokeIndex, Units units) {
        HoleCursor hc = rc.getOwnerHoleCursor(holeIndex);
        if (strokeIndex == -1 || strokeIndex > hc.getStrokeCount() - 1) {
            return "";
        }
        Stroke stroke = hc.getStroke(strokeIndex);
        if (!stroke.hasGpsState()) {
            return "";
        }
        Position nextGpsShotPosition = hc.getNextGpsShotPosition(strokeIndex);
        if (nextGpsShotPosition != null) {
            double distance = GeoUtils.distance(nextGpsShotPosition, stroke.getGpsState().getPos());
            if (isPuttOrPutter(stroke)) {
                return Utils.getRoundedDistance(distance, units, 1);
            }
            return Utils.getRoundedDistance(distance, units, DistanceFormat.FOUR_DIGITS, false);
        }
        return "";
    }

    /**
     * Same lookup as getStrokeDistanceNoFeets, but it takes the HoleCursor directly and returns
     * null instead of an empty string. Putts are converted through the elevation helpers and get
     * elevation units appended; other shots use four-digit distance formatting with true as the
     * last flag.
     */
    public static String getStrokeDistance(HoleCursor hc, int strokeIndex,
                                           Units units) {
        if (strokeIndex == -1 || strokeIndex > hc.getStrokeCount() - 1)
            return null;
        Stroke stroke = hc.getStroke(strokeIndex);
        if (!stroke.hasGpsState())
            return null;
        Position nextPos = hc.getNextGpsShotPosition(strokeIndex);
        if (nextPos == null)
            return null;
        double distance = GeoUtils.distance(nextPos, stroke.getGpsState().getPos());
        if (stroke.getType() == Stroke.StrokeType.PUTT || stroke.getClub().getType() == Club.ClubType.PUTTER) {
            return Utils.getRoundedValue(Utils.getElevation(distance, units), DistanceFormat.FOUR_DIGITS) + Utils
                    .getElevationUnits(units);
        }
        return Utils.getRoundedDistance(distance, units, DistanceFormat.FOUR_DIGITS, true);
    }

    /**
     * A null list counts as having no GPS shots.
     */
    public static boolean hasGPSShots(List<Stroke> strokeList) {
        if (strokeList == null)
            return false;
        for (Stroke stroke : strokeList) {
            if (stroke.hasGpsState())
                return true;
        }
        return false;
    }

    /**
     * Derives a lie type for the stroke at index without reading its stored lie. An index equal to
     * the list size means the spot after the last stroke: FLAG, unless the ball was picked up.
     * Checks run in this order: penalty, regular stroke with a putter (FAIRWAY), putt or other
     * putter stroke (GREEN), no GPS (UNKNOWN_TYPE), first stroke (TEESHOT), then fairway status.
     */
    public static Stroke.LieType calcShotLieType(HoleCursor hc, int index) {
        List<Stroke> strokeList = hc.getStrokeList();
        if (index < 0) {
            return Stroke.LieType.UNKNOWN_TYPE;
        }
        if (index == strokeList.size()) {
            if (hc.isBallPickedUp()) {
                return Stroke.LieType.UNKNOWN_TYPE;
            }
            return Stroke.LieType.FLAG;
        }
        if (index > strokeList.size()) {
            return Stroke.LieType.UNKNOWN_TYPE;
        }
        Stroke stroke = strokeList.get(index);
        if (stroke.getType() == Stroke.StrokeType.PENALTY) {
            return Stroke.LieType.PENALTIES;
        }
        // Must stay before isGreenType, which also matches putters, so that a regular stroke
        // played with a putter is FAIRWAY and not GREEN.
        if (stroke.getType().equals(Stroke.StrokeType.REGULAR) && (stroke.getClub().getType().equals(Club.ClubType.PUTTER))) {
            return Stroke.LieType.FAIRWAY;
        }
        if (isGreenType(stroke, hc.getGreen())) {
            return Stroke.LieType.GREEN;
        }
        if (!stroke.hasGpsState()) {
            return Stroke.LieType.UNKNOWN_TYPE;
        }
        if (index == 0) {
            return Stroke.LieType.TEESHOT;
        }
        // The second stroke takes the hole's recorded fairway result, while later strokes use the
        // auto-detected value for their index. Any value other than HIT maps to ROUGH.
        HolePlay.FairwayHitType fairwayHit = index == 1 ? hc.getFairwayStatus().getHitType() : hc.getAutoDetectedFairway(index);
        if (fairwayHit == HolePlay.FairwayHitType.HIT) {
            return Stroke.LieType.FAIRWAY;
        } else {
            return Stroke.LieType.ROUGH;
        }
    }

    private static boolean isGreenType(Stroke stroke, Green green) {
        return isPuttOrPutter(stroke);
    }

    /**
     * Returns the stored lie type, with the same past-the-end FLAG rule as calcShotLieType. A hole
     * index of 18 or more, or a stroke index beyond one past the last stroke, gives UNKNOWN_TYPE.
     * A stored AUTO_TYPE is replaced by calcShotLieType only when calcAutoType is false; when it
     * is true, AUTO_TYPE is returned unchanged.
     */
    public static Stroke.LieType getShotLieType(HoleCursor holeCursor, int index, boolean calcAutoType) {
        if (holeCursor.getIndex() >= 18 || index > holeCursor.getStrokeCount()) {
            return Stroke.LieType.UNKNOWN_TYPE;
        }
        if (index == holeCursor.getStrokeCount()) {
            if (holeCursor.isBallPickedUp()) {
                return Stroke.LieType.UNKNOWN_TYPE;
            }
            return Stroke.LieType.FLAG;
        }
        Stroke stroke = holeCursor.getStroke(index);
        Stroke.LieType lieType = stroke.getLieType();
        if (lieType == Stroke.LieType.AUTO_TYPE && !calcAutoType) {
            return calcShotLieType(holeCursor, index);
        }
        return lieType;
    }

    /**
     * Putts report PUTTER whatever club is recorded. Unlike getShotLieType, an index equal to the
     * stroke count is out of range here and gives UNKNOWN.
     */
    public static Club.ClubType getShotClubType(HoleCursor hc, int index) {
        if (hc.getIndex() >= 18 || index >= hc.getStrokeCount()) {
            return Club.ClubType.UNKNOWN;
        }
        Stroke stroke = hc.getStroke(index);
        if (isPuttOrPutter(stroke)) {
            return Club.ClubType.PUTTER;
        }
        return stroke.getClub().getType();
    }

    /**
     * Falls back to the hole middle whenever the cursor says the flag position is not correct.
     */
    public static Position getFlagOrMiddlePosition(HoleCursor hc) {
        return hc.isFlagPositionCorrect() ? hc.getFlag() : hc.getMiddle();
    }

    public static boolean isPuttOrPutter(StrokeOrBuilder stroke) {
        return stroke.getType() == Stroke.StrokeType.PUTT || stroke.getClub().getType() == Club.ClubType.PUTTER;
    }

    /**
     * Scorecard-entered strokes never count as positioned, even when their GPS state carries a
     * position.
     */
    public static boolean shotHasPosition(Stroke stroke) {
        return stroke.getSource() != Stroke.StrokeSource.SCORECARD && stroke.getGpsState().hasPos();
    }

    /**
     * Finds where the shot at index ended by scanning forward and skipping only penalty strokes.
     * The first positioned stroke wins. An unpositioned putt after a non-putt shot gives the
     * approximate flag, and any other unpositioned non-penalty stroke gives null. Running off the
     * end gives the flag. Example: for [tee, penalty, approach with GPS], index 0 returns the
     * approach position.
     */
    public static Position getNextGpsShotPosition(HoleCursor hc, List<Stroke> strokeList, int index) {
        int size = strokeList.size();
        Stroke current = strokeList.get(index);
        boolean isPutt = isPuttOrPutter(current);
        for (int i = index + 1; i < size; i++) {
            Stroke stroke = strokeList.get(i);
            if (shotHasPosition(stroke)) {
                return stroke.getGpsState().getPos();
            }
            // Applies only when the shot being measured is not a putt; from a putt, an
            // unpositioned following putt falls through to the null return.
            if (stroke.getType().equals(Stroke.StrokeType.PUTT) && !isPutt) {
                return hc.getFlagApprox();
            }
            if (!stroke.getType().equals(Stroke.StrokeType.PENALTY)) {
                return null;
            }
        }
        return hc.getFlag();
    }

    // Returns the index of the next stroke with a position, or a negative code when there is none
    public static int getNextStrokeWithPos(List<Stroke> strokeList, int index) {
        // Mirrors getNextGpsShotPosition but returns indices. -1 stands where that method gives
        // the approximate flag, -2 where a putt runs off the end, and -3 otherwise. Only the PUTT
        // type counts as a putt here, not a putter club.
        int size = strokeList.size();
        boolean isPutt = strokeList.get(index).getType() == Stroke.StrokeType.PUTT;
        for (int i = index + 1; i < size; i++) {
            Stroke stroke = strokeList.get(i);
            if (shotHasPosition(stroke)) {
                return i;
            }
            if (stroke.getType().equals(Stroke.StrokeType.PUTT) && !isPutt) {
                return -1;
            }
            if (!stroke.getType().equals(Stroke.StrokeType.PENALTY)) {
                return -3;
            }
        }
        if (isPutt) {
            return -2;
        }
        return -3;
    }

    /**
     * Reads the round's per-hole flag list; a missing entry, a null entry or an entry without
     * latitude gives null.
     */
    public static Position getFlagPosition(RoundContainer rc, int index) {
        List<Position> flagPos = rc.getFlagPositionList();
        if (flagPos.size() <= index) {
            return null;
        }
        Position ret = flagPos.get(index);
        if (ret == null || !ret.hasLat()) {
            return null;
        }
        return ret;
    }

    /**
     * Compares the distance to the green middle only; a null position or green gives false.
     */
    public static boolean isCloseToGreen(Position position, Green green) {
        if (position != null && green != null) {
            return GeoUtils.distance(position, green.getMiddle()) < CLOSE_TO_GREEN_THRESHOLD;
        }
        return false;
    }

    /**
     * The radius is 1.5 times the larger of the front and back distances to the middle. With front
     * 10 and back 14, the radius is 21, so a point 20 from the middle counts as on the green.
     */
    public static boolean isOnGreen(Position position, Green green) {
        if (position == null || green == null) {
            return false;
        }
        double frontMiddle = GeoUtils.distance(green.getFront(), green.getMiddle());
        double backMiddle = GeoUtils.distance(green.getBack(), green.getMiddle());
        return GeoUtils.distance(position, green.getMiddle()) < Math.max(frontMiddle, backMiddle) * GREEN_PADDING_COEFF;
    }

    /**
     * When the flag is marked correct and onGreenOnly is set, the flag is returned as is.
     * Otherwise a non-null flag still wins. Without one, the last PUTT stroke's position is used,
     * or the hole middle when that putt has no position or there is no putt.
     */
    public static Position getFlagApproximatePosition(HoleCursor hc, boolean onGreenOnly) {
        Position flag = hc.getFlag();
        if (!hc.isFlagPositionCorrect() || !onGreenOnly) {
            if (flag != null) {
                return flag;
            }
            List<Stroke> strokeList = hc.getStrokeList();
            int index = (strokeList.size() - 1);
            while (index >= 0) {
                Stroke stroke = strokeList.get(index);
                if (stroke.getType() == Stroke.StrokeType.PUTT) {
                    if (stroke.hasGpsState() && stroke.getGpsState().hasPos()) {
                        return stroke.getGpsState().getPos();
                    }
                    return hc.getMiddle();
                }
                --index;
            }
            return hc.getMiddle();
        }
        return flag;
    }

    /**
     * Skips penalty strokes; gives null when only penalties, or nothing, follow index.
     */
    public static Stroke getNextStroke(List<Stroke> strokeList, final int index) {
        final int size = strokeList.size();
        for (int i = index + 1; i < size; i++) {
            Stroke stroke = strokeList.get(i);
            if (!stroke.getType().equals(Stroke.StrokeType.PENALTY)) {
                return stroke;
            }
        }
        return null;
    }

    /**
     * Looks only at the stroke directly after shotIndex, without skipping penalties.
     */
    public static boolean isNextShotTypeOf(Stroke.StrokeType type, List<Stroke> strokeList, int shotIndex) {
        int nextIndex = shotIndex + 1;
        return nextIndex < strokeList.size() && strokeList.get(nextIndex).getType().equals(type);
    }

    /**
     * The boolean turns FAIRWAY into Fringe. Lie types without a case, such as UNKNOWN_TYPE, give
     * an empty string.
     */
    public static String getShotLieTypeName(Stroke.LieType lieType, boolean isChipingShot) {
        switch (lieType) {
            case TEESHOT:
                return "Tee";
            case FAIRWAY:
                if (isChipingShot)
                    return "Fringe";
                return "Fairway";
            case ROUGH:
                return "Rough";
            case FLAG:
                return "Holed";
            case PENALTIES:
                return "Penalty";
            case SAND:
                return "Sand";
            case RECOVERY:
                return "Recovery";
            case GREEN:
                return "Green";
            case AUTO_TYPE:
                return "Auto";
        }
        return "";
    }

    /**
     * Applies a fairway result and a sand flag to a hole builder, and only when there are at least
     * two strokes. Stroke 1 gets FAIRWAY for HIT, AUTO_TYPE for AUTO, and otherwise ROUGH unless
     * it is already SAND. The new sand flag is then compared with the builder's current one:
     * clearing it resets every SAND stroke to AUTO_TYPE, and setting it marks one stroke as SAND.
     */
    public static void overrideLieType(HolePlay.Builder holeBuilder, HolePlay.FairwayHitType fairwayHit, boolean sand) {
        if (holeBuilder.getStrokeCount() > 1) {
            // Proto messages are immutable, so a builder copy is edited and then written back with
            // setStroke.
            Stroke.Builder stroke = Stroke.newBuilder(holeBuilder.getStroke(1));

            if (fairwayHit == HolePlay.FairwayHitType.HIT) {
                stroke.setLieType(Stroke.LieType.FAIRWAY);
            } else if (fairwayHit == HolePlay.FairwayHitType.AUTO) {
                stroke.setLieType(Stroke.LieType.AUTO_TYPE);
            } else if (stroke.getLieType() != Stroke.LieType.SAND) {
                stroke.setLieType(Stroke.LieType.ROUGH);
            }

            holeBuilder.setStroke(1, stroke);

            if (!sand && holeBuilder.getSand()) {
                for (int j = 0; j < holeBuilder.getStrokeCount(); ++j) {
                    Stroke.Builder stroke2Auto = Stroke.newBuilder(holeBuilder.getStroke(j));
                    if (stroke2Auto.getLieType() == Stroke.LieType.SAND) {
                        stroke2Auto.setLieType(Stroke.LieType.AUTO_TYPE);
                        holeBuilder.setStroke(j, stroke2Auto);
                    }
                }
            } else if (sand && !holeBuilder.getSand()) {
                // Scans backward so that the latest non-putt stroke becomes the sand shot, and
                // stops after marking one.
                for (int i = holeBuilder.getStrokeCount() - 1; i >= 0; --i) {
                    if (holeBuilder.getStroke(i).getType() != Stroke.StrokeType.PUTT &&
                            holeBuilder.getStroke(i).getClub().getType() != Club.ClubType.PUTTER) {
                        Stroke.Builder sandStroke = Stroke.newBuilder(holeBuilder.getStroke(i));
                        sandStroke.setLieType(Stroke.LieType.SAND);
                        holeBuilder.setStroke(i, sandStroke);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds the selectable lie types for a stroke in enum order. The type matching
     * hc.getShotLieType is marked selected, and also auto-detected when the stored lie is
     * AUTO_TYPE. UNKNOWN_TYPE, PENALTIES, AUTO_TYPE and FLAG are never offered. Putts are limited
     * to GREEN, FAIRWAY and ROUGH, and non-putts exclude GREEN. An index at or past the stroke
     * count gives an empty list.
     */
    public static List<LieTypeItem> getLieTypes(HoleCursor hc, int strokeIndex) {
        Stroke.LieType autoType = hc.getShotLieType(strokeIndex);
        List<LieTypeItem> result = new ArrayList<>();
        if (hc.getStrokeCount() <= strokeIndex) {
            return result;
        }

        Stroke stroke = hc.getStroke(strokeIndex);
        boolean isPutt = isPuttOrPutter(stroke);

        for (Stroke.LieType lieType : Stroke.LieType.values()) {
            if (lieType != Stroke.LieType.UNKNOWN_TYPE
                    && lieType != Stroke.LieType.PENALTIES
                    && lieType != Stroke.LieType.AUTO_TYPE
                    && lieType != Stroke.LieType.FLAG) {
                if (isPutt) {
                    if (lieType != Stroke.LieType.GREEN &&
                            lieType != Stroke.LieType.FAIRWAY &&
                            lieType != Stroke.LieType.ROUGH) {
                        continue;
                    }
                } else {
                    if (lieType == Stroke.LieType.GREEN) {
                        continue;
                    }
                }
                boolean isSelected = lieType == autoType;
                boolean isAutoDetected = isSelected && (stroke.getLieType() == Stroke.LieType.AUTO_TYPE);
                result.add(new LieTypeItem(lieType, isAutoDetected, isSelected));
            }
        }
        return result;
    }

    /**
     * Entry of the list built by getLieTypes, with public mutable fields.
     */
    public static class LieTypeItem {
        public Stroke.LieType lieType;
        public boolean isAutoDetected;
        public boolean isSelected;

        LieTypeItem(Stroke.LieType lt, boolean autoDetected, boolean selected) {
            lieType = lt;
            isAutoDetected = autoDetected;
            isSelected = selected;
        }

        /**
         * The first argument is passed as the chipping flag, so FAIRWAY reads Fringe when it is
         * set. The auto suffix needs both usePointsForAuto and isAutoDetected.
         */
        public String getLabel(boolean firstStrokeInPlay, boolean usePointsForAuto) {
            return getShotLieTypeName(lieType, firstStrokeInPlay) + (usePointsForAuto && isAutoDetected ? " (auto)" : "");
        }
    }
}
