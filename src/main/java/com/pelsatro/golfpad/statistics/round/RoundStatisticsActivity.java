/*
 * Builds the screen for one statistics section. On each resume it reloads the player's rounds from
 * history, newest first, and narrows them to the interval when one is set. It then asks the
 * section for named groups of stat rows and feeds the current round and then the history rounds
 * into those rows. Finally it draws a header for each group and one row per stat. Premium-only
 * rows shown to a non-premium user become upgrade prompts, and rows with a chart open the chart
 * screen. The section is read in onCreate, which therefore has to run before onResume builds
 * anything.
 */
package com.pelsatro.golfpad.statistics.round;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.UpgradeActivity;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.statistics.chart.ChartActivity;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.HoleFilter;
import com.pelsatro.golfpad.stats.round.IRoundStat;
import com.pelsatro.golfpad.stats.round.RoundStatRow;
import com.pelsatro.golfpad.stats.round.RoundStatSection;
import com.pelsatro.golfpad.stats.round.computer.RoundStatContext;
import com.pelsatro.golfpad.utils.Utils;

import internal.golf.app.stats.screens.common.BaseStatsActivity;
import helpers.ActivityHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RoundStatisticsActivity extends BaseStatsActivity {

    /**
     * Used when extras are null; otherwise onCreate replaces it.
     */
    public RoundStatSection section = RoundStatSection.OVERVIEW;
    public List<RoundContainer> rounds = null;
    public ScoringSettings scoringSettings;

    /**
     * Colours the text only for the current value: green when the row compares better, red when
     * worse. Average values, and current values that compare the same, keep the colour set by the
     * stat_row layout.
     */
    public final void setStatText(TextView textView, RoundStatRow<? extends IRoundStat> entry, boolean isCurrentValue) {

        CompareResult compare = CompareResult.SAME;
        if (isCurrentValue) {
            compare = entry.compare();

            if (compare == CompareResult.BETTER) {
                textView.setTextColor(getResources().getColor(R.color.stat_row_green));
            }

            if (compare == CompareResult.WORSE) {
                textView.setTextColor(getResources().getColor(R.color.stat_row_red));
            }
        }

        textView.setText(entry.getValue(isCurrentValue));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_statistics);
        ActivityHelper.applyTheme(this);

        // The stored int is used as an ordinal into values(), so a missing key (default 0) selects
        // the first declared section.
        if(extras != null) {
            section = RoundStatSection.values()[extras.getInt("extra_section", 0)];
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so all rows are rebuilt from freshly loaded history each time the
        // screen comes back.
        rounds = getHistoryManager().getRounds(new HistoryManager.Options()
                .setSortOrder(Utils.SortOrder.DESC)
                .setContactId(playerId));
        scoringSettings = getProps().getScoringSettings();

        if (interval != null) {
            rounds = Utils.getRoundsForInterval(rounds, interval);
        }

        LinearLayout l = findViewById(R.id.linearLayoutStatistics);
        // Required because onResume repeats; without it each resume would append another full copy
        // of the groups.
        l.removeAllViews();

        // Each key is a group name shown as a header, and each value is that group's rows in
        // display order.
        Map<String, List<RoundStatRow<? extends IRoundStat>>> stats = section.getStats(rounds, currentRound, scoringSettings, getGhinHelper().isGaeAllowed());

        // The current round is accumulated with the flag true and history with false, so each row
        // holds both a current value and an average.
        if (currentRound != null) {
            accumulateStats(section, stats, Collections.singletonList(currentRound), true);
        }

        accumulateStats(section, stats, rounds, false);

        for (Map.Entry<String, List<RoundStatRow<? extends IRoundStat>>> e : stats.entrySet()) {


            String groupName = e.getKey();
            List<RoundStatRow<? extends IRoundStat>> groupItems = e.getValue();
            boolean isPremium = isPremium();

            ViewGroup layout = (ViewGroup) getLayoutInflater().inflate(R.layout.stat_row_header, l, false);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView label = (TextView) layout.findViewById(R.id.textViewStatLabelHeader);
            label.setText(groupName);

            // With no current round there is no current column, so both column labels are hidden;
            // INVISIBLE keeps their space.
            if (currentRound == null) {
                TextView currentLabel = (TextView) layout.findViewById(R.id.textViewCurrentLabel);
                TextView averageLabel = (TextView) layout.findViewById(R.id.textViewAverageLabel);
                currentLabel.setVisibility(View.INVISIBLE);
                averageLabel.setVisibility(View.INVISIBLE);
            }

            l.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // Collects one creator ordinal per chartable row that is visible to this user. Only
            // consecutive rows with the same stat index are merged. For example, stat indexes 3,
            // 3, 5 give two ordinals, but 3, 5, 3 give three.
            int lastStatIndex = -1;
            List<Integer> statisticIds = new ArrayList<>();
            for (RoundStatRow<? extends IRoundStat> item : groupItems) {
                if (!item.hasChart()) {
                    continue;
                }

                if (item.isPremiumOnly() && !isPremium) {
                    continue;
                }

                if (item.getStatIndex() != lastStatIndex){
                    lastStatIndex = item.getStatIndex();
                    statisticIds.add(item.getCreator().ordinal());
                }
            }

            // Copied into an int[] so the list can be passed as an Intent extra.
            final int[] statsToList = new int[statisticIds.size()];
            for (int i = 0; i < statisticIds.size(); i++) {
                statsToList[i] = statisticIds.get(i);
            }

            // Flips after every row, premium prompts included, so the row backgrounds alternate.
            boolean useHighlight = false;
            for (final RoundStatRow<? extends IRoundStat> item: groupItems) {

                // A locked row keeps its name but hides both values and the arrow, shows the
                // premium bar, and opens the upgrade screen when tapped.
                if (item.isPremiumOnly() && !isPremium) {
                    layout = (ViewGroup) getLayoutInflater().inflate(R.layout.stat_row, l, false);
                    layout.setBackgroundResource(useHighlight ? R.color.dark_table_row : R.color.default_gray_background);

                    TextView label3 = (TextView) layout.findViewById(R.id.rowLabel);
                    label3.setText(item.getName());
                    layout.findViewById(R.id.currentValue).setVisibility(View.GONE);
                    layout.findViewById(R.id.avgValue).setVisibility(View.GONE);
                    layout.findViewById(R.id.arrowImg).setVisibility(View.GONE);
                    layout.findViewById(R.id.premiumBar).setVisibility(View.VISIBLE);

                    layout.setOnClickListener(view -> {
                        Intent changeIntent = new Intent(RoundStatisticsActivity.this, UpgradeActivity.class);
                        startActivity(changeIntent);
                    });

                    l.addView(layout);
                    addDelimiter(l);
                } else {
                    layout = (ViewGroup) getLayoutInflater().inflate(R.layout.stat_row, l, false);
                    layout.setBackgroundResource(useHighlight ? R.color.dark_table_row : R.color.default_gray_background);

                    label = (TextView) layout.findViewById(R.id.rowLabel);
                    label.setText(item.getName());

                    TextView textCurrent = (TextView) layout.findViewById(R.id.currentValue);
                    TextView textAverage = (TextView) layout.findViewById(R.id.avgValue);

                    if (currentRound != null) {
                        setStatText(textCurrent, item, true);
                    } else {
                        textCurrent.setVisibility(View.INVISIBLE);
                    }

                    setStatText(textAverage, item, false);

                    // INVISIBLE rather than GONE, so rows without a chart keep the same alignment.
                    layout.findViewById(R.id.arrowImg).setVisibility(item.hasChart() ? View.VISIBLE : View.INVISIBLE);
                    if (item.hasChart()) {
                        layout.setOnClickListener(view -> {
                            Intent ui = new Intent(RoundStatisticsActivity.this, ChartActivity.class);
                            // Every row in the group passes the same creator array. The row's own
                            // stat index is passed alongside it.
                            ui.putExtra("round_stats_creators", statsToList);
                            ui.putExtra("round_stat_index", item.getStatIndex());
                            // The par filter is added only when the section defines one.
                            HoleFilter.ParFilter parFilter = section.getParFilter();
                            if (parFilter != null) {
                                ui.putExtra("par_filter", parFilter.name());
                            }
                            startActivity(ui);
                        });
                    }

                    l.addView(layout);
                    addDelimiter(l);
                }
                useHighlight = !useHighlight;
            }

        }
    }

    /**
     * For each round, finds this player's slot by name and skips the round if the player did not
     * play it. It then builds one stat context for that round and passes it to every row of every
     * group, together with the current flag.
     */
    public final void accumulateStats(RoundStatSection section, Map<String, List<RoundStatRow<? extends IRoundStat>>> stats,
                                   List<RoundContainer> rounds, boolean current) {

        for (RoundContainer rs : rounds) {
            Integer player = rs.getPlayerIndex(playerName);
            if (player == null) {
                continue;
            }

            // rounds marked as excluded only count when shown as the current round
            if (!current && rs.getPlayerRound(player).getExcludedFromStats()) {
                continue;
            }

            final RoundStatContext collector = section.getRoundContext(rs, player, scoringSettings);

            for (List<RoundStatRow<? extends IRoundStat>> entries : stats.values()) {
                for (RoundStatRow<? extends IRoundStat> e : entries) {
                    e.accumulate(current, collector);
                }
            }
        }
    }

    /**
     * Appends a full-width separator one pixel tall after a row.
     */
    public final void addDelimiter(ViewGroup layout) {
        View separator = new View(this);
        separator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        separator.setBackgroundResource(R.color.stat_row_delimiter);
        layout.addView(separator);
    }
}
