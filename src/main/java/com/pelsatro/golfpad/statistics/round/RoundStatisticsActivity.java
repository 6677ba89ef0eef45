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
import com.pelsatro.golfpad.score.ScoringSettingsActivity;
import com.pelsatro.golfpad.statistics.chart.ChartActivity;

import base.BaseActivity;
import lib.common.core.ui.stats.StatEntry;
import lib.common.core.ui.stats.StatsSection;
import lib.common.core.stat.display.StatDisplayMode;
import lib.common.core.stat.display.StatFilter;
import lib.common.core.stat.result.StatResult;
import lib.common.core.stat.result.collect.StatCollector;
import lib.common.core.interval.IntervalFilter;
import lib.common.core.data.RepositoryProvider;
import lib.common.core.data.RoundQuery;
import lib.common.core.premium.PremiumChecker;
import d.b.a.u1.ActivityHelper;
import lib.common.core.model.round.Round2;
import lib.common.core.model.round.RoundSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RoundStatisticsActivity extends BaseActivity {

    public StatsSection section = StatsSection.OVERVIEW;
    public List<RoundSummary> rounds = null;
    public ScoringSettings scoringSettings;

    public final void setStatText(TextView textView, StatEntry<? extends StatResult> entry, boolean isCurrentValue) {

        StatDisplayMode compare = StatDisplayMode.SAME;
        if (isCurrentValue) {
            // Both values must be valid to be compared. Otherwise the mode stays SAME and the text
            // colour is left unchanged.
            if (entry.current != null && entry.current.isValid() && entry.average.isValid()) {
                compare = entry.current.compare(entry.average);
            }

            if (compare == StatDisplayMode.BETTER) {
                textView.setTextColor(getResources().getColor(R.color.stat_row_green));
            }

            if (compare == StatDisplayMode.WORSE) {
                textView.setTextColor(getResources().getColor(R.color.stat_row_red));
            }
        }

        // The second argument is true only when the average is being formatted.
        textView.setText(entry.result.formatter().format(isCurrentValue ? entry.current : entry.average, !isCurrentValue));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is applied after the layout has already been inflated.
        setContentView(R.layout.activity_statistics);
        ActivityHelper.applyTheme(this);

        if(extras != null) {
            // A missing extra selects the first section. A stored number outside the range of
            // StatsSection values throws ArrayIndexOutOfBoundsException.
            section = StatsSection.values()[extras.getInt("extra_section", 0)];
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        RoundQuery roundQuery = RepositoryProvider.getRepository(getApplicationContext());
        RoundQuery.RoundQueryBuilder query = new RoundQuery.RoundQueryBuilder();
        query.sortOrder = IntervalFilter.SortOrder.DESC;
        query.playerId = playerId;
        rounds = roundQuery.find(query);
        scoringSettings = ScoringSettingsActivity.getScoringSettings(this);

        if (interval != null) {
            rounds = IntervalFilter.filter(rounds, interval);
        }

        LinearLayout l = findViewById(R.id.linearLayoutStatistics);
        // onResume runs on every return to this screen, so the list is cleared and rebuilt rather
        // than appended to.
        l.removeAllViews();

        Map<String, List<StatEntry<? extends StatResult>>> stats = section.groupStats(rounds, currentRound, scoringSettings);

        // The current round goes only into each entry's current value. The other rounds go only
        // into its average. The current round is counted even when it is marked as excluded.
        if (currentRound != null) {
            accumulateStats(section, stats, Collections.singletonList(currentRound), true);
        }

        accumulateStats(section, stats, rounds, false);

        for (Map.Entry<String, List<StatEntry<? extends StatResult>>> e : stats.entrySet()) {


            String groupName = e.getKey();
            List<StatEntry<? extends StatResult>> groupItems = e.getValue();
            // Premium status is read again for every group, so all groups of one pass show the
            // same locked state only if that status does not change mid-pass.
            PremiumChecker pc = PremiumChecker.getInstance(getApplicationContext());
            boolean isPremium = pc.isPremium();

            ViewGroup layout = (ViewGroup) getLayoutInflater().inflate(R.layout.stat_row_header, l, false);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView label = (TextView) layout.findViewById(R.id.textViewStatLabelHeader);
            label.setText(groupName);

            // INVISIBLE rather than GONE keeps the header columns the same width as the rows
            // below.
            if (currentRound == null) {
                TextView currentLabel = (TextView) layout.findViewById(R.id.textViewCurrentLabel);
                TextView averageLabel = (TextView) layout.findViewById(R.id.textViewAverageLabel);
                currentLabel.setVisibility(View.INVISIBLE);
                averageLabel.setVisibility(View.INVISIBLE);
            }

            l.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            int lastStatIndex = -1;
            List<Integer> statisticIds = new ArrayList<>();
            for (StatEntry<? extends StatResult> item : groupItems) {
                if (!item.isAvailable()) {
                    continue;
                }

                if (item.isLocked() && !isPremium) {
                    continue;
                }

                // Consecutive entries sharing an index give a single chart id. Unavailable
                // entries, and locked entries for non-premium users, add no id. For example,
                // indexes 0,0,1 give two ids.
                if (item.index != lastStatIndex){
                    lastStatIndex = item.index;
                    statisticIds.add(item.result.ordinal());
                }
            }

            final int[] statsToList = new int[statisticIds.size()];
            for (int i = 0; i < statisticIds.size(); i++) {
                statsToList[i] = statisticIds.get(i);
            }

            boolean useHighlight = false;
            // Unlike the loop above, this loop renders every entry, including unavailable ones.
            // Those get a row with no arrow and no click action.
            for (final StatEntry<? extends StatResult> item: groupItems) {

                if (item.isLocked() && !isPremium) {
                    layout = (ViewGroup) getLayoutInflater().inflate(R.layout.stat_row, l, false);
                    layout.setBackgroundResource(useHighlight ? R.color.dark_table_row : R.color.default_gray_background);

                    TextView label3 = (TextView) layout.findViewById(R.id.rowLabel);
                    label3.setText(item.label());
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
                    label.setText(item.label());

                    TextView textCurrent = (TextView) layout.findViewById(R.id.currentValue);
                    TextView textAverage = (TextView) layout.findViewById(R.id.avgValue);

                    if (currentRound != null) {
                        setStatText(textCurrent, item, true);
                    } else {
                        // INVISIBLE keeps the average column aligned with rows that show a current
                        // value.
                        textCurrent.setVisibility(View.INVISIBLE);
                    }

                    setStatText(textAverage, item, false);

                    layout.findViewById(R.id.arrowImg).setVisibility(item.isAvailable() ? View.VISIBLE : View.INVISIBLE);
                    if (item.isAvailable()) {
                        layout.setOnClickListener(view -> {
                            Intent ui = new Intent(RoundStatisticsActivity.this, ChartActivity.class);
                            // The chart gets all chartable ids of this group plus the index of the
                            // tapped entry.
                            ui.putExtra("round_stats_creators", statsToList);
                            ui.putExtra("round_stat_index", item.index);
                            StatFilter.ParFilter parFilter = section.parFilter;
                            if (parFilter != null) {
                                ui.putExtra("par_filter", parFilter.name());
                            }
                            startActivity(ui);
                        });
                    }

                    l.addView(layout);
                    addDelimiter(l);
                }
                // The stripe colour flips after every row, locked or not, so the rows alternate
                // colours.
                useHighlight = !useHighlight;
            }

        }
    }

    public final void accumulateStats(StatsSection section, Map<String, List<StatEntry<? extends StatResult>>> stats,
                                   List<RoundSummary> rounds, boolean current) {

        for (RoundSummary summary : rounds) {
            // Every summary returned by the query must be a Round2, or this cast throws.
            Round2 rs = (Round2) summary;
            Integer player = rs.indexOfPlayer(playerName);
            // Rounds the player did not take part in add nothing to any entry.
            if (player == null) {
                continue;
            }

            // rounds marked as excluded only count when shown as the current round
            if (!current && rs.holeAt(player).getExcludedFromStats()) {
                continue;
            }

            final StatCollector collector = section.createCollector(rs, player, scoringSettings);

            for (List<StatEntry<? extends StatResult>> entries : stats.values()) {
                for (StatEntry<? extends StatResult> e : entries) {
                    if (current) {
                        e.current.accumulate(collector);
                    } else {
                        e.average.accumulate(collector);
                    }
                }
            }
        }
    }

    public final void addDelimiter(ViewGroup layout) {
        View separator = new View(this);
        // The separator is a full-width line one pixel high.
        separator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        separator.setBackgroundResource(R.color.stat_row_delimiter);
        layout.addView(separator);
    }
}
