/*
 * Gives the title, front-nine, back-nine and total columns negative ids, while hole columns use
 * their hole index. It maps the range columns to hole ranges and back. forEach emits every column
 * in display order for row builders.
 */
package com.pelsatro.golfpad.scorecard;

import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.utils.Assert;
import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;

import java.util.function.Consumer;

public class ScorecardColumn {
    public static final int NONE = -1;
    public static final int TITLE = -2;
    public static final int OUT = -3;
    public static final int IN = -4;
    public static final int TOTAL = -5;

    /**
     * A bidirectional map lets getRange and from share one table. TITLE, NONE and hole indexes
     * have no entry, so getRange returns null for them. from unboxes the result, so a range
     * without an entry throws NullPointerException.
     */
    private static final BiMap<Integer, HoleRange> sRangeMap = ImmutableBiMap.<Integer, HoleRange>of(
        TOTAL, HoleRange.ALL,
        IN, HoleRange.IN,
        OUT, HoleRange.OUT);

    public static void forEach(Consumer<Integer> consumer) {
        consumer.accept(TITLE);

        HoleRange.ALL.forEach(i -> {
            // OUT is emitted just before the hole whose index equals OUT's end index, so it sits
            // between the front holes and the rest.
            if (i == HoleRange.OUT.getEndIndex()) {
                consumer.accept(OUT);
            }

            consumer.accept(i);
        });

        consumer.accept(IN);
        consumer.accept(TOTAL);
    }

    public static String toStr(int column) {
        if (column >= 0) {
            // Hole indexes are zero-padded to two digits, so 5 gives "05".
            return String.format("%02d", column);
        } else if (column == ScorecardColumn.OUT) {
            return R.string.scorecard_header_out();
        } else if (column == ScorecardColumn.IN) {
            return R.string.scorecard_header_in();
        } else if (column == ScorecardColumn.TOTAL) {
            return R.string.scorecard_header_all();
        } else {
            // TITLE, NONE and any other negative id end here.
            return Assert.needOverride();
        }
    }

    public static HoleRange getRange( int column) {
        return sRangeMap.get(column);
    }

    public static int from(HoleRange range) {
        return sRangeMap.inverse().get(range);
    }
}
