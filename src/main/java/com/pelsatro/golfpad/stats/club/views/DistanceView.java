/*
 * Draws a distance chart for two Departure series held by a DistanceScale: a horizontal axis with
 * start, end and three quarter labels, bars for the overall and this-round series, and a legend of
 * average distances below. The constructor styles the Painter's paints and creates the scale bound
 * to this view. onDraw does nothing until showDistances is true. Each draw writes the current
 * width and axis height into the scale before asking it to draw bars, so drawBars always works
 * with the latest size.
 */
package com.pelsatro.golfpad.stats.club.views;

import clubstats.Departure;
import clubstats.DistanceScale;

import statsui.Painter;
import statsui.SharedRandom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.util.Random;

public class DistanceView extends View {

	public final Painter painter;
	/**
	 * Five density-independent pixels converted to pixels, e.g. 10 px at density 2.0; reserved
	 * below the legend.
	 */
	public final float margin;
	public final DistanceScale scale;
	/**
	 * While false, onDraw only runs the base View drawing and returns.
	 */
	public boolean showDistances;
	
	public DistanceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		painter = new Painter(this, 13);
		margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, dm);
		
        painter.paint(2).setColor(Color.GRAY);
        
        // Paints 4 and 5 are solid fills, shared by the bars and the legend squares so each legend
        // colour matches its series.
        painter.paint(4).setStyle(Paint.Style.FILL);
        painter.paint(4).setStrokeWidth(0.0f);
        painter.paint(4).setColor(Color.parseColor("#3D8DE2"));
        
        painter.paint(5).setStyle(Paint.Style.FILL);
        painter.paint(5).setStrokeWidth(0.0f);
        painter.paint(5).setColor(Color.parseColor("#F32929"));
        
        painter.paint(1).setColor(Color.GRAY);
        painter.paint(1).setShadowLayer(3, 0.5f, 0.5f, Color.WHITE);
        
        scale = new DistanceScale(this);
	}

	@Override
    public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        if (!showDistances) return;            
        painter.canvas = canvas;
        float width = getWidth() - getPaddingRight() - getPaddingLeft();
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - margin;
        // The axis sits six text lines above the bottom, leaving room for tick labels and the
        // legend; e.g. height 300 and textHeight 20 put it at y=180.
        float scaleY = height - painter.textHeight * 6;
        scale.width = width;
        scale.height = scaleY;
        painter.drawLine(0, scaleY, width, scaleY, 2);
        // Pixel width of one bucket: width 600, start 0, end 300 and step 10 give 30 buckets of 20
        // px.
        float step = scale.width / ((scale.end - scale.start) / scale.step);
        String leftLabelText = (int) scale.start + "";
        painter.drawText(leftLabelText, 0 , scale.height + painter.textHeight, -1, true);
        String rightLabelText = (int) scale.end + "";
        // The end label is drawn one bucket in from the right edge, so it stays inside the view.
        painter.drawText(rightLabelText, scale.width - step, scale.height + painter.textHeight, -1, true);
        Departure leftDeparture = scale.overall;
        Departure rightDeparture = scale.thisRound;
        // Without both series neither bars nor legend are drawn, though the axis and end labels
        // already are.
        if (leftDeparture == null || rightDeparture == null) {
        	return;
        }
        // Vertical pixels per shot, so a bar of maxShots reaches the axis; e.g. 180 / 9 = 20.
        float shotHeight = scale.height / scale.maxShots;       
        int dLeft = 0;
        int dRight = 0;
        // The difference of the lowest values, in buckets, becomes an offset for the series that
        // starts higher: lowest 120 against 100 with step 10 gives delta 2, so dRight = 2 and
        // dLeft = 0. Integer division truncates toward zero.
        if (leftDeparture.hasValue() && rightDeparture.hasValue()) {
        	int delta = (rightDeparture.getValue().lowest - leftDeparture.getValue().lowest) / scale.step;
        	if (delta > 0) {
        		dRight = delta;
        	}
        	else {
        		dLeft = -delta;
        	}
        }
        int stepsNumber = (int)((scale.end - scale.start) / scale.step);
        scale.drawBars(painter, leftDeparture, dLeft, step, step, shotHeight, 4);
        // Both series use the same arguments except their offset and paint, and the this-round
        // series gets half a step as its fifth argument.
        scale.drawBars(painter, rightDeparture, dRight, step, step / 2, shotHeight, 5);
        for (int i = 1; i < 4; ++i) {
        	// Integer division happens before multiplying: 30 steps give ticks at 7, 14 and 21,
        	// not at exact quarters.
        	int iStep = stepsNumber / 4 * i; 
        	String label = (int)(scale.start + scale.step * iStep) + "";
        	float xPos = iStep * step + 2.5f;
        	painter.drawText(label, (int)xPos, scale.height + painter.textHeight, -1, true);
        }
        // The legend starts two text lines below the tick labels.
        float infoY = 3 * painter.textHeight + scale.height;
        // "Overall" uses the scale's overall data, "This round" the current round's
        leftDeparture = scale.thisRound;
        rightDeparture = scale.overall;
        painter.drawText("Average distance:", 0, infoY, -1, false);
        if (rightDeparture.hasValue()) {
        	Random random = SharedRandom.random;
        	// A unit of 2 is shown as yards, and any other value as metres.
        	String rightTextString = "Overall: " + rightDeparture.getValue().average + (rightDeparture.unit == 2 ? "yd" : "m");
        	// Each legend row moves infoY down by textHeight + 5 before drawing, so the rows
        	// stack. A square of side textHeight sits at x=0 and the text starts just to its
        	// right.
        	float rightTextHeight = 5 + painter.textHeight;
        	infoY += rightTextHeight;
        	float yPos = (int)((int)infoY - painter.textHeight);
        	painter.drawRect(0, yPos, (int)(0 + painter.textHeight), (int)(yPos + painter.textHeight), 4);
        	painter.drawText(rightTextString, rightTextHeight, infoY, -1, false);
        }
        if (leftDeparture.hasValue()) {
        	Random random = SharedRandom.random;
        	String leftTextString = "This round: " + leftDeparture.getValue().average + (leftDeparture.unit == 2 ? "yd" : "m");
        	float leftTextHeight = 5 + painter.textHeight;
        	infoY += leftTextHeight;
        	float yPos = (int)((int)infoY - painter.textHeight);
        	painter.drawRect(0, yPos, (int)(0 + painter.textHeight), (int)(painter.textHeight + yPos), 5);
        	painter.drawText(leftTextString, leftTextHeight, infoY, -1, false);
        }
    }

}
