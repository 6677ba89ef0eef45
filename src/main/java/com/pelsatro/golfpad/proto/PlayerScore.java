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

public final class PlayerScore extends
        GeneratedMessageLite<PlayerScore, PlayerScore.Builder> implements
        PlayerScoreOrBuilder {
    private PlayerScore() {
        hole_ = emptyProtobufList();
    }

    private int bitField0_;
    public static final int CONTACT_FIELD_NUMBER = 1;
    private Contact contact_;

    @Override
    public boolean hasContact() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public Contact getContact() {
        return contact_ == null ? Contact.getDefaultInstance() : contact_;
    }

    private void setContact(Contact value) {
        value.getClass();
        contact_ = value;
        bitField0_ |= 0x00000001;
    }

    private void mergeContact(Contact value) {
        value.getClass();
        if (contact_ != null && contact_ != Contact.getDefaultInstance()) {
            contact_ = Contact.newBuilder(contact_).mergeFrom(value).buildPartial();
        } else {
            contact_ = value;
        }
        bitField0_ |= 0x00000001;
    }

    private void clearContact() {
        contact_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int HOLE_FIELD_NUMBER = 2;
    private Internal.ProtobufList<HolePlay> hole_;

    @Override
    public List<HolePlay> getHoleList() {
        return hole_;
    }

    public List<? extends HolePlayOrBuilder> getHoleOrBuilderList() {
        return hole_;
    }

    @Override
    public int getHoleCount() {
        return hole_.size();
    }

    @Override
    public HolePlay getHole(int index) {
        return hole_.get(index);
    }

    public HolePlayOrBuilder getHoleOrBuilder(
            int index) {
        return hole_.get(index);
    }

    private void ensureHoleIsMutable() {
        Internal.ProtobufList<HolePlay> tmp = hole_;
        if (!tmp.isModifiable()) {
            hole_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setHole(
            int index, HolePlay value) {
        value.getClass();
        ensureHoleIsMutable();
        hole_.set(index, value);
    }

    private void addHole(HolePlay value) {
        value.getClass();
        ensureHoleIsMutable();
        hole_.add(value);
    }

    private void addHole(
            int index, HolePlay value) {
        value.getClass();
        ensureHoleIsMutable();
        hole_.add(index, value);
    }

    private void addAllHole(
            Iterable<? extends HolePlay> values) {
        ensureHoleIsMutable();
        AbstractMessageLite.addAll(
                values, hole_);
    }

    private void clearHole() {
        hole_ = emptyProtobufList();
    }

    private void removeHole(int index) {
        ensureHoleIsMutable();
        hole_.remove(index);
    }

    public static final int TEE_ID_FIELD_NUMBER = 3;
    private int teeId_;

    @Override
    public boolean hasTeeId() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    @Override
    public int getTeeId() {
        return teeId_;
    }

    private void setTeeId(int value) {
        bitField0_ |= 0x00000002;
        teeId_ = value;
    }

    private void clearTeeId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        teeId_ = 0;
    }

    public static final int COURSE_HANDICAP_OVERRIDE_FIELD_NUMBER = 4;
    private int courseHandicapOverride_;

    @Override
    public boolean hasCourseHandicapOverride() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    @Override
    public int getCourseHandicapOverride() {
        return courseHandicapOverride_;
    }

    private void setCourseHandicapOverride(int value) {
        bitField0_ |= 0x00000004;
        courseHandicapOverride_ = value;
    }

    private void clearCourseHandicapOverride() {
        bitField0_ = (bitField0_ & ~0x00000004);
        courseHandicapOverride_ = 0;
    }

    public static PlayerScore parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlayerScore parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlayerScore parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlayerScore parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlayerScore parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlayerScore parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlayerScore parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlayerScore parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlayerScore parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PlayerScore parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlayerScore parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlayerScore parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PlayerScore prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PlayerScore, Builder> implements
            PlayerScoreOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public boolean hasContact() {
            return instance.hasContact();
        }

        @Override
        public Contact getContact() {
            return instance.getContact();
        }

        public Builder setContact(Contact value) {
            copyOnWrite();
            instance.setContact(value);
            return this;
        }

        public Builder setContact(Contact.Builder builderForValue) {
            copyOnWrite();
            instance.setContact(builderForValue.build());
            return this;
        }

        public Builder mergeContact(Contact value) {
            copyOnWrite();
            instance.mergeContact(value);
            return this;
        }

        public Builder clearContact() {
            copyOnWrite();
            instance.clearContact();
            return this;
        }

        @Override
        public List<HolePlay> getHoleList() {
            return Collections.unmodifiableList(
                    instance.getHoleList());
        }

        @Override
        public int getHoleCount() {
            return instance.getHoleCount();
        }

        @Override
        public HolePlay getHole(int index) {
            return instance.getHole(index);
        }

        public Builder setHole(
                int index, HolePlay value) {
            copyOnWrite();
            instance.setHole(index, value);
            return this;
        }

        public Builder setHole(
                int index, HolePlay.Builder builderForValue) {
            copyOnWrite();
            instance.setHole(index, builderForValue.build());
            return this;
        }

        public Builder addHole(HolePlay value) {
            copyOnWrite();
            instance.addHole(value);
            return this;
        }

        public Builder addHole(
                int index, HolePlay value) {
            copyOnWrite();
            instance.addHole(index, value);
            return this;
        }

        public Builder addHole(
                HolePlay.Builder builderForValue) {
            copyOnWrite();
            instance.addHole(builderForValue.build());
            return this;
        }

        public Builder addHole(
                int index, HolePlay.Builder builderForValue) {
            copyOnWrite();
            instance.addHole(index, builderForValue.build());
            return this;
        }

        public Builder addAllHole(
                Iterable<? extends HolePlay> values) {
            copyOnWrite();
            instance.addAllHole(values);
            return this;
        }

        public Builder clearHole() {
            copyOnWrite();
            instance.clearHole();
            return this;
        }

        public Builder removeHole(int index) {
            copyOnWrite();
            instance.removeHole(index);
            return this;
        }

        @Override
        public boolean hasTeeId() {
            return instance.hasTeeId();
        }

        @Override
        public int getTeeId() {
            return instance.getTeeId();
        }

        public Builder setTeeId(int value) {
            copyOnWrite();
            instance.setTeeId(value);
            return this;
        }

        public Builder clearTeeId() {
            copyOnWrite();
            instance.clearTeeId();
            return this;
        }

        @Override
        public boolean hasCourseHandicapOverride() {
            return instance.hasCourseHandicapOverride();
        }

        @Override
        public int getCourseHandicapOverride() {
            return instance.getCourseHandicapOverride();
        }

        public Builder setCourseHandicapOverride(int value) {
            copyOnWrite();
            instance.setCourseHandicapOverride(value);
            return this;
        }

        public Builder clearCourseHandicapOverride() {
            copyOnWrite();
            instance.clearCourseHandicapOverride();
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PlayerScore();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "contact_",
                        "hole_",
                        HolePlay.class,
                        "teeId_",
                        "courseHandicapOverride_",
                };
                String info =
                        "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u1009" +
                                "\u0000\u0002\u001b\u0003\u1004\u0001\u0004\u1004\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<PlayerScore> parser = PARSER;
                if (parser == null) {
                    synchronized (PlayerScore.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PlayerScore>(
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


    static {
        PlayerScore dstMessage = new PlayerScore();
        DEFAULT_INSTANCE = dstMessage;
        GeneratedMessageLite.registerDefaultInstance(
                PlayerScore.class, dstMessage);
    }

    public static PlayerScore getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final PlayerScore DEFAULT_INSTANCE;

    private static volatile Parser<PlayerScore> PARSER;

    public static Parser<PlayerScore> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
