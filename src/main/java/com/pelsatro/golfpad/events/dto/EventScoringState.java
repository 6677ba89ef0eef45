/*
 * Gathers one scoring snapshot: references to event, tee and contact-info objects, the strings
 * mode and pos, several optional integer totals and counters, and three ordered lists of names,
 * scores and nets. Each scalar sits in a nullable field so that unset can be told apart from a
 * stored value. Object and string getters return null when unset, but the integer getters return
 * 0, so a caller that must tell an unset total from a real 0 has to call the matching has method
 * first. Every mutator returns this for chaining after newInstance, and list getters return
 * copies.
 */
package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EventScoringState implements Serializable {
    /**
     * Numbers paired with each field; they run from 1 to 17 with no gaps and do not follow the
     * field declaration order.
     */
    public static final int CONTACT_INFO_FIELD_NUMBER = 15;
    public static final int EVENT_FIELD_NUMBER = 1;
    public static final int FLIGHT_FIELD_NUMBER = 16;
    public static final int HOLES_FIELD_NUMBER = 12;
    public static final int MODE_FIELD_NUMBER = 3;
    public static final int NAMES_FIELD_NUMBER = 5;
    public static final int NETS_FIELD_NUMBER = 7;
    public static final int NET_FIELD_NUMBER = 10;
    public static final int POS_FIELD_NUMBER = 4;
    public static final int RELATIVE_NET_FIELD_NUMBER = 11;
    public static final int RELATIVE_TOTAL_FIELD_NUMBER = 9;
    public static final int SCORE_FIELD_NUMBER = 6;
    public static final int STABLEFORD_FIELD_NUMBER = 13;
    public static final int STABLEFORD_NET_FIELD_NUMBER = 14;
    public static final int TEE_FIELD_NUMBER = 2;
    public static final int TOTAL_FIELD_NUMBER = 8;
    public static final int TOTAL_HOLES_FIELD_NUMBER = 17;

    private EventContactInfo contactInfo;
    private EventTournament event;
    /**
     * Integer rather than int so that null can mark unset; setFlight and the other int setters
     * always store a non-null value.
     */
    private Integer flight;
    private Integer holes;
    private String mode;
    private Integer net;
    private String pos;
    private Integer relativeNet;
    private Integer relativeTotal;
    private Integer stableford;
    private Integer stablefordNet;
    private EventTee tee;
    private Integer total;
    private Integer totalHoles;
    /**
     * The three lists start empty, are never replaced, and have no enforced length relationship to
     * one another or to holes.
     */
    private List<String> names = new ArrayList<>();
    private List<Integer> score = new ArrayList<>();
    private List<Integer> nets = new ArrayList<>();

    private EventScoringState() {
    }

    /**
     * The only way to create an instance; every field starts unset and every list empty.
     */
    public static EventScoringState newInstance() {
        return new EventScoringState();
    }

    public boolean hasEvent() {
        return this.event != null;
    }

    public EventTournament getEvent() {
        return hasEvent() ? this.event : null;
    }

    /**
     * Stores the reference as given, so later changes made through that object show through
     * getEvent; passing null has the same effect as clearEvent.
     */
    public EventScoringState setEvent(EventTournament event) {
        this.event = event;
        return this;
    }

    public EventScoringState clearEvent() {
        this.event = null;
        return this;
    }

    public boolean hasTee() {
        return this.tee != null;
    }

    public EventTee getTee() {
        return hasTee() ? this.tee : null;
    }

    public EventScoringState setTee(EventTee tee) {
        this.tee = tee;
        return this;
    }

    public EventScoringState clearTee() {
        this.tee = null;
        return this;
    }

    public boolean hasMode() {
        return this.mode != null;
    }

    public String getMode() {
        return hasMode() ? this.mode : null;
    }

    /**
     * mode is free text; nothing here checks it against any set of values.
     */
    public EventScoringState setMode(String mode) {
        this.mode = mode;
        return this;
    }

    public EventScoringState clearMode() {
        this.mode = null;
        return this;
    }

    public boolean hasPos() {
        return this.pos != null;
    }

    public String getPos() {
        return hasPos() ? this.pos : null;
    }

    public EventScoringState setPos(String pos) {
        this.pos = pos;
        return this;
    }

    public EventScoringState clearPos() {
        this.pos = null;
        return this;
    }

    /**
     * Copy of the names list; its elements are the same String objects, and a null name added
     * through addNames comes back as null.
     */
    public List<String> getNamesList() {
        return new ArrayList<>(this.names);
    }

    @Deprecated
    public List<String> getNames() {
        return getNamesList();
    }

    public int getNamesCount() {
        return this.names.size();
    }

    public String getNames(int index) {
        return this.names.get(index);
    }

    public EventScoringState setNames(int index, String name) {
        this.names.set(index, name);
        return this;
    }

    public EventScoringState addNames(int index, String name) {
        this.names.add(index, name);
        return this;
    }

    public EventScoringState addNames(String name) {
        this.names.add(name);
        return this;
    }

    /**
     * Appends names in the collection's iteration order; a null collection throws
     * NullPointerException.
     */
    public EventScoringState addAllNames(Collection<String> collection) {
        this.names.addAll(collection);
        return this;
    }

    public EventScoringState clearNames() {
        this.names.clear();
        return this;
    }

    /**
     * Removes by position; with names [A, B, C], removeNames(2) leaves [A, B].
     */
    public EventScoringState removeNames(int index) {
        this.names.remove(index);
        return this;
    }

    public List<Integer> getScoreList() {
        return new ArrayList<>(this.score);
    }

    @Deprecated
    public List<Integer> getScore() {
        return getScoreList();
    }

    public int getScoreCount() {
        return this.score.size();
    }

    /**
     * Unboxes the stored value; a null element added through addAllScore throws
     * NullPointerException here.
     */
    public int getScore(int index) {
        return this.score.get(index);
    }

    public EventScoringState setScore(int index, int value) {
        this.score.set(index, value);
        return this;
    }

    /**
     * Inserts at index and shifts later scores right: score [4, 5] with addScore(0, 3) becomes [3,
     * 4, 5].
     */
    public EventScoringState addScore(int index, int value) {
        this.score.add(index, value);
        return this;
    }

    public EventScoringState addScore(int value) {
        this.score.add(value);
        return this;
    }

    public EventScoringState addAllScore(Collection<Integer> collection) {
        this.score.addAll(collection);
        return this;
    }

    public EventScoringState clearScore() {
        this.score.clear();
        return this;
    }

    public EventScoringState removeScore(int index) {
        this.score.remove(index);
        return this;
    }

    public List<Integer> getNetsList() {
        return new ArrayList<>(this.nets);
    }

    @Deprecated
    public List<Integer> getNets() {
        return getNetsList();
    }

    public int getNetsCount() {
        return this.nets.size();
    }

    /**
     * Throws IndexOutOfBoundsException unless 0 <= index < getNetsCount().
     */
    public int getNets(int index) {
        return this.nets.get(index);
    }

    public EventScoringState setNets(int index, int value) {
        this.nets.set(index, value);
        return this;
    }

    public EventScoringState addNets(int index, int value) {
        this.nets.add(index, value);
        return this;
    }

    public EventScoringState addNets(int value) {
        this.nets.add(value);
        return this;
    }

    public EventScoringState addAllNets(Collection<Integer> collection) {
        this.nets.addAll(collection);
        return this;
    }

    public EventScoringState clearNets() {
        this.nets.clear();
        return this;
    }

    /**
     * The int argument selects List.remove(int), so this drops the element at index, not one equal
     * to index.
     */
    public EventScoringState removeNets(int index) {
        this.nets.remove(index);
        return this;
    }

    public boolean hasTotal() {
        return this.total != null;
    }

    /**
     * Returns 0 both when total is unset and when 0 was stored; hasTotal tells the two cases
     * apart.
     */
    public int getTotal() {
        return hasTotal() ? this.total.intValue() : 0;
    }

    /**
     * Boxes the value, so hasTotal is true afterwards even for setTotal(0).
     */
    public EventScoringState setTotal(int value) {
        this.total = Integer.valueOf(value);
        return this;
    }

    public EventScoringState clearTotal() {
        this.total = null;
        return this;
    }

    public boolean hasRelativeTotal() {
        return this.relativeTotal != null;
    }

    /**
     * Same 0 default as getTotal: an unset relative total and a stored 0 read the same.
     */
    public int getRelativeTotal() {
        return hasRelativeTotal() ? this.relativeTotal.intValue() : 0;
    }

    public EventScoringState setRelativeTotal(int value) {
        this.relativeTotal = Integer.valueOf(value);
        return this;
    }

    public EventScoringState clearRelativeTotal() {
        this.relativeTotal = null;
        return this;
    }

    public boolean hasNet() {
        return this.net != null;
    }

    /**
     * Reads 0 when unset; check hasNet before treating 0 as a real net value.
     */
    public int getNet() {
        return hasNet() ? this.net.intValue() : 0;
    }

    public EventScoringState setNet(int value) {
        this.net = Integer.valueOf(value);
        return this;
    }

    public EventScoringState clearNet() {
        this.net = null;
        return this;
    }

    public boolean hasRelativeNet() {
        return this.relativeNet != null;
    }

    /**
     * Negative values are stored and returned as given; unset reads as 0.
     */
    public int getRelativeNet() {
        return hasRelativeNet() ? this.relativeNet.intValue() : 0;
    }

    public EventScoringState setRelativeNet(int value) {
        this.relativeNet = Integer.valueOf(value);
        return this;
    }

    public EventScoringState clearRelativeNet() {
        this.relativeNet = null;
        return this;
    }

    public boolean hasHoles() {
        return this.holes != null;
    }

    /**
     * Independent of the score list: setting holes does not resize or check score, nets or names.
     */
    public int getHoles() {
        return hasHoles() ? this.holes.intValue() : 0;
    }

    public EventScoringState setHoles(int value) {
        this.holes = Integer.valueOf(value);
        return this;
    }

    public EventScoringState clearHoles() {
        this.holes = null;
        return this;
    }

    public boolean hasStableford() {
        return this.stableford != null;
    }

    /**
     * Unset reads as 0, which cannot be told from a stored 0 without hasStableford.
     */
    public int getStableford() {
        return hasStableford() ? this.stableford.intValue() : 0;
    }

    public EventScoringState setStableford(int value) {
        this.stableford = Integer.valueOf(value);
        return this;
    }

    public EventScoringState clearStableford() {
        this.stableford = null;
        return this;
    }

    public boolean hasStablefordNet() {
        return this.stablefordNet != null;
    }

    /**
     * Stored separately from stableford; neither is derived from the other or from score.
     */
    public int getStablefordNet() {
        return hasStablefordNet() ? this.stablefordNet.intValue() : 0;
    }

    public EventScoringState setStablefordNet(int value) {
        this.stablefordNet = Integer.valueOf(value);
        return this;
    }

    public EventScoringState clearStablefordNet() {
        this.stablefordNet = null;
        return this;
    }

    public boolean hasContactInfo() {
        return this.contactInfo != null;
    }

    /**
     * Returns the stored reference itself, not a copy, or null when unset.
     */
    public EventContactInfo getContactInfo() {
        return hasContactInfo() ? this.contactInfo : null;
    }

    public EventScoringState setContactInfo(EventContactInfo contactInfo) {
        this.contactInfo = contactInfo;
        return this;
    }

    public EventScoringState clearContactInfo() {
        this.contactInfo = null;
        return this;
    }

    public boolean hasFlight() {
        return this.flight != null;
    }

    /**
     * Returns 0 when unset; callers that rely on flight numbers must check hasFlight first.
     */
    public int getFlight() {
        return hasFlight() ? this.flight.intValue() : 0;
    }

    public EventScoringState setFlight(int value) {
        this.flight = Integer.valueOf(value);
        return this;
    }

    public EventScoringState clearFlight() {
        this.flight = null;
        return this;
    }

    public boolean hasTotalHoles() {
        return this.totalHoles != null;
    }

    /**
     * Not tied to holes: the two are set independently, so totalHoles may be below, equal to or
     * above holes.
     */
    public int getTotalHoles() {
        return hasTotalHoles() ? this.totalHoles.intValue() : 0;
    }

    public EventScoringState setTotalHoles(int value) {
        this.totalHoles = Integer.valueOf(value);
        return this;
    }

    /**
     * Afterwards hasTotalHoles is false and getTotalHoles reads 0.
     */
    public EventScoringState clearTotalHoles() {
        this.totalHoles = null;
        return this;
    }
}
