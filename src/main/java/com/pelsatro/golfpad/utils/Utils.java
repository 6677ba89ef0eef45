/*
 * Static helpers used across the app. They convert and format distances, elevations, temperatures,
 * pressure and speed for a unit system, filter and sort rounds and courses, build display strings
 * for scoring methods, presets, handicap systems, tee colors and genders, and pick a handicap
 * system from a course's country. They also cover ranges, hashing, ids and names. The
 * rounded-distance and rounded-elevation helpers first convert with getDistance or getElevation,
 * then clamp and round in getRoundedValue. getRoundsForInterval sends an Interval either to a
 * time-window filter or to a last-N filter that works out the list's sort direction itself.
 * createUniqueId and randInt share one static Random.
 */
package com.pelsatro.golfpad.utils;

import com.pelsatro.golfpad.encoder.Encoder;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.StrokeUtils;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.ContactOrBuilder;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Interval;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.setup.Log;
import com.google.common.base.Function;
import com.google.protobuf.MessageLite;
import com.google.common.base.Joiner;
import com.google.common.collect.Maps;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

public class Utils {
    /**
     * Tag passed to Log.e by getMd5Hash and getFormattedTime when they swallow an exception.
     */
    public static final String LOG_TAG = "Utils";

    /** The message's bytes in the encoded form files and requests keep them in. */
    public static byte[] encode(MessageLite proto) throws Exception {
        // Serializes the message with toByteArray, then passes the bytes through the shared
        // Encoder singleton; any exception from either step reaches the caller.
        return Encoder.getInstance().encode(proto.toByteArray());
    }

    /**
     * One unseeded generator shared by createUniqueId and randInt; java.util.Random may be called
     * from several threads.
     */
    private static Random sRandom = new Random();

    public static boolean isAvailable(String stat) {
        // Compares against the literal "N/A" that handicapToShow, getFormattedTime and
        // getHoursMinsDuration return; a null stat counts as available, since Objects.equals(null,
        // "N/A") is false.
        return !Objects.equals(stat, "N/A");
    }

    public static String createUniqueId() {
        // Long.toHexString drops leading zeros and writes negatives as two's complement, so ids
        // are 1 to 16 uppercase hex characters, and negative longs always give 16.
        final long l = sRandom.nextLong();
        return Long.toHexString(l).toUpperCase();
    }

    public static String getRoundedDistance(double originalDistance, Units unitsSystem,
                                            DistanceFormat format, boolean includeUnits) {
        // Converts before clamping, so the 999 or 9999 limit applies to the displayed unit
        // (yards), not to the stored value.
        double distance = getDistance(originalDistance, unitsSystem);
        String units = (includeUnits) ? getDistanceUnits(unitsSystem) : "";

        return getRoundedValue(distance, format) + units;
    }

    public static String getRoundedDistance(double originalDistance, Units unitsSystem, int digitsAfterDecPoint) {

        // Unlike the overload above, this one appends no unit suffix and never clamps; a negative
        // digit count throws in roundToDecimalPlaces.
        return roundToDecimalPlaces(
                getDistance(originalDistance, unitsSystem), digitsAfterDecPoint);
    }

    public static String getRoundedElevation(double originalElevation, Units unitsSystem,
                                             DistanceFormat format, boolean includeUnits) {
        // Same flow as getRoundedDistance, but it uses the elevation factor and the "ft"/"m"
        // suffix.
        double elevation = getElevation(originalElevation, unitsSystem);
        String units = (includeUnits) ? getElevationUnits(unitsSystem) : "";

        return getRoundedValue(elevation, format) + units;
    }

    public static String getRoundedValue(double value, DistanceFormat format) {
        // Clamps only for the two listed formats; any other format value is rounded with no limit.
        // For example, 1234.6 in THREE_DIGITS gives "999", and -10000 in FOUR_DIGITS gives
        // "-9999".
        switch (format) {
            case THREE_DIGITS:
                if (value > 999) return "999";
                if (value < -999) return "-999";
                break;

            case FOUR_DIGITS:
                if (value > 9999) return "9999";
                if (value < -9999) return "-9999";
                break;
        }
        // DecimalFormat uses HALF_EVEN rounding, so 2.5 gives "2" and 3.5 gives "4".
        final String formatted = new DecimalFormat("#").format(value);
        // A small negative such as -0.3 formats as "-0"; the lookahead strips the minus only when
        // the rest is zero, so it becomes "0", while "-1" stays as it is.
        return formatted.replaceAll("^-(?=0(\\.0*)?$)", "");
    }


