/*
 * Static helpers for tee sets. They parse tee stubs, find tees by unique id and compare tee
 * settings. They randomly assign hole stroke indexes, then validate and build ratings for the
 * SAGA, CONGU and other handicap systems through a UI delegate. They also save par and handicap
 * edits either as tee overrides or into the course itself. TeeExtractor turns a course container
 * into a map of TeeItem keyed by unique tee id, merging the two courses' tees when the course is
 * compound.
 */
package com.pelsatro.golfpad.tee;

import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.CourseTeeSet.CommonColor;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HoleOrBuilder;
import com.pelsatro.golfpad.proto.HoleTeeInfo;
import com.pelsatro.golfpad.proto.TeeRating;
import com.pelsatro.golfpad.utils.Strings;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.func.Funcs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BiFunction;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public class TeeUtils {

  
  /**
   * isDefault treats any tee id below this as a default tee.
   */
  public static int CUSTOM_TEE_ID_SEED = 100;
  
  /**
   * Inclusive bounds used by isRatingOrSssValid: 45 to 100 for 18 holes and 20 to 45 for nine.
   * Slope is checked against 55 to 155 by the form validators.
   */
  public static int MIN_RATING_OR_SSS_VALUE18 = 45;
  public static int MAX_RATING_OR_SSS_VALUE18 = 100;
  public static int MIN_RATING_OR_SSS_VALUE9 = 20;
  public static int MAX_RATING_OR_SSS_VALUE9 = 45;
  public static int MIN_SLOPE_VALUE = 55;
  public static int MAX_SLOPE_VALUE = 155;
  
  
  /**
   * buildRating reads entered values through the getters. When a value fails validation it calls
   * the matching show*Error once, then stops.
   */
  public interface RatingBuilderDelegate {

    void showRatingError(String message);
    float getRating();
    
    void showSlopeError(String message);
    int getSlope();
    
    void showSSSError(String message);
    int getSSS();
  }

  /**
   * The first character selects MALE when it is "M", otherwise FEMALE. Characters from index 2 on
   * are tried as a CommonColor constant name and, if no constant matches, kept as a custom name. A
   * string shorter than two characters makes substring throw, which is not caught here.
   */
  public static CourseTeeSet createTeeStub(String stub) {
    if (stub == null) {
      return null;
    }
    CourseTeeSet.Builder stubBuilder = CourseTeeSet.newBuilder();
    stubBuilder.setGender(stub.startsWith("M") ? Gender.MALE : Gender.FEMALE);
    try {
      stubBuilder.setColor(CommonColor.valueOf(stub.substring(2)));
    } catch (IllegalArgumentException e) {
      stubBuilder.setName(stub.substring(2));
    }
    return stubBuilder.build();
  }
  
  /**
   * Linear scan that returns the first tee whose unique id matches, or null. teeId must not be
   * null.
   */
  public static CourseTeeSet getTeeByUniqueId(List<CourseTeeSet> tees, String teeId) {
    for (CourseTeeSet tee : tees) {
      if (teeId.equals(CourseContainer.getUniqueTeeId(tee))) {
        return tee;
      }
    }
    return null;
  }
  
  /**
   * Two nulls are equal and one null is not. Names only matter for UNDEFINED color, because named
   * colors already identify the tee. Rating uses a 0.005 tolerance since it is a float.
   */
  public static boolean teeSettingsEqual(CourseTeeSet left, CourseTeeSet right) {
    if (left == null || right == null) {
      return left == right; 
    }
    if (left.getColor() != right.getColor() || left.getGender() != right.getGender()) {
      return false;
    }
    if (left.getColor() == CommonColor.UNDEFINED && left.getName().equals(right.getName()) == false) {
      return false;
    }
    if (left.getLength() != right.getLength()) {
      return false;
    }
    TeeRating leftRating = left.getTeeRating();
    TeeRating rightRating = right.getTeeRating();
    
    return leftRating.getSlope() == rightRating.getSlope() 
            && leftRating.getConguSss() == rightRating.getConguSss()
            && Math.abs(leftRating.getRating() - rightRating.getRating()) <= 0.005;
  }
  
  /**
   * Clears every hole handicap, then numbers holes within each nine: par 5 and longer first, then
   * par 4, then par 3 and shorter. Each par group takes the next block of indexes, shuffled
   * randomly among its holes. It reads positions 0 to 8, or 0 to 17 when there are more than nine
   * holes, so the course must hold that many.
   */
  public static void generateHandicaps(Course.Builder cb) {
    Random random = new Random();
    
    List<Hole.Builder> hb = toBuilder(cb.getHoleList());
    
    hb.forEach(Hole.Builder::clearHandicap);
    int parts = cb.getHoleCount() > 9 ? 2 : 1;
    
    // holeHcp restarts at 1 for each nine because the odd/even mapping below keeps the two nines
    // apart.
    for (int part = 0, holeHcp = 1; part < parts; part++, holeHcp = 1) {
      for (int par = 5; par >= 3; par--) {
        int cnt = 0;
        int step = 9 * part;
        for (int pos = 9 * part; pos < 9 * part + 9; pos++) {
          Hole.Builder hole = hb.get(pos);
          if (hasAcceptablePar(hole, par)) {
            cnt++;
          }
        }
        if (cnt == 0) {
          continue;
        }
        // with two nines, the front nine gets odd handicaps and the back nine even ones
        List<Integer> candidates = new ArrayList<>();
        for (int idx = holeHcp; idx < holeHcp + cnt; idx++) {
          // For example, with two nines idx 3 becomes 5 on the front and 6 on the back. With a
          // single nine, idx is used as is.
          int hcp = parts == 2 ? idx * 2 - (part == 0 ? 1 : 0) : idx;
          candidates.add(hcp);
        }
        // The next par group continues numbering after this group's block.
        holeHcp += cnt;
        
        for (int pos = step; pos < step + 9; pos++) {
          Hole.Builder hole = hb.get(pos);
          if (hasAcceptablePar(hole, par) && !hole.hasHandicap()) {
            // Picking a random remaining index and removing it gives each candidate to exactly one
            // hole.
            int max = random.nextInt(candidates.size());
            hole.setHandicap(candidates.remove(max));
            if (candidates.size() == 0) {
              break;
            }
          }
        }
      }
    }
    
    // Holes are written back in their original order, replacing the ones copied into builders.
    cb.clearHole();
    for (Hole.Builder hole : hb) {
      cb.addHole(hole);
    }
  }
  
  private static List<Hole.Builder> toBuilder(List<Hole> holes) {
    List<Hole.Builder> result = new ArrayList<>();
    for (Hole hole : holes) {
      result.add(hole.toBuilder());
    }
    return result;
  }
  
  /**
   * Par 5 also takes longer holes and par 3 shorter ones, so every hole falls into exactly one of
   * the three groups.
   */
  private static boolean hasAcceptablePar(HoleOrBuilder hole, int par) {
    int course_par = hole.getPar();
    return course_par == par || (course_par > par && par == 5) || (course_par < par && par == 3); 
  }
  
  /**
   * A named color shows the constant's name with its first letter capitalized and underscores
   * turned into spaces. Custom tees show their name.
   */
  public static String getTeeDisplayName(CourseTeeSet tee) {
    return tee.getColor().equals(CommonColor.UNDEFINED) ?
        Strings.capitalizeFirstLetter(tee.getName()) :
        Strings.capitalizeFirstLetter(tee.getColor().name()).replaceAll("_", " ");
  }
  
  public static boolean isGenderMatch(CourseTeeSet tees, Gender gender) {
    // UNKNOWN acts as a wildcard that matches any tee.
    return gender == Gender.UNKNOWN || gender == tees.getGender();
  }
  
  /**
   * Ids above 1000 are reduced to id % 1000 when that value minus one lies in the CommonColor
   * number range. For example, 1005 is tested as 4, and if accepted, 5 is compared with the seed.
   * Other ids are compared directly, so 150 is not default.
   */
  public static boolean isDefault(CourseTeeSet tees) {
    int id = tees.getTeeId();
    if (id > 1000) {
      int colorId = id % 1000;
      if (Utils.inRange(colorId - 1, CommonColor.UNDEFINED.getNumber(), CommonColor.TORQUOISE.getNumber())) {
        id = colorId;
      }
    }
    return id < TeeUtils.CUSTOM_TEE_ID_SEED;
  }
  
  public static boolean buildRating(TeeRating.Builder rating, boolean nine, CourseTeeSet.Builder teeBuilder, 
      HandicapSystem currentSystem, boolean isEditMode, RatingBuilderDelegate delegate) {
    // True only when editing under CONGU. It sends the edit to the rating/slope branch and makes a
    // valid SSS mandatory there.
    boolean saga = isEditMode & currentSystem.equals(HandicapSystem.CONGU); 
    // The tee's stored rating, kept to detect below whether rating or slope changed.
    TeeRating teeRating = teeBuilder.getTeeRating();
    float rating_value = 0;
    int slope_value = 0;
    int sss_value = 0;
    if (currentSystem == HandicapSystem.SAGA) {
      // Values are read before validation, but validators re-read the delegate and show their own
      // errors.
      rating_value = delegate.getRating();
      slope_value = delegate.getSlope();
      if (!isSagaFormValid(delegate, nine)) {
        return false;
      }
      rating.setRating(rating_value).setSlope(slope_value);
    } else if (currentSystem == HandicapSystem.CONGU && !saga) {
      sss_value = delegate.getSSS();
      if (!isConguFormValid(delegate, nine)) {
        return false;
      }
      // A plain CONGU entry keeps only SSS. Rating, slope and the USGA front/back figures are
      // cleared so stale values do not remain.
      rating.setConguSss(sss_value);
      if (!saga) {
        rating.clearRating();
        rating.clearSlope();
        rating.clearUsgaRatingFront();
        rating.clearUsgaRatingBack();
        rating.clearUsgaSlopeFront();
        rating.clearUsgaSlopeBack();
      }
      
    } else {
      rating_value = delegate.getRating();
      slope_value = delegate.getSlope();
      if (!isUsgaFormValid(delegate, nine)) {
        return false;
      }
      // Rating and slope are already written to the builder if the SSS check below then fails in
      // edit mode.
      rating.setRating(rating_value).setSlope(slope_value);
        
      sss_value = delegate.getSSS();
      if (!isConguFormValid(delegate, nine)) {
        if (saga) {
          return false;
        }
        // Outside CONGU edit mode SSS is optional: an invalid entry just removes it.
        rating.clearConguSss(); 
      } else {
        rating.setConguSss(sss_value);
      }
    
      // Front/back USGA figures came from the old totals, so they are dropped once rating moves by
      // 0.005 or more or slope differs.
      if (teeRating.getSlope() != rating.getSlope() 
          || Math.abs(teeRating.getRating() - rating.getRating()) >= 0.005) {
        rating.clearUsgaRatingFront();
        rating.clearUsgaRatingBack();
        rating.clearUsgaSlopeFront();
        rating.clearUsgaSlopeBack();
      }
    }
    return true;
  }
  
  /**
   * Returns a copy of the proposal tee whose holes are replaced by copies of the edited holes, or
   * null when nothing differs from the tee's current par and handicap. An override equal to the
   * course hole's own value is cleared, so only real differences are stored. For example, if the
   * course par is 4, entering 5 keeps override 5, while entering 4 clears it.
   */
  public static CourseTeeSet.Builder saveToOverride(List<HoleTeeInfo.Builder> holes, CourseContainer cc, CourseTeeSet proposal) {
    boolean changed = false;
    CourseTeeSet.Builder tb = proposal.toBuilder().clearHole();
    for (int idx = 0; idx < holes.size(); idx++) {
      HoleTeeInfo.Builder hole = holes.get(idx).build().toBuilder();
      int pValue = cc.getTeeHolePar(idx, proposal); 
      int hcpValue = cc.getTeeHoleHandicap(idx, proposal);
      int cParValue = cc.getHole(idx).getPar();
      int cHcpValue = cc.getHole(idx).getHandicap();
      if (pValue != hole.getParOverride() || hcpValue != hole.getHandicapOverride()) {
        changed = true;
      }
      if (cParValue == hole.getParOverride()) {
        hole.clearParOverride();
      }
      if (cHcpValue == hole.getHandicapOverride()) {
        hole.clearHandicapOverride();
      }
      tb.addHole(hole);  
    }
    return changed ? tb : null;
  }
  
  /**
   * Writes the edited par and handicap into the course's own holes and appends a mod-log entry.
   * Returns null when every hole already matched. The list must not have more entries than the
   * course has holes.
   */
  public static Course saveToCourse(List<HoleTeeInfo.Builder> holes, CourseContainer cc) {
    boolean changed = false;
    Course.Builder cb = cc.getCourse().toBuilder();
    for (int idx = 0; idx < holes.size(); idx++) {
      HoleTeeInfo.Builder hole = holes.get(idx);
      Hole ho = cb.getHole(idx);
      changed |= ho.getPar() != hole.getParOverride() || ho.getHandicap() != hole.getHandicapOverride();
      
      cb.setHole(idx, ho.toBuilder().setPar(hole.getParOverride()).setHandicap(hole.getHandicapOverride())); 
    }
    return changed ? 
      cb.addModLog(CourseContainer.getLogTimestamp() +  " par or handicap").build() : null;
  }
  
  /**
   * Rating is checked with notReduceMax true, so a nine-hole entry must lie in 20 to 45. Only the
   * first failing field reports an error.
   */
  private static boolean isUsgaFormValid(RatingBuilderDelegate delegate, boolean nine) {
    String invalidValueText = "Invalid value"; 
    if (!isRatingOrSssValid(delegate.getRating(), nine, true)) {
      String input_error = nine ? "Input rating for 9 holes" : invalidValueText;
      delegate.showRatingError(input_error);
      return false;
    }
    
    if (delegate.getSlope() < MIN_SLOPE_VALUE || delegate.getSlope() > MAX_SLOPE_VALUE) {
      delegate.showSlopeError(invalidValueText);
      return false;
    }
    return true;
  }

  private static boolean isSagaFormValid(RatingBuilderDelegate delegate, boolean nine) {
    
    String invalidValueText = "Invalid value"; 
    if (!isRatingOrSssValid(delegate.getRating(), nine, true)) {
      String input_error = nine ? "Input rating for 9 holes" : invalidValueText;
      delegate.showRatingError(input_error);
      return false;
    }
    
    if (delegate.getSlope() < MIN_SLOPE_VALUE || delegate.getSlope() > MAX_SLOPE_VALUE) {
      delegate.showSlopeError(invalidValueText);
      return false;
    }
    return true;
  }
  
  /**
   * SSS for nine holes may be entered either as a nine-hole value or as an 18-hole value, because
   * notReduceMax is false.
   */
  private static boolean isConguFormValid(RatingBuilderDelegate delegate, boolean nine) {

    if (!isRatingOrSssValid(delegate.getSSS(), nine, false)) {
      delegate.showSSSError("Invalid Standard Scratch Score value");
      return false;
    }
    return true;
  }
  
  @SuppressWarnings("SimplifiableIfStatement")
  public static boolean isRatingOrSssValid(float value, boolean nine, boolean notReduceMax) {
    if (nine) {
      if (value >= MIN_RATING_OR_SSS_VALUE18 && value <= MAX_RATING_OR_SSS_VALUE18 && !notReduceMax) {
        return true;
      } else {
        return value >= MIN_RATING_OR_SSS_VALUE9 && value <= MAX_RATING_OR_SSS_VALUE9;
      }
    } else {
      return value >= MIN_RATING_OR_SSS_VALUE18 && value <= MAX_RATING_OR_SSS_VALUE18;
    }
  }

  @SuppressWarnings("unchecked")
  public static CourseTeeSet getTeeWithSameHoleHandicaps(RoundContainer rc) {
    
    PlayerCursor thisPlayer = rc.getOwner();
    CourseTeeSet owner = thisPlayer.getTee();
    if (owner == null) {
      return null;
    }
    
    // The owner's per-hole handicap arrays, which each player's holes are zipped against.
    Supplier firstTeeHoles = Funcs.memoize(() -> thisPlayer
          .holePlayStream()
          .map(HoleCursor::getTeeHoleHandicaps)
          .collect(Collectors.toList())
        );
    
    boolean sameHcp = rc.playerStream().anyMatch(player -> {
        if (player.getTee() == null || player.getHoleCount() != thisPlayer.getHoleCount()) {
          return true;
        }
        return Funcs
            .zip(((List) firstTeeHoles.get()).stream(), player.holePlayStream().map(HoleCursor::getTeeHoleHandicaps))
            .anyMatch(Funcs.<int[], int[]>unzipNot(Arrays::equals));
    });
    
    
    return sameHcp ? null : owner;
  }
  
  public static Map<String, TeeItem> getTees(CourseContainer checkedContainer, boolean update) {
    // An anonymous TeeExtractor that uses only its default methods.
    return new TeeExtractor() {}.apply(checkedContainer, update);
  }

  /**
   * Uncharted courses yield an empty map, plain courses go to getTeesForCourse, and compound ones
   * to getTeesForCompound. getCourses is the point to override where fetching depends on update,
   * since the default ignores it.
   */
  public interface TeeExtractor extends BiFunction<CourseContainer, Boolean, Map<String, TeeItem>> {

    @Override
    default Map<String, TeeItem> apply(CourseContainer cc, Boolean update) {
      if (cc.isUncharted()) {
        return new HashMap<>();
      }
      if (cc.isCompound() == false) {
        return getTeesForCourse(cc);
      }
      return getTeesForCompound(cc, update);
    }
    
    default CourseList getCourses(CourseContainer cc, boolean update) { 
      return cc.getCourseList(false);
    } 
    
    /**
     * Keyed by unique tee id. On a duplicate key the tee with the lower tee id is kept; for
     * example, between ids 7 and 3, id 3 stays. With equal ids the later one wins.
     */
    default Map<String, TeeItem> getTeesForCourse(CourseContainer cc) {
      return cc
          .getTeeSetList()
          .stream()
          .map(tee -> fixSagaTeeIfNeeded(cc, tee))
          .collect(Collectors.toMap(
              CourseContainer::getUniqueTeeId,
              TeeItem::new,
              (t1, t2) -> t1.getTees().getTeeId() >= t2.getTees().getTeeId() ? t2 : t1
          ));
    }

    /**
     * In SAGA countries a positive SSS is moved into the rating field and SSS is set to 0; for
     * example, SSS 72 becomes rating 72.0. Tees with no SSS or SSS 0 pass unchanged.
     */
    default CourseTeeSet fixSagaTeeIfNeeded(CourseContainer cc, CourseTeeSet tee) {
      if (cc.hasAddress() 
          && Utils.SAGA_COUNTRIES.contains(cc.getCountry())
          && tee.getTeeRating().hasConguSss() 
          && tee.getTeeRating().getConguSss() > 0) {

        int sagaRating = tee.getTeeRating().getConguSss();

        tee = tee
                .toBuilder()
                .setTeeRating(tee
                    .getTeeRating()
                    .toBuilder()
                    .setConguSss(0)
                    .setRating(sagaRating)
                    .build())
                .build();
      }
      return tee;
    }


    /**
     * Loads the tees of every course in the list and picks out the maps for this course and its
     * second course, throwing if either is absent. A tee present on both gets the two originals
     * plus their merged set. A tee on only one course is kept, with its rating cleared, only when
     * update is true.
     */
    default Map<String, TeeItem> getTeesForCompound(CourseContainer cc, boolean update) {
      CourseList courses = getCourses(cc, update);
      Map<String, TeeItem> result = new HashMap<>();
      Map<String, TeeItem> allTees = new HashMap<>();
      Map<String, TeeItem> firstTees = null;
      Map<String, TeeItem> secondTees = null;

      for (int idx = 0; idx < courses.getCourseCount(); idx++) {
        Course course = courses.getCourse(idx);
        Map<String, TeeItem> teesForCourse = getTeesForCourse(CourseContainer.regular(course));
        // Later courses overwrite earlier entries with the same key, so the union holds one item
        // per unique tee id.
        allTees.putAll(teesForCourse);
        if (CourseContainer.getId(course).equals(cc.getId())) {
          firstTees = teesForCourse;
        }
        if (CourseContainer.getId(course).equals(CourseContainer.getId(cc.getSecondCourse()))) {
          secondTees = teesForCourse;
        }
      }
      if (firstTees == null || secondTees == null) {
        throw new IllegalStateException("Compound courses doesn't contain selected");
      }

      for (Map.Entry<String, TeeItem> entry : allTees.entrySet()) {
        // Matching by unique tee id pairs the same tee on both nines.
        TeeItem first = firstTees.get(entry.getKey());
        TeeItem second = secondTees.get(entry.getKey());
        TeeItem value = entry.getValue();
        if (first == null || second == null) {
          if (update) {
            value.setTees(value.getTees().toBuilder().clearTeeRating().build());
            result.put(entry.getKey(), value);
          }
        } else {
          value.setCompoundTees(first.getTees(), second.getTees(), CourseContainer.mergeCompoundTees(first.getTees(), second.getTees()));
          result.put(entry.getKey(), value);
        }
      }
      return result;
    }

  }
  

}
