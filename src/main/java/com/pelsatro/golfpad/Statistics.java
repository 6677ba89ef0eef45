/*
 * Builds a screen comparing one round, passed in the intent extras, with averages over all stored
 * rounds. On every resume the statistics container is emptied and rebuilt. The round is parsed
 * from a serialized byte array, and stats are computed for all holes and separately for par 3, 4
 * and 5. Averages come from the repository's round list. Section headers and rows are then
 * appended in display order, alternating light and dark row templates. The fields extras and
 * currentRoundUncharted are assigned in onResume and read by addComparisonRow, so rows can only be
 * added after they are set.
 */
package com.pelsatro.golfpad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pelsatro.golfpad.billing.BillingManager;
import com.google.protobuf.InvalidProtocolBufferException;

public class Statistics extends Activity {
	
	/**
	 * Intent extras from the latest onResume; null when the activity was started without a round,
	 * in which case comparison rows omit the current-value column.
	 */
	private Bundle extras;
	/**
	 * Set from the parsed round's course through GeoUtil; when true, addComparisonRow skips
	 * green/red coloring and onResume gives several current stats a StatVisualizer presenter.
	 */
	private boolean currentRoundUncharted = false;
	
	/**
	 * Appends a row with only the stat label next to a clickable premium_bar image, each taking
	 * weight 5 of the row's weight sum of 10; no value is displayed.
	 */
	private void addPremiumRow(int template, StatValue statValue) {
		LinearLayout rowStats = (LinearLayout) findViewById(R.id.linearLayoutStatistics);
		LayoutInflater inflater = getLayoutInflater();
		LinearLayout row = (LinearLayout) inflater.inflate(template, null);
		TableRow.LayoutParams layout1 =	new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT);	
		row.setWeightSum(10.0f);
		rowStats.setLayoutParams(layout1);
			
		final TextView labelTextView = new TextView(this);
		labelTextView.setTextAppearance(this, R.style.statLabelStyle);
		labelTextView.setText(statValue.getLabel());
		ImageView premiumBar = new ImageView(this);
	
