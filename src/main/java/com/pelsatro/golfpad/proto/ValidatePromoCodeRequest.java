package com.pelsatro.golfpad.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import protosupport.Unreachable;

public final class ValidatePromoCodeRequest extends GeneratedMessageLite<ValidatePromoCodeRequest, ValidatePromoCodeRequest.Builder> implements ValidatePromoCodeRequestOrBuilder {
    public static final int AVAILABLE_OFFERS_FIELD_NUMBER = 4;
    public static final int CLIENT_TIME_MS_FIELD_NUMBER = 3;
    public static final int CODE_FIELD_NUMBER = 1;
    public static final int INSTALL_ID_FIELD_NUMBER = 2;
    private static final ValidatePromoCodeRequest DEFAULT_INSTANCE;
    private static volatile Parser<ValidatePromoCodeRequest> PARSER;
    private Internal.ProtobufList availableOffers_ = GeneratedMessageLite.emptyProtobufList();
    private int bitField0_;
    private long clientTimeMs_;
    private String code_ = "";
    private String installId_ = "";

    static {
        ValidatePromoCodeRequest validatePromoCodeRequest = new ValidatePromoCodeRequest();
        DEFAULT_INSTANCE = validatePromoCodeRequest;
        GeneratedMessageLite.registerDefaultInstance(ValidatePromoCodeRequest.class, validatePromoCodeRequest);
    }

    private ValidatePromoCodeRequest() {
    }

    private void addAllAvailableOffers(Iterable<? extends AppStoreOffer> iterable) {
        ensureAvailableOffersIsMutable();
        AbstractMessageLite.addAll(iterable, this.availableOffers_);
    }

    private void addAvailableOffers(AppStoreOffer appStoreOffer) {
        appStoreOffer.getClass();
        ensureAvailableOffersIsMutable();
        this.availableOffers_.add(appStoreOffer);
    }

