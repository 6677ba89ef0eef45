/*
 * Describes a tee for scoring: an id, name and gender; three per-position integer lists (par,
 * handicap, handicap2); a handicap system string; and ratings and slopes, each with a main value
 * plus back and front variants. It also holds a conguSss value. Instances come from newInstance()
 * and are edited through chained setters. Unlike the team and scoring-state records, most scalar
 * fields start with a value. The system starts as "WHS", and each rating, slope and conguSss
 * starts at zero. Their has methods therefore return true on a fresh tee, and only a clear call
 * makes them false. The lists start empty and are copied on read.
 */
package com.pelsatro.golfpad.events.dto;

/** An event tee used by a team */
@SuppressWarnings({"unchecked", "cast"})
public class EventTee implements java.io.Serializable {
  // Numbers 1 to 14 in field declaration order; UID_FIELD_NUMBER belongs to the id field.
  public static final int UID_FIELD_NUMBER = 1;
  public static final int NAME_FIELD_NUMBER = 2;
  public static final int GENDER_FIELD_NUMBER = 3;
  public static final int PAR_FIELD_NUMBER = 4;
  public static final int HANDICAP_FIELD_NUMBER = 5;
  public static final int HANDICAP2_FIELD_NUMBER = 6;
  public static final int HANDICAP_SYSTEM_FIELD_NUMBER = 7;
  public static final int RATING_FIELD_NUMBER = 8;
  public static final int RATING_BACK_FIELD_NUMBER = 9;
  public static final int RATING_FRONT_FIELD_NUMBER = 10;
  public static final int SLOPE_FIELD_NUMBER = 11;
  public static final int SLOPE_BACK_FIELD_NUMBER = 12;
  public static final int SLOPE_FRONT_FIELD_NUMBER = 13;
  public static final int CONGU_SSS_FIELD_NUMBER = 14;

  private java.lang.String id;

  private java.lang.String name;

  private java.lang.String gender;

  // The par, handicap and handicap2 lists are separate, and nothing here keeps them the same
  // length; callers that read all three at one position must size them together.
  private java.util.List<java.lang.Integer> par = new java.util.ArrayList<java.lang.Integer>();

  private java.util.List<java.lang.Integer> handicap = new java.util.ArrayList<java.lang.Integer>();

  private java.util.List<java.lang.Integer> handicap2 = new java.util.ArrayList<java.lang.Integer>();

  // Starts set, so hasHandicapSystem() is true until clearHandicapSystem() or
  // setHandicapSystem(null).
  private java.lang.String handicapSystem = "WHS";

  // The cast turns the double literal 0.0 into a float, which autoboxes to a non-null Float; a
  // fresh tee therefore reports hasRating() as true with a value of 0.0.
  private java.lang.Float rating = (float) 0.0;

  private java.lang.Float ratingBack = (float) 0.0;

  private java.lang.Float ratingFront = (float) 0.0;

  // A non-null zero from the start, so hasSlope() is true on a new tee.
  private java.lang.Integer slope = 0;

  private java.lang.Integer slopeBack = 0;

  private java.lang.Integer slopeFront = 0;

  private java.lang.Integer conguSss = 0;

  // Private, so newInstance() is the only way to build a tee.
  private EventTee() {}

  public static EventTee newInstance() {
    return new EventTee();
  }

  public boolean hasUid() {
    return id != null;
  }

  public java.lang.String getUid() {
    return hasUid() ? id : null;
  }

  public EventTee setUid(java.lang.String val) {
    this.id = val;
    return this;
  }

  public EventTee clearUid() {
    this.id = null;
    return this;
  }

  /** @deprecated Use getUid() instead */
  @Deprecated()
  public java.lang.String getId() {
    // Reads the same id field as getUid().
    return getUid();
  }

  public boolean hasName() {
    return name != null;
  }

  public java.lang.String getName() {
    return hasName() ? name : null;
  }

  public EventTee setName(java.lang.String val) {
    this.name = val;
    return this;
  }

  public EventTee clearName() {
    this.name = null;
    return this;
  }

  public boolean hasGender() {
    return gender != null;
  }

  public java.lang.String getGender() {
    return hasGender() ? gender : null;
  }

  public EventTee setGender(java.lang.String val) {
    this.gender = val;
    return this;
  }

  public EventTee clearGender() {
    this.gender = null;
    return this;
  }

  public java.util.List<java.lang.Integer> getParList() {
    // A fresh copy; edit pars through setPar, addPar or removePar instead.
    return new java.util.ArrayList<java.lang.Integer>(this.par);
  }

  /** @deprecated Use getParList() instead */
  @Deprecated()
  public java.util.List<java.lang.Integer> getPar() {
    return getParList();
  }

  public int getParCount() {
    return this.par.size();
  }

  public int getPar(int index) {
    // Unboxes the stored value: an out-of-range index throws IndexOutOfBoundsException, and a null
    // added via addAllPar throws NullPointerException.
    return this.par.get(index);
  }

  public EventTee setPar(int index, int val) {
    // Replaces an entry in place and needs an existing index, so it cannot grow the list.
    this.par.set(index, val);
    return this;
  }

  public EventTee addPar(int index, int val) {
    this.par.add(index, val);
    return this;
  }

  public EventTee addPar(int val) {
    this.par.add(val);
    return this;
  }

  public EventTee addAllPar(final java.util.Collection<java.lang.Integer> values) {
    this.par.addAll(values);
    return this;
  }

  public EventTee clearPar() {
    this.par.clear();
    return this;
  }

