/*
 * Runs a list of round stats over one player's rounds. Stats are registered with addStat, which
 * can be chained. processRounds then builds one RoundStatContext per round and passes it to each
 * stat's accumulate, in the order the stats were added. Rounds the player has excluded from stats
 * are skipped, and getStats returns the live list so callers can read the results afterwards.
 */
package com.pelsatro.golfpad.stats.round.computer;

import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.stats.common.HoleFilter;
import com.pelsatro.golfpad.stats.round.IRoundStat;

import java.util.ArrayList;
import java.util.List;

public class RoundStatComputer {

    private List<IRoundStat> mStats = new ArrayList<>();

    public RoundStatComputer addStat(IRoundStat stat) {
        mStats.add(stat);
        return this;
    }

    public void processRounds(List<RoundContainer> roundContainers, int playerIndex, ScoringSettings scoringSettings) {
        // A null filter means every played hole is considered.
        processRounds(roundContainers, playerIndex, null, scoringSettings);
    }

    public void processRounds(List<RoundContainer> roundContainers, int playerIndex, HoleFilter holeFilter, ScoringSettings scoringSettings) {
        for (RoundContainer roundContainer : roundContainers) {
            if (roundContainer.getPlayerRound(playerIndex).getExcludedFromStats()) {
                continue;
            }

            // If building the context or any stat throws, the remaining stats miss that round
            // while earlier stats keep what they added, and the loop carries on with the next
            // round.
            try {
                RoundStatContext context = getRoundStatContext(roundContainer, playerIndex, holeFilter, scoringSettings);
                for (IRoundStat stat : mStats)
                    stat.accumulate(context);
            }
            catch (Exception ex) {

            }
        }
    }

    /**
     * A hook that subclasses override to do work before each round's context is created.
     */
    protected RoundStatContext getRoundStatContext(RoundContainer roundContainer, int playerIndex, HoleFilter holeFilter, ScoringSettings scoringSettings) {
        return new RoundStatContext(roundContainer, playerIndex, holeFilter, scoringSettings);
    }

    public List<IRoundStat> getStats() {
        return mStats;
    }
}
