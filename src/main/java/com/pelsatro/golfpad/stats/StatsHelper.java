/*
 * Builds the data behind the statistics screens for the selected player, time interval and course.
 * It reads those selections from preferences, loads matching rounds from history, runs them
 * through round, shot and strokes-gained stat computers, and hands the results to UI callback
 * interfaces as rows or chart series. Each producer follows the same order: create stats, register
 * them with a computer, let the computer process one or more rounds for a player index, then read
 * and format the values. The four selection fields are shared state, set by readSettings, which
 * setupCommon calls. It also turns shot data into chart coordinates and toggles whether a history
 * shot counts in distance statistics, writing the change back to the current round or to history.
 */
package com.pelsatro.golfpad.stats;

import com.pelsatro.golfpad.clubr12n.TrueDistance;
import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.FairwayStatus;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Interval;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.PropCacheMixin;
import com.pelsatro.golfpad.stats.chart.ChartData;
import com.pelsatro.golfpad.stats.chart.ChartPoint;
import com.pelsatro.golfpad.stats.club.AccuracyDistribution;
import com.pelsatro.golfpad.stats.club.ApproachDistribution;
import com.pelsatro.golfpad.stats.club.ClubHistoryStatRow;
import com.pelsatro.golfpad.stats.club.ClubListStatRow;
import com.pelsatro.golfpad.stats.club.ClubSimpleStatRow;
import com.pelsatro.golfpad.stats.club.ShotCountStat;
import com.pelsatro.golfpad.stats.club.ShotsByClubStat;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.computer.IShotComputableStat;
import com.pelsatro.golfpad.stats.club.computer.ShotStatComputer;
import com.pelsatro.golfpad.stats.club.computer.ShotStats;
import com.pelsatro.golfpad.stats.club.computer.ShotStatsExt;
import com.pelsatro.golfpad.stats.club.strokesgained.StrokesGainedStat;
import com.pelsatro.golfpad.stats.club.strokesgained.StrokesGainedStatComputer;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.HoleFilter;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.StatContext;
import com.pelsatro.golfpad.stats.common.StatUtils;
import com.pelsatro.golfpad.stats.common.decorators.Decorator;
import com.pelsatro.golfpad.stats.common.decorators.StrokesGainedDecorator;
import com.pelsatro.golfpad.stats.course.CourseListStatRow;
import com.pelsatro.golfpad.stats.round.IRoundStat;
import com.pelsatro.golfpad.stats.round.RoundStatRow;
import com.pelsatro.golfpad.stats.round.RoundStatSection;
import com.pelsatro.golfpad.stats.round.StrokesGainedStatRow;
import com.pelsatro.golfpad.stats.round.computer.RoundHcpComputer;
import com.pelsatro.golfpad.stats.round.computer.RoundStatComputer;
import com.pelsatro.golfpad.stats.round.computer.RoundStatContext;
import com.pelsatro.golfpad.stats.round.computer.RoundStats;
import com.pelsatro.golfpad.utils.ShellItem;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.func.Funcs;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * As a PropCacheMixin it keeps the scoring settings in a property cache under getPropCacheKey. The
 * cache is filled from makeValueForPropCache and read through getScoringSettings by every producer
 * here that processes rounds.
 */
