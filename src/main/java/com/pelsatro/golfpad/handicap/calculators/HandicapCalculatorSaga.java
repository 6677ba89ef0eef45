/*
 * Computes a handicap index from the lowest ESC-adjusted differentials of correct rounds,
 * following the rule in the class comment. calculateHandicapIndex sends each correct round through
 * processItem, which estimates unplayed holes via getMostLikelyRoundScore, removes ESC excess in
 * applyEsc and turns the result into a differential with the shared base formula. It also counts
 * differentials at least 3 under the contact's stored index. It then picks how many to average
 * from the correct-round count, marks the chosen rounds and averages them. Rounds are appended as
 * they arrive, and items carrying a first or second nine are skipped.
 */
package com.pelsatro.golfpad.handicap.calculators;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.ContactOrBuilder;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The handicap index is the average of the lowest differentials of the correct rounds,
 * multiplied by 0.96, rounded and capped at 36.
 * The number of lowest differentials used grows with the number of correct rounds, up to 10
 * (8 when two or more differentials lie 3 or more strokes beneath the handicap index).
 */
@Deprecated
public class HandicapCalculatorSaga extends HandicapCalculatorUSGABase {

    private static final String LOG_TAG = HandicapCalculatorSaga.class.getSimpleName();
    private static final float MAX_HANDICAP_INDEX_MALE = 36f;
    private static final float MAX_HANDICAP_INDEX_FEMALE = 36f;
    /**
     * Finished-hole minimums; processItem separately treats a round with fewer than 13 finished
     * holes as a nine-hole round.
     */
    private static final int MIN_FINISHED_HOLES_FOR_18_HOLE_ROUND = 13;
    private static final int MIN_FINISHED_HOLES_FOR_9_HOLE_ROUND = 7;

    @Override
    protected String getName() {
        return "SAGA";
    }

    @Override
    protected boolean hasEnoughRounds(int eighteenHoleIndex, int nineHoleIndex)
    {
        // Always false for this calculator, whatever the counts.
        return false;
    }

    /**
     * Sufficient rounds: after 5 correct rounds the HCP is calculated based on the average of the
     * lowest differentials
     */
    @Override
    public boolean isHandicapAvailable() {
        return mCorrectRoundsCount >= 5;
    }

    @Override
    protected void addItemToRoundList(HandicapRoundItem handicapRoundItem) {
        mRoundsList.add(handicapRoundItem);
    }

    @Override
    protected float calculateHandicapIndex(ContactOrBuilder contact) {
        Log.d(LOG_TAG, "calculateHandicapIndex()");
        if (contact == null || !contact.hasGender()) {
            Log.d(LOG_TAG, "Contact is null or gender selected for contact ");
            return 0.0f;
        }
        // The contact's stored index, used here only to count low differentials.
        float previousHandicapIndex = contact.getHandicapIndex();

        List<HandicapRoundItem> correctRoundsList = new ArrayList<>();

        int lowDiffCount = 0;
        for (HandicapRoundItem handicapRoundItem : mRoundsList) {
            if (handicapRoundItem.getFirstNine() != null
                    || handicapRoundItem.getSecondNine() != null) {
                // combined nine-hole rounds are skipped
                continue;
            }
            // The contact's player index within that round; rounds where it is null are left out.
            Integer contactId = handicapRoundItem.getRoundContainer().getPlayerIndex(contact.getContactId());
            if (handicapRoundItem.isCorrect() && contactId != null) {
                HandicapProcessContainer processContainer = processItem(handicapRoundItem,
                        contactId, contact);
                handicapRoundItem.setDiff(processContainer.diff);
                correctRoundsList.add(handicapRoundItem);
                // Example: a stored index of 15.0 counts differentials of 12.0 or less. Two or
                // more such rounds cut the count to 8 once 20 correct rounds exist.
                if (processContainer.diff <= previousHandicapIndex - 3) {
                    lowDiffCount++;
                }
            }
        }

        // number of index to consider
        int n =
                Math.min(getDifferentialNumberToUse(mCorrectRoundsCount, lowDiffCount),
                        correctRoundsList.size());
        // mCorrectRoundsCount picks the count, and the min keeps it within the rounds actually
        // processed. Only −1 returns here; an n of 0 reaches getHandicapIndex with an empty array,
        // whose NaN average Math.round turns into 0.
        if (n == -1) {
            // not enough rounds
            return 0.0f;
        }
        Float[] differentialArray = new Float[n];
        // we get the n lowest differentials
        List<HandicapRoundItem> bestDifferentials = getLowestDifferentials(correctRoundsList, n);
        // we mark each of them as involved in calculating handicap for visuals
        // we add each of them in the differentialArray
        for (int i = 0; i < n; i++) {
            bestDifferentials.get(i).setUsedForHandicapCalc(true);
            differentialArray[i] = bestDifferentials.get(i).getDiff();
        }

        float response = getHandicapIndex(differentialArray);
        // Both caps are 36 and the assignment uses the female one, so either gender over 36 gets
        // 36; a contact of any other gender is not capped.
        if ((contact.getGender() == Gender.MALE && response > MAX_HANDICAP_INDEX_MALE)
                || (contact.getGender() == Gender.FEMALE && response > MAX_HANDICAP_INDEX_FEMALE)) {
            response = MAX_HANDICAP_INDEX_FEMALE;
        }
        return response;
    }

