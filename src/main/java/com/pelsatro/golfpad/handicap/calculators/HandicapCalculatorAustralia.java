/*
 * Golf Australia handicap rules, built on the USGA base calculator. During the base class's
 * preprocessing loop, hasEnoughRounds decides when to stop reading rounds. calculateHandicapIndex
 * then turns the stored round items into differentials. An item with no nine-hole halves is scored
 * as one round, while two paired halves are merged into one. The lowest differentials are
 * averaged, scaled by 0.93, truncated to one decimal and capped by gender.
 */
package com.pelsatro.golfpad.handicap.calculators;

import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.ContactOrBuilder;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.tee.TeeUtils;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** The class incorporates Golf Australia's handicap calculation formula
 * covering the main elements of the official guide
 * */
@Deprecated
public class HandicapCalculatorAustralia extends HandicapCalculatorUSGABase {

	/**
	 * Caps applied last in calculateHandicapIndex; a contact whose gender is neither value keeps
	 * the uncapped result.
	 */
	private static final float MAX_HANDICAP_INDEX_FEMALE = 45.4f;
	private static final float MAX_HANDICAP_INDEX_MALE = 36.4f;
	
	/**
	 * Rounds below 16 finished holes are treated as nines: processItem halves their course rating,
	 * and the base setup counts them as 9-hole rounds.
	 */
	private static final int MIN_FINISHED_HOLES_FOR_18_HOLE_ROUND = 16;
	private static final int MIN_FINISHED_HOLES_FOR_9_HOLE_ROUND = 8;
	
	/**
	 * Reads the mCorrectRoundsCount field rather than the totalCorrectRounds argument, counting
	 * two nines as one round with integer division. For example, 21 correct rounds with 2 nines
	 * gives 20 and stops preprocessing. Because the test is for equality, a count that skips past
	 * 20 never stops the loop.
	 */
	@Override
	protected boolean hasEnoughRounds(int nineHoleRounds, int totalCorrectRounds) {
		//Number of 18-hole rounds
		int rr18Holes = mCorrectRoundsCount - (nineHoleRounds / 2);
		return rr18Holes == 20;
	}
	
	/**
	 * More than 3 valid (eligible for handicap calculation) rounds 
	 * */
	@Override
	public boolean isHandicapAvailable() {
		// At least 4 valid rounds, two nines counting as one.
		return mCorrectRoundsCount - mCorrect9HoleRoundsCount / 2 > 3;
	}
	
	/**
	 * A contact without a gender gets 0.0 before any round is processed.
	 */
	@Override
	protected float calculateHandicapIndex(final ContactOrBuilder contact) {
		Log.d(LOG_TAG, "calculateAustralianHandicapIndex contactId=" + contact.getContactId());
		if(contact == null || !contact.hasGender()) {
			Log.d(LOG_TAG, "Contact is null or gender selected for contact ");
			return 0.0f;
		}
		Log.d(LOG_TAG, "calculateAustralianHandicapIndex getHandicapIndex=" + contact.getHandicapIndex());
		Log.d(LOG_TAG, "calculateAustralianHandicapIndex " + "playedRoundCount=" + mRoundsList.size());
		List<HandicapRoundItem> hpRounds = new ArrayList<HandicapRoundItem>();
		// Items with neither half set are full rounds. Items with both halves are combined. An
		// item with only a first half is marked not correct and left out of hpRounds.
		for(HandicapRoundItem item: mRoundsList) {
			HandicapRoundItem first = item.getFirstNine();
			HandicapRoundItem second = item.getSecondNine();
			//Process 18-hole round
			if(item.getFirstNine() == null &&
					item.getSecondNine() == null) {
				Integer index = item.getRoundContainer().getPlayerIndex(contact.getContactId());
				if(item.isCorrect() && index != null) {
					HandicapProcessContainer hpcontainer = processItem(item, index); 
					item.setDiff(hpcontainer.diff);
					hpRounds.add(item);
				}
				continue;
			}
			//Process 9-hole rounds
			if(first != null) {
				if(second != null) {
					HandicapProcessContainer hpProc1, hpProc2;
					Integer index = first.getRoundContainer().getPlayerIndex(contact.getContactId());
					if(first.isCorrect() && index != null) {
						hpProc1 = processItem(first, index);  
					} else {
						continue;
					}
					index = second.getRoundContainer().getPlayerIndex(contact.getContactId());
					if(second.isCorrect() && index != null) {
						hpProc2 = processItem(second, index);  
					} else {
						continue;
					}
					// Adjusted scores and ratings are summed, but slopes are averaged and rounded:
					// slopes 120 and 125 give 122.5, which rounds to 123.
					int totalAdjScore = hpProc1.adjustedScore + hpProc2.adjustedScore;
					float totalCourseRating = hpProc1.courseRating + hpProc2.courseRating;
					int totalSlope = Math.round((hpProc1.slope + hpProc2.slope)/2.0f);
					float diff = getHandicapDifferential(totalAdjScore, totalCourseRating, totalSlope);
					item.setDiff(diff);
					hpRounds.add(item);
					String subtitle = createFormattedSubtitle(null, totalCourseRating, 
							totalSlope, diff, 
							hpProc1.score + hpProc2.score, first.getFinishedHoles() + second.getFinishedHoles(), 
							totalAdjScore, true);
					item.setSubtitle(subtitle);
				} else {
					Integer index = first.getRoundContainer().getPlayerIndex(contact.getContactId());
					item.setSubtitle("Will be combined with another 9-hole round");
					item.setIsCorrect(false);
					if(first.isCorrect() && index != null) {
						processItem(first, index);  
					}
				}
			}
		}
		
		// The count of lowest differentials to use depends on how many usable rounds were found.
		int diffCount = getDifferentialNumberToUse(hpRounds.size());
		// With fewer than 3 usable rounds diffCount is -1, so the result is 0.0.
		diffCount = Math.min(diffCount, hpRounds.size());
		if(diffCount == -1) {
			return 0.0f;
		}
		
		// Only the first diffCount items of the returned list are flagged and used.
		Float[] diffs = new Float[diffCount];
		hpRounds = getLowestDifferentials(hpRounds, diffCount);
		for(int i = 0; i < diffCount; i ++) {
			hpRounds.get(i).setUsedForHandicapCalc(true);
			diffs[i] = hpRounds.get(i).getDiff();
		}
		
		float result = getHandicapIndex(diffs);
		
		if(contact.getGender() == Gender.FEMALE) {
			return Math.min(result, MAX_HANDICAP_INDEX_FEMALE);
		} else if(contact.getGender() == Gender.MALE) {
			return Math.min(result, MAX_HANDICAP_INDEX_MALE);
		}
		
		return result;
	}
	
