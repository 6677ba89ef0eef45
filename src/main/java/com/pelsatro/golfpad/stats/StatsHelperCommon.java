/*
 * Builds the data behind the statistics screens for the selected player, interval and course. That
 * data covers category menus, per-round stat rows, club and course lists, strokes-gained tables,
 * hole details, chart series and screen coordinates for shot-dispersion plots. readSettings loads
 * the selection from preferences into the mSelected fields. Most builders then read those fields,
 * often through getRounds, to choose history rounds. The stat-based builders share one order:
 * create stat objects, register them with a RoundStatComputer, ShotStatComputer or
 * StrokesGainedStatComputer, run process or processRounds over the rounds, then read the filled
 * stats into rows or chart points. Results are either returned as row lists or pushed into
 * caller-supplied constructor interfaces.
 */
package com.pelsatro.golfpad.stats;

import com.pelsatro.golfpad.clubr12n.TrueDistance;
import com.pelsatro.golfpad.clubs.ClubUtilsCommon;
import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.location.GeoUtilsCommon;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.FairwayStatus;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Interval;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.stats.chart.ChartData;
import com.pelsatro.golfpad.stats.chart.ChartPoint;
import com.pelsatro.golfpad.stats.club.AccuracyDistribution;
import com.pelsatro.golfpad.stats.club.ApproachDistribution;
import com.pelsatro.golfpad.stats.club.ClubHistoryStatRow;
import com.pelsatro.golfpad.stats.club.ClubListStatRow;
import com.pelsatro.golfpad.stats.club.ClubSimpleStatRow;
import com.pelsatro.golfpad.stats.club.ShotCountStat;
import com.pelsatro.golfpad.stats.club.ShotsByClubStat;
import com.pelsatro.golfpad.stats.club.base.IShotStat;
import com.pelsatro.golfpad.stats.club.base.StrokeFilter;
import com.pelsatro.golfpad.stats.club.computer.IShotComputableStat;
import com.pelsatro.golfpad.stats.club.computer.ShotStatComputer;
import com.pelsatro.golfpad.stats.club.computer.ShotStatCreator;
import com.pelsatro.golfpad.stats.club.computer.ShotStats;
import com.pelsatro.golfpad.stats.club.computer.ShotStatsExt;
import com.pelsatro.golfpad.stats.club.strokesgained.StrokesGainedStat;
import com.pelsatro.golfpad.stats.club.strokesgained.StrokesGainedStatComputer;
import com.pelsatro.golfpad.stats.common.CompareResult;
import com.pelsatro.golfpad.stats.common.HoleFilter;
import com.pelsatro.golfpad.stats.common.IStat;
import com.pelsatro.golfpad.stats.common.StatContext;
import com.pelsatro.golfpad.stats.common.StatUtils;
import com.pelsatro.golfpad.stats.common.decorators.Decorator;
import com.pelsatro.golfpad.stats.common.decorators.StrokesGainedDecorator;
import com.pelsatro.golfpad.stats.course.CourseListStatRow;
import com.pelsatro.golfpad.stats.round.IRoundStat;
import com.pelsatro.golfpad.stats.round.RoundStatRow;
import com.pelsatro.golfpad.stats.round.RoundStatSection;
import com.pelsatro.golfpad.stats.round.StrokesGainedStatRow;
import com.pelsatro.golfpad.stats.round.computer.RoundStatComputer;
import com.pelsatro.golfpad.stats.round.computer.RoundStatContext;
import com.pelsatro.golfpad.stats.round.computer.RoundStatCreator;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseSingletonCommon, whose inherited getters supply preferences, saved history, the live
 * round, clubs, contacts and the shell used below. The only mutable state is the four protected
 * selection fields, which every builder reads through their getters.
 */
public class StatsHelperCommon extends BaseSingletonCommon {

	private static final String LOG_TAG = "StatsHelper";

	// This is what we remember from the previous session
	protected String mSelectedPlayer;
	/**
	 * Time window applied to history rounds by getRounds when includeFilter is set, and by the
	 * builders that call Utils.getRoundsForInterval directly. readSettings replaces a missing
	 * value with LAST_50_ROUNDS, so it is non-null once readSettings has run.
	 */
	protected Interval mSelectedInterval;
	/**
	 * Full id of the course container whose rounds are used, or null for all courses. It is
	 * compared against CourseContainer.getFullId and is cleared together with mSelectedCourseName.
	 */
	protected String mSelectedCourse;
	protected String mSelectedCourseName;

	/**
	 * Runs at setup with forStats false, so a live round is seen even when it is finished in the
	 * tournament edition. An open round on another course therefore still clears the saved course
	 * selection.
	 */
	@Override protected void setupCommon() {
		readSettings(getRoundContainer(false));
	}

	public String getSelectedPlayer() { return mSelectedPlayer; }
	public Interval getSelectedInterval() { return mSelectedInterval; }
	public String getSelectedCourse() { return mSelectedCourse; }
	public String getSelectedCourseName() { return mSelectedCourseName; }

	/**
	 * Returns the live round, or null when none is open. When forStats is true, a finished round
	 * in the tournament edition is also reported as null, so stats screens treat it as if no round
	 * were open.
	 */
	public RoundContainer getRoundContainer(boolean forStats) {
		RoundContainer container = getRoundManager().hasCurrentRound() ? getRoundManager().getCurrentRoundService().getRoundContainer() : null;
		return (forStats && container != null && getPreferencesManager().getIsTournamentEdition() && container.isRoundFinished()) ? null : container;
	}

	public String getSelectedPlayerDisplayName() {
		return getContactHelper().getContactDisplayName(getSelectedContact());
	}

	/**
	 * Looks up the contact by the stored id, which is the literal "self" unless another contact
	 * has been chosen.
	 */
	public Contact getSelectedContact() {
		return getContactManager().readContact(getSelectedPlayer());
	}

	/**
	 * Preset intervals get their fixed name from Utils; custom ranges are formatted by the misc
	 * helper.
	 */
	public String getIntervalDisplayName(Interval interval) {
		if (interval.hasPreset())
			return Utils.getPresetName(interval.getPreset());
		else
			return getMiscHelper().getIntervalName(interval);
	}

	public String getSelectedIntervalDisplayName() {
		return getIntervalDisplayName(getSelectedInterval());
	}

	/**
	 * Same as getSelectedIntervalDisplayName, except that the all-time preset reads "All rounds"
	 * instead of its preset name.
	 */
	public String getSelectedIntervalDisplayNameExt() {
		if (mSelectedInterval.hasPreset() && getSelectedInterval().getPreset() == Interval.Preset.ALL_TIME) {
			return "All rounds";
		}
		return getSelectedIntervalDisplayName();
	}

	/**
	 * A null stored course name means no course filter, and the header then reads "All Courses".
	 */
	public String getSelectedCourseDisplayName() {
		if (getSelectedCourseName() != null) {
			Log.d(LOG_TAG, "populateHeader() course=" + getSelectedCourseName());
			return getSelectedCourseName();
		} else {
			return "All Courses";
		}
	}

	/**
	 * Restores the selection. The contact defaults to "self", and the course name and id default
	 * to null, meaning all courses. The interval gets the one-time reset below, and the course is
	 * dropped if it conflicts with the given live round.
	 */
	public void readSettings(RoundContainer roundContainer) {
		mSelectedPlayer = getPreferencesManager().getString("contactId", "self");
		mSelectedInterval = getInterval();
		// The interval is replaced when it is missing, or when it is ALL_TIME while the
		// resetTo50Rounds flag is still true. The flag defaults to true when absent. Example: a
		// stored ALL_TIME interval with no stored flag becomes LAST_50_ROUNDS.
		if (mSelectedInterval ==  null
			|| (getPreferencesManager().getBoolean("resetTo50Rounds", true) && mSelectedInterval.getPreset() == Interval.Preset.ALL_TIME)
			) {
			mSelectedInterval = Interval.newBuilder().setPreset(Interval.Preset.LAST_50_ROUNDS).build();
			// The new interval is persisted and the flag is written false, so the ALL_TIME reset
			// happens once. An ALL_TIME choice made afterwards survives later reads.
			getPreferencesManager().putProto("interval", mSelectedInterval);
			getPreferencesManager().putBoolean("resetTo50Rounds", false);
		}

		mSelectedCourseName = getPreferencesManager().getString("course_name_statistics", null);
		mSelectedCourse = getPreferencesManager().getString("course_container_id_statistics", null);

		if (roundContainer != null) {
			CourseContainer courseContainer = roundContainer.getOwnerCourseContainer();
			// With a live round, the saved course is dropped when the round's course is uncharted
			// or has a different full id. Stats then cover all courses instead of a course other
			// than the one being played.
			if (mSelectedCourse != null
				&& (courseContainer.isUncharted() || !courseContainer.getFullId().equals(mSelectedCourse))
				) {
				// Only the fields are cleared here; the preference keys keep their old values
				// until something writes them.
				mSelectedCourseName = mSelectedCourse = null;
			}
		}
	}

	/**
	 * Reads the Interval proto stored under "interval", passing a new Interval builder to getProto
	 * as the type to read.
	 */
	public Interval getInterval() {
		return (Interval)getPreferencesManager().getProto("interval", Interval.newBuilder());
	}

	/**
	 * Resets the stored contact preference to "self" when a live round exists and the selected
	 * contact is not among its players. Without a live round, or when "self" is already selected,
	 * nothing happens.
	 */
	public void saveSelectedPlayer(RoundContainer roundContainer) {
		if (roundContainer != null) {
			Log.d(LOG_TAG, "populateHeader() mRoundContainer != null");
			if (getSelectedPlayer().equals("self")) return;

			boolean hasSelectedPlayer = false;
			for (int i = 0; i < roundContainer.getPlayerCount(); i++) {
				PlayerCursor playerCursor = roundContainer.getPlayerCursor(i);
				if (playerCursor.getContact().getContactId().equals(getSelectedPlayer())) {
					hasSelectedPlayer = true;
					break;
				}
			}
			Log.d(LOG_TAG, "populateHeader() hasSelectedPlayer=" + hasSelectedPlayer);
			// Only the preference changes; mSelectedPlayer keeps the old id until readSettings
			// runs again.
			if (!hasSelectedPlayer) {
				getPreferencesManager().putString("contactId", "self");
			}
		}
	}

	/**
	 * Loads history rounds for the course and contact, in the given sort order. Either id may be
	 * null and is handed to HistoryManager.Options as is. The result is narrowed to the selected
	 * interval only when includeFilter is true and an interval exists.
	 */
	public List<RoundContainer> getRounds(String courseId, boolean includeFilter, String contactId, Utils.SortOrder sortOrder) {
		List<RoundContainer> unfilteredRounds = getHistoryManager().getRounds(new HistoryManager.Options().setCourseId(courseId).setContactId(contactId).setSortOrder(sortOrder));
		if (includeFilter && getSelectedInterval() != null)
			return Utils.getRoundsForInterval(unfilteredRounds, getSelectedInterval());
		else
			return unfilteredRounds;
	}

	/**
	 * Ascending order is the default for every overload below.
	 */
	public List<RoundContainer> getRounds(String courseId, boolean includeFilter, String contactId) {
		return getRounds(courseId, includeFilter, contactId, Utils.SortOrder.ASC);
	}

	/**
	 * All contacts and no interval filter; callers that want the interval apply
	 * Utils.getRoundsForInterval themselves.
	 */
	public List<RoundContainer> getRounds(String courseId) {
		return getRounds(courseId, false, null);
	}

	/**
	 * Rounds of the selected course within the selected interval, for any contact, in ascending
	 * order. Each caller then picks the player itself, either by getPlayerIndex or by SELF_INDEX.
	 */
	private List<RoundContainer> getFilteredCourseRounds () {
		return getRounds(getSelectedCourse(), true, null);
	}