    private float getHandicapIndex(Float[] bestDiffs) {
        float sum = 0;
        for (Float diff : bestDiffs) {
            sum += diff;
        }
        // The average times 0.96 is rounded to a whole number: diffs 10.2 and 12.4 average 11.3,
        // times 0.96 is 10.848, giving 11.
        return Math.round((float) (sum / bestDiffs.length * 0.96));
    }

    private HandicapProcessContainer processItem(HandicapRoundItem handicapRoundItem,
                                                 int contactId,
                                                 ContactOrBuilder contact) {

        RoundContainer roundContainer = handicapRoundItem.getRoundContainer();
        PlayerCursor playerCursor = roundContainer.getPlayerCursor(contactId);
        // Holds the total strokes from getTotalStrokesAll, which the subtitle shows as the score.
        int playedHoles = playerCursor.getTotalStrokesAll();

        // Under 13 finished holes the round is scored as one played nine plus an estimated other
        // nine.
        boolean isNineHole = handicapRoundItem.getFinishedHoles() < 13;
        int mostLikelyRoundScore =
                getMostLikelyRoundScore(roundContainer, contactId, isNineHole);
        CourseTeeSet tee = roundContainer.getPlayerCursor(contactId).getTee();

        // ESC is taken off the estimated total, not off the raw stroke sum.
        int adjustedScore = applyEsc(mostLikelyRoundScore, roundContainer,
                playerCursor.getHolePlays());
        float rating = tee.getTeeRating().getRating();
        // Differential = (adjusted − rating) × 113 / slope, to one decimal, using the tee's
        // standard rating and slope rather than the GTR values.
        float handicapDifferential = getHandicapDifferential(adjustedScore,
                rating,
                tee.getTeeRating().getSlope());
        handicapRoundItem.setSubtitle("<b>Score:</b> " + playedHoles
                + ",&nbsp;&nbsp;<b>Adj Score:</b> " + adjustedScore
                + ",<b>&nbsp;&nbsp;Diff:</b> " + handicapDifferential);
        return new HandicapProcessContainer(handicapDifferential,
                rating,
                0,
                playedHoles,
                adjustedScore);

    }

    /**
     * Sums recorded strokes and estimates holes without any through getMostLikelyHoleScore. For a
     * short round, the nine with more strokes is summed and the other nine is added from
     * getOtherNineAdjScore; equal totals count as a back-nine round. A full round sums every hole
     * play in the list.
     */
    @Override
    int getMostLikelyRoundScore(RoundContainer roundContainer,
                                int contactId, boolean lessThanMinFinished18) {
        PlayerCursor playerCursor = roundContainer.getPlayerCursor(contactId);
        List<HolePlay> holePlays = playerCursor.getHolePlays();
        int holeCount = holePlays.size();
        int response = 0;
        int otherNineAdjScore = 0;
        int i = 0;
        if (lessThanMinFinished18) {
            // find which nine was played
            if (roundContainer.getPlayerCursor(contactId).getTotalStrokes(HoleRange.OUT) >
                    roundContainer.getPlayerCursor(contactId).getTotalStrokes(HoleRange.IN)) {
                // the front nine was played, the back nine is estimated
                otherNineAdjScore = getOtherNineAdjScore(9, 18, roundContainer, contactId);
                i = 0;
                holeCount = 9;
            } else {
                otherNineAdjScore = getOtherNineAdjScore(0, 9, roundContainer, contactId);
                i = 9;
                holeCount = 18;
            }
        }

        for (;i < holeCount; i++) {

            HolePlay holePlay = holePlays.get(i);
            if (holePlay.getStrokeCount() > 0) {
                response += holePlay.getStrokeCount();
            } else {
                response += getMostLikelyHoleScore(
                        roundContainer, contactId, i);
            }
        }
        return response + otherNineAdjScore;
    }

