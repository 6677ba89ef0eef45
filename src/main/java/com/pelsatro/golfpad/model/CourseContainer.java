/*
 * Wraps one or two Course protobufs as a single playable course, where a second course is present
 * only when two courses of the same facility are combined. All static constructors validate their
 * input and build instances through a replaceable Factory held in a static field. Hole indexes
 * past the first course's holes map into the second course, and tee sets, pars and hole handicaps
 * are adjusted so that a nine-hole or combined layout reads like 18 holes. Static helpers also
 * move a course's geometry to a new position and build keys for tee sets.
 */
package com.pelsatro.golfpad.model;

import com.pelsatro.golfpad.proto.Address;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.CourseListOrBuilder;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.GolfpadTeeRating;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Line;
import com.pelsatro.golfpad.proto.Poi;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.RoundOrBuilder;
import com.pelsatro.golfpad.proto.TeeRating;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.func.Funcs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Wrapper around a Course protobuf which may actually contain two Courses
 * (compound course).
 */
public class CourseContainer {

  /**
   * Shared by every static constructor through getFactory, so a subclass set with setFactory
   * decides the concrete type returned everywhere; both accessors synchronize on the class.
   */
  private static Factory factory = new Factory();
  /**
   * SimpleDateFormat is not thread-safe, so getLogTimestamp synchronizes on this shared instance
   * before formatting.
   */
  private static final DateFormat sLogTimeFormat = new SimpleDateFormat("[dd-MM-yy hh:mm] ", Locale.US);

  private Course mCourse;
  /**
   * Null for a single course; isCompound, getHole and the handicap doubling all test this field.
   */
  private Course mSecondCourse;

  /**
   * Filled on the first toString call and reused afterwards; the setters below do not clear it.
   */
  private String mName;

  protected CourseContainer(Course course, Course secondCourse) {
    mCourse = course;
    mSecondCourse = secondCourse;
  }

  public static synchronized void setFactory(Factory factory) {
    CourseContainer.factory = factory;
  }

  public static synchronized Factory getFactory() {
    return factory;
  }

  /**
   * Translates every point of the course by one offset, so shapes are kept. If the old origin is
   * at lat 10 and the new pos at lat 12, each latitude gains 2. Returns the input unchanged when
   * either argument is null.
   */
  public static Course shift(Course course, Position pos) {
    if (course == null || pos == null) {
      return course;
    }

    // The course position is the origin; without one, the first tee of the first hole is used,
    // which needs at least one hole with a tee.
    Position origPos = course.hasPos()? course.getPos() : course.getHole(0).getTee(0).getPos();
    final Position finalPos = pos;
    final Position initPos = origPos;
    Course.Builder courseBuilder = course.toBuilder();
    courseBuilder.setPos(pos);
    // The same lat/lon delta is added to each point, so the new course position lines up with
    // where the origin moved.
    Function<Position, Position> shifter = p ->
      p.toBuilder().setLat(p.getLat() + finalPos.getLat() - initPos.getLat())
      .setLon(p.getLon() + finalPos.getLon() - initPos.getLon()).build();
    courseBuilder.clearHole().addAllHole(
      course.getHoleList().stream().map(
        hole -> {
          Hole.Builder holeBuilder = hole.toBuilder();
          Green g = hole.getGreen();
          holeBuilder.setGreen(g.toBuilder()
            .setFront(shifter.apply(g.getFront()))
            .setMiddle(shifter.apply(g.getMiddle()))
            .setBack(shifter.apply(g.getBack())).build());
          Line l = hole.getCenterLine();
          holeBuilder.setCenterLine(l.toBuilder().clearPoint()
            .addAllPoint(l.getPointList().stream().map(shifter).collect(Collectors.toList())));
          holeBuilder.clearTee().addAllTee(hole.getTeeList().stream()
            .map(tee -> tee.toBuilder().setPos(shifter.apply(tee.getPos())).build())
            .collect(Collectors.toList()));
          // Reach and carry are rebuilt only when present, so points that are unset stay unset.
          holeBuilder.clearPoi().addAllPoi(hole.getPoiList().stream().map(
            poi -> {
              Poi.Builder poiBuilder = poi.toBuilder();
              if (poi.hasReach()) {
                poiBuilder.setReach(shifter.apply(poi.getReach()));
              }
              if (poi.hasCarry()) {
                poiBuilder.setCarry(shifter.apply(poi.getCarry()));
              }
              return poiBuilder.build();
            }).collect(Collectors.toList()));
          return holeBuilder.build();
        }).collect(Collectors.toList()));

    return courseBuilder.build();
  }

