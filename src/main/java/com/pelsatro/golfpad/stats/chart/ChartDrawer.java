/*
 * Lays out and paints a ChartData either as smoothed lines or as stacked bars, and tracks which x
 * position is selected. updateData finds the value range and rounds it to tidy label steps.
 * onSizeChanged turns that range and the view size into a start x and a step per point, and in
 * LINES mode it also stores pixel coordinates on each ChartPoint, which the draw methods then
 * read. Calls therefore run updateData, then onSizeChanged, then drawing. handleSelection updates
 * mSelected and mSelectionLineX, which drawSelection and drawLegend show, and reports changes to
 * the Listener.
 */
package com.pelsatro.golfpad.stats.chart;

import static com.pelsatro.golfpad.stats.chart.ChartDrawer.Mode.LINES;

import com.pelsatro.golfpad.stats.common.decorators.Decorator;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.ViewCanvasCommon;

import java.util.Arrays;
import java.util.List;

public class ChartDrawer {

    public interface Listener {
        void onSelectionChanged(final int index);
    }

    /**
     * Count of vertical intervals; the label and horizontal grid loops each draw one more line
     * than this.
     */
    private static final int DEFAULT_VERTICAL_INTERVAL_COUNT = 5;

    private final Mode mMode;
    /**
     * Last drawn point per series; allocated only in onSizeChanged for LINES mode and cleared by
     * each drawLines call, so onSizeChanged must run with data before drawChart in that mode.
     */
    private ChartPoint[] mPrev;
    private float mStartX;
    private float mStepSize;
    private float mMaxValue;
    private float mMinValue;
    private float mWidth;
    private float mHeight;
    private int mVerticalIntervalCount = DEFAULT_VERTICAL_INTERVAL_COUNT;
    ChartData mChartData;
    private Decorator mDecorator;
    /**
     * -1 means nothing is selected; otherwise an index into the chart data's points, which may lie
     * out of range after handleSelection.
     */
    private int mSelected = -1;
    /**
     * X of the selection line in LINES mode, -1 until one is placed.
     */
    private float mSelectionLineX = -1;
    private float mMinStepPx;
    private float mMaxStepPx;
    private float mPointRadiusPx;
    private Listener mListener;

    public ChartDrawer(final Mode mode, float minStepPx, float maxStepPx, float pointRadiusPx) {
        mMode = mode;
        mMinStepPx = minStepPx;
        mMaxStepPx = maxStepPx;
        mPointRadiusPx = pointRadiusPx;
    }

    public void setListener(final Listener listener) {
        mListener = listener;
    }

    public void updateData(final ChartData data) {
        mChartData = data;
        // Starts inverted so any real value replaces both ends; with no points or only nulls it
        // stays inverted, adjustMinBound leaves it alone and drawLabels draws nothing.
        float[] range = new float[]{Float.MAX_VALUE, -Float.MAX_VALUE};
        for (final ChartPoint[] points : mChartData.getValues()) {
            for (final ChartPoint point : points) {
                if (point == null) {
                    continue;
                }
                range[1] = Math.max(range[1], point.getValue());
                range[0] = Math.min(range[0], point.getValue());
            }
        }
        adjustMinBound(range);
        mMinValue = range[0];
        mMaxValue = range[1];
        mDecorator = mChartData.getDecorator();
    }

    public void onSizeChanged(int width, int height) {
        mWidth = width;
        mHeight = height;
        // Without data only the size is stored and no coordinates are computed.
        if (mChartData == null || mChartData.getPointsCount() == 0) {
            return;
        }

        if(mMode == LINES) {
            mPrev = new ChartPoint[mChartData.getChartsCount()];
            final List<ChartPoint[]> chartData = mChartData.getValues();
            mStartX = 0;
            // Pixels per value unit; y = height - (value - min) * factor puts mMinValue on the
            // bottom edge and mMaxValue on the top.
            final float factor = height / (mMaxValue - mMinValue);
            // A single point sits in the middle of the width.
            if (chartData.size() == 1) {
                mStartX += width / 2f;
                mStepSize = width;
                setPointsCoordinates(chartData.get(0), height, factor, mStartX);
                return;
            }
            mStepSize = width / (float) (chartData.size() - 1);
            // Two points go at a quarter and three quarters of the width, 100 and 300 for a width
            // of 400; otherwise n points span from 0 to width, e.g. five points on 400 px step by
            // 100.
            if (chartData.size() == 2) {
                mStartX += width / 4f;
                mStepSize = width / 2f;
            }
            float currentX = mStartX;
            for (final ChartPoint[] data : chartData) {
                setPointsCoordinates(data, height, factor, currentX);
                currentX += mStepSize;
            }
        } else {
            // Bars share the width but each step is held between mMinStepPx and mMaxStepPx;
            // leftover width is split to center them, e.g. 4 bars on 300 px with a 50 px maximum
            // get steps of 50 and a start of 50.
            mStepSize = width / mChartData.getPointsCount();
            mStepSize = Utils.bound(mStepSize, mMinStepPx, mMaxStepPx);
            mStartX = 0;
            final float diff = width - mStepSize * mChartData.getPointsCount();
            if (diff > 0f) {
                mStartX += diff / 2f;
            }
        }
    }

