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

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Club;

import internal.golf.app.stats.StatRowAdapter;
import internal.golf.app.stats.screens.common.BaseStatsActivity;
import internal.golf.app.stats.screens.common.StatRow;
import internal.golf.app.metrics.model.values.ShotFilterSpec;
import internal.golf.app.metrics.model.values.ShotStatValue;
import internal.golf.app.metrics.model.collect.ShotCollector;
import internal.golf.app.metrics.model.collect.StatMetric;
import internal.golf.app.metrics.display.StatDisplayMode;
import internal.golf.app.metrics.display.StatDisplayValue;
import internal.golf.app.metrics.display.format.FormattedStat;
import internal.golf.app.util.IntervalFilter;
import internal.golf.app.util.Logger;
import internal.golf.app.rounds.RepositoryProvider;
import internal.golf.app.rounds.RoundRepository;
import internal.golf.app.premium.PremiumChecker;
import internal.golf.app.clubs.ClubOrderComparator;
import internal.golf.app.clubs.ClubRepository;
import internal.golf.app.clubs.ScoringSettingsProvider;
import internal.golf.app.settings.StatContext;
import d.b.a.u1.ActivityHelper;
import internal.golf.app.data.summary.RoundSummary;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists every club except putters in two sections, bag first and then retired clubs. Each row
 * shows the club's average-distance stat. Tapping a row opens ClubStatisticsActivity, and the page
 * index it returns is reused on the next tap.
 */
public class ClubListActivity extends BaseStatsActivity {

    public ListView listView;
    public View progressView;

    /**
     * Static entry point so the background task can build rows through its weak reference instead
     * of holding the activity.
     */
    public static List<StatRow> loadClubsOf(ClubListActivity activity) {
        return activity.loadClubs();
    }

    /**
     * Runs on the AsyncTask background thread. Rounds come newest first and are narrowed to the
     * interval only when one is set. A section and its header are added only when that section has
     * clubs, so with no clubs the result is empty.
     */
    public final List<StatRow> loadClubs() {
        List<StatRow> items = new ArrayList<>();

        RoundRepository repository = RepositoryProvider.get(getApplicationContext());

        RoundRepository.RoundQueryBuilder builder = new RoundRepository.RoundQueryBuilder();
        builder.order = IntervalFilter.Order.DESC;
        builder.title = title;
        List<RoundSummary> allRounds = repository.queryRounds(builder);

        if (interval != null) {
            allRounds = IntervalFilter.filterByInterval(allRounds, interval);
        }

        ClubRepository clubRepository = ScoringSettingsProvider.get(getApplicationContext());

        List<Club> activeClubs = removePutters(clubRepository.getClubs(true));

        // Header rows carry no club. onClubClicked ignores them through the header flag.
        if(activeClubs.size() != 0) {
            StatRow header = new StatRow();
            header.title = "IN YOUR BAG";
            header.header = true;
            items.add(header);
            items.addAll(buildClubItems(activeClubs, allRounds));
        }

        List<Club> retiredClubs = removePutters(clubRepository.getClubs(false));

        if(retiredClubs.size() != 0) {
            StatRow header = new StatRow();
            header.title = "RETIRED CLUBS";
            header.header = true;
            items.add(header);
            items.addAll(buildClubItems(retiredClubs, allRounds));
        }

        return items;
    }

    /**
     * Page to open in ClubStatisticsActivity. It persists across taps and is updated from that
     * activity's result.
     */
    public int statPageIndex;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info("StatisticsClubsMenu", "onActivityResult");
        if (resultCode != RESULT_OK) {
            return;
        }
        // 10 is the request code used by onClubClicked. If the extra is absent, the current page
        // is kept.
        if (requestCode == 10) {
            Bundle extras = data.getExtras();
            statPageIndex = extras.getInt("stat_page_index", statPageIndex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_list);

        boolean openedFromSetting = false;
        if (extras != null) {
            openedFromSetting = extras.getBoolean("open_setting_tab", false);
        }
        // 3 is the "Settings" page in ClubStatisticsActivity's pager.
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

        boolean premium = PremiumChecker.get(getApplicationContext()).isPremium();
        if (!premium) {
            findViewById(R.id.textViewCurrentLabel).setVisibility(View.INVISIBLE);
            findViewById(R.id.textViewAverageLabel).setVisibility(View.INVISIBLE);
        } else if (compareRound == null) {
            findViewById(R.id.textViewCurrentLabel).setVisibility(View.INVISIBLE);
        }

        String label = "club";
        TextView avgLabel = (TextView) findViewById(R.id.textViewStatLabelHeader);
        avgLabel.setText(label);

        // Reloads on every resume, so values reflect changes made on the statistics screen. The
        // spinner stays visible until onPostExecute swaps the two views.
        progressView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        new ClubLoadTask(this).execute();
    }

