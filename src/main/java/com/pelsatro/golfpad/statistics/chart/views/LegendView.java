/*
 * Draws a chart legend: an optional title with the course and date of the selected point, then one
 * coloured marker and label per chart, with the selected point's value appended when present. In
 * LINES mode a marker is a dot inside a ring; in any other mode it is a filled square. Entries
 * fill a left column of three rows, then continue in a second column starting at the view's
 * horizontal middle. setSelectedIndex redraws only when the index changes, while setLegendData and
 * setStyle do not request a redraw.
 */
package com.pelsatro.golfpad.statistics.chart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.pelsatro.golfpad.stats.chart.ChartData;
import com.pelsatro.golfpad.stats.chart.ChartDrawer;
import com.pelsatro.golfpad.stats.chart.ChartPoint;

public class LegendView extends View {

	public ChartData legendData;
	public ChartDrawer.Mode style = ChartDrawer.Mode.LINES;
	/**
	 * -1 means no selection; an index outside the point count is treated the same way.
	 */
	public int selectedIndex = -1;
	public float textSize;
	public float markerSize;
	public Paint linePaint;
	public TextPaint textPaint;

	public LegendView(Context context) {
		super(context);
		initPaints();
	}

	public LegendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public LegendView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints();
	}

	public LegendView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyle) {
		super(context, attrs, defStyleAttr, defStyle);
		initPaints();
	}

	/**
	 * Initializes the paints needed for rendering the legend
	 */
	public final void initPaints() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				metrics);
		markerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
				metrics);
		float lineSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				2, metrics);

		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(textSize);
		textPaint.setColor(0xFF000000);

		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(lineSize);
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.ADD);

		if (legendData == null) {
			// do not draw before data is set
			return;
		}

		int leftX = getPaddingLeft();

		// y starts at the vertical middle of the title row.
		float y = getPaddingTop() + textSize / 2;
		
		/* the values of the selected entry if any */
		ChartPoint[] data = null;
		if (selectedIndex >= 0 && selectedIndex < legendData.getPointsCount()) {
			data = legendData.getValues().get(selectedIndex);
		}

		// Despite its name, this is the width inside the horizontal padding, used as the ellipsize
		// limit.
		float rightMargin = getWidth() - getPaddingLeft() - getPaddingRight();
		if (data != null) {
			// draw the title of the selected entry
			String selectedTitle = legendData.getCourse(selectedIndex) +
					" - " + legendData.getDate(selectedIndex);
			// Ellipsizing in the middle keeps the start of the course name and the end of the
			// date.
			selectedTitle = TextUtils.ellipsize(selectedTitle, textPaint, rightMargin, TextUtils.TruncateAt.MIDDLE).toString();
			canvas.drawText(selectedTitle, leftX, y + textSize / 3,
					textPaint);
		}
		// The title row stays reserved even when no title is drawn, so entries do not shift when
		// the selection changes.
		y += textSize * 1.5;

		for (int i = 0; i < legendData.getChartsCount(); ++i) {
			linePaint.setColor(legendData.getColor(i));
			linePaint.setStyle(Paint.Style.FILL);

			if (style == ChartDrawer.Mode.LINES) {
				// draw a point
				canvas.drawCircle(leftX + markerSize * 2, y, markerSize,
						linePaint);
				// draw a circle
				linePaint.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(leftX + markerSize * 2, y, markerSize * 2,
						linePaint);
			} else {
				// draw a square
				canvas.drawRect(leftX, y - markerSize * 2, leftX + markerSize
						* 4, y + markerSize * 2, linePaint);
				linePaint.setStyle(Paint.Style.STROKE);
			}

			String valueText = legendData.getLabel(i);
			// A chart with no point at the selected index shows only its label; data must have an
			// element for every chart.
			if (data != null && data[i] != null) {
				valueText = valueText + ": " + legendData.getDecorator().getValue(data[i].getValue());
			}
			canvas.drawText(valueText, leftX + markerSize * 3 + textSize, y + textSize / 3, textPaint);

			// With text size t, entries 0 to 2 sit at top+2t, 3.5t and 5t; subtracting 3t returns
			// to top+2t, so entry 3 lines up with entry 0 in the right-hand column.
			if (i == 2) {
				y -= textSize * 3;
				leftX = getWidth() / 2;
			} else {
				y += textSize * 1.5;
			}
		}
	}
	
	  
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		// Six text heights leave room for the title row plus three entry rows spaced 1.5 text
		// heights apart.
		int measuredHeight = (int) (textSize * 6 + getPaddingTop() + getPaddingBottom());
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	/**
	 * This setter does not invalidate, so a redraw has to be requested separately.
	 */
	public void setLegendData(ChartData legendData) {
		this.legendData = legendData;
	}

	public void setStyle(ChartDrawer.Mode style) {
		this.style = style;
	}
	
	public void setSelectedIndex(int newSelected) {
		// Skipping unchanged indexes avoids needless redraws during repeated selection updates.
		if (newSelected != selectedIndex) {
			selectedIndex = newSelected;
			invalidate();
		}
	}
}
