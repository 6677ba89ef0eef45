package com.pelsatro.golfpad.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.InputStream;
import java.nio.ByteBuffer;

import protosupport.Unreachable;

public final class AssignPartnerCodeReply extends GeneratedMessageLite<AssignPartnerCodeReply, AssignPartnerCodeReply.Builder> implements AssignPartnerCodeReplyOrBuilder {
    private static final AssignPartnerCodeReply DEFAULT_INSTANCE;
    public static final int ERROR_FIELD_NUMBER = 1;
    private static volatile Parser<AssignPartnerCodeReply> PARSER = null;
    public static final int SUCCESS_FIELD_NUMBER = 2;
    private Object result_;
    private int resultCase_ = 0;

    public static final class Builder extends GeneratedMessageLite.Builder<AssignPartnerCodeReply, Builder> implements AssignPartnerCodeReplyOrBuilder {
        private Builder() {
            super(AssignPartnerCodeReply.DEFAULT_INSTANCE);
        }

        public Builder clearError() {
            copyOnWrite();
            ((AssignPartnerCodeReply) this.instance).clearError();
            return this;
        }

        public Builder clearResult() {
            copyOnWrite();
            ((AssignPartnerCodeReply) this.instance).clearResult();
            return this;
        }

        public Builder clearSuccess() {
            copyOnWrite();
            ((AssignPartnerCodeReply) this.instance).clearSuccess();
            return this;
        }

        @Override
        public AssignPartnerCodeResultError getError() {
            return ((AssignPartnerCodeReply) this.instance).getError();
        }

        @Override
        public ResultCase getResultCase() {
            return ((AssignPartnerCodeReply) this.instance).getResultCase();
        }

        @Override
        public AssignPartnerCodeResultAssigned getSuccess() {
            return ((AssignPartnerCodeReply) this.instance).getSuccess();
        }

        @Override
        public boolean hasError() {
            return ((AssignPartnerCodeReply) this.instance).hasError();
        }

        @Override
        public boolean hasSuccess() {
            return ((AssignPartnerCodeReply) this.instance).hasSuccess();
        }

        public Builder mergeError(AssignPartnerCodeResultError assignPartnerCodeResultError) {
            copyOnWrite();
            ((AssignPartnerCodeReply) this.instance).mergeError(assignPartnerCodeResultError);
            return this;
        }

        public Builder mergeSuccess(AssignPartnerCodeResultAssigned assignPartnerCodeResultAssigned) {
            copyOnWrite();
            ((AssignPartnerCodeReply) this.instance).mergeSuccess(assignPartnerCodeResultAssigned);
            return this;
        }

        public Builder setError(AssignPartnerCodeResultError.Builder builder) {
            copyOnWrite();
            ((AssignPartnerCodeReply) this.instance).setError((AssignPartnerCodeResultError) builder.build());
            return this;
        }

        public Builder setSuccess(AssignPartnerCodeResultAssigned.Builder builder) {
            copyOnWrite();
            ((AssignPartnerCodeReply) this.instance).setSuccess((AssignPartnerCodeResultAssigned) builder.build());
            return this;
        }

        public Builder setError(AssignPartnerCodeResultError assignPartnerCodeResultError) {
            copyOnWrite();
            ((AssignPartnerCodeReply) this.instance).setError(assignPartnerCodeResultError);
            return this;
        }

        public Builder setSuccess(AssignPartnerCodeResultAssigned assignPartnerCodeResultAssigned) {
            copyOnWrite();
            ((AssignPartnerCodeReply) this.instance).setSuccess(assignPartnerCodeResultAssigned);
            return this;
        }
    }

    public enum ResultCase {
        ERROR(1),
        SUCCESS(2),
        RESULT_NOT_SET(0);
        
        private final int value;

        ResultCase(int i) {
            this.value = i;
        }

        public static ResultCase forNumber(int i) {
            if (i == 0) {
                return RESULT_NOT_SET;
            }
            if (i == 1) {
                return ERROR;
            }
            if (i != 2) {
                return null;
            }
            return SUCCESS;
        }

        @Deprecated
        public static ResultCase valueOf(int i) {
            return forNumber(i);
        }

        public int getNumber() {
            return this.value;
        }
    }

    static {
        AssignPartnerCodeReply assignPartnerCodeReply = new AssignPartnerCodeReply();
        DEFAULT_INSTANCE = assignPartnerCodeReply;
        GeneratedMessageLite.registerDefaultInstance(AssignPartnerCodeReply.class, assignPartnerCodeReply);
    }

    private AssignPartnerCodeReply() {
    }

    private void clearError() {
        if (this.resultCase_ == 1) {
            this.resultCase_ = 0;
            this.result_ = null;
        }
    }