	/** Returns the average of selected differential (lowest) round values
	 * multiplied by 0.93
	 * */
	private float getHandicapIndex(final Float[] diffSum) {
		// Example: differentials 10.0 and 12.0 average 11.0, times 0.93 gives 10.23, times 10
		// gives 102.3, which is cut to 102 and returns 10.2.
		float totalDiff = 0.0f;
		for(float diff: diffSum) {
			totalDiff += diff;
		}
		// Truncate to one decimal place
		return (int)((float)((totalDiff / diffSum.length) * 0.93) * 10.0f) / 10.0f;
	}
	
	/**
	 *  Defines how many of the lowest score differentials should be used
	 *  to compute the Handicap Index™
	 * */
	private int getDifferentialNumberToUse(int correctRoundsCount) {
		// Bands are tested in order, so a count that fits two ranges gets the earlier band.
		if (correctRoundsCount < 3) {
			return -1;
		}else if (Utils.inRange(correctRoundsCount, 3, 7)) {
			return 1;
		}else if (Utils.inRange(correctRoundsCount, 7, 9)) {
			return 2;
		}else if (Utils.inRange(correctRoundsCount, 9, 11)) {
			return 3;
		}else if (Utils.inRange(correctRoundsCount, 11, 13)) {
			return 4;
		}else if (Utils.inRange(correctRoundsCount, 13, 15)) {
			return 5;
		}else if (Utils.inRange(correctRoundsCount, 15, 17)) {
			return 6;
		}else if (Utils.inRange(correctRoundsCount, 17, 19)) {
			return 7;
		}else {
			//Absolute max of the 8 would be used 
			return 8;
		}
	}
	
	private HandicapProcessContainer processItem(final HandicapRoundItem item, Integer index) {
		RoundContainer round = item.getRoundContainer();
		PlayerCursor pc = round.getPlayerCursor(index);
		int score = pc.getTotalStrokesAll();
		
		// The flag marks rounds under 16 holes, so the adjusted score is produced for a nine.
		int adjustedScore = getMostLikelyRoundScore(round, index, item.getFinishedHoles() < MIN_FINISHED_HOLES_FOR_18_HOLE_ROUND);
		CourseTeeSet tee = round.getPlayerCursor(index).getTee();
		float courseRating = tee.getTeeRating().getRating();
		// Example: rating 71.3 halves to 35.65, times 10 gives 356.5, which rounds to 357 and
		// becomes 35.7.
		if(item.getFinishedHoles() < MIN_FINISHED_HOLES_FOR_18_HOLE_ROUND) {
			//Half the rating, rounded to one decimal place
			courseRating = (float)(Math.round(courseRating * 0.5f * 10.0f))/10.0f;
		}
		float diff = getHandicapDifferential(adjustedScore, courseRating, tee.getTeeRating().getSlope());
		item.setSubtitle(createFormattedSubtitle(TeeUtils.getTeeDisplayName(tee) + " tees", courseRating, 
				tee.getTeeRating().getSlope(), 
				diff, score, item.getFinishedHoles(), adjustedScore, false));
		// The slope is always the tee's full slope; only the rating is halved for nines.
		return new HandicapProcessContainer(diff, courseRating, tee.getTeeRating().getSlope(), score, adjustedScore);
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
		return "GA";
	}
}
