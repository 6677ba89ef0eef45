/*
 * Lists every club type except UNKNOWN and PUTTER that has data, with one average stat for the
 * passed round beside the same stat over the filtered round history. Tapping a row opens
 * StatisticsClubs for that club. Each resume rebuilds the list in fillClubsMenu. It reads the
 * round from the intent extras, gets rounds from HistoryManager filtered by the selected course
 * container and the stored interval, and runs two ClubStatComputers per club. Non-premium users
 * see the club names but no values.
 */
package com.pelsatro.golfpad.statistics;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.pelsatro.golfpad.CourseContainer;
import com.pelsatro.golfpad.CourseData.Club.ClubType;
import com.pelsatro.golfpad.CourseData.HolePlay;
import com.pelsatro.golfpad.CourseData.Interval;
import com.pelsatro.golfpad.CourseData.Round;
import com.pelsatro.golfpad.CourseData.RoundList;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.Units;
import com.pelsatro.golfpad.Upgrade;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.customviews.ListItem.SimpleListItemOnClickListener;
import com.pelsatro.golfpad.customviews.ListItemStats;
import com.pelsatro.golfpad.customviews.StatsListViewAdapter;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.stats.ClubStatComputer;
import com.pelsatro.golfpad.stats.ClubStats.AverageStat;
import com.pelsatro.golfpad.stats.ClubStats.ClubStat;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.IStat.CompareResult;
import com.pelsatro.golfpad.utils.PrefUtil;
import com.pelsatro.golfpad.utils.UtilsGolfPad;
import com.pelsatro.golfpad.watch.WatchService;

import java.util.ArrayList;
import java.util.List;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.TextView;

public class StatisticsClubsMenu extends StatsBaseActivity {
	public static final String LOG_TAG = "StatisticsClubsMenu";
	/**
	 * This private field is assigned from the intent extras in both onResume and fillClubsMenu.
	 */
	private Bundle mExtras;

	@Override
	public void onResume() {
		super.onResume();
		
		WatchService.setCanEditScore(false);
		populateHeader();
		
		// fillClubsMenu reads the extras and the round itself before using them, so the
		// assignments after it do not affect the list built here.
		fillClubsMenu();
		
		View upgradeToPremium = findViewById(R.id.buttonPremium);
		upgradeToPremium.setVisibility(UtilsGolfPad.isPremium(getApplicationContext()) ? View.GONE : View.VISIBLE);
		
		mExtras = getIntent().getExtras();
		mRound = UtilsGolfPad.getRoundFromExtras(mExtras);
	}
	
