/*
 * Computes a World Handicap System index from a player's rounds by turning each eligible round
 * into a score differential and averaging the lowest ones. Rounds with too few finished holes are
 * held as nine-hole items and paired with a later nine that has the same tournament flag, and a
 * pair yields one combined differential. calculateHandicapIndex walks mRoundsList from its last
 * entry back, collecting differentials and storing an index on each step once three exist; beyond
 * twenty, the soft and hard caps are applied against a low index taken from the past year.
 * Adjusted scores cap each hole at net double bogey, using the index computed so far when the
 * player has none. After the base setup, setup copies calculated indexes across rounds by round
 * id.
 */
package com.pelsatro.golfpad.handicap.calculators;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.ContactOrBuilder;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.scoring.ScoringHelper.BallPickUpRule;
import com.pelsatro.golfpad.scoring.handicap.CourseHandicapCalculator;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.tee.TeeUtils;
import com.pelsatro.golfpad.utils.Strings;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * World Handicap System
 * General formula Handicap Differential =  (Score – Course Rating – PCC) x 113 / Slope Rating
 * Adjusted Gross Score (AGS):
 *  maximum score:
 *   if you have handicap index
 *     all players – Net Double Bogey (handicap strokes + 2 + Par) or less;
 *   if you don't have handicap index and none has been calculated yet
 *     Par + 5
 *
 * Tee is valid when its rating is between 30 and 90
 */
public class HandicapCalculatorWHS extends HandicapCalculator {
    private static final String LOG_TAG = "HandicapCalculatorWHS";

    private static final float MAX_HANDICAP_INDEX = 54f;

    /**
     * A round with fewer than 14 finished holes counts as a nine-hole round in addItemToRoundList
     * and processItem. Seven finished holes in either nine is the threshold hasEnoughFinishedHoles
     * uses.
     */
    private static final int MIN_FINISHED_HOLES_FOR_18_HOLE_ROUND = 14;
    private static final int MIN_FINISHED_HOLES_FOR_9_HOLE_ROUND = 7;

    /**
     * Index computed at the latest step of calculateHandicapIndex, or -111 until one exists.
     * getMaxHoleScore falls back to it for players with no stored index, and
     * calculateHandicapIndex returns it.
     */
    private float mCurrentStepHandicapIndex = -111f;

    /* The lowest Handicap Index a player has earned in the last 12 months. If he has been playing
     * for less than 12 months, his initial Low Handicap Index will be the lowest handicap index he
     * establishes during the time he has been playing.
     */
    private float mLowHandicapIndex = -111f;
    /**
     * Counts the items in calculateHandicapIndex that were not skipped; it is only logged.
     */
    private int mRoundsHandledCount = 0;

