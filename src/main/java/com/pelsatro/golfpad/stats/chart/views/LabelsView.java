/*
 * Draws the value labels down a chart's vertical axis and sizes itself to fit them. onDraw spreads
 * labelCount + 1 evenly spaced labels from maxValue at the top to minValue at the bottom, drawing
 * through the shared renderer. onMeasure takes its width from the padding plus the width of the
 * maxValue label and its height from the parent.
 */
package com.pelsatro.golfpad.stats.chart.views;

import chart.ChartParams;

import formatting.ValueFormatter;

import util.ChartRenderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Draws the value labels of a chart's vertical axis.
 */
class LabelsView extends BaseChartView {

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ChartParams ch = config;
        if (canvas != null) {
            // The renderer keeps the last canvas, so a null canvas redraws onto the previous one.
            renderer.canvas = canvas;
        }

        // Draw labels
        ChartRenderer r = renderer;
        ChartParams params = ch;
        // Labels are skipped when there is no formatter or the range is inverted.
        if (params.valueFormatter != null && !(params.maxValue < params.minValue)) {
            int i;
            // For height 400, labelCount 4 and range 0 to 100, labels 100, 75, 50, 25 and 0 sit
            // 100 pixels apart.
            float vStepSize = params.height / params.labelCount;
            float vStepValue = (params.maxValue - params.minValue) / params.labelCount;
            for (i = 0; i <= params.labelCount; i++) {
                String s = params.valueFormatter.format(params.maxValue - i * vStepValue);
                // Each label is offset down by a quarter box size so its text sits on its step
                // line.
                r.drawText(s, 0.0F, r.boxSize / 4.0F + i * vStepSize, -1.0F, false);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width of the label for the maximum value
        Paint boxPaint = renderer.getPaint(1);
        int w = getPaddingLeft();
        ChartParams chartParams = config;
        ValueFormatter valueFormat = chartParams.valueFormatter;
        // The maxValue label is used as the width measure; with no formatter it is empty and only
        // padding counts.
        String longestLabel = valueFormat != null ? valueFormat.format(chartParams.maxValue) : "";
        w += (int) boxPaint.measureText(longestLabel);

        // Right padding
        w += getPaddingRight();
        setMeasuredDimension(w, MeasureSpec.getSize(heightMeasureSpec));
    }
}
