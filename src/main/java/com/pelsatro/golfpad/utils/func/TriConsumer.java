package com.pelsatro.golfpad.utils.func;

/** A Consumer of three arguments. */
@FunctionalInterface
public interface TriConsumer<A, B, C> {
    void accept(A a, B b, C c);
}
