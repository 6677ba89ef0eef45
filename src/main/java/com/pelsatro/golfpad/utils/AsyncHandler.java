/*
 * Schedules Runnables for immediate, delayed or waited execution; used as a Consumer, it forwards
 * each accepted action to invoke.
 */
package com.pelsatro.golfpad.utils;

public interface AsyncHandler extends Consumer<Runnable> {
    void invoke(Runnable action);
    void invokeDelayed(Runnable action, long ms);
    void invokeFast(Runnable action);
    void invokeFastAndWait(Runnable action);
    void cancelDelayed(Runnable action);

    default void accept(Runnable runnable) {
        invoke(runnable);
    }
}
