/*
 * Shows statistic charts for one player's rounds in a ViewPager, in one of two modes chosen from
 * the intent extras: a list of round-stat creator ids, or a single shot-stat creator with a
 * selected club. refreshChart loads the rounds newest first and narrows them to the inherited
 * interval when one is set. It then either installs a ChartPagerAdapter directly or starts a
 * ClubLoaderTask in the background. collectClubs keeps the clubs that were used in those rounds,
 * plus the selected club. The pager position and selected club survive recreation, and back press
 * returns the club to the caller.
 */
package com.pelsatro.golfpad.statistics.chart;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import shared.util.HelpClickListener;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.clubs.ClubHelper;
import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.stats.club.ShotCountStat;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.computer.ShotStatComputer;
import com.pelsatro.golfpad.stats.club.computer.ShotStats;
import com.pelsatro.golfpad.stats.common.HoleFilter;
import com.pelsatro.golfpad.utils.Utils;

import internal.golf.app.stats.screens.common.BaseStatsActivity;
import app.main.core.ui.chart.ClubLoaderTask;
import app.main.core.ui.chart.pager.ChartPagerAdapter;
import app.main.core.help.HelpPage;
import helpers.ActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartActivity extends BaseStatsActivity {

	public ViewPager chartPager;
	public ShotStats.Creator mType;
	public Club mSelectedClub;
	/**
	 * Set only in round-stats mode; being non-null is what makes refreshChart build the pager
	 * adapter itself.
	 */
	public int[] mStatCreators;
	/**
	 * onPageSelected indexes this list by pager position, so its order must match the pager's
	 * pages.
	 */
	public List<Club> mClubs;
	/**
	 * Page to show after the round-stats adapter is installed; it comes from saved state or
	 * extras, or from the pager just before a refresh.
	 */
	public int mInitialPage;

	/**
	 * Static accessors give code holding the activity reach to its club list, pager and club
	 * computation.
	 */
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
	public final List<Club> collectClubs(List<RoundContainer> rounds) {
		List<Club> presentClubs = new ArrayList<Club>();

		ShotStatComputer collector = new ShotStatComputer();
		ClubHelper clubManager = getClubHelper();

		// Clubs from getSortedClubs(true) come first, followed by those from
		// getSortedClubs(false), and the result keeps that order.
		List<Club> clubs = new ArrayList<Club>(clubManager.getSortedClubs(true));
		List<Club> additionalClubs = new ArrayList<Club>(
				clubManager.getSortedClubs(false));
		clubs.addAll(additionalClubs);

		Map<Club, IShotStat> statValues = new HashMap<Club, IShotStat>();
		for (Club club : clubs) {
			// Putters and the selected club get no counter, so a putter is dropped below unless it
			// is the selected club.
			if (club.getType() != Club.ClubType.PUTTER
					&& !ClubUtils.equals(club, mSelectedClub)) {
				ShotCountStat usage = new ShotCountStat(
						new StrokeFilter.ClubStrokeFilter(club));
				statValues.put(club, usage);
				collector.addStat(usage);
			}
		}

		// collect the statistics for the found clubs
		collector.process(rounds, -1, null);

		// remove clubs without any use
		for (Club club : clubs) {
			IShotStat stat = statValues.get(club);
			// For example, with clubs [Driver, 7-iron, Putter], the 7-iron selected and three
			// driver shots, the result is [Driver, 7-iron]; the putter has no stat and is left
			// out.
			if (ClubUtils.equals(club, mSelectedClub)
					|| (stat != null && stat.getValue().getCount() > 0)) {
				presentClubs.add(club);
			}
		}
		return presentClubs;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Remembers the visible page so the round-stats path of refreshChart can restore it after
		// installing a new adapter.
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
		if (getIntroTipsManager().isShowing()) {
			getIntroTipsManager().dismiss();
		} else {
			Intent intent = new Intent();

			// The club is returned as its serialized bytes under "club"; without a selected club
			// the result is still RESULT_OK, just with no extra.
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

		// extras is inherited; without it there is nothing to chart.
		if (extras == null) {
			finish();
			return;
		}

		// Saved state wins over the intent extras for the page index and the club, so a recreated
		// activity keeps the user's position.
		Bundle savedState = savedInstanceState != null ? savedInstanceState
				: extras;
		chartPager = (ViewPager) findViewById(R.id.chartPager);

		// When both keys are present, round-stats mode takes priority.
		if (extras.containsKey("round_stats_creators")) {
			mStatCreators = extras.getIntArray("round_stats_creators");
			// getInt gives 0 when the key is absent, which opens the first page.
			mInitialPage = savedState.getInt("round_stat_index");
		} else if (extras.containsKey("club_stat_creator")) {
			// The extra is a ShotStats creator ordinal; an unknown one gives no creator.
			mType = ShotStats.creatorFrom(extras
					.getInt("club_stat_creator"));
			// onSaveInstanceState writes "club" only when a club was selected.
			mSelectedClub = (Club) ActivityHelper.readMessage("club",
					savedState,
					Club.newBuilder());

			// Keeps mSelectedClub in step with the visible page, so back press and state saving
			// report the club the user swiped to.
			chartPager
					.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int position, float positionOffset,
								int positionOffsetPixels) {
						}

						@Override
						public void onPageSelected(int position) {
							// Needs mClubs set and position within its bounds.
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
		HistoryManager query = getHistoryManager();
		HistoryManager.Options qb = new HistoryManager.Options();
		// Rounds are ordered newest first and limited to the inherited playerId.
		qb.setSortOrder(Utils.SortOrder.DESC);
		qb.setContactId(playerId);
		List<RoundContainer> rounds = query.getRounds(qb);

		// A null interval keeps every round.
		if (interval != null) {
			rounds = Utils
					.getRoundsForInterval(rounds, interval);
		}

		if (mStatCreators != null) {
			// par_filter must name a ParFilter constant, since valueOf throws
			// IllegalArgumentException otherwise; when it is absent the filter is null.
			HoleFilter.ParFilter filter = extras.containsKey("par_filter")
					? HoleFilter.ParFilter.valueOf(extras.getString("par_filter")) : null;
			chartPager
					.setAdapter(new ChartPagerAdapter(this,
							mStatCreators, rounds, getProps().getScoringSettings(), filter));
			// A new adapter resets the pager, so the remembered page is applied again.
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

		// In any orientation other than portrait, the include view is hidden.
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
			findViewById(R.id.include).setVisibility(View.GONE);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (mSelectedClub != null) {
			outState.putByteArray("club", mSelectedClub.toByteArray());
		}
		// Stored under the key that onCreate reads back from the saved state.
		outState.putInt("round_stat_index", chartPager.getCurrentItem());
	}
}
