/*
 * Computes a field-level diff between two messages of the same type as a ProtoPatch, and applies
 * such a patch to a builder. createPatch walks every field of the original and sends each one to
 * processRepeated, processMessage or processPrimitive, which emit items made of a field number, an
 * optional list index, an operation and a typed value. applyPatch sends each item to clearField,
 * mergeField or replaceField. Nested messages travel as bytes: either a nested patch, which
 * mergeField parses and applies recursively through a sub-builder, or a whole message.
 * setTypeValue and getOneOfValue convert field values into the item's typed slots and back.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;

import d.f.e.c1;
import d.f.e.j;
import d.f.e.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utility methods to perform proto patch operations
 */
public class ProtoPatcher {

    /**
     * Items are applied in list order, and an item for an unknown field number is skipped. A
     * malformed nested patch surfaces as IllegalArgumentException.
     */
    public static void applyPatch(c1.a_2 toUpdate, ProtoPatch patch) {
        for (ProtoPatchItem item : patch.getPatchItemsList()) {
            // Validate field number
            Descriptors.FieldDescriptor fieldDescriptor = toUpdate.getDescriptorForType().a(item.getFieldNumber());
            if (fieldDescriptor == null) {
                // Skip an unknown field number
                continue;
            }

            try {
                // Apply the specified operation
                switch (item.getOperation()) {
                    case CLEAR:
                        clearField(toUpdate, fieldDescriptor, item);
                        break;
                    case MERGE:
                        mergeField(toUpdate, fieldDescriptor, item);
                        break;
                    case REPLACE:
                        replaceField(toUpdate, fieldDescriptor, item);
                        break;
                    default:
                        // Outside the InvalidProtocolBufferException catch, so this exception
                        // passes straight to the caller.
                        throw new IllegalArgumentException("Unknown operation");
                }
            } catch (InvalidProtocolBufferException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /**
     * Clear the field
     */
    public static void clearField(c1.a_2 toUpdate, Descriptors.FieldDescriptor fieldDescriptor, ProtoPatchItem item) {

        // With an index the list is truncated to its first fieldIndex elements: [a, b, c, d] with
        // index 2 becomes [a, b]. This matches processRepeated, which emits one CLEAR at the first
        // surplus index; an index past the list size makes subList throw.
        if (item.hasFieldIndex() == false) {
            // Single field

            toUpdate.clearField(fieldDescriptor);
        } else {
            // Repeated field
            List lstRepeated = (List) toUpdate.getField(fieldDescriptor);

            // Duplicate original list
            List lstResult = new ArrayList(lstRepeated.subList(0, item.getFieldIndex()));

            // Reset field with the modified one
            toUpdate.setField(fieldDescriptor, lstResult);
        }
    }

    /**
     * Create a new proto patch item list from diff
     */
    public static ProtoPatch createPatch(c1 original, c1 updated) {
        ProtoPatch.Builder builder = ProtoPatch.newBuilder();

        // Check if the two protos have the same type
        if (original.getClass().equals(updated.getClass()) == false) {
            // Diffs are only computed between messages of exactly the same class.
            throw new IllegalArgumentException("Can't calculate diff for different types");
        }

        // Iterate over all fields
        for (Descriptors.FieldDescriptor field : original.getDescriptorForType().x()) {
            Object originalObj = original.getField(field);
            Object updatedObj = updated.getField(field);

            List<ProtoPatchItem> lstPatchItems = null;

            // Repeated or single processing
            if (field.f()) {
                lstPatchItems = processRepeated((List) originalObj, (List) updatedObj, field);
            } else {
                // A field set in the original but unset in the updated message becomes a single
                // CLEAR with no index.
                if (original.hasField(field) && updated.hasField(field) == false) {
                    lstPatchItems = Collections.singletonList(
                            ProtoPatchItem.newBuilder().setFieldNumber(field.getNumber()).setOperation(ProtoPatchItem.Operation.CLEAR).build());
                } else {
                    if (field.f.a == Descriptors.FieldDescriptor.JavaType.MESSAGE) {
                        // Yields no items when the nested diff is empty.
                        lstPatchItems = processMessage((c1) originalObj, (c1) updatedObj, field);
                    } else {
                        // Receives the parent messages rather than the values, because it needs
                        // hasField to detect a newly set field.
                        lstPatchItems = processPrimitive(original, updated, field);
                    }
                }
            }

            // Unchanged fields add nothing, so two identical messages produce a patch with zero
            // items.
            if (lstPatchItems.size() > 0) {
                builder.addAllPatchItems(lstPatchItems);
            }
        }

        return builder.build();
    }

    /**
     * Reverses setTypeValue. INT narrows the stored long to int, LONG returns it unchanged, and
     * ENUM resolves the stored number back to an enum value. MESSAGE returns raw bytes that the
     * caller must parse either as a nested patch or as a whole message.
     */
    public static Object getOneOfValue(ProtoPatchItem item, Descriptors.FieldDescriptor field) {
        switch (field.f.a) {
            case BOOLEAN:
                return item.getBoolValue();
            case DOUBLE:
                return item.getDoubleValue();
            case INT:
                return (int) item.getIntValue();
            case LONG:
                return item.getIntValue();
            case STRING:
                return item.getStringValue();
            case ENUM:
                Descriptors.EnumValueDescriptor enumValue = field.w().findValueByNumber((int) item.getIntValue());
                return enumValue;
            case FLOAT:
                return item.getFloatValue();
            case BYTE_STRING:
            case MESSAGE:
                return item.getBytesValue();
            default:
                throw new IllegalArgumentException("Unknown type " + field.f);
        }
    }

    /**
     * With an index, a count of 3 means index 3 appends, index 1 edits in place and index 5
     * throws. Appends therefore depend on items arriving in ascending index order, as
     * processRepeated emits them. An appended message is built from whole-message bytes, while an
     * in-place message edit parses the bytes as a nested patch.
     */
    public static void mergeField(c1.a_2 toUpdate, Descriptors.FieldDescriptor field, ProtoPatchItem item) throws InvalidProtocolBufferException {
        c1.a_2 subBuilder = null;
        boolean message = field.f.a == Descriptors.FieldDescriptor.JavaType.MESSAGE;
        Object value = getOneOfValue(item, field);

        if (item.hasFieldIndex()) {
            if (toUpdate.getRepeatedFieldCount(field) < item.getFieldIndex()) {
                // Cant set a non array element not using the properly index
                throw new IllegalArgumentException("Cannot set items not in a row " + field.c + " " +
                        item.getFieldIndex() + " " + toUpdate.getRepeatedFieldCount(field));
            }

            // Repeated field
            if (message == false) {
                if (toUpdate.getRepeatedFieldCount(field) <= item.getFieldIndex()) {
                    // Add new item
                    toUpdate.addRepeatedField(field, value);
                } else {
                    // Replace just one field
                    toUpdate.setRepeatedField(field, item.getFieldIndex(), value);
                }
            } else {
                if (toUpdate.getRepeatedFieldCount(field) <= item.getFieldIndex()) {
                    // Add new message
                    toUpdate.addRepeatedField(field, s.a(field.x(), (j) value));
                } else {
                    // Go deep recursively
                    subBuilder = toUpdate.getRepeatedFieldBuilder(field, item.getFieldIndex());
                    // parseFrom failures surface through applyPatch as IllegalArgumentException.
                    applyPatch(subBuilder, ProtoPatch.parseFrom((j) value));
                }
            }
        } else {
            // Just a field
            if (message == false) {
                // Just merge the field
                toUpdate.setField(field, value);
            } else {
                // Update all recursively
                subBuilder = toUpdate.getFieldBuilder(field);
                // The bytes are always read as a nested patch here; whole-message values for a
                // singular field arrive as REPLACE and go through replaceField instead.
                applyPatch(subBuilder, ProtoPatch.parseFrom((j) value));
            }
        }
    }

    public static List<ProtoPatchItem> processMessage(c1 original, c1 updated, Descriptors.FieldDescriptor field) {
        List<ProtoPatchItem> ret = null;
        ProtoPatch p = createPatch(original, updated);

        // An empty nested diff yields no items, so the parent field is left out of the patch.
        if (p.getPatchItemsCount() == 0) {
            ret = Collections.emptyList();
        } else {
            ProtoPatchItem.Builder builder = ProtoPatchItem.newBuilder().setFieldNumber(field.getNumber());
            // Picks the smaller encoding: a 12-byte patch against a 40-byte message gives MERGE
            // with the patch, while a 40-byte patch against a 30-byte message gives REPLACE with
            // the full message; equal sizes also give REPLACE.
            if (p.getSerializedSize() < updated.getSerializedSize()) {
                // The patch has smaller size than the updated
                ret = Collections.singletonList(builder.setOperation(ProtoPatchItem.Operation.MERGE).setBytesValue(p.toByteString()).build());
            } else {
                // The updated has the smaller size
                ret = Collections.singletonList(
                        builder.setOperation(ProtoPatchItem.Operation.REPLACE).setBytesValue(updated.toByteString()).build());
            }
        }

        return ret;
    }

    public static List<ProtoPatchItem> processPrimitive(c1 original, c1 updated, Descriptors.FieldDescriptor field) {
        Object valueOriginal = original.getField(field);
        Object valueUpdated = updated.getField(field);

        // Emits a MERGE when the field becomes set or its value changes by equals; a field unset
        // on both sides compares equal and emits nothing.
        if ((original.hasField(field) == false && updated.hasField(field)) || valueOriginal.equals(valueUpdated) == false) {
            ProtoPatchItem.Builder builder = ProtoPatchItem.newBuilder().setFieldNumber(field.getNumber()).setOperation(ProtoPatchItem.Operation.MERGE);
            setTypeValue(builder, valueUpdated, field.f.a);

            return Collections.singletonList(builder.build());
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Original [1, 2, 3] against updated [1, 5] yields MERGE index 1 with value 5 and CLEAR index
     * 2. Original [1] against [1, 7, 8] yields MERGE index 1 with 7 and MERGE index 2 with 8,
     * which mergeField applies as two appends in order.
     */
    public static List<ProtoPatchItem> processRepeated(List original, List updated, Descriptors.FieldDescriptor field) {
        List<ProtoPatchItem> ret = new ArrayList<ProtoPatchItem>();

        int lengthOriginal = original.size();
        int lengthUpdated = updated.size();
        int maxLength = Math.max(lengthOriginal, lengthUpdated);
        boolean message = (field.f.a == Descriptors.FieldDescriptor.JavaType.MESSAGE);

        for (int i = 0; i < maxLength; i++) {
            if (i < lengthOriginal && i < lengthUpdated) {
                Object valOriginal = original.get(i);
                Object valUpdate = updated.get(i);

                if (valUpdate.equals(valOriginal) == false) {
                    ProtoPatchItem.Builder builder = ProtoPatchItem.newBuilder().setFieldNumber(field.getNumber()).setFieldIndex(i).setOperation(
                            ProtoPatchItem.Operation.MERGE);
                    if (message) {
                        // Changed message elements carry a nested patch, which mergeField applies
                        // to the existing element's builder.
                        ProtoPatch patch = createPatch((c1) valOriginal, (c1) valUpdate);
                        setTypeValue(builder, patch, Descriptors.FieldDescriptor.JavaType.MESSAGE);
                    } else {
                        setTypeValue(builder, valUpdate, field.f.a);
                    }
                    ret.add(builder.build());
                }
            } else if (i < lengthOriginal) {
                // A part of the original doesn't exist in the updated, simply delete
                ret.add(ProtoPatchItem.newBuilder().setFieldNumber(field.getNumber()).setFieldIndex(i).setOperation(
                        ProtoPatchItem.Operation.CLEAR).build());
                // One CLEAR truncates every later element, so the loop stops here.
                break;
            } else if (i < lengthUpdated) {

                // A part of the updated doesn't exist in the original, simply create
                ProtoPatchItem.Builder builder = ProtoPatchItem.newBuilder().setFieldNumber(field.getNumber()).setFieldIndex(i).setOperation(
                        ProtoPatchItem.Operation.MERGE);
                // For message fields this stores the whole message bytes, which mergeField reads
                // as a new message because the index equals the current count.
                setTypeValue(builder, updated.get(i), field.f.a);
                ret.add(builder.build());
            }
        }

        return ret;
    }

    public static void replaceField(c1.a_2 toUpdate, Descriptors.FieldDescriptor field, ProtoPatchItem item) throws InvalidProtocolBufferException {
        // Only singular message fields are accepted, matching the REPLACE items that
        // processMessage produces.
        if (field.f.a != Descriptors.FieldDescriptor.JavaType.MESSAGE || item.hasFieldIndex()) {
            throw new IllegalArgumentException("Cannot use REPLACE with primitives or repeated items");
        }

        Object value = getOneOfValue(item, field);

        // Update the field with the new value
        toUpdate.setField(field, s.a(field.x(), (j) value));
    }

    /**
     * INT and LONG share the long intValue slot, ENUM stores its number in the same slot, and
     * MESSAGE stores serialised bytes. An object that does not match the given type fails its
     * cast.
     */
    public static void setTypeValue(ProtoPatchItem.Builder builder, Object obj, Descriptors.FieldDescriptor.JavaType type) {
        switch (type) {
            case BOOLEAN:
                builder.setBoolValue((Boolean) obj);
                break;
            case DOUBLE:
                builder.setDoubleValue((Double) obj);
                break;
            case INT:
            case LONG:
                builder.setIntValue(((Number) obj).longValue());
                break;
            case STRING:
                builder.setStringValue((String) obj);
                break;
            case ENUM:
                Descriptors.EnumValueDescriptor enumValue = (Descriptors.EnumValueDescriptor) obj;
                builder.setIntValue(enumValue.getNumber());
                break;
            case FLOAT:
                builder.setFloatValue((Float) obj);
                break;
            case BYTE_STRING:
                builder.setBytesValue((j) obj);
                break;
            case MESSAGE:
                builder.setBytesValue(((c1) obj).toByteString());
                break;
            default:
                throw new IllegalArgumentException("Unknown type " + type);
        }
    }
}
