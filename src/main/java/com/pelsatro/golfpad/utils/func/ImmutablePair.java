/*
 * A Pair whose key and value are fixed at construction: both setters throw
 * UnsupportedOperationException instead of changing them.
 */
package com.pelsatro.golfpad.utils.func;

public class ImmutablePair<K, V> extends Pair<K, V> {

    public ImmutablePair(K key, V val) {
        super(key, val);
    }

    @Override
    public void setKey(K key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setVal(V val) {
        throw new UnsupportedOperationException();
    }
}
