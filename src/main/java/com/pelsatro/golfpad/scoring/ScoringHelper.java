package com.pelsatro.golfpad.scoring;

import androidx.annotation.NonNull;

import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.FairwayStatus;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.StrokeUtils;
import com.pelsatro.golfpad.model.TeamCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.Stroke.LieType;
import com.pelsatro.golfpad.proto.Stroke.StrokeType;
import com.pelsatro.golfpad.scoring.calculators.BaseScorer;
import com.pelsatro.golfpad.scoring.calculators.ChairmanScorer;
import com.pelsatro.golfpad.scoring.calculators.CutsAndSnipsScorer;
import com.pelsatro.golfpad.scoring.calculators.KickStarterScorer;
import com.pelsatro.golfpad.scoring.calculators.MatchPlayScorer;
import com.pelsatro.golfpad.scoring.calculators.NinesScorer;
import com.pelsatro.golfpad.scoring.calculators.SkinsScorer;
import com.pelsatro.golfpad.scoring.calculators.StablefordScorer;
import com.pelsatro.golfpad.scoring.calculators.StrokePlayScorer;
import com.pelsatro.golfpad.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

/**
 * This class provides common scoring method helpers.
 * It also allows to select appropriate {@link BaseScorer}
 * scoring converter instance for the round's scoring method.
 */
public class ScoringHelper {
    public final static int FAIRWAY_WIDTH_M = 30;
    // Max distance from the center line for fairway side detection
    private final static int MAX_FAIRWAY_THRESHOLD_M = 150;
    public final static int MAX_HOLE_SCORE = 20;
    public enum BallPickUpRule {
        EXCLUDE_FROM_STATS, // Exclude from net score, do not count in stats (default behaviour)
        NET_DOUBLE_BOGEY,   // PAR + Handicap + 2
        REAL_HOLE_RESULT,   // Real gross result
        /**
         * 21 is MAX_HOLE_SCORE + 1, so it is always above any allowed hole score.
         */
        MAX_SCORE           // Max score for app (21)
    }

    /**
     * Held weakly, so the owner must keep the RoundContainer alive for as long as this helper is
     * used.
     */
    private final WeakReference<RoundContainer> mRoundContainer;
    /**
     * Static, so setBallPickUpRule changes the default rule for every ScoringHelper instance, not
     * just this one.
     */
    private static BallPickUpRule sBallPickUpRule = BallPickUpRule.EXCLUDE_FROM_STATS;
    /**
     * Scorers are registered weakly so onScoreChanged can clear their caches without keeping them
     * alive.
     */
    private final Set<WeakReference<BaseScorer>> mScorers = new HashSet<>();

    public ScoringHelper(@NonNull RoundContainer roundContainer) {
        mRoundContainer = new WeakReference<>(roundContainer);
    }

    @NonNull
    private RoundContainer getRC() {
        return mRoundContainer.get();
    }

    @NonNull
    private PlayerCursor getPlayerCursor(int playerIndex) {
        return getRC().getPlayerCursor(playerIndex);
    }

    /**
     * Called when score is changed so internal caches should be cleaned up.
     */
    public void onScoreChanged() {
        // Removing through the iterator lets collected scorers be pruned during the same pass that
        // clears the live ones.
        for (Iterator<WeakReference<BaseScorer>> it = mScorers.iterator(); it.hasNext(); ) {
            final BaseScorer scorer = it.next().get();
            if (scorer == null) {
                it.remove();
            } else {
                scorer.clear();
            }
        }
    }

    /**
     * Summary par for selected range.
     */
    public int getTotalPar(int playerIndex, @NonNull HoleRange holeRange) {
        PlayerCursor playerCursor = getPlayerCursor(playerIndex);
        return holeRange.stream().map(holeIndex -> playerCursor.getHoleCursor(holeIndex).getPar()).sum();
    }

    public int getTotalStrokes(int playerIndex, @NonNull HoleRange holeRange) {
        return getTotalStrokes(playerIndex, holeRange, sBallPickUpRule);
    }

