package com.pelsatro.golfpad.proto;

public final class Event extends
    com.google.protobuf.GeneratedMessageLite<
        Event, Event.Builder> implements
    EventOrBuilder {
  private Event() {
    uid_ = "";
    ownerIid_ = "";
    ownerName_ = "";
    name_ = "";
  }
  /**
   * Protobuf enum {@code Event.AuthType}
   */
  public enum AuthType
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>PUBLIC = 0;</code>
     */
    PUBLIC(0),
    /**
     * <code>PRIVATE = 1;</code>
     */
    PRIVATE(1),
    /**
     * <pre>
     * The event starts with public access but then transitions to private access.
     * </pre>
     *
     * <code>TEMPORARY_PUBLIC = 2;</code>
     */
    TEMPORARY_PUBLIC(2),
    ;

    /**
     * <code>PUBLIC = 0;</code>
     */
    public static final int PUBLIC_VALUE = 0;
    /**
     * <code>PRIVATE = 1;</code>
     */
    public static final int PRIVATE_VALUE = 1;
    /**
     * <pre>
     * The event starts with public access but then transitions to private access.
     * </pre>
     *
     * <code>TEMPORARY_PUBLIC = 2;</code>
     */
    public static final int TEMPORARY_PUBLIC_VALUE = 2;


    @java.lang.Override
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static AuthType valueOf(int value) {
      return forNumber(value);
    }

    public static AuthType forNumber(int value) {
      switch (value) {
        case 0: return PUBLIC;
        case 1: return PRIVATE;
        case 2: return TEMPORARY_PUBLIC;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<AuthType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        AuthType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<AuthType>() {
            @java.lang.Override
            public AuthType findValueByNumber(int number) {
              return AuthType.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return AuthTypeVerifier.INSTANCE;
    }

    private static final class AuthTypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new AuthTypeVerifier();
            @java.lang.Override
            public boolean isInRange(int number) {
              return AuthType.forNumber(number) != null;
            }
          };

    private final int value;

    private AuthType(int value) {
      this.value = value;
    }
  }

  private int bitField0_;
  public static final int UID_FIELD_NUMBER = 1;
  private java.lang.String uid_;
  /**
   * <pre>
   * The unique identifier of this event.
   * </pre>
   *
   * <code>optional string uid = 1;</code>
   * @return Whether the uid field is set.
   */
  @java.lang.Override
  public boolean hasUid() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * The unique identifier of this event.
   * </pre>
   *
   * <code>optional string uid = 1;</code>
   * @return The uid.
   */
  @java.lang.Override
  public java.lang.String getUid() {
    return uid_;
  }
  /**
   * <pre>
   * The unique identifier of this event.
   * </pre>
   *
   * <code>optional string uid = 1;</code>
   * @return The bytes for uid.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(uid_);
  }
  /**
   * <pre>
   * The unique identifier of this event.
   * </pre>
   *
   * <code>optional string uid = 1;</code>
   * @param value The uid to set.
   */
  private void setUid(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    uid_ = value;
  }
  /**
   * <pre>
   * The unique identifier of this event.
   * </pre>
   *
   * <code>optional string uid = 1;</code>
   */
  private void clearUid() {
    bitField0_ = (bitField0_ & ~0x00000001);
    uid_ = getDefaultInstance().getUid();
  }
  /**
   * <pre>
   * The unique identifier of this event.
   * </pre>
   *
   * <code>optional string uid = 1;</code>
   * @param value The bytes for uid to set.
   */
  private void setUidBytes(
      com.google.protobuf.ByteString value) {
    uid_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int OWNER_IID_FIELD_NUMBER = 3;
  private java.lang.String ownerIid_;
  /**
   * <pre>
   * The ID of the event owner.
   * </pre>
   *
   * <code>optional string owner_iid = 3;</code>
   * @return Whether the ownerIid field is set.
   */
  @java.lang.Override
  public boolean hasOwnerIid() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   * The ID of the event owner.
   * </pre>
   *
   * <code>optional string owner_iid = 3;</code>
   * @return The ownerIid.
   */
  @java.lang.Override
  public java.lang.String getOwnerIid() {
    return ownerIid_;
  }
  /**
   * <pre>
   * The ID of the event owner.
   * </pre>
   *
   * <code>optional string owner_iid = 3;</code>
   * @return The bytes for ownerIid.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getOwnerIidBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(ownerIid_);
  }
  /**
   * <pre>
   * The ID of the event owner.
   * </pre>
   *
   * <code>optional string owner_iid = 3;</code>
   * @param value The ownerIid to set.
   */
  private void setOwnerIid(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000002;
    ownerIid_ = value;
  }
  /**
   * <pre>
   * The ID of the event owner.
   * </pre>
   *
   * <code>optional string owner_iid = 3;</code>
   */
  private void clearOwnerIid() {
    bitField0_ = (bitField0_ & ~0x00000002);
    ownerIid_ = getDefaultInstance().getOwnerIid();
  }
  /**
   * <pre>
   * The ID of the event owner.
   * </pre>
   *
   * <code>optional string owner_iid = 3;</code>
   * @param value The bytes for ownerIid to set.
   */
  private void setOwnerIidBytes(
      com.google.protobuf.ByteString value) {
    ownerIid_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int OWNER_NAME_FIELD_NUMBER = 4;
  private java.lang.String ownerName_;
  /**
   * <pre>
   * The name of the event owner.
   * </pre>
   *
   * <code>optional string owner_name = 4;</code>
   * @return Whether the ownerName field is set.
   */
  @java.lang.Override
  public boolean hasOwnerName() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <pre>
   * The name of the event owner.
   * </pre>
   *
   * <code>optional string owner_name = 4;</code>
   * @return The ownerName.
   */
  @java.lang.Override
  public java.lang.String getOwnerName() {
    return ownerName_;
  }
  /**
   * <pre>
   * The name of the event owner.
   * </pre>
   *
   * <code>optional string owner_name = 4;</code>
   * @return The bytes for ownerName.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getOwnerNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(ownerName_);
  }
  /**
   * <pre>
   * The name of the event owner.
   * </pre>
   *
   * <code>optional string owner_name = 4;</code>
   * @param value The ownerName to set.
   */
  private void setOwnerName(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000004;
    ownerName_ = value;
  }
  /**
   * <pre>
   * The name of the event owner.
   * </pre>
   *
   * <code>optional string owner_name = 4;</code>
   */
  private void clearOwnerName() {
    bitField0_ = (bitField0_ & ~0x00000004);
    ownerName_ = getDefaultInstance().getOwnerName();
  }
  /**
   * <pre>
   * The name of the event owner.
   * </pre>
   *
   * <code>optional string owner_name = 4;</code>
   * @param value The bytes for ownerName to set.
   */
  private void setOwnerNameBytes(
      com.google.protobuf.ByteString value) {
    ownerName_ = value.toStringUtf8();
    bitField0_ |= 0x00000004;
  }

  public static final int NAME_FIELD_NUMBER = 5;
  private java.lang.String name_;
  /**
   * <pre>
   * The name of the event.
   * </pre>
   *
   * <code>optional string name = 5;</code>
   * @return Whether the name field is set.
   */
  @java.lang.Override
  public boolean hasName() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <pre>
   * The name of the event.
   * </pre>
   *
   * <code>optional string name = 5;</code>
   * @return The name.
   */
  @java.lang.Override
  public java.lang.String getName() {
    return name_;
  }
  /**
   * <pre>
   * The name of the event.
   * </pre>
   *
   * <code>optional string name = 5;</code>
   * @return The bytes for name.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  /**
   * <pre>
   * The name of the event.
   * </pre>
   *
   * <code>optional string name = 5;</code>
   * @param value The name to set.
   */
  private void setName(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000008;
    name_ = value;
  }
  /**
   * <pre>
   * The name of the event.
   * </pre>
   *
   * <code>optional string name = 5;</code>
   */
  private void clearName() {
    bitField0_ = (bitField0_ & ~0x00000008);
    name_ = getDefaultInstance().getName();
  }
  /**
   * <pre>
   * The name of the event.
   * </pre>
   *
   * <code>optional string name = 5;</code>
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    name_ = value.toStringUtf8();
    bitField0_ |= 0x00000008;
  }

  public static final int AUTH_TYPE_FIELD_NUMBER = 6;
  private int authType_;
  /**
   * <code>optional Event.AuthType auth_type = 6;</code>
   * @return Whether the authType field is set.
   */
  @java.lang.Override
  public boolean hasAuthType() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <code>optional Event.AuthType auth_type = 6;</code>
   * @return The authType.
   */
  @java.lang.Override
  public AuthType getAuthType() {
    AuthType result = AuthType.forNumber(authType_);
    return result == null ? AuthType.PUBLIC : result;
  }
  /**
   * <code>optional Event.AuthType auth_type = 6;</code>
   * @param value The authType to set.
   */
  private void setAuthType(AuthType value) {
    authType_ = value.getNumber();
    bitField0_ |= 0x00000010;
  }
  /**
   * <code>optional Event.AuthType auth_type = 6;</code>
   */
  private void clearAuthType() {
    bitField0_ = (bitField0_ & ~0x00000010);
    authType_ = 0;
  }

  public static final int PUBLIC_UNTIL_MS_FIELD_NUMBER = 7;
  private long publicUntilMs_;
  /**
   * <pre>
   * The timestamp in milliseconds when the event will become non-public.
   * </pre>
   *
   * <code>optional int64 public_until_ms = 7;</code>
   * @return Whether the publicUntilMs field is set.
   */
  @java.lang.Override
  public boolean hasPublicUntilMs() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <pre>
   * The timestamp in milliseconds when the event will become non-public.
   * </pre>
   *
   * <code>optional int64 public_until_ms = 7;</code>
   * @return The publicUntilMs.
   */
  @java.lang.Override
  public long getPublicUntilMs() {
    return publicUntilMs_;
  }
  /**
   * <pre>
   * The timestamp in milliseconds when the event will become non-public.
   * </pre>
   *
   * <code>optional int64 public_until_ms = 7;</code>
   * @param value The publicUntilMs to set.
   */
  private void setPublicUntilMs(long value) {
    bitField0_ |= 0x00000020;
    publicUntilMs_ = value;
  }
  /**
   * <pre>
   * The timestamp in milliseconds when the event will become non-public.
   * </pre>
   *
   * <code>optional int64 public_until_ms = 7;</code>
   */
  private void clearPublicUntilMs() {
    bitField0_ = (bitField0_ & ~0x00000020);
    publicUntilMs_ = 0L;
  }

  public static final int MAX_PLAYERS_FIELD_NUMBER = 8;
  private int maxPlayers_;
  /**
   * <code>optional int32 max_players = 8;</code>
   * @return Whether the maxPlayers field is set.
   */
  @java.lang.Override
  public boolean hasMaxPlayers() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * <code>optional int32 max_players = 8;</code>
   * @return The maxPlayers.
   */
  @java.lang.Override
  public int getMaxPlayers() {
    return maxPlayers_;
  }
  /**
   * <code>optional int32 max_players = 8;</code>
   * @param value The maxPlayers to set.
   */
  private void setMaxPlayers(int value) {
    bitField0_ |= 0x00000040;
    maxPlayers_ = value;
  }
  /**
   * <code>optional int32 max_players = 8;</code>
   */
  private void clearMaxPlayers() {
    bitField0_ = (bitField0_ & ~0x00000040);
    maxPlayers_ = 0;
  }

  public static final int MIN_APP_VERSION_FIELD_NUMBER = 9;
  private int minAppVersion_;
  /**
   * <code>optional int32 min_app_version = 9;</code>
   * @return Whether the minAppVersion field is set.
   */
  @java.lang.Override
  public boolean hasMinAppVersion() {
    return ((bitField0_ & 0x00000080) != 0);
  }
  /**
   * <code>optional int32 min_app_version = 9;</code>
   * @return The minAppVersion.
   */
  @java.lang.Override
  public int getMinAppVersion() {
    return minAppVersion_;
  }
  /**
   * <code>optional int32 min_app_version = 9;</code>
   * @param value The minAppVersion to set.
   */
  private void setMinAppVersion(int value) {
    bitField0_ |= 0x00000080;
    minAppVersion_ = value;
  }
  /**
   * <code>optional int32 min_app_version = 9;</code>
   */
  private void clearMinAppVersion() {
    bitField0_ = (bitField0_ & ~0x00000080);
    minAppVersion_ = 0;
  }

  public static final int COURSE_FIELD_NUMBER = 10;
  private CourseList course_;
  /**
   * <pre>
   * Course settings of the event.
   * </pre>
   *
   * <code>optional CourseList course = 10;</code>
   */
  @java.lang.Override
  public boolean hasCourse() {
    return ((bitField0_ & 0x00000100) != 0);
  }
  /**
   * <pre>
   * Course settings of the event.
   * </pre>
   *
   * <code>optional CourseList course = 10;</code>
   * @return The course.
   */
  @java.lang.Override
  public CourseList getCourse() {
    return course_ == null ? CourseList.getDefaultInstance() : course_;
  }
  /**
   * <pre>
   * Course settings of the event.
   * </pre>
   *
   * <code>optional CourseList course = 10;</code>
   * @param value The course to set.
   */
  private void setCourse(CourseList value) {
    value.getClass();
  course_ = value;
    bitField0_ |= 0x00000100;
  }
  /**
   * <pre>
   * Course settings of the event.
   * </pre>
   *
   * <code>optional CourseList course = 10;</code>
   */
  private void mergeCourse(CourseList value) {
    value.getClass();
  if (course_ != null &&
        course_ != CourseList.getDefaultInstance()) {
      course_ =
        CourseList.newBuilder(course_).mergeFrom(value).buildPartial();
    } else {
      course_ = value;
    }
    bitField0_ |= 0x00000100;
  }
  /**
   * <pre>
   * Course settings of the event.
   * </pre>
   *
   * <code>optional CourseList course = 10;</code>
   */
  private void clearCourse() {  course_ = null;
    bitField0_ = (bitField0_ & ~0x00000100);
  }

  public static final int SCORING_FIELD_NUMBER = 11;
  private Scoring scoring_;
  /**
   * <pre>
   * Scoring settings of the event.
   * </pre>
   *
   * <code>optional Scoring scoring = 11;</code>
   */
  @java.lang.Override
  public boolean hasScoring() {
    return ((bitField0_ & 0x00000200) != 0);
  }
  /**
   * <pre>
   * Scoring settings of the event.
   * </pre>
   *
   * <code>optional Scoring scoring = 11;</code>
   * @return The scoring.
   */
  @java.lang.Override
  public Scoring getScoring() {
    return scoring_ == null ? Scoring.getDefaultInstance() : scoring_;
  }
  /**
   * <pre>
   * Scoring settings of the event.
   * </pre>
   *
   * <code>optional Scoring scoring = 11;</code>
   * @param value The scoring to set.
   */
  private void setScoring(Scoring value) {
    value.getClass();
  scoring_ = value;
    bitField0_ |= 0x00000200;
  }
  /**
   * <pre>
   * Scoring settings of the event.
   * </pre>
   *
   * <code>optional Scoring scoring = 11;</code>
   */
  private void mergeScoring(Scoring value) {
    value.getClass();
  if (scoring_ != null &&
        scoring_ != Scoring.getDefaultInstance()) {
      scoring_ =
        Scoring.newBuilder(scoring_).mergeFrom(value).buildPartial();
    } else {
      scoring_ = value;
    }
    bitField0_ |= 0x00000200;
  }
  /**
   * <pre>
   * Scoring settings of the event.
   * </pre>
   *
   * <code>optional Scoring scoring = 11;</code>
   */
  private void clearScoring() {  scoring_ = null;
    bitField0_ = (bitField0_ & ~0x00000200);
  }

  public static final int REGISTRATION_START_MS_FIELD_NUMBER = 12;
  private long registrationStartMs_;
  /**
   * <pre>
   * The timestamp in milliseconds when the registration for the event starts.
   * </pre>
   *
   * <code>optional int64 registration_start_ms = 12;</code>
   * @return Whether the registrationStartMs field is set.
   */
  @java.lang.Override
  public boolean hasRegistrationStartMs() {
    return ((bitField0_ & 0x00000400) != 0);
  }
  /**
   * <pre>
   * The timestamp in milliseconds when the registration for the event starts.
   * </pre>
   *
   * <code>optional int64 registration_start_ms = 12;</code>
   * @return The registrationStartMs.
   */
  @java.lang.Override
  public long getRegistrationStartMs() {
    return registrationStartMs_;
  }
  /**
   * <pre>
   * The timestamp in milliseconds when the registration for the event starts.
   * </pre>
   *
   * <code>optional int64 registration_start_ms = 12;</code>
   * @param value The registrationStartMs to set.
   */
  private void setRegistrationStartMs(long value) {
    bitField0_ |= 0x00000400;
    registrationStartMs_ = value;
  }
  /**
   * <pre>
   * The timestamp in milliseconds when the registration for the event starts.
   * </pre>
   *
   * <code>optional int64 registration_start_ms = 12;</code>
   */
  private void clearRegistrationStartMs() {
    bitField0_ = (bitField0_ & ~0x00000400);
    registrationStartMs_ = 0L;
  }

  public static final int REGISTRATION_FINISH_MS_FIELD_NUMBER = 13;
  private long registrationFinishMs_;
  /**
   * <pre>
   * The timestamp in milliseconds when the registration for the event finishes.
   * </pre>
   *
   * <code>optional int64 registration_finish_ms = 13;</code>
   * @return Whether the registrationFinishMs field is set.
   */
  @java.lang.Override
  public boolean hasRegistrationFinishMs() {
    return ((bitField0_ & 0x00000800) != 0);
  }
  /**
   * <pre>
   * The timestamp in milliseconds when the registration for the event finishes.
   * </pre>
   *
   * <code>optional int64 registration_finish_ms = 13;</code>
   * @return The registrationFinishMs.
   */
  @java.lang.Override
  public long getRegistrationFinishMs() {
    return registrationFinishMs_;
  }
  /**
   * <pre>
   * The timestamp in milliseconds when the registration for the event finishes.
   * </pre>
   *
   * <code>optional int64 registration_finish_ms = 13;</code>
   * @param value The registrationFinishMs to set.
   */
  private void setRegistrationFinishMs(long value) {
    bitField0_ |= 0x00000800;
    registrationFinishMs_ = value;
  }
  /**
   * <pre>
   * The timestamp in milliseconds when the registration for the event finishes.
   * </pre>
   *
   * <code>optional int64 registration_finish_ms = 13;</code>
   */
  private void clearRegistrationFinishMs() {
    bitField0_ = (bitField0_ & ~0x00000800);
    registrationFinishMs_ = 0L;
  }

  public static Event parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Event parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Event parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Event parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Event parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Event parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Event parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Event parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Event parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Event parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Event parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Event parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Event prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code Event}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Event, Builder> implements
      EventOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.Event.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * The unique identifier of this event.
     * </pre>
     *
     * <code>optional string uid = 1;</code>
     * @return Whether the uid field is set.
     */
    @java.lang.Override
    public boolean hasUid() {
      return instance.hasUid();
    }
    /**
     * <pre>
     * The unique identifier of this event.
     * </pre>
     *
     * <code>optional string uid = 1;</code>
     * @return The uid.
     */
    @java.lang.Override
    public java.lang.String getUid() {
      return instance.getUid();
    }
    /**
     * <pre>
     * The unique identifier of this event.
     * </pre>
     *
     * <code>optional string uid = 1;</code>
     * @return The bytes for uid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUidBytes() {
      return instance.getUidBytes();
    }
    /**
     * <pre>
     * The unique identifier of this event.
     * </pre>
     *
     * <code>optional string uid = 1;</code>
     * @param value The uid to set.
     * @return This builder for chaining.
     */
    public Builder setUid(
        java.lang.String value) {
      copyOnWrite();
      instance.setUid(value);
      return this;
    }
    /**
     * <pre>
     * The unique identifier of this event.
     * </pre>
     *
     * <code>optional string uid = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearUid() {
      copyOnWrite();
      instance.clearUid();
      return this;
    }
    /**
     * <pre>
     * The unique identifier of this event.
     * </pre>
     *
     * <code>optional string uid = 1;</code>
     * @param value The bytes for uid to set.
     * @return This builder for chaining.
     */
    public Builder setUidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUidBytes(value);
      return this;
    }

    /**
     * <pre>
     * The ID of the event owner.
     * </pre>
     *
     * <code>optional string owner_iid = 3;</code>
     * @return Whether the ownerIid field is set.
     */
    @java.lang.Override
    public boolean hasOwnerIid() {
      return instance.hasOwnerIid();
    }
    /**
     * <pre>
     * The ID of the event owner.
     * </pre>
     *
     * <code>optional string owner_iid = 3;</code>
     * @return The ownerIid.
     */
    @java.lang.Override
    public java.lang.String getOwnerIid() {
      return instance.getOwnerIid();
    }
    /**
     * <pre>
     * The ID of the event owner.
     * </pre>
     *
     * <code>optional string owner_iid = 3;</code>
     * @return The bytes for ownerIid.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getOwnerIidBytes() {
      return instance.getOwnerIidBytes();
    }
    /**
     * <pre>
     * The ID of the event owner.
     * </pre>
     *
     * <code>optional string owner_iid = 3;</code>
     * @param value The ownerIid to set.
     * @return This builder for chaining.
     */
    public Builder setOwnerIid(
        java.lang.String value) {
      copyOnWrite();
      instance.setOwnerIid(value);
      return this;
    }
    /**
     * <pre>
     * The ID of the event owner.
     * </pre>
     *
     * <code>optional string owner_iid = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearOwnerIid() {
      copyOnWrite();
      instance.clearOwnerIid();
      return this;
    }
    /**
     * <pre>
     * The ID of the event owner.
     * </pre>
     *
     * <code>optional string owner_iid = 3;</code>
     * @param value The bytes for ownerIid to set.
     * @return This builder for chaining.
     */
    public Builder setOwnerIidBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setOwnerIidBytes(value);
      return this;
    }

    /**
     * <pre>
     * The name of the event owner.
     * </pre>
     *
     * <code>optional string owner_name = 4;</code>
     * @return Whether the ownerName field is set.
     */
    @java.lang.Override
    public boolean hasOwnerName() {
      return instance.hasOwnerName();
    }
    /**
     * <pre>
     * The name of the event owner.
     * </pre>
     *
     * <code>optional string owner_name = 4;</code>
     * @return The ownerName.
     */
    @java.lang.Override
    public java.lang.String getOwnerName() {
      return instance.getOwnerName();
    }
    /**
     * <pre>
     * The name of the event owner.
     * </pre>
     *
     * <code>optional string owner_name = 4;</code>
     * @return The bytes for ownerName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getOwnerNameBytes() {
      return instance.getOwnerNameBytes();
    }
    /**
     * <pre>
     * The name of the event owner.
     * </pre>
     *
     * <code>optional string owner_name = 4;</code>
     * @param value The ownerName to set.
     * @return This builder for chaining.
     */
    public Builder setOwnerName(
        java.lang.String value) {
      copyOnWrite();
      instance.setOwnerName(value);
      return this;
    }
    /**
     * <pre>
     * The name of the event owner.
     * </pre>
     *
     * <code>optional string owner_name = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearOwnerName() {
      copyOnWrite();
      instance.clearOwnerName();
      return this;
    }
    /**
     * <pre>
     * The name of the event owner.
     * </pre>
     *
     * <code>optional string owner_name = 4;</code>
     * @param value The bytes for ownerName to set.
     * @return This builder for chaining.
     */
    public Builder setOwnerNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setOwnerNameBytes(value);
      return this;
    }

    /**
     * <pre>
     * The name of the event.
     * </pre>
     *
     * <code>optional string name = 5;</code>
     * @return Whether the name field is set.
     */
    @java.lang.Override
    public boolean hasName() {
      return instance.hasName();
    }
    /**
     * <pre>
     * The name of the event.
     * </pre>
     *
     * <code>optional string name = 5;</code>
     * @return The name.
     */
    @java.lang.Override
    public java.lang.String getName() {
      return instance.getName();
    }
    /**
     * <pre>
     * The name of the event.
     * </pre>
     *
     * <code>optional string name = 5;</code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <pre>
     * The name of the event.
     * </pre>
     *
     * <code>optional string name = 5;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public Builder setName(
        java.lang.String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    /**
     * <pre>
     * The name of the event.
     * </pre>
     *
     * <code>optional string name = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    /**
     * <pre>
     * The name of the event.
     * </pre>
     *
     * <code>optional string name = 5;</code>
     * @param value The bytes for name to set.
     * @return This builder for chaining.
     */
    public Builder setNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setNameBytes(value);
      return this;
    }

    /**
     * <code>optional Event.AuthType auth_type = 6;</code>
     * @return Whether the authType field is set.
     */
    @java.lang.Override
    public boolean hasAuthType() {
      return instance.hasAuthType();
    }
    /**
     * <code>optional Event.AuthType auth_type = 6;</code>
     * @return The authType.
     */
    @java.lang.Override
    public AuthType getAuthType() {
      return instance.getAuthType();
    }
    /**
     * <code>optional Event.AuthType auth_type = 6;</code>
     * @param value The authType to set.
     * @return This builder for chaining.
     */
    public Builder setAuthType(AuthType value) {
      copyOnWrite();
      instance.setAuthType(value);
      return this;
    }
    /**
     * <code>optional Event.AuthType auth_type = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearAuthType() {
      copyOnWrite();
      instance.clearAuthType();
      return this;
    }

    /**
     * <pre>
     * The timestamp in milliseconds when the event will become non-public.
     * </pre>
     *
     * <code>optional int64 public_until_ms = 7;</code>
     * @return Whether the publicUntilMs field is set.
     */
    @java.lang.Override
    public boolean hasPublicUntilMs() {
      return instance.hasPublicUntilMs();
    }
    /**
     * <pre>
     * The timestamp in milliseconds when the event will become non-public.
     * </pre>
     *
     * <code>optional int64 public_until_ms = 7;</code>
     * @return The publicUntilMs.
     */
    @java.lang.Override
    public long getPublicUntilMs() {
      return instance.getPublicUntilMs();
    }
    /**
     * <pre>
     * The timestamp in milliseconds when the event will become non-public.
     * </pre>
     *
     * <code>optional int64 public_until_ms = 7;</code>
     * @param value The publicUntilMs to set.
     * @return This builder for chaining.
     */
    public Builder setPublicUntilMs(long value) {
      copyOnWrite();
      instance.setPublicUntilMs(value);
      return this;
    }
    /**
     * <pre>
     * The timestamp in milliseconds when the event will become non-public.
     * </pre>
     *
     * <code>optional int64 public_until_ms = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearPublicUntilMs() {
      copyOnWrite();
      instance.clearPublicUntilMs();
      return this;
    }

    /**
     * <code>optional int32 max_players = 8;</code>
     * @return Whether the maxPlayers field is set.
     */
    @java.lang.Override
    public boolean hasMaxPlayers() {
      return instance.hasMaxPlayers();
    }
    /**
     * <code>optional int32 max_players = 8;</code>
     * @return The maxPlayers.
     */
    @java.lang.Override
    public int getMaxPlayers() {
      return instance.getMaxPlayers();
    }
    /**
     * <code>optional int32 max_players = 8;</code>
     * @param value The maxPlayers to set.
     * @return This builder for chaining.
     */
    public Builder setMaxPlayers(int value) {
      copyOnWrite();
      instance.setMaxPlayers(value);
      return this;
    }
    /**
     * <code>optional int32 max_players = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearMaxPlayers() {
      copyOnWrite();
      instance.clearMaxPlayers();
      return this;
    }

    /**
     * <code>optional int32 min_app_version = 9;</code>
     * @return Whether the minAppVersion field is set.
     */
    @java.lang.Override
    public boolean hasMinAppVersion() {
      return instance.hasMinAppVersion();
    }
    /**
     * <code>optional int32 min_app_version = 9;</code>
     * @return The minAppVersion.
     */
    @java.lang.Override
    public int getMinAppVersion() {
      return instance.getMinAppVersion();
    }
    /**
     * <code>optional int32 min_app_version = 9;</code>
     * @param value The minAppVersion to set.
     * @return This builder for chaining.
     */
    public Builder setMinAppVersion(int value) {
      copyOnWrite();
      instance.setMinAppVersion(value);
      return this;
    }
    /**
     * <code>optional int32 min_app_version = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearMinAppVersion() {
      copyOnWrite();
      instance.clearMinAppVersion();
      return this;
    }

    /**
     * <pre>
     * Course settings of the event.
     * </pre>
     *
     * <code>optional CourseList course = 10;</code>
     */
    @java.lang.Override
    public boolean hasCourse() {
      return instance.hasCourse();
    }
    /**
     * <pre>
     * Course settings of the event.
     * </pre>
     *
     * <code>optional CourseList course = 10;</code>
     * @return The course.
     */
    @java.lang.Override
    public CourseList getCourse() {
      return instance.getCourse();
    }
    /**
     * <pre>
     * Course settings of the event.
     * </pre>
     *
     * <code>optional CourseList course = 10;</code>
     */
    public Builder setCourse(CourseList value) {
      copyOnWrite();
      instance.setCourse(value);
      return this;
      }
    /**
     * <pre>
     * Course settings of the event.
     * </pre>
     *
     * <code>optional CourseList course = 10;</code>
     */
    public Builder setCourse(
        CourseList.Builder builderForValue) {
      copyOnWrite();
      instance.setCourse(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Course settings of the event.
     * </pre>
     *
     * <code>optional CourseList course = 10;</code>
     */
    public Builder mergeCourse(CourseList value) {
      copyOnWrite();
      instance.mergeCourse(value);
      return this;
    }
    /**
     * <pre>
     * Course settings of the event.
     * </pre>
     *
     * <code>optional CourseList course = 10;</code>
     */
    public Builder clearCourse() {  copyOnWrite();
      instance.clearCourse();
      return this;
    }

    /**
     * <pre>
     * Scoring settings of the event.
     * </pre>
     *
     * <code>optional Scoring scoring = 11;</code>
     */
    @java.lang.Override
    public boolean hasScoring() {
      return instance.hasScoring();
    }
    /**
     * <pre>
     * Scoring settings of the event.
     * </pre>
     *
     * <code>optional Scoring scoring = 11;</code>
     * @return The scoring.
     */
    @java.lang.Override
    public Scoring getScoring() {
      return instance.getScoring();
    }
    /**
     * <pre>
     * Scoring settings of the event.
     * </pre>
     *
     * <code>optional Scoring scoring = 11;</code>
     */
    public Builder setScoring(Scoring value) {
      copyOnWrite();
      instance.setScoring(value);
      return this;
      }
    /**
     * <pre>
     * Scoring settings of the event.
     * </pre>
     *
     * <code>optional Scoring scoring = 11;</code>
     */
    public Builder setScoring(
        Scoring.Builder builderForValue) {
      copyOnWrite();
      instance.setScoring(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Scoring settings of the event.
     * </pre>
     *
     * <code>optional Scoring scoring = 11;</code>
     */
    public Builder mergeScoring(Scoring value) {
      copyOnWrite();
      instance.mergeScoring(value);
      return this;
    }
    /**
     * <pre>
     * Scoring settings of the event.
     * </pre>
     *
     * <code>optional Scoring scoring = 11;</code>
     */
    public Builder clearScoring() {  copyOnWrite();
      instance.clearScoring();
      return this;
    }

    /**
     * <pre>
     * The timestamp in milliseconds when the registration for the event starts.
     * </pre>
     *
     * <code>optional int64 registration_start_ms = 12;</code>
     * @return Whether the registrationStartMs field is set.
     */
    @java.lang.Override
    public boolean hasRegistrationStartMs() {
      return instance.hasRegistrationStartMs();
    }
    /**
     * <pre>
     * The timestamp in milliseconds when the registration for the event starts.
     * </pre>
     *
     * <code>optional int64 registration_start_ms = 12;</code>
     * @return The registrationStartMs.
     */
    @java.lang.Override
    public long getRegistrationStartMs() {
      return instance.getRegistrationStartMs();
    }
    /**
     * <pre>
     * The timestamp in milliseconds when the registration for the event starts.
     * </pre>
     *
     * <code>optional int64 registration_start_ms = 12;</code>
     * @param value The registrationStartMs to set.
     * @return This builder for chaining.
     */
    public Builder setRegistrationStartMs(long value) {
      copyOnWrite();
      instance.setRegistrationStartMs(value);
      return this;
    }
    /**
     * <pre>
     * The timestamp in milliseconds when the registration for the event starts.
     * </pre>
     *
     * <code>optional int64 registration_start_ms = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearRegistrationStartMs() {
      copyOnWrite();
      instance.clearRegistrationStartMs();
      return this;
    }

    /**
     * <pre>
     * The timestamp in milliseconds when the registration for the event finishes.
     * </pre>
     *
     * <code>optional int64 registration_finish_ms = 13;</code>
     * @return Whether the registrationFinishMs field is set.
     */
    @java.lang.Override
    public boolean hasRegistrationFinishMs() {
      return instance.hasRegistrationFinishMs();
    }
    /**
     * <pre>
     * The timestamp in milliseconds when the registration for the event finishes.
     * </pre>
     *
     * <code>optional int64 registration_finish_ms = 13;</code>
     * @return The registrationFinishMs.
     */
    @java.lang.Override
    public long getRegistrationFinishMs() {
      return instance.getRegistrationFinishMs();
    }
    /**
     * <pre>
     * The timestamp in milliseconds when the registration for the event finishes.
     * </pre>
     *
     * <code>optional int64 registration_finish_ms = 13;</code>
     * @param value The registrationFinishMs to set.
     * @return This builder for chaining.
     */
    public Builder setRegistrationFinishMs(long value) {
      copyOnWrite();
      instance.setRegistrationFinishMs(value);
      return this;
    }
    /**
     * <pre>
     * The timestamp in milliseconds when the registration for the event finishes.
     * </pre>
     *
     * <code>optional int64 registration_finish_ms = 13;</code>
     * @return This builder for chaining.
     */
    public Builder clearRegistrationFinishMs() {
      copyOnWrite();
      instance.clearRegistrationFinishMs();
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
        return new Event();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "uid_",
            "ownerIid_",
            "ownerName_",
            "name_",
            "authType_",
            AuthType.internalGetVerifier(),
            "publicUntilMs_",
            "maxPlayers_",
            "minAppVersion_",
            "course_",
            "scoring_",
            "registrationStartMs_",
            "registrationFinishMs_",
          };
          java.lang.String info =
              "\u0001\u000c\u0000\u0001\u0001\r\u000c\u0000\u0000\u0000\u0001\u1008\u0000\u0003" +
              "\u1008\u0001\u0004\u1008\u0002\u0005\u1008\u0003\u0006\u100c\u0004\u0007\u1002" +
              "\u0005\b\u1004\u0006\t\u1004\u0007\n\u1009\b\u000b\u1009\t\f\u1002\n\r\u1002" +
              "\u000b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Event> parser = PARSER;
        if (parser == null) {
          synchronized (Event.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Event>(
                      DEFAULT_INSTANCE);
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


  private static final Event DEFAULT_INSTANCE;
  static {
    Event defaultInstance = new Event();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Event.class, defaultInstance);
  }

  public static Event getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Event> PARSER;

  public static com.google.protobuf.Parser<Event> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
