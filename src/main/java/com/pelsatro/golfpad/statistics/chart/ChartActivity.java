package com.pelsatro.golfpad.statistics.chart;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import shared.util.ClubCompare;
import shared.util.HelpClickListener;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Club;

import base.BaseActivity;
import app.main.core.ui.chart.ClubLoaderTask;
import app.main.core.ui.chart.pager.ChartPagerAdapter;
import app.main.core.stats.clubs.ClubUsageStat;
import app.main.core.stats.clubs.filter.ShotFilterSpec;
import app.main.core.stats.clubs.filter.ShotStatValue;
import app.main.core.stats.clubs.metric.ShotCollector;
import app.main.core.stats.clubs.metric.StatMetric;
import app.main.core.stats.display.RoundStatCreator;
import app.main.core.stats.display.StatDisplayValue;
import app.main.core.filter.IntervalFilter;
import app.main.core.repository.RepositoryProvider;
import app.main.core.repository.RoundQuery;
import app.main.core.help.HelpOverlay;
import app.main.core.help.HelpPage;
import app.main.core.club.ScoringSettingsProvider;
import app.main.core.club.ClubManager;
import app.main.core.club.ClubComparator;
import d.b.a.u1.ActivityHelper;
import app.main.core.model.round.RoundSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows statistic charts in a ViewPager in one of two modes, chosen by the intent extras: one page
 * per round stat creator ("round_stats_creators"), or one page per club for a single club metric
 * ("club_stat_creator").
 */
public class ChartActivity extends BaseActivity {

	public ViewPager chartPager;
	public StatMetric mType;
	public Club mSelectedClub;
	public int[] mStatCreators;
	public List<Club> mClubs;
	public int mInitialPage;

	public static List getClubs(ChartActivity activity) {
		return activity.mClubs;
	}

	public static ViewPager getChartPager(ChartActivity activity) {
		return activity.chartPager;
	}

	public static List computeClubs(ChartActivity activity, List rounds) {
		return activity.collectClubs(rounds);
	}

	/**
	 * Determines the clubs that were used in the given rounds; the selected
	 * club is always included
	 * 
	 * @param rounds the rounds to look at
	 */
	public final List<Club> collectClubs(List<RoundSummary> rounds) {
		List<Club> presentClubs = new ArrayList<Club>();

		ShotCollector collector = new ShotCollector();
		ClubManager clubManager = ScoringSettingsProvider.get(getApplicationContext());

		// Clubs from getClubs(true) are sorted and placed ahead of the separately sorted
		// getClubs(false) clubs, so the returned order keeps the first group before the second.
		List<Club> clubs = new ArrayList<Club>(clubManager.getClubs(true));
		Collections.sort(clubs, new ClubComparator());
		List<Club> additionalClubs = new ArrayList<Club>(
				clubManager.getClubs(false));
		Collections.sort(additionalClubs, new ClubComparator());
		clubs.addAll(additionalClubs);

		Map<Club, ShotStatValue> statValues = new HashMap<Club, ShotStatValue>();
		for (Club club : clubs) {
			// Putters and the selected club get no usage stat, so a putter is listed only when it
			// is the selected club.
			if (club.getType() != Club.ClubType.PUTTER
					&& !ClubCompare.isSame(club, mSelectedClub)) {
				ClubUsageStat usage = new ClubUsageStat(
						new ShotFilterSpec.ClubFilter(club));
				statValues.put(club, usage);
				collector.stats.add(usage);
			}
		}

		// collect the statistics for the found clubs
		collector.collect(rounds, -1, null);

		// remove clubs without any use
		for (Club club : clubs) {
			// stat is null for putters and the selected club; the selected club is kept no matter
			// how often it was used.
			StatDisplayValue stat = statValues.get(club);
			if (ClubCompare.isSame(club, mSelectedClub)
					|| (stat != null && stat.getValue().count > 0)) {
				presentClubs.add(club);
			}
		}
		return presentClubs;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 13 keeps the current page across the refresh, because refreshChart replaces
		// the adapter and then jumps to mInitialPage.
		if (requestCode == 13) {
			mInitialPage = chartPager.getCurrentItem();

			// Refresh the page contents
			refreshChart();
		}
	}

