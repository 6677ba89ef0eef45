/*
 * Holds no course, one course, or a front and back course from the same facility, and answers hole
 * lookup, tee ratings, naming and hole counts the same way for each case. A null first course
 * means uncharted and a non-null second course means compound; the factory methods enforce these
 * states and reject mismatched halves. Containers move to and from a Round protobuf builder, and
 * to intents and bundles as serialized Course bytes under two fixed keys, through small adapter
 * interfaces. The static setters rebuild a round's courses with new tee sets or handicaps and
 * write them back through a fresh container. Names and tee lists are computed on first request and
 * cached.
 */
package com.pelsatro.golfpad;

import com.pelsatro.golfpad.CourseData.Course;
import com.pelsatro.golfpad.CourseData.CourseTeeSet;
import com.pelsatro.golfpad.CourseData.CourseTeeSet.CommonColor;
import com.pelsatro.golfpad.CourseData.Hole;
import com.pelsatro.golfpad.CourseData.Position;
import com.pelsatro.golfpad.CourseData.Round;
import com.pelsatro.golfpad.CourseData.TeeRating;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

//Wraps course so that it is treated identically for regular, ninehole, and compound round
public class CourseContainer {
	/**
	 * The second key is written only for compound containers, and createFromIntent treats its
	 * absence as a regular course.
	 */
	public static String EXTRA_PROTO_COURSE = "protoCourse";
	public static String EXTRA_PROTO_SECOND_COURSE = "protoCourseSecond";
	
	public static interface BundleReadAdapter {
		byte[] getByteArray(String name);
	}

	public static interface BundleWriteAdapter {
		void putByteArray(String name, byte[] value);
	}
	
	public static interface IntentReadAdapter {
		byte[] getExtra(String name);
	}

	public static interface IntentWriteAdapter {
		public void putExtra(String name, byte[] value);
	}
		
	/**
	 * Null only when built by createUncharted; the other factories reject a null or nameless
	 * course.
	 */
	private Course mCourse;
	/**
	 * Non-null only for compound containers; getHole numbers its holes after those of the first
	 * course.
	 */
	private Course mSecondCourse;
	/**
	 * Caches for toString and getCourseTees; they cannot go stale because neither course field is
	 * reassigned after construction.
	 */
	private String mName;
	private List<CourseTeeSet> mCourseTees;
	
	private CourseContainer(Course first, Course second) {
		mCourse = first;
		mSecondCourse = second;
	}

	public static CourseContainer createUncharted() {
		return new CourseContainer(null, null);
	}

	public static CourseContainer createRegular(final Course course) {
		if (isUncharted(course))
			throw new IllegalArgumentException("Recieved uncharted course in createRegular");

		return new CourseContainer(course, null);
	}

	public static CourseContainer createCompound(final Course courseFirst, final Course courseSecond) {
		if (isUncharted(courseFirst) || isUncharted(courseSecond))
			throw new IllegalArgumentException("Recieved uncharted course in createCompund");
		
		// Facility ids are compared without regard to case, so "ab12" and "AB12" count as the same
		// facility.
		if (!courseFirst.getFacilityId().equalsIgnoreCase(courseSecond.getFacilityId()))
			throw new IllegalArgumentException("Parts of compound course have different facility ids");

		return new CourseContainer(courseFirst, courseSecond);
	}
	
	public static CourseContainer createFromRound(final Round roundProto) {
		// An uncharted first course wins over everything; a second course that is absent or
		// uncharted makes the round load as a regular course rather than fail.
		if (isUncharted(roundProto.getCourse()))
			return createUncharted();
		else if ((roundProto.hasSecondCourse()) && (!isUncharted(roundProto.getSecondCourse())))
			return createCompound(roundProto.getCourse(), roundProto.getSecondCourse());
		else
			return createRegular(roundProto.getCourse());
	}

	public static CourseContainer createFromRound(final Round.Builder roundProtoBuilder) {
		if (isUncharted(roundProtoBuilder.getCourse()))
			return createUncharted();
		else if ((roundProtoBuilder.hasSecondCourse()) && (!isUncharted(roundProtoBuilder.getSecondCourse())))
			return createCompound(roundProtoBuilder.getCourse(), roundProtoBuilder.getSecondCourse());
		else
			return createRegular(roundProtoBuilder.getCourse());
	}
	
	public Position getCoursePosition() {
		return (mCourse == null) ? null : mCourse.getPos();
	}
	