  public static CourseContainer uncharted() {
    return getFactory().create(null, null);
  }

  /**
   * Rejects null or id-less courses, which would otherwise be indistinguishable from uncharted().
   */
  public static CourseContainer regular(Course course) {
    if (isUncharted(course)) {
      throw new IllegalArgumentException("Received uncharted course in regular");
    }
    return getFactory().create(course, null);
  }

  private static boolean isUncharted(Course course) {
    // A course counts as uncharted when it is null or has an empty new course id.
    return course == null || course.getNewCourseId().length() == 0;
  }

  /**
   * Both courses must be charted. If the facility ids differ, ignoring case, the result is a
   * single course built from the first one, and the second is dropped.
   */
  public static CourseContainer compound(Course course, Course secondCourse) {
    if (isUncharted(course) || isUncharted(secondCourse)) {
      throw new IllegalArgumentException("Received uncharted course in createCompound");
    }
    if (!course.getFacilityId().equalsIgnoreCase(secondCourse.getFacilityId())) {
      return regular(course);
    }
    return getFactory().create(course, secondCourse);
  }

  /**
   * Skips every validation, so callers can build any pairing, including uncharted or
   * cross-facility ones.
   */
  public static CourseContainer fromCourses(Course course, Course secondCourse) {
    return getFactory().create(course, secondCourse);
  }

  /**
   * An uncharted first course makes the whole result uncharted, even when a second course exists;
   * the second course is used only when it is present and charted.
   */
  public static CourseContainer fromRound(RoundOrBuilder r) {
    if (isUncharted(r.getCourse())) {
      return uncharted();
    }
    if (r.hasSecondCourse() && !isUncharted(r.getSecondCourse())) {
      return compound(r.getCourse(), r.getSecondCourse());
    }
    return regular(r.getCourse());
  }

  /**
   * Zero courses give uncharted, one gives regular and two give compound; more than two throw.
   */
  protected static CourseContainer fromList(List<Course> courses) {
    if (courses.size() == 0) {
      return uncharted();
    } else if (courses.size() == 1) {
      return regular(courses.get(0));
    } else if (courses.size() == 2) {
      return compound(courses.get(0), courses.get(1));
    }
    throw new IllegalArgumentException("Wrong course count");
  }

  public static CourseContainer fromList(CourseListOrBuilder cl) {
    return fromList(cl.getCourseList());
  }

  public Course getCourse() {
    return mCourse;
  }

  public Course getSecondCourse() {
    return mSecondCourse;
  }

  /**
   * A tee id of 0 means no tee. In a compound layout, a first-course tee set that does not have
   * exactly 18 holes is merged with the second course's tee set of the same id, and a missing
   * second tee gives null. Otherwise the rating is doubled for nine-hole layouts.
   */
  public CourseTeeSet getTeeSetById(int teeId) {
    if (teeId == 0 || isUncharted()) {
      return null;
    }
    CourseTeeSet t1 = getTeeById(mCourse, teeId);
    if (isCompound() && t1 != null && t1.getHoleCount() != 18) {
      return mergeCompoundTees(t1, getTeeById(mSecondCourse, teeId));
    }
    return fixTeeRating(t1, isNineHole());
  }