    public static String roundToDecimalPlaces(double value, int decimalPlaces) {
        if (decimalPlaces < 0) {
            throw new IllegalArgumentException("Decimal places should be >= 0");
        }

        // The pattern is "#", then a dot and this string when emptyToNull gives non-null;
        // Joiner.skipNulls drops a null part, so no trailing dot is left. For example, "#.##"
        // formats 3.146 as "3.15" and drops trailing zeros, so 2.0 gives "2".
        String zeros = Strings.repeat("#", decimalPlaces);
        String pattern = Joiner.on(".").skipNulls().join("#",
                Strings.emptyToNull(zeros));

        final DecimalFormat decimalFormat = new DecimalFormat(pattern);

        return decimalFormat.format(value);
    }

    public static double getDistance(double originalDistance, Units unitsSystem) {
        double distance = originalDistance;
        // Only YARDS converts; any other system returns the value as it came. For example, 100
        // becomes 109.36133, which displays as "109".
        if (unitsSystem.equals(Units.YARDS)) {
            distance = 1.0936133 * originalDistance;
        }
        return distance;
    }

    public static double getDistanceInMeters(double originalDistance, Units unitsSystem) {
        double distance = originalDistance;
        // Inverse of getDistance: YARDS input is divided by the same factor, so 109.36133 goes
        // back to 100.
        if (unitsSystem.equals(Units.YARDS)) {
            distance = originalDistance / 1.0936133;
        }
        return distance;
    }

    public static double getElevation(double originalElevation, Units unitsSystem) {
        double elevation = originalElevation;
        // Under YARDS, elevation uses a separate factor and the "ft" suffix from
        // getElevationUnits. For example, 100 becomes 328.08399, which displays as "328".
        if (unitsSystem.equals(Units.YARDS)) {
            elevation = 3.2808399 * originalElevation;
        }
        return elevation;
    }

    public static String getDistance(double value, Units unitSystem, boolean isElevation) {
        // Elevation gets "ft" only under YARDS and no suffix under METERS; distance never gets a
        // suffix here. Both are clamped to four digits.
        if (isElevation) {
            return getRoundedValue(Utils.getElevation(value, unitSystem), DistanceFormat.FOUR_DIGITS)
                    + ((unitSystem == Units.YARDS) ? "ft" : "");

        } else {
            return getRoundedDistance(value, unitSystem, DistanceFormat.FOUR_DIGITS, false);
        }

    }

    public static String getTemperature(float tc, Units unitsSystem, boolean inCelsius) {
        String temperature;

        // inCelsius wins over the unit system, so only YARDS with inCelsius false shows
        // Fahrenheit. For example, 20 becomes 20*9/5+32 = 68, giving "68F°"; the degree sign
        // follows the letter.
        if (unitsSystem == Units.METERS || inCelsius) {
            temperature = new DecimalFormat("#").format(tc) + "C\u00b0";
        } else {
            temperature = new DecimalFormat("#").format(tc * 9 / 5 + 32)
                    + "F\u00b0";
        }
        return temperature;

    }

    public static String getPressure(float pressure, Units unitsSystem) {
        String value;
        if (unitsSystem == Units.METERS) {
            // For example, 100000 gives 100000/133 ≈ 751.9, which shows as "752mmHg", or
            // 100000/3386 ≈ 29.53, which shows as "29.5inHg" with one optional decimal.
            value = new DecimalFormat("#").format(pressure / 133) + "mmHg";
        } else {
            value = new DecimalFormat("#.#").format(pressure / 3386) + "inHg";
        }
        return value;
    }

    public static String getSpeedInCurrentUnits(float speed, Units units) {
        return getSpeedInCurrentUnits(speed, units, true);
    }

    public static String getSpeedInCurrentUnits(float speed, Units units, boolean appendUnits) {
        String value;
        if (units == Units.METERS) {
            value = new DecimalFormat("#.#").format(speed);
        } else {
            // Any non-METERS system is scaled. For example, 10 becomes 22.37, which shows as
            // "22.4mph".
            value = new DecimalFormat("#.#").format(speed * 2.237);
        }

        if (appendUnits) {
            value += Utils.getSpeedUnits(units);
        }

        return value;
    }

    public static String getSpeedUnits(Units units) {
        return units == Units.METERS ? "m/s" : "mph";
    }

    public static String getElevationUnits(Units units) {
        return units == Units.YARDS ? "ft" : "m";
    }

    public static String getDistanceUnits(Units units) {
        return units == Units.YARDS ? "yd" : "m";
    }

