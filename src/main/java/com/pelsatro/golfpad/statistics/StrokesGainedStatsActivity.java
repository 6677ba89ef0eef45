/*
 * Builds a strokes-gained table for playerId. Rounds are fetched newest first and optionally
 * narrowed to interval, then fed through one StrokesGainedStatComputer, while currentRound, when
 * set, goes through a second one. Each of the five categories yields one row holding an average
 * value and a current value, each coloured by the stats helper. Non-total rows are locked for
 * non-premium users. StatRowAdapter renders the rows: it hides values on headers and locked rows,
 * and turns a row with no values into a link to the detail screen. onResume rebuilds everything on
 * each visit, so the inherited playerId, interval and currentRound must already be set when it
 * runs.
 */
package com.pelsatro.golfpad.statistics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.round.StrokesGainedDetailActivity;

import com.pelsatro.golfpad.UpgradeActivity;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.computer.ShotStats;
import com.pelsatro.golfpad.stats.club.strokesgained.StrokesGainedStat;
import com.pelsatro.golfpad.stats.club.strokesgained.StrokesGainedStatComputer;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.decorators.StrokesGainedDecorator;
import com.pelsatro.golfpad.utils.Utils;

import internal.golf.app.stats.screens.common.BaseStatsActivity;
import stats.StatRow;
import utils.Logger;
import helpers.ActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrokesGainedStatsActivity extends BaseStatsActivity {

	public class StatRowAdapter extends ArrayAdapter<StatRow> {

		/**
		 * Read once when the adapter is built. A change in premium state shows up only after
		 * onResume builds a new adapter.
		 */
		public boolean premiumUser;
		
		public StatRowAdapter(Activity context, List<StatRow> items) {
			super(StrokesGainedStatsActivity.this, R.layout.stat_row, items);

			this.premiumUser = isPremium();
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A new row is inflated only when no recycled view is given. Otherwise an earlier
			// row's views are reused, and the branches below set each view's visibility for the
			// new item.
			if (view == null) {
				LayoutInflater inflater = getLayoutInflater();

				view = inflater.inflate(R.layout.stat_row, parent, false);
			}
			
			TextView labelView = (TextView) view.findViewById(R.id.rowLabel);
			TextView currentValueView = (TextView) view
					.findViewById(R.id.currentValue);
			TextView avgValueView = (TextView) view.findViewById(R.id.avgValue);
			ImageView arrowView = (ImageView) view.findViewById(R.id.arrowImg);
			
			StatRow statRow = getItem(position);
			
			labelView.setText(statRow.label);
			
			if (statRow.header) {
				view.setBackgroundResource(R.color.stat_row_header);
				currentValueView.setVisibility(View.INVISIBLE);
				avgValueView.setVisibility(View.INVISIBLE);
				arrowView.setVisibility(View.INVISIBLE);

			} else {
				view.setBackgroundColor(Color.TRANSPARENT);

				// Locked rows carry empty strings rather than null, so they skip this branch. In
				// practice only the "Round details" row added in onResume has both values null,
				// and that row gets the arrow and the link to the detail screen.
				if (statRow.currentValue == null && statRow.avgValue == null) {
					arrowView.setVisibility(View.VISIBLE);
					
					view.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent i = new Intent(StrokesGainedStatsActivity.this, StrokesGainedDetailActivity.class);
							startActivity(i);
							
						}
					});
					
				} else {
					arrowView.setVisibility(View.INVISIBLE);
				}
				
				// A premium-only row seen by a non-premium user shows premiumBar in place of both
				// values.
				if (statRow.premiumOnly && !premiumUser) {
					
					currentValueView.setVisibility(View.INVISIBLE);
					avgValueView.setVisibility(View.INVISIBLE);
					
					view.findViewById(R.id.premiumBar).setVisibility(View.VISIBLE);
					
				} else {
					avgValueView.setVisibility(View.VISIBLE);
					avgValueView.setText(statRow.avgValue);
					
					// A rounded rectangle is tinted with avgColor and set as the background of the
					// average value.
					GradientDrawable shape = (GradientDrawable) getResources().getDrawable(
	                        R.drawable.rounded_rectangle);

	                if (shape != null) {
	                    shape.setColor(statRow.avgColor);

	                    avgValueView.setBackgroundDrawable(shape);
	                }
					
					// The current column is filled only when a round is selected, which matches
					// the header label toggled in onResume.
					if (currentRound != null) {
						currentValueView.setVisibility(View.VISIBLE);
						currentValueView.setText(statRow.currentValue);
						
						GradientDrawable shape2 = (GradientDrawable) getResources().getDrawable(
		                        R.drawable.rounded_rectangle);
		                
		                if (shape2 != null) {
		                    shape2.setColor(statRow.currentColor);
		                    
		                    currentValueView.setBackgroundDrawable(shape2);
		                }
					}
				}
			}

			return view;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_strokes_gained);
		
		ActivityHelper.initialize(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		final HistoryManager roundQuery = getHistoryManager();
		final HistoryManager.Options roundsQueryBuilder = new HistoryManager.Options();
		roundsQueryBuilder.setSortOrder(Utils.SortOrder.DESC);
		roundsQueryBuilder.setContactId(playerId);
	    
		List<StatRow> items = new ArrayList<StatRow>();
		
		// Fetches the rounds for playerId, newest first. When an interval is set, the list is then
		// narrowed to it.
		List<RoundContainer> roundSummaries = roundQuery.getRounds(roundsQueryBuilder);
		
        // With no interval, every fetched round counts toward the average.
        if (interval != null) {
            roundSummaries = Utils.getRoundsForInterval(roundSummaries, interval);
        }
		
		if (currentRound == null) {
			findViewById(R.id.textViewCurrentLabel).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.textViewCurrentLabel).setVisibility(View.VISIBLE);
		}

		// This array sets the row order. GAINED_TOTAL must stay last because the check at the end
		// of onResume depends on its position.
		ShotStats.Creator[] sgCategories = {
				ShotStats.GAINED_TEE_SHOTS,
		        ShotStats.GAINED_APPROACH,
		        ShotStats.GAINED_SHORT_GAME,
		        ShotStats.GAINED_PUTTING,
		        ShotStats.GAINED_TOTAL
		};
		
		Map<ShotStats.Creator, IShotStat> myValues = new HashMap<ShotStats.Creator, IShotStat>();
		Map<ShotStats.Creator, IShotStat> currentValues = new HashMap<ShotStats.Creator, IShotStat>();
		
		StrokesGainedStatComputer currentCollection = new StrokesGainedStatComputer();
		StrokesGainedStatComputer myCollection = new StrokesGainedStatComputer();
		
		// Each category creates two separate stat instances, one for each computer, so the average
		// and the current round accumulate independently. The maps let the second loop find both
		// instances by category.
		for (ShotStats.Creator category : sgCategories) {
			IShotStat myStatValue = category.create(null, null);
			IShotStat currentStatValue = category.create(null, null);
			
			myCollection.addStat(myStatValue);
			currentCollection.addStat(currentStatValue);
			
			myValues.put(category, myStatValue);
			currentValues.put(category, currentStatValue);
		}
		
		myCollection.process(roundSummaries, -1, null);
		
		// Without a current round, the current stats stay as created and are never processed.
		if (currentRound != null) {
			currentCollection.process(currentRound, -1, null);
		}

		for (ShotStats.Creator category : sgCategories)  {
			
			boolean isTotals = (category == ShotStats.GAINED_TOTAL);
			
			IShotStat myValue = myValues.get(category);
			IShotStat currentValue = currentValues.get(category);

			StatRow statRow;
			
			// Only the total is shown to non-premium users. Every other category becomes a locked
			// row with empty values, so its computed results are not displayed.
			if (!isTotals && !isPremium()) {
				
				statRow = new StatRow();
				statRow.label = category.getName();
				statRow.currentValue = "";
				statRow.avgValue = "";
				statRow.displayMode = CompareResult.SAME;
				statRow.setLocked(true);
				
			} else {
			
				StrokesGainedDecorator formatter = (StrokesGainedDecorator) category.getDecorator(null);
			
				statRow = new StatRow();
				statRow.label = category.getName();
				// The decorator formats the same stat type in two modes: false for the current
				// round and true for the average.
				statRow.currentValue = formatter.getValue((StrokesGainedStat) currentValue, false);
				statRow.avgValue = formatter.getValue((StrokesGainedStat) myValue, true);
				statRow.displayMode = currentValue.isBetterThan(null);
			
				myValue.isBetterThan(null);
				
				statRow.currentColor = getStatsHelper().getStrokesGainedColor(currentValue, isTotals);
				statRow.avgColor = getStatsHelper().getStrokesGainedColor(myValue, isTotals);
			}

			items.add(statRow);
		}
		
		// This row is appended last and only when a round is selected. Its null values make the
		// adapter treat it as the link row.
		if (currentRound != null) {
			StatRow statRow = new StatRow();
			statRow.label = "Round details";
			statRow.displayMode = CompareResult.SAME;
			statRow.setLocked(false);
			items.add(statRow);
		}
	
		ListView listView = (ListView) findViewById(R.id.listViewStats);
		
		listView.setAdapter(new StatRowAdapter(this, items));

        // A tap on any row by a non-premium user opens the upgrade screen. For premium users, this
        // listener does nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isPremium()) {
                    onUpgradeClick(null);
                }
            }
        });
        
        // With a current round there are six rows, and index 4 is the GAINED_TOTAL row. Without
        // one there are five rows, and index 3 is GAINED_PUTTING; in that case the row is only
        // logged, because the check below fails on currentRound first.
        StatRow statRow = items.get(items.size() - 2);
        
        Logger.info("StrokesGainedStatsActivity", 
        		new StringBuilder("last item=")
        		.append(statRow.label)
        		.append(" val=")
        		.append(statRow.currentValue).toString());
        
        // If the current round's total formats as "N/A", the list is hidden and the error message
        // is shown instead. Testing currentRound first keeps the putting row's value from being
        // compared when no round is selected.
        if (currentRound != null && statRow.currentValue.equals("N/A")) {
        	
        	Logger.info("StrokesGainedStatsActivity", "NO TOTAL FOR CURRENT ROUND!");
        	
        	findViewById(R.id.listViewStats).setVisibility(View.GONE);
        	findViewById(R.id.textViewErrorMessage).setVisibility(View.VISIBLE);
        } else {
        	findViewById(R.id.listViewStats).setVisibility(View.VISIBLE);
        	findViewById(R.id.textViewErrorMessage).setVisibility(View.GONE);
        }
	}
	
	/**
	 * This is also called from the item click listener with a null view. The view argument is not
	 * used.
	 */
	public void onUpgradeClick(View view) {
		startActivity(new Intent(this, UpgradeActivity.class));
	}

	public void onStrokesGainedLinkClick(View view) {
        
        ActivityHelper.openUrl(this, "http://support.vendor.example/support/solutions/folders/6000218850");
    }
	
}
