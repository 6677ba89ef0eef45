package com.pelsatro.golfpad.utils.func;

/**
 * Mutable holder of two values; zip and unzip in Funcs use it. ImmutablePair forbids the setters.
 */
public class Pair<K, V> {
    public K key;
    public V val;

    public Pair(K key, V val) {
        this.key = key;
        this.val = val;
    }

    public static <K, V> Pair<K, V> of(K key, V val) {
        return new Pair<>(key, val);
    }

    public K getKey() {
        return key;
    }

    public V getVal() {
        return val;
    }

    public void setKey(K key) {
        this.key = key;
    }

    public void setVal(V val) {
        this.val = val;
    }
}
