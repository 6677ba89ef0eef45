/*
 * Defines a chainable key-value writer for saved state, with typed puts, removal and clearing,
 * plus defaults that store proto messages as Base16 text and timestamps as longs. Mixin forwards
 * each call to a delegate archive while returning the implementing type. Adapter builds on Mixin
 * so that every typed put and remove reaches one putValue, which sorts values by runtime type and
 * writes them to that delegate. makeAdapter wraps an existing archive this way, and jobFor uses
 * reflection to list a proto message's fields with suppliers for whether each is set and what its
 * value is.
 */
package com.pelsatro.golfpad.utils.serialization;

import com.google.protobuf.MessageLite;
import com.pelsatro.golfpad.encoder.Base16;
import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.Proto;
import com.pelsatro.golfpad.utils.Reflection;
import com.pelsatro.golfpad.utils.Strings;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * T is the implementing type, so every put returns the same archive type and calls chain, as in
 * archive.putInt("a", 1).putString("b", "x").
 */
public interface SaveArchive<T extends SaveArchive<T>> {
  T clear();

  T putInt(String key, int value);

  T putLong(String key, long value);

  T putFloat(String key, float value);

  T putDouble(String key, double value);

  T putString(String key, String value);

  T putBoolean(String key, boolean value);

  /** Lists, maps and objects are archived only by the adapters that override these. */
  default T putList(String key, List<?> value) {
    return Assert.unsupported();
  }

  default T putMap(String key, Map<String, ?> value) {
    return Assert.unsupported();
  }

  /** The message is kept as the Base16 text of its bytes; LoadArchive.getProto reads it back. */
  default T putProto(String key, MessageLite message) {
    return putString(key, Base16.encode(message.toByteArray()));
  }

  default T putObject(String key, Object object) {
    return Assert.unsupported();
  }

  /** Stores the current time in ms; LoadArchive.isTimeUp compares against it. */
  default T putStamp(String key) {
    return putLong(key, System.currentTimeMillis());
  }

  T remove(String key);

  /**
   * Funnels every typed write into putValue, so an adapter that overrides putValue (and remove)
   * changes all writes at once. The default putValue writes by the value's type to the mixin
   * delegate; a null value removes the key.
   */
  interface Adapter extends Mixin<Adapter> {
    /** An adapter that overrides putValue and putObject needs no delegate. */
    @Override
    default SaveArchive<?> getSaveArchiveMixinDelegate() {
      // Calling through this default fails via Assert.needOverride, so an adapter that keeps the
      // default putValue must override this, as makeAdapter does.
      return Assert.needOverride();
    }

    /**
     * The typed puts below route through the adapter this returns, so overriding it sends one
     * adapter's writes into another adapter's putValue.
     */
    default Adapter getSaveArchiveAdapterDelegate() {
      return this;
    }

    /**
     * These ...Value methods call this adapter's own putValue directly and skip
     * getSaveArchiveAdapterDelegate; the primitive is boxed, so an int 5 arrives as Integer 5 and
     * takes the Integer branch.
     */
    default Adapter putIntValue(String key, int value) { return putValue(key, value); }

    default Adapter putLongValue(String key, long value) { return putValue(key, value); }

    default Adapter putFloatValue(String key, float value) { return putValue(key, value); }

    default Adapter putDoubleValue(String key, double value) { return putValue(key, value); }

    default Adapter putStringValue(String key, String value) { return putValue(key, value); }

    default Adapter putBooleanValue(String key, boolean value) { return putValue(key, value); }

    default <V> Adapter putValue(String key, V value) {
      SaveArchive<?> archive = getSaveArchiveMixinDelegate();
      // The first matching type wins, and boxed types match exactly, so a Long 3 reaches putLong
      // and never putInt; anything unmatched reaches putObject, whose default here is unsupported.
      if (value == null) archive.remove(key);
      else if (value instanceof String) archive.putString(key, (String) value);
      else if (value instanceof Boolean) archive.putBoolean(key, (Boolean) value);
      else if (value instanceof Integer) archive.putInt(key, (Integer) value);
      else if (value instanceof Long) archive.putLong(key, (Long) value);
      else if (value instanceof Float) archive.putFloat(key, (Float) value);
      else if (value instanceof Double) archive.putDouble(key, (Double) value);
      else if (value instanceof MessageLite) archive.putProto(key, (MessageLite) value);
      else if (value instanceof List) archive.putList(key, (List<?>) value);
      else if (value instanceof Map) archive.putMap(key, (Map<String, ?>) value);
      else archive.putObject(key, value);
      // Returns this adapter, not the delegate, so chained calls stay on the adapter.
      return this;
    }

    /**
     * Each override boxes its argument and goes through putValue, so
     * makeAdapter(archive).putInt("a", 1) ends in archive.putInt("a", 1) by way of the Integer
     * branch.
     */
    @Override default Adapter putInt(String key, int value) { return getSaveArchiveAdapterDelegate().putValue(key, value); }
    @Override default Adapter putLong(String key, long value) { return getSaveArchiveAdapterDelegate().putValue(key, value); }
    @Override default Adapter putFloat(String key, float value) { return getSaveArchiveAdapterDelegate().putValue(key, value); }
    @Override default Adapter putDouble(String key, double value) { return getSaveArchiveAdapterDelegate().putValue(key, value); }
    @Override default Adapter putString(String key, String value) { return getSaveArchiveAdapterDelegate().putValue(key, value); }
    @Override default Adapter putBoolean(String key, boolean value) { return getSaveArchiveAdapterDelegate().putValue(key, value); }
    @Override default Adapter putProto(String key, MessageLite message) { return getSaveArchiveAdapterDelegate().putValue(key, message); }
    @Override default Adapter putList(String key, List<?> value) { return getSaveArchiveAdapterDelegate().putValue(key, value); }
    @Override default Adapter putMap(String key, Map<String, ?> value) { return getSaveArchiveAdapterDelegate().putValue(key, value); }
    @Override default Adapter putObject(String key, Object object) { return getSaveArchiveAdapterDelegate().putValue(key, object); }
    /**
     * Removal is a put of null, which putValue turns into remove on the delegate; clear is not
     * overridden here, so it comes from Mixin and goes straight to the delegate.
     */
    @Override default Adapter remove(String key) { return getSaveArchiveAdapterDelegate().putValue(key, null); }
    /**
     * Unlike Mixin.putStamp, which hands putStamp to the delegate, this reads the clock here and
     * sends a Long through putLong and putValue, so an overriding putValue sees stamps too.
     */
    @Override default Adapter putStamp(String key) { return putLong(key, System.currentTimeMillis()); }
  }

