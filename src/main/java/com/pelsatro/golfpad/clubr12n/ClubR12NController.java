/*
 * Recommends a club for a ball-to-pin distance by looking up a "plays like" distance in a sorted
 * grid of expected distances per club type. The grid comes from one of two sources. One is a
 * manual grid built from stored club lengths, used only when the bootstrap turns length
 * computation off. The other is an automatic grid that fits an offset and scale to default
 * distances from age-weighted past shots plus bootstrap shots. The current grid is cached in mGrid
 * and cleared by resetGrid when clubs, the bootstrap, round creation or shots change. On wearables
 * the grid is never computed; it arrives through setState and is stored with saveGrid and restored
 * with loadGrid.
 */
package com.pelsatro.golfpad.clubr12n;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.elevation.ElevationCurve;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Bootstrap;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.ClubDistance;
import com.pelsatro.golfpad.proto.HomeCourse;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Property;
import com.pelsatro.golfpad.proto.PropertyList;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.PropCacheMixin;
import com.pelsatro.golfpad.setup.PropertyManager;
import com.pelsatro.golfpad.sync.SyncDispatcher;
import com.pelsatro.golfpad.utils.Proto;
import com.pelsatro.golfpad.utils.Utils;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Also serves as a property cache keyed "homeCourse", and refreshing that cache updates the home
 * altitude used for every true-distance calculation.
 */
public class ClubR12NController extends ContextObjectCommon implements PropCacheMixin<HomeCourse>
{
    private static final String LOG_TAG = "ClubR12NController";
    private static final String CLUB_R12N_FILE = "club_r12n";
    public static final String PROGRESS_EXCELLENT_STRING = "Excellent";
    public static final String PROGRESS_NOT_AVAILABLE_STRING = "N/A";
    public static final String PROGRESS_FAIR_STRING = "Fair";
    public static final String PROGRESS_GOOD_STRING = "Good";

    /**
     * Bar percentages passed to the Delegate for the Excellent, Good and Fair bands; the N/A band
     * uses 0 or 25 instead.
     */
    public static final int PROGRESS_EXCELLENT = 100;
    public static final int PROGRESS_GOOD = 75;
    public static final int PROGRESS_FAIR = 50;

    private static final String PROGRESS_EXCELLENT_COLOR = "#097237";
    private static final String PROGRESS_GOOD_COLOR = "#50BD80";
    private static final String PROGRESS_FAIR_COLOR = "#E6B614";
    private static final String PROGRESS_NOT_AVAILABLE_COLOR = "#CCCCCC";

    /**
     * Measured in meters; shots from history shorter than this are never used for fitting.
     */
    public static final int MIN_SHOT_DISTANCE_THRESHOLD_M = 30;

    /**
     * Grid currently served, sorted by distance; null means getGrid rebuilds it on the next
     * access.
     */
    private List<ClubData> mGrid;
    /**
     * Cached fitted grid, kept separately so a switch away from the manual grid does not need a
     * new fit unless it was reset too.
     */
    private List<ClubData> mAutoGrid;
    private List<ClubData> mManualGrid;
    /**
     * Set by each fit when fewer than 50 shots were used (bootstrap shots included), which makes
     * every resetGrid call drop the grid, not only forced ones.
     */
    private boolean mNotEnoughShots;
    /**
     * Only updated by makeValueForPropCache, so it stays 0 until the prop cache is first filled.
     */
    private float mHomeAltitude = 0.0f;

    private ClubR12NController() {
    }

    @Override
    public HomeCourse makeValueForPropCache() {
        HomeCourse homeCourse = getProps().getHomeCourse();
        mHomeAltitude = homeCourse != null && homeCourse.hasAltitude() ? homeCourse.getAltitude() : 0.0f;
        return homeCourse;
    }

    // The prop cache follows its own keys through PropCache.onPropSignal.
    @Subscribe
    public void onPropertyManagerSignal(PropertyManager.PropSignal propSignal) {
        // Sync-originated changes are ignored here.
        if (propSignal.isSync()) {
            return;
        }
        String key = propSignal.propKey;
        // Both keys feed the grid: clubs decide in-bag marking and manual lengths, the bootstrap
        // decides manual mode and the bootstrap shots.
        if (key.equals("clubs") || key.equals("bootstrap")) {
            resetGrid(true);
        }
    }

    @Subscribe
    private void onLiveRoundServiceSignal(LiveRoundService.ServiceSignal signal) {
        if (signal == LiveRoundService.ServiceSignal.CREATE) {
            resetGrid(true);
        }
    }

