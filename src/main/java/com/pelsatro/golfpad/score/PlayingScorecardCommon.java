/*
 * Builds the OUT row and then the IN row of a scorecard in play, using a row constructor that a
 * subclass supplies for each hole range. Each hole in the range gets one cell, and a total cell
 * follows it. Every cell is filled in the same order: a white title, an empty white par label and
 * an empty score label.
 */
package com.pelsatro.golfpad.score;

import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.resources.R;

public abstract class PlayingScorecardCommon {

	public void construct() {
		constructRow(HoleRange.OUT, "OUT");
		constructRow(HoleRange.IN, "IN");
	}

	private void constructRow(HoleRange range, String totalLabel) {
		RowConstructor rowConstructor = getRowConstructor(range);
		range.forEach(index -> {
			// The title shows the zero-based range index plus one, while range.getIndex gives the
			// cell's column.
			final int holeNumber = index + 1;
			constructCell(rowConstructor, range.getIndex(index), "" + holeNumber, 10.5f, holeNumber);
		});
		// The total cell goes at column range.getCount(), with larger text than the hole cells and
		// hole number 0.
		constructCell(rowConstructor, range.getCount(), totalLabel, 15.5f, 0);
	}

	private void constructCell(RowConstructor rowConstructor, int column, String label, float fontSize, int holeNumber) {
		rowConstructor.createCell(column, fontSize, holeNumber);
		rowConstructor.addTitleLabel(label, R.color.std_white());
		rowConstructor.addParLabel("", R.color.std_white());
		rowConstructor.addScoreLabel("", R.color.cell_table_font_color());
	}

	protected abstract RowConstructor getRowConstructor(HoleRange range);

	protected interface RowConstructor {
		void createCell(int cellIndex, float fontSize, int holeNumber);
		void addTitleLabel(String title, int color);
		void addParLabel(String label, int color);
		void addScoreLabel(String score, int color);
	}
}
