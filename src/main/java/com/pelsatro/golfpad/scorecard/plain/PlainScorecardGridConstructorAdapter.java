/*
 * Adapts the plain grid constructor, which needs explicit sizes, to the generic grid interface. It
 * fills in row height, column width and text size from a traits object, and passes every other
 * call straight through.
 */
package com.pelsatro.golfpad.scorecard.plain;

import com.pelsatro.golfpad.scorecard.IScorecardCellConstructor;
import com.pelsatro.golfpad.scorecard.IScorecardGridConstructor;
import com.pelsatro.golfpad.scorecard.ScorecardRow;

public class PlainScorecardGridConstructorAdapter implements IScorecardGridConstructor {

	private final IPlainScorecardGridConstructor mCtor;
	private final IPlainScorecardTraits mTraits;

	public PlainScorecardGridConstructorAdapter(final IPlainScorecardGridConstructor ctor, final IPlainScorecardTraits traits) {
		mCtor = ctor;
		mTraits = traits;
	}

	/**
	 * The delegate it exposes is the plain constructor itself.
	 */
	@Override public Object getDelegate() { return mCtor; }
	/**
	 * The row maker is ignored; only the row height from the traits is passed on.
	 */
	@Override public void createRow(ScorecardRow.Maker rowCreator) { mCtor.createRow(mTraits.getRowHeight()); }
	@Override public void setRowBackgroundColor(int color) { mCtor.setRowBackgroundColor(color); }
	@Override public void finishRow() { mCtor.finishRow(); }
	@Override public void createCell(int index) { mCtor.createCell(index, mTraits.getColumnWidth(index), mTraits.getTextSize()); }
	@Override public IScorecardCellConstructor getCellConstructor() { return mCtor.getCellConstructor(); }
	@Override public void finishCell() { mCtor.finishCell(); }
}
