/*
 * Steps the user through a round's unique holes one at a time, letting them override each hole's
 * par (3, 4 or 5) and handicap for one tee set, then returns the edits as a serialized Course. The
 * round and tee set id come from the launching intent, and if either is missing the activity
 * closes at once. mHolesTee keeps one builder per visited hole. selectHole fills each builder from
 * the tee's stored par and handicap on the first visit to that hole. Both the instance-state save
 * and the final result pack that list into the first tee set of a Course, and restoreOverrides
 * reads it back in that same shape. A handicap already used by an earlier hole is disabled in the
 * grid.
 */
package com.pelsatro.golfpad.round.tee;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pelsatro.golfpad.CourseContainer;
import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.GlobalConfig;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.utils.UtilsGolfPad;

import java.util.ArrayList;
import java.util.List;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.widget.ArrayAdapter;
import org.holoeverywhere.widget.GridView;
import org.holoeverywhere.widget.TextView;

public class OverrideHoleHandicapActivity extends Activity {
	public static final String LOG_TAG = "OverrideHoleHandicapActivity";

	public static final String EXTRA_OVERRIDES = "tee_overrides";
	public static final String EXTRA_TEE_ID = "tee_set_id";

	/**
	 * Zero-based index of the hole being edited; selectHole keeps it within [0, unique hole
	 * count).
	 */
	private int mCurrentHoleIndex;
	private CourseContainer mCourseContainer;
	private CourseData.CourseTeeSet mCourseTeeSet;
	/**
	 * Index i holds hole i's edits; selectHole appends the entry for a newly reached hole, and
	 * restoreOverrides may replace the whole list.
	 */
	private List<CourseData.HoleTeeInfo.Builder> mHolesTee = new ArrayList<CourseData.HoleTeeInfo.Builder>();
	private HoleHandicapAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(LOG_TAG, "onCreate()");
		// The theme is changed before super.onCreate so the no-action-bar light theme applies to
		// the window being created.
		ThemeManager.removeTheme(this);
		setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);
		super.onCreate(savedInstanceState);
		getWindow().getAttributes().format = PixelFormat.RGBA_8888;
		setContentView(R.layout.activity_hole_handicap);

		Bundle extras = getIntent().getExtras();
		CourseData.Round.Builder round = UtilsGolfPad.getRoundFromExtras(extras);
		// Without a round or extras there is nothing to edit, so the activity closes with no
		// result set.
		if (round == null || extras == null) {
			finish();
			return;
		}

		mCourseContainer = CourseContainer.createFromRound(round);

		String teeSetUniqueId = extras.getString(EXTRA_TEE_ID);
		mCourseTeeSet = TeesManager.getInstance(this).getTeeSetByUniqueId(mCourseContainer, teeSetUniqueId);

		if (mCourseTeeSet == null) {
			finish();
			return;
		}

		GridView handicapsView = (GridView) findViewById(R.id.handicapsView);
		// The grid lists the candidate handicaps 1..holeCount; for example, 18 unique holes give
		// "1" through "18".
		int holeCount = mCourseContainer.getUniqueHolesCount();
		List<String> numbers = new ArrayList<String>(holeCount);
		for (int i = 0; i < holeCount; i++) {
			numbers.add(Integer.toString(i + 1));
		}
		mAdapter = new HoleHandicapAdapter(this, numbers);
		handicapsView.setAdapter(mAdapter);

		handicapsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Grid position p means handicap p + 1; picking one stores it and advances, so a
				// pick on the last hole finishes the activity.
				mHolesTee.get(mCurrentHoleIndex).setHandicapOverride(position + 1);
				onButtonNextClick(null);
			}
		});

		restoreOverrides(extras);

		// Needed even after a restore, because restoreOverrides only selects a hole when it found
		// saved data; this seeds hole 0 and draws the UI.
		selectHole(0);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveToExtras(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		restoreOverrides(savedInstanceState);
	}

	/**
	 * If the bundle holds a Course with at least one tee set, the list is rebuilt from that first
	 * tee set's holes and editing returns to hole 0; otherwise the current list is kept.
	 */
	private void restoreOverrides(Bundle savedInstanceState) {
		CourseData.Course course = UtilsGolfPad.getCourseFromExtras(EXTRA_OVERRIDES, savedInstanceState);

		if (course != null && course.getTeeSetCount() != 0) {
			mHolesTee = new ArrayList<CourseData.HoleTeeInfo.Builder>();
			for (CourseData.HoleTeeInfo holeTeeInfo : course.getTeeSet(0).getHoleList()) {
				mHolesTee.add(holeTeeInfo.toBuilder());
			}
			selectHole(0);
		}
	}

	public void refreshUI() {
		// On the first hole, Back (which leaves the screen) replaces Prev.
		boolean first = mCurrentHoleIndex == 0;
		findViewById(R.id.backButton).setVisibility(first ? View.VISIBLE : View.GONE);
		findViewById(R.id.prevButton).setVisibility(!first ? View.VISIBLE : View.GONE);

		String hole = String.format(getString(R.string.hole_handicap),
				(mCurrentHoleIndex + 1), TeesManager.getTeeDisplayName(mCourseTeeSet));
		((TextView)findViewById(R.id.holeNumber)).setText(hole);

		updateSelectedPar();

		updateSelectedHandicap();

		mAdapter.notifyDataSetChanged();

	}

	private void updateSelectedPar() {
		// The buttons map to indices 0..2, so i + 3 is the par each one stands for; a par outside
		// 3..5 leaves none selected.
		int[] parViews = new int[] { R.id.par3, R.id.par4, R.id.par5 };
		int par = mHolesTee.get(mCurrentHoleIndex).getParOverride();
		for (int i = 0; i < parViews.length; i++) {
			findViewById(parViews[i]).setSelected(i + 3 == par);
		}
	}

	private void updateSelectedHandicap() {
		int handicap = mHolesTee.get(mCurrentHoleIndex).getHandicapOverride();
		// Next shows only for a positive handicap that no earlier hole uses; a stored 0 or a
		// repeat of an earlier hole's value hides it.
		boolean buttonNextAvailable = handicap > 0 && isHandicapAvailable(handicap);
		findViewById(R.id.buttonNext).setVisibility(buttonNextAvailable ? View.VISIBLE : View.INVISIBLE);
	}

	public void onButtonPrevClick(View view) {
		selectHole(mCurrentHoleIndex - 1);
	}

	public void onButtonNextClick(View view) {
		// selectHole fails only past the last hole, and that is when the edits are packed and
		// returned with RESULT_OK.
		if (!selectHole(mCurrentHoleIndex + 1)) {
			Intent intent = new Intent();
			Bundle extras = new Bundle();
			saveToExtras(extras);
			intent.putExtras(extras);
			setResult(RESULT_OK, intent );
			finish();
		}
	}

	/**
	 * Each builder becomes one hole of a single tee set in an otherwise empty Course; after
	 * visiting 3 holes, that tee set has 3 holes.
	 */
	private void saveToExtras(Bundle extras) {
		CourseData.Course.Builder checkData = CourseData.Course.newBuilder();
		CourseData.CourseTeeSet.Builder checkTee = CourseData.CourseTeeSet.newBuilder();
		for (CourseData.HoleTeeInfo.Builder builder : mHolesTee) {
			checkTee.addHole(builder);
		}

		checkData.addTeeSet(checkTee);
		extras.putByteArray(EXTRA_OVERRIDES, checkData.build().toByteArray());
	}

	/**
	 * Returns false, with no state change, for an index outside [0, unique hole count).
	 */
	private boolean selectHole(int hole) {
		if (hole < mCourseContainer.getUniqueHolesCount() && hole >= 0) {
			mCurrentHoleIndex = hole;

			// First visit to this hole: seed its builder from the tee set's stored values.
			// Appending matches the index because navigation starts at 0 and moves one hole at a
			// time.
			if (mHolesTee.size() <= mCurrentHoleIndex) {
				int par = RoundContainer.getTeeHolePar(mCourseContainer, mCourseTeeSet, mCurrentHoleIndex);
				int handicap = RoundContainer.getTeeHoleHandicap(mCourseContainer, mCourseTeeSet, mCurrentHoleIndex);
				mHolesTee.add(CourseData.HoleTeeInfo.newBuilder()
						.setParOverride(par)
						.setHandicapOverride(handicap));
			}

			refreshUI();

			return true;
		} else {
			return false;
		}
	}

	public void onParSelected(View view) {
		CourseData.HoleTeeInfo.Builder hole = mHolesTee.get(mCurrentHoleIndex);
		switch (view.getId()) {
			case R.id.par3:
				hole.setParOverride(3);
				break;
			case R.id.par4:
				hole.setParOverride(4);
				break;
			case R.id.par5:
				hole.setParOverride(5);
				break;
			default:
		}
		updateSelectedPar(); // refresh UI
	}

	@Override
	public void onBackPressed() {
		// Leaves at once when nothing differs; otherwise it asks first, and YES finishes without
		// setting a result.
		if (!hasChanges()) {
			super.onBackPressed();
		} else {
			new AlertDialog.Builder(this)
					.setMessage("Are you sure to discard your changes?")
					.setNegativeButton("NO", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.setPositiveButton("YES", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					})
					.show();
		}
	}

	/**
	 * Compares each visited hole with the tee set's stored par and handicap; the scan stops at the
	 * first unvisited hole, since it holds no edits.
	 */
	private boolean hasChanges() {
		for (int i = 0; i < mCourseContainer.getUniqueHolesCount(); i++) {
			int par = RoundContainer.getTeeHolePar(mCourseContainer, mCourseTeeSet, i);
			int handicap = RoundContainer.getTeeHoleHandicap(mCourseContainer, mCourseTeeSet, i);
			if (mHolesTee.size() <= i) {
				break;
			} else if (mHolesTee.get(i).getParOverride() != par) {
				return true;
			} else if (mHolesTee.get(i).getHandicapOverride() != handicap) {
				return true;
			}
		}

		return false;
	}

	public void onHelpButtonClick(View view) {
		String uri = GlobalConfig.SUPPORT_URL + "#handicaps";
		UtilsGolfPad.openBrowser(this, uri);
	}

	/**
	 * A handicap counts as free when no hole before the current one uses it; holes after the
	 * current one are not checked.
	 */
	private boolean isHandicapAvailable(int handicap) {
		for (int i = 0; i < mCurrentHoleIndex; i++) {
			if (mHolesTee.get(i).getHandicapOverride() == handicap) {
				return false;
			}
		}
		return true;
	}

	public void onButtonBackClick(View view) {
		onBackPressed();
	}

	/**
	 * Entries taken by earlier holes are disabled and grey, and the current hole's handicap gets
	 * the selected border.
	 */
	private class HoleHandicapAdapter extends ArrayAdapter<String> {

		public HoleHandicapAdapter(Context context, List<String> objects) {
			super(context, R.layout.hole_handicap_override_item, objects);
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			// Position p stands for handicap p + 1.
			return isHandicapAvailable(position + 1);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView res = (TextView) super.getView(position, convertView, parent);
			if (res != null) {
				res.setTextColor(isEnabled(position) ? Color.BLACK : Color.GRAY);

				boolean selected =
						mHolesTee.get(mCurrentHoleIndex).getHandicapOverride() == position + 1 &&
						isHandicapAvailable(position + 1);
				// Resource id 0 clears the background, so a recycled view loses any old highlight.
				int resId = selected ? R.drawable.border_selected : 0;
				res.setBackgroundResource(resId);
			}
			return res;
		}

	}

}
