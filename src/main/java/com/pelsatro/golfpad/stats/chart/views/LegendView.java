/*
 * Draws a chart legend: a title line for the focused data point, then one marker and name per data
 * series, laid out in two columns. onDraw reads the chart data from the shared config, picks the
 * focused point when focusedIndex is in range and adds its formatted value after each series name.
 * Markers are circles when chartType is 1 and rectangles otherwise, colored from the data's
 * colors. onMeasure takes the parent's width and a height of six box sizes plus padding.
 */
package com.pelsatro.golfpad.stats.chart.views;

import chart.ChartComponent;
import chart.ChartParams;
import chart.DataPoint;

import chartdata.ChartData;

import formatting.ValueFormatter;

import text.StringBuilders;

import util.ChartRenderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * Draws the legend of a chart: the focused entry's title and one colored marker per series.
 */
class LegendView extends BaseChartView implements ChartComponent {

    public LegendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ChartParams ch = config;
        if (canvas != null) {
            renderer.canvas = canvas;
        }

        // Draw legend
        ChartRenderer r = renderer;

        // "Cleaning" the canvas
        r.canvas.drawColor(0, PorterDuff.Mode.ADD);

        ChartData chartBuilder = ch.data;

        // If we don't have any datas don't draw the legend
        if (chartBuilder == null)
            return;

        float boxSize = r.boxSize;
        float boxMargin = boxSize / 2.0F;
        DataPoint[] focusedDatas;

        // An out-of-range or negative focusedIndex means no focused point, so no title line or
        // values are drawn.
        if (ch.focusedIndex >= 0 && ch.focusedIndex < ((ArrayList) chartBuilder.points).size()) {
            focusedDatas = (DataPoint[]) ((ArrayList) ch.data.points).get(ch.focusedIndex);
        } else {
            focusedDatas = null;
        }

        // fitRange may narrow the full width; the result sets the text width and where the second
        // column starts.
        int[] legendColUi = {0, (int) ch.width};
        r.fitRange(legendColUi);
        int legendColWidth = legendColUi[1] - legendColUi[0];

        if (focusedDatas != null) {
            String tooltipString = (String) ((ArrayList) ch.data.labels).get(ch.focusedIndex)
                    + " - " + (String) ((ArrayList) ch.data.subLabels).get(ch.focusedIndex);
            // The title line pairs the label and sublabel at the focused index.
            float tooltipY = boxSize / 3.0F + boxMargin;
            r.drawText(tooltipString, 0.0F, tooltipY, legendColWidth, false);
        }

        double lineStep = 1.5 * boxSize;
        // Rows start at 2 box sizes (half a box margin plus a 1.5-box step), so the first column's
        // rows sit at 2, 3.5 and 5 box sizes.
        float y = (float) (boxMargin + lineStep);
        float x = 0.0F;
        int dataSize = ((String[]) chartBuilder.seriesNames).length;

        for (int i = 0; i < dataSize; i++) {
            int color = ((int[]) chartBuilder.colors)[i];
            r.getPaint(3).setColor(color);
            float shapeSize = ch.shapeSize;

            // Type 1 draws a filled inner circle of radius shapeSize inside a ring of twice that
            // radius, both in the series color.
            if (ch.chartType == 1) {
                float outerRadius = shapeSize * 2.0F;
                float centerX = outerRadius + x;
                r.drawCircle(centerX, y, shapeSize, 3);
                color = ((int[]) ch.data.colors)[i];
                r.getPaint(5).setColor(color);
                r.drawCircle(centerX, y, outerRadius, 5);
            } else {
                // Other types draw a square four shape sizes wide centered on the row.
                float halfHeight = shapeSize * 2.0F;
                r.drawRect(x, y - halfHeight
                        , 4.0F * shapeSize + x, halfHeight + y, 3);
            }

            // Draw label
            String label = ((String[]) ch.data.seriesNames)[i];
            // A series with no value at the focused point shows only its name.
            if (focusedDatas != null && focusedDatas[i] != null) {
                label = StringBuilders.of(label, ": ")
                        .append(((ValueFormatter) ch.data.formatter).format(focusedDatas[i].value))
                        .toString();
            }

            // The text starts one box size past the marker area.
            r.drawText(label, shapeSize * 3.0F + x + boxSize, boxSize / 3.0F + y, -1.0F, false);

            // The entries after the third one go to a second column
            if (i == 2) {
                // After the third row x moves to half the column width and y drops back by 3 box
                // sizes, from 5 to 2, so the fourth series tops the second column.
                x = legendColWidth / 2;
                y -= boxSize * 3.0F;
            } else {
                y = (float) (y + lineStep);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Six box sizes hold the title line and three rows, whose centers reach 5 box sizes.
        int h = (int) (renderer.boxSize * 6.0F
                + getPaddingBottom()
                + getPaddingTop());
        setMeasuredDimension(w, h);
    }
}
