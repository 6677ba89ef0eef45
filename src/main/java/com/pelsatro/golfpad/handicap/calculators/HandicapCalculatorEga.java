/*
 * Computes a handicap index from stableford points. The starting index comes from the last usable
 * round in mRoundsList. An index already stored on that round's contact is taken as is; otherwise
 * the index is derived from that round's gross points. calculateHandicapIndex then walks the list
 * from its end again and passes over the first usable round. Each older round is rescored as net
 * points at the running index and compared with a category buffer below 36 to adjust the index.
 * mIsHandicapAvailable is set only by the initial step, so isHandicapAvailable reflects the most
 * recent calculation.
 */
package com.pelsatro.golfpad.handicap.calculators;

import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.ContactOrBuilder;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.scoring.Scorer;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.tee.TeeUtils;
import com.pelsatro.golfpad.utils.Proto;

@Deprecated
public class HandicapCalculatorEga extends HandicapCalculator {

    private static final String LOG_TAG = "HandicapCalculatorEga";

    /**
     * Where a round's points fall against the buffer: LESS below it, IN within it, MORE above 36.
     */
    private enum BufferZoneResult {
        LESS, IN, MORE
    }

    /**
     * Set by getInitEgaHandicapIndex: true when a starting index was found, false when it came out
     * as 0. It is false before any calculation runs.
     */
    private boolean mIsHandicapAvailable;

    @Override
    protected String getName() {
        return "EGA";
    }

    @Override
    protected boolean hasEnoughRounds(int correctRounds, int playedRounds) {
        // TODO: check actual logic and rework this code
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
        return roundContainer.getPlayerCursor(playerIndex).isRoundComplete();
    }

    @Override
    public boolean isHandicapAvailable() {
        return mIsHandicapAvailable;
    }

