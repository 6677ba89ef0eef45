/*
 * Draws an approach-shot chart: a background bitmap over a chart area narrowing toward the top, a
 * strip below it, and one dot per shot placed by angle and distance. setData stores both
 * ApproachData sets and the hasData flag, regenerates sample points when there is no data, and
 * invalidates the view. onLayout computes the offsets, chart height and bitmap rectangles that
 * onDraw and drawPoints read. onDraw builds ApproachStats from each set's shots on every draw, or
 * shows sample dots covered by a full-view rectangle and a centred ball image.
 */
package com.pelsatro.golfpad.stats.club.views;

import geometry.ChartPoint;

import statsdata.ApproachData;
import statsdata.ApproachPoint;
import statsdata.ApproachStats;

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

import stats.StatsHelper;

public class ApproachView
        extends View
{
	/**
	 * These constants match AccuracyView: chart height is about 0.584 of chart width, and the
	 * edges move inward about 0.244 px per pixel above the chart bottom.
	 */
	private static final float LEFT_BAR_RATIO_HEIGHT_TO_WIDTH  = 0.58398438F;
	private static final float FLANK_PERSPECTIVITY_COEFFICIENT = 0.24414715F;

	public final float     dotRadius;
	public final Paint     strokePaint;
	public final Paint     primaryPaint;
	public final Paint     secondaryPaint;
	public final TextPaint textPaint;
	public final Bitmap    ballBitmap;
	public final float     textSize;
	public final Bitmap    topBitmap;
	public final Bitmap    bottomBitmap;
	/**
	 * Chooses between real shots and sample dots in onDraw. It is false until setData runs, and
	 * the sample lists stay null until setData is called with hasData false.
	 */
	public       boolean   hasData;
	public       ApproachData primaryData;
	public       ApproachData secondaryData;
	public       float     leftOffset;
	public       float     rightOffset;
	public       float     topOffset;
	public       float     chartHeight;
	public       ArrayList<ApproachPoint> pointsSmall;
	public       ArrayList<ApproachPoint> pointsLarge;
	public       RectF          bottomDst;
	public       Rect           bottomSrc;
	public       RectF          topDst;
	public       Rect           topSrc;
	public       RectF          ballDst;
	public       Rect           ballSrc;

	public ApproachView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Text is sized in sp here, so unlike AccuracyView it follows the font scale.
		this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13.0F, metrics);
		float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1.0F, metrics);
		float primaryPaintWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, metrics);
		this.dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, metrics);

		this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.strokePaint.setStyle(Paint.Style.STROKE);
		this.strokePaint.setStrokeWidth(strokeWidth);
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

		this.topBitmap = BitmapFactory.decodeResource(getResources(), 2131231045);
		this.bottomBitmap = BitmapFactory.decodeResource(getResources(), 2131231047);
		this.ballBitmap = BitmapFactory.decodeResource(getResources(), 2131231615);
	}

	private StatsHelper getStatsHelper()
	{
		Context activity;
		activity = this.getContext();
		// The cast requires the view to live in a BaseActivity context.
		BaseActivity host = (BaseActivity) activity;
		return host.getStatsHelper();
	}

	public final void drawPoints(ArrayList<ApproachPoint> pointSets, Canvas cc, Paint paint)
	{
		float width = (float) getWidth();
		StatsHelper pointFactory = this.getStatsHelper();
		// Chart width is recomputed from the current view width here rather than stored by
		// onLayout.
		float chartWidth = width - this.leftOffset - this.rightOffset;
		float chartHeight = this.chartHeight;

		pointFactory.getClass();
		//region Params of approach chart
		float cy = 0.46F * chartHeight / 2.0F;
		// cy is the radius scale, 0.23 of chart height, and vClosenessCoefficient, 0.43 of chart
		// height, is the y that distance 0 maps to.
		float vProjector = chartHeight * FLANK_PERSPECTIVITY_COEFFICIENT;
		double zeroXPos = chartWidth / 2.0F;
		double vClosenessCoefficient = chartHeight * 0.43;
		//endregion

		ArrayList<ChartPoint> transformedList = new ArrayList<>(pointSets.size());
		for (ApproachPoint dt : pointSets)
		{
			// Polar position around the green, squeezed by the chart's perspective
			double radians_and_projectedAngle = Math.toRadians(dt.angle + 90.0);
			double distance = dt.distance;
			double scale = cy;
			double pXD = Math.cos(radians_and_projectedAngle) * (0.8999999761581421 * distance * scale);
			// For example, a 600 × 350.4 chart gives a scale of 80.6 and a base y of 150.7, so
			// distance 1 at angle 0 lands at x 300, y ≈ 247.4.
			float pY = (float) (Math.sin(radians_and_projectedAngle) * (distance * 1.2000000476837158 * scale) + vClosenessCoefficient);
			// flank is the edge inset at this height: x is clamped between the slanted edges, and
			// y to 0..chartHeight.
			float flank = vProjector - pY * FLANK_PERSPECTIVITY_COEFFICIENT;
			float iX = MathUtils.clamp((float) (pXD + zeroXPos), flank, chartWidth - flank);
			float iY = MathUtils.clamp(pY, 0.0F, chartHeight);
			ChartPoint leftList = new ChartPoint(iX, iY);
			transformedList.add(leftList);
		}

		for (ChartPoint dot : transformedList)
		{
			float xPrime = dot.x + this.leftOffset;
			float yPrime = dot.y + this.topOffset;

			// The outline is drawn first and the fill after it, the reverse of the order in
			// AccuracyView.
			cc.drawCircle(xPrime, yPrime, this.dotRadius, this.strokePaint);
			cc.drawCircle(xPrime, yPrime, this.dotRadius, paint);
		}
	}

	public final void setData(ApproachData club_01, ApproachData club_02, boolean hasData)
	{
		// Either data set may be null; onDraw simply skips a null set.
		this.primaryData = club_01;
		this.secondaryData = club_02;
		this.hasData = hasData;

		//region Generation of points
		if (!this.hasData)
		{
			this.getStatsHelper().getClass();
			this.pointsLarge = StatsHelper.sampleApproachPoints(25);

			this.getStatsHelper().getClass();
			this.pointsSmall = StatsHelper.sampleApproachPoints(5);
		}
		//endregion

		this.invalidate();
	}

	@Override
	public final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		ApproachStats primaryStats;
		int height = this.getHeight();
		int width = this.getWidth();

		canvas.drawBitmap(this.topBitmap, this.topSrc, this.topDst, this.strokePaint);
		canvas.drawBitmap(this.bottomBitmap, this.bottomSrc, this.bottomDst, this.strokePaint);
		if (this.hasData)
		{
			Paint secPaint;
			// primaryData is drawn in secondaryPaint and secondaryData in primaryPaint.
			if (this.primaryData != null)
			{
				ApproachData primary = this.primaryData;
				// ApproachStats is rebuilt from the shot list on every draw.
				primaryStats = new ApproachStats(primary.shots);
				secPaint = this.secondaryPaint;
				this.drawPoints(primaryStats.points, canvas, secPaint);
			}

			if (this.secondaryData != null)
			{
				ApproachStats secStats;
				Paint priPaint;
				ApproachData secondary = this.secondaryData;
				secStats = new ApproachStats(secondary.shots);
				priPaint = this.primaryPaint;
				this.drawPoints(secStats.points, canvas, priPaint);
			}
			return;
		}
		else
		{
			this.drawPoints(this.pointsLarge, canvas, this.secondaryPaint);
			this.drawPoints(this.pointsSmall, canvas, this.primaryPaint);
			this.primaryPaint.setStyle(Paint.Style.FILL);
			// primaryPaint is shared with drawPoints, so its colour is changed only for the
			// covering rectangle and then restored.
			this.primaryPaint.setColor(getResources().getColor(2131100571));
			canvas.drawRect(0.0F, 0.0F, (float) width, (float) height, this.primaryPaint);
			canvas.drawBitmap(this.ballBitmap, this.ballSrc, this.ballDst, this.strokePaint);
			this.primaryPaint.setColor(getResources().getColor(2131100526));
		}
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		int height = this.getHeight();
		int width = this.getWidth();
		// Unlike AccuracyView there is no extra margin: the top offset is padding plus one text
		// size, and each side reserves the width of "999".
		this.topOffset = this.getPaddingTop() + this.textSize;
		float padding = (float) this.getPaddingLeft();
		this.leftOffset = this.textPaint.measureText("999") + padding;
		padding = (float) this.getPaddingRight();
		this.rightOffset = this.textPaint.measureText("999") + padding;
		// For example, a 700 px view with 50 px reserved per side gives a chart 600 wide and about
		// 350.4 tall.
		this.chartHeight = ((float) width - this.rightOffset - this.leftOffset) * LEFT_BAR_RATIO_HEIGHT_TO_WIDTH;
		this.topDst = new RectF(this.leftOffset, this.topOffset, (float) width - this.rightOffset, this.chartHeight + this.topOffset);
		this.topSrc = new Rect(0, 0, this.topBitmap.getWidth(), this.topBitmap.getHeight());
		int bottomHeight = this.bottomBitmap.getHeight();
		// The strip keeps its native bitmap height below the chart and is stretched to the chart
		// width.
		this.bottomDst = new RectF(this.leftOffset, this.topOffset + this.chartHeight, (float) width - this.rightOffset, (float) bottomHeight + (this.topOffset + this.chartHeight));
		this.bottomSrc = new Rect(0, 0, this.bottomBitmap.getWidth(), bottomHeight);
		int ballWidth = this.ballBitmap.getWidth();
		int ballHeight = this.ballBitmap.getHeight();
		// The ball is centred in the whole view at native size, using integer division.
		this.ballDst = new RectF((width - ballWidth) / 2, (height - ballHeight) / 2, (ballWidth + width) / 2, (ballHeight + height) / 2);
		this.ballSrc = new Rect(0, 0, ballWidth, ballHeight);
	}
}
