package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Generated From:
 *   <pre>
 *
 * message EventCompetition {
 * optional string uid = 1;
 * optional bool everyone = 2;
 * optional EventScoringFormat scoring = 3;
 * repeated EventTee tees = 4;
 * optional string competitionGender = 5;
 * repeated string contactIds = 6;
 * optional int32 flights = 7;
 * optional int32 order = 8;
 * optional string flightsNaming = 9;
 * }
 *   </pre>
 */
public class EventCompetition implements Serializable {

    // Tag field numbers.
    public static final int UID_FIELD_NUMBER = 1;
    /**
     * These constants must match the field numbers in the message definition above.
     */
    public static final int EVERYONE_FIELD_NUMBER = 2;
    public static final int SCORING_FIELD_NUMBER = 3;
    public static final int TEES_FIELD_NUMBER = 4;
    public static final int COMPETITION_GENDER_FIELD_NUMBER = 5;
    public static final int CONTACT_IDS_FIELD_NUMBER = 6;
    public static final int FLIGHTS_FIELD_NUMBER = 7;
    public static final int ORDER_FIELD_NUMBER = 8;
    public static final int FLIGHTS_NAMING_FIELD_NUMBER = 9;

    // Field members.
    private String id;
    /**
     * Boxed types let null mean unset; the getters turn null into false or 0.
     */
    private Boolean everyone;
    private EventScoringFormat scoring;
    /**
     * The repeated fields start empty and are only cleared in place, so they are never null.
     */
    private List<EventTee> tees = new ArrayList<>();
    private String competitionGender;
    private List<String> contactIds = new ArrayList<>();
    private Integer flights;
    private Integer order;
    private String flightsNaming;

    // Use EventCompetition.newInstance()
    private EventCompetition() {}

    /**
     * Returns a new instance of this message type.
     * Use this method to construct new instances.
     */
    public static EventCompetition newInstance() {
        // Every field starts unset and both lists start empty.
        return new EventCompetition();
    }

    /**
     * optional string uid = 1;
     * @return Whether the uid field is set.
     */
    public boolean hasUid() {
        // The uid field is held in id; hasUid, getUid, setUid and clearUid all use it.
        return id != null;
    }

    /**
     * optional string uid = 1;
     * @return This message's uid, if set, or null otherwise.
     */
    public String getUid() {
        return hasUid() ? id : null;
    }

    /**
     * optional string uid = 1;
     * @param id The id to set.
     * @return This message.
     */
    public EventCompetition setUid(String id) {
        // Passing null has the same effect as clearUid.
        this.id = id;
        return this;
    }

    /**
     * optional string uid = 1;
     * @return This message.
     */
    public EventCompetition clearUid() {
        this.id = null;
        return this;
    }

    /**
     * optional string uid = 1;
     * @return This message's id, if set, or null otherwise.
     */
    @Deprecated
    public String getId() {
        // Returns the same value as getUid.
        return getUid();
    }

    /**
     * optional bool everyone = 2;
     * @return Whether the everyone field is set.
     */
    public boolean hasEveryone() {
        return everyone != null;
    }

    /**
     * optional bool everyone = 2;
     * @return This message's everyone, if set, or false otherwise.
     */
    public boolean getEveryone() {
        // Unset reads as false; check hasEveryone to tell it from an explicit false.
        return hasEveryone() ? everyone : false;
    }

    /**
     * optional bool everyone = 2;
     * @param everyone The everyone to set.
     * @return This message.
     */
    public EventCompetition setEveryone(boolean everyone) {
        this.everyone = everyone;
        return this;
    }

    /**
     * optional bool everyone = 2;
     * @return This message.
     */
    public EventCompetition clearEveryone() {
        this.everyone = null;
        return this;
    }

    /**
     * optional EventScoringFormat scoring = 3;
     * @return Whether the scoring field is set.
     */
    public boolean hasScoring() {
        return scoring != null;
    }

    /**
     * optional EventScoringFormat scoring = 3;
     * @return This message's scoring, if set, or null otherwise.
     */
    public EventScoringFormat getScoring() {
        // Returns the stored object itself, so changes made to it show up in this message.
        return hasScoring() ? scoring : null;
    }

    /**
     * optional EventScoringFormat scoring = 3;
     * @param scoring The scoring to set.
     * @return This message.
     */
    public EventCompetition setScoring(EventScoringFormat scoring) {
        // Stores the reference as given; null has the same effect as clearScoring.
        this.scoring = scoring;
        return this;
    }

