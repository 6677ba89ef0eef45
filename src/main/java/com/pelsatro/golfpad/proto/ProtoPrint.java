/*
 * Renders an object as indented text, one "key = value," line per field that the inherited
 * archiver passes to an adapter's putValue or putObject. Nested objects and non-primitive list
 * items are printed by fresh ProtoPrint instances that share this one's skip-empty and exclude
 * settings and start two columns deeper. Each level's field lines sit four columns past its own
 * indent. Its closing brace aligns with that indent.
 */
package com.pelsatro.golfpad.proto;

import com.pelsatro.golfpad.utils.Strings;
import com.pelsatro.golfpad.utils.serialization.SaveArchive;
import com.google.common.primitives.Primitives;

import java.util.List;
import java.util.function.Function;

public class ProtoPrint extends ProtoArchiver<ProtoPrint>
        implements Function<Object, String> {

    /**
     * Extra columns a nested value or list item is shifted past the field indent.
     */
    private static final int VALUE_IND = 2;
    private static final int CLASS_IND = 4;

    /**
     * Column where the closing brace goes; nested printers get the parent's field indent plus
     * VALUE_IND.
     */
    private int mIndent = 0;

    private ProtoPrint setIndent(int indent) {
        mIndent = indent;
        return this;
    }

    @Override
    public String apply(Object object) {
        Function<Integer, String> indentOf =
                (len) -> Strings.repeat(" ", len);
        StringBuilder sb = new StringBuilder()
                .append(object.getClass().getSimpleName())
                .append(" {\n");

        // Field lines start four columns in; at indent 0 the fields are at column 4 and a nested
        // printer gets indent 6.
        String indent = indentOf.apply(mIndent + CLASS_IND);
        setArchive(new SaveArchive.Adapter() {
            private <V> SaveArchive.Adapter addValue(String key, V value) {
                // Keys shorter than two characters are right-padded, so "a" prints as "a  = ".
                sb.append(indent).append(String.format("%-2s", key))
                        .append(" = ");
                // When the inherited hasValue flag is false, "--" is printed in place of the
                // value.
                if (ProtoPrint.this.getHasValue()) {
                    sb.append(value);
                } else {
                    sb.append("--");
                }
                sb.append(",\n");
                return this;
            }

            private <V> String printList(List<?> list) {
                StringBuilder builder = new StringBuilder()
                        .append("[");
                list.stream().forEach(item -> {
                    // Nulls, boxed primitives and strings print inline; anything else is printed
                    // recursively on its own line.
                    if (item == null || Primitives.isWrapperType(item.getClass())
                            || item instanceof String) {
                        builder.append(" ").append(item != null ? item : "<null>").append(",");
                    } else {
                        builder.append("\n").append(indent)
                                .append(indentOf.apply(VALUE_IND))
                                .append(new ProtoPrint()
                                        .setSkipEmpty(ProtoPrint.this.mSkipEmpty)
                                        .setExcludes(ProtoPrint.this.mExcludes)
                                        .setIndent(indent.length() + VALUE_IND)
                                        .apply(item))
                                .append(",");
                    }
                });
                // Turns the last comma into a space, so items 1 and 2 give "[ 1, 2 ]"; an empty
                // list stays "[]".
                if (!list.isEmpty()) {
                    builder.replace(builder.length() - 1, builder.length(), " ");
                }
                return builder.append("]").toString();
            }

            @Override
            public <V> SaveArchive.Adapter putValue(String key, V value) {
                return addValue(key, value);
            }

            @Override
            public SaveArchive.Adapter putObject(String key, Object value) {
                if (value == null) {
                    return addValue(key, null);
                }
                if (value instanceof List) {
                    return addValue(key, printList((List) value));
                }
                if (value instanceof Enum) {
                    return addValue(key, value);
                }
                return addValue(key, "\n"
                        + indent + indentOf.apply(VALUE_IND)
                        + new ProtoPrint()
                        .setSkipEmpty(ProtoPrint.this.mSkipEmpty)
                        .setExcludes(ProtoPrint.this.mExcludes)
                        .setIndent(indent.length() + VALUE_IND)
                        .apply(value));
            }
        }).accept(object);

        // Every field line ends in ",\n", so this drops only the last comma; with no fields the
        // character is the brace and nothing is removed.
        if (sb.charAt(sb.length() - 2) == ',') {
            sb.deleteCharAt(sb.length() - 2);
        }

        return sb.append(indentOf.apply(mIndent)).append("}").toString();
    }

    public static String of(Object object) {
        return new ProtoPrint().apply(object);
    }

    public static String skipEmptyOf(Object object) {
        return new ProtoPrint().skipEmpty().apply(object);
    }

}
