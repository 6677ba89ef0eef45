/*
 * Holds an identifier with an ordered list of integer gross values and a separate ordered list of
 * boolean pick-up flags. Both lists start empty and belong to the object, which exposes them only
 * as copies or single elements; each mutator returns this so edits chain after newInstance.
 * Nothing links the two lists, so keeping their lengths equal is up to the caller.
 */
package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EventScores implements Serializable {
    public static final int GROSS_FIELD_NUMBER = 2;
    public static final int PICK_UPS_FIELD_NUMBER = 3;
    public static final int UID_FIELD_NUMBER = 1;

    private String id;
    private List<Integer> gross = new ArrayList<>();
    private List<Boolean> pickUps = new ArrayList<>();

    private EventScores() {
    }

    public static EventScores newInstance() {
        return new EventScores();
    }

    public boolean hasUid() {
        return this.id != null;
    }

    public String getUid() {
        return hasUid() ? this.id : null;
    }

    public EventScores setUid(String id) {
        this.id = id;
        return this;
    }

    public EventScores clearUid() {
        this.id = null;
        return this;
    }

    @Deprecated
    public String getId() {
        return getUid();
    }

    /**
     * Returns a fresh copy on each call; editing it leaves gross unchanged, and two calls return
     * distinct lists.
     */
    public List<Integer> getGrossList() {
        return new ArrayList<>(this.gross);
    }

    @Deprecated
    public List<Integer> getGross() {
        return getGrossList();
    }

    public int getGrossCount() {
        return this.gross.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getGrossCount() minus 1.
     */
    public int getGross(int index) {
        return this.gross.get(index);
    }

    public EventScores setGross(int index, int value) {
        this.gross.set(index, value);
        return this;
    }

    public EventScores addGross(int index, int value) {
        this.gross.add(index, value);
        return this;
    }

    public EventScores addGross(int value) {
        this.gross.add(value);
        return this;
    }

    /**
     * Appends in the collection's iteration order; a null collection throws NullPointerException,
     * and null elements are stored but then fail unboxing in getGross(int).
     */
    public EventScores addAllGross(Collection<Integer> collection) {
        this.gross.addAll(collection);
        return this;
    }

    public EventScores clearGross() {
        this.gross.clear();
        return this;
    }

    /**
     * Removes by position and shifts later values left: with gross [5, 4, 6], removeGross(0)
     * leaves [4, 6].
     */
    public EventScores removeGross(int index) {
        this.gross.remove(index);
        return this;
    }

    public List<Boolean> getPickUpsList() {
        return new ArrayList<>(this.pickUps);
    }

    @Deprecated
    public List<Boolean> getPickUps() {
        return getPickUpsList();
    }

    public int getPickUpsCount() {
        return this.pickUps.size();
    }

    public boolean getPickUps(int index) {
        return this.pickUps.get(index);
    }

    public EventScores setPickUps(int index, boolean value) {
        this.pickUps.set(index, value);
        return this;
    }

    public EventScores addPickUps(int index, boolean value) {
        this.pickUps.add(index, value);
        return this;
    }

    /**
     * Autoboxes the flag and appends it at index getPickUpsCount().
     */
    public EventScores addPickUps(boolean value) {
        this.pickUps.add(value);
        return this;
    }

    public EventScores addAllPickUps(Collection<Boolean> collection) {
        this.pickUps.addAll(collection);
        return this;
    }

    public EventScores clearPickUps() {
        this.pickUps.clear();
        return this;
    }

    public EventScores removePickUps(int index) {
        this.pickUps.remove(index);
        return this;
    }
}