	/**
	 * Category menu rows. Each row carries its MainSection value as its id, and the rows appear in
	 * the order added here.
	 */
	public List<SimpleStatRow> makeCategoryRows() {
		ArrayList<SimpleStatRow> items = new ArrayList<SimpleStatRow>();

		items.add(new SimpleStatRow("Overview", "Rounds played, Total score, Front score...", MainSection.OVERVIEW.getValue()));

		// Strokes Gained, Clubs and Courses appear only for "self". Another contact sees six
		// categories and "self" sees nine.
		if (getSelectedPlayer().compareTo("self") == 0) {
			items.add(new SimpleStatRow("Strokes Gained", "In-depth game analysis", MainSection.SGAINED.getValue()));
			items.add(new SimpleStatRow("Clubs", "Woods, Hybrids, Irons, Wedges...", MainSection.CLUBS.getValue()));
			items.add(new SimpleStatRow("Courses", "Course specific statistics", MainSection.COURSES.getValue()));
		}
		items.add(new SimpleStatRow("Fairways", "Fairways hit, Miss direction...", MainSection.FAIRWAYS.getValue()));
		items.add(new SimpleStatRow("Overall Scoring", "Eagles, Birdies, Pars, Bogeys...", MainSection.OVERALL.getValue()));
		items.add(new SimpleStatRow("Par 3 Scoring", "Eagles, Birdies, Pars, Bogeys...", MainSection.PAR_3.getValue()));
		items.add(new SimpleStatRow("Par 4 Scoring", "Eagles, Birdies, Pars, Bogeys...", MainSection.PAR_4.getValue()));
		items.add(new SimpleStatRow("Par 5 Scoring", "Eagles, Birdies, Pars, Bogeys...", MainSection.PAR_5.getValue()));
		return items;
	}

	/**
	 * Fills a round-stat screen through the constructor in three steps. The section builds rows
	 * grouped by header. Every row accumulates the live round, if any, and then the history
	 * rounds. Each group is then emitted as a header followed by value rows or blocked rows.
	 */
	public void makeRoundRows(RoundStatSection section, RoundContainer currentRoundContainer, IRoundStatRowConstructor constructor) {

		// All contacts' rounds for the selected course in ascending order. accumulate later skips
		// rounds in which the selected player did not play.
		List<RoundContainer> rounds = getStatsHelper().getRounds(getSelectedCourse());
		ScoringSettings scoringSettings = getProps().getScoringSettings();

		if (getSelectedInterval() != null) {
			rounds = Utils.getRoundsForInterval(rounds, getSelectedInterval());
		}

		// The section receives the history, the live round, the scoring settings and the GHIN
		// helper's isGaeAllowed flag, and returns rows keyed by header. The output loop below
		// follows that map's iteration order.
		Map<String, List<RoundStatRow<? extends IRoundStat>>> rowMap = section.getStats(rounds, currentRoundContainer, scoringSettings, getGhinHelper().isGaeAllowed());

		// Calculate the value
		if (currentRoundContainer != null) {
			// The live round is accumulated first with currentRound true, so its rows can tell the
			// two sources apart. For that round, accumulate also ignores the excluded-from-stats
			// flag.
			accumulate(section, scoringSettings, rowMap, Collections.singletonList(currentRoundContainer), true);
		}
		accumulate(section, scoringSettings, rowMap, rounds, false);

		boolean isPremium = isPremium();
		for (Map.Entry<String, List<RoundStatRow<? extends IRoundStat>>> entry : rowMap.entrySet()) {
			String header = entry.getKey();
			List<RoundStatRow<? extends IRoundStat>> rowList = entry.getValue();
			constructor.addHeader(header);

			// even alternates with every row and starts at false under each header, so row
			// striping restarts in every group.
			boolean even = false;
			// Computed once per group and passed unchanged to every value row of that group.
			int[] statCreators = getSectionStatCreators(rowList, isPremium);

			for (RoundStatRow<? extends IRoundStat> row : rowList) {
				if (row.isPremiumOnly() && !isPremium)
					constructor.addBlockedRow(row, even);
				else
					constructor.addValueRow(row, even, statCreators);
				even = !even;
			}
		}
	}

	/**
	 * Lists creator ordinals for the group's chartable rows. It skips rows blocked for non-premium
	 * users and rows whose stat index equals that of the previously kept row. Chart rows with stat
	 * indexes 3, 3, 5 give two ordinals. Only consecutive repeats are dropped, so 3, 5, 3 gives
	 * three.
	 */
	private int[] getSectionStatCreators(List<RoundStatRow<? extends IRoundStat>> rows, boolean isPremium) {
		List<Integer> ordinals = new ArrayList<Integer>();

		int lastStatIndex = -1;
		for (RoundStatRow<? extends IRoundStat> row : rows) {
			if (!row.hasChart()) continue;
			if (row.isPremiumOnly() && !isPremium) continue;
			if (row.getStatIndex() == lastStatIndex) continue;
			lastStatIndex = row.getStatIndex();
			ordinals.add(row.getCreator().ordinal());
		}

		// Unboxed into an int array because IRoundStatRowConstructor.addValueRow takes primitive
		// ordinals.
		int[] result = new int[ordinals.size()];
		for (int i = 0; i < ordinals.size(); i++) {
			result[i] = ordinals.get(i);
		}

		return result;
	}

	/**
	 * Feeds each round to every row of every group. The section builds one RoundStatContext per
	 * round, shared by all rows, for the selected player's index in that round.
	 */
	private void accumulate(RoundStatSection section, ScoringSettings scoringSettings, Map<String, List<RoundStatRow<? extends IRoundStat>>> rowMap, List<RoundContainer> roundContainerList, boolean currentRound) {
		for (RoundContainer roundContainer : roundContainerList) {
			Integer playerIndex = roundContainer.getPlayerIndex(getSelectedPlayer());
			if (playerIndex == null) continue;
			// History rounds the player marked as excluded from stats are skipped, while the live
			// round is always counted.
			if (!currentRound && roundContainer.getPlayerRound(playerIndex).getExcludedFromStats()) continue;

			RoundStatContext context = section.getRoundContext(roundContainer, playerIndex, scoringSettings);

			for (List<RoundStatRow<? extends IRoundStat>> rows : rowMap.values()) {
				for (RoundStatRow<? extends IRoundStat> row : rows) {
					row.accumulate(currentRound, context);
				}
			}
		}
	}

	/**
	 * Club list rows: active clubs under "IN YOUR BAG" and retired clubs under "RETIRED CLUBS". A
	 * heading is added only when its group has at least one non-putter club, so an empty group
	 * leaves no trace.
	 */
	public List<ClubListStatRow> makeClubListRows(RoundContainer currentRoundContainer) {
		List<ClubListStatRow> items = new ArrayList<ClubListStatRow>();

		List<RoundContainer> rounds = getStatsHelper().getRounds(getSelectedCourse());
		if (getSelectedInterval() != null) {
			rounds = Utils.getRoundsForInterval(rounds, getSelectedInterval());
		}

		// getSortedClubs(true) feeds the first group and getSortedClubs(false) the second,
		// matching the headings added below.
		List<Club> clubs = getClubHelper().getSortedClubs(true);
		clubs = removePutters(clubs);
		if (clubs.size() != 0) {
			items.add(new ClubListStatRow().setName("IN YOUR BAG").setHeader(true));
			for (ClubListStatRow item : createItemsFromClubs(clubs, rounds, currentRoundContainer)) {
				items.add(item);
			}
		}

		clubs = getClubHelper().getSortedClubs(false);
		clubs = removePutters(clubs);
		if (clubs.size() != 0) {
			items.add(new ClubListStatRow().setName("RETIRED CLUBS").setHeader(true));
			for (ClubListStatRow item : createItemsFromClubs(clubs, rounds, currentRoundContainer)) {
				items.add(item);
			}
		}

		return items;
	}

	/**
	 * Returns a new list without putters, leaving the argument unchanged. Putters never get a row
	 * in the club list.
	 */
	private List<Club> removePutters(List<Club> clubs) {
		List<Club> result = new ArrayList<Club>();
		for (int i = 0; i < clubs.size(); i++) {
			if (clubs.get(i).getType() != Club.ClubType.PUTTER)
				result.add(clubs.get(i));
		}
		return result;
	}

	/**
	 * Computes average distance per club with two separate stat objects. One is filled from the
	 * live round and one from the given rounds, each by its own ShotStatComputer in a single pass
	 * over all clubs. Each row then shows the formatted current and average values and how they
	 * compare.
	 */
	private List<ClubListStatRow> createItemsFromClubs(List<Club> clubs, List<RoundContainer> rounds, RoundContainer currentRoundContainer) {
		List<ClubListStatRow> result = new ArrayList<ClubListStatRow>();

		Units units = getUnits();
		ShotStatCreator statCreator = ShotStatCreator.AVERAGE_DISTANCE;

		ShotStatComputer currentValueComputer = new ShotStatComputer();
		ShotStatComputer composeValueComputer = new ShotStatComputer();

		// These maps tie each club back to its two stat objects once the computers have run.
		Map<Club, IShotStat> currentMap = new HashMap<Club, IShotStat>();
		Map<Club, IShotStat> overallMap = new HashMap<Club, IShotStat>();
		for (Club club : clubs) {
			StrokeFilter filter = new StrokeFilter.ClubStrokeFilter(club);
			IShotStat currentValueStat = statCreator.create(filter, units);
			IShotStat overallValueStat = statCreator.create(filter, units);
			currentValueComputer.addStat(currentValueStat);
			composeValueComputer.addStat(overallValueStat);
			currentMap.put(club, currentValueStat);
			overallMap.put(club, overallValueStat);
		}

		// Calculate the value
		if (currentRoundContainer != null) {
			// Both passes use SELF_INDEX, so club rows describe the round owner whatever contact
			// is selected.
			currentValueComputer.process(currentRoundContainer, RoundContainer.SELF_INDEX);
		}
		composeValueComputer.process(rounds, RoundContainer.SELF_INDEX);

		for (Club club : clubs) {
			Decorator decorator = statCreator.getDecorator(units);
			// Without a live round the comparison stays SAME. With one, the live-round stat is
			// compared against the overall stat for the same club.
			CompareResult currentCompareResult = CompareResult.SAME;
			IShotStat currentValueStat = currentMap.get(club);
			IShotStat overallValueStat = overallMap.get(club);
			if (currentValueStat == null || overallValueStat == null) continue;
			if (currentRoundContainer != null) {
				currentCompareResult = currentValueStat.isBetterThan(overallValueStat);
			}
			result.add(new ClubListStatRow()
				.setClub(club)
				.setCurrent(decorator.getValue(currentValueStat, false))
				.setAverage(decorator.getValue(overallValueStat, true))
				.setCurrentCompareResult(currentCompareResult)
			);
		}

		return result;
	}

	/**
	 * Strokes-gained summary with five categories. Each category is computed over the filtered
	 * history for the average column and over the live round for the current column. A "Round
	 * details" row is appended when a live round exists.
	 */
	public List<ClubListStatRow> makeStrokesGainedRows(RoundContainer currentRoundContainer) {
		List<ClubListStatRow> items = new ArrayList<ClubListStatRow>();

		List<RoundContainer> rounds = getStatsHelper().getRounds(getSelectedCourse());
		if (getSelectedInterval() != null) {
			rounds = Utils.getRoundsForInterval(rounds, getSelectedInterval());
		}

		ShotStatCreator[] statCreators = new ShotStatCreator[] {
			ShotStatCreator.GAINED_TEE_SHOTS,
			ShotStatCreator.GAINED_APPROACH,
			ShotStatCreator.GAINED_SHORT_GAME,
			ShotStatCreator.GAINED_PUTTING,
			ShotStatCreator.GAINED_TOTAL
		};

		Map<ShotStatCreator, IShotStat> localMap = new HashMap<ShotStatCreator, IShotStat>();
		Map<ShotStatCreator, IShotStat> remoteMap = new HashMap<ShotStatCreator, IShotStat>();

		StrokesGainedStatComputer currentValueComputer = new StrokesGainedStatComputer();
		StrokesGainedStatComputer composeValueComputer = new StrokesGainedStatComputer();

		// The bound 5 matches the statCreators array length; both loops depend on it.
		for (int i = 0; i < 5; i++) {
			ShotStatCreator statCreator = statCreators[i];
			// create(null, null): no stroke filter and no units, so each stat covers every stroke
			// of the owner.
			IShotStat composeValueStat = statCreator.create(null, null);
			IShotStat currentValueStat = statCreator.create(null, null);
			composeValueComputer.addStat(composeValueStat);
			currentValueComputer.addStat(currentValueStat);
			remoteMap.put(statCreator, composeValueStat);
			localMap.put(statCreator, currentValueStat);
		}

		// Calculate the value
		composeValueComputer.process(rounds, RoundContainer.SELF_INDEX);
		if (currentRoundContainer != null) {
			currentValueComputer.process(currentRoundContainer, RoundContainer.SELF_INDEX);
		}

		for (int i = 0; i < 5; i++) {
			ShotStatCreator statCreator = statCreators[i];
			// Only GAINED_TOTAL is rated on the round scale and shown to everyone. The four
			// category rows use the smaller scale and are locked for non-premium users.
			boolean roundScale = statCreator == ShotStatCreator.GAINED_TOTAL;
			boolean premiumOnly = !roundScale;
			items.add(createStatItem(statCreator, remoteMap.get(statCreator), localMap.get(statCreator), premiumOnly, roundScale));
		}

		// Added after the five categories so it is always the last row.
		if (currentRoundContainer != null) {
			items.add(createStatItemCurrentRound());
		}

		return items;
	}