    public static String getMd5Hash(byte[] dataToHash) {
        // Left empty if MD5 is unavailable, so the caller then gets "".
        final StringBuilder tmp = new StringBuilder();
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(dataToHash);
            final byte[] md5 = md.digest();
            for (byte b : md5) {
                // Masking with 0xFF stops negative bytes from sign-extending into "ffffff..", and
                // the padding below keeps two digits per byte. The result is always 32 lowercase
                // hex characters.
                String hex = Integer.toHexString(b & 0xFF);
                while (hex.length() < 2)
                    hex = "0" + hex;
                tmp.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e(LOG_TAG, "", e);
        }

        return tmp.toString();
    }

    public static List<RoundContainer> getRoundsForInterval(
            List<RoundContainer> roundsAll, Interval interval) {

        final ArrayList<RoundContainer> rounds = new ArrayList<>();
        final Calendar calendar = Calendar.getInstance();
        // The cutoff is this moment minus the preset months; Calendar clamps the day when needed,
        // so one month back from 31 March lands at the end of February.
        calendar.setTimeInMillis(System.currentTimeMillis());

        if (interval.hasPreset()) {
            switch (interval.getPreset()) {
                case ALL_TIME:
                    // Returns the caller's own list, not a copy, unlike every other branch.
                    return roundsAll;
                case LAST_12_MONTHS:
                    calendar.add(Calendar.MONTH, -12);
                    filterByTimePeriod(roundsAll, rounds,
                            calendar.getTimeInMillis(),
                            System.currentTimeMillis());
                    break;
                case LAST_6_MONTHS:
                    calendar.add(Calendar.MONTH, -6);
                    filterByTimePeriod(roundsAll, rounds,
                            calendar.getTimeInMillis(),
                            System.currentTimeMillis());
                    break;
                case LAST_1_MONTH:
                    calendar.add(Calendar.MONTH, -1);
                    filterByTimePeriod(roundsAll, rounds,
                            calendar.getTimeInMillis(),
                            System.currentTimeMillis());
                    break;
                case LAST_50_ROUNDS:
                    // The last-N presets take the newest rounds by list position, not by date
                    // range.
                    filterLastNRounds(roundsAll, rounds, 50);
                    break;
                case LAST_20_ROUNDS:
                    filterLastNRounds(roundsAll, rounds, 20);
                    break;
                case LAST_10_ROUNDS:
                    filterLastNRounds(roundsAll, rounds, 10);
                    break;
            }
        } else if (interval.getStartTs() != 0) {
            // A zero end is read as "until now".
            if (interval.getEndTs() == 0) {
                filterByTimePeriod(roundsAll, rounds, interval.getStartTs(),
                        System.currentTimeMillis());
            } else {
                filterByTimePeriod(roundsAll, rounds, interval.getStartTs(),
                        interval.getEndTs());
            }
        }

        return rounds;
    }

    private static void filterLastNRounds(List<RoundContainer> rounds,
                                          List<RoundContainer> result, int numberOfRounds) {
        final int numRounds = rounds.size();

        // With fewer rounds than requested, all of them are kept in their original order. With
        // exactly N, the else branch takes all N.
        if (numRounds < numberOfRounds) {
            result.addAll(rounds);
        } else {
            // Unless the first round is newer than the second, the newest rounds are at the end
            boolean isAscending = numRounds <= 1
                    || rounds.get(0).getStartTimestampMs() <= rounds.get(1).getStartTimestampMs();
            
            if (isAscending) {
                // Walks backwards from the end and inserts at the front each time, so the result
                // stays ascending. For example, with 12 rounds and N=10, i runs from 11 down to 2
                // and keeps rounds 2 to 11.
                for (int i = numRounds - 1; i >= numRounds - numberOfRounds; i--) {
                    result.add(0, rounds.get(i));
                }
            } else {            
                // Descending input already has the newest first, so the first N entries are kept.
                for (int i = 0; i < numberOfRounds; i++) {
                    result.add(rounds.get(i));
                }
            }
        }
    }

    private static void filterByTimePeriod(List<RoundContainer> rounds,
                                           List<RoundContainer> result, long timestampFrom, long timestampTo) {

        for (RoundContainer c : rounds) {
            // Both ends are inclusive; a round starting exactly at timestampTo is kept.
            if (c.getStartTimestampMs() >= timestampFrom
                && c.getStartTimestampMs() <= timestampTo) {
                result.add(c);
            }
        }
    }

    public static boolean isLegacyId(String id) {
        // id must be non-null, or startsWith throws a NullPointerException.
        return !id.startsWith("id") && !id.startsWith("_id");
    }

    public static boolean isEqualId(String id1, String id2) {
        // An empty id1 never matches, not even another empty id; a null id2 gives false.
        return id1.length() > 0 && id1.equalsIgnoreCase(id2);
    }

