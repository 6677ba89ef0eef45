/*
 * Computes a USGA-style handicap index for one contact from the round items and tournament rounds
 * held in inherited state (mRoundsList, mTournamentRounds, mCorrectRoundsCount).
 * calculateHandicapIndex sends each eligible round, or each pair of nine-hole halves, through
 * processItem, which caps hole scores with applyEsc and derives a differential from course rating
 * and slope. It averages the lowest differentials, with the count chosen by
 * getDifferentialNumberToUse, scales and truncates them in getHandicapIndex, then may lower the
 * result with the tournament tables in getHandicapReduction. As side effects, it writes
 * differentials, subtitles, validity flags and used-for-calculation marks back onto the round
 * items.
 */
package com.pelsatro.golfpad.handicap.calculators;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.ContactOrBuilder;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.TeeRating;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.tee.TeeUtils;

import java.util.ArrayList;
import java.util.List;

import static com.pelsatro.golfpad.utils.Utils.inRange;

/**
 * Reads the base-class fields mRoundsList, mTournamentRounds and mCorrectRoundsCount but never
 * fills them, so they must be populated before calculateHandicapIndex runs.
 */
@Deprecated
public class HandicapCalculatorUsga extends HandicapCalculatorUSGABase {

	private static final String LOG_TAG = "HandicapCalculatorUSGA";

	/**
	 * Besides being the 18-hole minimum reported to the base class, this is the cut-off below
	 * which processItem scores a round as nine holes and halves its course rating.
	 */
	private static final int MIN_FINISHED_HOLES_FOR_18_HOLE_ROUND = 13;
	private static final int MIN_FINISHED_HOLES_FOR_9_HOLE_ROUND = 7;

	/**
	 * Used by processItem as the handicap index for a contact that has none stored, chosen by
	 * gender.
	 */
	private static final float MAX_HANDICAP_INDEX_MALE = 36.4f;
	private static final float MAX_HANDICAP_INDEX_FEMALE = 40.4f;


	@Override
	protected boolean hasEnoughRounds(int invalidRoundsCount, int maximalRoundsCount) {
		// Integer division happens before the subtraction: with 21 correct and 3 invalid rounds, 3
		// / 2 is 1 and 21 - 1 == 20, so the result is true; reaching exactly 40 rounds also stops.
		return ((mCorrectRoundsCount - invalidRoundsCount / 2 == 20) || maximalRoundsCount == 40);
	}

	@Override
	protected boolean validateRoundItem(HandicapRoundItem item, Integer playerId) {
		final boolean result;
		final RoundContainer round = item.getRoundContainer();
		final PlayerCursor cursor = round.getPlayerCursor(playerId);
		// Base-class validation runs first, so the slope check below applies only to items that
		// already passed; after this line result is true.
		if (!(result = super.validateRoundItem(item, playerId))) return false;
		// A slope below 0.001 is treated as missing tee data; the item gets INVALID_TEE and the
		// "incomplete" subtitle, and is rejected.
		if (cursor.getTee().getTeeRating().getSlope() < 0.001f) {
			item.addInvalidationReason(HandicapRoundItem.InvalidationReason.INVALID_TEE);
			item.setSubtitle(R.string.hcp_err_incomplete());
			return false;
		}
		return result;
	}


