package com.pelsatro.golfpad.proto;

import com.google.protobuf.b2_2;
import com.google.protobuf.f0_2;
import com.google.protobuf.g0_2;
import com.google.protobuf.j0_2;
import com.google.protobuf.k0_2;
import com.google.protobuf.m_2;
import com.google.protobuf.r_2;
import com.google.protobuf.y_2;

import java.io.InputStream;
import java.nio.ByteBuffer;

import zf0.l_2;

public final class ValidatePromoCodeResultInvalid extends k0_2 implements ValidatePromoCodeResultInvalidOrBuilder {
    private static final ValidatePromoCodeResultInvalid DEFAULT_INSTANCE;
    private static volatile b2_2 PARSER;

    static {
        ValidatePromoCodeResultInvalid validatePromoCodeResultInvalid = new ValidatePromoCodeResultInvalid();
        DEFAULT_INSTANCE = validatePromoCodeResultInvalid;
        k0_2.registerDefaultInstance(ValidatePromoCodeResultInvalid.class, validatePromoCodeResultInvalid);
    }

    private ValidatePromoCodeResultInvalid() {
    }

    public static ValidatePromoCodeResultInvalid getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ValidatePromoCodeResultInvalid parseDelimitedFrom(InputStream inputStream) {
        return k0_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(ByteBuffer byteBuffer) {
        return k0_2.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static b2_2 parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(j0_2 method, Object arg0, Object arg1) {
        // cases are ordinals of the protobuf method-to-invoke enum
        switch (method.ordinal()) {
            case 3:
                return new ValidatePromoCodeResultInvalid();
            case 4:
                return new Builder();
            case 2:
                return k0_2.newMessageInfo(DEFAULT_INSTANCE, "\u0001\0", null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                b2_2 parser = PARSER;
                if (parser == null) {
                    synchronized (ValidatePromoCodeResultInvalid.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new g0_2(DEFAULT_INSTANCE);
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
                l_2.a();
                break;
        }
        return null;
    }

    public static Builder newBuilder(ValidatePromoCodeResultInvalid validatePromoCodeResultInvalid) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(validatePromoCodeResultInvalid);
    }

    public static ValidatePromoCodeResultInvalid parseDelimitedFrom(InputStream inputStream, y_2 extensionRegistry) {
        return k0_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(ByteBuffer byteBuffer, y_2 extensionRegistry) {
        return k0_2.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(m_2 bytes) {
        return k0_2.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(byte[] data) {
        return k0_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(m_2 bytes, y_2 extensionRegistry) {
        return k0_2.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(byte[] data, y_2 extensionRegistry) {
        return k0_2.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(InputStream inputStream) {
        return k0_2.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(InputStream inputStream, y_2 extensionRegistry) {
        return k0_2.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(r_2 input) {
        return k0_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ValidatePromoCodeResultInvalid parseFrom(r_2 input, y_2 extensionRegistry) {
        return k0_2.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends f0_2 implements ValidatePromoCodeResultInvalidOrBuilder {
        private Builder() {
            super(ValidatePromoCodeResultInvalid.DEFAULT_INSTANCE);
        }
    }
}