    public static boolean isUncharted(Course course) {
        // A course with no name counts as uncharted, as does a null course.
        return course == null || !course.hasName();
    }

    public static String getPresetName(Interval.Preset preset) {
        switch (preset) {
            case ALL_TIME:
                return "All time";
            case LAST_12_MONTHS:
                return "Last 12 months";
            case LAST_6_MONTHS:
                return "Last 6 months";
            case LAST_1_MONTH:
                return "Last 1 month";
            case LAST_50_ROUNDS:
                return "Last 50 rounds";
            case LAST_20_ROUNDS:
                return "Last 20 rounds";
            case LAST_10_ROUNDS:
                return "Last 10 rounds";
            default:
                // Any preset not listed falls back to the custom label.
                return "Custom...";
        }
    }

    public static String getScoringMethodName(Round.ScoringMethod method) {
        // Methods not listed in the switch give an empty name.
        String result = "";
        switch (method) {
            case STROKE_PLAY:
                result = "Stroke Play";
                break;
            case STABLEFORD:
                result = "Stableford";
                break;
            case MODIFIED_STABLEFORD:
                result = "Modified Stableford";
                break;
            case MATCH_PLAY:
                result = "Match Play";
                break;
            case CUTS_AND_SNIPS:
                result = "Cuts & Snips";
                break;
            case SKINS:
                result = "Skins";
                break;
            case NINES:
                result = "Nines";
                break;
            case CHAIRMAN:
                result = "Chairman";
                break;
            case KICKSTARTER:
                result = "Kickstarter";
                break;
        }

        return result;
    }

    public static String getTeamScoringMethodName(Round.TeamMode teamMode) {
        String result = "";
        switch (teamMode) {
            case TEAM_SCRAMBLE:
                result = "Scramble";
                break;
            case TEAM_BEST_BALL:
                result = "Best Ball";
                break;
        }

        return result;
    }

    public static String getScoringMethodName(Round.ScoringMethod method,
                                              boolean isNet, boolean isTournament, boolean showTournamentNet) {
        String result = getScoringMethodName(method);
        // For example, STABLEFORD, net, tournament gives "Stableford (net, tournament)". Without
        // showTournamentNet, only the plain name is returned.
        if (showTournamentNet) {
            result += isNet ? " (net" : " (gross";
            result += ((isTournament) ? ", tournament" : "") + ")";
        }

        return result;
    }

    public static String getTeamScoringMethodNameHtml(
            Round.ScoringMethod method, Round.TeamMode teamMode,
            boolean isNet, int teamsCount, boolean isTournament,
            boolean showTournamentNet) {

        final String teamMethodName = getTeamScoringMethodName(teamMode);
        final String tournament = (isTournament) ? ", tournament" : "";
        String result;

        // Stroke play shows just the team mode. For example, BEST_BALL with STABLEFORD, gross, 3
        // teams gives "Best Ball - Stableford (gross) - <b>3 teams</b>". Net or gross is always
        // appended here.
        if (method == Round.ScoringMethod.STROKE_PLAY) {
            result = teamMethodName;
        } else {
            result = teamMethodName + " - "
                    + getScoringMethodName(method);
        }

        result += isNet ? " (net" : " (gross";
        result += tournament + ")";

        if (teamsCount == 1) {
            result += " - <b>1 team</b>";
        } else {
            result += " - <b>" + teamsCount + " teams</b>";
        }

        return result;
    }

    /**
     * Short labels for total columns; these differ from getScoringMethodName for modified
     * Stableford, cuts and snips, and skins.
     */
    public static String getScoringMethodNameForTotal(Round.ScoringMethod method) {
        switch (method) {
            case STROKE_PLAY:
                return "Stroke Play";
            case STABLEFORD:
                return "Stableford";
            case MODIFIED_STABLEFORD:
                return "Stableford (M)";
            case MATCH_PLAY:
                return "Match Play";
            case CUTS_AND_SNIPS:
                return "Points";
            case SKINS:
                return "Pot";
            case NINES:
                return "Nines";
            case CHAIRMAN:
                return "Chairman";
            case KICKSTARTER:
                return "Kickstarter";
            default:
                return "Score";
        }
    }

    /**
     * The no-argument constructor sorts newest first (DESC). A null on either side compares as
     * equal.
     */
    public static class RoundDateComparator implements Comparator<Round> {
        private SortOrder mSortOrder;

        public RoundDateComparator() {
            mSortOrder = SortOrder.DESC;
        }

        public RoundDateComparator(SortOrder sortOrder) {
            mSortOrder = sortOrder;
        }