	@Override
	protected float calculateHandicapIndex(ContactOrBuilder contact) {
		// Gender is required because processItem falls back to a gender-specific maximum index;
		// without it the method returns 0.
		if (contact == null || !contact.hasGender()) {
			Log.d(LOG_TAG, "Contact is null or gender selected for contact ");
			return 0;
		}

		Log.d(LOG_TAG, "calculateUSGAHandicapIndex contactId=" + contact.getContactId());
		Log.d(LOG_TAG, "calculateUSGAHandicapIndex getHandicapIndex=" + contact.getHandicapIndex());
		Log.d(LOG_TAG, "calculateUSGAHandicapIndex playedRoundCount=" + mRoundsList.size());

		List<HandicapRoundItem> validRoundItems = new ArrayList<HandicapRoundItem>();
		// Each item takes one of three paths: a whole round with no halves, a pair of nine-hole
		// halves combined into one differential, or a lone first nine that waits for a partner and
		// is kept out of the average.
		for (HandicapRoundItem item : mRoundsList) {
			final HandicapRoundItem firstNine = item.getFirstNine();
			final HandicapRoundItem secondNine = item.getSecondNine();
			Integer playerId;
			if (item.getFirstNine() == null && item.getSecondNine() == null) {
				playerId = item.getRoundContainer().getPlayerIndex(contact.getContactId());
				// The contact must actually appear in this round (non-null player index) and the
				// item must be marked correct before a differential is computed.
				if (item.isCorrect() && playerId != null) {
					final HandicapProcessContainer result = processItem(item, playerId, contact);
					item.setDiff(result.diff);
					validRoundItems.add(item);
				}
			} else if (firstNine != null && secondNine != null) {
				playerId = firstNine.getRoundContainer().getPlayerIndex(contact.getContactId());
				if (firstNine.isCorrect() && playerId != null) {
					// The second half is processed only when the first one qualifies, so a pair
					// contributes nothing unless both halves are correct and contain the player.
					final HandicapProcessContainer container1 = processItem(firstNine, playerId, contact);

					playerId = secondNine.getRoundContainer().getPlayerIndex(contact.getContactId());
					if (secondNine.isCorrect() && playerId != null) {
						final HandicapProcessContainer container2 = processItem(secondNine, playerId, contact);

						// Each half already carries a halved course rating from processItem, so
						// summing the two rebuilds an 18-hole figure, e.g. 35.2 + 35.5 = 70.7.
						final int adjustedScore = container1.adjustedScore + container2.adjustedScore;
						final float limitedCourseRating = Math.round((container1.courseRating + container2.courseRating) * 10) / (float) 10;
						// The slopes are averaged and rounded to an int, e.g. 121 and 124 give
						// 122.5, which Math.round turns into 123.
						final int avgSlope = Math.round((container1.slope + container2.slope) / 2f);
						final float diff = getHandicapDifferential(adjustedScore, limitedCourseRating, avgSlope);
						item.setDiff(diff);

						validRoundItems.add(item);

						// Sums the raw stroke totals each half's container was built with, so the
						// subtitle can show them next to the ESC-adjusted total.
						final int adjustmentPM = container1.score + container2.score;
						final int totalHolesCountValue = firstNine.getFinishedHoles() + secondNine.getFinishedHoles();

						final String subtitle = createFormattedSubtitle(null, limitedCourseRating,
								avgSlope, diff, adjustmentPM,
								totalHolesCountValue, adjustedScore, true);
						item.setSubtitle(subtitle);
					}
				}
			} else if (firstNine != null && secondNine == null) {
				playerId = firstNine.getRoundContainer().getPlayerIndex(contact.getContactId());
				// The parent item is marked incorrect so it is never added to validRoundItems; the
				// half is still processed only so that its own subtitle is filled in, and its
				// result is discarded.
				item.setSubtitle("Will be combined with another 9-hole round");
				item.setIsCorrect(false);
				if (firstNine.isCorrect() && playerId != null) {
					processItem(firstNine, playerId, contact);
				}
			}
		}

		// Capped by how many differentials exist; for example, 12 correct rounds ask for 4, and if
		// only 3 items were valid, 3 are used. Fewer than 5 correct rounds yields -1, and min
		// keeps it at -1.
		final int differentialsToUse = Math.min(getDifferentialNumberToUse(mCorrectRoundsCount), validRoundItems.size());
		if (differentialsToUse == -1) {
			return 0f;
		}
		final Float[] differentials = new Float[differentialsToUse];
		// Only the first differentialsToUse entries of the returned list are read, and those items
		// are flagged so the UI can show which rounds counted.
		final List<HandicapRoundItem> lowestItems = getLowestDifferentials(validRoundItems, differentialsToUse);
		for (int i = 0; i < differentialsToUse; i++) {
			final HandicapRoundItem item = lowestItems.get(i);
			item.setUsedForHandicapCalc(true);
			differentials[i] = item.getDiff();
		}

		float handicapIndex = getHandicapIndex(differentials);

		final List<Float> tournamentDifferentials = new ArrayList<>();
		// Tournament rounds where the contact is not a player are skipped, so
		// tournamentDifferentials can hold fewer entries than mTournamentRounds.
		for (RoundContainer t : mTournamentRounds) {
			final Integer playerId = t.getPlayerIndex(contact.getContactId());
			if (playerId == null) {
				continue;
			}
			final PlayerCursor playerCursor = t.getPlayerCursor(playerId);
			final int totalStrokes = playerCursor.getTotalScoresAll();
			final TeeRating rating = playerCursor.getTee().getTeeRating();
			// Uses the round's total score together with the tee's rating and slope, not an
			// ESC-adjusted score.
			float t_value = getHandicapDifferentialT(totalStrokes, rating.getRating(), rating.getSlope());
			tournamentDifferentials.add(t_value);
		}
		if (tournamentDifferentials.size() >= 2) {
			// at-least 2 tournament rounds - use best two for differential reduction
			final Float[] bestTDiffs = getLowestDifferentialsArray(tournamentDifferentials, mTournamentRounds.size());
			// dI is the index minus the mean of the two best tournament values, rounded to
			// hundredths; e.g. index 12.0 with best 6.8 and 7.6 gives 12.0 - 7.2 = 4.8.
			final float dI = Math.round((handicapIndex - ((bestTDiffs[0] + bestTDiffs[1]) / 2)) * 100) / (float) 100;
			// The gate uses the second-best value: in the example above, 12.0 - 7.6 = 4.4 >= 3.0,
			// so with two tournament scores the 4.5–5.0 row applies and the index drops by 1.8 to
			// 10.2.
			if ((handicapIndex - bestTDiffs[1]) >= 3.0f) {
				final float handicapReduction = getHandicapReduction(dI, tournamentDifferentials.size());
				handicapIndex = handicapIndex - handicapReduction;
			}
		}

		return (handicapIndex);
	}