	/**
	 * Replaces each needed half's tee sets wholesale (clear, then add all) and writes the rebuilt
	 * courses back into the builder. It throws for an uncharted round, returns with no change when
	 * a needed tee list is null, and ignores teesSecond for a regular round.
	 */
	public static void setCourseTees(final Round.Builder roundProtoBuilder,
			final Collection<CourseTeeSet> teesFirst, final Collection<CourseTeeSet> teesSecond) 
	{
		final CourseContainer cc = createFromRound(roundProtoBuilder);
		
		if (cc.isUncharted())
			throw new IllegalStateException("Cannot set tees to uncharted course");
		
		if ((teesFirst == null) || (cc.isCompound() && (teesSecond == null)))
			return;
		
		final Course c1 = roundProtoBuilder.getCourse().toBuilder().clearTeeSet().addAllTeeSet(teesFirst).build();

		if (cc.isCompound()) {
			final Course c2 = roundProtoBuilder.getSecondCourse().toBuilder().clearTeeSet().addAllTeeSet(teesSecond).build();
			createCompound(c1, c2).putInRound(roundProtoBuilder);
		} else {
			createRegular(c1).putInRound(roundProtoBuilder);
		}
	}

	/**
	 * Copies handicaps hole by hole into the round's course or courses, with the same throw and
	 * null rules as setCourseTees. A half whose list length differs from its hole count stays
	 * unchanged while the other half is still updated.
	 */
	public static void setCourseHandicaps(final Round.Builder roundProtoBuilder,
			final List<Hole> handicapsFirst, final List<Hole> handicapsSecond) 
	{
		final CourseContainer cc = createFromRound(roundProtoBuilder);
		
		if (cc.isUncharted())
			throw new IllegalStateException("Cannot set tees to uncharted course");
		
		if ((handicapsFirst == null) || (cc.isCompound() && (handicapsSecond == null)))
			return;
		
		final Course.Builder c1 = roundProtoBuilder.getCourse().toBuilder();
		setHandicaps(c1, handicapsFirst);

		if (cc.isCompound()) {
			final Course.Builder c2 = roundProtoBuilder.getSecondCourse().toBuilder();
			setHandicaps(c2, handicapsSecond);
			createCompound(c1.build(), c2.build()).putInRound(roundProtoBuilder);
		} else {
			createRegular(c1.build()).putInRound(roundProtoBuilder);
		}
	}
	
	/**
	 * Only the handicap field of handicaps.get(i) is copied, and it goes to hole i by position;
	 * for example, a 9-entry list against an 18-hole course changes nothing.
	 */
	private static void setHandicaps(final Course.Builder courseBuilder, final List<Hole> handicaps) {
		//skip when hole counts differ
		if (courseBuilder.getHoleCount() != handicaps.size())
			return;
		
		for (int i = 0; i < courseBuilder.getHoleCount(); i++) {
			courseBuilder.setHole(i, courseBuilder.getHole(i).toBuilder()
					.setHandicap(handicaps.get(i).getHandicap()));
		}
	}
	
	/**
	 * Reverses toIntent: no first extra means uncharted, a first extra without a second means
	 * regular, and both mean compound.
	 */
	public static CourseContainer createFromIntent(final IntentReadAdapter adapter) {
		CourseContainer recoveredCC;
				
		byte[] protoCourse = adapter.getExtra(EXTRA_PROTO_COURSE);
		byte[] protoCourseSecond = adapter.getExtra(EXTRA_PROTO_SECOND_COURSE);
		
		try	{
			if (protoCourse == null) { //uncharted
				recoveredCC = createUncharted();
			} else {
				final Course course = Course.parseFrom(protoCourse);

				if (protoCourseSecond == null) { //regular
					recoveredCC = createRegular(course);
				} else { //compound
					final Course courseSecond = Course.parseFrom(protoCourseSecond);
					recoveredCC = createCompound(course, courseSecond);				
				}
			}
		}
		catch (final Exception ex) {
			// Any failure, whether unparsable bytes or a nameless course or differing facility ids
			// rejected by the factories, yields an uncharted container instead of an exception.
			recoveredCC = createUncharted();
		}
		
		return recoveredCC;
	}
	
