/*
 * Lets the user pick a front half and a back half from courses at one facility, and returns the
 * pair as a compound course. onCreate reads a serialized CourseList from the launching intent's
 * "coursesList" extra and sorts it by name into the static mCoursesList. It then builds, for each
 * course, a front radio button, a back radio button and a caption row, each followed by a
 * one-pixel divider. onButtonPlaySelectedClick maps the checked buttons back to list positions,
 * builds a compound CourseContainer and writes it into the launching intent, which is returned as
 * the result.
 */
package com.pelsatro.golfpad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelsatro.golfpad.CourseContainer.IntentWriteAdapter;
import com.pelsatro.golfpad.CourseData.Course;
import com.pelsatro.golfpad.CourseData.CourseList;
import com.pelsatro.golfpad.customviews.EllipsizingTextView;
import com.google.protobuf.InvalidProtocolBufferException;

public class CompoundCourseSelection extends Activity
{
	final static	String	LOG_TAG = "CompoundCourseSelection";
	
	/**
	 * Light grey used for the one-pixel dividers under every row in all three columns.
	 */
	public static final int HORIZONTAL_LINE_COLOR = Color.rgb(0xDA,0xDA,0xDA);
	
	/**
	 * Static, so the sorted list stays reachable from onButtonPlaySelectedClick; it is assigned
	 * only when the intent carries extras and parsing succeeds, and while it is null the Play
	 * handler does nothing.
	 */
	private static CourseList mCoursesList;
	
	@Override
	public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getAttributes().format = PixelFormat.RGBA_8888;
        setContentView (R.layout.activity_compound_course_selection);

        Intent intent = getIntent();        
		Bundle coursesListBundle = intent.getExtras();
				