    @Subscribe
    private void onRoundServiceShotSignal(RoundService.ShotSignal signal) {
        // A newly added stroke with nothing dropped passes false, so the grid is only dropped if
        // it was built from too few shots.
        if (signal.stroke != null) {
            // Force a reset only when the replaced stroke's in-stats flag changed.
            resetGrid (signal.dropped != null ? signal.stroke.getInStats() != signal.dropped.getInStats() : false);
        }
    }

    /**
     * Null when there is no current round, which makes getClub return an empty recommendation.
     */
    private RoundContainer getCurrentRound() {
        return getRoundManager().hasCurrentRound() ?
                getRoundManager().getCurrentRoundService().getRoundContainer() : null;
    }

    // Returns club R12Ned.
    public ClubR12N getClub(int holeIndex, Position ball, Position pin, boolean dontAvoidDriverOffTeeRule) {
        double distance = GeoUtils.distance(ball, pin);
        RoundContainer roundContainer = getCurrentRound();

        // Immediate exit points.
        if (Double.isNaN(distance) || roundContainer == null) {
            return new ClubR12N(null, ClubR12N.Strength.NORMAL, null, null);
        }

        // Get elevations.
        ElevationCurve elevations = getElevationProvider()
                .getElevations(roundContainer.getOwnerCourseContainer(), holeIndex);
        Float homeBaseElevation = elevations.getAny();
        Float ballElevation = elevations.getElevationAt(ball);
        Float pinElevation = elevations.getElevationAt(pin);
        // getAny's elevation is reported as the altitude and also passed as the home elevation,
        // with 0 when the curve has none.
        float homeElevation = homeBaseElevation == null ? 0.0f : homeBaseElevation;
        // Pin minus ball, so a positive value means the pin is above the ball; unknown ends give 0
        // here but a null elevation change below, so callers can tell unknown from flat.
        float plannedShotElevationChange = ballElevation != null && pinElevation != null ?
                pinElevation - ballElevation : 0.0f;

        long ts = System.currentTimeMillis();
        TrueDistanceDetails trueDistanceDetails = new TrueDistanceDetails();
        double bearing = GeoUtils.bearing(ball, pin);
        double trueDistance = TrueDistance.getTrueDistance(
                roundContainer,
                distance,
                homeElevation,
                plannedShotElevationChange,
                mHomeAltitude,
                bearing,
                getPrefs().getBoolean("clubRecommendationsWind", true),
                ts,
                null,
                false,
                trueDistanceDetails);
        ClubR12N clubR12N = getClubForDistance(trueDistance);

        if (clubR12N == null) {
            clubR12N = new ClubR12N(null, ClubR12N.Strength.NORMAL, null, null);
        }

        // Filter out the club now if we don't want it.
        if (!dontAvoidDriverOffTeeRule && clubR12N.getClub() != null && clubR12N.getClub().getType() == Club.ClubType.DRIVER) {
            HoleCursor holeCursor = roundContainer.getOwnerHoleCursor(holeIndex);
            if (holeCursor.getPar() == 3) {
                clubR12N = new ClubR12N(null, ClubR12N.Strength.NORMAL, null, null);
            }

            boolean isFirstShot = holeCursor.getStrokes() == 0;
            if (!isFirstShot) {
                clubR12N = new ClubR12N(null, ClubR12N.Strength.NORMAL, null, null);
            }
        }

        // Weather is taken at the same timestamp used for the true-distance calculation.
        clubR12N.setWeather(TrueDistance.getWeather(roundContainer, ts, false));
        clubR12N.setAltitude(homeBaseElevation);
        clubR12N.setHomeAltitude(mHomeAltitude);
        clubR12N.setElevationChange(ballElevation != null && pinElevation != null
                ? Float.valueOf(plannedShotElevationChange)
                : null);
        clubR12N.setDistance(distance);
        clubR12N.setPlaysLikeDistance(trueDistance);
        clubR12N.setTrueDistanceDetails(trueDistanceDetails);
        return clubR12N;
    }