    public int getIntervalCount() {
        // Lines have one gap fewer than points, while bars have one slot per point.
        return mChartData.getPointsCount() - (mMode == LINES?1:0);
    }

    private void setPointsCoordinates(final ChartPoint[] points, final int height, final float factor, final float xPos) {
        for (final ChartPoint pt : points) {
            if (pt == null) {
                continue;
            }
            pt.setX(xPos);
            pt.setY(height - (pt.getValue() - mMinValue) * factor);
        }
    }

    /**
     * Picks the smallest step among 1, 2, 5, 10, 20 and 50 whose multiple by distCount covers the
     * spread; e.g. 3 to 17 has spread 14, above 8 and within 20, so step 5 yields 0 to 20 in four
     * intervals. Spreads above 200 keep their raw bounds and five intervals.
     */
    private void adjustMinBound(final float[] range) {
        mVerticalIntervalCount = DEFAULT_VERTICAL_INTERVAL_COUNT;
        if (range[0] > range[1]) {
            return;
        }
        // When all values lie between 0 and 1, the axis is fixed at 0 to 1.
        if ((range[1] >= 0f && range[1] <= 1f) && (range[0] >= 0f && range[0] <= 1f)) {
            range[0] = 0f;
            range[1] = 1f;
            return;
        }
        final float diff = range[1] - range[0];
        final int distCount = mVerticalIntervalCount - 1;
        if (diff <= distCount) {
            roundMinMax(range, 1f);
        } else if (diff <= distCount * 2f) {
            roundMinMax(range, 2f);
        } else if (diff <= distCount * 5f) {
            roundMinMax(range, 5f);
        } else if (diff <= distCount * 10f) {
            roundMinMax(range, 10f);
        } else if (diff <= distCount * 20f) {
            roundMinMax(range, 20f);
        } else if (diff <= distCount * 50f) {
            roundMinMax(range, 50f);
        }
    }

    /**
     * Floors the minimum to a step multiple, with floor moving negatives down, e.g. -3.5 with step
     * 1 becomes -4. It then sets the maximum at whole steps above that, at most five. A flat range
     * of 5 to 5 becomes 5 to 6 with one interval, which keeps the factor in onSizeChanged finite.
     */
    private void roundMinMax(final float[] range, final float roundStep) {
        if (range[0] >= 0f) {
            range[0] = range[0] - (range[0] % roundStep);
        } else {
            range[0] = (float) (Math.floor(range[0] / roundStep) * roundStep);
        }
        mVerticalIntervalCount = Math.min(Math.round((range[1] - range[0]) / roundStep) + 1, DEFAULT_VERTICAL_INTERVAL_COUNT);
        range[1] = range[0] + roundStep * mVerticalIntervalCount;
    }

    public float getSelectionLine() {
        return mSelectionLineX;
    }

    public ChartData getChartData() {
        return mChartData;
    }

    public void drawLabels(final ViewCanvasCommon canvas) {
        if (mDecorator == null || mMaxValue < mMinValue) {
            return;
        }

        // Labels run from mMaxValue at the top to mMinValue at the bottom, one per grid line; the
        // quarter text-size offset lowers each baseline.
        final float dist = mHeight / mVerticalIntervalCount;
        final float diff = (mMaxValue - mMinValue) / mVerticalIntervalCount;
        for (int i = 0; i <= mVerticalIntervalCount; i++) {
            canvas.drawText(
                    mDecorator.getValue(mMaxValue - i * diff),
                    0,
                    i * dist + canvas.getTextSize() / 4
            );
        }
    }

