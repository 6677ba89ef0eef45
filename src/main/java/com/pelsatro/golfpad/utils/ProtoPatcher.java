/*
 * Computes a field-by-field difference between two protobuf lite messages of one class and replays
 * such a difference onto a builder. createPatch walks fields in number order and emits CLEAR,
 * MERGE or REPLACE items, recursing into nested and repeated messages. applyPatch finds each
 * item's field by number and dispatches to clearField, mergeField or replaceField. Both directions
 * reach fields only through FieldDescriptor, which finds the generated *_FIELD_NUMBER constants
 * and calls getters, setters and has methods by reflection. Repeated items carry an index and must
 * arrive in ascending order, which is how processRepeated writes them.
 */
package com.pelsatro.golfpad.utils;

import com.pelsatro.golfpad.proto.ProtoPatch;
import com.pelsatro.golfpad.proto.ProtoPatchItem;
import com.pelsatro.golfpad.proto.ProtoPatchItem.Operation;
import com.google.protobuf.ByteString;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import java.util.ArrayList;
import java.util.List;

import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;

public class ProtoPatcher {

    /**
     * Both messages must be the same class or IllegalArgumentException is thrown. Items follow
     * field number order, and nested messages are diffed recursively.
     */
    public static ProtoPatch createPatch(MessageLite oldProto, MessageLite newProto) {
        ProtoPatch.Builder result = ProtoPatch.newBuilder();
        List<ProtoPatchItem> items;

        if (!oldProto.getClass().equals(newProto.getClass())) {
            throw new IllegalArgumentException("Can't calculate diff for different types");
        }

        for (FieldDescriptor field : FieldDescriptor.of(oldProto.getClass())) {
            Object oldValue = field.get(oldProto);
            Object newValue = field.get(newProto);

            // The repeated check must come first because has() on a list only means non-empty. An
            // emptied list is instead handled by processRepeated, e.g. old [a] and new [] give
            // CLEAR at index 0.
            if (field.isRepeated()) {
                items = processRepeated((List) oldValue, (List) newValue, field);
            } else if (field.has(oldProto) && !field.has(newProto)) {
                items = singletonList(ProtoPatchItem.newBuilder().setFieldNumber(field.getNumber()).setOperation(Operation.CLEAR).build());
            } else if (field.getJavaType() == JavaType.MESSAGE) {
                items = processMessage((MessageLite) oldValue, (MessageLite) newValue, field);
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
     * An unset old field reads as its default instance, so a newly set message is diffed against
     * an empty one. Changes go out as a MERGE of the nested patch when that patch serializes
     * smaller than the whole new message, and otherwise as a REPLACE carrying the whole message.
     * Example: a 12-byte patch against a 40-byte message gives MERGE.
     */
    private static List<ProtoPatchItem> processMessage(MessageLite oldValue, MessageLite newValue, FieldDescriptor field) {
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

    /**
     * Emits a MERGE with the new value when the values differ. It also does so when old lacks the
     * field and new has it, even with an equal value, so explicit presence survives the patch; for
     * example, old unset at 0 and new set to 0 gives one item.
     */
    private static List<ProtoPatchItem> processPrimitive(MessageLite oldProto, MessageLite newProto, FieldDescriptor field) {
        Object oldValue = field.get(oldProto); //there are default value for aux fields
        Object newValue = field.get(newProto);

        if (field.has(oldProto) || !field.has(newProto)) {
            if (oldValue.equals(newValue)) {
                return emptyList();
            }
        }

        ProtoPatchItem.Builder builder = ProtoPatchItem.newBuilder().setFieldNumber(field.getNumber()).setOperation(Operation.MERGE);
        setTypeValue(builder, newValue, field.getJavaType());

        return singletonList(builder.build());
    }

    /**
     * Positions shared by both lists get a MERGE where they differ: message elements carry a
     * nested patch, and other elements carry the new value. If old is longer, one CLEAR at the
     * first extra index ends the loop; if new is longer, each extra element is a MERGE with its
     * full value. Example: old [a,b,c] and new [a,x] give MERGE 1=x and CLEAR 2, while old [a] and
     * new [a,b,c] give MERGE 1=b and MERGE 2=c.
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
                        setTypeValue(builderRow, createPatch((MessageLite) oldValue, (MessageLite) newValue), JavaType.MESSAGE);
                    } else {
                        setTypeValue(builderRow, newValue, field.getJavaType());
                    }

                    result.add(builderRow.build());
                }
            } else if (i < oldSize) {
                result.add(ProtoPatchItem.newBuilder().setFieldNumber(field.getNumber()).setFieldIndex(i).setOperation(Operation.CLEAR).build());
                // applyPatch turns this CLEAR into truncation at the index, so later indices need
                // no items.
                break;
            } else if (i < newSize) {
                ProtoPatchItem.Builder builderRow = ProtoPatchItem.newBuilder().setFieldNumber(field.getNumber()).setFieldIndex(i).setOperation(Operation.MERGE);
                setTypeValue(builderRow, newList.get(i), field.getJavaType());
                result.add(builderRow.build());
            }

            ++i;
        }

        return result;
    }

    /**
     * INT and LONG share the 64-bit int slot, and enums store their number. BYTE_STRING has no
     * case, so it ends in the exception.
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
                builder.setBytesValue(((MessageLite) value).toByteString());
                break;
            case ENUM:
                builder.setIntValue(((Internal.EnumLite) value).getNumber());
                break;
            default:
                throw new IllegalArgumentException("Unknown type " + javaType);
        }
    }

    /**
     * Items are applied in order, and an item for a field unknown to this schema is skipped.
     * Protobuf parse errors surface as IllegalArgumentException.
     */
    public static void applyPatch(final MessageLite.Builder builder, final ProtoPatch patch) {
        for (ProtoPatchItem item : patch.getPatchItemsList()) {
            // Rebuilds the builder's field list for each item and picks the field with this
            // number.
            FieldDescriptor field = FieldDescriptor.find(builder.getDefaultInstanceForType().getClass(), item.getFieldNumber());

            if (field == null) {
                continue; //skip a field unknown to this schema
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
                // Parse errors from nested patches or messages are rethrown unchecked, and items
                // applied before the failure stay in the builder.
                throw new IllegalArgumentException(e);
            }
        }
    }

    /**
     * Without an index the whole field is cleared. With index n the list is cut to its first n
     * elements, e.g. a size of 5 with index 2 keeps elements 0 and 1.
     */
    private static void clearField(MessageLite.Builder builder, FieldDescriptor field, ProtoPatchItem item) {
        if (!item.hasFieldIndex()) {
            field.clear(builder);
            return;
        }

        List list = (List) field.get(builder);
        field.setList(builder, new ArrayList(list.subList(0, item.getFieldIndex())));
    }

    private static void mergeField(MessageLite.Builder builder, FieldDescriptor field, ProtoPatchItem item) throws InvalidProtocolBufferException {
        boolean isMessage = field.getJavaType() == JavaType.MESSAGE;
        Object value = getOneOfValue(item, field);
        boolean hasFieldIndex = item.hasFieldIndex();
        // An index may name an existing element or the slot just past the end; anything farther
        // would leave a gap and is rejected.
        if (hasFieldIndex && field.count(builder) < item.getFieldIndex()) {
            throw new IllegalArgumentException("Cannot set items not in a row "
                    + field.getFullName() + " " + item.getFieldIndex() + " " + field.count(builder));
        }

        if (isMessage) {
            // Appended elements come from processRepeated as whole serialized messages, while
            // changed ones come as patches, so the element count decides how the bytes are read.
            if (hasFieldIndex && field.count(builder) <= item.getFieldIndex()) {
                field.add(builder, field.parse((ByteString) value));
            } else {
                // Lite builders hand out no nested builders: patch a copy and put it back.
                MessageLite.Builder nested = ((MessageLite) (hasFieldIndex ? field.get(builder, item.getFieldIndex()) : field.get(builder))).toBuilder();
                // An unset singular message reads as its default instance, so the patch builds on
                // an empty message.
                applyPatch(nested, ProtoPatch.parseFrom((ByteString) value));
                if (hasFieldIndex) field.set(builder, item.getFieldIndex(), nested.build()); else field.set(builder, nested.build());
            }
        } else {
            if (hasFieldIndex) {
                if (field.count(builder) <= item.getFieldIndex()) {
                    field.add(builder, value);
                } else {
                    field.set(builder, item.getFieldIndex(), value);
                }
            } else {
                field.set(builder, value);
            }
        }
    }

    /**
     * REPLACE applies only to a singular message field and swaps in the whole message parsed from
     * the bytes.
     */
    private static void replaceField(final MessageLite.Builder builder, FieldDescriptor field, ProtoPatchItem item) throws InvalidProtocolBufferException {
        if (field.getJavaType() != JavaType.MESSAGE || item.hasFieldIndex()) {
            throw new IllegalArgumentException("Cannot use REPLACE with primitives or repeated items");
        }

        Object value = getOneOfValue(item, field);
        field.set(builder, field.parse((ByteString) value));
    }

    /**
     * Turns the item's typed slot back into the field's Java value: INT narrows the 64-bit slot to
     * int, and MESSAGE returns raw bytes for the caller to parse or patch. ENUM looks up the
     * number and gives null for a number this schema lacks.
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
                return field.enumForNumber((int) item.getIntValue());
            default:
                throw new IllegalArgumentException("Unknown type " + field.getJavaType());
        }
    }

    /**
     * Value kinds derived from a getter's return type; any type not listed and not an enum counts
     * as MESSAGE.
     */
    enum JavaType { INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, BYTE_STRING, ENUM, MESSAGE }

    /**
     * A field of a lite message class, found through its generated members: the NAME_FIELD_NUMBER
     * constant, getName()/getNameList(), hasName() and the builder's setters.
     */
    static final class FieldDescriptor {
        private final Class<?> mMessage;
        private final String mName;
        private final int mNumber;
        private final boolean mRepeated;
        private final Class<?> mType;

        /**
         * A field is repeated when a getNameList method exists; its type then comes from the
         * indexed getter, otherwise from the plain getter.
         */
        private FieldDescriptor(Class<?> message, String name, int number) {
            mMessage = message;
            mName = name;
            mNumber = number;
            Method list = method(message, "get" + name + "List");
            mRepeated = list != null;
            mType = mRepeated ? method(message, "get" + name, int.class).getReturnType() : method(message, "get" + name).getReturnType();
        }

        /** The fields of a message class in field number order. */
        static List<FieldDescriptor> of(Class<?> message) {
            List<FieldDescriptor> fields = new ArrayList<>();
            for (java.lang.reflect.Field f : message.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getName().endsWith("_FIELD_NUMBER")) {
                    try {
                        // Underscores are dropped, so HOLE_LAYUP_FIELD_NUMBER gives HOLELAYUP,
                        // which still finds getHoleLayup because every lookup ignores case.
                        String name = f.getName().substring(0, f.getName().length() - "_FIELD_NUMBER".length()).replace("_", "");
                        fields.add(new FieldDescriptor(message, name, f.getInt(null)));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            // Sorting makes createPatch emit items in field number order, whatever the declaration
            // order.
            fields.sort((a, b) -> Integer.compare(a.mNumber, b.mNumber));
            return fields;
        }

        /**
         * Builds the full descriptor list on every call and scans it linearly; returns null for an
         * unknown number.
         */
        static FieldDescriptor find(Class<?> message, int number) {
            for (FieldDescriptor field : of(message)) {
                if (field.mNumber == number) {
                    return field;
                }
            }
            return null;
        }

        /** The public method whose name matches ignoring case (field names keep their own case). */
        private static Method method(Class<?> clz, String name, Class<?>... params) {
            // Parameter types must match exactly, and a null result means there is no such method.
            for (Method m : clz.getMethods()) {
                if (m.getName().equalsIgnoreCase(name) && java.util.Arrays.equals(m.getParameterTypes(), params)) {
                    return m;
                }
            }
            return null;
        }

        /**
         * Invokes the first public method whose name matches ignoring case and whose parameters
         * accept the arguments. Overloads with one name are told apart by argument count and type.
         * Invocation failures are wrapped, and no match throws IllegalArgumentException.
         */
        private static Object call(Object target, String name, Object... args) {
            for (Method m : target.getClass().getMethods()) {
                if (m.getName().equalsIgnoreCase(name) && fits(m.getParameterTypes(), args)) {
                    try {
                        return m.invoke(target, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            }
            throw new IllegalArgumentException("No " + name + " in " + target.getClass().getName());
        }

        /**
         * Primitive parameters are checked against their wrapper class because boxed arguments
         * arrive as wrappers, e.g. an int index as an Integer.
         */
        private static boolean fits(Class<?>[] params, Object[] args) {
            if (params.length != args.length) {
                return false;
            }
            for (int i = 0; i < params.length; i++) {
                Class<?> p = params[i].isPrimitive() ? MethodType.methodType(params[i]).wrap().returnType() : params[i];
                if (!p.isInstance(args[i])) {
                    return false;
                }
            }
            return true;
        }

        int getNumber() {
            return mNumber;
        }

        boolean isRepeated() {
            return mRepeated;
        }

        String getFullName() {
            return mMessage.getSimpleName() + "." + mName;
        }

        /**
         * For repeated fields this is the element type, since mType then comes from the indexed
         * getter.
         */
        JavaType getJavaType() {
            if (mType == int.class) return JavaType.INT;
            if (mType == long.class) return JavaType.LONG;
            if (mType == float.class) return JavaType.FLOAT;
            if (mType == double.class) return JavaType.DOUBLE;
            if (mType == boolean.class) return JavaType.BOOLEAN;
            if (mType == String.class) return JavaType.STRING;
            if (mType == ByteString.class) return JavaType.BYTE_STRING;
            if (mType.isEnum()) return JavaType.ENUM;
            return JavaType.MESSAGE;
        }

        /** The value, or for a repeated field the list, of a message or builder. */
        Object get(MessageLiteOrBuilder proto) {
            return call(proto, mRepeated ? "get" + mName + "List" : "get" + mName);
        }

        Object get(MessageLiteOrBuilder proto, int index) {
            return call(proto, "get" + mName, index);
        }

        boolean has(MessageLiteOrBuilder proto) {
            // For repeated fields presence means a non-empty list; singular fields use the
            // generated has method.
            return mRepeated ? count(proto) > 0 : (Boolean) call(proto, "has" + mName);
        }

        int count(MessageLiteOrBuilder proto) {
            return (Integer) call(proto, "get" + mName + "Count");
        }

        void clear(MessageLite.Builder builder) {
            call(builder, "clear" + mName);
        }

        void set(MessageLite.Builder builder, Object value) {
            call(builder, "set" + mName, value);
        }

        void set(MessageLite.Builder builder, int index, Object value) {
            call(builder, "set" + mName, index, value);
        }

        void add(MessageLite.Builder builder, Object value) {
            call(builder, "add" + mName, value);
        }

        void setList(MessageLite.Builder builder, List<?> values) {
            // Clearing first makes addAll leave exactly the given values.
            clear(builder);
            call(builder, "addAll" + mName, values);
        }

        /** A whole message of this field's type from its bytes. */
        MessageLite parse(ByteString bytes) throws InvalidProtocolBufferException {
            try {
                // Calls the static parseFrom(ByteString) on the field's message class. A parse
                // failure is unwrapped so callers see InvalidProtocolBufferException directly, and
                // applyPatch rewraps it.
                return (MessageLite) mType.getMethod("parseFrom", ByteString.class).invoke(null, bytes);
            } catch (java.lang.reflect.InvocationTargetException e) {
                if (e.getCause() instanceof InvalidProtocolBufferException) {
                    throw (InvalidProtocolBufferException) e.getCause();
                }
                throw new IllegalArgumentException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        /** The enum constant of that number, or null when this schema lacks it. */
        Object enumForNumber(int number) {
            try {
                return mType.getMethod("forNumber", int.class).invoke(null, number);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }
}
