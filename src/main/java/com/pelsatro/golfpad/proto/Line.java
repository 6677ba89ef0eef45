package com.pelsatro.golfpad.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

import java.util.List;

public final class Line extends GeneratedMessageLite<Line, Line.Builder> implements LineOrBuilder {
  private Line() {
  }
  public static final int POINT_FIELD_NUMBER = 1;
  private Internal.ProtobufList<Position> point_ = emptyProtobufList();
  /**
   * <pre>
   * Line points
   * </pre>
   *
   */
  public List<Position> getPointList() {
    return point_;
  }
  public List<? extends PositionOrBuilder>
      getPointOrBuilderList() {
    return point_;
  }
  /**
   * <pre>
   * Line points
   * </pre>
   *
   */
  public int getPointCount() {
    return point_.size();
  }
  /**
   * <pre>
   * Line points
   * </pre>
   *
   */
  public Position getPoint(int index) {
    return point_.get(index);
  }
  /**
   * <pre>
   * Line points
   * </pre>
   *
   */
  public PositionOrBuilder getPointOrBuilder(
      int index) {
    return point_.get(index);
  }
  private void ensurePointIsMutable() {
    Internal.ProtobufList<Position> tmp = point_;
    if (!tmp.isModifiable()) {
      point_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <pre>
   * Line points
   * </pre>
   *
   */
  private void setPoint(
      int index, Position value) {
    value.getClass();
  ensurePointIsMutable();
    point_.set(index, value);
  }
  /**
   * <pre>
   * Line points
   * </pre>
   *
   */
  private void addPoint(Position value) {
    value.getClass();
  ensurePointIsMutable();
    point_.add(value);
  }
  /**
   * <pre>
   * Line points
   * </pre>
   *
   */
  private void addPoint(
      int index, Position value) {
    value.getClass();
  ensurePointIsMutable();
    point_.add(index, value);
  }
  /**
   * <pre>
   * Line points
   * </pre>
   *
   */
  private void addAllPoint(
      Iterable<? extends Position> values) {
    ensurePointIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, point_);
  }
  /**
   * <pre>
   * Line points
   * </pre>
   *
   */
  private void clearPoint() {
    point_ = emptyProtobufList();
  }
  /**
   * <pre>
   * Line points
   * </pre>
   *
   */
  private void removePoint(int index) {
    ensurePointIsMutable();
    point_.remove(index);
  }

  public static Line parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Line parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Line parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Line parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Line parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Line parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Line parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Line parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Line parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Line parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Line parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Line parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Line prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }
  /**
   * Builder for {@code Line} messages.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Line, Builder> implements
      LineOrBuilder {
    // Construct using com.pelsatro.golfpad.proto.Line.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * Line points
     * </pre>
     *
     */
    public List<Position> getPointList() {
      return java.util.Collections.unmodifiableList(
          instance.getPointList());
    }
    /**
     * <pre>
     * Line points
     * </pre>
     *
     */
    public int getPointCount() {
      return instance.getPointCount();
    }
    /**
     * <pre>
     * Line points
     * </pre>
     *
     */
    public Position getPoint(int index) {
      return instance.getPoint(index);
    }
    /**
     * <pre>
     * Line points
     * </pre>
     *
     */
    public Builder setPoint(
        int index, Position value) {
      copyOnWrite();
      instance.setPoint(index, value);
      return this;
    }
    /**
     * <pre>
     * Line points
     * </pre>
     *
     */
    public Builder setPoint(
        int index, Position.Builder builderForValue) {
      copyOnWrite();
      instance.setPoint(index,
          builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Line points
     * </pre>
     *
     */
    public Builder addPoint(Position value) {
      copyOnWrite();
      instance.addPoint(value);
      return this;
    }
    /**
     * <pre>
     * Line points
     * </pre>
     *
     */
    public Builder addPoint(
        int index, Position value) {
      copyOnWrite();
      instance.addPoint(index, value);
      return this;
    }
    /**
     * <pre>
     * Line points
     * </pre>
     *
     */
    public Builder addPoint(
        Position.Builder builderForValue) {
      copyOnWrite();
      instance.addPoint(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Line points
     * </pre>
     *
     */
    public Builder addPoint(
        int index, Position.Builder builderForValue) {
      copyOnWrite();
      instance.addPoint(index, builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * Line points
     * </pre>
     *
     */
    public Builder addAllPoint(
        Iterable<? extends Position> values) {
      copyOnWrite();
      instance.addAllPoint(values);
      return this;
    }
    /**
     * <pre>
     * Line points
     * </pre>
     *
     */
    public Builder clearPoint() {
      copyOnWrite();
      instance.clearPoint();
      return this;
    }
    /**
     * <pre>
     * Line points
     * </pre>
     *
     */
    public Builder removePoint(int index) {
      copyOnWrite();
      instance.removePoint(index);
      return this;
    }

  }
  @SuppressWarnings("unchecked")
  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Line();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "point_",
            Position.class,
          };
          String info =
              "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Line> parser = PARSER;
        if (parser == null) {
          synchronized (Line.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Line>(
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


  private static final Line DEFAULT_INSTANCE;
  static {
    Line defaultInstance = new Line();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Line.class, defaultInstance);
  }

  public static Line getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Line> PARSER;

  public static com.google.protobuf.Parser<Line> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
