/*
 * Builds the club list: every non-putter club in the bag, then every retired non-putter club, each
 * row pairing a current-round value with an all-rounds value, under a header per group. onResume
 * shows the progress view and starts ClubLoadTask, which calls loadClubs off the main thread and
 * then installs the rows into listView. Tapping a club row opens ClubStatisticsActivity with the
 * club's serialized bytes and statPageIndex. The page index that activity returns is stored in
 * statPageIndex, so the next club opens on the same page.
 */
package com.pelsatro.golfpad.statistics.club.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsatro.golfpad.GlobalCodes;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Club;

import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.stats.club.ClubListStatRow;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.computer.ShotStatComputer;
import com.pelsatro.golfpad.stats.club.computer.ShotStats;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.decorators.Decorator;
import com.pelsatro.golfpad.utils.Utils;

import internal.golf.app.stats.StatRowAdapter;
import internal.golf.app.stats.screens.common.BaseStatsActivity;
import helpers.ActivityHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClubListActivity extends BaseStatsActivity {

    /**
     * Both views are set in onCreate and read by ClubLoadTask.onPostExecute, so they must exist
     * before the task finishes.
     */
    public ListView listView;
    public View progressView;

    /**
     * Static entry point for ClubLoadTask, which is a static nested class and holds the activity
     * only through a weak reference.
     */
    public static List<ClubListStatRow> loadClubsOf(ClubListActivity activity) {
        return activity.loadClubs();
    }

    /**
     * Runs inside doInBackground. A group with no non-putter clubs adds no header and no rows.
     * Example: a bag of driver, 7-iron and putter with no retired clubs gives three items: the
     * header, then the driver and 7-iron rows.
     */
    public final List<ClubListStatRow> loadClubs() {
        List<ClubListStatRow> items = new ArrayList<>();

        // Rounds come newest first; both club groups are computed from this same list.
        List<RoundContainer> allRounds = getStatsHelper().getRounds(null, false, playerId, Utils.SortOrder.DESC);

        // A null interval keeps every round of the player.
        if (interval != null) {
            allRounds = Utils.getRoundsForInterval(allRounds, interval);
        }

        // The bag's clubs in the bag's order (by type).
        List<Club> activeClubs = removePutters(getClubHelper().getSortedClubs(true));

        if(activeClubs.size() != 0) {
            ClubListStatRow header = new ClubListStatRow().setName("IN YOUR BAG").setHeader(true);
            items.add(header);
            // The header must come before its rows, because onClubClicked skips rows by index and
            // relies on isHeader.
            items.addAll(buildClubItems(activeClubs, allRounds));
        }

        List<Club> retiredClubs = removePutters(getClubHelper().getSortedClubs(false));

        if(retiredClubs.size() != 0) {
            ClubListStatRow header = new ClubListStatRow().setName("RETIRED CLUBS").setHeader(true);
            items.add(header);
            items.addAll(buildClubItems(retiredClubs, allRounds));
        }

        return items;
    }

    /**
     * Page opened in ClubStatisticsActivity. It is updated from that activity's result and forced
     * to 3, the Settings tab of its pager, when opened from settings.
     */
    public int statPageIndex;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("StatisticsClubsMenu", "onActivityResult");
        // A cancelled result leaves the remembered page unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == GlobalCodes.CLUB_STATISTICS_ACTIVITY) {
            Bundle extras = data.getExtras();
            // If the extra is missing, the current value is used as the default, so the page is
            // kept.
            statPageIndex = extras.getInt("stat_page_index", statPageIndex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_list);

        boolean openedFromSetting = false;
        // extras comes from the base class and is null when nothing was passed.
        if (extras != null) {
            openedFromSetting = extras.getBoolean("open_setting_tab", false);
        }
        if (openedFromSetting) {
            statPageIndex = 3;
        }

        ActivityHelper.setUp(this);
        progressView = findViewById(R.id.progressView);
        listView = (ListView) findViewById(R.id.listViewClubs);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Non-premium users see neither value label; premium users without a current round lose
        // only the current label.
        boolean premium = isPremium();
        if (!premium) {
            findViewById(R.id.textViewCurrentLabel).setVisibility(View.INVISIBLE);
            findViewById(R.id.textViewAverageLabel).setVisibility(View.INVISIBLE);
        } else if (currentRound == null) {
            findViewById(R.id.textViewCurrentLabel).setVisibility(View.INVISIBLE);
        }

        String label = "club";
        TextView avgLabel = (TextView) findViewById(R.id.textViewStatLabelHeader);
        avgLabel.setText(label);

        // The list is reloaded on every resume, so changes made in the club screen show up; the
        // progress view stays visible until onPostExecute swaps it out.
        progressView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        new ClubLoadTask(this).execute();
    }

    /**
     * Holds the activity weakly, so a pending load does not keep a destroyed activity in memory.
     * If the activity is gone, the task returns an empty list or draws nothing.
     */
    public static class ClubLoadTask extends AsyncTask<Void, Void, List<ClubListStatRow>> {
        public WeakReference<ClubListActivity> activityRef;

        public ClubLoadTask(ClubListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public List<ClubListStatRow> doInBackground(Void... voids) {
            ClubListActivity activity = activityRef.get();
            if (activity == null) {
                return new ArrayList<>();
            }
            return ClubListActivity.loadClubsOf(activity);
        }

        @Override
        public void onPostExecute(final List<ClubListStatRow> items) {
            ClubListActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Saving the list state before swapping adapters and restoring it after keeps the
            // scroll position across reloads.
            Parcelable state = activity.listView.onSaveInstanceState();
            StatRowAdapter adapter = new StatRowAdapter(activity, items);
            activity.listView.setAdapter(adapter);
            activity.listView.onRestoreInstanceState(state);
            // The listener closes over this exact items list, so a click position indexes the same
            // rows the adapter shows.
            activity.listView.setOnItemClickListener((adapterView, view, i, l) -> activity.onClubClicked(items, adapterView, view, i, l));
            activity.progressView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Header rows do nothing. The result comes back to onActivityResult under
     * CLUB_STATISTICS_ACTIVITY.
     */
    public void onClubClicked(final List<ClubListStatRow> items, AdapterView<?> parent, View view, int position, long id) {
        ClubListStatRow item = items.get(position);
        if (item.isHeader()) {
            return;
        }
        Intent intent = new Intent(this, ClubStatisticsActivity.class);
        intent.putExtra("club", item.getClub().toByteArray());
        intent.putExtra("stat_page_index", statPageIndex);
        startActivityForResult(intent, GlobalCodes.CLUB_STATISTICS_ACTIVITY);
    }

    /**
     * Returns a new list in the same order; the input list is left as it was.
     */
    public final List<Club> removePutters(List<Club> clubs) {
        List<Club> filtered = new ArrayList<>();
        for (int i = 0; i < clubs.size(); ++i) {
            if (clubs.get(i).getType() != Club.ClubType.PUTTER) {
                filtered.add(clubs.get(i));
            }
        }
        return filtered;
    }

    /**
     * Each club gets two values from the same spec: one fed only by currentRound, the other by all
     * rounds in range. Each row pairs the two.
     */
    public final List<ClubListStatRow> buildClubItems(List<Club> clubs, List<RoundContainer> allRounds) {

        List<ClubListStatRow> items = new ArrayList<>();

        // The Units value is what the metric and its decorator use for formatting.
        final Units context = ActivityHelper.getStatContext((Context) this);
        final ShotStats.Creator metric = ShotStats.AVERAGE_DISTANCE;


        // Two separate collectors, so the current-round values and the all-rounds values
        // accumulate independently.
        ShotStatComputer valueCollector = new ShotStatComputer();
        ShotStatComputer allCollector = new ShotStatComputer();


        Map<Club, IShotStat> clubValues = new HashMap<>();
        Map<Club, IShotStat> clubAvgs = new HashMap<>();
        for (Club club : clubs) {
            // Both stats for a club come from the same club filter, so the two numbers in a row
            // are directly comparable.
            StrokeFilter.ClubStrokeFilter spec = new StrokeFilter.ClubStrokeFilter(club);
            IShotStat myClubValue = metric.create(spec, context);
            IShotStat allLuckyValue = metric.create(spec, context);
            valueCollector.addStat(myClubValue);
            allCollector.addStat(allLuckyValue);
            clubValues.put(club, myClubValue);
            clubAvgs.put(club, allLuckyValue);
        }


        // Without a current round, the current values collect nothing and every row keeps mode
        // SAME.
        if (currentRound != null) {
            valueCollector.process(currentRound, RoundContainer.SELF_INDEX);
        }

        // Every club's all-rounds value is filled in, whether or not a current round exists.
        allCollector.process(allRounds, RoundContainer.SELF_INDEX);


        for (Club club : clubs) {
            Decorator formatter = metric.getDecorator(context);
            CompareResult mode = CompareResult.SAME;
            IShotStat clubValue = clubValues.get(club);
            IShotStat allValue = clubAvgs.get(club);
            // Both maps are filled from the same clubs list, so a lookup misses only if that list
            // changed meanwhile.
            if (clubValue == null || allValue == null) {
                continue;
            }

            if (currentRound != null) {
                // The compare result decides how the current value is marked against the
                // all-rounds average.
                mode = clubValue.isBetterThan(allValue);
            }

            ClubListStatRow item = new ClubListStatRow().setClub(club)
                    .setCurrent(formatter.getValue(clubValue, false))
                    .setAverage(formatter.getValue(allValue, true))
                    .setCurrentCompareResult(mode);
            items.add(item);
        }

        return items;
    }

}
