package com.pelsatro.golfpad.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import protosupport.Unreachable;

public final class AssignPartnerCodeResultAssigned extends
        GeneratedMessageLite implements
        AssignPartnerCodeResultAssignedOrBuilder {
    private AssignPartnerCodeResultAssigned() {
    }

    private int bitField0_;
    public static final int CODE_FIELD_NUMBER = 1;
    private String code_ = "";

    /**
     * <code>optional string code = 1;</code>
     *
     * @return Whether the code field is set.
     */
    @Override
    public boolean hasCode() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <code>optional string code = 1;</code>
     *
     * @return The code.
     */
    @Override
    public String getCode() {
        return code_;
    }

    /**
     * <code>optional string code = 1;</code>
     *
     * @return The bytes for code.
     */
    @Override
    public ByteString getCodeBytes() {
        return ByteString.copyFromUtf8(code_);
    }

    /**
     * <code>optional string code = 1;</code>
     *
     * @param value The code to set.
     */
    private void setCode(
            String value) {
        value.getClass();
        bitField0_ |= 0x00000001;
        code_ = value;
    }

    /**
     * <code>optional string code = 1;</code>
     */
    private void clearCode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        code_ = getDefaultInstance().getCode();
    }

    /**
     * <code>optional string code = 1;</code>
     *
     * @param value The bytes for code to set.
     */
    private void setCodeBytes(
            ByteString value) {
        code_ = value.toStringUtf8();
        bitField0_ |= 0x00000001;
    }

    public static AssignPartnerCodeResultAssigned parseFrom(
            ByteString data) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AssignPartnerCodeResultAssigned parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AssignPartnerCodeResultAssigned parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AssignPartnerCodeResultAssigned parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AssignPartnerCodeResultAssigned parseFrom(InputStream input) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static AssignPartnerCodeResultAssigned parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AssignPartnerCodeResultAssigned parseDelimitedFrom(InputStream input) throws java.io.IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AssignPartnerCodeResultAssigned parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AssignPartnerCodeResultAssigned parseFrom(
            CodedInputStream input) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AssignPartnerCodeResultAssigned parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AssignPartnerCodeResultAssigned parseFrom(
            ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AssignPartnerCodeResultAssigned parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AssignPartnerCodeResultAssigned prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder implements
            AssignPartnerCodeResultAssignedOrBuilder {
        // Construct using com.pelsatro.golfpad.proto.AssignPartnerCodeResultAssigned.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional string code = 1;</code>
         *
         * @return Whether the code field is set.
         */
        @Override
        public boolean hasCode() {
            return ((AssignPartnerCodeResultAssigned) instance).hasCode();
        }

        /**
         * <code>optional string code = 1;</code>
         *
         * @return The code.
         */
        @Override
        public String getCode() {
            return ((AssignPartnerCodeResultAssigned) instance).getCode();
        }

        /**
         * <code>optional string code = 1;</code>
         *
         * @return The bytes for code.
         */
        @Override
        public ByteString getCodeBytes() {
            return ((AssignPartnerCodeResultAssigned) instance).getCodeBytes();
        }

        /**
         * <code>optional string code = 1;</code>
         *
         * @param value The code to set.
         * @return This builder for chaining.
         */
        public Builder setCode(
                String value) {
            copyOnWrite();
            ((AssignPartnerCodeResultAssigned) instance).setCode(value);
            return this;
        }

        /**
         * <code>optional string code = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCode() {
            copyOnWrite();
            ((AssignPartnerCodeResultAssigned) instance).clearCode();
            return this;
        }

        /**
         * <code>optional string code = 1;</code>
         *
         * @param value The bytes for code to set.
         * @return This builder for chaining.
         */
        public Builder setCodeBytes(
                ByteString value) {
            copyOnWrite();
            ((AssignPartnerCodeResultAssigned) instance).setCodeBytes(value);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        // Cases are ordinals of the library's method-to-invoke enum
        switch (method.ordinal()) {
            case 3: {
                return new AssignPartnerCodeResultAssigned();
            }
            case 4: {
                return new Builder();
            }
            case 2: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "code_",
                };
                String info =
                        "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1008\u0000";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                Parser<AssignPartnerCodeResultAssigned> parser = PARSER;
                if (parser == null) {
                    synchronized (AssignPartnerCodeResultAssigned.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
        }
        Unreachable.fail();
        return null;
    }


    private static final AssignPartnerCodeResultAssigned DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new AssignPartnerCodeResultAssigned();
        GeneratedMessageLite.registerDefaultInstance(AssignPartnerCodeResultAssigned.class, DEFAULT_INSTANCE);
    }

    public static AssignPartnerCodeResultAssigned getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AssignPartnerCodeResultAssigned> PARSER;

    public static Parser<AssignPartnerCodeResultAssigned> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