    @Override
    protected String getName() {
        return "WHS";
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
     * Needs at least three rounds, with two nine-hole rounds counting as one through integer
     * division. For example, two 18-hole and three 9-hole rounds give 2 + 1 = 3, which is enough,
     * and the odd nine is dropped.
     */
    @Override
    public boolean isHandicapAvailable() {
        if (mCorrect18HoleRoundsCount + mCorrect9HoleRoundsCount / 2 >= 3) {
            return true;
        }

        return false;
    }

    /**
     * Visits each top-level item, then its first and second nine when present, so a paired round
     * is seen three times and an open nine twice.
     */
    private void forEachItem(Consumer<HandicapRoundItem> consumer) {
        for (HandicapRoundItem item : getRoundsList()) {
            consumer.accept(item);

            if (item.getFirstNine() != null) {
                consumer.accept(item.getFirstNine());
            }
            if (item.getSecondNine() != null) {
                consumer.accept(item.getSecondNine());
            }
        }
    }

    /**
     * After the base setup, gives each charted, played round the index of the latest earlier round
     * in containers order that has one. Rounds met before the first value wait and then take that
     * first value. Rounds that are uncharted, unplayed or fail to read are left out. So are rounds
     * still waiting when the loop ends, and they get null.
     */
    @Override
    public void setup(List<RoundContainer> containers, ContactOrBuilder contact, ContextHelperCommon contextHelperCommon, boolean isSinglePlayer) {
        super.setup(containers, contact, contextHelperCommon, isSinglePlayer);

        // Each item's calculated index, keyed by round id. A first nine shares its parent's round
        // container, so its value is put second and replaces the parent's.
        Map<String, Float> map = new HashMap<>();
        forEachItem(x -> { map.put(x.getRoundContainer().getRoundId(), x.getCalculatedHandicap()); });

        // Ids of rounds met while no value had been found yet. They are all filled once a later
        // charted round arrives with a value available.
        List<String> preProcessedIds = new ArrayList<>();
        Map<String, Float> filledMap = new HashMap<>();

        // Latest non-null value seen so far in containers order.
        Float previous = null;
        for (RoundContainer roundContainer : containers) {
            try {
                PlayerCursor playerCursor = roundContainer.getOwner();
                HoleRange rangePlayed = playerCursor.getRangePlayed();

                // Uncharted courses and rounds with no holes played take no part, so they neither
                // receive nor pass on a value.
                if (!playerCursor.getCourseContainer().isUncharted() && rangePlayed.getLength() != 0) {
                    if (previous == null) {
                        preProcessedIds.add(roundContainer.getRoundId());
                    } else {
                        // Example: A has 5.0, B has none, C has 6.0. A waits. At B, both A and B
                        // get 5.0. C gets 5.0, and previous becomes 6.0 for the next round.
                        filledMap.put(roundContainer.getRoundId(), previous);
                        for (String id : preProcessedIds) {
                            filledMap.put(id, previous);
                        }
                        preProcessedIds.clear();
                    }

                    // The value is read after filling, so a round's own index only reaches the
                    // rounds after it, except for waiting rounds.
                    Float currValue = map.get(roundContainer.getRoundId());
                    if (currValue != null) {
                        previous = currValue;
                    }
                }
            } catch (Exception e) {
                // A failing round is logged and skipped, and the loop goes on with the same
                // previous value.
                Log.e(LOG_TAG, e.getMessage());
            }
        }

        // Items without an entry in filledMap get null, replacing what they held.
        forEachItem(x -> { x.setCalculatedHandicap(filledMap.get(x.getRoundContainer().getRoundId())); });
    }

    /**
     * Adds a rating check to the base validation, and the check runs only when the base validation
     * passed. A tee rating below 30 or above 90 marks the item with INVALID_TEE and an incomplete
     * subtitle; 30 and 90 themselves pass.
     */
    @Override
    protected boolean validateRoundItem(HandicapRoundItem item, Integer playerIndex) {
        RoundContainer container = item.getRoundContainer();
        PlayerCursor cursor = container.getPlayerCursor(playerIndex);
        boolean isValid = super.validateRoundItem(item, playerIndex);

        if (isValid && (cursor.getTee().getTeeRating().getRating() < 30 || cursor.getTee().getTeeRating().getRating() > 90)) {
            Log.d(LOG_TAG, "Ignoring round: invalid rating = " + cursor.getTee().getTeeRating().getRating());
            item.addInvalidationReason(HandicapRoundItem.InvalidationReason.INVALID_TEE);
            item.setSubtitle(R.string.hcp_err_incomplete());
            isValid = false;
        }

        return isValid;
    }

    /**
     * Correct rounds where the owner finished fewer than 14 holes over all holes become nine-hole
     * items. Everything else, including incorrect short rounds, is appended as it is.
     */
    @Override
    protected void addItemToRoundList(HandicapRoundItem currItem) {
        RoundContainer container = currItem.getRoundContainer();
        PlayerCursor cursor = container.getOwner();

        if (cursor.getFinishedHolesCount(HoleRange.ALL, BallPickUpRule.MAX_SCORE) < getMinFinishedHoles18() && currItem.isCorrect()) {
            boolean added = false;
            // Searches from the end for the latest item holding an unpaired first nine with the
            // same tournament flag. This round becomes its second nine, with a joined title such
            // as "A / B".
            for (int i = mRoundsList.size() - 1; i >= 0; i--) {
                HandicapRoundItem item = mRoundsList.get(i);

                if (item.getFirstNine() != null && item.getSecondNine() == null) {
                    if (item.getFirstNine().isTournament() == currItem.isTournament()) {
                        item.setSecondNine(currItem);
                        item.setTitle(item.getFirstNine().getTitle() + " / " + item.getSecondNine().getTitle());

                        added = true;

                        break;
                    }
                }
            }

            // With no partner, the round is wrapped as an open first nine so a later nine can join
            // it.
            if (!added) {
                addFirstNineHoleItemToList(currItem);
            }
        } else {
            mRoundsList.add(currItem);
        }
    }

    /**
     * Walks mRoundsList from the last index down, turning each item into a differential through
     * mergeNineHoleIfNeededAndProcess and collecting them in lastItems. From the third
     * differential on, each step computes an index and stores it on that item and in
     * mCurrentStepHandicapIndex, and the final step's value is returned. A null contact, or one
     * without gender, returns 0.
     */
    @Override
    protected float calculateHandicapIndex(ContactOrBuilder contact) {
        if (contact != null && contact.hasGender()) {
            Log.d(LOG_TAG, "calculateHandicapIndex contactId=" + contact.getContactId());
            Log.d(LOG_TAG, "calculateHandicapIndex playedRoundCount=" + mRoundsList.size());

            float handicapIndex;
            // Differentials in the order they were reached; the most recently reached is at the
            // end, so the last twenty are its tail.
            List<HandicapRoundItem> lastItems = new ArrayList<>();

            for (int i = mRoundsList.size() - 1; i >= 0; i--) {
                HandicapRoundItem item = mRoundsList.get(i);
                // Skipped items add no differential and compute no index at that step.
                boolean useNext = mergeNineHoleIfNeededAndProcess(item, contact, lastItems);
                if (useNext) {
                    //Item is skipped
                    continue;
                }
                mRoundsHandledCount++;

                Log.d(LOG_TAG, "rounds=" + mRoundsHandledCount + " diffs=" + lastItems.size());

                if (lastItems.size() >= 3) {
                    //The HI is calculated once at least three differentials exist.
                    // Up to twenty differentials all are used, after that only the last twenty.
                    if (lastItems.size() <= 20) {
                        // The adjustment below is applied to the cloned items, not to the entries
                        // of lastItems.
                        List<HandicapRoundItem> diffs = lastItems.stream().map(HandicapRoundItem::clone).collect(Collectors.toList());

                        printHandicapItems(diffs, "lastItems=");

                        float scoreValue = item.getRoundContainer().getOwnerContact().getHandicapIndex();
                        // This is the owner's stored index minus this round's differential. For
                        // example, a stored index of 18.0 and a diff of 9.5 give 8.5, so -1
                        // applies. At 10.0 or more, -2 applies. A lone nine has no diff and gives 0.
                        float deltaValue = (item.getFirstNine() != null && item.getSecondNine() == null) ? 0f : scoreValue - item.getDiff();

                        Log.d(LOG_TAG, "item.handicapIndex=" + scoreValue + " item.getDiff()=" + item.getDiff());

                        if (deltaValue >= 7) {
                            if (deltaValue >= 10) {
                                Log.d(LOG_TAG, "will apply -2 to last " + diffs.size() + " diffs");
                                adjustDiffs(diffs, -2f);
                                printHandicapItems(diffs, "lastItems(adjusted)=");
                            } else {
                                Log.d(LOG_TAG, "will apply -1 to last " + diffs.size() + " diffs");
                                adjustDiffs(diffs, -1f);
                                printHandicapItems(diffs, "lastItems(adjusted)=");
                            }
                        }

                        // Up to twenty differentials, no soft or hard cap is applied and the low
                        // index is not updated.
                        handicapIndex = getHandicapIndexFromDiffs(diffs);

                        Log.d(LOG_TAG, "handicapIndex=" + handicapIndex);

                        mRoundsList.get(i).setCalculatedHandicap(handicapIndex);
                        mCurrentStepHandicapIndex = handicapIndex;
                    } else {
                        // Only the last twenty collected differentials are used; earlier ones stay
                        // in lastItems but no longer count.
                        List<HandicapRoundItem> diffs = lastItems.subList(lastItems.size() - 20, lastItems.size()).stream().map(HandicapRoundItem::clone).collect(Collectors.toList());

                        printHandicapItems(diffs, "last20=");

                        float scoreValue = item.getRoundContainer().getOwnerContact().getHandicapIndex();
                        float deltaValue = (item.getFirstNine() != null && item.getSecondNine() == null) ? 0f : scoreValue - item.getDiff();

                        Log.d(LOG_TAG, "item.handicapIndex=" + scoreValue + " item.getDiff()=" + item.getDiff());

                        //When the player's stored HI is 10.0 or more higher than this differential, apply -2,
                        // when it is 7.0 or more higher, apply -1 to the last twenty diffs.
                        if (deltaValue >= 7) {
                            if (deltaValue >= 10) {
                                Log.d(LOG_TAG, "will apply -2 to last 20 diffs");
                                adjustDiffs(diffs, -2f);
                            } else {
                                Log.d(LOG_TAG, "will apply -1 to last 20 diffs");
                                adjustDiffs(diffs, -1f);
                            }
                        }

                        // The caps use mLowHandicapIndex from earlier steps. It is refreshed only
                        // after this step's index is stored on the item at i, so the new low index
                        // can include this step's value.
                        handicapIndex = applySoftHardCap(getHandicapIndexFromDiffs(diffs));

                        mCurrentStepHandicapIndex = handicapIndex;
                        mRoundsList.get(i).setCalculatedHandicap(handicapIndex);

                        // Looks only at items from i to the end, which are the ones already
                        // processed, within a year before this round's finish time.
                        mLowHandicapIndex = getLowestHandicap(mRoundsList.subList(i, mRoundsList.size()), item.getRoundContainer().getFinishTimestampMs());

                        Log.d(LOG_TAG, "handicapIndex=" + handicapIndex);
                    }
                }
            }

            // With fewer than three differentials, no step ran, so this is whatever the field
            // held, which is -111 initially.
            return mCurrentStepHandicapIndex;
        }

        Log.d(LOG_TAG, "Contact is null or gender selected for contact ");

        return 0;
    }

    /**
     * Merges 9-hole items or process normal 18-hole round
     * @return true if this item should be skipped, false otherwise
     */
    protected boolean mergeNineHoleIfNeededAndProcess(HandicapRoundItem currItem, ContactOrBuilder contact, List<HandicapRoundItem> lastItems) {
        // Handles three cases. A plain round gets its own differential. A paired round gets the
        // sum of its two nine-hole differentials. An open first nine is processed only for its
        // subtitle and adds no differential. A round or nine that is incorrect, or that lacks the
        // contact as a player, makes the item skipped.
        HandicapRoundItem firstNineHoleItem = currItem.getFirstNine();
        HandicapRoundItem secondNineHoleItem = currItem.getSecondNine();

        if (currItem.getFirstNine() == null && currItem.getSecondNine() == null) {
            Integer playerIndex = currItem.getRoundContainer().getPlayerIndex(contact.getContactId());
            if (currItem.isCorrect() && playerIndex != null) {
                HandicapProcessContainer scoreContainer = processItem(currItem, playerIndex);

                Log.d(LOG_TAG, currItem.getTitle() + " - " + currItem.getDate() + " diff=" + scoreContainer.diff);

                currItem.setDiff(scoreContainer.diff);
                lastItems.add(currItem);
            } else {
                return true;
            }
        } else if (firstNineHoleItem != null && secondNineHoleItem != null) {
            Integer playerIndex1 = firstNineHoleItem.getRoundContainer().getPlayerIndex(contact.getContactId());

            if (firstNineHoleItem.isCorrect() && playerIndex1 != null) {
                HandicapProcessContainer scoreContainer1 = processItem(firstNineHoleItem, playerIndex1);

                Integer playerIndex2 = secondNineHoleItem.getRoundContainer().getPlayerIndex(contact.getContactId());

                if (secondNineHoleItem.isCorrect() && playerIndex2 != null) {
                    HandicapProcessContainer scoreContainer2 = processItem(secondNineHoleItem, playerIndex2);

                    int adjustedScore = scoreContainer1.adjustedScore + scoreContainer2.adjustedScore;
                    float courseRating = Math.round((scoreContainer1.courseRating + scoreContainer2.courseRating) * 10f) / 10f;
                    int slope = Math.round((scoreContainer1.slope + scoreContainer2.slope) / 2f);
                    // Example: nine-hole differentials 7.82 and 8.46 sum to 16.28, stored as 16.3.
                    // The course rating adds the two halved ratings, and slopes 130 and 125
                    // average to 127.5, which rounds to 128.
                    float diff = Math.round((scoreContainer1.diff + scoreContainer2.diff) * 10f) / 10f;

                    currItem.setDiff(diff);
                    Log.d(LOG_TAG, currItem.getTitle() + " - " + currItem.getDate() + " diff=" + diff);

                    lastItems.add(currItem);

                    //update sub
                    int holesPlayed = 0;

                    // Holes counted per nine are capped at 9, so the subtitle shows at most 18.
                    holesPlayed += Math.min(firstNineHoleItem.getFinishedHoles(), 9);
                    holesPlayed += Math.min(secondNineHoleItem.getFinishedHoles(), 9);

                    float showedDiff = Math.round(diff * 10f) / 10f;
                    currItem.setSubtitle(
                            createFormattedSubtitle(null, courseRating, slope, showedDiff,
                                    scoreContainer1.score + scoreContainer2.score, holesPlayed,
                                    adjustedScore, true)
                    );

                    return false;
                }
            }

            //one of the nine hole items is not correct
            return true;
        } else if (firstNineHoleItem != null){
            Integer playerIndex = firstNineHoleItem.getRoundContainer().getPlayerIndex(contact.getContactId());

            // The parent is marked incorrect and keeps this subtitle, while its first nine still
            // gets a subtitle with its own differential. Unless skipped, the method then returns
            // false, so the caller counts it as handled even though it adds no differential.
            currItem.setSubtitle("Will be combined with another 9-hole round");
            currItem.setIsCorrect(false);

            if (firstNineHoleItem.isCorrect() && playerIndex != null) {
                processItem(firstNineHoleItem, playerIndex);
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the lowest calculated index among items finished no more than 365 days before
     * fromTimestampMs, or -111 when none has one. Scanning runs from the end of items. The first
     * item with a value is taken even if it is not correct, and later ones replace it only when
     * they are correct and lower.
     */
    private float getLowestHandicap(List<HandicapRoundItem> items, long fromTimestampMs) {
        final long MILLIS_TO_LOOK = 365L * 24 * 60 * 60 * 1000;//year
        float result = -111f;
        long from = fromTimestampMs - MILLIS_TO_LOOK;

        for (int i = items.size() - 1; i >= 0; i--) {
            HandicapRoundItem item = items.get(i);

            if (item.getRoundContainer().getFinishTimestampMs() >= from
                    && item.getCalculatedHandicap() != null
                    && (result == -111f || item.isCorrect() && item.getCalculatedHandicap() < result)) {

                result = item.getCalculatedHandicap();
                Log.v(LOG_TAG, "new lowest handicap found! lowHandicapIndex=" + result + " date=" + item.getDate() + " " + item.getTitle());
            }
        }

        Log.d(LOG_TAG, "getLowestHandicap result=" + result);
        return result;
    }

    /**
     * Shifts every differential in the list by the same amount; for example, -1 turns 12.4 into
     * 11.4.
     */
    private void adjustDiffs(List<HandicapRoundItem> diffs, float adjustment) {
        for (HandicapRoundItem item : diffs) {
            item.setDiff(item.getDiff() + adjustment);
        }
    }

    /**
     * In case the Handicap Index exceeds the Low Handicap Index by more than 3.0, the exceeding part is reduced by 50%.
     * If a player's most recent Handicap Index exceeds his Low Handicap Index by more than 5.0,
     * his Handicap Index must be adjusted to a value not exceeding his Low Handicap Index by more than 5.0
     */
    private float applySoftHardCap(float currHandicapIndex) {
        // -111 means no low index has been found, so no cap applies. Example with a low of 10.0:
        // 15.0 exceeds it by 5.0, and the soft cap gives 10 + 3 + 1 = 14.0. For 20.0, the soft cap
        // gives 16.5, and the hard cap then lowers it to 15.0.
        if (mLowHandicapIndex == -111f) {
            return currHandicapIndex;
        }

        float delta = currHandicapIndex - mLowHandicapIndex;
        if (delta > 3f) {
            Log.d(LOG_TAG, "soft cap case! mLowHandicapIndex=" + mLowHandicapIndex + " currHandicapIndex=" + currHandicapIndex);
            currHandicapIndex = mLowHandicapIndex + 3f + (delta - 3f) * 0.5f;
            Log.d(LOG_TAG, "handicap index after soft case applied = " + currHandicapIndex);
        }

        // Delta is recomputed from the softened value, so the hard cap only applies when the index
        // was more than 7.0 over the low index before softening.
        delta = currHandicapIndex - mLowHandicapIndex;

        if (delta > 5f) {
            Log.d(LOG_TAG, "hard cap case! mLowHandicapIndex=" + mLowHandicapIndex + " currHandicapIndex=" + currHandicapIndex);
            currHandicapIndex = mLowHandicapIndex + 5f;
            Log.d(LOG_TAG, "handicap index after hard cap applied = " + currHandicapIndex);
        }

        return currHandicapIndex;
    }

    /**
     * Answers false for any counts.
     */
    @Override
    protected boolean hasEnoughRounds(int totalFinishedHoles18Rounds, int totalFinishedHoles9Rounds) {
        return false;
    }

    /**
     * Enough when either the out or the in nine has at least 7 finished holes. So 7 holes on one
     * nine qualifies, while 6 + 6 spread over both nines does not.
     */
    @Override
    protected boolean hasEnoughFinishedHoles(RoundContainer roundContainer, int ownerIndex) {
        int totalFinishedHolesOut = roundContainer.getPlayerCursor(ownerIndex).getFinishedHolesCount(HoleRange.OUT, BallPickUpRule.MAX_SCORE);
        int totalFinishedHolesIn = roundContainer.getPlayerCursor(ownerIndex).getFinishedHolesCount(HoleRange.IN, BallPickUpRule.MAX_SCORE);

        return totalFinishedHolesIn >= getMinFinishedHoles9() || totalFinishedHolesOut >= getMinFinishedHoles9();
    }

    /**
     * Builds a space-separated line of differentials and logs it only when GlobalConfig.DEBUG is
     * set.
     */
    private void printHandicapItems(List<HandicapRoundItem> items, String title) {
        if (GlobalConfig.DEBUG) {
            String line = title + "";
            for (HandicapRoundItem item : items) {
                line += item.getDiff() + " ";
            }

            Log.v(LOG_TAG, line);
        }
    }

    /**
     * Takes the count from getDifferentialNumberToUse and averages that many lowest differentials
     * plus the count-based adjustment. Before marking those items as used, it clears the flag on
     * every item in mRoundsList. Callers pass at least three items, since fewer give a count of
     * -1.
     */
    private float getHandicapIndexFromDiffs(List<HandicapRoundItem> lastItems) {
        int requiredDifferentials = getDifferentialNumberToUse(lastItems.size());

        Float[] diffs = new Float[requiredDifferentials];

        // A new list is sorted, so the caller's order is left as it is.
        List<HandicapRoundItem> lowestItems = getLowestDifferentials(new ArrayList<>(lastItems), requiredDifferentials);

        printHandicapItems(lowestItems, "lowest=");

        resetPreviousDiffs();

        for (int i = 0; i < requiredDifferentials; i++) {
            lowestItems.get(i).setUsedForHandicapCalc(true);
            diffs[i] = lowestItems.get(i).getDiff();
        }
        return getHandicapIndex(diffs, getDifferentialAdjustment(lastItems.size()));
    }

    private void resetPreviousDiffs() {
        for (HandicapRoundItem item : mRoundsList) {
            item.setUsedForHandicapCalc(false);
        }
    }

    /**
     * Builds the differential for one round and player. Fewer than 14 finished holes makes it a
     * nine-hole round. The score is the most likely score of the chosen holes, less the strokes
     * over each hole's cap. PCC is 0, and the rating is halved for nine holes. The subtitle is set
     * on the item, and the values are returned so two nines can be combined.
     */
    protected HandicapProcessContainer processItem(HandicapRoundItem item, Integer ownerIndex) {
        RoundContainer container = item.getRoundContainer();
        int totalStrokes = container.getPlayerCursor(ownerIndex).getTotalStrokesAll();
        int totalFinishedHoles = container.getPlayerCursor(ownerIndex).getFinishedHolesCount(HoleRange.ALL, BallPickUpRule.MAX_SCORE);
        boolean is9HoleRound = totalFinishedHoles < MIN_FINISHED_HOLES_FOR_18_HOLE_ROUND;
        int mostLikelyScore = getMostLikelyRoundScore(container, ownerIndex, is9HoleRound);
        CourseTeeSet tee = container.getPlayerCursor(ownerIndex).getTee();
        int pcc = 0;

        int adjustedScore = getAdjustedScore(container, ownerIndex, mostLikelyScore, is9HoleRound);

        float diff;
        float courseRating = tee.getTeeRating().getRating();

        if (is9HoleRound) {
            // Example: a rating of 71.3 halves to 35.65, which rounds to 35.7.
            courseRating = Math.round(tee.getTeeRating().getRating() * 0.5f * 10f) / 10f;
        }

        diff = getHandicapDifferential(is9HoleRound, adjustedScore, courseRating,
                tee.getTeeRating().getSlope(), pcc);
        // The subtitle shows two decimals, while nine-hole differentials themselves stay
        // unrounded.
        float showedDiff = Math.round(diff * 100f) / 100f;
        item.setSubtitle(createFormattedSubtitle(TeeUtils.getTeeDisplayName(tee) + " tees", courseRating, tee.getTeeRating().getSlope(),
                                                         showedDiff, totalStrokes, item.getFinishedHoles(), adjustedScore, false));


        return new HandicapProcessContainer(diff, courseRating, tee.getTeeRating().getSlope(), totalStrokes, adjustedScore);

    }

    /**
     * Builds the HTML subtitle. A hole count other than 9 or 18 is appended to the score; for
     * example, 16 holes gives "Score: 80(16 holes)". A null tee name drops the tee part, as
     * combined rounds pass.
     */
    protected String createFormattedSubtitle(String teeName, float courseRating, int slope, float diff, int score, int finishedHoles, int adjustedScore, boolean isCombined) {
        String holesPostfix = "";
        if (finishedHoles != 18 && finishedHoles != 9) {
            holesPostfix = "(" + finishedHoles + " holes)";
        }

        // The text is HTML-formatted, using &nbsp;, <br> and <b>.
        return (teeName == null ? "" : teeName + ",&nbsp;&nbsp;")
                + (isCombined ? "Combined " : "") + "Course Rating" + Strings.tmSymbol + ": " + String.format(Locale.getDefault(), "%.1f", courseRating) + ",&nbsp;&nbsp;"
                + "Slope" + Strings.rSymbol + ": " + slope + "<br>"
                + "<b>Diff." + Strings.tmSymbol + ": " + diff + ",</b>&nbsp;&nbsp;"
                + "Score: " + score + holesPostfix + ",&nbsp;&nbsp;"
                + "Adjusted Score: " + adjustedScore;
    }

    /**
     * Score assumed for an unfinished hole: par plus the player's handicap strokes on that hole.
     */
    protected int getMostLikelyHoleScore(RoundContainer container, int ownerIndex, int holeIndex) {
        HoleCursor cursor = container.getPlayerCursor(ownerIndex).getHoleCursor(holeIndex);
        return cursor.getPar() + cursor.getHandicapStrokes(true);
    }

    // Most likely round score = all holes ( 18-hole) or the nine with more strokes ( 9-hole)
    /**
     *
     * @param container RoundContainer
     * @param ownerIndex player index
     * @param is9HoleRound true if round has less than MIN_FINISHED_HOLES_FOR_18_HOLE_ROUND holes completed
     * @return approximately calculated score for nine or eighteen hole round
     */
    protected int getMostLikelyRoundScore(RoundContainer container, int ownerIndex, boolean is9HoleRound) {
        // For a nine-hole round, 40 strokes on the out nine and 44 on the in nine pick holes 9 to
        // 17, and a tie also picks the in nine. A full round sums every hole up to getHoleCount.
        int result = 0;

        PlayerCursor cursor = container.getPlayerCursor(ownerIndex);
        int numberOfHolesPlayed = cursor.getHoleCount();

        int startIx = 0;
        int endIx = numberOfHolesPlayed;

        if (is9HoleRound) {
            if (cursor.getTotalStrokes(HoleRange.OUT, BallPickUpRule.MAX_SCORE) <= cursor.getTotalStrokes(HoleRange.IN, BallPickUpRule.MAX_SCORE)) {
                startIx = 9;
                endIx = 18;
            } else {
                startIx = 0;
                endIx = 9;
            }
        }

        for (int i = startIx; i < endIx; i++) {
            int scoreItem = ScoringHelper.getStrokesCount(cursor.getHoleCursor(i),
                    BallPickUpRule.MAX_SCORE, x -> true);

            if (scoreItem <= 0) {
                //Hole is not finished
                scoreItem = getMostLikelyHoleScore(container, ownerIndex, i);
            }

            result += scoreItem;
        }

        return result;
    }

    /**
     * Caps each hole at par plus handicap strokes plus 2 when the contact has a stored index above
     * -10. Otherwise it uses the same rule with the course handicap from the index computed so
     * far, or par plus 5 when there is none. Example: par 4 with one handicap stroke gives 7, and
     * with no index at all gives 9.
     */
    private int getMaxHoleScore(RoundContainer container, int ownerIndex, int holeIndex) {
        HoleCursor cursor = container.getPlayerCursor(ownerIndex).getHoleCursor(holeIndex);

        int maxStrokes = cursor.getPar();

        if (container.getPlayerCursor(ownerIndex).getContact().hasHandicapIndex() && container.getPlayerCursor(ownerIndex).getContact().getHandicapIndex() > -10) {
            maxStrokes += container.getPlayerCursor(ownerIndex).getHoleCursor(holeIndex).getHandicapStrokes(true, false, true) + 2;
        } else {
            if (mCurrentStepHandicapIndex != -111f) {
                Log.d(LOG_TAG, "no handicap, will use mCurrentStepHandicapIndex!");
                // The computed index's course handicap on the player's tee, spread over the holes
                // by hole handicap.
                PlayerCursor player = container.getPlayerCursor(ownerIndex);
                // The contact is rebuilt with the computed index set, leaving the player's contact
                // as it is. It is passed to CourseHandicapCalculator with the WHS system, course,
                // tee and total par.
                int courseHandicap = CourseHandicapCalculator.getCourseHandicap(player.getContact().toBuilder().setHandicapIndex(mCurrentStepHandicapIndex).build(),
                        HandicapSystem.WHS, player.getCourseContainer(), player.getTee(), player.getTotalPar(HoleRange.ALL));
                maxStrokes += HoleCursor.calculateHandicapStrokes(cursor.getHoleRange(), courseHandicap,
                        cursor.getHandicapStrokes(player.getTee(), cursor.getHoleRange().equals(HoleRange.ALL)), false) + 2;
            } else {
                maxStrokes += 5;
            }
        }

        return maxStrokes;
    }

    /**
     * Subtracts from mostLikelyScore the strokes by which each hole exceeds its cap. Example: a 9
     * on a hole capped at 7 and an 8 on a hole capped at 6 remove 4. For a nine-hole round, the
     * nine is chosen by the same stroke comparison as in getMostLikelyRoundScore.
     */
    protected int getAdjustedScore(RoundContainer container, int ownerIndex, int mostLikelyScore, boolean is9HoleRound) {
        int maxStrokes = 0;
        PlayerCursor playerCursor = container.getPlayerCursor(ownerIndex);
        int startIx = 0;
        int endIx = 18;
        if (is9HoleRound) {
            if (playerCursor.getTotalStrokes(HoleRange.OUT, BallPickUpRule.MAX_SCORE) <= playerCursor.getTotalStrokes(HoleRange.IN, BallPickUpRule.MAX_SCORE)) {
                startIx = 9;
            } else {
                endIx = 9;
            }
        }
        // All 18 holes are checked, or only the scored nine for a 9-hole round. A hole with no
        // strokes never exceeds its cap.
        for (int i = startIx; i < endIx; i++) {
            int maxHoleScore = getMaxHoleScore(container, ownerIndex, i);
            int holeScore = ScoringHelper.getStrokesCount(container.getPlayerCursor(ownerIndex).getHoleCursor(i),
                    BallPickUpRule.MAX_SCORE, x -> true);

            if (holeScore > maxHoleScore) {
                maxStrokes += (holeScore - maxHoleScore);
            }

        }

        return mostLikelyScore - maxStrokes;
    }

    /**
     * Chooses the nine-hole or eighteen-hole formula.
     */
    protected float getHandicapDifferential(boolean is9HoleRound, int adjustedScore, float courseRating, int slope, float pcc) {
      return is9HoleRound ? getHandicapDifferential9(adjustedScore, courseRating, slope, pcc) :
              getHandicapDifferential18(adjustedScore, courseRating, slope, pcc);
    }

    /**
     * Example: adjusted 90, rating 72.0 and slope 130 give 18 x 113 / 130 = 15.65, which rounds to
     * 15.6.
     */
    private float getHandicapDifferential18(int adjustedScore, float courseRating, int slope, float pcc) {
        //Differential = (Score - Rating - PCC) x 113 / Slope
        return Math.round((adjustedScore - courseRating - pcc) * 113f / slope * 10f) / 10f;
    }

    /**
     * Maps the number of differentials to how many lowest ones are averaged. Under 3 gives -1, the
     * ranges give 1 to 6, 19 gives 7, and anything else, such as 20, gives 8. Branches run in
     * order, so at a bound shared by two ranges, such as 6, the earlier range is tested first.
     */
    private int getDifferentialNumberToUse(int totalIncluded) {
        if (totalIncluded < 3) {
            return -1;
        } else if (Utils.inRange(totalIncluded, 3,6)) {
            return 1;
        } else if (Utils.inRange(totalIncluded, 6,9)) {
            return 2;
        } else if (Utils.inRange(totalIncluded, 9,12)) {
            return 3;
        } else if (Utils.inRange(totalIncluded, 12,15)) {
            return 4;
        } else if (Utils.inRange(totalIncluded, 15,17)) {
            return 5;
        } else if (Utils.inRange(totalIncluded, 17, 19)) {
            return 6;
        } else if (totalIncluded == 19) {
            return 7;
        }

        return 8;
    }

    /**
     * Wraps the round as its own first nine: a new item with the same round container, title,
     * date, correctness, subtitle, finished holes and tournament flag. It is set on the round,
     * which is then appended so a later nine can join it.
     */
    protected void addFirstNineHoleItemToList(HandicapRoundItem currItem) {
        HandicapRoundItem firstNineHoleItem = new HandicapRoundItem(currItem.getRoundContainer(), currItem.getContact(), currItem.getTitle(), currItem.getDate());
        firstNineHoleItem.setIsCorrect(currItem.isCorrect());
        firstNineHoleItem.setSubtitle(currItem.getSubtitle());
        firstNineHoleItem.setFinishedHoles(currItem.getFinishedHoles());
        firstNineHoleItem.setTournament(currItem.isTournament());
        currItem.setFirstNine(firstNineHoleItem);

        mRoundsList.add(currItem);
    }

    /**
     * Extra amount added to the average: -2 with three differentials, -1 with four or six, and 0
     * otherwise.
     */
    private int getDifferentialAdjustment(int totalIncluded) {
        if (totalIncluded == 3) {
            return -2;
        } else if (totalIncluded == 4) {
            return -1;
        } else if (totalIncluded == 6) {
            return -1;
        }

        return 0;
    }

    /**
     * Example: 10.2 and 11.0 with adjustment -1 average 10.6 and give 9.6. The result is rounded
     * to one decimal.
     */
    private float getHandicapIndex(Float[] diffs, int adjustment) {
        float total = 0;
        String line = "";
        //Take the average of the lowest scores, or single score and add the adjustment if any
        for (Float value : diffs) {
            total += value;
            line += value + " ";
        }

        Log.d(LOG_TAG, "diffs=" + line);

        float hcp = total / (float) diffs.length + (float) adjustment;
        return Math.round(hcp * 10) / 10f;
    }

    /**
     * Example: adjusted 45, halved rating 36.0 and slope 130 give 9 x 113 / 130, about 7.82. The
     * value is left unrounded, so two nines are summed before rounding.
     */
    private float getHandicapDifferential9(int adjustedScore, float courseRating, int slope, float pcc) {
        //Differential = (Score – Course Rating – PCC) x 113 / Slope Rating.
        // PCC is halved for 9-hole scores; the course rating is already halved by the caller.
        return (float) ((adjustedScore - courseRating - (pcc * 0.5)) * 113f / slope);
    }

    /**
     *
     * @param differentials - all items with handicap differential
     * @param numLowest - number of lowest items to find
     * @return the list with the lowest items found
     */
    private List<HandicapRoundItem> getLowestDifferentials(List<HandicapRoundItem> differentials, int numLowest) {
        // Sorts the given list in place by differential, ascending, and returns a view of its
        // first numLowest items. Collections.sort keeps equal differentials in their earlier
        // order.
        Collections.sort(differentials, (o1, o2) -> Float.compare(o1.getDiff(), o2.getDiff()));

        return differentials.subList(0, numLowest);
    }
}
