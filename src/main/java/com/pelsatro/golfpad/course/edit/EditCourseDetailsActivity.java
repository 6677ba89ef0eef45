/*
 * Shows a course's holes in a list and lets the user rename the course inline in a text view. A
 * new name is cleaned, stored either as the facility-relative name or as the plain name, then
 * logged and saved through CourseManager on back press or through commitCourseName. Saving
 * instance state applies the name in memory only. It also stores the course and originalName,
 * which onCreate restores in preference to the intent extras.
 */
package com.pelsatro.golfpad.course.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsatro.golfpad.BaseActivity;
import com.pelsatro.golfpad.CourseBuilder;
import com.pelsatro.golfpad.CourseData$Course;
import com.pelsatro.golfpad.Logger2;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.course.data.CourseManager;
import com.pelsatro.golfpad.utils.AppUtils;

public class EditCourseDetailsActivity extends BaseActivity implements View.OnFocusChangeListener {
	private static final String TAG = "EditCourseDetailsActivity";
	
	CourseData$Course course;
	private TextView nameView;
	/**
	 * The last committed name; a saveCourseName call whose text equals it does nothing.
	 */
	private String originalName;
	
	private void setupViews() {
		nameView = (TextView) findViewById(R.id.courseName);
		nameView.setText(displayName());
		nameView.setOnFocusChangeListener(this);
		ListView lv = (ListView) findViewById(R.id.holeList);
		// The adapter gets the current hole list; setupViews is rerun after onActivityResult so
		// the list reflects the reloaded course.
		HoleListAdapter adapter = new HoleListAdapter(this,this,course.hole_);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new HoleClickListener(this));
	}

	static void commitCourseName(EditCourseDetailsActivity activity) {
		activity.saveCourseName(true);
	}

	final void saveCourseName(boolean currentCourse) {
		String newName = nameView
				.getText().toString().replace(">", "").replace("<", "").trim();
		if (newName.isEmpty()) {
			Logger2.log(TAG, "Name is empty");
			return;
		}

		if (originalName.equals(newName)) {
			Logger2.log(TAG, "Name is the same");
			return;
		}

		// keep the facility-relative name when the course has one
		if (course.hasNameWithinFacility() && course.hasFacilityId()) {
			CourseBuilder newCourse = course.toBuilder();
			if (newName == null) {
				throw new NullPointerException();
			}
			newCourse.bitField0_ |= (0x00000020);
			newCourse.nameWithinFacility_ = newName;
			this.course = newCourse.build();
			
		} else {
			this.course = course.toBuilder().setName(newName).build();
		}

		// With false the course changes only in memory and originalName is kept, so a later true
		// call still sees the change and logs it against the old name.
		if (currentCourse) {
			// The edit log reads "<prefix> Old->New"; originalName is updated after saving so
			// repeating the call is a no-op.
			this.course = course.toBuilder().setEditLog(CourseManager.editLogPrefix() + " " + originalName + "->" + newName).build();
			CourseManager.save(this, course);
			originalName = newName;

		}
	}
	
	private String displayName() {
		if( this.course.hasNameWithinFacility() && this.course.hasFacilityId() ) {
			return this.course.getNameWithinFacility();
		}
		return this.course.getName();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any touch while the name has focus, or any touch-down, is checked; a touch outside the
		// name's visible area drops focus, which hides the keyboard through onFocusChange.
		if( ev.getAction() == MotionEvent.ACTION_DOWN || nameView.isFocused() ) {
			 Rect outRect = new Rect();
		     nameView.getGlobalVisibleRect(outRect);
	
		     if (!outRect.contains((int)ev.getRawX(), (int)ev.getRawY()))
		         nameView.clearFocus();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Refresh the course fields
		this.course = CourseManager.reload(this, course);

		// Update the UI
		setupViews();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		saveCourseName(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_course_details);
		if (savedInstanceState == null) {
			// A fresh start reads the same "course" key from the intent extras; "original_name"
			// exists only in saved state, so it falls back to displayName.
			savedInstanceState = getIntent().getExtras();
		}

		course = (CourseData$Course) AppUtils.readProto("course", savedInstanceState, CourseData$Course.newBuilder());

		if (course == null) {
			finish();
			return;
		}
		
		originalName = savedInstanceState.getString("original_name");
		originalName = originalName!=null?originalName:this.displayName();
		setupViews();
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// The edit icon shows only while the name is not being edited.
		nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				(hasFocus ? 0 : R.drawable.ic_action_edit), 0);

		InputMethodManager inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (hasFocus) {
			inputMethodManager.showSoftInput(nameView,
					InputMethodManager.SHOW_FORCED);
		} else {
			inputMethodManager.hideSoftInputFromWindow(nameView.getWindowToken(),
					0);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState( outState );
		saveCourseName(false);
		outState.putByteArray("course", course.toByteArray());
		outState.putString("original_name", originalName);

	}
}
