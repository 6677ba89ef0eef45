/*
 * Computes a handicap index from a player's round history using handicap categories and a buffer.
 * calculateHandicapIndex first derives a starting index from the last three 18-hole rounds in
 * mRoundsList. It then walks the list from its end a second time. It passes over the first three
 * usable rounds it meets and feeds each older one through an 18-hole or 9-hole adjustment. Each
 * adjustment either raises the running index by 0.1 or lowers it in category-sized steps. Both
 * passes write a display subtitle into round items, and the first pass also marks some 9-hole
 * rounds incorrect, which the second pass then skips, so the order of the passes matters.
 */
package com.pelsatro.golfpad.handicap.calculators;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.ContactOrBuilder;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.tee.TeeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Deprecated
public class HandicapCalculatorCongu extends HandicapCalculator {

    private static final String LOG_TAG = "HandicapCalculatorCONGU";

    @Override
    protected String getName() {
        return "CONGU";
    }

    @Override
    protected boolean hasEnoughRounds(int correctRounds, int playedRounds) {
        // TODO: change this logic
        return false;
    }

    @Override
    protected void addItemToRoundList(HandicapRoundItem r) {
        mRoundsList.add(r);
    }

    @Override
    protected int getMinFinishedHoles18() {
        return 0;
    }

    @Override
    protected int getMinFinishedHoles9() {
        return 0;
    }

    @Override
    protected boolean hasEnoughFinishedHoles(RoundContainer roundContainer, int playerIndex) {
        // A nine-hole course counts as soon as the round is complete; every other case, including
        // an incomplete nine-hole round, is decided by isRoundComplete(false).
        if (roundContainer.getOwnerCourseContainer().isNineHole() && roundContainer.getPlayerCursor(playerIndex).isRoundComplete()) {
            return true;
        } else {
            return roundContainer.getPlayerCursor(playerIndex).isRoundComplete(false);
        }
    }

    @Override
    protected float calculateHandicapIndex(ContactOrBuilder contact) {
        float handicap;
        // Must run before the loop below, because it can flag 9-hole rounds as incorrect, and the
        // loop then skips them. With fewer than three 18-hole rounds it returns 0, and the
        // adjustments start from 0.
        handicap = getInitConguHandicapIndex(contact.getContactId());
        Log.d(LOG_TAG, "calculateConguHandicap() init_handicap=" + handicap);
        int roundCount = 0;
        int fixedDebtor = 3; // TODO: add support of different debtors
        // Walks from the end of the list. The first three usable rounds only increment roundCount
        // and are not marked used, so only older rounds change the index. A round with exactly 9
        // finished holes takes the 9-hole path, and any other count takes the 18-hole path.
        for (int roundIndex = mRoundsList.size() - 1; roundIndex >= 0; --roundIndex) {
            HandicapRoundItem item = mRoundsList.get(roundIndex);
            RoundContainer roundContainer = item.getRoundContainer();
            Integer playerIndex = roundContainer.getPlayerIndex(contact.getContactId());
            if (!item.isCorrect() || playerIndex == null) {
                continue;
            }
            if (roundCount < fixedDebtor) {
                roundCount += 1;
            } else {
                item.setUsedForHandicapCalc(true);
                if (item.getFinishedHoles() == 9) {
                    handicap = getConguHandicapIndexChangesNines(playerIndex, handicap, item);
                    Log.d(LOG_TAG, "calculateConguHandicapNine() changed_handicap=" + handicap);
                } else {
                    handicap = getConguHandicapIndexChanges(playerIndex, handicap, item);
                    Log.d(LOG_TAG, "calculateConguHandicap() changed_handicap=" + handicap);
                }
            }
        }
        return handicap;
    }

