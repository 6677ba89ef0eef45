/*
 * Holds one team's entry data as a mutable record: an id, a list of contact ids, three status
 * flags, an order number, a reporter, a playing handicap and an EventTee. Instances come only from
 * newInstance(). Every scalar field starts unset (null), and the contact list starts empty.
 * Setters each return the same object, so calls can be chained. Scalar fields follow a
 * has/get/set/clear pattern: has tests for null, get substitutes false, 0 or null when unset, and
 * clear puts the null back. Reads copy the contact list but hand out the tee itself.
 */
package com.pelsatro.golfpad.events.dto;

@SuppressWarnings({"unchecked", "cast"})
public class EventTeam implements java.io.Serializable {
  // One number per field, 1 to 9 in declaration order; UID_FIELD_NUMBER belongs to the field
  // stored as id.
  public static final int UID_FIELD_NUMBER = 1;
  public static final int CONTACT_IDS_FIELD_NUMBER = 2;
  public static final int DISQUALIFIED_FIELD_NUMBER = 3;
  public static final int ORDER_FIELD_NUMBER = 4;
  public static final int SCHEDULED_FIELD_NUMBER = 5;
  public static final int WITHDRAWN_FIELD_NUMBER = 6;
  public static final int REPORTED_BY_FIELD_NUMBER = 7;
  public static final int PLAYING_HANDICAP_FIELD_NUMBER = 8;
  public static final int TEE_FIELD_NUMBER = 9;

  private java.lang.String id;

  // Starts empty rather than null, so the count and list methods need no null check; nothing in
  // the class reassigns it, it is only mutated in place.
  private java.util.List<java.lang.String> contactIds = new java.util.ArrayList<java.lang.String>();

  private java.lang.Boolean disqualified;

  private java.lang.Integer order;

  private java.lang.Boolean scheduled;

  private java.lang.Boolean withdrawn;

  private java.lang.String reportedBy;

  private java.lang.Integer playingHandicap;

  private EventTee tee;

  // Private, so newInstance() is the only way to build a team.
  private EventTeam() {}

  public static EventTeam newInstance() {
    return new EventTeam();
  }

  public boolean hasUid() {
    return id != null;
  }

  public java.lang.String getUid() {
    return hasUid() ? id : null;
  }

  public EventTeam setUid(java.lang.String val) {
    this.id = val;
    return this;
  }

  public EventTeam clearUid() {
    this.id = null;
    return this;
  }

  /** @deprecated Use getUid() instead */
  @Deprecated()
  public java.lang.String getId() {
    return getUid();
  }

  public java.util.List<java.lang.String> getContactIdsList() {
    // Returns a fresh ArrayList copy, so adding to or sorting the result leaves this team's
    // contacts unchanged; edit them through the add, set and remove methods.
    return new java.util.ArrayList<java.lang.String>(this.contactIds);
  }

  /** @deprecated Use getContactIdsList() instead */
  @Deprecated()
  public java.util.List<java.lang.String> getContactIds() {
    return getContactIdsList();
  }

  public int getContactIdsCount() {
    return this.contactIds.size();
  }

  public java.lang.String getContactIds(int index) {
    // Bounds come from ArrayList: an index outside 0 to count-1 throws IndexOutOfBoundsException.
    return this.contactIds.get(index);
  }

  public EventTeam setContactIds(int index, java.lang.String val) {
    this.contactIds.set(index, val);
    return this;
  }

  public EventTeam addContactIds(int index, java.lang.String val) {
    // Inserts and shifts later entries right; index may equal the count to append, so with 2
    // contacts index 2 appends and index 3 throws.
    this.contactIds.add(index, val);
    return this;
  }

  public EventTeam addContactIds(java.lang.String val) {
    this.contactIds.add(val);
    return this;
  }

  public EventTeam addAllContactIds(final java.util.Collection<java.lang.String> values) {
    // Appends in the collection's iteration order and keeps duplicates, since the list makes no
    // uniqueness check.
    this.contactIds.addAll(values);
    return this;
  }

  public EventTeam clearContactIds() {
    this.contactIds.clear();
    return this;
  }

  public EventTeam removeContactIds(int index) {
    this.contactIds.remove(index);
    return this;
  }

  public boolean hasDisqualified() {
    return disqualified != null;
  }

  public boolean getDisqualified() {
    // An unset flag reads as false, so only hasDisqualified() tells an explicit false apart from
    // never set.
    return hasDisqualified() ? disqualified : false;
  }

  public EventTeam setDisqualified(boolean val) {
    // The boolean is boxed to a non-null Boolean, so after any set hasDisqualified() stays true
    // until clearDisqualified().
    this.disqualified = val;
    return this;
  }

  public EventTeam clearDisqualified() {
    this.disqualified = null;
    return this;
  }

  public boolean hasOrder() {
    return order != null;
  }

  public int getOrder() {
    // Unset reads as 0, the same as an explicit setOrder(0); check hasOrder() to tell them apart.
    return hasOrder() ? order : 0;
  }

  public EventTeam setOrder(int val) {
    this.order = val;
    return this;
  }

  public EventTeam clearOrder() {
    this.order = null;
    return this;
  }

  public boolean hasScheduled() {
    return scheduled != null;
  }

  public boolean getScheduled() {
    return hasScheduled() ? scheduled : false;
  }

  public EventTeam setScheduled(boolean val) {
    this.scheduled = val;
    return this;
  }

  public EventTeam clearScheduled() {
    this.scheduled = null;
    return this;
  }

  public boolean hasWithdrawn() {
    return withdrawn != null;
  }

  public boolean getWithdrawn() {
    return hasWithdrawn() ? withdrawn : false;
  }

  public EventTeam setWithdrawn(boolean val) {
    this.withdrawn = val;
    return this;
  }

  public EventTeam clearWithdrawn() {
    this.withdrawn = null;
    return this;
  }

  public boolean hasReportedBy() {
    return reportedBy != null;
  }

  public java.lang.String getReportedBy() {
    return hasReportedBy() ? reportedBy : null;
  }

  public EventTeam setReportedBy(java.lang.String val) {
    // Passing null here has the same effect as clearReportedBy().
    this.reportedBy = val;
    return this;
  }

  public EventTeam clearReportedBy() {
    this.reportedBy = null;
    return this;
  }

  public boolean hasPlayingHandicap() {
    return playingHandicap != null;
  }

  public int getPlayingHandicap() {
    // Unset reads as 0, indistinguishable from a real handicap of 0 without hasPlayingHandicap().
    return hasPlayingHandicap() ? playingHandicap : 0;
  }

  public EventTeam setPlayingHandicap(int val) {
    this.playingHandicap = val;
    return this;
  }

  public EventTeam clearPlayingHandicap() {
    this.playingHandicap = null;
    return this;
  }

  public boolean hasTee() {
    return tee != null;
  }

  public EventTee getTee() {
    // Returns the stored EventTee itself, not a copy, so changing it also changes this team's tee.
    return hasTee() ? tee : null;
  }

  public EventTeam setTee(EventTee val) {
    this.tee = val;
    return this;
  }

  public EventTeam clearTee() {
    this.tee = null;
    return this;
  }
}
