/*
 * Plain scorecard variant that returns a border color of 0 and skips zebra striping; a row
 * separator is still drawn when no row maker is given, and otherwise only when the separator color
 * differs from the background.
 */
package com.pelsatro.golfpad.scorecard;

import com.pelsatro.golfpad.scorecard.plain.IPlainScorecardGridMaker;
import com.pelsatro.golfpad.scorecard.plain.PlainScorecardCommon;

public class SharpScorecardCommon extends PlainScorecardCommon {

    @Override
    protected int getBorderColor() {
        return 0;
    }

    @Override
    protected void doZebra(IScorecardGridMaker maker, ScorecardRow.Maker rowMaker, Class clazz, int count) {
        // no zebra
    }

    @Override
    protected void createRowSeparator(IPlainScorecardGridMaker maker, ScorecardRow.Maker rowMaker, int columnCount) {
        // Rows whose separator color equals their background get no separator
        if (rowMaker == null || rowMaker.getRowSeparatorColor() != rowMaker.getBackgroundColor()) {
            super.createRowSeparator(maker, rowMaker, columnCount);
        }
    }

}
