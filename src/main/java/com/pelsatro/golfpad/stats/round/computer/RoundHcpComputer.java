/*
 * Extends the round stat loop to fill a shared cache that maps a contact id to a map from round id
 * to calculated handicap. setContextHelper has to run before rounds are processed, because
 * cacheCalc uses the factory it stores; it also seeds the self contact. Before each round's
 * context is built, the player's contact is added to the cache if it is missing. Any exception
 * while building an entry is swallowed, which leaves that contact absent so a later call can try
 * again.
 */
package com.pelsatro.golfpad.stats.round.computer;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.handicap.HandicapCalculatorFactory;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculator;
import com.pelsatro.golfpad.handicap.calculators.HandicapRoundItem;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.stats.common.HoleFilter;

import java.util.HashMap;
import java.util.Map;

public class RoundHcpComputer extends RoundStatComputer{
    HandicapCalculatorFactory mFactory;
    Map<String, Map<String, Float>> mCalc;

    public RoundHcpComputer(Map<String, Map<String, Float>> calc) {
        mCalc = calc;
    }

    public void setContextHelper(ContextHelperCommon helper) {
        mFactory = helper.getHandicapCalculatorFactory();
        // Seeds the self contact only when no entry is stored under the key "self".
        if (mCalc.get("self") == null)
            cacheCalc(helper.getSelfContact());
    }

    @Override
    protected RoundStatContext getRoundStatContext(RoundContainer roundContainer, int playerIndex, HoleFilter filter, ScoringSettings settings) {
        cacheCalc(roundContainer.getPlayerCursor(playerIndex).getContact());
        return super.getRoundStatContext(roundContainer, playerIndex, filter, settings);
    }

    private void cacheCalc(Contact contact) {
        try {
            if (mCalc.get(contact.getContactId()) == null) {
                // When no deprecated handicap source is set, a copy of the contact is built with
                // its handicap system in that field before the calculator is created.
                if (contact.getDeprecatedHandicapSource() == HandicapSystem.NONE)
                    contact = contact.toBuilder().setDeprecatedHandicapSource(contact.getHandicapSystem()).build();
                HandicapCalculator calculator = mFactory.create(contact, false);
                Map<String, Float> roundHCP = new HashMap<>();
                // One entry is made per round the calculator returns, keyed by round id, so a
                // repeated id keeps the later value.
                for (HandicapRoundItem item : calculator.getRoundsList())
                    roundHCP.put(item.getRoundContainer().getRoundId(), item.getCalculatedHandicap());
                mCalc.put(contact.getContactId(), roundHCP);
            }
        }
        catch (Exception ex) {

        }
    }
}
