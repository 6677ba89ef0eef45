package com.pelsatro.golfpad.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import protosupport.Unreachable;

public final class AssignPartnerCodeRequest extends GeneratedMessageLite<AssignPartnerCodeRequest, AssignPartnerCodeRequest.Builder> implements AssignPartnerCodeRequestOrBuilder {
    private static final AssignPartnerCodeRequest DEFAULT_INSTANCE;
    public static final int INSTALL_ID_FIELD_NUMBER = 1;
    public static final int PARTNER_FIELD_NUMBER = 2;
    private static volatile Parser<AssignPartnerCodeRequest> PARSER;
    private int bitField0_;
    private String installId_ = "";
    private String partner_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<AssignPartnerCodeRequest, Builder> implements AssignPartnerCodeRequestOrBuilder {
        private Builder() {
            super(AssignPartnerCodeRequest.DEFAULT_INSTANCE);
        }

        public Builder clearInstallId() {
            copyOnWrite();
            ((AssignPartnerCodeRequest) this.instance).clearInstallId();
            return this;
        }

        public Builder clearPartner() {
            copyOnWrite();
            ((AssignPartnerCodeRequest) this.instance).clearPartner();
            return this;
        }

        @Override
        public String getInstallId() {
            return ((AssignPartnerCodeRequest) this.instance).getInstallId();
        }

        @Override
        public ByteString getInstallIdBytes() {
            return ((AssignPartnerCodeRequest) this.instance).getInstallIdBytes();
        }

        @Override
        public String getPartner() {
            return ((AssignPartnerCodeRequest) this.instance).getPartner();
        }

        @Override
        public ByteString getPartnerBytes() {
            return ((AssignPartnerCodeRequest) this.instance).getPartnerBytes();
        }

        @Override
        public boolean hasInstallId() {
            return ((AssignPartnerCodeRequest) this.instance).hasInstallId();
        }

        @Override
        public boolean hasPartner() {
            return ((AssignPartnerCodeRequest) this.instance).hasPartner();
        }

        public Builder setInstallId(String str) {
            copyOnWrite();
            ((AssignPartnerCodeRequest) this.instance).setInstallId(str);
            return this;
        }

        public Builder setInstallIdBytes(ByteString bytes) {
            copyOnWrite();
            ((AssignPartnerCodeRequest) this.instance).setInstallIdBytes(bytes);
            return this;
        }

        public Builder setPartner(String str) {
            copyOnWrite();
            ((AssignPartnerCodeRequest) this.instance).setPartner(str);
            return this;
        }

        public Builder setPartnerBytes(ByteString bytes) {
            copyOnWrite();
            ((AssignPartnerCodeRequest) this.instance).setPartnerBytes(bytes);
            return this;
        }
    }

    static {
        AssignPartnerCodeRequest assignPartnerCodeRequest = new AssignPartnerCodeRequest();
        DEFAULT_INSTANCE = assignPartnerCodeRequest;
        GeneratedMessageLite.registerDefaultInstance(AssignPartnerCodeRequest.class, assignPartnerCodeRequest);
    }

    private AssignPartnerCodeRequest() {
    }

    private void clearInstallId() {
        this.bitField0_ &= -2;
        this.installId_ = getDefaultInstance().getInstallId();
    }

    private void clearPartner() {
        this.bitField0_ &= -3;
        this.partner_ = getDefaultInstance().getPartner();
    }

    public static AssignPartnerCodeRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AssignPartnerCodeRequest parseDelimitedFrom(InputStream inputStream) throws java.io.IOException {
        return (AssignPartnerCodeRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Parser<AssignPartnerCodeRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setInstallId(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.installId_ = str;
    }

    private void setInstallIdBytes(ByteString bytes) {
        this.installId_ = bytes.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void setPartner(String str) {
        str.getClass();
        this.bitField0_ |= 2;
        this.partner_ = str;
    }

    private void setPartnerBytes(ByteString bytes) {
        this.partner_ = bytes.toStringUtf8();
        this.bitField0_ |= 2;
    }

    // Dispatches on the ordinal of the requested message operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<AssignPartnerCodeRequest> parser;
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001", new Object[]{"bitField0_", "installId_", "partner_"});
            case 3:
                return new AssignPartnerCodeRequest();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser currentParser = PARSER;
                if (currentParser == null) {
                    synchronized (AssignPartnerCodeRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return currentParser;
            default:
                Unreachable.fail();
                return null;
        }
    }

    @Override
    public String getInstallId() {
        return this.installId_;
    }

    @Override
    public ByteString getInstallIdBytes() {
        return ByteString.copyFromUtf8(this.installId_);
    }

    @Override
    public String getPartner() {
        return this.partner_;
    }

    @Override
    public ByteString getPartnerBytes() {
        return ByteString.copyFromUtf8(this.partner_);
    }

    @Override
    public boolean hasInstallId() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public boolean hasPartner() {
        return (this.bitField0_ & 2) != 0;
    }

    public static Builder newBuilder(AssignPartnerCodeRequest assignPartnerCodeRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(assignPartnerCodeRequest);
    }

    public static AssignPartnerCodeRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return (AssignPartnerCodeRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static AssignPartnerCodeRequest parseFrom(ByteBuffer byteBuffer) throws com.google.protobuf.InvalidProtocolBufferException {
        return (AssignPartnerCodeRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static AssignPartnerCodeRequest parseFrom(ByteString bytes) throws com.google.protobuf.InvalidProtocolBufferException {
        return (AssignPartnerCodeRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static AssignPartnerCodeRequest parseFrom(CodedInputStream input) throws java.io.IOException {
        return (AssignPartnerCodeRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AssignPartnerCodeRequest parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return (AssignPartnerCodeRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AssignPartnerCodeRequest parseFrom(InputStream inputStream) throws java.io.IOException {
        return (AssignPartnerCodeRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AssignPartnerCodeRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return (AssignPartnerCodeRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static AssignPartnerCodeRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (AssignPartnerCodeRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static AssignPartnerCodeRequest parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (AssignPartnerCodeRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static AssignPartnerCodeRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return (AssignPartnerCodeRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AssignPartnerCodeRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (AssignPartnerCodeRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
