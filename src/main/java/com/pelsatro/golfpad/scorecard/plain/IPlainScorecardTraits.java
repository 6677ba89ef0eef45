/*
 * Supplies the fixed dimensions a plain scorecard uses for rows, columns, borders and text.
 */
package com.pelsatro.golfpad.scorecard.plain;

public interface IPlainScorecardTraits {
    int getRowHeight();
    int getColumnWidth(int column);
    int getBorderWidth();
    int getTextSize();
}
