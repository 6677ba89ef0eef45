package stats;

import com.pelsatro.golfpad.stats.common.CompareResult;

/**
 * One row of a statistics list: a label with the current round's value and the average, how the
 * current value compares, and the colours rating both; a header row only shows its label; a locked
 * row is premium only.
 */
public class StatRow {
    public String label;
    public String currentValue;
    public String avgValue;
    public CompareResult displayMode;
    public boolean header;
    public boolean premiumOnly;
    public int currentColor;
    public int avgColor;

    public void setLocked(boolean locked) {
        premiumOnly = locked;
    }
}
