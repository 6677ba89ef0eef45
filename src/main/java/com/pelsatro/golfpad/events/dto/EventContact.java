package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;

/**
 * Generated From:
 *   <pre>
 *
 * message EventContact{
 * optional string uid = 1;
 * optional string firstName = 2;
 * optional string lastName = 3;
 * optional float handicapIndex = 4;
 * optional EventTee tee = 5;
 * optional string group = 6;
 * optional string gender = 7;
 * optional int32 groupOrder = 8;
 * optional string team = 9;
 * optional string reportedBy = 10;
 * optional int32 playingHandicap = 11;
 * optional bool hidden = 12;
 * optional string email = 13;
 * optional string phone = 14;
 * optional bool disqualified = 15;
 * optional bool withdrawn = 16;
 * optional bool exists = 17;
 * optional string notes = 18;
 * optional string installId = 19;
 * optional string roundToken = 20;
 * optional string homeCourseOrCity = 21;
 * }
 *   </pre>
 */
public class EventContact implements Serializable {

    // Tag field numbers.
    public static final int UID_FIELD_NUMBER = 1;
    /**
     * These constants must match the field numbers in the message definition above.
     */
    public static final int FIRST_NAME_FIELD_NUMBER = 2;
    public static final int LAST_NAME_FIELD_NUMBER = 3;
    public static final int HANDICAP_INDEX_FIELD_NUMBER = 4;
    public static final int TEE_FIELD_NUMBER = 5;
    public static final int GROUP_FIELD_NUMBER = 6;
    public static final int GENDER_FIELD_NUMBER = 7;
    public static final int GROUP_ORDER_FIELD_NUMBER = 8;
    public static final int TEAM_FIELD_NUMBER = 9;
    public static final int REPORTED_BY_FIELD_NUMBER = 10;
    public static final int PLAYING_HANDICAP_FIELD_NUMBER = 11;
    public static final int HIDDEN_FIELD_NUMBER = 12;
    public static final int EMAIL_FIELD_NUMBER = 13;
    public static final int PHONE_FIELD_NUMBER = 14;
    public static final int DISQUALIFIED_FIELD_NUMBER = 15;
    public static final int WITHDRAWN_FIELD_NUMBER = 16;
    public static final int EXISTS_FIELD_NUMBER = 17;
    public static final int NOTES_FIELD_NUMBER = 18;
    public static final int INSTALL_ID_FIELD_NUMBER = 19;
    public static final int ROUND_TOKEN_FIELD_NUMBER = 20;
    public static final int HOME_COURSE_OR_CITY_FIELD_NUMBER = 21;

    // Field members.
    private String id;
    /**
     * Every field is a reference or boxed type, so null means unset; the getters turn null into
     * null, 0 or false.
     */
    private String firstName;
    private String lastName;
    private Float handicapIndex;
    private EventTee tee;
    private String group;
    private String gender;
    private Integer groupOrder;
    private String team;
    private String reportedBy;
    private Integer playingHandicap;
    private Boolean hidden;
    private String email;
    private String phone;
    private Boolean disqualified;
    private Boolean withdrawn;
    private Boolean exists;
    private String notes;
    private String installId;
    private String roundToken;
    private String homeCourseOrCity;

    // Use EventContact.newInstance()
    private EventContact() {}

