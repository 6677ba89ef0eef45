package com.pelsatro.golfpad.handicap.calculators;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.ContactOrBuilder;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.tee.TeeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for federation handicap calculators. setup() filters and counts the rounds, the subclass
 * groups them through addItemToRoundList, and the subclass formula then produces the index.
 */
public abstract class HandicapCalculator {

	protected static final String LOG_TAG = "HandicapCalculator";

	protected ContextHelperCommon mContextHelper;

	/**
	 * Best valid handicap
	 * */
	public static final int BEST_VALID_HANDICAP = -10;

	/**
	 * No enough rounds
	 * */
	public static final int NOT_ESTABLISHED = -111;

	protected static final float MIN_VALID_RATING = 30.0f;

	protected static final float MAX_VALID_RATING = 90.0f;

	private float mHandicap;

	List<HandicapRoundItem> mRoundsList = new ArrayList<HandicapRoundItem>();
	List<RoundContainer> mTournamentRounds = new ArrayList<RoundContainer>();

	/**
	 * Counts total correct rounds
	 * */
	int mCorrectRoundsCount = 0;
	
	int mCorrect9HoleRoundsCount = 0;
	int mCorrect18HoleRoundsCount = 0;
	
	boolean mOptimised = false;

	/**
	 * Rounds are processed in the given order. Once hasEnoughRounds returns true, the remaining
	 * rounds are neither listed nor counted.
	 */
	public void setup(List<RoundContainer> rounds, final ContactOrBuilder contact,
			ContextHelperCommon contextHelper, boolean optimizedFlow) {
		mOptimised = optimizedFlow;
		mContextHelper = contextHelper;
		List<HandicapRoundItem> items = new ArrayList<HandicapRoundItem>();
		int allCoundRounds = 0;
		for(RoundContainer round: rounds) {
			Log.d(LOG_TAG, "Preprocessing round: " + round.getRoundId());
			Integer index = round.getPlayerIndex(contact.getContactId());
			// Rounds the contact did not play in are skipped and do not count toward
			// allCoundRounds.
			if(index == null) {
				continue;
			}
			// Team scramble rounds are left out of both the list and every counter.
			if(round.getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE) {
				Log.d(LOG_TAG, "skipped scramble team round");
				//Not counted team scramble rounds
				continue;
			}
			PlayerCursor pc = round.getPlayerCursor(index);
			HandicapRoundItem item = new HandicapRoundItem(round, contact, 
					round.getOwnerCourseContainer().toString(), 
					contextHelper.getPlatformHelper().getFormattedDate(round.getStartTimestampMs()));
			if(validateRoundItem(item, index)) {
				//Correct round
				int finished = pc.getFinishedHolesCountAll();
				item.setFinishedHoles(finished);
				item.setIsCorrect(true);
				// A correct round with at least getMinFinishedHoles18() finished holes counts as
				// 18-hole. Every other correct round is counted as 9-hole further down.
				if(finished >= getMinFinishedHoles18()) {
					//Correct 18 holes round
					mCorrect18HoleRoundsCount ++;
				}
				mCorrectRoundsCount ++;
				if(round.getIsTournament()) {
					mTournamentRounds.add(round);
					item.setTournament(true);
				}
			} else {
				//Invalid round
				item.setIsCorrect(false);
			}
			//Add item to container with all preprocessd items
			items.add(item);
			if(item.getFinishedHoles() < getMinFinishedHoles18() && item.isCorrect()) {
				mCorrect9HoleRoundsCount ++;
			}
			allCoundRounds ++;
			// The second argument includes invalid rounds, because allCoundRounds grows for every
			// listed item.
			if(hasEnoughRounds(mCorrect9HoleRoundsCount, allCoundRounds)) {
				//Abort the loop, we have enough rounds
				break;
			}
		}
		Log.d(LOG_TAG, "nineHoleRounds=" + mCorrect9HoleRoundsCount);
		
		// Items are handed over only after the loop, so the counters are final before any grouping
		// happens.
		for(HandicapRoundItem item: items) {
			addItemToRoundList(item);
		}
		Log.d(LOG_TAG, "mRoundsList=" + mRoundsList.size());
		Log.d(LOG_TAG, "mCorrectRoundsCount=" + mCorrectRoundsCount);
		Log.d(LOG_TAG, "tournamentRounds=" + mTournamentRounds.size());

		// Must run after mRoundsList is filled, since the calculation reads it.
		mHandicap = calculateHandicapIndex(contact);
		Log.d(LOG_TAG, "mHandicap=" + mHandicap);
	}

