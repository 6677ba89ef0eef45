package com.pelsatro.golfpad.proto;

public final class UserPromptReply extends
        com.google.protobuf.GeneratedMessageLite<
                UserPromptReply, UserPromptReply.Builder> implements
        UserPromptReplyOrBuilder {
    private UserPromptReply() {
        type_ = "";
        message_ = "";
        title_ = "";
        positiveButton_ = "";
        negativeButton_ = "";
        intentAction_ = "";
        intentUri_ = "";
        intentExtra_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }

    private int bitField0_;
    public static final int TYPE_FIELD_NUMBER = 1;
    private java.lang.String type_;

    /**
     * <code>optional string type = 1;</code>
     */
    @java.lang.Override
    public boolean hasType() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <code>optional string type = 1;</code>
     */
    @java.lang.Override
    public java.lang.String getType() {
        return type_;
    }

    /**
     * <code>optional string type = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getTypeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(type_);
    }

    /**
     * <code>optional string type = 1;</code>
     */
    private void setType(
            java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000001;
        type_ = value;
    }

    /**
     * <code>optional string type = 1;</code>
     */
    private void clearType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = getDefaultInstance().getType();
    }

    /**
     * <code>optional string type = 1;</code>
     */
    private void setTypeBytes(
            com.google.protobuf.ByteString value) {
        type_ = value.toStringUtf8();
        bitField0_ |= 0x00000001;
    }

    public static final int MESSAGE_FIELD_NUMBER = 2;
    private java.lang.String message_;

    /**
     * <code>optional string message = 2;</code>
     */
    @java.lang.Override
    public boolean hasMessage() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * <code>optional string message = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getMessage() {
        return message_;
    }

    /**
     * <code>optional string message = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getMessageBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(message_);
    }

    /**
     * <code>optional string message = 2;</code>
     */
    private void setMessage(
            java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000002;
        message_ = value;
    }

    /**
     * <code>optional string message = 2;</code>
     */
    private void clearMessage() {
        bitField0_ = (bitField0_ & ~0x00000002);
        message_ = getDefaultInstance().getMessage();
    }

    /**
     * <code>optional string message = 2;</code>
     */
    private void setMessageBytes(
            com.google.protobuf.ByteString value) {
        message_ = value.toStringUtf8();
        bitField0_ |= 0x00000002;
    }

    public static final int TITLE_FIELD_NUMBER = 3;
    private java.lang.String title_;

    /**
     * <code>optional string title = 3;</code>
     */
    @java.lang.Override
    public boolean hasTitle() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * <code>optional string title = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getTitle() {
        return title_;
    }

    /**
     * <code>optional string title = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getTitleBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }

    /**
     * <code>optional string title = 3;</code>
     */
    private void setTitle(
            java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000004;
        title_ = value;
    }

    /**
     * <code>optional string title = 3;</code>
     */
    private void clearTitle() {
        bitField0_ = (bitField0_ & ~0x00000004);
        title_ = getDefaultInstance().getTitle();
    }

    /**
     * <code>optional string title = 3;</code>
     */
    private void setTitleBytes(
            com.google.protobuf.ByteString value) {
        title_ = value.toStringUtf8();
        bitField0_ |= 0x00000004;
    }

    public static final int POSITIVE_BUTTON_FIELD_NUMBER = 4;
    private java.lang.String positiveButton_;

    /**
     * <code>optional string positive_button = 4;</code>
     */
    @java.lang.Override
    public boolean hasPositiveButton() {
        return ((bitField0_ & 0x00000008) != 0);
    }

    /**
     * <code>optional string positive_button = 4;</code>
     */
    @java.lang.Override
    public java.lang.String getPositiveButton() {
        return positiveButton_;
    }

    /**
     * <code>optional string positive_button = 4;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getPositiveButtonBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(positiveButton_);
    }

    /**
     * <code>optional string positive_button = 4;</code>
     */
    private void setPositiveButton(
            java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000008;
        positiveButton_ = value;
    }

    /**
     * <code>optional string positive_button = 4;</code>
     */
    private void clearPositiveButton() {
        bitField0_ = (bitField0_ & ~0x00000008);
        positiveButton_ = getDefaultInstance().getPositiveButton();
    }

    /**
     * <code>optional string positive_button = 4;</code>
     */
    private void setPositiveButtonBytes(
            com.google.protobuf.ByteString value) {
        positiveButton_ = value.toStringUtf8();
        bitField0_ |= 0x00000008;
    }

    public static final int NEGATIVE_BUTTON_FIELD_NUMBER = 5;
    private java.lang.String negativeButton_;

    /**
     * <code>optional string negative_button = 5;</code>
     */
    @java.lang.Override
    public boolean hasNegativeButton() {
        return ((bitField0_ & 0x00000010) != 0);
    }

    /**
     * <code>optional string negative_button = 5;</code>
     */
    @java.lang.Override
    public java.lang.String getNegativeButton() {
        return negativeButton_;
    }

    /**
     * <code>optional string negative_button = 5;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getNegativeButtonBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(negativeButton_);
    }

    /**
     * <code>optional string negative_button = 5;</code>
     */
    private void setNegativeButton(
            java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000010;
        negativeButton_ = value;
    }

    /**
     * <code>optional string negative_button = 5;</code>
     */
    private void clearNegativeButton() {
        bitField0_ = (bitField0_ & ~0x00000010);
        negativeButton_ = getDefaultInstance().getNegativeButton();
    }

    /**
     * <code>optional string negative_button = 5;</code>
     */
    private void setNegativeButtonBytes(
            com.google.protobuf.ByteString value) {
        negativeButton_ = value.toStringUtf8();
        bitField0_ |= 0x00000010;
    }

    public static final int INTENT_ACTION_FIELD_NUMBER = 8;
    private java.lang.String intentAction_;

    /**
     * <code>optional string intent_action = 8;</code>
     */
    @java.lang.Override
    public boolean hasIntentAction() {
        return ((bitField0_ & 0x00000020) != 0);
    }

    /**
     * <code>optional string intent_action = 8;</code>
     */
    @java.lang.Override
    public java.lang.String getIntentAction() {
        return intentAction_;
    }

    /**
     * <code>optional string intent_action = 8;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getIntentActionBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(intentAction_);
    }

    /**
     * <code>optional string intent_action = 8;</code>
     */
    private void setIntentAction(
            java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000020;
        intentAction_ = value;
    }

    /**
     * <code>optional string intent_action = 8;</code>
     */
    private void clearIntentAction() {
        bitField0_ = (bitField0_ & ~0x00000020);
        intentAction_ = getDefaultInstance().getIntentAction();
    }

    /**
     * <code>optional string intent_action = 8;</code>
     */
    private void setIntentActionBytes(
            com.google.protobuf.ByteString value) {
        intentAction_ = value.toStringUtf8();
        bitField0_ |= 0x00000020;
    }

    public static final int INTENT_URI_FIELD_NUMBER = 6;
    private java.lang.String intentUri_;

    /**
     * <code>optional string intent_uri = 6;</code>
     */
    @java.lang.Override
    public boolean hasIntentUri() {
        return ((bitField0_ & 0x00000040) != 0);
    }

    /**
     * <code>optional string intent_uri = 6;</code>
     */
    @java.lang.Override
    public java.lang.String getIntentUri() {
        return intentUri_;
    }

    /**
     * <code>optional string intent_uri = 6;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getIntentUriBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(intentUri_);
    }

    /**
     * <code>optional string intent_uri = 6;</code>
     */
    private void setIntentUri(
            java.lang.String value) {
        value.getClass();
        bitField0_ |= 0x00000040;
        intentUri_ = value;
    }

    /**
     * <code>optional string intent_uri = 6;</code>
     */
    private void clearIntentUri() {
        bitField0_ = (bitField0_ & ~0x00000040);
        intentUri_ = getDefaultInstance().getIntentUri();
    }

    /**
     * <code>optional string intent_uri = 6;</code>
     */
    private void setIntentUriBytes(
            com.google.protobuf.ByteString value) {
        intentUri_ = value.toStringUtf8();
        bitField0_ |= 0x00000040;
    }

    public static final int INTENT_EXTRA_FIELD_NUMBER = 7;
    private com.google.protobuf.Internal.ProtobufList<IntentExtra> intentExtra_;

    /**
     * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
     */
    @java.lang.Override
    public java.util.List<IntentExtra> getIntentExtraList() {
        return intentExtra_;
    }

    /**
     * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
     */
    public java.util.List<? extends IntentExtraOrBuilder>
    getIntentExtraOrBuilderList() {
        return intentExtra_;
    }

    /**
     * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
     */
    @java.lang.Override
    public int getIntentExtraCount() {
        return intentExtra_.size();
    }

    /**
     * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
     */
    @java.lang.Override
    public IntentExtra getIntentExtra(int index) {
        return intentExtra_.get(index);
    }

    /**
     * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
     */
    public IntentExtraOrBuilder getIntentExtraOrBuilder(
            int index) {
        return intentExtra_.get(index);
    }

    private void ensureIntentExtraIsMutable() {
        com.google.protobuf.Internal.ProtobufList<IntentExtra> tmp = intentExtra_;
        if (!tmp.isModifiable()) {
            intentExtra_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
     */
    private void setIntentExtra(
            int index, IntentExtra value) {
        value.getClass();
        ensureIntentExtraIsMutable();
        intentExtra_.set(index, value);
    }

    /**
     * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
     */
    private void addIntentExtra(IntentExtra value) {
        value.getClass();
        ensureIntentExtraIsMutable();
        intentExtra_.add(value);
    }

    /**
     * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
     */
    private void addIntentExtra(
            int index, IntentExtra value) {
        value.getClass();
        ensureIntentExtraIsMutable();
        intentExtra_.add(index, value);
    }

    /**
     * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
     */
    private void addAllIntentExtra(
            java.lang.Iterable<? extends IntentExtra> values) {
        ensureIntentExtraIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, intentExtra_);
    }

    /**
     * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
     */
    private void clearIntentExtra() {
        intentExtra_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    }

    /**
     * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
     */
    private void removeIntentExtra(
            int index) {
        ensureIntentExtraIsMutable();
        intentExtra_.remove(index);
    }

    public static UserPromptReply parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UserPromptReply parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserPromptReply parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UserPromptReply parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserPromptReply parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UserPromptReply parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserPromptReply parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static UserPromptReply parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserPromptReply parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserPromptReply parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserPromptReply parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static UserPromptReply parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UserPromptReply prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code com.pelsatro.golfpad.proto.UserPromptReply}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    UserPromptReply, Builder> implements
            UserPromptReplyOrBuilder {
        // Construct using com.pelsatro.golfpad.proto.UserPromptReply.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional string type = 1;</code>
         */
        @java.lang.Override
        public boolean hasType() {
            return instance.hasType();
        }

        /**
         * <code>optional string type = 1;</code>
         */
        @java.lang.Override
        public java.lang.String getType() {
            return instance.getType();
        }

        /**
         * <code>optional string type = 1;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getTypeBytes() {
            return instance.getTypeBytes();
        }

        /**
         * <code>optional string type = 1;</code>
         */
        public Builder setType(
                java.lang.String value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        /**
         * <code>optional string type = 1;</code>
         */
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        /**
         * <code>optional string type = 1;</code>
         */
        public Builder setTypeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTypeBytes(value);
            return this;
        }

        /**
         * <code>optional string message = 2;</code>
         */
        @java.lang.Override
        public boolean hasMessage() {
            return instance.hasMessage();
        }

        /**
         * <code>optional string message = 2;</code>
         */
        @java.lang.Override
        public java.lang.String getMessage() {
            return instance.getMessage();
        }

        /**
         * <code>optional string message = 2;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getMessageBytes() {
            return instance.getMessageBytes();
        }

        /**
         * <code>optional string message = 2;</code>
         */
        public Builder setMessage(
                java.lang.String value) {
            copyOnWrite();
            instance.setMessage(value);
            return this;
        }

        /**
         * <code>optional string message = 2;</code>
         */
        public Builder clearMessage() {
            copyOnWrite();
            instance.clearMessage();
            return this;
        }

        /**
         * <code>optional string message = 2;</code>
         */
        public Builder setMessageBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setMessageBytes(value);
            return this;
        }

        /**
         * <code>optional string title = 3;</code>
         */
        @java.lang.Override
        public boolean hasTitle() {
            return instance.hasTitle();
        }

        /**
         * <code>optional string title = 3;</code>
         */
        @java.lang.Override
        public java.lang.String getTitle() {
            return instance.getTitle();
        }

        /**
         * <code>optional string title = 3;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getTitleBytes() {
            return instance.getTitleBytes();
        }

        /**
         * <code>optional string title = 3;</code>
         */
        public Builder setTitle(
                java.lang.String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }

        /**
         * <code>optional string title = 3;</code>
         */
        public Builder clearTitle() {
            copyOnWrite();
            instance.clearTitle();
            return this;
        }

        /**
         * <code>optional string title = 3;</code>
         */
        public Builder setTitleBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTitleBytes(value);
            return this;
        }

        /**
         * <code>optional string positive_button = 4;</code>
         */
        @java.lang.Override
        public boolean hasPositiveButton() {
            return instance.hasPositiveButton();
        }

        /**
         * <code>optional string positive_button = 4;</code>
         */
        @java.lang.Override
        public java.lang.String getPositiveButton() {
            return instance.getPositiveButton();
        }

        /**
         * <code>optional string positive_button = 4;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getPositiveButtonBytes() {
            return instance.getPositiveButtonBytes();
        }

        /**
         * <code>optional string positive_button = 4;</code>
         */
        public Builder setPositiveButton(
                java.lang.String value) {
            copyOnWrite();
            instance.setPositiveButton(value);
            return this;
        }

        /**
         * <code>optional string positive_button = 4;</code>
         */
        public Builder clearPositiveButton() {
            copyOnWrite();
            instance.clearPositiveButton();
            return this;
        }

        /**
         * <code>optional string positive_button = 4;</code>
         */
        public Builder setPositiveButtonBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setPositiveButtonBytes(value);
            return this;
        }

        /**
         * <code>optional string negative_button = 5;</code>
         */
        @java.lang.Override
        public boolean hasNegativeButton() {
            return instance.hasNegativeButton();
        }

        /**
         * <code>optional string negative_button = 5;</code>
         */
        @java.lang.Override
        public java.lang.String getNegativeButton() {
            return instance.getNegativeButton();
        }

        /**
         * <code>optional string negative_button = 5;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getNegativeButtonBytes() {
            return instance.getNegativeButtonBytes();
        }

        /**
         * <code>optional string negative_button = 5;</code>
         */
        public Builder setNegativeButton(
                java.lang.String value) {
            copyOnWrite();
            instance.setNegativeButton(value);
            return this;
        }

        /**
         * <code>optional string negative_button = 5;</code>
         */
        public Builder clearNegativeButton() {
            copyOnWrite();
            instance.clearNegativeButton();
            return this;
        }

        /**
         * <code>optional string negative_button = 5;</code>
         */
        public Builder setNegativeButtonBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setNegativeButtonBytes(value);
            return this;
        }

        /**
         * <code>optional string intent_action = 8;</code>
         */
        @java.lang.Override
        public boolean hasIntentAction() {
            return instance.hasIntentAction();
        }

        /**
         * <code>optional string intent_action = 8;</code>
         */
        @java.lang.Override
        public java.lang.String getIntentAction() {
            return instance.getIntentAction();
        }

        /**
         * <code>optional string intent_action = 8;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getIntentActionBytes() {
            return instance.getIntentActionBytes();
        }

        /**
         * <code>optional string intent_action = 8;</code>
         */
        public Builder setIntentAction(
                java.lang.String value) {
            copyOnWrite();
            instance.setIntentAction(value);
            return this;
        }

        /**
         * <code>optional string intent_action = 8;</code>
         */
        public Builder clearIntentAction() {
            copyOnWrite();
            instance.clearIntentAction();
            return this;
        }

        /**
         * <code>optional string intent_action = 8;</code>
         */
        public Builder setIntentActionBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIntentActionBytes(value);
            return this;
        }

        /**
         * <code>optional string intent_uri = 6;</code>
         */
        @java.lang.Override
        public boolean hasIntentUri() {
            return instance.hasIntentUri();
        }

        /**
         * <code>optional string intent_uri = 6;</code>
         */
        @java.lang.Override
        public java.lang.String getIntentUri() {
            return instance.getIntentUri();
        }

        /**
         * <code>optional string intent_uri = 6;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getIntentUriBytes() {
            return instance.getIntentUriBytes();
        }

        /**
         * <code>optional string intent_uri = 6;</code>
         */
        public Builder setIntentUri(
                java.lang.String value) {
            copyOnWrite();
            instance.setIntentUri(value);
            return this;
        }

        /**
         * <code>optional string intent_uri = 6;</code>
         */
        public Builder clearIntentUri() {
            copyOnWrite();
            instance.clearIntentUri();
            return this;
        }

        /**
         * <code>optional string intent_uri = 6;</code>
         */
        public Builder setIntentUriBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIntentUriBytes(value);
            return this;
        }

        /**
         * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
         */
        @java.lang.Override
        public java.util.List<IntentExtra> getIntentExtraList() {
            return java.util.Collections.unmodifiableList(
                    instance.getIntentExtraList());
        }

        /**
         * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
         */
        @java.lang.Override
        public int getIntentExtraCount() {
            return instance.getIntentExtraCount();
        }
        /**
         * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
         */
        @java.lang.Override
        public IntentExtra getIntentExtra(int index) {
            return instance.getIntentExtra(index);
        }
        /**
         * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
         */
        public Builder setIntentExtra(
                int index, IntentExtra value) {
            copyOnWrite();
            instance.setIntentExtra(index, value);
            return this;
        }
        /**
         * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
         */
        public Builder setIntentExtra(
                int index, IntentExtra.Builder builderForValue) {
            copyOnWrite();
            instance.setIntentExtra(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
         */
        public Builder addIntentExtra(IntentExtra value) {
            copyOnWrite();
            instance.addIntentExtra(value);
            return this;
        }
        /**
         * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
         */
        public Builder addIntentExtra(
                int index, IntentExtra value) {
            copyOnWrite();
            instance.addIntentExtra(index, value);
            return this;
        }
        /**
         * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
         */
        public Builder addIntentExtra(
                IntentExtra.Builder builderForValue) {
            copyOnWrite();
            instance.addIntentExtra(
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
         */
        public Builder addIntentExtra(
                int index, IntentExtra.Builder builderForValue) {
            copyOnWrite();
            instance.addIntentExtra(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
         */
        public Builder addAllIntentExtra(
                java.lang.Iterable<? extends IntentExtra> values) {
            copyOnWrite();
            instance.addAllIntentExtra(values);
            return this;
        }
        /**
         * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
         */
        public Builder clearIntentExtra() {
            copyOnWrite();
            instance.clearIntentExtra();
            return this;
        }
        /**
         * <code>repeated .com.pelsatro.golfpad.proto.IntentExtra intent_extra = 7;</code>
         */
        public Builder removeIntentExtra(
                int index) {
            copyOnWrite();
            instance.removeIntentExtra(index);
            return this;
        }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UserPromptReply();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[]{
                        "bitField0_",
                        "type_",
                        "message_",
                        "title_",
                        "positiveButton_",
                        "negativeButton_",
                        "intentUri_",
                        "intentExtra_",
                        IntentExtra.class,
                        "intentAction_",
                };
                java.lang.String info =
                        "\u0001\b\u0000\u0001\u0001\b\b\u0000\u0001\u0000\u0001\u1008\u0000\u0002\u1008\u0001\u0003" +
                                "\u1008\u0002\u0004\u1008\u0003\u0005\u1008\u0004\u0006\u1008\u0006\u0007\u001b\b\u1008\u0005";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<UserPromptReply> parser = PARSER;
                if (parser == null) {
                    synchronized (UserPromptReply.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<UserPromptReply>(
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


    private static final UserPromptReply DEFAULT_INSTANCE;

    static {
        UserPromptReply defaultInstance = new UserPromptReply();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                UserPromptReply.class, defaultInstance);
    }

    public static UserPromptReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UserPromptReply> PARSER;

    public static com.google.protobuf.Parser<UserPromptReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