	/**
	 * Turns one round item into a differential and returns the pieces the two-halves path needs to
	 * combine. It also overwrites the item's subtitle.
	 */
	private HandicapCalculator.HandicapProcessContainer processItem(HandicapRoundItem item, Integer index, ContactOrBuilder contact) {
		final RoundContainer round = item.getRoundContainer();
		final int totalStrokes = round.getPlayerCursor(index).getTotalStrokesAll();
		// Holes count as finished under the MAX_SCORE pick-up rule; fewer than 13 switches the
		// round to nine-hole scoring here and in the course-rating halving below.
		final int holesCount = round.getPlayerCursor(index).getFinishedHolesCount(HoleRange.ALL, ScoringHelper.BallPickUpRule.MAX_SCORE);
		boolean calculateForNineHoles = holesCount < MIN_FINISHED_HOLES_FOR_18_HOLE_ROUND;
		final int playerHandicapScore = getMostLikelyRoundScore(round, index, calculateForNineHoles);
		final float handicapIndex;
		// The course handicap for ESC uses the contact's stored index, not the one being computed,
		// or the gender maximum when none is stored.
		if (contact.hasHandicapIndex()) {
			handicapIndex = contact.getHandicapIndex();
		} else {
			handicapIndex = contact.getGender() == Gender.MALE ? MAX_HANDICAP_INDEX_MALE : MAX_HANDICAP_INDEX_FEMALE;
		}
		final CourseTeeSet courseTeeSet = round.getPlayerCursor(index).getTee();
		final float playingHandicap = getCourseHandicap(handicapIndex, courseTeeSet.getTeeRating().getSlope());

		// The ESC cut is taken from the estimated round score returned by getMostLikelyRoundScore,
		// not from totalStrokes.
		final int adjustedScoreSafe = applyEsc(playingHandicap, playerHandicapScore, round, index);
		float limitedCourseRating = courseTeeSet.getTeeRating().getRating();
		if (holesCount < MIN_FINISHED_HOLES_FOR_18_HOLE_ROUND) {
			// Halves the rating and rounds it to tenths, e.g. 70.4 becomes 35.2; combining two
			// halves later restores an 18-hole rating.
			limitedCourseRating = Math.round((limitedCourseRating * 0.5f) * 10) / (float) 10;
		}
		final float diff = getHandicapDifferential(adjustedScoreSafe, limitedCourseRating, courseTeeSet.getTeeRating().getSlope());

		item.setSubtitle(createFormattedSubtitle(TeeUtils.getTeeDisplayName(courseTeeSet) + " tees", limitedCourseRating,
				courseTeeSet.getTeeRating().getSlope(), diff,
				totalStrokes, item.getFinishedHoles(),
				adjustedScoreSafe, false));
		return new HandicapProcessContainer(diff, limitedCourseRating, courseTeeSet.getTeeRating().getSlope(), totalStrokes, adjustedScoreSafe);
	}