    /**
     * The loop finds the first grid index whose distance exceeds the target. l is the nearest
     * in-bag club below that index and h the nearest in-bag club at or above it; gap then selects
     * l or h and a strength. For example, with l=100 and h=120 (gap 20): 102 gives l NORMAL, 105
     * gives l STRONG, 117 gives h NORMAL, 110 gives h SOFT, and exactly 106 matches no band and
     * returns null.
     */
    private synchronized ClubR12N getClubForDistance(double distance) {
        int i = 0;
        // Ensures mGrid is built before the loop reads it directly.
        getGrid();
        for (i = 0; i < getGrid().size(); i++) {
            if (mGrid.get(i).mDistance > distance) {
                break;
            }
        }
        // When the target is below every grid entry, i is 0 and the search starts at -1, so l is
        // null.
        ClubData l = findNextInBag(mGrid, i - 1, -1);
        ClubData h = findNextInBag(mGrid, i, 1);
        double min = l == null ? 0 : l.mDistance;
        // With no longer club, max is Double.MAX_VALUE, so the h branches below never fire. A
        // target beyond the longest club then gets a result only within 3 of it (0.30 of the
        // default gap 10), and null otherwise.
        double max = h == null ? Double.MAX_VALUE : h.mDistance;

        double gap = h != null && l != null ? max - min : 10.0; // Default gap when a neighbouring club in the bag is missing.

        // This branch can only run when both l and h exist, since a missing neighbour forces gap
        // to 10. It snaps to a club lying within 3 of the target, checking l first.
        if (gap < 10.0) {
            if (distance - l.mDistance < 3.0) {
                return createClub(l, h, l, ClubR12N.Strength.NORMAL);
            }
            if (h.mDistance - distance < 3.0) {
                return createClub(l, h, h, ClubR12N.Strength.NORMAL);
            }
        }

        // When l is null, min is 0 and the gap is 10. createClub then returns null for the l
        // branches, so a target below the shortest club yields h NORMAL within 2 of it, h SOFT
        // within 7, and otherwise null.
        if (distance < min + 0.15 * gap) {
            return createClub(l, h, l, ClubR12N.Strength.NORMAL);
        } else if (distance < min + 0.30 * gap) {
            return createClub(l, h, l, ClubR12N.Strength.STRONG);
        }
        if (distance > max - 0.20 * gap) {
            return createClub(l, h, h, ClubR12N.Strength.NORMAL);
        } else if (distance > max - 0.70 * gap) {
            return createClub(l, h, h, ClubR12N.Strength.SOFT);
        }
        return null;
    }