    @Override
    protected float calculateHandicapIndex(ContactOrBuilder contact) {
        float handicap;
        handicap = getInitEgaHandicapIndex(contact.getContactId());
        Log.d(LOG_TAG, "calculateEgaHandicap() init_handicap=" + handicap);
        int roundCount = 0;
        int fixedDebtor = 1; // TODO: add support of different debtors
        // The selection rule matches getInitEgaHandicapIndex, so the one skipped round is the
        // round the starting index came from. Every older usable round is marked used and adjusts
        // the index.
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
                handicap = getEgaHandicapIndexChanges(playerIndex, handicap, item);
                Log.d(LOG_TAG, "calculateEgaHandicap() changed_handicap=" + handicap);
            }
        }
        return handicap;
    }

    private float getInitEgaHandicapIndex(String playerId) {
        int holes = 0, points = 0, max_points = 0;
        String tee = "";
        float handicap = 0;
        for (int roundIndex = mRoundsList.size() - 1; roundIndex >= 0; --roundIndex) {
            HandicapRoundItem item = mRoundsList.get(roundIndex);
            Log.d(LOG_TAG, "getInitEgaHandicapIndex() date=" + item.getDate());
            RoundContainer roundContainer = item.getRoundContainer();
            Integer playerIndex = roundContainer.getPlayerIndex(playerId);
            if (!item.isCorrect() || playerIndex == null) {continue;}

            PlayerCursor playerCursor = roundContainer.getPlayerCursor(playerIndex);

            // A stored index ends the search at once and skips the one-decimal truncation below.
            if (playerCursor.getContact().hasHandicapIndex()) {
                mIsHandicapAvailable = true;
                return playerCursor.getContact().getHandicapIndex();
            } else {
                points = playerCursor.getScorer(Round.ScoringMethod.STABLEFORD).getTotalPoints(HoleRange.ALL).toInt();
                // Net points are only logged; the index is built from gross points.
                int net_points = playerCursor.getScorer(Round.ScoringMethod.STABLEFORD).setNet(true).getTotalPoints(HoleRange.ALL).toInt();
                holes = playerCursor.getFinishedHolesCountAll();
                Log.d(LOG_TAG, "getInitEgaHandicapIndex points=" + points + " (net_points=" + net_points + ") holes=" + holes);
                if (holes == 9) {
                    Log.d(LOG_TAG, "getInitEgaHandicapIndex 9-hole round, points=" + points);
                    points += 18;
                    Log.d(LOG_TAG, ", 9-hole round, points=" + points);
                }

                // EGA par for a round is 36 stableford points, additional 18 for a 9-hole round
                max_points = 54;
                // Works out to 90 minus points. Example: 30 points on 18 holes give 60, and a
                // 9-hole round of 15 points counts as 33 and gives 57.
                handicap = max_points - (points - 36);
                mIsHandicapAvailable = true;

                CourseTeeSet ct = playerCursor.getTee();
                int slope = ct.getTeeRating().getSlope();
                tee = TeeUtils.getTeeDisplayName(ct);
                String subttl = createFormattedSubtitle(tee + " tees", slope, points);
                item.setSubtitle(subttl);

                break;
            }
        }

        // A result of 0 is treated as no starting index. This covers an empty or unusable list as
        // well as a round of exactly 90 points.
        if (handicap == 0) {
            mIsHandicapAvailable = false;
            return 0;
        } else {
            Log.d(LOG_TAG, "getInitEgaHandicapIndex handicap=" + handicap);
            // Truncates toward zero to one decimal; with whole-number points the value here is
            // already whole.
            handicap = ((int) (handicap * 10)) / 10f;
            return handicap;
        }
    }

    private float getEgaHandicapIndexChanges(Integer playerIndex, float currHandicap, HandicapRoundItem item) {
        // TODO: add check if the round was finished - it has to be done in all cases when calculation handicap
        RoundContainer roundContainer = item.getRoundContainer();
        PlayerCursor playerCursor = roundContainer.getPlayerCursor(playerIndex);
        // Copies the contact with the running index and rebuilds the round with it as the owner
        // contact. Rescoring through RoundContainer.Single then makes the net stableford points
        // follow the running index rather than the stored one.
        Contact contact = Contact.newBuilder(playerCursor.getContact()).setHandicapIndex(currHandicap).build();
        Round round = ((Round.Builder) Proto.toBuilder(roundContainer.getOwnerRound())).setOwnerContact(contact).build();
        playerCursor = RoundContainer.Single(round).getPlayerCursor(playerIndex);// TODO: CHANGE to the new logic
        Scorer scorer = playerCursor.getScorer(Round.ScoringMethod.STABLEFORD);
        int score_net = scorer.setNet(true).getTotalPoints(HoleRange.ALL).toInt();
        Log.d(LOG_TAG, "netPoints=" + score_net + " grossPoints=" + playerCursor.getScorer(Round.ScoringMethod.STABLEFORD).getTotalPoints(HoleRange.ALL).toInt() + " contact_handicap_index=" + playerCursor.getContact().getHandicapIndex());
        if (item.getFinishedHoles() == 9) {
            Log.d(LOG_TAG, "getEgaHandicapIndexChanges NINE_HOLES old points=" + score_net);
            // As in the initial step, 18 points are added for the unplayed nine.
            score_net += 18;
            Log.d(LOG_TAG, "getEgaHandicapIndexChanges NINE_HOLES new points=" + score_net);
        }
        int bufferZone = getEgaCategory(currHandicap);
        CourseTeeSet ct = playerCursor.getTee();
        int slope = ct.getTeeRating().getSlope();
        String tee = TeeUtils.getTeeDisplayName(ct);
        String subttl = createFormattedSubtitle(tee + " tees", slope, score_net);
        item.setSubtitle(subttl);
        return adjustHandicap(currHandicap, bufferZone, score_net, item.getFinishedHoles() == 9);

    }

    private int getEgaCategory(float handicap) {
        // Rounding to one decimal first keeps float drift inside a band. Values that round to 36.1
        // through 36.9 match no band and give -1.
        float h = Math.round(handicap * 10.0f) / 10.0f;
        if (h <= 4.4f) {
            return 1;
        } else if ((h >= 4.5f) && (h <= 11.4f)) {
            return 2;
        } else if ((h >= 11.5f) && (h <= 18.4f)) {
            return 3;
        } else if ((h >= 18.5f) && (h <= 26.4f)) {
            return 4;
        } else if ((h >= 26.5f) && (h <= 36.0f)) {
            return 5;
        } else if (h >= 37.0f) {
            return 6;
        }
        return -1;
    }

    private float adjustHandicap(float curHandicap, int bufferZone, int currPoints, boolean is9Holes) {
        Log.d(LOG_TAG, "adjustHandicap() curHandicap=" + curHandicap + " category=" + bufferZone + " currPoints=" + currPoints);
        BufferZoneResult bufferZoneResult = checkBuffer(bufferZone, currPoints, is9Holes);
        if (bufferZoneResult == BufferZoneResult.IN) {
            return curHandicap;
        } else if (bufferZoneResult == BufferZoneResult.MORE) {
            int pointsToSub = currPoints - 36;
            for (int i = 1; i <= pointsToSub; i++) {
                curHandicap = getHandicapReduction(curHandicap, bufferZone, 1, 0);
                bufferZone = getEgaCategory(curHandicap);
            }
            return curHandicap;
        } else {
            return (bufferZone <= 5) ? curHandicap + 0.1f : curHandicap;
        }
    }

    private BufferZoneResult checkBuffer(int bufferZone, int currPoints, boolean is9Holes) {
        // Any total above 36 is MORE before the 9-hole rules apply. For nines, category 1 is
        // always IN, categories below 4 (including -1) need 35, and category 5 needs 33.
        // Categories 4 and 6, and every 18-hole round, need 36 minus the category, so category 3
        // is IN from 33 to 36.
        if (currPoints > 36) return BufferZoneResult.MORE;
        if (is9Holes) {
            if (bufferZone == 1) return BufferZoneResult.IN;
            if (currPoints > 36) {
                return BufferZoneResult.MORE;
            } else if (bufferZone < 4) {
                return (currPoints >= 35) ? BufferZoneResult.IN : BufferZoneResult.LESS;
            } else if (bufferZone == 5) {
                return (currPoints >= 33) ? BufferZoneResult.IN : BufferZoneResult.LESS;
            }
        }
        if (currPoints >= (36 - bufferZone)) {
            return BufferZoneResult.IN;
        }
        return BufferZoneResult.LESS;
    }

    /**
     * @param tee    - tee name (may be null)
     * @param gross  - slope rating
     * @param points - stableford points
     * @return formatted subtitle
     */
    private String createFormattedSubtitle(String tee, int gross, int points) {
        return (
            (tee == null ? "" : tee + ",&nbsp;&nbsp;") +
            "Slope: " + gross +
            ",&nbsp;&nbsp;Points: " + points
        );
    }

    /**
     * Categories 6 and -1 subtract whole points; the others subtract a tenth of the category per
     * point, so category 3 with one point takes off 0.3.
     */
    private float getHandicapReduction(float currHandicap, int bufferZone, int pointsToSubtract, int roundsCount) {
        return currHandicap - ((bufferZone == 6 || bufferZone == -1)
            ? pointsToSubtract
            : pointsToSubtract * ((float)bufferZone / 10));
    }
}
