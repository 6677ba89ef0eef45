package com.pelsatro.golfpad.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.List;

public final class ScoringBucket extends
        com.google.protobuf.GeneratedMessageLite<
                ScoringBucket, ScoringBucket.Builder> implements
        ScoringBucketOrBuilder {
    private ScoringBucket() {
        statsPoints_ = emptyProtobufList();
    }

    private int bitField0_;
    public static final int START_FIELD_NUMBER = 1;
    private float start_;

    /**
     * <code>optional float start = 1;</code>
     */
    @Override
    public boolean hasStart() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <code>optional float start = 1;</code>
     */
    @Override
    public float getStart() {
        return start_;
    }

    /**
     * <code>optional float start = 1;</code>
     */
    private void setStart(float value) {
        bitField0_ |= 0x00000001;
        start_ = value;
    }

    /**
     * <code>optional float start = 1;</code>
     */
    private void clearStart() {
        bitField0_ &= ~0x00000001;
        start_ = 0F;
    }

    public static final int END_FIELD_NUMBER = 2;
    private float end_;

    /**
     * <code>optional float end = 2;</code>
     */
    @Override
    public boolean hasEnd() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * <code>optional float end = 2;</code>
     */
    @Override
    public float getEnd() {
        return end_;
    }

    /**
     * <code>optional float end = 2;</code>
     */
    private void setEnd(float value) {
        bitField0_ |= 0x00000002;
        end_ = value;
    }

    /**
     * <code>optional float end = 2;</code>
     */
    private void clearEnd() {
        bitField0_ &= ~0x00000002;
        end_ = 0F;
    }

    public static final int START_INNER_FIELD_NUMBER = 3;
    private float startInner_;

    /**
     * <code>optional float start_inner = 3;</code>
     */
    @Override
    public boolean hasStartInner() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * <code>optional float start_inner = 3;</code>
     */
    @Override
    public float getStartInner() {
        return startInner_;
    }

    /**
     * <code>optional float start_inner = 3;</code>
     */
    private void setStartInner(float value) {
        bitField0_ |= 0x00000004;
        startInner_ = value;
    }

    /**
     * <code>optional float start_inner = 3;</code>
     */
    private void clearStartInner() {
        bitField0_ &= ~0x00000004;
        startInner_ = 0F;
    }

    public static final int END_INNER_FIELD_NUMBER = 4;
    private float endInner_;

    /**
     * <code>optional float end_inner = 4;</code>
     */
    @Override
    public boolean hasEndInner() {
        return ((bitField0_ & 0x00000008) != 0);
    }

    /**
     * <code>optional float end_inner = 4;</code>
     */
    @Override
    public float getEndInner() {
        return endInner_;
    }

    /**
     * <code>optional float end_inner = 4;</code>
     */
    private void setEndInner(float value) {
        bitField0_ |= 0x00000008;
        endInner_ = value;
    }

    /**
     * <code>optional float end_inner = 4;</code>
     */
    private void clearEndInner() {
        bitField0_ &= ~0x00000008;
        endInner_ = 0F;
    }

    public static final int STATS_POINTS_FIELD_NUMBER = 5;
    private com.google.protobuf.Internal.ProtobufList<StatPoint> statsPoints_;

    /**
     * <code>repeated StatPoint stats_points = 5;</code>
     */
    @Override
    public List<StatPoint> getStatsPointsList() {
        return statsPoints_;
    }

    /**
     * <code>repeated StatPoint stats_points = 5;</code>
     */
    public List<? extends StatPointOrBuilder> getStatsPointsOrBuilderList() {
        return statsPoints_;
    }

    /**
     * <code>repeated StatPoint stats_points = 5;</code>
     */
    @Override
    public int getStatsPointsCount() {
        return statsPoints_.size();
    }

    /**
     * <code>repeated StatPoint stats_points = 5;</code>
     */
    @Override
    public StatPoint getStatsPoints(int index) {
        return statsPoints_.get(index);
    }

    /**
     * <code>repeated StatPoint stats_points = 5;</code>
     */
    public StatPointOrBuilder getStatsPointsOrBuilder(
            int index) {
        return statsPoints_.get(index);
    }

    private void ensureStatsPointsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<StatPoint> tmp = statsPoints_;
        if (!tmp.isModifiable()) {
            statsPoints_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated StatPoint stats_points = 5;</code>
     */
    private void setStatsPoints(
            int index, StatPoint value) {
        value.getClass();
        ensureStatsPointsIsMutable();
        statsPoints_.set(index, value);
    }

    /**
     * <code>repeated StatPoint stats_points = 5;</code>
     */
    private void addStatsPoints(StatPoint value) {
        value.getClass();
        ensureStatsPointsIsMutable();
        statsPoints_.add(value);
    }

    /**
     * <code>repeated StatPoint stats_points = 5;</code>
     */
    private void addStatsPoints(
            int index, StatPoint value) {
        value.getClass();
        ensureStatsPointsIsMutable();
        statsPoints_.add(index, value);
    }

    /**
     * <code>repeated StatPoint stats_points = 5;</code>
     */
    private void addAllStatsPoints(
            Iterable<? extends StatPoint> values) {
        ensureStatsPointsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, statsPoints_);
    }

    /**
     * <code>repeated StatPoint stats_points = 5;</code>
     */
    private void clearStatsPoints() {
        statsPoints_ = emptyProtobufList();
    }

    /**
     * <code>repeated StatPoint stats_points = 5;</code>
     */
    private void removeStatsPoints(int index) {
        ensureStatsPointsIsMutable();
        statsPoints_.remove(index);
    }

    public static ScoringBucket parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ScoringBucket parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ScoringBucket parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ScoringBucket parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ScoringBucket parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ScoringBucket parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ScoringBucket parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ScoringBucket parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ScoringBucket parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ScoringBucket parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ScoringBucket parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ScoringBucket parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ScoringBucket prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    ScoringBucket, Builder> implements
            ScoringBucketOrBuilder {
        // Construct using ScoringBucket.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional float start = 1;</code>
         */
        @Override
        public boolean hasStart() {
            return instance.hasStart();
        }

        /**
         * <code>optional float start = 1;</code>
         */
        @Override
        public float getStart() {
            return instance.getStart();
        }

        /**
         * <code>optional float start = 1;</code>
         */
        public Builder setStart(float value) {
            copyOnWrite();
            instance.setStart(value);
            return this;
        }

        /**
         * <code>optional float start = 1;</code>
         */
        public Builder clearStart() {
            copyOnWrite();
            instance.clearStart();
            return this;
        }


        /**
         * <code>optional float end = 2;</code>
         */
        @Override
        public boolean hasEnd() {
            return instance.hasEnd();
        }

        /**
         * <code>optional float end = 2;</code>
         */
        @Override
        public float getEnd() {
            return instance.getEnd();
        }

        /**
         * <code>optional float end = 2;</code>
         */
        public Builder setEnd(float value) {
            copyOnWrite();
            instance.setEnd(value);
            return this;
        }

        /**
         * <code>optional float end = 2;</code>
         */
        public Builder clearEnd() {
            copyOnWrite();
            instance.clearEnd();
            return this;
        }


        /**
         * <code>optional float start_inner = 3;</code>
         */
        @Override
        public boolean hasStartInner() {
            return instance.hasStartInner();
        }

        /**
         * <code>optional float start_inner = 3;</code>
         */
        @Override
        public float getStartInner() {
            return instance.getStartInner();
        }

        /**
         * <code>optional float start_inner = 3;</code>
         */
        public Builder setStartInner(float value) {
            copyOnWrite();
            instance.setStartInner(value);
            return this;
        }

        /**
         * <code>optional float start_inner = 3;</code>
         */
        public Builder clearStartInner() {
            copyOnWrite();
            instance.clearStartInner();
            return this;
        }


        /**
         * <code>optional float end_inner = 4;</code>
         */
        @Override
        public boolean hasEndInner() {
            return instance.hasEndInner();
        }

        /**
         * <code>optional float end_inner = 4;</code>
         */
        @Override
        public float getEndInner() {
            return instance.getEndInner();
        }

        /**
         * <code>optional float end_inner = 4;</code>
         */
        public Builder setEndInner(float value) {
            copyOnWrite();
            instance.setEndInner(value);
            return this;
        }

        /**
         * <code>optional float end_inner = 4;</code>
         */
        public Builder clearEndInner() {
            copyOnWrite();
            instance.clearEndInner();
            return this;
        }


        /**
         * <code>repeated StatPoint stats_points = 5;</code>
         */
        @Override
        public List<StatPoint> getStatsPointsList() {
            return Collections.unmodifiableList(
                    instance.getStatsPointsList());
        }

        /**
         * <code>repeated StatPoint stats_points = 5;</code>
         */
        @Override
        public int getStatsPointsCount() {
            return instance.getStatsPointsCount();
        }

        /**
         * <code>repeated StatPoint stats_points = 5;</code>
         */
        @Override
        public StatPoint getStatsPoints(int index) {
            return instance.getStatsPoints(index);
        }

        /**
         * <code>repeated StatPoint stats_points = 5;</code>
         */
        public Builder setStatsPoints(
                int index, StatPoint value) {
            copyOnWrite();
            instance.setStatsPoints(index, value);
            return this;
        }

        /**
         * <code>repeated StatPoint stats_points = 5;</code>
         */
        public Builder setStatsPoints(
                int index, StatPoint.Builder builderForValue) {
            copyOnWrite();
            instance.setStatsPoints(index, builderForValue.build());
            return this;
        }

        /**
         * <code>repeated StatPoint stats_points = 5;</code>
         */
        public Builder addStatsPoints(StatPoint value) {
            copyOnWrite();
            instance.addStatsPoints(value);
            return this;
        }

        /**
         * <code>repeated StatPoint stats_points = 5;</code>
         */
        public Builder addStatsPoints(
                int index, StatPoint value) {
            copyOnWrite();
            instance.addStatsPoints(index, value);
            return this;
        }

        /**
         * <code>repeated StatPoint stats_points = 5;</code>
         */
        public Builder addStatsPoints(
                StatPoint.Builder builderForValue) {
            copyOnWrite();
            instance.addStatsPoints(builderForValue.build());
            return this;
        }

        /**
         * <code>repeated StatPoint stats_points = 5;</code>
         */
        public Builder addStatsPoints(
                int index, StatPoint.Builder builderForValue) {
            copyOnWrite();
            instance.addStatsPoints(index, builderForValue.build());
            return this;
        }

        /**
         * <code>repeated StatPoint stats_points = 5;</code>
         */
        public Builder addAllStatsPoints(
                Iterable<? extends StatPoint> values) {
            copyOnWrite();
            instance.addAllStatsPoints(values);
            return this;
        }

        /**
         * <code>repeated StatPoint stats_points = 5;</code>
         */
        public Builder clearStatsPoints() {
            copyOnWrite();
            instance.clearStatsPoints();
            return this;
        }

        /**
         * <code>repeated StatPoint stats_points = 5;</code>
         */
        public Builder removeStatsPoints(int index) {
            copyOnWrite();
            instance.removeStatsPoints(index);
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
                return new ScoringBucket();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "start_",
                        "end_",
                        "startInner_",
                        "endInner_",
                        "statsPoints_",
                        StatPoint.class,
                };
                String info =
                        "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u1001" +
                                "\u0000\u0002\u1001\u0001\u0003\u1001\u0002\u0004\u1001\u0003\u0005\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<ScoringBucket> parser = PARSER;
                if (parser == null) {
                    synchronized (ScoringBucket.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ScoringBucket>(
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


    private static final ScoringBucket DEFAULT_INSTANCE;

    static {
        ScoringBucket defaultInstance = new ScoringBucket();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ScoringBucket.class, defaultInstance);
    }

    public static ScoringBucket getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ScoringBucket> PARSER;

    public static com.google.protobuf.Parser<ScoringBucket> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
