/*
 * Custom view that draws a horizontal scale with tick marks for the lower and upper recommended
 * clubs and a red dot for the target distance. setRecommendation copies the clubs' short names and
 * their distances, rounded in display units, into public fields and requests a redraw. onDraw
 * reads only those fields and the paints that initPaints builds in every constructor. The marks
 * sit at a quarter and three quarters of the inner width, each with its club name and distance
 * centered beneath it.
 */
package com.pelsatro.golfpad.clubrecommendation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import app.base.core.recommendation.Recommendation;
import app.base.core.units.StatContext;
import app.base.core.util.UnitConverter;

import shared.format.ClubFormatter;

/**
 * The ClubRecommendationGraph class renders the graph used to display recommendation bounds and average.
 */
public class ClubRecommendationGraph extends View {

    /**
     * Placeholder values drawn until setRecommendation replaces them; a null label hides that
     * side's name and number.
     */
    public String                  lowLabel = "5i";
    public String                  highLabel = "6i";
    public int                     minValue = 100;
    public int                     currentValue = 110;
    public int                     maxValue = 200;

    /**
     * Sizes in pixels, converted from dp by initPaints; onDraw also uses the two text sizes as
     * line heights.
     */
    public float                   labelTextSize;
    public float                   valueTextSize;
    public float                   dotRadius;
    public Paint                   linePaint;
    public Paint                   dotPaint;
    public TextPaint               labelPaint;
    public TextPaint               valuePaint;


    public ClubRecommendationGraph(Context context) {
        super(context);
        initPaints();
    }

    public ClubRecommendationGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ClubRecommendationGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public ClubRecommendationGraph(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    @Override
    public void onDraw(Canvas canvas) {

        int height = getHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();

        // Draw the horizontal line.
        float x1 = getPaddingLeft();
        // The scale sits at a quarter of the view height, with the labels stacked below it.
        float y1 = height/4;
        float x2 = getWidth() - getPaddingRight();
        float y2 = y1;
        canvas.drawLine(x1, y1, x2, y2, linePaint);

        // Draw the min and max lines.
        x1 = 0.25f * width;
        // Tick marks extend 5 pixels above and below the line.
        y1 -= 5;
        x2 = x1;
        y2 += 5;
        canvas.drawLine(x1, y1, x2, y2, linePaint);
        x1 = 0.75f * width;
        x2 = x1;
        canvas.drawLine(x1, y1, x2, y2, linePaint);
        // Returns y1 to the line's height so the dot is centered on the line.
        y1 += 5;

        // Place the current value between the min and max marks when the range is valid.
        float currentStartX = width / 2;
        if(maxValue - minValue > 0) {
            // Maps the target onto the half width between the marks. Example: min 100, max 200,
            // current 110, width 400 gives 10 / 100 * 400 / 2 = 20, plus 100 puts the dot at x =
            // 120. Values outside the range are not clamped, so the dot can land past a mark.
            currentStartX = (currentValue - minValue) / ((float) maxValue - minValue) * width / 2.0f;
            currentStartX += 0.25f * width;
        }
        canvas.drawCircle(currentStartX, y1, dotRadius, dotPaint);

        // The label baseline sits one label text size below the dot's bottom edge; the distance is
        // drawn one value text size further down.
        y1 = y1 + dotRadius + labelTextSize;
        // Draw the min and max labels.
        if(lowLabel != null) {
            x2 = width * 0.25f;
            // Subtracting half the measured text width centers the name on its mark; the distance
            // is centered the same way.
            x1 = x2 - 0.5f * labelPaint.measureText(lowLabel);
            canvas.drawText(lowLabel, x1, y1, labelPaint);
            x1 = x2 - 0.5f * valuePaint.measureText(minValue + "");
            canvas.drawText(minValue + "", x1, y1 + valueTextSize, valuePaint);
        }
        if(highLabel != null) {
            x2 = width * 0.75f;
            x1 = x2 - 0.5f * labelPaint.measureText(highLabel);
            canvas.drawText(highLabel, x1, y1, labelPaint);
            x1 = x2 - 0.5f * valuePaint.measureText(maxValue + "");
            canvas.drawText(maxValue + "", x1, y1 + valueTextSize, valuePaint);
        }
    }


    /**
     * Initialize the paint elements
     */
    public final void initPaints() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // dp sizes keep text and dot the same physical size across screen densities.
        labelTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);
        valueTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics);
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);
        float lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(Color.BLACK);
        valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextSize(valueTextSize);
        valuePaint.setColor(Color.BLACK);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(Color.GRAY);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Given in pixels, not dp, unlike the other sizes.
        dotPaint.setStrokeWidth(1);
        dotPaint.setColor(Color.RED);
    }


    /**
     * Update the graph with the recommendation and measurement units.
     *
     * @param rec The recommendation.
     * @param units The measurement units.
     */
    public void setRecommendation(Recommendation rec, StatContext units) {

        // A missing bound or club leaves the label null, which makes onDraw skip that side's name
        // and distance.
        String lowLabel = null;
        if((rec.lower != null ? rec.lower.club : null) != null)
            lowLabel = ClubFormatter.shortName(rec.lower != null ? rec.lower.club : null);
        this.lowLabel = lowLabel;

        String highLabel = null;
        if((rec.upper != null ? rec.upper.club : null) != null)
            highLabel = ClubFormatter.shortName(rec.upper != null ? rec.upper.club : null);
        this.highLabel = highLabel;

        // Adding 0.5 before the int cast rounds non-negative values half up, so 152.5 becomes 153;
        // a missing bound becomes 0, which can leave maxValue - minValue non-positive and put the
        // dot in the middle.
        this.minValue = (int) (UnitConverter.toDisplayUnits((rec.lower != null ? rec.lower.distance : 0d), units) + 0.5);
        this.maxValue = (int) (UnitConverter.toDisplayUnits((rec.upper != null ? rec.upper.distance : 0d), units) + 0.5);
        this.currentValue = (int) (UnitConverter.toDisplayUnits(rec.targetDistance, units) + 0.5);
        // Schedules onDraw so the new values are shown.
        invalidate();
    }
}
