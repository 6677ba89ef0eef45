/*
 * Shows the distance statistics for one club type, chosen by the "clubType" extra, with a
 * "current" column for the round passed in the extras and an "overall" column built from the saved
 * round history. onResume reloads the extras and the round, then calls fillClubsStats. That method
 * pairs two stat objects per row from allocateStatRows. It feeds the current-side stats through
 * one ClubStatComputer on the round, and the average-side stats through another ClubStatComputer
 * on every history round that passes the course-container and interval filters. Each row then
 * becomes a ListItemStats shown through StatsListViewAdapter.
 */
package com.pelsatro.golfpad.statistics;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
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
import com.pelsatro.golfpad.customviews.ListItemStats;
import com.pelsatro.golfpad.customviews.StatsListViewAdapter;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.statistics.Statistics.StatRow;
import com.pelsatro.golfpad.stats.ClubStatComputer;
import com.pelsatro.golfpad.stats.ClubStats.AverageStat;
import com.pelsatro.golfpad.stats.ClubStats.ClubStat;
import com.pelsatro.golfpad.stats.ClubStats.LongestStat;
import com.pelsatro.golfpad.stats.ClubStats.MedianStat;
import com.pelsatro.golfpad.stats.ClubStats.ShotCountStat;
import com.pelsatro.golfpad.stats.common.IStat.CompareResult;
import com.pelsatro.golfpad.utils.PrefUtil;
import com.pelsatro.golfpad.utils.UtilsGolfPad;
import com.pelsatro.golfpad.watch.WatchService;

import java.util.ArrayList;
import java.util.List;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.TextView;

public class StatisticsClubs extends StatsBaseActivity {
	public static final String LOG_TAG = "StatisticsClubs";
	
	@Override
	public void onResume() {
		super.onResume();
		
		mExtras = getIntent().getExtras();
		mRound = UtilsGolfPad.getRoundFromExtras(mExtras);
		
		// The header and stats are rebuilt on every resume, so a change made on another screen to
		// the selected course container or the interval preference shows up when the user returns
		// here.
		WatchService.setCanEditScore(false);
		populateHeader();
		
		fillClubsStats();
		
		View upgradeToPremium = findViewById(R.id.buttonPremium);
		upgradeToPremium.setVisibility(UtilsGolfPad.isPremium(getApplicationContext()) ? View.GONE : View.VISIBLE);
		
	}
	
