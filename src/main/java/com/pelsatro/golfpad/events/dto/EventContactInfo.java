/*
 * Holds one contact's standing in an event as a mutable, chainable record: an identifier,
 * withdrawn and disqualified flags, two float handicap values, a list of contact entries and a
 * list of integer playing handicaps. Scalar fields are boxed so that null marks them unset, and
 * each has has/get/set/clear methods whose get falls back to null, false or 0. The lists start
 * empty, are read through copies or by index, and are changed in place. Every mutator returns
 * this, so calls chain from newInstance().
 */
package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EventContactInfo implements Serializable {

    /**
     * The constants run 1 to 7 in the same order as the fields declared below, with UID pairing
     * with the field named id.
     */
    public static final int UID_FIELD_NUMBER = 1;
    public static final int WITHDRAWN_FIELD_NUMBER = 2;
    public static final int DISQUALIFIED_FIELD_NUMBER = 3;
    public static final int HANDICAP_INDEX_FIELD_NUMBER = 4;
    public static final int HANDICAP_ALLOWANCE_FIELD_NUMBER = 5;
    public static final int CONTACTS_FIELD_NUMBER = 6;
    public static final int PLAYING_HANDICAPS_FIELD_NUMBER = 7;

    private String id;
    private Boolean withdrawn;
    private Boolean disqualified;
    private Float handicapIndex;
    private Float handicapAllowance;
    /**
     * Both lists are created here and never reassigned, so the list methods never meet a null
     * list, and clearing empties them rather than setting null.
     */
    private List<EventContact> contacts = new ArrayList<>();
    private List<Integer> playingHandicaps = new ArrayList<>();

    private EventContactInfo(){}

    public static EventContactInfo newInstance() {
        return new EventContactInfo();
    }

    public boolean hasUid() {
        return id != null;
    }

    public String getUid() {
        return hasUid() ? id : null;
    }

    public EventContactInfo setUid(String uid) {
        this.id = uid;
        return this;
    }

    public EventContactInfo clearUid() {
        this.id = null;
        return this;
    }

    @Deprecated
    public String getId() {
        return getUid();
    }

    public boolean hasWithdrawn() {
        return withdrawn != null;
    }

    /**
     * Unboxes the stored flag; an unset flag reads as false, so hasWithdrawn() is the only way to
     * tell unset apart from an explicit false.
     */
    public boolean getWithdrawn() {
        return hasWithdrawn() ? withdrawn : false;
    }

    /**
     * Taking a primitive means this setter can never store null; clearWithdrawn() is the way back
     * to the unset state.
     */
    public EventContactInfo setWithdrawn(boolean withdrawn) {
        this.withdrawn = withdrawn;
        return this;
    }

    public EventContactInfo clearWithdrawn() {
        this.withdrawn = null;
        return this;
    }

    public boolean hasDisqualified() {
        return disqualified != null;
    }

    public boolean getDisqualified() {
        return hasDisqualified() ? disqualified : false;
    }

    public EventContactInfo setDisqualified(boolean disqualified) {
        this.disqualified = disqualified;
        return this;
    }

    public EventContactInfo clearDisqualified() {
        this.disqualified = null;
        return this;
    }

    public boolean hasHandicapIndex() {
        return handicapIndex != null;
    }

    /**
     * Returns 0 when unset, the same as a stored 0.0f, so callers that must tell them apart check
     * hasHandicapIndex() first.
     */
    public float getHandicapIndex() {
        return hasHandicapIndex() ? handicapIndex : 0;
    }

    public EventContactInfo setHandicapIndex(float handicapIndex) {
        this.handicapIndex = handicapIndex;
        return this;
    }

    public EventContactInfo clearHandicapIndex() {
        this.handicapIndex = null;
        return this;
    }

    public boolean hasHandicapAllowance() {
        return handicapAllowance != null;
    }

    public float getHandicapAllowance() {
        return hasHandicapAllowance() ? handicapAllowance : 0;
    }

    public EventContactInfo setHandicapAllowance(float handicapAllowance) {
        this.handicapAllowance = handicapAllowance;
        return this;
    }

    public EventContactInfo clearHandicapAllowance() {
        this.handicapAllowance = null;
        return this;
    }

    /**
     * Returns a new ArrayList holding the same EventContact references, so adding to or removing
     * from the result leaves this object's list untouched, while changes made to the contacts
     * themselves are shared.
     */
    public List<EventContact> getContactsList() {
        return new ArrayList<>(contacts);
    }

    @Deprecated
    public List<EventContact> getContacts() {
        return getContactsList();
    }

    public int getContactsCount() {
        return contacts.size();
    }

    /**
     * Reads straight from the backing list, so an index outside 0 to getContactsCount() - 1 throws
     * IndexOutOfBoundsException.
     */
    public EventContact getContacts(int index) {
        return contacts.get(index);
    }

    public EventContactInfo setContacts(int index, EventContact value) {
        this.contacts.set(index, value);
        return this;
    }

    public EventContactInfo addContacts(int index, EventContact value) {
        this.contacts.add(index, value);
        return this;
    }

    public EventContactInfo addContacts(EventContact value) {
        this.contacts.add(value);
        return this;
    }

    public EventContactInfo addAllContacts(Collection<EventContact> values) {
        this.contacts.addAll(values);
        return this;
    }

    public EventContactInfo clearContacts() {
        this.contacts.clear();
        return this;
    }

    public EventContactInfo removeContacts(int index) {
        this.contacts.remove(index);
        return this;
    }

    public List<Integer> getPlayingHandicapsList() {
        return new ArrayList<>(playingHandicaps);
    }

    @Deprecated
    public List<Integer> getPlayingHandicaps() {
        return getPlayingHandicapsList();
    }

    public int getPlayingHandicapsCount() {
        return playingHandicaps.size();
    }

    public int getPlayingHandicaps(int index) {
        return playingHandicaps.get(index);
    }

    public EventContactInfo setPlayingHandicaps(int index, int value) {
        this.playingHandicaps.set(index, value);
        return this;
    }

    public EventContactInfo addPlayingHandicaps(int index, int value) {
        this.playingHandicaps.add(index, value);
        return this;
    }

    public EventContactInfo addPlayingHandicaps(int value) {
        this.playingHandicaps.add(value);
        return this;
    }

    public EventContactInfo addAllPlayingHandicaps(Collection<Integer> values) {
        this.playingHandicaps.addAll(values);
        return this;
    }

    public EventContactInfo clearPlayingHandicaps() {
        this.playingHandicaps.clear();
        return this;
    }

    /**
     * Because the argument is a primitive int, List.remove(int) is chosen and the element at that
     * position goes; with handicaps [12, 5], removePlayingHandicaps(1) drops 5, not a value of 1.
     */
    public EventContactInfo removePlayingHandicaps(int index) {
        this.playingHandicaps.remove(index);
        return this;
    }

}
