/*
 * Builds the scorecard grid as nested layouts as the plain scorecard code calls it. A row is
 * opened by `createRow`, filled by `createCell`/`finishCell` and delimiter calls, and closed by
 * `finishRow`; until then `target` sends every added view into that row, and between rows it adds
 * to this vertical layout. The most recent cell's text size is kept so the name heading a golfer's
 * rows matches the cells.
 */
package com.pelsatro.golfpad.scorecard;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsatro.golfpad.scorecard.plain.IPlainScorecardGridMaker;
import com.pelsatro.golfpad.utils.Utils;

import scorecard.ScoreCell;

/**
 * The scorecard grid drawn as views: a row of cells (text views) per scorecard row, with the
 * separators and delimiters the grid asks for as plain coloured views. A golfer's rows start with
 * the main row; the golfer's name heads them.
 */
public class ScorecardView extends LinearLayout implements IPlainScorecardGridMaker {
    /**
     * The open row; null between `finishRow` and the next `createRow`.
     */
    private LinearLayout mRow;
    /**
     * The last cell made, handed out by `getCellMaker` until `finishCell` clears it.
     */
    private ScoreCell mCell;
    /**
     * Text size of the most recent cell; 0 until a cell has been made.
     */
    private float mTextSize;

    public ScorecardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** The row being built, or this view between rows (separators). */
    private LinearLayout target() {
        return mRow != null ? mRow : this;
    }

    @Override
    public IScorecardCellMaker getCellMaker() {
        return mCell;
    }

    @Override
    public void createRowSeparator(ScorecardRow.Maker rowStyle, int height, int color) {
        // A main row's separator is preceded by the golfer's name, so each golfer's block of rows
        // is headed by it.
        if (rowStyle instanceof ScorecardRow.Main) {
            TextView name = new TextView(getContext());
            name.setText(Utils.getNameOrMock(((ScorecardRow.Main) rowStyle).getPlayerCursor().getContact(), false));
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            name.setTypeface(Typeface.DEFAULT_BOLD);
            name.setTextColor(rowStyle.getTextColor());
            addView(name);
        }
        View separator = new View(getContext());
        separator.setBackgroundColor(color);
        addView(separator, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    @Override
    public void createRow(int height) {
        mRow = new LinearLayout(getContext());
        mRow.setOrientation(HORIZONTAL);
        // The row is only as wide as its cells and delimiters, at the height the grid asks for.
        addView(mRow, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
    }

    @Override
    public void setRowBackgroundColor(int color) {
        target().setBackgroundColor(color);
    }

    @Override
    public void finishRow() {
        mRow = null;
    }

    @Override
    public void createCellDelimiter(int column, int width, int color) {
        View delimiter = new View(getContext());
        delimiter.setBackgroundColor(color);
        target().addView(delimiter, new LayoutParams(width, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void createCell(int column, int width, float textSize) {
        TextView text = new TextView(getContext());
        // Title cells read from the start edge; all other cells are centred.
        text.setGravity(column == ScorecardColumn.TITLE ? Gravity.CENTER_VERTICAL | Gravity.START : Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTextSize = textSize;
        text.setSingleLine();
        target().addView(text, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        mCell = new ScoreCell(text);
    }

    @Override
    public void finishCell() {
        mCell = null;
    }
}