	private void fillClubsStats() {
		Log.d(LOG_TAG, "fillClubsStats()");

		boolean isPremium = UtilsGolfPad.isPremium(getApplicationContext());
		
		TextView averageLabel = (TextView)findViewById(R.id.textViewAverageLabel);
		averageLabel.setText("overall");
		averageLabel.setPadding(25, 0, 0, 0);

		
		mExtras = getIntent().getExtras();
		if(mExtras == null) {
			Log.w(LOG_TAG, "Missing extras for StatisticsClubs, will not show stats");
			return;
		}
		
		// Bundle.getInt returns 0 when the key is absent, so a missing extra still reaches
		// valueOf; both a null result and UNKNOWN stop the screen before any list is built.
		int clubTypeInt = mExtras.getInt("clubType");
		ClubType clubType = ClubType.valueOf(clubTypeInt);
		
		if(clubType == null || clubType.equals(ClubType.UNKNOWN)) {
			Log.w(LOG_TAG, "Missing or invalid clubType extra, will not show stats");
			return;
		}
		
		
		TextView clubTitle = (TextView)findViewById(R.id.textViewStatLabelHeader);
		clubTitle.setText(Utils.getFullClubName(clubType));
		
		
		// Each StatRow holds separate current and average instances, so the two computers below
		// accumulate into different objects even though they loop over the same rows.
		List<StatRow> statRows = allocateStatRows();
		
		// Initialize clubStatComputers
 		if(mRound != null) {
			ClubStatComputer currentStatComputer = new ClubStatComputer(clubType);
			for(StatRow row : statRows) {
				currentStatComputer.addStat((ClubStat)row.current);
			}
			CourseContainer courseContainer = CourseContainer.createFromRound(mRound);
			currentStatComputer.process(courseContainer, mRound.getHoleList());
		} else {
			TextView currentLabel = (TextView)findViewById(R.id.textViewCurrentLabel);
			currentLabel.setText("");
		}
 		
 		ClubStatComputer allStatComputer = new ClubStatComputer(clubType);
		for(StatRow row : statRows) {
			allStatComputer.addStat((ClubStat)row.average);
		}

 		
 		
 		// Now loop through all rounds and process them for the clubs
 		String courseContainerId = null;
 		// An empty container id is turned into null, so an empty string and "not set" reach
 		// getSortedRounds as the same value.
 		if(mSelectedCourseContainerId != null && mSelectedCourseContainerId.length() > 0) {
 			courseContainerId = mSelectedCourseContainerId;
 		}
 		RoundList rounds = HistoryManager.getInstance(this).getSortedRounds(Utils.SortOrder.DESC, courseContainerId);
 		
		// The interval is read as a stored proto preference; when it comes back null the round
		// list is used unfiltered.
		Interval interval = (Interval) PrefUtil.getProto(getApplicationContext(), "interval", Interval.newBuilder());
		if(interval != null) {
			rounds = Utils.getRoundsForInterval(rounds, interval);
		}
		
 		for(Round round : rounds.getRoundList()) {
 			List<HolePlay> holes = round.getHoleList();
 			// Rounds without a hole list are skipped, so they add nothing to the overall column.
 			if(holes != null) {
				CourseContainer courseContainer = CourseContainer.createFromRound(round);
 				allStatComputer.process(courseContainer, holes);
 			}
 		}
	 	
 		List<ListItemStats> items = new ArrayList<ListItemStats>();
		for(StatRow row : statRows) {
			String name = ""; 
			String avgVal = "";
			String currVal = "";
 			CompareResult comResult = CompareResult.SAME;

 			// The average stat's name overrides the current one's when both exist, and the
 			// better/worse comparison is made only when both sides are present; otherwise the
 			// result stays SAME.
 			if(row.current != null) {
 				name = row.current.getStatName();
 				currVal = row.current.getValue(false);
 			}

 			if(row.average != null) {
 				name = row.average.getStatName();
 				avgVal = row.average.getValue(true);
 			}
 			
 			if(row.current != null && row.average != null) {
 				comResult = row.current.isBetterThan(row.average);
 			}
 			
 			// The last argument is the premium badge drawable only for premiumOnly rows when the
 			// user is not premium, and -1 otherwise; for example, a non-premium user sees the
 			// badge on Average, Median and Longest but not on shot count.
 			ListItemStats item = new ListItemStats(name, currVal, avgVal, comResult, -1, (!isPremium && row.premiumOnly) ? R.drawable.premium_bar : -1);
 			items.add(item);
		}
 		
 		StatsListViewAdapter adapter = new StatsListViewAdapter(this, R.layout.stats_list_row, items);
 		ListView listViewHelp = (ListView) findViewById(R.id.listViewClubs);
		listViewHelp.setAdapter(adapter);
		// Clicks are passed on to the item's own OnItemClick, so any per-row behaviour lives in
		// ListItemStats.
		listViewHelp.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ListItemStats listItem = (ListItemStats)parent.getItemAtPosition(position);
				listItem.OnItemClick();
			}
			
		});
		
		
	}

	
	/**
	 * Builds four rows in display order: shot count is free, and average, median and longest are
	 * marked premium-only. Every stat uses the user's unit setting.
	 */
	private List<StatRow> allocateStatRows() {
		List<StatRow> statRows = new ArrayList<Statistics.StatRow>();
		Units units = UtilsGolfPad.getUnits(getApplicationContext());
		
		statRows.add(new StatRow(new ShotCountStat(units), new ShotCountStat(units), false));
		statRows.add(new StatRow(new AverageStat(units), new AverageStat(units), true));
		statRows.add(new StatRow(new MedianStat(units), new MedianStat(units), true));
		statRows.add(new StatRow(new LongestStat(units), new LongestStat(units), true));
		
		return statRows;
	}
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
		Log.d(LOG_TAG, "OnCreate()");
    	// The theme is replaced before super.onCreate and setContentView, so the layout is
    	// inflated with the light, no-action-bar theme.
    	ThemeManager.removeTheme(this);
		setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);
		
        super.onCreate(savedInstanceState);
        
        getWindow().getAttributes().format = PixelFormat.RGBA_8888;
		// This uses the same layout as the club menu screen, which supplies the list, labels,
		// premium button and header views looked up by id.
		setContentView(R.layout.activity_statistics_clubs_menu);
		
		UtilsGolfPad.showAdsIfNecessary(this);
    }
    
    public void onButtonBackClick(View view) {
    	// Disabling the tapped view blocks further taps while finish is in progress; the back key
    	// passes null and so skips this step.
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
    	// Unlike onButtonBackClick this needs a non-null view, since it is called only from the
    	// layout's click handler.
    	view.setClickable(false);
		Intent upgrade = new Intent(this, Upgrade.class);
		startActivity(upgrade);
	}
	
    @Override 
    public void onDestroy() {
    	super.onDestroy();
    }

}