  /**
   * Forwards every write to getSaveArchiveMixinDelegate(). Narrows the return type of these
   * methods to U, so chained calls keep the implementing type.
   */
  interface Mixin<U extends SaveArchive<U>> extends SaveArchive<U> {
    /**
     * Receives every forwarded call; implementers return the archive that actually stores the
     * values.
     */
    SaveArchive<?> getSaveArchiveMixinDelegate();

    /**
     * The cast to U is unchecked; it holds only when the implementing class is itself U, as with
     * Adapter extends Mixin<Adapter>.
     */
    @Override default U clear() { getSaveArchiveMixinDelegate().clear(); return (U) this; }
    @Override default U putInt(String key, int value) { getSaveArchiveMixinDelegate().putInt(key, value); return (U) this; }
    @Override default U putLong(String key, long value) { getSaveArchiveMixinDelegate().putLong(key, value); return (U) this; }
    @Override default U putFloat(String key, float value) { getSaveArchiveMixinDelegate().putFloat(key, value); return (U) this; }
    @Override default U putDouble(String key, double value) { getSaveArchiveMixinDelegate().putDouble(key, value); return (U) this; }
    @Override default U putString(String key, String value) { getSaveArchiveMixinDelegate().putString(key, value); return (U) this; }
    @Override default U putBoolean(String key, boolean value) { getSaveArchiveMixinDelegate().putBoolean(key, value); return (U) this; }
    @Override default U putList(String key, List<?> value) { getSaveArchiveMixinDelegate().putList(key, value); return (U) this; }
    @Override default U putMap(String key, Map<String, ?> value) { getSaveArchiveMixinDelegate().putMap(key, value); return (U) this; }
    @Override default U putProto(String key, MessageLite message) { getSaveArchiveMixinDelegate().putProto(key, message); return (U) this; }
    @Override default U putObject(String key, Object object) { getSaveArchiveMixinDelegate().putObject(key, object); return (U) this; }
    @Override default U putStamp(String key) { getSaveArchiveMixinDelegate().putStamp(key); return (U) this; }
    @Override default U remove(String key) { getSaveArchiveMixinDelegate().remove(key); return (U) this; }
  }

  /** An Adapter that writes to archive. */
  /** One field of a proto message to write: its number and name, whether it is set, its value. */
  final class Job {
    public final Proto.Field field;
    /**
     * Both suppliers query the message each time they are called rather than once, so they reflect
     * its state at the moment of the write.
     */
    public final Supplier<Boolean> hasValue;
    public final Supplier<Object> getValue;

    Job(Proto.Field field, Supplier<Boolean> hasValue, Supplier<Object> getValue) {
      this.field = field;
      this.hasValue = hasValue;
      this.getValue = getValue;
    }
  }

  /** The jobs of a message's fields in field number order; a repeated field is set when not empty. */
  static Stream<Job> jobFor(Object message) {
    // Methods are found from the field name in upper camel case, so a camel name HoleScore gives
    // hasHoleScore, getHoleScore and getHoleScoreList; the lookups take no arguments, so an
    // indexed getter such as getHoleScore(int) is not found.
    return Proto.fieldStreamOf(message).map(field -> {
      String camel = Strings.toUpperCamel(field.name);
      Class<?> c = message.getClass();
      java.lang.reflect.Method has = publicMethod(c, "has" + camel);
      java.lang.reflect.Method get = publicMethod(c, "get" + camel);
      java.lang.reflect.Method list = publicMethod(c, "get" + camel + "List");
      // The value comes from the no-arg getter when one exists, otherwise from the list getter,
      // with the reflective call run through Reflection.getSafe.
      Supplier<Object> value = () -> Reflection.getSafe(() -> (get != null ? get : list).invoke(message));
      // A has method decides set-ness when it exists; otherwise the && short-circuits so value is
      // read only when a list getter exists, and a field with neither method reports unset.
      return new Job(field, has != null ? () -> (Boolean) Reflection.getSafe(() -> has.invoke(message))
          : () -> list != null && !((List<?>) value.get()).isEmpty(), value);
    });
  }

  private static java.lang.reflect.Method publicMethod(Class<?> c, String name) {
    try {
      // getMethod searches public methods, inherited ones included; a missing name yields null
      // instead of an exception, and jobFor reads that null as the method being absent.
      return c.getMethod(name);
    } catch (NoSuchMethodException e) {
      return null;
    }
  }

  static Adapter makeAdapter(SaveArchive<?> archive) {
    // The anonymous adapter keeps every Adapter default except the delegate, so each typed put
    // lands on archive by way of putValue.
    return new Adapter() {
      @Override
      public SaveArchive<?> getSaveArchiveMixinDelegate() {
        return archive;
      }
    };
  }
}
