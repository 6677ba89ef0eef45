package com.pelsatro.golfpad.statistics.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.score.ScoringSettingsActivity;

import lib.golf.app.model.CourseData;
import lib.golf.app.model.rounds.RoundData;
import lib.golf.app.model.rounds.RoundSummary;
import lib.golf.app.stats.calc.round.StatCollector;
import lib.golf.app.stats.calc.round.StatType;
import lib.golf.app.stats.filters.RoundFilters;
import lib.golf.app.stats.filters.StatFilter;
import lib.golf.app.ui.ActionItem;
import lib.golf.app.ui.ActionListAdapter;
import lib.golf.app.ui.stats.CourseActivityBase;
import lib.golf.app.ui.stats.StatDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per hole showing average score, putts and GIR. Tapping a hole opens
 * HoleStatisticsActivity.
 */
public class HoleListActivity extends CourseActivityBase {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics_holes_list);
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getString("course_id") != null) {
			refresh();
		} else {
			finish();
		}
	}

	@Override
	public void loadCourseList() {
		loadHoles();
	}

	private void loadHoles() {
		List<RoundSummary> rounds = this.loadRounds(getIntent()
				.getStringExtra("course_id"), true);
		// With no rounds in the interval there is no course, and rounds.get(0) would throw.
		if (rounds.size() == 0) {
			finish();
			return;
		}
		CourseData course = ((RoundData) rounds.get(0)).getCourse();

		TextView textViewCourseName = (TextView) this
				.findViewById(R.id.textViewTitle);
		textViewCourseName.setText(course.toString());

		ListView listViewPlayedCourses = (ListView) this
				.findViewById(R.id.listViewCourseHoles);

		List<ActionItem> holeListData = new ArrayList<ActionItem>();

		ScoringSettings scoringSettings = ScoringSettingsActivity
				.getSettings(this);

		// i is the zero-based hole index. The label adds 1, and the same index is passed on as
		// "hole_number".
		for (int i = 0; i < course.getHoleCount(); ++i) {

			Hole h = course.getHole(i);
			// Always false here, unlike the course list, which derives it from interval state.
			StatFilter filter = new StatFilter(false);

			// A fresh collector per hole keeps one hole's results out of the next.
			StatCollector collector = new StatCollector();

			StatDefinition[] statDefs = { new StatDefinition("Score",
					StatType.AVERAGE_SCORE, filter, collector),
					new StatDefinition("Putts",
							StatType.AVERAGE_PUTTS, filter, collector),
					new StatDefinition(null,
							StatType.GIR_OVERALL, filter, collector) };

			collector.collect(rounds, -1, new RoundFilters.HoleFilter(i),
					scoringSettings);

			StringBuilder sb = new StringBuilder();
			for (StatDefinition sd : statDefs) {
				// Stats without a value are left out of the line rather than shown as "N/A".
				if (sd.result.hasValue()) {
					String valueText = sd.getStatType().getFormatter()
							.formatResult(sd.result, true);
					sb.append(sd.getLabel());
					sb.append(": ").append(valueText).append("   ");
				}
			}

			ActionItem ai = new ActionItem(-1, "Hole " + (i + 1) + " Par "
					+ h.getPar(), sb.toString(), R.drawable.ic_right_arrow_black);

			holeListData.add(ai);
		}

		ActionListAdapter adapter = new ActionListAdapter(this,
				R.layout.list_item, holeListData, true);
		listViewPlayedCourses.setAdapter(adapter);
		final CourseData fCourse = course;
		listViewPlayedCourses.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				Intent showHoleStatisticsIntent = new Intent(
						HoleListActivity.this, HoleStatisticsActivity.class);
				showHoleStatisticsIntent.putExtra("course_id", fCourse.getId());
				// The list has exactly one item per hole, in index order, so position equals the
				// zero-based hole number.
				showHoleStatisticsIntent.putExtra("hole_number", position);
				startActivity(showHoleStatisticsIntent);

			}
		});

	}
}
