/*
 * Lower-level grid building with explicit sizes: row height, cell width as a percentage with a
 * font size in dp, plus row separators and cell delimiters that take a height and a color.
 */
package com.pelsatro.golfpad.scorecard.plain;

import com.pelsatro.golfpad.scorecard.IScorecardCellConstructor;
import com.pelsatro.golfpad.scorecard.ScorecardRow;

public interface IPlainScorecardGridConstructor {
	void createRow(int height);
	void setRowBackgroundColor(int color);
	void finishRow();
	void createCell(int index, int widthPercent, float fontSizeDp);
	IScorecardCellConstructor getCellConstructor();
	void finishCell();
	void createRowSeparator(ScorecardRow.Maker scorecardRow, int height, int color);
	void createCellDelimiter(int height, int skip, int color);
}
