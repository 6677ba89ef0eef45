/*
 * Draws a bar histogram of shot distances that compares two sources: allStats as full-width blue
 * bars and currentStats as half-width red bars. Each series gets a triangle under the axis at its
 * average. setData merges the two ranges into one axis: the smallest first distance, the largest
 * last distance, the larger cluster size and the larger peak count. onDraw sets leftX and axisY
 * before it calls drawCluster, which depends on them. It then draws tick labels and a legend of
 * averages. When visible is false, nothing is drawn.
 */
package com.pelsatro.golfpad.statistics.club.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.pelsatro.golfpad.R;

import app.core.common.statistics.model.StatsSource;
import app.core.common.util.Logger;

public class DistanceDistributionView extends View {

    public TextPaint labelPaint;
    public Paint axisPaint;
    public Paint redPaint;
    public Paint bluePaint;
    public float textSize;
    public float leftX;
    public float spacing;
    public float axisY;

    /**
     * The defaults only label the axis until setData replaces them. clusterSize starts at 0, which
     * makes the cluster count infinite and clusterWidth 0 on such a draw.
     */
    public float firstDistance = 50;
    public float lastDistance = 250;
    public int clusterSize;
    public int maxCount;

    /**
     * Checked first in onDraw; setData still computes the axis when it is false.
     */
    public boolean visible;

    public StatsSource allStats;
    public StatsSource currentStats;

    public DistanceDistributionView(Context context) {
        super(context);
        init();
    }