    public void drawLegend(final ViewCanvasCommon canvas) {
        canvas.clear();
        if(mChartData == null) {
            return;
        }
        float LEGEND_ITEM_TEXT_VALUE_MARGIN = 1.5f;
        final float dist = canvas.getTextSize() * LEGEND_ITEM_TEXT_VALUE_MARGIN;
        final float margin = canvas.getTextSize() / 2f;
        // The selected row is used only while its index is within the points.
        final ChartPoint[] selection = (mSelected >= 0 && mSelected < mChartData.getPointsCount()) ?
                mChartData.getValues().get(mSelected) : null;
        // Seeded with the full width and handed to canvas.getVisibleRange; its span sets the
        // header width and the second column's x.
        int[] visibleRange = new int[]{0, (int)mWidth};
        canvas.getVisibleRange(visibleRange);
        int width = visibleRange[1] - visibleRange[0];
        if (selection != null) {
            canvas.drawText(mChartData.getCourse(mSelected) + " - " + mChartData.getDate(mSelected),
                    0,
                    margin + canvas.getTextSize()/3f,
                    width, false);
        }
        float x = 0;
        float y = margin + dist;
        float TWO_RECTS_RADIUS = 4;
        for(int i = 0; i < mChartData.getChartsCount(); i++) {
            canvas.setColor(mChartData.getColor(i), ViewCanvasCommon.Layer.PATH);
            // The LINES swatch is a small circle on PATH plus a double-size one on USER, the same
            // pair drawn for plain and selected points; the STACKED swatch is a bar-colored
            // rectangle.
            if(mMode == LINES) {
                canvas.drawCircle(x + (2*mPointRadiusPx), y, mPointRadiusPx, ViewCanvasCommon.Layer.PATH);
                canvas.setColor(mChartData.getColor(i), ViewCanvasCommon.Layer.USER);
                canvas.drawCircle(x + (2*mPointRadiusPx), y, 2*mPointRadiusPx, ViewCanvasCommon.Layer.USER);
            } else {
                canvas.drawRect(x, y - 2* mPointRadiusPx, x + TWO_RECTS_RADIUS * mPointRadiusPx, y + 2* mPointRadiusPx, ViewCanvasCommon.Layer.PATH);
            }
            String label = mChartData.getLabel(i);
            // Appends the selected point's value, formatted by the decorator, when that series has
            // a value there.
            if(selection!=null && selection[i]!=null) {
                label += ": " + mChartData.getDecorator().getValue(selection[i].getValue());
            }
            canvas.drawText(label,
                    x + 3*mPointRadiusPx + canvas.getTextSize(),
                    y + canvas.getTextSize()/3f);
            // After the third item, x moves to half the width and y returns to the first row. With
            // dist at 1.5 text sizes, the third item sits 3 text sizes below the first, so the
            // fourth lines up beside the first.
            if(i == 2) { //continue in the second column
                y -= canvas.getTextSize() * 3;
                x = width/2;
            } else {
                y += dist;
            }
        }
    }

    public String getMaxValue() {
        if (mDecorator != null) {
            return mDecorator.getValue(mMaxValue);
        }
        return "";
    }

    public void drawChart(final ViewCanvasCommon canvas) {
        if (mChartData == null) {
            return;
        }

        drawGrid(canvas);

        // The grid is still drawn before the empty-data message.
        if(mChartData.getValues().size()==0) {
            canvas.drawText("Not enough data", mWidth / 2f, mHeight / 2f + canvas.getTextSize() / 4, -1, true);
            return;
        }

        final int[] visibleRange = new int[]{0, (int)mWidth};
        canvas.getVisibleRange(visibleRange);
        // Indices of the first and last point overlapping the visible range, e.g. step 50 and
        // visible 120 to 420 give 2 to 9, with the end capped at the last index.
        int iStartX = Math.max((int)(visibleRange[0]/mStepSize), 0);
        int iEndX = Math.min((int)(visibleRange[1]/mStepSize) + 1, mChartData.getValues().size()-1);
        drawCharts(canvas, iStartX, iEndX);
        drawSelection(canvas);
    }