	/**
	 * Returns the score minus its differential from the shared getHandicapDifferential helper;
	 * these values are ranked as tournament scores in calculateHandicapIndex.
	 */
	private float getHandicapDifferentialT(int adjustedScore, float courseRating, int slope) {
		return adjustedScore - getHandicapDifferential(adjustedScore, courseRating, slope);
	}

	/**
	 * Sums, over holes 0–17, how far each hole's strokes exceed that hole's maximum, and subtracts
	 * the total from score.
	 */
	private int applyEsc(float playHCP, int score, RoundContainer round, int index) {
		// New Zealand courses use a per-hole maximum based on par and handicap strokes
		boolean useEsc9HolesMax = false;
		final String cc = round.getOwnerCourseContainer().getCountry();
		// The country comparison ignores case; a null country falls back to the par-and-handicap
		// bands of getEscMax.
		if (cc != null && "NZ".equals(cc.toUpperCase())) {
			useEsc9HolesMax = true;
		}

		int esc = 0;
		PlayerCursor pc = round.getPlayerCursor(index);
		// Always walks 18 hole positions, even for rounds scored as nine holes.
		for (int ix = 0; ix < 18; ix++) {
			int escMaxForHole = 0;
			if (useEsc9HolesMax) {
				escMaxForHole = getEscMaxNz(round, ix);
			} else {
				final HoleCursor col = round.getOwner().getHoleCursor(ix);
				escMaxForHole = getEscMax(playHCP, col.getPar());
			}
			final int actualShots = pc.getHoleCursor(ix).getStrokes(ScoringHelper.BallPickUpRule.MAX_SCORE);
			// Only holes over the cap reduce the score. For example, with a playing handicap of 15
			// the cap is 7, so 9 strokes on a hole removes 2, and a score of 95 becomes 93.
			if (actualShots > escMaxForHole) {
				esc += actualShots - escMaxForHole;
				Log.d(LOG_TAG, "applying ESC, esc=" + esc);
			}
		}

		return score - esc;
	}

	/**
	 * Maps the number of correct rounds to how many of the lowest differentials are averaged: -1
	 * below 5 (the caller then returns 0), a fixed step table up to 16, then count - 10 (17 gives
	 * 7, 19 gives 9), and 10 from 20 upward. Because the branches are checked in order, a value on
	 * a shared bound takes the first range that accepts it.
	 */
	private int getDifferentialNumberToUse(int correctRoundsCount) {
		if (correctRoundsCount < 5) { // less than 5
			return -1;
		} else if (inRange(correctRoundsCount, 5, 7)) { // 5-6
			return 1;
		} else if (inRange(correctRoundsCount, 7, 9)) { // 7-8
			return 2;
		} else if (inRange(correctRoundsCount, 9, 11)) { // 9-10
			return 3;
		} else if (inRange(correctRoundsCount, 11, 13)) { // 11-12
			return 4;
		} else if (inRange(correctRoundsCount, 13, 15)) { // 13-14
			return 5;
		} else if (inRange(correctRoundsCount, 15, 17)) { // 15-16
			return 6;
		} else if (inRange(correctRoundsCount, 17, 20)) { // 17-19
			return correctRoundsCount - 10;
		}
		return 10;
	}

