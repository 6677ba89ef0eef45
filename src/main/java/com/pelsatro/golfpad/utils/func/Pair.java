package com.pelsatro.golfpad.utils.func;

/**
 * Holder of a key and a value. ImmutablePair keeps them fixed by refusing the setters.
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

    public V getValue() {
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
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        return java.util.Objects.equals(key, p.key) && java.util.Objects.equals(val, p.val);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(key, val);
    }

    @Override
    public String toString() {
        return "(" + key + ", " + val + ")";
    }
}
