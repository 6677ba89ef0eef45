/*
 * Describes a span of zero-based hole indices from a start up to but not including an end, as
 * stream() and getLength() treat it. OUT, IN and ALL stand for front nine, back nine and full
 * round. Instances are interned in a 19×19 table, so create returns one shared object per start
 * and end pair. Conversion to and from the Round proto recognises only those three ranges.
 */
package com.pelsatro.golfpad.model;

import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.Utils;

import java.util.Arrays;
import java.util.function.IntConsumer;
import java.util.function.Supplier;
import java.util.stream.IntStream;

public class HoleRange {
    public static final int NINE = 9;
    public static final HoleRange OUT = new HoleRange(0, NINE);
    public static final HoleRange IN = new HoleRange(NINE, 2 * NINE);
    public static final int FULL = 2 * NINE;
    public static final HoleRange ALL = new HoleRange(0, 2 * NINE);
    private static final HoleRange EMPTY = new HoleRange(0, 0);
    /**
     * The table is filled from the constants above, so they must stay declared before it. The
     * diagonal 0..18 holds EMPTY, so every zero-length range is that one instance.
     */
    private static final HoleRange[][] sValues = ((Supplier<HoleRange[][]>) () -> {
        final HoleRange[][] values = new HoleRange[FULL + 1][FULL + 1];
        Arrays.asList(OUT, IN, ALL)
                .stream()
                .forEach(range -> values[range.getStartIndex()][range.getEndIndex()] = range);
        IntStream.concat(ALL.stream(), IntStream.of(FULL))
                .forEach(index -> values[index][index] = EMPTY);
        return values;
    }).get();

    public static HoleRange fromProto(Round.HoleRange range) {
        if (range == Round.HoleRange.ALL) {
            return HoleRange.ALL;
        } else if (range == Round.HoleRange.FRONT9) {
            return HoleRange.OUT;
        } else if (range == Round.HoleRange.BACK9) {
            return HoleRange.IN;
        } else {
            // Any other proto value falls back to ALL.
            return HoleRange.ALL;
        }
    }


    private final int mStartIndex;
    private final int mEndIndex;

    private HoleRange(int startIndex, int endIndex) {
        mStartIndex = startIndex;
        mEndIndex = endIndex;
    }

    public Round.HoleRange toProto() {
        if (equals(ALL)) {
            return Round.HoleRange.ALL;
        } else if (equals(OUT)) {
            return Round.HoleRange.FRONT9;
        } else if (equals(IN)) {
            return Round.HoleRange.BACK9;
        } else {
            // Ranges other than the three constants also map to ALL, so create(2, 5) does not
            // survive a proto round trip.
            return Round.HoleRange.ALL;
        }
    }

    public static HoleRange create(int startIndex, int endIndex) {
        // Indices outside 0..18 throw ArrayIndexOutOfBoundsException, and a missing pair is
        // created once and stored for later calls.
        HoleRange range = sValues[startIndex][endIndex];
        if (range == null) {
            sValues[startIndex][endIndex] = range = new HoleRange(startIndex, endIndex);
        }
        return range;
    }

    public static HoleRange createFromIndex(int startIndex) {
        return create(startIndex, FULL);
    }

    public static HoleRange createToIndex(int endIndex) {
        return create(0, endIndex);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // An object of another class triggers Assert.neverCalled before false is returned.
        if (getClass() != obj.getClass()) {
            Assert.neverCalled();
            return false;
        }

        final HoleRange other = (HoleRange) obj;
        return mStartIndex == other.mStartIndex && mEndIndex == other.mEndIndex;
    }

    /**
     * @return the given index wrapped around into this HoleRange.
     */
    public int shrink(int index) {
        // The index is treated as an offset and wrapped, so for IN, -1 gives 17 and 20 gives 11.
        // Indices below minus the length still come out negative, and EMPTY's zero length throws
        // ArithmeticException.
        return ((index + getLength()) % getLength()) + mStartIndex;
    }

    /**
     * Returns the index relative to {@link #mStartIndex}, or -1 if not in range.
     */
    public int indexOf(int index) {
        // For example IN.indexOf(12) is 3.
        return contains(index) ? index - mStartIndex : -1;
    }

    public int getStartIndex() {
        return mStartIndex;
    }

    public int getEndIndex() {
        return mEndIndex;
    }

    public int getLength() {
        return mEndIndex - mStartIndex;
    }

    public boolean contains(int index) {
        return Utils.inRange(index, mStartIndex, mEndIndex);
    }

    public void forEach(IntConsumer operation) {
        stream().forEach(operation);
    }

    public IntStream stream() {
        return IntStream.range(mStartIndex, mEndIndex);
    }
}
