/*
 * Holds one scoring session's snapshot: the EventTeam being scored, its EventTournament and
 * EventTee, and mode and pos strings. It also keeps names, score and nets lists, integer figures
 * such as total, net, holes and stableford, and contact info. An instance comes from
 * newInstance(), and chained setters fill each field independently. Nothing here derives one field
 * from another, so total or net keeps whatever the caller last set, even after the score list
 * changes. Reads copy the lists but return nested objects by reference. Unset scalars read as 0 or
 * null, and the has methods tell unset apart from a stored default.
 */
package com.pelsatro.golfpad.events.dto;

/** EventTeamScoringState object encapsulating game state for a scoring session */
@SuppressWarnings({"unchecked", "cast"})
public class EventTeamScoringState implements java.io.Serializable {
  // Numbers 1 to 16 follow the field declaration order.
  public static final int PLAYER_FIELD_NUMBER = 1;
  public static final int EVENT_FIELD_NUMBER = 2;
  public static final int TEE_FIELD_NUMBER = 3;
  public static final int MODE_FIELD_NUMBER = 4;
  public static final int POS_FIELD_NUMBER = 5;
  public static final int NAMES_FIELD_NUMBER = 6;
  public static final int SCORE_FIELD_NUMBER = 7;
  public static final int NETS_FIELD_NUMBER = 8;
  public static final int TOTAL_FIELD_NUMBER = 9;
  public static final int RELATIVE_TOTAL_FIELD_NUMBER = 10;
  public static final int NET_FIELD_NUMBER = 11;
  public static final int RELATIVE_NET_FIELD_NUMBER = 12;
  public static final int HOLES_FIELD_NUMBER = 13;
  public static final int STABLEFORD_FIELD_NUMBER = 14;
  public static final int STABLEFORD_NET_FIELD_NUMBER = 15;
  public static final int CONTACT_INFO_FIELD_NUMBER = 16;

  // Holds its own reference to the team; the team also carries a tee of its own.
  private EventTeam player;

  private EventTournament event;

  // Set independently of player.getTee(), so the two tees can differ unless the caller sets both.
  private EventTee tee;

  private java.lang.String mode;

  private java.lang.String pos;

  // The names, score and nets lists are independent; no method here keeps their lengths equal, so
  // a position filled in one need not exist in another.
  private java.util.List<java.lang.String> names = new java.util.ArrayList<java.lang.String>();

  private java.util.List<java.lang.Integer> score = new java.util.ArrayList<java.lang.Integer>();

  private java.util.List<java.lang.Integer> nets = new java.util.ArrayList<java.lang.Integer>();

  // This and the figures below are plain stored values with no link to the score or nets lists.
  private java.lang.Integer total;

  private java.lang.Integer relativeTotal;

  private java.lang.Integer net;

  private java.lang.Integer relativeNet;

  private java.lang.Integer holes;

  private java.lang.Integer stableford;

  private java.lang.Integer stablefordNet;

  private EventContactInfo contactInfo;

  // Private, so newInstance() is the only way to build a state.
  private EventTeamScoringState() {}

  public static EventTeamScoringState newInstance() {
    return new EventTeamScoringState();
  }

  public boolean hasPlayer() {
    return player != null;
  }

  public EventTeam getPlayer() {
    // Returns the same EventTeam object, so edits made through it show up in this state too.
    return hasPlayer() ? player : null;
  }

  public EventTeamScoringState setPlayer(EventTeam val) {
    this.player = val;
    return this;
  }

  public EventTeamScoringState clearPlayer() {
    this.player = null;
    return this;
  }

  public boolean hasEvent() {
    return event != null;
  }

  public EventTournament getEvent() {
    return hasEvent() ? event : null;
  }

  public EventTeamScoringState setEvent(EventTournament val) {
    this.event = val;
    return this;
  }

  public EventTeamScoringState clearEvent() {
    this.event = null;
    return this;
  }

  public boolean hasTee() {
    return tee != null;
  }

  public EventTee getTee() {
    return hasTee() ? tee : null;
  }