  /**
   * The first tee set with a matching id wins. Under the SAGA handicap system, a positive CONGU
   * SSS is moved into the rating field and the SSS is zeroed on a copy.
   */
  private CourseTeeSet getTeeById(Course course, int teeId) {
    for (CourseTeeSet s: course.getTeeSetList()) {
      if (s.getTeeId() == teeId) {
        if (Utils.detectHandicapSystem(this) == HandicapSystem.SAGA &&
          s.getTeeRating().hasConguSss() && s.getTeeRating().getConguSss() > 0) {
          int sss = s.getTeeRating().getConguSss();
          return s.toBuilder().setTeeRating(s.getTeeRating().toBuilder()
            .setConguSss(0).setRating(sss)).build();
        }
        return s;
      }
    }
    return null;
  }

  /**
   * Treats a rating of 45 or less on a nine-hole course as a nine-hole figure and doubles it, for
   * example 35.5 becomes 71.0. Rating is checked before SSS, so at most one of them is doubled,
   * and the SSS must lie between 1 and 45.
   */
  public static CourseTeeSet fixTeeRating(CourseTeeSet s, boolean isNineHole) {
    if (!isNineHole || s == null) {
      return s;
    }
    TeeRating r = s.getTeeRating();
    if (r.hasRating() && r.getRating() <= 45.0f) {
      return s.toBuilder().setTeeRating(r.toBuilder().setRating(r.getRating() * 2)).build();
    }
    if (r.hasConguSss() && r.getConguSss() <= 45 && r.getConguSss() > 0) {
      return s.toBuilder().setTeeRating(r.toBuilder().setConguSss(r.getConguSss() * 2)).build();
    }
    return s;
  }

  /**
   * Ratings are summed and slopes averaged with rounding. For example, 35.2 and 36.1 give 71.3,
   * and slopes 120 and 125 give round(122.5) = 123. SSS is summed only when the first one is
   * positive. The Golfpad original values are combined the same way, and the second tee's holes
   * are appended only when both tees have exactly 9.
   */
  public static CourseTeeSet mergeCompoundTees(CourseTeeSet t1, CourseTeeSet t2) {
    if (t1 == null || t2 == null) {
      return null;
    }
    TeeRating r1 = t1.getTeeRating();
    TeeRating r2 = t2.getTeeRating();
    TeeRating.Builder rb = r1.toBuilder();
    if (r1.hasConguSss() && r1.getConguSss() > 0) {
      rb.setConguSss(r1.getConguSss() + r2.getConguSss());
    }
    if (r1.hasRating() && r1.getRating() > 0 && r1.hasSlope() && r1.getSlope() > 0) {
      rb.setRating(r1.getRating() + r2.getRating()).setSlope(
        Math.round((r1.getSlope() + r2.getSlope()) / 2.0f));

      GolfpadTeeRating g1 = r1.getGtr();
      GolfpadTeeRating g2 = r2.getGtr();
      GolfpadTeeRating.Builder gb = r1.getGtr().toBuilder();
      gb.setOriginalRating(g1.getOriginalRating() + g2.getOriginalRating());
      gb.setOriginalSlope(Math.round((g1.getOriginalSlope() + g2.getOriginalSlope()) / 2.0f));
      rb.setGtr(gb);
    }
    CourseTeeSet.Builder ctb = t1.toBuilder();
    ctb.setTeeRating(rb);
    if (t1.getHoleCount() == 9 && t2.getHoleCount() == 9) {
      ctb.addAllHole(t2.getHoleList());
    }
    return ctb.build();
  }

  /**
   * Produces "mod-tee-<courseId>-<tee>", so the same tee id is kept apart across courses.
   */
  public static String makeTeeKey(String tee, String courseId) {
    return "mod-tee-" + courseId + "-" + tee;
  }

  /**
   * MALE gives prefix "M-" and every other gender gives "F-". A defined color is preferred;
   * otherwise the normalized name is used, so a female tee named "Blue Tips" with no color becomes
   * "F-BLUE_TIPS".
   */
  public static String getUniqueTeeId(CourseTeeSet tee) {
    if (tee == null) {
      throw new IllegalArgumentException("TeeSet is null");
    }
    String prefix = "";
    if (tee.getGender().equals(Gender.MALE)) {
      prefix = "M-";
    } else {
      prefix = "F-";
    }
    if (!tee.getColor().equals(CourseTeeSet.CommonColor.UNDEFINED)) {
      return prefix + tee.getColor().name();
    }
    // Else make name key.
    return prefix + normalize(tee.getName());
  }