	/**
	 * For non-premium users, premium-only categories get the empty locked row. Otherwise both
	 * columns are formatted by the strokes-gained decorator, compared through isBetterThan with no
	 * reference stat, and coloured by getStrokesGainedColor on the chosen scale. stat is the
	 * live-round value and compareStat the history value. Without a live round, stat was created
	 * but never processed.
	 */
	private ClubListStatRow createStatItem(ShotStatCreator statCreator, IShotStat compareStat, IShotStat stat, boolean premiumOnly, boolean roundScale) {
		if (premiumOnly && !isPremium()) return createStatItemPremium(statCreator);

		StrokesGainedDecorator decorator = (StrokesGainedDecorator)statCreator.getDecorator(null);
		return new ClubListStatRow()
			.setName(statCreator.getName())
			.setCurrent(decorator.getValue((StrokesGainedStat)stat, false))
			.setAverage(decorator.getValue((StrokesGainedStat)compareStat, true))
			.setCurrentCompareResult(stat.isBetterThan(null))
			.setOverallCompareResult(compareStat.isBetterThan(null))
			.setCurrentColor(getStrokesGainedColor(stat, roundScale))
			.setOverallColor(getStrokesGainedColor(compareStat, roundScale))
		;
	}

	/**
	 * Locked row: the category name with blank values and SAME comparisons, so the title shows
	 * without numbers.
	 */
	private ClubListStatRow createStatItemPremium(ShotStatCreator statCreator) {
		return new ClubListStatRow()
			.setName(statCreator.getName())
			.setCurrent("")
			.setAverage("")
			.setCurrentCompareResult(CompareResult.SAME)
			.setOverallCompareResult(CompareResult.SAME)
			.setPremiumOnly(true)
		;
	}

	/**
	 * Name-only row with SAME comparisons and no values; the premium flag is explicitly false.
	 */
	private ClubListStatRow createStatItemCurrentRound() {
		return new ClubListStatRow()
			.setName("Round details")
			.setCurrentCompareResult(CompareResult.SAME)
			.setOverallCompareResult(CompareResult.SAME)
			.setPremiumOnly(false)
		;
	}

	/**
	 * Ratings from best to worst. getValue is used directly as an index into the colour table in
	 * getStrokesGainedColor(int), so the values must stay 0 to 7 in this order. Index 8 is used
	 * for penalty strokes in fillHoleDetails.
	 */
	public enum StatRating {
		UNAVAILABLE(0),
		EXCELLENT(1),
		GOOD(2),
		NEUTRAL_GOOD(3),
		NEUTRAL(4),
		NEUTRAL_BAD(5),
		BAD(6),
		HORRIBLE(7);

		private final int mValue;

		StatRating(int value) {
			mValue = value;
		}

		public int getValue() {
			return mValue;
		}
	}

	/**
	 * Two steps: rate the stat against thresholds on the chosen scale, then turn the rating value
	 * into a colour.
	 */
	public int getStrokesGainedColor(IShotStat stat, boolean roundStat) {
		StatRating rating = getStatRating(stat, roundStat);
		return getStrokesGainedColor(rating.getValue());
	}

	/**
	 * Null, unavailable or NaN stats rate UNAVAILABLE. Otherwise the value is tested against
	 * descending, inclusive thresholds. On the smaller scale, 0.5 rates GOOD and exactly -0.2
	 * rates NEUTRAL. On the round scale, 0.5 only reaches NEUTRAL_GOOD.
	 */
	private StatRating getStatRating(IShotStat stat, boolean roundStat) {
		if (stat == null
			|| !stat.isAvailable()
			|| Float.isNaN(stat.getValue().getValue())
			)
			return StatRating.UNAVAILABLE;

		float value = stat.getValue().getValue();
		if (!roundStat) {
			if (value >= 0.8f)
				return StatRating.EXCELLENT;
			if (value >= 0.4f)
				return StatRating.GOOD;
			if (value >= 0.15f)
				return StatRating.NEUTRAL_GOOD;
			if (value >= -0.2f)
				return StatRating.NEUTRAL;
			if (value >= -0.4f)
				return StatRating.NEUTRAL_BAD;
			if (value >= -0.8f)
				return StatRating.BAD;
			return StatRating.HORRIBLE;
		} else {
			// Round-scale thresholds are 2, 1, 0.3, -0.4, -1 and -2. For example, -1.5 fails >= -1
			// and passes >= -2, giving BAD.
			if (value >= 2)
				return StatRating.EXCELLENT;
			if (value >= 1)
				return StatRating.GOOD;
			if (value >= 0.3f)
				return StatRating.NEUTRAL_GOOD;
			if (value >= -0.4f)
				return StatRating.NEUTRAL;
			if (value >= -1)
				return StatRating.NEUTRAL_BAD;
			if (value >= -2)
				return StatRating.BAD;
			return StatRating.HORRIBLE;
		}
	}

	/**
	 * One row per course the selected player has played. Each row is built from all of that
	 * player's rounds on the course with no interval filter. The rows are then sorted in reverse
	 * of CourseListStatRow's natural order.
	 */
	public List<CourseListStatRow> makeCourseListRows() {
		List<CourseContainer> courseContainerList = getHistoryManager().getPlayedCourses(getSelectedPlayer(), null);

		List<CourseListStatRow> items = new ArrayList<CourseListStatRow>();

		ScoringSettings scoringSettings = getProps().getScoringSettings();

		for (CourseContainer courseContainer : courseContainerList) {
			// Copied into a new ArrayList, so the list used below belongs to this loop.
			List<RoundContainer> rounds = new ArrayList<RoundContainer>(getRounds(courseContainer.getFullId(), false, getSelectedPlayer()));
			RoundStatComputer computer = new RoundStatComputer();
			// Scores are treated as nine-hole unless at least one round is a complete 18-hole
			// round. A course played only over nine holes therefore reports nine-hole values.
			boolean nineHole = !has18HoleRounds(rounds);
			StatContext context = new StatContext(nineHole);

			// Each CourseStatValue registers its stat with computer while it is built, so this
			// array must exist before processRounds runs.
			CourseStatValue[] statValues = new CourseStatValue[]{
				new CourseStatValue("Average", RoundStatCreator.TOTAL_SCORE_GROSS, context, computer),
				new CourseStatValue(RoundStatCreator.TOTAL_SCORE_GROSS_BEST, context, computer),
				new CourseStatValue(RoundStatCreator.HARDEST_HOLE, context, computer),
			};

			String[] statStrings = new String[4];

			// Runs even for an empty list. The empty case is skipped just after, before
			// rounds.get(0) would throw.
			computer.processRounds(rounds, RoundContainer.SELF_INDEX, scoringSettings);

			if (rounds.size() == 0) continue;

			statStrings[0] = "Rounds: " + rounds.size();
			for (int i = 0; i < statValues.length; i++) {
				statStrings[i + 1] = getStrValue(statValues[i]);
			}

			// The row keeps the start time of the first round in getRounds' ascending order.
			RoundContainer firstRound = rounds.get(0);
			items.add(new CourseListStatRow(courseContainer.toString(), statStrings, courseContainer.getFullId(), rounds.size(), firstRound.getStartTimestampMs()));
		}

		// reverseOrder uses the rows' compareTo, so the order depends on how CourseListStatRow
		// compares.
		Collections.sort(items, Collections.reverseOrder());

		return items;
	}

	/**
	 * True as soon as one round is both complete and not nine-hole; incomplete 18-hole rounds do
	 * not count.
	 */
	private boolean has18HoleRounds(List<RoundContainer> rounds) {
		for (RoundContainer roundContainer : rounds) {
			ScoringHelper.RoundCompleteStatus roundCompleteStatus = roundContainer.getOwner().getRoundCompleteState();
			if (!roundCompleteStatus.isNineHole && roundCompleteStatus.isComplete)
				return true;
		}
		return false;
	}

	/**
	 * Formats "Name: value", with "N/A" when the stat has no data. Available values are formatted
	 * from the raw float by the creator's decorator.
	 */
	private String getStrValue(CourseStatValue statValue) {
		String name = statValue.getName();
		String value = "N/A";
		if (statValue.getStat().isAvailable()) {

			float floatValue = statValue.getStat().getValue().getValue();
			value = statValue.getCreator().getDecorator().getValue(floatValue);
		}
		return name + ": " + value;
	}

	/**
	 * Counts driving strokes per club over the given rounds, ignoring strokes whose club type is
	 * UNKNOWN. Clubs are listed from most to least used, each with its shot count and its rounded
	 * share of all counted driving shots.
	 */
	public List<ClubListStatRow> makeClubUsageRows(List<RoundContainer> rounds, int par) {
		ShotStatComputer shotStatComputer = new ShotStatComputer();
		StrokeFilter strokeFilter = new StrokeFilter.DrivingStrokeFilter();
		StrokeFilter filter = new StrokeFilter.ExcludeClubTypeStrokeFilter(Club.ClubType.UNKNOWN);
		ShotsByClubStat statistic = new ShotsByClubStat(new StrokeFilter.AndStrokeFilter(strokeFilter, filter));
		shotStatComputer.addStat(statistic);
		// The par argument is handed to HoleNumberFilter as is.
		shotStatComputer.process(rounds, RoundContainer.SELF_INDEX, new HoleFilter.HoleNumberFilter(par));
		List<ShotsByClubStat.ClubHolder> clubs = statistic.getClubs();
		// Sorts the list returned by getClubs in place, in reverse natural order of ClubHolder.
		Collections.sort(clubs, Collections.reverseOrder());
		int total = statistic.getShotsCount();

		List<ClubListStatRow> result = new ArrayList<ClubListStatRow>();
		for (ShotsByClubStat.ClubHolder holder : clubs) {
			ClubUsage usage = new ClubUsage(holder, total);
			result.add(new ClubListStatRow()
				.setClub(usage.getClub())
				.setCurrent("" + usage.getValue())
				.setAverage(usage.getPercents() + "%")
				.setShowArrow(false)
			);
		}

		return result;
	}

	/**
	 * One row per unique hole with average score, average putts and GIR over the given rounds.
	 * Each hole gets its own context and computer, so values never mix between holes.
	 */
	public List<SimpleStatRow> makeHoleListRows(List<RoundContainer> rounds, CourseContainer selectedCourse) {

		List<SimpleStatRow> items = new ArrayList<SimpleStatRow>();

		ScoringSettings scoringSettings = getProps().getScoringSettings();

		for (int i = 0; i < selectedCourse.getUniqueHolesCount(); i++) {
			Hole hole = selectedCourse.getHole(i);

			// StatContext(false): hole values are not computed in nine-hole mode.
			StatContext context = new StatContext(false);
			RoundStatComputer computer = new RoundStatComputer();
			CourseStatValue[] statValues = new CourseStatValue[]{
				new CourseStatValue("Score", RoundStatCreator.AVERAGE_SCORE, context, computer),
				new CourseStatValue("Putts", RoundStatCreator.AVERAGE_PUTTS, context, computer),
				new CourseStatValue(RoundStatCreator.GIR_OVERALL, context, computer),
			};

			// The filter takes the zero-based index i, while the row title shows i + 1.
			HoleFilter holeFilter = new HoleFilter.HoleNumberFilter(i);

			computer.processRounds(rounds, RoundContainer.SELF_INDEX, holeFilter, scoringSettings);

			StringBuilder b = new StringBuilder();
			for (int j = 0; j < statValues.length; j++) {
				CourseStatValue statValue = statValues[j];
				IRoundStat stat = statValue.getStat();
				// Unavailable stats are left out, so a hole without data gets an empty subtitle.
				// Each included stat ends with three spaces as a separator.
				if (stat.isAvailable()) {
					b.append(statValue.getName());
					b.append(": ");
					b.append(statValue.getCreator().getDecorator().getValue(stat, true));
					b.append("   ");
				}
			}
			// The row id is the zero-based hole index.
			items.add(new SimpleStatRow("Hole " + (i + 1) + " Par " + hole.getPar(), b.toString(), i));
		}

		return items;
	}