	/**
	 * Combines facility and half names, e.g. "Oak Hills" with halves "Red" and "Blue" gives "Oak
	 * Hills (Red, Blue)", and two halves both named "Red" give "Oak Hills (Red)".
	 */
	private static String compoundCourseName (final Course courseFirst, final Course courseSecond) {
		String name;
		
		String facilityName = courseFirst.getFacilityName();
		
		// Empty facility names fall back to the second course's facility name, then to the first
		// course's own name.
		facilityName = (facilityName.length() == 0) ? courseSecond.getFacilityName() : facilityName;
		facilityName = (facilityName.length() == 0) ? courseFirst.getName() : facilityName;
		
		String front = courseFirst.getNameWithinFacility();
		front = (front.length() == 0) ? courseFirst.getName() : front;

		String back = courseSecond.getNameWithinFacility();
		back = (back.length() == 0) ? courseSecond.getName() : back;
		
		if (!front.equals(back))//halves have different names
			name = facilityName + " (" + front + ", " + back + ")";
		else //both halves have the same name
			name = facilityName + " (" + front + ")";
		
		return name;
	}
	
	/**
	 * A course with no name field, or an empty name, counts as uncharted just like null.
	 */
	private static boolean isUncharted (final Course course) {
		return (course == null) || (!course.hasName()) || (course.getName().length() == 0);
	}
			
	/**
	 * Absent fields are cleared, so writing a regular container removes a second course left from
	 * an earlier compound round.
	 */
	public void putInRound(final Round.Builder roundBuilder) {
		if (mCourse != null)
			roundBuilder.setCourse(mCourse);
		else
			roundBuilder.clearCourse();
		
		if (mSecondCourse != null)
			roundBuilder.setSecondCourse(mSecondCourse);
		else
			roundBuilder.clearSecondCourse();
	}
	
	/**
	 * Writes nothing for an uncharted container, which createFromIntent then reads back as
	 * uncharted.
	 */
	public void toIntent(final IntentWriteAdapter adapter) {
		if (mCourse != null) {
			adapter.putExtra(EXTRA_PROTO_COURSE, mCourse.toByteArray());
			if (isCompound())
				adapter.putExtra(EXTRA_PROTO_SECOND_COURSE, mSecondCourse.toByteArray());
		}
	}

	/**
	 * Same layout as toIntent, so both paths use the same keys and byte encoding.
	 */
	public void toBundle(final BundleWriteAdapter adapter) {
		if (mCourse != null) {
			adapter.putByteArray(EXTRA_PROTO_COURSE, mCourse.toByteArray());
			if (isCompound())
				adapter.putByteArray(EXTRA_PROTO_SECOND_COURSE, mSecondCourse.toByteArray());
		}
	}

	public boolean isCompound() {
		return mSecondCourse != null;
	}
	
	public boolean isUncharted() {
		return isUncharted(mCourse);
	}
	
	public boolean isNineHole() {
		//compound courses are never treated as nine-hole
		return (mSecondCourse == null) && (!isUncharted()) && (mCourse.getHoleCount() == 9);
	}
	
	@Override
	public String toString() {
		// Computed once; a single course without a usable name is shown as "Uncharted Course".
		if (mName == null) {
			if (isCompound())
				mName = compoundCourseName(mCourse, mSecondCourse);
			else
				mName = ((mCourse == null) || (!mCourse.hasName()) || (mCourse.getName().length() == 0)) ? "Uncharted Course" : mCourse.getName();
		}
		
		return mName;
	}
	
	/**
	 * Maps a round-wide hole index onto the halves. With 9 + 9 holes, index 11 is hole 2 of the
	 * second course and index 18 gives a default Hole. Without a second course the index wraps, so
	 * a 9-hole course returns hole 3 for index 12. A course with no holes gives a default Hole for
	 * any index.
	 */
	public Hole getHole (final int overallHoleIndex) {
		if ((mCourse == null) || (mCourse.getHoleCount() == 0))
			return Hole.getDefaultInstance();

		if (overallHoleIndex < mCourse.getHoleCount())
			return mCourse.getHole(overallHoleIndex);
		else if ((mSecondCourse != null) && (mSecondCourse.getHoleCount() != 0)) {
			if (overallHoleIndex < (mCourse.getHoleCount() + mSecondCourse.getHoleCount()))
				return mSecondCourse.getHole(overallHoleIndex - mCourse.getHoleCount());
			else
				return Hole.getDefaultInstance();
		} else
			return mCourse.getHole(overallHoleIndex % mCourse.getHoleCount());
	}
	
