/*
 * Shared helpers for USGA-style calculators: picking the lowest differentials, course handicap,
 * the differential formula, estimating unplayed holes and building the HTML subtitle.
 * addItemToRoundList pairs short rounds. A correct round under the 18-hole minimum either
 * completes the latest open pair with the same tournament status or opens a new one, and other
 * rounds are appended. hasEnoughFinishedHoles accepts a round when either nine reaches the 9-hole
 * minimum.
 */
package com.pelsatro.golfpad.handicap.calculators;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.scoring.ScoringHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

abstract class HandicapCalculatorUSGABase extends HandicapCalculator {

    /**
     * Sorts a copy in ascending order and returns its first n; an n above the list size pads the
     * result with nulls, as copyOfRange does.
     */
    Float[] getLowestDifferentialsArray(List<Float> differentialList, int differentials) {
        Float[] diffArray = differentialList.toArray(new Float[differentialList.size()]);
        Arrays.sort(diffArray);
        return Arrays.copyOfRange(diffArray, 0, differentials);
    }

    /**
     * Sorts the caller's list in place by Float.compare and returns a view of its first n items,
     * so n must not exceed the list size.
     */
    List<HandicapRoundItem> getLowestDifferentials(List<HandicapRoundItem> differentialList,
                                                           int differentials) {
        Collections.sort(differentialList,
                (Comparator<HandicapRoundItem>) (o1, o2) ->
                        Float.compare(o1.getDiff(), o2.getDiff()));
        return differentialList.subList(0, differentials);
    }

    int getCourseHandicap(float handicapIndex, int slope) {
        // Example: index 12.4 on slope 130 gives 1612 / 113 ≈ 14.27, rounded to 14.
        return Math.round(handicapIndex * slope / 113);
    }

    /**
     * Sums strokes under the max-score pick-up rule and estimates holes scored 0 or less. A short
     * round sums only the nine with more strokes, or the back nine on a tie, and adds no estimate
     * for the other nine, unlike the Saga override.
     */
    int getMostLikelyRoundScore(RoundContainer roundContainer, int contactId, boolean lessThanMinFinished18) {
        PlayerCursor playerCursor = roundContainer.getPlayerCursor(contactId);
        int i = 0;
        int holeCount = playerCursor.getHoleCount();
        int response = 0;
        if (lessThanMinFinished18) {
            // adjust no of holes
            // find which nine was played
            if (playerCursor.getTotalStrokes(
                    HoleRange.OUT, ScoringHelper.BallPickUpRule.MAX_SCORE) >
                    playerCursor.getTotalStrokes(HoleRange.IN,
                            ScoringHelper.BallPickUpRule.MAX_SCORE)) {
                holeCount = 9;
                i = 0;
            } else {
                holeCount = 18;
                i = 9;
            }
        }
        for (; i < holeCount; i++) {

            int holeScore = playerCursor.getHoleCursor(i).getStrokes(ScoringHelper.BallPickUpRule.MAX_SCORE);
            if (holeScore <= 0) {
                holeScore = getMostLikelyHoleScore(roundContainer, contactId, i);
            }
            response += holeScore;
        }
        return response;
    }

    String createFormattedSubtitle(String footPrint, float rating, int slope, float handicapDifferential, int totalScore, int holesCount, int adjustedScore, boolean combinedRating) {
        String additionalText = "";
        // Only hole counts other than 9 or 18 get a "(n holes)" note after the score.
        if (holesCount != 18 && holesCount != 9) {
            additionalText = "(" + holesCount + " holes)";

        }
        return  (footPrint != null ? footPrint + ",&nbsp;&nbsp;" : "") +
                (combinedRating ? "Combined " : "") + "Rating: " +  rating + ",&nbsp;&nbsp;" +
                "Slope: " + slope +
                "<br><b>Diff: " + handicapDifferential + ",</b>&nbsp;&nbsp;Score: " + totalScore + additionalText +
                ",&nbsp;&nbsp;ESC: " + adjustedScore;
    }