    private float getInitConguHandicapIndex(String playerId) {
        String tee = "";
        float handicapIndex = 0;
        List<HandicapRoundItem> items = new ArrayList<HandicapRoundItem>();
        Log.d(LOG_TAG, "getInitConguHandicapIndex() mrounds.size=" + mRoundsList.size());
        for (int i = mRoundsList.size() - 1; i >= 0; i--) {
            HandicapRoundItem item = mRoundsList.get(i);
            Log.d(LOG_TAG, "getInitConguHandicapIndex() date=" + item.getDate());
            RoundContainer container = item.getRoundContainer();
            Integer playerIndex = container.getPlayerIndex(playerId);
            // A 9-hole round is flagged incorrect and given a subtitle only if it is met before
            // three 18-hole rounds are collected, because the loop stops at three.
            if (!item.isCorrect() || item.getFinishedHoles() != 18 || playerIndex == null) {
                if (item.getFinishedHoles() == 9) {
                    String subtitle = "Can not be used for initial handicap (9 holes)";
                    item.setSubtitle(subtitle);
                    item.setIsCorrect(false);
                }
                continue;
            }
            items.add(item);
            Log.d(LOG_TAG, "getInitConguHandicapIndex() added item, size=" + items.size());
            if (items.size() == 3) {
                break;
            }
        }
        if (items.size() != 3) {
            Log.d(LOG_TAG, "getInitConguHandicapIndex() no enough played rounds");
            return 0;
        }
        int adj_score = 0;
        int score = 0;
        int minResult = Integer.MAX_VALUE;
        int curResult = 0;
        int sss = 0;
        for (HandicapRoundItem item : items) {
            adj_score = 0;
            RoundContainer container = item.getRoundContainer();
            PlayerCursor playerCursor = container.getPlayerCursor(container.getPlayerIndex(playerId));
            for (int holeIndex = 0; holeIndex < playerCursor.getHoleCount(); holeIndex++) {
                // Strokes read with the MAX_SCORE pick-up rule are capped at net double bogey for
                // a zero index, which is par + 2 unless the hole's handicap value is 0 or lower.
                // Example: par 4 with 8 strokes counts as 6.
                score = playerCursor.getHoleCursor(holeIndex).getStrokes(ScoringHelper.BallPickUpRule.MAX_SCORE);
                HoleCursor holeCursor = container.getOwner().getHoleCursor(holeIndex);
                adj_score += getConguAdjGrossScore(score, 0, holeCursor.getPar(),
                        container.getOwnerCourseContainer().getHole(holeIndex).getHandicap());
            }

            // NetScore
            CourseTeeSet ct = playerCursor.getTee();
            sss = ct.getTeeRating().getConguSss();
            // curResult holds only this round's differential, so minResult is taken over single
            // rounds. Differences of 10, 5 and 8 give a minimum of
            // 5.
            curResult = adj_score - sss;
            score = playerCursor.getTotalStrokesAll();
            tee = TeeUtils.getTeeDisplayName(ct);
            String subttl = createFormattedSubtitle(tee + " tees", score, adj_score, sss);
            item.setSubtitle(subttl);

            Log.d(LOG_TAG, "getInitConguHandicapIndex course=" + container.getOwnerCourseContainer().toString());
            Log.d(LOG_TAG, "getInitConguHandicapIndex adjStrokes=" + adj_score + " sss=" + sss);

            minResult = Math.min(minResult, curResult);

        }
        Log.d(LOG_TAG, "getInitConguHandicapIndex1 minGross=" + minResult);
        // Multiplies the smallest differential by 1.13, divides by 1.237 and truncates toward zero
        // through the int cast. Example: minResult 10 gives 11.3 / 1.237 ≈ 9.13, so 9.0; minResult
        // -2 gives about -1.83, so -1.0.
        handicapIndex = (int) ((minResult + (minResult * 0.13F)) / 1.237F);
        Log.d(LOG_TAG, "getInitConguHandicapIndex handicapIndex=" + handicapIndex);

        return handicapIndex;
    }

