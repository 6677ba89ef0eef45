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

public final class Course extends
        GeneratedMessageLite<Course, Course.Builder> implements
        CourseOrBuilder {
    private Course() {
        hole_ = emptyProtobufList();
        teeSet_ = emptyProtobufList();
        modLog_ = emptyProtobufList();
    }

    private int bitField0_;
    public static final int NEW_COURSE_ID_FIELD_NUMBER = 7;
    private String newCourseId_ = "";

    @Override
    public boolean hasNewCourseId() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public String getNewCourseId() {
        return newCourseId_;
    }

    @Override
    public ByteString
    getNewCourseIdBytes() {
        return ByteString.copyFromUtf8(newCourseId_);
    }

    private void setNewCourseId(
            String value) {
        value.getClass();
        bitField0_ |= 0x00000001;
        newCourseId_ = value;
    }

    private void clearNewCourseId() {
        bitField0_ = (bitField0_ & ~0x00000001);
        newCourseId_ = getDefaultInstance().getNewCourseId();
    }

    private void setNewCourseIdBytes(
            ByteString value) {
        newCourseId_ = value.toStringUtf8();
        bitField0_ |= 0x00000001;
    }

    public static final int NAME_FIELD_NUMBER = 2;
    private String name_ = "";

    @Override
    public boolean hasName() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    @Override
    public String getName() {
        return name_;
    }

    @Override
    public ByteString
    getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }

    private void setName(
            String value) {
        value.getClass();
        bitField0_ |= 0x00000002;
        name_ = value;
    }

    private void clearName() {
        bitField0_ = (bitField0_ & ~0x00000002);
        name_ = getDefaultInstance().getName();
    }

    private void setNameBytes(
            ByteString value) {
        name_ = value.toStringUtf8();
        bitField0_ |= 0x00000002;
    }

    public static final int FACILITY_ID_FIELD_NUMBER = 10;
    private String facilityId_ = "";

    @Override
    public boolean hasFacilityId() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    @Override
    public String getFacilityId() {
        return facilityId_;
    }

    @Override
    public ByteString
    getFacilityIdBytes() {
        return ByteString.copyFromUtf8(facilityId_);
    }

    private void setFacilityId(
            String value) {
        value.getClass();
        bitField0_ |= 0x00000004;
        facilityId_ = value;
    }

    private void clearFacilityId() {
        bitField0_ = (bitField0_ & ~0x00000004);
        facilityId_ = getDefaultInstance().getFacilityId();
    }

    private void setFacilityIdBytes(
            ByteString value) {
        facilityId_ = value.toStringUtf8();
        bitField0_ |= 0x00000004;
    }

    public static final int FACILITY_NAME_FIELD_NUMBER = 8;
    private String facilityName_ = "";

    @Override
    public boolean hasFacilityName() {
        return ((bitField0_ & 0x00000008) != 0);
    }

    @Override
    public String getFacilityName() {
        return facilityName_;
    }

    @Override
    public ByteString
    getFacilityNameBytes() {
        return ByteString.copyFromUtf8(facilityName_);
    }

    private void setFacilityName(
            String value) {
        value.getClass();
        bitField0_ |= 0x00000008;
        facilityName_ = value;
    }

    private void clearFacilityName() {
        bitField0_ = (bitField0_ & ~0x00000008);
        facilityName_ = getDefaultInstance().getFacilityName();
    }

    private void setFacilityNameBytes(
            ByteString value) {
        facilityName_ = value.toStringUtf8();
        bitField0_ |= 0x00000008;
    }

    public static final int NAME_WITHIN_FACILITY_FIELD_NUMBER = 9;
    private String nameWithinFacility_ = "";

    @Override
    public boolean hasNameWithinFacility() {
        return ((bitField0_ & 0x00000010) != 0);
    }

    @Override
    public String getNameWithinFacility() {
        return nameWithinFacility_;
    }

    @Override
    public ByteString
    getNameWithinFacilityBytes() {
        return ByteString.copyFromUtf8(nameWithinFacility_);
    }

    private void setNameWithinFacility(
            String value) {
        value.getClass();
        bitField0_ |= 0x00000010;
        nameWithinFacility_ = value;
    }

    private void clearNameWithinFacility() {
        bitField0_ = (bitField0_ & ~0x00000010);
        nameWithinFacility_ = getDefaultInstance().getNameWithinFacility();
    }

    private void setNameWithinFacilityBytes(
            ByteString value) {
        nameWithinFacility_ = value.toStringUtf8();
        bitField0_ |= 0x00000010;
    }

    public static final int ADDRESS_FIELD_NUMBER = 11;
    private Address address_;

    @Override
    public boolean hasAddress() {
        return ((bitField0_ & 0x00000020) != 0);
    }

    @Override
    public Address getAddress() {
        return address_ == null ? Address.getDefaultInstance() : address_;
    }

    private void setAddress(Address value) {
        value.getClass();
        address_ = value;
        bitField0_ |= 0x00000020;
    }

    private void mergeAddress(Address value) {
        value.getClass();
        if (address_ != null &&
                address_ != Address.getDefaultInstance()) {
            address_ =
                    Address.newBuilder(address_).mergeFrom(value).buildPartial();
        } else {
            address_ = value;
        }
        bitField0_ |= 0x00000020;
    }

    private void clearAddress() {
        address_ = null;
        bitField0_ = (bitField0_ & ~0x00000020);
    }

    public static final int POS_FIELD_NUMBER = 4;
    private Position pos_;

    @Override
    public boolean hasPos() {
        return ((bitField0_ & 0x00000040) != 0);
    }

    @Override
    public Position getPos() {
        return pos_ == null ? Position.getDefaultInstance() : pos_;
    }

    private void setPos(Position value) {
        value.getClass();
        pos_ = value;
        bitField0_ |= 0x00000040;
    }

    private void mergePos(Position value) {
        value.getClass();
        if (pos_ != null &&
                pos_ != Position.getDefaultInstance()) {
            pos_ =
                    Position.newBuilder(pos_).mergeFrom(value).buildPartial();
        } else {
            pos_ = value;
        }
        bitField0_ |= 0x00000040;
    }

    private void clearPos() {
        pos_ = null;
        bitField0_ = (bitField0_ & ~0x00000040);
    }

    public static final int HOLE_FIELD_NUMBER = 5;
    private Internal.ProtobufList<Hole> hole_;

    @Override
    public List<Hole> getHoleList() {
        return hole_;
    }

    public List<? extends HoleOrBuilder>
    getHoleOrBuilderList() {
        return hole_;
    }

    @Override
    public int getHoleCount() {
        return hole_.size();
    }

    @Override
    public Hole getHole(int index) {
        return hole_.get(index);
    }

    public HoleOrBuilder getHoleOrBuilder(
            int index) {
        return hole_.get(index);
    }

    private void ensureHoleIsMutable() {
        Internal.ProtobufList<Hole> tmp = hole_;
        if (!tmp.isModifiable()) {
            hole_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setHole(
            int index, Hole value) {
        value.getClass();
        ensureHoleIsMutable();
        hole_.set(index, value);
    }

    private void addHole(Hole value) {
        value.getClass();
        ensureHoleIsMutable();
        hole_.add(value);
    }

    private void addHole(
            int index, Hole value) {
        value.getClass();
        ensureHoleIsMutable();
        hole_.add(index, value);
    }

    private void addAllHole(
            Iterable<? extends Hole> values) {
        ensureHoleIsMutable();
        AbstractMessageLite.addAll(
                values, hole_);
    }

    private void clearHole() {
        hole_ = emptyProtobufList();
    }

    private void removeHole(
            int index) {
        ensureHoleIsMutable();
        hole_.remove(index);
    }

    public static final int TEE_SET_FIELD_NUMBER = 6;
    private Internal.ProtobufList<CourseTeeSet> teeSet_;

    @Override
    public List<CourseTeeSet> getTeeSetList() {
        return teeSet_;
    }

    public List<? extends CourseTeeSetOrBuilder>
    getTeeSetOrBuilderList() {
        return teeSet_;
    }

    @Override
    public int getTeeSetCount() {
        return teeSet_.size();
    }

    @Override
    public CourseTeeSet getTeeSet(int index) {
        return teeSet_.get(index);
    }

    public CourseTeeSetOrBuilder getTeeSetOrBuilder(
            int index) {
        return teeSet_.get(index);
    }

    private void ensureTeeSetIsMutable() {
        Internal.ProtobufList<CourseTeeSet> tmp = teeSet_;
        if (!tmp.isModifiable()) {
            teeSet_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setTeeSet(
            int index, CourseTeeSet value) {
        value.getClass();
        ensureTeeSetIsMutable();
        teeSet_.set(index, value);
    }

    private void addTeeSet(CourseTeeSet value) {
        value.getClass();
        ensureTeeSetIsMutable();
        teeSet_.add(value);
    }

    private void addTeeSet(
            int index, CourseTeeSet value) {
        value.getClass();
        ensureTeeSetIsMutable();
        teeSet_.add(index, value);
    }

    private void addAllTeeSet(
            Iterable<? extends CourseTeeSet> values) {
        ensureTeeSetIsMutable();
        AbstractMessageLite.addAll(
                values, teeSet_);
    }

    private void clearTeeSet() {
        teeSet_ = emptyProtobufList();
    }

    private void removeTeeSet(
            int index) {
        ensureTeeSetIsMutable();
        teeSet_.remove(index);
    }

    public static final int MOD_LOG_FIELD_NUMBER = 12;
    private Internal.ProtobufList<String> modLog_;

    @Override
    public List<String>
    getModLogList() {
        return modLog_;
    }

    @Override
    public int getModLogCount() {
        return modLog_.size();
    }

    @Override
    public String getModLog(int index) {
        return modLog_.get(index);
    }

    @Override
    public ByteString
    getModLogBytes(int index) {
        return ByteString.copyFromUtf8(
                modLog_.get(index));
    }

    private void ensureModLogIsMutable() {
        Internal.ProtobufList<String> tmp = modLog_;
        if (!tmp.isModifiable()) {
            modLog_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setModLog(
            int index, String value) {
        value.getClass();
        ensureModLogIsMutable();
        modLog_.set(index, value);
    }

    private void addModLog(
            String value) {
        value.getClass();
        ensureModLogIsMutable();
        modLog_.add(value);
    }

    private void addAllModLog(
            Iterable<String> values) {
        ensureModLogIsMutable();
        AbstractMessageLite.addAll(
                values, modLog_);
    }

    private void clearModLog() {
        modLog_ = emptyProtobufList();
    }

    private void addModLogBytes(
            ByteString value) {
        ensureModLogIsMutable();
        modLog_.add(value.toStringUtf8());
    }

    public static final int MODERATION_NOTES_FIELD_NUMBER = 13;
    private String moderationNotes_ = "";

    @Override
    public boolean hasModerationNotes() {
        return ((bitField0_ & 0x00000080) != 0);
    }

    @Override
    public String getModerationNotes() {
        return moderationNotes_;
    }

    @Override
    public ByteString
    getModerationNotesBytes() {
        return ByteString.copyFromUtf8(moderationNotes_);
    }

    private void setModerationNotes(
            String value) {
        value.getClass();
        bitField0_ |= 0x00000080;
        moderationNotes_ = value;
    }

    private void clearModerationNotes() {
        bitField0_ = (bitField0_ & ~0x00000080);
        moderationNotes_ = getDefaultInstance().getModerationNotes();
    }

    private void setModerationNotesBytes(
            ByteString value) {
        moderationNotes_ = value.toStringUtf8();
        bitField0_ |= 0x00000080;
    }

    public static final int DELETED_FIELD_NUMBER = 14;
    private boolean deleted_;

    @Override
    public boolean hasDeleted() {
        return ((bitField0_ & 0x00000100) != 0);
    }

    @Override
    public boolean getDeleted() {
        return deleted_;
    }

    private void setDeleted(boolean value) {
        bitField0_ |= 0x00000100;
        deleted_ = value;
    }

    private void clearDeleted() {
        bitField0_ = (bitField0_ & ~0x00000100);
        deleted_ = false;
    }

    public static Course parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Course parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Course parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Course parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Course parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Course parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Course parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Course parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Course parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Course parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Course parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Course parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Course prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Course();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "name_",
                        "pos_",
                        "hole_",
                        Hole.class,
                        "teeSet_",
                        CourseTeeSet.class,
                        "newCourseId_",
                        "facilityName_",
                        "nameWithinFacility_",
                        "facilityId_",
                        "address_",
                        "modLog_",
                        "moderationNotes_",
                        "deleted_",
                };
                String info =
                        "\u0001\f\u0000\u0001\u0002\u000e\f\u0000\u0003\u0000\u0002\u1008\u0001\u0004" +
                                "\u1009\u0006\u0005\u001b\u0006\u001b\u0007\u1008\u0000\b\u1008\u0003\t\u1008" +
                                "\u0004\n\u1008\u0002\u000b\u1009\u0005\f\u001a\r\u1008\u0007\u000e\u1007\b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Course> parser = PARSER;
                if (parser == null) {
                    synchronized (Course.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Course>(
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

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Course, Builder> implements
            CourseOrBuilder {
        // Construct using com.pelsatro.golfpad.proto.Course.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasNewCourseId() {
            return instance.hasNewCourseId();
        }

        @Override
        public String getNewCourseId() {
            return instance.getNewCourseId();
        }

        @Override
        public ByteString
        getNewCourseIdBytes() {
            return instance.getNewCourseIdBytes();
        }

        public Builder setNewCourseId(
                String value) {
            copyOnWrite();
            instance.setNewCourseId(value);
            return this;
        }


        public Builder clearNewCourseId() {
            copyOnWrite();
            instance.clearNewCourseId();
            return this;
        }


        public Builder setNewCourseIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNewCourseIdBytes(value);
            return this;
        }


        @Override
        public boolean hasName() {
            return instance.hasName();
        }

        @Override
        public String getName() {
            return instance.getName();
        }

        @Override
        public ByteString
        getNameBytes() {
            return instance.getNameBytes();
        }

        public Builder setName(
                String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }


        public Builder clearName() {
            copyOnWrite();
            instance.clearName();
            return this;
        }


        public Builder setNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNameBytes(value);
            return this;
        }


        @Override
        public boolean hasFacilityId() {
            return instance.hasFacilityId();
        }

        @Override
        public String getFacilityId() {
            return instance.getFacilityId();
        }

        @Override
        public ByteString
        getFacilityIdBytes() {
            return instance.getFacilityIdBytes();
        }

        public Builder setFacilityId(
                String value) {
            copyOnWrite();
            instance.setFacilityId(value);
            return this;
        }


        public Builder clearFacilityId() {
            copyOnWrite();
            instance.clearFacilityId();
            return this;
        }


        public Builder setFacilityIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setFacilityIdBytes(value);
            return this;
        }


        @Override
        public boolean hasFacilityName() {
            return instance.hasFacilityName();
        }

        @Override
        public String getFacilityName() {
            return instance.getFacilityName();
        }

        @Override
        public ByteString
        getFacilityNameBytes() {
            return instance.getFacilityNameBytes();
        }

        public Builder setFacilityName(
                String value) {
            copyOnWrite();
            instance.setFacilityName(value);
            return this;
        }


        public Builder clearFacilityName() {
            copyOnWrite();
            instance.clearFacilityName();
            return this;
        }


        public Builder setFacilityNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setFacilityNameBytes(value);
            return this;
        }


        @Override
        public boolean hasNameWithinFacility() {
            return instance.hasNameWithinFacility();
        }

        @Override
        public String getNameWithinFacility() {
            return instance.getNameWithinFacility();
        }

        @Override
        public ByteString
        getNameWithinFacilityBytes() {
            return instance.getNameWithinFacilityBytes();
        }

        public Builder setNameWithinFacility(
                String value) {
            copyOnWrite();
            instance.setNameWithinFacility(value);
            return this;
        }


        public Builder clearNameWithinFacility() {
            copyOnWrite();
            instance.clearNameWithinFacility();
            return this;
        }


        public Builder setNameWithinFacilityBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNameWithinFacilityBytes(value);
            return this;
        }


        @Override
        public boolean hasAddress() {
            return instance.hasAddress();
        }

        @Override
        public Address getAddress() {
            return instance.getAddress();
        }

        public Builder setAddress(Address value) {
            copyOnWrite();
            instance.setAddress(value);
            return this;
        }

        public Builder setAddress(
                Address.Builder builderForValue) {
            copyOnWrite();
            instance.setAddress(builderForValue.build());
            return this;
        }

        public Builder mergeAddress(Address value) {
            copyOnWrite();
            instance.mergeAddress(value);
            return this;
        }

        public Builder clearAddress() {
            copyOnWrite();
            instance.clearAddress();
            return this;
        }


        @Override
        public boolean hasPos() {
            return instance.hasPos();
        }

        @Override
        public Position getPos() {
            return instance.getPos();
        }

        public Builder setPos(Position value) {
            copyOnWrite();
            instance.setPos(value);
            return this;
        }

        public Builder setPos(
                Position.Builder builderForValue) {
            copyOnWrite();
            instance.setPos(builderForValue.build());
            return this;
        }

        public Builder mergePos(Position value) {
            copyOnWrite();
            instance.mergePos(value);
            return this;
        }

        public Builder clearPos() {
            copyOnWrite();
            instance.clearPos();
            return this;
        }


        @Override
        public List<Hole> getHoleList() {
            return Collections.unmodifiableList(
                    instance.getHoleList());
        }

        @Override
        public int getHoleCount() {
            return instance.getHoleCount();
        }

        @Override
        public Hole getHole(int index) {
            return instance.getHole(index);
        }

        public Builder setHole(
                int index, Hole value) {
            copyOnWrite();
            instance.setHole(index, value);
            return this;
        }

        public Builder setHole(
                int index, Hole.Builder builderForValue) {
            copyOnWrite();
            instance.setHole(index, builderForValue.build());
            return this;
        }

        public Builder addHole(Hole value) {
            copyOnWrite();
            instance.addHole(value);
            return this;
        }

        public Builder addHole(
                int index, Hole value) {
            copyOnWrite();
            instance.addHole(index, value);
            return this;
        }

        public Builder addHole(
                Hole.Builder builderForValue) {
            copyOnWrite();
            instance.addHole(builderForValue.build());
            return this;
        }

        public Builder addHole(
                int index, Hole.Builder builderForValue) {
            copyOnWrite();
            instance.addHole(index, builderForValue.build());
            return this;
        }

        public Builder addAllHole(
                Iterable<? extends Hole> values) {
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
        public List<CourseTeeSet> getTeeSetList() {
            return Collections.unmodifiableList(
                    instance.getTeeSetList());
        }

        @Override
        public int getTeeSetCount() {
            return instance.getTeeSetCount();
        }

        @Override
        public CourseTeeSet getTeeSet(int index) {
            return instance.getTeeSet(index);
        }

        public Builder setTeeSet(
                int index, CourseTeeSet value) {
            copyOnWrite();
            instance.setTeeSet(index, value);
            return this;
        }

        public Builder setTeeSet(
                int index, CourseTeeSet.Builder builderForValue) {
            copyOnWrite();
            instance.setTeeSet(index, builderForValue.build());
            return this;
        }

        public Builder addTeeSet(CourseTeeSet value) {
            copyOnWrite();
            instance.addTeeSet(value);
            return this;
        }

        public Builder addTeeSet(
                int index, CourseTeeSet value) {
            copyOnWrite();
            instance.addTeeSet(index, value);
            return this;
        }

        public Builder addTeeSet(
                CourseTeeSet.Builder builderForValue) {
            copyOnWrite();
            instance.addTeeSet(builderForValue.build());
            return this;
        }

        public Builder addTeeSet(
                int index, CourseTeeSet.Builder builderForValue) {
            copyOnWrite();
            instance.addTeeSet(index, builderForValue.build());
            return this;
        }

        public Builder addAllTeeSet(
                Iterable<? extends CourseTeeSet> values) {
            copyOnWrite();
            instance.addAllTeeSet(values);
            return this;
        }

        public Builder clearTeeSet() {
            copyOnWrite();
            instance.clearTeeSet();
            return this;
        }

        public Builder removeTeeSet(int index) {
            copyOnWrite();
            instance.removeTeeSet(index);
            return this;
        }


        @Override
        public List<String>
        getModLogList() {
            return Collections.unmodifiableList(
                    instance.getModLogList());
        }

        @Override
        public int getModLogCount() {
            return instance.getModLogCount();
        }

        @Override
        public String getModLog(int index) {
            return instance.getModLog(index);
        }

        @Override
        public ByteString
        getModLogBytes(int index) {
            return instance.getModLogBytes(index);
        }

        public Builder setModLog(
                int index, String value) {
            copyOnWrite();
            instance.setModLog(index, value);
            return this;
        }

        public Builder addModLog(
                String value) {
            copyOnWrite();
            instance.addModLog(value);
            return this;
        }

        public Builder addAllModLog(
                Iterable<String> values) {
            copyOnWrite();
            instance.addAllModLog(values);
            return this;
        }

        public Builder clearModLog() {
            copyOnWrite();
            instance.clearModLog();
            return this;
        }

        public Builder addModLogBytes(
                ByteString value) {
            copyOnWrite();
            instance.addModLogBytes(value);
            return this;
        }


        @Override
        public boolean hasModerationNotes() {
            return instance.hasModerationNotes();
        }

        @Override
        public String getModerationNotes() {
            return instance.getModerationNotes();
        }

        @Override
        public ByteString
        getModerationNotesBytes() {
            return instance.getModerationNotesBytes();
        }

        public Builder setModerationNotes(
                String value) {
            copyOnWrite();
            instance.setModerationNotes(value);
            return this;
        }


        public Builder clearModerationNotes() {
            copyOnWrite();
            instance.clearModerationNotes();
            return this;
        }


        public Builder setModerationNotesBytes(
                ByteString value) {
            copyOnWrite();
            instance.setModerationNotesBytes(value);
            return this;
        }


        @Override
        public boolean hasDeleted() {
            return instance.hasDeleted();
        }

        @Override
        public boolean getDeleted() {
            return instance.getDeleted();
        }

        public Builder setDeleted(boolean value) {
            copyOnWrite();
            instance.setDeleted(value);
            return this;
        }


        public Builder clearDeleted() {
            copyOnWrite();
            instance.clearDeleted();
            return this;
        }
    }


    public static Course getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Course DEFAULT_INSTANCE;

    static {
        Course defaultInstance = new Course();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Course.class, defaultInstance);
    }

    public static Parser<Course> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private static volatile Parser<Course> PARSER;

}
