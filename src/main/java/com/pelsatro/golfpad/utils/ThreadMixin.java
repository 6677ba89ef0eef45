/*
 * Threading mixin whose default methods forward to a delegate. It adds a default-delay overload, a
 * cancel-and-repost helper and a repeating timer on top.
 */
package com.pelsatro.golfpad.utils;

import java.util.Timer;
import java.util.TimerTask;

public interface ThreadMixin {

  /**
   * Delay in milliseconds used by runDelayedOnUiThread when no delay is given.
   */
  long DEFAULT_DELAY_MS = 500;

  ThreadMixin getThreadMixinDelegate();

  default boolean isRunningOnUiThread() {
    return getThreadMixinDelegate().isRunningOnUiThread();
  }

  default void runOnUiThread(Runnable runnable) {
    getThreadMixinDelegate().runOnUiThread(runnable);
  }

  default void runAsyncOnUiThread(Runnable runnable) {
    getThreadMixinDelegate().runAsyncOnUiThread(runnable);
  }

  default void runDelayedOnUiThread(long delayMillis, Runnable runnable) {
    getThreadMixinDelegate().runDelayedOnUiThread(delayMillis, runnable);
  }

  default void cancelDelayed(Runnable runnable) {
    getThreadMixinDelegate().cancelDelayed(runnable);
  }

  default void runOnBgThread(Runnable runnable) {
    getThreadMixinDelegate().runOnBgThread(runnable);
  }

  default void runDelayedOnUiThread(Runnable runnable) {
    runDelayedOnUiThread(DEFAULT_DELAY_MS, runnable);
  }

  default void rerunDelayedOnUiThread(long delayMillis, Runnable runnable) {
    // Cancelling first means that repeated calls keep one pending run, whose delay restarts at
    // each call.
    cancelDelayed(runnable);
    runDelayedOnUiThread(delayMillis, runnable);
  }

  default Timer startTimerOnUiThread(long delay, long period, Runnable runnable) {
    // The Timer fires on its own thread and forwards each tick to the UI thread. The caller owns
    // the returned timer and stops it with cancel().
    Timer timer = new Timer();
    TimerTask timerTask = new TimerTask() {
      @Override
      public void run() {
        runOnUiThread(runnable);
      }
    };
    // A positive period repeats with a fixed delay between runs; zero or less runs once.
    if(period > 0) {
      timer.schedule(timerTask, delay, period);
    } else {
      timer.schedule(timerTask, delay);
    }
    return timer;
  }

}