  public EventTeamScoringState setTee(EventTee val) {
    this.tee = val;
    return this;
  }

  public EventTeamScoringState clearTee() {
    this.tee = null;
    return this;
  }

  public boolean hasMode() {
    return mode != null;
  }

  public java.lang.String getMode() {
    return hasMode() ? mode : null;
  }

  public EventTeamScoringState setMode(java.lang.String val) {
    this.mode = val;
    return this;
  }

  public EventTeamScoringState clearMode() {
    this.mode = null;
    return this;
  }

  public boolean hasPos() {
    return pos != null;
  }

  public java.lang.String getPos() {
    return hasPos() ? pos : null;
  }

  public EventTeamScoringState setPos(java.lang.String val) {
    this.pos = val;
    return this;
  }

  public EventTeamScoringState clearPos() {
    this.pos = null;
    return this;
  }

  public java.util.List<java.lang.String> getNamesList() {
    // A new copy on every call, so edits to the result do not reach this state.
    return new java.util.ArrayList<java.lang.String>(this.names);
  }

  /** @deprecated Use getNamesList() instead */
  @Deprecated()
  public java.util.List<java.lang.String> getNames() {
    return getNamesList();
  }

  public int getNamesCount() {
    return this.names.size();
  }

  public java.lang.String getNames(int index) {
    return this.names.get(index);
  }

  public EventTeamScoringState setNames(int index, java.lang.String val) {
    this.names.set(index, val);
    return this;
  }

  public EventTeamScoringState addNames(int index, java.lang.String val) {
    this.names.add(index, val);
    return this;
  }

  public EventTeamScoringState addNames(java.lang.String val) {
    this.names.add(val);
    return this;
  }

  public EventTeamScoringState addAllNames(final java.util.Collection<java.lang.String> values) {
    this.names.addAll(values);
    return this;
  }

  public EventTeamScoringState clearNames() {
    this.names.clear();
    return this;
  }

  public EventTeamScoringState removeNames(int index) {
    this.names.remove(index);
    return this;
  }

  public java.util.List<java.lang.Integer> getScoreList() {
    // Copies the list, but the copy holds the same boxed Integer values, which are immutable.
    return new java.util.ArrayList<java.lang.Integer>(this.score);
  }

  /** @deprecated Use getScoreList() instead */
  @Deprecated()
  public java.util.List<java.lang.Integer> getScore() {
    return getScoreList();
  }

  public int getScoreCount() {
    return this.score.size();
  }

  public int getScore(int index) {
    // Unboxes the stored Integer: a null that came in through addAllScore throws
    // NullPointerException here, and an index out of range throws IndexOutOfBoundsException.
    return this.score.get(index);
  }

  public EventTeamScoringState setScore(int index, int val) {
    this.score.set(index, val);
    return this;
  }

  public EventTeamScoringState addScore(int index, int val) {
    // Inserts at index and shifts later scores right; an index equal to the count appends.
    this.score.add(index, val);
    return this;
  }

  public EventTeamScoringState addScore(int val) {
    this.score.add(val);
    return this;
  }

  public EventTeamScoringState addAllScore(final java.util.Collection<java.lang.Integer> values) {
    // Elements are appended as given, nulls included, because no element check is made.
    this.score.addAll(values);
    return this;
  }

  public EventTeamScoringState clearScore() {
    this.score.clear();
    return this;
  }

  public EventTeamScoringState removeScore(int index) {
    // The int argument selects List.remove(int), so this drops the entry at that position, not the
    // first entry equal to the value: with scores [4, 5, 3], removeScore(1) leaves [4, 3].
    this.score.remove(index);
    return this;
  }

  public java.util.List<java.lang.Integer> getNetsList() {
    return new java.util.ArrayList<java.lang.Integer>(this.nets);
  }

  /** @deprecated Use getNetsList() instead */
  @Deprecated()
  public java.util.List<java.lang.Integer> getNets() {
    return getNetsList();
  }

  public int getNetsCount() {
    return this.nets.size();
  }