    /**
     * optional EventScoringFormat scoring = 3;
     * @return This message.
     */
    public EventCompetition clearScoring() {
        this.scoring = null;
        return this;
    }

    /**
     * repeated EventTee tees = 4;
     * @return A copy of this message's tees list.
     */
    public List<EventTee> getTeesList() {
        // Returns a copy; edit tees through the add, set and remove methods.
        return new ArrayList<>(tees);
    }

    /**
     * repeated EventTee tees = 4;
     * @return A copy of this message's tees list.
     */
    @Deprecated
    public List<EventTee> getTees() {
        return getTeesList();
    }

    /**
     * repeated EventTee tees = 4;
     * @return The number of elements in tees
     */
    public int getTeesCount() {
        return tees.size();
    }

    /**
     * repeated EventTee tees = 4;
     * @param i The index of the element to return.
     * @return The EventTee at tees(i).
     */
    public EventTee getTees(int i) {
        // Throws IndexOutOfBoundsException unless 0 <= i < getTeesCount().
        return tees.get(i);
    }

    /**
     * repeated EventTee tees = 4;
     * @param i The index to set the value at.
     * @param tees The EventTee to set.
     * @return This message.
     */
    public EventCompetition setTees(int i, EventTee tees) {
        // Replaces an existing element; i must already be a valid index.
        this.tees.set(i, tees);
        return this;
    }

    /**
     * repeated EventTee tees = 4;
     * @param i The index to add the value at.
     * @param tees The EventTee to add.
     * @return This message.
     */
    public EventCompetition addTees(int i, EventTee tees) {
        // i may equal the count, which appends; later elements shift up one place.
        this.tees.add(i, tees);
        return this;
    }

    /**
     * repeated EventTee tees = 4;
     * @param tees The EventTee to add.
     * @return This message.
     */
    public EventCompetition addTees(EventTee tees) {
        // Null elements are accepted, since the backing list is an ArrayList.
        this.tees.add(tees);
        return this;
    }

    /**
     * repeated EventTee tees = 4;
     * @param tees The EventTees to add.
     * @return This message.
     */
    public EventCompetition addAllTees(Collection<EventTee> tees) {
        // A null collection throws NullPointerException.
        this.tees.addAll(tees);
        return this;
    }

    /**
     * repeated EventTee tees = 4;
     * @return This message.
     */
    public EventCompetition clearTees() {
        this.tees.clear();
        return this;
    }

    /**
     * repeated EventTee tees = 4;
     * @param i The index to remove at.
     * @return This message.
     */
    public EventCompetition removeTees(int i) {
        // Removes by index, shifting later elements down one place.
        this.tees.remove(i);
        return this;
    }

    /**
     * optional string competitionGender = 5;
     * @return Whether the competitionGender field is set.
     */
    public boolean hasCompetitionGender() {
        return competitionGender != null;
    }

    /**
     * optional string competitionGender = 5;
     * @return This message's competitionGender, if set, or null otherwise.
     */
    public String getCompetitionGender() {
        return hasCompetitionGender() ? competitionGender : null;
    }

    /**
     * optional string competitionGender = 5;
     * @param competitionGender The competitionGender to set.
     * @return This message.
     */
    public EventCompetition setCompetitionGender(String competitionGender) {
        // Passing null has the same effect as clearCompetitionGender.
        this.competitionGender = competitionGender;
        return this;
    }

    /**
     * optional string competitionGender = 5;
     * @return This message.
     */
    public EventCompetition clearCompetitionGender() {
        this.competitionGender = null;
        return this;
    }

    /**
     * repeated string contactIds = 6;
     * @return A copy of this message's contactIds list.
     */
    public List<String> getContactIdsList() {
        // Returns a copy; edit contactIds through the add, set and remove methods.
        return new ArrayList<>(contactIds);
    }

    /**
     * repeated string contactIds = 6;
     * @return A copy of this message's contactIds list.
     */
    @Deprecated
    public List<String> getContactIds() {
        return getContactIdsList();
    }

    /**
     * repeated string contactIds = 6;
     * @return The number of elements in contactIds
     */
    public int getContactIdsCount() {
        return contactIds.size();
    }

    /**
     * repeated string contactIds = 6;
     * @param i The index of the element to return.
     * @return The String at contactIds(i).
     */
    public String getContactIds(int i) {
        // Throws IndexOutOfBoundsException unless 0 <= i < getContactIdsCount().
        return contactIds.get(i);
    }

