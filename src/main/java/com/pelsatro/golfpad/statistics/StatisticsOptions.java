/*
 * Lets the user choose the player, course and date range that statistics are filtered by, and
 * shows how many stored rounds match. Each choice is kept in default shared preferences under
 * "contactId", "course_name_statistics", "course_container_id_statistics" and "interval". onResume
 * reloads all of them, drops a stored course that does not match a round passed in the intent
 * extras, and then refreshes the three buttons. The course refresh ends in updateFoundRounds, so
 * the count is recomputed. Each show...Dialog method is a button handler that builds a list
 * dialog; its click listener saves the choice and refreshes the screen, and premium-only choices
 * open an upsell dialog instead.
 */
package com.pelsatro.golfpad.statistics;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;

import com.pelsatro.golfpad.CourseContainer;
import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.Upgrade;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.contacts.ContactManager;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.utils.PrefUtil;
import com.pelsatro.golfpad.utils.UtilsGolfPad;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.TextView;

public class StatisticsOptions extends Activity
{
	public static final String LOG_TAG = "StatisticsOptions";
	/**
	 * Name shown on the course button; null together with the container id below means no course
	 * filter ("All courses").
	 */
	private String mSelectedCourseName;
	/**
	 * Container id passed to HistoryManager to filter rounds; it is written to and removed from
	 * preferences together with the name.
	 */
	private String mSelectedCourseContainerId;
	/**
	 * Contact picked in the players dialog; it is read only inside that dialog's click listener.
	 */
	private CourseData.Contact mSelectedPlayer;
	
	/**
	 * Round passed in through the intent extras, or null; null makes the player and course dialogs
	 * list the whole history instead of one round.
	 */
	protected CourseData.Round.Builder mRound;
	protected Bundle mExtras;
	/**
	 * Contact id used to filter rounds; "self" is the default when nothing is stored.
	 */
	protected String mSelectedPlayerId;
	private CourseData.Interval mSelectedInterval;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(LOG_TAG, "OnCreate()");
		