  /**
   * Spaces and hyphens both become underscores before upper-casing, so "Blue-Tips" and "blue tips"
   * give the same key.
   */
  private static String normalize(String name) {
    if (name == null) {
      return "";
    }
    String n = name.replaceAll(" ", "_");
    n = n.replaceAll("-", "_");
    return n.toUpperCase();
  }

  public boolean isCompound() {
    return mSecondCourse != null;
  }

  public boolean isUncharted() {
    return isUncharted(mCourse);
  }

  /**
   * True for a charted first course of at most 9 holes that is either played alone or paired with
   * itself, meaning both ids are equal.
   */
  public boolean isNineHole() {
    return !isUncharted() && mCourse.getHoleCount() <= 9 &&
      (mSecondCourse == null || mCourse.getNewCourseId().equals(mSecondCourse.getNewCourseId()));
  }

  public String getTeeKey(CourseTeeSet tee) {
    return makeTeeKey(getUniqueTeeId(tee), getId());
  }

  /**
   * The two ids are joined without a separator; an uncharted container gives an empty string.
   */
  public String getFullId() {
    if (isCompound()) {
      return mCourse.getNewCourseId() + mSecondCourse.getNewCourseId();
    }
    return mCourse == null? "" : mCourse.getNewCourseId();
  }

  public int getUniqueHolesCount() {
    if (isUncharted()) {
      return 0;
    }
    return isCompound()?  mCourse.getHoleCount() + mSecondCourse.getHoleCount()
       : mCourse.getHoleCount();
  }

  /**
   * The small version keeps only the id and name of each course.
   */
  public CourseList getCourseList(boolean smallVersion) {
    CourseList.Builder cl = CourseList.newBuilder();
    if (mCourse != null) {
      cl.addCourse(smallVersion? Course.newBuilder().setNewCourseId(mCourse.getNewCourseId())
        .setName(mCourse.getName()).build() : mCourse);
    }
    if (mSecondCourse != null) {
      cl.addCourse(smallVersion? Course.newBuilder().setNewCourseId(mSecondCourse.getNewCourseId())
        .setName(mSecondCourse.getName()).build() : mSecondCourse);
    }
    return cl.build();
  }

  public static String getId(Course course) {
    return course.getNewCourseId();
  }

  public String getId() {
    return getId(getCourse());
  }

  public String getSecondId() {
    return getId(getSecondCourse());
  }

  public String getCountry() {
    return getAddress().getCountry();
  }

  public static String getCourseName(Course course) {
    if (course != null && course.hasFacilityName() && course.hasNameWithinFacility()) {
      return (course.getFacilityName().equals(course.getNameWithinFacility())) ?
        course.getNameWithinFacility() : (course.getFacilityName() + " - " +
          course.getNameWithinFacility());
    }
    return course != null && course.hasName() && !course.getName().isEmpty()?
        course.getName(): "Uncharted Course";
  }

  /**
   * Starts from the course hole's handicap (getHole maps high indexes into the second course),
   * then applies a positive tee override found at i modulo the tee's hole count. When doubling
   * applies on nine-hole or compound layouts, a nine-hole handicap h becomes 2h−1 on HoleRange.OUT
   * holes and 2h elsewhere, so h=3 gives 5 or 6.
   */
  public int getTeeHoleHandicap(int i, CourseTeeSet tee, boolean multiplyByTwo) {
    int teeHcap = getHole(i).getHandicap();
    if (tee != null && tee.getHoleCount() > 0) {
      int teeHole = i % tee.getHoleCount();
      if (tee.getHole(teeHole).hasHandicapOverride() && tee.getHole(teeHole).getHandicapOverride() > 0) {
        teeHcap = tee.getHole(teeHole).getHandicapOverride();
      }
    }
    if (!multiplyByTwo) {
      return teeHcap;
    }
    return isNineHole() || isCompound() ? teeHcap * 2 + ((HoleRange.OUT.contains(i)) ? -1 : 0) : teeHcap;
  }

