/*
 * Receives a scorecard row by row: createRow, setRowBackgroundColor, then createCell, getCellMaker
 * and finishCell per column, then finishRow.
 */
package com.pelsatro.golfpad.scorecard;

public interface IScorecardGridMaker {
    Object getDelegate();

    void createRow(ScorecardRow.Maker rowMaker);
        void setRowBackgroundColor(int rowColor);
        void createCell(int column);
        IScorecardCellMaker getCellMaker();
        void finishCell();
    void finishRow();
}
