/*
 * Shows the statistics menu. Each row opens a statistics screen, passing along the round and pace
 * of play received in the intent extras. onCreate reads the round once; onResume rebuilds the
 * header and the menu list. Overview, Fairways and the four scoring rows open Statistics with an
 * extra that picks the section or par filter. The Clubs row is added only when the selected player
 * is "self" and opens StatisticsClubsMenu.
 */
package com.pelsatro.golfpad.statistics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.Upgrade;
import com.pelsatro.golfpad.customviews.CustomListViewAdapter;
import com.pelsatro.golfpad.customviews.ListItem;
import com.pelsatro.golfpad.customviews.ListItem.SimpleListItemOnClickListener;
import com.pelsatro.golfpad.stats.common.ParFilter;
import com.pelsatro.golfpad.utils.UtilsGolfPad;

import java.util.ArrayList;
import java.util.List;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.widget.ListView;

public class StatisticsMainMenu extends StatsBaseActivity {


	public static final String LOG_TAG = "StatisticsMainMenu";
	/**
	 * A light grey made from the RGB values 218, 218, 218.
	 */
	public static final int HORIZONTAL_LINE_COLOR = Color.rgb(218, 218, 218);
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	Log.d(LOG_TAG, "OnCreate()");
    	ThemeManager.removeTheme(this);
		setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);
		
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().format = PixelFormat.RGBA_8888;
		setContentView(R.layout.activity_statistics_main_menu);
		
		UtilsGolfPad.showAdsIfNecessary(this);
    	
		// The round is read once here, unlike the club screens, which reread it on every resume;
		// the click handlers below read the mRound field when tapped.
		mExtras = getIntent().getExtras();
		mRound = UtilsGolfPad.getRoundFromExtras(mExtras);
		
		// Logs the stored "contactId" preference, which falls back to "self" when it is not set.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());  
		Log.d(LOG_TAG, "onCreate()="+pref.getString("contactId", "self"));
    }
    
    @Override 
    public void onDestroy() {
    	super.onDestroy();
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());  
		Log.d(LOG_TAG, "onCreate()="+pref.getString("contactId", "self"));
    }
	
    @Override
    public void onResume() {
    	super.onResume();
		Log.d(LOG_TAG, "OnResume()");
		
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());  
		Log.d(LOG_TAG, "onResume()="+pref.getString("contactId", "self"));
		
		// The menu is rebuilt on each resume so that it reflects the current mSelectedPlayerId,
		// which decides whether the Clubs row appears.
		populateHeader();
		fillMenuList();
		
		View upgradeToPremium = findViewById(R.id.buttonPremium);
		upgradeToPremium.setVisibility(UtilsGolfPad.isPremium(getApplicationContext()) ? View.GONE : View.VISIBLE);
    }
    
    public void fillMenuList() {
 		ListView listViewHelp = (ListView) findViewById(R.id.listSummaryActions);
		List<ListItem> items = new ArrayList<ListItem>();
		
		ListItem overviewItem = new ListItem(-1, "Overview", "Rounds played, Total score, Front score...", R.drawable.right_arrow, null);
		overviewItem.setListener(new SimpleListItemOnClickListener() {

			@Override
			public void onClick() {
				Intent statIntent = new Intent(getApplicationContext(), Statistics.class);
				Bundle extras = getIntent().getExtras();
				statIntent.putExtra("overview", "overview");
				// The pace of play and the round are passed on only when both the extras and the
				// round exist; getLong gives 0 if "paceOfPlay" was never put in the extras.
				if(extras != null && mRound != null) {
					statIntent.putExtra("paceOfPlay", extras.getLong("paceOfPlay"));
					UtilsGolfPad.putRoundToExtras(mRound.build(), statIntent);
				}
				// The overview and fairways screens are started for a result with request code 18,
				// while the par rows use plain startActivity.
				startActivityForResult(statIntent, 18);
			}

		});
		items.add(overviewItem);
		
		Log.d(LOG_TAG, "fillMenuList mSelectedPlayerId="+mSelectedPlayerId);
		// Writing the comparison this way round means a null player id just hides the Clubs row
		// and does not throw.
		if("self".equals(mSelectedPlayerId)) {
			ListItem clubItem = new ListItem(-1, "Clubs", "Woods, Hybrids, Irons, Wedges...", R.drawable.right_arrow, null);
			clubItem.setListener(new SimpleListItemOnClickListener() {

				@Override
				public void onClick() {
					Intent clubIntent = new Intent(getApplicationContext(), StatisticsClubsMenu.class);
					Bundle extras = getIntent().getExtras();
					clubIntent.putExtra("overview", "overview");
					if(extras != null && mRound != null) {
						UtilsGolfPad.putRoundToExtras(mRound.build(), clubIntent);
					}
					startActivity(clubIntent);
				}

			});
			items.add(clubItem);
		}
		
		ListItem fWItem = new ListItem(-1, "Fairways", "Fairways hit, Miss direction...", R.drawable.right_arrow, null);
		fWItem.setListener(new SimpleListItemOnClickListener() {

			@Override
			public void onClick() {
				Intent statIntent = new Intent(getApplicationContext(), Statistics.class);
				Bundle extras = getIntent().getExtras();
				// The extra key "fairways" picks the section in Statistics; the overview row uses
				// "overview" in the same way.
				statIntent.putExtra("fairways", "fairways");
				if(extras != null && mRound != null) {
					UtilsGolfPad.putRoundToExtras(mRound.build(), statIntent);
				}
				startActivityForResult(statIntent, 18);
			}

		});
		items.add(fWItem);

		ListItem scoringItem = new ListItem(-1, "Overall Scoring", "Eagles, Birdies, Pars, Bogeys...", R.drawable.right_arrow, null);
		scoringItem.setListener(new SimpleListItemOnClickListener() {

			@Override
			public void onClick() {
				// All four scoring rows share showParStatistics and differ only in the ParFilter
				// they pass.
				showParStatistics(ParFilter.ALL);
			}
		});
		items.add(scoringItem);
		
		ListItem par3Item = new ListItem(-1, "Par 3 Scoring", "Eagles, Birdies, Pars, Bogeys...", R.drawable.right_arrow, null);
		par3Item.setListener(new SimpleListItemOnClickListener() {

			@Override
			public void onClick() {
				showParStatistics(ParFilter.PAR3);
			}
		});
		items.add(par3Item);
		
		ListItem par4Item = new ListItem(-1, "Par 4 Scoring", "Eagles, Birdies, Pars, Bogeys...", R.drawable.right_arrow, null);
		par4Item.setListener(new SimpleListItemOnClickListener() {

			@Override
			public void onClick() {
				showParStatistics(ParFilter.PAR4);
			}
		});
		items.add(par4Item);
		
		ListItem par5Item = new ListItem(-1, "Par 5 Scoring", "Eagles, Birdies, Pars, Bogeys...", R.drawable.right_arrow, null);
		par5Item.setListener(new SimpleListItemOnClickListener() {

			@Override
			public void onClick() {
				showParStatistics(ParFilter.PAR5);
			}
		});
		items.add(par5Item);
		
 		CustomListViewAdapter adapter = new CustomListViewAdapter(this, R.layout.list, items, true);
 		 		
		listViewHelp.setAdapter(adapter);
		listViewHelp.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Clicks are passed on to the ListItem, which runs the listener set on it above.
				ListItem listItem = (ListItem)parent.getItemAtPosition(position);
				listItem.OnItemClick();
			}
		});
    }

    /**
     * The filter is sent by enum name under "par_filter", for example "PAR4"; a null filter sends
     * no par_filter extra at all. The round and pace of play are forwarded under the same
     * condition as the overview row.
     */
    public void showParStatistics(ParFilter parFilter) {
    	Intent statIntent = new Intent(getApplicationContext(), Statistics.class);
		
		Bundle extras = getIntent().getExtras();
		if(mRound != null && extras != null) {
			statIntent.putExtra("paceOfPlay", extras.getLong("paceOfPlay"));
			UtilsGolfPad.putRoundToExtras(mRound.build(), statIntent);
		}
		
		if(parFilter != null) {
			statIntent.putExtra("par_filter", parFilter.name());
		}
		
		startActivity(statIntent);
    }
    
    public void onButtonBackClick(View view) {
    	// A null view comes from onBackPressed; a real button is disabled so repeated taps do
    	// nothing while the activity finishes.
    	if(view != null) {
    		view.setClickable(false);
    	}
    	finish();
    }
    
    @Override
    public void onBackPressed() {
    	onButtonBackClick(null);
    }
    
    public void onUpgradeClick(View view) {
    	// The tapped view is disabled before Upgrade starts, which assumes a non-null view from
    	// the layout's click binding.
    	view.setClickable(false);
		Intent upgrade = new Intent(this, Upgrade.class);
		startActivity(upgrade);
	}
}
