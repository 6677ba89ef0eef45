/*
 * Lists the courses the player has rounds on and opens the hole list of a course when its row is
 * tapped. loadCourseList builds the course rows from the stats helper, gives each row a listener
 * that starts HoleListActivity with that course's full id, and hands the rows to the nested
 * adapter. The list's item click forwards to the tapped row's own listener. The options button
 * opens the statistics options with their course and interval choices hidden, and
 * refreshFilterLabel shows the filter description for the selected contact.
 */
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

import com.pelsatro.golfpad.GlobalCodes;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.statistics.options.StatisticsOptionsActivity;
import com.pelsatro.golfpad.stats.course.CourseListStatRow;

import helpers.ActivityHelper;

import java.util.List;

public class CourseListActivity extends CourseActivityBase {

	/**
	 * Each CourseListStatRow must carry at least four values, one for each value view in the row layout.
	 */
	public static class StatRowAdapter extends ArrayAdapter<CourseListStatRow> {

		/**
		 * The activity supplies the layout inflater for new rows, and rowLayout is the layout
		 * inflated for each of them.
		 */
		public Activity activity;
		public int rowLayout;

		public StatRowAdapter(Activity activity, int resource,
				List<CourseListStatRow> objects) {
			super(activity, resource, objects);
			this.activity = activity;
			this.rowLayout = resource;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A recycled row view is reused as it is, so every text view below is set again for
			// each position; a new row is inflated only when the list has none to give, and it is
			// not attached to the parent because the list does that itself.
			if (convertView == null) {
				LayoutInflater inflater = activity.getLayoutInflater();
				convertView = inflater.inflate(rowLayout, parent, false);
			}

			TextView textViewTitle = (TextView) convertView
					.findViewById(R.id.textViewTitle);
			textViewTitle.setText(getItem(position).getTitle());

			TextView textViewVal1 = (TextView) convertView
					.findViewById(R.id.textViewVal1);
			// Values are read by fixed index 0 to 3, so a row with fewer than four throws
			// ArrayIndexOutOfBoundsException here or in one of the lines below.
			textViewVal1.setText(getItem(position).getSubtitles()[0]);

			TextView textViewVal2 = (TextView) convertView
					.findViewById(R.id.textViewVal2);
			textViewVal2.setText(getItem(position).getSubtitles()[1]);

			TextView textViewVal3 = (TextView) convertView
					.findViewById(R.id.textViewVal3);
			textViewVal3.setText(getItem(position).getSubtitles()[2]);

			TextView textViewVal4 = (TextView) convertView
					.findViewById(R.id.textViewVal4);
			textViewVal4.setText(getItem(position).getSubtitles()[3]);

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
		// The options screen opens with its course and interval choices hidden, and its result
		// comes back under the STATISTICS_OPTIONS_ACTIVITY request code.
		intent.putExtra("hide_course_selection", true);
		intent.putExtra("hide_interval_selection",
						true);
		this.startActivityForResult(intent, GlobalCodes.STATISTICS_OPTIONS_ACTIVITY);
	}

	@Override
	public void refreshFilterLabel() {
		TextView textViewFilter = (TextView) this
				.findViewById(R.id.textViewFilter);
		textViewFilter.setText(ActivityHelper.getFilterDescription(this,
				getStatsHelper().getSelectedContact()));
	}

	@Override
	public void loadCourseList() {
		ListView listViewPlayedCourses = (ListView) this
				.findViewById(R.id.listViewPlayedCourses);

		// One row per course the player has rounds on: the round count, then the average and best
		// gross score and the hardest hole over all of the course's rounds (no interval filter).
		List<CourseListStatRow> courseListData = getStatsHelper().makeCourseListRows();

		for (CourseListStatRow cr : courseListData) {
			// Each row keeps its own listener, which captures that row, so a tap opens the hole
			// list of exactly that course by its full id.
			cr.setListener(() -> {
				Intent showHoleStatisticsIntent = new Intent(CourseListActivity.this, HoleListActivity.class);
				showHoleStatisticsIntent.putExtra("course_id", cr.getCourseFullId());
				startActivity(showHoleStatisticsIntent);
			});
		}

		// The rows come ordered by the reverse of their natural order (round count, then time).
		final StatRowAdapter adapter = new StatRowAdapter(this,
				R.layout.stat_row_courses,
				courseListData);
		listViewPlayedCourses.setAdapter(adapter);
		listViewPlayedCourses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The row is taken from the adapter by the tapped position, so the click reaches
				// the listener that was set on that row above.
				CourseListStatRow cr = adapter.getItem(position);
				cr.onClick();
			}
		});
	}
}
