package com.pelsatro.golfpad.proto;

import com.google.protobuf.GeneratedMessageLite;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class PropertyList extends GeneratedMessageLite<PropertyList, PropertyList.Builder> implements PropertyListOrBuilder {

    public static final int PROPERTY_FIELD_NUMBER = 1;

    private com.google.protobuf.Internal.ProtobufList<Property> property_ = emptyProtobufList();

    private PropertyList() {
    }

    @Override
    public List<Property> getPropertyList() {
        return property_;
    }

    public List<? extends PropertyOrBuilder>
    getPropertyOrBuilderList() {
        return property_;
    }

    @Override
    public int getPropertyCount() {
        return property_.size();
    }

    @Override
    public Property getProperty(int index) {
        return property_.get(index);
    }

    public PropertyOrBuilder getPropertyOrBuilder(
            int index) {
        return property_.get(index);
    }

    private void ensurePropertyIsMutable() {
        com.google.protobuf.Internal.ProtobufList<Property> tmp = property_;
        if (!tmp.isModifiable()) {
            property_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setProperty(
        int index, Property value) {
        value.getClass();
        ensurePropertyIsMutable();
        property_.set(index, value);
    }

    private void addProperty(Property value) {
        value.getClass();
        ensurePropertyIsMutable();
        property_.add(value);
    }

    private void addProperty(
        int index, Property value) {
        value.getClass();
        ensurePropertyIsMutable();
        property_.add(index, value);
    }

    private void addAllProperty(
        Iterable<? extends Property> values) {
        ensurePropertyIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, property_);
    }

    private void clearProperty() {
        property_ = emptyProtobufList();
    }

    private void removeProperty(int index) {
        ensurePropertyIsMutable();
        property_.remove(index);
    }

    public static PropertyList parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PropertyList parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PropertyList parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PropertyList parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PropertyList parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PropertyList parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PropertyList parseFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PropertyList parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PropertyList parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PropertyList parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PropertyList parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static PropertyList parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PropertyList prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code PropertyList}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    PropertyList, Builder>
            implements
            PropertyListOrBuilder {
        // Construct using PropertyList.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public List<Property> getPropertyList() {
            return Collections.unmodifiableList(
                    instance.getPropertyList());
        }

        @Override
        public int getPropertyCount() {
            return instance.getPropertyCount();
        }

        @Override
        public Property getProperty(int index) {
            return instance.getProperty(index);
        }

        public Builder setProperty(
            int index, Property value) {
            copyOnWrite();
            instance.setProperty(index, value);
            return this;
        }

        public Builder setProperty(
            int index, Property.Builder builderForValue) {
            copyOnWrite();
            instance.setProperty(index, builderForValue.build());
            return this;
        }

        public Builder addProperty(Property value) {
            copyOnWrite();
            instance.addProperty(value);
            return this;
        }

        public Builder addProperty(
            int index, Property value) {
            copyOnWrite();
            instance.addProperty(index, value);
            return this;
        }

        public Builder addProperty(
            Property.Builder builderForValue) {
            copyOnWrite();
            instance.addProperty(builderForValue.build());
            return this;
        }

        public Builder addProperty(
            int index, Property.Builder builderForValue) {
            copyOnWrite();
            instance.addProperty(index, builderForValue.build());
            return this;
        }

        public Builder addAllProperty(
            Iterable<? extends Property> values) {
            copyOnWrite();
            instance.addAllProperty(values);
            return this;
        }

        public Builder clearProperty() {
            copyOnWrite();
            instance.clearProperty();
            return this;
        }

        public Builder removeProperty(int index) {
            copyOnWrite();
            instance.removeProperty(index);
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
                return new PropertyList();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "property_",
                        Property.class,
                };
                String info =
                        "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<PropertyList> parser = PARSER;
                if (parser == null) {
                    synchronized (PropertyList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PropertyList>(DEFAULT_INSTANCE);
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


    private static final PropertyList DEFAULT_INSTANCE;

    static {
        // New instances are implicitly initialized with the default value
        // for each field.
        PropertyList defaultInstance = new PropertyList();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                PropertyList.class, defaultInstance);
    }

    public static PropertyList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PropertyList> PARSER;

    public static com.google.protobuf.Parser<PropertyList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
