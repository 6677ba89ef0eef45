/*
 * Turns per-hole points into totals. Subclasses supply points for a hole cursor,
 * getHolePoints(int) looks up the cursor by index, and getTotalScore sums gross score, point score
 * and par over a range. BasePoints gives default formatting built from getGrossScore,
 * getPointScore, hasValue and getUnits, and BasePointsImpl is the form with stored values that
 * totals use.
 */
package com.pelsatro.golfpad.scoring.calculators;

import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.scoring.Scorer;
import com.pelsatro.golfpad.utils.func.Triplet;

abstract class BaseScorer__Points extends BaseScorer__Utils implements Scorer
{
    protected abstract Points getHolePoints(HoleCursor holeCursor);

    @Override
    public Points getHolePoints(int holeIndex)
    {
        return getHolePoints(getHoleCursor(holeIndex));
    }

    @Override
    public Points getTotalPoints(HoleRange holeRange)
    {
        return new BasePointsImpl(getTotalScore(holeRange));
    }

    /**
     * Adds a hole only when hasValue accepts it, so a hole without a value adds nothing to any of
     * the three sums. Because of the cast, every getHolePoints result must be a BasePoints.
     */
    protected TotalScore getTotalScore(HoleRange holeRange)
    {
        int grossStrokes = 0;
        int pointStrokes = 0;
        int par = 0;
        for (final HoleCursor holeCursor : getHoles(holeRange)) {
            BasePoints holePoints = (BasePoints) getHolePoints(holeCursor);
            if (hasValue(holePoints, holeCursor)) {
                grossStrokes += holePoints.getGrossScore();
                pointStrokes += holePoints.getPointScore();
                par += holeCursor.getPar();
            }
        }
        return new TotalScore(grossStrokes, pointStrokes, par);
    }

    /**
     * Hook that lets subclasses filter holes by position as well as by points; BaseScorer__Simple
     * overrides it.
     */
    protected boolean hasValue(BasePoints points, HoleCursor holeCursor)
    {
        return points.hasValue();
    }

    protected static class BasePointsImpl implements BasePoints
    {
        final int mGrossScore;
        final int mPointScore;

        BasePointsImpl(int grossScore, int pointScore)
        {
            mGrossScore = grossScore;
            mPointScore = pointScore;
        }

        /**
         * Takes only the first two parts of the total (gross and point score); the par sum is
         * dropped.
         */
        BasePointsImpl(TotalScore s)
        {
            mGrossScore = s.alpha.intValue();
            mPointScore = s.betta.intValue();
        }

        @Override
        public int getGrossScore()
        {
            return mGrossScore;
        }

        @Override
        public int getPointScore()
        {
            return mPointScore;
        }

        @Override
        public String toString()
        {
            return toStr();
        }
    }

    protected interface BasePoints extends Scorer.Points
    {
        @Override
        default public boolean hasValue()
        {
            return true;
        }

        default public String formatPoints(int points)
        {
            return "" + points;
        }

        default public String formatPoints()
        {
            return formatPoints(toInt());
        }

        @Override
        default public int toInt()
        {
            return hasValue() ? getPointScore() : 0;
        }

        @Override
        default public String toStr()
        {
            return hasValue() ? "" + formatPoints() : "";
        }

        @Override
        default public String toExtStr()
        {
            // For example, gross 5, points 2 and units "pts" give "5 / 2 pts"; without a value the
            // string is empty.
            return hasValue() ? getGrossScore() + " / " + toStr() + getSuffix() : "";
        }

        default public String getSuffix()
        {
            String units = getUnits();
            // The space is added only before non-empty units, so with no units the suffix is
            // empty.
            return !units.isEmpty() ? " " + units : units;
        }

        public int getGrossScore();
        public int getPointScore();

        default public String getUnits()
        {
            return "";
        }
    }

    /**
     * Parts in order are gross score, point score and par; alpha and betta read the first two.
     */
    class TotalScore extends Triplet<Integer, Integer, Integer> {
        public TotalScore(Integer grossScore, Integer pointScore, Integer par)
        {
            super(grossScore, pointScore, par);
        }
    }
}