	/**
	 * Looks up the index reduction from the rounded gap between the index and the two best
	 * tournament values, choosing the table column by how many tournament scores exist. Gaps below
	 * 3.0 match no row and give 0. Each larger count starts its first non-zero reduction 0.5
	 * higher (4.0 for two scores up to 7.5 for 40 or more), and its cap at 14 or more is lower,
	 * falling from 13.7 to 12.6. The caller only calls this with two or more scores.
	 */
	private float getHandicapReduction(float differential, int tournamentTotalNumber) {
		float res = 0;
		if (tournamentTotalNumber == 2) {
			// The ranges share end points, so a gap that sits exactly on a bound takes the first
			// branch inRange accepts.
			if (inRange(differential, 3.0f, 3.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 3.5f, 4.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 4.0f, 4.5f)) {
				res = 1.0f;
			} else if (inRange(differential, 4.5f, 5.0f)) {
				res = 1.8f;
			} else if (inRange(differential, 5.0f, 5.5f)) {
				res = 2.6f;
			} else if (inRange(differential, 5.5f, 6.0f)) {
				res = 3.4f;
			} else if (inRange(differential, 6.0f, 6.5f)) {
				res = 4.1f;
			} else if (inRange(differential, 6.5f, 7.0f)) {
				res = 4.8f;
			} else if (inRange(differential, 7.0f, 7.5f)) {
				res = 5.5f;
			} else if (inRange(differential, 7.5f, 8.0f)) {
				res = 6.2f;
			} else if (inRange(differential, 8.0f, 8.5f)) {
				res = 6.8f;
			} else if (inRange(differential, 8.5f, 9.0f)) {
				res = 7.4f;
			} else if (inRange(differential, 9.0f, 9.5f)) {
				res = 8.1f;
			} else if (inRange(differential, 9.5f, 10.0f)) {
				res = 8.7f;
			} else if (inRange(differential, 10.0f, 10.5f)) {
				res = 9.2f;
			} else if (inRange(differential, 10.5f, 11.0f)) {
				res = 9.8f;
			} else if (inRange(differential, 11.0f, 11.5f)) {
				res = 10.4f;
			} else if (inRange(differential, 11.5f, 12.0f)) {
				res = 11.0f;
			} else if (inRange(differential, 12.0f, 12.5f)) {
				res = 11.5f;
			} else if (inRange(differential, 12.5f, 13.0f)) {
				res = 12.1f;
			} else if (inRange(differential, 13.0f, 13.5f)) {
				res = 12.6f;
			} else if (inRange(differential, 13.5f, 14.0f)) {
				res = 13.2f;
			} else if (differential >= 14) {
				res = 13.7f;
			}
		} else if (tournamentTotalNumber == 3) {
			if (inRange(differential, 3.0f, 3.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 3.5f, 4.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 4.0f, 4.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 4.5f, 5.0f)) {
				res = 1.0f;
			} else if (inRange(differential, 5.0f, 5.5f)) {
				res = 1.9f;
			} else if (inRange(differential, 5.5f, 6.0f)) {
				res = 2.7f;
			} else if (inRange(differential, 6.0f, 6.5f)) {
				res = 3.5f;
			} else if (inRange(differential, 6.5f, 7.0f)) {
				res = 4.3f;
			} else if (inRange(differential, 7.0f, 7.5f)) {
				res = 5.0f;
			} else if (inRange(differential, 7.5f, 8.0f)) {
				res = 5.7f;
			} else if (inRange(differential, 8.0f, 8.5f)) {
				res = 6.4f;
			} else if (inRange(differential, 8.5f, 9.0f)) {
				res = 7.1f;
			} else if (inRange(differential, 9.0f, 9.5f)) {
				res = 7.8f;
			} else if (inRange(differential, 9.5f, 10.0f)) {
				res = 8.4f;
			} else if (inRange(differential, 10.0f, 10.5f)) {
				res = 9.0f;
			} else if (inRange(differential, 10.5f, 11.0f)) {
				res = 9.5f;
			} else if (inRange(differential, 11.0f, 11.5f)) {
				res = 10.2f;
			} else if (inRange(differential, 11.5f, 12.0f)) {
				res = 10.8f;
			} else if (inRange(differential, 12.0f, 12.5f)) {
				res = 11.4f;
			} else if (inRange(differential, 12.5f, 13.0f)) {
				res = 11.9f;
			} else if (inRange(differential, 13.0f, 13.5f)) {
				res = 12.5f;
			} else if (inRange(differential, 13.5f, 14.0f)) {
				res = 13.1f;
			} else if (differential >= 14) {
				res = 13.6f;
			}
		} else if (tournamentTotalNumber == 4) {
			if (inRange(differential, 3.0f, 3.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 3.5f, 4.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 4.0f, 4.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 4.5f, 5.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 5.0f, 5.5f)) {
				res = 1.0f;
			} else if (inRange(differential, 5.5f, 6.0f)) {
				res = 1.9f;
			} else if (inRange(differential, 6.0f, 6.5f)) {
				res = 2.8f;
			} else if (inRange(differential, 6.5f, 7.0f)) {
				res = 3.7f;
			} else if (inRange(differential, 7.0f, 7.5f)) {
				res = 4.5f;
			} else if (inRange(differential, 7.5f, 8.0f)) {
				res = 5.3f;
			} else if (inRange(differential, 8.0f, 8.5f)) {
				res = 6.0f;
			} else if (inRange(differential, 8.5f, 9.0f)) {
				res = 6.7f;
			} else if (inRange(differential, 9.0f, 9.5f)) {
				res = 7.4f;
			} else if (inRange(differential, 9.5f, 10.0f)) {
				res = 8.1f;
			} else if (inRange(differential, 10.0f, 10.5f)) {
				res = 8.8f;
			} else if (inRange(differential, 10.5f, 11.0f)) {
				res = 9.4f;
			} else if (inRange(differential, 11.0f, 11.5f)) {
				res = 10.0f;
			} else if (inRange(differential, 11.5f, 12.0f)) {
				res = 10.6f;
			} else if (inRange(differential, 12.0f, 12.5f)) {
				res = 11.2f;
			} else if (inRange(differential, 12.5f, 13.0f)) {
				res = 11.8f;
			} else if (inRange(differential, 13.0f, 13.5f)) {
				res = 12.4f;
			} else if (inRange(differential, 13.5f, 14.0f)) {
				res = 12.9f;
			} else if (differential >= 14) {
				res = 13.5f;
			}
		} else if (inRange(tournamentTotalNumber, 5, 10)) {
			if (inRange(differential, 3.0f, 3.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 3.5f, 4.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 4.0f, 4.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 4.5f, 5.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 5.0f, 5.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 5.5f, 6.0f)) {
				res = 1.0f;
			} else if (inRange(differential, 6.0f, 6.5f)) {
				res = 1.9f;
			} else if (inRange(differential, 6.5f, 7.0f)) {
				res = 2.9f;
			} else if (inRange(differential, 7.0f, 7.5f)) {
				res = 3.8f;
			} else if (inRange(differential, 7.5f, 8.0f)) {
				res = 4.7f;
			} else if (inRange(differential, 8.0f, 8.5f)) {
				res = 5.5f;
			} else if (inRange(differential, 8.5f, 9.0f)) {
				res = 6.2f;
			} else if (inRange(differential, 9.0f, 9.5f)) {
				res = 7.0f;
			} else if (inRange(differential, 9.5f, 10.0f)) {
				res = 7.7f;
			} else if (inRange(differential, 10.0f, 10.5f)) {
				res = 8.4f;
			} else if (inRange(differential, 10.5f, 11.0f)) {
				res = 9.1f;
			} else if (inRange(differential, 11.0f, 11.5f)) {
				res = 9.7f;
			} else if (inRange(differential, 11.5f, 12.0f)) {
				res = 10.4f;
			} else if (inRange(differential, 12.0f, 12.5f)) {
				res = 11.0f;
			} else if (inRange(differential, 12.5f, 13.0f)) {
				res = 11.6f;
			} else if (inRange(differential, 13.0f, 13.5f)) {
				res = 12.2f;
			} else if (inRange(differential, 13.5f, 14.0f)) {
				res = 12.8f;
			} else if (differential >= 14) {
				res = 13.4f;
			}
		} else if (inRange(tournamentTotalNumber, 10, 20)) {
			if (inRange(differential, 3.0f, 3.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 3.5f, 4.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 4.0f, 4.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 4.5f, 5.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 5.0f, 5.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 5.5f, 6.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 6.0f, 6.5f)) {
				res = 1.0f;
			} else if (inRange(differential, 6.5f, 7.0f)) {
				res = 2.0f;
			} else if (inRange(differential, 7.0f, 7.5f)) {
				res = 3.0f;
			} else if (inRange(differential, 7.5f, 8.0f)) {
				res = 3.9f;
			} else if (inRange(differential, 8.0f, 8.5f)) {
				res = 4.8f;
			} else if (inRange(differential, 8.5f, 9.0f)) {
				res = 5.7f;
			} else if (inRange(differential, 9.0f, 9.5f)) {
				res = 6.5f;
			} else if (inRange(differential, 9.5f, 10.0f)) {
				res = 7.3f;
			} else if (inRange(differential, 10.0f, 10.5f)) {
				res = 8.0f;
			} else if (inRange(differential, 10.5f, 11.0f)) {
				res = 8.7f;
			} else if (inRange(differential, 11.0f, 11.5f)) {
				res = 9.4f;
			} else if (inRange(differential, 11.5f, 12.0f)) {
				res = 10.1f;
			} else if (inRange(differential, 12.0f, 12.5f)) {
				res = 10.7f;
			} else if (inRange(differential, 12.5f, 13.0f)) {
				res = 11.4f;
			} else if (inRange(differential, 13.0f, 13.5f)) {
				res = 12.0f;
			} else if (inRange(differential, 13.5f, 14.0f)) {
				res = 12.6f;
			} else if (differential >= 14) {
				res = 13.2f;
			}
		} else if (inRange(tournamentTotalNumber, 20, 30)) {
			if (inRange(differential, 3.0f, 3.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 3.5f, 4.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 4.0f, 4.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 4.5f, 5.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 5.0f, 5.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 5.5f, 6.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 6.0f, 6.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 6.5f, 7.0f)) {
				res = 1.0f;
			} else if (inRange(differential, 7.0f, 7.5f)) {
				res = 2.1f;
			} else if (inRange(differential, 7.5f, 8.0f)) {
				res = 3.1f;
			} else if (inRange(differential, 8.0f, 8.5f)) {
				res = 4.1f;
			} else if (inRange(differential, 8.5f, 9.0f)) {
				res = 5.0f;
			} else if (inRange(differential, 9.0f, 9.5f)) {
				res = 5.9f;
			} else if (inRange(differential, 9.5f, 10.0f)) {
				res = 6.7f;
			} else if (inRange(differential, 10.0f, 10.5f)) {
				res = 7.6f;
			} else if (inRange(differential, 10.5f, 11.0f)) {
				res = 8.3f;
			} else if (inRange(differential, 11.0f, 11.5f)) {
				res = 9.1f;
			} else if (inRange(differential, 11.5f, 12.0f)) {
				res = 9.8f;
			} else if (inRange(differential, 12.0f, 12.5f)) {
				res = 10.5f;
			} else if (inRange(differential, 12.5f, 13.0f)) {
				res = 11.1f;
			} else if (inRange(differential, 13.0f, 13.5f)) {
				res = 11.8f;
			} else if (inRange(differential, 13.5f, 14.0f)) {
				res = 12.4f;
			} else if (differential >= 14) {
				res = 13.0f;
			}
		} else if (inRange(tournamentTotalNumber, 30, 40)) {
			if (inRange(differential, 3.0f, 3.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 3.5f, 4.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 4.0f, 4.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 4.5f, 5.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 5.0f, 5.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 5.5f, 6.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 6.0f, 6.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 6.5f, 7.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 7.0f, 7.5f)) {
				res = 1.0f;
			} else if (inRange(differential, 7.5f, 8.0f)) {
				res = 2.2f;
			} else if (inRange(differential, 8.0f, 8.5f)) {
				res = 3.2f;
			} else if (inRange(differential, 8.5f, 9.0f)) {
				res = 4.2f;
			} else if (inRange(differential, 9.0f, 9.5f)) {
				res = 5.2f;
			} else if (inRange(differential, 9.5f, 10.0f)) {
				res = 6.1f;
			} else if (inRange(differential, 10.0f, 10.5f)) {
				res = 7.0f;
			} else if (inRange(differential, 10.5f, 11.0f)) {
				res = 7.8f;
			} else if (inRange(differential, 11.0f, 11.5f)) {
				res = 8.6f;
			} else if (inRange(differential, 11.5f, 12.0f)) {
				res = 9.4f;
			} else if (inRange(differential, 12.0f, 12.5f)) {
				res = 10.1f;
			} else if (inRange(differential, 12.5f, 13.0f)) {
				res = 10.8f;
			} else if (inRange(differential, 13.0f, 13.5f)) {
				res = 11.5f;
			} else if (inRange(differential, 13.5f, 14.0f)) {
				res = 12.2f;
			} else if (differential >= 14) {
				res = 12.8f;
			}
		} else if (tournamentTotalNumber >= 40) {
			if (inRange(differential, 3.0f, 3.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 3.5f, 4.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 4.0f, 4.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 4.5f, 5.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 5.0f, 5.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 5.5f, 6.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 6.0f, 6.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 6.5f, 7.0f)) {
				res = 0.0f;
			} else if (inRange(differential, 7.0f, 7.5f)) {
				res = 0.0f;
			} else if (inRange(differential, 7.5f, 8.0f)) {
				res = 1.0f;
			} else if (inRange(differential, 8.0f, 8.5f)) {
				res = 2.2f;
			} else if (inRange(differential, 8.5f, 9.0f)) {
				res = 3.3f;
			} else if (inRange(differential, 9.0f, 9.5f)) {
				res = 4.4f;
			} else if (inRange(differential, 9.5f, 10.0f)) {
				res = 5.4f;
			} else if (inRange(differential, 10.0f, 10.5f)) {
				res = 6.4f;
			} else if (inRange(differential, 10.5f, 11.0f)) {
				res = 7.2f;
			} else if (inRange(differential, 11.0f, 11.5f)) {
				res = 8.1f;
			} else if (inRange(differential, 11.5f, 12.0f)) {
				res = 8.9f;
			} else if (inRange(differential, 12.0f, 12.5f)) {
				res = 9.7f;
			} else if (inRange(differential, 12.5f, 13.0f)) {
				res = 10.5f;
			} else if (inRange(differential, 13.0f, 13.5f)) {
				res = 11.2f;
			} else if (inRange(differential, 13.5f, 14.0f)) {
				res = 11.9f;
			} else if (differential >= 14) {
				res = 12.6f;
			}
		}
		return res;
	}