  public int getNets(int index) {
    // Same unboxing rules as getScore(int).
    return this.nets.get(index);
  }

  public EventTeamScoringState setNets(int index, int val) {
    this.nets.set(index, val);
    return this;
  }

  public EventTeamScoringState addNets(int index, int val) {
    this.nets.add(index, val);
    return this;
  }

  public EventTeamScoringState addNets(int val) {
    this.nets.add(val);
    return this;
  }

  public EventTeamScoringState addAllNets(final java.util.Collection<java.lang.Integer> values) {
    this.nets.addAll(values);
    return this;
  }

  public EventTeamScoringState clearNets() {
    this.nets.clear();
    return this;
  }

  public EventTeamScoringState removeNets(int index) {
    // Like removeScore, this removes by position rather than by value.
    this.nets.remove(index);
    return this;
  }

  public boolean hasTotal() {
    return total != null;
  }

  public int getTotal() {
    // An unset total reads as 0, the same as a real total of 0; hasTotal() separates the two.
    return hasTotal() ? total : 0;
  }

  public EventTeamScoringState setTotal(int val) {
    this.total = val;
    return this;
  }

  public EventTeamScoringState clearTotal() {
    this.total = null;
    return this;
  }

  public boolean hasRelativeTotal() {
    return relativeTotal != null;
  }

  public int getRelativeTotal() {
    // Unset reads as 0, so check hasRelativeTotal() before treating 0 as a real figure.
    return hasRelativeTotal() ? relativeTotal : 0;
  }

  public EventTeamScoringState setRelativeTotal(int val) {
    this.relativeTotal = val;
    return this;
  }

  public EventTeamScoringState clearRelativeTotal() {
    this.relativeTotal = null;
    return this;
  }

  public boolean hasNet() {
    return net != null;
  }

  public int getNet() {
    return hasNet() ? net : 0;
  }

  public EventTeamScoringState setNet(int val) {
    this.net = val;
    return this;
  }

  public EventTeamScoringState clearNet() {
    this.net = null;
    return this;
  }

  public boolean hasRelativeNet() {
    return relativeNet != null;
  }

  public int getRelativeNet() {
    return hasRelativeNet() ? relativeNet : 0;
  }

  public EventTeamScoringState setRelativeNet(int val) {
    this.relativeNet = val;
    return this;
  }

  public EventTeamScoringState clearRelativeNet() {
    this.relativeNet = null;
    return this;
  }

  public boolean hasHoles() {
    return holes != null;
  }

  public int getHoles() {
    // Only stored here, never checked against the length of the score list.
    return hasHoles() ? holes : 0;
  }

  public EventTeamScoringState setHoles(int val) {
    this.holes = val;
    return this;
  }

  public EventTeamScoringState clearHoles() {
    this.holes = null;
    return this;
  }

  public boolean hasStableford() {
    return stableford != null;
  }

  public int getStableford() {
    // Unset reads as 0; hasStableford() tells that apart from a stored 0.
    return hasStableford() ? stableford : 0;
  }

  public EventTeamScoringState setStableford(int val) {
    this.stableford = val;
    return this;
  }

  public EventTeamScoringState clearStableford() {
    this.stableford = null;
    return this;
  }

  public boolean hasStablefordNet() {
    return stablefordNet != null;
  }

  public int getStablefordNet() {
    return hasStablefordNet() ? stablefordNet : 0;
  }

  public EventTeamScoringState setStablefordNet(int val) {
    this.stablefordNet = val;
    return this;
  }

  public EventTeamScoringState clearStablefordNet() {
    this.stablefordNet = null;
    return this;
  }

  public boolean hasContactInfo() {
    return contactInfo != null;
  }

  public EventContactInfo getContactInfo() {
    // Returned by reference, like the other nested objects.
    return hasContactInfo() ? contactInfo : null;
  }

  public EventTeamScoringState setContactInfo(EventContactInfo val) {
    this.contactInfo = val;
    return this;
  }

  public EventTeamScoringState clearContactInfo() {
    this.contactInfo = null;
    return this;
  }
}
