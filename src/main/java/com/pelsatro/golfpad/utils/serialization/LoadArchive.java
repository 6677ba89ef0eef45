package com.pelsatro.golfpad.utils.serialization;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.pelsatro.golfpad.encoder.Base16;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Read side of an archive (SaveArchive is the write side). A getter returns the default value
 * when the key is absent.
 */
public interface LoadArchive {
    List<String> getAllKeys();

    boolean contains(String key);

    String getString(String key, String defaultValue);

    Boolean getBoolean(String key, Boolean defaultValue);

    Integer getInt(String key, Integer defaultValue);

    Long getLong(String key, Long defaultValue);

    Float getFloat(String key, Float defaultValue);

    Double getDouble(String key, Double defaultValue);

    /** For a primitive default (getLong(key, 0)), which does not box to Long. */
    default long getLong(String key, long defaultValue) {
        return getLong(key, Long.valueOf(defaultValue));
    }

    /** The time stored by SaveArchive.putStamp; 0 when absent. */
    default long getStamp(String key) {
        return getLong(key, 0L);
    }

    /** The stored keys that start with prefix. */
    default List<String> getAllKeysStartsWith(String prefix) {
        return getAllKeys().stream().filter(k -> k.startsWith(prefix)).collect(Collectors.toList());
    }

    /** A counter kept by Archive.increaseCount; 0 when absent. */
    default int getCount(String key) {
        return getInt(key, 0);
    }

    /** True when no stamp (SaveArchive.putStamp) is stored under key, or it is older than periodMs. */
    default boolean isTimeUp(String key, long periodMs) {
        return System.currentTimeMillis() - getLong(key, 0L) >= periodMs;
    }

    /**
     * The message stored by SaveArchive.putProto, merged into the builder; null when absent or
     * not a valid message.
     */
    default MessageLite getProto(String key, MessageLite.Builder builder) {
        String text = getString(key, null);
        byte[] data = text != null ? Base16.decode(text) : null;
        if (data == null) {
            return null;
        }
        try {
            return builder.mergeFrom(data).build();
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Forwards every read to getLoadArchiveMixinDelegate().
     */
    interface Mixin extends LoadArchive {
        LoadArchive getLoadArchiveMixinDelegate();

        @Override default List<String> getAllKeys() { return getLoadArchiveMixinDelegate().getAllKeys(); }
        @Override default boolean contains(String key) { return getLoadArchiveMixinDelegate().contains(key); }
        @Override default String getString(String key, String defaultValue) { return getLoadArchiveMixinDelegate().getString(key, defaultValue); }
        @Override default Boolean getBoolean(String key, Boolean defaultValue) { return getLoadArchiveMixinDelegate().getBoolean(key, defaultValue); }
        @Override default Integer getInt(String key, Integer defaultValue) { return getLoadArchiveMixinDelegate().getInt(key, defaultValue); }
        @Override default Long getLong(String key, Long defaultValue) { return getLoadArchiveMixinDelegate().getLong(key, defaultValue); }
        @Override default Float getFloat(String key, Float defaultValue) { return getLoadArchiveMixinDelegate().getFloat(key, defaultValue); }
        @Override default Double getDouble(String key, Double defaultValue) { return getLoadArchiveMixinDelegate().getDouble(key, defaultValue); }
    }

    /**
     * Funnels every typed read into getValue, so an adapter that overrides getValue (and contains)
     * changes all reads at once, as Archive.makePrefixed does.
     */
    interface Adapter extends Mixin {
        default Adapter getLoadArchiveAdapterDelegate() {
            return this;
        }

        /** Reads key by the type of defaultValue from the mixin delegate. */
        default <V> V getValue(String key, V defaultValue) {
            LoadArchive archive = getLoadArchiveMixinDelegate();
            Object value;
            if (defaultValue instanceof Boolean) value = archive.getBoolean(key, (Boolean) defaultValue);
            else if (defaultValue instanceof Integer) value = archive.getInt(key, (Integer) defaultValue);
            else if (defaultValue instanceof Long) value = archive.getLong(key, (Long) defaultValue);
            else if (defaultValue instanceof Float) value = archive.getFloat(key, (Float) defaultValue);
            else if (defaultValue instanceof Double) value = archive.getDouble(key, (Double) defaultValue);
            else value = archive.getString(key, defaultValue != null ? defaultValue.toString() : null);
            return (V) value;
        }

        @Override default String getString(String key, String defaultValue) { return getLoadArchiveAdapterDelegate().getValue(key, defaultValue); }
        @Override default Boolean getBoolean(String key, Boolean defaultValue) { return defaultValue == null && !getLoadArchiveAdapterDelegate().contains(key) ? null : getLoadArchiveAdapterDelegate().getValue(key, defaultValue != null ? defaultValue : Boolean.FALSE); }
        @Override default Integer getInt(String key, Integer defaultValue) { return defaultValue == null && !getLoadArchiveAdapterDelegate().contains(key) ? null : getLoadArchiveAdapterDelegate().getValue(key, defaultValue != null ? defaultValue : Integer.valueOf(0)); }
        @Override default Long getLong(String key, Long defaultValue) { return defaultValue == null && !getLoadArchiveAdapterDelegate().contains(key) ? null : getLoadArchiveAdapterDelegate().getValue(key, defaultValue != null ? defaultValue : Long.valueOf(0L)); }
        @Override default Float getFloat(String key, Float defaultValue) { return defaultValue == null && !getLoadArchiveAdapterDelegate().contains(key) ? null : getLoadArchiveAdapterDelegate().getValue(key, defaultValue != null ? defaultValue : Float.valueOf(0f)); }
        @Override default Double getDouble(String key, Double defaultValue) { return defaultValue == null && !getLoadArchiveAdapterDelegate().contains(key) ? null : getLoadArchiveAdapterDelegate().getValue(key, defaultValue != null ? defaultValue : Double.valueOf(0d)); }
    }

    static Adapter makeAdapter(LoadArchive archive) {
        return () -> archive;
    }
}