    /**
     * Summary strokes for selected range.
     */
    public int getTotalStrokes(int playerIndex, @NonNull HoleRange holeRange, @NonNull BallPickUpRule ballPickUpRule) {
        return holeRange.stream().map(holeIndex -> getStrokes(playerIndex, holeIndex, ballPickUpRule)).sum();
    }

    /**
     * Summary putts for selected range.
     *
     * @param exceptHole except this hole.
     */
    public int getTotalPutts(int playerIndex, @NonNull HoleRange holeRange, int exceptHole) {
        // Pass an index outside the range to count putts on every hole.
        return holeRange.stream().map(holeIndex -> exceptHole != holeIndex ? getPutts(playerIndex, holeIndex) : 0).sum();
    }

    /**
     * Summary net score for selected range
     */
    public int getTotalScores(int playerIndex, @NonNull HoleRange holeRange) {
        return holeRange.stream().map(holeIndex -> getScore(playerIndex, holeIndex)).sum();
    }

    /**
     * Get player's number of strokes for current hole.
     */
    public int getStrokes(int playerIndex, int holeIndex) {
        return getStrokesCount(getPlayerCursor(playerIndex).getHoleCursor(holeIndex), sBallPickUpRule, l -> true);
    }

    /**
     * Get player's number of strokes for current hole.
     */
    public int getStrokes(int playerIndex, int holeIndex, @NonNull BallPickUpRule ballPickUpRule) {
        return getStrokesCount(getPlayerCursor(playerIndex).getHoleCursor(holeIndex), ballPickUpRule, s -> true);
    }

    /**
     * Get Net or Gross score for current hole.
     */
    public int getScore(int playerIndex, int holeIndex, boolean isStableford) {
        final int strokes = getStrokes(playerIndex, holeIndex);
        // No strokes, including a pickup under EXCLUDE_FROM_STATS, reports 0 rather than a
        // negative net score.
        if (strokes == 0) {
            return 0;
        }
        int handicapStrokes = getPlayerCursor(playerIndex).getHoleCursor(holeIndex).getHandicapStrokes(isStableford);
        // Special case for Saga courses
        if (getRC().getOwnerCourseContainer().isUncharted() ||
            Utils.detectHandicapSystem(getRC().getOwnerCourseContainer()) != HandicapSystem.SAGA) {
            return strokes - handicapStrokes;
        }
        // Saga cap: the net score is limited to par + 2, or par + 3 when the hole gives two or
        // more handicap strokes. Example: par 4, 1 handicap stroke, 9 strokes gives net 8, capped
        // to 6.
        int overStrokesCnt = getPlayerCursor(playerIndex).getHoleCursor(holeIndex).getPar() +
            (handicapStrokes  >= 2 ? 3 : 2);
        return Math.min(strokes - handicapStrokes, overStrokesCnt);
    }

    /**
     * Get Net or Gross score for current hole.
     */
    public int getScore(int playerIndex, int holeIndex) {
        return getScore(playerIndex, holeIndex, false);
    }

    /**
     * Check player's ball pickup state.
     */
    public boolean isBallPickedUp(int playerIndex, int holeIndex) {
        return getHolePlay(playerIndex, holeIndex).getBallPickedUp();
    }

    /**
     * Get player's number of shots for current hole.
     */
    public int getShots(int playerIndex, int holeIndex) {
        // A picked-up ball always yields 0 shots here, whatever the global pickup rule is.
        return getStrokesCount(getPlayerCursor(playerIndex).getHoleCursor(holeIndex), BallPickUpRule.EXCLUDE_FROM_STATS, stroke -> {
            return (stroke.getType() != StrokeType.PUTT && stroke.getType() != StrokeType.PENALTY);
        });
    }

    /**
     * Get player's number of puts for current hole.
     * Any stroke marked as puts is counted
     */
    public int getPutts(int playerIndex, int holeIndex) {
        return getPutts(playerIndex, holeIndex, BallPickUpRule.EXCLUDE_FROM_STATS);
    }

    /**
     * Get player's number of puts for current hole.
     * Any stroke marked as puts is counted
     */
    public int getPutts(int playerIndex, int holeIndex, @NonNull BallPickUpRule ballPickUpRule) {
        return getStrokesCount(getPlayerCursor(playerIndex).getHoleCursor(holeIndex),
            ballPickUpRule, stroke -> (stroke.getType() == StrokeType.PUTT));
    }

