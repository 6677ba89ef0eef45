package com.pelsatro.golfpad.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class GhinGolferInfo extends
        com.google.protobuf.GeneratedMessageLite<
                GhinGolferInfo, GhinGolferInfo.Builder> implements
        GhinGolferInfoOrBuilder {
    private GhinGolferInfo() {
        handicapId_ = "";
        clubName_ = "";
        status_ = "";
        statusDate_ = "";
        firstName_ = "";
        lastName_ = "";
        homeCity_ = "";
    }

    private int bitField0_;
    public static final int HANDICAP_ID_FIELD_NUMBER = 1;
    private java.lang.String handicapId_;

    /**
     * <code>optional string handicap_id = 1;</code>
     *
     * @return Whether the handicapId field is set.
     */
    @java.lang.Override
    public boolean hasHandicapId() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <code>optional string handicap_id = 1;</code>
     *
     * @return The handicapId.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("deprecation")
    public java.lang.String getHandicapId() {
        return handicapId_;
    }

    /**
     * <code>optional string handicap_id = 1;</code>
     *
     * @return The bytes for handicapId.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("deprecation")
    public com.google.protobuf.ByteString
    getHandicapIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(handicapId_);
    }

    /**
     * <code>optional string handicap_id = 1;</code>
     *
     * @param value The handicapId to set.
     */
    private void setHandicapId(
            java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000001;
        handicapId_ = value;
    }

    /**
     * <code>optional string handicap_id = 1;</code>
     */
    @java.lang.SuppressWarnings("unused")
    private void clearHandicapId() {
        bitField0_ &= ~0x00000001;
        handicapId_ = getDefaultInstance().getHandicapId();
    }

    /**
     * <code>optional string handicap_id = 1;</code>
     *
     * @param value The bytes for handicapId to set.
     */
    private void setHandicapIdBytes(
            com.google.protobuf.ByteString value) {
        handicapId_ = value.toStringUtf8();
        bitField0_ |= 0x00000001;
    }

    public static final int HANDICAP_INDEX_FIELD_NUMBER = 2;
    private double handicapIndex_;

    /**
     * <code>optional double handicap_index = 2;</code>
     *
     * @return Whether the handicapIndex field is set.
     */
    @java.lang.Override
    public boolean hasHandicapIndex() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * <code>optional double handicap_index = 2;</code>
     *
     * @return The handicapIndex.
     */
    @java.lang.Override
    public double getHandicapIndex() {
        return handicapIndex_;
    }

    /**
     * <code>optional double handicap_index = 2;</code>
     *
     * @param value The handicapIndex to set.
     */
    private void setHandicapIndex(double value) {
        bitField0_ |= 0x00000002;
        handicapIndex_ = value;
    }

    /**
     * <code>optional double handicap_index = 2;</code>
     */
    @java.lang.SuppressWarnings("unused")
    private void clearHandicapIndex() {
        bitField0_ &= ~0x00000002;
        handicapIndex_ = 0D;
    }

    public static final int GENDER_FIELD_NUMBER = 3;
    private int gender_;

    /**
     * <code>optional .Gender gender = 3;</code>
     *
     * @return Whether the gender field is set.
     */
    @java.lang.Override
    public boolean hasGender() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * <code>optional .Gender gender = 3;</code>
     *
     * @return The gender.
     */
    @java.lang.Override
    public Gender getGender() {
        Gender result = Gender.forNumber(gender_);
        return result == null ? Gender.UNKNOWN : result;
    }

    /**
     * <code>optional .Gender gender = 3;</code>
     *
     * @param value The gender to set.
     */
    private void setGender(Gender value) {
        gender_ = value.getNumber();
        bitField0_ |= 0x00000004;
    }

    /**
     * <code>optional .Gender gender = 3;</code>
     */
    @java.lang.SuppressWarnings("unused")
    private void clearGender() {
        bitField0_ &= ~0x00000004;
        gender_ = 0;
    }

    public static final int CLUB_NAME_FIELD_NUMBER = 4;
    private java.lang.String clubName_;

    /**
     * <code>optional string club_name = 4;</code>
     *
     * @return Whether the clubName field is set.
     */
    @java.lang.Override
    public boolean hasClubName() {
        return ((bitField0_ & 0x00000008) != 0);
    }

    /**
     * <code>optional string club_name = 4;</code>
     *
     * @return The clubName.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("deprecation")
    public java.lang.String getClubName() {
        return clubName_;
    }

    /**
     * <code>optional string club_name = 4;</code>
     *
     * @return The bytes for clubName.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("deprecation")
    public com.google.protobuf.ByteString
    getClubNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(clubName_);
    }

    /**
     * <code>optional string club_name = 4;</code>
     *
     * @param value The clubName to set.
     */
    private void setClubName(
            java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000008;
        clubName_ = value;
    }

    /**
     * <code>optional string club_name = 4;</code>
     */
    @java.lang.SuppressWarnings("unused")
    private void clearClubName() {
        bitField0_ &= ~0x00000008;
        clubName_ = getDefaultInstance().getClubName();
    }

    /**
     * <code>optional string club_name = 4;</code>
     *
     * @param value The bytes for clubName to set.
     */
    private void setClubNameBytes(
            com.google.protobuf.ByteString value) {
        clubName_ = value.toStringUtf8();
        bitField0_ |= 0x00000008;
    }

    public static final int STATUS_FIELD_NUMBER = 5;
    private java.lang.String status_;

    /**
     * <code>optional string status = 5;</code>
     *
     * @return Whether the status field is set.
     */
    @java.lang.Override
    public boolean hasStatus() {
        return ((bitField0_ & 0x00000010) != 0);
    }

    /**
     * <code>optional string status = 5;</code>
     *
     * @return The status.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("deprecation")
    public java.lang.String getStatus() {
        return status_;
    }

    /**
     * <code>optional string status = 5;</code>
     *
     * @return The bytes for status.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("deprecation")
    public com.google.protobuf.ByteString
    getStatusBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(status_);
    }

    /**
     * <code>optional string status = 5;</code>
     *
     * @param value The status to set.
     */
    private void setStatus(
            java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000010;
        status_ = value;
    }

    /**
     * <code>optional string status = 5;</code>
     */
    @java.lang.SuppressWarnings("unused")
    private void clearStatus() {
        bitField0_ &= ~0x00000010;
        status_ = getDefaultInstance().getStatus();
    }

    /**
     * <code>optional string status = 5;</code>
     *
     * @param value The bytes for status to set.
     */
    private void setStatusBytes(
            com.google.protobuf.ByteString value) {
        status_ = value.toStringUtf8();
        bitField0_ |= 0x00000010;
    }

    public static final int STATUS_DATE_FIELD_NUMBER = 6;
    private java.lang.String statusDate_;

    /**
     * <code>optional string status_date = 6;</code>
     *
     * @return Whether the statusDate field is set.
     */
    @java.lang.Override
    public boolean hasStatusDate() {
        return ((bitField0_ & 0x00000020) != 0);
    }

    /**
     * <code>optional string status_date = 6;</code>
     *
     * @return The statusDate.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("deprecation")
    public java.lang.String getStatusDate() {
        return statusDate_;
    }

    /**
     * <code>optional string status_date = 6;</code>
     *
     * @return The bytes for statusDate.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("deprecation")
    public com.google.protobuf.ByteString
    getStatusDateBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(statusDate_);
    }

    /**
     * <code>optional string status_date = 6;</code>
     *
     * @param value The statusDate to set.
     */
    private void setStatusDate(
            java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000020;
        statusDate_ = value;
    }

    /**
     * <code>optional string status_date = 6;</code>
     */
    @java.lang.SuppressWarnings("unused")
    private void clearStatusDate() {
        bitField0_ &= ~0x00000020;
        statusDate_ = getDefaultInstance().getStatusDate();
    }

    /**
     * <code>optional string status_date = 6;</code>
     *
     * @param value The bytes for statusDate to set.
     */
    private void setStatusDateBytes(
            com.google.protobuf.ByteString value) {
        statusDate_ = value.toStringUtf8();
        bitField0_ |= 0x00000020;
    }

    public static final int FIRST_NAME_FIELD_NUMBER = 7;
    private java.lang.String firstName_;

    /**
     * <code>optional string first_name = 7;</code>
     *
     * @return Whether the firstName field is set.
     */
    @java.lang.Override
    public boolean hasFirstName() {
        return ((bitField0_ & 0x00000040) != 0);
    }

    /**
     * <code>optional string first_name = 7;</code>
     *
     * @return The firstName.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("deprecation")
    public java.lang.String getFirstName() {
        return firstName_;
    }

    /**
     * <code>optional string first_name = 7;</code>
     *
     * @return The bytes for firstName.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("deprecation")
    public com.google.protobuf.ByteString
    getFirstNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(firstName_);
    }

    /**
     * <code>optional string first_name = 7;</code>
     *
     * @param value The firstName to set.
     */
    private void setFirstName(
            java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000040;
        firstName_ = value;
    }

    /**
     * <code>optional string first_name = 7;</code>
     */
    @java.lang.SuppressWarnings("unused")
    private void clearFirstName() {
        bitField0_ &= ~0x00000040;
        firstName_ = getDefaultInstance().getFirstName();
    }

    /**
     * <code>optional string first_name = 7;</code>
     *
     * @param value The bytes for firstName to set.
     */
    private void setFirstNameBytes(
            com.google.protobuf.ByteString value) {
        firstName_ = value.toStringUtf8();
        bitField0_ |= 0x00000040;
    }

    public static final int LAST_NAME_FIELD_NUMBER = 8;
    private java.lang.String lastName_;

    /**
     * <code>optional string last_name = 8;</code>
     *
     * @return Whether the lastName field is set.
     */
    @java.lang.Override
    public boolean hasLastName() {
        return ((bitField0_ & 0x00000080) != 0);
    }

    /**
     * <code>optional string last_name = 8;</code>
     *
     * @return The lastName.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("deprecation")
    public java.lang.String getLastName() {
        return lastName_;
    }

    /**
     * <code>optional string last_name = 8;</code>
     *
     * @return The bytes for lastName.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("deprecation")
    public com.google.protobuf.ByteString
    getLastNameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(lastName_);
    }

    /**
     * <code>optional string last_name = 8;</code>
     *
     * @param value The lastName to set.
     */
    private void setLastName(
            java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000080;
        lastName_ = value;
    }

    /**
     * <code>optional string last_name = 8;</code>
     */
    @java.lang.SuppressWarnings("unused")
    private void clearLastName() {
        bitField0_ &= ~0x00000080;
        lastName_ = getDefaultInstance().getLastName();
    }

    /**
     * <code>optional string last_name = 8;</code>
     *
     * @param value The bytes for lastName to set.
     */
    private void setLastNameBytes(
            com.google.protobuf.ByteString value) {
        lastName_ = value.toStringUtf8();
        bitField0_ |= 0x00000080;
    }

    public static final int HOME_CITY_FIELD_NUMBER = 9;
    private java.lang.String homeCity_;

    /**
     * <code>optional string home_city = 9;</code>
     *
     * @return Whether the homeCity field is set.
     */
    @java.lang.Override
    public boolean hasHomeCity() {
        return ((bitField0_ & 0x00000100) != 0);
    }

    /**
     * <code>optional string home_city = 9;</code>
     *
     * @return The homeCity.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("deprecation")
    public java.lang.String getHomeCity() {
        return homeCity_;
    }

    /**
     * <code>optional string home_city = 9;</code>
     *
     * @return The bytes for homeCity.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("deprecation")
    public com.google.protobuf.ByteString
    getHomeCityBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(homeCity_);
    }

    /**
     * <code>optional string home_city = 9;</code>
     *
     * @param value The homeCity to set.
     */
    private void setHomeCity(
            java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000100;
        homeCity_ = value;
    }

    /**
     * <code>optional string home_city = 9;</code>
     */
    @java.lang.SuppressWarnings("unused")
    private void clearHomeCity() {
        bitField0_ &= ~0x00000100;
        homeCity_ = getDefaultInstance().getHomeCity();
    }

    /**
     * <code>optional string home_city = 9;</code>
     *
     * @param value The bytes for homeCity to set.
     */
    private void setHomeCityBytes(
            com.google.protobuf.ByteString value) {
        homeCity_ = value.toStringUtf8();
        bitField0_ |= 0x00000100;
    }

    public static GhinGolferInfo parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static GhinGolferInfo parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GhinGolferInfo parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static GhinGolferInfo parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GhinGolferInfo parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static GhinGolferInfo parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static GhinGolferInfo parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static GhinGolferInfo parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GhinGolferInfo parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static GhinGolferInfo parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GhinGolferInfo parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static GhinGolferInfo parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GhinGolferInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    GhinGolferInfo, Builder> implements
            GhinGolferInfoOrBuilder {
        // Construct using com.pelsatro.golfpad.proto.GhinGolferInfo.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional string handicap_id = 1;</code>
         *
         * @return Whether the handicapId field is set.
         */
        @java.lang.Override
        public boolean hasHandicapId() {
            return instance.hasHandicapId();
        }

        /**
         * <code>optional string handicap_id = 1;</code>
         *
         * @return The handicapId.
         */
        @java.lang.Override
        public java.lang.String getHandicapId() {
            return instance.getHandicapId();
        }

        /**
         * <code>optional string handicap_id = 1;</code>
         *
         * @return The bytes for handicapId.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getHandicapIdBytes() {
            return instance.getHandicapIdBytes();
        }

        /**
         * <code>optional string handicap_id = 1;</code>
         *
         * @param value The handicapId to set.
         */
        public Builder setHandicapId(
                java.lang.String value) {
            copyOnWrite();
            instance.setHandicapId(value);
            return this;
        }

        /**
         * <code>optional string handicap_id = 1;</code>
         */
        public Builder clearHandicapId() {
            copyOnWrite();
            instance.clearHandicapId();
            return this;
        }

        /**
         * <code>optional string handicap_id = 1;</code>
         *
         * @param value The bytes for handicapId to set.
         */
        public Builder setHandicapIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setHandicapIdBytes(value);
            return this;
        }

        /**
         * <code>optional double handicap_index = 2;</code>
         *
         * @return Whether the handicapIndex field is set.
         */
        @java.lang.Override
        public boolean hasHandicapIndex() {
            return instance.hasHandicapIndex();
        }

        /**
         * <code>optional double handicap_index = 2;</code>
         *
         * @return The handicapIndex.
         */
        @java.lang.Override
        public double getHandicapIndex() {
            return instance.getHandicapIndex();
        }

        /**
         * <code>optional double handicap_index = 2;</code>
         *
         * @param value The handicapIndex to set.
         */
        public Builder setHandicapIndex(double value) {
            copyOnWrite();
            instance.setHandicapIndex(value);
            return this;
        }

        /**
         * <code>optional double handicap_index = 2;</code>
         */
        public Builder clearHandicapIndex() {
            copyOnWrite();
            instance.clearHandicapIndex();
            return this;
        }

        /**
         * <code>optional .Gender gender = 3;</code>
         *
         * @return Whether the gender field is set.
         */
        @java.lang.Override
        public boolean hasGender() {
            return instance.hasGender();
        }

        /**
         * <code>optional .Gender gender = 3;</code>
         *
         * @return The gender.
         */
        @java.lang.Override
        public Gender getGender() {
            return instance.getGender();
        }

        /**
         * <code>optional .Gender gender = 3;</code>
         *
         * @param value The gender to set.
         */
        public Builder setGender(Gender value) {
            copyOnWrite();
            instance.setGender(value);
            return this;
        }

        /**
         * <code>optional .Gender gender = 3;</code>
         */
        public Builder clearGender() {
            copyOnWrite();
            instance.clearGender();
            return this;
        }

        /**
         * <code>optional string club_name = 4;</code>
         *
         * @return Whether the clubName field is set.
         */
        @java.lang.Override
        public boolean hasClubName() {
            return instance.hasClubName();
        }

        /**
         * <code>optional string club_name = 4;</code>
         *
         * @return The clubName.
         */
        @java.lang.Override
        public java.lang.String getClubName() {
            return instance.getClubName();
        }

        /**
         * <code>optional string club_name = 4;</code>
         *
         * @return The bytes for clubName.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getClubNameBytes() {
            return instance.getClubNameBytes();
        }

        /**
         * <code>optional string club_name = 4;</code>
         *
         * @param value The clubName to set.
         */
        public Builder setClubName(
                java.lang.String value) {
            copyOnWrite();
            instance.setClubName(value);
            return this;
        }

        /**
         * <code>optional string club_name = 4;</code>
         */
        public Builder clearClubName() {
            copyOnWrite();
            instance.clearClubName();
            return this;
        }

        /**
         * <code>optional string club_name = 4;</code>
         *
         * @param value The bytes for clubName to set.
         */
        public Builder setClubNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setClubNameBytes(value);
            return this;
        }

        /**
         * <code>optional string status = 5;</code>
         *
         * @return Whether the status field is set.
         */
        @java.lang.Override
        public boolean hasStatus() {
            return instance.hasStatus();
        }

        /**
         * <code>optional string status = 5;</code>
         *
         * @return The status.
         */
        @java.lang.Override
        public java.lang.String getStatus() {
            return instance.getStatus();
        }

        /**
         * <code>optional string status = 5;</code>
         *
         * @return The bytes for status.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getStatusBytes() {
            return instance.getStatusBytes();
        }

        /**
         * <code>optional string status = 5;</code>
         *
         * @param value The status to set.
         */
        public Builder setStatus(
                java.lang.String value) {
            copyOnWrite();
            instance.setStatus(value);
            return this;
        }

        /**
         * <code>optional string status = 5;</code>
         */
        public Builder clearStatus() {
            copyOnWrite();
            instance.clearStatus();
            return this;
        }

        /**
         * <code>optional string status = 5;</code>
         *
         * @param value The bytes for status to set.
         */
        public Builder setStatusBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setStatusBytes(value);
            return this;
        }

        /**
         * <code>optional string status_date = 6;</code>
         *
         * @return Whether the statusDate field is set.
         */
        @java.lang.Override
        public boolean hasStatusDate() {
            return instance.hasStatusDate();
        }

        /**
         * <code>optional string status_date = 6;</code>
         *
         * @return The statusDate.
         */
        @java.lang.Override
        public java.lang.String getStatusDate() {
            return instance.getStatusDate();
        }

        /**
         * <code>optional string status_date = 6;</code>
         *
         * @return The bytes for statusDate.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getStatusDateBytes() {
            return instance.getStatusDateBytes();
        }

        /**
         * <code>optional string status_date = 6;</code>
         *
         * @param value The statusDate to set.
         */
        public Builder setStatusDate(
                java.lang.String value) {
            copyOnWrite();
            instance.setStatusDate(value);
            return this;
        }

        /**
         * <code>optional string status_date = 6;</code>
         */
        public Builder clearStatusDate() {
            copyOnWrite();
            instance.clearStatusDate();
            return this;
        }

        /**
         * <code>optional string status_date = 6;</code>
         *
         * @param value The bytes for statusDate to set.
         */
        public Builder setStatusDateBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setStatusDateBytes(value);
            return this;
        }

        /**
         * <code>optional string first_name = 7;</code>
         *
         * @return Whether the firstName field is set.
         */
        @java.lang.Override
        public boolean hasFirstName() {
            return instance.hasFirstName();
        }

        /**
         * <code>optional string first_name = 7;</code>
         *
         * @return The firstName.
         */
        @java.lang.Override
        public java.lang.String getFirstName() {
            return instance.getFirstName();
        }

        /**
         * <code>optional string first_name = 7;</code>
         *
         * @return The bytes for firstName.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getFirstNameBytes() {
            return instance.getFirstNameBytes();
        }

        /**
         * <code>optional string first_name = 7;</code>
         *
         * @param value The firstName to set.
         */
        public Builder setFirstName(
                java.lang.String value) {
            copyOnWrite();
            instance.setFirstName(value);
            return this;
        }

        /**
         * <code>optional string first_name = 7;</code>
         */
        public Builder clearFirstName() {
            copyOnWrite();
            instance.clearFirstName();
            return this;
        }

        /**
         * <code>optional string first_name = 7;</code>
         *
         * @param value The bytes for firstName to set.
         */
        public Builder setFirstNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setFirstNameBytes(value);
            return this;
        }

        /**
         * <code>optional string last_name = 8;</code>
         *
         * @return Whether the lastName field is set.
         */
        @java.lang.Override
        public boolean hasLastName() {
            return instance.hasLastName();
        }

        /**
         * <code>optional string last_name = 8;</code>
         *
         * @return The lastName.
         */
        @java.lang.Override
        public java.lang.String getLastName() {
            return instance.getLastName();
        }

        /**
         * <code>optional string last_name = 8;</code>
         *
         * @return The bytes for lastName.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getLastNameBytes() {
            return instance.getLastNameBytes();
        }

        /**
         * <code>optional string last_name = 8;</code>
         *
         * @param value The lastName to set.
         */
        public Builder setLastName(
                java.lang.String value) {
            copyOnWrite();
            instance.setLastName(value);
            return this;
        }

        /**
         * <code>optional string last_name = 8;</code>
         */
        public Builder clearLastName() {
            copyOnWrite();
            instance.clearLastName();
            return this;
        }

        /**
         * <code>optional string last_name = 8;</code>
         *
         * @param value The bytes for lastName to set.
         */
        public Builder setLastNameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setLastNameBytes(value);
            return this;
        }

        /**
         * <code>optional string home_city = 9;</code>
         *
         * @return Whether the homeCity field is set.
         */
        @java.lang.Override
        public boolean hasHomeCity() {
            return instance.hasHomeCity();
        }

        /**
         * <code>optional string home_city = 9;</code>
         *
         * @return The homeCity.
         */
        @java.lang.Override
        public java.lang.String getHomeCity() {
            return instance.getHomeCity();
        }

        /**
         * <code>optional string home_city = 9;</code>
         *
         * @return The bytes for homeCity.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getHomeCityBytes() {
            return instance.getHomeCityBytes();
        }

        /**
         * <code>optional string home_city = 9;</code>
         *
         * @param value The homeCity to set.
         */
        public Builder setHomeCity(
                java.lang.String value) {
            copyOnWrite();
            instance.setHomeCity(value);
            return this;
        }

        /**
         * <code>optional string home_city = 9;</code>
         */
        public Builder clearHomeCity() {
            copyOnWrite();
            instance.clearHomeCity();
            return this;
        }

        /**
         * <code>optional string home_city = 9;</code>
         *
         * @param value The bytes for homeCity to set.
         */
        public Builder setHomeCityBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setHomeCityBytes(value);
            return this;
        }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new GhinGolferInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[]{
                        "bitField0_",
                        "handicapId_",
                        "handicapIndex_",
                        "gender_",
                        Gender.internalGetVerifier(),
                        "clubName_",
                        "status_",
                        "statusDate_",
                        "firstName_",
                        "lastName_",
                        "homeCity_",
                };
                java.lang.String info =
                        "\u0001\t\u0000\u0001\u0001\t\t\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1000" +
                                "\u0001\u0003\u100c\u0002\u0004\u1008\u0003\u0005\u1008\u0004\u0006\u1008\u0005" +
                                "\u0007\u1008\u0006\b\u1008\u0007\t\u1008\b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<GhinGolferInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (GhinGolferInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<GhinGolferInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final GhinGolferInfo DEFAULT_INSTANCE;

    static {
        GhinGolferInfo defaultInstance = new GhinGolferInfo();
        GeneratedMessageLite.registerDefaultInstance(GhinGolferInfo.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    public static GhinGolferInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GhinGolferInfo> PARSER;

    public static com.google.protobuf.Parser<GhinGolferInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
