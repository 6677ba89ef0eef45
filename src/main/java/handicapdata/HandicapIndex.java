package handicapdata;

import com.pelsatro.golfpad.handicap.calculators.HandicapCalculator;
import com.pelsatro.golfpad.handicap.calculators.HandicapRoundItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact's handicap index as a calculator worked it out from the stored rounds: whether there
 * were enough rounds for an index (isLoaded), the index, whether every round played could be
 * judged (hasRequiredInfo), and the rounds it looked at (records, and as detail rows, items).
 */
public class HandicapIndex {
    public final List<HandicapRoundItem> records;
    public final List<HandicapDetail> items = new ArrayList<>();
    public final boolean isLoaded;
    public final float value;
    public final boolean hasRequiredInfo;

    public HandicapIndex(HandicapCalculator calculator) {
        isLoaded = calculator.isHandicapAvailable();
        value = calculator.getHandicapIndex();
        hasRequiredInfo = calculator.isHandicapAccurate();
        records = new ArrayList<>(calculator.getRoundsList());
        for (HandicapRoundItem record : records) {
            items.add(new HandicapDetail(record));
        }
    }

    public boolean hasIndex() {
        return isLoaded;
    }

    public float indexValue() {
        return value;
    }

    /** Enough rounds were played for the system to give an index. */
    public boolean hasEnoughHistory() {
        return isLoaded;
    }
}
