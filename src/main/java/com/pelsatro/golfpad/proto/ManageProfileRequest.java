package com.pelsatro.golfpad.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ManageProfileRequest extends GeneratedMessageLite<ManageProfileRequest, ManageProfileRequest.Builder>
        implements ManageProfileRequestOrBuilder {
    public static final int CHANGE_LOGIN_CONFIRMATION_CLIENT_HASH_FIELD_NUMBER = 12;
    public static final int CLIENT_HASH_FIELD_NUMBER = 7;
    public static final int CLIENT_STATE_FIELD_NUMBER = 4;
    public static final int CLIENT_TIME_MS_FIELD_NUMBER = 5;
    public static final int CONTEXT_FIELD_NUMBER = 1;
    public static final int CREATE_IF_MISSING_FIELD_NUMBER = 8;
    public static final int INSTALL_ID_FIELD_NUMBER = 2;
    public static final int LOGIN_EMAIL_FIELD_NUMBER = 6;
    public static final int LOGIN_NAME_FIELD_NUMBER = 10;
    private static volatile Parser<ManageProfileRequest> PARSER = null;
    public static final int REQUEST_ACCOUNT_DELETE_FIELD_NUMBER = 11;
    public static final int REQUEST_PASSWORD_RESET_FIELD_NUMBER = 9;
    public static final int SOCIAL_LOGIN_TOKEN_FIELD_NUMBER = 3;
    private static final ManageProfileRequest DEFAULT_INSTANCE = new ManageProfileRequest();
    private int bitField0_;
    private long clientTimeMs_;
    private RequestContext context_;
    private boolean createIfMissing_;
    private boolean requestAccountDelete_;
    private boolean requestPasswordReset_;
    private String installId_ = "";
    private String socialLoginToken_ = "";
    private String loginName_ = "";
    private String loginEmail_ = "";
    private String clientHash_ = "";
    private String changeLoginConfirmationClientHash_ = "";
    private Internal.ProtobufList<Property> clientState_ = emptyProtobufList();

    private ManageProfileRequest() {
    }

    public static ManageProfileRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ManageProfileRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ManageProfileRequest.class, DEFAULT_INSTANCE);
    }

    public boolean hasContext() {
        return (this.bitField0_ & 1) != 0;
    }

    public RequestContext getContext() {
        RequestContext requestContext = this.context_;
        return requestContext == null ? RequestContext.getDefaultInstance() : requestContext;
    }

    private void setContext(RequestContext context) {
        context.getClass();
        this.context_ = context;
        this.bitField0_ |= 1;
    }

    private void mergeContext(RequestContext context) {
        context.getClass();
        RequestContext requestContext = this.context_;
        if (requestContext == null || requestContext == RequestContext.getDefaultInstance()) {
            this.context_ = context;
        } else {
            this.context_ = RequestContext.newBuilder(this.context_).mergeFrom(context).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearContext() {
        this.context_ = null;
        this.bitField0_ &= -2;
    }

    public boolean hasInstallId() {
        return (this.bitField0_ & 2) != 0;
    }

    public String getInstallId() {
        return this.installId_;
    }

    public ByteString getInstallIdBytes() {
        return ByteString.copyFromUtf8(this.installId_);
    }

    private void setInstallId(String installId) {
        installId.getClass();
        this.bitField0_ |= 2;
        this.installId_ = installId;
    }

    private void clearInstallId() {
        this.bitField0_ &= -3;
        this.installId_ = getDefaultInstance().getInstallId();
    }

    private void setInstallIdBytes(ByteString value) {
        this.installId_ = value.toStringUtf8();
        this.bitField0_ |= 2;
    }

    @Deprecated
    public boolean hasSocialLoginToken() {
        return (this.bitField0_ & 4) != 0;
    }

    @Deprecated
    public String getSocialLoginToken() {
        return this.socialLoginToken_;
    }

    @Deprecated
    public ByteString getSocialLoginTokenBytes() {
        return ByteString.copyFromUtf8(this.socialLoginToken_);
    }

    private void setSocialLoginToken(String socialLoginToken) {
        socialLoginToken.getClass();
        this.bitField0_ |= 4;
        this.socialLoginToken_ = socialLoginToken;
    }

    private void clearSocialLoginToken() {
        this.bitField0_ &= -5;
        this.socialLoginToken_ = getDefaultInstance().getSocialLoginToken();
    }

    private void setSocialLoginTokenBytes(ByteString value) {
        this.socialLoginToken_ = value.toStringUtf8();
        this.bitField0_ |= 4;
    }

    public boolean hasLoginName() {
        return (this.bitField0_ & 8) != 0;
    }

    public String getLoginName() {
        return this.loginName_;
    }

    public ByteString getLoginNameBytes() {
        return ByteString.copyFromUtf8(this.loginName_);
    }

    private void setLoginName(String loginName) {
        loginName.getClass();
        this.bitField0_ |= 8;
        this.loginName_ = loginName;
    }

    private void clearLoginName() {
        this.bitField0_ &= -9;
        this.loginName_ = getDefaultInstance().getLoginName();
    }

    private void setLoginNameBytes(ByteString value) {
        this.loginName_ = value.toStringUtf8();
        this.bitField0_ |= 8;
    }

    public boolean hasLoginEmail() {
        return (this.bitField0_ & 16) != 0;
    }

    public String getLoginEmail() {
        return this.loginEmail_;
    }

    public ByteString getLoginEmailBytes() {
        return ByteString.copyFromUtf8(this.loginEmail_);
    }

    private void setLoginEmail(String loginEmail) {
        loginEmail.getClass();
        this.bitField0_ |= 16;
        this.loginEmail_ = loginEmail;
    }

    private void clearLoginEmail() {
        this.bitField0_ &= -17;
        this.loginEmail_ = getDefaultInstance().getLoginEmail();
    }

    private void setLoginEmailBytes(ByteString value) {
        this.loginEmail_ = value.toStringUtf8();
        this.bitField0_ |= 16;
    }

    public boolean hasClientHash() {
        return (this.bitField0_ & 32) != 0;
    }

    public String getClientHash() {
        return this.clientHash_;
    }

    public ByteString getClientHashBytes() {
        return ByteString.copyFromUtf8(this.clientHash_);
    }

    private void setClientHash(String clientHash) {
        clientHash.getClass();
        this.bitField0_ |= 32;
        this.clientHash_ = clientHash;
    }

    private void clearClientHash() {
        this.bitField0_ &= -33;
        this.clientHash_ = getDefaultInstance().getClientHash();
    }

    private void setClientHashBytes(ByteString value) {
        this.clientHash_ = value.toStringUtf8();
        this.bitField0_ |= 32;
    }

    public boolean hasChangeLoginConfirmationClientHash() {
        return (this.bitField0_ & 64) != 0;
    }

    public String getChangeLoginConfirmationClientHash() {
        return this.changeLoginConfirmationClientHash_;
    }

    public ByteString getChangeLoginConfirmationClientHashBytes() {
        return ByteString.copyFromUtf8(this.changeLoginConfirmationClientHash_);
    }

    private void setChangeLoginConfirmationClientHash(String value) {
        value.getClass();
        this.bitField0_ |= 64;
        this.changeLoginConfirmationClientHash_ = value;
    }

    private void clearChangeLoginConfirmationClientHash() {
        this.bitField0_ &= -65;
        this.changeLoginConfirmationClientHash_ = getDefaultInstance().getChangeLoginConfirmationClientHash();
    }

    private void setChangeLoginConfirmationClientHashBytes(ByteString value) {
        this.changeLoginConfirmationClientHash_ = value.toStringUtf8();
        this.bitField0_ |= 64;
    }

    public boolean hasCreateIfMissing() {
        return (this.bitField0_ & 128) != 0;
    }

    public boolean getCreateIfMissing() {
        return this.createIfMissing_;
    }

    private void setCreateIfMissing(boolean createIfMissing) {
        this.bitField0_ |= 128;
        this.createIfMissing_ = createIfMissing;
    }

    private void clearCreateIfMissing() {
        this.bitField0_ &= -129;
        this.createIfMissing_ = false;
    }

    public boolean hasRequestPasswordReset() {
        return (this.bitField0_ & 256) != 0;
    }

    public boolean getRequestPasswordReset() {
        return this.requestPasswordReset_;
    }

    private void setRequestPasswordReset(boolean requestPasswordReset) {
        this.bitField0_ |= 256;
        this.requestPasswordReset_ = requestPasswordReset;
    }

    private void clearRequestPasswordReset() {
        this.bitField0_ &= -257;
        this.requestPasswordReset_ = false;
    }

    public boolean hasRequestAccountDelete() {
        return (this.bitField0_ & 512) != 0;
    }

    public boolean getRequestAccountDelete() {
        return this.requestAccountDelete_;
    }

    private void setRequestAccountDelete(boolean requestAccountDelete) {
        this.bitField0_ |= 512;
        this.requestAccountDelete_ = requestAccountDelete;
    }

    private void clearRequestAccountDelete() {
        this.bitField0_ &= -513;
        this.requestAccountDelete_ = false;
    }

    @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
    public List<Property> getClientStateList() {
        return this.clientState_;
    }

    public List<? extends PropertyOrBuilder> getClientStateOrBuilderList() {
        return this.clientState_;
    }

    @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
    public int getClientStateCount() {
        return this.clientState_.size();
    }

    @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
    public Property getClientState(int index) {
        return this.clientState_.get(index);
    }

    public PropertyOrBuilder getClientStateOrBuilder(int index) {
        return this.clientState_.get(index);
    }

    private void ensureClientStateIsMutable() {
        Internal.ProtobufList<Property> tmp = this.clientState_;
        if (!tmp.isModifiable()) {
            this.clientState_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setClientState(int index, Property value) {
        value.getClass();
        ensureClientStateIsMutable();
        this.clientState_.set(index, value);
    }

    private void addClientState(Property value) {
        value.getClass();
        ensureClientStateIsMutable();
        this.clientState_.add(value);
    }

    private void addClientState(int index, Property value) {
        value.getClass();
        ensureClientStateIsMutable();
        this.clientState_.add(index, value);
    }

    private void addAllClientState(Iterable<? extends Property> values) {
        ensureClientStateIsMutable();
        AbstractMessageLite.addAll(values, this.clientState_);
    }

    private void clearClientState() {
        this.clientState_ = emptyProtobufList();
    }

    private void removeClientState(int index) {
        ensureClientStateIsMutable();
        this.clientState_.remove(index);
    }

    public boolean hasClientTimeMs() {
        return (this.bitField0_ & 1024) != 0;
    }

    public long getClientTimeMs() {
        return this.clientTimeMs_;
    }

    private void setClientTimeMs(long clientTimeMs) {
        this.bitField0_ |= 1024;
        this.clientTimeMs_ = clientTimeMs;
    }

    private void clearClientTimeMs() {
        this.bitField0_ &= -1025;
        this.clientTimeMs_ = 0;
    }

    public static ManageProfileRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ManageProfileRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ManageProfileRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ManageProfileRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ManageProfileRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ManageProfileRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ManageProfileRequest parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ManageProfileRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ManageProfileRequest parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ManageProfileRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ManageProfileRequest parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ManageProfileRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ManageProfileRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"bitField0_", "context_", "installId_", "socialLoginToken_", "clientState_", Property.class, "clientTimeMs_", "loginEmail_", "clientHash_", "createIfMissing_", "requestPasswordReset_", "loginName_", "requestAccountDelete_", "changeLoginConfirmationClientHash_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\f\u0000\u0001\u0001\f\f\u0000\u0001\u0000\u0001\u1009\u0000\u0002\u1008\u0001\u0003\u1008\u0002\u0004\u001b\u0005\u1002\n\u0006\u1008\u0004\u0007\u1008\u0005\b\u1007\u0007\t\u1007\b\n\u1008\u0003\u000b\u1007\t\f\u1008\u0006", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ManageProfileRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (ManageProfileRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Parser<ManageProfileRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ManageProfileRequest, Builder> implements ManageProfileRequestOrBuilder {
        private Builder() {
            super(ManageProfileRequest.DEFAULT_INSTANCE);
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public boolean hasContext() {
            return this.instance.hasContext();
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public RequestContext getContext() {
            return this.instance.getContext();
        }

        public Builder setContext(RequestContext value) {
            copyOnWrite();
            this.instance.setContext(value);
            return this;
        }

        public Builder setContext(RequestContext.Builder builderForValue) {
            copyOnWrite();
            this.instance.setContext(builderForValue.build());
            return this;
        }

        public Builder mergeContext(RequestContext value) {
            copyOnWrite();
            this.instance.mergeContext(value);
            return this;
        }

        public Builder clearContext() {
            copyOnWrite();
            this.instance.clearContext();
            return this;
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public boolean hasInstallId() {
            return this.instance.hasInstallId();
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public String getInstallId() {
            return this.instance.getInstallId();
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public ByteString getInstallIdBytes() {
            return this.instance.getInstallIdBytes();
        }

        public Builder setInstallId(String value) {
            copyOnWrite();
            this.instance.setInstallId(value);
            return this;
        }

        public Builder clearInstallId() {
            copyOnWrite();
            this.instance.clearInstallId();
            return this;
        }

        public Builder setInstallIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setInstallIdBytes(value);
            return this;
        }

        @Deprecated
        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public boolean hasSocialLoginToken() {
            return this.instance.hasSocialLoginToken();
        }

        @Deprecated
        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public String getSocialLoginToken() {
            return this.instance.getSocialLoginToken();
        }

        @Deprecated
        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public ByteString getSocialLoginTokenBytes() {
            return this.instance.getSocialLoginTokenBytes();
        }

        @Deprecated
        public Builder setSocialLoginToken(String value) {
            copyOnWrite();
            this.instance.setSocialLoginToken(value);
            return this;
        }

        @Deprecated
        public Builder clearSocialLoginToken() {
            copyOnWrite();
            this.instance.clearSocialLoginToken();
            return this;
        }

        @Deprecated
        public Builder setSocialLoginTokenBytes(ByteString value) {
            copyOnWrite();
            this.instance.setSocialLoginTokenBytes(value);
            return this;
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public boolean hasLoginName() {
            return this.instance.hasLoginName();
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public String getLoginName() {
            return this.instance.getLoginName();
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public ByteString getLoginNameBytes() {
            return this.instance.getLoginNameBytes();
        }

        public Builder setLoginName(String value) {
            copyOnWrite();
            this.instance.setLoginName(value);
            return this;
        }

        public Builder clearLoginName() {
            copyOnWrite();
            this.instance.clearLoginName();
            return this;
        }

        public Builder setLoginNameBytes(ByteString value) {
            copyOnWrite();
            this.instance.setLoginNameBytes(value);
            return this;
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public boolean hasLoginEmail() {
            return this.instance.hasLoginEmail();
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public String getLoginEmail() {
            return this.instance.getLoginEmail();
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public ByteString getLoginEmailBytes() {
            return this.instance.getLoginEmailBytes();
        }

        public Builder setLoginEmail(String value) {
            copyOnWrite();
            this.instance.setLoginEmail(value);
            return this;
        }

        public Builder clearLoginEmail() {
            copyOnWrite();
            this.instance.clearLoginEmail();
            return this;
        }

        public Builder setLoginEmailBytes(ByteString value) {
            copyOnWrite();
            this.instance.setLoginEmailBytes(value);
            return this;
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public boolean hasClientHash() {
            return this.instance.hasClientHash();
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public String getClientHash() {
            return this.instance.getClientHash();
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public ByteString getClientHashBytes() {
            return this.instance.getClientHashBytes();
        }

        public Builder setClientHash(String value) {
            copyOnWrite();
            this.instance.setClientHash(value);
            return this;
        }

        public Builder clearClientHash() {
            copyOnWrite();
            this.instance.clearClientHash();
            return this;
        }

        public Builder setClientHashBytes(ByteString value) {
            copyOnWrite();
            this.instance.setClientHashBytes(value);
            return this;
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public boolean hasChangeLoginConfirmationClientHash() {
            return this.instance.hasChangeLoginConfirmationClientHash();
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public String getChangeLoginConfirmationClientHash() {
            return this.instance.getChangeLoginConfirmationClientHash();
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public ByteString getChangeLoginConfirmationClientHashBytes() {
            return this.instance.getChangeLoginConfirmationClientHashBytes();
        }

        public Builder setChangeLoginConfirmationClientHash(String value) {
            copyOnWrite();
            this.instance.setChangeLoginConfirmationClientHash(value);
            return this;
        }

        public Builder clearChangeLoginConfirmationClientHash() {
            copyOnWrite();
            this.instance.clearChangeLoginConfirmationClientHash();
            return this;
        }

        public Builder setChangeLoginConfirmationClientHashBytes(ByteString value) {
            copyOnWrite();
            this.instance.setChangeLoginConfirmationClientHashBytes(value);
            return this;
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public boolean hasCreateIfMissing() {
            return this.instance.hasCreateIfMissing();
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public boolean getCreateIfMissing() {
            return this.instance.getCreateIfMissing();
        }

        public Builder setCreateIfMissing(boolean value) {
            copyOnWrite();
            this.instance.setCreateIfMissing(value);
            return this;
        }

        public Builder clearCreateIfMissing() {
            copyOnWrite();
            this.instance.clearCreateIfMissing();
            return this;
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public boolean hasRequestPasswordReset() {
            return this.instance.hasRequestPasswordReset();
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public boolean getRequestPasswordReset() {
            return this.instance.getRequestPasswordReset();
        }

        public Builder setRequestPasswordReset(boolean value) {
            copyOnWrite();
            this.instance.setRequestPasswordReset(value);
            return this;
        }

        public Builder clearRequestPasswordReset() {
            copyOnWrite();
            this.instance.clearRequestPasswordReset();
            return this;
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public boolean hasRequestAccountDelete() {
            return this.instance.hasRequestAccountDelete();
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public boolean getRequestAccountDelete() {
            return this.instance.getRequestAccountDelete();
        }

        public Builder setRequestAccountDelete(boolean value) {
            copyOnWrite();
            this.instance.setRequestAccountDelete(value);
            return this;
        }

        public Builder clearRequestAccountDelete() {
            copyOnWrite();
            this.instance.clearRequestAccountDelete();
            return this;
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public List<Property> getClientStateList() {
            return Collections.unmodifiableList(this.instance.getClientStateList());
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public int getClientStateCount() {
            return this.instance.getClientStateCount();
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public Property getClientState(int index) {
            return this.instance.getClientState(index);
        }

        public Builder setClientState(int index, Property value) {
            copyOnWrite();
            this.instance.setClientState(index, value);
            return this;
        }

        public Builder setClientState(int index, Property.Builder builderForValue) {
            copyOnWrite();
            this.instance.setClientState(index, builderForValue.build());
            return this;
        }

        public Builder addClientState(Property value) {
            copyOnWrite();
            this.instance.addClientState(value);
            return this;
        }

        public Builder addClientState(int index, Property value) {
            copyOnWrite();
            this.instance.addClientState(index, value);
            return this;
        }

        public Builder addClientState(Property.Builder builderForValue) {
            copyOnWrite();
            this.instance.addClientState(builderForValue.build());
            return this;
        }

        public Builder addClientState(int index, Property.Builder builderForValue) {
            copyOnWrite();
            this.instance.addClientState(index, builderForValue.build());
            return this;
        }

        public Builder addAllClientState(Iterable<? extends Property> values) {
            copyOnWrite();
            this.instance.addAllClientState(values);
            return this;
        }

        public Builder clearClientState() {
            copyOnWrite();
            this.instance.clearClientState();
            return this;
        }

        public Builder removeClientState(int index) {
            copyOnWrite();
            this.instance.removeClientState(index);
            return this;
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public boolean hasClientTimeMs() {
            return this.instance.hasClientTimeMs();
        }

        @Override // com.pelsatro.golfpad.proto.ManageProfileRequestOrBuilder
        public long getClientTimeMs() {
            return this.instance.getClientTimeMs();
        }

        public Builder setClientTimeMs(long value) {
            copyOnWrite();
            this.instance.setClientTimeMs(value);
            return this;
        }

        public Builder clearClientTimeMs() {
            copyOnWrite();
            this.instance.clearClientTimeMs();
            return this;
        }
    }
}
