package com.pelsatro.golfpad.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by ProtoPatchItem and its Builder. Fields 1 to 3 carry their own presence bits.
 * Fields 4 to 9 share one slot, so setting one clears the others. Getters of an unset field return
 * its default: empty, 0, false or CLEAR. getOperation also returns CLEAR for an unknown stored
 * number.
 */
public interface ProtoPatchItemOrBuilder extends
        // @@protoc_insertion_point(interface_extends:ProtoPatchItem)
        MessageLiteOrBuilder {

    /**
     * <code>optional int32 field_number = 1;</code>
     * @return Whether the fieldNumber field is set.
     */
    boolean hasFieldNumber();
    /**
     * <code>optional int32 field_number = 1;</code>
     * @return The fieldNumber.
     */
    int getFieldNumber();

    /**
     * <code>optional int32 field_index = 2;</code>
     * @return Whether the fieldIndex field is set.
     */
    boolean hasFieldIndex();
    /**
     * <code>optional int32 field_index = 2;</code>
     * @return The fieldIndex.
     */
    int getFieldIndex();

    /**
     * <code>optional .ProtoPatchItem.Operation operation = 3;</code>
     * @return Whether the operation field is set.
     */
    boolean hasOperation();
    /**
     * <code>optional .ProtoPatchItem.Operation operation = 3;</code>
     * @return The operation.
     */
    ProtoPatchItem.Operation getOperation();

    /**
     * <code>bytes bytes_value = 4;</code>
     * @return Whether the bytesValue field is set.
     */
    boolean hasBytesValue();
    /**
     * <code>bytes bytes_value = 4;</code>
     * @return The bytesValue.
     */
    ByteString getBytesValue();

    /**
     * <code>string string_value = 5;</code>
     * @return Whether the stringValue field is set.
     */
    boolean hasStringValue();
    /**
     * <code>string string_value = 5;</code>
     * @return The stringValue.
     */
    String getStringValue();
    /**
     * <code>string string_value = 5;</code>
     * @return The bytes for stringValue.
     */
    ByteString
    getStringValueBytes();

    /**
     * <code>int64 int_value = 6;</code>
     * @return Whether the intValue field is set.
     */
    boolean hasIntValue();
    /**
     * <code>int64 int_value = 6;</code>
     * @return The intValue.
     */
    long getIntValue();

    /**
     * <code>double double_value = 7;</code>
     * @return Whether the doubleValue field is set.
     */
    boolean hasDoubleValue();
    /**
     * <code>double double_value = 7;</code>
     * @return The doubleValue.
     */
    double getDoubleValue();

    /**
     * <code>bool bool_value = 8;</code>
     * @return Whether the boolValue field is set.
     */
    boolean hasBoolValue();
    /**
     * <code>bool bool_value = 8;</code>
     * @return The boolValue.
     */
    boolean getBoolValue();

    /**
     * <code>float float_value = 9;</code>
     * @return Whether the floatValue field is set.
     */
    boolean hasFloatValue();
    /**
     * <code>float float_value = 9;</code>
     * @return The floatValue.
     */
    float getFloatValue();

    /**
     * Says which of fields 4 to 9 holds the value, or DATA_NOT_SET if none does. Check this before
     * reading, since the other getters cannot tell an unset field from a default.
     */
    ProtoPatchItem.DataCase getDataCase();
}
