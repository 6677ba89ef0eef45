/*
 * Describes a span of hole indices, with the start inclusive, the end exclusive, and an optional
 * single excluded index where -1 means none. OUT covers indices 0 to 8, IN covers 9 to 17 and ALL
 * covers 0 to 17.
 */
package com.pelsatro.golfpad;

public class HolesRange {
	/** Inclusive*/
	public final int mStartIndex;
	
	/** Exclusive*/
	public final int mEndIndex;
    public final int mExcludedIndex;

    public static HolesRange OUT = new HolesRange(0, 9);
    public static HolesRange IN = new HolesRange(9, 18);
    public static HolesRange ALL = new HolesRange(0, 18);

    public HolesRange(int startIndex, int endIndex) {
        mStartIndex = startIndex;
        mEndIndex = endIndex;
        mExcludedIndex = -1;
    }

    public HolesRange(int startIndex, int endIndex, int excludedIndex) {
        mStartIndex = startIndex;
        mEndIndex = endIndex;
        mExcludedIndex = excludedIndex;
    }

    public static HolesRange excludeHole(HolesRange original,
            int holedIndex) {
        // Only one hole can be excluded. Repeating the same index is allowed, but
        // excludeHole(excludeHole(ALL, 4), 7) throws rather than silently dropping hole 4.
        if (original.mExcludedIndex >= 0
                && original.mExcludedIndex != holedIndex) {
            throw new IllegalArgumentException("Excluded index is lost");
        }
        return new HolesRange(
                original.mStartIndex, original.mEndIndex, holedIndex);
    }
}