	/**
	 * Builds the hole details screen in three phases. First, the section builders create stats and
	 * register them with the two computers. Next, both computers run once over the rounds,
	 * restricted to holeNumber. Last, rows are emitted; this must come last because rows read
	 * their stat values when they are added.
	 */
	public void makeHoleDetailsRows(int holeNumber, List<RoundContainer> rounds, IHoleDetailsStatRowConstructor rowConstructor) {

		boolean isPremium = isPremium();

		// Add sections
		Map<String, List<StatRow>> sections = new LinkedHashMap<String, List<StatRow>>();

		RoundStatComputer roundStatComputer = new RoundStatComputer();
		ShotStatComputer shotStatComputer = new ShotStatComputer();
		StatContext context = new StatContext(false);

		addScoringSection(sections, context, roundStatComputer, isPremium);
		// The driving section works out this hole's club usage by itself, and adds nothing when no
		// driving club is found.
		addDrivingSection(sections, roundStatComputer, shotStatComputer, isPremium, holeNumber, rounds);
		addApproachSection(sections, context, roundStatComputer, shotStatComputer, isPremium);
		addShortGameSection(sections, context, roundStatComputer, shotStatComputer, isPremium);


		final HoleFilter.HoleNumberFilter filter = new HoleFilter.HoleNumberFilter(holeNumber);

		ScoringSettings scoringSettings = getProps().getScoringSettings();
		// Both computers must run after every section has registered its stats and before
		// addSections reads them. Stats registered later would stay empty.
		roundStatComputer.processRounds(rounds, RoundContainer.SELF_INDEX, filter, scoringSettings);
		shotStatComputer.process(rounds, RoundContainer.SELF_INDEX, filter);

		// Add rows
		addSections(rowConstructor, sections);
	}

	/**
	 * A section is shown only when at least one of its rows is available. MapRow reports
	 * unavailable and PremiumRow available, so one locked row is enough to show a section while a
	 * map row alone is not. A shown section adds every row, and unavailable value rows skip
	 * themselves. markAdded is called once if anything was shown.
	 */
	private void addSections(IHoleDetailsStatRowConstructor rowConstructor, Map<String, List<StatRow>> sections) {
		boolean addedAny = false;
		for (Map.Entry<String, List<StatRow>> section : sections.entrySet()) {
			boolean addedSection = false;
			for (StatRow row : section.getValue()) {
				if (row.isAvailable()) {
					addedSection = true;
					break;
				}
			}

			if (!addedSection) continue;

			rowConstructor.addHeader(section.getKey());
			for (StatRow row : section.getValue()) {
				row.addRow(rowConstructor);
			}
			addedAny = true;
		}
		if (addedAny) {
			rowConstructor.markAdded();
		}
	}

	/**
	 * Score-distribution, average-score and penalty rows are free. PUTTS, SAND and PARS_FROM_SANDS
	 * are locked for non-premium users.
	 */
	private void addScoringSection(Map<String, List<StatRow>> sections,
		StatContext context, RoundStatComputer computer, boolean isPremium) {
		List<StatRow> list = new ArrayList<StatRow>();
		addRoundStat(RoundStatCreator.AVERAGE_SCORE, context, list, computer, false);
		addRoundStat(RoundStatCreator.EAGLES_OR_BETTER, context, list, computer, false);
		addRoundStat(RoundStatCreator.BIRDIES, context, list, computer, false);
		addRoundStat(RoundStatCreator.PARS, context, list, computer, false);
		addRoundStat(RoundStatCreator.BOGEYS, context, list, computer, false);
		addRoundStat(RoundStatCreator.DOUBLE_BOGEYS, context, list, computer, false);
		addRoundStat(RoundStatCreator.TRIPLES, context, list, computer, false);
		addRoundStat(RoundStatCreator.PUTTS, context, list, computer, !isPremium);
		addRoundStat(RoundStatCreator.PENALTIES, context, list, computer, false);
		addRoundStat(RoundStatCreator.SAND, context, list, computer, !isPremium);
		addRoundStat(RoundStatCreator.PARS_FROM_SANDS, context, list, computer, !isPremium);
		sections.put("scoring", list);
	}

	/**
	 * Compares up to the two most used driving clubs on this hole. With one club, every row shows
	 * a single value built from context2 and strokeFilter2. With two, each row shows the
	 * second-most-used club first and the most used second, matching the ClubUsageRow order.
	 */
	private void addDrivingSection(Map<String, List<StatRow>> sections, RoundStatComputer computer, ShotStatComputer shotStatComputer, boolean isPremium, int holeNumber, List<RoundContainer> rounds) {
		List<StatRow> list;

		List<ClubUsage> clubUsageList = getDrivingClubs(holeNumber, rounds);
		if (clubUsageList.size() == 0)
			return;
		list = new ArrayList<StatRow>();

		Units units = getUnits();

		list.add(new MapRow("Map view", true));

		StatContext context1 = null;
		StatContext context2 = null;
		StrokeFilter strokeFilter1 = null;
		StrokeFilter strokeFilter2 = null;

		// context1 and strokeFilter1 stay null here, which is what makes addTwoValueRoundStat
		// build a single stat.
		if (clubUsageList.size() == 1) {
			ClubUsage usage = clubUsageList.get(0);
			list.add(new ClubUsageRow(usage, null));
			// context1 == null
			context2 = new StatContext(false, new HoleFilter.DrivingClubHoleFilter(usage.getClub()));
			// strokeFilter1 == null
			strokeFilter2 = new StrokeFilter.DrivingClubStrokeFilter(usage.getClub());
		} else {
			ClubUsage usage1 = clubUsageList.get(0);
			ClubUsage usage2 = clubUsageList.get(1);
			// ClubUsageRow receives the second club first, so its first value is the less used
			// club.
			list.add(new ClubUsageRow(usage2, usage1));
			context1 =  new StatContext(false, new HoleFilter.DrivingClubHoleFilter(usage1.getClub()));
			strokeFilter1 = new StrokeFilter.DrivingClubStrokeFilter(usage1.getClub());

			context2 =  new StatContext(false, new HoleFilter.DrivingClubHoleFilter(usage2.getClub()));
			strokeFilter2 = new StrokeFilter.DrivingClubStrokeFilter(usage2.getClub());
		}

		addTwoValueRoundStat("Fairways hit", RoundStatCreator.FAIRWAY_HIT, context1, context2, list, computer, false);
		addTwoValueRoundStat(RoundStatCreator.FAIRWAY_LEFT, context1, context2, list, computer, !isPremium);
		addTwoValueRoundStat(RoundStatCreator.FAIRWAY_RIGHT, context1, context2, list, computer, !isPremium);
		addTwoValueRoundStat(RoundStatCreator.FAIRWAY_SHORT, context1, context2, list, computer, !isPremium);
		addTwoValueRoundStat(RoundStatCreator.FAIRWAY_LONG, context1, context2, list, computer, !isPremium);
		// The club stat decides between one and two values from clubUsageList's size, not from a
		// null filter; both signals agree here.
		addTwoValueClubStat("Average distance", ShotStatCreator.AVERAGE_DISTANCE, clubUsageList, strokeFilter1, strokeFilter2, units, list, shotStatComputer, !isPremium);
		addTwoValueRoundStat(RoundStatCreator.AVERAGE_SCORE, context1, context2, list, computer, !isPremium);
		sections.put("driving", list);
	}

	/**
	 * Counts driving strokes on the hole per club, excluding UNKNOWN types, and sorts them most
	 * used first. It keeps at most two clubs and stops at the first zero count. Shares use the
	 * total of all counted driving shots, so counts 6, 3 and 1 give 60% and 30%.
	 */
	private List<ClubUsage> getDrivingClubs(int holeNumber, List<RoundContainer> rounds) {
		ShotStatComputer shotStatComputer = new ShotStatComputer();
		StrokeFilter.DrivingStrokeFilter filter = new StrokeFilter.DrivingStrokeFilter();
		StrokeFilter filter2 = new StrokeFilter.ExcludeClubTypeStrokeFilter(Club.ClubType.UNKNOWN);
		ShotsByClubStat statistic = new ShotsByClubStat(new StrokeFilter.AndStrokeFilter(filter, filter2));
		shotStatComputer.addStat(statistic);
		shotStatComputer.process(rounds, RoundContainer.SELF_INDEX, new HoleFilter.HoleNumberFilter(holeNumber));
		List<ShotsByClubStat.ClubHolder> clubs = statistic.getClubs();
		Collections.sort(clubs, Collections.reverseOrder());
		int total = statistic.getShotsCount();

		List<ClubUsage> result = new ArrayList<ClubUsage>();
		for (ShotsByClubStat.ClubHolder holder : clubs) {
			// Breaking on zero relies on the descending sort, which places every remaining holder
			// at zero too.
			if (holder.getValue() == 0 || result.size() == 2) break;
			result.add(new ClubUsage(holder, total));
		}

		return result;
	}

	/**
	 * Approach rows use ApproachStrokeFilter for shot stats and the plain context for GIR and
	 * green-or-fringe. Distance to green and GIR are free; shot distance and green-or-fringe are
	 * premium.
	 */
	private void addApproachSection(Map<String, List<StatRow>> sections, StatContext context, RoundStatComputer computer, ShotStatComputer shotStatComputer, boolean isPremium) {
		List<StatRow> list = new ArrayList<StatRow>();
		list.add(new MapRow("Map view", false));
		Units units = getUnits();
		StrokeFilter approachFilter = new StrokeFilter.ApproachStrokeFilter();
		addAllClubsStat(ShotStatCreator.DISTANCE_TO_GREEN, approachFilter, units, list, shotStatComputer, false);
		addAllClubsStat("Shot distance", ShotStatCreator.AVERAGE_DISTANCE, approachFilter, units, list, shotStatComputer, !isPremium);
		addRoundStat(RoundStatCreator.GIR_OVERALL, context, list, computer, false);
		addRoundStat(RoundStatCreator.GREEN_OR_FRINGE, context, list, computer, !isPremium);
		sections.put("approach", list);
	}

	/**
	 * The putt-count rows are premium. First putt length is registered with the shot computer only
	 * for premium users; otherwise a locked row takes its place.
	 */
	private void addShortGameSection(Map<String, List<StatRow>> sections, StatContext context, RoundStatComputer computer, ShotStatComputer shotStatComputer, boolean isPremium) {
		List<StatRow> list = new ArrayList<StatRow>();
		addRoundStat(RoundStatCreator.ONE_PUTT, context, list, computer, !isPremium);
		addRoundStat(RoundStatCreator.TWO_PUTTS, context, list, computer, !isPremium);
		addRoundStat(RoundStatCreator.THREE_PUTTS, context, list, computer, !isPremium);
		if (isPremium) {
			Units units = getUnits();
			// FirstPuttFilter limits the distance stat to each hole's first putt.
			IShotStat shotStat = ShotStatCreator.AVERAGE_PUTT_DISTANCE.create(new StrokeFilter.FirstPuttFilter(), units);
			shotStatComputer.addStat(shotStat);
			list.add(new ValueStatRow("First putt length", ShotStatCreator.AVERAGE_PUTT_DISTANCE, shotStat, units));
		} else {
			list.add(new PremiumRow("First putt length"));
		}
		sections.put("short game and putting", list);
	}

	private void addRoundStat(RoundStatCreator statCreator, StatContext context, List<StatRow> list, RoundStatComputer computer, boolean premium) {
		addRoundStat(statCreator.getName(), statCreator, context, list, computer, premium);
	}

	/**
	 * Adds either a locked row, without creating any stat, or a value row. A value row's stat is
	 * created without a ceiling and registered with computer so it is filled when the computer
	 * runs.
	 */
	private void addRoundStat(String name, RoundStatCreator statCreator, StatContext context, List<StatRow> list, RoundStatComputer computer, boolean premium) {
		if (premium) {
			list.add(new PremiumRow(name));
		} else {
			boolean withCeiling = false;
			IRoundStat stat = statCreator.create(context, withCeiling);
			list.add(new ValueStatRow(name, statCreator, stat));
			computer.addStat(stat);
		}
	}

	private void addTwoValueRoundStat(RoundStatCreator statCreator, StatContext context1, StatContext context2, List<StatRow> list, RoundStatComputer computer, boolean premium) {
		addTwoValueRoundStat(statCreator.getName(), statCreator, context1, context2, list, computer, premium);
	}

