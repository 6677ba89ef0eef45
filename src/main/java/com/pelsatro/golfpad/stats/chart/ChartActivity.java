/*
 * Shows statistics charts in one of two modes chosen from the launch extras. With
 * "round_stats_creators" it pages through round statistics with StatsPagerAdapter, optionally
 * limited by a par filter; with "club_stat_creator" it looks up one creator, restores a Club
 * message and runs a ChartTask on the filtered rounds. onCreate sets the mode fields that loadData
 * later reads. The pager position and club are kept across state saves, and the club is handed
 * back to the caller when the user goes back.
 */
package com.pelsatro.golfpad.stats.chart;

import pages.StatsPagerAdapter;

import statistics.StatCreator;
import statistics.StatCreators;

import filters.ParFilter;

import util.RoundFilter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.customviews.ViewPagerFixed;
import com.pelsatro.golfpad.proto.Club;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.List;

import pager.PagerView;

import chart.ChartTask;
import chart.ClubPageListener;

import tasks.Tasks;

import base.BaseStatsActivity;
import base.StatsModel;

public class ChartActivity extends BaseStatsActivity {

    public static final int NO_STAT_INDEX = 0;

    public ViewPagerFixed pager;

    /**
     * Non-null only in round mode; loadData uses it to pick the pager adapter over the chart task.
     */
    public int[] roundStatsCreators;
    /**
     * Page to show after loading; restored from state and updated when request 13 returns.
     */
    public int pagerIndex;

    public StatCreator clubStatCreator;
    public ArrayList statItems;
    public Club club;

    @Override
    public final void loadData() {
        super.loadData();
        StatsModel stats = stats();
        String playerId = stats().playerId;
        List filtered = stats.getRounds(playerId, 2, null, false);

        // Filter by selected period
        if (stats().interval != null) {
            filtered = RoundFilter.byInterval(filtered, stats().interval);
        }

        if (roundStatsCreators != null) {
            ParFilter parFilter = null;
            // The par filter is optional and stays null when the extra is absent.
            if (extras.containsKey("par_filter")) {
                parFilter = ParFilter.valueOf(extras.getString("par_filter"));
            }
            pager.setAdapter(new StatsPagerAdapter(this, roundStatsCreators, parFilter, 1));
            pager.setCurrentItem(pagerIndex);
        } else {
            // Club mode draws its chart from the filtered rounds in a background task.
            Tasks.runAsync(this, new ChartTask(0, this, filtered));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        Bundle args = extras;
        // Without extras neither mode can be chosen, so the screen closes at once.
        if (args == null) {
            finish();
            return;
        }

        // On first launch the launch extras stand in for saved state, so the page index and club
        // can be read from either.
        if (savedInstanceState == null) {
            savedInstanceState = args;
        }
        pager = (ViewPagerFixed) findViewById(R.id.pager);

        if (extras.containsKey("round_stats_creators")) {
            roundStatsCreators = extras.getIntArray("round_stats_creators");
            // Bundle.getInt returns 0 when the key is missing, so the first page is the default.
            pagerIndex = savedInstanceState.getInt("round_stat_index");
        } else if (extras.containsKey("club_stat_creator")) {
            int clubStatCreatorId = extras.getInt("club_stat_creator");
            // Reads StatCreators before looking up the creator
            StatCreator defaultCreator = StatCreators.DEFAULT;
            clubStatCreator = (StatCreator) StatCreator.ALL.get(clubStatCreatorId);

            MessageLite.Builder builder = Club.newBuilder();
            byte[] b = savedInstanceState.getByteArray("club");
            MessageLite message;
            // No stored bytes means no club is shown yet.
            if (b != null) {
                try {
                    message = builder.mergeFrom(b).build();
                } catch (InvalidProtocolBufferException e) {
                    // Bytes that fail to parse leave club null instead of failing the screen.
                    e.toString();
                    message = null;
                }
            } else {
                message = null;
            }
            club = (Club) message;

            PagerView clubPager = pager;
            ClubPageListener listener = new ClubPageListener(this);
            // The listener list is created on first use, so adding a listener never meets a null
            // list.
            if (clubPager.pageChangeListeners == null) {
                clubPager.pageChangeListeners = new ArrayList<>();
            }
            clubPager.pageChangeListeners.add(listener);
        } else {
            // Extras with neither mode key give nothing to show, so the screen closes.
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Outside portrait the club info panel is hidden to leave room for the chart.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            findViewById(R.id.club_info).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        // The club, if any, goes back to the caller as serialized bytes with RESULT_OK.
        Intent data = new Intent();
        if (club != null) {
            data.putExtra("club", club.toByteArray());
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (club != null) {
            outState.putByteArray("club", club.toByteArray());
        }
        // Stored under the key onCreate reads, so the same page returns after recreation.
        outState.putInt("round_stat_index", pager.getCurrentItem());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Returning from request 13 records the current page so the next load keeps it.
            case 13: {
                pagerIndex = pager.getCurrentItem();
            }
        }
    }
}
