package com.pelsatro.golfpad.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PlaceAddressResponse extends
        GeneratedMessageLite<PlaceAddressResponse, PlaceAddressResponse.Builder> implements
        PlaceAddressResponseOrBuilder {
    private PlaceAddressResponse() {
    }

    private int bitField0_;
    public static final int GEOCODER_ANSWER_FIELD_NUMBER = 1;
    private GeoCoderAnswer geocoderAnswer_;

    @Override
    public boolean hasGeocoderAnswer() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public GeoCoderAnswer getGeocoderAnswer() {
        return geocoderAnswer_ == null ? GeoCoderAnswer.getDefaultInstance() : geocoderAnswer_;
    }

    private void setGeocoderAnswer(GeoCoderAnswer value) {
        value.getClass();
        geocoderAnswer_ = value;
        bitField0_ |= 0x00000001;
    }

    private void mergeGeocoderAnswer(GeoCoderAnswer value) {
        value.getClass();
        if (geocoderAnswer_ != null && geocoderAnswer_ != GeoCoderAnswer.getDefaultInstance()) {
            geocoderAnswer_ = GeoCoderAnswer.newBuilder(geocoderAnswer_).mergeFrom(value)
                    .buildPartial();
        } else {
            geocoderAnswer_ = value;
        }
        bitField0_ |= 0x00000001;
    }

    private void clearGeocoderAnswer() {
        geocoderAnswer_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static PlaceAddressResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaceAddressResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaceAddressResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaceAddressResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaceAddressResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlaceAddressResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlaceAddressResponse parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaceAddressResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlaceAddressResponse parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaceAddressResponse parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlaceAddressResponse parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlaceAddressResponse parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PlaceAddressResponse prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PlaceAddressResponse, Builder> implements
            PlaceAddressResponseOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public boolean hasGeocoderAnswer() {
            return instance.hasGeocoderAnswer();
        }

        @Override
        public GeoCoderAnswer getGeocoderAnswer() {
            return instance.getGeocoderAnswer();
        }

        public Builder setGeocoderAnswer(GeoCoderAnswer value) {
            copyOnWrite();
            instance.setGeocoderAnswer(value);
            return this;
        }

        public Builder setGeocoderAnswer(GeoCoderAnswer.Builder builderForValue) {
            copyOnWrite();
            instance.setGeocoderAnswer(builderForValue.build());
            return this;
        }

        public Builder mergeGeocoderAnswer(GeoCoderAnswer value) {
            copyOnWrite();
            instance.mergeGeocoderAnswer(value);
            return this;
        }

        public Builder clearGeocoderAnswer() {
            copyOnWrite();
            instance.clearGeocoderAnswer();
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
                return new PlaceAddressResponse();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "geocoderAnswer_",
                };
                String info =
                        "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1009\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<PlaceAddressResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (PlaceAddressResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PlaceAddressResponse>(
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
        PlaceAddressResponse dstMessage = new PlaceAddressResponse();
        DEFAULT_INSTANCE = dstMessage;
        GeneratedMessageLite.registerDefaultInstance(
                PlaceAddressResponse.class, dstMessage);
    }

    public static PlaceAddressResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final PlaceAddressResponse DEFAULT_INSTANCE;

    private static volatile Parser<PlaceAddressResponse> PARSER;

    public static Parser<PlaceAddressResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
