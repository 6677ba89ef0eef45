/*
 * Adds SimplePoints, a points value shown in "pts" that counts only when strokes were entered, and
 * makes totals skip SimplePoints on the active hole.
 */
package com.pelsatro.golfpad.scoring.calculators;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.scoring.Scorer;

abstract class BaseScorer__Simple extends BaseScorer__Points
{
    @Override
    protected boolean hasValue(BasePoints points, HoleCursor holeCursor)
    {
        if (points instanceof SimplePoints) {
            // For example, with active hole 4, a SimplePoints hole at index 4 with 5 strokes is
            // left out of the totals, as is any hole with gross 0.
            return holeCursor.getIndex() != getActiveHole() && points.getGrossScore() > 0;
        }
        return super.hasValue(points, holeCursor);
    }

    protected Points makeSimplePoints(int grossScore, int pointScore, boolean showEmptyScore)
    {
        return new SimplePoints(grossScore, pointScore);
    }

    /**
     * Builds one SimplePoints from the range totals, so the same active-hole and empty-hole
     * filtering applies.
     */
    protected Points makeSimplePoints(HoleRange holeRange, boolean showEmptyScore)
    {
        TotalScore s = getTotalScore(holeRange);
        return makeSimplePoints(s.alpha.intValue(), s.betta.intValue(), showEmptyScore);
    }

    protected static class SimplePoints extends BasePointsImpl
    {
        SimplePoints(int grossScore, int pointScore)
        {
            super(grossScore, pointScore);
        }

        @Override
        public boolean hasValue()
        {
            return getGrossScore() > 0;
        }

        @Override
        public String toStr(boolean showEmpty)
        {
            // showEmpty forces the number even without a value, so gross 0 and points 0 give "0"
            // instead of an empty string.
            return hasValue() || showEmpty ? formatPoints() : "";
        }

        @Override
        public String getUnits()
        {
            return "pts";
        }
    }
}
