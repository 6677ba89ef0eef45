/*
 * Shows statistics for one hole across the rounds returned by getRounds, in four sections:
 * scoring, driving, approach, and short game and putting. onCreate picks the hole index, and
 * loadRounds stores the rounds and the first round's course before calling showHoleStatistics,
 * which rebuilds the scroll container from scratch. showHoleStatistics works in three phases. It
 * first builds every StatRow and registers its pending values with a shared StatsTracker and
 * AggregateCollector. It then runs one tracking pass and one collect pass over the rounds for this
 * hole. Only after that does it render, so rows must be created before the passes and drawn after
 * them. The next and previous buttons move holeIndex and repeat the whole rebuild.
 */
package com.pelsatro.golfpad.stats.course;

import sections.StatsSectionWriter;

import clubusage.ClubUsage;
import clubusage.ClubUsageCollector;

import shotfilters.AggregateValue;
import shotfilters.ApproachShotFilter;
import shotfilters.ClubShotFilter;
import shotfilters.ClubTypeFilter;

import tracking.StatsTracker;

import shotselection.PredicateFilter;

import predicates.ShotPredicate;

import roundstats.RoundStatisticsActivity;

import statdefinitions.BasicStat;
import statdefinitions.StatDefinitions;

import clubmatch.ClubPredicate;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsatro.golfpad.application.scope.currentround.runner.CombinedCallback;
import com.pelsatro.golfpad.application.scope.currentround.runner.ShotKindFilter;
import com.pelsatro.golfpad.application.scope.currentround.runner.UsageSelector;
import com.pelsatro.golfpad.proto.Club;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import courses.CourseInfo;

import rounds.StoredRound;

import statrows.AggregateRow;
import statrows.ClubCount;
import statrows.DrivingClubsRow;
import statrows.HeaderRow;
import statrows.LockedStatRow;
import statrows.StatRow;
import statrows.StatisticsQueries;

import aggregation.AggregateCollector;
import aggregation.ShotAggregation;
import aggregation.ShotAggregations;

import holes.HoleScope;

import units.UnitPreference;

/**
 * Displays hole statistics for the selected hole
 */
public class HoleStatisticsActivity extends RoundStatisticsActivity {

    public static final int INITIAL_HOLE_NUMBER = 0;
    // State
    public List rounds;
    public CourseInfo scorecard;
    /**
     * Zero-based index into the scorecard's holes; the screen shows holeIndex + 1, and the value
     * is saved under "hole_number".
     */
    public int holeIndex;

    // Restore state

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        this.setContentView(2131558437);
        // Without extras or a "course_id" there is nothing to show, so the activity closes; the
        // return keeps the hole index from being read from missing extras.
        if (this.extras == null || this.extras.getString("course_id") == null) {
            this.finish();
            return;
        }
        // A restored index takes precedence over the intent extra, so recreating the activity
        // keeps the hole the user navigated to rather than the one it was opened with.
        if (savedState != null) {
            holeIndex = savedState.getInt("hole_number");
        } else {
            holeIndex = this.extras.getInt("hole_number");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key onCreate reads back from savedState.
        outState.putInt("hole_number", holeIndex);
    }

    // Activity

    @Override
    public final void loadRounds() {
        super.loadRounds();
        this.rounds = this.getRounds();
        // With no rounds there is no course to take par and hole count from, so the activity
        // closes instead of reaching get(0).
        if (this.rounds.size() == 0) {
            this.finish();
            return;
        }
        // The first round's course supplies par, the course label and the hole count that bounds
        // next/previous navigation for every round in the list.
        this.scorecard = ((StoredRound) this.rounds.get(0)).getCourseInfo();
        this.showHoleStatistics();
    }

