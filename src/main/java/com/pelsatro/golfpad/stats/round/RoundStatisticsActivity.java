/*
 * Builds the round statistics screen for one section inside a LinearLayout. onCreate picks the
 * section from the launch extras. renderStatistics rebuilds the whole list on each call: it loads
 * score entries, narrows them to the active interval when one is set, groups them into categories
 * through the section, and fills statistics first for the selected player (if any) and then for
 * all entries. Each category gets a header, then one row per entry with alternating backgrounds
 * and a one-pixel divider. Rows for hidden stats show only a restore action unless hidden stats
 * are visible; the other rows show their values and open a detail view on click.
 */
package com.pelsatro.golfpad.stats.round;

import binders.StatsRowBinder;

import clicks.HiddenStatClickListener;

import details.StatDetailClickListener;

import statistics.ScoreEntry;
import statistics.StatsSection;

import stattypes.StatType;
import stattypes.StatTypes;

import filters.IntervalFilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Interval;
import com.pelsatro.golfpad.proto.ScoringSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import players.Player;

import ql.C_2;
import ql.G_2;

import statsbase.BaseStatsActivity;
import statsbase.StatsData;

public class RoundStatisticsActivity extends BaseStatsActivity {
    /**
     * Shown section; stays OVERVIEW unless the launch extras name another one.
     */
    public StatsSection section = StatsSection.OVERVIEW;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558435);
        Bundle extras = this.extras;
        if (extras != null) {
            // The extra is an ordinal into StatsSection.values(), and an absent key gives 0. A
            // value outside the enum's range throws ArrayIndexOutOfBoundsException.
            this.section = StatsSection.values()[extras.getInt("extra_section", 0)];
        }
    }

    @Override
    public final void renderStatistics() {
        super.renderStatistics();
        LinearLayout container = (LinearLayout) findViewById(R.id.stats_content);
        // Clearing first means a repeated render replaces the rows instead of adding to them.
        container.removeAllViews();
        StatsData stats = getStatsData();
        StatsSection section = this.section;
        Player selected = selectedPlayer;

        StatsRowBinder binder = new StatsRowBinder(7, this, container, false);

        List allScores = stats.loadEntries(stats.rounds, 2, null, false);

        ScoringSettings settings = stats.getScoringSettings();
        Interval activeInterval = stats.interval;
        // With no interval set, every loaded entry is kept.
        if (activeInterval != null) {
            allScores = IntervalFilter.filter(allScores, activeInterval);
        }

        Map<String, List<ScoreEntry>> categorized = section.categorize(allScores, selected);
        // Player-specific values are filled before the totals over all entries, and only when a
        // player is selected.
        if (selected != null) {
            stats.fillStatistics(section, settings, categorized, Collections.singletonList(selected), true);
        }
        stats.fillStatistics(section, settings, categorized, allScores, false);

        // Decides whether hidden entries get full value rows or only a restore row.
        boolean includeHidden = stats.hiddenStats.isVisible();

        for (Map.Entry<String, List<ScoreEntry>> category : categorized.entrySet()) {
            String categoryName = category.getKey();
            List<ScoreEntry> scores = category.getValue();
            RoundStatisticsActivity activity = (RoundStatisticsActivity) binder.activity;

            // Category Header
            LayoutInflater inflater = activity.getLayoutInflater();
            ViewGroup cont = (LinearLayout) binder.container;
            View headView = (ViewGroup) inflater.inflate(2131558555, cont, false);
            headView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            ((TextView) headView.findViewById(R.id.summary_title)).setText(categoryName);

            // Without a selected player there are no player totals, so both header columns are
            // hidden. INVISIBLE keeps their space so the columns still line up with the rows.
            if (activity.selectedPlayer == null) {
                TextView totalCol = (TextView) headView.findViewById(R.id.col_total);
                TextView parCol = (TextView) headView.findViewById(R.id.col_par);
                totalCol.setVisibility(View.INVISIBLE);
                parCol.setVisibility(View.INVISIBLE);
            }

            cont.addView(headView, new LinearLayout.LayoutParams(-1, -2));

            List<Integer> relevantVersions = new ArrayList<>();
            // Starting at -1 makes the first counted entry add its id, as long as its version is
            // not -1. Later entries add an id only when the version changes; for example, versions
            // 3, 3, 5 add two ids.
            int lastVersion = -1;
            for (ScoreEntry entry : scores) {
                StatType type = entry.type;
                if (type != StatTypes.PLACEHOLDER && (!entry.hidden || includeHidden)) {
                    int version = entry.version;
                    if (version != lastVersion) {
                        // numeric id of the stat type, taken from the lazily created inverse lookup
                        G_2 ids = StatType.BY_ID;
                        C_2 inverse = ids.u0;
                        // The inverse lookup is built on first use and cached on BY_ID, so later
                        // rows reuse it.
                        if (inverse == null) {
                            inverse = new C_2(ids);
                            ids.u0 = inverse;
                        }
                        int id = (Integer) inverse.get(type);
                        relevantVersions.add(id);
                        lastVersion = version;
                    }
                }
            }
            // Every clickable row in this category gets the same id array, in the order the
            // entries appeared.
            int[] versionArray = new int[relevantVersions.size()];
            for (int i = 0; i < relevantVersions.size(); i++) {
                versionArray[i] = relevantVersions.get(i);
            }
            // Declared inside the category loop, so every category starts with the first
            // background.
            int rowIndex = 0;
            for (ScoreEntry entry : scores) {
                boolean isHiddenRow = entry.hidden;
                StatType type = entry.type;
                // True only for hidden entries while hidden stats are not shown. Hidden entries
                // render as normal rows when includeHidden is set.
                boolean isCustomRow = isHiddenRow && !includeHidden;

                // Row View
                View rowView = (ViewGroup) activity.getLayoutInflater().inflate(2131558553, cont, false);
                // Index 0 gets one background and 1 gets the other; see the toggle at the end of
                // the loop.
                rowView.setBackgroundResource(rowIndex == 0 ? 2131099759 : 2131099756);
                ((TextView) rowView.findViewById(R.id.summary_name)).setText(type.getLabel());

                if (isCustomRow) {
                    // Hidden stat: no values, only the restore action
                    rowView.findViewById(R.id.summary_total).setVisibility(View.GONE);
                    rowView.findViewById(R.id.summary_par).setVisibility(View.GONE);
                    rowView.findViewById(R.id.summary_toggle).setVisibility(View.GONE);
                    rowView.findViewById(R.id.summary_restore).setVisibility(View.VISIBLE);
                    rowView.setOnClickListener(new HiddenStatClickListener(binder, 1));
                } else {
                    // Standard row
                    TextView totalView = (TextView) rowView.findViewById(R.id.summary_total);
                    TextView parView = (TextView) rowView.findViewById(R.id.summary_par);
                    // The total is bound only for a selected player, but par is bound either way.
                    if (activity.selectedPlayer != null) binder.bindValue(totalView, entry, true);
                    else totalView.setVisibility(View.INVISIBLE);
                    binder.bindValue(parView, entry, false);

                    // Placeholder rows keep the toggle's space but hide it, and they get no click
                    // listener.
                    rowView.findViewById(R.id.summary_toggle).setVisibility(
                            entry.type != StatTypes.PLACEHOLDER ? View.VISIBLE : View.INVISIBLE);

                    if (entry.type != StatTypes.PLACEHOLDER) {
                        rowView.setOnClickListener(new StatDetailClickListener(1, binder, versionArray, entry));
                    }
                }

                cont.addView(rowView);

                // Divider
                View divider = new View(activity);
                // Full width and one pixel tall.
                divider.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
                divider.setBackgroundResource(2131100527);
                cont.addView(divider);

                // XOR with 1 flips the index 0, 1, 0, 1 to alternate row backgrounds.
                rowIndex ^= 1;
            }
        }
    }
}
