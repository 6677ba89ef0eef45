package com.pelsatro.golfpad.statistics.course;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Club;

import lib.golf.app.data.RepositoryProvider;
import lib.golf.app.data.StatsRepository;
import lib.golf.app.model.CourseData;
import lib.golf.app.model.rounds.RoundData;
import lib.golf.app.model.rounds.RoundSummary;
import lib.golf.app.stats.clubs.ClubUsageStats;
import lib.golf.app.stats.clubs.filters.ShotFilter;
import lib.golf.app.stats.clubs.shots.ShotCollector;
import lib.golf.app.stats.filters.RoundFilters;
import lib.golf.app.ui.StatRowListAdapter;
import lib.golf.app.ui.model.rows.StatRow;
import lib.golf.app.ui.stats.CourseActivityBase;
import lib.golf.app.util.IntervalFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows, for one hole of one course, how many shots each club took and its share of all shots. It
 * needs a "course_id" extra and reads a zero-based "hole_number".
 */
public class ClubsUsageActivity extends CourseActivityBase {

	public int holeNumber;
	public ListView clubsListView;
	public List<RoundSummary> rounds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clubs_usage);

		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getString("course_id") != null) {
			// On recreation the saved hole number wins over the one in the launching intent.
			if (savedInstanceState != null) {
				holeNumber = savedInstanceState.getInt("hole_number");
			} else {
				holeNumber = extras.getInt("hole_number");
			}
			// showClubUsage reads clubsListView and rounds, so both must be set before it runs.
			// rounds is assigned only in loadCourseList.
			clubsListView = (ListView) this.findViewById(R.id.listViewClubs);
			refresh();
			showClubUsage();
		} else {
			finish();
		}
	}

	@Override
	public void loadCourseList() {
		rounds = loadRounds(getIntent().getStringExtra("course_id"), true);
		// With no rounds there is no course to title the page, and rounds.get(0) would throw.
		if (rounds.size() == 0) {
			finish();
			return;
		}
		CourseData course = ((RoundData) rounds.get(0)).getCourse();

		TextView textViewCourseName = (TextView) this
				.findViewById(R.id.textViewTitle);
		// holeNumber is zero-based, so index 0 is shown as "Hole 1".
		textViewCourseName.setText(course.toString() + " - Hole "
				+ (holeNumber + 1));

		// hide filter stuff on this page
		findViewById(R.id.textViewFilter).setVisibility(View.GONE);

		TextView textViewStatLabelHeader = (TextView) this
				.findViewById(R.id.textViewStatLabelHeader);
		textViewStatLabelHeader.setText("club");

		TextView textViewCurrentLabel = (TextView) this
				.findViewById(R.id.textViewCurrentLabel);
		textViewCurrentLabel.setText("shots");

		TextView textViewAverageLabel = (TextView) this
				.findViewById(R.id.textViewAverageLabel);
		textViewAverageLabel.setText("%");
	}

	@Override
	public List<RoundSummary> loadRounds(String courseId,
			boolean applyIntervalFilter) {
		StatsRepository repo = RepositoryProvider.get(getApplicationContext());
		StatsRepository.RoundQuery query = new StatsRepository.RoundQuery();
		query.courseId = courseId;
		query.playerId = playerId;
		query.sortOrder = IntervalFilter.SortOrder.DESC;
		List<RoundSummary> ret = repo.queryRounds(query);
		// The interval filter applies only when the caller asks for it and an interval is set.
		if (applyIntervalFilter && interval != null) {
			ret = IntervalFilter.filterByInterval(ret, interval);
		}
		return ret;
	}

	// Fills the list with the share of shots per club on the selected hole
	private void showClubUsage() {

		ShotCollector shotCollector = new ShotCollector();
		ShotFilter.AllClubsFilter clubFilter = new ShotFilter.AllClubsFilter();
		ShotFilter.ClubTypeFilter clubTypeFilter = new ShotFilter.ClubTypeFilter(Club.ClubType.UNKNOWN);
		ClubUsageStats clubUsageStats = new ClubUsageStats(new ShotFilter.CombinedFilter(
				clubFilter, clubTypeFilter));
		shotCollector.collectors.add(clubUsageStats);
		// HoleFilter limits the collected shots to the selected hole.
		shotCollector.collect(rounds, -1,
				new RoundFilters.HoleFilter(holeNumber));

		List<ClubUsageStats.ClubUsageEntry> clubUsageData = clubUsageStats.entries;
		// Sorts the stats object's own entry list in place, in reverse of the entries' natural
		// order.
		Collections.sort(clubUsageData, Collections.reverseOrder());

		// The total shot count is the denominator each ClubShareEntry uses for its percent.
		int maxValue = clubUsageStats.totalShots;
		List<StatRow> stats = new ArrayList<StatRow>();

		for (ClubUsageStats.ClubUsageEntry c : clubUsageData) {
			HoleStatisticsActivity.ClubShareEntry entry = new HoleStatisticsActivity.ClubShareEntry(
					c, maxValue);
			StatRow sd = new StatRow();
			sd.label = entry.name;
			sd.current = entry.shots + "";
			sd.average = entry.getPercent() + "%";
			sd.highlighted = false;
			stats.add(sd);
		}

		StatRowListAdapter adapter = new StatRowListAdapter(this, stats);
		clubsListView.setAdapter(adapter);
	}

}
