/*
 * A tee choice as a list item: it wraps one tee set and, for a compound course, also the two
 * source tee sets whose merged result it holds. isDefault, setTeesId and compareTo read or rewrite
 * these, with setTeesId keeping the sources' ids in step with the merged set.
 */
package com.pelsatro.golfpad.tee;

import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.utils.Utils;

public class TeeItem implements Comparable<TeeItem>  {

  private CourseTeeSet mTees;
  /**
   * Null for a plain course. setCompoundTees fills it with exactly two entries, the first course's
   * tee then the second's.
   */
  private CourseTeeSet[] mOriginal;
  
  
  public TeeItem(CourseTeeSet tees) {
    this.mTees = tees;
  }

  public CourseTeeSet getTees() {
    return mTees;
  }
  
  public void setTees(CourseTeeSet tees) {
    this.mTees = tees;
  }
  
  public CourseTeeSet[] getOriginal() {
    return mOriginal;
  }
  
  public void setCompoundTees(CourseTeeSet sagaTees, CourseTeeSet conguTees, CourseTeeSet tees) {
    mOriginal = new CourseTeeSet[] { sagaTees, conguTees };
    mTees = tees;
  }
  
  /**
   * A compound item counts as default when either source tee is default, not only when the merged
   * set is.
   */
  public boolean isDefault() {
    return mOriginal != null ? TeeUtils.isDefault(mOriginal[0]) || TeeUtils.isDefault(mOriginal[1]) : TeeUtils.isDefault(mTees);
  }
  
  /**
   * Gender is added only when the player's contact gender is UNKNOWN. For such a player, tees of
   * both genders can match (see matchGender), so the suffix tells them apart.
   */
  public String getDisplayTeeName(PlayerCursor player) {
    String name = TeeUtils.getTeeDisplayName(getTees());
    return player.getContact().getGender() == Gender.UNKNOWN ? 
        name + " " + Utils.getGenderName(getTees().getGender(), true) : name;
  }
  
  public boolean matchGender(Gender gender) {
    return TeeUtils.isGenderMatch(getTees(), gender);
  }
  
  /**
   * Protobuf messages cannot be changed, so each set is rebuilt with the new id. The sources get
   * the same id so isDefault and the merged set agree.
   */
  public void setTeesId(int id) {
    mTees = mTees.toBuilder().setTeeId(id).build();
    if (mOriginal != null) {
      mOriginal[0] = mOriginal[0].toBuilder().setTeeId(id).build();
      mOriginal[1] = mOriginal[1].toBuilder().setTeeId(id).build();
    }
  }
  
  /**
   * Orders by CONGU SSS plus rating. A tee usually carries one of the two, so the sum compares
   * whichever is set. For example, rating 71.2 and SSS 0 sorts above SSS 70. A null argument
   * compares as equal.
   */
  @Override
  public int compareTo(TeeItem that) {
    if (that == null) {
      return 0;
    }
    
    float sssThis = this.mTees.getTeeRating().getConguSss() + this.mTees.getTeeRating().getRating();
    float sssThat = that.mTees.getTeeRating().getConguSss() + that.mTees.getTeeRating().getRating();
    
    return sssThis > sssThat ? 1 : (sssThis < sssThat ? -1 : 0);
  } 
  
  @Override
  public String toString() {
    return "[color=" + mTees.getColor()
              + " name=" + mTees.getName() 
              + " gender=" + mTees.getGender()
              + " id=" + mTees.getTeeId()
              + " rating=" + mTees.getTeeRating().getRating() + "]";
  }
}
