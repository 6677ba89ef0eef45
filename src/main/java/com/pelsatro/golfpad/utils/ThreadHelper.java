/*
 * Android UI-thread helper, one per ContextHelper. All instances share a main-looper Handler
 * created in setupCommon. Calls from the main thread run at once; other calls are posted to that
 * Handler.
 */
package com.pelsatro.golfpad.utils;

import android.os.Handler;
import android.os.Looper;

import com.pelsatro.golfpad.context.ContextHelper;

public class ThreadHelper extends ThreadHelperCommon {

  private ThreadHelper() {
  }

  public static synchronized ThreadHelper getInstance(ContextHelper contextHelper) {
    return contextHelper.singlePerInstance(ThreadHelper.class);
  }

  @Override
  protected void setupCommon() {
    super.setupCommon();
    // The Handler is static, so it is created once and reused. setupCommon must run before any UI
    // method, since the Handler starts null.
    if (sMainHandler == null) {
      sMainHandler = new Handler(Looper.getMainLooper());
    }
  }

  private static Handler sMainHandler;

  public Handler getMainHandler() {
    return sMainHandler;
  }

  public boolean isRunningOnUiThread() {
    return Looper.myLooper() == getMainHandler().getLooper();
  }

  public void runOnUiThread(Runnable runnable) {
    if(isRunningOnUiThread()) {
      runnable.run();
    } else {
      getMainHandler().post(runnable);
    }
  }

  /**
   * Always posts, even on the UI thread, so the runnable runs after the current work finishes.
   */
  public void runAsyncOnUiThread(Runnable runnable) {
    getMainHandler().post(runnable);
  }

  public void runDelayedOnUiThread(long delayMillis, Runnable runnable) {
    getMainHandler().postDelayed(runnable, delayMillis);
  }

  /**
   * Removes only pending posts of this same Runnable instance.
   */
  public void cancelDelayed(Runnable runnable) {
    getMainHandler().removeCallbacks(runnable);
  }
}
