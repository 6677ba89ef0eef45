package com.pelsatro.golfpad.utils.func;

/**
 * Three-argument counterpart of java.util.function.BiConsumer.
 */
@FunctionalInterface
public interface TriConsumer<T, U, V> {

    void accept(T t, U u, V v);
}