		premiumBar.setImageResource(R.drawable.premium_bar);
		premiumBar.setClickable(true);
		premiumBar.setOnClickListener(new BarClickListener(this, this));
		LinearLayout.LayoutParams layout2 =	new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 5f);
		row.addView(labelTextView, layout2);

		LinearLayout.LayoutParams layout3 =	new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 5f);
		row.addView(premiumBar, layout3);
			
		TableLayout.LayoutParams layout4 = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT);
		rowStats.addView(row, layout4);
	}
	
	/**
	 * Appends a row of label, current value and average, weighted 2.6 + 3.8 + 3.6 = 10 to fill the
	 * weight sum. Without bUpsideDown, a current value below the average is green and above it is
	 * red; bUpsideDown swaps the two colors. Equal values keep the neutral style.
	 */
	private void addComparisonRow(int template, StatValue statValue, StatValue statValueAverage, boolean bUpsideDown) {
		
		LinearLayout rowStats = (LinearLayout) findViewById(R.id.linearLayoutStatistics);
		LayoutInflater inflater = getLayoutInflater();
		LinearLayout row = (LinearLayout) inflater.inflate(template, null);
		LinearLayout.LayoutParams rowLayout =	new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);	
		row.setWeightSum(10.0f);
		rowStats.setLayoutParams(rowLayout);
			
		final TextView labelTextView = new TextView(this);
		labelTextView.setTextAppearance(this, R.style.statLabelStyle);
		labelTextView.setText(statValue.getLabel());

		final TextView valueTextView = new TextView(this);
		valueTextView.setTextAppearance(this, R.style.statValueStyle);
		valueTextView.setTextAppearance(this, R.style.statValueStyle);

		// Coloring needs a charted course and both raw values other than -1, the value this screen
		// uses for a missing stat. Example: bUpsideDown false, current 4.2 and average 4.5 gives
		// green.
		if(!currentRoundUncharted && statValueAverage.getRawValue() != -1 && statValue.getRawValue() != -1) {
			if(!bUpsideDown) {
				if(statValue.getValue() < statValueAverage.getValue())
					valueTextView.setTextAppearance(this, R.style.statValueStyleGreen);
				else if(statValue.getValue() > statValueAverage.getValue())
						valueTextView.setTextAppearance(this, R.style.statValueStyleRed);
			}
			else {
				if(statValue.getValue() < statValueAverage.getValue()) {
					valueTextView.setTextAppearance(this, R.style.statValueStyleRed);
				}
				else if(statValue.getValue() > statValueAverage.getValue())
					valueTextView.setTextAppearance(this, R.style.statValueStyleGreen);
			}	
		}
		valueTextView.setText(statValue.toString());
				
		final TextView averageValueTextView = new TextView(this);
		averageValueTextView.setTextAppearance(this, R.style.statValueStyle);	
		averageValueTextView.setText(statValueAverage.toString());
			
		
		LinearLayout.LayoutParams layout2 =	new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 2.6f);
		row.addView(labelTextView, layout2);

		LinearLayout.LayoutParams layout3 =	new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 3.8f);
		// With no extras there is no current round, so the value column is left out and the row
		// holds only label and average (weights 2.6 + 3.6).
		if(extras != null)
			row.addView(valueTextView, layout3);
		
		LinearLayout.LayoutParams layout4 =	new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 3.6f);
		row.addView(averageValueTextView, layout4);
			
		rowStats.addView(row);
	}

	/**
	 * Adds the eight scoring rows of one category, alternating light and dark templates. When
	 * restricted, each row shows only the current stat's label with a premium bar, and the
	 * averages are not read. Rows one to three, seven and eight use upside-down coloring (green
	 * when the current value is higher); rows four to six use the normal coloring.
	 */
	private void addScoringRows(RoundStats statsCurrent, RoundStats statsAverage, boolean bRestricted)
	{
		if(!bRestricted) {
			addComparisonRow(R.layout.stats_row_light, statsCurrent.scoringFirst, statsAverage.scoringFirst, true);
			addComparisonRow(R.layout.stats_row_dark, statsCurrent.scoringSecond, statsAverage.scoringSecond, true);
			addComparisonRow(R.layout.stats_row_light, statsCurrent.scoringThird, statsAverage.scoringThird, true);
			addComparisonRow(R.layout.stats_row_dark, statsCurrent.scoringFourth, statsAverage.scoringFourth, false);
			addComparisonRow(R.layout.stats_row_light, statsCurrent.scoringFifth, statsAverage.scoringFifth, false);
			addComparisonRow(R.layout.stats_row_dark, statsCurrent.scoringSixth, statsAverage.scoringSixth, false);
			addComparisonRow(R.layout.stats_row_light, statsCurrent.scoringSeventh, statsAverage.scoringSeventh, true);
			addComparisonRow(R.layout.stats_row_dark, statsCurrent.scoringEighth, statsAverage.scoringEighth, true);
		}
		else {
			addPremiumRow(R.layout.stats_row_light, statsCurrent.scoringFirst);
			addPremiumRow(R.layout.stats_row_dark, statsCurrent.scoringSecond);
			addPremiumRow(R.layout.stats_row_light, statsCurrent.scoringThird);
			addPremiumRow(R.layout.stats_row_dark, statsCurrent.scoringFourth);
			addPremiumRow(R.layout.stats_row_light, statsCurrent.scoringFifth);
			addPremiumRow(R.layout.stats_row_dark, statsCurrent.scoringSixth);
			addPremiumRow(R.layout.stats_row_light, statsCurrent.scoringSeventh);
			addPremiumRow(R.layout.stats_row_dark, statsCurrent.scoringEighth);
		}
	}
	
	/**
	 * Inflates the header template, puts the given title into its label view and appends it to the
	 * statistics container.
	 */
	private void addSectionHeader(String header)
	{
		   LinearLayout rowStats = (LinearLayout) findViewById(R.id.linearLayoutStatistics);
		   LayoutInflater inflater = getLayoutInflater();
		   LinearLayout row = (LinearLayout) inflater.inflate(R.layout.stats_row_header, null);
		      TableRow.LayoutParams layout1 =    new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
		            TableRow.LayoutParams.WRAP_CONTENT); 
		      row.setLayoutParams(layout1);
		         
		      final TextView labelTextView = (TextView)row.findViewById(R.id.textViewStatLabelHeader);
		      labelTextView.setText(header);
		      
		      TableLayout.LayoutParams layout2 = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT,
		            TableLayout.LayoutParams.WRAP_CONTENT);
		   rowStats.addView(row, layout2);
	}
	
	/**
	 * The button is disabled before finishing so further taps while the activity closes do
	 * nothing; onResume enables it again.
	 */
	public void onButtonBackClick(View v) {
		v.setClickable(false);
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Asks for a 32-bit RGBA window format before the content view is set.
		params.format = PixelFormat.RGBA_8888;
        setContentView(R.layout.statistics);
	}
	
	@Override
	public void onDestroy() {
		
		  // Releases the ad view, when the layout has one, before the base class tears the
		  // activity down.
		  AdsViewLayout bannerLayout = (AdsViewLayout) findViewById(R.id.AdsView);

		    if(bannerLayout != null)
		          bannerLayout.destroyAd();	       
		          
		    super.onDestroy();
	}
	
	@Override
	public void onResume()
	{
	    super.onResume();

	    // Re-enables views that click handlers disable when tapped, so they respond again after
	    // returning to this screen.
	    findViewById(R.id.buttonStatisticsBack).setClickable(true);
	    findViewById(R.id.layoutPremiumInfo).setClickable(true);
	    com.flurry.android.e.a();
	    
		LinearLayout rowStats = (LinearLayout) findViewById(R.id.linearLayoutStatistics);
	    // Every resume rebuilds the whole list, so old rows are removed first or they would appear
	    // twice.
	    rowStats.removeAllViews();
	
	   // Empty RoundStats defaults stay in use when there is no current round or no stored round,
	   // so the row code below always has objects to read.
	   RoundStats statsCurrent = new RoundStats();
	   RoundStats statsAverage = new RoundStats();
		
	   RoundStats statsPar3Current = new RoundStats();
	   RoundStats statsPar3Average = new RoundStats();

	   RoundStats statsPar4Current = new RoundStats();
	   RoundStats statsPar4Average = new RoundStats();	   
	   
	   RoundStats statsPar5Current = new RoundStats();
	   RoundStats statsPar5Average = new RoundStats();
	   
	   extras = getIntent().getExtras();

		if(extras != null) {
			
			findViewById(R.id.textViewStatsCurrenLabel).setVisibility(View.VISIBLE);
			
			// protoRound holds a serialized CourseData.Round; if parsing fails the error is only
			// logged and the empty default stats remain.
			byte[] data = extras.getByteArray("protoRound");
			
			try{
			
	 			CourseData.Round round = CourseData.Round.parseFrom(data);
	 			
	 			currentRoundUncharted = GeoUtil.isUncharted(round.getCourse());
	 			
	 			String s = "isCurrentRoundUncharted=" + currentRoundUncharted;
	 			
				// paceOfPlay is handled in milliseconds; the limit below is 7*60*60*1000 =
				// 25,200,000 ms, and -1 later makes addComparisonRow leave the value uncolored.
				long avgPaceC = extras.getLong("paceOfPlay");
				// values above 7 hours are treated as missing
				if(avgPaceC > 7*60*60*1000)
					avgPaceC = -1;
				// A par argument of -1 computes over all holes, while 3, 4 and 5 restrict the
				// stats to holes of that par. The pace is passed as both arguments of setValues.
				statsCurrent = GeoUtil.computeRoundStats(round, -1);
				statsCurrent.paceOfPlay.setValues(avgPaceC, avgPaceC);	   
				statsPar3Current = GeoUtil.computeRoundStats(round, 3);
				statsPar4Current = GeoUtil.computeRoundStats(round, 4);
				statsPar5Current = GeoUtil.computeRoundStats(round, 5);
			}
			catch (InvalidProtocolBufferException e) {
				Log.e("Statistics", "", e);
			}
		}
		else {
			findViewById(R.id.textViewStatsCurrenLabel).setVisibility(View.INVISIBLE);
		}
			
		CourseData.RoundList rounds = RoundRepository.getInstance(this).getRoundList(); 
		// Averages are computed only when at least one round is stored; otherwise the empty
		// defaults are shown.
		if(rounds.getRoundsCount() > 0) {
			statsAverage = GeoUtil.computeAverageStats(rounds, -1);
			statsPar3Average = GeoUtil.computeAverageStats(rounds, 3);
			statsPar4Average = GeoUtil.computeAverageStats(rounds, 4);
			statsPar5Average = GeoUtil.computeAverageStats(rounds, 5);
			
			String s = "average totalPlayedHoles=" + statsAverage.totalPlayedHoles.toString();
		}
		
		// The eight average scoring stats get explicit presenters: the seventh a StatVisualizer,
		// the others a StatPresenter.
		statsAverage.scoringFirst.setPresenter(new StatPresenter());
		statsAverage.scoringSecond.setPresenter(new StatPresenter());
		statsAverage.scoringThird.setPresenter(new StatPresenter());
		statsAverage.scoringFourth.setPresenter(new StatPresenter());
		statsAverage.scoringFifth.setPresenter(new StatPresenter());
		statsAverage.scoringSixth.setPresenter(new StatPresenter());
		statsAverage.scoringSeventh.setPresenter(new StatVisualizer());
		statsAverage.scoringEighth.setPresenter(new StatPresenter());

		// do not visualize score comparison for uncharted courses
		if(currentRoundUncharted) {
			statsCurrent.overviewFirst.setPresenter(new StatVisualizer());
			statsCurrent.overviewSecond.setPresenter(new StatVisualizer());
			statsCurrent.overviewThird.setPresenter(new StatVisualizer());
			statsCurrent.overviewFourth.setPresenter(new StatVisualizer());
			statsCurrent.scoringSeventh.setPresenter(new StatVisualizer());
		}
	
	   // Rows are appended in call order, so the sequence of header and row calls below is the
	   // screen layout; the templates alternate light and dark.
	   addSectionHeader("Overview");
	      
	   addComparisonRow(R.layout.stats_row_light, statsCurrent.overviewFirst, statsAverage.overviewFirst, false);
	   addComparisonRow(R.layout.stats_row_dark, statsCurrent.overviewSecond, statsAverage.overviewSecond, false);
	   addComparisonRow(R.layout.stats_row_light, statsCurrent.overviewThird, statsAverage.overviewThird, false);
	   addComparisonRow(R.layout.stats_row_dark, statsCurrent.overviewFourth, statsAverage.overviewFourth, false);
	   addComparisonRow(R.layout.stats_row_light, statsCurrent.overviewFifth, statsAverage.overviewFifth, false);
	   addComparisonRow(R.layout.stats_row_dark, statsCurrent.paceOfPlay, statsAverage.paceOfPlay, false);
	   
	   addSectionHeader("Overall Scoring");
	   addScoringRows(statsCurrent, statsAverage, false);

	   // Premium status gates only the par 3, 4 and 5 sections; overview and overall scoring
	   // always get full comparison rows.
	   BillingManager billingManager = BillingManager.getInstance((Context) this);
	   
	   addSectionHeader("Par 3 Scoring");
	   addScoringRows(statsPar3Current, statsPar3Average, !billingManager.isPremium());

	   addSectionHeader("Par 4 Scoring");
	   addScoringRows(statsPar4Current, statsPar4Average, !billingManager.isPremium());

	   addSectionHeader("Par 5 Scoring");
	   addScoringRows(statsPar5Current, statsPar5Average, !billingManager.isPremium());
		
	   // The premium info panel is visible only to users who are not premium.
	   findViewById(R.id.layoutPremiumInfo).setVisibility( billingManager.isPremium() ? View.GONE : View.VISIBLE);
    }
	
	/**
	 * Disables the tapped view so a quick second tap does not start Upgrade twice.
	 */
	public void onUpgradeClick(View v) {
		v.setClickable(false);
		Intent intent = new Intent(this, Upgrade.class);
		startActivity(intent);
	}
}
