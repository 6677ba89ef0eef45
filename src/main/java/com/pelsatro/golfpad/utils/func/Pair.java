package com.pelsatro.golfpad.utils.func;

import java.util.Objects;

/** Two values; ImmutablePair forbids the setters. */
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

    @Override
    public boolean equals(Object o) {
        return o instanceof Pair && Objects.equals(key, ((Pair<?, ?>) o).key) && Objects.equals(val, ((Pair<?, ?>) o).val);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, val);
    }
}
