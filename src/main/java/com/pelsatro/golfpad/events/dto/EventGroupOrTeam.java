/*
 * Names one group or team by an identifier and the list of contact id strings that belong to it,
 * with chainable setters. The id is null until set; the list starts empty, is read as a copy or by
 * index, and is changed in place.
 */
package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EventGroupOrTeam implements Serializable {

    public static final int UID_FIELD_NUMBER = 1;
    public static final int CONTACT_IDS_FIELD_NUMBER = 2;

    private String id;
    private List<String> contactIds;

    /**
     * The list is built here rather than at its declaration, with the same effect: every instance
     * starts with an empty, non-null list.
     */
    private EventGroupOrTeam(){
        contactIds = new ArrayList<>();
    }

    public static EventGroupOrTeam newInstance() {
        return new EventGroupOrTeam();
    }

    public boolean hasUid() {
        return id != null;
    }

    public String getUid() {
        return hasUid() ? id : null;
    }

    public EventGroupOrTeam setUid(String uid) {
        this.id = uid;
        return this;
    }

    public EventGroupOrTeam clearUid() {
        this.id = null;
        return this;
    }

    @Deprecated
    public String getId() {
        return getUid();
    }

    public List<String> getContactIdsList() {
        return new ArrayList<>(contactIds);
    }

    @Deprecated
    public List<String> getContactIds() {
        return getContactIdsList();
    }

    public int getContactIdsCount() {
        return contactIds.size();
    }

    public String getContactIds(int index) {
        return contactIds.get(index);
    }

    public EventGroupOrTeam setContactIds(int index, String value) {
        this.contactIds.set(index, value);
        return this;
    }

    public EventGroupOrTeam addContactIds(int index, String value) {
        this.contactIds.add(index, value);
        return this;
    }

    /**
     * Appends without checking for duplicates, so the same contact id can appear more than once
     * and each copy counts in getContactIdsCount().
     */
    public EventGroupOrTeam addContactIds(String value) {
        this.contactIds.add(value);
        return this;
    }

    public EventGroupOrTeam addAllContactIds(Collection<String> values) {
        this.contactIds.addAll(values);
        return this;
    }

    public EventGroupOrTeam clearContactIds() {
        this.contactIds.clear();
        return this;
    }

    public EventGroupOrTeam removeContactIds(int index) {
        this.contactIds.remove(index);
        return this;
    }

}
