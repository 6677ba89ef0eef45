/*
 * Computes a player's handicap index by averaging their best differentials, each being an adjusted
 * score minus a GTR value taken either from a stored rating and slope or from par scaled by tee
 * length. calculateHandicapIndex walks suffixes of mRoundsList from the last position back to 0,
 * or handles only position 0 when mOptimised is set. Each pass runs calculateHandicapIndexInner,
 * which filters correct rounds, fills each one's adjusted score and diff through fillDiff, sorts
 * them by diff and averages the lowest 40 percent. Each suffix's result is stored on the round at
 * its start position, and only the whole-list pass marks the chosen rounds as used. Rounds are
 * appended as they arrive, with no nine-hole pairing.
 */
package com.pelsatro.golfpad.handicap.calculators;

import com.pelsatro.golfpad.model.CourseContainer;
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class HandicapCalculatorGAE extends HandicapCalculator {

    public static String NAME = "GAE";
    private static final String LOG_TAG = HandicapCalculatorGAE.class.getSimpleName();
    /**
     * Fewest rounds a suffix must hold before it yields an index, and also the correct-round count
     * that isHandicapAvailable requires.
     */
    public static final int MIN_CONSIDERED_ROUNDS = 3;
    private static final int MAX_CONSIDERED_ROUNDS = 20;
    /**
     * Share of the considered rounds that is averaged, floored: 7 considered rounds give
     * floor(2.8) = 2 best rounds, and 3 give 1.
     */
    private static final float MAX_BEST_ROUNDS_PERCENT = 0.4f;
    /**
     * Strokes over par allowed on each hole in getTotalScore.
     */
    private static final int TRIPLE_BOGEY = 3;
    /**
     * Reference lengths for the par-and-length GTR; a tee exactly this long gets a GTR equal to
     * its par.
     */
    private static final int DEFAULT_LENGTH_MALE = 6500;
    private static final int DEFAULT_LENGTH_FEMALE = 5500;
    /**
     * Used for both the 18-hole and the 9-hole minimum, so every round needs 7 holes finished
     * under the max-score pick-up rule.
     */
    private static final int MIN_FINISHED_HOLES_FOR_18_HOLE_ROUND = 7;

    @Override
    protected String getName() {
        return NAME;
    }

    @Override
    public boolean isHandicapAvailable() {
        return mCorrectRoundsCount >= MIN_CONSIDERED_ROUNDS;
    }

    @Override
    protected boolean hasEnoughRounds(int eighteenHoleIndex, int nineHoleIndex) {
        // The hole-count indices are ignored; this is true only with at least 20 correct rounds
        // and mOptimised set.
        return mCorrectRoundsCount >= MAX_CONSIDERED_ROUNDS && mOptimised;
    }

    @Override
    protected boolean hasEnoughFinishedHoles(RoundContainer roundContainer, int contactId) {
        return roundContainer.getPlayerCursor(contactId)
                .getFinishedHolesCount(HoleRange.ALL, ScoringHelper.BallPickUpRule.MAX_SCORE) >=
                getMinFinishedHoles18();
    }

    @Override
    protected void addItemToRoundList(HandicapRoundItem item) {
        mRoundsList.add(item);
    }

    /**
     * Returns -111 as a no-result sentinel when the suffix holds fewer than 3 rounds of any kind,
     * or when too few correct rounds leave no best round. With markRounds set, the chosen best
     * rounds get their used-for-calculation flag.
     */
    private float calculateHandicapIndexInner(ContactOrBuilder contact,
                                              List<HandicapRoundItem> lastRoundsList,
                                              boolean markRounds) {
        if (contact == null || !contact.hasGender()) {
            Log.d(LOG_TAG, "Contact or gender is null");
            return 0.0f;
        }
        int roundsPlayed = lastRoundsList.size();
        Log.d(LOG_TAG, "calculateGAE contactId=" + contact.getContactId());
        Log.d(LOG_TAG, "calculateGAE playedRoundCount=" + roundsPlayed);
        if (roundsPlayed < MIN_CONSIDERED_ROUNDS) {
            Log.d(LOG_TAG, "Less than required "
                    + MIN_CONSIDERED_ROUNDS + " rounds found");
            // calculateHandicapIndex and calculateGAE compare against the same -111 value, so all
            // three must stay equal.
            return -111.0f;
        }
        // Collectors.toList builds a new list, so the sort below reorders this copy and never
        // mRoundsList itself.
        List<HandicapRoundItem> correctRounds =
                lastRoundsList.stream().filter(HandicapRoundItem::isCorrect).collect(Collectors.toList());
        Log.d(LOG_TAG, "calculateGAE correctRounds.size = " + correctRounds.size());
        int consideredRoundsCount = Math.min(correctRounds.size(), MAX_CONSIDERED_ROUNDS);
        // The considered rounds are the first 20 correct ones in list order, counted from the
        // suffix start.
        List<HandicapRoundItem> consideredRounds = correctRounds.subList(0, consideredRoundsCount);
        Log.d(LOG_TAG, "calculateGAE consideredRoundsCount= " + consideredRoundsCount
                + " size=" + consideredRounds.size());

        // Diffs must be filled before sorting because the comparator reads them. They are
        // recomputed on every pass, so the values left on an item come from the last pass that
        // considered it.
        fillDiffs(consideredRounds, contact);
        // sort only the considered rounds to get the best rounds used for handicap calculation
        Collections.sort(consideredRounds, getBestRoundsComparator());
        // Example: 2 correct rounds out of 3 give floor(0.8) = 0 best rounds, so calculateGAE
        // returns the -111 sentinel.
        int bestRoundsCount = Math.min(consideredRounds.size(),
                getBestRoundsCount(consideredRounds.size()));
        List<HandicapRoundItem> bestRounds = consideredRounds.subList(0, bestRoundsCount);
        // mark rounds as used for calculation during the last step only
        if (markRounds) {
            Log.d(LOG_TAG, "calculateGAE last step, will mark bestRounds");
            markUsedForHandicapCalcRounds(bestRounds);
        }
        Log.d(LOG_TAG, "calculateGAE bestRoundsCount= " + bestRoundsCount);
        return calculateGAE(bestRounds);
    }

    @Override
    protected float calculateHandicapIndex(ContactOrBuilder contact) {
        if (contact == null || !contact.hasGender()) {
            Log.d(LOG_TAG, "Contact or gender is null");
            return 0.0f;
        }
        // Starts as the sentinel and keeps the latest non-sentinel result, so a pass with too few
        // rounds reuses the index from the shorter suffix handled before it.
        float cumulativeHandicapIndex = -111.0f;
        float currentHandicapIndex;
        // in order to calculate the handicap index we start from the end of the round list and
        // move towards its beginning. For each start position we calculate the handicap index
        // just to keep track of the handicap index changes on the way,
        // unless optimised, in which case only the whole list is used
        int endPosition = mOptimised ? 0 : mRoundsList.size() - 1;
        // Going from the end toward the start adds one earlier round on each pass; the final pass
        // at position 0 covers the whole list, and its result is the one returned.
        for (int roundPosition = endPosition; roundPosition >= 0; roundPosition--) {
            boolean markForUse = roundPosition == 0;
            currentHandicapIndex = calculateHandicapIndexInner(contact,
                    mRoundsList.subList(roundPosition, mRoundsList.size()),
                    markForUse
            );
            Log.d(LOG_TAG, "currentHandicapIndex=" + currentHandicapIndex);
            if (currentHandicapIndex != -111.0f) {
                cumulativeHandicapIndex = currentHandicapIndex;
            }
            if (cumulativeHandicapIndex != -111.0f) {
                // Rounds at positions reached before any suffix produced an index are left without
                // a calculated handicap.
                mRoundsList.get(roundPosition).setCalculatedHandicap(cumulativeHandicapIndex);
            }
        }
        return cumulativeHandicapIndex;
    }

    private void markUsedForHandicapCalcRounds(List<HandicapRoundItem> bestRounds) {
        for (HandicapRoundItem bestRound : bestRounds) {
            bestRound.setUsedForHandicapCalc(true);
        }
    }

    private int getBestRoundsCount(int roundListSize) {
        return (int) Math.floor(roundListSize * MAX_BEST_ROUNDS_PERCENT);
    }

    /**
     * Orders by ascending diff. The difference is scaled by 100 and rounded, so diffs less than
     * 0.005 apart compare as equal and keep their relative order under the stable list sort.
     */
    private Comparator<? super HandicapRoundItem> getBestRoundsComparator() {
        return (Comparator<HandicapRoundItem>) (o1, o2) -> {
            float diff = o1.getDiff() - o2.getDiff();
            return Math.round(diff * 100);
        };
    }

    private void fillDiffs(List<HandicapRoundItem> lastRoundsList, ContactOrBuilder contact) {
        for (HandicapRoundItem handicapRoundItem : lastRoundsList) {
            fillDiff(handicapRoundItem, contact);
        }
    }

    /**
     * Looks the player up by contact id, then stores the capped or projected total as the adjusted
     * score and that total minus the GTR as the diff; for example, 84 against a GTR of 75.01 gives
     * a diff of about 8.99.
     */
    private static void fillDiff(HandicapRoundItem handicapRoundItem, ContactOrBuilder contact) {
        RoundContainer roundContainer = handicapRoundItem.getRoundContainer();

        Integer playerIndex = roundContainer.getPlayerIndex(contact.getContactId());
        CourseContainer playerCourseContainer =
                roundContainer.getPlayerCourseContainer(playerIndex);
        PlayerCursor playerCursor = roundContainer.getPlayerCursor(playerIndex);
        CourseTeeSet tee = playerCursor.getTee();

        double gtr = calculateGTR(playerCourseContainer, tee);
        int totalScore = calculateScore(roundContainer, playerIndex);
        handicapRoundItem.setAdjustedScore(totalScore);
        handicapRoundItem.setDiff(totalScore - (float) gtr);
    }

    /**
     * Averages the diffs and rounds half-up to one decimal: 8.12 and 10.3 average 9.21, stored as
     * 9.2. The float is widened to a double first, so the rounding sees its exact binary value.
     */
    private float calculateGAE(List<HandicapRoundItem> bestRoundsList) {
        // An empty best list yields the sentinel rather than dividing by zero.
        if (bestRoundsList.size() == 0) {
            return -111.0f;
        }
        float sum = 0;
        StringBuilder out = new StringBuilder();
        for (HandicapRoundItem bestRound : bestRoundsList) {
            sum += bestRound.getDiff();
            out.append(out.length() > 0 ? (", " + bestRound.getDiff())
                    : bestRound.getDiff());
        }
        Log.d(LOG_TAG, "calculateGAE sum = " + sum
                + ", bestRoundsCount = " + bestRoundsList.size());
        float response = sum / bestRoundsList.size();
        Log.d(LOG_TAG, "calculated gae = " + response);
        return BigDecimal.valueOf(response)
                .setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Returns the tee's GTR rounded half-up to two decimals. With a stored GTR rating and slope it
     * uses rating + (slope / 113 − 1) × 20, so rating 72 and slope 130 give 75.01. Otherwise it
     * uses par × √(length / reference); a tee of 5850 with par 72 and the 6500 reference gives
     * 68.31. The reference follows the tee's gender, and anything but FEMALE uses 6500.
     */
    private static double calculateGTR(CourseContainer playerCourseContainer,
                                CourseTeeSet tee) {
        int numberOfHoles = playerCourseContainer.getCourse().getHoleCount();
        double gtr;
        if (tee.getTeeRating().hasGtr() && tee.getTeeRating().getGtr().hasOriginalRating()
                && tee.getTeeRating().getGtr().hasOriginalSlope()) {
            // GTR = rating + ((slope / 113) - 1) × 20
            float originalRating = tee.getTeeRating().getGtr().getOriginalRating();
            int originalSlope = tee.getTeeRating().getGtr().getOriginalSlope();
            // in case of 9-hole round we must multiply the rating by 2
            if (numberOfHoles == 9) {
                Log.d(LOG_TAG, "nine hole course, rating=" + originalRating);
                // A 9-hole rating is doubled only when it is below the TeeUtils 18-hole minimum,
                // so a rating already on the 18-hole scale is kept.
                if (originalRating < TeeUtils.MIN_RATING_OR_SSS_VALUE18) {
                    originalRating = originalRating * 2;
                    Log.d(LOG_TAG, "9-holes course, gtr changed to "+originalRating);
                }
            }
            gtr = originalRating + ((float)originalSlope / 113 - 1) * 20;

        } else {
            // GTR = Par × (Length / 5500) ^ 0.5 for women
            // GTR = Par × (Length / 6500) ^ 0.5 for men
            int par = playerCourseContainer.getTotalPar(HoleRange.ALL, tee);
            float length = tee.getLength();
            // in case of 9-hole round we must multiply the length and par by 2
            if (numberOfHoles == 9) {
                // Doubling both length and par scales a 9-hole tee to 18-hole size before the
                // square root is taken.
                length = length * 2;
                par = par * 2;
            }
            float defaultByGender = tee.getGender() == Gender.FEMALE ? DEFAULT_LENGTH_FEMALE
                    : DEFAULT_LENGTH_MALE;
            gtr = Math.pow(length / defaultByGender, 0.5) * par;
        }
        return BigDecimal.valueOf(gtr)
                .setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static int calculateScore(RoundContainer roundContainer, Integer playerIndex) {
        return adjustUnfinishedScore(getTotalScore(roundContainer, playerIndex), roundContainer, playerIndex);
    }

    private static int getTotalScore(RoundContainer roundContainer, Integer playerIndex) {
        int totalScore = 0;
        // each hole score is capped at triple bogey
        for (HoleCursor playedHole : roundContainer.getPlayerCursor(playerIndex).getPlayedHoles()) {
            // Example: a par 4 played in 9 strokes counts as 7.
            totalScore += Math.min(playedHole.getStrokes(), playedHole.getPar() + TRIPLE_BOGEY);
        }
        return totalScore;
    }

    /**
     * Adjusts the total score for unfinished rounds by calculating the possible score to finish the
     * round
     */
    private static int adjustUnfinishedScore(int totalScore, RoundContainer roundContainer, int playerIndex) {

        int courseHoleCount = roundContainer.getCourse().getHoleCount();
        int finishedHoles =
                roundContainer.getPlayerCursor(playerIndex)
                        .getFinishedHolesCount(HoleRange.ALL,
                                ScoringHelper.BallPickUpRule.MAX_SCORE);

        // Below 18 finished holes the capped sum is replaced. Par is scaled to 18 from the course
        // hole count, and over-par is scaled by 18 over the finished holes. An 18-hole par-72
        // course with 12 holes finished at 8 over gives 72 + 12 = 84; a 9-hole par-36 course
        // finished at 6 over gives 72 + 12 = 84.
        if (finishedHoles < 18) {
            // adjust the total score by multiplying the totalOverPar by 18 / number of finished
            // Holes
            int totalPar = roundContainer.getScoringHelper().getTotalPar(playerIndex, HoleRange.ALL);
            int overPar = roundContainer.getScoringHelper().getOverPar(playerIndex);
            totalScore = Math.round(totalPar * 18f / courseHoleCount
                    + (overPar * 18f / finishedHoles));
            Log.d(LOG_TAG,
                    "Score adjusted with overpar due to unfinished holes: "
                            + "score = " + totalScore
                            + ", courseHoleCount = " + courseHoleCount
                            + ", finishedHoles = " + finishedHoles
                            + ", totalPar = " + totalPar
                            + ", overPar = " + overPar
            );
        }
        return totalScore;
    }

    @Override
    protected boolean validateRoundItem(HandicapRoundItem handicapRoundItem, Integer contactId) {
        // The tee is tested only on a round that passes the base checks, so INVALID_TEE is added
        // only on top of a passing result.
        boolean response = super.validateRoundItem(handicapRoundItem, contactId);
        RoundContainer roundContainer = handicapRoundItem.getRoundContainer();
        PlayerCursor playerCursor = roundContainer.getPlayerCursor(contactId);
        CourseContainer playerCourseContainer =
                roundContainer.getPlayerCourseContainer(contactId);
        // Compound courses are checked against the nine-hole rating range, like 9-hole courses.
        if (response &&
                !isValidTee(playerCursor.getTee(), playerCourseContainer.isNineHole()
                        || playerCourseContainer.isCompound())
        ) {
            Log.d(LOG_TAG, "Ignoring round:" + roundContainer.getRoundToken()
                    + " , invalid tee = " + playerCursor.getTee());
            handicapRoundItem.addInvalidationReason(HandicapRoundItem.InvalidationReason.INVALID_TEE);
            handicapRoundItem.setSubtitle(R.string.hcp_err_incomplete());
            response = false;
        }
        return response;
    }

    /**
     * A tee is valid when a stored GTR rating and slope exist and TeeUtils accepts the rating for
     * the given hole size. Without them, the tee only needs a length. Only the rating is passed to
     * TeeUtils.
     */
    public static boolean isValidTee(CourseTeeSet tee, boolean isNineHole) {
        final boolean response;
        TeeRating teeRating = tee.getTeeRating();
        if (teeRating.hasGtr() && teeRating.getGtr().hasOriginalRating() &&
                teeRating.getGtr().hasOriginalSlope()) {
            float rating = tee.getTeeRating().getGtr().getOriginalRating();
            response = TeeUtils.isRatingOrSssValid(rating, isNineHole, false);
        } else {
            response = (
                    tee.hasLength()
            );
        }
        return response;
    }

    @Override
    protected int getMinFinishedHoles18() {
        return MIN_FINISHED_HOLES_FOR_18_HOLE_ROUND;
    }

    /**
     * Returns the same 7 as the 18-hole minimum.
     */
    @Override
    protected int getMinFinishedHoles9() {
        return MIN_FINISHED_HOLES_FOR_18_HOLE_ROUND;
    }
}
