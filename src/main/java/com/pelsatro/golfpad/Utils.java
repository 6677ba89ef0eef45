/*
 * Static helpers for a golf app. They cover distance math on latitude/longitude positions, and
 * short display strings for distances, elevations, handicaps and match-play points. They filter
 * round lists by a time window or a round count, decide whether a card is a nine- or eighteen-hole
 * round and whether it is complete, and sort courses, rounds and maps. getRoundsForInterval hands
 * a shared builder to filterByTimePeriod or filterLastNRounds, which append matching rounds to it.
 * The completeness checks chain isRoundComplete to isNineHoleRound and isCompleteNine. The only
 * mutable state is one Random used to make IDs.
 */
package com.pelsatro.golfpad;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Random;

public class Utils {

    /**
     * One generator serves every createUniqueId call, so IDs come from a single sequence seeded
     * when the class loads.
     */
    private static Random sRandom = new Random();

    /**
     * Display caps used by the formatting methods: THREE_DIGITS clamps to 999, FOUR_DIGITS to
     * 9999, and ALL_DIGITS applies no cap.
     */
    public enum CutDistanceFormat {
        ALL_DIGITS,
        FOUR_DIGITS,
        THREE_DIGITS
    }

    /**
     * Hex text of a random 64-bit value, upper-cased. toHexString drops leading zeros, so the
     * length ranges from 1 to 16 characters. Uniqueness is only probabilistic; nothing checks for
     * collisions.
     */
    public static String createUniqueId() {
        return Long.toHexString(sRandom.nextLong()).toUpperCase();
    }

    public static CourseData.Position makePos(float latitude, float longitude) {
        return CourseData.Position.newBuilder()
                .setLat(latitude)
                .setLon(longitude)
                .build();
    }

    /**
     * Cheap estimate with no trigonometry: the sum of the absolute degree differences times 110000
     * metres per degree. A longitude degree gets the same weight as a latitude degree at every
     * latitude. Example: 0.001° of latitude plus 0.001° of longitude gives 0.002 × 110000 = 220 m.
     */
    public static double distanceUpperBoundM(CourseData.Position p1, CourseData.Position p2) {
        return (Math.abs(p1.getLat() - p2.getLat()) + Math.abs(p1.getLon() - p2.getLon())) * 110000.0;
    }

    /**
     * Squared planar distance in degrees, with no unit and no square root. It is only useful for
     * ranking which of several points is nearer. Example: (1,1) against (0,0) gives 2.
     */
    public static double relativeDistance(double latitideA, double longitudeA, double latitideB, double longitudeB) {
        return (latitideA - latitideB) * (latitideA - latitideB) + (longitudeA - longitudeB) * (longitudeA - longitudeB);
    }

    /**
     * Haversine great-circle distance on a sphere of radius 6371 km, returned in metres. Example:
     * a 1° latitude step gives c ≈ 0.017453 rad and a result of about 111195 m.
     */
    public static double distance(double latitideA, double longitudeA, double latitideB, double longitudeB) {
        // The angle deltas are halved here because the formula needs the sine of half the angular
        // difference.
        double dLat = Math.toRadians(latitideB - latitideA) / 2;
        double dLng = Math.toRadians(longitudeB - longitudeA) / 2;

        double a = Math.sin(dLat) * Math.sin(dLat) +
                Math.cos(Math.toRadians(latitideA)) * Math.cos(Math.toRadians(latitideB)) *
                        Math.sin(dLng) * Math.sin(dLng);
        // Central angle from the haversine value a. For real coordinates a stays within [0,1], so
        // asin of its root is defined.
        double c = 2 * Math.asin(Math.sqrt(a));
        return 6371 * c * 1000;
    }

