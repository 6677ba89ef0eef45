/*
 * Asks an ANT state notifier, by broadcast, to hold an "override active" state, release one, or
 * release all. Each intent carries the caller's package name and a request id, and the enable and
 * cancel calls for one hold use the same userData. Cancel-all always sends id 0.
 */
package com.dsi.ant;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AntStateNotifierControl
{
   private static final boolean DEBUG = true;
   private static final String TAG = AntStateNotifierControl.class.getSimpleName();

   public static void cancelAllOverrideStateActive(Context context)
   {
      if (DEBUG) Log.v(TAG, "ANT override state active Cancel All requested.");
      context.sendBroadcast(createOverrideIntent(context, "com.dsi.ant.statenotifier.action.OVERRIDE_ACTIVE_CANCEL_ALL", 0));
   }

   public static void cancelOverrideStateActive(Context context, int userData)
   {
      if (DEBUG) Log.v(TAG, "ANT override state active Cancel requested.");
      context.sendBroadcast(createOverrideIntent(context, "com.dsi.ant.statenotifier.action.OVERRIDE_ACTIVE_CANCEL", userData));
   }

   /**
    * Builds an action-only intent with no target component. The package name plus request id let a
    * receiver tell which sender's request a cancel refers to.
    */
   private static Intent createOverrideIntent(Context context, String action, int requestId)
   {
      Intent intent = new Intent(action);
      intent.putExtra("OVERRIDE_SOURCE_PACKAGE", context.getPackageName());
      intent.putExtra("OVERRIDE_REQUEST_ID", requestId);
      return intent;
   }

   public static void overrideStateActive(Context context, int userData)
   {
      if (DEBUG) Log.v(TAG, "ANT override state active Enable requested.");
      context.sendBroadcast(createOverrideIntent(context, "com.dsi.ant.statenotifier.action.OVERRIDE_ACTIVE_ENABLE", userData));
   }
}
