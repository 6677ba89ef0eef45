/*
 * Shows one row per hole of a course, with that hole's stats over the course's rounds, and opens a
 * hole's statistics when its row is tapped. The course id comes from the intent's course_id extra,
 * and without it the screen closes. loadCourseList builds the list through loadHoles, which loads
 * the filtered rounds, takes the course from the first of them and turns the stats helper's hole
 * rows into action items.
 */
package com.pelsatro.golfpad.statistics.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.utils.ShellItem;

import actionlist.ActionItem;
import actionlist.ActionListAdapter;

import java.util.ArrayList;
import java.util.List;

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
		List<RoundContainer> rounds = this.loadRounds(getIntent()
				.getStringExtra("course_id"), true);
		// With no rounds there is no course to read, so the screen closes; returning here also
		// keeps rounds.get(0) from failing on an empty list.
		if (rounds.size() == 0) {
			finish();
			return;
		}
		CourseContainer course = rounds.get(0).getOwnerCourseContainer();

		TextView textViewCourseName = (TextView) this
				.findViewById(R.id.textViewTitle);
		textViewCourseName.setText(course.toString());

		ListView listViewPlayedCourses = (ListView) this
				.findViewById(R.id.listViewCourseHoles);

		List<ActionItem> holeListData = new ArrayList<ActionItem>();

		// One item per hole in index order: "Hole n Par p" and the hole's average score, putts and
		// GIR over the rounds (stats without a value are left out of the line).
		for (ShellItem hole : getStatsHelper().makeHoleListRows(rounds, course)) {
			// Every item gets id -1 and a right arrow icon; clicks are handled by position below,
			// not by id.
			ActionItem ai = new ActionItem(-1, hole.title, hole.subtitle, R.drawable.ic_right_arrow_black);

			holeListData.add(ai);
		}

		ActionListAdapter adapter = new ActionListAdapter(this,
				R.layout.list_item, holeListData, true);
		listViewPlayedCourses.setAdapter(adapter);
		final CourseContainer fCourse = course;
		listViewPlayedCourses.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				Intent showHoleStatisticsIntent = new Intent(
						HoleListActivity.this, HoleStatisticsActivity.class);
				showHoleStatisticsIntent.putExtra("course_id", fCourse.getFullId());
				// The position is passed as the zero-based hole number, which holds because the
				// rows come in hole index order; tapping the third row sends 2.
				showHoleStatisticsIntent.putExtra("hole_number", position);
				startActivity(showHoleStatisticsIntent);

			}
		});

	}
}