  public EventTee removePar(int index) {
    // Removes by position, not by value: with pars [4, 3, 5], removePar(1) leaves [4, 5].
    this.par.remove(index);
    return this;
  }

  public java.util.List<java.lang.Integer> getHandicapList() {
    return new java.util.ArrayList<java.lang.Integer>(this.handicap);
  }

  /** @deprecated Use getHandicapList() instead */
  @Deprecated()
  public java.util.List<java.lang.Integer> getHandicap() {
    return getHandicapList();
  }

  public int getHandicapCount() {
    return this.handicap.size();
  }

  public int getHandicap(int index) {
    return this.handicap.get(index);
  }

  public EventTee setHandicap(int index, int val) {
    this.handicap.set(index, val);
    return this;
  }

  public EventTee addHandicap(int index, int val) {
    this.handicap.add(index, val);
    return this;
  }

  public EventTee addHandicap(int val) {
    this.handicap.add(val);
    return this;
  }

  public EventTee addAllHandicap(final java.util.Collection<java.lang.Integer> values) {
    this.handicap.addAll(values);
    return this;
  }

  public EventTee clearHandicap() {
    this.handicap.clear();
    return this;
  }

  public EventTee removeHandicap(int index) {
    // Removes by position, as removePar does.
    this.handicap.remove(index);
    return this;
  }

  public java.util.List<java.lang.Integer> getHandicap2List() {
    return new java.util.ArrayList<java.lang.Integer>(this.handicap2);
  }

  /** @deprecated Use getHandicap2List() instead */
  @Deprecated()
  public java.util.List<java.lang.Integer> getHandicap2() {
    return getHandicap2List();
  }

  public int getHandicap2Count() {
    return this.handicap2.size();
  }

  public int getHandicap2(int index) {
    return this.handicap2.get(index);
  }

  public EventTee setHandicap2(int index, int val) {
    this.handicap2.set(index, val);
    return this;
  }

  public EventTee addHandicap2(int index, int val) {
    this.handicap2.add(index, val);
    return this;
  }

  public EventTee addHandicap2(int val) {
    this.handicap2.add(val);
    return this;
  }

  public EventTee addAllHandicap2(final java.util.Collection<java.lang.Integer> values) {
    this.handicap2.addAll(values);
    return this;
  }

  public EventTee clearHandicap2() {
    this.handicap2.clear();
    return this;
  }

  public EventTee removeHandicap2(int index) {
    this.handicap2.remove(index);
    return this;
  }

  public boolean hasHandicapSystem() {
    return handicapSystem != null;
  }

  public java.lang.String getHandicapSystem() {
    // Returns "WHS" until it is changed or cleared, and null only after a clear or a null set.
    return hasHandicapSystem() ? handicapSystem : null;
  }

  public EventTee setHandicapSystem(java.lang.String val) {
    this.handicapSystem = val;
    return this;
  }

  public EventTee clearHandicapSystem() {
    this.handicapSystem = null;
    return this;
  }

  public boolean hasRating() {
    return rating != null;
  }

  public float getRating() {
    // After clearRating() this still returns 0.0f, the same as on a fresh tee, so only hasRating()
    // shows the clear.
    return hasRating() ? rating : 0.0f;
  }

  public EventTee setRating(float val) {
    this.rating = val;
    return this;
  }

  public EventTee clearRating() {
    this.rating = null;
    return this;
  }

  public boolean hasRatingBack() {
    return ratingBack != null;
  }

  public float getRatingBack() {
    return hasRatingBack() ? ratingBack : 0.0f;
  }

  public EventTee setRatingBack(float val) {
    this.ratingBack = val;
    return this;
  }

  public EventTee clearRatingBack() {
    this.ratingBack = null;
    return this;
  }

  public boolean hasRatingFront() {
    return ratingFront != null;
  }

  public float getRatingFront() {
    return hasRatingFront() ? ratingFront : 0.0f;
  }

  public EventTee setRatingFront(float val) {
    this.ratingFront = val;
    return this;
  }

  public EventTee clearRatingFront() {
    this.ratingFront = null;
    return this;
  }

  public boolean hasSlope() {
    return slope != null;
  }

  public int getSlope() {
    // Returns 0 both for the starting value and after clearSlope(); hasSlope() tells them apart.
    return hasSlope() ? slope : 0;
  }

  public EventTee setSlope(int val) {
    this.slope = val;
    return this;
  }

  public EventTee clearSlope() {
    this.slope = null;
    return this;
  }

  public boolean hasSlopeBack() {
    return slopeBack != null;
  }

  public int getSlopeBack() {
    return hasSlopeBack() ? slopeBack : 0;
  }

  public EventTee setSlopeBack(int val) {
    this.slopeBack = val;
    return this;
  }

  public EventTee clearSlopeBack() {
    this.slopeBack = null;
    return this;
  }

  public boolean hasSlopeFront() {
    return slopeFront != null;
  }

  public int getSlopeFront() {
    return hasSlopeFront() ? slopeFront : 0;
  }

  public EventTee setSlopeFront(int val) {
    this.slopeFront = val;
    return this;
  }

  public EventTee clearSlopeFront() {
    this.slopeFront = null;
    return this;
  }

  public boolean hasConguSss() {
    return conguSss != null;
  }

  public int getConguSss() {
    // Same pattern: 0 at the start and after a clear, told apart only by hasConguSss().
    return hasConguSss() ? conguSss : 0;
  }

  public EventTee setConguSss(int val) {
    this.conguSss = val;
    return this;
  }

  public EventTee clearConguSss() {
    this.conguSss = null;
    return this;
  }
}