    /**
     * Get player's number of penalties for current hole.
     * Any strokes with type PENALTY are counted
     */
    public int getPenalties(int playerIndex, int holeIndex) {
        return getStrokesCount(getPlayerCursor(playerIndex).getHoleCursor(holeIndex),
            BallPickUpRule.REAL_HOLE_RESULT, stroke -> (stroke.getType() == StrokeType.PENALTY));
    }

    /**
     * Get player's GIR (Green In Regulation) status for current hole
     * For GPS shots it is checked if any putt stroke has an index not above "PAR - 2".
     * In other cases HandScore is used.
     */
    public boolean getGir(int playerIndex, int holeIndex) {
        final List<Stroke> strokes = getHolePlay(playerIndex, holeIndex).getStrokeList();
        final int par = getPlayerCursor(playerIndex).getHoleCursor(holeIndex).getPar();
        // A hole without putts counts only when the round is finished or a flag position is known
        Position flagPosition = StrokeUtils.getFlagPosition(getRC(), holeIndex);
        boolean isFlagPositionInUse = flagPosition != null;
        boolean isRoundFinished = getRC().isRoundFinished();
        int strokesCnt = getStrokes(playerIndex, holeIndex);
        int puttsCnt = getPutts(playerIndex, holeIndex);
        // A hole with no putts counts as GIR only with 1 to par - 2 strokes and when the round is
        // finished or a flag position is known. Example: par 4 holed in 2 strokes without a putt.
        if (puttsCnt == 0 &&
            strokesCnt != 0 &&
            strokesCnt <= (par - 2) &&
            (isRoundFinished || isFlagPositionInUse)) {
            return true;
        }
        if ( StrokeUtils.hasGPSShots(strokes)) {
            // With GPS shots the stroke order matters: a putt at index 0 to par - 2 means at most
            // par - 2 strokes came before it. Example: par 4 needs a putt among the first three
            // strokes.
            for (int idx = 0; idx < strokes.size(); idx++) {
                if (idx <= (par - 2) && strokes.get(idx).getType() == StrokeType.PUTT) {
                    return true;
                }
            }
            return false;
        } else {
            // For hand scores the non-putt strokes must not exceed par - 2 and at least one putt
            // must be recorded.
            return (strokesCnt - puttsCnt <= (par - 2)) && strokesCnt != 0 && puttsCnt != 0;
        }
    }

    /**
     * Returns if player hit sand on current hole.
     */
    public boolean getSand(int playerIndex, int holeIndex) {
        return getHolePlay(playerIndex, holeIndex).getSand();
    }

    /**
     * Returns count of sand shots in current hole
     */
    public long getSandShotsCount(int playerIndex, int holeIndex) {
        HolePlay holePlay = getHolePlay(playerIndex, holeIndex);
         long sandCnt = holePlay.getStrokeList()
            .stream()
            .filter(stroke -> stroke.getLieType().equals(LieType.SAND))
            .count();
        // Fall back to the sand flag when no sand lies are recorded.
        if (sandCnt == 0L && holePlay.getSand()) {
            sandCnt = 1L;
        }
        return sandCnt;
    }

    /**
     * Returns player's fairway status for currently selected hole
     */
    @NonNull public FairwayStatus getFairwayStatus(int playerIndex, int holeIndex) {
        HolePlay.FairwayHitType fwType = getFairwayInner(playerIndex, holeIndex);
        // Auto-detection runs only for par 4 and longer holes. The flag in FairwayStatus marks a
        // detected rather than an entered value.
        if (fwType == HolePlay.FairwayHitType.AUTO &&
            getPlayerCursor(playerIndex).getHoleCursor(holeIndex).getPar() >= 4) {
            return new FairwayStatus(getAutoDetectedFairway(playerIndex, holeIndex), true);
        }
        return new FairwayStatus(fwType, false);
    }