    /**
     * Holds the activity weakly so a pending load does not keep a closed activity alive.
     */
    public static class ClubLoadTask extends AsyncTask<Void, Void, List<StatRow>> {
        public WeakReference<ClubListActivity> activityRef;

        public ClubLoadTask(ClubListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public List<StatRow> doInBackground(Void... voids) {
            return ClubListActivity.loadClubsOf(activityRef.get());
        }

        @Override
        public void onPostExecute(final List<StatRow> items) {
            ClubListActivity activity = activityRef.get();
            // Saving and restoring the list state around setAdapter keeps the scroll position when
            // the list reloads on resume.
            Parcelable state = activity.listView.onSaveInstanceState();
            StatRowAdapter adapter = new StatRowAdapter(activity, items);
            activity.listView.setAdapter(adapter);
            activity.listView.onRestoreInstanceState(state);
            // The listener closes over this load's items, so click positions line up with the
            // adapter just set.
            activity.listView.setOnItemClickListener((adapterView, view, i, l) -> activity.onClubClicked(items, adapterView, view, i, l));
            activityRef.get().progressView.setVisibility(View.GONE);
            activityRef.get().listView.setVisibility(View.VISIBLE);
        }
    }

    public void onClubClicked(final List<StatRow> items, AdapterView<?> parent, View view, int position, long id) {
        StatRow item = items.get(position);
        if (item.header) {
            return;
        }
        Intent intent = new Intent(this, ClubStatisticsActivity.class);
        intent.putExtra("club", item.club.toByteArray());
        intent.putExtra("stat_page_index", statPageIndex);
        startActivityForResult(intent, 10);
    }

    /**
     * Builds a new list and leaves the input untouched. Non-putter clubs keep their order.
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
     * Sorts the caller's list in place. Each club gets two values from the same spec: one fed only
     * by compareRound, the other by all rounds in range. Each row pairs the two.
     */
    public final List<StatRow> buildClubItems(List<Club> clubs, List<RoundSummary> allRounds) {
        Collections.sort(clubs, new ClubOrderComparator());

        List<StatRow> items = new ArrayList<>();

        final StatContext context = ActivityHelper.getStatContext((Context) this);
        final StatMetric metric = StatMetric.AVERAGE_DISTANCE;


        ShotCollector valueCollector = new ShotCollector();
        ShotCollector allCollector = new ShotCollector();


        Map<Club, ShotStatValue> clubValues = new HashMap<>();
        Map<Club, ShotStatValue> clubAvgs = new HashMap<>();
        for (Club club : clubs) {
            ShotFilterSpec.ClubSpec spec = new ShotFilterSpec.ClubSpec(club);
            ShotStatValue myClubValue = metric.createValue(spec, context);
            ShotStatValue allLuckyValue = metric.createValue(spec, context);
            valueCollector.values.add(myClubValue);
            allCollector.values.add(allLuckyValue);
            clubValues.put(club, myClubValue);
            clubAvgs.put(club, allLuckyValue);
        }


        // Without a compare round, the current values collect nothing and every row keeps mode
        // SAME.
        if (compareRound != null) {
            valueCollector.collect(compareRound, -1, null);
        }

        allCollector.collect(allRounds, -1, null);


        for (Club club : clubs) {
            FormattedStat formatter = metric.createFormatter(context);
            StatDisplayMode mode = StatDisplayMode.SAME;
            StatDisplayValue clubValue = clubValues.get(club);
            ShotStatValue allValue = clubAvgs.get(club);
            if (clubValue == null || allValue == null) {
                continue;
            }

            if (compareRound != null) {
                mode = clubValue.compareWith(allValue);
            }

            StatRow item = new StatRow();
            item.club = club;
            item.currentValue = formatter.format(clubValue, false);
            item.averageValue = formatter.format(allValue, true);
            item.mode = mode;
            items.add(item);
        }

        return items;
    }

}
