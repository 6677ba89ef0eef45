package com.pelsatro.golfpad.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import protosupport.Unreachable;

public final class GetAppleStoreOfferSignatureRequest extends GeneratedMessageLite<GetAppleStoreOfferSignatureRequest, GetAppleStoreOfferSignatureRequest.Builder> implements GetAppleStoreOfferSignatureRequestOrBuilder {
    public static final int INSTALL_ID_FIELD_NUMBER = 2;
    public static final int OFFER_FIELD_NUMBER = 1;
    private int bitField0_;
    private AppStoreOffer offer_;
    private String installId_ = "";
    private static final GetAppleStoreOfferSignatureRequest DEFAULT_INSTANCE = new GetAppleStoreOfferSignatureRequest();
    private static volatile Parser<GetAppleStoreOfferSignatureRequest> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<GetAppleStoreOfferSignatureRequest, Builder> implements GetAppleStoreOfferSignatureRequestOrBuilder {
        public Builder clearInstallId() {
            copyOnWrite();
            ((GetAppleStoreOfferSignatureRequest) this.instance).clearInstallId();
            return this;
        }

        public Builder clearOffer() {
            copyOnWrite();
            ((GetAppleStoreOfferSignatureRequest) this.instance).clearOffer();
            return this;
        }

        @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureRequestOrBuilder
        public String getInstallId() {
            return ((GetAppleStoreOfferSignatureRequest) this.instance).getInstallId();
        }

        @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureRequestOrBuilder
        public ByteString getInstallIdBytes() {
            return ((GetAppleStoreOfferSignatureRequest) this.instance).getInstallIdBytes();
        }

        @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureRequestOrBuilder
        public AppStoreOffer getOffer() {
            return ((GetAppleStoreOfferSignatureRequest) this.instance).getOffer();
        }

        @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureRequestOrBuilder
        public boolean hasInstallId() {
            return ((GetAppleStoreOfferSignatureRequest) this.instance).hasInstallId();
        }

        @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureRequestOrBuilder
        public boolean hasOffer() {
            return ((GetAppleStoreOfferSignatureRequest) this.instance).hasOffer();
        }

        public Builder mergeOffer(AppStoreOffer appStoreOffer) {
            copyOnWrite();
            ((GetAppleStoreOfferSignatureRequest) this.instance).mergeOffer(appStoreOffer);
            return this;
        }

        public Builder setInstallId(String str) {
            copyOnWrite();
            ((GetAppleStoreOfferSignatureRequest) this.instance).setInstallId(str);
            return this;
        }

        public Builder setInstallIdBytes(ByteString byteString) {
            copyOnWrite();
            ((GetAppleStoreOfferSignatureRequest) this.instance).setInstallIdBytes(byteString);
            return this;
        }

        public Builder setOffer(AppStoreOffer.Builder builder) {
            copyOnWrite();
            ((GetAppleStoreOfferSignatureRequest) this.instance).setOffer((AppStoreOffer) builder.build());
            return this;
        }

        private Builder() {
            super(GetAppleStoreOfferSignatureRequest.DEFAULT_INSTANCE);
        }

        public Builder setOffer(AppStoreOffer appStoreOffer) {
            copyOnWrite();
            ((GetAppleStoreOfferSignatureRequest) this.instance).setOffer(appStoreOffer);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(GetAppleStoreOfferSignatureRequest.class, DEFAULT_INSTANCE);
    }

    private GetAppleStoreOfferSignatureRequest() {
    }

    private void clearInstallId() {
        this.bitField0_ &= -3;
        this.installId_ = getDefaultInstance().getInstallId();
    }

    private void clearOffer() {
        this.offer_ = null;
        this.bitField0_ &= -2;
    }

    public static GetAppleStoreOfferSignatureRequest getDefaultInstance() {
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

    public static GetAppleStoreOfferSignatureRequest parseDelimitedFrom(InputStream inputStream) throws java.io.IOException {
        return (GetAppleStoreOfferSignatureRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetAppleStoreOfferSignatureRequest parseFrom(ByteBuffer byteBuffer) throws com.google.protobuf.InvalidProtocolBufferException {
        return (GetAppleStoreOfferSignatureRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<GetAppleStoreOfferSignatureRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setInstallId(String str) {
        str.getClass();
        this.bitField0_ |= 2;
        this.installId_ = str;
    }

    private void setInstallIdBytes(ByteString byteString) {
        this.installId_ = byteString.toStringUtf8();
        this.bitField0_ |= 2;
    }

    private void setOffer(AppStoreOffer appStoreOffer) {
        appStoreOffer.getClass();
        this.offer_ = appStoreOffer;
        this.bitField0_ |= 1;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        int ordinal = methodToInvoke.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal != 6) {
                                Unreachable.fail();
                                return null;
                            }
                            Parser<GetAppleStoreOfferSignatureRequest> parser = PARSER;
                            if (parser == null) {
                                synchronized (GetAppleStoreOfferSignatureRequest.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new Builder();
                }
                return new GetAppleStoreOfferSignatureRequest();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u1008\u0001", new Object[]{"bitField0_", "offer_", "installId_"});
        }
        return null;
    }

    @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureRequestOrBuilder
    public String getInstallId() {
        return this.installId_;
    }

    @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureRequestOrBuilder
    public ByteString getInstallIdBytes() {
        return ByteString.copyFromUtf8(this.installId_);
    }

    @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureRequestOrBuilder
    public AppStoreOffer getOffer() {
        AppStoreOffer appStoreOffer = this.offer_;
        return appStoreOffer == null ? AppStoreOffer.getDefaultInstance() : appStoreOffer;
    }

    @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureRequestOrBuilder
    public boolean hasInstallId() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureRequestOrBuilder
    public boolean hasOffer() {
        return (this.bitField0_ & 1) != 0;
    }

    public static Builder newBuilder(GetAppleStoreOfferSignatureRequest getAppleStoreOfferSignatureRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(getAppleStoreOfferSignatureRequest);
    }

    public static GetAppleStoreOfferSignatureRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws java.io.IOException {
        return (GetAppleStoreOfferSignatureRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GetAppleStoreOfferSignatureRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws com.google.protobuf.InvalidProtocolBufferException {
        return (GetAppleStoreOfferSignatureRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GetAppleStoreOfferSignatureRequest parseFrom(ByteString byteString) throws com.google.protobuf.InvalidProtocolBufferException {
        return (GetAppleStoreOfferSignatureRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GetAppleStoreOfferSignatureRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws com.google.protobuf.InvalidProtocolBufferException {
        return (GetAppleStoreOfferSignatureRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GetAppleStoreOfferSignatureRequest parseFrom(byte[] bArr) throws com.google.protobuf.InvalidProtocolBufferException {
        return (GetAppleStoreOfferSignatureRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GetAppleStoreOfferSignatureRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws com.google.protobuf.InvalidProtocolBufferException {
        return (GetAppleStoreOfferSignatureRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static GetAppleStoreOfferSignatureRequest parseFrom(InputStream inputStream) throws java.io.IOException {
        return (GetAppleStoreOfferSignatureRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetAppleStoreOfferSignatureRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws java.io.IOException {
        return (GetAppleStoreOfferSignatureRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GetAppleStoreOfferSignatureRequest parseFrom(CodedInputStream codedInputStream) throws java.io.IOException {
        return (GetAppleStoreOfferSignatureRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GetAppleStoreOfferSignatureRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws java.io.IOException {
        return (GetAppleStoreOfferSignatureRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
