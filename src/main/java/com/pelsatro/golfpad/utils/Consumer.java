/*
 * A one-method callback taking a single value, with andThen to chain a second callback that runs
 * after the first on the same value.
 */
package com.pelsatro.golfpad.utils;

import java.util.Objects;

@FunctionalInterface
public interface Consumer<T> {

    void accept(T t);

    default Consumer<T> andThen(Consumer<? super T> after) {
        // A null follow-up is rejected now, when chaining, not later when the chain runs.
        Objects.requireNonNull(after);
        return (T t) -> { accept(t); after.accept(t); };
    }
}
