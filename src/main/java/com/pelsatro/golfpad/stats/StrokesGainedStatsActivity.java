/*
 * Shows strokes gained statistics for the current round next to the same values over all of the
 * player's rounds. loadData builds two Stat objects for each of five creators, gives one set to an
 * aggregator over the filtered round list and the other to an aggregator over the single round,
 * then turns each pair into a StatRow. Without a premium account every row except the total is
 * shown locked. A "Round details" row is added when a round is present, and the total row's round
 * value decides whether the list or a no-data view is visible.
 */
package com.pelsatro.golfpad.stats;

import rows.StatRow;

import rounds.RoundStatsActivity;

import statistics.StatAggregator;
import statistics.StatCreator;
import statistics.StatCreators;

import metrics.Stat;

import format.StatFormatter;

import aggregation.StrokesGainedStat;
import aggregation.StrokesGainedAggregator;

import util.RoundFilter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Interval;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.RoundData;

import views.ListViews;

import base.ItemClickListener;
import base.StatsModel;

public class StrokesGainedStatsActivity extends RoundStatsActivity {

    public static final int NO_SECTION = 0;

    @Override
    public final void loadData() {
        super.loadData();
        // INVISIBLE rather than GONE keeps the details area's space in the layout when no round is
        // loaded.
        findViewById(R.id.stats_strokes_gained_round_details).setVisibility(
                round == null ? View.INVISIBLE : View.VISIBLE);
        StatsModel stats = stats();
        RoundData roundData = round;
        List<StatRow> items = new ArrayList<>();
        List rounds = stats.getRounds(stats.playerId, 2, null, false);
        Interval interval = stats.interval;
        // With no interval selected, every round returned by the model is used.
        if (interval != null) {
            rounds = RoundFilter.byInterval(rounds, interval);
        }
        // Array order is row order; SG_TOTAL is last, so it becomes the fifth row.
        StatCreator[] creators = {
                StatCreators.SG_OFF_TEE,
                StatCreators.SG_APPROACH,
                StatCreators.SG_AROUND_GREEN,
                StatCreators.SG_PUTTING,
                StatCreators.SG_TOTAL
        };
        // Keyed by creator so the second loop can pair each creator's round stat with its overall
        // stat.
        HashMap<StatCreator, Stat> overallStats = new HashMap<>();
        HashMap<StatCreator, Stat> roundStats = new HashMap<>();
        // Separate aggregators keep single-round and all-rounds values apart; every creator
        // contributes one fresh Stat to each.
        StrokesGainedAggregator roundAggregator = new StrokesGainedAggregator();
        StatAggregator overallAggregator = new StrokesGainedAggregator();
        for (int i = 0; i < 5; i++) {
            StatCreator creator = creators[i];
            Stat overallStat = creator.create(null, 0);
            Stat roundStat = creator.create(null, 0);
            overallAggregator.add(overallStat);
            roundAggregator.add(roundStat);
            overallStats.put(creator, overallStat);
            roundStats.put(creator, roundStat);
        }
        // The round aggregator only runs when a round is loaded; otherwise the round stats stay as
        // the creators made them.
        overallAggregator.process(rounds, null);
        if (roundData != null) {
            roundAggregator.processRound(roundData, null);
        }
        for (int i = 0; i < 5; i++) {
            StatCreator creator = creators[i];
            // The total row is checked first, so it is never locked, whatever the account.
            boolean isTotal = creator == StatCreators.SG_TOTAL;
            Stat overallStat = overallStats.get(creator);
            Stat roundStat = roundStats.get(creator);
            StatRow row;
            if (!isTotal && !stats.account.isPremium()) {
                // Without access only the locked title is shown
                row = new StatRow();
                row.title = creator.getTitle();
                row.value = "";
                row.overallValue = "";
                row.trend = 2;
                row.locked = true;
            } else {
                // Both values of a row use the same formatter, so the round and overall columns
                // read alike.
                StatFormatter formatter = (StatFormatter) creator.getFormatter(0);
                row = new StatRow();
                row.title = creator.getTitle();
                row.value = formatter.format((StrokesGainedStat) roundStat);
                row.overallValue = formatter.format((StrokesGainedStat) overallStat);
                row.trend = roundStat.trend(null);
                overallStat.trend(null);
                // isTotal is passed on so the total can be rated differently from the four parts.
                row.roundRating = StatsModel.rating(roundStat, isTotal);
                row.overallRating = StatsModel.rating(overallStat, isTotal);
            }
            items.add(row);
        }
        // Added after the five stat rows, so it is always the last row when present.
        if (roundData != null) {
            StatRow row = new StatRow();
            row.title = "Round details";
            row.trend = 2;
            row.locked = false;
            items.add(row);
        }
        ListViews.bind(
                this,
                (ListView) findViewById(R.id.stats_strokes_gained_list),
                items,
                new ItemClickListener(this, 1)
        );

        // Show the no-data view when the round has no strokes gained value
        StatRow lastItem = items.get(items.size() - 2);
        String lastTitle = lastItem.title;
        String lastDescription = lastItem.value;
        // With a round there are six rows and index size-2 is 4, the total row; its round value is
        // formatter output because the total is never locked, and "N/A" swaps the list for the
        // no-data view.
        if (round != null && lastDescription.equals("N/A")) {
            findViewById(R.id.stats_strokes_gained_list).setVisibility(View.GONE);
            findViewById(R.id.stats_strokes_gained_no_data).setVisibility(View.VISIBLE);
        } else {
            // Resetting both views here lets a later load with data bring the list back.
            findViewById(R.id.stats_strokes_gained_list).setVisibility(View.VISIBLE);
            findViewById(R.id.stats_strokes_gained_no_data).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats_strokes_gained);
    }

    /**
     * Opens the strokes gained help page through openUrl.
     */
    public void onStrokesGainedLinkClick(View view) {
        openUrl("http://support.example/support/solutions/folders/6000218850");
    }
}
