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

public final class CourseTeeSet extends
        GeneratedMessageLite<CourseTeeSet, CourseTeeSet.Builder> implements
        CourseTeeSetOrBuilder {
    private CourseTeeSet() {
        name_ = "";
        hole_ = emptyProtobufList();
    }
    public enum CommonColor
            implements Internal.EnumLite {
        /**
         * <code>UNDEFINED = 0;</code>
         */
        UNDEFINED(0),
        /**
         * <code>BLACK = 1;</code>
         */
        BLACK(1),
        /**
         * <code>BLUE = 2;</code>
         */
        BLUE(2),
        /**
         * <code>WHITE = 3;</code>
         */
        WHITE(3),
        /**
         * <code>RED = 4;</code>
         */
        RED(4),
        /**
         * <code>YELLOW = 5;</code>
         */
        YELLOW(5),
        /**
         * <code>GREEN = 6;</code>
         */
        GREEN(6),
        /**
         * <code>PURPLE = 7;</code>
         */
        PURPLE(7),
        /**
         * <code>GOLD = 8;</code>
         */
        GOLD(8),
        /**
         * <code>SILVER = 9;</code>
         */
        SILVER(9),
        /**
         * <code>BRONZE = 10;</code>
         */
        BRONZE(10),
        /**
         * <code>CHAMPIONSHIP = 11;</code>
         */
        CHAMPIONSHIP(11),
        /**
         * <code>TOURNAMENT = 12;</code>
         */
        TOURNAMENT(12),
        /**
         * <code>MEMBERS = 13;</code>
         */
        MEMBERS(13),
        /**
         * <code>BACK = 14;</code>
         */
        BACK(14),
        /**
         * <code>MIDDLE = 15;</code>
         */
        MIDDLE(15),
        /**
         * <code>FRONT = 16;</code>
         */
        FRONT(16),
        /**
         * <code>TEE_IT_FORWARD = 17;</code>
         */
        TEE_IT_FORWARD(17),
        /**
         * <code>BROWN = 18;</code>
         */
        BROWN(18),
        /**
         * <code>GRAY = 19;</code>
         */
        GRAY(19),
        /**
         * <code>BRASS = 20;</code>
         */
        BRASS(20),
        /**
         * <code>BURGUNDY = 21;</code>
         */
        BURGUNDY(21),
        /**
         * <code>MAGENTA = 22;</code>
         */
        MAGENTA(22),
        /**
         * <code>ORANGE = 23;</code>
         */
        ORANGE(23),
        /**
         * <code>ZINC = 24;</code>
         */
        ZINC(24),
        /**
         * <code>PINK = 25;</code>
         */
        PINK(25),
        /**
         * <code>PLATINUM = 26;</code>
         */
        PLATINUM(26),
        /**
         * <code>JADE = 27;</code>
         */
        JADE(27),
        /**
         * <code>TEAL = 28;</code>
         */
        TEAL(28),
        /**
         * <code>COPPER = 29;</code>
         */
        COPPER(29),
        /**
         * <code>TORQUOISE = 30;</code>
         */
        TORQUOISE(30),
        ;

        /**
         * <code>UNDEFINED = 0;</code>
         */
        public static final int UNDEFINED_VALUE = 0;
        /**
         * <code>BLACK = 1;</code>
         */
        public static final int BLACK_VALUE = 1;
        /**
         * <code>BLUE = 2;</code>
         */
        public static final int BLUE_VALUE = 2;
        /**
         * <code>WHITE = 3;</code>
         */
        public static final int WHITE_VALUE = 3;
        /**
         * <code>RED = 4;</code>
         */
        public static final int RED_VALUE = 4;
        /**
         * <code>YELLOW = 5;</code>
         */
        public static final int YELLOW_VALUE = 5;
        /**
         * <code>GREEN = 6;</code>
         */
        public static final int GREEN_VALUE = 6;
        /**
         * <code>PURPLE = 7;</code>
         */
        public static final int PURPLE_VALUE = 7;
        /**
         * <code>GOLD = 8;</code>
         */
        public static final int GOLD_VALUE = 8;
        /**
         * <code>SILVER = 9;</code>
         */
        public static final int SILVER_VALUE = 9;
        /**
         * <code>BRONZE = 10;</code>
         */
        public static final int BRONZE_VALUE = 10;
        /**
         * <code>CHAMPIONSHIP = 11;</code>
         */
        public static final int CHAMPIONSHIP_VALUE = 11;
        /**
         * <code>TOURNAMENT = 12;</code>
         */
        public static final int TOURNAMENT_VALUE = 12;
        /**
         * <code>MEMBERS = 13;</code>
         */
        public static final int MEMBERS_VALUE = 13;
        /**
         * <code>BACK = 14;</code>
         */
        public static final int BACK_VALUE = 14;
        /**
         * <code>MIDDLE = 15;</code>
         */
        public static final int MIDDLE_VALUE = 15;
        /**
         * <code>FRONT = 16;</code>
         */
        public static final int FRONT_VALUE = 16;
        /**
         * <code>TEE_IT_FORWARD = 17;</code>
         */
        public static final int TEE_IT_FORWARD_VALUE = 17;
        /**
         * <code>BROWN = 18;</code>
         */
        public static final int BROWN_VALUE = 18;
        /**
         * <code>GRAY = 19;</code>
         */
        public static final int GRAY_VALUE = 19;
        /**
         * <code>BRASS = 20;</code>
         */
        public static final int BRASS_VALUE = 20;
        /**
         * <code>BURGUNDY = 21;</code>
         */
        public static final int BURGUNDY_VALUE = 21;
        /**
         * <code>MAGENTA = 22;</code>
         */
        public static final int MAGENTA_VALUE = 22;
        /**
         * <code>ORANGE = 23;</code>
         */
        public static final int ORANGE_VALUE = 23;
        /**
         * <code>ZINC = 24;</code>
         */
        public static final int ZINC_VALUE = 24;
        /**
         * <code>PINK = 25;</code>
         */
        public static final int PINK_VALUE = 25;
        /**
         * <code>PLATINUM = 26;</code>
         */
        public static final int PLATINUM_VALUE = 26;
        /**
         * <code>JADE = 27;</code>
         */
        public static final int JADE_VALUE = 27;
        /**
         * <code>TEAL = 28;</code>
         */
        public static final int TEAL_VALUE = 28;
        /**
         * <code>COPPER = 29;</code>
         */
        public static final int COPPER_VALUE = 29;
        /**
         * <code>TORQUOISE = 30;</code>
         */
        public static final int TORQUOISE_VALUE = 30;


        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static CommonColor valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static CommonColor forNumber(int value) {
            switch (value) {
                case 0: return UNDEFINED;
                case 1: return BLACK;
                case 2: return BLUE;
                case 3: return WHITE;
                case 4: return RED;
                case 5: return YELLOW;
                case 6: return GREEN;
                case 7: return PURPLE;
                case 8: return GOLD;
                case 9: return SILVER;
                case 10: return BRONZE;
                case 11: return CHAMPIONSHIP;
                case 12: return TOURNAMENT;
                case 13: return MEMBERS;
                case 14: return BACK;
                case 15: return MIDDLE;
                case 16: return FRONT;
                case 17: return TEE_IT_FORWARD;
                case 18: return BROWN;
                case 19: return GRAY;
                case 20: return BRASS;
                case 21: return BURGUNDY;
                case 22: return MAGENTA;
                case 23: return ORANGE;
                case 24: return ZINC;
                case 25: return PINK;
                case 26: return PLATINUM;
                case 27: return JADE;
                case 28: return TEAL;
                case 29: return COPPER;
                case 30: return TORQUOISE;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<CommonColor>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                CommonColor> internalValueMap =
            new Internal.EnumLiteMap<CommonColor>() {
            @Override
            public CommonColor findValueByNumber(int number) {
                return CommonColor.forNumber(number);}};

            public static Internal.EnumVerifier internalGetVerifier() {
                return CommonColorVerifier.INSTANCE;
            }

            private static final class CommonColorVerifier
            implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new CommonColorVerifier();
                @Override
                public boolean isInRange(int number) {
                    return CommonColor.forNumber(number) != null;
                }
            };

            private final int value;

            private CommonColor(int value) {
                this.value = value;
            }
        }

        private int bitField0_;
        public static final int TEE_ID_FIELD_NUMBER = 1;
        private int teeId_;
        /**
         * optional int32 tee_id = 1;
         * @return Whether the teeId field is set.
         */
        @Override
        public boolean hasTeeId() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * optional int32 tee_id = 1;
         * @return The teeId.
         */
        @Override
        public int getTeeId() {
            return teeId_;
        }
        /**
         * optional int32 tee_id = 1;
         * @param value The teeId to set.
         */
        private void setTeeId(int value) {
            bitField0_ |= 0x00000001;
            teeId_ = value;
        }
        /**
         * optional int32 tee_id = 1;
         */
        private void clearTeeId() {
            bitField0_ = (bitField0_ & ~0x00000001);
            teeId_ = 0;
        }

        public static final int COLOR_FIELD_NUMBER = 2;
        private int color_;
        /**
         * optional CourseTeeSet.CommonColor color = 2;
         * @return Whether the color field is set.
         */
        @Override
        public boolean hasColor() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * optional CourseTeeSet.CommonColor color = 2;
         * @return The color.
         */
        @Override
        public CommonColor getColor() {
            CommonColor result = CommonColor.forNumber(color_);
            return result == null ? CommonColor.UNDEFINED : result;
        }
        /**
         * optional CourseTeeSet.CommonColor color = 2;
         * @param value The color to set.
         */
        private void setColor(CommonColor value) {
            color_ = value.getNumber();
            bitField0_ |= 0x00000002;
        }
        /**
         * optional CourseTeeSet.CommonColor color = 2;
         */
        private void clearColor() {
            bitField0_ = (bitField0_ & ~0x00000002);
            color_ = 0;
        }

        public static final int NAME_FIELD_NUMBER = 3;
        private String name_;
        /**
         * optional string name = 3;
         * @return Whether the name field is set.
         */
        @Override
        public boolean hasName() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * optional string name = 3;
         * @return The name.
         */
        @Override
        public String getName() {
            return name_;
        }
        /**
         * optional string name = 3;
         * @return The bytes for name.
         */
        @Override
        public ByteString
        getNameBytes() {
            return ByteString.copyFromUtf8(name_);
        }
        /**
         * optional string name = 3;
         * @param value The name to set.
         */
        private void setName(
                String value) {
            value.getClass();
          bitField0_ |= 0x00000004;
          name_ = value;
        }
        /**
         * optional string name = 3;
         */
        private void clearName() {
            bitField0_ = (bitField0_ & ~0x00000004);
            name_ = getDefaultInstance().getName();
        }
        /**
         * optional string name = 3;
         * @param value The bytes for name to set.
         */
        private void setNameBytes(
                ByteString value) {
            name_ = value.toStringUtf8();
            bitField0_ |= 0x00000004;
        }

        public static final int GENDER_FIELD_NUMBER = 5;
        private int gender_;
        /**
         * optional Gender gender = 5;
         * @return Whether the gender field is set.
         */
        @Override
        public boolean hasGender() {
            return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * optional Gender gender = 5;
         * @return The gender.
         */
        @Override
        public Gender getGender() {
            Gender result = Gender.forNumber(gender_);
            return result == null ? Gender.UNKNOWN : result;
        }
        /**
         * optional Gender gender = 5;
         * @param value The gender to set.
         */
        private void setGender(Gender value) {
            gender_ = value.getNumber();
            bitField0_ |= 0x00000008;
        }
        /**
         * optional Gender gender = 5;
         */
        private void clearGender() {
            bitField0_ = (bitField0_ & ~0x00000008);
            gender_ = 0;
        }

        public static final int TEE_RATING_FIELD_NUMBER = 4;
        private TeeRating teeRating_;
        /**
         * optional TeeRating tee_rating = 4;
         */
        @Override
        public boolean hasTeeRating() {
            return ((bitField0_ & 0x00000010) != 0);
        }
        /**
         * optional TeeRating tee_rating = 4;
         */
        @Override
        public TeeRating getTeeRating() {
            return teeRating_ == null ? TeeRating.getDefaultInstance() : teeRating_;
        }
        /**
         * optional TeeRating tee_rating = 4;
         */
        private void setTeeRating(TeeRating value) {
            value.getClass();
          teeRating_ = value;
          bitField0_ |= 0x00000010;
            }
        /**
         * optional TeeRating tee_rating = 4;
         */
        private void mergeTeeRating(TeeRating value) {
            value.getClass();
            if (teeRating_ != null &&
                    teeRating_ != TeeRating.getDefaultInstance()) {
            teeRating_ =
                TeeRating.newBuilder(teeRating_).mergeFrom(value).buildPartial();
            } else {
              teeRating_ = value;
            }
            bitField0_ |= 0x00000010;
        }
        /**
         * optional TeeRating tee_rating = 4;
         */
        private void clearTeeRating() {
          teeRating_ = null;
          bitField0_ = (bitField0_ & ~0x00000010);
        }

        public static final int HOLE_FIELD_NUMBER = 6;
        private Internal.ProtobufList<HoleTeeInfo> hole_;
        /**
         * repeated HoleTeeInfo hole = 6;
         */
        @Override
        public List<HoleTeeInfo> getHoleList() {
            return hole_;
        }
        /**
         * repeated HoleTeeInfo hole = 6;
         */
        public List<? extends HoleTeeInfoOrBuilder>
        getHoleOrBuilderList() {
            return hole_;
        }
        /**
         * repeated HoleTeeInfo hole = 6;
         */
        @Override
        public int getHoleCount() {
            return hole_.size();
        }
        /**
         * repeated HoleTeeInfo hole = 6;
         */
        @Override
        public HoleTeeInfo getHole(int index) {
            return hole_.get(index);
        }
        /**
         * repeated HoleTeeInfo hole = 6;
         */
        public HoleTeeInfoOrBuilder getHoleOrBuilder(
                int index) {
            return hole_.get(index);
        }
        private void ensureHoleIsMutable() {
            Internal.ProtobufList<HoleTeeInfo> tmp = hole_;
            if (!tmp.isModifiable()) {
                hole_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * repeated HoleTeeInfo hole = 6;
         */
        private void setHole(
                int index, HoleTeeInfo value) {
            value.getClass();
            ensureHoleIsMutable();
            hole_.set(index, value);
        }
        /**
         * repeated HoleTeeInfo hole = 6;
         */
        private void addHole(HoleTeeInfo value) {
            value.getClass();
            ensureHoleIsMutable();
            hole_.add(value);
        }
        /**
         * repeated HoleTeeInfo hole = 6;
         */
        private void addHole(
                int index, HoleTeeInfo value) {
            value.getClass();
            ensureHoleIsMutable();
            hole_.add(index, value);
        }
        /**
         * repeated HoleTeeInfo hole = 6;
         */
        private void addAllHole(
                Iterable<? extends HoleTeeInfo> values) {
            ensureHoleIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, hole_);
        }
        /**
         * repeated HoleTeeInfo hole = 6;
         */
        private void clearHole() {
            hole_ = emptyProtobufList();
        }
        /**
         * repeated HoleTeeInfo hole = 6;
         */
        private void removeHole(int index) {
            ensureHoleIsMutable();
            hole_.remove(index);
        }

        public static final int LENGTH_FIELD_NUMBER = 7;
        private float length_;
        /**
         * <code>optional float length = 7;</code>
         * @return Whether the length field is set.
         */
        @Override
        public boolean hasLength() {
            return ((bitField0_ & 0x00000020) != 0);
        }
        /**
         * <code>optional float length = 7;</code>
         * @return The length.
         */
        @Override
        public float getLength() {
            return length_;
        }
        /**
         * <code>optional float length = 7;</code>
         * @param value The length to set.
         */
        private void setLength(float value) {
            bitField0_ |= 0x00000020;
            length_ = value;
        }
        /**
         * <code>optional float length = 7;</code>
         */
        private void clearLength() {
            bitField0_ = (bitField0_ & ~0x00000020);
            length_ = 0F;
        }

        public static CourseTeeSet parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CourseTeeSet parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CourseTeeSet parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CourseTeeSet parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CourseTeeSet parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static CourseTeeSet parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static CourseTeeSet parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static CourseTeeSet parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CourseTeeSet parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static CourseTeeSet parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static CourseTeeSet parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static CourseTeeSet parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(CourseTeeSet prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        CourseTeeSet, Builder> implements
                CourseTeeSetOrBuilder {
            // Construct using com.pelsatro.golfpad.proto.CourseTeeSet.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * optional int32 tee_id = 1;
             * @return Whether the teeId field is set.
             */
            @Override
            public boolean hasTeeId() {
                return instance.hasTeeId();
            }
            /**
             * optional int32 tee_id = 1;
             * @return The teeId.
             */
            @Override
            public int getTeeId() {
                return instance.getTeeId();
            }
            /**
             * optional int32 tee_id = 1;
             * @param value The teeId to set.
             * @return This builder for chaining.
             */
            public Builder setTeeId(int value) {
                copyOnWrite();
                instance.setTeeId(value);
                return this;
            }
            /**
             * optional int32 tee_id = 1;
             * @return This builder for chaining.
             */
            public Builder clearTeeId() {
                copyOnWrite();
                instance.clearTeeId();
                return this;
            }

            /**
             * optional CourseTeeSet.CommonColor color = 2;
             * @return Whether the color field is set.
             */
            @Override
            public boolean hasColor() {
                return instance.hasColor();
            }
            /**
             * optional CourseTeeSet.CommonColor color = 2;
             * @return The color.
             */
            @Override
            public CommonColor getColor() {
                return instance.getColor();
            }
            /**
             * optional CourseTeeSet.CommonColor color = 2;
             * @param value The color to set.
             * @return This builder for chaining.
             */
            public Builder setColor(CommonColor value) {
                copyOnWrite();
                instance.setColor(value);
                return this;
            }
            /**
             * optional CourseTeeSet.CommonColor color = 2;
             * @return This builder for chaining.
             */
            public Builder clearColor() {
                copyOnWrite();
                instance.clearColor();
                return this;
            }

            /**
             * optional string name = 3;
             * @return Whether the name field is set.
             */
            @Override
            public boolean hasName() {
                return instance.hasName();
            }
            /**
             * optional string name = 3;
             * @return The name.
             */
            @Override
            public String getName() {
                return instance.getName();
            }
            /**
             * optional string name = 3;
             * @return The bytes for name.
             */
            @Override
            public ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }
            /**
             * optional string name = 3;
             * @param value The name to set.
             * @return This builder for chaining.
             */
            public Builder setName(
                    String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }
            /**
             * optional string name = 3;
             * @return This builder for chaining.
             */
            public Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }
            /**
             * optional string name = 3;
             * @param value The bytes for name to set.
             * @return This builder for chaining.
             */
            public Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }

            /**
             * optional Gender gender = 5;
             * @return Whether the gender field is set.
             */
            @Override
            public boolean hasGender() {
                return instance.hasGender();
            }
            /**
             * optional Gender gender = 5;
             * @return The gender.
             */
            @Override
            public Gender getGender() {
                return instance.getGender();
            }
            /**
             * optional Gender gender = 5;
             * @param value The gender to set.
             * @return This builder for chaining.
             */
            public Builder setGender(Gender value) {
                copyOnWrite();
                instance.setGender(value);
                return this;
            }
            /**
             * optional Gender gender = 5;
             * @return This builder for chaining.
             */
            public Builder clearGender() {
                copyOnWrite();
                instance.clearGender();
                return this;
            }

            /**
             * optional TeeRating tee_rating = 4;
             */
            @Override
            public boolean hasTeeRating() {
                return instance.hasTeeRating();
            }
            /**
             * optional TeeRating tee_rating = 4;
             */
            @Override
            public TeeRating getTeeRating() {
                return instance.getTeeRating();
            }
            /**
             * optional TeeRating tee_rating = 4;
             */
            public Builder setTeeRating(TeeRating value) {
                copyOnWrite();
                instance.setTeeRating(value);
                return this;
                }
            /**
             * optional TeeRating tee_rating = 4;
             */
            public Builder setTeeRating(
                    TeeRating.Builder builderForValue) {
                copyOnWrite();
                instance.setTeeRating(builderForValue.build());
                return this;
            }
            /**
             * optional TeeRating tee_rating = 4;
             */
            public Builder mergeTeeRating(TeeRating value) {
                copyOnWrite();
                instance.mergeTeeRating(value);
                    return this;
            }
            /**
             * optional TeeRating tee_rating = 4;
             */
            public Builder clearTeeRating() {
                copyOnWrite();
                instance.clearTeeRating();
                return this;
            }

            /**
             * repeated HoleTeeInfo hole = 6;
             */
            @Override
            public List<HoleTeeInfo> getHoleList() {
                return Collections.unmodifiableList(
                        instance.getHoleList());
            }
            /**
             * repeated HoleTeeInfo hole = 6;
             */
            @Override
            public int getHoleCount() {
                return instance.getHoleCount();
            }/**
             * repeated HoleTeeInfo hole = 6;
             */
            @Override
            public HoleTeeInfo getHole(int index) {
                return instance.getHole(index);
            }
            /**
             * repeated HoleTeeInfo hole = 6;
             */
            public Builder setHole(
                    int index, HoleTeeInfo value) {
                copyOnWrite();
                instance.setHole(index, value);
                return this;
            }
            /**
             * repeated HoleTeeInfo hole = 6;
             */
            public Builder setHole(
                    int index, HoleTeeInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setHole(index, builderForValue.build());
                return this;
            }
            /**
             * repeated HoleTeeInfo hole = 6;
             */
            public Builder addHole(HoleTeeInfo value) {
                copyOnWrite();
                instance.addHole(value);
                return this;
            }
            /**
             * repeated HoleTeeInfo hole = 6;
             */
            public Builder addHole(
                    int index, HoleTeeInfo value) {
                copyOnWrite();
                instance.addHole(index, value);
                return this;
            }
            /**
             * repeated HoleTeeInfo hole = 6;
             */
            public Builder addHole(
                    HoleTeeInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addHole(builderForValue.build());
                return this;
            }
            /**
             * repeated HoleTeeInfo hole = 6;
             */
            public Builder addHole(
                    int index, HoleTeeInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addHole(index, builderForValue.build());
                return this;
            }
            /**
             * repeated HoleTeeInfo hole = 6;
             */
            public Builder addAllHole(
                    Iterable<? extends HoleTeeInfo> values) {
                copyOnWrite();
                instance.addAllHole(values);
                return this;
            }
            /**
             * repeated HoleTeeInfo hole = 6;
             */
            public Builder clearHole() {
                copyOnWrite();
                instance.clearHole();
                return this;
            }
            /**
             * repeated HoleTeeInfo hole = 6;
             */
            public Builder removeHole(int index) {
                copyOnWrite();
                instance.removeHole(index);
                return this;
            }

            /**
             * <code>optional float length = 7;</code>
             * @return Whether the length field is set.
             */
            @Override
            public boolean hasLength() {
                return instance.hasLength();
            }
            /**
             * <code>optional float length = 7;</code>
             * @return The length.
             */
            @Override
            public float getLength() {
                return instance.getLength();
            }
            /**
             * <code>optional float length = 7;</code>
             * @param value The length to set.
             * @return This builder for chaining.
             */
            public Builder setLength(float value) {
                copyOnWrite();
                instance.setLength(value);
                return this;
            }
            /**
             * <code>optional float length = 7;</code>
             * @return This builder for chaining.
             */
            public Builder clearLength() {
                copyOnWrite();
                instance.clearLength();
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
                return new CourseTeeSet();
                }
            case NEW_BUILDER: {
                return new Builder();
                }
            case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                        "bitField0_",
                        "teeId_",
                        "color_",
                        CommonColor.internalGetVerifier(),
                        "name_",
                        "teeRating_",
                        "gender_",
                        Gender.internalGetVerifier(),
                        "hole_",
                        HoleTeeInfo.class,
                        "length_",
                    };
                    java.lang.String info =
                            "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0001\u0000\u0001\u1004\u0000\u0002" +
                            "\u100c\u0001\u0003\u1008\u0002\u0004\u1009\u0004\u0005\u100c\u0003\u0006\u001b\u0007" +
                            "\u1001\u0005";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
                }
            case GET_PARSER: {
                    com.google.protobuf.Parser<CourseTeeSet> parser = PARSER;
                    if (parser == null) {
                        synchronized (CourseTeeSet.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                    new DefaultInstanceBasedParser<CourseTeeSet>(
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


        private static final CourseTeeSet DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new CourseTeeSet();
            GeneratedMessageLite.registerDefaultInstance(
                    CourseTeeSet.class, DEFAULT_INSTANCE);
        }

        public static CourseTeeSet getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<CourseTeeSet> PARSER;

        public static com.google.protobuf.Parser<CourseTeeSet> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        }
