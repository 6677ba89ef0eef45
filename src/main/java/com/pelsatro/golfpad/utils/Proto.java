/*
 * Converts protobuf-lite messages to and from hex strings, byte arrays and UTF-8 text, and lists a
 * message's fields by reflection. The read methods merge the input into the caller's builder and
 * build it. They return null and log a warning when parsing fails. fieldStreamOf reads the
 * generated _FIELD_NUMBER constants and takes each field's type from its getter.
 */
package com.pelsatro.golfpad.utils;

import com.pelsatro.golfpad.encoder.Base16;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.func.Pair;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.function.Supplier;
import java.util.stream.Stream;

public class Proto {

  private static final String LOG_TAG = "Proto";

  public static String nameOf(MessageLiteOrBuilder m) {
    return m.getClass().getName();
  }

  public static int sizeOf(MessageLite m) {
    return m.getSerializedSize();
  }

  public static String print(MessageLite m) {
    return m.toString();
  }

  /**
   * A builder is built first and a fresh builder is made from the result, so the caller's own
   * builder is never returned or changed.
   */
  public static <T extends MessageLite.Builder> T toBuilder(MessageLiteOrBuilder proto) {
    return (T) (proto instanceof MessageLite.Builder
        ? ((MessageLite.Builder) proto).build()
        : (MessageLite) proto).toBuilder();
  }

  /**
   * Hex text of the serialized bytes made by Base16, not the readable form that print gives;
   * read(String, builder) parses it back.
   */
  public static String toString(MessageLite m) {
    return Base16.encode(toBytes(m));
  }

  public static byte[] toBytes(MessageLite m) {
    return m.toByteArray();
  }

  public static <T extends MessageLite> T read(String hex, MessageLite.Builder builder) {
    return read(Base16.decode(hex), builder);
  }

  /**
   * Null data and unparsable bytes both give null. The bytes are merged into the given builder, so
   * fields already set on it stay unless the data overrides them.
   */
  public static <T extends MessageLite> T read(byte[] data, MessageLite.Builder builder) {
    if (data != null) {
      try {
        return (T) builder.mergeFrom(data).build();
      } catch (InvalidProtocolBufferException e) {
        Log.w(LOG_TAG, "failed to read proto, " + e);
      }
    }
    return null;
  }

  public static <T extends MessageLite> T readUtf8(String data, MessageLite.Builder builder) {
    try {
      return (T) builder.mergeFrom(ByteString.copyFromUtf8(data)).build();
    } catch (InvalidProtocolBufferException e) {
      Log.w(LOG_TAG, "failed to read proto, " + e);
    }
    return null;
  }

  public static class Field {
    public final Integer number;
    public final String name;
    public final Class<?> type;

    public Field(Integer number, String name, Class<?> type) {
      this.number = number;
      this.name = name;
      this.type = type;
    }
  }

  /**
   * For example, HOLE_COUNT_FIELD_NUMBER is lowercased and its 13-character suffix is cut, giving
   * the name hole_count. The constant's value becomes the number, and the return type of
   * getHoleCount becomes the type. Results are sorted by number.
   */
  public static Stream<Field> fieldStreamOf(Object object) {
    return Arrays.stream(object.getClass().getDeclaredFields())
        .filter(f -> f.getName().endsWith("_FIELD_NUMBER"))
        .map(f -> Pair.of(f, f.getName().toLowerCase(Locale.ENGLISH).substring(0, f
            .getName().length() - 13)))
        .map(pair -> new Field(Reflection.getSafe(() ->
            (Integer) pair.key.get(object)), pair.val,
            ((Supplier<Method>) () -> {
              String methodName = "get" + Strings.toUpperCamel(pair.val);
              try {
                return object.getClass().getDeclaredMethod(methodName);
              } catch (NoSuchMethodException e) {
                // Repeated fields expose getHoleCountList rather than a plain getter, so that name
                // is tried next; if neither exists, getSafe reports the failure.
                return Reflection.getSafe(() ->
                    object.getClass().getDeclaredMethod(methodName + "List"));
              }
            }).get().getReturnType()))
        .sorted(Comparator.comparingInt(o -> o.number)
        );
  }

}
