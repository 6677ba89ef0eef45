package com.pelsatro.golfpad.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class EstimatedClubDistance extends
        com.google.protobuf.GeneratedMessageLite<
                EstimatedClubDistance, EstimatedClubDistance.Builder> implements
        EstimatedClubDistanceOrBuilder {
    private EstimatedClubDistance() {
    }

    private int bitField0_;
    public static final int CLUB_FIELD_NUMBER = 1;
    private com.pelsatro.golfpad.proto.Club club_;

    @Override
    public boolean hasClub() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public com.pelsatro.golfpad.proto.Club getClub() {
        return club_ == null ? com.pelsatro.golfpad.proto.Club.getDefaultInstance() : club_;
    }

    private void setClub(com.pelsatro.golfpad.proto.Club value) {
        value.getClass();
        club_ = value;
        bitField0_ |= 0x00000001;
    }

    private void mergeClub(com.pelsatro.golfpad.proto.Club value) {
        value.getClass();
        if (club_ != null &&
                club_ != com.pelsatro.golfpad.proto.Club.getDefaultInstance()) {
            club_ =
                    com.pelsatro.golfpad.proto.Club.newBuilder(club_).mergeFrom(value).buildPartial();
        } else {
            club_ = value;
        }
        bitField0_ |= 0x00000001;
    }

    private void clearClub() {
        club_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int DISTANCE_M_FIELD_NUMBER = 2;
    private int distanceM_;

    /**
     * Estimated distance in meters.
     */
    @Override
    public boolean hasDistanceM() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * Estimated distance in meters.
     */
    @Override
    public int getDistanceM() {
        return distanceM_;
    }

    /**
     * Estimated distance in meters.
     */
    private void setDistanceM(int value) {
        bitField0_ |= 0x00000002;
        distanceM_ = value;
    }

    /**
     * Estimated distance in meters.
     */
    private void clearDistanceM() {
        bitField0_ = (bitField0_ & ~0x00000002);
        distanceM_ = 0;
    }

    public static EstimatedClubDistance parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static EstimatedClubDistance parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EstimatedClubDistance parseFrom(
            com.google.protobuf.CodedInputStream data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static EstimatedClubDistance parseFrom(
            com.google.protobuf.CodedInputStream data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EstimatedClubDistance parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static EstimatedClubDistance parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EstimatedClubDistance parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static EstimatedClubDistance parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EstimatedClubDistance parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static EstimatedClubDistance parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EstimatedClubDistance parseFrom(
            com.google.protobuf.ByteString input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static EstimatedClubDistance parseFrom(
            com.google.protobuf.ByteString input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(EstimatedClubDistance prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    EstimatedClubDistance, Builder> implements
            EstimatedClubDistanceOrBuilder {
        // Construct using com.pelsatro.golfpad.proto.EstimatedClubDistance.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasClub() {
            return instance.hasClub();
        }

        @Override
        public com.pelsatro.golfpad.proto.Club getClub() {
            return instance.getClub();
        }

        public Builder setClub(com.pelsatro.golfpad.proto.Club value) {
            copyOnWrite();
            instance.setClub(value);
            return this;
        }

        public Builder setClub(
                com.pelsatro.golfpad.proto.Club.Builder builderForValue) {
            copyOnWrite();
            instance.setClub(builderForValue.build());
            return this;
        }

        public Builder mergeClub(com.pelsatro.golfpad.proto.Club value) {
            copyOnWrite();
            instance.mergeClub(value);
            return this;
        }

        public Builder clearClub() {
            copyOnWrite();
            instance.clearClub();
            return this;
        }

        /**
         * Estimated distance in meters.
         */
        @Override
        public boolean hasDistanceM() {
            return instance.hasDistanceM();
        }

        /**
         * Estimated distance in meters.
         */
        @Override
        public int getDistanceM() {
            return instance.getDistanceM();
        }

        /**
         * Estimated distance in meters.
         */
        public Builder setDistanceM(int value) {
            copyOnWrite();
            instance.setDistanceM(value);
            return this;
        }

        /**
         * Estimated distance in meters.
         */
        public Builder clearDistanceM() {
            copyOnWrite();
            instance.clearDistanceM();
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new EstimatedClubDistance();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "club_",
                        "distanceM_",
                };
                String info =
                        "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000" +
                                "\u0002\u1004\u0001";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<EstimatedClubDistance> parser = PARSER;
                if (parser == null) {
                    synchronized (EstimatedClubDistance.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<EstimatedClubDistance>(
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


    private static final EstimatedClubDistance DEFAULT_INSTANCE;

    static {
        EstimatedClubDistance defaultInstance = new EstimatedClubDistance();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(EstimatedClubDistance.class, defaultInstance);
    }

    public static EstimatedClubDistance getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<EstimatedClubDistance> PARSER;
}
