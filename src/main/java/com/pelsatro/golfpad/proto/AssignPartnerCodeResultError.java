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

public final class AssignPartnerCodeResultError extends
        k0_2 implements
        AssignPartnerCodeResultErrorOrBuilder {
    private AssignPartnerCodeResultError() {
    }

    public static AssignPartnerCodeResultError parseFrom(
            m_2 data) {
        return k0_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AssignPartnerCodeResultError parseFrom(
            m_2 data,
            y_2 extensionRegistry) {
        return k0_2.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AssignPartnerCodeResultError parseFrom(byte[] data) {
        return k0_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AssignPartnerCodeResultError parseFrom(
            byte[] data,
            y_2 extensionRegistry) {
        return k0_2.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AssignPartnerCodeResultError parseFrom(InputStream input) {
        return k0_2.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static AssignPartnerCodeResultError parseFrom(
            InputStream input,
            y_2 extensionRegistry) {
        return k0_2.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AssignPartnerCodeResultError parseDelimitedFrom(InputStream input) {
        return k0_2.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AssignPartnerCodeResultError parseDelimitedFrom(
            InputStream input,
            y_2 extensionRegistry) {
        return k0_2.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AssignPartnerCodeResultError parseFrom(
            r_2 input) {
        return k0_2.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AssignPartnerCodeResultError parseFrom(
            r_2 input,
            y_2 extensionRegistry) {
        return k0_2.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AssignPartnerCodeResultError parseFrom(
            ByteBuffer data) {
        return k0_2.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AssignPartnerCodeResultError parseFrom(
            ByteBuffer data,
            y_2 extensionRegistry) {
        return k0_2.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AssignPartnerCodeResultError prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            f0_2 implements
            AssignPartnerCodeResultErrorOrBuilder {
        // Construct using com.pelsatro.golfpad.proto.AssignPartnerCodeResultError.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

    @Override
    public final Object dynamicMethod(
            j0_2 method,
            Object arg0, Object arg1) {
        // Cases are ordinals of the library's method-to-invoke enum
        switch (method.ordinal()) {
            case 3: {
                return new AssignPartnerCodeResultError();
            }
            case 4: {
                return new Builder();
            }
            case 2: {
                Object[] objects = null;
                String info =
                        "\u0001\u0000";
                return k0_2.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                b2_2 parser = PARSER;
                if (parser == null) {
                    synchronized (AssignPartnerCodeResultError.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new g0_2(DEFAULT_INSTANCE);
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
        l_2.a();
        return null;
    }


    private static final AssignPartnerCodeResultError DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new AssignPartnerCodeResultError();
        k0_2.registerDefaultInstance(AssignPartnerCodeResultError.class, DEFAULT_INSTANCE);
    }

    public static AssignPartnerCodeResultError getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile b2_2 PARSER;

    public static b2_2 parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