public class StatsHelper extends ContextObjectCommon
        implements PropCacheMixin<ScoringSettings> {

    /**
     * Callback set for makeRoundRows. For each section it receives one addHeader, then one
     * addValueRow or addBlockedRow per row, with the alternate flag flipping between consecutive
     * rows.
     */
    public interface IRoundStatRowConstructor {
        void addHeader(String name);

        /**
         * statTypes holds the creator ordinals of the section's chartable, visible rows, as built
         * by getSectionStatCreators. The same array is passed to every value row of one section.
         */
        void addValueRow(RoundStatRow<? extends IRoundStat> stat, boolean alternate, int[] statTypes);

        /**
         * Called instead of addValueRow for premium-only rows when the user is not premium; no
         * chart types are passed.
         */
        void addBlockedRow(RoundStatRow<? extends IRoundStat> stat, boolean alternate);
    }

    /**
     * Receives the single chart that makeClubChart builds. It is not called at all when the
     * creator belongs to neither club chart group.
     */
    public interface IClubStatChartConstructor {
        void createChart(String header, ChartData chartData);
    }

    /**
     * makeRoundChart calls exactly one of these per request: par-specific for hole score
     * categories, fairways for fairway directions, common for everything else.
     */
    public interface IRoundStatChartConstructor {
        void createCommonChart(String header, ChartData chartData);

        void createFairwaysChart(String header, ChartData chartData);

        void createParSpecificChart(String header, ChartData chartData);
    }

    /**
     * Receives hole detail output from addSections: a header for each shown section, then each
     * row's own add call, then markAdded once if at least one section was shown.
     */
    public interface IHoleDetailsStatRowConstructor {
        void addHeader(String name);

        void addClubUsageRow(String name, String value1, String value2);

        void addValueRow(String name, String value1, String value2);

        void addPremiumRow(String name);

        /**
         * upAsMuchAsPossible receives the MapRow driving flag: true in the driving section, false
         * in the approach section.
         */
        void addMapRow(String txt, boolean upAsMuchAsPossible);

        void markAdded();
    }

    /**
     * One strokes-gained category value for the current round, produced by
     * getStrokesGainedRoundValues with the value already formatted and the color already resolved
     * from its rating.
     */
    public class StrokesGainedRoundItem {
        private final ShotStats.Creator mCreator;
        private final String mValue;
        /**
         * A color resource id from getStrokesGainedColor, not a raw rating.
         */
        private final int mColor;

        StrokesGainedRoundItem(ShotStats.Creator creator, String value, int color) {
            mCreator = creator;
            mValue = value;
            mColor = color;
        }

        public ShotStats.Creator getCreator() {
            return mCreator;
        }

        public String getValue() {
            return mValue;
        }

        public int getColor() {
            return mColor;
        }
    }

    /**
     * Horizontal reference line of the accuracy chart, produced by getAccuracyGripLines, with both
     * end points in chart coordinates and a distance label.
     */
    public class AccuracyGripLine {
        private final ChartPoint mBegin;
        private final ChartPoint mEnd;
        private final String mLabel;

        public AccuracyGripLine(ChartPoint begin, ChartPoint end, String label) {
            mBegin = begin;
            mEnd = end;
            mLabel = label;
        }

        public ChartPoint getBegin() {
            return mBegin;
        }

        public ChartPoint getEnd() {
            return mEnd;
        }

        public String getLabel() {
            return mLabel;
        }
    }

    /**
     * Hole score categories charted together as one stacked chart. List order sets both the series
     * order and the color lookup in getStackedChartData.
     */
    private static final List<RoundStats.Creator> sHoleScoreCreators = ImmutableList.of(
            RoundStats.EAGLES_OR_BETTER, RoundStats.BIRDIES, RoundStats.PARS, RoundStats.BOGEYS,
            RoundStats.DOUBLE_BOGEYS, RoundStats.TRIPLES);

    /**
     * Fairway outcomes charted together as one stacked fairways chart.
     */
    private static final List<RoundStats.Creator> sFaiwayCreators = ImmutableList.of(
            RoundStats.FAIRWAY_HIT, RoundStats.FAIRWAY_LEFT, RoundStats.FAIRWAY_RIGHT,
            RoundStats.FAIRWAY_LONG, RoundStats.FAIRWAY_SHORT);

    /**
     * Creators whose common chart never gets a separate 9-hole series, even when no par filter is
     * set.
     */
    private static final List<RoundStats.Creator> sFullRangeCreators = ImmutableList.of(
            RoundStats.FRONT_SCORE, RoundStats.BACK_SCORE, RoundStats.AVERAGE_SCORE,
            RoundStats.AVERAGE_PUTTS, RoundStats.GIR_OVERALL, RoundStats.PUTTS_PER_GIR);

    /**
     * Asking for any of these selects the club distances chart, which plots LONGEST and
     * AVERAGE_DISTANCE whichever member was asked for.
     */
    private static final List<ShotStats.Creator> sClubDistCreators = ImmutableList.of(
            ShotStats.AVERAGE_DISTANCE, ShotStats.MEDIAN, ShotStats.LONGEST,
            ShotStatsExt.TRUE_DISTANCE);

    /**
     * Asking for any of these gives a single-series club chart of that same creator.
     */
    private static final List<ShotStats.Creator> sClubPensCreators = ImmutableList.of(
            ShotStats.PENALTIES, ShotStats.SHOTS_COUNT);

    /**
     * Category keys for the statistics menu. getValue is stored as the ShellItem key in
     * makeCategoryRows, so selected keys map back through these values.
     */
    public enum MainSection {
        OVERVIEW(1),
        SGAINED(2),
        CLUBS(3),
        COURSES(4),
        FAIRWAYS(5),
        OVERALL(6),
        PAR_3(7),
        PAR_4(8),
        PAR_5(9);

        MainSection(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        private final int mValue;
    }

    /**
     * A club's shot count paired with the total shot count of the same ShotsByClubStat, so it can
     * report its share.
     */
    public static class ClubUsage extends ShotsByClubStat.ClubHolder {
        public ClubUsage(ShotsByClubStat.ClubHolder holder, int totalShotsCount) {
            super(holder.getClub(), holder.getValue());
            mTotalShotsCount = totalShotsCount;
        }

        public int getPercents() {
            // Rounds half up. For 3 of 7 shots: 300 / 7 = 42.86, plus 0.5 is 43.36, cast to 43.
            // Because the division is done in float, a zero total does not throw.
            return (int) ((float)(mValue * 100) / mTotalShotsCount + 0.5);
        }

        private int mTotalShotsCount;
    }

    /**
     * Ratings index directly into the color array of getStrokesGainedColor(int). UNAVAILABLE is 0
     * and HORRIBLE is 7; index 8 (HORRIBLE + 1) is the extra color fillHoleDetails uses for
     * penalty strokes.
     */
    public enum StatRating {
        UNAVAILABLE(0),
        EXCELLENT(1),
        GOOD(2),
        NEUTRAL_GOOD(3),
        NEUTRAL(4),
        NEUTRAL_BAD(5),
        BAD(6),
        HORRIBLE(7);

        StatRating(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        private final int mValue;
    }

    /**
     * Series colors for round stats. Fairway and hole score creators share colors pairwise.
     * getCommonChartData borrows the FAIRWAY_SHORT and FAIRWAY_RIGHT colors for its 18- and 9-hole
     * series. Creators missing here fall back to std_red.
     */
    private final static ImmutableMap<RoundStats.Creator, Integer> sRoundStatColor =
            ImmutableMap.<RoundStats.Creator, Integer>builder()
                    .put(Maps.immutableEntry(RoundStats.FAIRWAY_LEFT, R.color.stat_lblue()))
                    .put(Maps.immutableEntry(RoundStats.BIRDIES, R.color.stat_lblue()))
                    .put(Maps.immutableEntry(RoundStats.FAIRWAY_RIGHT, R.color.stat_blue()))
                    .put(Maps.immutableEntry(RoundStats.EAGLES_OR_BETTER, R.color.stat_blue()))
                    .put(Maps.immutableEntry(RoundStats.FAIRWAY_SHORT, R.color.stat_red()))
                    .put(Maps.immutableEntry(RoundStats.TRIPLES, R.color.stat_red()))
                    .put(Maps.immutableEntry(RoundStats.FAIRWAY_LONG, R.color.stat_orange()))
                    .put(Maps.immutableEntry(RoundStats.DOUBLE_BOGEYS, R.color.stat_orange()))
                    .put(Maps.immutableEntry(RoundStats.FAIRWAY_HIT, R.color.stat_green()))
                    .put(Maps.immutableEntry(RoundStats.PARS, R.color.stat_green()))
                    .put(Maps.immutableEntry(RoundStats.BOGEYS, R.color.stat_yellow()))
                    .build();

    /**
     * Series colors for club charts. MEDIAN, and any other creator without an entry, gets std_red
     * from getClubStatColor.
     */
    private final static ImmutableMap<ShotStats.Creator, Integer> sClubStatColor =
            ImmutableMap.<ShotStats.Creator, Integer>builder()
                    .put(Maps.immutableEntry(ShotStatsExt.TRUE_DISTANCE, R.color.stat_green()))
                    .put(Maps.immutableEntry(ShotStats.AVERAGE_DISTANCE, R.color.stat_blue()))
                    .put(Maps.immutableEntry(ShotStats.SHOTS_COUNT, R.color.stat_red()))
                    .put(Maps.immutableEntry(ShotStats.PENALTIES, R.color.stat_red()))
                    .put(Maps.immutableEntry(ShotStats.LONGEST, R.color.stat_red()))
                    .build();

    private final static String LOG_TAG = "StatsHelper";

    private StatsHelper() {}

    /**
     * Club helper setup runs before readSettings. Passing false means a finished rules-compliance
     * round is still handed to readSettings and still checked against the saved course.
     */
    @Override
    protected void setupCommon() {
        super.setupCommon();
        getClubHelper().setup();
        RoundContainer rc = getRoundContainer(false);
        readSettings(rc);
    }

    /**
     * The value the prop cache stores under getPropCacheKey; getScoringSettings reads it back.
     */
    @Override
    public ScoringSettings makeValueForPropCache() {
        return getProps().getScoringSettings();
    }

    public String getSelectedPlayer() {
        return mSelectedPlayer;
    }

    public Interval getSelectedInterval() {
        return mSelectedInterval;
    }

    public String getSelectedCourse() {
        return mSelectedCourse;
    }

    public String getSelectedCourseName() {
        return mSelectedCourseName;
    }

    /**
     * Null when there is no current round. With applyCompliance set, a finished round that has
     * rules compliance enabled is also reported as null, so callers see no current round.
     */
    public RoundContainer getRoundContainer(boolean applyCompliance) {
        RoundContainer rc = getRoundManager().hasCurrentRound()
                ? getRoundManager().getCurrentRoundService().getRoundContainer()
                : null;
        if (applyCompliance && rc != null && rc.isRulesComplianceEnabled() && rc.isRoundFinished()) {
            rc = null;
        }
        return rc;
    }

    public String getSelectedPlayerDisplayName() {
        return getContactHelper().getContactDisplayName(getSelectedContact());
    }

    /**
     * Reads the contact for the selected id on every call; nothing is cached here.
     */
    public Contact getSelectedContact() {
        return getContactManager().readContact(getSelectedPlayer());
    }

    /**
     * Presets are named through Utils; custom intervals are named by the misc helper.
     */
    public String getIntervalDisplayName(Interval interval) {
        if (interval.hasPreset()) {
            return Utils.getPresetName(interval.getPreset());
        } else {
            return getMiscHelper().getIntervalName(interval);
        }
    }

    public String getSelectedIntervalDisplayName() {
        return getIntervalDisplayName(getSelectedInterval());
    }

    /**
     * Only the ALL_TIME preset gets the fixed label; custom intervals and other presets go through
     * getIntervalDisplayName.
     */
    public String getSelectedIntervalDisplayNameExt() {
        if (mSelectedInterval.hasPreset() &&
                getSelectedInterval().getPreset() == Interval.Preset.ALL_TIME) {
            return "All rounds";
        } else {
            return getSelectedIntervalDisplayName();
        }
    }

    /**
     * A null name is shown as all courses. readSettings nulls the name together with the course
     * id.
     */
    public String getSelectedCourseDisplayName() {
        if (getSelectedCourseName() != null) {
            Log.d(LOG_TAG, "populateHeader() course=" + getSelectedCourseName());
            return getSelectedCourseName();
        } else {
            return "All Courses";
        }
    }

    /**
     * Loads the four selection fields from preferences. The player defaults to self; the course
     * name and id default to null. The getters return meaningful values only after this has run.
     */
    public void readSettings(RoundContainer rc) {
        mSelectedPlayer = getPrefs().getString("contactId", "self");
        mSelectedInterval = getInterval();

        // && binds tighter than ||, so this is null || (flag && ALL_TIME). The flag defaults to
        // true, so a stored ALL_TIME interval is replaced by LAST_50_ROUNDS once. After the flag
        // is written false, a later ALL_TIME choice is kept.
        if (mSelectedInterval == null ||
                getPrefs().getBoolean("resetTo50Rounds", true) &&
                mSelectedInterval.getPreset() == Interval.Preset.ALL_TIME) {
            // Both the replacement interval and the cleared flag are persisted, so the reset does
            // not repeat on the next read.
            mSelectedInterval = Interval.newBuilder().setPreset(Interval.Preset.LAST_50_ROUNDS).build();
            getPrefs().putProto("interval", mSelectedInterval);
            getPrefs().putBoolean("resetTo50Rounds", false);
        }

        mSelectedCourseName = getPrefs().getString("course_name_statistics", null);
        mSelectedCourse = getPrefs().getString("course_container_id_statistics", null);

        // Only the in-memory selection is cleared here; the stored course keys keep their values.
        // The course selection therefore returns on a later read when rc is null or on that same
        // charted course.
        if (rc != null) {
            CourseContainer cc = rc.getOwnerCourseContainer();
            if (mSelectedCourse != null && (cc.isUncharted() || !cc.getFullId().equals(mSelectedCourse))) {
                // Drop the selected course when the current round is uncharted or on another course
                mSelectedCourseName = null;
                mSelectedCourse = null;
            }
        }
    }

    public Interval getInterval() {
        return (Interval) getPrefs().getProto("interval", Interval.newBuilder());
    }

    /**
     * Writes self as the stored player when a non-self player is selected but is not among rc's
     * players. Only the preference changes; mSelectedPlayer keeps its value until readSettings
     * runs again. Nothing happens when rc is null.
     */
    public void saveSelectedPlayer(RoundContainer rc) {
        if (rc != null) {
            Log.d(LOG_TAG, "populateHeader() mRoundContainer != null");
            if (!PlayerCursor.isSelf(getSelectedPlayer())) {
                // Fall back to self when the selected player is not in the current round
                boolean hasSelectedPlayer = false;
                for (int i = 0; i < rc.getPlayerCount(); ++i) {
                    PlayerCursor pc = rc.getPlayerCursor(i);
                    // Matches by contact id against each player of the round, stopping at the
                    // first hit.
                    if (pc.getContact().getContactId().equals(getSelectedPlayer())) {
                        hasSelectedPlayer = true;
                        break;
                    }
                }
                Log.d(LOG_TAG, "populateHeader() hasSelectedPlayer=" + hasSelectedPlayer);
                if (!hasSelectedPlayer) {
                    getPrefs().putString("contactId", "self");
                }
                return;
            }
        }
    }

    /**
     * Queries history by course, contact and sort order. When asked, it then narrows the result to
     * the selected interval in memory, after the query.
     */
    public List<RoundContainer> getRounds(String courseFullId, boolean applyInterval,
                                          String playerId, Utils.SortOrder sortOrder) {
        List<RoundContainer> roundList = getHistoryManager().getRounds(new HistoryManager.Options()
                .setCourseId(courseFullId)
                .setContactId(playerId)
                .setSortOrder(sortOrder));
        if (applyInterval && getSelectedInterval() != null) {
            roundList = Utils.getRoundsForInterval(roundList, getSelectedInterval());
        }
        return roundList;
    }

    /**
     * Ascending order. makeClubHistoryRows is the one caller here that asks for descending.
     */
    public List<RoundContainer> getRounds(String courseFullId, boolean applyInterval, String playerId) {
        return getRounds(courseFullId, applyInterval, playerId, Utils.SortOrder.ASC);
    }

    /**
     * Applies no interval and no player id. makeRoundRows, makeClubListRows and
     * makeStrokesGainedRows apply the interval themselves afterwards.
     */
    public List<RoundContainer> getRounds(String courseFullId) {
        return getRounds(courseFullId, false, null);
    }

    /**
     * Rounds of the selected course narrowed to the selected interval. Used by the round and club
     * charts and by the club summary and accuracy rows.
     */
    private List<RoundContainer> getFilteredCourseRounds() {
        return getRounds(getSelectedCourse(), true, null);
    }

    /**
     * Builds the statistics menu. Strokes Gained, Clubs and Courses appear only when the selected
     * player is self; the other six entries always appear. Entries follow MainSection order.
     */
    public List<ShellItem> makeCategoryRows() {
        List<ShellItem> items = new ArrayList<>();
        items.add(ShellItem.make("Overview", "Rounds played, Total score, Front score...")
                .setKey(MainSection.OVERVIEW.getValue()).build());
        if (PlayerCursor.isSelf(getSelectedPlayer())) {
            items.add(ShellItem.make("Strokes Gained", "In-depth game analysis")
                    .setKey(MainSection.SGAINED.getValue()).build());
            items.add(ShellItem.make("Clubs", "Woods, Hybrids, Irons, Wedges...")
                    .setKey(MainSection.CLUBS.getValue()).build());
            items.add(ShellItem.make("Courses", "Course specific statistics")
                    .setKey(MainSection.COURSES.getValue()).build());
        }
        items.add(ShellItem.make("Fairways", "Fairways hit, Miss direction...")
                .setKey(MainSection.FAIRWAYS.getValue()).build());
        items.add(ShellItem.make("Overall Scoring", "Eagles, Birdies, Pars, Bogeys...")
                .setKey(MainSection.OVERALL.getValue()).build());
        items.add(ShellItem.make("Par 3 Scoring", "Eagles, Birdies, Pars, Bogeys...")
                .setKey(MainSection.PAR_3.getValue()).build());
        items.add(ShellItem.make("Par 4 Scoring", "Eagles, Birdies, Pars, Bogeys...")
                .setKey(MainSection.PAR_4.getValue()).build());
        items.add(ShellItem.make("Par 5 Scoring", "Eagles, Birdies, Pars, Bogeys...")
                .setKey(MainSection.PAR_5.getValue()).build());
        return items;
    }

    /**
     * Fills round stat sections for the selected course and interval. The current round, if any,
     * is accumulated first with include set, then every history round with include cleared. Only
     * then are rows emitted through the constructor, so each row already holds its totals when
     * read.
     */
    public void makeRoundRows(RoundStatSection section, RoundContainer rc,
                              IRoundStatRowConstructor constructor) {
        // The single-argument getRounds skips the interval, so it is applied just below.
        List<RoundContainer> roundList = getStatsHelper().getRounds(getSelectedCourse());
        ScoringSettings scoringSettings = getScoringSettings();

        if (getSelectedInterval() != null) {
            roundList = Utils.getRoundsForInterval(roundList, getSelectedInterval());
        }
        // The section decides which rows exist under each header. Headers are emitted in this
        // map's iteration order.
        Map<String, List<RoundStatRow<? extends IRoundStat>>> rowMap =
                section.getStats(roundList, rc, scoringSettings, getGhinHelper().isGaeAllowed());
        if (rc != null) {
            // include=true also bypasses the excluded-from-stats check in accumulate, so the
            // current round counts whenever the selected player played in it.
            accumulate(section, scoringSettings, rowMap, Collections.singletonList(rc), true);
        }
        accumulate(section, scoringSettings, rowMap, roundList, false);

        int rowIndex = 0;
        boolean premium = isPremium();

        for (Map.Entry<String, List<RoundStatRow<? extends IRoundStat>>> entry : rowMap.entrySet()) {
            String name = entry.getKey();
            List<RoundStatRow<? extends IRoundStat>> sectionRows = entry.getValue();

            constructor.addHeader(name);

            // Reset per section, so every section's first row gets alternate=false.
            rowIndex = 0;
            // Computed once per section from visibility and chart flags, then shared by all of its
            // value rows.
            int[] statTypes = getSectionStatCreators(sectionRows, premium);
            for (RoundStatRow<? extends IRoundStat> stat : sectionRows) {
                if (stat.isPremiumOnly() && !premium) {
                    constructor.addBlockedRow(stat, rowIndex != 0);
                } else {
                    constructor.addValueRow(stat, rowIndex != 0, statTypes);
                }
                // XOR toggles between 0 and 1, giving alternate = false, true, false, and so on
                // down the section.
                rowIndex ^= 1;
            }
        }
    }

    /**
     * Collects creator ordinals of rows that have a chart and are visible, skipping a row whose
     * stat index equals the last one added. Only adjacent repeats collapse: stat indexes 2, 2, 3,
     * 2 add entries for the first, third and fourth rows.
     */
    private int[] getSectionStatCreators(List<RoundStatRow<? extends IRoundStat>> sectionRows, boolean premium) {
        List<Integer> roundStatTypes = new ArrayList<>();
        int oldIndex = -1;
        for (RoundStatRow<? extends IRoundStat> statRow : sectionRows) {
            if (statRow.hasChart() && (!statRow.isPremiumOnly() || premium)
                    && statRow.getStatIndex() != oldIndex) {
                oldIndex = statRow.getStatIndex();
                roundStatTypes.add(statRow.getCreator().ordinal());
            }
        }
        // Copied into a primitive array because addValueRow takes int[].
        int [] statTypes = new int[roundStatTypes.size()];
        for (int i = 0; i < roundStatTypes.size(); ++i)
            statTypes[i] = roundStatTypes.get(i);
        return statTypes;
    }

    /**
     * Feeds each round to every row of every section. Rounds the selected player did not play are
     * skipped. With include cleared, rounds where that player is marked excluded from stats are
     * skipped too.
     */
    private void accumulate(RoundStatSection section,
                            ScoringSettings scoringSettings,
                            Map<String, List<RoundStatRow<? extends IRoundStat>>> rowMap,
                            List<RoundContainer> roundList,
                            boolean include) {
        for (RoundContainer round : roundList) {
            Integer index = round.getPlayerIndex(getSelectedPlayer());
            if (index == null) {
                continue;
            }
            if (!include && round.getPlayerRound(index).getExcludedFromStats()) {
                continue;
            }
            // The section builds the per-round context for the player index found above, so the
            // rows read that player's data.
            RoundStatContext roundContext = section.getRoundContext(round, index, scoringSettings);
            for (List<RoundStatRow<? extends IRoundStat>> sectionRows : rowMap.values()) {
                for (RoundStatRow<? extends IRoundStat> stat : sectionRows) {
                    stat.accumulate(include, roundContext);
                }
            }
        }
    }

    /**
     * Average-distance rows for non-putter clubs over the selected course and interval. Clubs in
     * the bag come first, then retired ones. Each group gets its header only when it is still
     * non-empty after putters are removed.
     */
    public List<ClubListStatRow> makeClubListRows(RoundContainer currentRc) {
        List<ClubListStatRow> items = new ArrayList<>();
        List<RoundContainer> roundList = getStatsHelper().getRounds(getSelectedCourse());
        if (getSelectedInterval() != null) {
            roundList = Utils.getRoundsForInterval(roundList, getSelectedInterval());
        }
        List<Club> inModelClubs = getClubHelper().getSortedClubs(true);
        inModelClubs = removePutters(inModelClubs);
        if (inModelClubs.size() != 0) {
            items.add(new ClubListStatRow().setName("IN YOUR BAG").setHeader(true));
            items.addAll(createItemsFromClubs(inModelClubs, roundList, currentRc));
        }
        List<Club> outModelClubs = getClubHelper().getSortedClubs(false);
        outModelClubs = removePutters(outModelClubs);
        if (outModelClubs.size() != 0) {
            items.add(new ClubListStatRow().setName("RETIRED CLUBS").setHeader(true));
            items.addAll(createItemsFromClubs(outModelClubs, roundList, currentRc));
        }
        return items;
    }

    /**
     * Returns a new list in input order; the input list is not modified.
     */
    private List<Club> removePutters(List<Club> clubs) {
        List<Club> ret = new ArrayList<>();
        for (int i = 0; i < clubs.size(); i++) {
            if (clubs.get(i).getType() != Club.ClubType.PUTTER) {
                ret.add(clubs.get(i));
            }
        }
        return ret;
    }

    /**
     * Registers two AVERAGE_DISTANCE stats per club: one with the current-round computer and one
     * with the history computer. Both are kept in maps keyed by club, so each pair can be compared
     * after both computers have processed their rounds.
     */
    private List<ClubListStatRow> createItemsFromClubs(List<Club> clubs,
                                                       List<RoundContainer> roundList, RoundContainer currentRc) {
        List<ClubListStatRow> items = new ArrayList<>();
        ShotStats.Creator creator = ShotStats.AVERAGE_DISTANCE;
        ShotStatComputer currentStatComputer = new ShotStatComputer();
        ShotStatComputer statComputer = new ShotStatComputer();
        Map<Club, IShotStat> currentStatsMap = new HashMap<>();
        Map<Club, IShotStat> overallStatsMap = new HashMap<>();
        for (Club club : clubs) {
            final StrokeFilter.ClubStrokeFilter filter = new StrokeFilter.ClubStrokeFilter(club);
            IShotStat currentStat = creator.create(filter, getUnits());
            IShotStat overallStat = creator.create(filter, getUnits());
            currentStatComputer.addStat(currentStat);
            statComputer.addStat(overallStat);
            currentStatsMap.put(club, currentStat);
            overallStatsMap.put(club, overallStat);
        }
        // Without a current round the current stats stay unprocessed, and the comparison below
        // stays SAME.
        if (currentRc != null) {
            currentStatComputer.process(currentRc, RoundContainer.SELF_INDEX);
        }
        // Both computers read the owner's data through SELF_INDEX.
        statComputer.process(roundList, RoundContainer.SELF_INDEX);
        for (Club club : clubs) {
            Decorator decorator = creator.getDecorator(getUnits());
            CompareResult cmpCurrent = CompareResult.SAME;
            IShotStat currentStat = currentStatsMap.get(club);
            IShotStat overallStat = overallStatsMap.get(club);
            if (currentStat != null && overallStat != null) {
                if (currentRc != null) {
                    // The comparison is made only when a current round exists; otherwise the row
                    // carries SAME.
                    cmpCurrent = currentStat.isBetterThan(overallStat);
                }
                items.add(new ClubListStatRow().setClub(club)
                        .setCurrent(decorator.getValue(currentStat, false))
                        .setAverage(decorator.getValue(overallStat, true))
                        .setCurrentCompareResult(cmpCurrent));
            }
        }
        return items;
    }

    /**
     * Strokes-gained rows for five categories over the selected course and interval, plus a
     * trailing Round details row when a current round exists. Stats are created with a null filter
     * and null units and are registered in category order.
     */
    public List<ClubListStatRow> makeStrokesGainedRows(RoundContainer currentRc) {
        List<ClubListStatRow> items = new ArrayList<>();
        List<RoundContainer> roundList = getStatsHelper().getRounds(getSelectedCourse());
        if (getSelectedInterval() != null) {
            roundList = Utils.getRoundsForInterval(roundList, getSelectedInterval());
        }
        ShotStats.Creator[] creators = {
                ShotStats.GAINED_TEE_SHOTS,
                ShotStats.GAINED_APPROACH,
                ShotStats.GAINED_SHORT_GAME,
                ShotStats.GAINED_PUTTING,
                ShotStats.GAINED_TOTAL
        };
        Map<ShotStats.Creator, IShotStat> overallStatsMap = new HashMap<>();
        Map<ShotStats.Creator, IShotStat> currentStatsMap = new HashMap<>();
        StrokesGainedStatComputer statComputer = new StrokesGainedStatComputer();
        StrokesGainedStatComputer currentStatComputer = new StrokesGainedStatComputer();
        // Each creator gets one history stat and one current stat, so the two computers never
        // share an instance.
        for (int i = 0; i < creators.length; i++) {
            ShotStats.Creator creator = creators[i];
            IShotStat overallStat = creator.create(null, null);
            IShotStat currentStat = creator.create(null, null);
            statComputer.addStat(overallStat);
            currentStatComputer.addStat(currentStat);
            overallStatsMap.put(creator, overallStat);
            currentStatsMap.put(creator, currentStat);
        }
        statComputer.process(roundList, RoundContainer.SELF_INDEX);
        if (currentRc != null) {
            currentStatComputer.process(currentRc, RoundContainer.SELF_INDEX);
        }
        for (int i = 0; i < creators.length; i++) {
            ShotStats.Creator creator = creators[i];
            // The total row is the only one not gated by premium, and it alone uses the overall
            // rating thresholds.
            boolean isTotal = creator == ShotStats.GAINED_TOTAL;
            items.add(createStatItem(creator, overallStatsMap.get(creator), currentStatsMap.get(creator), !isTotal, isTotal));
        }
        if (currentRc != null) {
            items.add(createStatItemCurrentRound());
        }
        return items;
    }

    /**
     * Non-premium users get an empty row for premium-only categories. Otherwise the creator must
     * produce StrokesGainedStat instances and a StrokesGainedDecorator; other types fail the casts
     * with ClassCastException. Colors come from getStatRating, with the overall or per-category
     * thresholds chosen by isOverall.
     */
    private ClubListStatRow createStatItem(ShotStats.Creator creator, IShotStat overallStat,
                                           IShotStat currentStat, boolean premiumOnly, boolean isOverall) {
        if (premiumOnly && !isPremium()) {
            return createStatItemPremium(creator);
        }
        StrokesGainedDecorator decorator = (StrokesGainedDecorator) creator.getDecorator(null);
        return new ClubListStatRow().setName(creator.getName())
                .setCurrent(decorator.getValue((StrokesGainedStat)currentStat, false))
                .setAverage(decorator.getValue((StrokesGainedStat)overallStat, true))
                .setCurrentCompareResult(currentStat.isBetterThan(null))
                .setOverallCompareResult(overallStat.isBetterThan(null))
                .setCurrentColor(getStrokesGainedColor(currentStat, isOverall))
                .setOverallColor(getStrokesGainedColor(overallStat, isOverall));
    }

    /**
     * Row with blank values and neutral comparisons, flagged premium-only.
     */
    private ClubListStatRow createStatItemPremium(ShotStats.Creator creator) {
        return new ClubListStatRow().setName(creator.getName())
                .setCurrent("")
                .setAverage("")
                .setCurrentCompareResult(CompareResult.SAME)
                .setOverallCompareResult(CompareResult.SAME)
                .setPremiumOnly(true);
    }

    /**
     * Label-only row: no current or average value is set, only neutral comparisons.
     */
    private ClubListStatRow createStatItemCurrentRound() {
        return new ClubListStatRow().setName("Round details")
                .setCurrentCompareResult(CompareResult.SAME)
                .setOverallCompareResult(CompareResult.SAME)
                .setPremiumOnly(false);
    }

    /**
     * Maps a stat through getStatRating to a color. A null or unavailable stat gives the
     * unavailable color at index 0.
     */
    public int getStrokesGainedColor(IShotStat stat, boolean isOverall) {
        StatRating rating = getStatRating(stat, isOverall);
        return getStrokesGainedColor(rating.getValue());
    }

    /**
     * Lower bounds are inclusive. Per-category: 0.5 reaches 0.4, so GOOD, and exactly -0.2 is
     * still NEUTRAL. The overall thresholds are wider: 0.5 is only NEUTRAL_GOOD (at least 0.3,
     * below 1.0), and -2.5 falls below -2.0, so HORRIBLE.
     */
    private StatRating getStatRating(IShotStat stat, boolean isOverall) {
        // A null stat, an unavailable stat and a NaN value all fall through to UNAVAILABLE.
        if (stat != null && stat.isAvailable() && !Float.isNaN(stat.getValue().getValue())) {
            // Do not calculate stat based on formatted strings!
            // Think, how it will work in different languages.
            float value = stat.getValue().getValue();
            if (!isOverall) {
                if (value >= 0.8f) {
                    return StatRating.EXCELLENT;
                } else if (value >= 0.4f) {
                    return StatRating.GOOD;
                } else if (value >= 0.15f) {
                    return StatRating.NEUTRAL_GOOD;
                } else if (value >= -0.2f) {
                    return StatRating.NEUTRAL;
                } else if (value >= -0.4f) {
                    return StatRating.NEUTRAL_BAD;
                } else if (value >= -0.8f) {
                    return StatRating.BAD;
                } else {
                    return StatRating.HORRIBLE;
                }
            } else {
                if (value >= 2.0f) {
                    return StatRating.EXCELLENT;
                } else if (value >= 1.0f) {
                    return StatRating.GOOD;
                } else if (value >= 0.3f) {
                    return StatRating.NEUTRAL_GOOD;
                } else if (value >= -0.4f) {
                    return StatRating.NEUTRAL;
                } else if (value >= -1.0f) {
                    return StatRating.NEUTRAL_BAD;
                } else if (value >= -2.0f) {
                    return StatRating.BAD;
                } else {
                    return StatRating.HORRIBLE;
                }
            }
        } else {
            return StatRating.UNAVAILABLE;
        }
    }

    /**
     * One row per course the selected player has played, showing round count, average gross score,
     * best gross score and hardest hole. Rows are sorted by the reverse of the row's natural
     * order.
     */
    public List<CourseListStatRow> makeCourseListRows() {
        List<CourseContainer> courses = getHistoryManager().getPlayedCourses(getSelectedPlayer(), null);
        List<CourseListStatRow> items = new ArrayList<>();
        ScoringSettings gameSettings = getScoringSettings();
        for (CourseContainer course : courses) {
            // All rounds on the course for the selected player, ignoring the selected interval.
            List<RoundContainer> roundList = new ArrayList<>(getRounds(course.getFullId(), false, getSelectedPlayer()));
            RoundStatComputer computer = new RoundStatComputer();
            // The flag is true when no complete 18-hole round exists. getCommonChartData uses the
            // same true flag for its 9-hole series.
            StatContext context = new StatContext(!has18HoleRounds(roundList));
            // Each CourseStatValue registers its stat with computer in its constructor, so all
            // three must exist before processRounds runs.
            CourseStatValue overall = new CourseStatValue("Average", RoundStats.TOTAL_SCORE_GROSS, context, computer);
            CourseStatValue best = new CourseStatValue(RoundStats.TOTAL_SCORE_GROSS_BEST, context, computer);
            CourseStatValue hard = new CourseStatValue(RoundStats.HARDEST_HOLE, context, computer);
            computer.processRounds(roundList, RoundContainer.SELF_INDEX, gameSettings);

            String[] stats = new String[4];
            // A course with no rounds is skipped after processing, before any row or timestamp is
            // read, so roundList.get(0) below always has an element.
            if (roundList.size() == 0) {
                continue;
            }
            stats[0] = "Rounds: " + roundList.size();
            stats[1] = getStrValue(overall);
            stats[2] = getStrValue(best);
            stats[3] = getStrValue(hard);
            // With the default ascending order this is the first round returned for the course;
            // its start time goes into the row.
            final RoundContainer round = roundList.get(0);
            items.add(new CourseListStatRow(course.toString(),
                    stats, course.getFullId(), roundList.size(), round.getStartTimestampMs()));
        }
        // Sorts by the reverse of CourseListStatRow's natural ordering.
        Collections.sort(items, Collections.reverseOrder());
        return items;
    }

    /**
     * Returns true as soon as one round's owner status is complete and not nine-hole. An empty
     * list gives false.
     */
    private boolean has18HoleRounds(List<RoundContainer> roundList) {
        for (RoundContainer round : roundList) {
            ScoringHelper.RoundCompleteStatus sts = round.getOwner().getRoundCompleteState();
            if (!sts.isNineHole && sts.isComplete) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pairs a display label with a round stat. Constructing it registers the stat with the given
     * computer, so it must be created before that computer processes rounds.
     */
    private class CourseStatValue {
        public CourseStatValue(RoundStats.Creator creator, StatContext statContext,
                               RoundStatComputer statComputer) {
            this(null, creator, statContext, statComputer);
        }

        public CourseStatValue(String label, RoundStats.Creator creator,
                               StatContext statContext, RoundStatComputer statComputer) {
            mCreator = creator;
            // A null label falls back to the creator's name.
            mName = (label == null) ? creator.getName() : label;
            mStat = creator.create(statContext, false);
            statComputer.addStat(mStat);
        }

        public RoundStats.Creator getCreator() {
            return mCreator;
        }

        public IRoundStat getStat() {
            return mStat;
        }

        public String getName() {
            return mName;
        }

        private final IRoundStat mStat;
        private final RoundStats.Creator mCreator;
        private final String mName;
    }

    /**
     * Formats as the label, a colon, then the decorated value. An unavailable stat reads, for
     * example, Average: N/A.
     */
    private String getStrValue(CourseStatValue item) {
        String valueStr;
        if (item.getStat().isAvailable()) {
            float value = item.getStat().getValue().getValue();
            valueStr = item.getCreator().getDecorator().getValue(value);
        } else {
            valueStr = "N/A";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(item.getName()).append(": ").append(valueStr);
        return sb.toString();
    }

    /**
     * Club choice rows for one hole. Counts driving strokes per club across the given rounds for
     * SELF_INDEX, leaving out UNKNOWN club types. Each row shows the club's count and its rounded
     * share of all counted shots.
     */
    public List<ClubListStatRow> makeClubUsageRows(List<RoundContainer> currentListRc, int holeNumber) {
        ShotStatComputer statComputer = new ShotStatComputer();
        final StrokeFilter.DrivingStrokeFilter drivingFilter = new StrokeFilter.DrivingStrokeFilter();
        final StrokeFilter.ExcludeClubTypeStrokeFilter typeFilter = new StrokeFilter.ExcludeClubTypeStrokeFilter(Club.ClubType.UNKNOWN);
        final ShotsByClubStat stat = new ShotsByClubStat(new StrokeFilter.AndStrokeFilter(drivingFilter, typeFilter));
        statComputer.addStat(stat);
        // HoleNumberFilter takes the same zero-based index that makeHoleListRows uses as each row
        // key.
        statComputer.process(currentListRc, RoundContainer.SELF_INDEX, new HoleFilter.HoleNumberFilter(holeNumber));
        final List<ShotsByClubStat.ClubHolder> clubList = stat.getClubs();
        // Sorted by the reverse of ClubHolder's natural ordering before the rows are built.
        Collections.sort(clubList, Collections.reverseOrder());
        // Total of the counted shots, used as the percentage denominator for every row.
        int shotsCount = stat.getShotsCount();
        final List<ClubListStatRow> items = new ArrayList<>();
        for (ShotsByClubStat.ClubHolder club : clubList) {
            final ClubUsage usage = new ClubUsage(club, shotsCount);
            items.add(new ClubListStatRow().setClub(usage.getClub())
                    .setCurrent(usage.getValue() + "")
                    .setAverage(usage.getPercents() + "%")
                    .setShowArrow(false));
        }
        return items;
    }

    /**
     * One menu row per unique hole of the course. Each hole gets a fresh computer with average
     * score, average putts and GIR. Only available stats appear in the description, each followed
     * by three spaces.
     */
    public List<ShellItem> makeHoleListRows(List<RoundContainer> currentListRc, CourseContainer cc) {
        List<ShellItem> items = new ArrayList<>();
        ScoringSettings gameSettings = getScoringSettings();
        // Indexes are zero-based: the title shows i + 1 while the key stays i.
        for (int i = 0; i < cc.getUniqueHolesCount(); ++i) {
            Hole hole = cc.getHole(i);
            StatContext statContext = new StatContext(false);
            RoundStatComputer statComputer = new RoundStatComputer();
            CourseStatValue[] values = new CourseStatValue[] {
                    new CourseStatValue("Score", RoundStats.AVERAGE_SCORE, statContext, statComputer),
                    new CourseStatValue("Putts", RoundStats.AVERAGE_PUTTS, statContext, statComputer),
                    new CourseStatValue(RoundStats.GIR_OVERALL, statContext, statComputer),
            };
            statComputer.processRounds(currentListRc, RoundContainer.SELF_INDEX,
                    new HoleFilter.HoleNumberFilter(i), gameSettings);
            StringBuilder desc = new StringBuilder();
            for (int k = 0; k < values.length; ++k) {
                CourseStatValue item = values[k];
                if (item.getStat().isAvailable()) {
                    desc.append(item.getName());
                    desc.append(": ");
                    desc.append(item.getCreator().getDecorator()
                            .getValue(item.getStat(), true));
                    desc.append("   ");
                }
            }
            // For example, hole index 0 with par 4 gets the title Hole 1 Par 4 and the key 0.
            items.add(ShellItem.make("Hole " + (i + 1) + " Par " + hole.getPar(), desc.toString())
                    .setKey(i).build());
        }
        return items;
    }

    /**
     * Builds the hole detail sections in display order: scoring, driving, approach, short game.
     * Every section first registers its stats with the two shared computers. Both computers then
     * process the rounds with the same hole filter, and only after that are rows rendered.
     */
    public void makeHoleDetailsRows(int holeNumber, List<RoundContainer> currentListRc,
                                    IHoleDetailsStatRowConstructor constructor) {
        final boolean premium = isPremium();
        // LinkedHashMap keeps insertion order, which is the display order of the sections.
        Map<String, List<StatRow>> sections = new LinkedHashMap<>();
        RoundStatComputer rsComputer = new RoundStatComputer();
        ShotStatComputer ssComputer = new ShotStatComputer();
        // Shared by the scoring, approach and short game sections; driving builds its own per-club
        // contexts.
        StatContext statContext = new StatContext(false);
        addScoringSection(sections, statContext, rsComputer, premium);
        addDrivingSection(sections, rsComputer, ssComputer, premium, holeNumber, currentListRc);
        addApproachSection(sections, statContext, rsComputer, ssComputer, premium);
        addShortGameSection(sections, statContext, rsComputer, ssComputer, premium);
        HoleFilter.HoleNumberFilter filter = new HoleFilter.HoleNumberFilter(holeNumber);
        ScoringSettings gameSettings = getScoringSettings();
        rsComputer.processRounds(currentListRc, RoundContainer.SELF_INDEX, filter, gameSettings);
        ssComputer.process(currentListRc, RoundContainer.SELF_INDEX, filter);
        addSections(constructor, sections);
    }

    /**
     * A section is shown only when at least one of its rows is available. MapRow is never
     * available and PremiumRow always is, so a locked row alone keeps a section visible, while a
     * map row alone does not.
     */
    private void addSections(IHoleDetailsStatRowConstructor constructor, Map<String, List<StatRow>> sections) {
        boolean added = false;
        for (Map.Entry<String, List<StatRow>> section : sections.entrySet()) {
            boolean hasAvailableRows = false;
            for (StatRow row : section.getValue()) {
                if (row.isAvailable()) {
                    hasAvailableRows = true;
                    break;
                }
            }
            if (hasAvailableRows) {
                constructor.addHeader(section.getKey());
                for (StatRow row : section.getValue()) {
                    row.addRow(constructor);
                }
                added = true;
            }
        }
        if (added) {
            constructor.markAdded();
        }
    }

    /**
     * Putts, sand and pars from sand are locked for non-premium users; the other rows always
     * compute.
     */
    private void addScoringSection(Map<String, List<StatRow>> sections, StatContext statContext,
                                   RoundStatComputer rsComputer, boolean premium) {
        List<StatRow> section;
        section = new ArrayList<>();
        addRoundStat(RoundStats.AVERAGE_SCORE, statContext, section, rsComputer, false);
        addRoundStat(RoundStats.EAGLES_OR_BETTER, statContext, section, rsComputer, false);
        addRoundStat(RoundStats.BIRDIES, statContext, section, rsComputer, false);
        addRoundStat(RoundStats.PARS, statContext, section, rsComputer, false);
        addRoundStat(RoundStats.BOGEYS, statContext, section, rsComputer, false);
        addRoundStat(RoundStats.DOUBLE_BOGEYS, statContext, section, rsComputer, false);
        addRoundStat(RoundStats.TRIPLES, statContext, section, rsComputer, false);
        addRoundStat(RoundStats.PUTTS, statContext, section, rsComputer, !premium);
        addRoundStat(RoundStats.PENALTIES, statContext, section, rsComputer, false);
        addRoundStat(RoundStats.SAND, statContext, section, rsComputer, !premium);
        addRoundStat(RoundStats.PARS_FROM_SANDS, statContext, section, rsComputer, !premium);
        sections.put("scoring", section);
    }

    /**
     * Driving section for the first one or two clubs in getDrivingClubs order. With two clubs,
     * usages.get(1) fills the first column and usages.get(0) the second, both in the club choice
     * row and in every two-value row. With one club, c1 and ssf1 stay null and only the
     * second-slot stats exist.
     */
    private void addDrivingSection(Map<String, List<StatRow>> sections, RoundStatComputer rsComputer,
                                   ShotStatComputer ssComputer, boolean premium, int holeNumber,
                                   List<RoundContainer> currentListRc) {
        List<ClubUsage> usages = getDrivingClubs(holeNumber, currentListRc);
        if (usages.size() == 0) {
            // hide the driving section when no driving club was used on this hole
            return;
        }

        List<StatRow> section;
        section = new ArrayList<>();
        section.add(new MapRow("Map view", true));
        StatContext c1 = null;
        StatContext c2 = null;
        StrokeFilter ssf1 = null;
        StrokeFilter ssf2 = null;
        // Single club: its usage goes first and the second column is null.
        if (usages.size() == 1) {
            ClubUsage usage1 = usages.get(0);
            section.add(new ClubUsageRow(usage1, null));
            // Round stats are limited to holes driven with this club, and shot stats to driving
            // strokes made with it.
            c2 = new StatContext(false, new HoleFilter.DrivingClubHoleFilter(usage1.getClub()));
            ssf2 = new StrokeFilter.DrivingClubStrokeFilter(usage1.getClub());
        } else {
            ClubUsage usage1 = usages.get(0);
            ClubUsage usage2 = usages.get(1);
            section.add(new ClubUsageRow(usage2, usage1));
            c1 = new StatContext(false, new HoleFilter.DrivingClubHoleFilter(usage1.getClub()));
            ssf1 = new StrokeFilter.DrivingClubStrokeFilter(usage1.getClub());
            c2 = new StatContext(false, new HoleFilter.DrivingClubHoleFilter(usage2.getClub()));
            ssf2 = new StrokeFilter.DrivingClubStrokeFilter(usage2.getClub());
        }
        addTwoValueRoundStat("Fairways hit", RoundStats.FAIRWAY_HIT, c1, c2, section, rsComputer, false);
        addTwoValueRoundStat(RoundStats.FAIRWAY_LEFT, c1, c2, section, rsComputer, !premium);
        addTwoValueRoundStat(RoundStats.FAIRWAY_RIGHT, c1, c2, section, rsComputer, !premium);
        addTwoValueRoundStat(RoundStats.FAIRWAY_SHORT, c1, c2, section, rsComputer, !premium);
        addTwoValueRoundStat(RoundStats.FAIRWAY_LONG, c1, c2, section, rsComputer, !premium);
        // Branches on usages.size() rather than on null filters, which matches the null ssf1 set
        // above for one club.
        addTwoValueClubStat("Average distance", ShotStats.AVERAGE_DISTANCE, usages, ssf1, ssf2, getUnits(), section, ssComputer, !premium);
        addTwoValueRoundStat(RoundStats.AVERAGE_SCORE, c1, c2, section, rsComputer, !premium);
        sections.put("driving", section);
    }

    /**
     * The same driving-stroke count as makeClubUsageRows, trimmed to at most two clubs. The loop
     * stops at the first zero-count holder or once two are taken.
     */
    private List<ClubUsage> getDrivingClubs(int holeNumber, List<RoundContainer> currentList) {
        ShotStatComputer statComputer = new ShotStatComputer();
        final StrokeFilter.DrivingStrokeFilter drivingFilter = new StrokeFilter.DrivingStrokeFilter();
        final StrokeFilter.ExcludeClubTypeStrokeFilter typeFilter = new StrokeFilter.ExcludeClubTypeStrokeFilter(Club.ClubType.UNKNOWN);
        final ShotsByClubStat stat = new ShotsByClubStat(new StrokeFilter.AndStrokeFilter(drivingFilter, typeFilter));
        statComputer.addStat(stat);
        statComputer.process(currentList, RoundContainer.SELF_INDEX, new HoleFilter.HoleNumberFilter(holeNumber));
        final List<ShotsByClubStat.ClubHolder> clubList = stat.getClubs();
        Collections.sort(clubList, Collections.reverseOrder());
        int shotsCount = stat.getShotsCount();
        final List<ClubUsage> items = new ArrayList<>();
        for (ShotsByClubStat.ClubHolder holder : clubList) {
            if (holder.getValue() == 0 || items.size() == 2) {
                break;
            }
            items.add(new ClubUsage(holder, shotsCount));
        }
        return items;
    }

    /**
     * Approach section: distance to green and average shot distance over approach strokes of any
     * club, then GIR and green-or-fringe. Shot distance and green-or-fringe are locked for
     * non-premium users.
     */
    private void addApproachSection(Map<String, List<StatRow>> sections, StatContext statContext,
                                    RoundStatComputer rsComputer, ShotStatComputer ssComputer,
                                    boolean premium) {
        List<StatRow> section = new ArrayList<>();
        section.add(new MapRow("Map view", false));
        StrokeFilter.ApproachStrokeFilter approachFilter = new StrokeFilter.ApproachStrokeFilter();
        addAllClubsStat(ShotStats.DISTANCE_TO_GREEN, approachFilter,
                getUnits(), section, ssComputer, false);
        addAllClubsStat("Shot distance", ShotStats.AVERAGE_DISTANCE, approachFilter,
                getUnits(), section, ssComputer, !premium);
        addRoundStat(RoundStats.GIR_OVERALL, statContext, section, rsComputer, false);
        addRoundStat(RoundStats.GREEN_OR_FRINGE, statContext, section, rsComputer, !premium);
        sections.put("approach", section);
    }

    /**
     * Putt counts are locked for non-premium users. First putt length is computed only for premium
     * users, as the average putt distance over first putts.
     */
    private void addShortGameSection(Map<String, List<StatRow>> sections, StatContext statContext,
                                     RoundStatComputer rsComputer, ShotStatComputer ssComputer,
                                     boolean premium) {
        List<StatRow> section = new ArrayList<>();
        addRoundStat(RoundStats.ONE_PUTT, statContext, section, rsComputer, !premium);
        addRoundStat(RoundStats.TWO_PUTTS, statContext, section, rsComputer, !premium);
        addRoundStat(RoundStats.THREE_PUTTS, statContext, section, rsComputer, !premium);
        if (premium) {
            IShotStat stat = ShotStats.AVERAGE_PUTT_DISTANCE.create(
                    new StrokeFilter.FirstPuttFilter(), getUnits());
            ssComputer.addStat(stat);
            section.add(new ValueStatRow("First putt length",
                    ShotStats.AVERAGE_PUTT_DISTANCE, stat, getUnits()));
        } else {
            section.add(new PremiumRow("First putt length"));
        }
        sections.put("short game and putting", section);
    }

    /**
     * isPremium here means the row is locked; callers pass !premium. A locked row creates no stat,
     * so nothing is registered with the computer for it.
     */
    private void addRoundStat(RoundStats.Creator creator, StatContext statContext, List<StatRow> section,
                              RoundStatComputer statComputer, boolean isPremium) {
        addRoundStat(creator.getName(), creator, statContext, section, statComputer, isPremium);
    }

    /**
     * Creates the stat and registers it in the same step, so the row has a value once the computer
     * has processed the rounds.
     */
    private void addRoundStat(String label, RoundStats.Creator creator, StatContext statContext,
                              List<StatRow> section, RoundStatComputer statComputer, boolean isPremium) {
        if (isPremium) {
            section.add(new PremiumRow(label));
        } else {
            IRoundStat stat = creator.create(statContext, false);
            section.add(new ValueStatRow(label, creator, stat));
            statComputer.addStat(stat);
        }
    }

    /**
     * The label defaults to the creator's name.
     */
    private void addTwoValueRoundStat(RoundStats.Creator creator, StatContext c1, StatContext c2,
                                      List<StatRow> section, RoundStatComputer rsComputer, boolean isPremium) {
        addTwoValueRoundStat(creator.getName(), creator, c1, c2, section, rsComputer, isPremium);
    }

    /**
     * A null c1 means one club, giving a single-value row from c2. Otherwise both stats are
     * registered, and the row shows stat2 first and stat1 second.
     */
    private void addTwoValueRoundStat(String label, RoundStats.Creator creator, StatContext c1, StatContext c2,
                                      List<StatRow> section, RoundStatComputer rsComputer, boolean isPremium) {
        if (isPremium) {
            section.add(new PremiumRow(label));
        } else {
            if (c1 == null) {
                IRoundStat stat = creator.create(c2, false);
                rsComputer.addStat(stat);
                section.add(new ValueStatRow(label, creator, stat));
            } else {
                IRoundStat stat1 = creator.create(c1, false);
                IRoundStat stat2 = creator.create(c2, false);
                rsComputer.addStat(stat1).addStat(stat2);
                section.add(new ValueStatRow(label, creator, stat2, stat1));
            }
        }
    }

    /**
     * Shot-stat counterpart of addTwoValueRoundStat. Its argument order again puts f2's stat in
     * the first column and f1's in the second.
     */
    private void addTwoValueClubStat(String label, ShotStats.Creator creator,
                                     List<ClubUsage> usages, StrokeFilter f1, StrokeFilter f2, Units units,
                                     List<StatRow> section, ShotStatComputer ssComputer, boolean isPremium) {
        if (isPremium) {
            section.add(new PremiumRow(label));
        } else {
            if (usages.size() == 1) { // Only one club for the hole
                IShotStat stat2;
                stat2 = creator.create(f2, units);
                section.add(new ValueStatRow(label, creator, stat2, units));
                ssComputer.addStat(stat2);
            } else {
                IShotStat stat1;
                IShotStat stat2;
                stat1 = creator.create(f1, units);
                stat2 = creator.create(f2, units);
                section.add(new ValueStatRow(label, creator, stat2, stat1, units));
                ssComputer.addStat(stat1);
                ssComputer.addStat(stat2);
            }
        }
    }

    /**
     * Creates a stat limited only by the given stroke filter, not by club. A locked row creates
     * none.
     */
    private void addAllClubsStat(ShotStats.Creator creator,
                                 StrokeFilter filter, Units units, List<StatRow> section, ShotStatComputer ssComputer,
                                 boolean isPremium) {
        addAllClubsStat(creator.getName(), creator, filter, units, section, ssComputer, isPremium);
    }

    /**
     * The label overrides the creator's name, as in the approach section's Shot distance row.
     */
    private void addAllClubsStat(String label, ShotStats.Creator creator,
                                 StrokeFilter filter, Units units, List<StatRow> section, ShotStatComputer ssComputer,
                                 boolean isPremium) {
        if (isPremium) {
            section.add(new PremiumRow(label));
        } else {
            IShotStat stat = creator.create(filter, units);
            section.add(new ValueStatRow(label, creator, stat, units));
            ssComputer.addStat(stat);
        }
    }

    /**
     * Charts the selected course and interval using the cached scoring settings.
     */
    public void makeRoundChart(RoundStats.Creator creator, HoleFilter.ParFilter filter,
                               IRoundStatChartConstructor constructor) {
        makeRoundChart(creator, filter, getFilteredCourseRounds(), getScoringSettings(), constructor);
    }

    /** The chart of one stat over the given rounds, one point per round in their order. */
    public void makeRoundChart(RoundStats.Creator creator, HoleFilter.ParFilter filter, List<RoundContainer> roundList,
                               ScoringSettings gameSettings, IRoundStatChartConstructor constructor) {
        // Any hole score creator yields the stacked chart of all six categories, titled by the par
        // filter, not a chart of that creator alone.
        if (sHoleScoreCreators.contains(creator)) {
            ChartData chartData = getStackedChartData(sHoleScoreCreators, roundList, filter, gameSettings);
            String title = StatUtils.getHeaderName(filter);
            constructor.createParSpecificChart(title, chartData);
        } else if (sFaiwayCreators.contains(creator)) {
            ChartData chartData = getStackedChartData(sFaiwayCreators, roundList, filter, gameSettings);
            constructor.createFairwaysChart("Fairways", chartData);
        } else {
            // A 9-hole series is added only when no par filter is set and the creator is not in
            // the full-range list.
            boolean hasNinesSeries = filter == null && !sFullRangeCreators.contains(creator);
            ChartData chartData = getCommonChartData(creator, hasNinesSeries, roundList, filter, gameSettings);
            String title = creator.getName();
            // With a par filter, the title becomes the creator name followed by the filter's
            // header name in parentheses.
            if (filter != null) {
                title += " (" + StatUtils.getHeaderName(filter) + ")";
            }
            constructor.createCommonChart(title, chartData);
        }
    }

    /**
     * One stacked point per round the selected player played. Each round gets a fresh computer and
     * fresh stats, processed for that player's index with the par filter. The first creator's
     * decorator formats every series.
     */
    private ChartData getStackedChartData(List<RoundStats.Creator> creators, List<RoundContainer> roundList,
                                          HoleFilter.ParFilter filter, ScoringSettings scoringSettings) {
        Decorator decorator = creators.get(0).getDecorator();
        String[] titles = creators.stream()
                .map(x -> x.getName()).toArray(String[]::new);
        int[] colors = creators.stream()
                .mapToInt(x -> getRoundStatColor(x)).toArray();
        ChartData chartData = new ChartData(decorator, titles, colors);
        for (RoundContainer round : roundList) {
            Integer playerIndex = round.getPlayerIndex(getSelectedPlayer());
            if (playerIndex == null) {
                // selected player did not play this round
                continue;
            }
            StatContext statContext = new StatContext(false);
            RoundStatComputer statComputer = new RoundStatComputer();
            creators.forEach(x -> statComputer.addStat(x.create(statContext, false)));
            statComputer.processRounds(Collections.singletonList(round), playerIndex, filter, scoringSettings);
            // Slots of unavailable stats stay null, and a round with no available stat adds no
            // point.
            ChartPoint[] stackedValues = new ChartPoint[creators.size()];
            boolean valueProcessed = false;
            final List<IRoundStat> stats = statComputer.getStats();
            for (int i = 0; i < stats.size(); i++) {
                IRoundStat stat = stats.get(i);
                if (stat.isAvailable()) {
                    stackedValues[i] = new ChartPoint(stat.getValue().getValue());
                    valueProcessed = true;
                }
            }
            if (valueProcessed) {
                // Each point carries the course name, the formatted finish date and the finish
                // timestamp.
                chartData.addPoint(round.getOwnerCourseContainer().toString(),
                        getPlatformHelper().getFormattedDate(round.getFinishTimestampMs()),
                        round.getFinishTimestampMs(), stackedValues);
            }
        }
        return chartData;
    }

    /**
     * Common chart with one series for 18-hole rounds, plus a 9-hole series when requested. Each
     * round gets its own computer from the creator, with the 18-hole stat (context false) added
     * first and the 9-hole stat (context true) second.
     */
    private ChartData getCommonChartData(RoundStats.Creator creator, boolean hasNinesSeries, List<RoundContainer> roundList,
                                         HoleFilter.ParFilter filter, ScoringSettings scoringSettings) {
        ChartData chartData;
        if (hasNinesSeries) {
            chartData = new ChartData(
                    creator.getDecorator(),
                    new String[]{"18-hole rounds", "9-hole rounds"},
                    new int[]{
                            getRoundStatColor(RoundStats.FAIRWAY_SHORT),
                            getRoundStatColor(RoundStats.FAIRWAY_RIGHT)
                    }
            );
        } else {
            chartData = new ChartData(
                    creator.getDecorator(),
                    new String[]{"18-hole rounds"},
                    new int[] {
                            getRoundStatColor(RoundStats.FAIRWAY_SHORT)
                    }
            );
        }
        for (RoundContainer round : roundList) {
            List<RoundContainer> singleRoundList = Collections.singletonList(round);
            Integer playerIndex = round.getPlayerIndex(getSelectedPlayer());
            if (playerIndex == null) {
                // selected player did not play this round
                continue;
            }
            RoundStatComputer statComputer = creator.makeRoundStatComputer();
            // Handicap computers are given the context helper before any stat is processed.
            if (statComputer instanceof RoundHcpComputer) {
                ((RoundHcpComputer)statComputer).setContextHelper(getContextHelperCommon());
            }
            statComputer.addStat(creator.create(new StatContext(false), false));
            if (hasNinesSeries) {
                statComputer.addStat(creator.create(new StatContext(true), false));
            }
            statComputer.processRounds(singleRoundList, playerIndex, filter, scoringSettings);
            List<IRoundStat> stats = statComputer.getStats();
            // Holds one slot per series: index 0 for 18-hole rounds and index 1 for 9-hole rounds
            // when that series exists.
            ChartPoint[] values18 = new ChartPoint[stats.size()];
            boolean valueProcessed = false;
            for (int i = 0; i < stats.size(); ++i) {
                IRoundStat stat18 = stats.get(i);
                if (stat18.isAvailable()) {
                    values18[i] = new ChartPoint(stat18.getValue().getValue());
                    valueProcessed = true;
                }
            }
            if (valueProcessed) {
                chartData.addPoint(round.getOwnerCourseContainer().toString(),
                        getPlatformHelper().getFormattedDate(round.getFinishTimestampMs()),
                        round.getFinishTimestampMs(), values18);
            }
        }
        return chartData;
    }

    /**
     * Per-hole strokes-gained rows for the owner of the current round, always eighteen rows. One
     * total stat and one computer are reused hole by hole. The stat is reset after its row is
     * built, so values do not carry into the next hole.
     */
    public List<StrokesGainedStatRow> makeStrokesGainedDetailsRows() {
        RoundContainer currentRc = getRoundManager().getCurrentRoundService().getRoundContainer();
        StrokesGainedStat totalStat = (StrokesGainedStat)ShotStats.GAINED_TOTAL.create(null, null);
        StrokesGainedDecorator decorator = (StrokesGainedDecorator)ShotStats.GAINED_TEE_SHOTS.getDecorator(null);
        StrokesGainedStatComputer statComputer = new StrokesGainedStatComputer();
        statComputer.addStat(totalStat);
        RoundService rs = getRoundManager().getCurrentRoundService();
        final List<StrokesGainedStatRow> items = new ArrayList<>();
        final List<HolePlay> holePlays = rs.getRoundOwner().getHolePlays();
        // Fixed at 18 iterations, whatever the round's hole count.
        for (int i = 0; i < 18; ++i) {
            int strokes = ScoringHelper.getStrokes(holePlays, i);
            // A hole with no strokes gets an empty row, so the list still has one row per hole.
            if (strokes == 0) {
                items.add(new StrokesGainedStatRow(null, null, null, 0));
                continue;
            }
            HoleFilter.HoleNumberFilter filter = new HoleFilter.HoleNumberFilter(i);
            // Processing with the hole filter fills totalStat for this hole only, and it must
            // happen before the row reads the value.
            statComputer.process(currentRc, RoundContainer.SELF_INDEX, filter);
            // The hole total is colored with the overall thresholds, unlike the per-stroke entries
            // added by fillHoleDetails.
            StrokesGainedStatRow row = new StrokesGainedStatRow("#" + (i + 1), (strokes + ""),
                    decorator.getValue(totalStat, false), getStrokesGainedColor(totalStat, true));
            fillHoleDetails(row, i, strokes);
            items.add(row);
            // Reset only after the row and its stroke details are built, so the next hole's
            // processing starts fresh.
            totalStat.reset();
        }
        return items;
    }

    /**
     * Adds one entry per stroke of the hole. Penalty strokes get the label Pn, color index 8
     * (HORRIBLE + 1) and a false flag. Every other stroke gets its own GAINED_TOTAL from a fresh
     * computer, limited by stroke index and hole, and rated with per-shot thresholds.
     */
    private void fillHoleDetails(StrokesGainedStatRow row, int holeNumber, int strokes) {
        RoundService rs = getRoundManager().getCurrentRoundService();
        HoleFilter.HoleNumberFilter filter = new HoleFilter.HoleNumberFilter(holeNumber);
        for (int i = 0; i < strokes; ++i) {
            final HolePlay holePlay = rs.getRoundOwner().getHolePlays().get(holeNumber);
            Stroke stroke = holePlay.getStroke(i);
            if (stroke.getType() == Stroke.StrokeType.PENALTY) {
                row.addStroke("Pn", getStrokesGainedColor(StatRating.HORRIBLE.getValue() + 1), false);
            } else {
                StrokeFilter.StrokeIndexFilter strokeIndexFilter = new StrokeFilter.StrokeIndexFilter(i);
                final StrokesGainedStat totalStat = (StrokesGainedStat)ShotStats.GAINED_TOTAL.create(strokeIndexFilter, null);
                final StrokesGainedStatComputer statComputer = new StrokesGainedStatComputer();
                statComputer.addStat(totalStat);
                statComputer.process(rs.getRoundContainer(), RoundContainer.SELF_INDEX, filter);
                final HolePlay strokeHolePlay = rs.getRoundContainer().getOwner().getHolePlays().get(holeNumber);
                stroke = strokeHolePlay.getStroke(i);
                String clubName = ClubUtils.getTypeName(stroke.getClub());
                // Empty club names fall back to the putter type name for putts and to three spaces
                // otherwise, so every entry has a label.
                if (clubName.length() == 0 && stroke.getType() == Stroke.StrokeType.PUTT) {
                    Club club = Club.newBuilder().setType(Club.ClubType.PUTTER).build();
                    clubName = ClubUtils.getTypeName(club);
                } else if (clubName.length() == 0) {
                    clubName = "   ";
                }
                row.addStroke(clubName, getStrokesGainedColor(totalStat, false), true);
            }
        }
    }

    /**
     * Seven club rows, each holding a current and an average stat. The current stats are processed
     * over the current round when one is given; the averages over the selected course and
     * interval.
     */
    public List<ClubSimpleStatRow> makeClubSummaryRows(Club club, RoundContainer currentRc) {
        final StrokeFilter.ClubStrokeFilter filter = new StrokeFilter.ClubStrokeFilter(club);
        List<ClubSimpleStatRow> items = allocateStatRows(filter, getUnits());
        if (currentRc != null) {
            ShotStatComputer currentStatComputer = new ShotStatComputer();
            for (ClubSimpleStatRow row : items) {
                currentStatComputer.addStat(row.getCurrent());
            }
            currentStatComputer.process(currentRc, RoundContainer.SELF_INDEX);
        }
        ShotStatComputer statComputer = new ShotStatComputer();
        for (ClubSimpleStatRow row : items) {
            statComputer.addStat(row.getAverage());
        }
        statComputer.process(getFilteredCourseRounds(), RoundContainer.SELF_INDEX);
        return items;
    }

    /**
     * Fixed display order of the club summary rows.
     */
    private List<ClubSimpleStatRow> allocateStatRows(StrokeFilter filter, Units units) {
        List<ClubSimpleStatRow> items = new ArrayList<>();
        items.add(new ClubSimpleStatRow(ShotStats.CLUB_DISTANCES, filter, units));
        items.add(new ClubSimpleStatRow(ShotStats.SHOTS_COUNT, filter, units));
        items.add(new ClubSimpleStatRow(ShotStats.AVERAGE_DISTANCE, filter, units));
        items.add(new ClubSimpleStatRow(ShotStatsExt.TRUE_DISTANCE, filter, units));
        items.add(new ClubSimpleStatRow(ShotStats.MEDIAN, filter, units));
        items.add(new ClubSimpleStatRow(ShotStats.LONGEST, filter, units));
        items.add(new ClubSimpleStatRow(ShotStats.PENALTIES, filter, units));
        return items;
    }

    /**
     * Every shot with this club across rounds, in descending round order. History for the selected
     * course and interval comes in descending order, the current round is prepended, rounds are
     * filtered through Funcs.distinctByKey on round id, and each round is flattened into
     * per-stroke rows.
     */
    public List<ClubHistoryStatRow> makeClubHistoryRows(Club club, RoundContainer currentRc) {
        List<RoundContainer> roundList = getRounds(getSelectedCourse(), true, null, Utils.SortOrder.DESC);
        if (currentRc != null) {
            roundList.add(0, currentRc);
        }
        return roundList.stream().filter(Funcs.distinctByKey(r -> r.getRoundId()))
                .flatMap(r -> processRound(r, club).stream())
                .collect(Collectors.toList());
    }

    /**
     * Walks holes and strokes from last to first, so rows within a round run in reverse play
     * order. Only strokes whose club equals the given club produce rows, and the first such row
     * carries the round title.
     */
    private List<ClubHistoryStatRow> processRound(RoundContainer rc, Club club) {
        List<ClubHistoryStatRow> items = new ArrayList<>();
        if (rc == null) {
            return items;
        }

        // only the first row of the round gets the date and course title
        boolean hasDate = false;

        PlayerCursor pc = rc.getOwner();
        for (int holeIndex = pc.getHoleCount() - 1; holeIndex >= 0; --holeIndex) {
            final HoleCursor holeCursor = pc.getHoleCursor(holeIndex);
            for (int strokeIndex = holeCursor.getHolePlay().getStrokeCount() - 1; strokeIndex >= 0; --strokeIndex) {
                Stroke stroke = holeCursor.getHolePlay().getStroke(strokeIndex);
                if (ClubUtils.equals(stroke.getClub(), club)) {
                    // When there is no next GPS position, distance is -1 and true distance is 0.
                    // onSwitchHistoryShot uses the negative distance to refuse toggling that shot.
                    Position nextPos = holeCursor.getNextGpsShotPosition(strokeIndex);
                    double distance;
                    double trueDistance;
                    if (nextPos != null) {
                        distance = GeoUtils.distance(stroke.getGpsState().getPos(), nextPos);
                        trueDistance = TrueDistance.getTrueDistance(holeCursor, strokeIndex, distance);
                    } else {
                        distance = -1.0;
                        trueDistance = 0.0;
                    }
                    boolean nextShotIsPenalty = StatUtils.isNextShotTypeOf(
                            Stroke.StrokeType.PENALTY, holeCursor.getHolePlay(), strokeIndex);
                    boolean nextShotIsPutt = StatUtils.isNextShotPutt(holeCursor.getHolePlay(), strokeIndex);
                    // Inclusion is decided from the stroke index and the computed distance,
                    // including the -1 case.
                    boolean isInStat = holeCursor.includeShotInStats(strokeIndex, distance);
                    FairwayStatus fairwayStatus = holeCursor.getFairwayStatus();
                    ClubHistoryStatRow row = new ClubHistoryStatRow(rc.getRoundId(),
                            holeIndex, strokeIndex, distance, trueDistance, fairwayStatus,
                            nextShotIsPenalty, nextShotIsPutt, isInStat, null);
                    if (!hasDate) {
                        // A zero finish timestamp leaves only the course name. Otherwise the
                        // formatted start date and a space come first.
                        row.setTitle((rc.getFinishTimestampMs() == 0 ? "" : (
                                getPlatformHelper().getFormattedDate(rc.getStartTimestampMs()) + " ")) +
                                rc.getOwnerCourseContainer().toString());
                        hasDate = true;
                    }
                    items.add(row);
                }
            }
        }
        return items;
    }

    /**
     * Toggles a history shot in or out of distance statistics. Shots without a position (negative
     * distance) or with a distance above 600 are refused with a message and left unchanged.
     * Otherwise the new state goes to the current round service when the round ids match, or is
     * rebuilt and reinserted into history.
     */
    public void onSwitchHistoryShot(ClubHistoryStatRow row, String currentRoundId) {
        if (row.getDistance() < 0) {
            getShell().makeToast("This shot doesn't have position and cannot be included in distance statistics", false);
            return;
        }
        if (row.getDistance() > 600) {
            getShell().makeToast("This shot has incorrect position and cannot be included in distance statistics", false);
            return;
        }
        // The row flips before the write, so both paths persist the new value.
        row.setIsInStat(!row.isInStat());
        if (row.getRoundId().equals(currentRoundId)) {
            changeStrokeState(getRoundManager().getCurrentRoundService(),
                    row.getHoleIndex(), row.getStrokeIndex(), row.isInStat());
        } else {
            // The stored round is fetched, changed through builders and reinserted as a whole.
            Round round = getHistoryManager().getRound(row.getRoundId());
            getHistoryManager().insertRound(changeStrokeState(round,
                    row.getHoleIndex(), row.getStrokeIndex(), row.isInStat()));
        }
    }

    /**
     * Rebuilds the hole, stroke and round builders from the immutable message, replacing one
     * stroke's stats state. The caller persists the returned builder.
     */
    private Round.Builder changeStrokeState(Round round, int holeIndex, int strokeIndex, boolean isInStat) {
        HolePlay.Builder holePlay = round.getOwnerHole(holeIndex).toBuilder();
        Stroke.Builder stroke = holePlay.getStroke(strokeIndex).toBuilder();
        setStrokeState(stroke, isInStat);
        holePlay.setStroke(strokeIndex, stroke);
        Round.Builder round2 = round.toBuilder();
        round2.setOwnerHole(holeIndex, holePlay);
        return round2;
    }

    /**
     * Writes the changed stroke back through the round service at the same hole and stroke index.
     */
    private void changeStrokeState(RoundService rs, int holeIndex, int strokeIndex, boolean isInStat) {
        Stroke.Builder stroke = rs.getStrokeList(holeIndex).get(strokeIndex).toBuilder();
        setStrokeState(stroke, isInStat);
        rs.setStroke(holeIndex, stroke.build(), strokeIndex);
    }

    /**
     * Sets an explicit INCLUDE or EXCLUDE and shows the matching message; both write paths go
     * through here.
     */
    private void setStrokeState(Stroke.Builder stroke, boolean isInStat) {
        if (isInStat) {
            stroke.setInStats(Stroke.StatsState.INCLUDE);
            getShell().makeToast("Included in distance statistics", false);
        } else {
            stroke.setInStats(Stroke.StatsState.EXCLUDE);
            getShell().makeToast("Excluded from distance statistics", false);
        }
    }

    /**
     * Accuracy and approach rows for one club. The current part is processed only when a current
     * round exists, checked without the compliance rule of getRoundContainer. Averages use the
     * selected course and interval.
     */
    public List<ClubSimpleStatRow> makeClubAccuracyRows(Club club) {
        final StrokeFilter.ClubStrokeFilter filter = new StrokeFilter.ClubStrokeFilter(club);
        final ClubSimpleStatRow[] items = {
                new ClubSimpleStatRow(ShotStats.ACCURACY, filter, getUnits()),
                new ClubSimpleStatRow(ShotStats.APPROACH, filter, getUnits())
        };
        if (getRoundManager().hasCurrentRound()) {
            ShotStatComputer currentStatComputer = new ShotStatComputer();
            for (int i = 0; i < items.length; ++i) {
                currentStatComputer.addStat(items[i].getCurrent());
            }
            currentStatComputer.process(getRoundManager().getCurrentRoundService().getRoundContainer(),
                    RoundContainer.SELF_INDEX);
        }
        ShotStatComputer statComputer = new ShotStatComputer();
        for (int i = 0; i < items.length; ++i) {
            statComputer.addStat(items[i].getAverage());
        }
        statComputer.process(getFilteredCourseRounds(), RoundContainer.SELF_INDEX);
        return Arrays.asList(items);
    }

    /**
     * Clubs to list alongside the selected one: in-bag clubs first, then retired ones, each in
     * sorted order. Non-putter clubs other than the selected one are kept only if they have at
     * least one counted shot in roundList. The selected club is kept whatever its count.
     */
    public List<Club> makeClubList(Club selectedClub, List<RoundContainer> roundList) {
        final List<Club> items = new ArrayList<>();
        final ShotStatComputer statComputer = new ShotStatComputer();
        List<Club> clubs = getClubHelper().getSortedClubs(true);
        clubs.addAll(getClubHelper().getSortedClubs(false));
        final Map<Club, IShotStat> statsMap = new HashMap<>();
        for (final Club club : clubs) {
            if (club.getType() != Club.ClubType.PUTTER && !ClubUtils.equals(club, selectedClub)) {
                final ShotCountStat stat = new ShotCountStat(new StrokeFilter.ClubStrokeFilter(club));
                statsMap.put(club, stat);
                statComputer.addStat(stat);
            }
        }
        statComputer.process(roundList, RoundContainer.SELF_INDEX);
        // Note: selected club is always added to the list
        for (final Club club : clubs) {
            final IShotStat stat = statsMap.get(club);
            // A club in the list that is neither selected nor counted, such as a putter, has no
            // map entry, so stat is null and the club is dropped.
            if (ClubUtils.equals(club, selectedClub) || (stat != null && stat.getValue().getCount() > 0)) {
                items.add(club);
            }
        }
        return items;
    }

    /**
     * Picks the chart for a club stat. Any distance creator charts LONGEST and AVERAGE_DISTANCE,
     * formatted with the requested creator's decorator. Penalties or shot count chart just that
     * creator. Any other creator leaves the header empty, so no chart is made.
     */
    public void makeClubChart(ShotStats.Creator statCreator, Club club,
                              IClubStatChartConstructor constructor) {
        List<ShotStats.Creator> stats = new ArrayList<>();
        String header = "";
        if (sClubDistCreators.contains(statCreator)) {
            header = "Club distances (" + ClubUtils.getTypeFullName(club) + ")";
            stats.add(ShotStats.LONGEST);
            stats.add(ShotStats.AVERAGE_DISTANCE);
        } else if (sClubPensCreators.contains(statCreator)) {
            String name = statCreator.getName() + "";
            header = name + " (" + ClubUtils.getTypeFullName(club) + ")";
            stats.add(statCreator);
        }
        if (!header.isEmpty()) {
            ChartData chartData = showClubChart(statCreator.getDecorator(getUnits()), club, stats);
            constructor.createChart(header, chartData);
        }
    }

    /**
     * One point per round of the selected course and interval, each with a fresh computer and
     * fresh stats filtered to the club. Slots of unavailable stats stay null, and rounds with no
     * available value add no point.
     */
    private ChartData showClubChart(Decorator decorator, Club club, List<ShotStats.Creator> creators) {
        String[] titles = creators.stream()
                .map(x -> x.getName()).toArray(String[]::new);
        int[] colors = creators.stream()
                .mapToInt(x -> getClubStatColor(x)).toArray();
        final ChartData chartData = new ChartData(decorator, titles, colors);
        final StrokeFilter.ClubStrokeFilter filter = new StrokeFilter.ClubStrokeFilter(club);
        for (RoundContainer roundContainer : getFilteredCourseRounds()) {
            final ShotStatComputer statComputer = new ShotStatComputer();
            for (ShotStats.Creator item : creators) {
                statComputer.addStat(item.create(filter, getUnits()));
            }
            statComputer.process(Collections.singletonList(roundContainer), RoundContainer.SELF_INDEX);
            List<IShotComputableStat> stats = statComputer.getShotStats();
            ChartPoint[] values = new ChartPoint[stats.size()];
            boolean valueProcessed = false;
            for (int i = 0; i < stats.size(); ++i) {
                IShotStat stat = (IShotStat) stats.get(i);
                if (stat.isAvailable()) {
                    values[i] = new ChartPoint(stat.getValue().getValue());
                    valueProcessed = true;
                }
            }
            if (valueProcessed) {
                chartData.addPoint(roundContainer.getOwnerCourseContainer().toString(),
                        getPlatformHelper().getFormattedDate(roundContainer.getFinishTimestampMs()),
                        roundContainer.getFinishTimestampMs(), values);
            }
        }
        return chartData;
    }

    /**
     * Maps approach shots from polar form to chart coordinates. The center sits at mid-width and
     * 43% of the height, the radius is factor × height / 2, and the angle is bearing + 90 degrees,
     * so bearing 0 runs along +y. Distances are stretched by 0.9 across and 1.2 along y.
     */
    public List<ChartPoint> getApproachPoints(
            List<ApproachDistribution.Shot> shots, float width, float height,
            float padding, float factor) {
        float radius = factor * height / 2;
        float horizontalPadding = height * padding;
        double ccx = width / 2;
        double ccy = height * 0.43;
        List<ChartPoint> points = new ArrayList<>(shots.size());

        for (ApproachDistribution.Shot shot : shots) {
            double degrees = shot.getBearing() + 90.0;
            double radians = Math.toRadians(degrees);
            double widthZoomFactor = 0.9f;
            double heightZoomFactor = 1.2f;
            float x = (float) (radius *
                    widthZoomFactor * shot.getDistanceToGreen() * Math.cos(radians) + ccx);
            float y = (float) (radius *
                    heightZoomFactor * shot.getDistanceToGreen() * Math.sin(radians) + ccy);
            // x is clamped to an inset of padding × (height − y), computed from y before y's own
            // clamp. Example: width 400, height 300, padding 0.1, factor 1, bearing 0, distance
            // 0.5 gives radius 150, y = 150 × 1.2 × 0.5 + 129 = 219, inset 30 − 21.9 = 8.1, and x
            // stays 200.
            float xOffset = horizontalPadding - y * padding;
            x = Utils.bound(x, xOffset, width - xOffset);
            y = Utils.bound(y, 0, height);
            points.add(new ChartPoint(x, y));
        }

        return points;
    }

    /**
     * Generates cnt random shots: distance is Utils.randInt(0, 100) divided by 50, bearing is
     * Utils.randInt(0, 360).
     */
    public List<ApproachDistribution.Shot> getFakeApproachShots(int cnt) {
        List<ApproachDistribution.Shot> shots = new ArrayList<>();
        for (int i = 0; i < cnt; ++i) {
            shots.add(new ApproachDistribution.Shot(
                    (float) Utils.randInt(0, 100) / 50, Utils.randInt(0, 360)));
        }
        return shots;
    }

    /**
     * Maps accuracy shots to chart coordinates. The lateral offset is clamped to ±30, scaled so 60
     * units span the width, and its sign is flipped. Distance is clamped to [lower, upper] and
     * mapped linearly, so larger distances get smaller y.
     */
    public List<ChartPoint> getAccuracyPoints(List<AccuracyDistribution.Shot> shots,
                                              float width, float height, float padding,
                                              float lower, float upper) {
        float horizontalPadding = height * padding;
        float yScaleFactor = height / (upper - lower);
        float xScaleFactor = width / 60; // 30 on both sides
        List<ChartPoint> points = new ArrayList<>(shots.size());

        for (AccuracyDistribution.Shot shot : shots) {
            float distanceFromCenter = shot.getCenterDistance();
            distanceFromCenter = Utils.bound(distanceFromCenter, -30, 30);
            float sign = Math.signum(distanceFromCenter);
            distanceFromCenter = -xScaleFactor * distanceFromCenter;
            // inverse the distance order
            float distance = shot.getDistance();
            distance = Utils.bound(distance, lower, upper);
            float verticalOffset = 0;
            float y = height / 2 + yScaleFactor * (distance - (upper + lower) / 2) + verticalOffset;
            y = height - y;
            // Pushes the point outward by the same inset as the grip lines. Example: width 300,
            // height 200, padding 0.1, lower 50, upper 250, distance 150, offset 10 gives scale 5,
            // y = 100 and x = 150 − 50 + (20 − 10) = 110. An offset of 0 has sign 0 and gets no
            // inset.
            float x = width / 2 + distanceFromCenter + sign * (horizontalPadding - y * padding);

            points.add(new ChartPoint(x, y));
        }

        return points;
    }

    /**
     * Generates cnt random shots, with distance from Utils.randInt(50, 350) and lateral offset
     * from Utils.randInt(-30, 30), inside the ranges getAccuracyPoints clamps to.
     */
    public List<AccuracyDistribution.Shot> getFakeAccuracyShots(int cnt) {
        List<AccuracyDistribution.Shot> shots = new ArrayList<>();
        for (int i = 0; i < cnt; ++i) {
            shots.add(new AccuracyDistribution.Shot(
                    Utils.randInt(50, 350), Utils.randInt(-30, 30)));
        }
        return shots;
    }

    /**
     * Five lines from y = height (i = 0) to y = 0, each inset by padding × (height − y) on both
     * sides and labeled with the truncated distance at that height. Example: height 200, width
     * 300, padding 0.1, lower 50, upper 250: i = 2 gives y = 100, ends at x 10 and 290, and label
     * 150, the same y getAccuracyPoints gives for distance 150.
     */
    public List<AccuracyGripLine> getAccuracyGripLines(float width, float height,
                                                       float padding, float lower, float upper) {
        float horizontalPadding = height * padding;
        List<AccuracyGripLine> lines = new ArrayList<>(5);
        for (int i = 0; i <= 4; ++i) {
            float y = height - height * i / 4;
            float x = horizontalPadding - y * padding;
            ChartPoint p1 = new ChartPoint(x, y);
            ChartPoint p2 = new ChartPoint(width - x, y);
            String label = (int) (lower + i * (upper - lower) / 4) + "";
            lines.add(new AccuracyGripLine(p1, p2, label));
        }
        return lines;
    }

    /**
     * Current-round values for the five strokes-gained categories, all rated with per-shot
     * thresholds, the total included. Without a current round the stats are read unprocessed.
     */
    public List<StrokesGainedRoundItem> getStrokesGainedRoundValues(RoundContainer currentRc) {
        StrokesGainedDecorator decorator = (StrokesGainedDecorator)ShotStats.GAINED_TEE_SHOTS.getDecorator(null);
        StrokesGainedStatComputer statComputer = new StrokesGainedStatComputer();
        ShotStats.Creator[] creators = {
                ShotStats.GAINED_TEE_SHOTS,
                ShotStats.GAINED_APPROACH,
                ShotStats.GAINED_SHORT_GAME,
                ShotStats.GAINED_PUTTING,
                ShotStats.GAINED_TOTAL
        };
        for (int i = 0; i < creators.length; ++i) {
            statComputer.addStat(creators[i].create(null, null));
        }
        if (currentRc != null) {
            statComputer.process(currentRc, RoundContainer.SELF_INDEX, null);
        }
        List<StrokesGainedRoundItem> items = new ArrayList<>();
        for (int i = 0; i < creators.length; ++i) {
            // Read back by position, so the creators array order must match the order in which the
            // stats were added above.
            StrokesGainedStat stat = (StrokesGainedStat)statComputer.getShotStats().get(i);
            items.add(new StrokesGainedRoundItem(creators[i],
                    decorator.getValue(stat, false), getStrokesGainedColor(stat, false)));
        }
        return items;
    }

    /**
     * Color for one shot of the current round. Players other than the owner get the unavailable
     * color. With puttsCount above zero the shot is rated by GAINED_PUTTING with no stroke filter,
     * which covers the whole hole's putting; otherwise by GAINED_TOTAL for this stroke index.
     */
    public int getStrokesGainedShotColor(int playerIndex, int holeIndex, int strokeIndex, int puttsCount) {
        if (playerIndex != RoundContainer.SELF_INDEX) {
            return getStrokesGainedColor(null, false);
        }
        RoundService rs = getRoundManager().getCurrentRoundService();
        HoleFilter.HoleNumberFilter holeFilter = new HoleFilter.HoleNumberFilter(holeIndex);
        StrokeFilter.StrokeIndexFilter strokeIndexFilter = new StrokeFilter.StrokeIndexFilter(strokeIndex);
        IShotStat stat = ShotStats.GAINED_TOTAL.create(strokeIndexFilter, null);
        if (puttsCount > 0) {
            stat = ShotStats.GAINED_PUTTING.create(null, null);
        }
        StrokesGainedStatComputer statComputer = new StrokesGainedStatComputer();
        statComputer.addStat(stat);
        statComputer.process(rs.getRoundContainer(), RoundContainer.SELF_INDEX, holeFilter);
        return getStrokesGainedColor(stat, false);
    }

    /**
     * Values 0 to 7 are StatRating values, and 8 is the extra penalty color. Any other value
     * throws ArrayIndexOutOfBoundsException.
     */
    public int getStrokesGainedColor(int value) {
        final int colorArr[] = {
                R.color.unavailable(),
                R.color.excellent(),
                R.color.good(),
                R.color.neutral_good(),
                R.color.neutral(),
                R.color.neutral_bad(),
                R.color.bad(),
                R.color.horrible(),
                R.color.stat_row_red()
        };
        return colorArr[value];
    }

    /**
     * Creators without an entry get std_red.
     */
    public int getRoundStatColor(RoundStats.Creator creator) {
        Integer color = sRoundStatColor.get(creator);
        if (color != null) {
            return color.intValue();
        } else {
            return R.color.std_red();
        }
    }

    public int getClubStatColor(ShotStats.Creator creator) {
        Integer color = sClubStatColor.get(creator);
        if (color != null) {
            return color.intValue();
        } else {
            return R.color.std_red();
        }
    }

    /**
     * Cache key under which the scoring settings are stored.
     */
    @Override
    public String getPropCacheKey() {
        return "game-settings";
    }

    /**
     * Cached scoring settings, passed to every round computation in this class.
     */
    private ScoringSettings getScoringSettings() {
        return getPropCache().getValue();
    }

    /**
     * Club choice row of the driving section. mClub2 is null when only one driving club was used.
     */
    private class ClubUsageRow implements StatRow {
        public ClubUsageRow(ClubUsage club1, ClubUsage club2) {
            mClub1 = club1;
            mClub2 = club2;
        }

        @Override
        public void addRow(IHoleDetailsStatRowConstructor constructor) {
            String value1 = getValue(mClub1);
            String value2 = mClub2 == null ? null : getValue(mClub2);
            constructor.addClubUsageRow("Club choice", value1, value2);
        }

        /**
         * Example: a club used on 3 of 5 counted shots gives 60%, a line break, then the type
         * name, with " - " and the club helper's details appended when the details are non-empty.
         */
        private String getValue(ClubUsage club) {
            String type = ClubUtils.getTypeName(club.getClub());
            String details = getClubHelper().getDetails(club.getClub());
            if (!details.isEmpty()) {
                type += " - " + details;
            }
            return club.getPercents() + "%\n" + type;
        }

        @Override
        public boolean isAvailable() {
            // addDrivingSection always passes a first club, so this row counts as available
            // whenever the driving section is built.
            return mClub1 != null;
        }

        private final ClubUsage mClub1;
        private final ClubUsage mClub2;
    }

    /**
     * Map view row. It is never available, so it never makes a section visible on its own.
     */
    private class MapRow implements StatRow {
        private MapRow(String title, boolean driving) {
            mTitle = title;
            mDriving = driving;
        }

        @Override
        public void addRow(IHoleDetailsStatRowConstructor constructor) {
            constructor.addMapRow(mTitle, mDriving);
        }

        @Override
        public boolean isAvailable() {
            return false;
        }

        private final String mTitle;
        private final boolean mDriving;
    }

    /**
     * A label with one or two stats and the creator's decorator. Shot stats pass units to their
     * decorator; round stats do not. The first stat fills the first column and the optional second
     * stat the second.
     */
    private class ValueStatRow implements StatRow {
        private ValueStatRow(String title, ShotStats.Creator creator,
                             IShotStat primary, IShotStat secondary, Units unit) {
            mDecorator = creator.getDecorator(unit);
            mName = title;
            mStat1 = primary;
            mStat2 = secondary;
        }

        private ValueStatRow(String title, RoundStats.Creator creator,
                             IRoundStat primary, IRoundStat secondary) {
            mDecorator = creator.getDecorator();
            mName = title;
            mStat1 = primary;
            mStat2 = secondary;
        }


        private ValueStatRow(String title, ShotStats.Creator creator,
                             IShotStat stat, Units unit) {
            mDecorator = creator.getDecorator(unit);
            mName = title;
            mStat1 = stat;
            mStat2 = null;
        }

        private ValueStatRow(String title, RoundStats.Creator creator, IRoundStat stat) {
            mDecorator = creator.getDecorator();
            mName = title;
            mStat1 = stat;
            mStat2 = null;
        }

        @Override
        public void addRow(IHoleDetailsStatRowConstructor constructor) {
            // Skipped when neither stat is available. Otherwise both stats are formatted even if
            // only one is available, and a missing second stat prints as an empty string.
            if (isAvailable()) {
                String value2 = mStat2 == null ? "" : mDecorator.getValue(mStat2, true);
                constructor.addValueRow(mName, mDecorator.getValue(mStat1, true), value2);
            }
        }

        @Override
        public boolean isAvailable() {
            return mStat1.isAvailable() || (mStat2 != null && mStat2.isAvailable());
        }

        private final Decorator mDecorator;
        private final String mName;
        private final IStat mStat1;
        private final IStat mStat2;
    }

    /**
     * Locked row. It is always available, so any locked row keeps its section visible.
     */
    private class PremiumRow implements StatRow {
        private PremiumRow(String name) {
            mTitle = name;
        }

        @Override
        public void addRow(IHoleDetailsStatRowConstructor constructor) {
            constructor.addPremiumRow(mTitle);
        }

        @Override
        public boolean isAvailable() {
            return true;
        }

        private final String mTitle;
    }

    /**
     * Row contract for hole details: isAvailable decides whether a section is shown, and addRow
     * emits the row.
     */
    private interface StatRow {
        void addRow(IHoleDetailsStatRowConstructor constructor);
        boolean isAvailable();
    }

    /**
     * Full id of the selected course, or null; set by readSettings.
     */
    protected String mSelectedCourse;
    /**
     * Display name stored with the course id and cleared together with it.
     */
    protected String mSelectedCourseName;
    /**
     * Selected interval; readSettings replaces a missing one with LAST_50_ROUNDS.
     */
    protected Interval mSelectedInterval;
    /**
     * Contact id of the selected player; self by default.
     */
    protected String mSelectedPlayer;
}
