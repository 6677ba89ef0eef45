/*
 * Lists every course returned by the course DAO for the model's course id, one row each. A row
 * shows the round count, average score, average over par and best score. Each course gets its own
 * round query and StatAggregator, and courses with no rounds are dropped. Rows are sorted in
 * reverse natural order and each gets a click callback carrying its course id. configureIntent
 * asks to hide course and interval selection, and showCourseName labels the screen from the
 * contact keyed "c-" plus the course id.
 */
package com.pelsatro.golfpad.stats.course;

import aggregation.StatAggregator;

import binders.CourseRowBinder;

import callbacks.ItemCallback;

import contacts.ContactStore;

import coursedata.Course;

import coursestore.CourseDao;

import formatstyle.FormatStyle;

import formatting.LineFormatter;

import listviews.ListViews;

import results.StatResult;

import rounds.BaseRound;
import rounds.Round;

import scoring.RoundStatus;

import statslist.Statistic;
import statslist.StatsActivity;

import statsmodel.StatsModel;

import stattypes.StatType;
import stattypes.StatTypes;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsatro.golfpad.application.scope.currentround.runner.StatColumn;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.ScoringSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CourseListActivity extends StatsActivity {
	
	public static final int defaultIndex = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(2131558436);
	}
	
	@Override
	public final void configureIntent(Intent intent) {
        intent.putExtra("hide_course_selection", true);
        intent.putExtra("hide_interval_selection", true);
	}
	
	@Override
	public final void loadStats() {
		super.loadStats();
		StatsModel logic = getStats();
		String id = logic.courseId;
		CourseDao endCustomController = logic.courseDao;
		List<Course> items = endCustomController.list(0, id);
		List<Statistic> stats = new ArrayList<Statistic>();
		ScoringSettings settings = logic.getScoringSettings();
		for (Course item : items) {
			List<Round> rounds = logic.queryRounds(item.getId(), 2, logic.courseId, false);
			ArrayList<Round> filteredRounds = new ArrayList<>(rounds);
			// A fresh aggregator per course keeps one course's results out of the next; its
			// columns are built on it before compute and read after it.
			StatAggregator selector = new StatAggregator(1, false);
			String dummyValue = "N/A";
			// true when a round counts for the stats and is completed
			boolean hasCountedRound = filteredRounds.stream().anyMatch(r -> {
				if (((BaseRound) r).info.getExcludedFromStats()) {
					return false;
				}
				RoundStatus status = r.getScoreCard(-1).status();
				return !status.abandoned && status.completed;
			});
			LineFormatter lineFormater = new LineFormatter((FormatStyle) null, !hasCountedRound);
			StatColumn[] metrics = new StatColumn[]{
				new StatColumn("Average", StatTypes.AVERAGE_SCORE, lineFormater, selector),
				new StatColumn(null, StatTypes.AVERAGE_OVER_PAR, lineFormater, selector),
				new StatColumn(null, StatTypes.BEST_SCORE, lineFormater, selector)
			};
			// Slot 0 holds the round count, and slots 1..n hold the metric lines.
			String[] values = new String[metrics.length + 1];
			selector.compute(filteredRounds, -1, null, settings);
			// Skipping empty courses also keeps filteredRounds.get(0) below from failing.
			if (filteredRounds.size() == 0) {
				continue;
			}
			values[0] = "Rounds: " + filteredRounds.size();
			for (int i = 0; i < metrics.length; ++i) {
				StatColumn metric = metrics[i];
				StatResult departure = (StatResult) metric.result;
				// "N/A" stays when a metric has no value.
				String value = dummyValue;
				if (departure.hasValue()) {
					float metricValue = departure.getValue().value;
					value = ((StatType) metric.type).formatter().formatValue(metricValue);
				}
				values[i + 1] = (String) metric.title + ": " + value;
			}
			Statistic stat = new Statistic(item.toString(), values,
				item.getId(), filteredRounds.size(), filteredRounds.get(0).getTimestamp());
			stats.add(stat);
		}
		Collections.sort(stats, Collections.reverseOrder());
		for (Statistic stat : stats) {
			String courseId = stat.courseId;
			// The click callback is tied to this row's own course id.
			stat.onClick = new ItemCallback(15, this, courseId);
		}
        ListView listView = (ListView)findViewById(2131362205);
        ListViews.populate(this, listView, stats, new CourseRowBinder(2));
	}
	
	@Override
	public final void showCourseName() {
		TextView courseLabel = (TextView)findViewById(2131362473);
		StatsModel logic = getStats();
		String courseId = logic.courseId;		
		ContactStore courseModel = logic.contacts;
		// Course contacts are looked up under the "c-" prefix plus the course id.
		Contact courseContact = courseModel.get("c-" + courseId);
		courseLabel.setText(logic.nameFormatter.displayName(courseContact));
	}
	
}
