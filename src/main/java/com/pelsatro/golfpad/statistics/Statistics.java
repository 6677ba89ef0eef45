/*
 * Builds a statistics screen that sets figures from one selected round beside averages over the
 * stored round history. onResume loads the history for the selected course, newest first, and
 * narrows it by a saved interval preference. updateStats then picks sections from the intent
 * extras; each section is a list of StatRow pairs. The current half of each pair accumulates only
 * the selected round, and the average half accumulates every history round that contains the
 * selected player. addSection renders each pair as a row, or as an upgrade bar when the row is
 * premium-only and the user is not premium. The allocate methods read mRounds, so the history must
 * be loaded before updateStats runs.
 */
package com.pelsatro.golfpad.statistics;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.CourseData.HolePlay.FairwayStatus;
import com.pelsatro.golfpad.CourseData.Interval;
import com.pelsatro.golfpad.CourseData.Round;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.RoundContainer;
import com.pelsatro.golfpad.Upgrade;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.Utils.SortOrder;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.stats.CommonStats;
import com.pelsatro.golfpad.stats.HolesStats.AveragePuttsPerGirStat;
import com.pelsatro.golfpad.stats.HolesStats.AveragePuttsStat;
import com.pelsatro.golfpad.stats.HolesStats.FairwaysStat;
import com.pelsatro.golfpad.stats.HolesStats.GirStat;
import com.pelsatro.golfpad.stats.OtherStats.PaceOfPlayStat;
import com.pelsatro.golfpad.stats.OtherStats.ScramblingStat;
import com.pelsatro.golfpad.stats.RoundsStats.AverageScoreStat;
import com.pelsatro.golfpad.stats.RoundsStats.ParsFromSandsStat;
import com.pelsatro.golfpad.stats.RoundsStats.PenaltiesStat;
import com.pelsatro.golfpad.stats.RoundsStats.PuttsStat;
import com.pelsatro.golfpad.stats.RoundsStats.SandsStat;
import com.pelsatro.golfpad.stats.ShotsVsParStats;
import com.pelsatro.golfpad.stats.TotalStats.BackScoreStat;
import com.pelsatro.golfpad.stats.TotalStats.FrontScoreStat;
import com.pelsatro.golfpad.stats.TotalStats.PlayedRoundStat;
import com.pelsatro.golfpad.stats.TotalStats.TotalPointsStablefordStat;
import com.pelsatro.golfpad.stats.TotalStats.TotalScoreStat;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.IStat.CompareResult;
import com.pelsatro.golfpad.stats.common.ParFilter;
import com.pelsatro.golfpad.stats.common.StatUtils;
import com.pelsatro.golfpad.utils.PrefUtil;
import com.pelsatro.golfpad.utils.UtilsGolfPad;
import com.pelsatro.golfpad.watch.WatchService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.widget.TextView;

/**
 * Relies on mRound, mExtras, mSelectedCourseContainerId and mSelectedPlayerId, which are not
 * declared here and so are inherited. mRound is a builder: it is turned into a Round with build()
 * wherever one is needed.
 */
public class Statistics extends StatsBaseActivity {

	public static final String LOG_TAG = "Statistics";
	/**
	 * Colour of the one-pixel divider added under every stat row and blocked row.
	 */
	public static final int HORIZONTAL_LINE_COLOR = Color.rgb(218, 218, 218);

