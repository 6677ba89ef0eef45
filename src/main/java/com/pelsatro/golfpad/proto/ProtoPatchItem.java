package com.pelsatro.golfpad.proto;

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

/**
 * Protobuf type {@code ProtoPatchItem}
 */
public final class ProtoPatchItem extends
        GeneratedMessageLite<ProtoPatchItem, ProtoPatchItem.Builder> implements
        // @@protoc_insertion_point(message_implements:ProtoPatchItem)
        ProtoPatchItemOrBuilder {
    private ProtoPatchItem() {
    }

    /**
     * Protobuf enum {@code ProtoPatchItem.Operation}
     */
    public enum Operation implements Internal.EnumLite {
        /**
         * <code>CLEAR = 0;</code>
         */
        CLEAR(0),
        /**
         * <code>MERGE = 1;</code>
         */
        MERGE(1),
        /**
         * <code>REPLACE = 2;</code>
         */
        REPLACE(2),
        ;

        /**
         * <code>CLEAR = 0;</code>
         */
        public static final int CLEAR_VALUE = 0;
        /**
         * <code>MERGE = 1;</code>
         */
        public static final int MERGE_VALUE = 1;
        /**
         * <code>REPLACE = 2;</code>
         */
        public static final int REPLACE_VALUE = 2;


        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Operation valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static Operation forNumber(int value) {
            switch (value) {
                case 0:
                    return CLEAR;
                case 1:
                    return MERGE;
                case 2:
                    return REPLACE;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Operation>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                Operation> internalValueMap =
                new Internal.EnumLiteMap<Operation>() {
                    @Override
                    public Operation findValueByNumber(int number) {
                        return Operation.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return OperationVerifier.INSTANCE;
        }

        private static final class OperationVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new OperationVerifier();

            @Override
            public boolean isInRange(int number) {
                return Operation.forNumber(number) != null;
            }
        }

        private final int value;

        private Operation(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:ProtoPatchItem.Operation)
    }

    private int bitField0_;
    public static final int FIELD_NUMBER_FIELD_NUMBER = 1;
    private int fieldNumber_;
    /**
     * <code>optional int32 field_number = 1;</code>
     *
     * @return Whether the fieldNumber field is set.
     */
    @Override
    public boolean hasFieldNumber() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    /**
     * <code>optional int32 field_number = 1;</code>
     *
     * @return The fieldNumber.
     */
    @Override
    public int getFieldNumber() {
        return fieldNumber_;
    }

    /**
     * <code>optional int32 field_number = 1;</code>
     *
     * @param value The fieldNumber to set.
     */
    private void setFieldNumber(int value) {
        bitField0_ |= 0x00000001;
        fieldNumber_ = value;
    }

    /**
     * <code>optional int32 field_number = 1;</code>
     */
    private void clearFieldNumber() {
        bitField0_ = (bitField0_ & ~0x00000001);
        fieldNumber_ = 0;
    }

    public static final int FIELD_INDEX_FIELD_NUMBER = 2;
    private int fieldIndex_;
    /**
     * <code>optional int32 field_index = 2;</code>
     *
     * @return Whether the fieldIndex field is set.
     */
    @Override
    public boolean hasFieldIndex() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    /**
     * <code>optional int32 field_index = 2;</code>
     *
     * @return The fieldIndex.
     */
    @Override
    public int getFieldIndex() {
        return fieldIndex_;
    }

    /**
     * <code>optional int32 field_index = 2;</code>
     *
     * @param value The fieldIndex to set.
     */
    private void setFieldIndex(int value) {
        bitField0_ |= 0x00000002;
        fieldIndex_ = value;
    }

    /**
     * <code>optional int32 field_index = 2;</code>
     */
    private void clearFieldIndex() {
        bitField0_ = (bitField0_ & ~0x00000002);
        fieldIndex_ = 0;
    }

    public static final int OPERATION_FIELD_NUMBER = 3;
    private int operation_;
    /**
     * <code>optional .ProtoPatchItem.Operation operation = 3;</code>
     *
     * @return Whether the operation field is set.
     */
    @Override
    public boolean hasOperation() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    /**
     * <code>optional .ProtoPatchItem.Operation operation = 3;</code>
     *
     * @return The operation.
     */
    @Override
    public Operation getOperation() {
        Operation result = Operation.forNumber(operation_);
        return result == null ? Operation.CLEAR : result;
    }

    /**
     * <code>optional .ProtoPatchItem.Operation operation = 3;</code>
     *
     * @param value The operation to set.
     */
    private void setOperation(Operation value) {
        operation_ = value.getNumber();
        bitField0_ |= 0x00000004;
    }

    /**
     * <code>optional .ProtoPatchItem.Operation operation = 3;</code>
     */
    private void clearOperation() {
        bitField0_ = (bitField0_ & ~0x00000004);
        operation_ = 0;
    }

    public static final int BYTES_VALUE_FIELD_NUMBER = 4;
    /**
     * <code>bytes bytes_value = 4;</code>
     *
     * @return Whether the bytesValue field is set.
     */
    @Override
    public boolean hasBytesValue() {
        return dataCase_ == 4;
    }

    /**
     * <code>bytes bytes_value = 4;</code>
     *
     * @return The bytesValue.
     */
    @Override
    public ByteString getBytesValue() {
        if (dataCase_ == 4) {
            return (ByteString) data_;
        }
        return ByteString.EMPTY;
    }

    /**
     * <code>bytes bytes_value = 4;</code>
     *
     * @param value The bytesValue to set.
     */
    private void setBytesValue(ByteString value) {
        value.getClass();
        dataCase_ = 4;
        data_ = value;
    }

    /**
     * <code>bytes bytes_value = 4;</code>
     */
    private void clearBytesValue() {
        if (dataCase_ == 4) {
            dataCase_ = 0;
            data_ = null;
        }
    }

    public static final int STRING_VALUE_FIELD_NUMBER = 5;
    /**
     * <code>string string_value = 5;</code>
     *
     * @return Whether the stringValue field is set.
     */
    @Override
    public boolean hasStringValue() {
        return dataCase_ == 5;
    }

    /**
     * <code>string string_value = 5;</code>
     *
     * @return The stringValue.
     */
    @Override
    public String getStringValue() {
        if (dataCase_ == 5) {
            return (String) data_;
        }
        return "";
    }

    /**
     * <code>string string_value = 5;</code>
     *
     * @return The bytes for stringValue.
     */
    @Override
    public ByteString
    getStringValueBytes() {
        return ByteString.copyFromUtf8(
                dataCase_ == 5 ? (String) data_ : "");
    }

    /**
     * <code>string string_value = 5;</code>
     *
     * @param value The stringValue to set.
     */
    private void setStringValue(
            String value) {
        value.getClass();
        dataCase_ = 5;
        data_ = value;
    }

    /**
     * <code>string string_value = 5;</code>
     */
    private void clearStringValue() {
        if (dataCase_ == 5) {
            dataCase_ = 0;
            data_ = null;
        }
    }

    /**
     * <code>string string_value = 5;</code>
     *
     * @param value The bytes for stringValue to set.
     */
    private void setStringValueBytes(
            ByteString value) {
        data_ = value.toStringUtf8();
        dataCase_ = 5;
    }

    public static final int INT_VALUE_FIELD_NUMBER = 6;
    /**
     * <code>int64 int_value = 6;</code>
     *
     * @return Whether the intValue field is set.
     */
    @Override
    public boolean hasIntValue() {
        return dataCase_ == 6;
    }

    /**
     * <code>int64 int_value = 6;</code>
     *
     * @return The intValue.
     */
    @Override
    public long getIntValue() {
        if (dataCase_ == 6) {
            return (Long) data_;
        }
        return 0L;
    }

    /**
     * <code>int64 int_value = 6;</code>
     *
     * @param value The intValue to set.
     */
    private void setIntValue(long value) {
        dataCase_ = 6;
        data_ = value;
    }

    /**
     * <code>int64 int_value = 6;</code>
     */
    private void clearIntValue() {
        if (dataCase_ == 6) {
            dataCase_ = 0;
            data_ = null;
        }
    }

    public static final int DOUBLE_VALUE_FIELD_NUMBER = 7;
    /**
     * <code>double double_value = 7;</code>
     *
     * @return Whether the doubleValue field is set.
     */
    @Override
    public boolean hasDoubleValue() {
        return dataCase_ == 7;
    }

    /**
     * <code>double double_value = 7;</code>
     *
     * @return The doubleValue.
     */
    @Override
    public double getDoubleValue() {
        if (dataCase_ == 7) {
            return (Double) data_;
        }
        return 0D;
    }

    /**
     * <code>double double_value = 7;</code>
     *
     * @param value The doubleValue to set.
     */
    private void setDoubleValue(double value) {
        dataCase_ = 7;
        data_ = value;
    }

    /**
     * <code>double double_value = 7;</code>
     */
    private void clearDoubleValue() {
        if (dataCase_ == 7) {
            dataCase_ = 0;
            data_ = null;
        }
    }

    public static final int BOOL_VALUE_FIELD_NUMBER = 8;
    /**
     * <code>bool bool_value = 8;</code>
     *
     * @return Whether the boolValue field is set.
     */
    @Override
    public boolean hasBoolValue() {
        return dataCase_ == 8;
    }

    /**
     * <code>bool bool_value = 8;</code>
     *
     * @return The boolValue.
     */
    @Override
    public boolean getBoolValue() {
        if (dataCase_ == 8) {
            return (Boolean) data_;
        }
        return false;
    }

    /**
     * <code>bool bool_value = 8;</code>
     *
     * @param value The boolValue to set.
     */
    private void setBoolValue(boolean value) {
        dataCase_ = 8;
        data_ = value;
    }

    /**
     * <code>bool bool_value = 8;</code>
     */
    private void clearBoolValue() {
        if (dataCase_ == 8) {
            dataCase_ = 0;
            data_ = null;
        }
    }

    public static final int FLOAT_VALUE_FIELD_NUMBER = 9;
    /**
     * <code>float float_value = 9;</code>
     *
     * @return Whether the floatValue field is set.
     */
    @Override
    public boolean hasFloatValue() {
        return dataCase_ == 9;
    }

    /**
     * <code>float float_value = 9;</code>
     *
     * @return The floatValue.
     */
    @Override
    public float getFloatValue() {
        if (dataCase_ == 9) {
            return (Float) data_;
        }
        return 0F;
    }

    /**
     * <code>float float_value = 9;</code>
     *
     * @param value The floatValue to set.
     */
    private void setFloatValue(float value) {
        dataCase_ = 9;
        data_ = value;
    }

    /**
     * <code>float float_value = 9;</code>
     */
    private void clearFloatValue() {
        if (dataCase_ == 9) {
            dataCase_ = 0;
            data_ = null;
        }
    }

    public static ProtoPatchItem parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ProtoPatchItem parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ProtoPatchItem parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ProtoPatchItem parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ProtoPatchItem parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ProtoPatchItem parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ProtoPatchItem parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ProtoPatchItem parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ProtoPatchItem parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static ProtoPatchItem parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ProtoPatchItem parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static ProtoPatchItem parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ProtoPatchItem prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ProtoPatchItem}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ProtoPatchItem, Builder> implements
            // @@protoc_insertion_point(builder_implements:ProtoPatchItem)
            ProtoPatchItemOrBuilder {
        // Construct using com.pelsatro.golfpad.proto.ProtoPatchItem.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public DataCase getDataCase() {
            return instance.getDataCase();
        }

        public Builder clearData() {
            copyOnWrite();
            instance.clearData();
            return this;
        }


        /**
         * <code>optional int32 field_number = 1;</code>
         *
         * @return Whether the fieldNumber field is set.
         */
        @Override
        public boolean hasFieldNumber() {
            return instance.hasFieldNumber();
        }

        /**
         * <code>optional int32 field_number = 1;</code>
         *
         * @return The fieldNumber.
         */
        @Override
        public int getFieldNumber() {
            return instance.getFieldNumber();
        }

        /**
         * <code>optional int32 field_number = 1;</code>
         *
         * @param value The fieldNumber to set.
         * @return This builder for chaining.
         */
        public Builder setFieldNumber(int value) {
            copyOnWrite();
            instance.setFieldNumber(value);
            return this;
        }

        /**
         * <code>optional int32 field_number = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearFieldNumber() {
            copyOnWrite();
            instance.clearFieldNumber();
            return this;
        }

        /**
         * <code>optional int32 field_index = 2;</code>
         *
         * @return Whether the fieldIndex field is set.
         */
        @Override
        public boolean hasFieldIndex() {
            return instance.hasFieldIndex();
        }

        /**
         * <code>optional int32 field_index = 2;</code>
         *
         * @return The fieldIndex.
         */
        @Override
        public int getFieldIndex() {
            return instance.getFieldIndex();
        }

        /**
         * <code>optional int32 field_index = 2;</code>
         *
         * @param value The fieldIndex to set.
         * @return This builder for chaining.
         */
        public Builder setFieldIndex(int value) {
            copyOnWrite();
            instance.setFieldIndex(value);
            return this;
        }

        /**
         * <code>optional int32 field_index = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearFieldIndex() {
            copyOnWrite();
            instance.clearFieldIndex();
            return this;
        }

        /**
         * <code>optional .ProtoPatchItem.Operation operation = 3;</code>
         *
         * @return Whether the operation field is set.
         */
        @Override
        public boolean hasOperation() {
            return instance.hasOperation();
        }

        /**
         * <code>optional .ProtoPatchItem.Operation operation = 3;</code>
         *
         * @return The operation.
         */
        @Override
        public Operation getOperation() {
            return instance.getOperation();
        }

        /**
         * <code>optional .ProtoPatchItem.Operation operation = 3;</code>
         *
         * @param value The operation to set.
         * @return This builder for chaining.
         */
        public Builder setOperation(Operation value) {
            copyOnWrite();
            instance.setOperation(value);
            return this;
        }

        /**
         * <code>optional .ProtoPatchItem.Operation operation = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearOperation() {
            copyOnWrite();
            instance.clearOperation();
            return this;
        }

        /**
         * <code>bytes bytes_value = 4;</code>
         *
         * @return Whether the bytesValue field is set.
         */
        @Override
        public boolean hasBytesValue() {
            return instance.hasBytesValue();
        }

        /**
         * <code>bytes bytes_value = 4;</code>
         *
         * @return The bytesValue.
         */
        @Override
        public ByteString getBytesValue() {
            return instance.getBytesValue();
        }

        /**
         * <code>bytes bytes_value = 4;</code>
         *
         * @param value The bytesValue to set.
         * @return This builder for chaining.
         */
        public Builder setBytesValue(ByteString value) {
            copyOnWrite();
            instance.setBytesValue(value);
            return this;
        }

        /**
         * <code>bytes bytes_value = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBytesValue() {
            copyOnWrite();
            instance.clearBytesValue();
            return this;
        }

        /**
         * <code>string string_value = 5;</code>
         *
         * @return Whether the stringValue field is set.
         */
        @Override
        public boolean hasStringValue() {
            return instance.hasStringValue();
        }

        /**
         * <code>string string_value = 5;</code>
         *
         * @return The stringValue.
         */
        @Override
        public String getStringValue() {
            return instance.getStringValue();
        }

        /**
         * <code>string string_value = 5;</code>
         *
         * @return The bytes for stringValue.
         */
        @Override
        public ByteString
        getStringValueBytes() {
            return instance.getStringValueBytes();
        }

        /**
         * <code>string string_value = 5;</code>
         *
         * @param value The stringValue to set.
         * @return This builder for chaining.
         */
        public Builder setStringValue(
                String value) {
            copyOnWrite();
            instance.setStringValue(value);
            return this;
        }

        /**
         * <code>string string_value = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearStringValue() {
            copyOnWrite();
            instance.clearStringValue();
            return this;
        }

        /**
         * <code>string string_value = 5;</code>
         *
         * @param value The bytes for stringValue to set.
         * @return This builder for chaining.
         */
        public Builder setStringValueBytes(
                ByteString value) {
            copyOnWrite();
            instance.setStringValueBytes(value);
            return this;
        }

        /**
         * <code>int64 int_value = 6;</code>
         *
         * @return Whether the intValue field is set.
         */
        @Override
        public boolean hasIntValue() {
            return instance.hasIntValue();
        }

        /**
         * <code>int64 int_value = 6;</code>
         *
         * @return The intValue.
         */
        @Override
        public long getIntValue() {
            return instance.getIntValue();
        }

        /**
         * <code>int64 int_value = 6;</code>
         *
         * @param value The intValue to set.
         * @return This builder for chaining.
         */
        public Builder setIntValue(long value) {
            copyOnWrite();
            instance.setIntValue(value);
            return this;
        }

        /**
         * <code>int64 int_value = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIntValue() {
            copyOnWrite();
            instance.clearIntValue();
            return this;
        }

        /**
         * <code>double double_value = 7;</code>
         *
         * @return Whether the doubleValue field is set.
         */
        @Override
        public boolean hasDoubleValue() {
            return instance.hasDoubleValue();
        }

        /**
         * <code>double double_value = 7;</code>
         *
         * @return The doubleValue.
         */
        @Override
        public double getDoubleValue() {
            return instance.getDoubleValue();
        }

        /**
         * <code>double double_value = 7;</code>
         *
         * @param value The doubleValue to set.
         * @return This builder for chaining.
         */
        public Builder setDoubleValue(double value) {
            copyOnWrite();
            instance.setDoubleValue(value);
            return this;
        }

        /**
         * <code>double double_value = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearDoubleValue() {
            copyOnWrite();
            instance.clearDoubleValue();
            return this;
        }

        /**
         * <code>bool bool_value = 8;</code>
         *
         * @return Whether the boolValue field is set.
         */
        @Override
        public boolean hasBoolValue() {
            return instance.hasBoolValue();
        }

        /**
         * <code>bool bool_value = 8;</code>
         *
         * @return The boolValue.
         */
        @Override
        public boolean getBoolValue() {
            return instance.getBoolValue();
        }

        /**
         * <code>bool bool_value = 8;</code>
         *
         * @param value The boolValue to set.
         * @return This builder for chaining.
         */
        public Builder setBoolValue(boolean value) {
            copyOnWrite();
            instance.setBoolValue(value);
            return this;
        }

        /**
         * <code>bool bool_value = 8;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBoolValue() {
            copyOnWrite();
            instance.clearBoolValue();
            return this;
        }

        /**
         * <code>float float_value = 9;</code>
         *
         * @return Whether the floatValue field is set.
         */
        @Override
        public boolean hasFloatValue() {
            return instance.hasFloatValue();
        }

        /**
         * <code>float float_value = 9;</code>
         *
         * @return The floatValue.
         */
        @Override
        public float getFloatValue() {
            return instance.getFloatValue();
        }

        /**
         * <code>float float_value = 9;</code>
         *
         * @param value The floatValue to set.
         * @return This builder for chaining.
         */
        public Builder setFloatValue(float value) {
            copyOnWrite();
            instance.setFloatValue(value);
            return this;
        }

        /**
         * <code>float float_value = 9;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearFloatValue() {
            copyOnWrite();
            instance.clearFloatValue();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:ProtoPatchItem)
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ProtoPatchItem();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "data_",
                        "dataCase_",
                        "bitField0_",
                        "fieldNumber_",
                        "fieldIndex_",
                        "operation_",
                        Operation.internalGetVerifier(),
                };
                String info =
                        "\u0001\t\u0001\u0001\u0001\t\t\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1004" +
                                "\u0001\u0003\u100c\u0002\u0004\u103d\u0000\u0005\u103b\u0000\u0006\u1035\u0000\u0007" +
                                "\u1033\u0000\b\u103a\u0000\t\u1034\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ProtoPatchItem> parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoPatchItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ProtoPatchItem>(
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

    private int dataCase_ = 0;
    private Object data_;

    public enum DataCase {
        BYTES_VALUE(4),
        STRING_VALUE(5),
        INT_VALUE(6),
        DOUBLE_VALUE(7),
        BOOL_VALUE(8),
        FLOAT_VALUE(9),
        DATA_NOT_SET(0);
        private final int value;

        private DataCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static DataCase valueOf(int value) {
            return forNumber(value);
        }

        public static DataCase forNumber(int value) {
            switch (value) {
                case 4:
                    return BYTES_VALUE;
                case 5:
                    return STRING_VALUE;
                case 6:
                    return INT_VALUE;
                case 7:
                    return DOUBLE_VALUE;
                case 8:
                    return BOOL_VALUE;
                case 9:
                    return FLOAT_VALUE;
                case 0:
                    return DATA_NOT_SET;
                default:
                    return null;
            }
        }

        public int getNumber() {
            return this.value;
        }
    }

    @Override
    public DataCase getDataCase() {
        return DataCase.forNumber(
                dataCase_);
    }

    private void clearData() {
        dataCase_ = 0;
        data_ = null;
    }

    private static final ProtoPatchItem DEFAULT_INSTANCE;

    static {
        ProtoPatchItem defaultInstance = new ProtoPatchItem();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ProtoPatchItem.class, defaultInstance);
    }

    public static ProtoPatchItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ProtoPatchItem> PARSER;

    public static Parser<ProtoPatchItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