	/**
	 * Returns the cached list itself, so callers share it and any change they make persists for
	 * later calls.
	 */
	public List<CourseTeeSet> getCourseTees() {
		if (isUncharted())
			return new ArrayList<CourseTeeSet>();
		
		if (mCourseTees != null)
			return mCourseTees;
		
		// Pairs each front tee set with the first back tee set of the same gender and tee id. The
		// pair is matched by color when the front one has a defined color, otherwise by name
		// compared without regard to case.
		if (isCompound()) {
			mCourseTees = new ArrayList<CourseData.CourseTeeSet>();
			for (final CourseTeeSet ts1 : mCourse.getTeeSetList()) {
				CourseTeeSet	ts2found = null;
				for (final CourseTeeSet ts2 : mSecondCourse.getTeeSetList()) {
					if (!ts1.getGender().equals(ts2.getGender()))
						continue;
					
					if ((!ts1.hasColor()) || (ts1.getColor() == CommonColor.UNDEFINED)) {
						//first tee set has no color, compare names
						if ((ts1.getName().equalsIgnoreCase(ts2.getName())) && (ts1.getTeeId() == ts2.getTeeId())) {
							ts2found = ts2;
							break;
						}
					} else {
						//first tee set has a color, compare colors
						if ((ts2.hasColor()) && (ts1.getColor() == ts2.getColor()) && (ts1.getTeeId() == ts2.getTeeId())) {
							ts2found = ts2;
							break;
						}
					}
				}
				
				// Front tee sets with no partner are dropped, and back tee sets that no front one
				// matched never appear.
				if (ts2found != null) {
					TeeRating tr1 = ts1.getTeeRating();
					TeeRating tr2 = ts2found.getTeeRating();
					TeeRating.Builder trBuilder = tr1.toBuilder();

					// A CONGU SSS is summed; otherwise the USGA ratings are summed and the slopes
					// averaged, e.g. 35.5 + 36.0 gives 71.5 and slopes 120 and 126 give 123.
					if (tr1.hasConguSss()) {
						trBuilder.setConguSss(tr1.getConguSss() + tr2.getConguSss()).build();
					} else {
						trBuilder.setUsgaRating(tr1.getUsgaRating() + tr2.getUsgaRating())
							.setUsgaSlope((tr1.getUsgaSlope() + tr2.getUsgaSlope()) / 2);
					}
					
					final CourseTeeSet tsCompound = ts1.toBuilder().setTeeRating(trBuilder).build();
					
					mCourseTees.add (tsCompound);
				}
			}
		} else if (isNineHole()) {
			//multiply 9-hole rating by 2
			mCourseTees = new ArrayList<CourseData.CourseTeeSet>();
			for (final CourseTeeSet ts : mCourse.getTeeSetList()) {
				TeeRating tr = ts.getTeeRating();
				// The USGA rating is checked first; a value at or below 45 is doubled, e.g. 34.6
				// becomes 69.2. A tee whose USGA rating is above 45 is kept unchanged without
				// checking its CONGU value.
				if ((tr.hasUsgaRating()) && (tr.getUsgaRating() <= 45)) {
					final CourseTeeSet tsdouble = ts.toBuilder().setTeeRating(tr.toBuilder().setUsgaRating(2 * tr.getUsgaRating())).build(); 
					mCourseTees.add(tsdouble);
				} else if ((tr.hasConguSss()) && (tr.getConguSss() <= 45)) {
					final CourseTeeSet tsdouble = ts.toBuilder().setTeeRating(tr.toBuilder().setConguSss(2 * tr.getConguSss())).build(); 
					mCourseTees.add(tsdouble);
				} else {
					mCourseTees.add(ts);
				}
			}
		} else {
			// A regular 18-hole course uses its tee list as is, copied into a new list.
			mCourseTees = new ArrayList<CourseData.CourseTeeSet>(mCourse.getTeeSetList());
		}

		return mCourseTees;
	}
	
	public int getPar(final int overallHoleIndex) {
		return getHole(overallHoleIndex).getPar();
	}
	
	/**
	 * A compound id is the two new course ids joined; a container with no course gives an empty
	 * string.
	 */
	public String getCourseContainerId() {
		return isCompound() ? mCourse.getNewCourseId() + mSecondCourse.getNewCourseId() :
							(mCourse == null) ? "" : mCourse.getNewCourseId();
	}
	
	/**
	 * Uncharted gives 0; compound adds both halves, e.g. 9 + 9 = 18.
	 */
	public int getUniqueHolesCount() {
		return isUncharted() ? 0 : (isCompound() ? 
				(mCourse.getHoleCount() + mSecondCourse.getHoleCount()) : mCourse.getHoleCount());
	}
}