    /**
     * repeated string contactIds = 6;
     * @param i The index to set the value at.
     * @param contactIds The String to set.
     * @return This message.
     */
    public EventCompetition setContactIds(int i, String contactIds) {
        // Replaces an existing id; i must already be a valid index.
        this.contactIds.set(i, contactIds);
        return this;
    }

    /**
     * repeated string contactIds = 6;
     * @param i The index to add the value at.
     * @param contactIds The String to add.
     * @return This message.
     */
    public EventCompetition addContactIds(int i, String contactIds) {
        // i may equal the count, which appends; later ids shift up one place.
        this.contactIds.add(i, contactIds);
        return this;
    }

    /**
     * repeated string contactIds = 6;
     * @param contactIds The String to add.
     * @return This message.
     */
    public EventCompetition addContactIds(String contactIds) {
        // Duplicate and null ids are kept as given; nothing here checks them.
        this.contactIds.add(contactIds);
        return this;
    }

    /**
     * repeated string contactIds = 6;
     * @param contactIds The Strings to add.
     * @return This message.
     */
    public EventCompetition addAllContactIds(Collection<String> contactIds) {
        // Ids are appended in the collection's iteration order; a null collection throws
        // NullPointerException.
        this.contactIds.addAll(contactIds);
        return this;
    }

    /**
     * repeated string contactIds = 6;
     * @return This message.
     */
    public EventCompetition clearContactIds() {
        this.contactIds.clear();
        return this;
    }

    /**
     * repeated string contactIds = 6;
     * @param i The index to remove at.
     * @return This message.
     */
    public EventCompetition removeContactIds(int i) {
        // The int argument selects List.remove(int), so this removes by position, not by matching
        // a String value.
        this.contactIds.remove(i);
        return this;
    }

    /**
     * optional int32 flights = 7;
     * @return Whether the flights field is set.
     */
    public boolean hasFlights() {
        return flights != null;
    }

    /**
     * optional int32 flights = 7;
     * @return This message's flights, if set, or 0 otherwise.
     */
    public int getFlights() {
        // Unset reads as 0; check hasFlights to tell it from an explicit 0.
        return hasFlights() ? flights : 0;
    }

    /**
     * optional int32 flights = 7;
     * @param flights The flights to set.
     * @return This message.
     */
    public EventCompetition setFlights(int flights) {
        // Any value, 0 or negative included, is stored and makes hasFlights true.
        this.flights = flights;
        return this;
    }

    /**
     * optional int32 flights = 7;
     * @return This message.
     */
    public EventCompetition clearFlights() {
        this.flights = null;
        return this;
    }

    /**
     * optional int32 order = 8;
     * @return Whether the order field is set.
     */
    public boolean hasOrder() {
        return order != null;
    }

    /**
     * optional int32 order = 8;
     * @return This message's order, if set, or 0 otherwise.
     */
    public int getOrder() {
        // Unset reads as 0, same as an explicit order of 0; check hasOrder to tell them apart.
        return hasOrder() ? order : 0;
    }

    /**
     * optional int32 order = 8;
     * @param order The order to set.
     * @return This message.
     */
    public EventCompetition setOrder(int order) {
        // Any value, 0 included, is stored and makes hasOrder true.
        this.order = order;
        return this;
    }

    /**
     * optional int32 order = 8;
     * @return This message.
     */
    public EventCompetition clearOrder() {
        this.order = null;
        return this;
    }

    /**
     * optional string flightsNaming = 9;
     * @return Whether the flightsNaming field is set.
     */
    public boolean hasFlightsNaming() {
        return flightsNaming != null;
    }

    /**
     * optional string flightsNaming = 9;
     * @return This message's flightsNaming, if set, or null otherwise.
     */
    public String getFlightsNaming() {
        // Null when unset; no default name is supplied.
        return hasFlightsNaming() ? flightsNaming : null;
    }

    /**
     * optional string flightsNaming = 9;
     * @param flightsNaming The flightsNaming to set.
     * @return This message.
     */
    public EventCompetition setFlightsNaming(String flightsNaming) {
        this.flightsNaming = flightsNaming;
        return this;
    }

    /**
     * optional string flightsNaming = 9;
     * @return This message.
     */
    public EventCompetition clearFlightsNaming() {
        this.flightsNaming = null;
        return this;
    }


}