    /**
     * Estimates a nine as the owner course's par over holes start to end−1 plus half the contact's
     * index, floored up to 36 and ceiled above it. A contact without an index counts as 36.
     * Example: par 36 with index 18.5 gives 36 + 9 = 45, and index 41 gives 36 + 21 = 57.
     */
    private int getOtherNineAdjScore(int start, int end, RoundContainer roundContainer,
                                     int contactId) {
        int par = 0;
        for (int i = start; i < end; i++) {
          par += roundContainer.getOwnerCourseContainer().getHole(i).getPar();
        }
        float hcpIndex = MAX_HANDICAP_INDEX_MALE;
        if (roundContainer.getPlayerCursor(contactId).getContact().hasHandicapIndex()) {
            hcpIndex = roundContainer.getPlayerCursor(contactId).getContact().getHandicapIndex();
        }
        if (hcpIndex <= 36f) {
            return (int) (par + (float) Math.floor(hcpIndex * 0.5f));
        } else {
            //hcpIndex > 36
            return (int) (par + (float) Math.ceil(hcpIndex * 0.5f));
        }
    }

    /**
     * Walks holes 0 to 17 of the given player's hole plays. Holes without strokes add no excess.
     */
    private int applyEsc(int mostLikelyRoundScore, RoundContainer roundContainer,
                         List<HolePlay> holePlays) {
        // Needs at least 18 hole plays; List.get throws IndexOutOfBoundsException on a shorter
        // list.
        int excess = 0;
        for (int i = 0; i < 18; i++) {
            int escMax = getEscMax(roundContainer, i);
            HolePlay holePlay = holePlays.get(i);
            int strokeCount = holePlay.getStrokeCount();
            if (strokeCount > 0) {
                // Example: on a par 4 with a limit of 6, 8 strokes add 2 to the excess.
                if (strokeCount > escMax) {
                    excess += strokeCount - escMax;
                }
            }
        }
        return mostLikelyRoundScore - excess;
    }

    /**
     * The limit is par + 3 on a hole giving exactly 2 handicap strokes and par + 2 otherwise, read
     * from the owner's hole cursor.
     */
    private int getEscMax(RoundContainer roundContainer, int holeId) {
        HoleCursor holeCursor = roundContainer.getOwnerHoleCursor(holeId);
        if (holeCursor.getHandicapStrokes()==2) {
            return 3 + holeCursor.getPar();
        } else {
            return 2 + holeCursor.getPar();
        }

    }

    @Override
    protected int getMinFinishedHoles18() {
        return MIN_FINISHED_HOLES_FOR_18_HOLE_ROUND;
    }

    @Override
    protected int getMinFinishedHoles9() {
        return MIN_FINISHED_HOLES_FOR_9_HOLE_ROUND;
    }

    /**
     * Returns −1 below 5 rounds. The range branches are tried in order, so a count matching two
     * overlapping ranges takes the earlier, smaller value. 17, 18 and 19 map to 7, 8 and 9. 20 or
     * more gives 10, or 8 when at least two low differentials exist.
     */
    private int getDifferentialNumberToUse(int roundNumber, int lowDiffNumber) {
        int response = -1;
        if (roundNumber < 5) {
            response = -1;
        } else if (Utils.inRange(roundNumber, 5, 7)) {
            response = 1;
        } else if (Utils.inRange(roundNumber, 7, 9)) {
            response = 2;
        } else if (Utils.inRange(roundNumber, 9, 11)) {
            response = 3;
        } else if (Utils.inRange(roundNumber, 11, 13)) {
            response = 4;
        } else if (Utils.inRange(roundNumber, 13, 15)) {
            response = 5;
        } else if (Utils.inRange(roundNumber, 15, 17)) {
            response = 6;
        } else if (roundNumber == 17) {
            response = 7;
        } else if (roundNumber == 18) {
            response = 8;
        } else if (roundNumber == 19) {
            response = 9;
        } else if (roundNumber >= 20) {
            if (lowDiffNumber >= 2) {
                response = 8;
            }
            else {
                response = 10;
            }
        } else {
            response = -1;
        }

        return response;
    }
}
