/*
 * A callback that takes two arguments of separate types and returns a result.
 */
package com.pelsatro.golfpad.utils;

public interface Function2<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
