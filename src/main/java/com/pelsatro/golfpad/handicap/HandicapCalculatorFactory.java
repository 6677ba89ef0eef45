/*
 * Chooses and prepares a handicap calculator for a player. The create overloads fill in default
 * values: the sorted rounds from the history manager, cleanup set to true, and the player's
 * deprecated handicap source. They all lead to the four-argument create. That method uses the GAE
 * calculator whenever the remote flag is on, and otherwise picks one calculator per handicap
 * system. It then calls setup before returning. getHandicapSourceFromHistory guesses a player's
 * system from the system most of their charted rounds use.
 */
package com.pelsatro.golfpad.handicap;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculator;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorAustralia;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorCongu;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorEga;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorGAE;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorSaga;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorUsga;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorWHS;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorWHSUK;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.ContactOrBuilder;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.utils.Utils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import handicapdata.HandicapIndex;

public class HandicapCalculatorFactory extends ContextObjectCommon {

    private HandicapCalculatorFactory() {}

    public HandicapCalculator create(ContactOrBuilder player) {
        return create(player, true);
    }

    /** The index the player's system (its deprecated handicap source) gives over the stored rounds. */
    public HandicapIndex calculate(ContactOrBuilder player) {
        return new HandicapIndex(create(player));
    }

    /**
     * cleanup is only passed on to the calculator's setup; what it does is decided there.
     */
    public HandicapCalculator create(ContactOrBuilder player, boolean cleanup) {
        return create(player, getHistoryManager().getRoundsSorted(), cleanup);
    }

    public HandicapCalculator create(ContactOrBuilder player, List<RoundContainer> rounds) {
        return create(player, rounds, true);
    }

    public HandicapCalculator create(ContactOrBuilder player, List<RoundContainer> rounds, boolean cleanup) {
        return create(player, player.getDeprecatedHandicapSource(), rounds, cleanup);
    }

    public HandicapCalculator create(ContactOrBuilder player, HandicapSystem handicapSystem, List<RoundContainer> rounds, boolean cleanup) {
        HandicapCalculator calculator;
        // When the flag is on, the requested system is ignored completely.
        if (getRemoteConfig().isUsgaGaeEnabled()) {
            calculator = new HandicapCalculatorGAE();
        } else {
            calculator = createCalculatorForSystem(handicapSystem);
        }
        // Every calculator is set up here before it is returned, so callers get it ready to use.
        calculator.setup(rounds, player, getContextHelperCommon(), cleanup);
        return calculator;
    }

    private HandicapCalculator createCalculatorForSystem(HandicapSystem handicapSystem) {
        // WHS_UK and WHS_SCT share one calculator, and WHS and WHS_AU share another. Any other
        // value, including NONE, throws IllegalStateException.
        switch (handicapSystem) {
            case USGA:
                return new HandicapCalculatorUsga();
            case CONGU:
                return new HandicapCalculatorCongu();
            case EGA:
                return new HandicapCalculatorEga();
            case GA:
                return new HandicapCalculatorAustralia();
            case SAGA:
                return new HandicapCalculatorSaga();
            case WHS_UK:
            case WHS_SCT:
                return new HandicapCalculatorWHSUK();
            case WHS:
            case WHS_AU:
                return new HandicapCalculatorWHS();
            default:
                // Unsupported calculator
                throw new IllegalStateException(handicapSystem.name() + " not supported");
        }
    }

    /**
     * Returns NONE only when there are no stored rounds at all.
     */
    public HandicapSystem getHandicapSourceFromHistory(String playerId) {
        List<RoundContainer> rounds = getHistoryManager().getRoundsSorted();
        if (rounds.size() == 0) {
            return HandicapSystem.NONE;
        }

        // The TreeMap iterates in enum declaration order, and NONE is left out, so NONE can never
        // win the count below.
        Map<HandicapSystem, Integer> systemToRoundCount = new TreeMap<>();
        for (HandicapSystem system : HandicapSystem.values()) {
            if (system != HandicapSystem.NONE) {
                systemToRoundCount.put(system, 0);
            }
        }

        // Rounds on uncharted courses and rounds the player did not take part in are not counted.
        for (RoundContainer round : rounds) {
            if (round.getOwnerCourseContainer().isUncharted() || round.getPlayerIndex(playerId) == null) {
                continue;
            }

            HandicapSystem system = Utils.detectHandicapSystem(round.getOwnerCourseContainer());
            systemToRoundCount.put(system, systemToRoundCount.get(system) + 1);
        }

        // Collections.max keeps the first maximum in iteration order, so a tie, for example 3
        // rounds each in two systems, goes to the system declared first. If no rounds count, every
        // system has 0 and the first declared system is returned, not NONE.
        Map.Entry<HandicapSystem, Integer> maxEntry = Collections.max(systemToRoundCount.entrySet(), (lhs, rhs) -> Float.compare(lhs.getValue(), rhs.getValue()));

        return maxEntry.getKey();
    }
}