    @Override
    protected void addItemToRoundList(HandicapRoundItem handicapRoundItem) {
        // Only correct rounds below the 18-hole minimum take part in pairing; incorrect or longer
        // rounds are appended unchanged.
        if (handicapRoundItem.getPlayerCursor()
                .getFinishedHolesCount(HoleRange.ALL,
                        ScoringHelper.BallPickUpRule.MAX_SCORE) < getMinFinishedHoles18()
                && handicapRoundItem.isCorrect()) {
            // The search runs from the end, so the new half joins the most recent open first half
            // with the same tournament status.
            boolean foundPair = false;
            // match with a first half
            for (int i = mRoundsList.size() - 1; i >= 0; i--) {
                HandicapRoundItem existingRoundItem = mRoundsList.get(i);
                if (existingRoundItem.getFirstNine() != null &&
                        existingRoundItem.getSecondNine() == null &&
                        existingRoundItem.getFirstNine().isTournament() ==
                                handicapRoundItem.isTournament()) {
                    // then we have a pair
                    existingRoundItem.setSecondNine(handicapRoundItem);
                    existingRoundItem.setTitle(
                            existingRoundItem.getFirstNine().getTitle() + " / " +
                                   existingRoundItem.getSecondNine().getTitle());
                    foundPair = true;
                    break;
                }
            }
            if (!foundPair) {
                // add first half
                addFirstNineHoleItemToList(handicapRoundItem);
            }
        } else {
            mRoundsList.add(handicapRoundItem);
        }
    }

    @Override
    protected boolean hasEnoughFinishedHoles(RoundContainer roundContainer, int contactId) {
        PlayerCursor playerCursor = roundContainer.getPlayerCursor(contactId);
        int outTotalStrokes =
                playerCursor.getFinishedHolesCount(HoleRange.OUT,
                        ScoringHelper.BallPickUpRule.MAX_SCORE);
        // check in nine
        int inTotalStrokes =
                playerCursor.getFinishedHolesCount(HoleRange.IN,
                        ScoringHelper.BallPickUpRule.MAX_SCORE);
        // Either nine alone can satisfy the minimum; the other may be empty.
        return inTotalStrokes >= getMinFinishedHoles9() || outTotalStrokes >= getMinFinishedHoles9();
    }

    float getHandicapDifferential(int adjustedScore, float rating, int slope) {
        // Example: adjusted 90, rating 72 and slope 130 give 18 × 113 / 130 = 15.646; times 10 and
        // rounded that is 156, so 15.6.
        return (float) Math.round((adjustedScore - rating) * 113 / slope
                * 10) / 10;
    }

    /**
     * Opens a pair: the item keeps its place in the list and gets a copy of its own data as its
     * first nine. It stays open until a second nine is set.
     */
    private void addFirstNineHoleItemToList(HandicapRoundItem handicapRoundItem) {
        HandicapRoundItem firstNine = new HandicapRoundItem(
                handicapRoundItem.getRoundContainer(),
                handicapRoundItem.getContact(),
                handicapRoundItem.getTitle(),
                handicapRoundItem.getDate()
        );
        firstNine.setIsCorrect(handicapRoundItem.isCorrect());
        firstNine.setSubtitle(handicapRoundItem.getSubtitle());
        firstNine.setFinishedHoles(handicapRoundItem.getFinishedHoles());
        firstNine.setTournament(handicapRoundItem.isTournament());
        handicapRoundItem.setFirstNine(firstNine);
        mRoundsList.add(handicapRoundItem);
    }

    int getMostLikelyHoleScore(RoundContainer roundContainer, int contactId, int holeIndex) {
        PlayerCursor playerCursor = roundContainer.getPlayerCursor(contactId);
        HoleCursor holeCursor = playerCursor.getHoleCursor(holeIndex);
        int response;
        // With an index the estimate is par plus the hole's handicap strokes; without one it is
        // par + 2.
        if (playerCursor.getContact().hasHandicapIndex()) {
            response = holeCursor.getHandicapStrokes(true) + holeCursor.getPar();
        } else {
            response = holeCursor.getPar() + 2;
        }
        return response;
    }

}
