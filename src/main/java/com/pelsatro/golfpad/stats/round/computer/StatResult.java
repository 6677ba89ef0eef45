/*
 * Holds one stat outcome: a count, a total count and a float value, all set in the constructor and
 * read through getters.
 */
package com.pelsatro.golfpad.stats.round.computer;

public class StatResult
{
    private int mCount;
    private int mTotalCount;
    private float mValue;

    public StatResult(int count, int totalCount, float value)
    {
        mCount = count;
        mValue = value;
        mTotalCount = totalCount;
    }

    public int getCount()
    {
        return mCount;
    }

    public float getValue()
    {
        return mValue;
    }

    public int getTotalCount()
    {
        return mTotalCount;
    }
}
