/*
 * Adds a GTR record to tee sets that have both a rating and a slope but no GTR yet. The record
 * copies that rating and slope and adds the current time. Work goes from a round down to its one
 * or two courses and then to each tee set. Each level rebuilds its protobuf builder and writes it
 * back only when something below it changed. Each level returns whether anything changed, so
 * callers can tell whether the round needs saving.
 */
package com.pelsatro.golfpad.handicap.calculators.gae;

import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.GolfpadTeeRating;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.TeeRating;
import com.pelsatro.golfpad.setup.Log;

import java.util.ArrayList;
import java.util.List;

public class GTRGenerator {
	private static final String LOG_TAG = GTRGenerator.class.getSimpleName();

	public static boolean addGTRtoRoundIfNeeded(Round.Builder roundBuilder) {
		Course.Builder courseBuilder = roundBuilder.getCourse().toBuilder();
		Course.Builder secondCourseBuilder =
			roundBuilder.getSecondCourse().toBuilder();

		// The first course is always processed. The second is processed only when the round has
		// one, and each course builder is written back to the round on its own.
		boolean courseUpdated = addGTRtoCourseIfNeeded(courseBuilder);
		if (courseUpdated) {
			roundBuilder.setCourse(courseBuilder);
		}

		boolean secondCourseUpdated = false;
		if (roundBuilder.hasSecondCourse()) {
			secondCourseUpdated =
				addGTRtoCourseIfNeeded(secondCourseBuilder);
			if (secondCourseUpdated) {
				roundBuilder.setSecondCourse(secondCourseBuilder);
			}
		}

		return courseUpdated || secondCourseUpdated;
	}

	public static boolean addGTRtoCourseIfNeeded(Course.Builder course) {
		Log.d(LOG_TAG, "got tee sets : " + course.getTeeSetList());
		boolean hasChanges = false;
		List<CourseTeeSet> updatedTees = new ArrayList<>();
		for (CourseTeeSet teeSet : course.getTeeSetList()) {
			CourseTeeSet.Builder teeSetBuilder = teeSet.toBuilder();
			// The |= keeps the loop going over every tee instead of stopping at the first change.
			// Every tee is rebuilt into the list, changed or not, so the list can replace the
			// whole repeated field.
			hasChanges |= addGTRtoTeeSetIfNeeded(teeSetBuilder);
			updatedTees.add(teeSetBuilder.build());
		}

		Log.i(LOG_TAG, "hasChanges = " + hasChanges);
		if (hasChanges) {
			// The tee list is swapped in only when at least one tee changed, so an unchanged
			// course builder keeps its original tee sets.
			course.clearTeeSet().addAllTeeSet(updatedTees);
			Log.i(LOG_TAG, "Course tee sets replaced: " + course.getTeeSetList());
		}

		return hasChanges;
	}

	public static boolean addGTRtoTeeSetIfNeeded(
		CourseTeeSet.Builder tee
	) {
		boolean hasValidRatings =
			tee.getTeeRating().hasRating() && tee.getTeeRating().hasSlope();
		boolean hasGTR = tee.getTeeRating().hasGtr();

		// An existing GTR is never overwritten. A tee missing either rating or slope also gets
		// nothing and takes the else branch.
		boolean needNewGtr = !hasGTR && hasValidRatings;

		if (needNewGtr) {
			Log.i(LOG_TAG, "Tee = " + tee.getTeeId() + ", doesn't have GTR data  - will add GTR data");
			GolfpadTeeRating.Builder gtr = createGtr(tee.getTeeRating());
			tee.setTeeRating(tee.getTeeRating().toBuilder().setGtr(gtr));
			Log.i(LOG_TAG, "Tee with generated GTR : " + tee);
		} else {
			Log.i(LOG_TAG, "Skipping tee = " + tee.getTeeId() + " , already has GTR");
		}

		return needNewGtr;
	}

	public static GolfpadTeeRating.Builder createGtr(
		TeeRating rating
	) {
		GolfpadTeeRating.Builder result = GolfpadTeeRating.newBuilder();
		// The rating and slope values are copied as they are, and the timestamp is wall-clock
		// milliseconds taken when the record is generated.
		result
			.setOriginalRating(rating.getRating())
			.setOriginalSlope(rating.getSlope())
			.setOriginalsSavingTs(System.currentTimeMillis());
		return result;
	}
}