		if (coursesListBundle != null)
		{
			try {
				// A malformed byte array throws InvalidProtocolBufferException, caught below, and
				// leaves the screen without rows. Sorting by name in ascending order fixes the
				// list positions that the radio button indices map back to later.
				mCoursesList = Utils.sortCoursesListByName(CourseList.newBuilder().mergeFrom(coursesListBundle.getByteArray("coursesList")) 
						.getCourseList(), Utils.SortOrder.ASC);

				Log.d (LOG_TAG, "coursesList.getCourseCount()=" + mCoursesList.getCourseCount());
				
				EllipsizingTextView textView = ((EllipsizingTextView) findViewById (R.id.textViewCompoundCourseTitle));
				textView.setMaxLines(1);
				// The title is the facility name of the first sorted course, so the list must hold
				// at least one course or getCourse(0) throws.
				textView.setText (mCoursesList.getCourse(0).getFacilityName());
								
				RadioGroup radioGroupFront= (RadioGroup)findViewById(R.id.radioGroupFront);
				RadioGroup radioGroupBack = (RadioGroup)findViewById(R.id.RadioGroupBack);
				LinearLayout linearLayoutFacilities = (LinearLayout)findViewById(R.id.linearLayoutFacilities);  
				
				// Each radio group gets a button and then a divider for each course, so course i's
				// button is child 2*i in both groups; the caption column adds a row and a divider
				// in the same order.
				for (Course c : mCoursesList.getCourseList()) {
					Log.d (LOG_TAG, "course=" + c.getName());
					
					RadioButton radioButtonFront = new RadioButton (this);
					radioButtonFront.setButtonDrawable(R.drawable.radio_button);
					radioGroupFront.addView(radioButtonFront);
					
					View horizontalLine = new View (this); 
					LinearLayout.LayoutParams horizontalLineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
					horizontalLine.setLayoutParams(horizontalLineParams);
					horizontalLine.setBackgroundColor (HORIZONTAL_LINE_COLOR);
					radioGroupFront.addView (horizontalLine);
					
					RadioButton radioButtonBack = new RadioButton (this);
					radioButtonBack.setButtonDrawable(R.drawable.radio_button);
					radioGroupBack.addView (radioButtonBack);
					
					View horizontalLine1 = new View (this); 
					horizontalLine1.setLayoutParams(horizontalLineParams);
					horizontalLine1.setBackgroundColor (HORIZONTAL_LINE_COLOR);
					radioGroupBack.addView (horizontalLine1);

					
					TextView textViewCaption = new TextView(this);
					textViewCaption.setText (c.getNameWithinFacility());
					textViewCaption.setTextColor(Color.BLACK);
					textViewCaption.setTypeface(null, Typeface.BOLD);

					LinearLayout horizontalBar = new LinearLayout (this); 
					// Zero height with weight 1 lets a vertical parent split its height evenly
					// among the caption rows.
					LinearLayout.LayoutParams horizontalBarLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
					horizontalBarLayoutParams.height = 0;
					horizontalBarLayoutParams.gravity = Gravity.CENTER_VERTICAL;
					horizontalBar.setLayoutParams(horizontalBarLayoutParams);
					horizontalBar.setGravity(Gravity.CENTER_VERTICAL);
					horizontalBar.addView (textViewCaption);					
					
					//add it to the linearlayout
					linearLayoutFacilities.addView (horizontalBar);
					
					View horizontalLine2 = new LinearLayout (this); 
					LinearLayout.LayoutParams horizontalLineParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
					horizontalLine2.setLayoutParams(horizontalLineParams2);
					horizontalLine2.setBackgroundColor(HORIZONTAL_LINE_COLOR);
					linearLayoutFacilities.addView (horizontalLine2);
				}
				
				//set default
				((RadioButton)radioGroupFront.getChildAt(0)).setChecked(true);
				((RadioButton)radioGroupBack.getChildAt(0 + 2)).setChecked(true);
								
			}
			catch (InvalidProtocolBufferException ex) {
				// On a parse failure only a log entry is written, and mCoursesList keeps whatever
				// value it held before.
				Log.e(LOG_TAG, "", ex);
			}			
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	public void onButtonBackClick (View view)
	{
		// Finishes without calling setResult, so the caller gets the default canceled result.
		finish();
	}
	
	public void onButtonPlaySelectedClick (View view)
	{
		if (mCoursesList != null)
		{
			RadioGroup radioGroupFront = (RadioGroup)findViewById(R.id.radioGroupFront);
			RadioGroup radioGroupBack = (RadioGroup)findViewById(R.id.RadioGroupBack);
			
			// Dividing the checked button's child index by two undoes the button-plus-divider
			// pattern, so child 4 maps to course 2 of the sorted list.
			int indexFront = radioGroupFront.indexOfChild(findViewById(radioGroupFront.getCheckedRadioButtonId())) / 2;
			int indexBack = radioGroupBack.indexOfChild(findViewById(radioGroupBack.getCheckedRadioButtonId())) / 2;

			Course courseFront = mCoursesList.getCourse(indexFront);
			Course courseBack = mCoursesList.getCourse(indexBack);
			
			Log.d (LOG_TAG, "front=" + courseFront.getNameWithinFacility());
			Log.d (LOG_TAG, "back=" + courseBack.getNameWithinFacility());
			
			// createCompound throws IllegalArgumentException if either half is uncharted or if the
			// halves have different facility ids; nothing here catches it.
			final CourseContainer courseContainer = CourseContainer.createCompound(courseFront, courseBack);
			
			Log.d (LOG_TAG, "isCompound=" + courseContainer.isCompound());
			Log.d (LOG_TAG, "name=" + courseContainer.toString());
			
			// The course extras are written into the intent that started this activity, and that
			// intent is handed back, so its other extras, including coursesList, return to the
			// caller as well.
			final Intent intent = getIntent();
			
			courseContainer.toIntent(new IntentWriteAdapter() {
				@Override
				public void putExtra(String key, byte[] value) {
					intent.putExtra(key, value);
				}				
			});

			setResult(Activity.RESULT_OK, intent);

			finish();
		}
	}
}