  public int getTeeHoleHandicap(int i, CourseTeeSet tee) {
    return getTeeHoleHandicap(i, tee, true /* multiply by two */);
  }

  public int getTeeHoleSecondaryHandicap(int i, CourseTeeSet tee) {
    return getTeeHoleSecondaryHandicap(i, tee, true /* multiply by two */);
  }

  /**
   * A tee override is taken even when it is zero, and a zero result means no secondary handicap,
   * so it is returned as is. Doubling maps h to (h−18)×2+18, minus 1 on OUT holes; for example,
   * h=21 gives 23 on OUT and 24 elsewhere.
   */
  public int getTeeHoleSecondaryHandicap(int i, CourseTeeSet tee, boolean multiplyByTwo) {
    int teeHcap = getHole(i).getSecondaryHandicap();
    if (tee != null && tee.getHoleCount() > 0) {
      int teeHole = i % tee.getHoleCount();
      if (tee.getHole(teeHole).hasSecondaryHandicapOverride()) {
        teeHcap = tee.getHole(teeHole).getSecondaryHandicapOverride();
      }
    }
    if (teeHcap == 0) {
      return teeHcap;
    }
    if (!multiplyByTwo) {
      return teeHcap;
    }
    return isNineHole() || isCompound()?
      (teeHcap -= 18) * 2 + ((HoleRange.OUT.contains(i)) ? -1 : 0) + 18 : teeHcap;
  }

  /**
   * A tee's par override for hole i modulo its hole count beats the course hole's par.
   */
  public int getTeeHolePar(int i, CourseTeeSet tee) {
    if (tee != null && tee.getHoleCount() > 0) {
      int teeHole = i % tee.getHoleCount();
      if (tee.getHole(teeHole).hasParOverride()) {
        return tee.getHole(teeHole).getParOverride();
      }
    }
    return getHole(i).getPar();
  }

  /**
   * Sums per-hole pars over the range, with tee overrides applied.
   */
  public int getTotalPar(HoleRange range, CourseTeeSet tee) {
    return range.stream().map(i -> getTeeHolePar(i, tee)).sum();
  }

  @Override
  public String toString() {
    // Compound names list both courses, and single courses use getCourseName.
    if (mName == null) {
      mName = isCompound() ? compoundCourseName(mCourse, mSecondCourse) : getCourseName(mCourse);
    }
    return mName;
  }

  @Override
  public boolean equals(Object o) {
    // Identity is the pair of ids, with a null course counted as an empty id, so every uncharted
    // container equals every other one; hashCode combines the same two ids.
    if (!(o instanceof CourseContainer)) {
      return false;
    }
    final CourseContainer cc = (CourseContainer) o;
    String id = (mCourse == null? "" : mCourse.getNewCourseId());
    String secondId = (mSecondCourse == null? "" : mSecondCourse.getNewCourseId());
    String otherId = (cc.mCourse == null? "" : cc.mCourse.getNewCourseId());
    String otherSecondId = (cc.mSecondCourse == null? "" : cc.mSecondCourse.getNewCourseId());
    return (id.equals(otherId) && secondId.equals(otherSecondId));
  }

  @Override
  public int hashCode() {
    String id = (mCourse == null? "" : mCourse.getNewCourseId());
    String secondId = (mSecondCourse == null? "" : mSecondCourse.getNewCourseId());
    return 31 * id.hashCode() + secondId.hashCode();
  }

  // Compound courses, e.g. "Facility (Red, White)"
  private static String compoundCourseName(Course course, Course secondCourse) {
    // The facility name falls back from the first course to the second and then to the first
    // course's plain name. Each course name falls back to its plain name, and equal names appear
    // only once.
    String facility = course.getFacilityName();
    if (facility.length() == 0) {
      facility = secondCourse.getFacilityName();
      if (facility.length() == 0) {
        facility = course.getName();
      }
    }
    String firstName = course.getNameWithinFacility();
    if (firstName.length() == 0) {
      firstName = course.getName();
    }
    String secondName = secondCourse.getNameWithinFacility();
    if (secondName.length() == 0) {
      secondName = secondCourse.getName();
    }
    if (!firstName.equals(secondName)) {
      return facility + " (" + firstName + ", " + secondName + ")";
    }
    return facility + " (" + firstName + ")";
  }