    private float getConguHandicapIndexChanges(Integer playerIndex, float handicap, HandicapRoundItem item) {
        String tee = "";
        RoundContainer container = item.getRoundContainer();
        PlayerCursor playerCursor = container.getPlayerCursor(playerIndex);
        int adjStrokes = 0;
        int sss = 0;
        int adjGrossScore = 0;
        int score;
        // Unlike the initial pass, the cap uses the running index and the hole cursor's handicap
        // strokes, so a higher index allows more strokes on a hole before capping.
        for (int holeIndex = 0; holeIndex < playerCursor.getHoleCount(); holeIndex++) {
            score = playerCursor.getHoleCursor(holeIndex).getStrokes(ScoringHelper.BallPickUpRule.MAX_SCORE);
            HoleCursor holeCursor = container.getOwnerHoleCursor(holeIndex);
            adjStrokes += getConguAdjGrossScore(score, handicap, holeCursor.getPar(), holeCursor.getHandicapStrokes());
        }

        CourseTeeSet ct = playerCursor.getTee();
        sss = ct.getTeeRating().getConguSss();
        int calcScore = adjStrokes - sss;
        adjGrossScore += calcScore;
        int netScore = adjGrossScore;
        // netScore is the adjusted total minus SSS minus the index rounded to a whole number.
        // Example: adjusted 80, SSS 70 and index 12.4 give 80 - 70 - 12 = -2.
        netScore -= Math.round(handicap);

        Gender gender = playerCursor.getContact().getGender();
        int bufferZone = getConguCategory(handicap, gender);

        score = playerCursor.getTotalStrokesAll();
        tee = TeeUtils.getTeeDisplayName(ct);
        String subttl = createFormattedSubtitle(tee + " tees", score, adjStrokes, sss);
        item.setSubtitle(subttl);

        Log.d(LOG_TAG, "getConguHandicapIndexChanges course=" + container.getOwnerCourseContainer().toString() + " " + new Date(container.getFinishTimestampMs()));
        Log.d(LOG_TAG, "getConguHandicapIndexChanges() adjStrokes=" + adjStrokes + " adjGrossScore=" + adjGrossScore + " netScore=" + netScore + " bufferZone=" + bufferZone);

        // A netScore above the buffer adds 0.1. Below zero, each stroke under applies one
        // reduction at the category of the index at that moment, so crossing a band changes the
        // step size. Example: 13.0 with netScore -3 goes to 12.7, then 12.4, then 12.2. A netScore
        // from 0 up to the buffer leaves the index unchanged.
        if (shouldIncrease(netScore, bufferZone)) {
            handicap += 0.1f;
        } else if (netScore < 0) {
            for (int i = 1; i <= Math.abs(netScore); i++) {
                handicap += getConguReduction(netScore, handicap, gender);
            }
        }

        return handicap;
    }

    private float getConguHandicapIndexChangesNines(Integer playerIndex, float handicap, HandicapRoundItem item) {
        RoundContainer roundContainer = item.getRoundContainer();
        PlayerCursor playerCursor = roundContainer.getPlayerCursor(playerIndex);
        int score = playerCursor.getTotalStrokesAll();
        String tee = TeeUtils.getTeeDisplayName(playerCursor.getTee());
        String subttl = tee + " tees,&nbsp;&nbsp;Score: " + score + "&nbsp;&nbsp;Played holes: 9";
        item.setSubtitle(subttl);
        Gender gender = playerCursor.getContact().getGender();
        int bufferZone = getConguCategory(handicap, gender);
        // Category 1 is left unchanged whatever the nine scored.
        if (bufferZone == 1) {
            Log.d(LOG_TAG, "getConguHandicapIndexChangesNines, no changes");
            return handicap;
        } else {
            int pointsNine = playerCursor.getScorer(Round.ScoringMethod.STABLEFORD).getTotalPoints(HoleRange.ALL).toInt();
            // Adding 18 points for the unplayed nine makes 36 the target. The excess above 36 is
            // reduced step by step. Categories 2 and 3 rise by 0.1 below 35, and categories 4 to 6
            // rise by 0.1 below 34. Example: 20 points become 38, which means two reduction steps.
            int points = pointsNine + 18;
            if (points > 36) {
                handicap = getConguHandicapReduce9Holes(36, points, bufferZone, handicap, gender);
            } else if (bufferZone == 2 || bufferZone == 3) {
                if (points < 35) {
                    handicap = (float) (handicap + 0.1);
                }
            } else if (points < 34) {
                handicap = (float) (handicap + 0.1);
            }
        }
        return handicap;
    }

