/*
 * Builds the top-level statistics menu and opens a chosen section. loadData builds one row per
 * section, stamps each with a section number, maps the rows with ItemMapper and binds them to the
 * overview list with a SectionClickListener. Which rows appear depends on the stats model's
 * playerMode. openRoundStatistics starts RoundStatisticsActivity with the section's ordinal and,
 * when the launching intent has extras, its pace-of-play value. onCreate must set the layout
 * before loadData looks up the list view.
 */
package com.pelsatro.golfpad.stats;

import listing.ItemBuilder;

import mapping.ItemMapper;

import sections.StatsSection;

import util.ListItems;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.stats.round.RoundStatisticsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import views.ListViews;

import base.SectionClickListener;
import base.BaseStatsActivity;
import base.StatsModel;

/**
 * Lists the statistics sections; choosing one opens it in {@link RoundStatisticsActivity}.
 */
public class StatisticsActivity extends BaseStatsActivity {

    /**
     * Zero lies below every section number (1 to 9) that loadData writes into the rows.
     */
    public static final int NO_SECTION = 0;

    @Override
    public final void loadData() {
        super.loadData();
        StatsModel stats = stats();
        ArrayList items = new ArrayList<>();
        // Each row's first id is written before build() so the built row carries its section
        // number; numbers run 1 to 9 in the order the rows are added.
        ItemBuilder overview = ListItems.item("Overview", "Rounds played, Total score, Front score...");
        ((int[]) overview.ids)[0] = 1;
        items.add(overview.build());
        // These sections are only listed for the player's own statistics
        if (stats.playerMode.equals("self")) {
            // In "self" mode nine rows are listed; otherwise numbers 2 to 4 are skipped and six
            // rows remain (1, 5, 6, 7, 8, 9).
            ItemBuilder strokesGained = ListItems.item("Strokes Gained", "In-depth game analysis");
            ((int[]) strokesGained.ids)[0] = 2;
            items.add(strokesGained.build());
            ItemBuilder clubs = ListItems.item("Clubs", "Woods, Hybrids, Irons, Wedges...");
            ((int[]) clubs.ids)[0] = 3;
            items.add(clubs.build());
            ItemBuilder courses = ListItems.item("Courses", "Course specific statistics");
            ((int[]) courses.ids)[0] = 4;
            items.add(courses.build());
        }
        ItemBuilder fairways = ListItems.item("Fairways", "Fairways hit, Miss direction...");
        ((int[]) fairways.ids)[0] = 5;
        items.add(fairways.build());
        ItemBuilder scoring = ListItems.item("Overall Scoring", "Eagles, Birdies, Pars, Bogeys...");
        ((int[]) scoring.ids)[0] = 6;
        items.add(scoring.build());
        ItemBuilder par3 = ListItems.item("Par 3 Scoring", "Eagles, Birdies, Pars, Bogeys...");
        ((int[]) par3.ids)[0] = 7;
        items.add(par3.build());
        ItemBuilder par4 = ListItems.item("Par 4 Scoring", "Eagles, Birdies, Pars, Bogeys...");
        ((int[]) par4.ids)[0] = 8;
        items.add(par4.build());
        ItemBuilder par5 = ListItems.item("Par 5 Scoring", "Eagles, Birdies, Pars, Bogeys...");
        ((int[]) par5.ids)[0] = 9;
        items.add(par5.build());
        // Mapping a sequential list keeps its order, so the screen shows the rows in the order
        // they were added above.
        List listItems = (List) items.stream().map(new ItemMapper(5)).collect(Collectors.toList());
        // findViewById finds the list only once the layout from onCreate has been set.
        ListViews.bind(
                this,
                (ListView) findViewById(R.id.overview_list),
                listItems,
                new SectionClickListener(this)
        );
    }

    /**
     * The section goes out as its ordinal, so the number sent follows the declaration order of
     * StatsSection and changes if its constants are reordered.
     */
    public final void openRoundStatistics(StatsSection section) {
        Intent intent = new Intent(this, RoundStatisticsActivity.class);
        Bundle e = getIntent().getExtras();
        // Launch extras are optional; when they exist, Bundle.getLong gives 0 for a missing
        // "paceOfPlay" key and that 0 is still forwarded.
        if (e != null) {
            intent.putExtra("paceOfPlay", e.getLong("paceOfPlay"));
        }
        intent.putExtra("extra_section", section.ordinal());
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
    }
}
