/*
 * Draws a ring gauge behind a text label from a RingData value. The constructor sets ArcPainter
 * paint slot 2 to fill and slots 3 and 5 to round-capped strokes. onDraw paints a filled track
 * circle and an outline, then a background arc chosen by the ring's kind with a value arc centred
 * inside it, and lets the superclass draw the label on top. setRing stores the data, sets the
 * label and requests a redraw.
 */
package com.pelsatro.golfpad.history;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.a0_2;

import com.pelsatro.golfpad.R;

import enums.EnumIndex;

import common.ArcPainter;

import base.BaseActivity2;
import theme.Res2;
import theme.ColorPalette;

public class CircleView extends a0_2 {
    public ArcPainter arcPainter;
    public int radius;
    public HistoryRings.RingData ring;
    public int strokeWidth;

    public CircleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.arcPainter = new ArcPainter(this, 10);
        ArcPainter arcPainter = this.arcPainter;
        arcPainter.insetY = arcPainter.insetX = 10;
        int dimension = (int) getResources().getDimension(R.dimen.circle_size);
        // The context must be a BaseActivity2, or this cast throws ClassCastException.
        this.strokeWidth = ((BaseActivity2) context).dpToPx(5);
        // Keeps the ring 10 px inside circle_size: a 100 px dimension gives radius 40 and a drawn
        // size of 80.
        this.radius = (dimension / 2) - 10;
        this.arcPainter.paint(2).setStyle(Paint.Style.FILL);
        int[] iArr = {3, 5};
        // Slot 3 gets a third of the stroke width and slot 5 gets the full width.
        float[] fArr = new float[]{(float) (this.strokeWidth / 3), (float) this.strokeWidth};
        for (int i = 0; i < 2; i++) {
            Paint paint = this.arcPainter.paint(iArr[i]);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(fArr[i]);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float size;
        float fraction;
        if (this.ring != null) {
            this.arcPainter.canvas = canvas;
            size = (float) this.radius;
            // Only the magnitude counts, capped at 1: -0.3 gives 0.3 and 1.5 gives 1.0.
            fraction = Math.abs(this.ring.value) > 1.0f ? 1.0f : Math.abs(this.ring.value);
            size = size * 2.0f;
            ArcPainter arcPainter = this.arcPainter;
            ColorPalette palette = Res2.palette;
            arcPainter.setColor(palette.colorFor(palette.track), 2);
            arcPainter.drawArc(size, size, 0.0f, 360.0f, 2);
            arcPainter.setColor(Res2.palette.outlineColor(), 3);
            arcPainter.drawArc(size, size, 0.0f, 360.0f, 3);
            this.arcPainter.setColor(Res2.palette.outlineColor(), 5);
            float sweep = 0.0f;
            float start = 0.0f;
            // Background arc for the ring's kind, then the value arc centred within it
            switch (EnumIndex.ordinalOf(this.ring.kind)) {
                case 1:
                    this.arcPainter.drawArc(size, size, 180.0f, 180.0f, 5);
                    // With fraction 0.5 the arc is 90, and start rounds to 45 and becomes 225, so
                    // the value arc spans 225 to 315, in the middle of the 180 to 360 background.
                    float arc = 180.0f * fraction;
                    start = (float) Math.round((180.0f - arc) / 2.0f);
                    sweep = (float) Math.round(arc);
                    start += 180.0f;
                    break;
                case 2:
                    this.arcPainter.drawArc(size, size, 0.0f, 180.0f, 5);
                    sweep = 180.0f * fraction;
                    // With fraction 0.5 the value arc starts at 45 and sweeps 90, centred in the 0
                    // to 180 background.
                    start = (float) Math.round((180.0f - sweep) / 2.0f);
                    sweep = (float) Math.round(sweep);
                    break;
                case 3:
                    this.arcPainter.drawArc(size, size, 0.0f, 360.0f, 5);
                    sweep = 360.0f * fraction;
                    // With fraction 0.25 the sweep is 90 and start is 270 plus 135, giving 405.
                    start = 270.0f + ((float) Math.round((360.0f - sweep) / 2.0f));
                    sweep = (float) Math.round(sweep);
                    break;
                // Other kinds draw no background arc and leave start and sweep at 0.
                default:
                    break;
            }
            this.arcPainter.setColor(this.ring.color, 5);
            this.arcPainter.drawArc(size, size, start, sweep, 5);
        }
        // Called last so the label text draws over the rings.
        super.onDraw(canvas);
    }

    public void setRing(HistoryRings.RingData ringData) {
        // A null argument is ignored, keeping the current ring and label.
        if (ringData != null) {
            this.ring = ringData;
            setText(ringData.label);
            invalidate();
        }
    }
}
