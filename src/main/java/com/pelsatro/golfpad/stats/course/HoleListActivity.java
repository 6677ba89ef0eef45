/*
 * Lists each hole of a course with its score, putts and over-par results across the loaded rounds.
 * The course and its hole count come from the first loaded round. Each hole gets its own
 * StatAggregator, computed over all rounds through a HoleFilter for that hole index. The hole
 * index is stored in the entry's tags before HoleItemMapper turns entries into items shown with
 * HoleRowBinder.
 */
package com.pelsatro.golfpad.stats.course;

import aggregation.StatAggregator;

import coursedata.Course;

import entries.EntryBuilder;

import filters.HoleFilter;

import formatstyle.FormatStyle;

import formatting.LineFormatter;

import listviews.ListViews;

import results.StatResult;

import rounds.Round;

import statslist.HoleItemMapper;
import statslist.HoleRowBinder;
import statslist.StatsActivity;

import statsmodel.StatsModel;

import statsui.ListEntries;

import stattypes.StatType;
import stattypes.StatTypes;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsatro.golfpad.application.scope.currentround.runner.StatColumn;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.ScoringSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class HoleListActivity extends StatsActivity {
	
	public static final int defaultIndex = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(2131558438);
        // Without a course id the activity closes at once.
        if (extras == null || extras.getString("course_id") == null) {
        	finish();
        	return;
        }
	}
	
	@Override
	public final void loadStats() {
		super.loadStats();
		List<Round> rounds = getRounds();
		// No rounds means no course to read holes from, so the screen closes.
		if (rounds.size() == 0) {
			finish();
			return;
		}
		Course courseData = rounds.get(0).getCourse();
		((TextView)findViewById(2131362485)).setText(courseData.toString());
		StatsModel logic = getStats();
		ArrayList entries = new ArrayList<>();
		ScoringSettings settings = logic.getScoringSettings();
		for (int i = 0; i < courseData.getHoleCount(); i++) {
			Hole hole = courseData.getHole(i);
			StatColumn[] metrics = new StatColumn[3];
			LineFormatter lineFormater = new LineFormatter((FormatStyle) null, false);
			// A new aggregator per hole keeps each hole's results separate.
			StatAggregator selector = new StatAggregator(1, false);
			metrics[0] = new StatColumn("Score", StatTypes.HOLE_SCORE, lineFormater, selector);
			metrics[1] = new StatColumn("Putts", StatTypes.PUTTS, lineFormater, selector);
			metrics[2] = new StatColumn(null, StatTypes.HOLE_OVER_PAR, lineFormater, selector);
			// Hole indices are zero-based here; titles add one.
			selector.compute(rounds, -1, new HoleFilter(i, 2, (byte) 0), settings);
			StringBuilder builder = new StringBuilder();
			for (int j = 0; j < 3; j++) {
				StatColumn metric = metrics[j];
				// Metrics without a value are left out entirely, so a hole with no data gets an
				// empty summary. Each shown part ends with three spaces.
				if (((StatResult) metric.result).hasValue()) {
					builder.append((String) metric.title);
					builder.append(": ");
					builder.append(((StatType) metric.type).formatter().formatResult((StatResult) metric.result, true));
					builder.append("   ");
				}
			}
			// Title such as "Hole 1 Par 4" for index 0.
			EntryBuilder entry = ListEntries.create("Hole " + (i + 1) + " Par " + hole.getPar(), builder.toString());
			// remember the hole index on the entry
			((int[]) entry.tags)[0] = i;
			entries.add(entry.build());
		}
		List items = (List) entries.stream().map(new HoleItemMapper(0, this, courseData)).collect(Collectors.toList());
        ListView listView = (ListView)findViewById(2131362204);
        ListViews.populate(this, listView, items, new HoleRowBinder());
	}
	
}