    /**
     * Returns a new instance of this message type.
     * Use this method to construct new instances.
     */
    public static EventContact newInstance() {
        // Every field of a new instance starts unset.
        return new EventContact();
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
    public EventContact setUid(String id) {
        // Passing null has the same effect as clearUid.
        this.id = id;
        return this;
    }

    /**
     * optional string uid = 1;
     * @return This message.
     */
    public EventContact clearUid() {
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
     * optional string firstName = 2;
     * @return Whether the firstName field is set.
     */
    public boolean hasFirstName() {
        return firstName != null;
    }

    /**
     * optional string firstName = 2;
     * @return This message's firstName, if set, or null otherwise.
     */
    public String getFirstName() {
        return hasFirstName() ? firstName : null;
    }

    /**
     * optional string firstName = 2;
     * @param firstName The firstName to set.
     * @return This message.
     */
    public EventContact setFirstName(String firstName) {
        // Passing null has the same effect as clearFirstName.
        this.firstName = firstName;
        return this;
    }

    /**
     * optional string firstName = 2;
     * @return This message.
     */
    public EventContact clearFirstName() {
        this.firstName = null;
        return this;
    }

    /**
     * optional string lastName = 3;
     * @return Whether the lastName field is set.
     */
    public boolean hasLastName() {
        return lastName != null;
    }

    /**
     * optional string lastName = 3;
     * @return This message's lastName, if set, or null otherwise.
     */
    public String getLastName() {
        return hasLastName() ? lastName : null;
    }

    /**
     * optional string lastName = 3;
     * @param lastName The lastName to set.
     * @return This message.
     */
    public EventContact setLastName(String lastName) {
        // Passing null has the same effect as clearLastName.
        this.lastName = lastName;
        return this;
    }

    /**
     * optional string lastName = 3;
     * @return This message.
     */
    public EventContact clearLastName() {
        this.lastName = null;
        return this;
    }

    /**
     * optional float handicapIndex = 4;
     * @return Whether the handicapIndex field is set.
     */
    public boolean hasHandicapIndex() {
        return handicapIndex != null;
    }

    /**
     * optional float handicapIndex = 4;
     * @return This message's handicapIndex, if set, or 0 otherwise.
     */
    public float getHandicapIndex() {
        // Unset reads as 0F, which cannot be told apart from a stored 0 without hasHandicapIndex.
        return hasHandicapIndex() ? handicapIndex : 0F;
    }

    /**
     * optional float handicapIndex = 4;
     * @param handicapIndex The handicapIndex to set.
     * @return This message.
     */
    public EventContact setHandicapIndex(float handicapIndex) {
        // Any float, 0 and NaN included, is boxed and stored, making hasHandicapIndex true.
        this.handicapIndex = handicapIndex;
        return this;
    }

    /**
     * optional float handicapIndex = 4;
     * @return This message.
     */
    public EventContact clearHandicapIndex() {
        // Clearing makes getHandicapIndex return 0F again.
        this.handicapIndex = null;
        return this;
    }

    /**
     * optional EventTee tee = 5;
     * @return Whether the tee field is set.
     */
    public boolean hasTee() {
        return tee != null;
    }

    /**
     * optional EventTee tee = 5;
     * @return This message's tee, if set, or null otherwise.
     */
    public EventTee getTee() {
        // Returns the stored EventTee itself, so changes made to it show up in this contact.
        return hasTee() ? tee : null;
    }

    /**
     * optional EventTee tee = 5;
     * @param tee The tee to set.
     * @return This message.
     */
    public EventContact setTee(EventTee tee) {
        // Stores the reference as given; null has the same effect as clearTee.
        this.tee = tee;
        return this;
    }

    /**
     * optional EventTee tee = 5;
     * @return This message.
     */
    public EventContact clearTee() {
        this.tee = null;
        return this;
    }

    /**
     * optional string group = 6;
     * @return Whether the group field is set.
     */
    public boolean hasGroup() {
        return group != null;
    }

    /**
     * optional string group = 6;
     * @return This message's group, if set, or null otherwise.
     */
    public String getGroup() {
        return hasGroup() ? group : null;
    }

    /**
     * optional string group = 6;
     * @param group The group to set.
     * @return This message.
     */
    public EventContact setGroup(String group) {
        // Passing null has the same effect as clearGroup.
        this.group = group;
        return this;
    }

    /**
     * optional string group = 6;
     * @return This message.
     */
    public EventContact clearGroup() {
        this.group = null;
        return this;
    }

    /**
     * optional string gender = 7;
     * @return Whether the gender field is set.
     */
    public boolean hasGender() {
        return gender != null;
    }

    /**
     * optional string gender = 7;
     * @return This message's gender, if set, or null otherwise.
     */
    public String getGender() {
        return hasGender() ? gender : null;
    }

    /**
     * optional string gender = 7;
     * @param gender The gender to set.
     * @return This message.
     */
    public EventContact setGender(String gender) {
        // Passing null has the same effect as clearGender.
        this.gender = gender;
        return this;
    }

    /**
     * optional string gender = 7;
     * @return This message.
     */
    public EventContact clearGender() {
        this.gender = null;
        return this;
    }

    /**
     * optional int32 groupOrder = 8;
     * @return Whether the groupOrder field is set.
     */
    public boolean hasGroupOrder() {
        return groupOrder != null;
    }

    /**
     * optional int32 groupOrder = 8;
     * @return This message's groupOrder, if set, or 0 otherwise.
     */
    public int getGroupOrder() {
        // Unset reads as 0; check hasGroupOrder to tell it from an explicit 0.
        return hasGroupOrder() ? groupOrder : 0;
    }

    /**
     * optional int32 groupOrder = 8;
     * @param groupOrder The groupOrder to set.
     * @return This message.
     */
    public EventContact setGroupOrder(int groupOrder) {
        // Any value, 0 or negative included, is stored and makes hasGroupOrder true.
        this.groupOrder = groupOrder;
        return this;
    }

    /**
     * optional int32 groupOrder = 8;
     * @return This message.
     */
    public EventContact clearGroupOrder() {
        // Clearing makes getGroupOrder return 0 again.
        this.groupOrder = null;
        return this;
    }

    /**
     * optional string team = 9;
     * @return Whether the team field is set.
     */
    public boolean hasTeam() {
        return team != null;
    }

    /**
     * optional string team = 9;
     * @return This message's team, if set, or null otherwise.
     */
    public String getTeam() {
        return hasTeam() ? team : null;
    }

    /**
     * optional string team = 9;
     * @param team The team to set.
     * @return This message.
     */
    public EventContact setTeam(String team) {
        // Passing null has the same effect as clearTeam.
        this.team = team;
        return this;
    }

    /**
     * optional string team = 9;
     * @return This message.
     */
    public EventContact clearTeam() {
        this.team = null;
        return this;
    }

    /**
     * optional string reportedBy = 10;
     * @return Whether the reportedBy field is set.
     */
    public boolean hasReportedBy() {
        return reportedBy != null;
    }

    /**
     * optional string reportedBy = 10;
     * @return This message's reportedBy, if set, or null otherwise.
     */
    public String getReportedBy() {
        return hasReportedBy() ? reportedBy : null;
    }

    /**
     * optional string reportedBy = 10;
     * @param reportedBy The reportedBy to set.
     * @return This message.
     */
    public EventContact setReportedBy(String reportedBy) {
        // Passing null has the same effect as clearReportedBy.
        this.reportedBy = reportedBy;
        return this;
    }

    /**
     * optional string reportedBy = 10;
     * @return This message.
     */
    public EventContact clearReportedBy() {
        this.reportedBy = null;
        return this;
    }

    /**
     * optional int32 playingHandicap = 11;
     * @return Whether the playingHandicap field is set.
     */
    public boolean hasPlayingHandicap() {
        return playingHandicap != null;
    }

    /**
     * optional int32 playingHandicap = 11;
     * @return This message's playingHandicap, if set, or 0 otherwise.
     */
    public int getPlayingHandicap() {
        // Unset reads as 0, same as a playing handicap of 0; check hasPlayingHandicap to tell them
        // apart.
        return hasPlayingHandicap() ? playingHandicap : 0;
    }

    /**
     * optional int32 playingHandicap = 11;
     * @param playingHandicap The playingHandicap to set.
     * @return This message.
     */
    public EventContact setPlayingHandicap(int playingHandicap) {
        // Negative values are stored as given; nothing here limits the range.
        this.playingHandicap = playingHandicap;
        return this;
    }

    /**
     * optional int32 playingHandicap = 11;
     * @return This message.
     */
    public EventContact clearPlayingHandicap() {
        // Clearing makes getPlayingHandicap return 0 again.
        this.playingHandicap = null;
        return this;
    }

    /**
     * optional bool hidden = 12;
     * @return Whether the hidden field is set.
     */
    public boolean hasHidden() {
        return hidden != null;
    }

    /**
     * optional bool hidden = 12;
     * @return This message's hidden, if set, or false otherwise.
     */
    public boolean getHidden() {
        // Unset reads as false, same as an explicit false; check hasHidden to tell them apart.
        return hasHidden() ? hidden : false;
    }

    /**
     * optional bool hidden = 12;
     * @param hidden The hidden to set.
     * @return This message.
     */
    public EventContact setHidden(boolean hidden) {
        // Storing false still marks the field as set, unlike clearHidden.
        this.hidden = hidden;
        return this;
    }

    /**
     * optional bool hidden = 12;
     * @return This message.
     */
    public EventContact clearHidden() {
        this.hidden = null;
        return this;
    }

    /**
     * optional string email = 13;
     * @return Whether the email field is set.
     */
    public boolean hasEmail() {
        return email != null;
    }

    /**
     * optional string email = 13;
     * @return This message's email, if set, or null otherwise.
     */
    public String getEmail() {
        return hasEmail() ? email : null;
    }

    /**
     * optional string email = 13;
     * @param email The email to set.
     * @return This message.
     */
    public EventContact setEmail(String email) {
        // No format check is made; null has the same effect as clearEmail.
        this.email = email;
        return this;
    }

    /**
     * optional string email = 13;
     * @return This message.
     */
    public EventContact clearEmail() {
        this.email = null;
        return this;
    }

    /**
     * optional string phone = 14;
     * @return Whether the phone field is set.
     */
    public boolean hasPhone() {
        return phone != null;
    }

    /**
     * optional string phone = 14;
     * @return This message's phone, if set, or null otherwise.
     */
    public String getPhone() {
        return hasPhone() ? phone : null;
    }

    /**
     * optional string phone = 14;
     * @param phone The phone to set.
     * @return This message.
     */
    public EventContact setPhone(String phone) {
        // No format check is made; null has the same effect as clearPhone.
        this.phone = phone;
        return this;
    }

    /**
     * optional string phone = 14;
     * @return This message.
     */
    public EventContact clearPhone() {
        this.phone = null;
        return this;
    }

    /**
     * optional bool disqualified = 15;
     * @return Whether the disqualified field is set.
     */
    public boolean hasDisqualified() {
        return disqualified != null;
    }

    /**
     * optional bool disqualified = 15;
     * @return This message's disqualified, if set, or false otherwise.
     */
    public boolean getDisqualified() {
        // Unset reads as false; check hasDisqualified to tell it from an explicit false.
        return hasDisqualified() ? disqualified : false;
    }

    /**
     * optional bool disqualified = 15;
     * @param disqualified The disqualified to set.
     * @return This message.
     */
    public EventContact setDisqualified(boolean disqualified) {
        // Storing false still marks the field as set, unlike clearDisqualified.
        this.disqualified = disqualified;
        return this;
    }

    /**
     * optional bool disqualified = 15;
     * @return This message.
     */
    public EventContact clearDisqualified() {
        this.disqualified = null;
        return this;
    }

    /**
     * optional bool withdrawn = 16;
     * @return Whether the withdrawn field is set.
     */
    public boolean hasWithdrawn() {
        return withdrawn != null;
    }

    /**
     * optional bool withdrawn = 16;
     * @return This message's withdrawn, if set, or false otherwise.
     */
    public boolean getWithdrawn() {
        // Unset reads as false; check hasWithdrawn to tell it from an explicit false.
        return hasWithdrawn() ? withdrawn : false;
    }

    /**
     * optional bool withdrawn = 16;
     * @param withdrawn The withdrawn to set.
     * @return This message.
     */
    public EventContact setWithdrawn(boolean withdrawn) {
        // Storing false still marks the field as set, unlike clearWithdrawn.
        this.withdrawn = withdrawn;
        return this;
    }

    /**
     * optional bool withdrawn = 16;
     * @return This message.
     */
    public EventContact clearWithdrawn() {
        this.withdrawn = null;
        return this;
    }

    /**
     * optional bool exists = 17;
     * @return Whether the exists field is set.
     */
    public boolean hasExists() {
        return exists != null;
    }

    /**
     * optional bool exists = 17;
     * @return This message's exists, if set, or false otherwise.
     */
    public boolean getExists() {
        // Unset reads as false; check hasExists to tell it from an explicit false.
        return hasExists() ? exists : false;
    }

    /**
     * optional bool exists = 17;
     * @param exists The exists to set.
     * @return This message.
     */
    public EventContact setExists(boolean exists) {
        // Storing false still marks the field as set, unlike clearExists.
        this.exists = exists;
        return this;
    }

    /**
     * optional bool exists = 17;
     * @return This message.
     */
    public EventContact clearExists() {
        this.exists = null;
        return this;
    }

    /**
     * optional string notes = 18;
     * @return Whether the notes field is set.
     */
    public boolean hasNotes() {
        return notes != null;
    }

    /**
     * optional string notes = 18;
     * @return This message's notes, if set, or null otherwise.
     */
    public String getNotes() {
        return hasNotes() ? notes : null;
    }

    /**
     * optional string notes = 18;
     * @param notes The notes to set.
     * @return This message.
     */
    public EventContact setNotes(String notes) {
        // Passing null has the same effect as clearNotes.
        this.notes = notes;
        return this;
    }

    /**
     * optional string notes = 18;
     * @return This message.
     */
    public EventContact clearNotes() {
        this.notes = null;
        return this;
    }

    /**
     * optional string installId = 19;
     * @return Whether the installId field is set.
     */
    public boolean hasInstallId() {
        return installId != null;
    }

    /**
     * optional string installId = 19;
     * @return This message's installId, if set, or null otherwise.
     */
    public String getInstallId() {
        return hasInstallId() ? installId : null;
    }

    /**
     * optional string installId = 19;
     * @param installId The installId to set.
     * @return This message.
     */
    public EventContact setInstallId(String installId) {
        // Passing null has the same effect as clearInstallId.
        this.installId = installId;
        return this;
    }

    /**
     * optional string installId = 19;
     * @return This message.
     */
    public EventContact clearInstallId() {
        this.installId = null;
        return this;
    }

    /**
     * optional string roundToken = 20;
     * @return Whether the roundToken field is set.
     */
    public boolean hasRoundToken() {
        return roundToken != null;
    }

    /**
     * optional string roundToken = 20;
     * @return This message's roundToken, if set, or null otherwise.
     */
    public String getRoundToken() {
        return hasRoundToken() ? roundToken : null;
    }

    /**
     * optional string roundToken = 20;
     * @param roundToken The roundToken to set.
     * @return This message.
     */
    public EventContact setRoundToken(String roundToken) {
        // Passing null has the same effect as clearRoundToken.
        this.roundToken = roundToken;
        return this;
    }

    /**
     * optional string roundToken = 20;
     * @return This message.
     */
    public EventContact clearRoundToken() {
        this.roundToken = null;
        return this;
    }

    /**
     * optional string homeCourseOrCity = 21;
     * @return Whether the homeCourseOrCity field is set.
     */
    public boolean hasHomeCourseOrCity() {
        return homeCourseOrCity != null;
    }

    /**
     * optional string homeCourseOrCity = 21;
     * @return This message's homeCourseOrCity, if set, or null otherwise.
     */
    public String getHomeCourseOrCity() {
        return hasHomeCourseOrCity() ? homeCourseOrCity : null;
    }

    /**
     * optional string homeCourseOrCity = 21;
     * @param homeCourseOrCity The homeCourseOrCity to set.
     * @return This message.
     */
    public EventContact setHomeCourseOrCity(String homeCourseOrCity) {
        // Passing null has the same effect as clearHomeCourseOrCity.
        this.homeCourseOrCity = homeCourseOrCity;
        return this;
    }

    /**
     * optional string homeCourseOrCity = 21;
     * @return This message.
     */
    public EventContact clearHomeCourseOrCity() {
        this.homeCourseOrCity = null;
        return this;
    }


}
