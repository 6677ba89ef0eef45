package com.pelsatro.golfpad.proto;

/**
 * A single hole within a course's layout.
 */
public final class Hole extends
    com.google.protobuf.GeneratedMessageLite<
        Hole, Hole.Builder> implements
    HoleOrBuilder {
  private Hole() {
    name_ = "";
    label_ = "";
    tee_ = emptyProtobufList();
    poi_ = emptyProtobufList();
  }
  private int bitField0_;
  public static final int NAME_FIELD_NUMBER = 1;
  private java.lang.String name_;
  /**
   * <pre>
   * Display name of the hole.
   * </pre>
   *
   * <code>optional string name = 1;</code>
   * @return Whether the name field is set.
   */
  @java.lang.Override
  public boolean hasName() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <pre>
   * Display name of the hole.
   * </pre>
   *
   * <code>optional string name = 1;</code>
   * @return The name.
   */
  @java.lang.Override
  public java.lang.String getName() {
    return name_;
  }
  /**
   * <pre>
   * Display name of the hole.
   * </pre>
   *
   * <code>optional string name = 1;</code>
   * @return The bytes for name.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(name_);
  }
  /**
   * <pre>
   * Display name of the hole.
   * </pre>
   *
   * <code>optional string name = 1;</code>
   * @param value The name to set.
   */
  private void setName(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000001;
    name_ = value;
  }
  /**
   * <pre>
   * Display name of the hole.
   * </pre>
   *
   * <code>optional string name = 1;</code>
   */
  private void clearName() {
    bitField0_ = (bitField0_ & ~0x00000001);
    name_ = getDefaultInstance().getName();
  }
  /**
   * <pre>
   * Display name of the hole.
   * </pre>
   *
   * <code>optional string name = 1;</code>
   * @param value The bytes for name to set.
   */
  private void setNameBytes(
      com.google.protobuf.ByteString value) {
    name_ = value.toStringUtf8();
    bitField0_ |= 0x00000001;
  }

  public static final int LABEL_FIELD_NUMBER = 2;
  private java.lang.String label_;
  /**
   * <pre>
   * Label of the hole.
   * </pre>
   *
   * <code>optional string label = 2;</code>
   * @return Whether the label field is set.
   */
  @java.lang.Override
  public boolean hasLabel() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <pre>
   * Label of the hole.
   * </pre>
   *
   * <code>optional string label = 2;</code>
   * @return The label.
   */
  @java.lang.Override
  public java.lang.String getLabel() {
    return label_;
  }
  /**
   * <pre>
   * Label of the hole.
   * </pre>
   *
   * <code>optional string label = 2;</code>
   * @return The bytes for label.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getLabelBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(label_);
  }
  /**
   * <pre>
   * Label of the hole.
   * </pre>
   *
   * <code>optional string label = 2;</code>
   * @param value The label to set.
   */
  private void setLabel(
      java.lang.String value) {
    value.getClass();
  bitField0_ |= 0x00000002;
    label_ = value;
  }
  /**
   * <pre>
   * Label of the hole.
   * </pre>
   *
   * <code>optional string label = 2;</code>
   */
  private void clearLabel() {
    bitField0_ = (bitField0_ & ~0x00000002);
    label_ = getDefaultInstance().getLabel();
  }
  /**
   * <pre>
   * Label of the hole.
   * </pre>
   *
   * <code>optional string label = 2;</code>
   * @param value The bytes for label to set.
   */
  private void setLabelBytes(
      com.google.protobuf.ByteString value) {
    label_ = value.toStringUtf8();
    bitField0_ |= 0x00000002;
  }

  public static final int PAR_FIELD_NUMBER = 3;
  private int par_;
  /**
   * <pre>
   * Par for the hole.
   * </pre>
   *
   * <code>optional int32 par = 3;</code>
   * @return Whether the par field is set.
   */
  @java.lang.Override
  public boolean hasPar() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <pre>
   * Par for the hole.
   * </pre>
   *
   * <code>optional int32 par = 3;</code>
   * @return The par.
   */
  @java.lang.Override
  public int getPar() {
    return par_;
  }
  /**
   * <pre>
   * Par for the hole.
   * </pre>
   *
   * <code>optional int32 par = 3;</code>
   * @param value The par to set.
   */
  private void setPar(int value) {
    bitField0_ |= 0x00000004;
    par_ = value;
  }
  /**
   * <pre>
   * Par for the hole.
   * </pre>
   *
   * <code>optional int32 par = 3;</code>
   */
  private void clearPar() {
    bitField0_ = (bitField0_ & ~0x00000004);
    par_ = 0;
  }

  public static final int HANDICAP_FIELD_NUMBER = 4;
  private int handicap_;
  /**
   * <pre>
   * Handicap (stroke index) of the hole.
   * </pre>
   *
   * <code>optional int32 handicap = 4;</code>
   * @return Whether the handicap field is set.
   */
  @java.lang.Override
  public boolean hasHandicap() {
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <pre>
   * Handicap (stroke index) of the hole.
   * </pre>
   *
   * <code>optional int32 handicap = 4;</code>
   * @return The handicap.
   */
  @java.lang.Override
  public int getHandicap() {
    return handicap_;
  }
  /**
   * <pre>
   * Handicap (stroke index) of the hole.
   * </pre>
   *
   * <code>optional int32 handicap = 4;</code>
   * @param value The handicap to set.
   */
  private void setHandicap(int value) {
    bitField0_ |= 0x00000008;
    handicap_ = value;
  }
  /**
   * <pre>
   * Handicap (stroke index) of the hole.
   * </pre>
   *
   * <code>optional int32 handicap = 4;</code>
   */
  private void clearHandicap() {
    bitField0_ = (bitField0_ & ~0x00000008);
    handicap_ = 0;
  }

  public static final int SECONDARY_HANDICAP_FIELD_NUMBER = 9;
  private int secondaryHandicap_;
  /**
   * <pre>
   * Secondary handicap of the hole.
   * </pre>
   *
   * <code>optional int32 secondary_handicap = 9;</code>
   * @return Whether the secondaryHandicap field is set.
   */
  @java.lang.Override
  public boolean hasSecondaryHandicap() {
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <pre>
   * Secondary handicap of the hole.
   * </pre>
   *
   * <code>optional int32 secondary_handicap = 9;</code>
   * @return The secondaryHandicap.
   */
  @java.lang.Override
  public int getSecondaryHandicap() {
    return secondaryHandicap_;
  }
  /**
   * <pre>
   * Secondary handicap of the hole.
   * </pre>
   *
   * <code>optional int32 secondary_handicap = 9;</code>
   * @param value The secondaryHandicap to set.
   */
  private void setSecondaryHandicap(int value) {
    bitField0_ |= 0x00000010;
    secondaryHandicap_ = value;
  }
  /**
   * <pre>
   * Secondary handicap of the hole.
   * </pre>
   *
   * <code>optional int32 secondary_handicap = 9;</code>
   */
  private void clearSecondaryHandicap() {
    bitField0_ = (bitField0_ & ~0x00000010);
    secondaryHandicap_ = 0;
  }

  public static final int GREEN_FIELD_NUMBER = 5;
  private Green green_;
  /**
   * <pre>
   * The green for this hole.
   * </pre>
   *
   * <code>optional Green green = 5;</code>
   */
  @java.lang.Override
  public boolean hasGreen() {
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <pre>
   * The green for this hole.
   * </pre>
   *
   * <code>optional Green green = 5;</code>
   */
  @java.lang.Override
  public Green getGreen() {
    return green_ == null ? Green.getDefaultInstance() : green_;
  }
  /**
   * <pre>
   * The green for this hole.
   * </pre>
   *
   * <code>optional Green green = 5;</code>
   */
  private void setGreen(Green value) {
    value.getClass();
  green_ = value;
    bitField0_ |= 0x00000020;
  }
  /**
   * <pre>
   * The green for this hole.
   * </pre>
   *
   * <code>optional Green green = 5;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeGreen(Green value) {
    value.getClass();
  if (green_ != null &&
        green_ != Green.getDefaultInstance()) {
      green_ =
        Green.newBuilder(green_).mergeFrom(value).buildPartial();
    } else {
      green_ = value;
    }
    bitField0_ |= 0x00000020;
  }
  /**
   * <pre>
   * The green for this hole.
   * </pre>
   *
   * <code>optional Green green = 5;</code>
   */
  private void clearGreen() {  green_ = null;
    bitField0_ = (bitField0_ & ~0x00000020);
  }

  public static final int TEE_FIELD_NUMBER = 6;
  private com.google.protobuf.Internal.ProtobufList<TeeBox> tee_;
  /**
   * <pre>
   * Tee boxes for this hole. May be empty.
   * </pre>
   *
   * <code>repeated TeeBox tee = 6;</code>
   */
  @java.lang.Override
  public java.util.List<TeeBox> getTeeList() {
    return tee_;
  }
  /**
   * <pre>
   * Tee boxes for this hole. May be empty.
   * </pre>
   *
   * <code>repeated TeeBox tee = 6;</code>
   */
  public java.util.List<? extends TeeBoxOrBuilder>
      getTeeOrBuilderList() {
    return tee_;
  }
  /**
   * <pre>
   * Tee boxes for this hole. May be empty.
   * </pre>
   *
   * <code>repeated TeeBox tee = 6;</code>
   */
  @java.lang.Override
  public int getTeeCount() {
    return tee_.size();
  }
  /**
   * <pre>
   * Tee boxes for this hole. May be empty.
   * </pre>
   *
   * <code>repeated TeeBox tee = 6;</code>
   */
  @java.lang.Override
  public TeeBox getTee(int index) {
    return tee_.get(index);
  }
  /**
   * <pre>
   * Tee boxes for this hole. May be empty.
   * </pre>
   *
   * <code>repeated TeeBox tee = 6;</code>
   */
  public TeeBoxOrBuilder getTeeOrBuilder(
      int index) {
    return tee_.get(index);
  }
  private void ensureTeeIsMutable() {
    com.google.protobuf.Internal.ProtobufList<TeeBox> tmp = tee_;
    if (!tmp.isModifiable()) {
      tee_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <pre>
   * Tee boxes for this hole. May be empty.
   * </pre>
   *
   * <code>repeated TeeBox tee = 6;</code>
   */
  private void setTee(
      int index, TeeBox value) {
    value.getClass();
  ensureTeeIsMutable();
    tee_.set(index, value);
  }
  /**
   * <pre>
   * Tee boxes for this hole. May be empty.
   * </pre>
   *
   * <code>repeated TeeBox tee = 6;</code>
   */
  private void addTee(TeeBox value) {
    value.getClass();
  ensureTeeIsMutable();
    tee_.add(value);
  }
  /**
   * <pre>
   * Tee boxes for this hole. May be empty.
   * </pre>
   *
   * <code>repeated TeeBox tee = 6;</code>
   */
  private void addTee(
      int index, TeeBox value) {
    value.getClass();
  ensureTeeIsMutable();
    tee_.add(index, value);
  }
  /**
   * <pre>
   * Tee boxes for this hole. May be empty.
   * </pre>
   *
   * <code>repeated TeeBox tee = 6;</code>
   */
  private void addAllTee(
      java.lang.Iterable<? extends TeeBox> values) {
    ensureTeeIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, tee_);
  }
  /**
   * <pre>
   * Tee boxes for this hole. May be empty.
   * </pre>
   *
   * <code>repeated TeeBox tee = 6;</code>
   */
  private void clearTee() {
    tee_ = emptyProtobufList();
  }
  /**
   * <pre>
   * Tee boxes for this hole. May be empty.
   * </pre>
   *
   * <code>repeated TeeBox tee = 6;</code>
   */
  private void removeTee(int index) {
    ensureTeeIsMutable();
    tee_.remove(index);
  }

  public static final int POI_FIELD_NUMBER = 7;
  private com.google.protobuf.Internal.ProtobufList<Poi> poi_;
  /**
   * <pre>
   * Points of interest on this hole.
   * </pre>
   *
   * <code>repeated Poi poi = 7;</code>
   */
  @java.lang.Override
  public java.util.List<Poi> getPoiList() {
    return poi_;
  }
  /**
   * <pre>
   * Points of interest on this hole.
   * </pre>
   *
   * <code>repeated Poi poi = 7;</code>
   */
  public java.util.List<? extends PoiOrBuilder>
      getPoiOrBuilderList() {
    return poi_;
  }
  /**
   * <pre>
   * Points of interest on this hole.
   * </pre>
   *
   * <code>repeated Poi poi = 7;</code>
   */
  @java.lang.Override
  public int getPoiCount() {
    return poi_.size();
  }
  /**
   * <pre>
   * Points of interest on this hole.
   * </pre>
   *
   * <code>repeated Poi poi = 7;</code>
   */
  @java.lang.Override
  public Poi getPoi(int index) {
    return poi_.get(index);
  }
  /**
   * <pre>
   * Points of interest on this hole.
   * </pre>
   *
   * <code>repeated Poi poi = 7;</code>
   */
  public PoiOrBuilder getPoiOrBuilder(
      int index) {
    return poi_.get(index);
  }
  private void ensurePoiIsMutable() {
    com.google.protobuf.Internal.ProtobufList<Poi> tmp = poi_;
    if (!tmp.isModifiable()) {
      poi_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <pre>
   * Points of interest on this hole.
   * </pre>
   *
   * <code>repeated Poi poi = 7;</code>
   */
  private void setPoi(
      int index, Poi value) {
    value.getClass();
  ensurePoiIsMutable();
    poi_.set(index, value);
  }
  /**
   * <pre>
   * Points of interest on this hole.
   * </pre>
   *
   * <code>repeated Poi poi = 7;</code>
   */
  private void addPoi(Poi value) {
    value.getClass();
  ensurePoiIsMutable();
    poi_.add(value);
  }
  /**
   * <pre>
   * Points of interest on this hole.
   * </pre>
   *
   * <code>repeated Poi poi = 7;</code>
   */
  private void addPoi(
      int index, Poi value) {
    value.getClass();
  ensurePoiIsMutable();
    poi_.add(index, value);
  }
  /**
   * <pre>
   * Points of interest on this hole.
   * </pre>
   *
   * <code>repeated Poi poi = 7;</code>
   */
  private void addAllPoi(
      java.lang.Iterable<? extends Poi> values) {
    ensurePoiIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, poi_);
  }
  /**
   * <pre>
   * Points of interest on this hole.
   * </pre>
   *
   * <code>repeated Poi poi = 7;</code>
   */
  private void clearPoi() {
    poi_ = emptyProtobufList();
  }
  /**
   * <pre>
   * Points of interest on this hole.
   * </pre>
   *
   * <code>repeated Poi poi = 7;</code>
   */
  private void removePoi(int index) {
    ensurePoiIsMutable();
    poi_.remove(index);
  }

  public static final int CENTER_LINE_FIELD_NUMBER = 8;
  private Line centerLine_;
  /**
   * <pre>
   * Center line of the hole.
   * </pre>
   *
   * <code>optional Line center_line = 8;</code>
   */
  @java.lang.Override
  public boolean hasCenterLine() {
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * <pre>
   * Center line of the hole.
   * </pre>
   *
   * <code>optional Line center_line = 8;</code>
   */
  @java.lang.Override
  public Line getCenterLine() {
    return centerLine_ == null ? Line.getDefaultInstance() : centerLine_;
  }
  /**
   * <pre>
   * Center line of the hole.
   * </pre>
   *
   * <code>optional Line center_line = 8;</code>
   */
  private void setCenterLine(Line value) {
    value.getClass();
  centerLine_ = value;
    bitField0_ |= 0x00000040;
  }
  /**
   * <pre>
   * Center line of the hole.
   * </pre>
   *
   * <code>optional Line center_line = 8;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergeCenterLine(Line value) {
    value.getClass();
  if (centerLine_ != null &&
        centerLine_ != Line.getDefaultInstance()) {
      centerLine_ =
        Line.newBuilder(centerLine_).mergeFrom(value).buildPartial();
    } else {
      centerLine_ = value;
    }
    bitField0_ |= 0x00000040;
  }
  /**
   * <pre>
   * Center line of the hole.
   * </pre>
   *
   * <code>optional Line center_line = 8;</code>
   */
  private void clearCenterLine() {  centerLine_ = null;
    bitField0_ = (bitField0_ & ~0x00000040);
  }

  public static Hole parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Hole parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Hole parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Hole parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Hole parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Hole parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Hole parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Hole parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Hole parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Hole parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Hole parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Hole parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Hole prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for a single hole within a course's layout.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        Hole, Builder> implements
      HoleOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.Hole.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * Display name of the hole.
     * </pre>
     *
     * <code>optional string name = 1;</code>
     * @return Whether the name field is set.
     */
    @java.lang.Override
    public boolean hasName() {
      return instance.hasName();
    }
    /**
     * <pre>
     * Display name of the hole.
     * </pre>
     *
     * <code>optional string name = 1;</code>
     * @return The name.
     */
    @java.lang.Override
    public java.lang.String getName() {
      return instance.getName();
    }
    /**
     * <pre>
     * Display name of the hole.
     * </pre>
     *
     * <code>optional string name = 1;</code>
     * @return The bytes for name.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return instance.getNameBytes();
    }
    /**
     * <pre>
     * Display name of the hole.
     * </pre>
     *
     * <code>optional string name = 1;</code>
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
     * Display name of the hole.
     * </pre>
     *
     * <code>optional string name = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearName() {
      copyOnWrite();
      instance.clearName();
      return this;
    }
    /**
     * <pre>
     * Display name of the hole.
     * </pre>
     *
     * <code>optional string name = 1;</code>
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
     * <pre>
     * Label of the hole.
     * </pre>
     *
     * <code>optional string label = 2;</code>
     * @return Whether the label field is set.
     */
    @java.lang.Override
    public boolean hasLabel() {
      return instance.hasLabel();
    }
    /**
     * <pre>
     * Label of the hole.
     * </pre>
     *
     * <code>optional string label = 2;</code>
     * @return The label.
     */
    @java.lang.Override
    public java.lang.String getLabel() {
      return instance.getLabel();
    }
    /**
     * <pre>
     * Label of the hole.
     * </pre>
     *
     * <code>optional string label = 2;</code>
     * @return The bytes for label.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getLabelBytes() {
      return instance.getLabelBytes();
    }
    /**
     * <pre>
     * Label of the hole.
     * </pre>
     *
     * <code>optional string label = 2;</code>
     * @param value The label to set.
     * @return This builder for chaining.
     */
    public Builder setLabel(
        java.lang.String value) {
      copyOnWrite();
      instance.setLabel(value);
      return this;
    }
    /**
     * <pre>
     * Label of the hole.
     * </pre>
     *
     * <code>optional string label = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearLabel() {
      copyOnWrite();
      instance.clearLabel();
      return this;
    }
    /**
     * <pre>
     * Label of the hole.
     * </pre>
     *
     * <code>optional string label = 2;</code>
     * @param value The bytes for label to set.
     * @return This builder for chaining.
     */
    public Builder setLabelBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setLabelBytes(value);
      return this;
    }

    /**
     * <pre>
     * Par for the hole.
     * </pre>
     *
     * <code>optional int32 par = 3;</code>
     * @return Whether the par field is set.
     */
    @java.lang.Override
    public boolean hasPar() {
      return instance.hasPar();
    }
    /**
     * <pre>
     * Par for the hole.
     * </pre>
     *
     * <code>optional int32 par = 3;</code>
     * @return The par.
     */
    @java.lang.Override
    public int getPar() {
      return instance.getPar();
    }
    /**
     * <pre>
     * Par for the hole.
     * </pre>
     *
     * <code>optional int32 par = 3;</code>
     * @param value The par to set.
     * @return This builder for chaining.
     */
    public Builder setPar(int value) {
      copyOnWrite();
      instance.setPar(value);
      return this;
    }
    /**
     * <pre>
     * Par for the hole.
     * </pre>
     *
     * <code>optional int32 par = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearPar() {
      copyOnWrite();
      instance.clearPar();
      return this;
    }

    /**
     * <pre>
     * Handicap (stroke index) of the hole.
     * </pre>
     *
     * <code>optional int32 handicap = 4;</code>
     * @return Whether the handicap field is set.
     */
    @java.lang.Override
    public boolean hasHandicap() {
      return instance.hasHandicap();
    }
    /**
     * <pre>
     * Handicap (stroke index) of the hole.
     * </pre>
     *
     * <code>optional int32 handicap = 4;</code>
     * @return The handicap.
     */
    @java.lang.Override
    public int getHandicap() {
      return instance.getHandicap();
    }
    /**
     * <pre>
     * Handicap (stroke index) of the hole.
     * </pre>
     *
     * <code>optional int32 handicap = 4;</code>
     * @param value The handicap to set.
     * @return This builder for chaining.
     */
    public Builder setHandicap(int value) {
      copyOnWrite();
      instance.setHandicap(value);
      return this;
    }
    /**
     * <pre>
     * Handicap (stroke index) of the hole.
     * </pre>
     *
     * <code>optional int32 handicap = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearHandicap() {
      copyOnWrite();
      instance.clearHandicap();
      return this;
    }

    /**
     * <pre>
     * Secondary handicap of the hole.
     * </pre>
     *
     * <code>optional int32 secondary_handicap = 9;</code>
     * @return Whether the secondaryHandicap field is set.
     */
    @java.lang.Override
    public boolean hasSecondaryHandicap() {
      return instance.hasSecondaryHandicap();
    }
    /**
     * <pre>
     * Secondary handicap of the hole.
     * </pre>
     *
     * <code>optional int32 secondary_handicap = 9;</code>
     * @return The secondaryHandicap.
     */
    @java.lang.Override
    public int getSecondaryHandicap() {
      return instance.getSecondaryHandicap();
    }
    /**
     * <pre>
     * Secondary handicap of the hole.
     * </pre>
     *
     * <code>optional int32 secondary_handicap = 9;</code>
     * @param value The secondaryHandicap to set.
     * @return This builder for chaining.
     */
    public Builder setSecondaryHandicap(int value) {
      copyOnWrite();
      instance.setSecondaryHandicap(value);
      return this;
    }
    /**
     * <pre>
     * Secondary handicap of the hole.
     * </pre>
     *
     * <code>optional int32 secondary_handicap = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearSecondaryHandicap() {
      copyOnWrite();
      instance.clearSecondaryHandicap();
      return this;
    }

    /**
     * <pre>
     * The green for this hole.
     * </pre>
     *
     * <code>optional Green green = 5;</code>
     */
    @java.lang.Override
    public boolean hasGreen() {
      return instance.hasGreen();
    }
    /**
     * <pre>
     * The green for this hole.
     * </pre>
     *
     * <code>optional Green green = 5;</code>
     */
    @java.lang.Override
    public Green getGreen() {
      return instance.getGreen();
    }
    /**
     * <pre>
     * The green for this hole.
     * </pre>
     *
     * <code>optional Green green = 5;</code>
     */
    public Builder setGreen(Green value) {
      copyOnWrite();
      instance.setGreen(value);
      return this;
      }
    /**
     * <pre>
     * The green for this hole.
     * </pre>
     *
     * <code>optional Green green = 5;</code>
     */
    public Builder setGreen(
        Green.Builder builderForValue) {
      copyOnWrite();
      instance.setGreen(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * The green for this hole.
     * </pre>
     *
     * <code>optional Green green = 5;</code>
     */
    public Builder mergeGreen(Green value) {
      copyOnWrite();
      instance.mergeGreen(value);
      return this;
    }
    /**
     * <pre>
     * The green for this hole.
     * </pre>
     *
     * <code>optional Green green = 5;</code>
     */
    public Builder clearGreen() {  copyOnWrite();
      instance.clearGreen();
      return this;
    }

    /**
     * <pre>
     * Tee boxes for this hole. May be empty.
     * </pre>
     *
     * <code>repeated TeeBox tee = 6;</code>
     */
    @java.lang.Override
    public java.util.List<TeeBox> getTeeList() {
      return java.util.Collections.unmodifiableList(
          instance.getTeeList());
    }
    /**
     * <pre>
     * Tee boxes for this hole. May be empty.
     * </pre>
     *
     * <code>repeated TeeBox tee = 6;</code>
     */
    @java.lang.Override
    public int getTeeCount() {
      return instance.getTeeCount();
    }/**
     * <pre>
     * Tee boxes for this hole. May be empty.
     * </pre>
     *
     * <code>repeated TeeBox tee = 6;</code>
     */
    @java.lang.Override
    public TeeBox getTee(int index) {
      return instance.getTee(index);
    }
    /**
     * <pre>
     * Tee boxes for this hole. May be empty.
     * </pre>
     *
     * <code>repeated TeeBox tee = 6;</code>
     */
    public Builder setTee(
        int index, TeeBox value) {
      copyOnWrite();
      instance.setTee(index, value);
      return this;
    }
    /**
     * <pre>
     * Tee boxes for this hole. May be empty.
     * </pre>
     *
     * <code>repeated TeeBox tee = 6;</code>
     */
    public Builder setTee(
        int index, TeeBox.Builder builderForValue) {
      copyOnWrite();
      instance.setTee(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Tee boxes for this hole. May be empty.
     * </pre>
     *
     * <code>repeated TeeBox tee = 6;</code>
     */
    public Builder addTee(TeeBox value) {
      copyOnWrite();
      instance.addTee(value);
      return this;
    }
    /**
     * <pre>
     * Tee boxes for this hole. May be empty.
     * </pre>
     *
     * <code>repeated TeeBox tee = 6;</code>
     */
    public Builder addTee(
        int index, TeeBox value) {
      copyOnWrite();
      instance.addTee(index, value);
      return this;
    }
    /**
     * <pre>
     * Tee boxes for this hole. May be empty.
     * </pre>
     *
     * <code>repeated TeeBox tee = 6;</code>
     */
    public Builder addTee(
        TeeBox.Builder builderForValue) {
      copyOnWrite();
      instance.addTee(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Tee boxes for this hole. May be empty.
     * </pre>
     *
     * <code>repeated TeeBox tee = 6;</code>
     */
    public Builder addTee(
        int index, TeeBox.Builder builderForValue) {
      copyOnWrite();
      instance.addTee(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Tee boxes for this hole. May be empty.
     * </pre>
     *
     * <code>repeated TeeBox tee = 6;</code>
     */
    public Builder addAllTee(
        java.lang.Iterable<? extends TeeBox> values) {
      copyOnWrite();
      instance.addAllTee(values);
      return this;
    }
    /**
     * <pre>
     * Tee boxes for this hole. May be empty.
     * </pre>
     *
     * <code>repeated TeeBox tee = 6;</code>
     */
    public Builder clearTee() {
      copyOnWrite();
      instance.clearTee();
      return this;
    }
    /**
     * <pre>
     * Tee boxes for this hole. May be empty.
     * </pre>
     *
     * <code>repeated TeeBox tee = 6;</code>
     */
    public Builder removeTee(int index) {
      copyOnWrite();
      instance.removeTee(index);
      return this;
    }

    /**
     * <pre>
     * Points of interest on this hole.
     * </pre>
     *
     * <code>repeated Poi poi = 7;</code>
     */
    @java.lang.Override
    public java.util.List<Poi> getPoiList() {
      return java.util.Collections.unmodifiableList(
          instance.getPoiList());
    }
    /**
     * <pre>
     * Points of interest on this hole.
     * </pre>
     *
     * <code>repeated Poi poi = 7;</code>
     */
    @java.lang.Override
    public int getPoiCount() {
      return instance.getPoiCount();
    }/**
     * <pre>
     * Points of interest on this hole.
     * </pre>
     *
     * <code>repeated Poi poi = 7;</code>
     */
    @java.lang.Override
    public Poi getPoi(int index) {
      return instance.getPoi(index);
    }
    /**
     * <pre>
     * Points of interest on this hole.
     * </pre>
     *
     * <code>repeated Poi poi = 7;</code>
     */
    public Builder setPoi(
        int index, Poi value) {
      copyOnWrite();
      instance.setPoi(index, value);
      return this;
    }
    /**
     * <pre>
     * Points of interest on this hole.
     * </pre>
     *
     * <code>repeated Poi poi = 7;</code>
     */
    public Builder setPoi(
        int index, Poi.Builder builderForValue) {
      copyOnWrite();
      instance.setPoi(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Points of interest on this hole.
     * </pre>
     *
     * <code>repeated Poi poi = 7;</code>
     */
    public Builder addPoi(Poi value) {
      copyOnWrite();
      instance.addPoi(value);
      return this;
    }
    /**
     * <pre>
     * Points of interest on this hole.
     * </pre>
     *
     * <code>repeated Poi poi = 7;</code>
     */
    public Builder addPoi(
        int index, Poi value) {
      copyOnWrite();
      instance.addPoi(index, value);
      return this;
    }
    /**
     * <pre>
     * Points of interest on this hole.
     * </pre>
     *
     * <code>repeated Poi poi = 7;</code>
     */
    public Builder addPoi(
        Poi.Builder builderForValue) {
      copyOnWrite();
      instance.addPoi(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Points of interest on this hole.
     * </pre>
     *
     * <code>repeated Poi poi = 7;</code>
     */
    public Builder addPoi(
        int index, Poi.Builder builderForValue) {
      copyOnWrite();
      instance.addPoi(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Points of interest on this hole.
     * </pre>
     *
     * <code>repeated Poi poi = 7;</code>
     */
    public Builder addAllPoi(
        java.lang.Iterable<? extends Poi> values) {
      copyOnWrite();
      instance.addAllPoi(values);
      return this;
    }
    /**
     * <pre>
     * Points of interest on this hole.
     * </pre>
     *
     * <code>repeated Poi poi = 7;</code>
     */
    public Builder clearPoi() {
      copyOnWrite();
      instance.clearPoi();
      return this;
    }
    /**
     * <pre>
     * Points of interest on this hole.
     * </pre>
     *
     * <code>repeated Poi poi = 7;</code>
     */
    public Builder removePoi(int index) {
      copyOnWrite();
      instance.removePoi(index);
      return this;
    }

    /**
     * <pre>
     * Center line of the hole.
     * </pre>
     *
     * <code>optional Line center_line = 8;</code>
     */
    @java.lang.Override
    public boolean hasCenterLine() {
      return instance.hasCenterLine();
    }
    /**
     * <pre>
     * Center line of the hole.
     * </pre>
     *
     * <code>optional Line center_line = 8;</code>
     */
    @java.lang.Override
    public Line getCenterLine() {
      return instance.getCenterLine();
    }
    /**
     * <pre>
     * Center line of the hole.
     * </pre>
     *
     * <code>optional Line center_line = 8;</code>
     */
    public Builder setCenterLine(Line value) {
      copyOnWrite();
      instance.setCenterLine(value);
      return this;
      }
    /**
     * <pre>
     * Center line of the hole.
     * </pre>
     *
     * <code>optional Line center_line = 8;</code>
     */
    public Builder setCenterLine(
        Line.Builder builderForValue) {
      copyOnWrite();
      instance.setCenterLine(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Center line of the hole.
     * </pre>
     *
     * <code>optional Line center_line = 8;</code>
     */
    public Builder mergeCenterLine(Line value) {
      copyOnWrite();
      instance.mergeCenterLine(value);
      return this;
    }
    /**
     * <pre>
     * Center line of the hole.
     * </pre>
     *
     * <code>optional Line center_line = 8;</code>
     */
    public Builder clearCenterLine() {  copyOnWrite();
      instance.clearCenterLine();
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
        return new Hole();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "bitField0_",
            "name_",
            "label_",
            "par_",
            "handicap_",
            "green_",
            "tee_",
            com.pelsatro.golfpad.proto.TeeBox.class,
            "poi_",
            com.pelsatro.golfpad.proto.Poi.class,
            "centerLine_",
            "secondaryHandicap_",
          };
          java.lang.String info =
              "\u0001\t\u0000\u0001\u0001\t\t\u0000\u0002\u0000\u0001\u1008\u0000\u0002\u1008\u0001" +
              "\u0003\u1004\u0002\u0004\u1004\u0003\u0005\u1009\u0005\u0006\u001b\u0007\u001b\u0008" +
              "\u1009\u0006\u0009\u1004\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Hole> parser = PARSER;
        if (parser == null) {
          synchronized (Hole.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Hole>(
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


  private static final Hole DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new Hole();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Hole.class, DEFAULT_INSTANCE);
  }

  public static Hole getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Hole> PARSER;

  public static com.google.protobuf.Parser<Hole> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
