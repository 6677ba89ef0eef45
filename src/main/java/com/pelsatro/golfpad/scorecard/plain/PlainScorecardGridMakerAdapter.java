/*
 * Forwards the shared scorecard traversal to a plain grid maker and fills in sizes from the
 * traits: every row gets the traits' row height, and each cell gets its column's width and the
 * traits' text size. getDelegate exposes the wrapped maker, so PlainScorecardCommon can draw
 * separators and delimiters on it directly.
 */
package com.pelsatro.golfpad.scorecard.plain;

import com.pelsatro.golfpad.scorecard.IScorecardCellMaker;
import com.pelsatro.golfpad.scorecard.IScorecardGridMaker;
import com.pelsatro.golfpad.scorecard.ScorecardRow;

public class PlainScorecardGridMakerAdapter implements IScorecardGridMaker {
    final private IPlainScorecardGridMaker mMaker;
    final private IPlainScorecardTraits mTraits;

    public PlainScorecardGridMakerAdapter(IPlainScorecardGridMaker maker, IPlainScorecardTraits traits) {
        mMaker = maker;
        mTraits = traits;
    }

    @Override
    public Object getDelegate() { return mMaker; }

    @Override
    public void createRow(ScorecardRow.Maker row) {
        // The row argument is not used, so every row gets the same height.
        mMaker.createRow(mTraits.getRowHeight());
    }

    @Override
    public void setRowBackgroundColor(int color) {
        mMaker.setRowBackgroundColor(color);
    }

    @Override
    public void finishRow() {
        mMaker.finishRow();
    }

    @Override
    public void createCell(int column) {
        mMaker.createCell(column, mTraits.getColumnWidth(column), mTraits.getTextSize());
    }

    @Override
    public IScorecardCellMaker getCellMaker() {
        return mMaker.getCellMaker();
    }

    @Override
    public void finishCell() {
        mMaker.finishCell();
    }
}