	/**
	 * With context1 null, only context2's stat is built, registered and shown. Otherwise both are
	 * registered and the row lists context2's value first and context1's second.
	 */
	private void addTwoValueRoundStat(String name, RoundStatCreator statCreator, StatContext context1, StatContext context2, List<StatRow> list,
		RoundStatComputer computer, boolean premium) {
		if (premium) {
			list.add(new PremiumRow(name));
		} else {
			boolean withCeiling = false;
			if (context1 == null) {
				IRoundStat stat = statCreator.create(context2, withCeiling);
				computer.addStat(stat);
				list.add(new ValueStatRow(name, statCreator, stat));
				return;
			}
			IRoundStat stat1 = statCreator.create(context1, withCeiling);
			IRoundStat stat2 = statCreator.create(context2, withCeiling);
			computer.addStat(stat1);
			computer.addStat(stat2);
			list.add(new ValueStatRow(name, statCreator, stat2, stat1));
		}
	}

	/**
	 * Shot-stat counterpart of addTwoValueRoundStat. With a single club only filter2 is used; with
	 * two, filter2's value comes first, in the same order as the round-stat rows.
	 */
	private void addTwoValueClubStat(final String name, final ShotStatCreator statCreator, final List<ClubUsage> clubUsageList, final StrokeFilter filter1, final StrokeFilter filter2,
		final Units units, final List<StatRow> list, final ShotStatComputer computer, boolean premium) {
		if (premium) {
			list.add(new PremiumRow(name));
		} else {
			if (clubUsageList.size() == 1) {
				IShotStat stat = statCreator.create(filter2, units);
				list.add(new ValueStatRow(name, statCreator, stat, units));
				computer.addStat(stat);
				return;
			}
			IShotStat stat1 = statCreator.create(filter1, units);
			IShotStat stat2 = statCreator.create(filter2, units);
			list.add(new ValueStatRow(name, statCreator, stat2, stat1, units));
			computer.addStat(stat1);
			computer.addStat(stat2);
		}
	}

	private void addAllClubsStat(final ShotStatCreator statCreator, final StrokeFilter filter, final Units units, final List<StatRow> list, final ShotStatComputer computer, boolean premium) {
		addAllClubsStat(statCreator.getName(), statCreator, filter, units, list, computer, premium);
	}

	/**
	 * One value over every stroke passing filter, or a locked row; the stat is registered with the
	 * shot computer.
	 */
	private void addAllClubsStat(final String name, final ShotStatCreator statCreator, final StrokeFilter filter, final Units units, final List<StatRow> list, final ShotStatComputer computer, boolean premium) {
		if (premium) {
			list.add(new PremiumRow(name));
		} else {
			IShotStat stat = statCreator.create(filter, units);
			list.add(new ValueStatRow(name, statCreator, stat, units));
			computer.addStat(stat);
		}
	}

	/**
	 * Map placeholder that never counts as available, so it only appears in sections that have
	 * other available rows. The driving flag is passed through to addMapRow.
	 */
	private class MapRow implements StatRow {
		private final String mTitle;
		private final boolean mDriving;
		private MapRow(String title, boolean driving) { mTitle = title; mDriving = driving; }
		@Override public boolean isAvailable() { return false; }
		@Override public void addRow(IHoleDetailsStatRowConstructor rowConstructor) { rowConstructor.addMapRow(mTitle, mDriving); }
	}

	/**
	 * Locked row with only a title; it always counts as available, so it keeps its section
	 * visible.
	 */
	private class PremiumRow implements StatRow {
		private final String mTitle;
		private PremiumRow(String title) { mTitle = title; }
		@Override public boolean isAvailable() { return true; }
		@Override public void addRow(IHoleDetailsStatRowConstructor rowConstructor) { rowConstructor.addPremiumRow(mTitle); }
	}

	/**
	 * One or two stats formatted by their creator's decorator. The shot-stat constructors take
	 * units for the decorator and the round-stat ones do not. mStat2 is null for single-value
	 * rows.
	 */
	private class ValueStatRow implements StatRow {
		private final IStat mStat1;
		private final IStat mStat2;
		private final String mName;
		private final Decorator mDecorator;

		private ValueStatRow(String name, ShotStatCreator statCreator, IShotStat stat, Units units) {
			mDecorator = statCreator.getDecorator(units);
			mName = name;
			mStat1 = stat;
			mStat2 = null;
		}

		private ValueStatRow(String name, ShotStatCreator statCreator, IShotStat stat1, IShotStat stat2, Units units) {
			mDecorator = statCreator.getDecorator(units);
			mName = name;
			mStat1 = stat1;
			mStat2 = stat2;
		}

		private ValueStatRow(String name, RoundStatCreator statCreator, IRoundStat stat) {
			mDecorator = statCreator.getDecorator();
			mName = name;
			mStat1 = stat;
			mStat2 = null;
		}

		private ValueStatRow(String name, RoundStatCreator statCreator, IRoundStat stat1, IRoundStat stat2) {
			mDecorator = statCreator.getDecorator();
			mName = name;
			mStat1 = stat1;
			mStat2 = stat2;
		}

		/**
		 * Available when either stat has data. A row whose first stat is empty but whose second
		 * stat has data still shows, with the first value formatted by the decorator.
		 */
		@Override public boolean isAvailable() {
			if (!mStat1.isAvailable() && (mStat2 == null || !mStat2.isAvailable()))
				return false;
			return true;
		}

		@Override public void addRow(IHoleDetailsStatRowConstructor rowConstructor) {
			// The guard is needed because addSections adds every row of a shown section, available
			// or not. A missing second stat becomes empty text.
			if (!isAvailable()) return;
			String value1 = mDecorator.getValue(mStat1, true);
			String value2 = mStat2 == null  ? "" : mDecorator.getValue(mStat2, true);
			rowConstructor.addValueRow(mName, value1, value2);
		}
	}

	/**
	 * Club-choice row. mClub2 is optional and is passed as null when only one club was used;
	 * availability depends only on mClub1.
	 */
	private class ClubUsageRow implements StatRow {
		private final ClubUsage mClub1;
		private final ClubUsage mClub2;

		public ClubUsageRow(ClubUsage club1, ClubUsage club2) {
			mClub1 = club1;
			mClub2 = club2;
		}

		@Override public boolean isAvailable() { return mClub1 != null; }
		@Override public void addRow(IHoleDetailsStatRowConstructor rowConstructor) {
			rowConstructor.addClubUsageRow("Club choice", getValue(mClub1), mClub2 == null ? null : getValue(mClub2));
		}

		/**
		 * Formats "percent" on one line and "type - details" on the next, or just the type when
		 * details are empty. For example, 7 of 12 shots puts "58%" on the first line.
		 */
		private String getValue(ClubUsage club) {
			String type = ClubUtilsCommon.getTypeName(club.getClub());
			String details = getClubHelper().getDetails(club.getClub());
			String clubName = !details.isEmpty() ? (type + " - " + details) : type;
			String value = club.getPercents() + "%";
			return value + "\n" + clubName;
		}
	}

	/**
	 * A club holder that also keeps the total shot count, so its share can be computed later.
	 */
	public static class ClubUsage extends ShotsByClubStat.ClubHolder {

		private int mTotalShotsCount;

		public ClubUsage(ShotsByClubStat.ClubHolder clubHolder, int totalShotsCount) {
			super(clubHolder.getClub(), clubHolder.getValue());
			mTotalShotsCount = totalShotsCount;
		}

		/**
		 * Rounds half up by adding 0.5 before the int cast truncates. 7 of 12 gives 58.33 + 0.5 =
		 * 58.83, so 58; 1 of 8 gives 12.5 + 0.5 = 13. A zero total divides by zero in float
		 * arithmetic, and the cast turns Infinity into Integer.MAX_VALUE and NaN into 0.
		 */
		public int getPercents() { return (int)(((float)mValue * 100 / mTotalShotsCount) + 0.5); }
	}

	/**
	 * Pairs a round stat with its creator and display name. Building one registers the stat with
	 * the given computer, so it must be created before that computer processes rounds.
	 */
	private class CourseStatValue {
		private final RoundStatCreator mCreator;
		private final String mName;
		private final IRoundStat mStat;

		public CourseStatValue(RoundStatCreator creator, StatContext context, RoundStatComputer computer) {
			this(null, creator, context, computer);
		}

		public CourseStatValue(String name, RoundStatCreator creator, StatContext context, RoundStatComputer computer) {
			mCreator = creator;
			// A null name falls back to the creator's own name.
			mName = name == null ? creator.getName() : name;
			mStat = creator.create(context, false);
			computer.addStat(mStat);
		}

		public RoundStatCreator getCreator() {
			return mCreator;
		}

		public IRoundStat getStat() {
			return mStat;
		}

		public String getName() {
			return mName;
		}
	}

	/**
	 * Row contract for hole details: isAvailable decides whether the row alone makes its section
	 * visible, and addRow writes it to the constructor.
	 */
	private interface StatRow {
		boolean isAvailable();
		void addRow(IHoleDetailsStatRowConstructor rowConstructor);
	}

	/**
	 * Receives hole detail output in section order: a header, then that section's rows. markAdded
	 * is called once at the end if any section was written.
	 */
	public interface IHoleDetailsStatRowConstructor {
		void addHeader(String section);
		void addMapRow(String title, boolean driving);
		void addValueRow(String name, String value1, String value2);
		void addPremiumRow(String name);
		void addClubUsageRow(String title, String value1, String value2);
		void markAdded();
	}

	/**
	 * Picks a chart for a round stat over the selected course and interval. Scoring bands and
	 * fairway directions become stacked charts covering their whole group, whichever member was
	 * requested. Every other stat gets a common chart of per-round values.
	 */
	public void makeRoundChart(RoundStatCreator statCreator, HoleFilter.ParFilter parFilter, IRoundStatChartConstructor chartConstructor) {
		List<RoundContainer> courseRounds = getFilteredCourseRounds();
		ScoringSettings scoringSettings = getProps().getScoringSettings();
		// Without a par filter the chart shows 18-hole and 9-hole rounds separately
		boolean splitNineHole = parFilter == null;
		switch (statCreator) {
			case EAGLES_OR_BETTER:
			case BIRDIES:
			case PARS:
			case BOGEYS:
			case DOUBLE_BOGEYS:
			case TRIPLES: {
				// The range is taken by ordinal: every RoundStatCreator declared from
				// EAGLES_OR_BETTER through TRIPLES becomes one series, so their declaration order
				// matters.
				ChartData chartData = getStackedChartData(RoundStatCreator.EAGLES_OR_BETTER, RoundStatCreator.TRIPLES, courseRounds, parFilter, scoringSettings);
				chartConstructor.createParSpecificChart(StatUtils.getHeaderName(parFilter), chartData);
				break;
			}
			case FAIRWAY_HIT:
			case FAIRWAY_LEFT:
			case FAIRWAY_RIGHT:
			case FAIRWAY_LONG:
			case FAIRWAY_SHORT: {
				// Same ordinal range rule for the fairway group, from FAIRWAY_HIT through
				// FAIRWAY_SHORT.
				ChartData chartData = getStackedChartData(RoundStatCreator.FAIRWAY_HIT, RoundStatCreator.FAIRWAY_SHORT, courseRounds, parFilter, scoringSettings);
				chartConstructor.createFairwaysChart("Fairways", chartData);
				break;
			}
			case FRONT_SCORE:
			case BACK_SCORE:
			case AVERAGE_SCORE:
			case AVERAGE_PUTTS:
			case GIR_OVERALL:
			case PUTTS_PER_GIR:
				// These stats always get a single series, even without a par filter.
				splitNineHole = false;
				// fall through
			default: {
				String name = statCreator.getName();
				// With a par filter, its header name is appended to the title in parentheses.
				String title = parFilter != null ? name + " (" + StatUtils.getHeaderName(parFilter) + ")" : name;
				chartConstructor.createCommonChart(title, getCommonChartData(statCreator, splitNineHole, courseRounds, parFilter, scoringSettings));
				break;
			}
		}
	}

