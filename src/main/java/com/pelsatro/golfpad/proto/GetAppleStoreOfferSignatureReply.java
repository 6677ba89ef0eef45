package com.pelsatro.golfpad.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import protosupport.Unreachable;

public final class GetAppleStoreOfferSignatureReply extends GeneratedMessageLite<GetAppleStoreOfferSignatureReply, GetAppleStoreOfferSignatureReply.Builder> implements GetAppleStoreOfferSignatureReplyOrBuilder {
    public static final int KEY_ID_FIELD_NUMBER = 1;
    public static final int NONCE_FIELD_NUMBER = 2;
    public static final int SIGNATURE_FIELD_NUMBER = 3;
    public static final int TIMESTAMP_FIELD_NUMBER = 4;
    private int bitField0_;
    private String keyId_ = "";
    private String nonce_ = "";
    private String signature_ = "";
    private long timestamp_;
    private static final GetAppleStoreOfferSignatureReply DEFAULT_INSTANCE = new GetAppleStoreOfferSignatureReply();
    private static volatile Parser<GetAppleStoreOfferSignatureReply> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<GetAppleStoreOfferSignatureReply, Builder> implements GetAppleStoreOfferSignatureReplyOrBuilder {
        public Builder clearKeyId() {
            copyOnWrite();
            ((GetAppleStoreOfferSignatureReply) this.instance).clearKeyId();
            return this;
        }

        public Builder clearNonce() {
            copyOnWrite();
            ((GetAppleStoreOfferSignatureReply) this.instance).clearNonce();
            return this;
        }

        public Builder clearSignature() {
            copyOnWrite();
            ((GetAppleStoreOfferSignatureReply) this.instance).clearSignature();
            return this;
        }

        public Builder clearTimestamp() {
            copyOnWrite();
            ((GetAppleStoreOfferSignatureReply) this.instance).clearTimestamp();
            return this;
        }

        @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
        public String getKeyId() {
            return ((GetAppleStoreOfferSignatureReply) this.instance).getKeyId();
        }

        @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
        public ByteString getKeyIdBytes() {
            return ((GetAppleStoreOfferSignatureReply) this.instance).getKeyIdBytes();
        }

        @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
        public String getNonce() {
            return ((GetAppleStoreOfferSignatureReply) this.instance).getNonce();
        }

        @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
        public ByteString getNonceBytes() {
            return ((GetAppleStoreOfferSignatureReply) this.instance).getNonceBytes();
        }

        @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
        public String getSignature() {
            return ((GetAppleStoreOfferSignatureReply) this.instance).getSignature();
        }

        @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
        public ByteString getSignatureBytes() {
            return ((GetAppleStoreOfferSignatureReply) this.instance).getSignatureBytes();
        }

        @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
        public long getTimestamp() {
            return ((GetAppleStoreOfferSignatureReply) this.instance).getTimestamp();
        }

        @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
        public boolean hasKeyId() {
            return ((GetAppleStoreOfferSignatureReply) this.instance).hasKeyId();
        }

        @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
        public boolean hasNonce() {
            return ((GetAppleStoreOfferSignatureReply) this.instance).hasNonce();
        }

        @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
        public boolean hasSignature() {
            return ((GetAppleStoreOfferSignatureReply) this.instance).hasSignature();
        }

        @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
        public boolean hasTimestamp() {
            return ((GetAppleStoreOfferSignatureReply) this.instance).hasTimestamp();
        }

        public Builder setKeyId(String str) {
            copyOnWrite();
            ((GetAppleStoreOfferSignatureReply) this.instance).setKeyId(str);
            return this;
        }

        public Builder setKeyIdBytes(ByteString byteString) {
            copyOnWrite();
            ((GetAppleStoreOfferSignatureReply) this.instance).setKeyIdBytes(byteString);
            return this;
        }

        public Builder setNonce(String str) {
            copyOnWrite();
            ((GetAppleStoreOfferSignatureReply) this.instance).setNonce(str);
            return this;
        }

        public Builder setNonceBytes(ByteString byteString) {
            copyOnWrite();
            ((GetAppleStoreOfferSignatureReply) this.instance).setNonceBytes(byteString);
            return this;
        }

        public Builder setSignature(String str) {
            copyOnWrite();
            ((GetAppleStoreOfferSignatureReply) this.instance).setSignature(str);
            return this;
        }

        public Builder setSignatureBytes(ByteString byteString) {
            copyOnWrite();
            ((GetAppleStoreOfferSignatureReply) this.instance).setSignatureBytes(byteString);
            return this;
        }

        public Builder setTimestamp(long j) {
            copyOnWrite();
            ((GetAppleStoreOfferSignatureReply) this.instance).setTimestamp(j);
            return this;
        }

        private Builder() {
            super(GetAppleStoreOfferSignatureReply.DEFAULT_INSTANCE);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(GetAppleStoreOfferSignatureReply.class, DEFAULT_INSTANCE);
    }

    private GetAppleStoreOfferSignatureReply() {
    }

    private void clearKeyId() {
        this.bitField0_ &= -2;
        this.keyId_ = getDefaultInstance().getKeyId();
    }

    private void clearNonce() {
        this.bitField0_ &= -3;
        this.nonce_ = getDefaultInstance().getNonce();
    }

    private void clearSignature() {
        this.bitField0_ &= -5;
        this.signature_ = getDefaultInstance().getSignature();
    }

    private void clearTimestamp() {
        this.bitField0_ &= -9;
        this.timestamp_ = 0L;
    }

    public static GetAppleStoreOfferSignatureReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static GetAppleStoreOfferSignatureReply parseDelimitedFrom(InputStream inputStream) throws java.io.IOException {
        return (GetAppleStoreOfferSignatureReply) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetAppleStoreOfferSignatureReply parseFrom(ByteBuffer byteBuffer) throws com.google.protobuf.InvalidProtocolBufferException {
        return (GetAppleStoreOfferSignatureReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<GetAppleStoreOfferSignatureReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setKeyId(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.keyId_ = str;
    }

    private void setKeyIdBytes(ByteString byteString) {
        this.keyId_ = byteString.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void setNonce(String str) {
        str.getClass();
        this.bitField0_ |= 2;
        this.nonce_ = str;
    }

    private void setNonceBytes(ByteString byteString) {
        this.nonce_ = byteString.toStringUtf8();
        this.bitField0_ |= 2;
    }

    private void setSignature(String str) {
        str.getClass();
        this.bitField0_ |= 4;
        this.signature_ = str;
    }

    private void setSignatureBytes(ByteString byteString) {
        this.signature_ = byteString.toStringUtf8();
        this.bitField0_ |= 4;
    }

    private void setTimestamp(long j) {
        this.bitField0_ |= 8;
        this.timestamp_ = j;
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
                            Parser<GetAppleStoreOfferSignatureReply> parser = PARSER;
                            if (parser == null) {
                                synchronized (GetAppleStoreOfferSignatureReply.class) {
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
                return new GetAppleStoreOfferSignatureReply();
            }
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u1002\u0003", new Object[]{"bitField0_", "keyId_", "nonce_", "signature_", "timestamp_"});
        }
        return null;
    }

    @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
    public String getKeyId() {
        return this.keyId_;
    }

    @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
    public ByteString getKeyIdBytes() {
        return ByteString.copyFromUtf8(this.keyId_);
    }

    @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
    public String getNonce() {
        return this.nonce_;
    }

    @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
    public ByteString getNonceBytes() {
        return ByteString.copyFromUtf8(this.nonce_);
    }

    @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
    public String getSignature() {
        return this.signature_;
    }

    @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
    public ByteString getSignatureBytes() {
        return ByteString.copyFromUtf8(this.signature_);
    }

    @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
    public long getTimestamp() {
        return this.timestamp_;
    }

    @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
    public boolean hasKeyId() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
    public boolean hasNonce() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
    public boolean hasSignature() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override // com.pelsatro.golfpad.proto.GetAppleStoreOfferSignatureReplyOrBuilder
    public boolean hasTimestamp() {
        return (this.bitField0_ & 8) != 0;
    }

    public static Builder newBuilder(GetAppleStoreOfferSignatureReply getAppleStoreOfferSignatureReply) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(getAppleStoreOfferSignatureReply);
    }

    public static GetAppleStoreOfferSignatureReply parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws java.io.IOException {
        return (GetAppleStoreOfferSignatureReply) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GetAppleStoreOfferSignatureReply parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws com.google.protobuf.InvalidProtocolBufferException {
        return (GetAppleStoreOfferSignatureReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GetAppleStoreOfferSignatureReply parseFrom(ByteString byteString) throws com.google.protobuf.InvalidProtocolBufferException {
        return (GetAppleStoreOfferSignatureReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GetAppleStoreOfferSignatureReply parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws com.google.protobuf.InvalidProtocolBufferException {
        return (GetAppleStoreOfferSignatureReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GetAppleStoreOfferSignatureReply parseFrom(byte[] bArr) throws com.google.protobuf.InvalidProtocolBufferException {
        return (GetAppleStoreOfferSignatureReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GetAppleStoreOfferSignatureReply parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws com.google.protobuf.InvalidProtocolBufferException {
        return (GetAppleStoreOfferSignatureReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static GetAppleStoreOfferSignatureReply parseFrom(InputStream inputStream) throws java.io.IOException {
        return (GetAppleStoreOfferSignatureReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetAppleStoreOfferSignatureReply parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws java.io.IOException {
        return (GetAppleStoreOfferSignatureReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GetAppleStoreOfferSignatureReply parseFrom(CodedInputStream codedInputStream) throws java.io.IOException {
        return (GetAppleStoreOfferSignatureReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GetAppleStoreOfferSignatureReply parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws java.io.IOException {
        return (GetAppleStoreOfferSignatureReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