    private HolePlay.FairwayHitType getAutoDetectedFairway(int playerIndex, int holeIndex) {
        // Auto-detect is possible only for GPS Shots.
        List<HolePlay> holePlays = getPlayerCursor(playerIndex).getHolePlays();
        if (holePlays == null || holeIndex >= holePlays.size()) {
            return HolePlay.FairwayHitType.NONE;
        }
        HolePlay hp = holePlays.get(holeIndex);
        // Auto-fairway is detected from shot after driver but only if player play GPS
        // shots. Shot Index = 1 is shot after drive.
        if (hp.getStrokeCount() < 2) {
            return HolePlay.FairwayHitType.NONE;
        }
        // Index 1 is the first stroke after the tee shot; its position decides the fairway result.
        Stroke shotAfterDrive = hp.getStroke(1);
        boolean hasPenalty = false;
        // After drive then penalty, stroke 2 is used instead. When it lies within 50 m of the
        // drive it is taken as a re-tee and no fairway result is given.
        if (shotAfterDrive.getType() == Stroke.StrokeType.PENALTY) {
            hasPenalty = true;
            // Penalty after drive. Try to get next shot.
            if (hp.getStrokeCount() < 3) {
                return HolePlay.FairwayHitType.NONE;
            }
            // Try to ignore re-tee if drive -> penalty -> new_drive situation exists
            Stroke drive = hp.getStroke(0);
            shotAfterDrive = hp.getStroke(2);
            if (!StrokeUtils.shotHasPosition(shotAfterDrive) || !StrokeUtils.shotHasPosition(drive)) {
                return HolePlay.FairwayHitType.NONE;
            }
            // Re-tee detection. A next shot within 50M of the first drive is treated as a re-tee.
            if (GeoUtils.distance(drive.getGpsState().getPos(), shotAfterDrive.getGpsState().getPos()) < 50) {
                return HolePlay.FairwayHitType.NONE;
            }
        }
        // No shot after drive. Looks like hole is just started
        if (!StrokeUtils.shotHasPosition(shotAfterDrive)) {
            return HolePlay.FairwayHitType.NONE;
        }

        List<Position> centerLine = getPlayerCursor(playerIndex).getCourseContainer().getHole(holeIndex).
            getCenterLine().getPointList();
        Position posAfterDrive = shotAfterDrive.getGpsState().getPos();
        // Out of tee-grn area. Return NONE.
        if (!GeoUtils.isBetweenTeeAndGreen(centerLine, posAfterDrive)) {
            return HolePlay.FairwayHitType.NONE;
        }
        double offset = GeoUtils.distanceToCenterLine(centerLine, posAfterDrive);
        if (Math.abs(offset) > MAX_FAIRWAY_THRESHOLD_M) {
            return HolePlay.FairwayHitType.NONE;
        }
        // FAIRWAY_WIDTH_M / 2 is integer division, so offsets under 15 m count as on the fairway.
        // Offsets over 150 m gave NONE above; anything in between is a miss, with negative offsets
        // mapped to RIGHT.
        if (Math.abs(offset) < FAIRWAY_WIDTH_M / 2) {
            // A penalty after the drive means the fairway was not hit.
            if (hasPenalty) {
                return HolePlay.FairwayHitType.NONE;
            }
            return (getPlayerCursor(playerIndex).getHoleCursor(holeIndex).getPar() > 3) ?
                    HolePlay.FairwayHitType.HIT : HolePlay.FairwayHitType.NONE;
        }
        return (offset < 0) ?
            HolePlay.FairwayHitType.RIGHT : HolePlay.FairwayHitType.LEFT;
    }