    /**
     * Converts metres to the user's units first, then applies the cap, then rounds to a whole
     * number. Example: 1000 m in yards is 1093.6. THREE_DIGITS returns "999yd" and FOUR_DIGITS
     * returns "1094yd".
     */
    public static String getRoundedDistanceInCurrentUnits(double distance,
                                                          Units units, CutDistanceFormat format, boolean addUnitsString) {
        double distanceInCurrentUnits = getDistanceInCurrentUnits(distance, units);
        String unitsStr = "";
        if (addUnitsString) {
            if (units == Units.YARDS) {
                unitsStr = "yd";
            } else {
                unitsStr = "m";
            }
        }
        // ALL_DIGITS has no case, so it falls through with no cap. Only large values are capped;
        // negative values pass unchanged.
        switch (format) {
            case THREE_DIGITS:
                if (distanceInCurrentUnits > 999) {
                    return "999" + unitsStr;
                }
                break;
            case FOUR_DIGITS:
                if (distanceInCurrentUnits > 9999) {
                    return "9999" + unitsStr;
                }
                break;
        }
        // The "#" pattern prints no decimals and no grouping separators. It rounds half-even, so
        // 2.5 becomes "2" and 3.5 becomes "4".
        DecimalFormat decimalFormat = new DecimalFormat("#");
        return decimalFormat.format(distanceInCurrentUnits) + unitsStr;
    }

    /**
     * Unlike the distance formatter, no unit conversion happens here; the value is capped and
     * rounded exactly as given. Conversion lives in getElevationInCurrentUnits.
     */
    public static String getRoundedElevation(double elevation, CutDistanceFormat format) {
        switch (format) {
            case THREE_DIGITS:
                if (elevation > 999) {
                    return "999";
                }
                break;
            case FOUR_DIGITS:
                if (elevation > 9999) {
                    return "9999";
                }
                break;
        }
        DecimalFormat decimalFormat = new DecimalFormat("#");
        return decimalFormat.format(elevation);
    }

    /**
     * The YARDS setting pairs with feet for elevation, and every other setting with metres. This
     * matches the feet factor in getElevationInCurrentUnits.
     */
    public static String getElevationUnits(Units units) {
        return units == Units.YARDS ? "ft" : "m";
    }

    /**
     * Passing true behaves like FOUR_DIGITS in the enum overload, and false like ALL_DIGITS.
     */
    @Deprecated
    public static String getRoundedDistanceInCurrentUnits(double distance,
                                                          Units units, boolean showOnlyFourDigits, boolean addUnitsString) {
        double distanceInCurrentUnits = getDistanceInCurrentUnits(distance, units);
        String unitsStr = "";
        if (addUnitsString) {
            if (units == Units.YARDS) {
                unitsStr = "yd";
            } else {
                unitsStr = "m";
            }
        }
        if (distanceInCurrentUnits > 9999 && showOnlyFourDigits) {
            return "9999" + unitsStr;
        }
        DecimalFormat decimalFormat = new DecimalFormat("#");
        return decimalFormat.format(distanceInCurrentUnits) + unitsStr;
    }

