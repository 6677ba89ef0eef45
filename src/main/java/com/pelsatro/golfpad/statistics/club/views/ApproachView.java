/*
 * Draws a green image with its shadow beneath it and plots approach shots on the green as coloured
 * dots. onLayout derives the target size, ring radius, dispersion scale and every bitmap rectangle
 * from the view width; onDraw and drawDots read these fields, so a layout pass must happen before
 * the first draw. setData stores the data and forces a redraw. In round mode the shots of the two
 * distributions are drawn in blue and red. Otherwise 25 blue and 5 red random sample shots are
 * drawn, then covered by a translucent gray layer with a bar bitmap centred on top.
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

import com.pelsatro.golfpad.stats.club.ApproachDistribution;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ApproachView extends View {

    public boolean roundMode;
    public ApproachDistribution currentRound;
    public ApproachDistribution overallRound;
    public List<ApproachDistribution.Shot> currentShots;
    public List<ApproachDistribution.Shot> overallShots;

    public TextPaint labelPaint;
    public Paint redPaint;
    public Paint bluePaint;
    public Paint dotPaint;
    public float textSize;
    public float dotRadius;

    public Bitmap approachBitmap;
    public Bitmap shadowBitmap;
    public RectF approachDst;
    public Rect approachSrc;
    public RectF shadowDst;
    public Rect shadowSrc;

    public RectF premiumBarRect;
    public Rect premiumBarSrc;
    public Bitmap premiumBarBitmap;

    /**
     * Pixels per unit of shot distance, set in onLayout to 0.46 × targetSize / 2.
     */
    public float dispersionScale;

    /**
     * These geometry fields stay at 0 until onLayout runs.
     */
    public float leftLabelWidth;
    public float rightLabelWidth;
    public float targetSize;
    public float topOffset;
    public float ringRadius;

    public ApproachView(Context context) {
        super(context);
        init();
    }

    public ApproachView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ApproachView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, metrics);
        // COMPLEX_UNIT_PX returns the value unchanged, so the dot outline is one physical pixel
        // wide, while the fill paints get 1 dp.
        float redStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1, metrics);
        float redBigStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(redStroke);
        dotPaint.setColor(Color.GRAY);
        dotPaint.setFilterBitmap(true);
        dotPaint.setDither(true);

        redPaint = new Paint();
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setStrokeWidth(redBigStroke);
        redPaint.setColor(getResources().getColor(R.color.stat_red));

        bluePaint = new Paint();
        bluePaint.setStyle(Paint.Style.FILL);
        bluePaint.setStrokeWidth(redBigStroke);
        bluePaint.setColor(getResources().getColor(R.color.stat_blue));

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(Color.GRAY);

        approachBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.green_approach_stat);
        shadowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.green_field_shadow);
        premiumBarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.premium_bar);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        int width = getWidth();

        // The same gray outline paint is reused as the bitmap paint for every image drawn here.
        canvas.drawBitmap(approachBitmap, approachSrc, approachDst, dotPaint);
        canvas.drawBitmap(shadowBitmap, shadowSrc, shadowDst, dotPaint);

        // Round mode draws real data, and a null distribution is skipped; the non-round branch
        // below does not check its lists, which setData fills.
        if (roundMode) {
            if (currentRound != null)
                drawDots(currentRound.getValue().getShots(), canvas, bluePaint);
            if (overallRound != null)
                drawDots(overallRound.getValue().getShots(), canvas, redPaint);
        } else {
            drawDots(currentShots, canvas, bluePaint);
            drawDots(overallShots, canvas, redPaint);

            // redPaint is recoloured to draw the overlay and set back to stat red afterwards, so
            // later red dots keep their colour.
            redPaint.setStyle(Paint.Style.FILL);
            redPaint.setColor(getResources().getColor(R.color.trans_gray));
            canvas.drawRect(0, 0, width, height, redPaint);
            redPaint.setColor(getResources().getColor(R.color.stat_red));
            canvas.drawBitmap(premiumBarBitmap, premiumBarSrc, premiumBarRect, dotPaint);
        }
    }

    /**
     * Reserves room for a three-digit label on each side. Example: width 1000 with labels of 50
     * each gives targetSize 0.5839844 × 900 ≈ 525.6, ringRadius ≈ 128.3 and dispersionScale ≈
     * 120.9.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int height = getHeight();
        int width = getWidth();

        topOffset = getPaddingTop() + textSize;
        leftLabelWidth = labelPaint.measureText("999") + getPaddingLeft();
        rightLabelWidth = labelPaint.measureText("999") + getPaddingRight();
        targetSize = 0.5839844f * (width - rightLabelWidth - leftLabelWidth);
        ringRadius = 0.24414715f * targetSize;
        dispersionScale = 0.46f * targetSize / 2;

        // The green is stretched to the full width between the labels but is only targetSize tall,
        // and the shadow follows directly below it at its native pixel height.
        approachDst = new RectF(leftLabelWidth, topOffset, width - rightLabelWidth, topOffset + targetSize);
        approachSrc = new Rect(0, 0, approachBitmap.getWidth(), approachBitmap.getHeight());
        shadowDst = new RectF(leftLabelWidth, topOffset + targetSize, width - rightLabelWidth, shadowBitmap.getHeight() + (topOffset + targetSize));
        shadowSrc = new Rect(0, 0, shadowBitmap.getWidth(), shadowBitmap.getHeight());

        // Centres the bar at its native size; the integer halving can truncate by half a pixel.
        premiumBarRect = new RectF((width - premiumBarBitmap.getWidth()) / 2,
                (height - premiumBarBitmap.getHeight()) / 2,
                (width + premiumBarBitmap.getWidth()) / 2,
                (height + premiumBarBitmap.getHeight()) / 2);
        premiumBarSrc = new Rect(0, 0, premiumBarBitmap.getWidth(), premiumBarBitmap.getHeight());
    }

    public void setData(ApproachDistribution currentRound, ApproachDistribution overallRound, boolean roundMode) {
        this.currentRound = currentRound;
        this.overallRound = overallRound;
        this.roundMode = roundMode;

        // Sample shots are regenerated on every non-round call, so the dots move each time data is
        // set; in round mode the old lists are kept but not drawn.
        if (!roundMode) {
            this.currentShots = randomShots(25);
            this.overallShots = randomShots(5);
        }

        invalidate();
    }

    /**
     * Centre is at half the target width and 0.43 of its height. Angles are bearing + 90°, and
     * screen y grows downward, so bearing 0 puts a dot straight below the centre. Example:
     * distance 1 and bearing 0 give ty ≈ 1.2 × 120.9 + 226.0 ≈ 371.1, so bounds ≈ 128.3 − 90.6 ≈
     * 37.7, and the dot is clamped at least 37.7 px inside either label edge.
     */
    public final void drawDots(List<ApproachDistribution.Shot> shots, Canvas canvas, Paint paint) {
        int width = getWidth();

        float targetScreenSize = width - leftLabelWidth - rightLabelWidth;
        double centerX = targetScreenSize / 2;
        double centerY = targetSize * 0.43;

        for (ApproachDistribution.Shot shot : shots) {
            double angle = Math.toRadians(shot.getBearing() + 90.0);

            // Horizontal spread is scaled by 0.9 and vertical spread by 1.2, which stretches the
            // pattern into an upright oval.
            double tx = Math.cos(angle) * (shot.getDistanceToGreen() * (double) 0.9f * dispersionScale);
            double itx = tx + centerX + leftLabelWidth;
            float ty = (float) (Math.sin(angle) * (shot.getDistanceToGreen() * (double) 1.2f * dispersionScale) + centerY);

            // keep the dot inside the green, which narrows towards its top
            float bounds = ringRadius - ty * 0.24414715f;
            float cx = (float) itx;
            cx = Math.max(cx, leftLabelWidth + bounds);
            cx = Math.min(cx, width - rightLabelWidth - bounds);
            // ty is measured from the top of the green, so topOffset is added before clamping to
            // the green's vertical span.
            float cy = Math.max(ty + topOffset, topOffset);
            cy = Math.min(cy, topOffset + targetSize);
            // Draws the gray outline first, then the coloured fill over it at the same radius.
            canvas.drawCircle(cx, cy, dotRadius, dotPaint);
            canvas.drawCircle(cx, cy, dotRadius, paint);
        }
    }

    // sample shots drawn under the premium overlay
    public final List<ApproachDistribution.Shot> randomShots(final int count) {
        final List<ApproachDistribution.Shot> shots = new ArrayList<ApproachDistribution.Shot>();
        for (int i=0; i< count; i++) {
            // The first argument is a random integer divided by 50 (for example 75 gives 1.5), and
            // the second is a random integer from 0 to 360.
            shots.add(new ApproachDistribution.Shot((0f + Utils.randInt(0, 100)) / 50, Utils.randInt(0, 360)));
        }
        return shots;
    }
}
