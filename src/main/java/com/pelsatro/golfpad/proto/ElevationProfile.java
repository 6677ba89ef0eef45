package com.pelsatro.golfpad.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code ElevationProfile}
 */
public final class ElevationProfile extends
        com.google.protobuf.GeneratedMessageLite<
                ElevationProfile, ElevationProfile.Builder> implements
        ElevationProfileOrBuilder {
    private ElevationProfile() {
    }

    public static final int POINT_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<PositionExt> point_ = emptyProtobufList();

    /**
     * <code>repeated .PositionExt point = 1;</code>
     */
    @Override
    public java.util.List<PositionExt> getPointList() {
        return point_;
    }

    /**
     * <code>repeated .PositionExt point = 1;</code>
     */
    public java.util.List<? extends PositionExtOrBuilder>
    getPointOrBuilderList() {
        return point_;
    }

    /**
     * <code>repeated .PositionExt point = 1;</code>
     */
    @Override
    public int getPointCount() {
        return point_.size();
    }

    /**
     * <code>repeated .PositionExt point = 1;</code>
     */
    @Override
    public PositionExt getPoint(int index) {
        return point_.get(index);
    }

    /**
     * <code>repeated .PositionExt point = 1;</code>
     */
    public PositionExtOrBuilder getPointOrBuilder(
            int index) {
        return point_.get(index);
    }

    private void ensurePointIsMutable() {
        Internal.ProtobufList<PositionExt> tmp = point_;
        if (!tmp.isModifiable()) {
            point_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated .PositionExt point = 1;</code>
     */
    private void setPoint(
            int index, PositionExt value) {
        value.getClass();
        ensurePointIsMutable();
        point_.set(index, value);
    }

    /**
     * <code>repeated .PositionExt point = 1;</code>
     */
    private void addPoint(PositionExt value) {
        value.getClass();
        ensurePointIsMutable();
        point_.add(value);
    }

    /**
     * <code>repeated .PositionExt point = 1;</code>
     */
    private void addPoint(
            int index, PositionExt value) {
        value.getClass();
        ensurePointIsMutable();
        point_.add(index, value);
    }

    /**
     * <code>repeated .PositionExt point = 1;</code>
     */
    private void addAllPoint(
            Iterable<? extends PositionExt> values) {
        ensurePointIsMutable();
        AbstractMessageLite.addAll(values, point_);
    }

    /**
     * <code>repeated .PositionExt point = 1;</code>
     */
    private void clearPoint() {
        point_ = emptyProtobufList();
    }

    /**
     * <code>repeated .PositionExt point = 1;</code>
     */
    private void removePoint(int index) {
        ensurePointIsMutable();
        point_.remove(index);
    }

    public static ElevationProfile parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ElevationProfile parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ElevationProfile parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ElevationProfile parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ElevationProfile parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ElevationProfile parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ElevationProfile parseFrom(InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ElevationProfile parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ElevationProfile parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ElevationProfile parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ElevationProfile parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ElevationProfile parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ElevationProfile prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ElevationProfile}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    ElevationProfile, Builder> implements
            com.pelsatro.golfpad.proto.ElevationProfileOrBuilder {
        // Construct using com.pelsatro.golfpad.proto.ElevationProfile.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>repeated .PositionExt point = 1;</code>
         */
        @Override
        public java.util.List<PositionExt> getPointList() {
            return java.util.Collections.unmodifiableList(
                    instance.getPointList());
        }

        /**
         * <code>repeated .PositionExt point = 1;</code>
         */
        @Override
        public int getPointCount() {
            return instance.getPointCount();
        }

        /**
         * <code>repeated .PositionExt point = 1;</code>
         */
        @Override
        public PositionExt getPoint(int index) {
            return instance.getPoint(index);
        }

        /**
         * <code>repeated .PositionExt point = 1;</code>
         */
        public Builder setPoint(
                int index, PositionExt value) {
            copyOnWrite();
            instance.setPoint(index, value);
            return this;
        }

        /**
         * <code>repeated .PositionExt point = 1;</code>
         */
        public Builder setPoint(
                int index, PositionExt.Builder builderForValue) {
            copyOnWrite();
            instance.setPoint(index, builderForValue.build());
            return this;
        }

        /**
         * <code>repeated .PositionExt point = 1;</code>
         */
        public Builder addPoint(PositionExt value) {
            copyOnWrite();
            instance.addPoint(value);
            return this;
        }

        /**
         * <code>repeated .PositionExt point = 1;</code>
         */
        public Builder addPoint(
                int index, PositionExt value) {
            copyOnWrite();
            instance.addPoint(index, value);
            return this;
        }

        /**
         * <code>repeated .PositionExt point = 1;</code>
         */
        public Builder addPoint(
                PositionExt.Builder builderForValue) {
            copyOnWrite();
            instance.addPoint(builderForValue.build());
            return this;
        }

        /**
         * <code>repeated .PositionExt point = 1;</code>
         */
        public Builder addPoint(
                int index, PositionExt.Builder builderForValue) {
            copyOnWrite();
            instance.addPoint(index, builderForValue.build());
            return this;
        }

        /**
         * <code>repeated .PositionExt point = 1;</code>
         */
        public Builder addAllPoint(
                Iterable<? extends PositionExt> values) {
            copyOnWrite();
            instance.addAllPoint(values);
            return this;
        }

        /**
         * <code>repeated .PositionExt point = 1;</code>
         */
        public Builder clearPoint() {
            copyOnWrite();
            instance.clearPoint();
            return this;
        }

        /**
         * <code>repeated .PositionExt point = 1;</code>
         */
        public Builder removePoint(int index) {
            copyOnWrite();
            instance.removePoint(index);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ElevationProfile();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "point_",
                        PositionExt.class,
                };
                String info =
                        "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<ElevationProfile> parser = PARSER;
                if (parser == null) {
                    synchronized (ElevationProfile.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ElevationProfile>(DEFAULT_INSTANCE);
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


    private static final ElevationProfile DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ElevationProfile();
        GeneratedMessageLite.registerDefaultInstance(ElevationProfile.class, DEFAULT_INSTANCE);
    }

    public static ElevationProfile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ElevationProfile> PARSER;

    public static com.google.protobuf.Parser<ElevationProfile> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