  public String getNewCourseId() {
    return mCourse.getNewCourseId();
  }

  public String getName() {
    // Null-safe, unlike most of the delegating getters below, which read mCourse directly.
    return mCourse == null ? "Uncharted Course" : mCourse.getNameWithinFacility();
  }

  public String getFacilityId() {
    return mCourse.getFacilityId();
  }

  public String getFacilityName() {
    return mCourse == null ? "" : mCourse.getFacilityName();
  }

  public String getNameWithinFacility() {
    return mCourse.getNameWithinFacility();
  }

  public boolean hasAddress() {
    return mCourse.hasAddress();
  }

  public Address getAddress() {
    return mCourse == null ? null : mCourse.getAddress();
  }

  public Position getPos() {
    return mCourse == null ? null : mCourse.getPos();
  }

  public List<Hole> getHoleList() {
    return mCourse.getHoleList();
  }

  /**
   * For a 9-hole first and 9-hole second course, i=12 gives the second course's hole 3 and i=20
   * gives the default hole. With no usable second course, indexes wrap, so a lone 9-hole course
   * gives hole 3 for i=12. An empty course always gives the default hole.
   */
  public Hole getHole(int i) {
    if (mCourse == null || mCourse.getHoleCount() == 0) {
      return Hole.getDefaultInstance();
    }
    if (i < mCourse.getHoleCount()) {
      return mCourse.getHole(i);
    }
    if (mSecondCourse == null || mSecondCourse.getHoleCount() == 0) {
      return mCourse.getHole(i % mCourse.getHoleCount());
    }
    if (i >= mCourse.getHoleCount() + mSecondCourse.getHoleCount()) {
      return Hole.getDefaultInstance();
    }
    return mSecondCourse.getHole(i - mCourse.getHoleCount());
  }

  /**
   * Counts only the first course, so getHoles and holeStream cover only its indexes even in a
   * compound layout.
   */
  public int getHoleCount() {
    return mCourse == null ? 0 : mCourse.getHoleCount();
  }

  public Iterable<Hole> getHoles() {
    return Funcs.getIterable(getHoleCount(), i -> getHole(i));
  }

  public Stream<Hole> holeStream() {
    return Funcs.makeStream(getHoles());
  }

  public List<CourseTeeSet> getTeeSetList() {
    return mCourse.getTeeSetList();
  }

  public CourseTeeSet getTeeSet(int i) {
    return mCourse.getTeeSet(i);
  }

  public int getTeeSetCount() {
    return isUncharted() ? 0 : mCourse.getTeeSetCount();
  }

  public List<String> getModLogList() {
    return mCourse.getModLogList();
  }

  public int getModLogCount() {
    return mCourse.getModLogCount();
  }

  public String getModLog(int i) {
    return mCourse.getModLog(i);
  }

  public String getModerationNotes() {
    return mCourse.getModerationNotes();
  }

  public boolean getDeleted() {
    return mCourse.getDeleted();
  }

  /**
   * Uses hh, a 12-hour clock with no AM/PM marker.
   */
  public static String getLogTimestamp() {
    synchronized (sLogTimeFormat) {
      return sLogTimeFormat.format(new Date());
    }
  }

  /**
   * Setters for subclasses; the cached name from toString keeps its old value.
   */
  protected void setCourse(Course course) {
    mCourse = course;
  }

  protected void setSecondCourse(Course secondCourse) {
    mSecondCourse = secondCourse;
  }

  /**
   * Builds plain CourseContainer instances by default; a subclass that overrides create, installed
   * with setFactory, changes the type that every static constructor returns.
   */
  protected static class Factory {
    public CourseContainer create(Course course, Course secondCourse) {
      return new CourseContainer(course, secondCourse);
    }
  }
}
