package com.pelsatro.golfpad.utils.serialization;

import a8.BooleanConverter;
import a8.BooleanPrimitiveConverter;
import a8.DoublePrimitiveConverter;
import a8.FloatPrimitiveConverter;
import a8.IntegerConverter;
import a8.IntegerPrimitiveConverter;
import a8.LongConverter;
import a8.LongPrimitiveConverter;
import a8.StringAndDoubleConverters;

import com.google.protobuf.MessageLite;

import j$.util.function.Supplier;
import j$.util.stream.Stream;

import java.util.List;
import java.util.Map;

import xc.ConverterFactory;
import xc.TypeConverter;

import y7.PropertyDescriptors;

import z7.FloatConverter;

/**
 * The self-bound type parameter lets each put and remove return the concrete archive type, so
 * calls chain without casts.
 */
public interface SaveArchive<T extends SaveArchive<T>> {
  T clear();

  T putInt(String key, int value);

  T putLong(String key, long value);

  T putFloat(String key, float value);

  T putDouble(String key, double value);

  T putString(String key, String value);

  T putBoolean(String key, boolean value);

  T putList(String key, List<?> value);

  T putMap(String key, Map<String, ?> value);

  T putProto(String key, MessageLite message);

  T putObject(String key, Object object);

  T putStamp(String key);

  T remove(String key);

  /**
   * Pairs property descriptors of the object with suppliers for their enabled state and value.
   */
  Stream<SimpleJob> simpleJobFor(Object object);

  interface SaveArchiveAdapter extends SaveArchiveMixin<SaveArchiveAdapter> {
    SaveArchiveAdapter getSaveArchiveAdapterDelegate();

    SaveArchiveAdapter putIntValue(String key, int value);

    SaveArchiveAdapter putLongValue(String key, long value);

    SaveArchiveAdapter putFloatValue(String key, float value);

    SaveArchiveAdapter putDoubleValue(String key, double value);

    SaveArchiveAdapter putStringValue(String key, String value);

    SaveArchiveAdapter putBooleanValue(String key, boolean value);

    <V> SaveArchiveAdapter putValue(String key, V value);

    final class TypeAdapterRegistry {
      public static final TypeConverter converter;

      // Maps boxed and primitive value types to their converters.
      static {
        ConverterFactory.Builder builder = ConverterFactory.builder();
        builder.put(String.class, StringAndDoubleConverters.STRING);
        builder.put(Boolean.class, BooleanConverter.INSTANCE);
        // Primitive class literals such as boolean.class are separate keys from their wrapper
        // classes, so each type is registered twice.
        builder.put(boolean.class, BooleanPrimitiveConverter.INSTANCE);
        builder.put(Integer.class, IntegerConverter.INSTANCE);
        builder.put(int.class, IntegerPrimitiveConverter.INSTANCE);
        builder.put(Long.class, LongConverter.INSTANCE);
        builder.put(long.class, LongPrimitiveConverter.INSTANCE);
        builder.put(Float.class, FloatConverter.INSTANCE);
        builder.put(float.class, FloatPrimitiveConverter.INSTANCE);
        builder.put(Double.class, StringAndDoubleConverters.DOUBLE);
        builder.put(double.class, DoublePrimitiveConverter.INSTANCE);
        // The static initializer runs once, so every reader shares this single converter.
        converter = (TypeConverter) builder.build(true);
      }
    }
  }

  /**
   * Narrows the return type of these methods to U, so chained calls keep the implementing type.
   */
  interface SaveArchiveMixin<U extends SaveArchive<U>> extends SaveArchive<U> {
    SaveArchive<?> getSaveArchiveMixinDelegate();

    @Override
    U putInt(String key, int value);

    @Override
    U putString(String key, String value);

    @Override
    U putBoolean(String key, boolean value);

    @Override
    U remove(String key);
  }

  /**
   * Holds suppliers rather than values, so the enabled flag and the value are read only when they
   * are called, not when the job is created.
   */
  final class SimpleJob {
    public final PropertyDescriptors.PropertyDescriptor descriptor;
    public final Supplier<Boolean> enabled;
    public final Supplier<?> value;

    public SimpleJob(
        PropertyDescriptors.PropertyDescriptor descriptor,
        Supplier<Boolean> enabled,
        Supplier<?> value) {
      this.descriptor = descriptor;
      this.enabled = enabled;
      this.value = value;
    }
  }
}
