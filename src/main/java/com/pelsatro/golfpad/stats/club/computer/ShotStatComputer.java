/*
 * Walks the holes and strokes of one player's rounds and hands each stroke, wrapped in a fresh
 * ShotStatContext, to every registered stat in registration order. Rounds marked as excluded from
 * stats are skipped, and an optional hole filter can drop holes. One StrokesGainedStatHelper is
 * shared by all contexts within a round, and the first putt of each hole is flagged as the strokes
 * are scanned. The computer never resets its stats, so results build up across calls.
 */
package com.pelsatro.golfpad.stats.club.computer;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.StrokeUtils;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.stats.club.strokesgained.StrokesGainedStatHelper;
import com.pelsatro.golfpad.stats.common.HoleFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds the strokes of rounds to the registered shot statistics.
 */
public class ShotStatComputer {

    private List<IShotComputableStat> mStats = new ArrayList<>();

    /**
     * Returns this so registrations can be chained.
     */
    public ShotStatComputer addStat(IShotComputableStat statBuilder) {
        mStats.add(statBuilder);
        return this;
    }

    public void process(List<RoundContainer> rounds, int playerIndex) {
        process(rounds, playerIndex, null);
    }

    public void process(List<RoundContainer> rounds, int playerIndex, HoleFilter holeFilter) {
        for (RoundContainer rc : rounds) {
            if (rc.getPlayerRound(playerIndex).getExcludedFromStats()) continue;
            // A failure abandons the remaining strokes of that round only, while the other rounds
            // still run; the stats keep whatever the failed round added before it threw.
            try {
                process(rc, playerIndex, holeFilter);
            } catch (Exception e) {
                continue;
            }
        }
    }

    public void process(RoundContainer round, int playerIndex) {
        process(round, playerIndex, null);
    }

    protected void process(RoundContainer round, int playerIndex, HoleFilter holeFilter) {
        final PlayerCursor player = round.getPlayerCursor(playerIndex);
        // Computed once per round: true when any hole has a putt with a position followed by a
        // stroke with a position.
        final boolean hasFirstPuttLength = getHasFirstPuttLength(player);

        final StrokesGainedStatHelper sgHelper = new StrokesGainedStatHelper();

        for (int i = 0; i < player.getHoleCount(); i++) {
            final HoleCursor hole = player.getHoleCursor(i);
            final List<Stroke> strokes = hole.getStrokeList();
            if (countHole(round, holeFilter, playerIndex, i)) {
                // The fixed first-putt length is allowed only if the round has measured putt
                // lengths and this hole has at least one positioned stroke.
                boolean hasFirstPuttWithFixedSg = hasFirstPuttLength && hasStrokesWithPositions(strokes);
                boolean puttsStarted = false;
                for (int strokeIdx = 0; strokeIdx < strokes.size(); strokeIdx++) {
                    boolean isFirstPutt = false;
                    // The first PUTT on a hole is the first putt, and puttsStarted then latches;
                    // with drive, chip, putt, putt, only index 2 is flagged.
                    if (!puttsStarted
                            && strokes.get(strokeIdx).getType() == Stroke.StrokeType.PUTT) {
                        isFirstPutt = true;
                    }
                    puttsStarted = puttsStarted || isFirstPutt;
                    ShotStatContext ctx = new ShotStatContext(hole, strokeIdx, isFirstPutt, hasFirstPuttWithFixedSg, sgHelper);
                    for (IShotComputableStat ss : mStats) {
                        ss.accumulateShot(ctx);
                    }
                }
            }
        }
    }

    private static boolean getHasFirstPuttLength(PlayerCursor player) {
        for (HolePlay hp : player.getHolePlays()) {
            final List<Stroke> hps = hp.getStrokeList();
            // Stops one short of the end because each putt is paired with the stroke after it.
            for (int i = 0; i < hps.size() - 1; i++) {
                if (hps.get(i).getType() == Stroke.StrokeType.PUTT
                        && StrokeUtils.shotHasPosition(hps.get(i))
                        && StrokeUtils.shotHasPosition(hps.get(i + 1))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasStrokesWithPositions(List<Stroke> strokes) {
        for (Stroke s : strokes) {
            if (StrokeUtils.shotHasPosition(s)) return true;
        }
        return false;
    }

    private boolean countHole(RoundContainer round, HoleFilter holeFilter, int playerIndex, int holeIdx) {
        // Without a filter every hole counts.
        return holeFilter == null || holeFilter.countHole(round, playerIndex, holeIdx);
    }

    public List<IShotComputableStat> getShotStats() {
        // Returns the internal list, so additions made through it become registered stats.
        return mStats;
    }
}
