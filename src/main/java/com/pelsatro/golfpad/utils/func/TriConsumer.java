package com.pelsatro.golfpad.utils.func;

/**
 * Three-argument counterpart of java.util.function.BiConsumer.
 */
@FunctionalInterface
public interface TriConsumer<A, B, Y> {
    void accept(A a, B b, Y y);
}