        @Override
        public int compare(Round lhs, Round rhs) {
            int res = 0;

            if (lhs != null && rhs != null) {
                if (lhs.getStartTimestampMs() < rhs.getStartTimestampMs()) {
                    // An earlier lhs returns 1 and so sorts after; equal timestamps keep res at 0.
                    res = 1;
                }
                if (lhs.getStartTimestampMs() > rhs.getStartTimestampMs()) {
                    res = -1;
                }
                if (mSortOrder.equals(SortOrder.ASC)) {
                    res = -res;
                }
            }

            return res;
        }

    }

    public static double getDistanceToCourse(CourseContainer course,
                                             Position pos) {
        // Double.MAX_VALUE is returned when the course is uncharted, pos is null or there are no
        // holes. Callers sorting by distance push these to the end.
        double ret = Double.MAX_VALUE;
        if (!course.isUncharted()) {
            if (pos != null) {
                for (Hole hole : course.getHoleList()) {
                    // Measures to each green's middle point and keeps the nearest one.
                    final double dist = GeoUtils.distance(hole.getGreen().getMiddle(), pos);
                    if (dist < ret) {
                        ret = dist;
                    }
                }
            }
        }

        return ret;
    }


    public static class CourseNameComparator implements Comparator<Course> {
        private SortOrder mSortOrder;

        public CourseNameComparator(SortOrder sortOrder) {
            mSortOrder = sortOrder;
        }

        @Override
        public int compare(Course lhs, Course rhs) {
            int res = 0;

            if (lhs != null && rhs != null) {
                // String.compareTo is case-sensitive, so uppercase names sort before lowercase
                // ones.
                res = lhs.getName().compareTo(rhs.getName());

                if (mSortOrder.equals(SortOrder.DESC)) {
                    res = -res;
                }
            }

            return res;
        }

    }

    public static class CourseContainerNameComparator implements Comparator<CourseContainer> {
        private SortOrder mSortOrder;

        public CourseContainerNameComparator(SortOrder sortOrder) {
            mSortOrder = sortOrder;
        }

        @Override
        public int compare(CourseContainer lhs, CourseContainer rhs) {
            int res = 0;

            if (lhs != null && rhs != null) {
                // Orders by whatever the container's toString returns.
                res = lhs.toString().compareTo(rhs.toString());

                if (mSortOrder.equals(SortOrder.DESC)) {
                    res = -res;
                }
            }

            return res;
        }

    }

    public static CourseList sortCoursesListByName(List<Course> courses,
                                                   SortOrder sortOrder) {
        // Sorts a copy, so the caller's list is left as it is. Collections.sort is stable, so
        // equal names keep their input order.
        ArrayList<Course> coursesToSort = new ArrayList<>(courses);

        Collections.sort(coursesToSort, new CourseNameComparator(sortOrder));

        return CourseList.newBuilder().addAllCourse(coursesToSort).build();
    }

    public enum SortOrder {
        DESC, ASC
    }

    public static String getTeeColorName(CourseTeeSet.CommonColor color) {
        // UNDEFINED gets a fixed label; other colors show their enum name with the first letter
        // capitalized and underscores turned into spaces.
        if (CourseTeeSet.CommonColor.UNDEFINED.equals(color)) {
            return "Other";
        } else {
            final String enumName = color.name();
            final String firstLetterCap = Strings.capitalizeFirstLetter(enumName);
            return firstLetterCap.replaceAll("_", " ");
        }
    }

    public static String handicapToShow(float handicap, boolean showTwoDigits,
                                        boolean hideNA) {
        // Values below -10 mean no handicap; when hideNA is false they are clamped to -10 and
        // shown anyway.
        boolean isNA = handicap < -10;
        if (hideNA && isNA) {
            return "N/A";
        }
        // Plus handicaps are stored as negatives, so the minus sign is shown as '+'. For example,
        // -2.5 gives "+2.5" with two digits; with "#" HALF_EVEN gives "-2", shown as "+2". 99.999
        // shows as "100".
        return new DecimalFormat(((showTwoDigits) ? "#.##" : "#"))
                .format(Utils.boundHandicap(handicap)).replace('-', '+');
    }

    public static boolean isHandicapValid(float handicap) {
        // The range is half-open: -10 is valid and 100 is not.
        return inRange(handicap, -10.0f, 100.0f);
    }

    public static float boundHandicap(float handicap) {
        return bound(handicap, -10.0f, 99.999f);
    }

    public static float boundHandicapLight(float handicap) {
        // Same upper limit as boundHandicap, but the lower limit is much further down.
        return bound(handicap, -111.0f, 99.999f);
    }

