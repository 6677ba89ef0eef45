package com.pelsatro.golfpad.statistics.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.score.ScoringSettingsActivity;
import com.pelsatro.golfpad.statistics.options.StatisticsOptionsActivity;

import lib.golf.app.data.RepositoryProvider;
import lib.golf.app.data.StatsRepository;
import d.b.a.u1.ActivityHelper;
import lib.golf.app.model.CourseData;
import lib.golf.app.model.rounds.RoundData;
import lib.golf.app.model.rounds.RoundSummary;
import lib.golf.app.players.PlayerDirectory;
import lib.golf.app.stats.calc.round.StatCollector;
import lib.golf.app.stats.calc.round.StatType;
import lib.golf.app.stats.filters.StatFilter;
import lib.golf.app.ui.stats.CourseActivityBase;
import lib.golf.app.ui.stats.CourseRow;
import lib.golf.app.ui.stats.StatDefinition;
import lib.golf.app.util.IntervalFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists every course the player has rounds on, with a round count and three summary stats. Tapping
 * a course opens HoleListActivity for it.
 */
public class CourseListActivity extends CourseActivityBase {

	/**
	 * Each CourseRow must carry at least four values, one for each value view in the row layout.
	 */
	public static class StatRowAdapter extends ArrayAdapter<CourseRow> {

		public Activity activity;
		public int rowLayout;

		public StatRowAdapter(Activity activity, int resource,
				List<CourseRow> objects) {
			super(activity, resource, objects);
			this.activity = activity;
			this.rowLayout = resource;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A recycled row is reused. A new one is inflated only when there is none.
			if (convertView == null) {
				LayoutInflater inflater = activity.getLayoutInflater();
				convertView = inflater.inflate(rowLayout, parent, false);
			}

			TextView textViewTitle = (TextView) convertView
					.findViewById(R.id.textViewTitle);
			textViewTitle.setText(getItem(position).title);

			TextView textViewVal1 = (TextView) convertView
					.findViewById(R.id.textViewVal1);
			textViewVal1.setText(getItem(position).values[0]);

			TextView textViewVal2 = (TextView) convertView
					.findViewById(R.id.textViewVal2);
			textViewVal2.setText(getItem(position).values[1]);

			TextView textViewVal3 = (TextView) convertView
					.findViewById(R.id.textViewVal3);
			textViewVal3.setText(getItem(position).values[2]);

			TextView textViewVal4 = (TextView) convertView
					.findViewById(R.id.textViewVal4);
			textViewVal4.setText(getItem(position).values[3]);

			return convertView;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics_courses_menu);
		refresh();
	}

	@Override
	public void onChangeButtonClick(View view) {
		Intent intent = new Intent(this,
				StatisticsOptionsActivity.class);
		// The options screen opened from here hides both course and interval selection.
		intent.putExtra("hide_course_selection", true);
		intent.putExtra("hide_interval_selection",
						true);
		this.startActivityForResult(intent, 13);
	}

	@Override
	public void refreshFilterLabel() {
		TextView textViewFilter = (TextView) this
				.findViewById(R.id.textViewFilter);
		textViewFilter.setText(ActivityHelper.getFilterDescription(this,
				PlayerDirectory.get(getApplicationContext()).getPlayer(playerId)));
	}

	@Override
	public void loadCourseList() {
		StatsRepository repo = RepositoryProvider.get(getApplicationContext());
		List<CourseData> courses = repo.queryCourses(playerId, null);

		ListView listViewPlayedCourses = (ListView) this
				.findViewById(R.id.listViewPlayedCourses);

		List<CourseRow> courseListData = new ArrayList<CourseRow>();

		ScoringSettings scoringSettings = ScoringSettingsActivity
				.getSettings(this);

		for (CourseData c : courses) {

			// Passing false means every round of the course is counted, without the interval
			// filter.
			List<RoundSummary> rounds = loadRounds(
					c.getId(), false);
			// The collector and the row work on a separate, mutable copy of the repository's list.
			rounds = new ArrayList<RoundSummary>(rounds);
			StatDefinition[] statDefs;
			StatCollector collector = new StatCollector();
			// Inactive rounds are filtered only when no round of the course has a running interval
			// (started and not ended). One running interval is enough, so the loop stops at the
			// first.
			boolean filterInactive = true;
			for (RoundSummary ri : rounds) {
				IntervalFilter.IntervalState intervalState = IntervalFilter
						.getIntervalState(((RoundData) ri).getDetails().getInterval());
				if (intervalState.hasStarted && !intervalState.hasEnded) {
					// This interval is currently active
					filterInactive = false;
					break;
				}
			}
			StatFilter filter = new StatFilter(filterInactive);

			// All three definitions share one filter and one collector. They get the collector
			// before collect() runs, and their results are read only afterwards.
			statDefs = new StatDefinition[] {
					new StatDefinition("Average",
							StatType.TOTAL_SCORE_GROSS, filter, collector),
					new StatDefinition(null,
							StatType.TOTAL_SCORE_GROSS_BEST, filter, collector),
					new StatDefinition(null,
							StatType.HARDEST_HOLE, filter, collector) };

			// Slot 0 holds the round count and slots 1 to 3 hold the stats. The four slots match
			// the four value views of StatRowAdapter.
			String[] statsTexts = new String[statDefs.length + 1];
			collector.collect(rounds, -1, null,
					scoringSettings);

			// A course with no rounds gets no row.
			if (rounds.size() != 0) {
				statsTexts[0] = "Rounds: " + rounds.size();
				for (int i = 0; i < statDefs.length;) {
					StatDefinition sd = statDefs[i];
					// A stat without a value is shown as "N/A".
					String valueText = (sd.result.hasValue()) ? sd
							.getStatType().getFormatter()
							.format(sd.result.getValue().amount) : "N/A";
					// The pre-increment shifts each stat one slot right: i = 0 writes
					// statsTexts[1], and the last pass writes statsTexts[3].
					statsTexts[++i] = sd.getLabel() + ": " + valueText;
				}

				CourseRow cr = new CourseRow(
						c.toString(),
						statsTexts,
						rounds.size(),
						((RoundData) rounds.get(0)).getStartTime(),
						new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								Intent showHoleStatisticsIntent = new Intent(CourseListActivity.this, HoleListActivity.class);
								// c is the enhanced-for variable, which is effectively final, so
								// the anonymous listener may capture it.
								showHoleStatisticsIntent.putExtra("course_id", c.getId());
								startActivity(showHoleStatisticsIntent);
							}

						});
				courseListData.add(cr);
			}
		}

		// Rows are ordered by the reverse of CourseRow's natural order.
		Collections.sort(courseListData, Collections.reverseOrder());
		final StatRowAdapter adapter = new StatRowAdapter(this,
				R.layout.stat_row_courses,
				courseListData);
		listViewPlayedCourses.setAdapter(adapter);
		listViewPlayedCourses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				CourseRow cr = adapter.getItem(position);
				// A list item click delegates to the row's own listener, so both paths open the
				// same screen.
				cr.clickListener.onClick(arg1);
			}
		});
	}
}
