package com.ralrevio.connector.conn.characteristics;

import java.util.Arrays;
import java.util.Collection;

/**
 * Used to accumulate a set of values provided in a wrapping "coded" range.
 */
public class CodedValueAccumulator {

    /**
     * Rollover values are all-ones masks (2^n - 1). Deltas are ANDed with them, so they wrap
     * modulo 2^n.
     */
    public static final int ROLLOVER_ONE_BYTE = 0xFF;

    public static final int ROLLOVER_TWO_BYTES = 0xFFFF;

    public static final int ROLLOVER_THREE_BYTES = 0xFFFFFF;

    public static final long ROLLOVER_FOUR_BYTES = 0xFFFFFFFFL;

    /**
     * contains() compares boxed Long values, so any rollover value that is not one of these four
     * masks is rejected.
     */
    private static final Collection<Long> ROLLOVER_VALUES = Arrays.asList( //
            (long) ROLLOVER_ONE_BYTE, //
            (long) ROLLOVER_TWO_BYTES, //
            (long) ROLLOVER_THREE_BYTES, //
            ROLLOVER_FOUR_BYTES);

    // accumulatedValue is a total that has been added to.
    private long accumulatedValue;

    // The last read value (ie raw value just read from cic).
    private long lastValue;

    // Timestamp when accumulation started.
    private long initTimeMs;

    // Timestamp of the last point in time when we read a value.
    private long lastTimeMs;

    // the last delta
    private long lastDelta;

    // the roll over value
    private final long rollover;

    /**
     * Construct a new ValueAccumulator
     *
     * @param initValue initial value - must not exceed rollover and is expected to be >=0 (although there is behavior
     *                  associated with -1)
     * @param initTimeMs starting point in time used to measure statistics
     * @param rollover the expected rollover for the coded value.  Must be a member of ROLLOVER_VALUES. This allows us
     *        to support > one byte codedValues
     * @throws throws IllegalArgumentException if bad values detected
     */
    public CodedValueAccumulator(final long initValue, final long initTimeMs, final long rollover) {
        // An input of -1 means "no value", so accumulation starts from 0.
        if (initValue == -1) {
            // In order to support -1 value coming back from cics
            // flat line the "last" value and we'll carry on from there.
            this.lastValue = 0;
        } else if (initValue < 0) {
            throw new IllegalArgumentException("CodedValueAccumulator initValue cannot be negative " + initValue);
        } else {
            this.lastValue = initValue;
        }
        if (!ROLLOVER_VALUES.contains(rollover)) {
            throw new IllegalArgumentException("CodedValueAccumulator illegal rollover  " + rollover);
        }
        // Rejects a start value beyond the mask, for example 256 with ROLLOVER_ONE_BYTE.
        if (rollover != -1 && initValue > rollover) {
            throw new IllegalArgumentException("CodedValueAccumulator initValue already greater than rollover "
                    + initValue + " " + rollover);
        }

        this.accumulatedValue = 0;
        this.initTimeMs = initTimeMs;
        this.lastTimeMs = initTimeMs;
        this.rollover = rollover;
    }

    /**
     * If caller deems it appropriate to flat line the value and remove it from the reckoning.
     *
     * @param newValue
     * @param newTimestampMs
     */
    public void adjust(long newValue, long newTimestampMs) {
        // Nothing is accumulated here. The next delta is measured from newValue, so the jump to it
        // is never counted.
        this.lastValue = newValue;
        this.lastTimeMs = newTimestampMs;
    }

    public long getAccumulatedValue() {
        return accumulatedValue;
    }

    /**
     * Measured from construction or the last reset() to the most recently registered time.
     */
    public long getAccumulationPeriodMs() {
        return lastTimeMs - initTimeMs;
    }

    public long getInitTimeMs() {
        return initTimeMs;
    }

    public long getLastDelta() {
        return lastDelta;
    }

    public long getLastTimeMs() {
        return lastTimeMs;
    }

    public long getLastValue() {
        return lastValue;
    }

    /**
     * Register a new value and accumulate into the total.
     *
     * Supports missed packets. If we did miss a packet then ideally not all of the accumulation has occurred since the
     * time of last call to registerValue(). As a result - you could end up missing out some contribution to the
     * accumulatedValue - such is life...
     *
     * Care is taken to handle rollover cases.
     *
     * Keep this method cheap as it is likely to be called for *each* received packet
     *
     * @param newValueCycles byte
     * @param newTimeMs
     * @return deltaValueProcessed True if value had changed
     */
    public boolean registerValue(final long newValueCycles, final long newTimeMs) {
        // mask the delta to the rollover range
        long deltaValue = (newValueCycles - lastValue) & rollover;
        // With ROLLOVER_ONE_BYTE, lastValue 250 and a new value of 4 give (4 - 250) & 0xFF = 10. A
        // change of a full wrap or more between calls is undercounted, and exactly one wrap reads
        // as 0.
        boolean deltaValueProcessed = deltaValue != 0;
        lastDelta = deltaValue;
        accumulatedValue += deltaValue;
        // The raw value is stored unmasked. The next delta is masked anyway, so only the low bits
        // matter.
        lastValue = newValueCycles;
        lastTimeMs = newTimeMs;
        return deltaValueProcessed;
    }

    /**
     * Reset the accumulation factor to zero and set initTimeMs to be the last accumulation time.
     *
     * No need to modify lastValue as it is used in re-establish the delta when the next registerValue() is called.
     */
    public void reset() {
        accumulatedValue = 0;
        // Later accumulation periods start from the last registered time, not from the time of the
        // reset call.
        initTimeMs = lastTimeMs;
    }
}
