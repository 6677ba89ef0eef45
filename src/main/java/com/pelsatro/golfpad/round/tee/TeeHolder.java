/*
 * Pairs a tee set with a default flag and orders tees by the sum of their CONGU SSS and USGA
 * rating, so lower sums sort first; toString gives a one-line debug form.
 */
package com.pelsatro.golfpad.round.tee;

import com.pelsatro.golfpad.CourseData;

public class TeeHolder implements Comparable<TeeHolder> {
	CourseData.CourseTeeSet teeSet;
	boolean isDefault;

	public TeeHolder(CourseData.CourseTeeSet teeSet, boolean isDefault) {
		this.teeSet = teeSet;
		this.isDefault = isDefault;
	}

	@Override
	public int compareTo(TeeHolder toCompare) {
		// A null argument compares as equal instead of throwing.
		if (toCompare == null) {
			return 0;
		}

		// For example, SSS 0 plus USGA 71.2 gives 71.2, which sorts before a sum of 72.5.
		float thisRating = teeSet.getTeeRating().getConguSss() + teeSet.getTeeRating().getUsgaRating();
		float toCompareRating = toCompare.teeSet.getTeeRating().getConguSss() + toCompare.teeSet.getTeeRating().getUsgaRating();

		int result = 0;
		if (thisRating < toCompareRating) {
			result = -1;
		}
		if (thisRating > toCompareRating) {
			result = 1;
		}

		return result;
	}

	@Override
	public String toString() {
		return "[color=" + teeSet.getColor() +
				" name=" + teeSet.getName() +
				" gender=" + teeSet.getGender() +
				" id=" + teeSet.getTeeId() +
				" isDefault=" + isDefault +
				" rating=" + teeSet.getTeeRating().getUsgaRating() + "]";
	}

}
