/*
 * Supplies the chart screen's ViewPager pages in one of two modes, fixed by the constructor: one
 * page per round-stat code over a list of rounds, or one page per club for a single club stat.
 * Each page is a vertical layout that StatsHelper fills through callbacks. Each callback call adds
 * a title, a legend and a ChartView, and a selection on the chart's drawer goes to that legend.
 * ChartView owns a ChartDrawer and paints it through AndroidCanvas, which maps the drawer's
 * layered drawing calls onto Android Paints and Paths.
 */
package app.main.core.ui.chart.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.ScoringSettings;
import com.pelsatro.golfpad.statistics.chart.ChartActivity;
import com.pelsatro.golfpad.statistics.chart.views.LegendView;
import com.pelsatro.golfpad.stats.StatsHelper;
import com.pelsatro.golfpad.stats.chart.ChartData;
import com.pelsatro.golfpad.stats.chart.ChartDrawer;
import com.pelsatro.golfpad.stats.club.computer.ShotStats;
import com.pelsatro.golfpad.stats.common.HoleFilter;
import com.pelsatro.golfpad.stats.round.computer.RoundStats;
import com.pelsatro.golfpad.utils.ViewCanvasCommon;

import java.util.EnumMap;
import java.util.List;

/**
 * The chart screen's pages: one chart per round stat over the given rounds (one point per round), or
 * one chart per club for a club stat. A page holds the chart's title, its legend and the chart; a
 * touch on the chart selects a round, whose values the legend then shows.
 */
public class ChartPagerAdapter extends PagerAdapter {
    private final ChartActivity mActivity;
    /**
     * Round mode only: each int is turned into a stat creator by RoundStats.creatorFrom, one page
     * per entry.
     */
    private final int[] mStatCreators;
    private final List<RoundContainer> mRounds;
    private final ScoringSettings mOptions;
    private final HoleFilter.ParFilter mFilter;
    private final ShotStats.Creator mClubStat;
    /**
     * Club mode only: one page per club, in list order, all charting mClubStat.
     */
    private final List<Club> mClubs;

    public ChartPagerAdapter(ChartActivity activity, int[] statCreators, List<RoundContainer> rounds,
                             ScoringSettings options, HoleFilter.ParFilter filter) {
        mActivity = activity;
        mStatCreators = statCreators;
        mRounds = rounds;
        mOptions = options;
        mFilter = filter;
        // The club fields stay null in round mode; getCount and instantiateItem use mStatCreators
        // being non-null to tell the modes apart.
        mClubStat = null;
        mClubs = null;
    }

    public ChartPagerAdapter(ChartActivity activity, ShotStats.Creator clubStat, List<Club> clubs) {
        mActivity = activity;
        mStatCreators = null;
        mRounds = null;
        mOptions = null;
        mFilter = null;
        mClubStat = clubStat;
        mClubs = clubs;
    }