    /**
     * With ALL_TIME the input list itself comes back, not a copy; every other path builds a new
     * list. Month presets count back from the current time, and count presets take the tail of the
     * list. Without a preset, startTs/endTs give the window, and an endTs of 0 means now. With no
     * preset and startTs 0, or with an unlisted preset, the result is empty.
     */
    public static CourseData.RoundList getRoundsForInterval(CourseData.RoundList rounds, CourseData.Interval interval) {

        CourseData.RoundList.Builder filteredRoundList = CourseData.RoundList.newBuilder();

        // Calendar uses the default time zone. Month arithmetic clamps the day, so 31 March minus
        // one month lands on the last day of February.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        if (interval.hasPreset()) {
            switch (interval.getPreset()) {
                case ALL_TIME:
                    return rounds;
                case LAST_12_MONTHS:
                    calendar.add(Calendar.MONTH, -12);
                    // The end bound reads the clock again, a few milliseconds after the calendar
                    // was set, so rounds started up to this call are included.
                    filterByTimePeriod(rounds, filteredRoundList,
                            calendar.getTimeInMillis(), System.currentTimeMillis());
                    break;
                case LAST_6_MONTHS:
                    calendar.add(Calendar.MONTH, -6);
                    filterByTimePeriod(rounds, filteredRoundList,
                            calendar.getTimeInMillis(), System.currentTimeMillis());
                    break;
                case LAST_1_MONTH:
                    calendar.add(Calendar.MONTH, -1);
                    filterByTimePeriod(rounds, filteredRoundList,
                            calendar.getTimeInMillis(), System.currentTimeMillis());
                    break;
                case LAST_50_ROUNDS:
                    filterLastNRounds(rounds, filteredRoundList, 50);
                    break;
                case LAST_20_ROUNDS:
                    filterLastNRounds(rounds, filteredRoundList, 20);
                    break;
                case LAST_10_ROUNDS:
                    filterLastNRounds(rounds, filteredRoundList, 10);
                    break;
                default:
                    break;
            }
        } else if (interval.getStartTs() != 0) {
            if (interval.getEndTs() == 0) {
                filterByTimePeriod(rounds, filteredRoundList,
                        interval.getStartTs(), System.currentTimeMillis());
            } else {
                filterByTimePeriod(rounds, filteredRoundList,
                        interval.getStartTs(), interval.getEndTs());

            }
        }
        return filteredRoundList.build();
    }

    /**
     * If there are fewer than n rounds, all are copied in their original order. Otherwise the last
     * n are copied in reverse order. Example: with size 12 and n 10, i runs from 11 down to 2.
     * With size equal to n, the whole list is copied reversed.
     */
    private static void filterLastNRounds(CourseData.RoundList rounds, CourseData.RoundList.Builder filteredRoundList,
                                          int n) {
        int size = rounds.getRoundCount();
        if (size < n) {
            filteredRoundList.addAllRound(rounds.getRoundList());
        } else {
            for (int i = size - 1; i >= (size - n); i--) {
                filteredRoundList.addRound(rounds.getRound(i));
            }
        }
    }

    /**
     * Both bounds are inclusive and only the round's start timestamp is tested. Matches keep their
     * input order.
     */
    private static void filterByTimePeriod(CourseData.RoundList rounds, CourseData.RoundList.Builder filteredRoundList,
                                           long startOfInterval, long endOfInterval) {
        for (CourseData.Round round : rounds.getRoundList()) {
            if (round.getStartTimestampMs() >= startOfInterval && round.getStartTimestampMs() <= endOfInterval) {
                filteredRoundList.addRound(round);
            }
        }
    }

    public static double getDistanceInCurrentUnits(double distance, Units units) {
        // Metres to yards (1 yd = 0.9144 m). Every other unit leaves the value in metres.
        return units.equals(Units.YARDS) ? distance * 1.0936133 : distance;
    }

    public static double getElevationInCurrentUnits(double elevation, Units units) {
        // Metres to feet (1 ft = 0.3048 m), matching the "ft" label that getElevationUnits gives
        // to YARDS.
        return units.equals(Units.YARDS) ? elevation * 3.2808399 : elevation;
    }

    public static double distance(CourseData.Position p1, CourseData.Position p2) {
        return distance(p1.getLat(), p1.getLon(), p2.getLat(), p2.getLon());
    }

    public static double relativeDistance(CourseData.Position p1, CourseData.Position p2) {
        return relativeDistance(p1.getLat(), p1.getLon(), p2.getLat(), p2.getLon());
    }

    /**
     * The comparison ignores case. An empty first id never matches, not even another empty id, and
     * a null second id yields false.
     */
    public static boolean isEqualId(String courseId1, String courseId2) {
        return courseId1.length() > 0 && courseId1.equalsIgnoreCase(courseId2);
    }

    /**
     * An id counts as legacy when it starts with neither "id" nor "_id". Both prefixes are
     * case-sensitive.
     */
    public static boolean isLegacyId(String courseId) {
        return !courseId.startsWith("id") && !courseId.startsWith("_id");
    }

    /**
     * A new formatter is built per call, in the default time zone. The US locale keeps month and
     * day names in English whatever the device language.
     */
    public static String formatCurrentTime(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Front nine is indices 0–8 and back nine 9–17, each read through ScoringUtils.getStrokeCount.
     * Each loop stops at the first scored hole because only presence matters.
     */
    public static boolean isNineHoleRound(List<CourseData.HolePlay> holes) {
        boolean outHasScore = false;
        boolean inHasScore = false;
        int i;
        for (i = 0; i < 9; i++) {
            if (ScoringUtils.getStrokeCount(holes, i) != 0) {
                outHasScore = true;
                break;
            }
        }
        for (i = 9; i < 18; i++) {
            if (ScoringUtils.getStrokeCount(holes, i) != 0) {
                inHasScore = true;
                break;
            }
        }
        // True when at most one nine has any score. This includes a card with no strokes at all,
        // which therefore counts as a nine-hole round.
        return !inHasScore || !outHasScore;
    }

    public static boolean isRoundComplete(List<CourseData.HolePlay> holes) {
        return isRoundComplete(holes, isNineHoleRound(holes));
    }

    /**
     * The eighteen-hole path requires a nonzero count on every HolePlay in the list, whatever its
     * length. The nine-hole path uses the index-based check in isCompleteNine.
     */
    public static boolean isRoundComplete(List<CourseData.HolePlay> holes, boolean isNineHoleRound) {
        if (!isNineHoleRound) {
            for (CourseData.HolePlay holePlay : holes) {
                if (holePlay.getStrokeCount() == 0) {
                    return false;
                }
            }
            return true;
        } else {
            return isCompleteNine(holes);
        }
    }

    /**
     * True when exactly one nine is fully scored. Example: front all scored and back empty gives
     * true. Via isRoundComplete one nine has no strokes, so both nines are never complete together
     * there.
     */
    private static boolean isCompleteNine(List<CourseData.HolePlay> holes) {
        boolean outComplete = true;
        boolean inComplete = true;
        int i;
        for (i = 0; i < 9; i++) {
            if (ScoringUtils.getStrokeCount(holes, i) == 0) {
                outComplete = false;
                break;
            }
        }
        for (i = 9; i < 18; i++) {
            if (ScoringUtils.getStrokeCount(holes, i) == 0) {
                inComplete = false;
                break;
            }
        }
        return inComplete != outComplete;
    }

    /**
     * Unlike the early-exit checks, this scans all 18 indices without breaking. One pass records
     * for each nine whether it has any score and whether all its holes are scored.
     */
    public static RoundCompleteStatus getRoundCompleteState(List<CourseData.HolePlay> holes) {
        boolean outComplete = true;
        boolean inComplete = true;
        boolean hasIn = false;
        boolean hasOut = false;
        int i;
        for (i = 0; i < 9; i++) {
            if (ScoringUtils.getStrokeCount(holes, i) == 0) {
                outComplete = false;
            } else {
                hasOut = true;
            }
        }
        for (i = 9; i < 18; i++) {
            if (ScoringUtils.getStrokeCount(holes, i) == 0) {
                inComplete = false;
            } else {
                hasIn = true;
            }
        }
        return new RoundCompleteStatus(hasOut, hasIn, outComplete, inComplete);
    }

    /**
     * Snapshot of a card's state with derived flags fixed at construction. Only the static method
     * above builds it, since the constructor is package-private.
     */
    public static class RoundCompleteStatus {
        public final boolean hasOut;
        public final boolean hasIn;
        public final boolean isComplete;
        public final boolean isNineHole;
        public final boolean outComplete;
        public final boolean inComplete;

        RoundCompleteStatus(boolean hasOut, boolean hasIn, boolean outComplete, boolean inComplete) {
            this.hasOut = hasOut;
            this.hasIn = hasIn;
            // Complete means the scored nine is full and the other untouched, or both nines are
            // full. Example: hasOut and outComplete with no back-nine score gives true. An empty
            // card gives false, because neither nine is complete.
            this.isComplete = (outComplete && !hasIn) || (inComplete && !hasOut) || (inComplete && outComplete);
            // Exactly one nine has any score. Unlike isNineHoleRound, an empty card gives false
            // here.
            this.isNineHole = (hasOut && !hasIn) || (!hasOut && hasIn);
            this.outComplete = outComplete;
            this.inComplete = inComplete;
        }
    }

    /**
     * A null course and a course without a name both count as uncharted.
     */
    public static boolean isUncharted(CourseData.Course course) {
        return course == null || !course.hasName();
    }

    /**
     * English display names. UNKNOWN maps to an empty string, and any constant not listed falls to
     * "unknown".
     */
    public static String getFullClubName(CourseData.Club.ClubType clubType) {
        String name;
        switch (clubType) {
            case UNKNOWN:
                name = "";
                break;
            case DRIVER:
                name = "Driver";
                break;
            case WOOD_3:
                name = "3 wood";
                break;
            case WOOD_5:
                name = "5 wood";
                break;
            case WOOD_7:
                name = "7 wood";
                break;
            case HYBRID_2:
                name = "2 hybrid";
                break;
            case HYBRID_3:
                name = "3 hybrid";
                break;
            case HYBRID_4:
                name = "4 hybrid";
                break;
            case HYBRID_5:
                name = "5 hybrid";
                break;
            case IRON_2:
                name = "2 iron";
                break;
            case IRON_3:
                name = "3 iron";
                break;
            case IRON_4:
                name = "4 iron";
                break;
            case IRON_5:
                name = "5 iron";
                break;
            case IRON_6:
                name = "6 iron";
                break;
            case IRON_7:
                name = "7 iron";
                break;
            case IRON_8:
                name = "8 iron";
                break;
            case IRON_9:
                name = "9 iron";
                break;
            case WEDGE_PITCHING:
                name = "Pitching wedge";
                break;
            case WEDGE_SAND:
                name = "Sand wedge";
                break;
            case WEDGE_APPROACH:
                name = "Approach wedge";
                break;
            case WEDGE_LOB:
                name = "Lob wedge";
                break;
            case PUTTER:
                name = "Putter";
                break;
            default:
                name = "unknown";
                break;
        }
        return name;
    }

    /**
     * Short labels for compact views, such as "7i" or "PW". The empty and "unknown" fallbacks
     * mirror getFullClubName.
     */
    public static String getClubName(CourseData.Club.ClubType clubType) {
        String name;
        switch (clubType) {
            case UNKNOWN:
                name = "";
                break;
            case DRIVER:
                name = "D";
                break;
            case WOOD_3:
                name = "3w";
                break;
            case WOOD_5:
                name = "5w";
                break;
            case WOOD_7:
                name = "7w";
                break;
            case HYBRID_2:
                name = "2h";
                break;
            case HYBRID_3:
                name = "3h";
                break;
            case HYBRID_4:
                name = "4h";
                break;
            case HYBRID_5:
                name = "5h";
                break;
            case IRON_2:
                name = "2i";
                break;
            case IRON_3:
                name = "3i";
                break;
            case IRON_4:
                name = "4i";
                break;
            case IRON_5:
                name = "5i";
                break;
            case IRON_6:
                name = "6i";
                break;
            case IRON_7:
                name = "7i";
                break;
            case IRON_8:
                name = "8i";
                break;
            case IRON_9:
                name = "9i";
                break;
            case WEDGE_PITCHING:
                name = "PW";
                break;
            case WEDGE_SAND:
                name = "SW";
                break;
            case WEDGE_APPROACH:
                name = "AW";
                break;
            case WEDGE_LOB:
                name = "LW";
                break;
            case PUTTER:
                name = "Pt";
                break;
            default:
                name = "unknown";
                break;
        }
        return name;
    }

    /**
     * Any preset not listed, including ones added later to the enum, is labelled "Custom...".
     */
    public static String getPresetName(CourseData.Interval.Preset preset) {
        String name;
        switch (preset) {
            case ALL_TIME:
                name = "All time";
                break;
            case LAST_12_MONTHS:
                name = "Last 12 months";
                break;
            case LAST_6_MONTHS:
                name = "Last 6 months";
                break;
            case LAST_1_MONTH:
                name = "Last 1 month";
                break;
            case LAST_50_ROUNDS:
                name = "Last 50 rounds";
                break;
            case LAST_20_ROUNDS:
                name = "Last 20 rounds";
                break;
            case LAST_10_ROUNDS:
                name = "Last 10 rounds";
                break;
            default:
                name = "Custom...";
        }
        return name;
    }

    /**
     * Only the timestamps are read; the preset is ignored. A startTs of 0 gives "Custom range",
     * and an endTs of 0 shows as "Now", matching how getRoundsForInterval treats it.
     */
    public static String getIntervalName(CourseData.Interval interval, DateFormat dateFormat) {

        String res = "Custom range";
        if (interval.getStartTs() != 0) {
            res = dateFormat.format(new Date(interval.getStartTs())) + " - ";
            if (interval.getEndTs() == 0) {
                res = res + "Now";
            } else {
                res = res + dateFormat.format(new Date(interval.getEndTs()));
            }
        }
        return res;
    }

    public static String getClubName(CourseData.Club club) {
        return club == null ? "" : Utils.getClubName(club.getType());
    }

    /**
     * -2 and -1 are sentinel scores shown as "--" and an empty string. Any fractional part shows
     * as ½ after the truncated whole part. Example: 2.5 becomes "2½", 0.5 becomes "½", and 2.25
     * also becomes "2½".
     */
    public static String formatMatchPlayPoints(float score) {
        String s;
        if (score == -2) {
            s = "--";
        } else if (score == -1) {
            s = "";
        } else {
            int intScore = (int) score;
            if (intScore != score) {
                s = intScore == 0 ? "\u00BD" : intScore + "\u00BD";
            } else {
                s = intScore + "";
            }
        }
        return s;
    }

    /**
     * A method with no case leaves the name empty. With full set, the name gains " (net)" or "
     * (gross)", e.g. "Stableford (net)".
     */
    public static String getScoringMethodName(CourseData.Round.ScoringMethod scoringMethod, boolean net, boolean full) {
        String name = "";
        switch (scoringMethod) {
            case STROKE_PLAY:
                name = "Stroke Play";
                break;
            case STABLEFORD:
                name = "Stableford";
                break;
            case MODIFIED_STABLEFORD:
                name = "Modified Stableford";
                break;
            case MATCH_PLAY:
                name = "Match Play";
                break;
        }
        if (full) {
            name += (net ? " (net)" : " (gross)");
        }
        return name;
    }

    /**
     * This older form defaults to "Score" for unlisted methods and shortens modified Stableford to
     * "Stableford (M)".
     */
    @Deprecated
    public static String getScoringMethodName(CourseData.Round.ScoringMethod scoringMethod) {
        String name = "Score";
        switch (scoringMethod) {
            case STROKE_PLAY:
                name = "Stroke Play";
                break;
            case STABLEFORD:
                name = "Stableford";
                break;
            case MODIFIED_STABLEFORD:
                name = "Stableford (M)";
                break;
            case MATCH_PLAY:
                name = "Match Play";
                break;
        }
        return name;
    }

    /**
     * Rounds from the list count only when complete. The current round counts whatever its
     * progress, so an unfinished current round can still make this true.
     */
    public static boolean hasRoundsWithScoringMethod(CourseData.RoundList rounds, CourseData.Round currentRound,
                                                     CourseData.Round.ScoringMethod scoringMethod, Boolean scoringNet) {
        boolean res = false;
        for (CourseData.Round round : rounds.getRoundList()) {
            if (roundWithScoringMethod(round, scoringMethod, scoringNet, true)) {
                res = true;
                break;
            }
        }
        return res ||
                roundWithScoringMethod(currentRound, scoringMethod, scoringNet, false);
    }

    /**
     * A null round never matches. A null scoringMethod or scoringNet acts as a wildcard for that
     * criterion. Completeness is checked last, so the card is only scanned when the other tests
     * pass.
     */
    private static boolean roundWithScoringMethod(CourseData.Round round,
                                                  CourseData.Round.ScoringMethod scoringMethod,
                                                  Boolean scoringNet, boolean completeOnly) {
        return round != null &&
                (scoringMethod == null || round.getScoringMethod().equals(scoringMethod)) &&
                (scoringNet == null || scoringNet == round.getScoringNet()) &&
                (!completeOnly || isRoundComplete(round.getHoleList()));
    }

    /**
     * Looks past the current stroke for the next known position. The first GPS fix found wins. A
     * putt without a fix gives the middle of the green, and penalties are skipped. Any other
     * stroke without a fix stops the search and returns null. Example: with [tee, penalty, putt]
     * and index 0, the result is the green middle.
     */
    public static CourseData.Position getNextGpsShotPosition(
            CourseData.Hole hole, CourseData.HolePlay holePlay, int currentStrokeIndex) {
        CourseData.Position position = null;
        List<CourseData.Stroke> strokes = holePlay.getStrokeList();
        int strokesSize = strokes.size();
        for (int i = currentStrokeIndex + 1; i < strokesSize; i++) {
            CourseData.Stroke stroke = strokes.get(i);
            // The GPS test comes before the putt test, so a putt with a recorded fix uses that fix
            // rather than the green middle.
            if (stroke.hasGpsState()) {
                position = stroke.getGpsState().getPos();
                break;
            }
            if (stroke.getType().equals(CourseData.Stroke.StrokeType.PUTT)) {
                // putting doesn't require gps position, using the middle of the green
                position = hole.getGreen().getMiddle();
                break;
            }
            if (!stroke.getType().equals(CourseData.Stroke.StrokeType.PENALTY)) {
                break;
            }
        }
        return position;
    }

    /**
     * Orders by course name with String.compareTo, which is case-sensitive, so uppercase letters
     * sort before lowercase. A null on either side compares equal.
     */
    public static class CourseNameComparator implements Comparator<CourseData.Course> {
        private SortOrder mSortOrder;

        public CourseNameComparator() {
            mSortOrder = SortOrder.ASC;
        }

        public CourseNameComparator(SortOrder sortOrder) {
            mSortOrder = sortOrder;
        }

        @Override
        public int compare(CourseData.Course course, CourseData.Course course2) {
            int res = 0;
            if (course != null && course2 != null) {
                res = course.getName().compareTo(course2.getName());
                if (mSortOrder.equals(SortOrder.DESC)) {
                    res = -res;
                }
            }
            return res;
        }
    }

    /**
     * Same ordering rules as CourseNameComparator, but on the container's toString text.
     */
    public static class CourseContainerNameComparator implements Comparator<CourseContainer> {
        private SortOrder mSortOrder;

        public CourseContainerNameComparator() {
            mSortOrder = SortOrder.ASC;
        }

        public CourseContainerNameComparator(SortOrder sortOrder) {
            mSortOrder = sortOrder;
        }

        @Override
        public int compare(CourseContainer course, CourseContainer course2) {
            int res = 0;
            if (course != null && course2 != null) {
                res = course.toString().compareTo(course2.toString());
                if (mSortOrder.equals(SortOrder.DESC)) {
                    res = -res;
                }
            }
            return res;
        }
    }


    /**
     * Sorts by draining a priority queue: each poll removes the smallest course under the
     * comparator. Courses with equal names may come out in any order, and the input list is left
     * untouched.
     */
    public static CourseData.CourseList sortCoursesListByName(List<CourseData.Course> courseListToSort,
                                                             SortOrder sortOrder) {

        Comparator<CourseData.Course> comparator = new CourseNameComparator(sortOrder);
        PriorityQueue<CourseData.Course> queueCourses = new PriorityQueue<>(4, comparator);
        for (CourseData.Course c : courseListToSort) {
            queueCourses.add(c);
        }
        CourseData.CourseList.Builder sortedCourses = CourseData.CourseList.newBuilder();
        while (!queueCourses.isEmpty()) {
            sortedCourses.addCourse(queueCourses.poll());
        }
        return sortedCourses.build();
    }

    /**
     * Returns the 32-byte SHA-256 digest of the UTF-8 bytes of input. The checked encoding
     * exception comes from the getBytes(String) call.
     */
    public static byte[] sha256(String input) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.reset();
        return digest.digest(input.getBytes("UTF-8"));
    }

    /**
     * UNDEFINED shows as "Other". Other constants are lower-cased with the first letter
     * capitalised and underscores turned into spaces; a constant named LIGHT_BLUE would become
     * "Light blue".
     */
    public static String getTeeColorName(CourseData.CourseTeeSet.CommonColor color) {
        return CourseData.CourseTeeSet.CommonColor.UNDEFINED.equals(color) ?
                "Other" :
                capitalizeFirstLetter(color.name()).replaceAll("_", " ");
    }

    /**
     * The rest of the string is lower-cased too, so "hELLO" becomes "Hello". Null and empty
     * strings come back unchanged. Case mapping uses the default locale.
     */
    public static String capitalizeFirstLetter(String str) {
        if (str != null && !str.isEmpty()) {
            str = str.toLowerCase();
            return str.substring(0, 1).toUpperCase() + str.substring(1);
        }
        return str;
    }

    /**
     * The default order is DESC, so the no-argument constructor sorts newest rounds first.
     */
    public static class RoundDateComparator implements Comparator<CourseData.Round> {
        private SortOrder mSortOrder;

        public RoundDateComparator() {
            mSortOrder = SortOrder.DESC;
        }

        public RoundDateComparator(SortOrder sortOrder) {
            mSortOrder = sortOrder;
        }

        /**
         * If either round is null, the pair compares equal. The later round comes first; ASC
         * negates the result of the timestamp comparison.
         */
        @Override
        public int compare(CourseData.Round round1, CourseData.Round round2) {
            int res = 0;
            if (round1 != null && round2 != null) {
                if (round1.getStartTimestampMs() < round2.getStartTimestampMs()) {
                    res = 1;
                }
                if (round1.getStartTimestampMs() > round2.getStartTimestampMs()) {
                    res = -1;
                }
                if (mSortOrder.equals(SortOrder.ASC)) {
                    res = -res;
                }
            }
            return res;
        }
    }

    public enum SortOrder {
        ASC,
        DESC
    }

    /**
     * A negative handicap, which is a plus handicap, prints with '+'. Example: -2.5 with decimals
     * becomes "+2.5". "#.##" shows up to two decimals with trailing zeros dropped, and "#" rounds
     * half-even.
     */
    public static String handicapToShow(float handicap, boolean showDecimalPart) {
        return new DecimalFormat(showDecimalPart ? "#.##" : "#")
                .format(handicap)
                .replace('-', '+');
    }

    /**
     * Edges count as inside, and a null point is never inside. The test assumes the NE corner has
     * the larger latitude and longitude. If boxNE's longitude is below boxSW's, no point passes.
     */
    public static boolean isPointInsideBox(CourseData.Position p,
                                           CourseData.Position boxNE, CourseData.Position boxSW) {
        return p != null &&
                !(p.getLat() > boxNE.getLat() ||
                        p.getLat() < boxSW.getLat() ||
                        p.getLon() > boxNE.getLon() ||
                        p.getLon() < boxSW.getLon()
                );
    }

    /**
     * Returns a new map ordered by ascending value. The list sort is stable, so equal values keep
     * the source map's iteration order, and the LinkedHashMap preserves the sorted order.
     */
    public static <K, V extends Comparable<? super V>> Map<K, V> sortByValue(Map<K, V> map) {
        List<Map.Entry<K, V>> list = new LinkedList<>(map.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<K, V>>() {
            @Override
            public int compare(Map.Entry<K, V> o1, Map.Entry<K, V> o2) {
                return (o1.getValue()).compareTo(o2.getValue());
            }
        });
        Map<K, V> result = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : list) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
