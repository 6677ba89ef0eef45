/*
 * Draws a fairway-accuracy chart: a background bitmap over a chart area whose usable width narrows
 * toward the top, a strip bitmap under it, five distance labels and one dot per shot. onLayout
 * computes the offsets, chart size and bitmap rectangles that onDraw and drawPoints read, so
 * layout must happen before drawing. Callers set showStats, the two AccuracySeries and the
 * valueMin..valueMax distance range through the public fields. With showStats set, it plots both
 * series and their summed percentages. Otherwise it draws fixed sample dots, covered by a
 * full-view rectangle and a centred ball image.
 */
package com.pelsatro.golfpad.stats.club.views;

import geometry.ChartPoint;

import statsdata.AccuracyCounts;
import statsdata.AccuracyPoint;
import statsdata.AccuracySeries;
import statsdata.AccuracyStats;

import base.BaseActivity;

import mathutils.MathUtils;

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

import java.util.ArrayList;

import stats.AxisLabel;
import stats.StatsHelper;

public class AccuracyView
        extends View
{
	/**
	 * Chart height is this fraction of chart width; for example, a 600 px wide chart is about
	 * 350.4 px tall.
	 */
	private static final float LEFT_BAR_RATIO_HEIGHT_TO_WIDTH  = 0.58398438F;
	/**
	 * Horizontal inset per pixel of height: the left and right edges move inward by this much for
	 * each pixel above the chart bottom. A 350.4 px tall chart is therefore inset about 85.5 px at
	 * the top and 0 at the bottom.
	 */
	private static final float FLANK_PERSPECTIVITY_COEFFICIENT = 0.24414715F;

	public final Bitmap                   ballBitmap;
	public final Bitmap                   leftBarBitmap;
	public final Bitmap                   rightBarBitmap;
	public final float                    dotRadius;
	public final Paint                    strokePaint;
	public final Paint                    primaryPaint;
	public final Paint                    secondaryPaint;
	public final TextPaint                textPaint;
	public final float                    textSize;
	public final float                    margin;
	/**
	 * Sample dots, 5 and 25 of them, are generated once in the constructor and drawn only when
	 * showStats is false.
	 */
	public final ArrayList<AccuracyPoint> pointsSmall;
	public final ArrayList<AccuracyPoint> pointsLarge;
	/**
	 * offsetX and offsetY are the top-left corner of the chart area, set in onLayout; every chart
	 * coordinate is drawn relative to it.
	 */
	public       float                    offsetX;
	public       float                    offsetY;
	public       RectF                    rightBarDst;
	public       Rect                     rightBarSrc;
	public       RectF                    ballDst;
	public       Rect                     ballSrc;
	public       RectF                    leftBarDst;
	public       Rect                     leftBarSrc;
	public       float                    chartWidth;
	public       float                    chartHeight;
	public       float                    rightBarHeight;
	public       float                    rightMargin;

	public boolean        showStats;
	public AccuracySeries primarySeries;
	public AccuracySeries secondarySeries;

	/**
	 * The distance range is mapped onto the chart height, and drawPoints clamps distances outside
	 * it to the nearest edge.
	 */
	public float valueMin;
	public float valueMax;

	public AccuracyView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Text is sized in dp here, so it does not follow the user's font scale.
		this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13.0F, metrics);
		// Outline strokes are exactly one physical pixel wide at any density.
		float lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1.0F, metrics);
		float primaryPaintWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, metrics);
		this.margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, metrics);
		this.dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, metrics);

		this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.strokePaint.setStrokeWidth(lineWidth);
		this.strokePaint.setColor(Color.GRAY);
		this.strokePaint.setFilterBitmap(true);
		this.strokePaint.setDither(true);

		this.primaryPaint = new Paint();
		this.primaryPaint.setStyle(Paint.Style.FILL);
		this.primaryPaint.setStrokeWidth(primaryPaintWidth);
		this.primaryPaint.setColor(getResources().getColor(2131100526));
		this.secondaryPaint = new Paint();
		this.secondaryPaint.setStyle(Paint.Style.FILL);
		this.secondaryPaint.setStrokeWidth(primaryPaintWidth);
		this.secondaryPaint.setColor(getResources().getColor(2131100522));

		this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		this.textPaint.setTextSize(this.textSize);
		this.textPaint.setColor(Color.GRAY);

		this.leftBarBitmap = BitmapFactory.decodeResource(getResources(), 2131231046);
		this.rightBarBitmap = BitmapFactory.decodeResource(getResources(), 2131231047);
		this.ballBitmap = BitmapFactory.decodeResource(getResources(), 2131231615);

		// The host context must be a BaseActivity, because getStatsHelper casts it.
		getStatsHelper().getClass();
		this.pointsLarge = StatsHelper.sampleAccuracyPoints(25);

		getStatsHelper().getClass();
		this.pointsSmall = StatsHelper.sampleAccuracyPoints(5);
	}

	/**
	 * Returns the stats helper of the hosting activity.
	 */
	private StatsHelper getStatsHelper()
	{
		Context context = this.getContext();
		// The cast fails unless the view is inflated in a BaseActivity context.
		BaseActivity activity = (BaseActivity) context;

		return activity.getStatsHelper();
	}

	/**
	 * Draws multitude of spots as little circles in specified color.
	 */
	public final void drawPoints(ArrayList<AccuracyPoint> input, Canvas canvas, Paint paint)
	{
		StatsHelper pointGeneratorE = getStatsHelper();
		float pointsAreaW = this.chartWidth;
		float pointsAreaH = this.chartHeight;
		float valueMin = this.valueMin;
		float valueMax = this.valueMax;

		pointGeneratorE.getClass();

		// varM is the edge inset at the top of the chart; at height y the inset is varM - y ×
		// coefficient.
		float varM = pointsAreaH * FLANK_PERSPECTIVITY_COEFFICIENT;
		float pixelsPerValue = pointsAreaH / (valueMax - valueMin);
		// The clamped deviation range of -30..30 is spread over the full chart width, so each unit
		// is W/60 pixels.
		float pixelsPerDegree = pointsAreaW / 60.0F;
		ArrayList<ChartPoint> output = new ArrayList<>(input.size());
		for (AccuracyPoint point : input)
		{
			// Distance maps to height, deviation to a sideways shift narrowed by the chart's perspective
			float dataPointValue = MathUtils.clamp(point.deviation, -30.0F, 30.0F);
			// valueMin maps to the bottom (y = H) and valueMax to the top (y = 0). For example,
			// with H 350.4 and a range of 100..300, a distance of 200 gives y 175.2, mid-height.
			float pixF = pointsAreaH - ((MathUtils.clamp(point.distance, valueMin, valueMax) - (valueMax + valueMin) / 2.0F) * pixelsPerValue + pointsAreaH / 2.0F);
			// A deviation of 0 sits on the centre line, +30 lands on the left edge inset at that
			// height, and -30 on the right edge. For example, with W 600 at y 175.2, +30 gives x ≈
			// 42.8 and -30 gives x ≈ 557.2.
			float pixX = Math.signum(dataPointValue) * (varM - pixF * FLANK_PERSPECTIVITY_COEFFICIENT)
					+ (pointsAreaW / 2.0F + 0.0F - pixelsPerDegree * dataPointValue);

			ChartPoint realPoint = new ChartPoint(pixX, pixF);
			output.add(realPoint);
		}

		// Each dot is filled in the series paint and then outlined at the same radius with the
		// grey stroke paint.
		for (ChartPoint point : output)
		{
			float offsetXX = point.x + offsetX;
			float offsetYY = point.y + offsetY;
			canvas.drawCircle(offsetXX, offsetYY, this.dotRadius, paint);
			canvas.drawCircle(offsetXX, offsetYY, this.dotRadius, this.strokePaint);
		}
	}

	@Override
	public final void onDraw(Canvas cc)
	{
		super.onDraw(cc);
		int viewHeight = getHeight();
		int viewWidth = getWidth();

		// Both bitmaps are stretched into the rectangles from onLayout: the background over the
		// chart area and the strip directly below it.
		cc.drawBitmap(this.leftBarBitmap, this.leftBarSrc, this.leftBarDst, this.strokePaint);
		cc.drawBitmap(this.rightBarBitmap, this.rightBarSrc, this.rightBarDst, this.strokePaint);

		StatsHelper statsHelper = getStatsHelper();
		float pointsAreaWidth = this.chartWidth;
		float pointsAreaHeight = this.chartHeight;
		float valueMin = this.valueMin;
		float valueMax = this.valueMax;

		statsHelper.getClass();

		float dotXBecauseOutflankingFactor = pointsAreaHeight * FLANK_PERSPECTIVITY_COEFFICIENT;

		ArrayList<AxisLabel> lABArrayList = new ArrayList<>(5);

		// Five labels run from the bottom (i = 0, valueMin) to the top (i = 4, valueMax), and each
		// gets the left and right edge points at its height.
		for (int vLI = 0; vLI <= 4; ++vLI)
		{
			float hPP = (float) vLI;
			float b = hPP * pointsAreaHeight / 4.0F;

			float ballY = pointsAreaHeight - b;
			float ballX = dotXBecauseOutflankingFactor - ballY * FLANK_PERSPECTIVITY_COEFFICIENT;
			ChartPoint vLLB = new ChartPoint(ballX, ballY);
			ballX = pointsAreaWidth - ballX;
			ChartPoint vLRB = new ChartPoint(ballX, ballY);

			// Each value is valueMin plus quarter steps of the range, truncated to int; a range of
			// 100..300 gives 100, 150, 200, 250 and 300.
			float cabCC = (valueMax - valueMin) * hPP / 4.0F;

			String vL = "" + (int) (cabCC + valueMin);
			AxisLabel vLLVBox = new AxisLabel(vLLB, vLRB, vL);
			lABArrayList.add(vLLVBox);
		}

		for (int sc = 0; sc < lABArrayList.size(); ++sc)
		{
			AxisLabel lab = lABArrayList.get(sc);
			ChartPoint xX = lab.left;
			ChartPoint yY = lab.right;
			// Only the three inner labels get a horizontal line; no line is drawn for the bottom
			// and top labels.
			if (sc > 0 && sc < lABArrayList.size() - 1)
			{
				cc.drawLine(xX.x + offsetX, xX.y + offsetY, offsetX + yY.x,
						offsetY + yY.y, this.strokePaint);
			}

			float offsetXX = offsetX;

			// Label text starts 10 px right of the right edge point and sits half a text size
			// above it, inside the right margin reserved by onLayout.
			float labC = 10.0F;
			float labelPairX = yY.x + offsetXX + labC;
			float labelPairY = yY.y + offsetY - textSize / 2.0F;
			cc.drawText(lab.text, labelPairX, labelPairY, textPaint);
		}

		if (this.showStats)
		{
			// The primary series is drawn in secondaryPaint and the secondary series in
			// primaryPaint.
			if (this.primarySeries != null)
			{
				AccuracySeries primSeries = this.primarySeries;
				AccuracyStats primStats = primSeries.getValue();
				Paint secPaint = this.secondaryPaint;
				this.drawPoints(primStats.points, cc, secPaint);
			}
			if (this.secondarySeries != null)
			{
				AccuracySeries secSeries = this.secondarySeries;
				AccuracyStats secStats = secSeries.getValue();
				Paint priPaint = this.primaryPaint;
				this.drawPoints(secStats.points, cc, priPaint);
			}

			// The counts of both series are summed and shown as percentages of the combined number
			// of points.
			int N = 0;
			int fairwaysHit = 0;
			int missLeft = 0;
			int missRight = 0;
			int tooShort = 0;
			int tooLong = 0;

			if (primarySeries != null)
			{
				N += primarySeries.getValue().points.size();
				AccuracyCounts primCounts = primarySeries.getValue().counts;
				fairwaysHit += primCounts.fairwaysHit;
				missLeft += primCounts.missLeft;
				missRight += primCounts.missRight;
				tooShort += primCounts.tooShort;
				tooLong += primCounts.tooLong;
			}
			if (secondarySeries != null)
			{
				N += secondarySeries.getValue().points.size();
				AccuracyCounts secCounts = secondarySeries.getValue().counts;
				fairwaysHit += secCounts.fairwaysHit;
				missLeft += secCounts.missLeft;
				missRight += secCounts.missRight;
				tooShort += secCounts.tooShort;
				tooLong += secCounts.tooLong;
			}

			// pctF is 100/N: 20 points with 5 left misses give round(5 × 5) = 25%. With no points,
			// every percentage is 0 instead of dividing by zero.
			float pctF = (N != 0) ? 100.0F / (float) N : 0.0F;

			String hintTextHitLeftPC = String.format("Miss left: %d%%", Math.round((float) missLeft * pctF));
			String hintTextHitRightPC = String.format("Miss right: %d%%", Math.round((float) missRight * pctF));

			int az = this.getWidth();
			// The first text row sits one text size below the strip's bottom edge.
			float y = this.offsetY + this.chartHeight;
			float ya = y + this.rightBarHeight + this.textSize;
			String z_ = hintTextHitRightPC;
			// Right-aligns the right-miss text against the right padding.
			float xa = (float) az - this.textPaint.measureText(z_);
			int aF = this.getPaddingRight();
			xa -= (float) aF;

			cc.drawText(hintTextHitLeftPC, this.offsetX, ya, this.textPaint);
			cc.drawText(z_, xa, ya, this.textPaint);
			String hintTextSummaryHit = String.format("Fairways hit: %d%%", Math.round((float) fairwaysHit * pctF));
			String longText = String.format("Long: %d%%", Math.round((float) tooLong * pctF));
			String shortText = String.format("Short: %d%%", Math.round((float) tooShort * pctF));
			// The fairways, long and short lines share one x, half of the width left after the
			// fairways text and one text size, and are stacked one text size apart.
			float pointsAreaWidth1 = (float) az - this.textPaint.measureText(hintTextSummaryHit) - this.textSize;
			xa = pointsAreaWidth1 / 2.0F;
			cc.drawText(hintTextSummaryHit, xa, ya, this.textPaint);

			ya += this.textSize;
			cc.drawText(longText, xa, ya, this.textPaint);
			ya += this.textSize;
			cc.drawText(shortText, xa, ya, this.textPaint);

		}
		else
		{
			// Sample dots are drawn first, then covered by a full-view rectangle in a separate
			// colour and the centred ball image.
			this.drawPoints(this.pointsLarge, cc, this.secondaryPaint);
			this.drawPoints(this.pointsSmall, cc, this.primaryPaint);
			this.primaryPaint.setStyle(Paint.Style.FILL);
			// primaryPaint is shared with drawPoints, so its colour is switched only for the
			// rectangle and restored afterwards. Without the restore, primary dots would take the
			// rectangle colour on the next draw.
			this.primaryPaint.setColor(getResources().getColor(2131100571));
			cc.drawRect(0.0F, 0.0F, viewWidth, viewHeight, this.primaryPaint);
			cc.drawBitmap(this.ballBitmap, this.ballSrc, this.ballDst, this.strokePaint);
			this.primaryPaint.setColor(getResources().getColor(2131100526));
		}

	}

	@Override
	public final void onLayout(boolean drawFromLeft, int left, int top, int right, int bottom)
	{
		super.onLayout(drawFromLeft, left, top, right, bottom);
		int height = this.getHeight();
		int width = this.getWidth();
		float leftPadding = this.getPaddingLeft();

		// Both side margins reserve the width of "999" plus margin, and the axis labels are drawn
		// inside the right one.
		this.offsetX = leftPadding + this.textPaint.measureText("999") + this.margin;
		float rightPadding = this.getPaddingRight();
		this.rightMargin = rightPadding + this.textPaint.measureText("999") + this.margin;
		this.offsetY = this.getPaddingTop() + this.textSize + this.margin;

		this.chartWidth = (float) width - this.rightMargin - this.offsetX;
		// Height follows width by the fixed ratio rather than the view height, so anything below
		// chartHeight, the strip and the text rows is clipped if the view is too short.
		chartHeight = LEFT_BAR_RATIO_HEIGHT_TO_WIDTH * this.chartWidth;
		this.leftBarDst = new RectF(this.offsetX, this.offsetY, (float) width - this.rightMargin, this.offsetY + this.chartHeight);
		this.leftBarSrc = new Rect(0, 0, this.leftBarBitmap.getWidth(), leftBarBitmap.getHeight());

		// The strip keeps its bitmap's native height but is stretched to the chart width.
		this.rightBarHeight = (float) this.rightBarBitmap.getHeight();
		this.rightBarDst = new RectF(this.offsetX, this.offsetY + this.chartHeight, (float) width - this.rightMargin,
				this.offsetY + this.chartHeight + this.rightBarHeight);
		this.rightBarSrc = new Rect(0, 0, this.rightBarBitmap.getWidth(), (int) this.rightBarHeight);

		int ballWidth = this.ballBitmap.getWidth();
		int ballHeight = this.ballBitmap.getHeight();
		// The ball is centred in the whole view at native size using integer division; a 1080 px
		// width and a 200 px ball give 440..640.
		this.ballDst = new RectF((width - ballWidth) / 2, (height - ballHeight) / 2,
				(ballWidth + width) / 2, (ballHeight + height) / 2);
		this.ballSrc = new Rect(0, 0, ballWidth, ballHeight);
	}
}
