/*
 * Callback contract for drawing a plain scorecard grid with explicit sizes and colors. Rows and
 * cells are opened and closed in pairs, with separators and delimiters emitted around them.
 */
package com.pelsatro.golfpad.scorecard.plain;

import com.pelsatro.golfpad.scorecard.IScorecardCellMaker;
import com.pelsatro.golfpad.scorecard.ScorecardRow;

public interface IPlainScorecardGridMaker {
    IScorecardCellMaker getCellMaker();
    void createRowSeparator(ScorecardRow.Maker rowStyle, int height, int color);
    void createRow(int height);
    void setRowBackgroundColor(int color);
    void finishRow();
    void createCellDelimiter(int column, int width, int color);
    void createCell(int column, int width, float textSize);
    void finishCell();
}
