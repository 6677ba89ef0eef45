package com.pelsatro.golfpad.utils;

import com.pelsatro.golfpad.proto.ProtoPatch;
import com.pelsatro.golfpad.proto.ProtoPatchItem;
import com.pelsatro.golfpad.proto.ProtoPatchItem.Operation;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Descriptors.FieldDescriptor.JavaType;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.util.ArrayList;
import java.util.List;

import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;

/**
 * Builds a field-level diff between two messages of one type as a ProtoPatch, and applies such a
 * patch to a builder.
 */
public class ProtoPatcher {

    /**
     * Both messages must be the same class or IllegalArgumentException is thrown. Items follow
     * descriptor field order, and nested messages are diffed recursively.
     */
    public static ProtoPatch createPatch(Message oldProto, Message newProto) {
        ProtoPatch.Builder result = ProtoPatch.newBuilder();
        List<ProtoPatchItem> items;

        if (!oldProto.getClass().equals(newProto.getClass())) {
            throw new IllegalArgumentException("Can't calculate diff for different types");
        }

        Descriptor descriptor = oldProto.getDescriptorForType();
        for (FieldDescriptor field : descriptor.getFields()) {
            Object oldValue = oldProto.getField(field);
            Object newValue = newProto.getField(field);

            if (field.isRepeated()) {
                items = processRepeated((List) oldValue, (List) newValue, field);
            } else if (oldProto.hasField(field) && !newProto.hasField(field)) {
                items = singletonList(ProtoPatchItem.newBuilder().setFieldNumber(field.getNumber()).setOperation(Operation.CLEAR).build());
            } else if (field.getJavaType() == JavaType.MESSAGE) {
                items = processMessage((Message) oldValue, (Message) newValue, field);
            } else {
                items = processPrimitive(oldProto, newProto, field);
            }

            if (items.size() > 0) {
                result.addAllPatchItems(items);
            }
        }

        return result.build();
    }

    /**
     * Sends the nested patch as MERGE only when it is smaller than the full new value; otherwise
     * it sends REPLACE with the whole message. A 40-byte message changed by a 6-byte patch goes as
     * MERGE.
     */
    private static List<ProtoPatchItem> processMessage(Message oldValue, Message newValue, FieldDescriptor field) {
        ProtoPatch patch = createPatch(oldValue, newValue);
        if (patch.getPatchItemsCount() == 0) {
            return emptyList();
        }

        ProtoPatchItem.Builder builder = ProtoPatchItem.newBuilder().setFieldNumber(field.getNumber());

        if (patch.getSerializedSize() < newValue.getSerializedSize()) {
            return singletonList(builder.setOperation(Operation.MERGE).setBytesValue(patch.toByteString()).build());
        } else {
            return singletonList(builder.setOperation(Operation.REPLACE).setBytesValue(newValue.toByteString()).build());
        }
    }

    private static List<ProtoPatchItem> processPrimitive(Message oldProto, Message newProto, FieldDescriptor field) {
        Object oldValue = oldProto.getField(field); //there are default value for aux fields
        Object newValue = newProto.getField(field);

        // Equal values are skipped unless the field has just become present. An unset 0 newly set
        // to 0 still emits MERGE so presence carries over.
        if (oldProto.hasField(field) || !newProto.hasField(field)) {
            if (oldValue.equals(newValue)) {
                return emptyList();
            }
        }

        ProtoPatchItem.Builder builder = ProtoPatchItem.newBuilder().setFieldNumber(field.getNumber()).setOperation(Operation.MERGE);
        setTypeValue(builder, newValue, field.getJavaType());

        return singletonList(builder.build());
    }

    /**
     * Compares lists index by index. Changed slots emit MERGE at that index, extra new elements
     * emit MERGE appends, and a shorter new list emits a single CLEAR at the first removed index,
     * which truncates the rest on apply.
     */
    private static List<ProtoPatchItem> processRepeated(List oldList, List newList, FieldDescriptor field) {
        List<ProtoPatchItem> result = new ArrayList<>();
        int oldSize = oldList.size();
        int newSize = newList.size();
        int size = Math.max(oldSize, newSize);
        boolean isMessage = field.getJavaType() == JavaType.MESSAGE;

        int i = 0;
        while (i < size) {
            if (i < oldSize && i < newSize) {
                Object oldValue = oldList.get(i);
                Object newValue = newList.get(i);
                if (!newValue.equals(oldValue)) {
                    ProtoPatchItem.Builder builderRow = ProtoPatchItem.newBuilder().setFieldNumber(field.getNumber()).setFieldIndex(i).setOperation(Operation.MERGE);

                    if (isMessage) {
                        // Changed message elements carry a nested patch, which mergeField applies
                        // to the existing element.
                        setTypeValue(builderRow, createPatch((Message) oldValue, (Message) newValue), JavaType.MESSAGE);
                    } else {
                        setTypeValue(builderRow, newValue, field.getJavaType());
                    }

                    result.add(builderRow.build());
                }
            } else if (i < oldSize) {
                result.add(ProtoPatchItem.newBuilder().setFieldNumber(field.getNumber()).setFieldIndex(i).setOperation(Operation.CLEAR).build());
                break;
            } else if (i < newSize) {
                ProtoPatchItem.Builder builderRow = ProtoPatchItem.newBuilder().setFieldNumber(field.getNumber()).setFieldIndex(i).setOperation(Operation.MERGE);
                // Appended elements carry the full value; for messages this is parsed as a new
                // element because the index equals the current count.
                setTypeValue(builderRow, newList.get(i), field.getJavaType());
                result.add(builderRow.build());
            }

            ++i;
        }

        return result;
    }