	/**
	 * Builds one series per creator between the two ordinals, inclusive, all formatted by the
	 * first creator's decorator. It then adds one point per round in which the selected player
	 * played and at least one series had data.
	 */
	private ChartData getStackedChartData(RoundStatCreator firstCreator, RoundStatCreator lastCreator, List<RoundContainer> rounds, HoleFilter.ParFilter parFilter, ScoringSettings scoringSettings) {
		int firstOrdinal = firstCreator.ordinal();
		int lastOrdinal = lastCreator.ordinal();
		Decorator decorator = firstCreator.getDecorator();
		// For example, a first ordinal of 4 and a last of 9 give count 6.
		int count = lastOrdinal - firstOrdinal + 1;

		RoundStatCreator[] statCreators = new RoundStatCreator[count];
		String[] dataSeries = new String[count];
		int[] colors = new int[count];
		ChartData chartData = new ChartData(decorator, dataSeries, colors);
		for (int ordinal = firstOrdinal; ordinal <= lastOrdinal; ordinal++) {
			RoundStatCreator statCreator = RoundStatCreator.values()[ordinal];
			int index = ordinal - firstOrdinal;
			statCreators[index] = statCreator;
			dataSeries[index] = statCreator.getName();
			colors[index] = getRoundStatColor(statCreator);
		}

		for (RoundContainer roundContainer : rounds) {
			Integer playerIndex = roundContainer.getPlayerIndex(getSelectedPlayer());
			if (playerIndex == null) continue;

			// A fresh context and computer for each round make every point describe that round
			// alone.
			StatContext context = new StatContext(false);
			RoundStatComputer computer = new RoundStatComputer();
			for (int i = 0; i < count; i++) {
				computer.addStat(statCreators[i].create(context, false));
			}
			computer.processRounds(Collections.singletonList(roundContainer), playerIndex, parFilter, scoringSettings);

			// Slots for unavailable stats stay null. points is indexed by position in getStats,
			// and colours and names by position in the creator range, so the two orders are
			// expected to line up.
			ChartPoint[] points = new ChartPoint[count];
			List<IRoundStat> stats = computer.getStats();
			boolean isAvailable = false;
			for (int i = 0; i < stats.size(); i++) {
				IRoundStat stat = stats.get(i);
				if (stat.isAvailable()) {
					points[i] = new ChartPoint(stat.getValue().getValue());
					isAvailable = true;
				}
			}

			if (isAvailable) {
				// Each point carries the course name, the formatted finish date and the finish
				// time in milliseconds.
				chartData.addPoint(roundContainer.getOwnerCourseContainer().toString(), getPlatformHelper().getFormattedDate(roundContainer.getFinishTimestampMs()), roundContainer.getFinishTimestampMs(), points);
			}
		}
		return chartData;
	}

	/**
	 * One series, or two when splitting. When splitting, every round computes both a stat with
	 * StatContext(false) and one with StatContext(true), and the second fills the "9-hole rounds"
	 * series. The series colours are borrowed from the FAIRWAY_SHORT and FAIRWAY_RIGHT palette
	 * entries.
	 */
	private ChartData getCommonChartData(RoundStatCreator statCreator, boolean splitNineHole, List<RoundContainer> rounds, HoleFilter.ParFilter parFilter, ScoringSettings scoringSettings) {
		ChartData chartData;
		if (splitNineHole) {
			chartData = new ChartData(statCreator.getDecorator(),
				new String[]{"18-hole rounds", "9-hole rounds"},
				new int[]{getRoundStatColor(RoundStatCreator.FAIRWAY_SHORT), getRoundStatColor(RoundStatCreator.FAIRWAY_RIGHT)});
		} else {
			chartData = new ChartData(statCreator.getDecorator(),
				new String[]{"18-hole rounds"},
				new int[]{getRoundStatColor(RoundStatCreator.FAIRWAY_SHORT)});
		}

		for (RoundContainer roundContainer : rounds) {
			Integer playerIndex = roundContainer.getPlayerIndex(getSelectedPlayer());
			if (playerIndex == null) continue;

			// The creator supplies the computer, given the context helper, instead of the plain
			// RoundStatComputer used elsewhere.
			RoundStatComputer computer = statCreator.makeRoundStatComputer(getContextHelper());
			computer.addStat(statCreator.create(new StatContext(false), false));
			if (splitNineHole) {
				computer.addStat(statCreator.create(new StatContext(true), false));
			}
			computer.processRounds(Collections.singletonList(roundContainer), playerIndex, parFilter, scoringSettings);

			List<IRoundStat> stats = computer.getStats();
			ChartPoint[] points = new ChartPoint[stats.size()];
			boolean isAvailable = false;
			for (int i = 0; i < stats.size(); i++) {
				IRoundStat stat = stats.get(i);
				if (stat.isAvailable()) {
					points[i] = new ChartPoint(stat.getValue().getValue());
					isAvailable = true;
				}
			}

			if (isAvailable) {
				chartData.addPoint(roundContainer.getOwnerCourseContainer().toString(), getPlatformHelper().getFormattedDate(roundContainer.getFinishTimestampMs()), roundContainer.getFinishTimestampMs(), points);
			}
		}
		return chartData;
	}

	/**
	 * Per-hole strokes gained for the live round's owner over 18 hole slots. A hole without
	 * strokes gets an empty placeholder row. Other holes show the hole number, the stroke count,
	 * total strokes gained coloured on the round scale, and one chip per stroke. A live round is
	 * required, because the current round service is used without a hasCurrentRound check.
	 */
	public List<StrokesGainedStatRow> makeStrokesGainedDetailsRows() {
		RoundContainer roundContainer = getRoundManager().getCurrentRoundService().getRoundContainer();
		// A single total stat serves every hole. reset() is called after each hole's row has read
		// its value, before the next hole is processed.
		StrokesGainedStat holeStat = (StrokesGainedStat)ShotStatCreator.GAINED_TOTAL.create(null, null);
		// The tee-shot decorator also formats the hole totals.
		StrokesGainedDecorator decorator = (StrokesGainedDecorator)ShotStatCreator.GAINED_TEE_SHOTS.getDecorator(null);
		StrokesGainedStatComputer computer = new StrokesGainedStatComputer();
		computer.addStat(holeStat);

		RoundService roundService = getRoundManager().getCurrentRoundService();
		List<StrokesGainedStatRow> rows = new ArrayList<StrokesGainedStatRow>();
		List<HolePlay> holePlays = roundService.getRoundOwner().getHolePlays();
		// The bound is a fixed 18, whatever the round's hole count; holes with zero strokes only
		// add placeholders.
		for (int holeIndex = 0; holeIndex < 18; holeIndex++) {
			int strokes = ScoringHelper.getStrokes(holePlays, holeIndex);
			if (strokes == 0) {
				rows.add(new StrokesGainedStatRow(null, null, null, 0));
			} else {
				HoleFilter.HoleNumberFilter holeFilter = new HoleFilter.HoleNumberFilter(holeIndex);
				computer.process(roundContainer, RoundContainer.SELF_INDEX, holeFilter);
				StrokesGainedStatRow row = new StrokesGainedStatRow("#" + (holeIndex + 1), "" + strokes, decorator.getValue(holeStat, false), getStrokesGainedColor(holeStat, true));
				fillHoleDetails(row, holeIndex, strokes);
				rows.add(row);
				holeStat.reset();
			}
		}
		return rows;
	}

	/**
	 * Adds one chip per stroke of the hole. Non-penalty strokes are coloured by that single
	 * stroke's strokes gained on the smaller scale and labelled with the club type. Each stroke
	 * gets a fresh stat and computer, filtered to its index.
	 */
	private void fillHoleDetails(StrokesGainedStatRow row, int holeIndex, int strokes) {
		RoundService roundService = getRoundManager().getCurrentRoundService();
		HoleFilter.HoleNumberFilter holeFilter = new HoleFilter.HoleNumberFilter(holeIndex);
		for (int strokeIndex = 0; strokeIndex < strokes; strokeIndex++) {
			// A penalty chip gets a fixed "Pn" label and its last argument false, while the other
			// chips get true.
			if (roundService.getRoundOwner().getHolePlays().get(holeIndex).getStroke(strokeIndex).getType() == Stroke.StrokeType.PENALTY) {
				// Penalty strokes use the color one step past HORRIBLE
				row.addStroke("Pn", getStrokesGainedColor(StatRating.HORRIBLE.getValue() + 1), false);
			} else {
				StrokeFilter.StrokeIndexFilter strokeFilter = new StrokeFilter.StrokeIndexFilter(strokeIndex);
				StrokesGainedStat stat = (StrokesGainedStat)ShotStatCreator.GAINED_TOTAL.create(strokeFilter, null);
				StrokesGainedStatComputer computer = new StrokesGainedStatComputer();
				computer.addStat(stat);
				computer.process(roundService.getRoundContainer(), RoundContainer.SELF_INDEX, holeFilter);

				Stroke stroke = roundService.getRoundContainer().getOwner().getHolePlays().get(holeIndex).getStroke(strokeIndex);
				String typeName = ClubUtilsCommon.getTypeName(stroke.getClub());
				// Strokes without a club type fall back to the putter's type name for putts and to
				// three spaces otherwise, so no chip label is empty.
				if (typeName.length() == 0) {
					if (stroke.getType() == Stroke.StrokeType.PUTT)
						typeName = ClubUtilsCommon.getTypeName(Club.newBuilder().setType(Club.ClubType.PUTTER).build());
					else
						typeName = "   ";
				}
				row.addStroke(typeName, getStrokesGainedColor(stat, false), true);
			}
		}
	}

	/**
	 * Each row holds a current stat and an average stat for the club. The current stats are filled
	 * from the live round only when one is given. The averages are always filled from the selected
	 * course and interval.
	 */
	public List<ClubSimpleStatRow> makeClubSummaryRows(Club club, RoundContainer currentRoundContainer) {
		Units units = getUnits();

		List<ClubSimpleStatRow> rows = allocateStatRows(new StrokeFilter.ClubStrokeFilter(club), units);

		if (currentRoundContainer != null) {
			ShotStatComputer computer = new ShotStatComputer();
			for (ClubSimpleStatRow row : rows) {
				computer.addStat(row.getCurrent());
			}
			computer.process(currentRoundContainer, RoundContainer.SELF_INDEX);
		}

		List<RoundContainer> courseRounds = getFilteredCourseRounds();
		ShotStatComputer computer = new ShotStatComputer();
		for (ClubSimpleStatRow row : rows) {
			computer.addStat(row.getAverage());
		}
		computer.process(courseRounds, RoundContainer.SELF_INDEX);

		return rows;
	}

	/**
	 * Fixed row set; every row gets the same club filter and units.
	 */
	private List<ClubSimpleStatRow> allocateStatRows(StrokeFilter filter, Units units) {
		List<ClubSimpleStatRow> rows = new ArrayList<ClubSimpleStatRow>();
		rows.add(new ClubSimpleStatRow(ShotStats.CLUB_DISTANCES, filter, units));
		rows.add(new ClubSimpleStatRow(ShotStats.SHOTS_COUNT, filter, units));
		rows.add(new ClubSimpleStatRow(ShotStats.AVERAGE_DISTANCE, filter, units));
		rows.add(new ClubSimpleStatRow(ShotStatsExt.TRUE_DISTANCE, filter, units));
		rows.add(new ClubSimpleStatRow(ShotStats.MEDIAN, filter, units));
		rows.add(new ClubSimpleStatRow(ShotStats.LONGEST, filter, units));
		rows.add(new ClubSimpleStatRow(ShotStats.PENALTIES, filter, units));
		return rows;
	}

	/**
	 * Lists every shot taken with the club on the selected course within the interval, newest
	 * round first, with the current round's shots moved to the top. For rounds C, B, A in
	 * descending order where B is current: C's rows are appended, B's are inserted at index 0,
	 * then A's are appended, giving B, C, A.
	 */
	public List<ClubHistoryStatRow> makeClubHistoryRows(Club club, String currentRoundId) {
		List<RoundContainer> courseRounds = getRounds(getSelectedCourse(), true, null, Utils.SortOrder.DESC);

		List<ClubHistoryStatRow> rows = new ArrayList<ClubHistoryStatRow>();
		for (RoundContainer roundContainer : courseRounds) {
			List<ClubHistoryStatRow> roundRows = processRound(roundContainer, club);
			boolean isCurrentRound = roundContainer.getRoundId().equals(currentRoundId);
			rows.addAll(isCurrentRound ? 0 : rows.size(), roundRows);
		}

		return rows;
	}