    public static <K, V extends Comparable<? super V>> Map<K, V> sortByValue(
            Map<K, V> map) {
        // Collections.sort is stable, so entries with equal values keep their input order. The
        // LinkedHashMap then keeps the ascending order on iteration. Returns a new map.
        List<Map.Entry<K, V>> list = new LinkedList<>(
                map.entrySet());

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

    public static String getHandicapSystemName(HandicapSystem handicapSystem, boolean fullName) {
        String name;
        switch (handicapSystem) {
            case WHS:
                // Only WHS gets Strings.tmSymbol, in both the full and the short form. Systems not
                // listed get "".
                name = ((fullName) ? "World Handicap System" : "WHS") + Strings.tmSymbol;
                break;
            case WHS_SCT:
                name = (fullName) ? "World Handicap System (Scotland)" : "WHS (SCT)";
                break;
            case WHS_AU:
                name = (fullName) ? "World Handicap System (Australia)" : "WHS (AU)";
                break;
            case WHS_UK:
                name = (fullName) ? "World Handicap System (UK)" : "WHS (UK)";
                break;
            case USGA:
                name = "USGA";
                break;
            case EGA:
                name = "EGA";
                break;
            case CONGU:
                name = "CONGU";
                break;
            case GA:
                name = (fullName) ? "Golf Australia" : "GA";
                break;
            case SAGA:
                name = "SAGA";
                break;
            default:
                name = "";
        }
        return name;
    }

    public static HandicapSystem detectHandicapSystem(CourseContainer course) {
        // Null and uncharted courses default to WHS.
        if (course == null || course.isUncharted()) {
            return HandicapSystem.WHS;
        }

        // The UK list is checked before the AU list. The country must exactly equal a listed name
        // or code, case included.
        if (course.hasAddress() && WHS_UK_COUNTRIES.contains(course.getCountry())) {
            return HandicapSystem.WHS_UK;
        }

        if (course.hasAddress() && WHS_AU_COUNTRIES.contains(course.getCountry())) {
            return HandicapSystem.WHS_AU;
        }

        return HandicapSystem.WHS;
    }

    private static HandicapSystem detectSlopeRatingHandicapSystem(CourseContainer course) {
        // The country lists come first; when nothing matches, or there is no address, a fixed
        // bounding-box test on the course position decides EGA, and otherwise the method falls
        // back to USGA.
        if (course.hasAddress()) {
            if (EGA_COUNTRIES.contains(course.getCountry())) {
                return HandicapSystem.EGA;
            }
            if (GA_COUNTRIES.contains(course.getCountry())) {
                return HandicapSystem.GA;
            }
        }

        if (isEGA(course)) {
            return HandicapSystem.EGA;
        }

        return HandicapSystem.USGA;
    }

    @Deprecated
    private static boolean isCONGU(CourseContainer course) {
        // True when the course position lies inside either of two fixed boxes.
        Position nw = GeoUtils.makePos(61f, 1.5f);
        Position se = GeoUtils.makePos(50f, -12f);
        if (GeoUtils.isPointInsideBox(course.getPos(), nw, se)) {
            return true;
        }

        nw = GeoUtils.makePos(10f, 55f);
        se = GeoUtils.makePos(-21.0f, -3.0f);
        if (GeoUtils.isPointInsideBox(course.getPos(), nw, se)) {
            return true;
        }

        return false;
    }

    /**
     * One fixed box around the course position.
     */
    private static boolean isEGA(CourseContainer course) {
        Position nw = GeoUtils.makePos(90f, 80f);
        Position se = GeoUtils.makePos(34f, -26f);
        if (GeoUtils.isPointInsideBox(course.getPos(), nw, se)) {
            return true;
        }

        return false;
    }

    /**
     * Entries mix country names and two-letter codes, and List.contains needs an exact match, so
     * each spelling that may be stored is listed.
     */
    public static final List<String> CONGU_COUNTRIES = Arrays.asList(new String[]{
            "GB", "United Kingdom", "Ireland", "Kenya", "Cote d'Ivoire", "Gambia",
            "Malta", "Cyprus", "Tanzania", "Zambia", "Uganda", "Mauritius",
            "Bahrain", "Sudan", "Saudi Arabia", "Ghana", "Egypt"
    });

    private static final List<String> EGA_COUNTRIES = Arrays.asList(new String[]{
            "Andorra", "Armenia", "Austria", "Belgium", "Bulgaria", "Croatia",
            "Cyprus", "Czech Republic", "Denmark", "Estonia", "Finland",
            "France", "Georgia", "Germany", "Greece", "Hungary", "Iceland",
            "Israel", "Italy", "Kazakhstan", "Latvia", "Liechtenstein",
            "Lithuania", "Luxembourg", "Macedonia", "Netherlands", "Norway",
            "Poland", "Portugal", "PT", "Romania", "Russia", "Serbia", "Slovakia",
            "Slovenia", "Spain", "Sweden", "Switzerland", "Turkey", "Ukraine"
    });

    private static final List<String> GA_COUNTRIES = Arrays.asList(new String[]{
            "Australia", "AU"
    });

    public static final List<String> SAGA_COUNTRIES = Arrays.asList(new String[]{
            "South Africa", "ZA",
            "NA", "Namibia",
            "BW", "Botswana",
            "SZ", "Swaziland"
    });

    private static final List<String> WHS_UK_COUNTRIES = Arrays.asList(new String[]{
            "United Kingdom", "GB"
    });

    private static final List<String> WHS_AU_COUNTRIES = Arrays.asList(new String[]{
            "Australia", "AU"
    });

    public static boolean inRange(int what, Collection<?> where) {
        // True exactly when what is a valid index into where, 0 through size-1.
        return inRange(what, 0, where.size());
    }

    public static boolean inRange(double what, double lower, double upper) {
        // Each inRange overload uses a half-open range: lower is inside and upper is outside.
        return (what >= lower && what < upper);
    }

    public static boolean inRange(float what, float lower, float upper) {
        return (what >= lower && what < upper);
    }

    public static boolean inRange(int what, int lower, int upper) {
        return (what >= lower && what < upper);
    }

    public static boolean inRange(long what, long lower, long upper) {
        return (what >= lower && what < upper);
    }

    public static int bound(int what, int lower, int upper) {
        // Clamps to [lower, upper]; if lower > upper, the result is upper.
        return Math.min(Math.max(what, lower), upper);
    }

    public static long bound(long what, long lower, long upper) {
        return Math.min(Math.max(what, lower), upper);
    }

    public static float bound(float what, float lower, float upper) {
        return Math.min(Math.max(what, lower), upper);
    }

    public static double bound(double what, double lower, double upper) {
        return Math.min(Math.max(what, lower), upper);
    }
    
    public static boolean isNfc(Stroke stroke) {
    	// A stroke counts when its source is NFC_TAG or LINK; null is false.
    	return stroke != null && (stroke.getSource() == Stroke.StrokeSource.NFC_TAG || stroke.getSource() == Stroke.StrokeSource.LINK);
    }

    public static final Pattern sEmailRE = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
            "\\@" +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
            "(" +
            "\\." +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
            ")+");
    
