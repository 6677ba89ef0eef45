/*
 * All lookups, the size and toString go to one private HashMap that is filled once in the
 * constructor, and no method writes to it afterwards; a null map fails in that copy.
 */
package com.ralrevio.common.util;

import java.util.HashMap;
import java.util.Map;

/** A read-only map over a copy of the entries it is given. */
public class ReadOnlyHashMap<K, V> implements ReadOnlyMap<K, V> {

    private final Map<K, V> mMap;

    public ReadOnlyHashMap(Map<K, V> map) {
        mMap = new HashMap<>(map);
    }

    @Override
    public V get(K key) {
        return mMap.get(key);
    }

    @Override
    public ReadOnlyArray<K> keys() {
        // Each call copies the current key set into a new list, in the hash map's order.
        return new ReadOnlyArray<>(mMap.keySet());
    }

    @Override
    public int size() {
        return mMap.size();
    }

    @Override
    public String toString() {
        return mMap.toString();
    }
}
