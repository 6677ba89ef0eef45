package handicapdata;

import com.pelsatro.golfpad.handicap.calculators.HandicapCalculator;
import com.pelsatro.golfpad.handicap.calculators.HandicapRoundItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact's handicap index as a calculator worked it out from the stored rounds: whether there
 * were enough rounds for an index, the index, and the rounds it looked at.
 */
public class HandicapIndex {
    public final List<HandicapRoundItem> records;
    private final boolean mAvailable;
    private final float mValue;

    public HandicapIndex(HandicapCalculator calculator) {
        mAvailable = calculator.isHandicapAvailable();
        mValue = calculator.getHandicapIndex();
        records = new ArrayList<>(calculator.getRoundsList());
    }

    public boolean hasIndex() {
        return mAvailable;
    }

    public float indexValue() {
        return mValue;
    }

    /** Enough rounds were played for the system to give an index. */
    public boolean hasEnoughHistory() {
        return mAvailable;
    }
}
