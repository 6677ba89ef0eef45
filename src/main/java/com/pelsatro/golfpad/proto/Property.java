package com.pelsatro.golfpad.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class Property extends GeneratedMessageLite<Property, Property.Builder>
        implements PropertyOrBuilder {
    private int bitField0_;
    public static final int KEY_FIELD_NUMBER = 1;
    private String key_;
    public static final int VALUE_FIELD_NUMBER = 2;
    private String value_;
    public static final int COMMIT_TS_FIELD_NUMBER = 3;
    private long commitTs_;
    public static final int MOD_TS_FIELD_NUMBER = 4;
    private long modTs_;
    public static final int DELETED_FIELD_NUMBER = 5;
    private boolean deleted_;
    public static final int OVERRIDE_DELETED_FIELD_NUMBER = 6;
    private boolean overrideDeleted_;
    public static final int IID_FIELD_NUMBER = 7;
    private String iid_;

    private Property() {
        key_ = "";
        value_ = "";
        iid_ = "";
    }

    @Override
    public boolean hasKey() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public String getKey() {
        return key_;
    }

    @Override
    public com.google.protobuf.ByteString getKeyBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(key_);
    }

    private void setKey(java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000001;
        key_ = value;
    }

    private void clearKey() {
        bitField0_ = (bitField0_ & ~0x00000001);
        key_ = getDefaultInstance().getKey();
    }

    private void setKeyBytes(com.google.protobuf.ByteString value) {
        key_ = value.toStringUtf8();
        bitField0_ |= 0x00000001;
    }


    @Override
    public boolean hasValue() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    @Override
    public String getValue() {
        return value_;
    }

    @Override
    public com.google.protobuf.ByteString getValueBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(value_);
    }

    private void setValue(java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000002;
        value_ = value;
    }

    private void clearValue() {
        bitField0_ = (bitField0_ & ~0x00000002);
        value_ = getDefaultInstance().getValue();
    }

    private void setValueBytes(com.google.protobuf.ByteString value) {
        value_ = value.toStringUtf8();
        bitField0_ |= 0x00000002;
    }

    @Override
    public boolean hasCommitTs() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    @Override
    public long getCommitTs() {
        return commitTs_;
    }

    private void setCommitTs(long value) {
        bitField0_ |= 0x00000004;
        commitTs_ = value;
    }

    private void clearCommitTs() {
        bitField0_ = (bitField0_ & ~0x00000004);
        commitTs_ = 0L;
    }


    @Override
    public boolean hasModTs() {
        return ((bitField0_ & 0x00000008) != 0);
    }

    @Override
    public long getModTs() {
        return modTs_;
    }

    private void setModTs(long value) {
        bitField0_ |= 0x00000008;
        modTs_ = value;
    }

    private void clearModTs() {
        bitField0_ = (bitField0_ & ~0x00000008);
        modTs_ = 0L;
    }


    @Override
    public boolean hasDeleted() {
        return ((bitField0_ & 0x00000010) != 0);
    }

    @Override
    public boolean getDeleted() {
        return deleted_;
    }

    private void setDeleted(boolean value) {
        bitField0_ |= 0x00000010;
        deleted_ = value;
    }

    private void clearDeleted() {
        bitField0_ = (bitField0_ & ~0x00000010);
        deleted_ = false;
    }


    @Override
    public boolean hasOverrideDeleted() {
        return ((bitField0_ & 0x00000020) != 0);
    }

    @Override
    public boolean getOverrideDeleted() {
        return overrideDeleted_;
    }

    private void setOverrideDeleted(boolean value) {
        bitField0_ |= 0x00000020;
        overrideDeleted_ = value;
    }

    private void clearOverrideDeleted() {
        bitField0_ = (bitField0_ & ~0x00000020);
        overrideDeleted_ = false;
    }


    @Override
    public boolean hasIid() {
        return ((bitField0_ & 0x00000040) != 0);
    }

    @Override
    public String getIid() {
        return iid_;
    }

    @Override
    public com.google.protobuf.ByteString getIidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(iid_);
    }

    private void setIid(java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000040;
        iid_ = value;
    }

    private void clearIid() {
        bitField0_ = (bitField0_ & ~0x00000040);
        iid_ = getDefaultInstance().getIid();
    }

    private void setIidBytes(com.google.protobuf.ByteString value) {
        iid_ = value.toStringUtf8();
        bitField0_ |= 0x00000040;
    }

    public static Property parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Property parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Property parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Property parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Property parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Property parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Property parseFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Property parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Property parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Property parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Property parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Property parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Property prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code Property}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    Property, Builder>
            implements
            PropertyOrBuilder {
        // Construct using com.pelsatro.golfpad.proto.Property.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasKey() {
            return instance.hasKey();
        }

        @Override
        public String getKey() {
            return instance.getKey();
        }

        @Override
        public com.google.protobuf.ByteString getKeyBytes() {
            return instance.getKeyBytes();
        }

        public Builder setKey(String value) {
            copyOnWrite();
            instance.setKey(value);
            return this;
        }

        public Builder clearKey() {
            copyOnWrite();
            instance.clearKey();
            return this;
        }

        public Builder setKeyBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setKeyBytes(value);
            return this;
        }

        @Override
        public boolean hasValue() {
            return instance.hasValue();
        }

        @Override
        public String getValue() {
            return instance.getValue();
        }

        @Override
        public com.google.protobuf.ByteString getValueBytes() {
            return instance.getValueBytes();
        }

        public Builder setValue(String value) {
            copyOnWrite();
            instance.setValue(value);
            return this;
        }

        public Builder clearValue() {
            copyOnWrite();
            instance.clearValue();
            return this;
        }

        public Builder setValueBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setValueBytes(value);
            return this;
        }

        @Override
        public boolean hasCommitTs() {
            return instance.hasCommitTs();
        }

        @Override
        public long getCommitTs() {
            return instance.getCommitTs();
        }

        public Builder setCommitTs(long value) {
            copyOnWrite();
            instance.setCommitTs(value);
            return this;
        }

        public Builder clearCommitTs() {
            copyOnWrite();
            instance.clearCommitTs();
            return this;
        }

        @Override
        public boolean hasModTs() {
            return instance.hasModTs();
        }

        @Override
        public long getModTs() {
            return instance.getModTs();
        }

        public Builder setModTs(long value) {
            copyOnWrite();
            instance.setModTs(value);
            return this;
        }

        public Builder clearModTs() {
            copyOnWrite();
            instance.clearModTs();
            return this;
        }

        @Override
        public boolean hasDeleted() {
            return instance.hasDeleted();
        }

        @Override
        public boolean getDeleted() {
            return instance.getDeleted();
        }

        public Builder setDeleted(boolean value) {
            copyOnWrite();
            instance.setDeleted(value);
            return this;
        }

        public Builder clearDeleted() {
            copyOnWrite();
            instance.clearDeleted();
            return this;
        }

        @Override
        public boolean hasOverrideDeleted() {
            return instance.hasOverrideDeleted();
        }

        @Override
        public boolean getOverrideDeleted() {
            return instance.getOverrideDeleted();
        }

        public Builder setOverrideDeleted(boolean value) {
            copyOnWrite();
            instance.setOverrideDeleted(value);
            return this;
        }

        public Builder clearOverrideDeleted() {
            copyOnWrite();
            instance.clearOverrideDeleted();
            return this;
        }

        @Override
        public boolean hasIid() {
            return instance.hasIid();
        }

        @Override
        public String getIid() {
            return instance.getIid();
        }

        @Override
        public com.google.protobuf.ByteString getIidBytes() {
            return instance.getIidBytes();
        }

        public Builder setIid(String value) {
            copyOnWrite();
            instance.setIid(value);
            return this;
        }

        public Builder clearIid() {
            copyOnWrite();
            instance.clearIid();
            return this;
        }

        public Builder setIidBytes(com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIidBytes(value);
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
                return new Property();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "bitField0_",
                        "key_",
                        "value_",
                        "commitTs_",
                        "modTs_",
                        "deleted_",
                        "overrideDeleted_",
                        "iid_",
                };
                java.lang.String info =
                        "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u1008\u0000\u0002\u1008\u0001\u0003" +
                                "\u1002\u0002\u0004\u1002\u0003\u0005\u1007\u0004\u0006\u1007\u0005\u0007\u1008\u0006";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<Property> parser = PARSER;
                if (parser == null) {
                    synchronized (Property.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Property>(DEFAULT_INSTANCE);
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


    private static final Property DEFAULT_INSTANCE;
    static {
        // New instances are implicitly initialized with the default value
        // for each field.
        Property defaultInstance = new Property();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Property.class, defaultInstance);
    }

    public static Property getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Property> PARSER;

    public static com.google.protobuf.Parser<Property> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
