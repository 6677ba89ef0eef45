/*
 * Builds a plain scorecard by running the shared scorecard traversal through an adapter, adding
 * border separators, cell delimiters and alternating row shading around each row and cell. The
 * overrides draw their own lines first and then call the base versions. Border lines go straight
 * to the plain maker, reached through the adapter's delegate. Traits must be set before construct
 * or getSize, because both read border, row and column sizes from them.
 */
package com.pelsatro.golfpad.scorecard.plain;

import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.scorecard.IScorecardCellMaker;
import com.pelsatro.golfpad.scorecard.IScorecardGridMaker;
import com.pelsatro.golfpad.scorecard.ScorecardCommon;
import com.pelsatro.golfpad.scorecard.ScorecardRow;

import java.util.List;

public class PlainScorecardCommon extends ScorecardCommon {

    private boolean mDark;
    private int mSelectedPlayer;
    protected IPlainScorecardTraits mTraits;

    /**
     * Returns this so traits and setup can be chained before construct.
     */
    public PlainScorecardCommon setTraits(IPlainScorecardTraits traits) {
        mTraits = traits;
        return this;
    }

    public PlainScorecardCommon setup(int selectedPlayer) {
        mSelectedPlayer = selectedPlayer;
        return this;
    }

    public int getSelectedPlayer() {
        return mSelectedPlayer;
    }

    protected int getBorderColor() { return R.color.scorecard_border(); }

    /**
     * Wrapping lets the base traversal see an IScorecardGridMaker. The closing separator with no
     * row style then draws the bottom border below the last row.
     */
    public void construct(IPlainScorecardGridMaker maker) {
        construct(new PlainScorecardGridMakerAdapter(maker, mTraits));
        createRowSeparator(maker, null, getBorderColor());
    }

    @Override
    public void construct(IScorecardGridMaker maker) {
        super.construct(maker);
    }

    protected void createRowSeparator(IPlainScorecardGridMaker maker, ScorecardRow.Maker rowStyle, int color) {
        maker.createRowSeparator(rowStyle, mTraits.getBorderWidth(), color);
    }

    protected void createCellDelimiter(IPlainScorecardGridMaker maker, int column, int color) {
        maker.createCellDelimiter(column, mTraits.getBorderWidth(), color);
    }

    @Override
    protected void createPlayerRows(IScorecardGridMaker maker, PlayerCursor cursor, List<ScorecardRow.Maker> rows) {
        // Restarts the zebra pattern at every construction, so the first player row is on a dark
        // turn whatever state an earlier run left.
        mDark = true;
        super.createPlayerRows(maker, cursor, rows);
    }

    @Override
    protected void createRow(IScorecardGridMaker maker, PlayerCursor cursor, ScorecardRow.Maker row) {
        int color = row.getRowSeparatorColor();
        // Hole rows always get the border color above them instead of their own separator color.
        if (row instanceof ScorecardRow.Hole) {
            color = getBorderColor();
        }
        createRowSeparator(maker, row, color);
        super.createRow(maker, cursor, row);
        doZebra(maker, row, ScorecardRow.Simple.class, R.color.ddark_cell());
        doZebra(maker, row, ScorecardRow.Points.class, R.color.dark_cell());
        // Flips for every row, including rows that are neither Simple nor Points, so
        // default-background rows are shaded dark, light, dark by position.
        mDark = !mDark;
        createCellDelimiter(maker, -1, getBorderColor());
    }

    @Override
    protected void createCell(IScorecardGridMaker maker, PlayerCursor cursor, ScorecardRow.Maker row, int column) {
        int color = row.getCellDelimiterColor(column);
        // Column -2 always takes the border color, whatever the row asks for.
        if (column == -2) {
            color = getBorderColor();
        }
        createCellDelimiter(maker, column, color);
        super.createCell(maker, cursor, row, column);
    }

    /**
     * Acts only when row is an instance of klass. A row with its own background keeps it; a
     * default-background row takes color only on a dark turn.
     */
    protected void doZebra(IScorecardGridMaker maker, ScorecardRow.Maker row, Class klass, int color) {
        if (klass.isInstance(row)) {
            int gray = row.getBackgroundColor();
            if (gray == ScorecardRow.DEFAULT_BG_COLOR && mDark) {
                gray = color;
            }
            maker.setRowBackgroundColor(gray);
        }
    }

    private void createRowSeparator(IScorecardGridMaker maker, ScorecardRow.Maker row, int color) {
        // The maker's delegate must be an IPlainScorecardGridMaker, as
        // PlainScorecardGridMakerAdapter returns; otherwise this cast throws ClassCastException.
        createRowSeparator((IPlainScorecardGridMaker) maker.getDelegate(), row, color);
    }

    private void createCellDelimiter(IScorecardGridMaker maker, int column, int color) {
        createCellDelimiter((IPlainScorecardGridMaker) maker.getDelegate(), column, color);
    }

    public int[] getSize() {
        // Width counts only the first row, because after finishRow sets the flag, delimiters and
        // cells no longer add to it. For example, two 1-wide delimiters and cells 40 and 60 wide
        // give a width of 102. Three 30-high rows, each with a 1-high separator, plus the closing
        // separator give a height of 94.
        final int[] size = new int[] { 0, 0, 0 }; // width, height, stop measuring width
        construct(new IPlainScorecardGridMaker() {
            @Override
            public void createRowSeparator(ScorecardRow.Maker rowStyle, int height, int color) {
                size[1] += height;
            }

            @Override
            public void createRow(int height) {
                size[1] += height;
            }

            @Override
            public void finishRow() {
                size[2] = 1;
            }

            @Override
            public void createCellDelimiter(int column, int width, int color) {
                if (size[2] == 0) {
                    size[0] += width;
                }
            }

            @Override
            public void createCell(int column, int width, float textSize) {
                if (size[2] == 0) {
                    size[0] += width;
                }
            }

            @Override
            public void finishCell() {}

            @Override
            public IScorecardCellMaker getCellMaker() { return null; }

            @Override
            public void setRowBackgroundColor(int color) {

            }
        });
        return size;
    }

}
