package com.pelsatro.golfpad.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

// NOTE: THIS CLASS IS AUTO-GENERATED. DO NOT MODIFY.

/**
 * Protobuf type {@code ProtoPatch}
 */
public final class ProtoPatch extends
        GeneratedMessageLite<ProtoPatch, ProtoPatch.Builder> implements
        // @@protoc_insertion_point(message_implements:ProtoPatch)
        ProtoPatchOrBuilder {
    private ProtoPatch() {
        patchItems_ = emptyProtobufList();
    }
    public static final int PATCH_ITEMS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<ProtoPatchItem> patchItems_;
    /**
     * <code>repeated .ProtoPatchItem patchItems = 1;</code>
     */
    @Override
    public java.util.List<ProtoPatchItem> getPatchItemsList() {
        return patchItems_;
    }
    /**
     * <code>repeated .ProtoPatchItem patchItems = 1;</code>
     */
    public java.util.List<? extends ProtoPatchItemOrBuilder>
    getPatchItemsOrBuilderList() {
        return patchItems_;
    }
    /**
     * <code>repeated .ProtoPatchItem patchItems = 1;</code>
     */
    @Override
    public int getPatchItemsCount() {
        return patchItems_.size();
    }
    /**
     * <code>repeated .ProtoPatchItem patchItems = 1;</code>
     */
    @Override
    public ProtoPatchItem getPatchItems(int index) {
        return patchItems_.get(index);
    }
    /**
     * <code>repeated .ProtoPatchItem patchItems = 1;</code>
     */
    public ProtoPatchItemOrBuilder getPatchItemsOrBuilder(
            int index) {
        return patchItems_.get(index);
    }
    private void ensurePatchItemsIsMutable() {
        Internal.ProtobufList<ProtoPatchItem> tmp = patchItems_;
        if (!tmp.isModifiable()) {
            patchItems_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated .ProtoPatchItem patchItems = 1;</code>
     */
    private void setPatchItems(
            int index, ProtoPatchItem value) {
        value.getClass();
        ensurePatchItemsIsMutable();
        patchItems_.set(index, value);
    }
    /**
     * <code>repeated .ProtoPatchItem patchItems = 1;</code>
     */
    private void addPatchItems(ProtoPatchItem value) {
        value.getClass();
        ensurePatchItemsIsMutable();
        patchItems_.add(value);
    }
    /**
     * <code>repeated .ProtoPatchItem patchItems = 1;</code>
     */
    private void addPatchItems(
            int index, ProtoPatchItem value) {
        value.getClass();
        ensurePatchItemsIsMutable();
        patchItems_.add(index, value);
    }
    /**
     * <code>repeated .ProtoPatchItem patchItems = 1;</code>
     */
    private void addAllPatchItems(
            Iterable<? extends ProtoPatchItem> values) {
        ensurePatchItemsIsMutable();
        AbstractMessageLite.addAll(
                values, patchItems_);
    }
    /**
     * <code>repeated .ProtoPatchItem patchItems = 1;</code>
     */
    private void clearPatchItems() {
        patchItems_ = emptyProtobufList();
    }
    /**
     * <code>repeated .ProtoPatchItem patchItems = 1;</code>
     */
    private void removePatchItems(int index) {
        ensurePatchItemsIsMutable();
        patchItems_.remove(index);
    }

    public static ProtoPatch parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ProtoPatch parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProtoPatch parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ProtoPatch parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProtoPatch parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ProtoPatch parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProtoPatch parseFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ProtoPatch parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ProtoPatch parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ProtoPatch parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ProtoPatch parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ProtoPatch parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ProtoPatch prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ProtoPatch}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ProtoPatch, Builder> implements
            // @@protoc_insertion_point(builder_implements:ProtoPatch)
            ProtoPatchOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>repeated .ProtoPatchItem patchItems = 1;</code>
         */
        @Override
        public java.util.List<ProtoPatchItem> getPatchItemsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getPatchItemsList());
        }
        /**
         * <code>repeated .ProtoPatchItem patchItems = 1;</code>
         */
        @Override
        public int getPatchItemsCount() {
            return instance.getPatchItemsCount();
        }/**
         * <code>repeated .ProtoPatchItem patchItems = 1;</code>
         */
        @Override
        public ProtoPatchItem getPatchItems(int index) {
            return instance.getPatchItems(index);
        }
        /**
         * <code>repeated .ProtoPatchItem patchItems = 1;</code>
         */
        public Builder setPatchItems(
                int index, ProtoPatchItem value) {
            copyOnWrite();
            instance.setPatchItems(index, value);
            return this;
        }
        /**
         * <code>repeated .ProtoPatchItem patchItems = 1;</code>
         */
        public Builder setPatchItems(
                int index, ProtoPatchItem.Builder builderForValue) {
            copyOnWrite();
            instance.setPatchItems(index, builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .ProtoPatchItem patchItems = 1;</code>
         */
        public Builder addPatchItems(ProtoPatchItem value) {
            copyOnWrite();
            instance.addPatchItems(value);
            return this;
        }
        /**
         * <code>repeated .ProtoPatchItem patchItems = 1;</code>
         */
        public Builder addPatchItems(
                int index, ProtoPatchItem value) {
            copyOnWrite();
            instance.addPatchItems(index, value);
            return this;
        }
        /**
         * <code>repeated .ProtoPatchItem patchItems = 1;</code>
         */
        public Builder addPatchItems(
                ProtoPatchItem.Builder builderForValue) {
            copyOnWrite();
            instance.addPatchItems(builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .ProtoPatchItem patchItems = 1;</code>
         */
        public Builder addPatchItems(
                int index, ProtoPatchItem.Builder builderForValue) {
            copyOnWrite();
            instance.addPatchItems(index, builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .ProtoPatchItem patchItems = 1;</code>
         */
        public Builder addAllPatchItems(
                Iterable<? extends ProtoPatchItem> values) {
            copyOnWrite();
            instance.addAllPatchItems(values);
            return this;
        }
        /**
         * <code>repeated .ProtoPatchItem patchItems = 1;</code>
         */
        public Builder clearPatchItems() {
            copyOnWrite();
            instance.clearPatchItems();
            return this;
        }
        /**
         * <code>repeated .ProtoPatchItem patchItems = 1;</code>
         */
        public Builder removePatchItems(int index) {
            copyOnWrite();
            instance.removePatchItems(index);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:ProtoPatch)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ProtoPatch();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "patchItems_",
                        ProtoPatchItem.class,
                };
                String info =
                        "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<ProtoPatch> parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoPatch.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ProtoPatch>(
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


    // @@protoc_insertion_point(class_scope:ProtoPatch)
    private static final ProtoPatch DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ProtoPatch();
        GeneratedMessageLite.registerDefaultInstance(ProtoPatch.class, DEFAULT_INSTANCE);
    }

    public static ProtoPatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ProtoPatch> PARSER;

    public static com.google.protobuf.Parser<ProtoPatch> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
