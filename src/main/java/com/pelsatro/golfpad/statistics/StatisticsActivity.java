package com.pelsatro.golfpad.statistics;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.statistics.club.activities.ClubListActivity;
import com.pelsatro.golfpad.statistics.course.CourseListActivity;
import com.pelsatro.golfpad.statistics.round.RoundStatisticsActivity;

import com.pelsatro.golfpad.stats.round.RoundStatSection;

import actionlist.ActionItem;
import actionlist.ActionListAdapter;
import internal.golf.app.stats.screens.common.BaseStatsActivity;
import helpers.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Main statistics menu. Each entry opens a statistics screen, and which entries appear depends on
 * the account type.
 */
public class StatisticsActivity extends BaseStatsActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_statistics_main_menu);
		
		ActivityHelper.initialize(this);
		
		extras = getIntent().getExtras();
		
		ActivityHelper.logScreenView("statistics", getApplicationContext());
	}
	
	/**
	 * The menu is rebuilt on every resume, so a change of the selected player since the last visit shows
	 * up in the list. Entries are displayed in the order they are added to actions.
	 */
	@Override
	public void onResume() {
	    super.onResume();

	    final ListView listView = (ListView) findViewById(R.id.listSummaryActions);
	    List<ActionItem> actions = new ArrayList<>();		
	    
	    // ADD A LIST ITEM FOR ROUND SUMMARY
	    
	    final RoundStatSection overviewSection = RoundStatSection.OVERVIEW;
	    
	    // Entries that open RoundStatisticsActivity differ only in the section they pass. Each
	    // section is held in a final local so the lambda can capture it.
	    ActionItem overviewAction = new ActionItem(-1, "Overview", "Rounds played, Total score, Front score...", R.drawable.ic_right_arrow_black);
	    
	    overviewAction.action = () -> {
			Intent i = new Intent(StatisticsActivity.this, RoundStatisticsActivity.class);
			
			// pass extras from the previous activity
			Bundle extras1 = getIntent().getExtras();
			
			// The launching intent may carry no extras, and then paceOfPlay is not forwarded at
			// all. If extras exist without that key, Bundle.getLong returns 0, and 0 is forwarded.
			if ( extras1 != null ) {
        		i.putExtra("paceOfPlay", extras1.getLong("paceOfPlay"));
			}
			
			// The section is sent as its ordinal. Reordering the RoundStatSection constants changes
			// which section each entry opens unless the receiving screen changes with it.
			i.putExtra("extra_section", overviewSection.ordinal());
			
			startActivity(i);					
		};
	    
	    actions.add(overviewAction);
	    
	    // Strokes Gained, Clubs and Courses are listed only for the user ("self" player), and a null
	    // playerId does not count as "self". Otherwise Fairways comes straight after Overview.
	    if (playerId != null && playerId.equals("self")) {
	    	
	    	// ADD A LIST ITEM FOR STROKES GAINED
	    	
		    ActionItem strokesGainedAction = new ActionItem(-1, "Strokes Gained", "In-depth game analysis", R.drawable.ic_right_arrow_black);
		    
		    strokesGainedAction.action = () -> {
				Intent i = new Intent(StatisticsActivity.this, StrokesGainedStatsActivity.class);
				startActivity(i);					
			};
		    
		    actions.add(strokesGainedAction);
		    
		    // ADD A LIST ITEM FOR CLUBS
		    
		    ActionItem clubsAction = new ActionItem(-1, "Clubs", "Woods, Hybrids, Irons, Wedges...", R.drawable.ic_right_arrow_black);
		    
		    clubsAction.action = () -> {
				Intent i = new Intent(StatisticsActivity.this, ClubListActivity.class);
				startActivity(i);					
			};
		    
		    actions.add(clubsAction);
		    

		    // ADD A LIST ITEM FOR COURSES
		    
		    ActionItem coursesAction = new ActionItem(-1, "Courses", "Course specific statistics", R.drawable.ic_right_arrow_black);
		    
		    coursesAction.action = () -> {
				Intent i = new Intent(StatisticsActivity.this, CourseListActivity.class);
				startActivity(i);					
			};
		    
		    actions.add(coursesAction);
	    }
	    
	    // ADD A LIST ITEM FOR FAIRWAYS
	    
	    final RoundStatSection fairwaysSection = RoundStatSection.FAIRWAYS;
	    
	    ActionItem fairwaysAction = new ActionItem(-1, "Fairways", "Fairways hit, Miss direction...", R.drawable.ic_right_arrow_black);
	    
	    fairwaysAction.action = () -> {
			Intent i = new Intent(StatisticsActivity.this, RoundStatisticsActivity.class);
			
			// pass extras from the previous activity
			Bundle extras = getIntent().getExtras();
			
			if ( extras != null ) {
        		i.putExtra("paceOfPlay", extras.getLong("paceOfPlay"));
			}
			
			i.putExtra("extra_section", fairwaysSection.ordinal());
			
			startActivity(i);					
		};
	    
	    actions.add(fairwaysAction);
	    
	    // ADD A LIST ITEM FOR OVERALL SCORING
	    
	    final RoundStatSection overallScoringSection = RoundStatSection.OVERALL_SCORING;
	    
	    ActionItem overallScoringAction = new ActionItem(-1, "Overall Scoring", "Eagles, Birdies, Pars, Bogeys...", R.drawable.ic_right_arrow_black);
	    
	    overallScoringAction.action = () -> {
			Intent i = new Intent(StatisticsActivity.this, RoundStatisticsActivity.class);
			
			// pass extras from the previous activity
			Bundle extras = getIntent().getExtras();
			
			if ( extras != null ) {
        		i.putExtra("paceOfPlay", extras.getLong("paceOfPlay"));
			}
			
			i.putExtra("extra_section", overallScoringSection.ordinal());
			
			startActivity(i);					
		};
	    
	    actions.add(overallScoringAction);
	    
	    // ADD A LIST ITEM FOR PAR 3 SCORING
	    
	    final RoundStatSection par3ScoringSection = RoundStatSection.PAR_3_SCORING;
	    
	    ActionItem par3ScoringAction = new ActionItem(-1, "Par 3 Scoring", "Eagles, Birdies, Pars, Bogeys...", R.drawable.ic_right_arrow_black);
	    
	    par3ScoringAction.action = () -> {
			Intent i = new Intent(StatisticsActivity.this, RoundStatisticsActivity.class);
			
			// pass extras from the previous activity
			Bundle extras = getIntent().getExtras();
			
			if ( extras != null ) {
        		i.putExtra("paceOfPlay", extras.getLong("paceOfPlay"));
			}
			
			i.putExtra("extra_section", par3ScoringSection.ordinal());
			
			startActivity(i);					
		};
	    
	    actions.add(par3ScoringAction);
	    
	    // ADD A LIST ITEM FOR PAR 4 SCORING
	    
	    final RoundStatSection par4ScoringSection = RoundStatSection.PAR_4_SCORING;
	    
	    ActionItem par4ScoringAction = new ActionItem(-1, "Par 4 Scoring", "Eagles, Birdies, Pars, Bogeys...", R.drawable.ic_right_arrow_black);
	    
	    par4ScoringAction.action = () -> {
			Intent i = new Intent(StatisticsActivity.this, RoundStatisticsActivity.class);
			
			// pass extras from the previous activity
			Bundle extras = getIntent().getExtras();
			
			if ( extras != null ) {
        		i.putExtra("paceOfPlay", extras.getLong("paceOfPlay"));
			}
			
			i.putExtra("extra_section", par4ScoringSection.ordinal());
			
			startActivity(i);					
		};
	    
	    actions.add(par4ScoringAction);
	    
	    // ADD A LIST ITEM FOR PAR 5 SCORING
	    
	    final RoundStatSection par5ScoringSection = RoundStatSection.PAR_5_SCORING;
	    
	    ActionItem par5ScoringAction = new ActionItem(-1, "Par 5 Scoring", "Eagles, Birdies, Pars, Bogeys...", R.drawable.ic_right_arrow_black);
	    
	    par5ScoringAction.action = () -> {
			Intent i = new Intent(StatisticsActivity.this, RoundStatisticsActivity.class);
			
			// pass extras from the previous activity
			Bundle extras = getIntent().getExtras();
			
			if ( extras != null ) {
        		i.putExtra("paceOfPlay", extras.getLong("paceOfPlay"));
			}
			
			i.putExtra("extra_section", par5ScoringSection.ordinal());
			
			startActivity(i);					
		};
	    
	    actions.add(par5ScoringAction);
	    
	    ActionListAdapter adapter = new ActionListAdapter(this, R.layout.list_item, actions, true);

        // Assign adapter to ListView
        listView.setAdapter(adapter); 

        // ListView Item Click Listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			// The position indexes the adapter, which holds the actions in insertion order.
			// Tapping an item without an action does nothing.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ActionItem item = adapter.getItem(position);
				if ( item.getAction() != null ) {
					item.getAction().onClick();
				}
				
			}

        });
	}
	
}