		// The theme is replaced before super.onCreate and setContentView, so the layout is
		// inflated with the light, no-action-bar theme.
		ThemeManager.removeTheme(this);
		setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);		
		
		super.onCreate(savedInstanceState);
		
		getWindow().getAttributes().format = PixelFormat.RGBA_8888;
		
		setContentView(R.layout.activity_statistics_options);
	}	
	
	@Override
	public void onResume() {
		super.onResume();
		
		Log.d(LOG_TAG, "OnResume()");
		
		final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Preferences are read on every resume, not once in onCreate, so returning from another
		// screen shows the values stored now.
		mSelectedCourseName = pref.getString("course_name_statistics", null);
		mSelectedCourseContainerId = pref.getString("course_container_id_statistics", null);		
		
		mExtras = getIntent().getExtras();
		mRound = UtilsGolfPad.getRoundFromExtras(mExtras);
		
		if (mRound != null)
		{
			CourseContainer cc = CourseContainer.createFromRound(mRound);
			
			// Example: stored course id "A" with a round on course "B", or a round on an uncharted
			// course, clears both fields and both preferences, so the count falls back to all
			// courses.
			if (mSelectedCourseContainerId != null &&                    // changed the round - unselect course
		    	(cc.isUncharted() || ! cc.getCourseContainerId().equals(mSelectedCourseContainerId)))
			{
				mSelectedCourseName = null;
				mSelectedCourseContainerId = null;				
				
				PrefUtil.removePreference(getApplicationContext(),
						"course_container_id_statistics");
				
				PrefUtil.removePreference(getApplicationContext(),
						"course_name_statistics");
			}
		}
		
		
		mSelectedPlayerId = pref.getString("contactId", "self");
		
		// The interval is stored as a serialized proto; the empty builder serves as the parsing
		// template.
		mSelectedInterval	= (CourseData.Interval) (PrefUtil.getProto(getApplicationContext(),
								"interval",
								CourseData.Interval.newBuilder()));	
		
		// Course refresh comes last because it calls updateFoundRounds, which needs the player id
		// and interval loaded above.
		refreshSelectedInterval();
		refreshSelectedPlayer();
		refreshSelectedCourse();						
	} // Activity.onResume()
		
	
	public void onButtonBackClick(View view)
	{
		StatisticsOptions.this.finish();
	}	
	
	/**
	 * Builds one entry per Preset in declaration order, then inserts at index 1 a custom entry
	 * copied from the current selection with its preset cleared, so it keeps the current dates.
	 * For presets P0, P1, P2 the list becomes P0, custom, P1, P2.
	 */
	public void showIntervalsDialog(final View view) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Select");
	    ArrayList<CourseData.Interval> intervals = new ArrayList<CourseData.Interval> ();
	    
	    for (CourseData.Interval.Preset preset : CourseData.Interval.Preset.values())
	    {
	    	CourseData.Interval interv = CourseData.Interval.newBuilder().setPreset(preset).build();
	    	
	    	intervals.add(interv);
	    }
	    
	    CourseData.Interval customInterval = CourseData.Interval.newBuilder(mSelectedInterval).clearPreset().build(); 
	    intervals.add(1, customInterval);
	    
	    Log.d(LOG_TAG, "showDialog() intervals.size()=" + intervals.size());
	    
	    final SpinnerIntervalAdapter adapterIntervals =
	        new SpinnerIntervalAdapter(this,
	            R.layout.list_item_stats_options, intervals);	    
	    
	    final StatisticsOptions options = this;
	    
	    builder.setAdapter(adapterIntervals, new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        	// The 'which' argument contains the index position
	            // of the selected item
	        	mSelectedInterval = (CourseData.Interval)adapterIntervals.getItem(which);	            
	        	

            	// Only ALL_TIME is free; any other preset, and the custom entry (no preset), needs
            	// premium. Otherwise the stored interval is reloaded, which discards the pick, and
            	// the upsell dialog is shown.
            	if ((!mSelectedInterval.hasPreset() || !mSelectedInterval.getPreset().equals(CourseData.Interval.Preset.ALL_TIME)) &&
            			!UtilsGolfPad.isPremium(getApplicationContext()))            	            	
            	{            		  
                  mSelectedInterval = (CourseData.Interval) (PrefUtil.getProto(getApplicationContext(),
                		  "interval",
                		  CourseData.Interval.newBuilder()));
                  showUpsellDialog();	    		            
	      		} else
	      		{	      	
	            	// Saved before CustomDate is started, so the custom entry with the previous
	            	// dates is what is stored while the new range is chosen.
	            	PrefUtil.putProto(getApplicationContext(),"interval", mSelectedInterval);            	
	            	
		        	Button but = (Button)view;	        	 	
		        	
		        	if (mSelectedInterval.hasPreset())
		        	{	
		        		setButtonText(but, "Range", Utils.getPresetName(mSelectedInterval.getPreset()));
		        	}
		        	else
		        	{            		            		
		        		// Custom range: the button first shows the current dates in the user's
		        		// date format, then CustomDate opens to edit them.
		        		DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(options);
		        		
		        		setButtonText(but, "Range", Utils.getIntervalName(mSelectedInterval, dateFormat));            		        		
		        		
		        		Intent intent = new Intent(options,	CustomDate.class);	            		        		        		
		        		startActivity(intent);
		        	}		                               		            	
	            	
	      		}
            	
            	// Runs on every branch, including the upsell one, so the round count reflects
            	// whatever interval is now in mSelectedInterval.
            	refreshSelectedCourse();	            	
	        }
	    });
	    AlertDialog dialog = builder.create();
	    dialog.show();    			
	}
	
	/**
	 * Button text is the preset name, or the formatted start and end dates for a custom range; the
	 * interval must already be loaded.
	 */
	public void refreshSelectedInterval() {
		Button but = (Button) findViewById(R.id.buttonIntervals);
		
			
		if (mSelectedInterval.hasPreset())
		{			
			setButtonText(but, "Range", Utils.getPresetName(mSelectedInterval.getPreset()));
		}
		else
		{
			DateFormat dateFormat = android.text.format.DateFormat
					.getDateFormat(this);
			
			setButtonText(but, "Range", Utils.getIntervalName(mSelectedInterval, dateFormat));
		}		
	}
	
	/**
	 * Learn More opens the Upgrade screen; Cancel or the back key just dismisses, since the dialog
	 * is cancelable.
	 */
	private void showUpsellDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final StatisticsOptions options = this;
		builder.setMessage("This option is available in Golf Pad Premium")
		.setCancelable(true)
		.setPositiveButton("Learn More",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int id) {                   			                   			                       		
						Intent upgrade = 
								new Intent(options, Upgrade.class);				
						StatisticsOptions.this.startActivity(upgrade);										
					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int id) { 
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * The list starts with the "self" contact. With a round, it then holds that round's players in
	 * order; without one, it holds the distinct contacts from all history rounds.
	 */
	public void showPlayersDialog(final View view) {
		
		final ArrayList<CourseData.Contact> contacts = new ArrayList<CourseData.Contact> ();		

		CourseData.Contact contactSelf = ContactManager.getInstance(
				getApplicationContext()).readContact("self");
		
		contacts.add(contactSelf);
		
		
		
		if (mRound != null)
		{	
			List<CourseData.PlayerScore> players = mRound.getPlayerList();
			int size = players.size();
			for (int i=0; i < size; ++i)
			{
				CourseData.Contact contact = players.get(i).getContact();
				contacts.add(contact);
			}
			
		}
		else
		{
			HashMap<String, CourseData.Contact> mapContacts = new HashMap<String, CourseData.Contact>();
			
			CourseData.RoundList rounds = HistoryManager.getInstance(this).getRounds();
			
			for (CourseData.Round round : rounds.getRoundList())
			{				
				List<CourseData.PlayerScore> players = round.getPlayerList();
				
				for (CourseData.PlayerScore player: players)
				{
					// Deduplicated by contact id, keeping the first round's copy; the HashMap
					// gives no fixed order to the appended contacts.
					if (! mapContacts.containsKey(player.getContact().getContactId()))
					{
						mapContacts.put(player.getContact().getContactId(), player.getContact());
					}					
				}
			}
			
			for (Object objContact: mapContacts.values())
			{
				contacts.add((CourseData.Contact)objContact);
			}								
		}
		
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Select player");
		
	    final SpinnerContactsAdapter adapterContacts =
	        new SpinnerContactsAdapter(this,
	            R.layout.list_item_stats_options, contacts);

	    builder.setAdapter(adapterContacts, new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        	// The 'which' argument contains the index position
	            // of the selected item
	        	mSelectedPlayer = (CourseData.Contact)adapterContacts.getItem(which);	        	
		        
	        	Log.d(LOG_TAG, "onItemSelected pos=" + which + " mSelectedPlayer="
		        		 + mSelectedPlayer);
		        
		        // A null item falls back to "self" in both the field and the preference.
		        if (mSelectedPlayer != null)
		        {
		        	Log.d(LOG_TAG, "onItemSelected contactId=" + mSelectedPlayer.getContactId());
		        	
		        	
		        	PrefUtil.putString(getApplicationContext(),
					         "contactId", 
					         mSelectedPlayer.getContactId());
		        	
		        	mSelectedPlayerId = mSelectedPlayer.getContactId();
		        }
		        else
		        {
		        	mSelectedPlayerId = "self";
		        	
		        	PrefUtil.putString(getApplicationContext(),
					         "contactId", 
					         "self");
		        }
		        
		        Button but = (Button)view;        
		        // The label is taken from contacts, the same list the adapter was built from, so
		        // the index lines up.
		        but.setText(UtilsGolfPad.getContactDisplayName(getApplicationContext(), contacts.get(which)));
		        Handler h = new Handler();		        
		        
		        // The course button and round count are refreshed 100 ms later on this thread's
		        // looper, using the new player id; the stored course itself is not changed.
		        h.postDelayed(new Runnable() {				
					@Override
					public void run() {
						refreshSelectedCourse();					
					}
				}, 100);
		        
	        }
	    });
	    AlertDialog dialog = builder.create();
	    dialog.show();  	
	}	

	/**
	 * Looks up the contact for the stored id, so the button shows the display name rather than the
	 * raw id.
	 */
	public void refreshSelectedPlayer() {
		Button but = (Button) findViewById(R.id.buttonPlayers);
		
		Log.d(LOG_TAG, "refreshSelectedPlayer() mSelectedPlayerId=" + mSelectedPlayerId);
		
		CourseData.Contact contact = ContactManager.getInstance(getApplicationContext()).
				readContact(mSelectedPlayerId);		 
	        
		but.setText(UtilsGolfPad.getContactDisplayName(getApplicationContext(), contact));				
	}	
	
	/**
	 * Without a round, the list holds the courses the selected player has played, in ascending
	 * order. With a round, it holds only the round's course, or none if it is uncharted. Either
	 * way, index 0 is an "All courses" placeholder.
	 */
	public void showCoursesDialog(final View view) {
		ArrayList<CourseContainer> coursesArray = new ArrayList<CourseContainer>();      
	    
		if (mRound == null)
		{
			coursesArray.addAll(HistoryManager.getInstance(this)
				.getPlayedCourses(mSelectedPlayerId, Utils.SortOrder.ASC));
		}
		else
		{
			if (! Utils.isUncharted(mRound.getCourse()))
			{
				coursesArray.add(CourseContainer.createFromRound(mRound)); // showing only one course
			}
		}
			
		// adding "All courses" on top of all courses 
		CourseData.Course.Builder dummyAllCoursesCourse = CourseData.Course.newBuilder();
		dummyAllCoursesCourse.setName("All courses");
		coursesArray.add(0, CourseContainer.createRegular(dummyAllCoursesCourse.build()));		
		
		final SpinnerCoursesAdapter adapterCourses =
		        new SpinnerCoursesAdapter(this,
		            R.layout.list_item_stats_options, coursesArray);		
		    
		Log.d(LOG_TAG, "selectedCourse=" + mSelectedCourseName);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle("Select course");
		
				
		builder.setAdapter(adapterCourses, new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	        	// The 'which' argument contains the index position
	            // of the selected item
	        	
	        	Log.d(LOG_TAG, "Course selected position="  + which);
	        	Log.d(LOG_TAG, "Course selected name="  + adapterCourses.getItem(which).toString());
	        	Log.d(LOG_TAG, "Course selected id="  + adapterCourses.getItem(which).getCourseContainerId());
	        	
	        	// Index 0 (no filter) is free; any real course needs premium, and a non-premium
	        	// pick leaves the current selection untouched.
	        	if (which == 0 || // all courses 
	        			UtilsGolfPad.isPremium(getApplicationContext()))		        			
				{
	        		Button but = (Button)view;
	        		setButtonText(but, "Course", adapterCourses.getItem(which).toString());	                	        		        		
	        		
	                // A real course: name and id are saved to the fields and to preferences, so
	                // later screens filter by it.
	                if (which != 0)
	                {
	                	CourseContainer container = adapterCourses.getItem(which);
	                	mSelectedCourseName = container.toString();
	                	mSelectedCourseContainerId = container.getCourseContainerId();	                	
	                	
	                	PrefUtil.putString(getApplicationContext(),
	                			"course_name_statistics",
	                			mSelectedCourseName);	                	
	                	
	                	PrefUtil.putString(getApplicationContext(),
	                			"course_container_id_statistics",
	                			mSelectedCourseContainerId);
	                	
	                	
	                	
	                	Log.d(LOG_TAG, "Course saved to prefs");
	                }
	                else
	                {
	                	// Placeholder chosen: both fields and preferences are cleared, which means
	                	// all courses.
	                	mSelectedCourseName = null;
	                	mSelectedCourseContainerId = null;
	                	
	                	PrefUtil.removePreference(getApplicationContext(),
		                			"course_name_statistics");	
	                	
	                	PrefUtil.removePreference(getApplicationContext(),
		                			"course_container_id_statistics");
	                	
	                	Log.d(LOG_TAG, "Course removed from prefs, will use all courses");
	                }
	                        
	        		// The button was set directly above, so only the count needs recomputing here.
	        		updateFoundRounds();
				}
	        	else
				{
				     showUpsellDialog();					     
				} 
	        	
	        }
			
	    });
	    	    
	    AlertDialog dialog = builder.create();
	    dialog.show();
	}
	
	public void refreshSelectedCourse() {
		Button but = (Button) findViewById(R.id.buttonCourses);          
        
        if (mSelectedCourseName == null)
        {        	
        	setButtonText(but, "Course", "All courses");	        	
        }
        else
        {
        	setButtonText(but, "Course", mSelectedCourseName);        	
        }
        
        
        updateFoundRounds();
	}
	
	/**
	 * An empty or null container id means no course filter. Rounds are fetched by player and
	 * course, then narrowed to the selected interval when one is set.
	 */
	public void updateFoundRounds()
	{						
		String strCourseContainerId = null;
		
		if (mSelectedCourseContainerId != null && mSelectedCourseContainerId.length() > 0)
		{
			strCourseContainerId = mSelectedCourseContainerId;
		}
		
		Log.d(LOG_TAG, "mSelectedPlayerId=" + mSelectedPlayerId +
				" courseContainerId=" + strCourseContainerId);  		
		
		CourseData.RoundList roundList = HistoryManager.getInstance(
				getApplicationContext()).getRounds(mSelectedPlayerId, strCourseContainerId);
		
		if (mSelectedInterval != null)
		{
			roundList = Utils.getRoundsForInterval(roundList, mSelectedInterval);
		}
		

		TextView textViewRoundCount = (TextView) findViewById(R.id.textViewRoundCount);
		
		int roundCount = roundList.getRoundCount();
		
		// Example: 1 gives "1 ROUND MATCHING THE OPTIONS", while 0 or 5 give "0 TOTAL ROUNDS…" and
		// "5 TOTAL ROUNDS…".
		textViewRoundCount.setText((roundCount == 1) ? "1 ROUND MATCHING THE OPTIONS" : 
			roundCount + " TOTAL ROUNDS MATCHING THE OPTIONS");
		
		Log.d(LOG_TAG, roundList.getRoundCount() + " rounds found");	
	}
	
	/**
	 * Builds a two-line HTML label: the first line plain, the second smaller, grey and indented by
	 * two non-breaking spaces.
	 */
	private void setButtonText(Button but, String firstsLine, String secondLine)
	{
		but.setText(Html.fromHtml(firstsLine + "<br/>" +                      
				"<small>&nbsp;&nbsp;<font color='#808080'>" + secondLine +
			"</font></small>"	));
	}
}