	protected abstract void addItemToRoundList(final HandicapRoundItem hcpItem);
	
	protected abstract float calculateHandicapIndex(final ContactOrBuilder contact);

	/**Minimum number of finished holes for a round to count
	 * as an 18-hole round for the given federation
	 * */
	protected abstract int getMinFinishedHoles18();
	
	/**Minimum number of finished holes for a round to count
	 * as a 9-hole round for the given federation
	 * */
	protected abstract int getMinFinishedHoles9();
	
	protected abstract String getName();
	
	protected abstract boolean hasEnoughRounds(int nineHoleRounds, int totalCorrectRounds);
	
	protected abstract boolean hasEnoughFinishedHoles(final RoundContainer round, int playerIndex);

	/**
	 * A round is valid for handicap calculation if
	 * 1. It isn't excluded
	 * 2. It has selected tee
	 * 3. Selected tee gender is in concordance with the player's gender
	 * 4. The player has finished enough holes
	 * */
	protected boolean validateRoundItem(final HandicapRoundItem hcpItem, Integer playerIndex) {
		// Checks run in this order and stop at the first failure, so each invalid round records
		// exactly one reason and subtitle.
		RoundContainer round = hcpItem.getRoundContainer();
		PlayerCursor pc = round.getPlayerCursor(playerIndex);
		CourseTeeSet selectedTee = pc.getTee();
		if(round.getIsExcludedFromHandicapCalc()) {
			hcpItem.addInvalidationReason(HandicapRoundItem.InvalidationReason.EXCLUDED);
			hcpItem.setSubtitle(R.string.hcp_err_excluded());
			return false;
		}
		else if(selectedTee == null || !TeeUtils.isGenderMatch(selectedTee, pc.getContact().getGender())) {
			Log.d(LOG_TAG, hcpItem.getTitle() + " " + R.string.hcp_err_not_sel());
			hcpItem.addInvalidationReason(HandicapRoundItem.InvalidationReason.TEE_NOT_SELECTED);
			hcpItem.setSubtitle(R.string.hcp_err_not_sel());
			return false;
		} else if(!hasEnoughFinishedHoles(round, playerIndex)) {
			hcpItem.addInvalidationReason(HandicapRoundItem.InvalidationReason.NOT_ENOUGH_HOLES);
			hcpItem.setSubtitle(
					"Score: " + pc.getTotalStrokesAll() + "(" + pc.getFinishedHolesCountAll() + " holes)<br/>"
							+ R.string.hcp_err_few_holes());
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * @return true if every played round is eligible for handicap calculation
	 * (one unpaired 9-hole round is tolerated)
	 * */
	public boolean isHandicapAccurate() {
		if(!isHandicapAvailable()) {
			return false;
		}
		boolean single9hole = false;
		for (HandicapRoundItem roundItem : mRoundsList) {
			if(roundItem.isCorrect() || roundItem.isExcluded()) {
				continue;
			}
			if(!single9hole && roundItem.getFirstNine() != null 
					&& roundItem.getSecondNine() == null) {
				single9hole = true;
				continue;
			}
			return false;
		}
		return true;
	}

	/**
	 * @return true if enough rounds have been played and preprocessed
	 * */
	public abstract boolean isHandicapAvailable();
	
	/**
	 * Example: 120.3 becomes 99.9 and -12.0 becomes -9.9.
	 */
	public float getHandicapIndex() {
		// Make sure it is in the range [-9.9, 99.9]
		return Math.min(Math.max(mHandicap, -9.9f), 99.9f);
	}

	public List<HandicapRoundItem> getRoundsList() {
		return mRoundsList;
	}
	
	/**
	 * Per-round values kept separately so that two nine-hole halves can be summed into one
	 * differential.
	 */
	static class HandicapProcessContainer {
		float diff;
		float courseRating;
		int slope;
		int score;
		int adjustedScore;
		HandicapProcessContainer(float diff, float courseRating, int slope, int score, int adjustedScore) {
			this.diff = diff;
			this.courseRating = courseRating;
			this.slope = slope;
			this.score = score;
			this.adjustedScore = adjustedScore;
		}
	}
}