    public HolePlay.FairwayHitType getAutoDetectedFairway(int playerIndex, int holeIndex, int shotIndex) {
        // Auto-detect is possible only for GPS Shots.
        List<HolePlay> holePlays = getPlayerCursor(playerIndex).getHolePlays();
        if (holePlays == null || holeIndex >= holePlays.size()) {
            return HolePlay.FairwayHitType.NONE;
        }
        HolePlay hp = holePlays.get(holeIndex);
        // shotIndex 0 is the tee shot itself and never gets a fairway result. A nonzero shotIndex
        // must be below the stroke count.
        if (hp.getStrokeCount() < 2 || shotIndex == 0) {
            return HolePlay.FairwayHitType.NONE;
        }
        Stroke shotAfterDrive = hp.getStroke(shotIndex);
        // Unlike the private overload, a penalty at shotIndex gives NONE with no attempt to use
        // the following stroke.
        if (shotAfterDrive.getType() == Stroke.StrokeType.PENALTY) {
            return HolePlay.FairwayHitType.NONE;
        }
        if (!StrokeUtils.shotHasPosition(shotAfterDrive)) {
            return HolePlay.FairwayHitType.NONE;
        }

        List<Position> centerLine = getPlayerCursor(playerIndex).getCourseContainer().getHole(holeIndex).
            getCenterLine().getPointList();
        Position posAfterDrive = shotAfterDrive.getGpsState().getPos();
        if (!GeoUtils.isBetweenTeeAndGreen(centerLine, posAfterDrive)) {
            return HolePlay.FairwayHitType.NONE;
        }
        double offset = GeoUtils.distanceToCenterLine(centerLine, posAfterDrive);
        if (Math.abs(offset) > MAX_FAIRWAY_THRESHOLD_M) {
            return HolePlay.FairwayHitType.NONE;
        }
        if (Math.abs(offset) < FAIRWAY_WIDTH_M / 2) {
            return (getPlayerCursor(playerIndex).getHoleCursor(holeIndex).getPar() > 3) ?
                    HolePlay.FairwayHitType.HIT : HolePlay.FairwayHitType.NONE;
        }
        return (offset < 0) ?
                HolePlay.FairwayHitType.RIGHT : HolePlay.FairwayHitType.LEFT;
    }

    private HolePlay.FairwayHitType getFairwayInner(int playerIndex, int holeIndex) {
        PlayerCursor cursor = getPlayerCursor(playerIndex);
        List<HolePlay> hpList = cursor.getHolePlays();
        if (hpList == null || holeIndex >= hpList.size()) {
            return HolePlay.FairwayHitType.AUTO;
        }
        int par = cursor.getHoleCursor(holeIndex).getPar();
        // On charted courses holes under par 4 always report AUTO, ignoring any stored value. A
        // missing hole play also reports AUTO.
        return (!cursor.getCourseContainer().isUncharted() && par < 4)
            ? HolePlay.FairwayHitType.AUTO : hpList.get(holeIndex).getFairwayHitType();
    }