    private void clearAvailableOffers() {
        this.availableOffers_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearClientTimeMs() {
        this.bitField0_ &= -5;
        this.clientTimeMs_ = 0;
    }

    private void clearCode() {
        this.bitField0_ &= -2;
        this.code_ = getDefaultInstance().getCode();
    }

    private void clearInstallId() {
        this.bitField0_ &= -3;
        this.installId_ = getDefaultInstance().getInstallId();
    }

    private void ensureAvailableOffersIsMutable() {
        Internal.ProtobufList list = this.availableOffers_;
        if (!list.isModifiable()) {
            this.availableOffers_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    public static ValidatePromoCodeRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ValidatePromoCodeRequest parseDelimitedFrom(InputStream inputStream) throws java.io.IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ValidatePromoCodeRequest parseFrom(ByteBuffer byteBuffer) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<ValidatePromoCodeRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeAvailableOffers(int i) {
        ensureAvailableOffersIsMutable();
        this.availableOffers_.remove(i);
    }

    private void setAvailableOffers(int i, AppStoreOffer appStoreOffer) {
        appStoreOffer.getClass();
        ensureAvailableOffersIsMutable();
        this.availableOffers_.set(i, appStoreOffer);
    }

    private void setClientTimeMs(long value) {
        this.bitField0_ |= 4;
        this.clientTimeMs_ = value;
    }

    private void setCode(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.code_ = value;
    }

    private void setCodeBytes(ByteString bytes) {
        this.code_ = bytes.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void setInstallId(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.installId_ = value;
    }

    private void setInstallIdBytes(ByteString bytes) {
        this.installId_ = bytes.toStringUtf8();
        this.bitField0_ |= 2;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // cases are ordinals of the protobuf method-to-invoke enum
        switch (method.ordinal()) {
            case 3:
                return new ValidatePromoCodeRequest();
            case 4:
                return new Builder();
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\0\u0001\u0001\u0004\u0004\0\u0001\0\u0001\u1008\0\u0002\u1008\u0001\u0003\u1002\u0002\u0004\u001b", new Object[]{"bitField0_", "code_", "installId_", "clientTimeMs_", "availableOffers_", AppStoreOffer.class});
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<ValidatePromoCodeRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (ValidatePromoCodeRequest.class) {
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

    public AppStoreOffer getAvailableOffers(int i) {
        return (AppStoreOffer) this.availableOffers_.get(i);
    }

    public int getAvailableOffersCount() {
        return this.availableOffers_.size();
    }

    public List<AppStoreOffer> getAvailableOffersList() {
        return this.availableOffers_;
    }

    public AppStoreOfferOrBuilder getAvailableOffersOrBuilder(int i) {
        return (AppStoreOfferOrBuilder) this.availableOffers_.get(i);
    }

    public List<? extends AppStoreOfferOrBuilder> getAvailableOffersOrBuilderList() {
        return this.availableOffers_;
    }

    public long getClientTimeMs() {
        return this.clientTimeMs_;
    }

    public String getCode() {
        return this.code_;
    }

    public ByteString getCodeBytes() {
        return ByteString.copyFromUtf8(this.code_);
    }

    public String getInstallId() {
        return this.installId_;
    }

    public ByteString getInstallIdBytes() {
        return ByteString.copyFromUtf8(this.installId_);
    }

    public boolean hasClientTimeMs() {
        return (this.bitField0_ & 4) != 0;
    }

    public boolean hasCode() {
        return (this.bitField0_ & 1) != 0;
    }

    public boolean hasInstallId() {
        return (this.bitField0_ & 2) != 0;
    }

    public static Builder newBuilder(ValidatePromoCodeRequest validatePromoCodeRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(validatePromoCodeRequest);
    }

    public static ValidatePromoCodeRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ValidatePromoCodeRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static ValidatePromoCodeRequest parseFrom(ByteString bytes) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    private void addAvailableOffers(int i, AppStoreOffer appStoreOffer) {
        appStoreOffer.getClass();
        ensureAvailableOffersIsMutable();
        this.availableOffers_.add(i, appStoreOffer);
    }

    public static ValidatePromoCodeRequest parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ValidatePromoCodeRequest parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static ValidatePromoCodeRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ValidatePromoCodeRequest parseFrom(InputStream inputStream) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ValidatePromoCodeRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static ValidatePromoCodeRequest parseFrom(CodedInputStream input) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ValidatePromoCodeRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ValidatePromoCodeRequest, Builder> implements ValidatePromoCodeRequestOrBuilder {
        public Builder addAllAvailableOffers(Iterable<? extends AppStoreOffer> iterable) {
            copyOnWrite();
            ((ValidatePromoCodeRequest) this.instance).addAllAvailableOffers(iterable);
            return this;
        }

        public Builder addAvailableOffers(AppStoreOffer.Builder builder) {
            copyOnWrite();
            ((ValidatePromoCodeRequest) this.instance).addAvailableOffers((AppStoreOffer) builder.build());
            return this;
        }

        public Builder clearAvailableOffers() {
            copyOnWrite();
            ((ValidatePromoCodeRequest) this.instance).clearAvailableOffers();
            return this;
        }

        public Builder clearClientTimeMs() {
            copyOnWrite();
            ((ValidatePromoCodeRequest) this.instance).clearClientTimeMs();
            return this;
        }

        public Builder clearCode() {
            copyOnWrite();
            ((ValidatePromoCodeRequest) this.instance).clearCode();
            return this;
        }

        public Builder clearInstallId() {
            copyOnWrite();
            ((ValidatePromoCodeRequest) this.instance).clearInstallId();
            return this;
        }

        public AppStoreOffer getAvailableOffers(int i) {
            return ((ValidatePromoCodeRequest) this.instance).getAvailableOffers(i);
        }

        public int getAvailableOffersCount() {
            return ((ValidatePromoCodeRequest) this.instance).getAvailableOffersCount();
        }

        public List<AppStoreOffer> getAvailableOffersList() {
            return Collections.unmodifiableList(((ValidatePromoCodeRequest) this.instance).getAvailableOffersList());
        }

        public long getClientTimeMs() {
            return ((ValidatePromoCodeRequest) this.instance).getClientTimeMs();
        }

        public String getCode() {
            return ((ValidatePromoCodeRequest) this.instance).getCode();
        }

        public ByteString getCodeBytes() {
            return ((ValidatePromoCodeRequest) this.instance).getCodeBytes();
        }

        public String getInstallId() {
            return ((ValidatePromoCodeRequest) this.instance).getInstallId();
        }

        public ByteString getInstallIdBytes() {
            return ((ValidatePromoCodeRequest) this.instance).getInstallIdBytes();
        }

        public boolean hasClientTimeMs() {
            return ((ValidatePromoCodeRequest) this.instance).hasClientTimeMs();
        }

        public boolean hasCode() {
            return ((ValidatePromoCodeRequest) this.instance).hasCode();
        }

        public boolean hasInstallId() {
            return ((ValidatePromoCodeRequest) this.instance).hasInstallId();
        }

        public Builder removeAvailableOffers(int i) {
            copyOnWrite();
            ((ValidatePromoCodeRequest) this.instance).removeAvailableOffers(i);
            return this;
        }

        public Builder setAvailableOffers(int i, AppStoreOffer.Builder builder) {
            copyOnWrite();
            ((ValidatePromoCodeRequest) this.instance).setAvailableOffers(i, (AppStoreOffer) builder.build());
            return this;
        }

        public Builder setClientTimeMs(long value) {
            copyOnWrite();
            ((ValidatePromoCodeRequest) this.instance).setClientTimeMs(value);
            return this;
        }

        public Builder setCode(String value) {
            copyOnWrite();
            ((ValidatePromoCodeRequest) this.instance).setCode(value);
            return this;
        }

        public Builder setCodeBytes(ByteString bytes) {
            copyOnWrite();
            ((ValidatePromoCodeRequest) this.instance).setCodeBytes(bytes);
            return this;
        }

        public Builder setInstallId(String value) {
            copyOnWrite();
            ((ValidatePromoCodeRequest) this.instance).setInstallId(value);
            return this;
        }

        public Builder setInstallIdBytes(ByteString bytes) {
            copyOnWrite();
            ((ValidatePromoCodeRequest) this.instance).setInstallIdBytes(bytes);
            return this;
        }

        private Builder() {
            super(ValidatePromoCodeRequest.DEFAULT_INSTANCE);
        }

        public Builder addAvailableOffers(int i, AppStoreOffer appStoreOffer) {
            copyOnWrite();
            ((ValidatePromoCodeRequest) this.instance).addAvailableOffers(i, appStoreOffer);
            return this;
        }

        public Builder setAvailableOffers(int i, AppStoreOffer appStoreOffer) {
            copyOnWrite();
            ((ValidatePromoCodeRequest) this.instance).setAvailableOffers(i, appStoreOffer);
            return this;
        }

        public Builder addAvailableOffers(AppStoreOffer appStoreOffer) {
            copyOnWrite();
            ((ValidatePromoCodeRequest) this.instance).addAvailableOffers(appStoreOffer);
            return this;
        }

        public Builder addAvailableOffers(int i, AppStoreOffer.Builder builder) {
            copyOnWrite();
            ((ValidatePromoCodeRequest) this.instance).addAvailableOffers(i, (AppStoreOffer) builder.build());
            return this;
        }
    }
}