    public DistanceDistributionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DistanceDistributionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, metrics);

        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(stroke);
        axisPaint.setColor(Color.GRAY);

        //red or blue colors
        redPaint = new Paint();
        redPaint.setStyle(Paint.Style.FILL);
        // A stroke width of 0 means the bar bottoms computed in drawCluster sit exactly on the
        // axis.
        redPaint.setStrokeWidth(0);
        redPaint.setColor(Color.parseColor("#f32929"));

        bluePaint = new Paint();
        bluePaint.setStyle(Paint.Style.FILL);
        bluePaint.setStrokeWidth(0);
        bluePaint.setColor(Color.parseColor("#4e9bf0"));

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(Color.GRAY);
        // Gives labels a white shadow of radius 3, offset half a pixel.
        labelPaint.setShadowLayer(3, 0.5f, 0.5f, Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!visible)
            return;

        int height = getHeight();
        int width = getWidth();

        leftX = getPaddingLeft();
        final int rightX = width - getPaddingRight();

        float topOffset = getPaddingTop() + textSize + spacing;

        final float rightSideWidth = rightX - leftX;
        // Leaves five text heights below the axis for the tick labels and the legend. Example:
        // height 600, no padding, textSize 39 and spacing 15 give axisY = 600 − 54 − 195 = 351.
        axisY = height - topOffset - getPaddingBottom() - textSize * 5;
        canvas.drawLine(leftX, axisY, rightX, axisY, axisPaint);

        // Width per cluster. Example: first 50, last 250 and cluster 10 give 20 clusters, so a
        // 1000 px axis gets 50 px each.
        final float clusterWidth = rightSideWidth / ((lastDistance - firstDistance) / clusterSize);

        String s = "" + (int) firstDistance;
        float sWidth = labelPaint.measureText(s);
        canvas.drawText(s, leftX - sWidth / 2, axisY + textSize, labelPaint);

        s = "" + (int) (lastDistance);
        sWidth = labelPaint.measureText(s);
        // The last label is centred on the start of the final cluster, not on the right end of the
        // axis.
        canvas.drawText(s, rightX - clusterWidth - (sWidth / 2), axisY + textSize, labelPaint);

        if (allStats != null && currentStats != null) {
            // Pixels per counted shot, so the tallest bar reaches y = 0. setData keeps maxCount at
            // least 2, which avoids division by zero; axisY 351 with maxCount 6 gives 58.5.
            float delta = axisY / maxCount;

            // shift the series that starts at the smaller distance so both share one axis
            int currentOffset = 0, allOffset = 0;
            if (allStats.hasData() && currentStats.hasData()) {
                // Integer cluster difference of the two start distances. Example: all starts at 60
                // and current at 80 with clusters of 10, so red shifts 2 clusters right; with
                // current at 40 the result is −2, so blue shifts 2 instead.
                currentOffset = (currentStats.getValue().first - allStats.getValue().first) / clusterSize;
                if (currentOffset > 0)
                    allOffset = 0;
                else {
                    allOffset = -currentOffset;
                    currentOffset = 0;
                }
            }

            Logger.log("DistanceDistributionView", "currOffset=" + currentOffset);
            Logger.log("DistanceDistributionView", "allOffset=" + allOffset);
            Logger.log("DistanceDistributionView", "clusterSize=" + clusterSize);

            // The middle labels fall at divs/4 × i with integer division. Example: divs 22 gives
            // clusters 5, 10 and 15, which are not exact quarters.
            int divs = (int)((lastDistance - firstDistance) / clusterSize);
            drawCluster(canvas, allStats, R.drawable.blue_triangle, allOffset, clusterWidth, clusterWidth, delta, bluePaint);
            drawCluster(canvas, currentStats, R.drawable.red_triangle, currentOffset, clusterWidth, clusterWidth / 2F, delta, redPaint);

            for (int i = 1; i < 4; i++) {
                s = "" + (int) (firstDistance + clusterSize * (divs / 4 * i));
                canvas.drawText(s, (int) (clusterWidth * (divs / 4 * i) + leftX + 2.5f - (labelPaint.measureText(s) / 2)), axisY + textSize, labelPaint);
            }

            float pos = axisY + textSize * 3;
            // The "Overall" line reads allStats with a blue square, matching the blue bars, and
            // "This round" reads currentStats with a red square; each line only appears when its
            // source has data.
            StatsSource blue = currentStats;
            StatsSource red = allStats;
            canvas.drawText("Average distance:", leftX, pos, labelPaint);
            if (red.hasData()) {
                s = "Overall: " + red.getValue().average + red.getUnit();
                pos += textSize + 5;
                drawAverageMarker(canvas, bluePaint, (int) pos);
                canvas.drawText(s, leftX + textSize + 5, pos, labelPaint);
            }

            if (blue.hasData()) {
                s = "This round: " + blue.getValue().average + blue.getUnit();
                pos += textSize + 5;
                drawAverageMarker(canvas, redPaint, (int) pos);
                canvas.drawText(s, leftX + textSize + 5, pos, labelPaint);
            }
        }
    }

    /**
     * Draws a textSize square whose bottom sits on the text baseline pos.
     */
    public final void drawAverageMarker(final Canvas canvas, final Paint paint, final int pos) {
        int left = (int) leftX;
        int top = (int) (pos - textSize);
        canvas.drawRect(new Rect(left, top, (int) (left + textSize), (int) (top + textSize)), paint);
    }

    public void setData(StatsSource allStats, StatsSource currentStats, boolean visible) {
        this.allStats = allStats;
        this.currentStats = currentStats;
        this.visible = visible;

        // With both sources the ranges are merged. With only allStats it alone sets them;
        // otherwise currentStats sets them.
        if (this.allStats.hasData() && this.currentStats.hasData()) {
            firstDistance = Math.min(this.allStats.getValue().first, this.currentStats.getValue().first);

            lastDistance = Math.max(this.allStats.getValue().last, this.currentStats.getValue().last);
            clusterSize = Math.max(this.allStats.getValue().clusterSize, this.currentStats.getValue().clusterSize);
            maxCount = Math.max(maxValue(this.allStats.getValue().counts), maxValue(this.currentStats.getValue().counts));

            Logger.log("DistanceDistributionView", "allFirst=" + this.allStats.getValue().first);
            Logger.log("DistanceDistributionView", "currFirst=" + this.currentStats.getValue().first);
            Logger.log("DistanceDistributionView", "allClusterSize=" + this.allStats.getValue().clusterSize);
            Logger.log("DistanceDistributionView", "currClusterSize=" + this.currentStats.getValue().clusterSize);
        } else if (this.allStats.hasData()) {
            firstDistance = this.allStats.getValue().first;
            lastDistance = this.allStats.getValue().last;
            clusterSize = this.allStats.getValue().clusterSize;
            maxCount = maxValue(this.allStats.getValue().counts);
        } else {
            firstDistance = this.currentStats.getValue().first;
            lastDistance = this.currentStats.getValue().last;
            clusterSize = this.currentStats.getValue().clusterSize;
            maxCount = maxValue(this.currentStats.getValue().counts);
        }

        // Raising a peak of 0 or 1 to 2 makes a single-shot bar fill half of the axis height.
        if (maxCount <= 1)
            maxCount = 2;

        Logger.log("DistanceDistributionView", "maxVal=" + maxCount);

        Logger.log("DistanceDistributionView", "first=" + firstDistance + " last=" + lastDistance);

        invalidate();
    }

    /**
     * offset is the step between clusters and width is the bar width; blue passes clusterWidth
     * twice, and red passes half the width, so red bars cover the left half of each cluster.
     */
    public final void drawCluster(Canvas canvas, StatsSource stat, int bitmapId, final int shift, float offset, float width, float delta, Paint paint) {
        if (!stat.hasData())
            return;

        int length = stat.getValue().counts.length;
        for (int i=0; i<length; i++) {
            float value = stat.getValue().counts[i];
            if (value == 0)
                continue;

            // Each bar starts 2.5 px into its shifted cluster and ends 2.5 px before left + width,
            // leaving gaps between bars; clusters with a count of 0 get no bar.
            int left = (int) (((i + shift) * offset) + leftX + 2.5f);
            canvas.drawRect(new Rect(left, (int) (axisY - (value * delta)), (int) (left + width - 2.5f), (int) (axisY - paint.getStrokeWidth())), paint);
        }

        // The stroke width is saved and restored, so the caller's paint keeps its own stroke
        // width.
        float strokeWidth = paint.getStrokeWidth();
        paint.setStrokeWidth(5F);

        // Maps the average onto the shared axis. Example: average 125, first 50, cluster 10 and
        // clusterWidth 50 give 375 px right of leftX.
        float avg = (stat.getValue().average - firstDistance) / clusterSize * offset + leftX;

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bitmapId);
        // The triangle keeps its native size, centred on the average plus 2.5 px and hanging 5 px
        // below the axis.
        RectF dst = new RectF(avg + 2.5f - bitmap.getWidth() / 2, axisY + 5, avg + 2.5f + bitmap.getWidth() / 2, axisY + bitmap.getHeight() + 5);
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawBitmap(bitmap, src, dst, axisPaint);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * Returns 0 for an empty array or one with no positive entry.
     */
    public final int maxValue(int[] array) {
        int max = 0;
        for (int i = 0; i < array.length; i++) {
            if (array[i] > max) {
                max = array[i];
            }
        }
        return max;
    }
}
