/*
 * Gives broadcast receivers a ContextHelper, taken from the receiving context at the start of each
 * onReceive, and exposes that helper's Context.
 */
package com.pelsatro.golfpad.context;

import android.content.Context;
import android.content.Intent;

public abstract class BaseBroadcastReceiver extends BaseBroadcastReceiverGen {
  private ContextHelper mContextHelper;

  /**
   * The first helper is kept; later ones are passed to its delegate method instead of replacing
   * it.
   */
  protected void setContextHelper(ContextHelper contextHelper) {
    if (mContextHelper == null) {
      mContextHelper = contextHelper;
    } else {
      mContextHelper.delegate(contextHelper);
    }
  }

  protected ContextHelper getContextHelper() {
    return(mContextHelper);
  }

  public Context getContext() {
    return(getContextHelper().getContext());
  }

  @Override
  public void onReceive(Context context, Intent incomingIntent) {
    // Until this runs, mContextHelper is null and getContext throws NullPointerException, so
    // overriding subclasses need to call it first.
    setContextHelper(ContextHelper.getInstance(context));
  }
}
