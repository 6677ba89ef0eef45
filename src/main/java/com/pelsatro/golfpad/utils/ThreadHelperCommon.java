/*
 * Runs background work on an executor, by default a lazily created single-thread one. Tasks
 * therefore run one at a time in submission order.
 */
package com.pelsatro.golfpad.utils;

import com.pelsatro.golfpad.context.ContextObjectCommon;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelperCommon extends ContextObjectCommon implements ThreadMixin {

  public void setExecutor(ExecutorService executor) {
    mExecutor = executor;
  }

  private ExecutorService mExecutor;

  private synchronized ExecutorService getExecutor() {
    if(mExecutor == null) {
      mExecutor = Executors.newSingleThreadExecutor();
    }
    return mExecutor;
  }

  @Override
  public void runOnBgThread(Runnable runnable) {
    getExecutor().execute(runnable);
  }

  @Override
  public ThreadMixin getThreadMixinDelegate() {
    return this;
  }
}