    //grid is drawn only in LINES mode
    private void drawGrid(final ViewCanvasCommon canvas) {
        if(mMode != LINES) {
            return;
        }
        // One vertical line per ten minimum steps, spread so the first is at 0 and the last at
        // mWidth, e.g. width 1000 and a 10 px minimum step give 10 lines about 111 px apart.
        final int vLines = (int)(mWidth/(10 * mMinStepPx));
        final float horizontalStep = mWidth/(vLines - 1);
        float currentX = 0;
        for(int i = 0; i < vLines; i++) {
            canvas.drawLine(currentX, 0, currentX, mHeight, ViewCanvasCommon.Layer.GRID);
            currentX += horizontalStep;
        }
        // Horizontal lines fall at the same heights as the labels from drawLabels.
        final float verticalStep = mHeight/mVerticalIntervalCount;
        float currentY = 0;
        for(int i = 0; i <= mVerticalIntervalCount; i++) {
            canvas.drawLine(0, currentY, mWidth, currentY, ViewCanvasCommon.Layer.GRID);
            currentY += verticalStep;
        }
    }

    protected void drawCharts(final ViewCanvasCommon canvas, int startIndex, int endIndex) {
        if(mMode == LINES) {
            drawLines(canvas, startIndex, endIndex);
        } else {
            drawStacked(canvas, startIndex, endIndex);
        }
    }

    /*
    start_index - end_index must be visible
     */
    protected void drawStacked(ViewCanvasCommon canvas, int startIndex, int endIndex) {
        float left = mStartX + startIndex * mStepSize;
        final List<ChartPoint[]> chartData = mChartData.getValues();
        for (int i = startIndex; i <= endIndex && i < chartData.size(); i++) {
            final ChartPoint[] pointsOneChart = chartData.get(i);
            drawChartBar(canvas, pointsOneChart, left);
            left += mStepSize;
        }
    }

    private void drawChartBar(final ViewCanvasCommon canvas, final ChartPoint[] points, float left) {
        float baseHeight = mHeight;
        for (int i = 0; i < points.length; i++) {
            final ChartPoint point = points[i];
            canvas.setColor(mChartData.getColor(i), ViewCanvasCommon.Layer.PATH);
            // Bar values are taken as fractions of the full height and stacked upward from the
            // bottom; a segment under 5 px is not drawn and does not raise the base of the next
            // one.
            final float yPos = point.getValue() * mHeight;
            if (yPos < 5) {
                continue;
            }
            canvas.drawRect(left, baseHeight - yPos, left + mStepSize, baseHeight, ViewCanvasCommon.Layer.PATH);
            baseHeight -= yPos;
        }
    }

    /*
   start_index should be visible
    */
    private void drawLines(final ViewCanvasCommon canvas, int startIndex, int endIndex) {
        // Seeds each series with its nearest non-null point before startIndex, so the segment
        // entering from off screen is drawn.
        Arrays.fill(mPrev, null);
        final List<ChartPoint[]> chartData = mChartData.getValues();
        findPoints(chartData, mPrev, startIndex-1, -1);
        // Points before endIndex are drawn here; the final call reaches forward from endIndex to
        // each series' next non-null point, drawing that point and the line into it.
        for(int i = startIndex; i < endIndex && i < chartData.size(); i++) {
            drawChartLines(canvas, mPrev, chartData.get(i));
        }
        //find correct last
        ChartPoint[] prev = new ChartPoint[mChartData.getChartsCount()];
        findPoints(chartData, prev, endIndex, +1);
        drawChartLines(canvas, mPrev, prev);
    }

    /**
     * Walks from startIndex by delta, -1 backward or +1 forward, and fills each empty slot with
     * the first non-null point met for that series. It stops once every slot is filled or the walk
     * leaves the list, so a start of -1 fills nothing.
     */
    private void findPoints(final List<ChartPoint[]> charts,
                            final ChartPoint[] pointsToFill,
                            int startIndex, int delta) {
        int filter = 0;
        for(int i = startIndex; i >= 0 && i < charts.size(); i+=delta) {
            ChartPoint[] points = charts.get(i);
            for (int j = 0; j < points.length; j++) {
                if(pointsToFill[j] != null) {
                    continue;
                }
                if(points[j] != null) {
                    pointsToFill[j] = points[j];
                    filter++;
                }
                if(filter == pointsToFill.length) {
                    return;
                }
            }
        }
    }