	/**
	 * Averages the differentials, multiplies by 0.96, and truncates (not rounds) to one decimal
	 * through the int cast. For example, 10.0, 12.0 and 14.0 average to 12.0, which becomes 11.52,
	 * then 115.2, then 115, then 11.5.
	 */
	private float getHandicapIndex(Float[] differentials) {
		float result = 0;
		for (Float diff : differentials) {
			result += diff;
		}
		result = (result / differentials.length);
		result *= 0.96;
		result *= 10;
		return (int)result / (float) 10;
	}

	/**
	 * Per-hole stroke cap outside New Zealand: par + 2 for a playing handicap up to 9.0, then
	 * fixed caps of 7, 8 and 9 for the 10–20, 20–30 and 30–40 bands, and 10 otherwise.
	 */
	private int getEscMax(float playHCP, int par) {
		if (playHCP <= 9.0f) {
			return par + 2;
		} else if (inRange(playHCP, 10.0f, 20.0f)) {
			return 7;
		} else if (inRange(playHCP, 20.0f, 30.0f)) {
			return 8;
		} else if (inRange(playHCP, 30.0f, 40.0f)) {
			return 9;
		}
		return 10;
	}

	/**
	 * New Zealand cap: the hole's par plus the handicap strokes the owner's hole cursor reports,
	 * plus 2.
	 */
	private int getEscMaxNz(RoundContainer round, int positionIndex) {
		HoleCursor col = round.getOwnerHoleCursor(positionIndex);
		return col.getPar() + col.getHandicapStrokes(true) + 2;
	}

	/**
	 * Nine-hole version of getEscMax with the handicap bands halved: par + 2 up to 4.0, then 7, 8
	 * and 9 for the 5–10, 10–15 and 15–20 bands, and 10 otherwise.
	 */
	private int getEscMaxNine(float playHCP, int par) {
		if (playHCP <= 4.0f) {
			return par + 2;
		} else if (inRange(playHCP, 5.0f, 10.0f)) {
			return 7;
		} else if (inRange(playHCP, 10.0f, 15.0f)) {
			return 8;
		} else if (inRange(playHCP, 15.0f, 20.0f)) {
			return 9;
		}
		return 10;
	}

	@Override
	public boolean isHandicapAvailable() {
		// Matches the threshold in getDifferentialNumberToUse, below which calculateHandicapIndex
		// returns 0.
		return mCorrectRoundsCount >= 5;
	}

	@Override
	protected int getMinFinishedHoles18() {
		return MIN_FINISHED_HOLES_FOR_18_HOLE_ROUND;
	}

	@Override
	protected int getMinFinishedHoles9() {
		return MIN_FINISHED_HOLES_FOR_9_HOLE_ROUND;
	}

	@Override
	protected String getName() {
		return "USGA";
	}

}