    /**
     * Steps by order (+1 or -1) from i and returns the first grid entry still in the bag. It
     * returns null when the walk leaves the list, including a start of -1 or size().
     */
    private static ClubData findNextInBag(List<ClubData> grid, int i, int order) {
        if (grid != null) {
            for (; i >= 0 && i < grid.size(); i += order) {
                if (grid.get(i).isInBag()) {
                    return grid.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Null when the chosen club is null; the neighbours are passed through ClubData.clone.
     */
    private static ClubR12N createClub(ClubData l, ClubData h, ClubData c, ClubR12N.Strength s) {
        return c == null ? null :
               new ClubR12N(c, s, ClubData.clone(l), ClubData.clone(h));
    }

    /**
     * Woods and the other clubs are fitted as two separate groups, each starting from the same
     * initial offset and scale but ending with its own coefficients. The two are then merged,
     * marked against the bag and sorted by ClubData's natural order.
     */
    protected synchronized List<ClubData> calculateClubGrid() {
        ArrayList<ClubData> list = new ArrayList<>();
        List<Club> clubs = getClubManager().getClubs(true);
        List<Shot> shots = getShots(true);
        // The 50-shot count includes bootstrap shots, since getShots(true) adds them.
        mNotEnoughShots = shots.size() < 50;

        double[] coef0 = getInitialCoefficients(shots); // [offset, scale]

        Map<Club.ClubType, ClubData> woodMap = ClubGrid.getWoodsGrid();
        adjustGrid(woodMap, shots, coef0[0], coef0[1]);
        list.addAll(woodMap.values());

        Map<Club.ClubType, ClubData> pwMap = ClubGrid.getOthersGrid();
        adjustGrid(pwMap, shots, coef0[0], coef0[1]);
        list.addAll(pwMap.values());

        ClubGrid.markNotInBag(list, clubs);
        Collections.sort(list);
        return list;
    }

    /**
     * A club counts as measured only if it has a ClubDistance holding a meter value.
     */
    private static boolean hasClubDistance(Club club) {
        return club.hasClubDistance() && club.getClubDistance().hasDistanceM();
    }


    /**
     * Rounds and bounds the length in display units, then converts the result back to meters.
     */
    public float getRoundedToStepAndBoundClubLengthMeters(Float length) {
        return (float) Utils.getDistanceInMeters(getRoundedToStepAndBoundClubLength(length), getUnits());
    }

    public int getRoundedToStepAndBoundClubLength(Float length) {
        // Rounds to the nearest multiple of 5 in the user's units, and the result is clamped to
        // 30..350. For example, a converted 147.4 becomes 145 and a converted 20 becomes 30.
        int l = (int) Math.round(Utils.getDistance(length, getUnits()) / 5.0) * 5;
        return Utils.bound(l, 30, 350);
    }

    /**
     * Returns null unless the bootstrap explicitly sets computeClubLength to false. Otherwise
     * every listed club without a stored length gets an estimate, which is saved through the club
     * manager and flagged autoEstimated. The grid is then built from the stored lengths sorted by
     * distance.
     */
    public List<ClubData> getManualGrid() {
        Bootstrap bootstrap = getProps().getBootstrap();

        // Only used when club length computation is explicitly disabled.
        if (bootstrap == null || !bootstrap.hasComputeClubLength() || bootstrap.getComputeClubLength()) {
            return null;
        }

        long ts = System.currentTimeMillis();

        // Get the list of clubs, filtering out the clubs we don't have defaults for.
        List<Club> clubs = getClubHelper().getSortedClubs(true).stream()
                .filter(club -> club.hasType() && club.getType() != null &&
                        ClubGrid.getClubDefaultDistance(club.getType()) != null)
                .collect(Collectors.toList());
        for (int i = 0; i < clubs.size(); i++) {
            Club club = clubs.get(i);
            if (hasClubDistance(club)) {
                continue;
            }
            float distance = getRoundedToStepAndBoundClubLengthMeters(approximateManualClubLength(clubs, club, i));

            ClubDistance cd = ClubDistance.newBuilder()
                    .setDistanceM(distance)
                    .setLastUpdateTs(ts)
                    .setAutoEstimated(true)
                    .build();
            Club clubWithDistance = club.toBuilder()
                    .setClubDistance(cd)
                    .build();
            getClubManager().saveClub(clubWithDistance);
            // Replacing the list entry makes this club count as measured when estimating the clubs
            // after it in the same loop.
            clubs.set(i, clubWithDistance);
        }

        // Build custom grid.
        return clubs.stream()
                .map(club -> new ClubData(club, club.getType(), club.getClubDistance().getDistanceM()))
                .sorted(Comparator.comparingDouble(a -> a.mDistance))
                .collect(Collectors.toList());
    }

    /**
     * Estimates in three tiers: the average of the estimates from both measured neighbours, then
     * the nearest measured club, then the club's default distance. Lengths come out in meters
     * before rounding.
     */
    private float approximateManualClubLength(List<Club> clubs, Club club, int i) {
        int defaultClubDistanceM = ClubGrid.getClubDefaultDistance(club.getType()).intValue();

        Club clubBelow = i > 0 ? clubs.get(i - 1) : null;
        Club clubAbove = i + 1 < clubs.size() ? clubs.get(i + 1) : null;

        boolean belowAndAboveExist = clubBelow != null && clubAbove != null &&
                hasClubDistance(clubBelow) && hasClubDistance(clubAbove);
        if (belowAndAboveExist) {
            // For example, a default of 140 with a neighbour of default 130 hitting 120 and one of
            // default 150 hitting 150 gives (129.2 + 140) / 2 = 134.6.
            return (approximateWithClub(club, clubBelow) + approximateWithClub(club, clubAbove)) / 2.0f;
        }

        Club oneOfBelowOrAbove = findClosestClubWithLength(clubs, i);
        if (oneOfBelowOrAbove != null) {
            return approximateWithClub(club, oneOfBelowOrAbove);
        }

        // Assume default distance for the club.
        return defaultClubDistanceM;
    }

    /**
     * Scales the target club's default by the ratio of the reference club's measured to default
     * distance. For example, default 140 with a reference of default 130 hitting 120 gives 140 *
     * 120 / 130 = 129.2.
     */
    private static float approximateWithClub(Club from, Club to) {
        return ClubGrid.getClubDefaultDistance(from.getType()).floatValue() * to.getClubDistance().getDistanceM() /
                ClubGrid.getClubDefaultDistance(to.getType()).floatValue();
    }

    /**
     * Searches outward from i one step at a time, checking the entry before i ahead of the one
     * after it at each step. It returns null when no other club is measured.
     */
    private static Club findClosestClubWithLength(List<Club> clubs, int i) {
        for (int d = 1; d < clubs.size(); d++) {
            int below = i - d;
            if (below >= 0 && hasClubDistance(clubs.get(below))) {
                return clubs.get(below);
            }
            int above = i + d;
            if (above < clubs.size() && hasClubDistance(clubs.get(above))) {
                return clubs.get(above);
            }
        }
        return null;
    }

    /**
     * Pattern search with fixed steps of 1.0 for the offset and 0.1 for the scale. Each pass
     * evaluates four neighbours and moves to the best one only if it strictly lowers the
     * deviation, stopping at the first local minimum. The final offset and scale then overwrite
     * every entry's distance in place. With no matching shots every deviation is 0, so the search
     * stops at once.
     */
    private static void adjustGrid(Map<Club.ClubType, ClubData> grid, List<Shot> shots, double offsetIn, double scaleIn)
    {
        // Probe four neighbours: (offset - 1, scale), (offset + 1, scale), (offset, scale - 0.1), (offset, scale + 0.1).
        Data[] data = new Data[4];
        for (int i = 0; i < 4; i++) {
            data[i] = new Data();
        }
        double x0 = getDeviationFunc(grid, shots, offsetIn, scaleIn);

loop:   while (true) {
            data[0].set(offsetIn - 1.0, scaleIn, getDeviationFunc(grid, shots, offsetIn - 1.0, scaleIn));
            data[1].set(offsetIn + 1.0, scaleIn, getDeviationFunc(grid, shots, offsetIn + 1.0, scaleIn));
            data[2].set(offsetIn, scaleIn - 0.1, getDeviationFunc(grid, shots, offsetIn, scaleIn - 0.1));
            data[3].set(offsetIn, scaleIn + 0.1, getDeviationFunc(grid, shots, offsetIn, scaleIn + 0.1));

            // Sorting puts the lowest deviation first; array order does not matter because each
            // pass rewrites all four entries.
            Arrays.sort(data);
            if (data[0].value < x0) {
                scaleIn = data[0].scale;
                offsetIn = data[0].offset;
                x0 = data[0].value;
            }
            else {
                break loop;
            }
        }

        for (ClubData clubData : grid.values()) {
            double newDistance = clubData.mDistance * scaleIn + offsetIn;
            clubData.mDistance = newDistance;
        }
    }

    /**
     * Each shot is rescaled to the wedge default and to the driver default, and both are averaged.
     * The offset is taken from the wedge average and the scale from how far the two averages are
     * apart compared with the defaults. If every shot matches its default, this gives offset 0 and
     * scale 1. If every shot is 10% longer, the offset is 0.1 times the wedge default and the
     * scale is 1.1. No shots gives the identity (0, 1).
     */
    private static double[] getInitialCoefficients(List<Shot> shots) {
        int n = shots.size();
        if (n == 0) {
            return new double[] {0.0, 1.0};
        }

        double driverDistance = ClubGrid.getClubDefaultDistance(Club.ClubType.DRIVER);
        double wedgeDistance = ClubGrid.getClubDefaultDistance(Club.ClubType.WEDGE_PITCHING);
        double x0 = 0.0, x1 = 0.0;
        for (Shot shot : shots) {
            double de = ClubGrid.getClubDefaultDistance(shot.mClubType);
            x0 += shot.mDistance * wedgeDistance / de;
            x1 += shot.mDistance * driverDistance / de;
        }

        x0 /= n;
        x1 /= n;

        double offset = x0 - wedgeDistance;
        double scale = (x1 - x0) / (driverDistance - wedgeDistance);
        return new double[] {offset, scale};
    }

    /**
     * Age-weighted sum of squared differences between each transformed grid distance and the shot
     * distance. Shots whose club type is not in this map are skipped, so woods and the other clubs
     * are fitted only on their own shots.
     */
    private static double getDeviationFunc(Map<Club.ClubType, ClubData> grid, List<Shot> shots, double offset, double scale) {
        double x = 0.0;
        for (Shot shot : shots) {
            ClubData d = grid.get(shot.mClubType);
            if (d != null) {
                double a = d.mDistance * scale + offset;
                double y = a - shot.mDistance;
                x += y * y * getAgeCoefficient(shot.mTimestamp);
            }
        }
        return x;
    }

    private static double getAgeCoefficient(long timestamp) {
        // Shot own weight = 1 at the moment of commit, then decreases down to zero during the span of 2 years.
        return Math.max(0.0, 1.0 - (System.currentTimeMillis() - timestamp) / 1000.0 / 3600.0 / 24.0 / 730.0);
    }

    /**
     * Returns 0.0 when the type is not in the current grid.
     */
    public synchronized double getClubComputedDistance(Club.ClubType clubType) {
        for (ClubData data : getGrid()) {
            if (data.mType == clubType) {
                return data.mDistance;
            }
        }
        return 0.0;
    }

    /**
     * @param forGridCalculation whether to trim the shots per club and add the bootstrap shots
     * @return the shot list
     */
    public List<Shot> getShots(boolean forGridCalculation) {
        // Keyed by the enum, so the clubs' shot lists are returned in enum order.
        TreeMap<Club.ClubType, List<Shot>> shotsByClub = new TreeMap<>();
        List<RoundContainer> historyShots = getHistoryManager().getRounds();

        RoundContainer currentRound = getCurrentRound();
        boolean averageWindEnabled = getPrefs().getBoolean("clubRecommendationsWind", true);

        for (RoundContainer c : historyShots) {
            // The current round is skipped here and added once below, so it counts exactly once
            // whether or not history already holds it.
            if (currentRound != null && c.getRoundId().equals(currentRound.getRoundId())) {
                continue;
            }
            addShotsFromRound(c, shotsByClub, mHomeAltitude, averageWindEnabled);
        }

        if (currentRound != null) {
            addShotsFromRound(currentRound, shotsByClub, mHomeAltitude, averageWindEnabled);
        }

        List<Shot> shots = excludeShort(shotsByClub, forGridCalculation);
        if (forGridCalculation) {
            addFakeShots(shots);
        }
        return shots;
    }

    /**
     * Each stroke is measured from its GPS position to the next GPS shot position. Every shot is
     * stamped with the round's start time, so all shots of a round age together. Only club types
     * with a default distance are kept.
     */
    private static void addShotsFromRound(RoundContainer c, Map<Club.ClubType, List<Shot>> shotsByClub, float homeAltitude, boolean averageWindEnabled) {
        // Track historical shots.
        long ts = c.getStartTimestampMs();
        c.getOwner().forAllHoles(hole -> {
            List<Stroke> strokes = hole.getHolePlay().getStrokeList();
            for (int i = 0; i < strokes.size(); i++) {
                Stroke stroke = strokes.get(i);
                Club.ClubType clubType = stroke.getClub().getType();
                if (ClubGrid.getClubDefaultDistance(clubType) == null) {
                    continue;
                }
                Position from = stroke.getGpsState().getPos();
                Position to = hole.getNextGpsShotPosition(i);

                // Drop short shots.
                double distance = GeoUtils.distance(from, to);
                if (distance < MIN_SHOT_DISTANCE_THRESHOLD_M) {
                    continue;
                }

                double trueDistance = TrueDistance.getTrueDistance(hole, i, distance, homeAltitude, averageWindEnabled);
                // A true distance more than double the measured one is discarded, and the measured
                // distance is stored instead.
                if (trueDistance > 2.0 * distance) { // Something is definitely not right here!
                    trueDistance = -1.0;
                }

                // Skip shots that are not included in stats.
                if (Double.isNaN(distance) || !hole.includeShotInStats(i, distance)) {
                    continue;
                }

                List<Shot> shots = shotsByClub.get(clubType);
                if (shots == null) {
                    shotsByClub.put(clubType, shots = new ArrayList<>());
                }

                Shot shot = new Shot(clubType, trueDistance < 0.0 ? distance : trueDistance, ts);
                shots.add(shot);
            }
        });
    }

    /**
     * Outside grid mode every shot is returned. In grid mode, clubs with fewer than 4 shots keep
     * them all. Other clubs keep at most their 50 newest shots, then the longest two thirds,
     * rounded. For example, 9 shots keep 6 and 4 shots keep 3. The sorts reorder the lists held in
     * the map.
     */
    private static List<Shot> excludeShort(Map<Club.ClubType, List<Shot>> shotsByClub, boolean forGridCalculation) {
        List<Shot> shots = new ArrayList<>();
        for (List<Shot> shotList : shotsByClub.values()) {
            int n = shotList.size();
            if (!forGridCalculation || n < 4) {
                shots.addAll(shotList);
                continue;
            }

            if (shotList.size() > 50) {
                // The reversed age order puts the newest shots first, so the 50 kept are the most
                // recent.
                Collections.sort(shotList, Collections.reverseOrder(new Shot.AgeComparator()));
                shotList = shotList.subList(0, 50);
            }

            // Shot's natural order is by distance, so reversing it puts the longest shots first.
            Collections.sort(shotList, Collections.reverseOrder());
            n = shotList.size();
            int n2 = (int) ((2.0f / 3.0f) * n + 0.5f);
            shots.addAll(shotList.subList(0, n2));
        }
        return shots;
    }

    /**
     * Adds five copies of each bootstrap length, so each bootstrap club weighs like five real
     * shots. They are stamped with the bootstrap modification time so they age like real shots. A
     * NumberFormatException while reading lengths adds nothing.
     */
    private void addFakeShots(List<Shot> shots) {
        Bootstrap bootstrap = getProps().getBootstrap();
        if (bootstrap == null) {
            return;
        }
        long ts = bootstrap.getModificationTime();
        double driverLength = 0.0;
        Integer iron6Length = null;
        double pwLength = 0;
        try {
            driverLength = bootstrap.getDriverLength();
            if (bootstrap.hasIron6Length()) {
                iron6Length = bootstrap.getIron6Length();
            }
            pwLength = bootstrap.getPwLength();
        } catch (NumberFormatException e) {
            return;
        }

        double driverDefault = ClubGrid.getClubDefaultDistance(Club.ClubType.DRIVER);
        double iron6Default = ClubGrid.getClubDefaultDistance(Club.ClubType.IRON_6);
        double pwDefault = ClubGrid.getClubDefaultDistance(Club.ClubType.WEDGE_PITCHING);
        double wood9Default = ClubGrid.getClubDefaultDistance(Club.ClubType.WOOD_9);
        double hybrid2Default = ClubGrid.getClubDefaultDistance(Club.ClubType.HYBRID_2);

        // The 9-wood length scales the driver length by the ratio of their defaults.
        double wood9Length = wood9Default / driverDefault * driverLength;
        // The 2-hybrid length is scaled from the 6-iron when one is given, else from the pitching
        // wedge.
        double hybrid2Length = iron6Length == null ? hybrid2Default / pwDefault * pwLength : hybrid2Default / iron6Default * iron6Length;
        for (int i = 0; i < 5; i++) {
            shots.add(new Shot(Club.ClubType.DRIVER, driverLength, ts));
            shots.add(new Shot(Club.ClubType.WOOD_9, wood9Length, ts));
            shots.add(new Shot(Club.ClubType.WEDGE_PITCHING, pwLength, ts));
            shots.add(new Shot(Club.ClubType.HYBRID_2, hybrid2Length, ts));
            if (iron6Length != null) {
                shots.add(new Shot(Club.ClubType.IRON_6, iron6Length, ts));
            }
        }
    }

    /**
     * Only mGrid and mAutoGrid are cleared; getGrid rebuilds the manual grid whenever mGrid is
     * null, so it follows the current clubs too.
     */
    public synchronized void resetGrid(boolean recalculate) {
        // The grid is not recalculated on wearables.
        if (isRunningOnWearable()) {
            return;
        }
        // Drop the grid if it was built from too few shots or a reset is forced.
        if (mNotEnoughShots || recalculate) {
            mGrid = null;
            mAutoGrid = null;
        }
    }

    protected void saveGrid() {
        List<ClubData> clubs = getGrid();
        // Each entry is packed into a Property: commitTs holds the club type's ordinal, modTs the
        // raw bits of the distance, and value the serialized club. loadGrid reads them back in the
        // same way, so stored files depend on the enum's order.
        PropertyList.Builder builder = PropertyList.newBuilder();
        builder.addAllProperty(
                clubs.stream().map(c -> {
                    Property.Builder b = Property.newBuilder();
                    b.setCommitTs(c.getType().ordinal());
                    b.setModTs(Double.doubleToLongBits(c.getDistance()));
                    if (c.getClub() != null) {
                        b.setValue(Proto.toString(c.getClub()));
                    }
                    return b.build();
                }).collect(Collectors.toList())
        );
        getProtoFile().setup(CLUB_R12N_FILE).save(builder.build());
    }

    /**
     * A missing or unreadable file gives an empty grid. A club that fails to parse is logged, and
     * its entry is still kept with a null club.
     */
    protected synchronized List<ClubData> loadGrid() {
        PropertyList.Builder list = PropertyList.newBuilder();
        if (!getProtoFile().setup(CLUB_R12N_FILE).load(list)) {
            return new ArrayList<>();
        }
        return list.getPropertyList().stream()
                .map(c -> {
                    Club club = null;
                    if (c.hasValue()) {
                        club = (Club) Proto.read(c.getValue(), Club.newBuilder());
                        if (club == null) {
                            int type = c.hasCommitTs() ? (int) c.getCommitTs() : 0;
                            Log.w(LOG_TAG, "failed to load c16n for: " + Club.ClubType.values()[type]);
                        }
                    }
                    return new ClubData(club, Club.ClubType.values()[(int) c.getCommitTs()], Double.longBitsToDouble(c.getModTs()));
                }).collect(Collectors.toList());
    }

    public synchronized List<String> getGridDebug() {
        List<String> list = new ArrayList<>();
        for (ClubData clubData : getGrid()) {
            list.add(clubData.toString());
        }
        return list;
    }

    private synchronized List<ClubData> getAutoGrid() {
        // Only computed on demand, so no fit runs while the manual grid is in use.
        if (mAutoGrid == null) {
            mAutoGrid = calculateClubGrid();
        }
        return mAutoGrid;
    }

    public synchronized List<ClubData> getGrid() {
        if (mGrid == null) {
            // On wearables the stored grid is loaded from the file, and no sync is started.
            if (isRunningOnWearable()) {
                // Wearables use the stored synced grid.
                mGrid = loadGrid();
            } else {
                mManualGrid = getManualGrid();
                if (mManualGrid != null) {
                    mGrid = mManualGrid;
                } else {
                    mGrid = getAutoGrid();
                }
                // Each rebuild on the phone schedules a club grid sync on the UI thread.
                runAsyncOnUiThread(() -> {
                    getSyncController().syncClubR12N();
                });
            }
        }
        return mGrid;
    }

    /**
     * A percentage below 20 with no bootstrap modification time shows N/A: 0 for exactly 0%, else
     * 25. Otherwise below 40 is Fair, below 99 is Good, and 99 or more is Excellent. For example,
     * 10% with a bootstrap modification time shows Fair.
     */
    public void updateProgressBar(Bootstrap bootstrap, int positiveFeedbackPercentage, Delegate delegate) {
        if (positiveFeedbackPercentage < 20 && !bootstrap.hasModificationTime()) {
            delegate.updateProgressBar(PROGRESS_NOT_AVAILABLE_COLOR, positiveFeedbackPercentage == 0 ? 0 : 25, PROGRESS_NOT_AVAILABLE_STRING);
            return;
        }

        if (positiveFeedbackPercentage < 40) {
            delegate.updateProgressBar(PROGRESS_FAIR_COLOR, PROGRESS_FAIR, PROGRESS_FAIR_STRING);
        } else if (positiveFeedbackPercentage < 99) {
            delegate.updateProgressBar(PROGRESS_GOOD_COLOR, PROGRESS_GOOD, PROGRESS_GOOD_STRING);
        } else {
            delegate.updateProgressBar(PROGRESS_EXCELLENT_COLOR, PROGRESS_EXCELLENT, PROGRESS_EXCELLENT_STRING);
        }
    }

    /**
     * One atom per grid entry: the name is the club type, the data is the club bytes only when
     * addClubs is set, and the hash carries the distance bits.
     */
    public List<SyncDispatcher.SyncAtom> getState(boolean addClubs) {
        return getGrid().stream()
                .map(data -> new SyncDispatcher.SyncAtom(
                        data.getType().toString(),
                        addClubs && data.getClub() != null ? Proto.toBytes(data.getClub()) : null,
                        Double.doubleToLongBits(data.getDistance())))
                .collect(Collectors.toList());
    }

    public void setState(List<SyncDispatcher.SyncAtom> atoms) {
        // Replaces the served grid directly with the received entries, decoding each type name
        // with valueOf and each distance from its bits.
        mGrid = atoms.stream()
                .map(atom -> {
                    Club club = (Club) Proto.read(atom.getData(), Club.newBuilder());
                    return new ClubData(club, Club.ClubType.valueOf(atom.getName()), Double.longBitsToDouble(atom.getHash()));
                })
                .collect(Collectors.toList());

        // On wearables the received grid is also stored, so loadGrid can restore it.
        if (isRunningOnWearable()) {
            saveGrid();
        }
    }

    @Override
    public String getPropCacheKey() {
        return "homeCourse";
    }

    /**
     * One probe point of the search: an offset, a scale and its deviation, ordered by deviation.
     */
    private static class Data implements Comparable<Data> {
        private double value;
        private double offset;
        private double scale;

        @Override
        public int compareTo(Data data) {
            return Double.compare(value, data.value);
        }

        public void set(double offset, double scale, double value) {
            this.value = value;
            this.offset = offset;
            this.scale = scale;
        }
    }

    /**
     * A measured shot with its club type, the distance used for fitting, and the timestamp used
     * for age weighting.
     */
    private static class Shot implements Comparable<Shot> {
        private Club.ClubType mClubType;
        private double mDistance;
        private long mTimestamp;

        public Shot(Club.ClubType clubType, double distance, long timestamp) {
            mClubType = clubType;
            mDistance = distance;
            mTimestamp = timestamp;
        }

        @Override
        public int compareTo(Shot shot) {
            return Double.compare(mDistance, shot.mDistance);
        }

        // Compares shots by age (smaller means older!).
        public static class AgeComparator implements Comparator<Shot> {
            @Override
            public int compare(Shot shot1, Shot shot2) {
                return shot1.mTimestamp < shot2.mTimestamp ? - 1 :
                       (shot1.mTimestamp == shot2.mTimestamp ? 0 : 1);
            }
        }
    }

    public enum Feedback { NA, OK, WRONG, LONG, SHORT };

    /**
     * Receives the bar color as a hex string, the fill percentage and the label text.
     */
    public interface Delegate {
        public void updateProgressBar(String color, int percentage, String text);
    }
}