	private void fillClubsMenu() {
 		List<ListItemStats> items = new ArrayList<ListItemStats>();
 		
 		mExtras = getIntent().getExtras();
 		mRound = UtilsGolfPad.getRoundFromExtras(mExtras);

 		String courseContainerId = null;
 		if(mSelectedCourseContainerId != null && mSelectedCourseContainerId.length() > 0) {
 			courseContainerId = mSelectedCourseContainerId;
 		}
 		// The rounds are fetched and filtered once, then run again through a new computer for each
 		// club inside the loop below.
 		RoundList rounds = HistoryManager.getInstance(this).getSortedRounds(Utils.SortOrder.DESC, courseContainerId);
		Interval interval = (Interval) PrefUtil.getProto(getApplicationContext(), "interval", Interval.newBuilder());
		if(interval != null) {
			rounds = Utils.getRoundsForInterval(rounds, interval);
		}
		
		boolean isPremium = UtilsGolfPad.isPremium(getApplicationContext());
		// Non-premium users get both column labels blanked, matching the empty values given to
		// each item; premium users without a round lose only the "current" label.
		if(!isPremium) {
			TextView currentLabel = (TextView)findViewById(R.id.textViewCurrentLabel);
			currentLabel.setText("");
			TextView averageLabel = (TextView)findViewById(R.id.textViewAverageLabel);
			averageLabel.setText("");
		} else if(mRound == null) {
			TextView currentLabel = (TextView)findViewById(R.id.textViewCurrentLabel);
			currentLabel.setText("");
		}
		
		Units units = UtilsGolfPad.getUnits(getApplicationContext());
 		
 		// Add all clubs that contain data
 		for(final ClubType clubType : ClubType.values()) {
 			if(clubType.equals(ClubType.UNKNOWN) || clubType.equals(ClubType.PUTTER)) {
 				continue;
 			}
 			
 			// When there is no round, currStat is left unprocessed, so whether the club is listed
 			// depends on allStat alone.
 			final ClubStat currStat = new AverageStat(units);
 			if(mRound != null) {
 				ClubStatComputer currentStatComputer = new ClubStatComputer(clubType).addStat(currStat);
 	 			CourseContainer courseContainer = CourseContainer.createFromRound(mRound);
 	 			currentStatComputer.process(courseContainer, mRound.getHoleList());
 			} 
 			
	 		
 			final ClubStat allStat = new AverageStat(units);
	 		ClubStatComputer allStatComputer = new ClubStatComputer(clubType).addStat(allStat);
	 		for(Round round : rounds.getRoundList()) {
	 			List<HolePlay> holes = round.getHoleList();
	 			if(holes != null) {
					CourseContainer courseContainer = CourseContainer.createFromRound(round);
	 				allStatComputer.process(courseContainer, holes);
	 			}
	 		}
	 		
	 		// A club is left out only when neither the current round nor the history gave its stat
	 		// any data, so the list holds only clubs that were actually used.
	 		if(!currStat.isAvailable() && !allStat.isAvailable()) {
	 			continue;
	 		}
	 		
	 		CompareResult comResult = currStat.isBetterThan(allStat);
	 		
	 		// isBetterThan is always called, but the values are shown only to premium users; the
	 		// right arrow marks the row as leading to detail.
	 		ListItemStats item = new ListItemStats(Utils.getFullClubName(clubType), isPremium ? currStat.getValue(false) : "", isPremium ?allStat.getValue(true) : "", comResult, R.drawable.right_arrow, -1);
	 		
	 		item.setListener(new SimpleListItemOnClickListener() {

				@Override
				public void onClick() {
					// The club type travels as its numeric value under "clubType", which
					// StatisticsClubs reads back with getInt and ClubType.valueOf; the round is
					// attached only when one was passed to this screen, and mRound is read at tap
					// time.
					Intent clubIntent = new Intent(getApplicationContext(), StatisticsClubs.class);
					if(mRound != null) {
				        UtilsGolfPad.putRoundToExtras(mRound.build(), clubIntent);
					}
			        clubIntent.putExtra("clubType", clubType.getNumber());
			        startActivity(clubIntent);
				}

			});
	 		
 			items.add(item);
 		}
 		
 		View noClubsMessage = findViewById(R.id.LinearLayoutNoClubs);
 		// The "no clubs" message appears only when every club type was skipped above.
 		if(items.size() == 0) {
 			noClubsMessage.setVisibility(View.VISIBLE);
 		} else {
 			noClubsMessage.setVisibility(View.GONE);
 		}
 		
 		ListView listViewHelp = (ListView) findViewById(R.id.listViewClubs);
 		// The list's saved state is captured before the adapter is replaced and restored after, so
 		// the scroll position survives the rebuild that runs on each resume.
 		Parcelable state = listViewHelp.onSaveInstanceState();
 		StatsListViewAdapter adapter = new StatsListViewAdapter(this, R.layout.stats_list_row, items);
		listViewHelp.setAdapter(adapter);
		listViewHelp.onRestoreInstanceState(state);
		listViewHelp.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ListItemStats listItem = (ListItemStats)parent.getItemAtPosition(position);
				listItem.OnItemClick();
			}
			
		});
 	}
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(LOG_TAG, "OnCreate()");
    	ThemeManager.removeTheme(this);
		setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);
		
        super.onCreate(savedInstanceState);
        
        getWindow().getAttributes().format = PixelFormat.RGBA_8888;
		setContentView(R.layout.activity_statistics_clubs_menu);
		
		UtilsGolfPad.showAdsIfNecessary(this);
    }
    
    public void onButtonBackClick(View view) {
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
    	view.setClickable(false);
		Intent upgrade = new Intent(this, Upgrade.class);
		startActivity(upgrade);
	}

	
	@Override
    public void onDestroy() {
    	super.onDestroy();
    }
	
	/**
	 * The base style is applied first, so a view that was green or red before goes back to neutral
	 * when the result is SAME. Only BETTER and WORSE change the colour.
	 */
	public void compareAndSetColor(TextView textView, IStat currentStat, IStat averageStat) {
		textView.setTextAppearance(this, R.style.statValueStyle);

 		CompareResult comResult = currentStat.isBetterThan(averageStat);
 		if(comResult == CompareResult.BETTER) {
 			textView.setTextAppearance(this, R.style.statValueStyleGreen);
 		} else if (comResult == CompareResult.WORSE) {
 			textView.setTextAppearance(this, R.style.statValueStyleRed);
 		}

	}
}
