package com.pelsatro.golfpad.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import protosupport.Unreachable;

public final class ValidatePromoCodeResultInvalid extends GeneratedMessageLite<ValidatePromoCodeResultInvalid, ValidatePromoCodeResultInvalid.Builder> implements ValidatePromoCodeResultInvalidOrBuilder {
    private static final ValidatePromoCodeResultInvalid DEFAULT_INSTANCE;
    private static volatile Parser<ValidatePromoCodeResultInvalid> PARSER;

    static {
        ValidatePromoCodeResultInvalid validatePromoCodeResultInvalid = new ValidatePromoCodeResultInvalid();
        DEFAULT_INSTANCE = validatePromoCodeResultInvalid;
        GeneratedMessageLite.registerDefaultInstance(ValidatePromoCodeResultInvalid.class, validatePromoCodeResultInvalid);
    }

    private ValidatePromoCodeResultInvalid() {
    }

    public static ValidatePromoCodeResultInvalid getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ValidatePromoCodeResultInvalid parseDelimitedFrom(InputStream inputStream) throws java.io.IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(ByteBuffer byteBuffer) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<ValidatePromoCodeResultInvalid> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // cases are ordinals of the protobuf method-to-invoke enum
        switch (method.ordinal()) {
            case 3:
                return new ValidatePromoCodeResultInvalid();
            case 4:
                return new Builder();
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\0", null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<ValidatePromoCodeResultInvalid> parser = PARSER;
                if (parser == null) {
                    synchronized (ValidatePromoCodeResultInvalid.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 0:
                return (byte) 1;
            case 1:
                break;
            default:
                Unreachable.fail();
                break;
        }
        return null;
    }

    public static Builder newBuilder(ValidatePromoCodeResultInvalid validatePromoCodeResultInvalid) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(validatePromoCodeResultInvalid);
    }

    public static ValidatePromoCodeResultInvalid parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(ByteString bytes) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(InputStream inputStream) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(CodedInputStream input) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ValidatePromoCodeResultInvalid, Builder> implements ValidatePromoCodeResultInvalidOrBuilder {
        private Builder() {
            super(ValidatePromoCodeResultInvalid.DEFAULT_INSTANCE);
        }
    }
}
