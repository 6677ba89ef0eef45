package com.pelsatro.golfpad.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code DownloadRoundsRequest}
 */
public final class DownloadRoundsRequest extends
        com.google.protobuf.GeneratedMessageLite<
                DownloadRoundsRequest, DownloadRoundsRequest.Builder> implements
        DownloadRoundsRequestOrBuilder {
    private DownloadRoundsRequest() {
    }

    private int bitField0_;
    public static final int CONTEXT_FIELD_NUMBER = 1;
    private RequestContext context_;

    /**
     * <code>optional .RequestContext context = 1;</code>
     */
    @Override
    public boolean hasContext() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <code>optional .RequestContext context = 1;</code>
     */
    @Override
    public RequestContext getContext() {
        return context_ == null ? RequestContext.getDefaultInstance() : context_;
    }

    /**
     * <code>optional .RequestContext context = 1;</code>
     */
    private void setContext(RequestContext value) {
        value.getClass();
        context_ = value;
        bitField0_ |= 0x00000001;
    }

    /**
     * <code>optional .RequestContext context = 1;</code>
     */
    @SuppressWarnings("ReferenceEquality") private void mergeContext(RequestContext value) {
        value.getClass();
        if (context_ != null &&
                context_ != RequestContext.getDefaultInstance()) {
            context_ =
                    RequestContext.newBuilder(context_).mergeFrom(value).buildPartial();
        } else {
            context_ = value;
        }
        bitField0_ |= 0x00000001;
    }

    /**
     * <code>optional .RequestContext context = 1;</code>
     */
    private void clearContext() {
        context_ = null;
        bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int REVISION_LIST_FIELD_NUMBER = 2;
    private RevisionList revisionList_;

    /**
     * <code>optional .RevisionList revisionList = 2;</code>
     */
    @Override
    public boolean hasRevisionList() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * <code>optional .RevisionList revisionList = 2;</code>
     */
    @Override
    public RevisionList getRevisionList() {
        return revisionList_ == null ? RevisionList.getDefaultInstance() : revisionList_;
    }

    /**
     * <code>optional .RevisionList revisionList = 2;</code>
     */
    private void setRevisionList(RevisionList value) {
        value.getClass();
        revisionList_ = value;
        bitField0_ |= 0x00000002;
    }

    /**
     * <code>optional .RevisionList revisionList = 2;</code>
     */
    @SuppressWarnings("ReferenceEquality") private void mergeRevisionList(RevisionList value) {
        value.getClass();
        if (revisionList_ != null &&
                revisionList_ != RevisionList.getDefaultInstance()) {
            revisionList_ =
                    RevisionList.newBuilder(revisionList_).mergeFrom(value).buildPartial();
        } else {
            revisionList_ = value;
        }
        bitField0_ |= 0x00000002;
    }

    /**
     * <code>optional .RevisionList revisionList = 2;</code>
     */
    private void clearRevisionList() {
        revisionList_ = null;
        bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static DownloadRoundsRequest parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static DownloadRoundsRequest parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DownloadRoundsRequest parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static DownloadRoundsRequest parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DownloadRoundsRequest parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static DownloadRoundsRequest parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DownloadRoundsRequest parseFrom(InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static DownloadRoundsRequest parseFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DownloadRoundsRequest parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DownloadRoundsRequest parseDelimitedFrom(
            InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DownloadRoundsRequest parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static DownloadRoundsRequest parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DownloadRoundsRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code DownloadRoundsRequest}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    DownloadRoundsRequest, Builder> implements
            com.pelsatro.golfpad.proto.DownloadRoundsRequestOrBuilder {
        // Construct using com.pelsatro.golfpad.proto.DownloadRoundsRequest.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional .RequestContext context = 1;</code>
         */
        @Override
        public boolean hasContext() {
            return instance.hasContext();
        }

        /**
         * <code>optional .RequestContext context = 1;</code>
         */
        @Override
        public RequestContext getContext() {
            return instance.getContext();
        }

        /**
         * <code>optional .RequestContext context = 1;</code>
         */
        public Builder setContext(RequestContext value) {
            copyOnWrite();
            instance.setContext(value);
            return this;
        }

        /**
         * <code>optional .RequestContext context = 1;</code>
         */
        public Builder setContext(
                RequestContext.Builder builderForValue) {
            copyOnWrite();
            instance.setContext(builderForValue.build());
            return this;
        }

        /**
         * <code>optional .RequestContext context = 1;</code>
         */
        public Builder mergeContext(RequestContext value) {
            copyOnWrite();
            instance.mergeContext(value);
            return this;
        }

        /**
         * <code>optional .RequestContext context = 1;</code>
         */
        public Builder clearContext() {
            copyOnWrite();
            instance.clearContext();
            return this;
        }

        /**
         * <code>optional .RevisionList revisionList = 2;</code>
         */
        @Override
        public boolean hasRevisionList() {
            return instance.hasRevisionList();
        }

        /**
         * <code>optional .RevisionList revisionList = 2;</code>
         */
        @Override
        public RevisionList getRevisionList() {
            return instance.getRevisionList();
        }

        /**
         * <code>optional .RevisionList revisionList = 2;</code>
         */
        public Builder setRevisionList(RevisionList value) {
            copyOnWrite();
            instance.setRevisionList(value);
            return this;
        }

        /**
         * <code>optional .RevisionList revisionList = 2;</code>
         */
        public Builder setRevisionList(
                RevisionList.Builder builderForValue) {
            copyOnWrite();
            instance.setRevisionList(builderForValue.build());
            return this;
        }

        /**
         * <code>optional .RevisionList revisionList = 2;</code>
         */
        public Builder mergeRevisionList(RevisionList value) {
            copyOnWrite();
            instance.mergeRevisionList(value);
            return this;
        }

        /**
         * <code>optional .RevisionList revisionList = 2;</code>
         */
        public Builder clearRevisionList() {
            copyOnWrite();
            instance.clearRevisionList();
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DownloadRoundsRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "bitField0_",
                        "context_",
                        "revisionList_",
                };
                String info =
                        "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1009\u0000" +
                                "\u0002\u1009\u0001";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<DownloadRoundsRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (DownloadRoundsRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<DownloadRoundsRequest>(DEFAULT_INSTANCE);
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


    private static final DownloadRoundsRequest DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new DownloadRoundsRequest();
        GeneratedMessageLite.registerDefaultInstance(DownloadRoundsRequest.class, DEFAULT_INSTANCE);
    }

    public static DownloadRoundsRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DownloadRoundsRequest> PARSER;

    public static com.google.protobuf.Parser<DownloadRoundsRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