    private float getConguHandicapReduce9Holes(int maxPoints, int curPoints, int bufferZone, float handicap, Gender gender) {
        // Takes one step per point above maxPoints, each subtracting a tenth of the category (0.6
        // in category 6), and recomputes the category after each step. The loop ends early when
        // the value is exactly 5.5f. Example: 12.7 with three excess points goes to 12.4, then
        // 12.2, then 12.0.
        int reduceCount = curPoints - maxPoints;
        for (int i = 1; i <= reduceCount; i++) {
            handicap += -bufferZone / 10f;
            if (handicap == 5.5f) {
                break;
            }
            bufferZone = getConguCategory(handicap, gender);
        }

        return handicap;
    }

    /**
     * Rounds to one decimal first, so a value drifting from repeated 0.1 steps, such as 5.4999,
     * lands in a band instead of between bounds. Females reach category 4 up to 28.4 and category
     * 5 for 28.5 to 36.0. For others, 28.1 and above fall to 6. Anything up to 5.4 is category 1.
     */
    private int getConguCategory(float handicap, Gender gender) {
        float h = Math.round(handicap * 10.0f) / 10.0f;

        if (h <= 5.4f) {
            return 1;
        } else if ((h >= 5.5f) && (h <= 12.4f)) {
            return 2;
        } else if ((h >= 12.5f) && (h <= 20.4f)) {
            return 3;
        } else if ((gender == Gender.FEMALE) && (h >= 20.5f) && (h <= 28.4f)) {
            return 4;
        } else if ((h >= 20.5f) && (h <= 28.0f)) {
            return 4;
        } else if ((gender == Gender.FEMALE) && (h >= 28.5f) && (h <= 36.0f)) {
            return 5;
        } else {
            return 6;
        }
    }

    /**
     * Returns a negative step: a tenth of the category, or in category 6 either -1.0 when the
     * whole round's netScore is more than 6 under, or -0.5 otherwise. The caller calls this once
     * per stroke under, passing the same whole-round netScore each time.
     */
    private float getConguReduction(int netScore, float newHI, Gender gender) {
        int bufferZone = getConguCategory(newHI, gender);
        if (bufferZone == 6) {
            if (Math.abs(netScore) > 6) {
                return -1.0f;
            } else {
                return -0.5f;
            }
        } else {
            return (-bufferZone / 10.0f);
        }
    }

    private int getConguAdjGrossScore(int score, float hi, int hole_par, int hole_hcp) {
        return Math.min(score, getNetDoubleBogey(hi, hole_par, hole_hcp));
    }

    private int getNetDoubleBogey(float hi, int hole_par, int hole_hcp) {
        return getExtraShots(hi, hole_hcp) + hole_par + 2;
    }

    /**
     * Spreads the whole strokes of the index over the holes: one for every 18, plus one more on
     * holes whose handicap value is at most the remainder. Example: 22.7 truncates to 22, giving 1
     * stroke on every hole and 2 on holes valued 1 to 4.
     */
    private int getExtraShots(float hi, int hole_hcp) {
        int shots = 0;
        int _hi = (int) hi;
        shots = _hi / 18;
        return (
                hole_hcp <= _hi % 18 //TODO: add support for different sets
        ) ? (++shots) : shots;
    }

    /**
     * @param tee   - tee name
     * @param gross - total strokes
     * @param adj   - adjusted strokes
     * @param sss   - CONGU standard scratch score
     * @return formatted subtitle
     */
    private String createFormattedSubtitle(String tee, int gross, int adj, int sss) {
        return (
                tee +
                        ",&nbsp;&nbsp;Score: " + gross +
                        ",&nbsp;&nbsp;Adj: " + adj +
                        ",&nbsp;&nbsp;SSS: " + sss
        );
    }

    @Override
    public boolean isHandicapAvailable() {
        // Checks only a round count; the initial index additionally needs three 18-hole rounds and
        // is 0 without them.
        return mCorrectRoundsCount >= 3;
    }

    /**
     * Category 6 uses a fixed buffer of 5, and the other categories use their own number, so
     * category 2 rises at a netScore of 3 but not at 2.
     */
    private boolean shouldIncrease(int netScore, int category) {
        if (category == 6) {
            return netScore <= 5 ? false : true;
        }
        return netScore <= category ? false : true;
    }
}
