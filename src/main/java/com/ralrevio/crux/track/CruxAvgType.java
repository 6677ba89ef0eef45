/*
 * Lists the aggregation kinds a tracked value can be reduced with, each tied to a fixed integer
 * code so code and constant can be looked up in both directions.
 */
package com.ralrevio.crux.track;

import android.util.SparseArray;

public enum CruxAvgType {

	AVG(0),
	MAX(1),
	MIN(2),
	RANGE(3),
	ACCUM(4),
	ACCUM_OVER_TIME(5),
	LAST(6),
	FIRST(7);

	public static final CruxAvgType[] VALUES = values();

	private final int code;

	private static final SparseArray<CruxAvgType> CODE_LOOKUP = new SparseArray<>();
	static {
		for (CruxAvgType cruxAvgType : VALUES) {
			if (CODE_LOOKUP.get(cruxAvgType.code) != null) {
				throw new AssertionError("Non unique code");
			}
			CODE_LOOKUP.put(cruxAvgType.code, cruxAvgType);
		}
	}

	public static CruxAvgType fromCode(int code) {
		// Returns null for a code with no constant, e.g. 8.
		return CODE_LOOKUP.get(code);
	}

	CruxAvgType(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public boolean isAccum() {
		return this == ACCUM;
	}

	public boolean isFirst() {
		return this == FIRST;
	}

	public boolean isLast() {
		return this == LAST;
	}

}