    public static String getNameOrMock(Contact contact, boolean removeMe) {
        if (contact == null) {
            return "";
        } else if (contact.getName().length() != 0) {
            return contact.getName();
        } else {
            if (PlayerCursor.isSelf(contact) && !removeMe) {
                return "You";
            } else if (contact.getEmail().length() != 0) {
                return Strings.substringBeforeLast(contact.getEmail(), "@");
            } else {
                return "Player";
            }
        }        
    }

    public static boolean namesAreEqual(String a, String b) {
        if (Strings.isAnyNullOrEmpty(a, b)) {
            return false;
        }
        // All whitespace is removed before a case-insensitive compare, so "Pine Valley" equals
        // "pinevalley". Null or empty input is never equal.
        a = a.replaceAll("\\s+", "");
        b = b.replaceAll("\\s+", "");

        return a.equalsIgnoreCase(b);
    }

    public static String getFormattedTime(long time) {
        String ret;
        try {
            // Uses the default locale's short time style and the default time zone.
            ret = SimpleDateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(time));
        } catch (IllegalArgumentException e) {
            Log.e(LOG_TAG, "", e);
            ret = "N/A";
        }
        return ret;

    }
    public static String getFormattedHandicapIndex(ContactOrBuilder contact) {
        // The index must be present and at least -10; otherwise the result is "N/A".
        if (contact.hasHandicapIndex() && !(contact.getHandicapIndex() < -10)) {
            return handicapToShow(contact.getHandicapIndex(), true, true);
        } else {
            return "N/A";
        }
    }

    @Deprecated
    public static long getFinishTime(long timestampMs, long begin, long end) {
        // An end of 0 means still in progress, so the duration runs to now from timestampMs;
        // otherwise it is end - begin.
        final long durationMillis = (end == 0)
                ? System.currentTimeMillis() - timestampMs
                : end - begin;

        // % binds tighter than +, so only the duration wraps at 24 hours. For example, a 25-hour
        // duration adds one hour to timestampMs.
        final long finishTime = timestampMs + durationMillis % 86400000L;

        return finishTime;            
    }

    public static long getNewDateOldTimeMs(long newDate, long oldDate) {
        final Calendar newCal = Calendar.getInstance();
        newCal.setTimeInMillis(newDate);

        final Calendar oldCal = Calendar.getInstance();
        oldCal.setTimeInMillis(oldDate);

        final Calendar combined = Calendar.getInstance();
        // Year, month and day come from oldDate, while hour, minute, second and millisecond come
        // from newDate.
        combined.set(
                oldCal.get(Calendar.YEAR),
                oldCal.get(Calendar.MONTH),
                oldCal.get(Calendar.DAY_OF_MONTH),
                newCal.get(Calendar.HOUR_OF_DAY),
                newCal.get(Calendar.MINUTE),
                newCal.get(Calendar.SECOND));
        // The six-argument set leaves MILLISECOND at the current instant's value from getInstance,
        // so it is copied here; without this the result would vary from call to call.
        combined.set(Calendar.MILLISECOND, newCal.get(Calendar.MILLISECOND));

        return combined.getTimeInMillis();
    }

    public static String getGenderName(Gender gender, boolean addBrackets) {
        String ret;
        switch (gender) {
            case MALE:
                ret = "Men";
                break;
            case FEMALE:
                ret = "Ladies";
                break;
            default:
                ret = "";
        }
        // For example, MALE with brackets gives "(Men)". Other genders give "" and never get
        // brackets.
        if (!ret.isEmpty() && addBrackets) {
            ret = "(" + ret + ")";
        }
        return ret;
    }


    private static class Check {
        boolean exists(File file) {
            return file.exists();
        }
    }

    private static final Check sOnicCheck = new Check();

    public static boolean checkExists(File file) {
        // Existence checks go through the single shared Check instance, which calls File.exists.
        return sOnicCheck.exists(file);
    }

    public static String getCourseHandicapString(
            HandicapSystem handicapSystem) {
        return "Playing handicap" + Strings.tmSymbol;
    }

    public static int randInt(int min, int max) {
        // A reversed or empty range gives 0, even when min == max.
        if (max <= min) {
            return 0;
        }        

        // Both ends are inclusive: randInt(1, 6) is nextInt(6) + 1, which falls in 1..6.
        return sRandom.nextInt((max - min) + 1) + min;
    }

    public static String getHoursMinsDuration(long durationMs) {
        String res = "N/A";

        // Only durations strictly between 0 and 7 hours are formatted. For example, 5400000 ms
        // gives "1h 30m" and 3723000 ms gives "1h 02m"; anything else stays "N/A".
        if (durationMs > 0 && durationMs < TimeUnit.HOURS.toMillis(7)) {
            long durationHours = TimeUnit.MILLISECONDS.toHours(durationMs);
            long durationMinutes = TimeUnit.MILLISECONDS
                    .toMinutes(durationMs) % 60;

            res = String.format("%dh %02dm", durationHours, durationMinutes);
        }

        return res;
    }

    public static long getCRC32(byte[] b) {
        Checksum checksum = new CRC32();
        checksum.update(b, 0, b.length);
        // The unsigned 32-bit CRC, held in a long so it is never negative.
        return checksum.getValue();
    }

    public static <T> List<T> clone(List<T> list) {
        // A shallow copy: elements are shared, and null passes through as null.
        return list==null?null:new ArrayList<>(list);
    }

    public static <K,V> HashMap<K, V> uniqueIndex(Iterable<V> values, Function<? super V, K> keyFunction){
        // Guava's uniqueIndex throws IllegalArgumentException on a duplicate key and rejects null
        // keys or values. Its immutable result is copied into a mutable HashMap.
        return Maps.newHashMap(Maps.uniqueIndex(values, keyFunction));
    }

    public static boolean isValidEmail(String email) {
        // Null is rejected before the pattern is used.
        return email != null && sEmailRE.matcher(email).matches();
    }


    /** Whether the position lies on the green (StrokeUtils.isOnGreen). */
    public static boolean isOnGreen(Position position, Green green) {
        return StrokeUtils.isOnGreen(position, green);
    }

    /** Whether the shot after shotIndex has the given type (StrokeUtils.isNextShotTypeOf). */
    public static boolean isNextShotTypeOf(Stroke.StrokeType type, List<Stroke> strokeList, int shotIndex) {
        return StrokeUtils.isNextShotTypeOf(type, strokeList, shotIndex);
    }

    public static String removeNonASCII(String s) {
        return Strings.removeNonASCII(s);
    }
}
