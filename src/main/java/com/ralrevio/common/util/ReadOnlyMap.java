package com.ralrevio.common.util;

/** A map that cannot be changed through this object. */
public interface ReadOnlyMap<K, V> {

    /** @return the value kept for the key, or null */
    V get(K key);

    /** @return the keys, in no set order */
    ReadOnlyArray<K> keys();

    int size();
}