	/**
	 * History rounds after course and interval filtering. Null until the first onResume;
	 * updateStats and the overview allocators read it.
	 */
	private CourseData.RoundList mRounds = null;
	/**
	 * Reset to false on every onResume and set to true in updateStats when a par_filter extra is
	 * present. The header uses it to blank the average label, and addStatisticRow uses it to pick
	 * how averages are formatted.
	 */
	private boolean mIsParSpecificStats;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(LOG_TAG, "OnCreate()");
		// The theme is replaced before super.onCreate and setContentView, so the layout inflates
		// with the light, no-action-bar theme.
		ThemeManager.removeTheme(this);
		setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);
		super.onCreate(savedInstanceState);
		getWindow().getAttributes().format = PixelFormat.RGBA_8888;
		setContentView(R.layout.activity_statistics);

		// Show ads
		UtilsGolfPad.showAdsIfNecessary(this);

		mExtras = getIntent().getExtras();
		// May yield null. In that case there is no current round, and the current column and its
		// header label stay blank.
		mRound = UtilsGolfPad.getRoundFromExtras(mExtras);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Score editing through WatchService is switched off while this screen is in front.
		WatchService.setCanEditScore(false);

		// onUpgradeClick disables the premium button on tap, so it is made clickable again
		// whenever the screen returns.
		makeAllButtonsClickable();

		Log.d(LOG_TAG, "OnResume() 1");

		// Extras are read again on each resume, because updateStats chooses its sections from
		// them.
		mExtras = getIntent().getExtras();

		// Cleared before updateStats, which sets it again only when a par_filter extra is found.
		mIsParSpecificStats = false;

		populateHeader();

		// A null or empty container id is both passed on as null.
		String courseContainerId = null;
		if (mSelectedCourseContainerId != null
				&& mSelectedCourseContainerId.length() > 0) {
			courseContainerId = mSelectedCourseContainerId;
		}
		Log.d(LOG_TAG, "onResume() courseContainerId=" + courseContainerId);
		mRounds = HistoryManager.getInstance(this).getSortedRounds(
				SortOrder.DESC, courseContainerId);
		Log.d(LOG_TAG, "onResume() rounds.getRoundCount()="
				+ mRounds.getRoundCount());

		// When an interval is stored, only rounds inside it feed the averages and the
		// scoring-method checks in the allocators.
		Interval in = (Interval) PrefUtil.getProto(getApplicationContext(),
				"interval", Interval.newBuilder());
		if (in != null) {
			mRounds = Utils.getRoundsForInterval(mRounds, in);
		}

		// The upgrade button is hidden for premium users and shown to everyone else.
		View upgradeButton = findViewById(R.id.buttonPremium);
		upgradeButton
				.setVisibility(UtilsGolfPad.isPremium(getApplicationContext()) ? View.GONE
						: View.VISIBLE);

		// Runs last, because it needs mRounds, mExtras and the reset flag to be in place.
		updateStats();
	}

	/**
	 * Rebuilds the whole list from scratch. removeAllViews comes first so that repeated onResume
	 * calls do not stack duplicate sections.
	 */
	private void updateStats() {

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayoutStatistics);
		linearLayout.removeAllViews();

		// LinkedHashMap keeps insertion order, so "18-hole rounds" is rendered before "9-hole
		// rounds".
		Map<String, List<StatRow>> sectionStats = new LinkedHashMap<String, List<StatRow>>();
		
		// The extras are checked in the order par_filter, overview, fairways, and only the first
		// one present chooses the content. With none of them, or with no extras, the map stays
		// empty and the screen is left blank.
		if (mExtras != null) {
			String par = mExtras.getString("par_filter");
			if (par != null) {
				// Enum valueOf throws IllegalArgumentException if the string is not the exact name
				// of a ParFilter constant.
				ParFilter parFilter = ParFilter.valueOf(par);
				mIsParSpecificStats = true;
				// The section title comes from the filter, and rows built with the same filter
				// restrict their stats by par.
				sectionStats.put(StatUtils.getHeaderName(parFilter), allocateScoringStats(parFilter));
			} else if (mExtras.getString("overview") != null) {
				sectionStats.put("18-hole rounds", allocateOverviewStats());
				sectionStats.put("9-hole rounds", allocateOverviewStatsNine());
			} else if (mExtras.getString("fairways") != null) {
				sectionStats.put("Fairways", allocateFairwaysStats());
			}
		}
		
		//
		// For total stats: Get all stats wanted for current round, and
		// accumulate (can display multiple sets of stats)
		//
		if (mRound != null) {
			// If the selected player is not in the current round, the method returns before any
			// section is added, so the screen stays empty after the earlier removeAllViews.
			Integer playerId = UtilsGolfPad.getPlayerIdByContactId(
					mRound.build(), mSelectedPlayerId);
			if (playerId == null) {
				return;
			}

			RoundContainer rc = new RoundContainer(mRound);
			// Each current stat accumulates exactly this one round, so its value describes the
			// selected round alone.
			CommonStats currentStat = new CommonStats(rc, playerId);

			for (List<StatRow> rowList : sectionStats.values()) {
				for (StatRow statRow : rowList) {
					statRow.current.accumulate(currentStat);
				}
			}
		}

		//
		// For Average stats: Read all rounds and collect stats, and accumulate
		//
		for (Round round : mRounds.getRoundList()) {
			// Rounds in which the selected player cannot be found are skipped and do not affect
			// any average.
			Integer playerId = UtilsGolfPad.getPlayerIdByContactId(round,
					mSelectedPlayerId);

			if (playerId != null) {
				RoundContainer rc = new RoundContainer(round);
				// A fresh CommonStats is built per round, and every average stat in every section
				// is fed each one in turn.
				CommonStats currentStat = new CommonStats(rc, playerId);

				for (List<StatRow> rowList : sectionStats.values()) {
					for (StatRow statRow : rowList) {
						statRow.average.accumulate(currentStat);
					}
				}
			}
		}
		
		// Sections are rendered only after both accumulation passes, because each row shows the
		// final current and average values.
		for (Entry<String, List<StatRow>> p : sectionStats.entrySet()) {
			addSection(p.getKey(), p.getValue());
		}
	}

	/**
	 * Renders one section: a header, then one row per StatRow with alternating shading. Premium
	 * status is read once per section.
	 */
	private void addSection(String subSectionName, List<StatRow> stats) {

		boolean isPremium = UtilsGolfPad.isPremium(getApplicationContext());

		addStatisticRowHeader(subSectionName);

		boolean isBlackRow = false;

		for (StatRow statRow : stats) {

			// Premium-only rows are shown as a blocked row naming the stat, with no values, for
			// non-premium users.
			if (statRow.premiumOnly && !isPremium) {
				addStatisticBlockedRow(isBlackRow, statRow.current.getStatName());
			} else {
				addStatisticRow(isBlackRow, statRow.current, statRow.average);
			}

			// Swap this boolean
			isBlackRow = (!isBlackRow ? true : false);
		}
	}

	/**
	 * One row per FairwayStatus. Only HIT is free; LEFT, RIGHT, SHORT and LONG are premium-only.
	 * Each row gets two separate instances because current and average accumulate different
	 * rounds.
	 */
	private List<StatRow> allocateFairwaysStats() {

		List<StatRow> res = new ArrayList<StatRow>();

		res.add(new StatRow(new FairwaysStat(FairwayStatus.HIT),
				new FairwaysStat(FairwayStatus.HIT), false));
		res.add(new StatRow(new FairwaysStat(FairwayStatus.LEFT),
				new FairwaysStat(FairwayStatus.LEFT), true));
		res.add(new StatRow(new FairwaysStat(FairwayStatus.RIGHT),
				new FairwaysStat(FairwayStatus.RIGHT), true));
		res.add(new StatRow(new FairwaysStat(FairwayStatus.SHORT),
				new FairwaysStat(FairwayStatus.SHORT), true));
		res.add(new StatRow(new FairwaysStat(FairwayStatus.LONG),
				new FairwaysStat(FairwayStatus.LONG), true));

		return res;
	}

	/**
	 * Rows for the 18-hole section. r is the built current round or null, and with mRounds it
	 * decides which scoring-method rows exist. A scoring-method row appears only when
	 * Utils.hasRoundsWithScoringMethod reports a match. The first argument is true for the current
	 * instance and false for the average one, except for PlayedRoundStat and PaceOfPlayStat.
	 */
	private List<StatRow> allocateOverviewStats() {
		List<StatRow> res = new ArrayList<StatRow>();
		Round r = (mRound == null ? null : mRound.build());

		// Free stats
		res.add(new StatRow(new PlayedRoundStat(false), new PlayedRoundStat(
				false), false));
		res.add(new StatRow(new TotalScoreStat(true, false, false),
				new TotalScoreStat(false, false, false), false));

		//
		// Premium stats
		//

		if (Utils.hasRoundsWithScoringMethod(mRounds, r, null, true)) {
			// Added only when the check with a null method and true passes; this row is
			// premium-only in this section.
			res.add(new StatRow(new TotalScoreStat(true, false, true),
					new TotalScoreStat(false, false, true), true));
		}

		// Stableford and modified Stableford each get up to two rows. The two checks differ only
		// in their last argument, null or true, matching the last constructor argument false or
		// true.
		if (Utils.hasRoundsWithScoringMethod(mRounds, r,
				Round.ScoringMethod.STABLEFORD, null)) {
			res.add(new StatRow(new TotalPointsStablefordStat(true, false,
					false, false), new TotalPointsStablefordStat(false, false,
					false, false), true));
		}
		if (Utils.hasRoundsWithScoringMethod(mRounds, r,
				Round.ScoringMethod.STABLEFORD, true)) {
			res.add(new StatRow(new TotalPointsStablefordStat(true, false,
					false, true), new TotalPointsStablefordStat(false, false,
					false, true), true));
		}

		if (Utils.hasRoundsWithScoringMethod(mRounds, r,
				Round.ScoringMethod.MODIFIED_STABLEFORD, null)) {
			res.add(new StatRow(new TotalPointsStablefordStat(true, false,
					true, false), new TotalPointsStablefordStat(false, false,
					true, false), true));
		}
		if (Utils.hasRoundsWithScoringMethod(mRounds, r,
				Round.ScoringMethod.MODIFIED_STABLEFORD, true)) {
			res.add(new StatRow(new TotalPointsStablefordStat(true, false,
					true, true), new TotalPointsStablefordStat(false, false,
					true, true), true));
		}

		// Free stats
		res.add(new StatRow(new FrontScoreStat(true), new FrontScoreStat(false),
				false));
		res.add(new StatRow(new BackScoreStat(true), new BackScoreStat(false),
				false));

		// Premium stats for FREE users
		res.add(new StatRow(new PuttsStat(true, false), new PuttsStat(false,
				false), true));
		res.add(new StatRow(new PenaltiesStat(true, false), new PenaltiesStat(
				false, false), true));

		// Free stats
		res.add(new StatRow(new SandsStat(true, false), new SandsStat(false,
				false), false));

		// Premium stats for FREE users
		res.add(new StatRow(new ParsFromSandsStat(true, false),
				new ParsFromSandsStat(false, false), true));

		// Free stats
		res.add(new StatRow(new AverageScoreStat(true, false),
				new AverageScoreStat(false, false), false));
		res.add(new StatRow(new PaceOfPlayStat(false), new PaceOfPlayStat(false),
				false));

		return res;
	}

	/**
	 * Builds the 9-hole section. The second constructor argument, false in allocateOverviewStats,
	 * is true here, and PlayedRoundStat and PaceOfPlayStat take true.
	 */
	private List<StatRow> allocateOverviewStatsNine() {

		List<StatRow> res = new ArrayList<StatRow>();

		Round r = (mRound == null ? null : mRound.build());

		// Free stats
		res.add(new StatRow(new PlayedRoundStat(true), new PlayedRoundStat(true), false));
		res.add(new StatRow(new TotalScoreStat(true, true, false), new TotalScoreStat(false, true, false), false));

		// Unlike the 18-hole section, this extra total score row is free (premiumOnly false)
		// rather than premium-only.
		if (Utils.hasRoundsWithScoringMethod(mRounds, r, null, true)) {
			res.add(new StatRow(new TotalScoreStat(true, true, true), new TotalScoreStat(false, true, true), false));
		}

		//
		// Premium stats
		//

		if (Utils.hasRoundsWithScoringMethod(mRounds, r, Round.ScoringMethod.STABLEFORD, null)) {
			res.add(new StatRow(new TotalPointsStablefordStat(true, true, false, false), new TotalPointsStablefordStat(false, true, false, false), true));
		}
		if (Utils.hasRoundsWithScoringMethod(mRounds, r, Round.ScoringMethod.STABLEFORD, true)) {
			res.add(new StatRow(new TotalPointsStablefordStat(true, true, false, true), new TotalPointsStablefordStat(false, true, false, true), true));
		}

		if (Utils.hasRoundsWithScoringMethod(mRounds, r, Round.ScoringMethod.MODIFIED_STABLEFORD, null)) {
			res.add(new StatRow(new TotalPointsStablefordStat(true, true, true, false), new TotalPointsStablefordStat(false, true, true, false), true));
		}
		if (Utils.hasRoundsWithScoringMethod(mRounds, r, Round.ScoringMethod.MODIFIED_STABLEFORD, true)) {
			res.add(new StatRow(new TotalPointsStablefordStat(true, true, true, true), new TotalPointsStablefordStat(false, true, true, true), true));
		}

		// Premium stats for FREE users
		res.add(new StatRow(new PuttsStat(true, true), new PuttsStat(false, true), true));
		res.add(new StatRow(new PenaltiesStat(true, true), new PenaltiesStat(false, true), true));
		
		// Free stats
		res.add(new StatRow(new SandsStat(true, true), new SandsStat(false, true), false));

		// Premium stats for FREE users
		res.add(new StatRow(new ParsFromSandsStat(true, true), new ParsFromSandsStat(false, true), true));

		// Free stats
		res.add(new StatRow(new AverageScoreStat(true, true), new AverageScoreStat(false, true), false));
		// The last row, as in the 18-hole section, is free; PaceOfPlayStat gets the same argument
		// for both halves.
		res.add(new StatRow(new PaceOfPlayStat(true), new PaceOfPlayStat(true), false));

		return res;
	}

	/**
	 * Score-distribution rows for one par filter. With ParFilter.ALL the first eight rows are
	 * free; with any other filter all ten are premium-only.
	 */
	private List<StatRow> allocateScoringStats(ParFilter parFilter) {

		boolean premiumOnly = (parFilter == ParFilter.ALL ? false : true);

		List<StatRow> res = new ArrayList<StatRow>();
		
		// The factory is called twice per row, so the current and average halves are distinct
		// objects.
		res.add(new StatRow(ShotsVsParStats.getEaglesOrBetter(parFilter), ShotsVsParStats.getEaglesOrBetter(parFilter), premiumOnly));
		res.add(new StatRow(ShotsVsParStats.getBirdie(parFilter), ShotsVsParStats.getBirdie(parFilter), premiumOnly));
		res.add(new StatRow(ShotsVsParStats.getPars(parFilter), ShotsVsParStats.getPars(parFilter), premiumOnly));
		res.add(new StatRow(ShotsVsParStats.getBogeys(parFilter), ShotsVsParStats.getBogeys(parFilter), premiumOnly));
		res.add(new StatRow(ShotsVsParStats.getDoubles(parFilter), ShotsVsParStats.getDoubles(parFilter), premiumOnly));
		res.add(new StatRow(ShotsVsParStats.getTriplesOrWorse(parFilter), ShotsVsParStats.getTriplesOrWorse(parFilter), premiumOnly));

		res.add(new StatRow(new AveragePuttsStat(parFilter), new AveragePuttsStat(parFilter), premiumOnly));
		res.add(new StatRow(new GirStat(parFilter), new GirStat(parFilter), premiumOnly));
		res.add(new StatRow(new AveragePuttsPerGirStat(parFilter), new AveragePuttsPerGirStat(parFilter), true)); // Always premium
		res.add(new StatRow(new ScramblingStat(parFilter), new ScramblingStat(parFilter), true)); // Always premium

		return res;
	}

	/**
	 * A pair of stats with the same definition. current is fed only the selected round and average
	 * is fed the history; premiumOnly chooses a blocked row for non-premium users.
	 */
	public static class StatRow {
		public IStat current;
		public IStat average;
		public boolean premiumOnly = false;

		public StatRow(IStat current, IStat average, boolean premiumOnly) {
			this.current = current;
			this.average = average;
			this.premiumOnly = premiumOnly;
		}
	}

	private void makeAllButtonsClickable() {
		findViewById(R.id.buttonPremium).setClickable(true);
	}

	/**
	 * Appends one row inflated from the dark or light layout. It holds three text views weighted
	 * 2.9, 3.8 and 3.3: label, current value and average value. A one-pixel divider follows the
	 * row.
	 */
	public void addStatisticRow(boolean isBlackRow, IStat currentStat,
			IStat averageStat) {
		int tableLayout = (isBlackRow ? R.layout.stats_row_dark
				: R.layout.stats_row_light);

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayoutStatistics);
		LinearLayout linearLayouttableRow = (LinearLayout) getLayoutInflater()
				.inflate(tableLayout, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout.setLayoutParams(layoutParams);

		final TextView textViewStatLabel = new TextView(this);

		textViewStatLabel.setTextAppearance(this, R.style.statLabelStyle);
		textViewStatLabel.setText(currentStat.getStatName()); // Set STAT NAME
		textViewStatLabel.setPadding(0, 10, 0, 10);
		LinearLayout.LayoutParams textViewLayoutParamsStatName = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 2.9f);
		linearLayouttableRow.addView(textViewStatLabel,
				textViewLayoutParamsStatName);

		// The current view is always added, even when left empty, so the average value stays in
		// the third column.
		final TextView textViewCurrentRound = new TextView(this);

		// Skip 'current' if we have no current round selected
		if (mRound != null) {
			textViewCurrentRound.setTextAppearance(this, R.style.statValueStyle);
			// Colour is set from comparing current with average before the text is set. Stats that
			// are not available show "N/A".
			compareAndSetColor(textViewCurrentRound, currentStat, averageStat);
			textViewCurrentRound.setText(currentStat.isAvailable() ? currentStat
					.getValue(false) : "N/A"); // Set STAT VALUE
			textViewCurrentRound.setGravity(Gravity.CENTER_HORIZONTAL);
		}
		LinearLayout.LayoutParams textViewLayoutParamsCurrent = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 3.8f);
		linearLayouttableRow.addView(textViewCurrentRound,
				textViewLayoutParamsCurrent);

		final TextView textViewAVGRound = new TextView(this);

		textViewAVGRound.setTextAppearance(this, R.style.statValueStyle);
		String str;

		// Averages use getValue(false) only when there is no current round and the par-specific
		// section is shown; every other case uses getValue(true).
		if (mRound == null && mIsParSpecificStats) {
			str = averageStat.isAvailable() ? averageStat.getValue(false)
					: "N/A";
		} else {
			str = averageStat.isAvailable() ? averageStat.getValue(true)
					: "N/A";
		}
		textViewAVGRound.setText(str);
		textViewAVGRound.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams textViewLayoutParamsAvg = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 3.3f);
		linearLayouttableRow.addView(textViewAVGRound,
				textViewLayoutParamsAvg);

		linearLayout.addView(linearLayouttableRow);

		LinearLayout hl = new LinearLayout(this);
		LinearLayout.LayoutParams hlLayoutParameters = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A height of 1 overrides WRAP_CONTENT, so the divider is a one-pixel line in
		// HORIZONTAL_LINE_COLOR.
		hlLayoutParameters.height = 1; // 1 - slim line
		hl.setLayoutParams(hlLayoutParameters);
		hl.setBackgroundColor(HORIZONTAL_LINE_COLOR);
		linearLayout.addView(hl);
	}

	/**
	 * Adds the section header row and sets its title.
	 */
	public void addStatisticRowHeader(String statListHeaderValue) {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayoutStatistics);
		LinearLayout linearLayouttableRow = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.stats_row_header, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayouttableRow.setLayoutParams(layoutParams);

		final TextView statsRowHeaderTextView = (TextView) linearLayouttableRow
				.findViewById(R.id.textViewStatLabelHeader); // Set LABEL
		// NAME
		statsRowHeaderTextView.setText(statListHeaderValue); // Set LABEL VALUE

		// With no current round the "current" column label is blanked. For the par-specific
		// section the average label is blanked as well.
		if (mRound == null) {
			((TextView) linearLayouttableRow
					.findViewById(R.id.textViewCurrentLabel)).setText("");
			if (mIsParSpecificStats) {
				((TextView) linearLayouttableRow
						.findViewById(R.id.textViewAverageLabel)).setText("");
			}
		}

		linearLayout.addView(linearLayouttableRow, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

	}

	/**
	 * Appends a row holding the stat name and a tappable premium bar in place of values. Shading
	 * and divider match addStatisticRow, so alternating shading stays consistent.
	 */
	public void addStatisticBlockedRow(boolean isBlackRow, String statName) {
		int tableLayout = (isBlackRow ? R.layout.stats_row_dark
				: R.layout.stats_row_light);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayoutStatistics);
		LinearLayout linearLayouttableRow = (LinearLayout) getLayoutInflater()
				.inflate(tableLayout, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A weight sum of 10 with two weights of 5 splits the row in half between the label and
		// the premium bar.
		linearLayouttableRow.setWeightSum(10);
		linearLayout.setLayoutParams(layoutParams);

		final TextView textViewStatLabel = new TextView(this);

		textViewStatLabel.setTextAppearance(this, R.style.statLabelStyle);
		textViewStatLabel.setText(statName); // Set STAT NAME
		textViewStatLabel.setPadding(0, 10, 0, 10);

		final ImageView premiumImgView = new ImageView(this);

		premiumImgView.setImageResource(R.drawable.premium_bar);
		premiumImgView.setClickable(true);
		premiumImgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The image is disabled before Upgrade starts, to block repeated taps. updateStats
				// rebuilds rows on each resume, so a fresh clickable bar appears on return.
				premiumImgView.setClickable(false);
				Intent myIntent = new Intent(Statistics.this, Upgrade.class);
				startActivity(myIntent);
			}
		});

		LinearLayout.LayoutParams textViewLayoutParamsStatName = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 5.0f);
		linearLayouttableRow.addView(textViewStatLabel,
				textViewLayoutParamsStatName);

		LinearLayout.LayoutParams imgViewLayoutParamsPremium = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 5.0f);
		linearLayouttableRow.addView(premiumImgView,
				imgViewLayoutParamsPremium);

		linearLayout.addView(linearLayouttableRow, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT));

		LinearLayout hl = new LinearLayout(this);
		LinearLayout.LayoutParams hlLayoutParameters = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		hlLayoutParameters.height = 1; // 1 - slim line
		hl.setLayoutParams(hlLayoutParameters);
		hl.setBackgroundColor(HORIZONTAL_LINE_COLOR);
		linearLayout.addView(hl);
	}

	/**
	 * Starts from the base value style, then switches to green for BETTER or red for WORSE. Any
	 * other CompareResult keeps the base style.
	 */
	public void compareAndSetColor(TextView textView, IStat current, IStat average) {
		textView.setTextAppearance(this, R.style.statValueStyle);
		CompareResult cmp = current.isBetterThan(average);
		
		if (cmp == CompareResult.BETTER) {
			textView.setTextAppearance(this, R.style.statValueStyleGreen);
		} else if (cmp == CompareResult.WORSE) {
			textView.setTextAppearance(this, R.style.statValueStyleRed);
		}
	}

	/**
	 * The tapped view is disabled to block repeated taps before finish. v is null when called from
	 * onBackPressed, hence the check.
	 */
	public void onButtonBackClick(View v) {
		if (v != null) {
			v.setClickable(false);
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		onButtonBackClick(null);
	}

	/**
	 * Dereferences v without a null check. The premium button disabled here is made clickable
	 * again by makeAllButtonsClickable in onResume.
	 */
	public void onUpgradeClick(View v) {
		v.setClickable(false);
		Intent myIntent = new Intent(this, Upgrade.class);
		startActivity(myIntent);
	}
}