    /**
     * Rebuilds the whole statistics view for holeIndex; safe to call repeatedly because the
     * container is cleared first.
     */
    public final void showHoleStatistics() {
        // Update hole info
        ((TextView) this.findViewById(2131362475)).setText("" + (holeIndex + 1));
        ((TextView) this.findViewById(2131362479)).setText("" + this.scorecard.getHole(holeIndex).getPar());
        ((TextView) this.findViewById(2131362485)).setText(this.scorecard.toString());

        // Reset scroll view
        final ViewGroup container = (ViewGroup) this.findViewById(2131361969);
        // Without this, each next/previous click would append a second copy of the sections under
        // the old ones.
        container.removeAllViews();

        // Every section header and row is written through this writer into container; its
        // hasContent flag later decides whether the empty-hole message appears.
        final StatsSectionWriter twoColumnAdapter = new StatsSectionWriter(2, this, container);

        final int hole = this.holeIndex;
        final List roundsForStats = this.rounds;
        final StatisticsQueries statsContainer = getQueries();
        // When distance tracking is off, rows get true as their last addStat/addComparisonStat
        // argument and several aggregate rows are replaced by LockedStatRow placeholders.
        boolean hasDistanceTracking = statsContainer.distanceTracking.isEnabled();

        // LinkedHashMap keeps insertion order, so sections render as scoring, driving, approach,
        // then short game; each key doubles as the section header text.
        Map<String, List<StatRow>> statsMap = new LinkedHashMap<>();

        // Collects the stats registered by addStat/addComparisonStat and fills them in the single
        // track call near the end.
        final StatsTracker onlyNonEmptyStats = new StatsTracker(1, false);
        // Every AggregateValue added below is filled by one collect call over the rounds, after
        // all sections are built.
        final AggregateCollector arrayCacheAndCollector = new AggregateCollector();
        // One filter shared by all stats that are not split by club, unlike the per-club filters
        // built in the driving section.
        final PredicateFilter nonModelStatsContainer = new PredicateFilter((ShotPredicate) null, false);

        // Create the scoring stats
        {
            final ArrayList<StatRow> stats = new ArrayList<>();
            StatisticsQueries.addStat(StatDefinitions.AVERAGE_SCORE, nonModelStatsContainer, stats, onlyNonEmptyStats, false);
            StatisticsQueries.addStat(StatDefinitions.SCORING_ROW_2, nonModelStatsContainer, stats, onlyNonEmptyStats, false);
            StatisticsQueries.addStat(StatDefinitions.SCORING_ROW_3, nonModelStatsContainer, stats, onlyNonEmptyStats, false);
            StatisticsQueries.addStat(StatDefinitions.SCORING_ROW_4, nonModelStatsContainer, stats, onlyNonEmptyStats, false);
            StatisticsQueries.addStat(StatDefinitions.SCORING_ROW_5, nonModelStatsContainer, stats, onlyNonEmptyStats, false);
            StatisticsQueries.addStat(StatDefinitions.SCORING_ROW_6, nonModelStatsContainer, stats, onlyNonEmptyStats, false);
            StatisticsQueries.addStat(StatDefinitions.SCORING_ROW_7, nonModelStatsContainer, stats, onlyNonEmptyStats, false);
            final BasicStat Fir = StatDefinitions.SCORING_ROW_8;
            // Rows 8, 10 and 11 are the scoring rows that receive the distance-tracking lock flag.
            StatisticsQueries.addStat(Fir, nonModelStatsContainer, stats, onlyNonEmptyStats, !hasDistanceTracking);
            StatisticsQueries.addStat(StatDefinitions.SCORING_ROW_9, nonModelStatsContainer, stats, onlyNonEmptyStats, false);
            StatisticsQueries.addStat(StatDefinitions.SCORING_ROW_10, nonModelStatsContainer, stats, onlyNonEmptyStats, !hasDistanceTracking);
            StatisticsQueries.addStat(StatDefinitions.SCORING_ROW_11, nonModelStatsContainer, stats, onlyNonEmptyStats, !hasDistanceTracking);

            statsMap.put("scoring", stats);
        }


        // Holds at most two clubs, the first two usages left after sorting; their count decides
        // which form the driving section takes.
        final ArrayList<ClubCount> clubList = new ArrayList<>();

        // Create the driving stats for Miss short/long/left/right including two clubs
        {
            // Calculate the two clubs to use.
            final AggregateCollector clubCollector = new AggregateCollector();
            // Club usage is counted in its own collector and collected immediately, because the
            // driving rows below need the chosen clubs before they can be built.
            final ClubUsageCollector clubUsage = new ClubUsageCollector(
                    new CombinedCallback(2, new UsageSelector(1), new ClubTypeFilter(Club.ClubType.UNKNOWN)));
            clubCollector.add(clubUsage);
            // Same HoleScope arguments as the shared pass at the end, so club choice and the
            // statistics cover the same shots.
            clubCollector.collect(roundsForStats, new HoleScope(hole, 2, (byte) 0));
            final ArrayList usages = clubUsage.usages;
            // Sorted by the reverse of ClubUsage's natural ordering; the loop then keeps only the
            // leading entries.
            Collections.sort(usages, Collections.reverseOrder());
            final int total = clubUsage.total;
            for (Object o : usages) {
                final ClubUsage usage = (ClubUsage) o;
                // Stops at the first zero-count usage or once two clubs are taken; after sorting,
                // counts [5, 3, 1] yield the 5 and the 3, while [4, 0] yields only the 4.
                if (usage.count == 0 || clubList.size() == 2) {
                    break;
                }
                final ClubCount clubCount = new ClubCount(usage.club, usage.count);
                // Every ClubCount carries the same overall total from the usage collector.
                clubCount.total = total;
                clubList.add(clubCount);
            }
        }

        final UnitPreference unitPreference = statsContainer.unitPreference;
        // When no club was used on this hole, the driving section is omitted from statsMap
        // entirely.
        if (clubList.size() != 0) {

            final ArrayList<StatRow> stats = new ArrayList<>();
            stats.add(new HeaderRow());

            final ClubShotFilter driverClubDistanceAdapter;
            final ClubShotFilter otherClubDistanceAdapter;
            final PredicateFilter adapterWithSelectedDriver;
            final PredicateFilter adapterWithOtherDriver;
            // With one club it fills the "other" side and the selected-driver filters stay null;
            // with two, the first club is the selected driver and the second the other, and
            // DrivingClubsRow receives them as (second, first).
            if (clubList.size() == 1) {
                ClubCount firstClub = clubList.get(0);
                stats.add(new DrivingClubsRow(statsContainer, firstClub, null));
                adapterWithOtherDriver = new PredicateFilter(new ClubPredicate(firstClub.club), false);
                otherClubDistanceAdapter = new ClubShotFilter(firstClub.club);
                adapterWithSelectedDriver = null;
                driverClubDistanceAdapter = null;
            } else {
                ClubCount firstClub = clubList.get(0);
                ClubCount secondClub = clubList.get(1);
                stats.add(new DrivingClubsRow(statsContainer, secondClub, firstClub));
                adapterWithSelectedDriver = new PredicateFilter(new ClubPredicate(firstClub.club), false);
                driverClubDistanceAdapter = new ClubShotFilter(firstClub.club);
                adapterWithOtherDriver = new PredicateFilter(new ClubPredicate(secondClub.club), false);
                otherClubDistanceAdapter = new ClubShotFilter(secondClub.club);
            }


            // Each comparison row is given both club filters; in the one-club case the first
            // filter is null.
            StatisticsQueries.addComparisonStat("Fairways hit", StatDefinitions.FAIRWAYS_HIT, adapterWithSelectedDriver, adapterWithOtherDriver, stats, onlyNonEmptyStats, false);
            StatisticsQueries.addComparisonStat("Miss left", StatDefinitions.MISS_LEFT, adapterWithSelectedDriver, adapterWithOtherDriver, stats, onlyNonEmptyStats, !hasDistanceTracking);
            StatisticsQueries.addComparisonStat("Miss right", StatDefinitions.MISS_RIGHT, adapterWithSelectedDriver, adapterWithOtherDriver, stats, onlyNonEmptyStats, !hasDistanceTracking);
            StatisticsQueries.addComparisonStat("Miss short", StatDefinitions.MISS_SHORT, adapterWithSelectedDriver, adapterWithOtherDriver, stats, onlyNonEmptyStats, !hasDistanceTracking);
            StatisticsQueries.addComparisonStat("Miss long", StatDefinitions.MISS_LONG, adapterWithSelectedDriver, adapterWithOtherDriver, stats, onlyNonEmptyStats, !hasDistanceTracking);
            final ShotAggregation agg = ShotAggregations.DISTANCE;
            final int aggWindow = unitPreference.getUnit();
            // A locked row registers no AggregateValue, so no distance is collected for it.
            if (!hasDistanceTracking) {
                stats.add(new LockedStatRow("Average distance"));
            } else if (clubList.size() == 1) {
                final AggregateValue value = agg.aggregate(otherClubDistanceAdapter, aggWindow);
                stats.add(new AggregateRow("Average distance", agg, value, aggWindow));
                // Registering the value lets the shared collect pass fill it; an unregistered
                // value would stay empty.
                arrayCacheAndCollector.add(value);

            } else {
                // otherValue comes from the first club and value from the second; AggregateRow
                // receives value before otherValue, matching the (second, first) order given to
                // DrivingClubsRow.
                final AggregateValue otherValue = agg.aggregate(driverClubDistanceAdapter, aggWindow);
                final AggregateValue value = agg.aggregate(otherClubDistanceAdapter, aggWindow);
                stats.add(new AggregateRow(agg, value, otherValue, aggWindow));
                arrayCacheAndCollector.add(otherValue);
                arrayCacheAndCollector.add(value);
            }

            StatisticsQueries.addComparisonStat("Average score", StatDefinitions.AVERAGE_SCORE, adapterWithSelectedDriver, adapterWithOtherDriver, stats, onlyNonEmptyStats, !hasDistanceTracking);

            statsMap.put("driving", stats);
        }

        // Create the second shot stats
        {
            final ArrayList<StatRow> stats = new ArrayList<>();
            stats.add(new HeaderRow());

            final ShotAggregation distanceToGreenAggregation;
            final ShotAggregation approachDistanceAggregation;
            final int agg;

            // One approach filter feeds both distance to green and shot distance, so the two rows
            // describe the same shots.
            final ApproachShotFilter singleShotWindow = new ApproachShotFilter();
            distanceToGreenAggregation = ShotAggregations.DISTANCE_TO_GREEN;
            agg = unitPreference.getUnit();
            // Distance to green is computed whether or not distance tracking is on; only shot
            // distance is locked.
            final AggregateValue greenValue = distanceToGreenAggregation.aggregate(singleShotWindow, agg);
            stats.add(new AggregateRow("Distance to green", distanceToGreenAggregation, greenValue, agg));
            arrayCacheAndCollector.add(greenValue);


            approachDistanceAggregation = ShotAggregations.DISTANCE;
            final int shotAgg = unitPreference.getUnit();
            if (!hasDistanceTracking) {
                stats.add(new LockedStatRow("Shot distance"));
            } else {
                final AggregateValue value = approachDistanceAggregation.aggregate(singleShotWindow, shotAgg);
                stats.add(new AggregateRow("Shot distance", approachDistanceAggregation, value, shotAgg));
                arrayCacheAndCollector.add(value);
            }

            StatisticsQueries.addStat(StatDefinitions.APPROACH_ROW_1, nonModelStatsContainer, stats, onlyNonEmptyStats, false);
            StatisticsQueries.addStat(StatDefinitions.APPROACH_ROW_2, nonModelStatsContainer, stats, onlyNonEmptyStats, !hasDistanceTracking);

            statsMap.put("approach", stats);
        }

        // Create the short game and putting stats
        {
            final ArrayList<StatRow> stats = new ArrayList<>();

            StatisticsQueries.addStat(StatDefinitions.SHORT_GAME_ROW_1, nonModelStatsContainer, stats, onlyNonEmptyStats, !hasDistanceTracking);
            StatisticsQueries.addStat(StatDefinitions.SHORT_GAME_ROW_2, nonModelStatsContainer, stats, onlyNonEmptyStats, !hasDistanceTracking);
            StatisticsQueries.addStat(StatDefinitions.SHORT_GAME_ROW_3, nonModelStatsContainer, stats, onlyNonEmptyStats, !hasDistanceTracking);

            if (!hasDistanceTracking) {
                stats.add(new LockedStatRow("First putt length"));
            } else {
                // First putt length
                final ShotAggregation agg;
                final int aggWindow;
                agg = ShotAggregations.FIRST_PUTT_DISTANCE;
                final ShotKindFilter fppWindow = new ShotKindFilter(1);
                // Registered with the collector before its row is created; the unit passed here
                // and the one passed to the row are both read from the same preference.
                final AggregateValue value = agg.aggregate(fppWindow, unitPreference.getUnit());
                arrayCacheAndCollector.add(value);
                aggWindow = unitPreference.getUnit();
                stats.add(new AggregateRow("First putt length", agg, value, aggWindow));
            }

            statsMap.put("short game and putting", stats);
        }

        // Collect the tracking stats from all rounds
        {
            // Both passes run after every section is built, so every registered stat and value is
            // filled before any row is rendered.
            final HoleScope beforeHoleBullet = new HoleScope(hole, 2, (byte) 0);
            // Tracking also applies the queries' current filter.
            onlyNonEmptyStats.track(roundsForStats, -1, beforeHoleBullet, statsContainer.getCurrentFilter());
            // Fills every AggregateValue added to this collector in the sections above.
            arrayCacheAndCollector.collect(roundsForStats, beforeHoleBullet);
        }

        // Add the views for each stat to the scroll view layout
        boolean notEmpty = false;
        // A section is drawn only if at least one of its rows has data; the first such row
        // triggers the header, then all of the section's rows are rendered and the break keeps the
        // header from repeating.
        for (Map.Entry<String, List<StatRow>> entry : statsMap.entrySet()) {
            final List<StatRow> data = entry.getValue();
            for (StatRow item : data) {
                if (item.hasData()) {
                    String label = entry.getKey();
                    // Section header with a divider below it
                    final HoleStatisticsActivity activity = (HoleStatisticsActivity) twoColumnAdapter.activity;
                    final TextView header = new TextView(activity);
                    header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    header.setGravity(Gravity.BOTTOM);
                    header.setPadding(activity.dpToPx(5), 0, 0, 0);
                    header.setMinHeight(activity.dpToPx(50));
                    header.setTextColor(activity.getResources().getColor(2131099844));
                    header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                    header.setTypeface(null, Typeface.BOLD);
                    header.setText(label);
                    final ViewGroup section = (ViewGroup) twoColumnAdapter.container;
                    section.addView(header);
                    final View divider = new View(activity);
                    final int dividerHeight = activity.dpToPx(2);
                    divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight));
                    divider.setBackgroundResource(2131100527);
                    section.addView(divider);
                    // Once a section qualifies, every row in it is rendered, including rows that
                    // have no data.
                    for (StatRow row : data) {
                        row.render(twoColumnAdapter);
                    }
                    notEmpty = true;
                    break;
                }
            }
        }
        // Row rendering may already have set hasContent, so the flag is only ever raised here,
        // never cleared.
        if (notEmpty) {
            twoColumnAdapter.hasContent = true;
        }

        if (!twoColumnAdapter.hasContent) {
            // Shown when no section had data, so the screen is not left blank.
            final TextView textView = new TextView(this);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setPadding(0, this.dpToPx(50), 0, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setText("There are no shots on this hole");
            container.addView(textView);
        }
    }

    // Events


    public void onButtonNextClick(View view) {
        // Last valid index is holeCount - 1; with 18 holes, Next does nothing at index 17.
        if (this.holeIndex >= this.scorecard.getHoleCount() - 1) {
            return;
        }

        this.holeIndex++;
        this.showHoleStatistics();
    }

    public void onButtonPrevClick(View view) {
        // Previous does nothing on the first hole, index 0.
        if (this.holeIndex <= 0) {
            return;
        }
        this.holeIndex--;
        this.showHoleStatistics();
    }
}
