/*
 * Draws a vertical column of axis labels: stepCount + 1 evenly spaced values running from maxValue
 * at the top down to minValue at the bottom, each formatted by the Decorator. Nothing is drawn
 * until setData supplies the range, step count and formatter, which also triggers a new measure
 * and a redraw. The width is the padding plus the width of the formatted maxValue label.
 */
package com.pelsatro.golfpad.statistics.chart.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.pelsatro.golfpad.stats.common.decorators.Decorator;

public class LabelsView extends View {

	public TextPaint textPaint;
	public int stepCount;
	public float minValue;
	public float maxValue;
	public Decorator formatter;
	public float textSize;

	public LabelsView(Context context) {
		super(context);		
		initPaint();
	}

	public LabelsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	public LabelsView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyle) {
		super(context, attrs, defStyleAttr, defStyle);
		initPaint();
	}

	public final void initPaint() {
		// The 10dp text size is converted to pixels for the current display density.
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, 
				getResources().getDisplayMetrics());
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(0xFF000000);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		if (formatter == null) {
			// data not set
			return;
		}
		if (maxValue < minValue) {
			// no data available
			return;
		}
		
        float leftX = getPaddingLeft();
        int valueHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // stepCount must be positive, since it is an int divisor here; the division truncates, so
        // a height of 100 with 3 steps puts labels at 0, 33, 66 and 99 below the top padding.
        float stepHeight = valueHeight / stepCount; 
        // With min 0, max 30 and 3 steps, yStep is 10, so the labels read 30, 20, 10 and 0 from
        // top to bottom.
        float yStep = (maxValue - minValue) / stepCount;
        
        for(int i = 0; i <= stepCount; ++i) {
        	float y = getPaddingTop() + stepHeight * i;
        	float value = maxValue - yStep * i;
        	// The baseline sits a quarter of the text size below each step position.
        	canvas.drawText(formatter.getValue(value), leftX, y + textSize / 4, textPaint);
        }
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measuredWidth = getPaddingLeft() + getPaddingRight();
		if (formatter != null) {
			// The width is based on the label for maxValue alone.
			measuredWidth += (int) textPaint.measureText(formatter.getValue(maxValue));
		}
		// The height is taken straight from the size the parent offers.
		setMeasuredDimension(measuredWidth, MeasureSpec.getSize(heightMeasureSpec));
	}

	public void setData(float minValue, float maxValue, int stepCount, Decorator formatter) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.stepCount = stepCount;
		this.formatter = formatter;
		// The width depends on the formatter and maxValue, so the view is measured again.
		requestLayout();
		invalidate();
	}
}
