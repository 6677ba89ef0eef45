package com.pelsatro.golfpad.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code TrackRecord}
 */
public  final class TrackRecord extends
    GeneratedMessageLite<
      TrackRecord, TrackRecord.Builder> implements
    TrackRecordOrBuilder {
  private TrackRecord() {
  }
  /**
   * Protobuf enum {@code TrackRecord.Type}
   */
  public enum Type
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * The user has changed hole.
     * </pre>
     *
     * <code>CHANGE_HOLE = 0;</code>
     */
    CHANGE_HOLE(0),
    /**
     * <pre>
     * The user has added a stroke.
     * </pre>
     *
     * <code>ADD_STROKE = 1;</code>
     */
    ADD_STROKE(1),
    /**
     * <pre>
     * The hole score has been changed.
     * </pre>
     *
     * <code>SCORE_CHANGE = 2;</code>
     */
    SCORE_CHANGE(2),
    /**
     * <pre>
     * The user has removed a stroke.
     * </pre>
     *
     * <code>REMOVE_STROKE = 3;</code>
     */
    REMOVE_STROKE(3),
    /**
     * <pre>
     * A GPS event occured
     * </pre>
     *
     * <code>GPS_EVENT = 4;</code>
     */
    GPS_EVENT(4),
    /**
     * <pre>
     * The user added a flag
     * </pre>
     *
     * <code>ADD_FLAG = 5;</code>
     */
    ADD_FLAG(5),
    /**
     * <pre>
     * The user removed a flag
     * </pre>
     *
     * <code>REMOVE_FLAG = 6;</code>
     */
    REMOVE_FLAG(6),
    ;

    /**
     * <pre>
     * The user has changed hole.
     * </pre>
     *
     * <code>CHANGE_HOLE = 0;</code>
     */
    public static final int CHANGE_HOLE_VALUE = 0;
    /**
     * <pre>
     * The user has added a stroke.
     * </pre>
     *
     * <code>ADD_STROKE = 1;</code>
     */
    public static final int ADD_STROKE_VALUE = 1;
    /**
     * <pre>
     * The hole score has been changed.
     * </pre>
     *
     * <code>SCORE_CHANGE = 2;</code>
     */
    public static final int SCORE_CHANGE_VALUE = 2;
    /**
     * <pre>
     * The user has removed a stroke.
     * </pre>
     *
     * <code>REMOVE_STROKE = 3;</code>
     */
    public static final int REMOVE_STROKE_VALUE = 3;
    /**
     * <pre>
     * A GPS event occured
     * </pre>
     *
     * <code>GPS_EVENT = 4;</code>
     */
    public static final int GPS_EVENT_VALUE = 4;
    /**
     * <pre>
     * The user added a flag
     * </pre>
     *
     * <code>ADD_FLAG = 5;</code>
     */
    public static final int ADD_FLAG_VALUE = 5;
    /**
     * <pre>
     * The user removed a flag
     * </pre>
     *
     * <code>REMOVE_FLAG = 6;</code>
     */
    public static final int REMOVE_FLAG_VALUE = 6;


    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static Type valueOf(int value) {
      return forNumber(value);
    }

    public static Type forNumber(int value) {
      switch (value) {
        case 0: return CHANGE_HOLE;
        case 1: return ADD_STROKE;
        case 2: return SCORE_CHANGE;
        case 3: return REMOVE_STROKE;
        case 4: return GPS_EVENT;
        case 5: return ADD_FLAG;
        case 6: return REMOVE_FLAG;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Type>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        Type> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Type>() {
            public Type findValueByNumber(int number) {
              return Type.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return TypeVerifier.INSTANCE;
    }

    private static final class TypeVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new TypeVerifier();
            public boolean isInRange(int number) {
              return Type.forNumber(number) != null;
            }
          };

    private final int value;

    private Type(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:TrackRecord.Type)
  }

  /**
   * Protobuf enum {@code TrackRecord.Source}
   */
  public enum Source
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>UNKNOWN = 0;</code>
     */
    UNKNOWN(0),
    /**
     * <code>MERGE = 1;</code>
     */
    MERGE(1),
    /**
     * <code>APP = 2;</code>
     */
    APP(2),
    /**
     * <code>WATCH = 3;</code>
     */
    WATCH(3),
    /**
     * <code>NFC = 4;</code>
     */
    NFC(4),
    /**
     * <code>LINK = 5;</code>
     */
    LINK(5),
    /**
     * <code>AUTO = 6;</code>
     */
    AUTO(6),
    ;

    /**
     * <code>UNKNOWN = 0;</code>
     */
    public static final int UNKNOWN_VALUE = 0;
    /**
     * <code>MERGE = 1;</code>
     */
    public static final int MERGE_VALUE = 1;
    /**
     * <code>APP = 2;</code>
     */
    public static final int APP_VALUE = 2;
    /**
     * <code>WATCH = 3;</code>
     */
    public static final int WATCH_VALUE = 3;
    /**
     * <code>NFC = 4;</code>
     */
    public static final int NFC_VALUE = 4;
    /**
     * <code>LINK = 5;</code>
     */
    public static final int LINK_VALUE = 5;
    /**
     * <code>AUTO = 6;</code>
     */
    public static final int AUTO_VALUE = 6;


    public final int getNumber() {
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static Source valueOf(int value) {
      return forNumber(value);
    }

    public static Source forNumber(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return MERGE;
        case 2: return APP;
        case 3: return WATCH;
        case 4: return NFC;
        case 5: return LINK;
        case 6: return AUTO;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Source>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        Source> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<Source>() {
            public Source findValueByNumber(int number) {
              return Source.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return SourceVerifier.INSTANCE;
    }

    private static final class SourceVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new SourceVerifier();
            public boolean isInRange(int number) {
              return Source.forNumber(number) != null;
            }
          };

    private final int value;

    private Source(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:TrackRecord.Source)
  }

  private int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_;
  /**
   * <code>optional .TrackRecord.Type type = 1;</code>
   */
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>optional .TrackRecord.Type type = 1;</code>
   */
  public Type getType() {
    Type result = Type.forNumber(type_);
    return result == null ? Type.CHANGE_HOLE : result;
  }
  /**
   * <code>optional .TrackRecord.Type type = 1;</code>
   */
  private void setType(Type value) {
    type_ = value.getNumber();
    bitField0_ |= 0x00000001;
    }
  /**
   * <code>optional .TrackRecord.Type type = 1;</code>
   */
  private void clearType() {
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = 0;
  }

  public static final int SOURCE_FIELD_NUMBER = 2;
  private int source_;
  /**
   * <code>optional .TrackRecord.Source source = 2;</code>
   */
  public boolean hasSource() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>optional .TrackRecord.Source source = 2;</code>
   */
  public Source getSource() {
    Source result = Source.forNumber(source_);
    return result == null ? Source.UNKNOWN : result;
  }
  /**
   * <code>optional .TrackRecord.Source source = 2;</code>
   */
  private void setSource(Source value) {
    source_ = value.getNumber();
    bitField0_ |= 0x00000002;
    }
  /**
   * <code>optional .TrackRecord.Source source = 2;</code>
   */
  private void clearSource() {
    bitField0_ = (bitField0_ & ~0x00000002);
    source_ = 0;
  }

  /**
   * <pre>
   * Associated data specific to the type.
   * </pre>
   *
   * Protobuf oneof {@code TrackRecord.data}
   */
  public enum DataCase {
    GPS_EVENT(3),
    STROKE(4),
    HOLE(5),
    DATA_NOT_SET(0);
    private final int value;
    private DataCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static DataCase valueOf(int value) {
      return forNumber(value);
    }

    public static DataCase forNumber(int value) {
      switch (value) {
        case 3: return GPS_EVENT;
        case 4: return STROKE;
        case 5: return HOLE;
        case 0: return DATA_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  private int dataCase_ = 0;
  private Object data_;
    public DataCase
  getDataCase() {
  return DataCase.forNumber(
    dataCase_);
  }

  private void clearData() {
    dataCase_ = 0;
    data_ = null;
  }

  public static final int GPS_EVENT_FIELD_NUMBER = 3;
  /**
   * <code>optional .GpsEvent gps_event = 3;</code>
   */
  public boolean hasGpsEvent() {
    return dataCase_ == 3;
  }
  /**
   * <code>optional .GpsEvent gps_event = 3;</code>
   */
  public GpsEvent getGpsEvent() {
    if (dataCase_ == 3) {
       return (GpsEvent) data_;
    }
    return GpsEvent.getDefaultInstance();
  }
  /**
   * <code>optional .GpsEvent gps_event = 3;</code>
   */
  private void setGpsEvent(GpsEvent value) { value.getClass();
  data_ = value;
      dataCase_ = 3;
    }
  /**
   * <code>optional .GpsEvent gps_event = 3;</code>
   */
  private void mergeGpsEvent(GpsEvent value) { value.getClass();
  if (dataCase_ == 3 &&
        data_ != GpsEvent.getDefaultInstance()) {
      data_ = GpsEvent.newBuilder((GpsEvent) data_)
          .mergeFrom(value).buildPartial();
    } else {
      data_ = value;
    }
    dataCase_ = 3;
    }
  /**
   * <code>optional .GpsEvent gps_event = 3;</code>
   */
  private void clearGpsEvent() {
    if (dataCase_ == 3) {
      dataCase_ = 0;
      data_ = null;
    }
  }

  public static final int STROKE_FIELD_NUMBER = 4;
  /**
   * <code>optional .Stroke stroke = 4;</code>
   */
  public boolean hasStroke() {
    return dataCase_ == 4;
  }
  /**
   * <code>optional .Stroke stroke = 4;</code>
   */
  public Stroke getStroke() {
    if (dataCase_ == 4) {
       return (Stroke) data_;
    }
    return Stroke.getDefaultInstance();
  }
  /**
   * <code>optional .Stroke stroke = 4;</code>
   */
  private void setStroke(Stroke value) { value.getClass();
  data_ = value;
      dataCase_ = 4;
    }
  /**
   * <code>optional .Stroke stroke = 4;</code>
   */
  private void mergeStroke(Stroke value) { value.getClass();
  if (dataCase_ == 4 &&
        data_ != Stroke.getDefaultInstance()) {
      data_ = Stroke.newBuilder((Stroke) data_)
          .mergeFrom(value).buildPartial();
    } else {
      data_ = value;
    }
    dataCase_ = 4;
    }
  /**
   * <code>optional .Stroke stroke = 4;</code>
   */
  private void clearStroke() {
    if (dataCase_ == 4) {
      dataCase_ = 0;
      data_ = null;
    }
  }

  public static final int HOLE_FIELD_NUMBER = 5;
  /**
   * <code>optional .HolePlay hole = 5;</code>
   */
  public boolean hasHole() {
    return dataCase_ == 5;
  }
  /**
   * <code>optional .HolePlay hole = 5;</code>
   */
  public HolePlay getHole() {
    if (dataCase_ == 5) {
       return (HolePlay) data_;
    }
    return HolePlay.getDefaultInstance();
  }
  /**
   * <code>optional .HolePlay hole = 5;</code>
   */
  private void setHole(HolePlay value) { value.getClass();
  data_ = value;
      dataCase_ = 5;
    }
  /**
   * <code>optional .HolePlay hole = 5;</code>
   */
  private void mergeHole(HolePlay value) { value.getClass();
  if (dataCase_ == 5 &&
        data_ != HolePlay.getDefaultInstance()) {
      data_ = HolePlay.newBuilder((HolePlay) data_)
          .mergeFrom(value).buildPartial();
    } else {
      data_ = value;
    }
    dataCase_ = 5;
    }
  /**
   * <code>optional .HolePlay hole = 5;</code>
   */
  private void clearHole() {
    if (dataCase_ == 5) {
      dataCase_ = 0;
      data_ = null;
    }
  }

  public static final int HOLE_INDEX_FIELD_NUMBER = 6;
  private int holeIndex_;
  /**
   * <code>optional int32 hole_index = 6;</code>
   */
  public boolean hasHoleIndex() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  /**
   * <code>optional int32 hole_index = 6;</code>
   */
  public int getHoleIndex() {
    return holeIndex_;
  }
  /**
   * <code>optional int32 hole_index = 6;</code>
   */
  private void setHoleIndex(int value) {
    bitField0_ |= 0x00000020;
    holeIndex_ = value;
    }
  /**
   * <code>optional int32 hole_index = 6;</code>
   */
  private void clearHoleIndex() {
    bitField0_ = (bitField0_ & ~0x00000020);
    holeIndex_ = 0;
  }

  public static final int STROKE_INDEX_FIELD_NUMBER = 7;
  private int strokeIndex_;
  /**
   * <code>optional int32 stroke_index = 7;</code>
   */
  public boolean hasStrokeIndex() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  /**
   * <code>optional int32 stroke_index = 7;</code>
   */
  public int getStrokeIndex() {
    return strokeIndex_;
  }
  /**
   * <code>optional int32 stroke_index = 7;</code>
   */
  private void setStrokeIndex(int value) {
    bitField0_ |= 0x00000040;
    strokeIndex_ = value;
    }
  /**
   * <code>optional int32 stroke_index = 7;</code>
   */
  private void clearStrokeIndex() {
    bitField0_ = (bitField0_ & ~0x00000040);
    strokeIndex_ = 0;
  }

  public static final int TIME_FIELD_NUMBER = 8;
  private long time_;
  /**
   * <pre>
   * Time when the event was generated.
   * </pre>
   *
   * <code>optional int64 time = 8;</code>
   */
  public boolean hasTime() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  /**
   * <pre>
   * Time when the event was generated.
   * </pre>
   *
   * <code>optional int64 time = 8;</code>
   */
  public long getTime() {
    return time_;
  }
  /**
   * <pre>
   * Time when the event was generated.
   * </pre>
   *
   * <code>optional int64 time = 8;</code>
   */
  private void setTime(long value) {
    bitField0_ |= 0x00000080;
    time_ = value;
    }
  /**
   * <pre>
   * Time when the event was generated.
   * </pre>
   *
   * <code>optional int64 time = 8;</code>
   */
  private void clearTime() {
    bitField0_ = (bitField0_ & ~0x00000080);
    time_ = 0L;
  }


  public static TrackRecord parseFrom(ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TrackRecord parseFrom(
      ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TrackRecord parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TrackRecord parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TrackRecord parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static TrackRecord parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static TrackRecord parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static TrackRecord parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TrackRecord parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static TrackRecord parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TrackRecord parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static TrackRecord parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(TrackRecord prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code TrackRecord}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        TrackRecord, Builder> implements
      // @@protoc_insertion_point(builder_implements:TrackRecord)
      TrackRecordOrBuilder {
    // Construct using TrackRecord.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    public DataCase
        getDataCase() {
      return instance.getDataCase();
    }

    public Builder clearData() {
      copyOnWrite();
      instance.clearData();
      return this;
    }


    /**
     * <code>optional .TrackRecord.Type type = 1;</code>
     */
    public boolean hasType() {
      return instance.hasType();
    }
    /**
     * <code>optional .TrackRecord.Type type = 1;</code>
     */
    public Type getType() {
      return instance.getType();
    }
    /**
     * <code>optional .TrackRecord.Type type = 1;</code>
     */
    public Builder setType(Type value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>optional .TrackRecord.Type type = 1;</code>
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>optional .TrackRecord.Source source = 2;</code>
     */
    public boolean hasSource() {
      return instance.hasSource();
    }
    /**
     * <code>optional .TrackRecord.Source source = 2;</code>
     */
    public Source getSource() {
      return instance.getSource();
    }
    /**
     * <code>optional .TrackRecord.Source source = 2;</code>
     */
    public Builder setSource(Source value) {
      copyOnWrite();
      instance.setSource(value);
      return this;
    }
    /**
     * <code>optional .TrackRecord.Source source = 2;</code>
     */
    public Builder clearSource() {
      copyOnWrite();
      instance.clearSource();
      return this;
    }

    /**
     * <code>optional .GpsEvent gps_event = 3;</code>
     */
    public boolean hasGpsEvent() {
      return instance.hasGpsEvent();
    }
    /**
     * <code>optional .GpsEvent gps_event = 3;</code>
     */
    public GpsEvent getGpsEvent() {
      return instance.getGpsEvent();
    }
    /**
     * <code>optional .GpsEvent gps_event = 3;</code>
     */
    public Builder setGpsEvent(GpsEvent value) {
      copyOnWrite();
      instance.setGpsEvent(value);
      return this;
      }
    /**
     * <code>optional .GpsEvent gps_event = 3;</code>
     */
    public Builder setGpsEvent(
        GpsEvent.Builder builderForValue) {
      copyOnWrite();
      instance.setGpsEvent(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .GpsEvent gps_event = 3;</code>
     */
    public Builder mergeGpsEvent(GpsEvent value) {
      copyOnWrite();
      instance.mergeGpsEvent(value);
      return this;
    }
    /**
     * <code>optional .GpsEvent gps_event = 3;</code>
     */
    public Builder clearGpsEvent() {
      copyOnWrite();
      instance.clearGpsEvent();
      return this;
    }

    /**
     * <code>optional .Stroke stroke = 4;</code>
     */
    public boolean hasStroke() {
      return instance.hasStroke();
    }
    /**
     * <code>optional .Stroke stroke = 4;</code>
     */
    public Stroke getStroke() {
      return instance.getStroke();
    }
    /**
     * <code>optional .Stroke stroke = 4;</code>
     */
    public Builder setStroke(Stroke value) {
      copyOnWrite();
      instance.setStroke(value);
      return this;
      }
    /**
     * <code>optional .Stroke stroke = 4;</code>
     */
    public Builder setStroke(
        Stroke.Builder builderForValue) {
      copyOnWrite();
      instance.setStroke(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .Stroke stroke = 4;</code>
     */
    public Builder mergeStroke(Stroke value) {
      copyOnWrite();
      instance.mergeStroke(value);
      return this;
    }
    /**
     * <code>optional .Stroke stroke = 4;</code>
     */
    public Builder clearStroke() {
      copyOnWrite();
      instance.clearStroke();
      return this;
    }

    /**
     * <code>optional .HolePlay hole = 5;</code>
     */
    public boolean hasHole() {
      return instance.hasHole();
    }
    /**
     * <code>optional .HolePlay hole = 5;</code>
     */
    public HolePlay getHole() {
      return instance.getHole();
    }
    /**
     * <code>optional .HolePlay hole = 5;</code>
     */
    public Builder setHole(HolePlay value) {
      copyOnWrite();
      instance.setHole(value);
      return this;
      }
    /**
     * <code>optional .HolePlay hole = 5;</code>
     */
    public Builder setHole(
        HolePlay.Builder builderForValue) {
      copyOnWrite();
      instance.setHole(builderForValue.build());
      return this;
    }
    /**
     * <code>optional .HolePlay hole = 5;</code>
     */
    public Builder mergeHole(HolePlay value) {
      copyOnWrite();
      instance.mergeHole(value);
      return this;
    }
    /**
     * <code>optional .HolePlay hole = 5;</code>
     */
    public Builder clearHole() {
      copyOnWrite();
      instance.clearHole();
      return this;
    }

    /**
     * <code>optional int32 hole_index = 6;</code>
     */
    public boolean hasHoleIndex() {
      return instance.hasHoleIndex();
    }
    /**
     * <code>optional int32 hole_index = 6;</code>
     */
    public int getHoleIndex() {
      return instance.getHoleIndex();
    }
    /**
     * <code>optional int32 hole_index = 6;</code>
     */
    public Builder setHoleIndex(int value) {
      copyOnWrite();
      instance.setHoleIndex(value);
      return this;
    }
    /**
     * <code>optional int32 hole_index = 6;</code>
     */
    public Builder clearHoleIndex() {
      copyOnWrite();
      instance.clearHoleIndex();
      return this;
    }

    /**
     * <code>optional int32 stroke_index = 7;</code>
     */
    public boolean hasStrokeIndex() {
      return instance.hasStrokeIndex();
    }
    /**
     * <code>optional int32 stroke_index = 7;</code>
     */
    public int getStrokeIndex() {
      return instance.getStrokeIndex();
    }
    /**
     * <code>optional int32 stroke_index = 7;</code>
     */
    public Builder setStrokeIndex(int value) {
      copyOnWrite();
      instance.setStrokeIndex(value);
      return this;
    }
    /**
     * <code>optional int32 stroke_index = 7;</code>
     */
    public Builder clearStrokeIndex() {
      copyOnWrite();
      instance.clearStrokeIndex();
      return this;
    }

    /**
     * <pre>
     * Time when the event was generated.
     * </pre>
     *
     * <code>optional int64 time = 8;</code>
     */
    public boolean hasTime() {
      return instance.hasTime();
    }
    /**
     * <pre>
     * Time when the event was generated.
     * </pre>
     *
     * <code>optional int64 time = 8;</code>
     */
    public long getTime() {
      return instance.getTime();
    }
    /**
     * <pre>
     * Time when the event was generated.
     * </pre>
     *
     * <code>optional int64 time = 8;</code>
     */
    public Builder setTime(long value) {
      copyOnWrite();
      instance.setTime(value);
      return this;
    }
    /**
     * <pre>
     * Time when the event was generated.
     * </pre>
     *
     * <code>optional int64 time = 8;</code>
     */
    public Builder clearTime() {
      copyOnWrite();
      instance.clearTime();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:TrackRecord)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TrackRecord();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] { 
            "data_",
            "dataCase_",
            "bitField0_",
            "type_",
            Type.internalGetVerifier(),
            "source_",
            Source.internalGetVerifier(),
            GpsEvent.class,
            Stroke.class,
            HolePlay.class,
            "holeIndex_",
            "strokeIndex_",
            "time_",
          };
          String info =
              "\u0001\b\u0001\u0001\u0001\b\b\0\0\0\u0001\u100c\0\u0002\u100c\u0001\u0003\u103c\0\u0004\u103c\0" +
              "\u0005\u103c\0\u0006\u1004\u0005\u0007\u1004\u0006\b\u1002\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<TrackRecord> parser = PARSER;
        if (parser == null) {
          synchronized (TrackRecord.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<TrackRecord>(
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


  // @@protoc_insertion_point(class_scope:TrackRecord)
  private static final TrackRecord DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new TrackRecord();
    GeneratedMessageLite.registerDefaultInstance(
      TrackRecord.class, DEFAULT_INSTANCE);
  }

  public static TrackRecord getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<TrackRecord> PARSER;

  public static com.google.protobuf.Parser<TrackRecord> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
