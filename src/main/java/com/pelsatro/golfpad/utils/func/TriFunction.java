/*
 * Three-argument function type, the counterpart of Function used by Funcs.zip; andThen feeds its
 * result through a second function.
 */
package com.pelsatro.golfpad.utils.func;

import java.util.Objects;
import java.util.function.Function;

@FunctionalInterface
public interface TriFunction<T, U, V, R> {

    R apply(T t, U u, V v);

    default <S> TriFunction<T, U, V, S> andThen(final Function<? super R, ? extends S> after) {
        Objects.requireNonNull(after);
        return (t, u, v) -> after.apply(apply(t, u, v));
    }
}
