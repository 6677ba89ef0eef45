package com.pelsatro.golfpad.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class Scoring extends
        com.google.protobuf.GeneratedMessageLite<
                Scoring, Scoring.Builder> implements
        ScoringOrBuilder {
    private Scoring() {
    }

    private int bitField0_;
    public static final int METHOD_FIELD_NUMBER = 1;
    private int method_;

    /**
     * <code>optional Round.ScoringMethod method = 1;</code>
     *
     * @return Whether the method field is set.
     */
    @Override
    public boolean hasMethod() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <code>optional Round.ScoringMethod method = 1;</code>
     *
     * @return The method.
     */
    @Override
    public Round.ScoringMethod getMethod() {
        Round.ScoringMethod result = Round.ScoringMethod.forNumber(method_);
        return result == null ? Round.ScoringMethod.STROKE_PLAY : result;
    }

    /**
     * <code>optional Round.ScoringMethod method = 1;</code>
     *
     * @param value The method to set.
     */
    private void setMethod(Round.ScoringMethod value) {
        method_ = value.getNumber();
        bitField0_ |= 0x00000001;
    }

    /**
     * <code>optional Round.ScoringMethod method = 1;</code>
     */
    private void clearMethod() {
        bitField0_ &= ~0x00000001;
        method_ = 0;
    }

    public static final int NET_FIELD_NUMBER = 2;
    private boolean net_;

    /**
     * <code>optional bool net = 2;</code>
     *
     * @return Whether the net field is set.
     */
    @Override
    public boolean hasNet() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * <code>optional bool net = 2;</code>
     *
     * @return The net.
     */
    @Override
    public boolean getNet() {
        return net_;
    }

    /**
     * <code>optional bool net = 2;</code>
     *
     * @param value The net to set.
     */
    private void setNet(boolean value) {
        bitField0_ |= 0x00000002;
        net_ = value;
    }

    /**
     * <code>optional bool net = 2;</code>
     */
    private void clearNet() {
        bitField0_ &= ~0x00000002;
        net_ = false;
    }

    public static final int SETTINGS_FIELD_NUMBER = 3;
    private ScoringSettings settings_;

    /**
     * <code>optional ScoringSettings settings = 3;</code>
     */
    @Override
    public boolean hasSettings() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * <code>optional ScoringSettings settings = 3;</code>
     */
    @Override
    public ScoringSettings getSettings() {
        return settings_ == null ? ScoringSettings.getDefaultInstance() : settings_;
    }

    /**
     * <code>optional ScoringSettings settings = 3;</code>
     */
    private void setSettings(ScoringSettings value) {
        value.getClass();
        settings_ = value;
        bitField0_ |= 0x00000004;
    }

    /**
     * <code>optional ScoringSettings settings = 3;</code>
     */
    private void mergeSettings(ScoringSettings value) {
        value.getClass();
        if (settings_ != null &&
                settings_ != ScoringSettings.getDefaultInstance()) {
            settings_ =
                    ScoringSettings.newBuilder(settings_).mergeFrom(value).buildPartial();
        } else {
            settings_ = value;
        }
        bitField0_ |= 0x00000004;
    }

    /**
     * <code>optional ScoringSettings settings = 3;</code>
     */
    private void clearSettings() {
        settings_ = null;
        bitField0_ &= ~0x00000004;
    }

    public static Scoring parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Scoring parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Scoring parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Scoring parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Scoring parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Scoring parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Scoring parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Scoring parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Scoring parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Scoring parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Scoring parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Scoring parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Scoring prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    Scoring, Builder> implements
            ScoringOrBuilder {
        // Construct using Scoring.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional Round.ScoringMethod method = 1;</code>
         *
         * @return Whether the method field is set.
         */
        @Override
        public boolean hasMethod() {
            return instance.hasMethod();
        }

        /**
         * <code>optional Round.ScoringMethod method = 1;</code>
         *
         * @return The method.
         */
        @Override
        public Round.ScoringMethod getMethod() {
            return instance.getMethod();
        }

        /**
         * <code>optional Round.ScoringMethod method = 1;</code>
         *
         * @param value The method to set.
         * @return This builder for chaining.
         */
        public Builder setMethod(Round.ScoringMethod value) {
            copyOnWrite();
            instance.setMethod(value);
            return this;
        }

        /**
         * <code>optional Round.ScoringMethod method = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMethod() {
            copyOnWrite();
            instance.clearMethod();
            return this;
        }


        /**
         * <code>optional bool net = 2;</code>
         *
         * @return Whether the net field is set.
         */
        @Override
        public boolean hasNet() {
            return instance.hasNet();
        }

        /**
         * <code>optional bool net = 2;</code>
         *
         * @return The net.
         */
        @Override
        public boolean getNet() {
            return instance.getNet();
        }

        /**
         * <code>optional bool net = 2;</code>
         *
         * @param value The net to set.
         * @return This builder for chaining.
         */
        public Builder setNet(boolean value) {
            copyOnWrite();
            instance.setNet(value);
            return this;
        }

        /**
         * <code>optional bool net = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearNet() {
            copyOnWrite();
            instance.clearNet();
            return this;
        }


        /**
         * <code>optional ScoringSettings settings = 3;</code>
         */
        @Override
        public boolean hasSettings() {
            return instance.hasSettings();
        }

        /**
         * <code>optional ScoringSettings settings = 3;</code>
         */
        @Override
        public ScoringSettings getSettings() {
            return instance.getSettings();
        }

        /**
         * <code>optional ScoringSettings settings = 3;</code>
         */
        public Builder setSettings(ScoringSettings value) {
            copyOnWrite();
            instance.setSettings(value);
            return this;
        }

        /**
         * <code>optional ScoringSettings settings = 3;</code>
         */
        public Builder setSettings(
                ScoringSettings.Builder builderForValue) {
            copyOnWrite();
            instance.setSettings(builderForValue.build());
            return this;
        }

        /**
         * <code>optional ScoringSettings settings = 3;</code>
         */
        public Builder mergeSettings(ScoringSettings value) {
            copyOnWrite();
            instance.mergeSettings(value);
            return this;
        }

        /**
         * <code>optional ScoringSettings settings = 3;</code>
         */
        public Builder clearSettings() {
            copyOnWrite();
            instance.clearSettings();
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Scoring();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "method_",
                        Round.ScoringMethod.internalGetVerifier(),
                        "net_",
                        "settings_",
                };
                String info =
                        "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u100c" +
                                "\u0000\u0002\u1007\u0001\u0003\u1009\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<Scoring> parser = PARSER;
                if (parser == null) {
                    synchronized (Scoring.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Scoring>(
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


    private static final Scoring DEFAULT_INSTANCE;

    static {
        Scoring defaultInstance = new Scoring();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Scoring.class, defaultInstance);
    }

    public static Scoring getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Scoring> PARSER;

    public static com.google.protobuf.Parser<Scoring> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