    private void drawChartLines(final ViewCanvasCommon canvas, final ChartPoint[] prevPoints, final ChartPoint[] points) {
        for (int i = 0; i < points.length; i++) {
            final ChartPoint pt = points[i];
            canvas.setColor(mChartData.getColor(i), ViewCanvasCommon.Layer.PATH);
            if (prevPoints[i] != null && points[i] != null) {
                final ChartPoint prevPoint = prevPoints[i];
                final float start_x = prevPoint.getX();
                final float start_y = prevPoint.getY();
                // Five control points keep the curve flat at the start y for a quarter step, pass
                // the midpoint of both y values at half a step, and flatten again at the end y
                // from three quarters on, giving an S-shaped joint.
                final float[] points_circle = new float[] {
                        start_x, start_y,
                        start_x + mStepSize/4f, start_y,
                        start_x + mStepSize/2f, (start_y + points[i].getY())/2f,
                        start_x + 3f*mStepSize/4f, points[i].getY(),
                        points[i].getX(), points[i].getY()
                };
                canvas.drawCurve(points_circle, 5, ViewCanvasCommon.Layer.PATH);
            }
            if (pt != null) {
                canvas.drawCircle(pt.getX(), pt.getY(), mPointRadiusPx, ViewCanvasCommon.Layer.PATH);
            }
            // A null entry leaves the previous point in place, so the next non-null point joins
            // back to it across the gap.
            if (points[i] != null) {
                prevPoints[i] = points[i];
            }
        }
    }

    private void drawSelection(final ViewCanvasCommon canvas) {
        if(mMode == LINES) {
            if(mSelectionLineX >= 0) {
                float left = mSelectionLineX;
                canvas.drawLine(left, 0, left, mHeight, ViewCanvasCommon.Layer.USER);
            }
            // Only an in-range selection gets its points enlarged; the line above is drawn either
            // way.
            if (mSelected < 0 || mSelected >= mChartData.getValues().size()) {
                return;
            }
            final ChartPoint[] points = mChartData.getValues().get(mSelected);
            for (int i = 0; i < points.length; i++) {
                final ChartPoint pt = points[i];
                if (pt == null) {
                    continue;
                }
                canvas.setColor(mChartData.getColor(i), ViewCanvasCommon.Layer.USER);
                canvas.drawCircle(pt.getX(), pt.getY(), 2 * mPointRadiusPx, ViewCanvasCommon.Layer.USER);
            }
        } else {
            // In STACKED mode the selected bar's whole column is covered on the USER layer.
            if(mSelected>= 0) {
                float left = mStartX + mSelected * mStepSize;
                canvas.drawRect(left, 0, left + mStepSize, mHeight, ViewCanvasCommon.Layer.USER);
            }
        }
    }

    public float getMinWidth() {
        return mMinStepPx * getIntervalCount();
    }

    public boolean handleSelection(float scrollX, boolean aligned) {
        final int prevSelected = mSelected;
        if(mMode == LINES) {
            // Rounds to the nearest point: with mStartX 0, step 100 and scrollX 260 the index is
            // 3, 40 px away. It is selected only if that gap is under two point radii or aligned
            // is true. The index is not clamped, but drawSelection and drawLegend ignore
            // out-of-range values.
            int index = (int) (((scrollX - mStartX) / mStepSize) + .5f);
            if (Math.abs(((float) index) * mStepSize + mStartX - scrollX) < 2 * mPointRadiusPx || aligned) {
                mSelected = index;
            } else {
                mSelected = -1;
            }
            if (aligned) {
                // Aligned snaps the line onto the point; otherwise the line follows the scroll
                // position.
                mSelectionLineX = mStartX + index * mStepSize;
            } else {
                mSelectionLineX = scrollX;
            }
            if (prevSelected != mSelected) {
                // The listener is called without a null check, so setListener must come before any
                // selection change.
                mListener.onSelectionChanged(mSelected);
                return true;
            }
        } else {
            // Bars clamp to a valid index, so with data present STACKED mode always has a
            // selection.
            int selEnd = Utils.bound((int) ((scrollX - mStartX)/mStepSize), 0, mChartData.getPointsCount() - 1);
            mSelected = selEnd;
            if (prevSelected != mSelected) {
                mListener.onSelectionChanged(mSelected);
                return true;
            }
        }
        return false;
    }

    public boolean isInSelectionArea(float scrollX, float diff) {
        if(mMode == LINES) {
            return mSelectionLineX >= 0 && Math.abs(mSelectionLineX - scrollX) < diff;
        } else {
            float start = mStartX + mSelected * mStepSize;
            // Accepts from one step before to two steps after the selected bar's left edge, i.e.
            // the bar and one neighbor each side; start 100 and step 50 accept 50 to 200, ends
            // excluded.
            return mSelected >= 0 && scrollX > (start - mStepSize) && scrollX < (start + 2 * mStepSize);
        }
    }

    public enum Mode {LINES, STACKED};
}
