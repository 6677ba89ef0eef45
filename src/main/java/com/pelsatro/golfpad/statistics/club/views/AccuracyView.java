/*
 * Draws a tilted fairway picture with five distance marks, a dot for every shot of two
 * distributions and miss/hit percentages below it. The constructors call initPaints, which sets up
 * paints, decodes the bitmaps and makes random demo shots. onLayout derives margins, field size
 * and bitmap rectangles from the view size and the bitmaps, and onDraw and drawShots depend on
 * those values. setStats sets the distance range from both distributions and redraws. When the
 * flag passed to setStats is false, the demo shots are drawn under a gray overlay with a premium
 * image in the middle.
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

import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.stats.club.AccuracyDistribution;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AccuracyView extends View {

    public float distanceStart;
    public float distanceEnd;

    /**
     * Both edges are still 0 when this initializer runs, so the range starts at 0 and changes only
     * in setStats.
     */
    public float distanceRange = distanceEnd - distanceStart;
    /**
     * Field size, tilt and shadow height are computed in onLayout from the view width and the
     * shadow bitmap.
     */
    public float fieldWidth;
    public float fieldHeight;
    public float perspectiveInset;
    public float shadowHeight;

    public float textSize;
    public float padding;
    public float dotRadius;

    /**
     * Computed in onLayout: side margins leave room for three-digit labels, and the top margin
     * leaves room for one line of text.
     */
    public float leftMargin;
    public float rightMargin;
    public float topMargin;

    public AccuracyDistribution allStats;
    public AccuracyDistribution currentStats;
    public boolean showTapToOpen;

    /**
     * Created once in initPaints, so the demo dots keep their positions for the life of the view.
     */
    public List<AccuracyDistribution.Shot> presetAllShots;
    public List<AccuracyDistribution.Shot> presetCurrentShots;

    public Paint paintFairway;
    public Paint paintShots;
    public Paint paintShotsAll;

    public TextPaint textPaint;

    public Bitmap fairwayBitmap;
    public RectF fairwayDstRect;
    public Rect fairwaySrcRect;

    public Bitmap shadeBitmap;
    public RectF shadeDstRect;
    public Rect shadeSrcRect;

    public Bitmap premiumBitmap;
    public RectF premiumDstRect;
    public Rect premiumSrcRect;


    public AccuracyView(Context context) {
        super(context);
        initPaints();
    }

    public AccuracyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AccuracyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Both distributions are dereferenced here, so neither may be null, even though onDraw checks
     * for null. The range covers both. Example: all 100–200 and current 120–250 give start 100,
     * end 250, range 150.
     */
    public void setStats(AccuracyDistribution all, AccuracyDistribution current, boolean showStats) {

        allStats = all;
        currentStats = current;
        showTapToOpen = showStats;

        distanceStart = Math.min(all.getValue().getLowEdge(), current.getValue().getLowEdge());
        distanceEnd = Math.max(all.getValue().getUpperEdge(), current.getValue().getUpperEdge());
        distanceRange = distanceEnd - distanceStart;

        Log.i("DistanceAccuracyView", "updateStats start=" + distanceStart + " end=" + distanceEnd);

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int ch = getHeight();
        int cw = getWidth();

        canvas.drawBitmap(fairwayBitmap, fairwaySrcRect, fairwayDstRect, paintFairway);
        canvas.drawBitmap(shadeBitmap, shadeSrcRect, shadeDstRect, paintFairway);

        // Five marks: the bottom (i=0) and top (i=4) only get labels, while the three inner ones
        // also get a line across the field. With start 100 and range 150, the labels read 100,
        // 137, 175, 212 and 250, because the int cast truncates.
        for (int i = 0; i <= 4; i++) {

            float val = fieldHeight;
            // Equals fieldHeight·(1 − i/4), so values go from the bottom edge up to 0 at the top.
            float valInPx = fieldHeight - (val * i / 4);
            // horizontal inset of the tilted field at this height
            float x = perspectiveInset - 0.24414715f * valInPx;

            if ((i > 0) && (i < 4)) {
                canvas.drawLine(leftMargin + x, topMargin + valInPx, cw - rightMargin - x, topMargin + valInPx, paintFairway);
            }

            String text = "" + (int) (i * distanceRange / 4 + distanceStart);
            // Labels sit 10 px right of the field's edge, at the same inset as the line, and are
            // shifted down half a text size to center them on it.
            canvas.drawText(text, cw - rightMargin - x + 10, (textSize / 2) + valInPx + topMargin, textPaint);
        }


        if (showTapToOpen) {
            if (allStats != null) {
                drawShots(allStats.getValue().getShots(), canvas, paintShotsAll);
            }

            if (currentStats != null) {
                drawShots(currentStats.getValue().getShots(), canvas, paintShots);
            }

            // The counters add up both distributions, so the percentages describe all drawn shots
            // together.
            int shotsTotal = 0;
            int futureFairway = 0;
            int futureLeft = 0;
            int futureRight = 0;
            int futureShort = 0;
            int futureLong = 0;

            if (allStats != null) {
                shotsTotal = allStats.getValue().getShots().size();
                Log.d("DistanceAccuracyView", "shotsTotal=" + shotsTotal);
                AccuracyDistribution.FwCounters allSummary = allStats.getValue().getFwCounters();

                futureFairway = allSummary.getHit();
                futureLeft = allSummary.getLeft();
                futureRight = allSummary.getRight();
                futureShort = allSummary.getShort();
                futureLong = allSummary.getLong();
            }
            if (currentStats != null) {
                shotsTotal += currentStats.getValue().getShots().size();
                Log.d("DistanceAccuracyView", "shotsTotal=" + shotsTotal);
                AccuracyDistribution.FwCounters currentSummary = currentStats.getValue().getFwCounters();

                futureFairway += currentSummary.getHit();
                futureLeft += currentSummary.getLeft();
                futureRight += currentSummary.getRight();
                futureShort += currentSummary.getShort();
                futureLong += currentSummary.getLong();
            }


            // Percent per shot; zero shots leave every figure at 0%. Example: 3 hits out of 8
            // shots gives 12.5·3 = 37.5, which rounds to 38.
            float percent = 0;
            if (shotsTotal != 0) {
                percent = 100f / shotsTotal;
            }

            int fairwayHitPercent = Math.round(futureFairway * percent);
            int missLeftPercent = Math.round(futureLeft * percent);
            int missRightPercent = Math.round(futureRight * percent);
            int shortPercent = Math.round(futureShort * percent);
            int longPercent = Math.round(futureLong * percent);

            int cw1 = getWidth();

            // Labels start one text line below the shadow under the field.
            float labelsTop = topMargin + fieldHeight + shadowHeight + textSize;

            String missRightLabel = String.format("Miss right: %d%%", missRightPercent);
            float missRightLabelWidth = textPaint.measureText(missRightLabel);

            float missLeftX = leftMargin;
            // Right-aligns the "Miss right" label against the right padding.
            float missRightX = cw1 - missRightLabelWidth - getPaddingRight();

            canvas.drawText(String.format("Miss left: %d%%", missLeftPercent), missLeftX, labelsTop, textPaint);
            canvas.drawText(missRightLabel, missRightX, labelsTop, textPaint);

            String fairwayLabel = String.format("Fairways hit: %d%%", fairwayHitPercent);
            String longLabel = String.format("Long: %d%%", longPercent);
            String shortLabel = String.format("Short: %d%%", shortPercent);

            float fairwayLabelWidth = textPaint.measureText(fairwayLabel);
            // The three center labels share one x, centered on the fairway label's width minus a
            // text size, and are stacked one text line apart.
            float labelX = (cw1 - fairwayLabelWidth - textSize) / 2;

            canvas.drawText(fairwayLabel, labelX, labelsTop, textPaint);
            canvas.drawText(longLabel, labelX, labelsTop + textSize, textPaint);
            canvas.drawText(shortLabel, labelX, labelsTop + textSize + textSize, textPaint);
        } else {
            drawShots(this.presetAllShots, canvas, paintShotsAll);
            drawShots(this.presetCurrentShots, canvas, paintShots);

            // Demo mode reuses paintShots for the full-view gray overlay.
            paintShots.setStyle(Paint.Style.FILL);
            paintShots.setColor(getResources().getColor(R.color.trans_gray));
            canvas.drawRect(0, 0, cw, ch, paintShots);

            canvas.drawBitmap(premiumBitmap, premiumSrcRect, premiumDstRect, paintFairway);
            // Resets the color because paintShots is also the current-shot paint on the next draw.
            paintShots.setColor(getResources().getColor(R.color.stat_red));
        }
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int ch = getHeight();
        int cw = getWidth();

        // The width of "999" reserves room for three-digit distance labels on both sides.
        float textWidthLeft = textPaint.measureText("999");
        float textWidthRight = textPaint.measureText("999");

        leftMargin = getPaddingLeft() + textWidthLeft + padding;
        rightMargin = getPaddingRight() + textWidthRight + padding;
        topMargin = getPaddingTop() + textSize + padding;

        fieldWidth = cw - rightMargin - leftMargin;


        // proportions of the field image and its perspective tilt
        fieldHeight = fieldWidth * 0.5839844f;
        // Horizontal inset at the top edge. With fieldWidth 600, fieldHeight ≈ 350.4 and the inset
        // ≈ 85.5; at the bottom edge the inset is 0.
        perspectiveInset = fieldHeight * 0.24414715f;

        fairwayDstRect = new RectF(leftMargin, topMargin, cw - rightMargin, topMargin + fieldHeight);
        // The bitmaps must already be decoded, which initPaints does in every constructor.
        fairwaySrcRect = new Rect(0, 0, fairwayBitmap.getWidth(), fairwayBitmap.getHeight());

        // The shadow is drawn at the bitmap's own pixel height, stretched only horizontally.
        shadowHeight = shadeBitmap.getHeight();

        shadeDstRect = new RectF(leftMargin, topMargin + fieldHeight, cw - rightMargin, topMargin + fieldHeight + shadowHeight);
        shadeSrcRect = new Rect(0, 0, shadeBitmap.getWidth(), (int) shadowHeight);

        // Centers the premium image in the view at its natural size; int division may drop half a
        // pixel.
        premiumDstRect = new RectF((cw - premiumBitmap.getWidth()) / 2, (ch - premiumBitmap.getHeight()) / 2, (cw + premiumBitmap.getWidth()) / 2, (ch + premiumBitmap.getHeight()) / 2);
        premiumSrcRect = new Rect(0, 0, premiumBitmap.getWidth(), premiumBitmap.getHeight());
    }

    /**
     * Run by every constructor. Sizes come from display density: 13 dp text, and 2 dp padding and
     * dot radius.
     */
    public final void initPaints() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, metrics);
        // A unit of PX converts to exactly 1 pixel, so the field lines stay hairline-thin at every
        // density.
        float borderWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1, metrics);
        float distanceLabelPaddingH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);

        paintFairway = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintFairway.setStyle(Paint.Style.STROKE);
        paintFairway.setStrokeWidth(borderWidthPx);
        paintFairway.setColor(Color.GRAY);
        paintFairway.setFilterBitmap(true);
        paintFairway.setDither(true);

        paintShots = new Paint();
        paintShots.setStyle(Paint.Style.FILL);
        paintShots.setStrokeWidth(distanceLabelPaddingH);
        paintShots.setColor(getResources().getColor(R.color.stat_red));

        paintShotsAll = new Paint();
        paintShotsAll.setStyle(Paint.Style.FILL);
        paintShotsAll.setStrokeWidth(distanceLabelPaddingH);
        paintShotsAll.setColor(getResources().getColor(R.color.stat_blue));

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.GRAY);

        fairwayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.green_field);
        shadeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.green_field_shadow);
        premiumBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.premium_bar);

        presetAllShots = generateDemoShots(25);
        presetCurrentShots = generateDemoShots(5);
    }

    /**
     * Maps each shot into the tilted field. Distance is clamped to the range, so distanceEnd lands
     * at the top (y 0), the center at fieldHeight/2 and distanceStart at the bottom. The offset is
     * clamped to ±30, with 60 units spanning the field width; a positive offset moves the dot
     * left. The tilt correction is then added in the offset's sign, and an offset of 0 stays at
     * the field's center.
     */
    public final void drawShots(List<AccuracyDistribution.Shot> shots, Canvas canvas, Paint paintShots1) {
        float scale = fieldHeight / distanceRange;
        float hScale = fieldWidth / 60f;
        for (AccuracyDistribution.Shot shot : shots) {
            float offset = Math.max(Math.min(shot.getCenterDistance(), 30f), -30f);
            float distance = Math.max(Math.min(shot.getDistance(), distanceEnd), distanceStart);
            float center = (distanceStart + distanceEnd) / 2;
            float yInPx = fieldHeight - ((distance - center) * scale + fieldHeight / 2);
            float xKorrection = perspectiveInset - 0.24414715f * yInPx;
            float xInPx = fieldWidth / 2 + leftMargin - offset * hScale + xKorrection * Math.signum(offset);

            // Each dot is filled in its own color, then outlined in gray with the fairway paint.
            canvas.drawCircle(xInPx, yInPx + topMargin, dotRadius, paintShots1);
            canvas.drawCircle(xInPx, yInPx + topMargin, dotRadius, paintFairway);
        }
    }


    /**
     * Random values from Utils.randInt, made only for the demo drawing, so they differ on each
     * view instance.
     */
    public final List<AccuracyDistribution.Shot> generateDemoShots(int amount) {
        List<AccuracyDistribution.Shot> shots = new ArrayList<>();
        for (int i = 0; i < amount; i++) {
            shots.add(new AccuracyDistribution.Shot(

                    Utils.randInt(50, 350), Utils.randInt(-30, 30)));
        }
        return shots;
    }

}