    private void clearResult() {
        this.resultCase_ = 0;
        this.result_ = null;
    }

    private void clearSuccess() {
        if (this.resultCase_ == 2) {
            this.resultCase_ = 0;
            this.result_ = null;
        }
    }

    public static AssignPartnerCodeReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeError(AssignPartnerCodeResultError assignPartnerCodeResultError) {
        assignPartnerCodeResultError.getClass();
        if (this.resultCase_ == 1 && this.result_ != AssignPartnerCodeResultError.getDefaultInstance()) {
            this.result_ = ((AssignPartnerCodeResultError.Builder) AssignPartnerCodeResultError.newBuilder((AssignPartnerCodeResultError) this.result_).mergeFrom(assignPartnerCodeResultError)).buildPartial();
        } else {
            this.result_ = assignPartnerCodeResultError;
        }
        this.resultCase_ = 1;
    }

    private void mergeSuccess(AssignPartnerCodeResultAssigned assignPartnerCodeResultAssigned) {
        assignPartnerCodeResultAssigned.getClass();
        if (this.resultCase_ == 2 && this.result_ != AssignPartnerCodeResultAssigned.getDefaultInstance()) {
            this.result_ = ((AssignPartnerCodeResultAssigned.Builder) AssignPartnerCodeResultAssigned.newBuilder((AssignPartnerCodeResultAssigned) this.result_).mergeFrom(assignPartnerCodeResultAssigned)).buildPartial();
        } else {
            this.result_ = assignPartnerCodeResultAssigned;
        }
        this.resultCase_ = 2;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AssignPartnerCodeReply parseDelimitedFrom(InputStream inputStream) throws java.io.IOException {
        return (AssignPartnerCodeReply) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Parser<AssignPartnerCodeReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setError(AssignPartnerCodeResultError assignPartnerCodeResultError) {
        assignPartnerCodeResultError.getClass();
        this.result_ = assignPartnerCodeResultError;
        this.resultCase_ = 1;
    }

    private void setSuccess(AssignPartnerCodeResultAssigned assignPartnerCodeResultAssigned) {
        assignPartnerCodeResultAssigned.getClass();
        this.result_ = assignPartnerCodeResultAssigned;
        this.resultCase_ = 2;
    }

    // Dispatches on the ordinal of the requested message operation.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<AssignPartnerCodeReply> parser;
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0002\u0001\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000", new Object[]{"result_", "resultCase_", AssignPartnerCodeResultError.class, AssignPartnerCodeResultAssigned.class});
            case 3:
                return new AssignPartnerCodeReply();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser currentParser = PARSER;
                if (currentParser == null) {
                    synchronized (AssignPartnerCodeReply.class) {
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
    public AssignPartnerCodeResultError getError() {
        return this.resultCase_ == 1 ? (AssignPartnerCodeResultError) this.result_ : AssignPartnerCodeResultError.getDefaultInstance();
    }

    @Override
    public ResultCase getResultCase() {
        return ResultCase.forNumber(this.resultCase_);
    }

    @Override
    public AssignPartnerCodeResultAssigned getSuccess() {
        return this.resultCase_ == 2 ? (AssignPartnerCodeResultAssigned) this.result_ : AssignPartnerCodeResultAssigned.getDefaultInstance();
    }

    @Override
    public boolean hasError() {
        return this.resultCase_ == 1;
    }

    @Override
    public boolean hasSuccess() {
        return this.resultCase_ == 2;
    }

    public static Builder newBuilder(AssignPartnerCodeReply assignPartnerCodeReply) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(assignPartnerCodeReply);
    }

    public static AssignPartnerCodeReply parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return (AssignPartnerCodeReply) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static AssignPartnerCodeReply parseFrom(ByteBuffer byteBuffer) throws com.google.protobuf.InvalidProtocolBufferException {
        return (AssignPartnerCodeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static AssignPartnerCodeReply parseFrom(ByteString bytes) throws com.google.protobuf.InvalidProtocolBufferException {
        return (AssignPartnerCodeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static AssignPartnerCodeReply parseFrom(CodedInputStream input) throws java.io.IOException {
        return (AssignPartnerCodeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AssignPartnerCodeReply parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return (AssignPartnerCodeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AssignPartnerCodeReply parseFrom(InputStream inputStream) throws java.io.IOException {
        return (AssignPartnerCodeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AssignPartnerCodeReply parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return (AssignPartnerCodeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static AssignPartnerCodeReply parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (AssignPartnerCodeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static AssignPartnerCodeReply parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (AssignPartnerCodeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static AssignPartnerCodeReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        return (AssignPartnerCodeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AssignPartnerCodeReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
        return (AssignPartnerCodeReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
