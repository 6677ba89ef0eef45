/*
 * Builds the Android views that make up one scorecard row. Every row is a full-width LinearLayout
 * of one fixed 36dp height, with a 12dp square marker, a 1px translucent divider and single-line
 * TextView cells. Subclasses add cells through the width-specific helpers: label 90dp, hole 26dp,
 * OUT and IN 40dp, TOTAL 60dp. Because widths are fixed per cell kind, the same column lines up
 * across every row. The label, hole and total cells are left to subclasses.
 */
package com.pelsatro.golfpad.score.decorators.rows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.utils.UtilsGolfPad;

public abstract class BaseRowCreator implements RowCreator {
    protected final Context mContext;

    /**
     * Pixel height converted once from 36dp in the constructor, so every row from this creator has
     * the same height.
     */
    private final int mRowHeight;

    protected BaseRowCreator(Context context) {
        mContext = context;
        mRowHeight = UtilsGolfPad.dpToPx(mContext, 36);
    }

    @Override
    public ViewGroup createRow(boolean alternate, int playerID) {
        // alternate and playerID are not used here; the subclasses shown use them to pick a
        // background or to return no row.
        LinearLayout row = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mRowHeight);
        row.setLayoutParams(params);
        return row;
    }

	@Override
	public View createPreRow() {
        // 12dp is used for both width and height, so the marker is square.
        int w = UtilsGolfPad.dpToPx(mContext, 12);
		TextView t = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
		params.gravity = Gravity.CENTER;
		t.setLayoutParams(params);
		// This padding is in raw pixels, not converted from dp like the sizes.
		t.setPadding(0, 0, 5, 0);
		// Every view from this method gets the same id, R.id.preRow.
		t.setId(R.id.preRow);
		return t;
	}
	
	@Override
	public View createBorder() {
        View t = new View(mContext);
        // The divider is 1 raw pixel wide and as tall as the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
		t.setLayoutParams(params);
		// Alpha 46 of 255 on black gives a faint gray line.
		t.setBackgroundColor(Color.argb(46, 0, 0, 0));
		return t;
	}
	
	protected TextView createCell(int width, int gravity, String value, int color, boolean bold) {
        // width is given in dp
        width = UtilsGolfPad.dpToPx(mContext, width);

		TextView t = new TextView(mContext);
        // The height matches the parent, so the cell is as tall as the row; only the width varies
        // by cell kind.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
		t.setLayoutParams(params);
		t.setGravity(gravity);
		// One line keeps long text from growing the cell past the fixed row height.
		t.setLines(1);

		t.setText(value);
		t.setTextColor(color);
        // Non-bold cells keep the TextView's default typeface.
        if (bold) {
            t.setTypeface(Typeface.create("", Typeface.BOLD));
        }
		
		return t;
	}

	protected TextView createLabelCell(String value, int color) {
		// Label cells are always bold, and their text is left-aligned and vertically centred.
		return createCell(90, Gravity.CENTER_VERTICAL | Gravity.LEFT, value, color, true);
	}
	
	protected TextView createHoleCell(String value, int color, boolean bold) {
		return createCell(26, Gravity.CENTER, value, color, bold);
	}


    protected TextView createOutCell(String value, int color, boolean bold) {
        return createCell(40, Gravity.CENTER, value, color, bold);
    }

	protected TextView createInCell(String value, int color, boolean bold) {
        return createCell(40, Gravity.CENTER, value, color, bold);
	}

	protected TextView createTotalCell(String value, int color, boolean bold) {
        return createCell(60, Gravity.CENTER, value, color, bold);
	}
}
