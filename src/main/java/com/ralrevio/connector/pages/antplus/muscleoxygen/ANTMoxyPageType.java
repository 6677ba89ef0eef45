/*
 * Maps a muscle oxygen page number to its page type, and returns UNKNOWN for any unlisted number.
 */
package com.ralrevio.connector.pages.antplus.muscleoxygen;

public enum ANTMoxyPageType {
    MEASUREMENT(0x01), COMMANDS(0x10), UNKNOWN(0xFF);

    private static final ANTMoxyPageType[] VALUES = ANTMoxyPageType.values();

    private final int mPageNumber;

    ANTMoxyPageType(int pageNumber) {
        mPageNumber = pageNumber;
    }

    public static ANTMoxyPageType fromPageNumber(int pageNumber) {
        for (ANTMoxyPageType t : VALUES) {
            if (t.equals(pageNumber)) {
                return t;
            }
        }
        return UNKNOWN;
    }

    /**
     * Overload resolution picks this int version over Object.equals, so fromPageNumber(0x10)
     * returns COMMANDS and 0x02 returns UNKNOWN.
     */
    private boolean equals(int pn) {
        return pn == mPageNumber;
    }

    public int getPageNumber() {
        return mPageNumber;
    }
}
