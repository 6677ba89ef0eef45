package com.pelsatro.golfpad.proto;

/**
 * Read-only view shared by GhinGolferInfo and its Builder, so code can read either one without
 * caring which it holds. A getter alone cannot tell an unset field from one set to its default.
 * Unset strings read as "", an unset handicap index reads as 0, and an unset gender reads as
 * Gender.UNKNOWN. Use the matching has method to tell them apart. A gender number that
 * Gender.forNumber does not map also reads as Gender.UNKNOWN, even though hasGender() is then
 * true. Each Bytes getter encodes the current string as UTF-8 on every call.
 */
public interface GhinGolferInfoOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional string handicap_id = 1;</code>
     *
     * @return Whether the handicapId field is set.
     */
    boolean hasHandicapId();

    /**
     * <code>optional string handicap_id = 1;</code>
     *
     * @return The handicapId.
     */
    java.lang.String getHandicapId();

    /**
     * <code>optional string handicap_id = 1;</code>
     *
     * @return The bytes for handicapId.
     */
    com.google.protobuf.ByteString
    getHandicapIdBytes();

    /**
     * <code>optional double handicap_index = 2;</code>
     *
     * @return Whether the handicapIndex field is set.
     */
    boolean hasHandicapIndex();

    /**
     * <code>optional double handicap_index = 2;</code>
     *
     * @return The handicapIndex.
     */
    double getHandicapIndex();

    /**
     * <code>optional .Gender gender = 3;</code>
     *
     * @return Whether the gender field is set.
     */
    boolean hasGender();

    /**
     * <code>optional .Gender gender = 3;</code>
     *
     * @return The gender.
     */
    Gender getGender();

    /**
     * <code>optional string club_name = 4;</code>
     *
     * @return Whether the clubName field is set.
     */
    boolean hasClubName();

    /**
     * <code>optional string club_name = 4;</code>
     *
     * @return The clubName.
     */
    java.lang.String getClubName();

    /**
     * <code>optional string club_name = 4;</code>
     *
     * @return The bytes for clubName.
     */
    com.google.protobuf.ByteString
    getClubNameBytes();

    /**
     * <code>optional string status = 5;</code>
     *
     * @return Whether the status field is set.
     */
    boolean hasStatus();

    /**
     * <code>optional string status = 5;</code>
     *
     * @return The status.
     */
    java.lang.String getStatus();

    /**
     * <code>optional string status = 5;</code>
     *
     * @return The bytes for status.
     */
    com.google.protobuf.ByteString
    getStatusBytes();

    /**
     * <code>optional string status_date = 6;</code>
     *
     * @return Whether the statusDate field is set.
     */
    boolean hasStatusDate();

    /**
     * <code>optional string status_date = 6;</code>
     *
     * @return The statusDate.
     */
    java.lang.String getStatusDate();

    /**
     * <code>optional string status_date = 6;</code>
     *
     * @return The bytes for statusDate.
     */
    com.google.protobuf.ByteString
    getStatusDateBytes();

    /**
     * <code>optional string first_name = 7;</code>
     *
     * @return Whether the firstName field is set.
     */
    boolean hasFirstName();

    /**
     * <code>optional string first_name = 7;</code>
     *
     * @return The firstName.
     */
    java.lang.String getFirstName();

    /**
     * <code>optional string first_name = 7;</code>
     *
     * @return The bytes for firstName.
     */
    com.google.protobuf.ByteString
    getFirstNameBytes();

    /**
     * <code>optional string last_name = 8;</code>
     *
     * @return Whether the lastName field is set.
     */
    boolean hasLastName();

    /**
     * <code>optional string last_name = 8;</code>
     *
     * @return The lastName.
     */
    java.lang.String getLastName();

    /**
     * <code>optional string last_name = 8;</code>
     *
     * @return The bytes for lastName.
     */
    com.google.protobuf.ByteString
    getLastNameBytes();

    /**
     * <code>optional string home_city = 9;</code>
     *
     * @return Whether the homeCity field is set.
     */
    boolean hasHomeCity();

    /**
     * <code>optional string home_city = 9;</code>
     *
     * @return The homeCity.
     */
    java.lang.String getHomeCity();

    /**
     * <code>optional string home_city = 9;</code>
     *
     * @return The bytes for homeCity.
     */
    com.google.protobuf.ByteString
    getHomeCityBytes();
}
