/*
 * Builds the handicap calculator that fits a handicap system and guesses a player's usual system
 * from the round history. The create overloads chain downward: the first supplies the full sorted
 * history, the second reads the system from the contact "self", and the third maps the system to a
 * calculator class and calls setup on it before returning it. getHandicapSourceFromHistory counts
 * the player's rounds per system and returns the most frequent one.
 */
package com.pelsatro.golfpad.handicap;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculator;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorAustralia;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorCongu;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorEga;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorSaga;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorUsga;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorWHS;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculatorWHSUK;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.ContactOrBuilder;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.utils.Utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

public class HandicapCalculatorFactoryCommon extends BaseSingletonCommon {

	public HandicapCalculator create(ContactOrBuilder pContact) {
		// The round list is the whole history as returned by getRoundsSorted, with no filter for
		// pContact.
		return create(pContact, getHistoryManager().getRoundsSorted());
	}


	public HandicapCalculator create(ContactOrBuilder pContact, List<RoundContainer> pRounds) {
		// The system comes from the contact stored as "self", not from pContact, so another
		// player's calculator still follows the user's own setting.
		HandicapSystem hsystem = getContactManager().readContact("self").getHandicapSystem();

		return create(pContact, hsystem, pRounds);			
	}


	public HandicapCalculator create(ContactOrBuilder pContact, HandicapSystem pHandicapSystem, List<RoundContainer> pRounds) {
		HandicapCalculator calculator = null;

		// WHS and WHS_AU share one calculator; NONE and any other value not listed reach the
		// default and throw.
		switch (pHandicapSystem) {
		case CONGU:
			calculator = new HandicapCalculatorCongu();
			break;
		case EGA:
			calculator = new HandicapCalculatorEga();
			break;
		case USGA:
			calculator = new HandicapCalculatorUsga();
			break;
		case GA:
			calculator = new HandicapCalculatorAustralia();
			break;
		case SAGA:
			calculator = new HandicapCalculatorSaga();
			break;
		case WHS_UK:
			calculator = new HandicapCalculatorWHSUK();
			break;
		case WHS:
		case WHS_AU:
			calculator = new HandicapCalculatorWHS();
			break;
		default:
			throw new IllegalStateException(pHandicapSystem.name() + " not supported");
		}
		calculator.setup(pRounds, pContact, getContextHelper(), true);

		return calculator;
	}


	public HandicapSystem getHandicapSourceFromHistory(String pIndividualName) {
		List<RoundContainer> sorted = getHistoryManager().getRoundsSorted();
		// An empty history gives NONE without building the histogram.
		if (sorted.size() == 0) return HandicapSystem.NONE;

		// Count the player's rounds per handicap system and pick the most frequent one
		Map<HandicapSystem, Integer> histogram = new TreeMap<HandicapSystem, Integer>();
		// Every system except NONE starts at zero, so the get in the counting loop finds a count
		// to increment.
		for (HandicapSystem system : HandicapSystem.values()) {
			if (system == HandicapSystem.NONE) continue;

			histogram.put(system, 0);
		}

		for (RoundContainer roundContainer : sorted) {
			// Rounds on uncharted courses, or without this player, are not counted.
			if (roundContainer.getOwnerCourseContainer().isUncharted()) continue;

			if (roundContainer.getPlayerIndex(pIndividualName) == null) continue;

			HandicapSystem system = Utils.detectHandicapSystem(roundContainer.getOwnerCourseContainer());
			int value = histogram.get(system);
			histogram.put(system, value + 1);
		}

		// With EGA 3 and WHS 5 the result is WHS. If no round was counted, every value is zero and
		// a zero-count system is returned rather than NONE.
		Entry<HandicapSystem, Integer> mostUsedHandicapSystem = Collections.max(
				histogram.entrySet(), 
				new Comparator<Entry<?, Integer>>() {
					@Override
					public int compare(Entry<?, Integer> o1, Entry<?, Integer> o2) {
						return Float.compare(o1.getValue(), o2.getValue());
					}
				});

		return mostUsedHandicapSystem.getKey();
	}

}
