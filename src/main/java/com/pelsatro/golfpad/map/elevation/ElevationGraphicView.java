/*
 * Custom view that draws an elevation profile as a gray filled area with a white outline, over
 * five grid lines with left-side labels, plus a blue marker and an info icon in a corner. setData
 * stores the samples and computes their min and max, which onDraw uses to build a vertical scale
 * at least displayInterval units tall, rounded up to a multiple of 20 and centred on the data's
 * midpoint. init, run from every constructor, prepares the paints, sizes and icon bitmap that each
 * redraw reuses.
 */
package com.pelsatro.golfpad.map.elevation;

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

public class ElevationGraphicView extends View {

    public float minValue;
    public float maxValue;
    public float selectedPosition;
    public Float[] values;
    public Paint paint;
    public TextPaint textPaint;
    public Bitmap infoIcon;
    public float iconHeight;
    public float labelTextSize;
    public float spacing;
    /**
     * Smallest span the vertical scale may cover, in the same units as values; a flatter profile
     * is drawn against this span rather than stretched to full height.
     */
    public float displayInterval = 30;

    public ElevationGraphicView(Context context) {
        super(context);
        init(context);
    }

    public ElevationGraphicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ElevationGraphicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Truncated to whole pixels; also the height reserved above the plot for the title row.
        labelTextSize = (int) context.getResources().getDimension(R.dimen.elevation_textsize);
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);

        infoIcon = BitmapFactory.decodeResource(getResources(), R.drawable.info_white);
        // The icon is drawn square, with this height used for both sides.
        iconHeight = infoIcon.getHeight();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(labelTextSize);
        textPaint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (values == null)
            return;

        // Span is the larger of displayInterval and the data range, e.g. range 20.77 with
        // displayInterval 30 gives 30.
        float interval = displayInterval >= (maxValue - minValue) ? displayInterval : (maxValue - minValue);
        // Round the scale up to a multiple of 20
        int intInterval = (int)interval;
        // E.g. 30 becomes (1 + 1) * 20 = 40; a value whose whole part is already a multiple, such
        // as 40.6, skips this branch, so the labels use 40.6 while the top-value text reads 40.
        if (intInterval % 20 > 0) {
            intInterval = (intInterval / 20 + 1) * 20;
            interval = intInterval;
        }

        String maxElevationText = "" + intInterval;
        // The top value is taken as the widest label, and its width sets the plot's left edge.
        float maxTextWidth = textPaint.measureText(maxElevationText);

        float left = maxTextWidth + spacing + getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop() + labelTextSize + spacing;
        float bottom = getHeight() - getPaddingBottom();
        float sizeX = right - left;
        // Samples are spread evenly, the first at left and the last at right.
        float stepX = sizeX / (values.length - 1);
        float sizeY = bottom - top;
        float mid = (maxValue + minValue) / 2;
        float stepY = sizeY / interval;

        Path polygonPath = new Path();
        Path borderPath = new Path();
        boolean showIconTop = true;
        for (int i = 0; i < values.length; i++) {
            float x = i * stepX + left;
            // Screen y grows downward, so the offset from mid is scaled and subtracted from the
            // height; a sample equal to mid lands at bottom - sizeY / 2, the plot centre, and mid
            // + interval / 2 lands at top.
            float y = getHeight() - ((values[i] - mid) * stepY + (sizeY / 2 + getPaddingBottom()));
            if (i == 0) {
                // The fill path drops to the bottom at both ends so the area under the curve
                // closes, while borderPath traces only the curve.
                polygonPath.moveTo(x, bottom); // Start at bottom left
                polygonPath.lineTo(x, y);
                borderPath.moveTo(x, y);
            } else {
                polygonPath.lineTo(x, y);
                borderPath.lineTo(x, y);
            }
            if (i == values.length - 1) {
                polygonPath.lineTo(x, bottom); // End at bottom right
                polygonPath.close();
                // The icon goes to the top corner when the last sample is in the lower half of the
                // view.
                showIconTop = y > getHeight() / 2.0f;
            }
        }

        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(polygonPath, paint);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(borderPath, paint);

        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.STROKE);

        for (float i = 0.0f; i <= 4.0f; i++) {
            // Lines sit at 0, 1/4, 1/2, 3/4 and the full span; y is snapped to a pixel centre so
            // one-pixel strokes land on a single row.
            float y = (int) (bottom - i * sizeY / 4) + 0.5f;
            float iconWidth = right;
            // A grid line that would run under the icon stops iconHeight short of the right edge.
            if (showIconTop && y < getPaddingTop() + iconHeight)
                iconWidth -= iconHeight;
            if (!showIconTop && y > (bottom - iconHeight))
                iconWidth -= iconHeight;
            canvas.drawLine(left, y, iconWidth, y, paint);

            // Labels count up from the bottom of the scale rather than showing absolute elevation:
            // with interval 40 they read 0, 10, 20, 30, 40.
            String elevation = "" + (int)(i * interval / 4);
            float elevationWidth = textPaint.measureText(elevation);
            // The baseline is shifted down by a third of the text size so the number sits roughly
            // centred on its line.
            canvas.drawText(elevation, left - elevationWidth - spacing, labelTextSize / 3 + y, textPaint);
        }

        canvas.drawText("Elevation", left + spacing / 2, top - spacing, textPaint);

        // A negative position hides the marker; 0 to 1 maps across the plot, e.g. 0.5 draws at its
        // horizontal middle.
        if (selectedPosition >= 0) {
            paint.setColor(Color.BLUE);
            float x = (int) (left + sizeX * selectedPosition) + 0.5f;
            canvas.drawLine(x, top, x, bottom, paint);
        }

        // Show info icon in the top or bottom right corner, away from the graph's end
        float iconTop = bottom - iconHeight;
        if (showIconTop)
            iconTop = getPaddingTop();

        RectF icon = new RectF(right - iconHeight, iconTop, right, iconTop + iconHeight);
        Rect source = new Rect(0, 0, infoIcon.getWidth(), infoIcon.getHeight());
        canvas.drawBitmap(infoIcon, source, icon, paint);
    }

    /**
     * A null array blanks the graph on the next draw; otherwise every element is unboxed for min
     * and max, so elements must be non-null.
     */
    public void setData(Float[] values, float selectedPosition) {
        this.values = values;
        this.selectedPosition = selectedPosition;
        if (this.values == null) {
            invalidate();
            return;
        }

        minValue = Float.MAX_VALUE;
        maxValue = -Float.MAX_VALUE;
        for (int i = 0; i < values.length; i++) {
            minValue = Math.min(values[i], minValue);
            maxValue = Math.max(values[i], maxValue);
        }
        invalidate();
    }

    /**
     * Does not redraw by itself, so it takes effect at the next draw; setData triggers one.
     */
    public void setDisplayInterval(int displayInterval) {
        this.displayInterval = displayInterval;
    }

    /**
     * Redraws only when data exists, since onDraw draws nothing without values.
     */
    public void setSelectedPosition(float trackProgress) {
        selectedPosition = trackProgress;
        if (values != null) {
            invalidate();
        }
    }

}
