/*
 * Base for statistics screens that show a header with the selected range, player and course.
 * populateHeader reads the preferences that StatisticsOptions writes, reconciles them with mRound,
 * and fills three header text views. onChangeButtonClick opens StatisticsOptions, passing the same
 * round so it applies the same course check. mRound is never assigned here; while it is null, no
 * reconciliation happens.
 */
package com.pelsatro.golfpad.statistics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.pelsatro.golfpad.CourseContainer;
import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.contacts.ContactManager;
import com.pelsatro.golfpad.utils.PrefUtil;
import com.pelsatro.golfpad.utils.UtilsGolfPad;

import java.text.DateFormat;
import java.util.List;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.TextView;

public abstract class StatsBaseActivity extends Activity {
	public static final String LOG_TAG = "StatsBaseActivity";	
	/**
	 * Round whose statistics are shown, or null for the whole history; it is read by
	 * populateHeader and onChangeButtonClick.
	 */
	protected CourseData.Round.Builder mRound;

	protected Bundle mExtras;
	protected String mSelectedPlayerId;
	protected String mSelectedCourseName;
	protected CourseData.Interval mSelectedInterval;
	protected String mSelectedCourseContainerId;
	
	/**
	 * Needs a layout with the timeInterval, TextViewPlayerName and textViewCourseName views
	 * already set, because they are looked up directly.
	 */
	public void populateHeader()
	{
		Log.d(LOG_TAG, "populateHeader() 1");
		
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
					
		
		mSelectedPlayerId = pref.getString("contactId", "self");

		
		mSelectedInterval = (CourseData.Interval) (PrefUtil.getProto(getApplicationContext(),
				"interval",
				CourseData.Interval.newBuilder()));
		
		// When getProto yields null, ALL_TIME is used and written back, so later reads, including
		// those in StatisticsOptions, find a stored interval.
		if (mSelectedInterval == null)
		{
			mSelectedInterval = 
					CourseData.Interval.newBuilder().setPreset(CourseData.Interval.Preset.ALL_TIME).build();
			
			PrefUtil.putProto(getApplicationContext(),
					"interval",
					mSelectedInterval);
		}
		
		mSelectedCourseName = pref.getString("course_name_statistics", null);
		mSelectedCourseContainerId = pref.getString("course_container_id_statistics", null);
		
		
		Log.d(LOG_TAG, "populateHeader() 2 mSelectedPlayerId=" + mSelectedPlayerId);
		
		
		if (mRound != null)
		{
			Log.d(LOG_TAG, "populateHeader() mRound != null");
			
			CourseContainer cc = CourseContainer.createFromRound(mRound);
			
			// Only the fields are cleared here; the course preferences stay until
			// StatisticsOptions removes them on its next resume.
			if (mSelectedCourseContainerId != null &&                    // changed the round - unselect course
			    	(cc.isUncharted() || ! cc.getCourseContainerId().equals(mSelectedCourseContainerId)))
			{
				mSelectedCourseName = null;
				mSelectedCourseContainerId = null;				
			}
							
			// If the stored player is not in this round, the stored preference is reset to "self".
			// That takes effect the next time "contactId" is read; this header also sets
			// mSelectedPlayerId to "self".
			if (!mSelectedPlayerId.equals("self"))
			{				
				Log.d(LOG_TAG, "populateHeader() !mSelectedPlayerId.equals(ContactManager.CONTACT_ID_SELF)");
				
				List<CourseData.PlayerScore> players = mRound.getPlayerList();
				
				boolean hasSelectedPlayer = false;
				
				// Linear scan of the round's players by contact id, stopping at the first match.
				for (CourseData.PlayerScore player: players)
				{
					if (player.getContact().getContactId().equals(mSelectedPlayerId))
					{
						hasSelectedPlayer = true;
						break;
					}
				}
				
				Log.d(LOG_TAG, "populateHeader() hasSelectedPlayer=" + hasSelectedPlayer);				
				
				if (! hasSelectedPlayer)
				{					
					mSelectedPlayerId = "self";
					PrefUtil.putString(getApplicationContext(),
							"contactId", 
							"self");
				}
			}
		}
		
		
		TextView textViewTimeInterval = (TextView) findViewById(R.id.timeInterval);		
		
		if (mSelectedInterval.hasPreset())
		{	
			textViewTimeInterval.setText(Utils.getPresetName(mSelectedInterval.getPreset()));
		}
		else
		{
			DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getApplicationContext());
			textViewTimeInterval.setText(Utils.getIntervalName(mSelectedInterval, dateFormat));
		}
		
		TextView tvPlayerName = (TextView) findViewById(R.id.TextViewPlayerName);       	        

		ContactManager man = ContactManager.getInstance(this);		
		
		String name = UtilsGolfPad.getContactDisplayName(getApplicationContext(), man.readContact(mSelectedPlayerId));
		tvPlayerName.setText(name);						

        TextView textViewCourseName = (TextView) findViewById(R.id.textViewCourseName);       
        
        // A null course name means no course filter, shown as "All Courses".
        if (mSelectedCourseName != null)
        {
        	textViewCourseName.setText(mSelectedCourseName);
        	Log.d(LOG_TAG, "populateHeader() course=" + mSelectedCourseName);
        }
        else
        {
        	textViewCourseName.setText("All Courses");           	
        }
	}
	
	public void onChangeButtonClick(View view)
	{
		Intent intent = new Intent(this, StatisticsOptions.class);		

		// The round is passed only when there is one; without it, StatisticsOptions lists courses
		// and players from the full history.
		if (mRound != null)
		{
			UtilsGolfPad.putRoundToExtras(mRound.build(), intent);
		}
		
		startActivity(intent);	
	}
}
