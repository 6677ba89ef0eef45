package com.pelsatro.golfpad.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ScoringBucketList extends GeneratedMessageLite<ScoringBucketList, ScoringBucketList.Builder> implements ScoringBucketListOrBuilder {
    public static final int BUCKET_FIELD_NUMBER = 1;
    private static final ScoringBucketList DEFAULT_INSTANCE = new ScoringBucketList();
    public static final int LABEL_FIELD_NUMBER = 2;
    private static volatile Parser<ScoringBucketList> PARSER;
    private Internal.ProtobufList<ScoringBucket> bucket_ = emptyProtobufList();
    private Internal.ProtobufList<StatDescription> label_ = emptyProtobufList();

    private ScoringBucketList() {
    }

    static {
        registerDefaultInstance(ScoringBucketList.class, DEFAULT_INSTANCE);
    }

    @Override // com.pelsatro.golfpad.proto.ScoringBucketListOrBuilder
    public List<ScoringBucket> getBucketList() {
        return this.bucket_;
    }

    public List<? extends ScoringBucketOrBuilder> getBucketOrBuilderList() {
        return this.bucket_;
    }

    @Override // com.pelsatro.golfpad.proto.ScoringBucketListOrBuilder
    public int getBucketCount() {
        return this.bucket_.size();
    }

    @Override // com.pelsatro.golfpad.proto.ScoringBucketListOrBuilder
    public ScoringBucket getBucket(int index) {
        return this.bucket_.get(index);
    }

    public ScoringBucketOrBuilder getBucketOrBuilder(int index) {
        return this.bucket_.get(index);
    }

    private void ensureBucketIsMutable() {
        Internal.ProtobufList<ScoringBucket> protobufList = this.bucket_;
        if (!protobufList.isModifiable()) {
            this.bucket_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setBucket(int index, ScoringBucket value) {
        value.getClass();
        ensureBucketIsMutable();
        this.bucket_.set(index, value);
    }

    private void addBucket(ScoringBucket value) {
        value.getClass();
        ensureBucketIsMutable();
        this.bucket_.add(value);
    }

    private void addBucket(int index, ScoringBucket value) {
        value.getClass();
        ensureBucketIsMutable();
        this.bucket_.add(index, value);
    }

    private void addAllBucket(Iterable<? extends ScoringBucket> values) {
        ensureBucketIsMutable();
        AbstractMessageLite.addAll(values, this.bucket_);
    }

    private void clearBucket() {
        this.bucket_ = emptyProtobufList();
    }

    private void removeBucket(int index) {
        ensureBucketIsMutable();
        this.bucket_.remove(index);
    }

    @Override // com.pelsatro.golfpad.proto.ScoringBucketListOrBuilder
    public List<StatDescription> getLabelList() {
        return this.label_;
    }

    public List<? extends StatDescriptionOrBuilder> getLabelOrBuilderList() {
        return this.label_;
    }

    @Override // com.pelsatro.golfpad.proto.ScoringBucketListOrBuilder
    public int getLabelCount() {
        return this.label_.size();
    }

    @Override // com.pelsatro.golfpad.proto.ScoringBucketListOrBuilder
    public StatDescription getLabel(int index) {
        return this.label_.get(index);
    }

    public StatDescriptionOrBuilder getLabelOrBuilder(int index) {
        return this.label_.get(index);
    }

    private void ensureLabelIsMutable() {
        Internal.ProtobufList<StatDescription> protobufList = this.label_;
        if (!protobufList.isModifiable()) {
            this.label_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setLabel(int index, StatDescription value) {
        value.getClass();
        ensureLabelIsMutable();
        this.label_.set(index, value);
    }

    private void addLabel(StatDescription value) {
        value.getClass();
        ensureLabelIsMutable();
        this.label_.add(value);
    }

    private void addLabel(int index, StatDescription value) {
        value.getClass();
        ensureLabelIsMutable();
        this.label_.add(index, value);
    }

    private void addAllLabel(Iterable<? extends StatDescription> values) {
        ensureLabelIsMutable();
        AbstractMessageLite.addAll(values, this.label_);
    }

    private void clearLabel() {
        this.label_ = emptyProtobufList();
    }

    private void removeLabel(int index) {
        ensureLabelIsMutable();
        this.label_.remove(index);
    }

    public static ScoringBucketList parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ScoringBucketList parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ScoringBucketList parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ScoringBucketList parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ScoringBucketList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ScoringBucketList parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ScoringBucketList parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ScoringBucketList parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ScoringBucketList parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ScoringBucketList parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ScoringBucketList parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ScoringBucketList parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ScoringBucketList prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ScoringBucketList();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u001b\u0002\u001b", new Object[]{"bucket_", ScoringBucket.class, "label_", StatDescription.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ScoringBucketList> parser = PARSER;
                if (parser == null) {
                    synchronized (ScoringBucketList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ScoringBucketList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ScoringBucketList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ScoringBucketList, Builder> implements ScoringBucketListOrBuilder {
        private Builder() {
            super(ScoringBucketList.DEFAULT_INSTANCE);
        }

        @Override // com.pelsatro.golfpad.proto.ScoringBucketListOrBuilder
        public List<ScoringBucket> getBucketList() {
            return Collections.unmodifiableList(this.instance.getBucketList());
        }

        @Override // com.pelsatro.golfpad.proto.ScoringBucketListOrBuilder
        public int getBucketCount() {
            return this.instance.getBucketCount();
        }

        @Override // com.pelsatro.golfpad.proto.ScoringBucketListOrBuilder
        public ScoringBucket getBucket(int index) {
            return this.instance.getBucket(index);
        }

        public Builder setBucket(int index, ScoringBucket value) {
            copyOnWrite();
            this.instance.setBucket(index, value);
            return this;
        }

        public Builder setBucket(int index, ScoringBucket.Builder builderForValue) {
            copyOnWrite();
            this.instance.setBucket(index, builderForValue.build());
            return this;
        }

        public Builder addBucket(ScoringBucket value) {
            copyOnWrite();
            this.instance.addBucket(value);
            return this;
        }

        public Builder addBucket(int index, ScoringBucket value) {
            copyOnWrite();
            this.instance.addBucket(index, value);
            return this;
        }

        public Builder addBucket(ScoringBucket.Builder builderForValue) {
            copyOnWrite();
            this.instance.addBucket(builderForValue.build());
            return this;
        }

        public Builder addBucket(int index, ScoringBucket.Builder builderForValue) {
            copyOnWrite();
            this.instance.addBucket(index, builderForValue.build());
            return this;
        }

        public Builder addAllBucket(Iterable<? extends ScoringBucket> values) {
            copyOnWrite();
            this.instance.addAllBucket(values);
            return this;
        }

        public Builder clearBucket() {
            copyOnWrite();
            this.instance.clearBucket();
            return this;
        }

        public Builder removeBucket(int index) {
            copyOnWrite();
            this.instance.removeBucket(index);
            return this;
        }

        @Override // com.pelsatro.golfpad.proto.ScoringBucketListOrBuilder
        public List<StatDescription> getLabelList() {
            return Collections.unmodifiableList(this.instance.getLabelList());
        }

        @Override // com.pelsatro.golfpad.proto.ScoringBucketListOrBuilder
        public int getLabelCount() {
            return this.instance.getLabelCount();
        }

        @Override // com.pelsatro.golfpad.proto.ScoringBucketListOrBuilder
        public StatDescription getLabel(int index) {
            return this.instance.getLabel(index);
        }

        public Builder setLabel(int index, StatDescription value) {
            copyOnWrite();
            this.instance.setLabel(index, value);
            return this;
        }

        public Builder setLabel(int index, StatDescription.Builder builderForValue) {
            copyOnWrite();
            this.instance.setLabel(index, builderForValue.build());
            return this;
        }

        public Builder addLabel(StatDescription value) {
            copyOnWrite();
            this.instance.addLabel(value);
            return this;
        }

        public Builder addLabel(int index, StatDescription value) {
            copyOnWrite();
            this.instance.addLabel(index, value);
            return this;
        }

        public Builder addLabel(StatDescription.Builder builderForValue) {
            copyOnWrite();
            this.instance.addLabel(builderForValue.build());
            return this;
        }

        public Builder addLabel(int index, StatDescription.Builder builderForValue) {
            copyOnWrite();
            this.instance.addLabel(index, builderForValue.build());
            return this;
        }

        public Builder addAllLabel(Iterable<? extends StatDescription> values) {
            copyOnWrite();
            this.instance.addAllLabel(values);
            return this;
        }

        public Builder clearLabel() {
            copyOnWrite();
            this.instance.clearLabel();
            return this;
        }

        public Builder removeLabel(int index) {
            copyOnWrite();
            this.instance.removeLabel(index);
            return this;
        }
    }
}