    /**
     * INT and LONG both go into intValue as a long, and enums are stored by number. Any other Java
     * type throws.
     */
    private static void setTypeValue(ProtoPatchItem.Builder builder, Object value, JavaType javaType) {
        switch (javaType) {
            case INT:
            case LONG:
                builder.setIntValue(((Number) value).longValue());
                break;
            case FLOAT:
                builder.setFloatValue((Float) value);
                break;
            case BOOLEAN:
                builder.setBoolValue((Boolean) value);
                break;
            case STRING:
                builder.setStringValue((String) value);
                break;
            case DOUBLE:
                builder.setDoubleValue((Double) value);
                break;
            case MESSAGE:
                builder.setBytesValue(((Message) value).toByteString());
                break;
            case ENUM:
                builder.setIntValue(((EnumValueDescriptor) value).getNumber());
                break;
            default:
                throw new IllegalArgumentException("Unknown type " + javaType);
        }
    }

    /**
     * Items are applied in order. Earlier items stay applied when a later field is unknown, and
     * protobuf parse errors surface as IllegalArgumentException.
     */
    public static void applyPatch(final Message.Builder builder, final ProtoPatch patch) {
        for (ProtoPatchItem item : patch.getPatchItemsList()) {
            FieldDescriptor field = builder.getDescriptorForType().findFieldByNumber(item.getFieldNumber());

            if (field == null) {
                return; //stop at a field unknown to this schema
            }

            try {
                switch (item.getOperation()) {
                    case CLEAR:
                        clearField(builder, field, item);
                        break;
                    case MERGE:
                        mergeField(builder, field, item);
                        break;
                    case REPLACE:
                        replaceField(builder, field, item);
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown operation");
                }
            } catch (InvalidProtocolBufferException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /**
     * Without an index the whole field is cleared. Index N keeps the first N elements, so index 2
     * on a 5-element list keeps elements 0 and 1.
     */
    private static void clearField(Message.Builder builder, FieldDescriptor field, ProtoPatchItem item) {
        if (!item.hasFieldIndex()) {
            builder.clearField(field);
            return;
        }

        List list = (List) builder.getField(field);
        builder.setField(field, new ArrayList(list.subList(0, item.getFieldIndex())));
    }

    /**
     * The index may equal the current count to append but must not exceed it: with 3 elements,
     * index 3 appends and index 4 throws. For messages, bytes at an existing slot or singular
     * field are a nested patch rather than a full message.
     */
    private static void mergeField(Message.Builder builder, FieldDescriptor field, ProtoPatchItem item) throws InvalidProtocolBufferException {
        boolean isMessage = field.getJavaType() == JavaType.MESSAGE;
        Object value = getOneOfValue(item, field);
        boolean hasFieldIndex = item.hasFieldIndex();
        if (hasFieldIndex && builder.getRepeatedFieldCount(field) < item.getFieldIndex()) {
            throw new IllegalArgumentException("Cannot set items not in a row "
                    + field.getFullName() + " " + item.getFieldIndex() + " " + builder.getRepeatedFieldCount(field));
        }

        if (isMessage) {
            if (hasFieldIndex && builder.getRepeatedFieldCount(field) <= item.getFieldIndex()) {
                builder.addRepeatedField(field, DynamicMessage.parseFrom(field.getMessageType(), (ByteString) value));
            } else {
                applyPatch(hasFieldIndex ? builder.getRepeatedFieldBuilder(field, item.getFieldIndex()) : builder.getFieldBuilder(field),
                        ProtoPatch.parseFrom((ByteString) value));
            }
        } else {
            if (hasFieldIndex) {
                if (builder.getRepeatedFieldCount(field) <= item.getFieldIndex()) {
                    builder.addRepeatedField(field, value);
                } else {
                    builder.setRepeatedField(field, item.getFieldIndex(), value);
                }
            } else {
                builder.setField(field, value);
            }
        }
    }

    /**
     * Valid only for singular message fields.
     */
    private static void replaceField(final Message.Builder builder, FieldDescriptor field, ProtoPatchItem item) throws InvalidProtocolBufferException {
        if (field.getJavaType() != JavaType.MESSAGE || item.hasFieldIndex()) {
            throw new IllegalArgumentException("Cannot use REPLACE with primitives or repeated items");
        }

        Object value = getOneOfValue(item, field);
        builder.setField(field, DynamicMessage.parseFrom(field.getMessageType(), (ByteString) value));
    }

    /**
     * INT narrows the stored long back to int. An enum number missing from the schema yields null
     * from findValueByNumber.
     */
    private static Object getOneOfValue(ProtoPatchItem item, FieldDescriptor field) {
        switch (field.getJavaType()) {
            case INT:
                return (int) item.getIntValue();
            case LONG:
                return item.getIntValue();
            case FLOAT:
                return item.getFloatValue();
            case BOOLEAN:
                return item.getBoolValue();
            case STRING:
                return item.getStringValue();
            case DOUBLE:
                return item.getDoubleValue();
            case MESSAGE:
                return item.getBytesValue();
            case ENUM:
                return field.getEnumType().findValueByNumber((int) item.getIntValue());
            default:
                throw new IllegalArgumentException("Unknown type " + field.getType());
        }
    }
}