	/**
	 * Closes the help overlay if it is shown, otherwise returns the currently
	 * selected club to the caller
	 */
	@Override
	public void onBackPressed() {
		if (HelpOverlay.get(getApplicationContext()).isShowing()) {
			HelpOverlay.get(getApplicationContext()).hide();
		} else {
			Intent intent = new Intent();

			// Without a selected club the result intent carries no "club" extra.
			if (mSelectedClub != null) {
				intent.putExtra("club", mSelectedClub.toByteArray());
			}
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chart);

		if (extras == null) {
			finish();
			return;
		}

		// Saved state takes precedence over the intent for the page index and the selected club,
		// so recreating the activity keeps the user's position.
		Bundle savedState = savedInstanceState != null ? savedInstanceState
				: extras;
		chartPager = (ViewPager) findViewById(R.id.chartPager);

		if (extras.containsKey("round_stats_creators")) {
			mStatCreators = extras.getIntArray("round_stats_creators");
			mInitialPage = savedState.getInt("round_stat_index");
		} else if (extras.containsKey("club_stat_creator")) {
			// The extra is a StatMetric ordinal; an out-of-range value throws.
			mType = StatMetric.values()[extras
					.getInt("club_stat_creator")];
			mSelectedClub = (Club) ActivityHelper.readMessage("club",
					savedState,
					Club.newBuilder());

			// Keeps mSelectedClub in step with the visible page, so page positions must match
			// indices in mClubs.
			chartPager
					.a(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int position, float positionOffset,
								int positionOffsetPixels) {
						}

						@Override
						public void onPageSelected(int position) {
							mSelectedClub = mClubs.get(position);
						}

						@Override
						public void onPageScrollStateChanged(int state) {
						}
					});
		} else {
			// Stats not found in intent extras, nothing to display
			finish();
			return;
		}
		
		refreshChart();
	}

	/**
	 * Refreshes the chart display by re-querying the rounds and applying
	 * filters
	 */
	public final void refreshChart() {
		startLoading();
		RoundQuery query = RepositoryProvider.get(getApplicationContext());
		RoundQuery.Params qb = new RoundQuery.Params();
		// Newest rounds come first.
		qb.order = IntervalFilter.SortOrder.DESC;
		qb.filter = roundFilter;
		List<RoundSummary> rounds = query.findRounds(qb);

		// The interval filter is applied to the query result, after the repository filter.
		if (selectedInterval != null) {
			rounds = IntervalFilter
					.apply(rounds, selectedInterval);
		}

		if (mStatCreators != null) {
			// "par_filter" must name a ParFilter constant, or valueOf throws; without the extra no
			// par filter is used.
			RoundStatCreator.ParFilter filter = extras.containsKey("par_filter")
					? RoundStatCreator.ParFilter.valueOf(extras.getString("par_filter")) : null;
			chartPager
					.setAdapter(new ChartPagerAdapter(this,
							mStatCreators, rounds, statOptions, filter));
			chartPager.setCurrentItem(mInitialPage);
		} else {
			// calculate the clubs to show in the background
			new ClubLoaderTask(this, rounds)
					.execute();

		}
	}

	@Override
	public void onResume() {
		super.onResume();

		setupHeader();

		final HelpPage hp = new HelpPage();
		View helpIcon = findViewById(R.id.imageViewHelpIcon);
		helpIcon.setOnClickListener(new HelpClickListener(this, hp,
				false));

		// The included layout is hidden in every non-portrait orientation, not only in landscape.
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
			findViewById(R.id.include).setVisibility(View.GONE);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Same key and encoding as the result extra and the one readMessage reads in onCreate.
		if (mSelectedClub != null) {
			outState.putByteArray("club", mSelectedClub.toByteArray());
		}
		// Saved in both modes, but onCreate reads it only in round stat mode.
		outState.putInt("round_stat_index", chartPager.getCurrentItem());
	}
}