	/**
	 * Walks holes and strokes from last to first, so the rows run from the latest shot back. Only
	 * the first row produced for the round carries the title.
	 */
	private List<ClubHistoryStatRow> processRound(RoundContainer roundContainer, Club club) {
		List<ClubHistoryStatRow> rows = new ArrayList<ClubHistoryStatRow>();
		if (roundContainer != null) {
			PlayerCursor owner = roundContainer.getOwner();

			boolean titled = false;
			for (int holeIndex = owner.getHoleCount() - 1; holeIndex >= 0; holeIndex--) {
				HoleCursor holeCursor = owner.getHoleCursor(holeIndex);
				for (int strokeIndex = holeCursor.getHolePlay().getStrokeCount() - 1; strokeIndex >= 0; strokeIndex--) {

					Stroke stroke = holeCursor.getHolePlay().getStroke(strokeIndex);
					if (!ClubUtilsCommon.equals(stroke.getClub(), club)) continue;

					// Distance needs the next GPS position. Without one, ballDistance stays -1 and
					// trueDistance 0, and onSwitchHistoryShot later refuses to toggle such a row.
					Position nextPosition = holeCursor.getNextGpsShotPosition(strokeIndex);
					double ballDistance = -1;
					double trueDistance = 0;
					if (nextPosition != null) {
						Position position = stroke.getGpsState().getPos();
						ballDistance = GeoUtilsCommon.distance(position, nextPosition);
						trueDistance = TrueDistance.getTrueDistance(holeCursor, strokeIndex, ballDistance);
					}

					boolean penaltyNext = StatUtils.isNextShotTypeOf(Stroke.StrokeType.PENALTY, holeCursor.getHolePlay(), strokeIndex);
					boolean puttNext = StatUtils.isNextShotPutt(holeCursor.getHolePlay(), strokeIndex);
					// The hole cursor decides whether the shot currently counts in distance stats,
					// given the measured distance.
					boolean isInStat = holeCursor.includeShotInStats(strokeIndex, ballDistance);
					FairwayStatus fairwayHit = holeCursor.getFairwayStatus();
					ClubHistoryStatRow row = new ClubHistoryStatRow(roundContainer.getRoundId(), holeIndex, strokeIndex, ballDistance, trueDistance, fairwayHit, penaltyNext, puttNext, isInStat, null);

					if (!titled) {
						// The title is the start date plus the course name; the date is left out
						// when the finish timestamp is 0.
						String roundName = (roundContainer.getFinishTimestampMs() == 0 ? "" : (getPlatformHelper().getFormattedDate(roundContainer.getStartTimestampMs()) + " ")) + roundContainer.getOwnerCourseContainer().toString();
						row.setTitle(roundName);
						titled = true;
					}

					rows.add(row);
				}
			}
		}

		return rows;
	}

	/**
	 * Toggles whether a history shot counts in distance statistics. Rows with a negative distance
	 * (no position) or a distance above 600 are refused with a toast and left unchanged.
	 */
	public void onSwitchHistoryShot(ClubHistoryStatRow row, String currentRoundId) {
		if (row.getDistance() < 0) {
			getShell().makeToast("This shot doesn't have position and cannot be included in distance statistics", false);
			return;
		}
		if (row.getDistance() > 600) {
			getShell().makeToast("This shot has incorrect position and cannot be included in distance statistics", false);
			return;
		}

		// The row flag flips first, and the new value is then written to the stroke.
		row.setIsInStat(!row.isInStat());

		if (row.getRoundId().equals(currentRoundId)) {
			changeStrokeState(getRoundManager().getCurrentRoundService(), row.getHoleIndex(), row.getStrokeIndex(), row.isInStat());
			getClubR12NController().resetGrid(true);
		} else {
			Round round = getHistoryManager().getRound(row.getRoundId());
			Round.Builder builder = changeStrokeState(round, row.getHoleIndex(), row.getStrokeIndex(), row.isInStat());
			getHistoryManager().insertRound(builder);
		}
	}

	/**
	 * Protos are immutable, so the stroke, its hole play and the round are each rebuilt through
	 * builders and set back innermost first. The returned builder is what insertRound saves over
	 * the stored round.
	 */
	private Round.Builder changeStrokeState(Round round, int holeIndex, int strokeIndex, boolean isInStat) {
		Round.Builder roundBuilder = round.toBuilder();
		HolePlay.Builder holeBuilder = round.getOwnerHole(holeIndex).toBuilder();
		Stroke.Builder strokeBuilder = holeBuilder.getStroke(strokeIndex).toBuilder();

		setStrokeState(strokeBuilder, isInStat);

		holeBuilder.setStroke(strokeIndex, strokeBuilder);
		roundBuilder.setOwnerHole(holeIndex, holeBuilder);
		return roundBuilder;
	}

	/**
	 * Live-round variant: the edited stroke is written back through the round service at the same
	 * hole and index.
	 */
	private void changeStrokeState(RoundService roundService, int holeIndex, int strokeIndex, boolean isInStat) {
		List<Stroke> strokes = roundService.getStrokeList(holeIndex);
		Stroke stroke = strokes.get(strokeIndex);
		Stroke.Builder strokeBuilder = stroke.toBuilder();
		setStrokeState(strokeBuilder, isInStat);
		roundService.setStroke(holeIndex, strokeBuilder.build(), strokeIndex);
	}

	/**
	 * Writes INCLUDE or EXCLUDE and shows the matching toast; both the live-round path and the
	 * saved-round path go through here.
	 */
	private void setStrokeState(Stroke.Builder strokeBuilder, boolean isInStat) {
		if (isInStat) {
			strokeBuilder.setInStats(Stroke.StatsState.INCLUDE);
			getShell().makeToast("Included in distance statistics", false);
		} else {
			strokeBuilder.setInStats(Stroke.StatsState.EXCLUDE);
			getShell().makeToast("Excluded from distance statistics", false);
		}
	}

	/**
	 * Accuracy and approach rows for one club. Current values come from the live round when one
	 * exists, read straight from the round manager instead of getRoundContainer. Averages come
	 * from the selected course and interval.
	 */
	public List<ClubSimpleStatRow> makeClubAccuracyRows(Club selectedClub) {
		Units units = getUnits();

		StrokeFilter filter = new StrokeFilter.ClubStrokeFilter(selectedClub);

		ClubSimpleStatRow[] rows = new ClubSimpleStatRow[]{
			new ClubSimpleStatRow(ShotStats.ACCURACY, filter, units),
			new ClubSimpleStatRow(ShotStats.APPROACH, filter, units),
		};

		if (getRoundManager().hasCurrentRound()) {
			ShotStatComputer computer = new ShotStatComputer();
			for (int i = 0; i < rows.length; i++) {
				computer.addStat(rows[i].getCurrent());
			}
			computer.process(getRoundManager().getCurrentRoundService().getRoundContainer(), RoundContainer.SELF_INDEX);
		}

		List<RoundContainer> courseRounds = getFilteredCourseRounds();
		ShotStatComputer computer = new ShotStatComputer();
		for (int i = 0; i < rows.length; i++) {
			computer.addStat(rows[i].getAverage());
		}
		computer.process(courseRounds, RoundContainer.SELF_INDEX);

		return Arrays.asList(rows);
	}

	/**
	 * Builds a club list of active clubs then retired clubs, in getSortedClubs order. It keeps the
	 * selected club and any other club with at least one counted shot in the given rounds. Shot
	 * counts are taken in one pass over the rounds.
	 */
	public List<Club> makeClubList(Club selectedClub, List<RoundContainer> courseRounds) {
		List<Club> result = new ArrayList<Club>();

		ShotStatComputer computer = new ShotStatComputer();
		List<Club> allClubs = getClubHelper().getSortedClubs(true);
		allClubs.addAll(getClubHelper().getSortedClubs(false));

		Map<Club, IShotStat> statMap = new HashMap<Club, IShotStat>();

		for (Club club : allClubs) {
			if (club.getType() == Club.ClubType.PUTTER)
				continue;
			if (ClubUtilsCommon.equals(club, selectedClub))
				continue;

			ShotCountStat statistic = new ShotCountStat(new StrokeFilter.ClubStrokeFilter(club));
			statMap.put(club, statistic);
			computer.addStat(statistic);
		}
		computer.process(courseRounds, RoundContainer.SELF_INDEX);

		for (Club club : allClubs) {

			IShotStat stat = statMap.get(club);
			// statMap has no entry for putters or the selected club, so putters drop out here. The
			// selected club passes through the equality check, even if it is a putter.
			if (ClubUtilsCommon.equals(club, selectedClub) || (stat != null && stat.getValue().getCount() > 0)) {
				result.add(club);
			}
		}

		return result;
	}

	/**
	 * Maps the requested stat to a chart. Average, median, longest and true distance all show
	 * longest and average together. Penalties and shot count show only themselves. Any other
	 * creator leaves the name empty, and no chart is built.
	 */
	public void makeClubChart(ShotStatCreator statCreator, Club selectedClub, IClubStatChartConstructor chartConstructor) {
		List<ShotStatCreator> chartCreators = new ArrayList<ShotStatCreator>();
		String name = "";
		switch (statCreator) {
			case AVERAGE_DISTANCE: {
				name += "Club distances";
				name += " (" + ClubUtilsCommon.getTypeFullName(selectedClub) + ")";
				chartCreators.add(ShotStatCreator.LONGEST);
				chartCreators.add(ShotStatCreator.AVERAGE_DISTANCE);
				break;
			}
			case MEDIAN:
			case LONGEST:
			case TRUE_DISTANCE: {
				name = "";
				name += "Club distances";
				name += " (" + ClubUtilsCommon.getTypeFullName(selectedClub) + ")";
				chartCreators.add(ShotStatCreator.LONGEST);
				chartCreators.add(ShotStatCreator.AVERAGE_DISTANCE);
				break;
			}
			case PENALTIES:
			case SHOTS_COUNT: {
				name += statCreator.getName();
				name += " (" + ClubUtilsCommon.getTypeFullName(selectedClub) + ")";
				chartCreators.add(statCreator);
				break;
			}
			default: break;
		}
		if (!name.isEmpty()) {
			// Values are formatted by the requested creator's decorator, not by those of the
			// series creators.
			ChartData data = showClubChart(statCreator.getDecorator(getUnits()), selectedClub, chartCreators);
			chartConstructor.createChart(name, data);
		}
	}

	/**
	 * Series names and colours come from the creators. Each round of the selected course and
	 * interval gets its own computer, and a point is added when any series has data for the club
	 * in that round.
	 */
	private ChartData showClubChart(Decorator decorator, Club selectedClub, List<ShotStatCreator> statCreators) {
		Units units = getUnits();

		String[] dataSeries = new String[statCreators.size()];
		int[] colors = new int[statCreators.size()];
		for (int i = 0; i < statCreators.size(); i++) {
			ShotStatCreator statCreator = statCreators.get(i);
			dataSeries[i] = statCreator.getName();
			colors[i] = getClubStatColor(statCreator);
		}
		ChartData chartData = new ChartData(decorator, dataSeries, colors);

		StrokeFilter.ClubStrokeFilter filter = new StrokeFilter.ClubStrokeFilter(selectedClub);
		List<RoundContainer> courseRounds = getFilteredCourseRounds();

		for (RoundContainer roundContainer : courseRounds) {

			ShotStatComputer computer = new ShotStatComputer();
			for (ShotStatCreator statCreator : statCreators) {
				IShotStat stat = statCreator.create(filter, units);
				computer.addStat(stat);
			}

			List<RoundContainer> list = Collections.singletonList(roundContainer);
			computer.process(list, RoundContainer.SELF_INDEX);

			List<IShotComputableStat> stats = computer.getShotStats();
			ChartPoint[] points = new ChartPoint[stats.size()];
			boolean isAvailable = false;
			for (int i = 0; i < stats.size(); i++) {
				IShotStat stat = (IShotStat)stats.get(i);
				if (stat.isAvailable()) {
					points[i] = new ChartPoint(stat.getValue().getValue());
					isAvailable = true;
				}
			}

			if (isAvailable) {
				chartData.addPoint(roundContainer.getOwnerCourseContainer().toString(), getPlatformHelper().getFormattedDate(roundContainer.getFinishTimestampMs()), roundContainer.getFinishTimestampMs(), points);
			}
		}
		return chartData;
	}

	/**
	 * Converts approach shots to screen points around a centre at half width and 43% of the
	 * height. The angle is the bearing plus 90 degrees, and the radius is the distance to green
	 * times r = h / 2 * scale, stretched by 0.9 across and 1.2 down. For example, with w 200, h
	 * 100 and scale 1, r is 50; bearing 0 at distance 1 gives x = 100 and y = 60 + 43 = 103.
	 */
	public List<ChartPoint> getApproachPoints(List<ApproachDistribution.Shot> shots, float w, float h, float extent, float scale) {

		final float r = h / 2 * scale;
		final double dx = 0.9f;
		final double dy = 1.2f;

		final float baseY = h * extent;

		final double centerX = w / 2f;
		final double centerY = h * 0.43;

		ArrayList<ChartPoint> points = new ArrayList<ChartPoint>(shots.size());
		for (ApproachDistribution.Shot shot : shots) {
			double angle = Math.toRadians(90 + shot.getBearing());
			double distance = shot.getDistanceToGreen();

			float x = (float)(distance * dx * r * Math.cos(angle) + centerX);
			float y = (float)(distance * dy * r * Math.sin(angle) + centerY);

			// d = extent * (h - y) narrows the allowed x range as y shrinks, shaping the area as a
			// trapezoid. With h 100 and extent 0.2, y 50 gives d 10, so x is bounded between 10
			// and w - 10. d uses y before y itself is bounded to 0..h.
			float d = baseY - y * extent;
			x = Utils.bound(x, d, w - d);
			y = Utils.bound(y, 0, h);

			points.add(new ChartPoint(x, y));
		}
		return points;
	}

