/*
 * Display row holding index, score and value text with a value color, plus per-stroke title, color
 * and decoration. addStroke appends to three parallel lists together, so position i in each list
 * describes the same stroke. getStrokeCount, taken from the titles list, bounds all three getters.
 */
package com.pelsatro.golfpad.stats.round;

import java.util.ArrayList;

public class StrokesGainedStatRow {
    private final String mIndex;
    private final String mScore;
    private final String mValue;
    private final int mValueColor;

    private final ArrayList<String> mStrokeTitles = new ArrayList<>();
    private final ArrayList<Integer> mStrokeColors = new ArrayList<>();
    private final ArrayList<Boolean> mStrokeDecors = new ArrayList<>();

    public StrokesGainedStatRow(String pIndex, String pScore, String pValue, int pValueColor) {
        this.mIndex = pIndex;
        this.mScore = pScore;
        this.mValue = pValue;
        this.mValueColor = pValueColor;
    }

    public void addStroke(String pValue, int pColor, boolean pDecor) {
        mStrokeTitles.add(pValue);
        mStrokeColors.add(pColor);
        mStrokeDecors.add(pDecor);
    }

    public String getIndex() {
        return mIndex;
    }

    public String getScore() {
        return mScore;
    }

    public String getValue() {
        return mValue;
    }

    public int getValueColor() {
        return mValueColor;
    }

    public int getStrokeCount() {
        return mStrokeTitles.size();
    }

    /**
     * An index outside 0 to getStrokeCount() - 1 makes the ArrayList throw
     * IndexOutOfBoundsException.
     */
    public String getStrokeTitle(int pIndex) {
        return mStrokeTitles.get(pIndex);
    }

    public int getStrokeColor(int pIndex) {
        return mStrokeColors.get(pIndex);
    }

    public boolean getStrokeDecor(int pIndex) {
        return mStrokeDecors.get(pIndex);
    }
}
