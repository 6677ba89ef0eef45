/*
 * Draws a distance histogram comparing an overall and a current DistanceDistribution on a
 * ViewCanvasCommon, with a shared horizontal scale, average triangles and a text legend.
 * onSizeChanged sets the drawing area. updateStats must run before drawDistances, because it fixes
 * the shared cluster range, bucket size and tallest bucket. drawDistances then draws the baseline
 * and labels, both column sets aligned to a common origin, the average markers and the legend.
 */
package com.pelsatro.golfpad.stats.club;

import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.ViewCanvasCommon;

public class ClubDrawerCommon {

    private static final String LOG_TAG = "DistanceView";
    private DistanceDistribution mAllStat;
    private DistanceDistribution mCurStat;
    private float mWidth, mHeight;
    /**
     * Range used for the axis labels until updateStats replaces it.
     */
    private float mFirstCluster = 50;
    private float mLastCluster = 250;
    private int mMaxClusterSize;
    private int mMaxClusterValue;

    protected float getHeight() {
        return mHeight;
    }

    public void onSizeChanged(float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    public void updateStats(DistanceDistribution allStat, DistanceDistribution currStat) {
        mAllStat = allStat;
        mCurStat = currStat;
        // With both stats available, the range covers both and the bucket size is the larger of
        // the two. Otherwise it takes the overall stat if available, else the current one.
        if (mAllStat.isAvailable() && mCurStat.isAvailable()){
            mFirstCluster = Math.min(mAllStat.getValue().getFirstCluster(),mCurStat.getValue().getFirstCluster());
            mLastCluster = Math.max(mAllStat.getValue().getLastCluster(),mCurStat.getValue().getLastCluster());
            mMaxClusterSize = Math.max(mAllStat.getValue().getClusterSize(), mCurStat.getValue().getClusterSize());
            mMaxClusterValue = Math.max(getMaxValue(mAllStat.getValue().getClusters()), getMaxValue(mCurStat.getValue().getClusters()));
            Log.d(LOG_TAG,"distance allFirst=" + mAllStat.getValue().getFirstCluster());
            Log.d(LOG_TAG,"distance currFirst=" + mCurStat.getValue().getFirstCluster());
            Log.d(LOG_TAG,"distance allClusterSize=" + mAllStat.getValue().getClusterSize());
            Log.d(LOG_TAG,"distance currClusterSize=" + mCurStat.getValue().getClusterSize());
        } else if (mAllStat.isAvailable()){
            mFirstCluster = mAllStat.getValue().getFirstCluster();
            mLastCluster = mAllStat.getValue().getLastCluster();
            mMaxClusterSize = mAllStat.getValue().getClusterSize();
            mMaxClusterValue = getMaxValue(mAllStat.getValue().getClusters());
        } else {
            mFirstCluster = mCurStat.getValue().getFirstCluster();
            mLastCluster = mCurStat.getValue().getLastCluster();
            mMaxClusterSize = mCurStat.getValue().getClusterSize();
            mMaxClusterValue = getMaxValue(mCurStat.getValue().getClusters());
        }
        // A floor of 2 keeps a single-shot bucket from filling the full height and keeps valHeight
        // finite.
        if (mMaxClusterValue<=1)
            mMaxClusterValue = 2;
        Log.d(LOG_TAG,"distance maxVal=" + mMaxClusterValue);
        Log.d(LOG_TAG, "distance first=" + mFirstCluster + " last=" + mLastCluster);
    }

    public void drawDistances(ViewCanvasCommon canvas) {
        float margin = getColumnPadding();
        canvas.drawLine(0, mHeight,
                mWidth, mHeight, ViewCanvasCommon.Layer.GRID);
        // Pixel width of one bucket. A 50 to 250 range with size 10 gives 20 buckets, so a width
        // of 400 gives 20 px each.
        float clusterPxSize = mWidth / ((mLastCluster - mFirstCluster) / mMaxClusterSize);
        canvas.drawText("" + (int) mFirstCluster, 0, mHeight + canvas.getTextSize(),-1,true);
        // The last label starts one bucket width before the right edge so it stays inside the
        // view.
        canvas.drawText("" + (int) mLastCluster, mWidth - clusterPxSize, mHeight + canvas.getTextSize(),-1,true);

        if (mAllStat == null || mCurStat == null)
            return;
        float valHeight = (mHeight)/mMaxClusterValue;

        int currOffset = 0, allOffset = 0;
        if (mAllStat.isAvailable() && mCurStat.isAvailable()){
            // Integer count of buckets between the two start points, which shifts the
            // later-starting stat to the right. For current first 80, overall first 50 and size
            // 10, currOffset becomes 3.
            int deltaFirstCluster = (mCurStat.getValue().getFirstCluster() -  mAllStat.getValue().getFirstCluster())/mMaxClusterSize;
            if (deltaFirstCluster<=0){
                allOffset = Math.abs(deltaFirstCluster);
            }
            else
                currOffset = Math.abs(deltaFirstCluster);
        }

        Log.d(LOG_TAG, "curOffset=" + currOffset);
        Log.d(LOG_TAG, "allOffset=" + allOffset);
        Log.d(LOG_TAG,"clusterSize=" + mMaxClusterSize);
        int totalClusters = (int) ((mLastCluster - mFirstCluster)/mMaxClusterSize);
        drawColumns(canvas, mAllStat,allOffset, clusterPxSize, clusterPxSize, valHeight,ViewCanvasCommon.Layer.AVRG);
        // Current columns are half width and drawn second, so they sit over the left half of the
        // overall columns.
        drawColumns(canvas, mCurStat, currOffset, clusterPxSize,clusterPxSize / 2, valHeight,ViewCanvasCommon.Layer.USER);

        // Three labels at quarter positions: 20 buckets give buckets 5, 10 and 15, which read 100,
        // 150 and 200 for a start of 50 and a size of 10.
        for(int i=1;i<4;++i){
            int cur = totalClusters/4*i;
            canvas.drawText("" + (int) (mFirstCluster + cur*mMaxClusterSize), (int) (cur*clusterPxSize + margin), mHeight + canvas.getTextSize(),-1,true);
        }
        drawTextStats(canvas, mCurStat,mAllStat);
    }


    private void drawColumns(ViewCanvasCommon canvas, DistanceDistribution stat, int offsetClusters, float clusterPxSize,
                             float columnWidth, float valHeight, ViewCanvasCommon.Layer layer) {
        if (!stat.isAvailable())
            return;
        int totalClusters = stat.getValue().getClusters().length;
        for (int i = 0; i < totalClusters; i++) {
            float val = stat.getValue().getClusters()[i];
            if (val == 0)
                continue;
            // Padding is added on the left and subtracted from the right, leaving a gap between
            // adjacent columns.
            int left = (int) ((i + offsetClusters) * clusterPxSize + getColumnPadding());
            int top = (int) (mHeight - val * valHeight);
            int right = (int) (left + columnWidth - getColumnPadding());
            int bottom = (int) (mHeight - getColumnPadding());
            canvas.drawRect(left, top, right, bottom, layer);
        }
        float avg = stat.getValue().getAvg();
        // The average is placed from the shared first cluster, so it needs no per-stat offset.
        float avgX = (avg - mFirstCluster)/mMaxClusterSize * clusterPxSize;
        drawTriangle(canvas,avgX,clusterPxSize/2, layer);
    }

    protected void drawTriangle(ViewCanvasCommon canvas, float avgX, float size, ViewCanvasCommon.Layer layer) {
        float center = avgX + getColumnPadding();
        // Equals size/√3, half the base of an equilateral triangle whose height is size.
        float dx = size/(float)Math.sqrt(3)*2/2; // side to height/2
        float above = getColumnPadding();
        // The apex sits just below the baseline and the base lies size pixels lower, so the
        // triangle points up at the axis.
        float top = size + mHeight + above;
        canvas.drawPolygon(new float[]{
                center,mHeight + above,
                center - dx,top,
                center + dx,top},3,layer);
    }

    private void drawTextStats(ViewCanvasCommon canvas, DistanceDistribution stat, DistanceDistribution allStat) {
        float y = mHeight + canvas.getTextSize()*3;
        canvas.drawText("Average distance:", 0, y);
        if (allStat.isAvailable()){
            String allStr = "Overall: " + allStat.getValue().getAvg() + allStat.getUnitsLabel();
            y+= canvas.getTextSize() + 5;
            drawSquare(canvas, ViewCanvasCommon.Layer.AVRG, (int) y);
            canvas.drawText(allStr, canvas.getTextSize()+5, y);
        }
        if (stat.isAvailable()){
            String currStr = "This round: " + stat.getValue().getAvg() + stat.getUnitsLabel();
            y+= canvas.getTextSize() + 5;
            drawSquare(canvas, ViewCanvasCommon.Layer.USER, (int) y);
            canvas.drawText(currStr, canvas.getTextSize()+5, y);
        }
    }

    private void drawSquare(ViewCanvasCommon canvas, ViewCanvasCommon.Layer layer, int y) {
        int top = (int) (y-canvas.getTextSize());
        canvas.drawRect(0, top, (int)(canvas.getTextSize()), (int)(canvas.getTextSize() + top), layer);
    }

    /**
     * Returns 0 for an empty array, which the floor in updateStats then raises to 2.
     */
    private int getMaxValue(int[] clusters) {
        int max = 0;
        for (int i = 0; i < clusters.length; i++) {
            if (clusters[i] > max)
                max = clusters[i];
        }
        return max;
    }

    protected float getColumnPadding() {
        return 2.5f;
    }
}
