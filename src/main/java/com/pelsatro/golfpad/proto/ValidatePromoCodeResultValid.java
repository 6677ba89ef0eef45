package com.pelsatro.golfpad.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

import failures.Unreachable;

public final class ValidatePromoCodeResultValid extends GeneratedMessageLite implements ValidatePromoCodeResultValidOrBuilder {
    private static final ValidatePromoCodeResultValid DEFAULT_INSTANCE;
    public static final int OFFER_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private int bitField0_;
    private AppStoreOffer offer_;

    public static final class Builder extends GeneratedMessageLite.Builder implements ValidatePromoCodeResultValidOrBuilder {
        private Builder() {
            super(ValidatePromoCodeResultValid.DEFAULT_INSTANCE);
        }

        public Builder clearOffer() {
            copyOnWrite();
            ((ValidatePromoCodeResultValid) this.instance).clearOffer();
            return this;
        }

        @Override
        public AppStoreOffer getOffer() {
            return ((ValidatePromoCodeResultValid) this.instance).getOffer();
        }

        @Override
        public boolean hasOffer() {
            return ((ValidatePromoCodeResultValid) this.instance).hasOffer();
        }

        public Builder mergeOffer(AppStoreOffer appStoreOffer) {
            copyOnWrite();
            ((ValidatePromoCodeResultValid) this.instance).mergeOffer(appStoreOffer);
            return this;
        }

        public Builder setOffer(AppStoreOffer.Builder builder) {
            copyOnWrite();
            ((ValidatePromoCodeResultValid) this.instance).setOffer((AppStoreOffer) builder.build());
            return this;
        }

        public Builder setOffer(AppStoreOffer appStoreOffer) {
            copyOnWrite();
            ((ValidatePromoCodeResultValid) this.instance).setOffer(appStoreOffer);
            return this;
        }
    }

    static {
        ValidatePromoCodeResultValid validatePromoCodeResultValid = new ValidatePromoCodeResultValid();
        DEFAULT_INSTANCE = validatePromoCodeResultValid;
        GeneratedMessageLite.registerDefaultInstance(ValidatePromoCodeResultValid.class, validatePromoCodeResultValid);
    }

    private ValidatePromoCodeResultValid() {
    }

    private void clearOffer() {
        this.offer_ = null;
        this.bitField0_ &= -2;
    }

    public static ValidatePromoCodeResultValid getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeOffer(AppStoreOffer appStoreOffer) {
        appStoreOffer.getClass();
        AppStoreOffer appStoreOffer2 = this.offer_;
        if (appStoreOffer2 != null && appStoreOffer2 != AppStoreOffer.getDefaultInstance()) {
            this.offer_ = (AppStoreOffer) ((AppStoreOffer.Builder) AppStoreOffer.newBuilder(this.offer_).mergeFrom(appStoreOffer)).buildPartial();
        } else {
            this.offer_ = appStoreOffer;
        }
        this.bitField0_ |= 1;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ValidatePromoCodeResultValid parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ValidatePromoCodeResultValid parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setOffer(AppStoreOffer appStoreOffer) {
        appStoreOffer.getClass();
        this.offer_ = appStoreOffer;
        this.bitField0_ |= 1;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001ဉ\u0000", new Object[]{"bitField0_", "offer_"});
            case 3:
                return new ValidatePromoCodeResultValid();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    Parser created;
                    synchronized (ValidatePromoCodeResultValid.class) {
                        created = PARSER;
                        if (created == null) {
                            created = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = created;
                        }
                    }
                    return created;
                }
                return parser;
            default:
                Unreachable.fail();
                return null;
        }
    }

    @Override
    public AppStoreOffer getOffer() {
        AppStoreOffer appStoreOffer = this.offer_;
        return appStoreOffer == null ? AppStoreOffer.getDefaultInstance() : appStoreOffer;
    }

    @Override
    public boolean hasOffer() {
        return (this.bitField0_ & 1) != 0;
    }

    public static Builder newBuilder(ValidatePromoCodeResultValid validatePromoCodeResultValid) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(validatePromoCodeResultValid);
    }

    public static ValidatePromoCodeResultValid parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ValidatePromoCodeResultValid parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static ValidatePromoCodeResultValid parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static ValidatePromoCodeResultValid parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ValidatePromoCodeResultValid parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ValidatePromoCodeResultValid parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ValidatePromoCodeResultValid parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ValidatePromoCodeResultValid parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ValidatePromoCodeResultValid parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ValidatePromoCodeResultValid parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
