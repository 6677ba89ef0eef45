/*
 * Base for ANT+ shifting data pages: a page-type enum maps raw page numbers to known pages, and
 * each page object keeps the type it was built with.
 */
package com.ralrevio.connector.pages.antplus.shifting;

import com.ralrevio.connector.pages.ANTDataPage;

public abstract class ANTDataPageShifting extends ANTDataPage {

	public enum ANTDataPageShiftingType {

		SHIFT_SYSTEM_STATUS(0x1),
		
		UNKNOWN(0xFF),
		;
		
		private static final ANTDataPageShiftingType VALUES[] = values();
		
		private final int mPageNumber;

		private ANTDataPageShiftingType(int pageNumber) {
			mPageNumber = pageNumber;
		}

		/**
		 * Linear scan over the cached VALUES array; a number that matches no constant, e.g. 0x5,
		 * yields UNKNOWN rather than null.
		 */
		public static ANTDataPageShiftingType fromPageNumber(int pageNumber) {
			for (ANTDataPageShiftingType t : VALUES)
				if (t.equals(pageNumber))
					return t;
			
			return UNKNOWN;
		}

		private boolean equals(int pageNumber) {
			return pageNumber == mPageNumber;
		}
	}

	public final ANTDataPageShiftingType mPageType;

	public ANTDataPageShifting(ANTDataPageShiftingType type) {
		mPageType = type;
	}

	public ANTDataPageShiftingType getPageType() {
		return mPageType;
	}
}