    /**
     * Get if hole has some something which is out of net score like
     * sand, fairway-hit etc.
     */
    public boolean hasExtras(int playerIndex) {
        List<HolePlay> holePlays = getPlayerCursor(playerIndex).getHolePlays();
        if (holePlays == null) {
            return false;
        }
        for (HolePlay holePlay : holePlays) {
            // A fairway type of AUTO also counts as an extra, since only NONE is excluded.
            if (holePlay.getSand() || (holePlay.getFairwayHitType() != HolePlay.FairwayHitType.NONE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Count holes played for selected range
     * @param holeRange range from 0 to 8 for OUT or 9 to 17 for IN
     * @return number of holes that are played
     */
    public int getFinishedHolesCount(List<HolePlay> holePlays, int playerIndex, @NonNull HoleRange holeRange, BallPickUpRule ballPickUpRule) {
        // holePlays is only checked for emptiness; the counting itself reads the player's hole
        // cursors. A picked-up hole counts as finished unless the rule is EXCLUDE_FROM_STATS.
        if (holePlays == null || holePlays.size() <= 0) {
            return 0;
        }
        return holeRange.stream().map(holeIndex -> (getStrokesCount(getPlayerCursor(playerIndex).getHoleCursor(holeIndex), ballPickUpRule) > 0) ? 1 : 0).sum();
    }

    /**
     * Gets total number of picked up balls for given range.
     */
    public static int getBallPickUpCount(List<? extends HolePlay> holePlays, @NonNull HoleRange holeRange) {
        if (holePlays == null || holePlays.size() <= 0) {
            return 0;
        }
        // Every index in holeRange must exist in holePlays.
        return holeRange.stream().map(index -> (holePlays.get(index).getBallPickedUp()) ? 1 : 0).sum();
    }

    /**
     * Return Over Par value
     */
    public int getOverPar(int playerIndex) {
        return getOverPar(playerIndex, false);
    }

    /**
     * Return Over Par value
     */
    public int getOverPar(int playerIndex, boolean omitHandiCap) {
        int sum = 0;
        // Always walks holes 0 to 17 and skips holes with no strokes under the global pickup rule.
        for (int holeIndex = 0; holeIndex < 18; ++holeIndex) {
            int strokesCnt = getStrokes(playerIndex, holeIndex);
            if (strokesCnt == 0) {
                continue;
            }
            HoleCursor holeCursor = getPlayerCursor(playerIndex).getHoleCursor(holeIndex);
            sum += strokesCnt - holeCursor.getPar();
            // When the flag is true, handicap strokes are subtracted. Example: par 4 in 6 strokes
            // with 1 handicap stroke adds +2, or +1 with the flag.
            if (omitHandiCap) {
                sum -= holeCursor.getHandicapStrokes();
            }
        }
        return sum;
    }

    /**
     * Get Over Par for selected player.
     */
    @NonNull
    public String getOverParString(int playerIndex, boolean showHandiCap, boolean prependWithBrackets) {
        // showHandiCap is passed straight through as the omitHandiCap argument.
        int sum = getOverPar(playerIndex, showHandiCap);
        // Positive values get a leading '+'; zero prints as "0" and negatives keep their '-'.
        String overParStr = (sum > 0) ? ("+" + sum) : (sum + "");
        if (prependWithBrackets) {
            overParStr = "(" + overParStr + ")";
        }
        return overParStr;
    }

    /**
     * Get Over Par for selected player.
     */
    public String getOverParString(int playerIndex) {
        return getOverParString(playerIndex, false, true);
    }

    /**
     * This method is deprecated
     */
    @Deprecated
    public static int getStrokes(List<? extends HolePlay> holePlays, int holeIndex) {
        if (holeIndex < 0 || holePlays == null || holeIndex >= holePlays.size()) {
            return 0;
        }
        return holePlays.get(holeIndex).getStrokeCount();
    }

    /**
     * This method is deprecated
     */
    @Deprecated
    public int getScore(int playerIndex, int holeIndex, int strokesCount) {
        if (strokesCount == 0) {
            return 0;
        }
        // No Saga cap and no Stableford handicap variant are applied here, unlike getScore(int,
        // int, boolean).
        return strokesCount - getPlayerCursor(playerIndex).getHoleCursor(holeIndex).getHandicapStrokes();
    }

    private static BaseScorer getScorerInt(Round.ScoringMethod scoringMethod) {
        switch (scoringMethod) {
            case STROKE_PLAY: return new StrokePlayScorer();
            case MATCH_PLAY: return new MatchPlayScorer();
            case CUTS_AND_SNIPS: return new CutsAndSnipsScorer();
            case SKINS: return new SkinsScorer();
            case CHAIRMAN: return new ChairmanScorer();
            case KICKSTARTER: return new KickStarterScorer();
            case NINES: return new NinesScorer();
            // Both Stableford variants share one scorer class; setScoringMethod then gives it the
            // exact method.
            case STABLEFORD:
            case MODIFIED_STABLEFORD:
                return new StablefordScorer();
        }
        return null;
    }

    /**
     * Get Scorer Instance
     * @param scoringMethod provide particular scoring method if needed. Use NULL otherwise.
     * @return one of BaseScorer abstract child instances
     */
    public BaseScorer getScorer(Round.ScoringMethod scoringMethod) {
        if (scoringMethod == null) {
            scoringMethod = getRC().getScoringMethod();
        }
        BaseScorer scorer = getScorerInt(scoringMethod);
        // Every call creates a new scorer and registers it, so a caller that keeps the result gets
        // its cache cleared on each score change.
        mScorers.add(new WeakReference<>(scorer));
        return (BaseScorer) scorer.setScoringMethod(scoringMethod);
    }

    @NonNull public HolePlay getHolePlay(int playerIndex, int holeIndex) {
        List<HolePlay> holePlays = getPlayerCursor(playerIndex).getHolePlays();
        // An out-of-range index or a missing list yields the default HolePlay, with no strokes and
        // no pickup.
        if (holeIndex < 0 || holePlays == null || holeIndex >= holePlays.size()) {
            return HolePlay.getDefaultInstance();
        }
        return holePlays.get(holeIndex);
    }

    /**
     * Get team net score for current hole.
     * It is selected as the best score from all team members.
     */
    public int getTeamScore(int teamIndex, int holeIndex) {
        int minVal = Integer.MAX_VALUE;
        for (String playerId : getRC().getTeam(teamIndex).getContactIdList()) {
            int praScore = getScore(getRC().getPlayerIndex(playerId), holeIndex);
            // Zero means the hole is unplayed, and a net score of zero or below is also skipped.
            // When no member has a positive score the team gets 0.
            if (praScore > 0) {
                minVal = Math.min(minVal, praScore);
            }
        }
        return minVal == Integer.MAX_VALUE ? 0 : minVal;
    }

    /**
     * Total team score. See getTeamScore for details how the best score is selected.
     */
    public int getTotalTeamScore(int teamIndex, @NonNull HoleRange holeRange) {
        return holeRange.stream().map(holeIndex -> getTeamScore(teamIndex, holeIndex)).sum();
    }

    /**
     * Summary strokes for a team for selected HoleRange.
     */
    public int getTotalTeamStrokes(int teamIndex, @NonNull HoleRange holeRange) {
        return holeRange.stream().map(holeIndex -> getTeamStrokes(teamIndex, holeIndex)).sum();
    }

    /**
     * Get team strokes for current hole.
     * In best ball mode the lowest strokes of all team members are used, otherwise the leader's.
     */
    public int getTeamStrokes(int teamIndex, int holeIndex) {
        TeamCursor cursor = getRC().getTeamCursor(teamIndex);
        // Best ball takes the lowest positive stroke count among members; other modes use the
        // leader's strokes, and an empty team gives 0.
        int res = (getRC().getTeamMode() == Round.TeamMode.TEAM_BEST_BALL) ?
            cursor.playerStream().mapToInt(c -> c.getStrokes(holeIndex)).filter(v -> v > 0).
                min().orElse(Integer.MAX_VALUE) :
            ((cursor.isEmpty()) ? 0 : getStrokes(cursor.getLeader().getPlayerIndex(), holeIndex));
        return (res == Integer.MAX_VALUE) ? 0 : res;
    }

    /**
     * Summary strokes count with respect to ball pickup rule policy.
     */
    public static int getStrokesCount(HoleCursor holeCursor, BallPickUpRule ballPickUpRule) {
        return getStrokesCount(holeCursor, ballPickUpRule, stroke -> true);
    }

    /**
     * Summary strokes count with respect to ball pickup rule policy and custom stroke filter.
     */
    public static int getStrokesCount(HoleCursor holeCursor, BallPickUpRule ballPickUpRule,
                                      @NonNull Function<Stroke, Boolean> strokeFilter) {
        // A picked-up ball is resolved before the stroke filter runs, so under NET_DOUBLE_BOGEY or
        // MAX_SCORE the filter is ignored and putt, shot or penalty counts get the substituted
        // total too. Example: par 4 with 1 handicap stroke gives 4 + 1 + 2 = 7; MAX_SCORE gives
        // 21. Only EXCLUDE_FROM_STATS yields 0, and REAL_HOLE_RESULT falls through to counting
        // recorded strokes.
        if (holeCursor.getHolePlay().getBallPickedUp()) {
            switch (ballPickUpRule) {
                case EXCLUDE_FROM_STATS:
                    return 0;
                case NET_DOUBLE_BOGEY:
                    return holeCursor.getPar() +
                        holeCursor.getHandicapStrokes() + 2;
                case MAX_SCORE:
                    return MAX_HOLE_SCORE + 1;
                default:
                    break;
            }
        }
        int cnt = 0;
        for (Stroke stroke : holeCursor.getHolePlay().getStrokeList()) {
            if (strokeFilter.apply(stroke)) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Checks if every hole has strokes or a picked up ball. For a finished round
     * with unplayed holes, exactly one complete chunk of nine holes also counts as complete.
     */
    public static boolean isRoundComplete(@NonNull List<HolePlay> holePlays, boolean isRoundFinished) {
        boolean isInComplete = holePlays
            .stream()
            .anyMatch(holePlay -> holePlay.getStrokeCount() == 0 && !holePlay.getBallPickedUp());
        // Only a finished round may fall back to a single complete nine.
        if (isInComplete && isRoundFinished) {
            return isCompleteNine(holePlays);
        }

        return !isInComplete;
    }

    /**
     * True only when exactly one nine is complete; two complete nines or none both give false.
     * Holes with no strokes are read by index, so the list must hold at least 18 entries.
     */
    private static boolean isCompleteNine(@NonNull List<? extends HolePlay> holePlays) {
        boolean isCompleteNine1 = true;
        for (int idx=0; idx<9; ++idx) {
            int strokesCnt = getStrokes(holePlays, idx);
            if (strokesCnt == 0 && !holePlays.get(idx).getBallPickedUp()) {
                isCompleteNine1 = false;
                break;
            }
        }
        boolean isCompleteNine2 = true;
        for (int idx=9; idx<18; ++idx) {
            int strokesCnt = getStrokes(holePlays, idx);
            if (strokesCnt == 0 && !holePlays.get(idx).getBallPickedUp()) {
                isCompleteNine2 = false;
                break;
            }
        }
        return isCompleteNine2 != isCompleteNine1;
    }

    /**
     * Get round completion status. All rounds are chunks of holes 0-8 (OUT) and 9-17 (IN).
     *   Both chunks should be completed for an 18 hole round to be completed.
     *   If only one chunk is played, the round is treated as a nine hole round.
     */
    public RoundCompleteStatus getRoundCompleteState(@NonNull List<HolePlay> holePlays) {
        boolean isCompleteNine1 = true;
        boolean isHole1Started = false;
        // First chunk of nine holes check
        for (int idx=0; idx<9; ++idx) {
            int strokesCnt = getStrokes(holePlays, idx);
            // Unlike isRoundComplete, a picked-up ball here makes its nine incomplete and does not
            // mark the nine as started.
            if (strokesCnt == 0 || holePlays.get(idx).getBallPickedUp()) {
                isCompleteNine1 = false;
            } else {
                // Set by any hole of the first nine with strokes, not only by hole 1.
                isHole1Started = true;
            }
        }
        boolean isCompleteNine2 = true;
        boolean isHole10Started = false;
        // Second chunk of nine holes check
        for (int idx=9; idx<18; ++idx) {
            int strokesCnt = getStrokes(holePlays, idx);
            if (strokesCnt == 0 || holePlays.get(idx).getBallPickedUp()) {
                isCompleteNine2 = false;
            } else {
                isHole10Started = true;
            }
        }
        return new RoundCompleteStatus(isHole1Started, isHole10Started, isCompleteNine1, isCompleteNine2);
    }

    public static class RoundCompleteStatus {
        public final boolean isComplete;
        public final boolean isNineHole;
        public final boolean hasOut;
        public final boolean hasIn;
        public final boolean outComplete;
        public final boolean inComplete;
        RoundCompleteStatus(boolean hasOut, boolean hasIn, boolean outComplete, boolean inComplete) {
            this.hasOut = hasOut;
            this.hasIn = hasIn;
            // A single complete nine counts as a complete round only when the other nine was never
            // started. Example: OUT complete and IN untouched gives isComplete and isNineHole both
            // true.
            isComplete = (outComplete && !hasIn) ||
                         (inComplete && !hasOut) ||
                         (inComplete && outComplete);
            // Exactly one of the two nines has been started.
            isNineHole = (hasOut && !hasIn) || (!hasOut && hasIn);
            this.outComplete = outComplete;
            this.inComplete = inComplete;
        }
    }

    public static void setBallPickUpRule(BallPickUpRule ballPickUpRule) {
        sBallPickUpRule = ballPickUpRule;
    }
}
