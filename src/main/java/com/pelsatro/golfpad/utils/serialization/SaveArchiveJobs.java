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

import java.util.function.Supplier;
import java.util.stream.Stream;

import xc.ConverterFactory;
import xc.TypeConverter;

import y7.PropertyDescriptors;

import z7.FloatConverter;

/**
 * Property jobs of a SaveArchive and the converter registry of its adapters, in their own file:
 * they stand on the renamed converter packages (a8, xc, z7) and uihelpers.PropertyDescriptors.
 */
public interface SaveArchiveJobs {
  /**
   * Pairs property descriptors of the object with suppliers for their enabled state and value.
   */
  Stream<SimpleJob> simpleJobFor(Object object);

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
