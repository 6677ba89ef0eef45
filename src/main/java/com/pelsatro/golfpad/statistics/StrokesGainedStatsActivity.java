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

import d.a.a.a.LogMessageBuilder;
import internal.golf.app.stats.screens.common.BaseStatsActivity;
import d.b.a.c2.m.a.StatRow;
import d.b.a.d2.a.i.ShotStatValue;
import d.b.a.d2.a.j.StatCollection;
import d.b.a.d2.a.j.StatMetric;
import d.b.a.d2.a.k.StatCollectionImpl;
import d.b.a.d2.a.k.StatSource;
import d.b.a.d2.b.StatDisplayMode;
import d.b.a.d2.b.StatDisplayValue;
import d.b.a.d2.b.f.StatFormatter;
import d.b.a.e2.Logger;
import d.b.a.e2.IntervalFilter;
import d.b.a.m1.RepositoryProvider;
import d.b.a.m1.RoundQuery;
import d.b.a.p0.PremiumChecker;
import d.b.a.u1.ActivityHelper;
import d.b.a.z1.j.RoundSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrokesGainedStatsActivity extends BaseStatsActivity {

	/**
	 * Renders header rows, locked rows, value rows and the link row. premiumUser is read once,
	 * when the adapter is built. onResume builds a new adapter, so a change in premium status
	 * appears after the next resume.
	 */
	public class StatRowAdapter extends ArrayAdapter<StatRow> {

		public boolean premiumUser;
		
		public StatRowAdapter(Activity context, List<StatRow> items) {
			super(StrokesGainedStatsActivity.this, R.layout.stat_row, items);

			PremiumChecker premiumChecker = PremiumChecker.from(context.getApplicationContext());
			this.premiumUser = premiumChecker.isPremium();
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A new row view is inflated only when no recycled view is passed in.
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

				// Only rows whose two values are both null get the arrow and the detail link. The
				// "Round details" row built in onResume is one of these. Locked rows carry empty
				// strings, so they never qualify.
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
				
				// Locked rows hide both values and show the premium bar instead.
				if (statRow.premiumOnly && !premiumUser) {
					
					currentValueView.setVisibility(View.INVISIBLE);
					avgValueView.setVisibility(View.INVISIBLE);
					
					view.findViewById(R.id.premiumBar).setVisibility(View.VISIBLE);
					
				} else {
					avgValueView.setVisibility(View.VISIBLE);
					avgValueView.setText(statRow.avgValue);
					
					GradientDrawable shape = (GradientDrawable) getResources().getDrawable(
	                        R.drawable.rounded_rectangle);

	                if (shape != null) {
	                    shape.setColor(statRow.avgColor);

	                    avgValueView.setBackgroundDrawable(shape);
	                }
					
					// The current-round column is filled only while a current round is set. This
					// matches the column label that onResume shows or hides.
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

	/**
	 * Everything is recomputed on each resume, so new rounds, a changed interval and the current
	 * premium status are all reflected.
	 */
	@Override
	public void onResume() {
		super.onResume();

		final RoundQuery roundQuery = RepositoryProvider.getRoundQuery(getApplicationContext());
		final RoundQuery.RoundQueryBuilder roundsQueryBuilder = new RoundQuery.RoundQueryBuilder();
		roundsQueryBuilder.sortOrder = IntervalFilter.SortOrder.DESC;
		roundsQueryBuilder.userId = userId;
	    
		List<StatRow> items = new ArrayList<StatRow>();
		
		// Fetches the rounds for userId, newest first. When an interval is set, the list is then
		// narrowed to it.
		List<RoundSummary> roundSummaries = roundQuery.query(roundsQueryBuilder);
		
        if (interval != null) {
            roundSummaries = IntervalFilter.filter(roundSummaries, interval);
        }
		
		if (currentRound == null) {
			findViewById(R.id.textViewCurrentLabel).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.textViewCurrentLabel).setVisibility(View.VISIBLE);
		}

		// Rows appear in the order of this array. GAINED_TOTAL must stay last, because the check
		// after the list is built finds it by position.
		StatMetric[] sgCategories = {
				StatMetric.GAINED_TEE_SHOTS,
		        StatMetric.GAINED_APPROACH,
		        StatMetric.GAINED_SHORT_GAME,
		        StatMetric.GAINED_PUTTING,
		        StatMetric.GAINED_TOTAL
		};
		
		Map<StatMetric, ShotStatValue> myValues = new HashMap<StatMetric, ShotStatValue>();
		Map<StatMetric, ShotStatValue> currentValues = new HashMap<StatMetric, ShotStatValue>();
		
		StatCollection currentCollection = new StatCollectionImpl();
		StatCollection myCollection = new StatCollectionImpl();
		
		// Each category gets two separate value objects. One is fed all the filtered rounds and
		// the other only the current round. The maps keep both reachable by category after
		// collection.
		for (StatMetric category : sgCategories) {
			ShotStatValue myStatValue = category.createValue(null, null);
			ShotStatValue currentStatValue = category.createValue(null, null);
			
			myCollection.values.add(myStatValue);
			currentCollection.values.add(currentStatValue);
			
			myValues.put(category, myStatValue);
			currentValues.put(category, currentStatValue);
		}
		
		myCollection.collectAll(roundSummaries, -1, null);
		
		if (currentRound != null) {
			currentCollection.collect(currentRound, -1, null);
		}

		for (StatMetric category : sgCategories)  {
			
			boolean isTotals = (category == StatMetric.GAINED_TOTAL);
			
			ShotStatValue myValue = myValues.get(category);
			ShotStatValue currentValue = currentValues.get(category);

			StatRow statRow;
			
			// Without premium, only the total is computed. The other categories become locked rows
			// with empty strings.
			if (!isTotals && !PremiumChecker.from(getApplicationContext()).isPremium()) {
				
				statRow = new StatRow();
				statRow.label = category.getLabel();
				statRow.currentValue = "";
				statRow.avgValue = "";
				statRow.displayMode = StatDisplayMode.SAME;
				statRow.setLocked(true);
				
			} else {
			
				StatFormatter formatter = (StatFormatter) category.getFormatter(null);
			
				statRow = new StatRow();
				statRow.label = category.getLabel();
				statRow.currentValue = formatter.format((StatSource) currentValue);
				statRow.avgValue = formatter.format((StatSource) myValue);
				statRow.displayMode = currentValue.calculate((StatDisplayValue) null);
			
				myValue.calculate((StatDisplayValue) null);
				
				statRow.currentColor = ActivityHelper.colorFor(currentValue, isTotals, StrokesGainedStatsActivity.this);
				statRow.avgColor = ActivityHelper.colorFor(myValue, isTotals, StrokesGainedStatsActivity.this);
			}

			items.add(statRow);
		}
		
		// Link row to the detail screen. It has no values, and that is what makes the adapter show
		// the arrow and attach the link.
		if (currentRound != null) {
			StatRow statRow = new StatRow();
			statRow.label = "Round details";
			statRow.displayMode = StatDisplayMode.SAME;
			statRow.setLocked(false);
			items.add(statRow);
		}
	
		ListView listView = (ListView) findViewById(R.id.listViewStats);
		
		listView.setAdapter(new StatRowAdapter(this, items));

        // Any tap by a non-premium user opens the upgrade flow. Premium users get no action from
        // this listener.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PremiumChecker premiumChecker = PremiumChecker.from(getApplicationContext());

                if (!premiumChecker.isPremium()) {
                    onUpgradeClick(null);
                }
            }
        });
        
        // With a current round, the list holds 5 category rows plus "Round details", so index 6 -
        // 2 = 4 is GAINED_TOTAL. Without a current round, this index holds the putting row, which
        // is then used only for the log line.
        StatRow statRow = items.get(items.size() - 2);
        
        Logger.info("StrokesGainedStatsActivity", 
        		LogMessageBuilder.start("last item=")
        		.append(statRow.label)
        		.append(" val=")
        		.append(statRow.currentValue).toString());
        
        // The total row is never locked, so this check applies to every user. If the current
        // round's total formats as "N/A", the whole list is replaced by the error message.
        if (currentRound != null && statRow.currentValue.equals("N/A")) {
        	
        	Logger.info("StrokesGainedStatsActivity", "NO TOTAL FOR CURRENT ROUND!");
        	
        	findViewById(R.id.listViewStats).setVisibility(View.GONE);
        	findViewById(R.id.textViewErrorMessage).setVisibility(View.VISIBLE);
        }
	}
	
	public void onStrokesGainedLinkClick(View view) {
        
        ActivityHelper.openUrl(this, "http://support.vendor.example/support/solutions/folders/6000218850");
    }
	
}
