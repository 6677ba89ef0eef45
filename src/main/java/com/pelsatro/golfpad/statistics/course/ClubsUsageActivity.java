package com.pelsatro.golfpad.statistics.course;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.stats.club.ClubListStatRow;
import com.pelsatro.golfpad.utils.Utils;

import internal.golf.app.stats.StatRowAdapter;

import java.util.List;

/**
 * Shows, for one hole of one course, how many shots each club took and its share of all shots. It
 * needs a "course_id" extra and reads a zero-based "hole_number".
 */
public class ClubsUsageActivity extends CourseActivityBase {

	public int holeNumber;
	public ListView clubsListView;
	public List<RoundContainer> rounds;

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
		CourseContainer course = rounds.get(0).getOwnerCourseContainer();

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
	public List<RoundContainer> loadRounds(String courseId,
			boolean applyIntervalFilter) {
		// Newest first; the interval filter applies only when the caller asks for it and an
		// interval is set.
		return getStatsHelper().getRounds(courseId, applyIntervalFilter, playerId, Utils.SortOrder.DESC);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("hole_number", holeNumber);
	}

	// Fills the list with the share of shots per club on the selected hole
	private void showClubUsage() {
		// One row per club used for the tee shots of the selected hole: its shot count and its
		// share of all of them, the most used club first.
		List<ClubListStatRow> stats = getStatsHelper().makeClubUsageRows(rounds, holeNumber);

		StatRowAdapter adapter = new StatRowAdapter(this, stats);
		clubsListView.setAdapter(adapter);
	}

}
