/*
 * Shows the user's past rounds as a list, oldest first, with a tappable backup status banner above
 * it. onCreate only sets the theme and layout; all content is rebuilt in onResume, so returning
 * from a round summary, the backup settings or the upgrade screen shows fresh data. Each list row
 * is built by RoundListAdapter from a CourseData.RoundList. A tap opens RoundSummary for that
 * round. When there are no rounds, the adapter gets a null list and shows one message row instead.
 */
package com.pelsatro.golfpad.history;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.pelsatro.golfpad.CourseContainer;
import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.HolesRange;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.ScoringUtils;
import com.pelsatro.golfpad.Upgrade;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.login.LoginHelper;
import com.pelsatro.golfpad.round.RoundSummary;
import com.pelsatro.golfpad.settings.BackupSettings;
import com.pelsatro.golfpad.utils.UtilsGolfPad;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.ArrayAdapter;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.TextView;

public class History extends Activity
{
	public static final String LOG_TAG = "History";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		ThemeManager.removeTheme(this);
		// The theme is set before super.onCreate so that it is already in force when the content
		// view is inflated below.
		setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);

		super.onCreate(savedInstanceState);

	    getWindow().getAttributes().format = PixelFormat.RGBA_8888;

		setContentView(R.layout.activity_history);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}	
	
	@Override
	public void onResume()
    {
		super.onResume();
		// Undoes the setClickable(false) from onButtonBackClick, so the back button works again
		// whenever the screen returns to the front.
		makeAllButtonsClickable();
		fillHistoryRoindsList();
		setHistoryBackupMessage();
	}
	
	/**
	 * Rebuilds the adapter on every resume, so rounds added or removed since the last visit
	 * appear.
	 */
	private void fillHistoryRoindsList()
	{
		HistoryManager history = HistoryManager.getInstance(getApplicationContext());
		final CourseData.RoundList rounds = history.getSortedRounds(Utils.SortOrder.ASC);
		
		if (rounds.getRoundCount() > 0)
		{
			// The array holds only nulls; it gives the ArrayAdapter a count equal to the number of
			// rounds, and getView reads the real data from rounds.
			String[] messages = new String[rounds.getRoundCount()];
			ListView historyActionsList = (ListView)findViewById(R.id.listHistoryRounds);
			// The list's scroll position is saved before the adapter is replaced and restored
			// after it, so coming back from a round summary keeps the user's place.
			Parcelable state = historyActionsList.onSaveInstanceState();
			historyActionsList.setAdapter(new RoundListAdapter(this, R.layout.list_rounds_history, 
					R.id.textViewRoundHistoryName, R.id.textViewRoundHistoryDate, R.id.textViewRoundHistoryTotalScore, messages, rounds));
			historyActionsList.onRestoreInstanceState(state);
			
			historyActionsList.setOnItemClickListener( new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, final View view, int pos, long id)
				{
					// Guards against a position past the last round, which would make getRound
					// fail.
					if (pos < rounds.getRoundCount())
					{
						Intent i = new Intent(History.this.getApplicationContext(), RoundSummary.class);
						CourseData.Round round = rounds.getRound(pos);
						UtilsGolfPad.putRoundToExtras( round, i);
						i.putExtra("firstRun", true);
						startActivity(i);
					}
				}
			});
		}
		else
		{
			// A one-element array makes the adapter draw exactly one row; with rounds null,
			// getView falls into its message branch and shows this text.
			String[] messages = {"No recent rounds"};
			ListView historyActionsList = (ListView)findViewById(R.id.listHistoryRounds);
			historyActionsList.setAdapter(new RoundListAdapter(this, R.layout.list_rounds_history, 
					R.id.textViewRoundHistoryName, R.id.textViewRoundHistoryDate, R.id.textViewRoundHistoryTotalScore, messages, null));
			// Removes any listener left from an earlier resume when rounds existed, so the
			// placeholder row opens nothing.
			historyActionsList.setOnItemClickListener( null);
		}
	}

	private void setHistoryBackupMessage()
	{
		TextView bkpMessage= (TextView)findViewById(R.id.textViewHistoryBackupMessage);
		LinearLayout bkpMessageContainer = (LinearLayout)findViewById(R.id.bkpMessageContainer);
		// Premium users see whether backup is on, shown by the OK icon when the login is synced,
		// and tapping goes to backup settings; other users are sent to the upgrade screen.
		if (UtilsGolfPad.isPremium(getApplicationContext()))
		{
			if (LoginHelper.isLoginIdSynced(this))
			{
				bkpMessage.setText(R.string.backup_on_premium_message);
				ImageView imageView = (ImageView)findViewById(R.id.imageViewAlert);
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.ok));
				
			}
			else
			{
				bkpMessage.setText(R.string.backup_off_premium_message);
			}
			bkpMessageContainer.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent bkpSettings = new Intent(getApplicationContext(), BackupSettings.class);
					startActivity(bkpSettings);
				}
			});
		}
		else
		{
			bkpMessage.setText(R.string.backup_nonpremium_message);
			bkpMessageContainer.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent upgrade = new Intent(getApplicationContext(), Upgrade.class);
					startActivity(upgrade);
				}
			});
		}
	}

	private void makeAllButtonsClickable()
	{
		findViewById(R.id.imageButtonBack).setClickable(true);
	}

	/**
	 * Builds each row of the history list. The String array only fixes the row count. When rounds
	 * is null or the position is outside it, the row shows messages[0] with the date and score
	 * area hidden.
	 */
	class RoundListAdapter extends ArrayAdapter<String>
	{
		Activity				contextActivity;
		CourseData.RoundList	rounds;
		String[]				messages;
	    int layoutId; 
		int roundNameId; 
		int roundDateId;
		int scoreId;
		/**
		 * Uses the device's date format setting, so the start date appears in the user's preferred
		 * order.
		 */
		java.text.DateFormat dateFormat = DateFormat.getDateFormat(getApplicationContext());
		java.text.DateFormat timeFormat = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT);
		
		RoundListAdapter(Activity context, int layoutId, int roundNameId, int roundDateId, int scoreId, String[] messages, CourseData.RoundList rounds)
		{
			super(context, layoutId, messages);
			this.contextActivity = context;
			this.rounds = rounds;
			this.messages = messages;
		    this.layoutId = layoutId; 
			this.roundNameId = roundNameId; 
			this.roundDateId = roundDateId;
			this.scoreId = scoreId;
			Log.d( LOG_TAG, "RoundListAdapter() scoreId=" + scoreId);
			
		}
		
		@Override
		public View getView(int pos, View convertView, ViewGroup parent)
		{
			LayoutInflater inflater=contextActivity.getLayoutInflater();
			// A new row is inflated on every call and convertView is never reused, so no text or
			// visibility from an earlier row can carry over.
			View row=inflater.inflate(layoutId, null);
			
			TextView roundName = (TextView) row.findViewById(roundNameId);
			TextView roundDate = (TextView) row.findViewById(roundDateId);
			TextView totalScore = (TextView) row.findViewById(scoreId);

			if (rounds != null && pos < rounds.getRoundCount())
			{
				CourseData.Round nextRound = rounds.getRound(pos);        
				CourseContainer courseContainer = CourseContainer.createFromRound(nextRound);
				RoundContainer rc = new RoundContainer(nextRound, courseContainer);
		        Log.d( LOG_TAG, "courseContainer.toString()=" + courseContainer.toString());
		        Log.d( LOG_TAG, "round.getCourse().getNewCourseId()=" + nextRound.getCourse().getNewCourseId());
		        roundName.setText(courseContainer.toString());
		        Date startDate = new Date( nextRound.getStartTimestampMs());
		        roundDate.setText("" + dateFormat.format(startDate));
				
		        nextRound.getScoringMethod();
		        // Player index -1 is passed to getTotalStrokes for the user's own total, and
		        // 0..getPlayerCount()-1 for the other players. With two other players this gives
		        // "You: 85, <name1>: 90, <name2>: 92"; with none it gives "Score: 85".
		        if (nextRound.getPlayerCount() == 0)
		        {
		        	int scoreInt = ScoringUtils.getTotalStrokes(rc, -1, HolesRange.ALL);
		        	String score = "Score: " + scoreInt;
		        	totalScore.setText(score);
		        }
		        else
		        {
	    			String scores = "You: " + ScoringUtils.getTotalStrokes(rc, -1, HolesRange.ALL);
	    			for (int i = 0; i < nextRound.getPlayerCount(); ++i)
	    			{
	    				scores += ", " + UtilsGolfPad.getContactDisplayName(getApplicationContext(), nextRound.getPlayer(i).getContact()) + ": " + ScoringUtils.getTotalStrokes(rc, i, HolesRange.ALL);
	    			}
	    			totalScore.setText(scores);
		        }
			}
			else
			{
		        roundName.setText(messages[0]);
		        View dateLabel = row.findViewById(R.id.linearLayoutHistoryListDateScore);
		  	  	// Only the message row hides this date and score area; round rows keep the
		  	  	// visibility set in the layout.
		  	  	dateLabel.setVisibility(View.GONE);
			}
			return row;
		}
	}

	public void onButtonBackClick(View iv)
	{
		// Makes the back button unclickable so that a second tap before the activity closes does
		// nothing; onResume turns clicking back on.
		iv.setClickable(false);
		finish();
	}
}
