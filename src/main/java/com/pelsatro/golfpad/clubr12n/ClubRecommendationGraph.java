/*
 * Draws a horizontal scale comparing two club distances with a target distance between them. Each
 * club gets a filled circle with its label and a distance caption underneath, and a small marker
 * shows where the target falls along the scale. When the marker would overlap a club circle, that
 * circle turns green and the marker is left out. Callers set the public label, distance and units
 * fields, and each onDraw pass reads them and recomputes colors and positions.
 */
package com.pelsatro.golfpad.clubr12n;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.pelsatro.golfpad.R;

import compat.ColorCompat;

import units.Units2;

import utils.CourseOrdering;

public class ClubRecommendationGraph extends View {
    /**
     * Circle and text colors for the two clubs. onDraw resets them on every pass before applying
     * the overlap highlight.
     */
    public int lowCircleColor, lowTextColor, highCircleColor, highTextColor;
    /**
     * Sizes in pixels, converted from dp in the constructor. The sum of circleRadius and
     * markerRadius is the overlap threshold used in onDraw.
     */
    public float circleRadius, markerRadius, labelTextSize, unitTextSize;

    public TextPaint labelPaint;
    public TextPaint unitPaint;
    public Paint linePaint;
    public Paint fillPaint;


    /**
     * A null label skips that club's circle, label and distance caption.
     */
    public String lowClubLabel = "5i";
    public String highClubLabel = "6i";
    public Units2 units;
    /**
     * Distances are in the unit given by units. The target is placed by interpolating between
     * lowDistance and highDistance.
     */
    public int lowDistance = 100;
    public int targetDistance = 101;
    public int highDistance = 120;

    public ClubRecommendationGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts dp sizes to pixels for this display, so text, circles and line keep the same
        // physical size across screen densities.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        unitTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, metrics);
        markerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);
        circleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, metrics);
        float lineStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(Color.BLACK);

        unitPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        unitPaint.setTextSize(unitTextSize);
        unitPaint.setColor(Color.BLACK);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setColor(Color.GRAY);

        // fillPaint is shared by the marker and both club circles, so its color is set again
        // before each of them is drawn.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(1);
        fillPaint.setColor(ColorCompat.getColor(getContext(), R.color.green));


        lowCircleColor = ColorCompat.getColor(getContext(), R.color.primary);
        lowTextColor = Color.WHITE;
        highCircleColor = ColorCompat.getColor(getContext(), R.color.primary);
        highTextColor = Color.WHITE;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The line runs at y = circleRadius, so the circles centered on it touch the top of the
        // view.
        float lineStartX = getPaddingLeft(), lineY = circleRadius, lineStopX = getPaddingLeft() + width;

        // The club circles sit at one quarter and three quarters of the content width.
        float lowCircleStartX = width * 0.25f;
        float highCircleStartX = width * 0.75f;
        // The caption baseline sits one caption-height below the bottom of the circles.
        float unitTextStartY = unitTextSize + lineY + circleRadius;
        // Moving the label baseline down by a third of the text size puts the club label roughly
        // at the middle of the circle.
        float labelStartY = labelTextSize / 3.0f + lineY;

        canvas.drawLine(lineStartX, lineY, lineStopX, lineY, linePaint);
        canvas.drawLine(lowCircleStartX, lineY - 5, lowCircleStartX, lineY + 5, linePaint);
        canvas.drawLine(highCircleStartX, lineY - 5, highCircleStartX, lineY + 5, linePaint);

        // The target marker sits between the two club circles in proportion to its distance.
        float targetCircleX = width / 2;
        // If highDistance is not above lowDistance, the marker stays at the middle and the
        // division below is never reached.
        int distanceSpread = highDistance - lowDistance;
        if (distanceSpread > 0) {
            // Half the width is the gap between the two circles. Example: width 400, low 100, high
            // 120, target 101 gives circles at 100 and 300, a relative position of 0.05, and a
            // marker at 110. Targets outside the range land beyond the circles.
            float spreadLength = width;
            spreadLength *= 0.5f;

            float targetRelativePosition = (targetDistance - lowDistance) / (float) distanceSpread;
            targetCircleX = lowCircleStartX + spreadLength * targetRelativePosition;
        }

        // Colors are reset on every draw, so a green highlight from an earlier pass does not stay
        // once the target moves away.
        lowCircleColor = ColorCompat.getColor(getContext(), R.color.primary);
        lowTextColor = Color.WHITE;
        highCircleColor = ColorCompat.getColor(getContext(), R.color.primary);
        highTextColor = Color.WHITE;

        // Continuing the example, lowDiff is 10. At density 1 the threshold is 18 + 5 = 23, so the
        // low circle turns green and no marker is drawn. The low circle is checked first, so it
        // wins if both are close.
        float lowDiff = Math.abs(targetCircleX - lowCircleStartX);
        float highDiff = Math.abs(targetCircleX - highCircleStartX);
        if (lowDiff < circleRadius + markerRadius) {
            lowCircleColor = ColorCompat.getColor(getContext(), R.color.green);
            lowTextColor = Color.WHITE;
        } else if (highDiff < circleRadius + markerRadius) {
            highCircleColor = ColorCompat.getColor(getContext(), R.color.green);
            highTextColor = Color.WHITE;
        } else {
            fillPaint.setColor(ColorCompat.getColor(getContext(), R.color.green));
            canvas.drawCircle(targetCircleX, lineY, markerRadius, fillPaint);
        }

        // Circles are drawn after the marker and on top of it. The text is centered horizontally
        // by subtracting half its measured width.
        if (lowClubLabel != null) {
            fillPaint.setColor(lowCircleColor);
            labelPaint.setColor(lowTextColor);
            canvas.drawCircle(lowCircleStartX, lineY, circleRadius, fillPaint);
            canvas.drawText(lowClubLabel, lowCircleStartX - labelPaint.measureText(lowClubLabel) * 0.5f, labelStartY, labelPaint);

            String lowUnitLabel = lowDistance + " " + CourseOrdering.unitLabel(units);
            canvas.drawText(lowUnitLabel, lowCircleStartX - unitPaint.measureText(lowUnitLabel) * 0.5f, unitTextStartY, unitPaint);
        }

        if (highClubLabel != null) {
            fillPaint.setColor(highCircleColor);
            labelPaint.setColor(highTextColor);
            canvas.drawCircle(highCircleStartX, lineY, circleRadius, fillPaint);
            canvas.drawText(highClubLabel, highCircleStartX - labelPaint.measureText(highClubLabel) * 0.5f, labelStartY, labelPaint);

            String highUnitLabel = highDistance + " " + CourseOrdering.unitLabel(units);
            canvas.drawText(highUnitLabel, highCircleStartX - unitPaint.measureText(highUnitLabel) * 0.5f, unitTextStartY, unitPaint);
        }
    }
}
