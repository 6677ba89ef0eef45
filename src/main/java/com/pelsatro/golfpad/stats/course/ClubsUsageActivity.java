/*
 * Lists the clubs used on one hole across the loaded rounds, with shot count and percentage per
 * club. onCreate checks for a course id and picks the hole number from saved state or the intent
 * extras. loadStats scans the rounds with a club-usage counter restricted to that hole, sorts the
 * results and fills the list through ClubUsageAdapter. It also sets the title and the column
 * headers.
 */
package com.pelsatro.golfpad.stats.course;

import clubfilter.ClubTypeFilter;

import clubstats.ClubListItem;
import clubstats.ClubUsage;
import clubstats.ClubUsageCounter;

import coursedata.Course;

import filters.HoleFilter;

import rounds.Round;

import scanning.RoundScanner;

import statslist.StatsActivity;

import statsmodel.StatsListener;

import statsui.ClubUsageAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsatro.golfpad.application.scope.currentround.runner.ShotCollector;
import com.pelsatro.golfpad.application.scope.currentround.runner.ShotFilter;
import com.pelsatro.golfpad.proto.Club;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClubsUsageActivity extends StatsActivity {
	
	/**
	 * Zero-based; the title shows it plus one. It is kept across recreation by
	 * onSaveInstanceState.
	 */
	public int holeNumber;
	public ListView listView;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(2131558433);
        // Without a course id the activity closes before reading the hole or the list view.
        if (extras == null || extras.getString("course_id") == null) {
        	finish();
        	return;
        }
        // Saved state takes precedence, so a recreated screen keeps its hole instead of rereading
        // the extras.
        if (savedInstanceState != null) {
        	holeNumber = savedInstanceState.getInt("hole_number");
        } else {
        	holeNumber = extras.getInt("hole_number");
        }
        listView = (ListView) findViewById(2131362203);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("hole_number", holeNumber);
	}

	@Override
	public final void loadStats() {
		super.loadStats();
		List<Round> rounds = getRounds();
		// With no rounds there is nothing to count, and the screen closes.
		if (rounds.size() == 0) {
			finish();
			return;
		}
		getStats();
		// Count the clubs used on the selected hole
		RoundScanner scanner = new RoundScanner();
		ShotFilter shotFilter = new ShotFilter(1);
		ClubTypeFilter clubTypeFilter = new ClubTypeFilter(Club.ClubType.UNKNOWN);
		ClubUsageCounter counter = new ClubUsageCounter(new ShotCollector(2, shotFilter, clubTypeFilter));
		scanner.add(counter);
		// The scan is limited to holeNumber, so counts and total cover that hole only.
		scanner.scan(rounds, new HoleFilter(holeNumber, 2, (byte) 0));
		ArrayList<ClubUsage> usages = counter.usages;
		// Reverse of ClubUsage's natural ordering.
		Collections.sort(usages, Collections.reverseOrder());
		int total = counter.total;
		List<ClubListItem> items = new ArrayList<>();
		for (ClubUsage usage : usages) {
			ClubListItem item = new ClubListItem();
			item.club = usage.club;
			item.shots = "" + usage.count;
			// Rounded half up: 3 of 7 shots gives 42.86 + 0.5, truncated to 43%.
			item.percent = (int) ((float) (usage.count * 100) / total + 0.5) + "%";
			item.highlighted = false;
			items.add(item);
		}
		StatsListener listener = new StatsListener(this, 0);
        listView.setAdapter(new ClubUsageAdapter(this, items, listener, this, listener));
		Course courseData = rounds.get(0).getCourse();
		((TextView)findViewById(2131362485)).setText(courseData.toString() + " - Hole " + (holeNumber + 1));
        findViewById(2131362473).setVisibility(View.GONE);
        ((TextView)findViewById(2131362483)).setText("club");
        ((TextView)findViewById(2131362468)).setText("shots");
        ((TextView)findViewById(2131362464)).setText("%");
	}
	
}