	/**
	 * Random sample shots. The distance is randInt(0, 100) divided by 50, so 75 gives 1.5, and the
	 * bearing is randInt(0, 360).
	 */
	public List<ApproachDistribution.Shot> getFakeApproachShots(int totalShots) {

		List<ApproachDistribution.Shot> shots = new ArrayList<ApproachDistribution.Shot>();
		for (int i = 0; i < totalShots; i++) {
			shots.add(new ApproachDistribution.Shot(0f + Utils.randInt(0, 100) / 50f, Utils.randInt(0, 360)));
		}
		return shots;
	}

	/**
	 * Maps shots to points. Distance sets y, with longer shots higher up, and lateral offset sets
	 * x. distanceExtent is pixels per distance unit: with h 300, min 50 and max 350 it is 1 and
	 * the centre distance is 200, so a 250 shot lands at y = 300 - (150 + 50) = 100. Equal min and
	 * max make distanceExtent infinite.
	 */
	public List<ChartPoint> getAccuracyPoints(List<AccuracyDistribution.Shot> shots, float w, float h, float extent, float minDistance, float maxDistance) {

		final float baseY = h * extent;
		final float centerX = w / 2f;
		final float centerY = h / 2f;
		final float distanceExtent = h / (maxDistance - minDistance);
		final float centerDistance = (maxDistance + minDistance) / 2f;
		final float mDispersion = 60f;
		final float distanceDeviation = 0f;
		final float distanceScale = w / mDispersion;

		ArrayList<ChartPoint> points = new ArrayList<ChartPoint>(shots.size());
		for (AccuracyDistribution.Shot shot : shots) {

			// Offsets are bounded to plus or minus 30, half of the 60 dispersion, and distances to
			// the min..max range before mapping.
			float centerDistanceValue = Utils.bound(shot.getCenterDistance(), -mDispersion/2, mDispersion/2);
			float distanceValue = Utils.bound(shot.getDistance(), minDistance, maxDistance);

			float y = h - (centerY + (distanceValue - centerDistance) * distanceExtent);
			// The offset is scaled by w / 60 and subtracted from the centre, so a positive offset
			// moves left. The sign term then shifts the point back toward the centre by the same
			// inset d that getAccuracyGripLines uses at that y. A zero offset gets no shift.
			float x = centerX + distanceDeviation - distanceScale * centerDistanceValue + Math.signum(centerDistanceValue) * (baseY - y * extent);

			points.add(new ChartPoint(x, y));
		}
		return points;
	}

	/**
	 * Random sample shots with distance from randInt(50, 350) and lateral offset from randInt(-30,
	 * 30).
	 */
	public List<AccuracyDistribution.Shot> getFakeAccuracyShots(int totalShots) {

		List<AccuracyDistribution.Shot> shots = new ArrayList<AccuracyDistribution.Shot>();
		for (int i = 0; i < totalShots; i++) {
			shots.add(new AccuracyDistribution.Shot(Utils.randInt(50, 350), Utils.randInt(-30, 30)));
		}
		return shots;
	}

	/**
	 * Five horizontal lines running from the bottom (y = h) to the top (y = 0). Each is inset by d
	 * = extent * (h - y) on both sides and labelled with a distance spaced evenly between min and
	 * max, truncated to int. For example, min 50 and max 350 give 50, 125, 200, 275 and 350.
	 */
	public List<AccuracyGripLine> getAccuracyGripLines(float w, float h, float extent, float minDistance, float maxDistance) {

		final float baseY = h * extent;
		final int points = 4;

		List<AccuracyGripLine> list = new ArrayList<AccuracyGripLine>(points + 1);

		for (int i = 0 ; i <= points; i++) {
			float y = h - i * h / (float) points;
			float d = baseY - y * extent;

			ChartPoint start = new ChartPoint(d, y);
			ChartPoint end = new ChartPoint(w - d, y);

			int s = (int)(minDistance + i * (maxDistance - minDistance) / (float)points);
			list.add(new AccuracyGripLine(start, end, "" + s));
		}

		return list;
	}

	/**
	 * One accuracy grid line: its two endpoints and its distance label.
	 */
	public class AccuracyGripLine {
		private final ChartPoint mBegin;
		private final ChartPoint mEnd;
		private final String mLabel;

		public AccuracyGripLine(ChartPoint begin, ChartPoint end, String label) {
			mBegin = begin;
			mEnd = end;
			mLabel = label;
		}

		public ChartPoint getBegin() {
			return mBegin;
		}

		public ChartPoint getEnd() {
			return mEnd;
		}

		public String getLabel() {
			return mLabel;
		}
	}

	/**
	 * Receives the chart chosen by makeRoundChart; each call to makeRoundChart invokes exactly one
	 * of these methods.
	 */
	public interface IRoundStatChartConstructor {
		void createCommonChart(String title, ChartData chartData);
		void createFairwaysChart(String title, ChartData chartData);
		void createParSpecificChart(String title, ChartData chartData);
	}

	/**
	 * Called only when makeClubChart finds a chart for the requested stat.
	 */
	public interface IClubStatChartConstructor {
		void createChart(String title, ChartData chartData);
	}

	/**
	 * Category ids, starting at 1, used as the row ids in makeCategoryRows.
	 */
	public enum MainSection {
		OVERVIEW(1),
		SGAINED(2),
		CLUBS(3),
		COURSES(4),
		FAIRWAYS(5),
		OVERALL(6),
		PAR_3(7),
		PAR_4(8),
		PAR_5(9);

		private final int mValue;

		MainSection(int value) {
			mValue = value;
		}

		public int getValue() {
			return mValue;
		}
	}

	/**
	 * Receiver for makeRoundRows: one addHeader per group, followed by that group's rows. Each row
	 * is either a value row with the group's chart creator ordinals or a blocked row.
	 */
	public static interface IRoundStatRowConstructor {
		void addHeader(String header);
		void addValueRow(RoundStatRow<? extends IRoundStat> row, boolean even, int[] statCreators);
		void addBlockedRow(RoundStatRow<? extends IRoundStat> row, boolean even);
	}

	/**
	 * Strokes gained per category for one round's owner. Each value is formatted with the tee-shot
	 * decorator and coloured on the smaller scale, the total included. Results are read back by
	 * position, pairing the i-th entry of getShotStats with the i-th creator.
	 */
	public List<StrokesGainedRoundItem> getStrokesGainedRoundValues(RoundContainer roundContainer) {
		StrokesGainedStatComputer computer = new StrokesGainedStatComputer();
		ShotStatCreator[] statCreators = {
			ShotStatCreator.GAINED_TEE_SHOTS,
			ShotStatCreator.GAINED_APPROACH,
			ShotStatCreator.GAINED_SHORT_GAME,
			ShotStatCreator.GAINED_PUTTING,
			ShotStatCreator.GAINED_TOTAL
		};

		for (ShotStatCreator shotStatCreator : statCreators) {
			computer.addStat(shotStatCreator.create(null, null));
		}

		// With a null round the stats are created but never processed, and their values and
		// colours are read as they stand.
		if (roundContainer != null)
			computer.process(roundContainer, RoundContainer.SELF_INDEX, null);

		List<StrokesGainedRoundItem> list = new ArrayList<StrokesGainedRoundItem>();

		StrokesGainedDecorator decorator = (StrokesGainedDecorator)ShotStatCreator.GAINED_TEE_SHOTS.getDecorator(null);

		List<IShotComputableStat> strokesGainedStats = computer.getShotStats();

		for (int i = 0; i < statCreators.length; i++) {
			ShotStatCreator shotStatCreator = statCreators[i];
			StrokesGainedStat stat = (StrokesGainedStat)strokesGainedStats.get(i);
			StrokesGainedRoundItem item = new StrokesGainedRoundItem(shotStatCreator, decorator.getValue(stat, false), getStrokesGainedColor(stat, false));
			list.add(item);
		}

		return list;
	}

	public class StrokesGainedRoundItem {
		private final ShotStatCreator mCreator;
		private final String mValue;
		private final int mColor;

		StrokesGainedRoundItem(ShotStatCreator creator, String value, int color) {
			mCreator = creator;
			mValue = value;
			mColor = color;
		}

		public ShotStatCreator getCreator() {
			return mCreator;
		}

		public String getValue() {
			return mValue;
		}

		public int getColor() {
			return mColor;
		}
	}

	/**
	 * Colour for one stroke of the live round. Other players get the colour of a null stat, which
	 * rates UNAVAILABLE.
	 */
	public int getStrokesGainedShotColor(int playerIndex, int holeNumber, int strokeIndex, int puttsCount) {
		if (playerIndex != RoundContainer.SELF_INDEX)
			return getStrokesGainedColor(null, false);

		RoundService roundService = getRoundManager().getCurrentRoundService();
		HoleFilter.HoleNumberFilter holeFilter = new HoleFilter.HoleNumberFilter(holeNumber);
		StrokeFilter.StrokeIndexFilter strokeFilter = new StrokeFilter.StrokeIndexFilter(strokeIndex);
		IShotStat stat = ShotStatCreator.GAINED_TOTAL.create(strokeFilter, null);
		// When puttsCount is above zero, the stroke-specific stat is replaced by putting strokes
		// gained over the whole hole, without a stroke filter.
		if (puttsCount > 0)
			stat = ShotStatCreator.GAINED_PUTTING.create(null, null);
		StrokesGainedStatComputer computer = new StrokesGainedStatComputer();
		computer.addStat(stat);
		computer.process(roundService.getRoundContainer(), RoundContainer.SELF_INDEX, holeFilter);
		return getStrokesGainedColor(stat, false);
	}

	/**
	 * The index must be a StatRating value from 0 to 7, or 8 for penalty strokes; any other value
	 * throws ArrayIndexOutOfBoundsException. The first entry is a fixed literal, while the rest
	 * are resource colours.
	 */
	public int getStrokesGainedColor(int rating) {
		int[] ratingColors = {
			0xAACCCCCC,
			R.color.trans_blue_green(),
			R.color.trans_green(),
			R.color.trans_yellow_green(),
			R.color.trans_white(),
			R.color.trans_orange(),
			R.color.trans_red_orange(),
			R.color.trans_red(),
			R.color.stat_row_red(),
		};
		return ratingColors[rating];
	}

	/**
	 * Scoring bands and fairway directions share one palette, so both stacked charts colour by the
	 * same resources. For example, PARS and FAIRWAY_HIT both get stat_green, and BOGEYS is the
	 * only band without a fairway partner. Any other creator gets std_red.
	 */
	public int getRoundStatColor(RoundStatCreator statCreator) {
		switch (statCreator) {
			case EAGLES_OR_BETTER:
			case FAIRWAY_RIGHT:
				return R.color.stat_blue();
			case BIRDIES:
			case FAIRWAY_LEFT:
				return R.color.stat_lblue();
			case PARS:
			case FAIRWAY_HIT:
				return R.color.stat_green();
			case BOGEYS:
				return R.color.stat_yellow();
			case DOUBLE_BOGEYS:
			case FAIRWAY_LONG:
				return R.color.stat_orange();
			case TRIPLES:
			case FAIRWAY_SHORT:
				return R.color.stat_red();
			default:
				return R.color.std_red();
		}
	}

	/**
	 * MEDIAN breaks out of the switch, so it gets the same std_red fallback as creators that are
	 * not listed.
	 */
	public int getClubStatColor(ShotStatCreator statCreator) {
		switch (statCreator) {
			case MEDIAN:
				break;
			case LONGEST:
			case PENALTIES:
			case SHOTS_COUNT:
				return R.color.stat_red();
			case AVERAGE_DISTANCE:
				return R.color.stat_blue();
			case TRUE_DISTANCE:
				return R.color.stat_green();
		}
		return R.color.std_red();
	}
}
