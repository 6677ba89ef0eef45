/*
 * Steps for building a scorecard grid row by row and cell by cell, plus access to the underlying
 * delegate.
 */
package com.pelsatro.golfpad.scorecard;

public interface IScorecardGridConstructor {
	Object getDelegate();

	void createRow(ScorecardRow.Maker rowCreator);

	void setRowBackgroundColor(int color);

	void finishRow();

	void createCell(int index);

	IScorecardCellConstructor getCellConstructor();

	void finishCell();
}