    @Override
    public int getCount() {
        // In round mode the count is the number of stat codes; otherwise it is the club count.
        return mStatCreators != null ? mStatCreators.length : mClubs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final LinearLayout page = new LinearLayout(mActivity);
        page.setOrientation(LinearLayout.VERTICAL);
        StatsHelper stats = mActivity.getStatsHelper();
        if (mStatCreators != null) {
            // Common charts are drawn as lines; fairways and par-specific charts as stacked
            // values. Each callback call appends another chart to the same page.
            stats.makeRoundChart(RoundStats.creatorFrom(mStatCreators[position]), mFilter, mRounds, mOptions,
                    new StatsHelper.IRoundStatChartConstructor() {
                        @Override
                        public void createCommonChart(String header, ChartData chartData) {
                            addChart(page, header, chartData, ChartDrawer.Mode.LINES);
                        }

                        @Override
                        public void createFairwaysChart(String header, ChartData chartData) {
                            addChart(page, header, chartData, ChartDrawer.Mode.STACKED);
                        }

                        @Override
                        public void createParSpecificChart(String header, ChartData chartData) {
                            addChart(page, header, chartData, ChartDrawer.Mode.STACKED);
                        }
                    });
        } else {
            // In club mode the position indexes mClubs, and every chart is drawn as lines.
            stats.makeClubChart(mClubStat, mClubs.get(position),
                    (header, chartData) -> addChart(page, header, chartData, ChartDrawer.Mode.LINES));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem.
        container.removeView((View) object);
    }

    private void addChart(LinearLayout page, String header, ChartData chartData, ChartDrawer.Mode mode) {
        TextView title = new TextView(mActivity);
        title.setText(header);
        LegendView legend = new LegendView(mActivity);
        legend.setLegendData(chartData);
        legend.setStyle(mode);
        ChartView chart = new ChartView(mActivity, mode, chartData);
        // The drawer reports the selected index straight to the legend made for this same chart,
        // so each legend follows only its own chart.
        chart.drawer.setListener(legend::setSelectedIndex);
        page.addView(title);
        page.addView(legend);
        // Height 0 with weight 1 lets the chart take the height left over by the title and legend;
        // several charts on one page share it equally.
        page.addView(chart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Draws a chart through its ChartDrawer on the view's canvas; a touch selects the nearest round. */
    public static class ChartView extends View {
        public final ChartDrawer drawer;
        private final AndroidCanvas mCanvas;

        public ChartView(Context context, ChartDrawer.Mode mode, ChartData chartData) {
            super(context);
            // Sizes are given in dp and multiplied by density, so they keep their physical size:
            // at density 2 the drawer gets 16, 96 and 6 pixels, and text is 24 pixels.
            float dp = context.getResources().getDisplayMetrics().density;
            drawer = new ChartDrawer(mode, 8 * dp, 48 * dp, 3 * dp);
            drawer.updateData(chartData);
            mCanvas = new AndroidCanvas(12 * dp, 2 * dp);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The drawer needs the view's size before it can lay out the chart, so each size
            // change is forwarded.
            drawer.onSizeChanged(w, h);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The Canvas handed to onDraw is used only during that call, so it is set again on
            // each draw. Labels are drawn after the chart, so they sit on top.
            mCanvas.canvas = canvas;
            drawer.drawChart(mCanvas);
            drawer.drawLabels(mCanvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // With no points there is nothing to select. The drawer gets the x position and
            // whether the finger was lifted, and the view redraws only when the drawer reports a
            // change.
            if (drawer.getChartData().getPointsCount() > 0
                    && drawer.handleSelection(event.getX(), event.getAction() == MotionEvent.ACTION_UP)) {
                invalidate();
            }
            // Returning true for every event, ACTION_DOWN included, keeps the later moves and the
            // lift of the same gesture coming to this view.
            return true;
        }
    }

    /** The drawer's canvas on an Android canvas: one paint per layer; text is drawn unrotated. */
    static class AndroidCanvas extends ViewCanvasCommon {
        Canvas canvas;
        private final EnumMap<Layer, Paint> mPaints = new EnumMap<>(Layer.class);

        AndroidCanvas(float textSize, float lineWidth) {
            // Every layer starts with an anti-aliased stroke paint of the given width and text
            // size; the lines after this change only the layers that differ.
            for (Layer layer : Layer.values()) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(lineWidth);
                paint.setTextSize(textSize);
                mPaints.put(layer, paint);
            }
            mPaints.get(Layer.TEXT).setStyle(Paint.Style.FILL);
            mPaints.get(Layer.GRID).setColor(Color.LTGRAY);
            // The grid width is 1 pixel, not scaled by density. USER is black at alpha 0x40, about
            // a quarter opacity.
            mPaints.get(Layer.GRID).setStrokeWidth(1);
            mPaints.get(Layer.USER).setColor(0x40000000);
        }

        @Override
        public void getVisibleRange(int[] widthHeight) {
            // the whole chart is visible: the range the caller set stands
        }

        @Override
        public void clear() {
            // CLEAR mode wipes the pixels to transparent instead of blending a transparent color
            // over them.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }

        @Override
        public void setColor(int color, Layer layer) {
            mPaints.get(layer).setColor(color);
        }

        @Override
        public void drawText(String text, float x, float y, float rotate, boolean clip) {
            Paint paint = mPaints.get(Layer.TEXT);
            // rotate is not applied. clip chooses centred text at x; otherwise the text starts at
            // x.
            paint.setTextAlign(clip ? Paint.Align.CENTER : Paint.Align.LEFT);
            canvas.drawText(text, x, y, paint);
        }

        @Override
        public float getTextSize() {
            return mPaints.get(Layer.TEXT).getTextSize();
        }

        @Override
        public void drawCircle(float x, float y, float radious, Layer layer) {
            canvas.drawCircle(x, y, radious, mPaints.get(layer));
        }

        @Override
        public void drawArc(float x, float y, float radious, float rotate, float angleSkip, float angleEnd, Layer layer) {
            // Builds the bounding square of the circle. The start angle is rotate plus angleSkip,
            // angleEnd is the sweep, and the arc is not closed to the centre.
            canvas.drawArc(new RectF(x - radious, y - radious, x + radious, y + radious),
                    rotate + angleSkip, angleEnd, false, mPaints.get(layer));
        }

        @Override
        public void drawLine(float x1, float y1, float x2, float y2, Layer layer) {
            canvas.drawLine(x1, y1, x2, y2, mPaints.get(layer));
        }

        @Override
        public void drawRect(float ltx, float lty, float rbx, float rby, Layer layer) {
            // A copy is filled, so the shared paint of the layer keeps its stroke style for later
            // lines.
            Paint paint = new Paint(mPaints.get(layer));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(ltx, lty, rbx, rby, paint);
        }

        /** A smooth line through the first {@code skip} (x, y) points: quadratic pieces through every second point. */
        @Override
        public void drawCurve(float[] xyz, int skip, Layer layer) {
            Path path = new Path();
            path.moveTo(xyz[0], xyz[1]);
            int i = 1;
            // Points are (x, y) pairs at 2i and 2i+1. With skip 5: a quad from point 0 through
            // control point 1 to point 2, then through 3 to 4, and the loop stops at i = 5. With
            // skip 4, the loop stops at i = 3, and point 3 gets a straight line below.
            for (; i + 1 < skip; i += 2) {
                path.quadTo(xyz[2 * i], xyz[2 * i + 1], xyz[2 * i + 2], xyz[2 * i + 3]);
            }
            if (i < skip) {
                path.lineTo(xyz[2 * i], xyz[2 * i + 1]);
            }
            canvas.drawPath(path, mPaints.get(layer));
        }

        @Override
        public void drawPolygon(float[] lines, int pairs, Layer layer) {
            Path path = new Path();
            // Joins the first pairs points in order and closes back to the first; every layer's
            // paint strokes the outline except TEXT, which fills.
            path.moveTo(lines[0], lines[1]);
            for (int i = 1; i < pairs; i++) {
                path.lineTo(lines[2 * i], lines[2 * i + 1]);
            }
            path.close();
            canvas.drawPath(path, mPaints.get(layer));
        }
    }
}
