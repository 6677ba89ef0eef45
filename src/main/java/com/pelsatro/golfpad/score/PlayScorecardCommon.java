/*
 * Builds two scorecard rows, for the out and in holes, each ending in a range total cell, and
 * creates one label per LabelType in every cell. The label makers are kept in a map keyed first by
 * label type and then by column. Subclasses supply the RowMaker that creates the cells and labels.
 * construct must run before forEach or getCellMaker, which otherwise find no makers.
 */
package com.pelsatro.golfpad.score;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.scorecard.IScorecardCellMaker;
import com.pelsatro.golfpad.scorecard.ScorecardColumn;
import com.google.common.base.Joiner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Common base to set up the scorecard cells, their labels and colors.
 */
public abstract class PlayScorecardCommon extends ContextObjectCommon {

    /**
     * One inner map per LabelType is created up front, so mCellMakers.get(labelType) is never
     * null; getCellMaker still returns null for a column that has no cell.
     */
    private final Map<LabelType, Map<Integer, IScorecardCellMaker>> mCellMakers = LabelType.stream()
            .collect(Collectors.toMap(t -> t, t -> new HashMap<>()));

    public void construct() {
        makeRow(HoleRange.OUT);
        makeRow(HoleRange.IN);
        // Hole columns are 0-based, so column 0 shows "1" and column 8 shows "9"; negative columns
        // show their ScorecardColumn string.
        forEach(LabelType.INDEX, (column, cell) -> cell.setText(column < 0 ? ScorecardColumn.toStr(column) : "" + (column + 1)));
    }

    public void forEach(LabelType labelType, BiConsumer<Integer, IScorecardCellMaker> consumer) {
        ScorecardColumn.forEach(column -> {
            // hole columns plus the two range total columns
            if (column >= 0 || column == -3 || column == -4) {
                consumer.accept(column, getCellMaker(labelType, column));
            }
        });
    }

    private void makeRow(HoleRange range) {
        RowMaker rowMaker = getRowMaker(range);
        range.forEach(column -> makeCell(rowMaker, column, 10.5f));
        // The range total cell is made after the holes of its range, with larger text (15.5
        // against 10.5).
        makeCell(rowMaker, ScorecardColumn.from(range), 15.5f);
    }

    public IScorecardCellMaker getCellMaker(LabelType labelType, int column) {
        return mCellMakers.get(labelType).get(column);
    }

    private void makeCell(RowMaker rowMaker, int column, float textSize) {
        rowMaker.makeCell(column, textSize);
        LabelType.stream()
                .forEach(labelType -> {
                    // The label id joins PLAYSC, the label type name and
                    // ScorecardColumn.toStr(column) with underscores; making the same column again
                    // replaces its earlier makers.
                    mCellMakers.get(labelType).put(column,
                            rowMaker.addLabel(labelType, labelType.color, Joiner.on("_").join(
                                    "PLAYSC", labelType.name(), ScorecardColumn.toStr(column))));
                });

    }

    protected abstract RowMaker getRowMaker(HoleRange range);

    public static enum LabelType {
        INDEX(R.color.std_white()), PAR(R.color.std_white()), SCORE(R.color.cell_table_font_color());

        private final int color;

        private LabelType(int color) {
            this.color = color;
        }

        public static Stream<LabelType> stream() {
            return Arrays.stream(LabelType.values());
        }

    }

    protected static interface RowMaker {
        void makeCell(int column, float textSize);

        IScorecardCellMaker addLabel(LabelType labelType, int color, String id);
    }
}
