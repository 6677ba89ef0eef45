/*
 * Draws an elevation profile as a gray filled area under a white outline, with five labelled
 * horizontal grid lines, an optional blue vertical marker and an info icon in a right-hand corner.
 * setGraphData stores the samples and marker, computes the min and max once, and requests a
 * redraw. onDraw then works only from those cached fields, so the bounds match the array only when
 * both are set through setGraphData. Text size, padding, stroke width and the icon bitmap are
 * fixed once in the constructor.
 */
package com.pelsatro.golfpad.elevation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.pelsatro.golfpad.R;

public class ElevationGraphView extends View {
    public Float[] elevations;
    public float maxElevation;
    public float minElevation;
    /**
     * Smallest vertical span, in elevation units, that the graph covers, so a nearly flat profile
     * is not stretched to the full height.
     */
    public float displayInterval = 30f;
    public Paint linePaint;
    public TextPaint textPaint;
    public float textSize;
    public float padding;
    public float markerPosition;
    public Bitmap infoIcon;
    public float iconHeight;

    public ElevationGraphView(Context context, AttributeSet attrs) {
        super(context,attrs);

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        final float lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
        // The resource dimension is truncated to whole pixels before use as the text size.
        textSize = (int) context.getResources().getDimension(R.dimen.elevation_textsize);
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);
        infoIcon = BitmapFactory.decodeResource(getResources(), R.drawable.info_white);
        // Used as both the width and the height of the square the icon is drawn into, and as the
        // clearance that grid lines keep from it.
        iconHeight = infoIcon.getHeight();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);
    }

    public void setDisplayInterval(int displayInterval){
        this.displayInterval = displayInterval;
    }

    /**
     * markerPosition is a fraction of the graph width, and a negative value hides the marker. A
     * null array clears the graph on the next draw.
     */
    public final void setGraphData(Float[] elevations, float markerPosition) {
        this.elevations = elevations;
        this.markerPosition = markerPosition;

        if(elevations == null) {
            invalidate();
            return;
        }

        // Seeding with the extreme values lets the first sample replace both bounds;
        // -Float.MAX_VALUE is needed because Float.MIN_VALUE is the smallest positive float.
        minElevation = Float.MAX_VALUE;
        maxElevation = -Float.MAX_VALUE;

        for(Float e : elevations) {
            minElevation = Math.min(e, minElevation);
            maxElevation = Math.max(e, maxElevation);
        }

        invalidate();

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(elevations == null)
            return;

        // The vertical range covers at least the display interval and is rounded up to a multiple of 20
        float range = displayInterval;
        // Example: with an interval of 30 and a span of 47, range becomes 47, and 47 % 20 = 7, so
        // rng rises to 60.
        if (range < maxElevation - minElevation)
            range = maxElevation - minElevation;
        int rng = (int)range;
        if (rng % 20 > 0){
            rng = 20 * (1 + (rng / 20));
            range = (float)rng;
        }

        // The top label is the widest, so its width plus padding reserves the left gutter for
        // every axis label.
        String valueStr = "" + rng;
        float textWidth = textPaint.measureText(valueStr) + padding;
        float left = getPaddingLeft() + textWidth;
        float right = getPaddingRight();
        float paddingTop = getPaddingTop();
        float top = paddingTop + textSize + padding;
        float bottom = getPaddingBottom();
        float height = (float)getHeight();
        float width = (float)getWidth() - right;
        float graphWidth = width - left;
        float x_step = graphWidth / (elevations.length-1);
        float graphHeight = (height-top-bottom);
        // Pixels per elevation unit. With range 60 and graphHeight 300, y_step is 5, so a sample
        // 20 units above the span's middle sits 100 px above the vertical centre.
        float y_step = graphHeight / range;

        Path fillLine = new Path();
        Path featureLine = new Path();
        boolean rightIconDisplay = true;

        for(int i=0; i<elevations.length; ++i) {
            float xCoord = left + (float) i * x_step;
            // The profile is centered vertically around the middle of the elevation span
            float yCoord = height - (bottom + graphHeight/2 + (elevations[i] - (maxElevation + minElevation)/2) * y_step);

            // fillLine starts on the baseline under the first sample and returns to the baseline
            // under the last, giving a closed polygon to fill. featureLine traces only the top
            // edge.
            if(i==0) {
                fillLine.moveTo(xCoord, height - bottom);
                fillLine.lineTo(xCoord,yCoord);
                featureLine.moveTo(xCoord,yCoord);
            } else {
                fillLine.lineTo(xCoord,yCoord);
                featureLine.lineTo(xCoord,yCoord);
            }

            if(i==elevations.length-1) {
                fillLine.lineTo(xCoord, height - bottom);
                fillLine.close();
                // The icon goes to the top unless the profile ends in the upper half
                rightIconDisplay = yCoord > height / 2.0f;
            }
        }

        // The fill is drawn before the outline so the white stroke stays visible on top of it.
        linePaint.setColor(Color.GRAY);
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(fillLine,linePaint);

        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(featureLine,linePaint);

        linePaint.setColor(Color.LTGRAY);
        linePaint.setStyle(Paint.Style.STROKE);

        for(float interval = 0;interval <= 4.0f; interval += 1.0f) {
            // Lines sit at quarter steps up from the baseline. Truncating and adding 0.5 centres a
            // thin stroke on a pixel row. With range 60, the labels read 0, 15, 30, 45 and 60.
            float yCoord = (int)(height - bottom - (graphHeight * interval)/4)  + 0.5f;
            float xCoord2d = width;
            // Grid lines stop short of the info icon
            if(rightIconDisplay && yCoord < paddingTop + iconHeight)
                xCoord2d = width - iconHeight;
            if(!rightIconDisplay && yCoord > height - bottom - iconHeight)
                xCoord2d = width - iconHeight;

            canvas.drawLine(left,yCoord,xCoord2d,yCoord, linePaint);
            String value = "" + (int)(range * interval/4.0f);
            canvas.drawText(value,left-textPaint.measureText(value)-padding,yCoord+textSize/3.0f,textPaint);
        }

        // The title sits in the band above the grid that top reserves.
        canvas.drawText("Elevation", left + padding / 2.0f, top - padding, textPaint);
        if(markerPosition >= 0) {
            linePaint.setColor(Color.BLUE);
            // Marker x position, snapped to a pixel centre in the same way as the grid lines.
            float markerLine = (int)(left + graphWidth * markerPosition) + 0.5f;
            canvas.drawLine(markerLine,top,markerLine,height-bottom,linePaint);
        }

        // When the profile ends high, the icon moves from the top-right corner to the bottom-right
        // corner.
        if(!rightIconDisplay) {
            paddingTop = height - bottom - iconHeight;
        }

        // The whole bitmap is scaled into a square whose side is iconHeight, placed against the
        // right edge.
        RectF dest = new RectF(width - iconHeight, paddingTop, width, paddingTop + iconHeight);
        Rect src = new Rect(0,0,infoIcon.getWidth(),infoIcon.getHeight());
        canvas.drawBitmap(infoIcon, src, dest, linePaint);
    }



}
